/*
 * Defines Torque metadata for the promotion table as static constants only. A TableMap created
 * with a null DatabaseMap is shared by twenty-seven ColumnMap fields. Several of these column
 * names also appear in the promotion_to_* peers, and each peer binds its copy to its own table.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table promotion: its name and the columns the code uses.
 */
public class BasePromotionPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "promotion";

    /**
     * This must stay above the columns. Static fields initialise in order, and any ColumnMap
     * declared before it would get a null table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap ACTIVE = new ColumnMap("active", TABLE);
    public static final ColumnMap CATEGORY_RULE = new ColumnMap("category_rule", TABLE);
    public static final ColumnMap CUMULATIVE = new ColumnMap("cumulative", TABLE);
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    /**
     * ASCII order puts CUSTOM10 between CUSTOM1 and CUSTOM2. Later, CUSTOMER_GROUP_RULE follows
     * CUSTOM9 because '9' sorts before 'E'.
     */
    public static final ColumnMap CUSTOM10 = new ColumnMap("custom10", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    public static final ColumnMap CUSTOM6 = new ColumnMap("custom6", TABLE);
    public static final ColumnMap CUSTOM7 = new ColumnMap("custom7", TABLE);
    public static final ColumnMap CUSTOM8 = new ColumnMap("custom8", TABLE);
    public static final ColumnMap CUSTOM9 = new ColumnMap("custom9", TABLE);
    public static final ColumnMap CUSTOMER_GROUP_RULE = new ColumnMap("customer_group_rule", TABLE);
    public static final ColumnMap CUSTOMER_RULE = new ColumnMap("customer_rule", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    public static final ColumnMap END_DATE = new ColumnMap("end_date", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap MANUFACTURER_RULE = new ColumnMap("manufacturer_rule", TABLE);
    /**
     * This max_use column belongs to promotion. BasePromotionToCustomerPeer declares a MAX_USE of
     * its own against a different table map.
     */
    public static final ColumnMap MAX_USE = new ColumnMap("max_use", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
    public static final ColumnMap ORDER_TOTAL_CODE = new ColumnMap("order_total_code", TABLE);
    public static final ColumnMap PRODUCT_RULE = new ColumnMap("product_rule", TABLE);
    public static final ColumnMap PROMOTION_ID = new ColumnMap("promotion_id", TABLE);
    public static final ColumnMap REQUIRES_COUPON = new ColumnMap("requires_coupon", TABLE);
    public static final ColumnMap START_DATE = new ColumnMap("start_date", TABLE);
}
