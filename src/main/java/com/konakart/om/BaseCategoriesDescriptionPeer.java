package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table categories_description: its name and the columns the code uses.
 */
public class BaseCategoriesDescriptionPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "categories_description";

    /**
     * The table map has no database map; it only gives each column its table name.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * Rows are keyed by category and language together, through these two columns.
     */
    public static final ColumnMap CATEGORIES_ID = new ColumnMap("categories_id", TABLE);
    public static final ColumnMap CATEGORIES_NAME = new ColumnMap("categories_name", TABLE);
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    public static final ColumnMap LANGUAGE_ID = new ColumnMap("language_id", TABLE);
}
