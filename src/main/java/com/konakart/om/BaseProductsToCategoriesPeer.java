package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table products_to_categories: its name and the columns the code uses.
 */
public class BaseProductsToCategoriesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "products_to_categories";

    /**
     * This is a two-column table; both column maps below share this TableMap, which has no
     * DatabaseMap.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CATEGORIES_ID = new ColumnMap("categories_id", TABLE);
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
}
