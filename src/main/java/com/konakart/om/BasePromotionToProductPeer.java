/*
 * Holds static Torque metadata for promotion_to_product: a TableMap with no DatabaseMap and five
 * ColumnMaps bound to it, with no methods.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table promotion_to_product: its name and the columns the code uses.
 */
public class BasePromotionToProductPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "promotion_to_product";

    /**
     * Keep this declaration above the columns so that it is already set when they are initialised.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap PRODUCTS_OPTIONS_ID = new ColumnMap("products_options_id", TABLE);
    public static final ColumnMap PRODUCTS_OPTIONS_VALUES_ID = new ColumnMap("products_options_values_id", TABLE);
    public static final ColumnMap PROMOTION_ID = new ColumnMap("promotion_id", TABLE);
    public static final ColumnMap RELATION_TYPE = new ColumnMap("relation_type", TABLE);
}
