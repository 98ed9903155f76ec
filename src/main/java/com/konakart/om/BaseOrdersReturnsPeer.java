/*
 * Maps the orders_returns table for Torque with a private TableMap and seven ColumnMap constants
 * that all refer to it.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table orders_returns: its name and the columns the code uses.
 */
public class BaseOrdersReturnsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "orders_returns";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    /**
     * orders_id and orders_number use the same column names as the orders table. order_shipments
     * spells them without the s.
     */
    public static final ColumnMap ORDERS_ID = new ColumnMap("orders_id", TABLE);
    public static final ColumnMap ORDERS_NUMBER = new ColumnMap("orders_number", TABLE);
    public static final ColumnMap ORDERS_RETURNS_ID = new ColumnMap("orders_returns_id", TABLE);
    public static final ColumnMap RETURN_REASON = new ColumnMap("return_reason", TABLE);
    /**
     * The column string is rma_code, and the constant is its upper-case form, as for every column
     * here.
     */
    public static final ColumnMap RMA_CODE = new ColumnMap("rma_code", TABLE);
}
