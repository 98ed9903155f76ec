package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table products_notifications: its name and the columns the code uses.
 */
public class BaseProductsNotificationsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "products_notifications";

    /**
     * Built with no DatabaseMap; the three column maps below are its only use in this class.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
}
