/*
 * Maps the kk_wishlist_item table for Torque. Every ColumnMap here shares the one private TABLE,
 * so TABLE_NAME is the only place the table's name is written.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_wishlist_item: its name and the columns the code uses.
 */
public class BaseKkWishlistItemPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_wishlist_item";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap COMMENTS = new ColumnMap("comments", TABLE);
    /**
     * custom1 to custom5 are five distinct columns. As with every constant here, each field name
     * is its column string in upper case.
     */
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    /**
     * kk_wishlist_id is also a column of kk_wishlist, whose peer has its own KK_WISHLIST_ID. The
     * two constants are different objects tied to different tables.
     */
    public static final ColumnMap KK_WISHLIST_ID = new ColumnMap("kk_wishlist_id", TABLE);
    public static final ColumnMap KK_WISHLIST_ITEM_ID = new ColumnMap("kk_wishlist_item_id", TABLE);
    public static final ColumnMap PRIORITY = new ColumnMap("priority", TABLE);
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap QUANTITY_BOUGHT = new ColumnMap("quantity_bought", TABLE);
    public static final ColumnMap QUANTITY_DESIRED = new ColumnMap("quantity_desired", TABLE);
}
