package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table promotion_to_customer: its name and the columns the code uses.
 */
public class BasePromotionToCustomerPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "promotion_to_customer";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    /**
     * MAX_USE here is this table's column, distinct from the MAX_USE column map in
     * BasePromotionPeer.
     */
    public static final ColumnMap MAX_USE = new ColumnMap("max_use", TABLE);
    public static final ColumnMap PROMOTION_ID = new ColumnMap("promotion_id", TABLE);
    public static final ColumnMap TIMES_USED = new ColumnMap("times_used", TABLE);
}
