/*
 * Names the "ipn_history" table and exposes a ColumnMap constant for each of its columns. All of
 * them are bound to the one private TableMap that is initialized first. The class has no methods;
 * its fields are fixed once the class has been initialized.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table ipn_history: its name and the columns the code uses.
 */
public class BaseIpnHistoryPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "ipn_history";

    /**
     * Declared before the column constants because static fields initialize in order. Placed
     * later, it would still be null when each ColumnMap is built.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap ADMIN_PAYMENT_CLASS = new ColumnMap("admin_payment_class", TABLE);
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    /**
     * CUSTOM1DEC and CUSTOM2DEC name columns separate from custom1 and custom2. Their strings are
     * "custom1dec" and "custom2dec".
     */
    public static final ColumnMap CUSTOM1DEC = new ColumnMap("custom1dec", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM2DEC = new ColumnMap("custom2dec", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    /**
     * GATEWAY_CAPTURE_ID, GATEWAY_CREDIT_ID, GATEWAY_FULL_RESPONSE, GATEWAY_RESULT and
     * GATEWAY_TRANSACTION_ID all carry the gateway_ prefix in both the constant and the column
     * string.
     */
    public static final ColumnMap GATEWAY_CAPTURE_ID = new ColumnMap("gateway_capture_id", TABLE);
    public static final ColumnMap GATEWAY_CREDIT_ID = new ColumnMap("gateway_credit_id", TABLE);
    public static final ColumnMap GATEWAY_FULL_RESPONSE = new ColumnMap("gateway_full_response", TABLE);
    public static final ColumnMap GATEWAY_RESULT = new ColumnMap("gateway_result", TABLE);
    public static final ColumnMap GATEWAY_TRANSACTION_ID = new ColumnMap("gateway_transaction_id", TABLE);
    public static final ColumnMap IPN_HISTORY_ID = new ColumnMap("ipn_history_id", TABLE);
    public static final ColumnMap KK_SUBSCRIPTION_ID = new ColumnMap("kk_subscription_id", TABLE);
    public static final ColumnMap KONAKART_RESULT_DESCRIPTION = new ColumnMap("konakart_result_description", TABLE);
    public static final ColumnMap KONAKART_RESULT_ID = new ColumnMap("konakart_result_id", TABLE);
    public static final ColumnMap MODULE_CODE = new ColumnMap("module_code", TABLE);
    /**
     * ORDER_ID maps to the singular "order_id", while the kk_order_refunds table uses "orders_id".
     * The strings differ, so the two constants do not name the same column.
     */
    public static final ColumnMap ORDER_ID = new ColumnMap("order_id", TABLE);
    public static final ColumnMap TRANSACTION_AMOUNT = new ColumnMap("transaction_amount", TABLE);
    public static final ColumnMap TRANSACTION_TYPE = new ColumnMap("transaction_type", TABLE);
}
