package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table customers_basket: its name and the columns the code uses.
 */
public class BaseCustomersBasketPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "customers_basket";

    /**
     * This class maps a single column. Add further columns below this line so they can name TABLE.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
}
