/*
 * Gives Torque the orders_status_history table as a private TableMap and six ColumnMap constants
 * bound to it.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table orders_status_history: its name and the columns the code uses.
 */
public class BaseOrdersStatusHistoryPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "orders_status_history";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap COMMENTS = new ColumnMap("comments", TABLE);
    /**
     * customer_notified is a column distinct from notify_customer in orders_status.
     */
    public static final ColumnMap CUSTOMER_NOTIFIED = new ColumnMap("customer_notified", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap ORDERS_ID = new ColumnMap("orders_id", TABLE);
    /**
     * orders_status_id matches the column name in orders_status, while the orders table keeps its
     * status in a column named orders_status.
     */
    public static final ColumnMap ORDERS_STATUS_ID = new ColumnMap("orders_status_id", TABLE);
    public static final ColumnMap UPDATED_BY_ID = new ColumnMap("updated_by_id", TABLE);
}
