/*
 * Defines the languages table for Torque as a private TableMap and nine public ColumnMap constants
 * bound to it.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table languages: its name and the columns the code uses.
 */
public class BaseLanguagesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "languages";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CODE = new ColumnMap("code", TABLE);
    public static final ColumnMap DIRECTORY = new ColumnMap("directory", TABLE);
    public static final ColumnMap DISPLAY_ONLY = new ColumnMap("display_only", TABLE);
    public static final ColumnMap IMAGE = new ColumnMap("image", TABLE);
    /**
     * The column is spelled languages_id here and in manufacturers_info. orders_status and
     * misc_item_type name theirs language_id, so each string must match its own table exactly.
     */
    public static final ColumnMap LANGUAGES_ID = new ColumnMap("languages_id", TABLE);
    public static final ColumnMap LOCALE = new ColumnMap("locale", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
    public static final ColumnMap SORT_ORDER = new ColumnMap("sort_order", TABLE);
    public static final ColumnMap STORE_ID = new ColumnMap("store_id", TABLE);
}
