/*
 * Builds Torque metadata for products_description from static constants only. One TableMap, not
 * attached to any DatabaseMap, is shared by thirteen ColumnMap fields. The class has no methods,
 * so callers read these constants directly.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table products_description: its name and the columns the code uses.
 */
public class BaseProductsDescriptionPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "products_description";

    /**
     * This must be declared before the ColumnMaps below, since static initialisers run top to
     * bottom and a field declared later would still be null when they read it.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOMD1 = new ColumnMap("customd1", TABLE);
    public static final ColumnMap CUSTOMD2 = new ColumnMap("customd2", TABLE);
    public static final ColumnMap CUSTOMD3 = new ColumnMap("customd3", TABLE);
    public static final ColumnMap CUSTOMD4 = new ColumnMap("customd4", TABLE);
    public static final ColumnMap CUSTOMD5 = new ColumnMap("customd5", TABLE);
    public static final ColumnMap CUSTOMD6 = new ColumnMap("customd6", TABLE);
    /**
     * LANGUAGE_ID and PRODUCTS_ID have the same column names as fields in other peers, for example
     * products_id in BaseProductsPeer. The TABLE argument is the only thing that ties each one to
     * this table.
     */
    public static final ColumnMap LANGUAGE_ID = new ColumnMap("language_id", TABLE);
    public static final ColumnMap PRODUCTS_COMPARISON = new ColumnMap("products_comparison", TABLE);
    public static final ColumnMap PRODUCTS_DESCRIPTION = new ColumnMap("products_description", TABLE);
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap PRODUCTS_NAME = new ColumnMap("products_name", TABLE);
    public static final ColumnMap PRODUCTS_URL = new ColumnMap("products_url", TABLE);
    public static final ColumnMap PRODUCTS_VIEWED = new ColumnMap("products_viewed", TABLE);
}
