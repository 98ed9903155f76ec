package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table customers_to_role: its name and the columns the code uses.
 */
public class BaseCustomersToRolePeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "customers_to_role";

    /**
     * Must stay above the columns, which take this reference as their table when the class
     * initializes.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap ROLE_ID = new ColumnMap("role_id", TABLE);
    public static final ColumnMap STORE_ID = new ColumnMap("store_id", TABLE);
}
