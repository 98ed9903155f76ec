/*
 * Describes the kk_tier_price table for Torque as a private TableMap plus public ColumnMap
 * constants tied to that table. Each constant's name is its column name in upper case.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_tier_price: its name and the columns the code uses.
 */
public class BaseKkTierPricePeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_tier_price";

    /**
     * The cast gives null the static type DatabaseMap to match the constructor's second parameter.
     * No database map is attached here.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap KK_TIER_PRICE_ID = new ColumnMap("kk_tier_price_id", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap PRODUCTS_QUANTITY = new ColumnMap("products_quantity", TABLE);
    public static final ColumnMap TIER_PRICE = new ColumnMap("tier_price", TABLE);
    /**
     * tier_price_1 to tier_price_3 are separate columns beside tier_price, and each suffix has its
     * own constant.
     */
    public static final ColumnMap TIER_PRICE_1 = new ColumnMap("tier_price_1", TABLE);
    public static final ColumnMap TIER_PRICE_2 = new ColumnMap("tier_price_2", TABLE);
    public static final ColumnMap TIER_PRICE_3 = new ColumnMap("tier_price_3", TABLE);
    public static final ColumnMap USE_PERCENTAGE_DISCOUNT = new ColumnMap("use_percentage_discount", TABLE);
}
