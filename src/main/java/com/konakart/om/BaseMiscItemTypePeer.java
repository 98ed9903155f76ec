/*
 * Describes the misc_item_type table for Torque with a private TableMap and six ColumnMap
 * constants tied to it.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table misc_item_type: its name and the columns the code uses.
 */
public class BaseMiscItemTypePeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "misc_item_type";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    public static final ColumnMap KK_MISC_ITEM_TYPE_ID = new ColumnMap("kk_misc_item_type_id", TABLE);
    /**
     * The column is language_id, in the singular, unlike languages_id in the languages table. The
     * string passed here is the exact column name.
     */
    public static final ColumnMap LANGUAGE_ID = new ColumnMap("language_id", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
    public static final ColumnMap STORE_ID = new ColumnMap("store_id", TABLE);
}
