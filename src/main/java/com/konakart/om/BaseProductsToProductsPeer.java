/*
 * Lists Torque metadata for products_to_products as static constants: one TableMap with a null
 * DatabaseMap, and nine ColumnMaps bound to it. There are no methods.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table products_to_products: its name and the columns the code uses.
 */
public class BaseProductsToProductsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "products_to_products";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    /**
     * ID_FROM and ID_TO are two separate columns of this one table. Nothing here links either of
     * them to BaseProductsPeer.PRODUCTS_ID.
     */
    public static final ColumnMap ID_FROM = new ColumnMap("id_from", TABLE);
    public static final ColumnMap ID_TO = new ColumnMap("id_to", TABLE);
    public static final ColumnMap PRODUCTS_OPTIONS = new ColumnMap("products_options", TABLE);
    public static final ColumnMap PRODUCTS_QUANTITY = new ColumnMap("products_quantity", TABLE);
    public static final ColumnMap PRODUCTS_TO_PRODUCTS_ID = new ColumnMap("products_to_products_id", TABLE);
    public static final ColumnMap RELATION_TYPE = new ColumnMap("relation_type", TABLE);
    public static final ColumnMap STORE_ID = new ColumnMap("store_id", TABLE);
}
