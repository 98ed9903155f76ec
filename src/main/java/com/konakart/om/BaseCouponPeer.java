/*
 * Names the "coupon" table and exposes one ColumnMap per column. All of them share the private
 * TableMap created once when the class initializes.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table coupon: its name and the columns the code uses.
 */
public class BaseCouponPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "coupon";

    /**
     * This field is initialized before the column constants below, which reference it. Moving it
     * after them would hand each ColumnMap a null table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap COUPON_CODE = new ColumnMap("coupon_code", TABLE);
    public static final ColumnMap COUPON_ID = new ColumnMap("coupon_id", TABLE);
    /**
     * CUSTOM1 through CUSTOM5 map to the five columns custom1 to custom5. Each Java name is only
     * the upper-case form of its string, so renaming a column means changing the string, not just
     * the field.
     */
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap MAX_USE = new ColumnMap("max_use", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
    public static final ColumnMap TIMES_USED = new ColumnMap("times_used", TABLE);
}
