package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table promotion_to_coupon: its name and the columns the code uses.
 */
public class BasePromotionToCouponPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "promotion_to_coupon";

    /**
     * This TableMap has no DatabaseMap. Its PROMOTION_ID is a separate ColumnMap from
     * BasePromotionPeer.PROMOTION_ID, despite the same column name.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap COUPON_ID = new ColumnMap("coupon_id", TABLE);
    public static final ColumnMap PROMOTION_ID = new ColumnMap("promotion_id", TABLE);
}
