package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_product_prices: its name and the columns the code uses.
 */
public class BaseKkProductPricesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_product_prices";

    /**
     * Declared first so the price columns can take TABLE as their table during initialization.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * The price columns are numbered 0 through 3, and the index is part of each column string.
     */
    public static final ColumnMap PRODUCTS_PRICE_0 = new ColumnMap("products_price_0", TABLE);
    public static final ColumnMap PRODUCTS_PRICE_1 = new ColumnMap("products_price_1", TABLE);
    public static final ColumnMap PRODUCTS_PRICE_2 = new ColumnMap("products_price_2", TABLE);
    public static final ColumnMap PRODUCTS_PRICE_3 = new ColumnMap("products_price_3", TABLE);
}
