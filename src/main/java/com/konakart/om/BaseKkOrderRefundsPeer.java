/*
 * Names the "kk_order_refunds" table and exposes one ColumnMap per column. All of them share one
 * private TableMap built first when the class initializes.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_order_refunds: its name and the columns the code uses.
 */
public class BaseKkOrderRefundsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_order_refunds";

    /**
     * Declared before the column constants because Java runs static initializers in textual order.
     * A later declaration would leave each ColumnMap with a null table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    /**
     * CUSTOM1DEC and CUSTOM2DEC are columns separate from custom1 and custom2, mirroring the same
     * names in the ipn_history table.
     */
    public static final ColumnMap CUSTOM1DEC = new ColumnMap("custom1dec", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM2DEC = new ColumnMap("custom2dec", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap GATEWAY_CREDIT_ID = new ColumnMap("gateway_credit_id", TABLE);
    /**
     * IPN_HISTORY_ID uses the same string, "ipn_history_id", as the ipn_history table, but this
     * constant is bound to this table's TableMap.
     */
    public static final ColumnMap IPN_HISTORY_ID = new ColumnMap("ipn_history_id", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap NOTIFY_CUSTOMER = new ColumnMap("notify_customer", TABLE);
    /**
     * ORDERS_ID ("orders_id") and ORDERS_NUMBER ("orders_number") are distinct columns.
     * ORDER_REFUNDS_ID maps to "order_refunds_id" without the kk_ prefix.
     */
    public static final ColumnMap ORDERS_ID = new ColumnMap("orders_id", TABLE);
    public static final ColumnMap ORDERS_NUMBER = new ColumnMap("orders_number", TABLE);
    public static final ColumnMap ORDER_REFUNDS_ID = new ColumnMap("order_refunds_id", TABLE);
    public static final ColumnMap REFUND_AMOUNT = new ColumnMap("refund_amount", TABLE);
    public static final ColumnMap REFUND_NOTE = new ColumnMap("refund_note", TABLE);
    public static final ColumnMap REFUND_STATUS = new ColumnMap("refund_status", TABLE);
}
