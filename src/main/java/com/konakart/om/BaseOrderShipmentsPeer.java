/*
 * Lists the order_shipments table and its columns as Torque metadata: a private TableMap carrying
 * TABLE_NAME, and thirteen public ColumnMaps built on it.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table order_shipments: its name and the columns the code uses.
 */
public class BaseOrderShipmentsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "order_shipments";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    /**
     * These columns are spelled order_id and order_number, in the singular. The orders table
     * spells its columns orders_id and orders_number, so each string must match its own table
     * exactly.
     */
    public static final ColumnMap ORDER_ID = new ColumnMap("order_id", TABLE);
    public static final ColumnMap ORDER_NUMBER = new ColumnMap("order_number", TABLE);
    public static final ColumnMap ORDER_SHIPMENT_ID = new ColumnMap("order_shipment_id", TABLE);
    public static final ColumnMap SHIPMENT_NOTES = new ColumnMap("shipment_notes", TABLE);
    public static final ColumnMap SHIPPER_ID = new ColumnMap("shipper_id", TABLE);
    public static final ColumnMap SHIPPER_NAME = new ColumnMap("shipper_name", TABLE);
    /**
     * tracking_number is also a column of the orders table. This constant refers only to the
     * order_shipments column.
     */
    public static final ColumnMap TRACKING_NUMBER = new ColumnMap("tracking_number", TABLE);
    public static final ColumnMap TRACKING_URL = new ColumnMap("tracking_url", TABLE);
}
