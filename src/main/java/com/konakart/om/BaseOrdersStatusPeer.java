/*
 * Describes the orders_status table for Torque through a private TableMap and five ColumnMap
 * constants tied to it.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table orders_status: its name and the columns the code uses.
 */
public class BaseOrdersStatusPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "orders_status";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * language_id here is singular, unlike languages_id in the languages table.
     */
    public static final ColumnMap LANGUAGE_ID = new ColumnMap("language_id", TABLE);
    public static final ColumnMap NOTIFY_CUSTOMER = new ColumnMap("notify_customer", TABLE);
    /**
     * orders_status_id and orders_status_pk are two separate columns, each with its own constant.
     */
    public static final ColumnMap ORDERS_STATUS_ID = new ColumnMap("orders_status_id", TABLE);
    public static final ColumnMap ORDERS_STATUS_NAME = new ColumnMap("orders_status_name", TABLE);
    public static final ColumnMap ORDERS_STATUS_PK = new ColumnMap("orders_status_pk", TABLE);
}
