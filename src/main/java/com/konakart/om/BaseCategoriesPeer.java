/*
 * Names the categories table and its columns as ColumnMaps on one shared TableMap, so a selected
 * column brings the table name categories into the query.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table categories: its name and the columns the code uses.
 */
public class BaseCategoriesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "categories";

    /**
     * Must precede the columns, which are built from it as static fields initialize top to bottom.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CATEGORIES_ID = new ColumnMap("categories_id", TABLE);
    public static final ColumnMap CATEGORIES_IMAGE = new ColumnMap("categories_image", TABLE);
    public static final ColumnMap CATEGORIES_INVISIBLE = new ColumnMap("categories_invisible", TABLE);
    /**
     * Only three custom columns are declared for this table, unlike the five on address_book.
     */
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap PARENT_ID = new ColumnMap("parent_id", TABLE);
    public static final ColumnMap SORT_ORDER = new ColumnMap("sort_order", TABLE);
}
