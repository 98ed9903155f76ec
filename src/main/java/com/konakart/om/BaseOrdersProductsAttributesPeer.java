/*
 * Maps orders_products_attributes for Torque. TABLE_NAME names the private TableMap, and each of
 * the twelve ColumnMap constants is constructed with that map.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table orders_products_attributes: its name and the columns the code uses.
 */
public class BaseOrdersProductsAttributesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "orders_products_attributes";

    /**
     * Built once, when the class loads, with no DatabaseMap. The cast only fixes the static type
     * of the null argument.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap ATTR_QUANTITY = new ColumnMap("attr_quantity", TABLE);
    public static final ColumnMap ATTR_TYPE = new ColumnMap("attr_type", TABLE);
    public static final ColumnMap CUSTOMER_PRICE = new ColumnMap("customer_price", TABLE);
    public static final ColumnMap CUSTOMER_STRING = new ColumnMap("customer_string", TABLE);
    public static final ColumnMap OPTIONS_VALUES_PRICE = new ColumnMap("options_values_price", TABLE);
    /**
     * orders_id and orders_products_id also appear in orders_products, whose peer has its own
     * constants for them.
     */
    public static final ColumnMap ORDERS_ID = new ColumnMap("orders_id", TABLE);
    public static final ColumnMap ORDERS_PRODUCTS_ID = new ColumnMap("orders_products_id", TABLE);
    public static final ColumnMap PRICE_PREFIX = new ColumnMap("price_prefix", TABLE);
    /**
     * products_options and products_options_values each sit beside a matching _id column. All four
     * are separate columns.
     */
    public static final ColumnMap PRODUCTS_OPTIONS = new ColumnMap("products_options", TABLE);
    public static final ColumnMap PRODUCTS_OPTIONS_ID = new ColumnMap("products_options_id", TABLE);
    public static final ColumnMap PRODUCTS_OPTIONS_VALUES = new ColumnMap("products_options_values", TABLE);
    public static final ColumnMap PRODUCTS_OPTIONS_VALUES_ID = new ColumnMap("products_options_values_id", TABLE);
}
