package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table products_options_values: its name and the columns the code uses.
 */
public class BaseProductsOptionsValuesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "products_options_values";

    /**
     * The (DatabaseMap) cast sets the type of the null argument; this TableMap belongs to no
     * database map.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap LANGUAGE_ID = new ColumnMap("language_id", TABLE);
    public static final ColumnMap PRODUCTS_OPTIONS_VALUES_ID = new ColumnMap("products_options_values_id", TABLE);
    public static final ColumnMap PRODUCTS_OPTIONS_VALUES_NAME = new ColumnMap("products_options_values_name", TABLE);
}
