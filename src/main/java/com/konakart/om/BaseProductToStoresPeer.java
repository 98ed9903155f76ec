/*
 * Holds static Torque metadata for product_to_stores and nothing else: a TableMap with no
 * DatabaseMap behind it, and six ColumnMap constants built on that map.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table product_to_stores: its name and the columns the code uses.
 */
public class BaseProductToStoresPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "product_to_stores";

    /**
     * Keep this above the column fields, because static fields initialise in textual order and a
     * later declaration would pass null into every ColumnMap.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap PRICE_ID = new ColumnMap("price_id", TABLE);
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap STORE_ID = new ColumnMap("store_id", TABLE);
}
