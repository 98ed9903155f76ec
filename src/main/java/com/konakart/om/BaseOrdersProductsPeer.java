/*
 * Describes the orders_products table to Torque. One private TableMap carries TABLE_NAME, and each
 * public ColumnMap names one column of it. Each ColumnMap is bound to that map while the class
 * initializes, so TABLE has to be declared first.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table orders_products: its name and the columns the code uses.
 */
public class BaseOrdersProductsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "orders_products";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * custom1 to custom5 are five distinct columns, the same custom set as in the orders table.
     */
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    /**
     * discount_percent and final_price are separate columns. This metadata performs no calculation
     * between them.
     */
    public static final ColumnMap DISCOUNT_PERCENT = new ColumnMap("discount_percent", TABLE);
    public static final ColumnMap FINAL_PRICE = new ColumnMap("final_price", TABLE);
    /**
     * kk_wishlist_id and kk_wishlist_item_id share their column names with columns of the
     * kk_wishlist and kk_wishlist_item tables.
     */
    public static final ColumnMap KK_WISHLIST_ID = new ColumnMap("kk_wishlist_id", TABLE);
    public static final ColumnMap KK_WISHLIST_ITEM_ID = new ColumnMap("kk_wishlist_item_id", TABLE);
    public static final ColumnMap ORDERS_ID = new ColumnMap("orders_id", TABLE);
    public static final ColumnMap ORDERS_PRODUCTS_ID = new ColumnMap("orders_products_id", TABLE);
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap PRODUCTS_MODEL = new ColumnMap("products_model", TABLE);
    public static final ColumnMap PRODUCTS_NAME = new ColumnMap("products_name", TABLE);
    /**
     * Five price columns: products_price, plus products_price_0 to products_price_3, where the
     * suffixes count from 0. In kk_tier_price, by contrast, tier_price_1 to tier_price_3 count
     * from 1.
     */
    public static final ColumnMap PRODUCTS_PRICE = new ColumnMap("products_price", TABLE);
    public static final ColumnMap PRODUCTS_PRICE_0 = new ColumnMap("products_price_0", TABLE);
    public static final ColumnMap PRODUCTS_PRICE_1 = new ColumnMap("products_price_1", TABLE);
    public static final ColumnMap PRODUCTS_PRICE_2 = new ColumnMap("products_price_2", TABLE);
    public static final ColumnMap PRODUCTS_PRICE_3 = new ColumnMap("products_price_3", TABLE);
    /**
     * products_quantity is also a column name in kk_tier_price. Each peer's constant refers to its
     * own table.
     */
    public static final ColumnMap PRODUCTS_QUANTITY = new ColumnMap("products_quantity", TABLE);
    public static final ColumnMap PRODUCTS_SKU = new ColumnMap("products_sku", TABLE);
    public static final ColumnMap PRODUCTS_STATE = new ColumnMap("products_state", TABLE);
    public static final ColumnMap PRODUCTS_TAX = new ColumnMap("products_tax", TABLE);
    public static final ColumnMap PRODUCTS_TYPE = new ColumnMap("products_type", TABLE);
    public static final ColumnMap WEIGHT = new ColumnMap("weight", TABLE);
}
