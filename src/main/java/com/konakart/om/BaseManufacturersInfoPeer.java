/*
 * Holds the manufacturers_info table name and five ColumnMap constants. Each is built against the
 * one private TableMap, so it knows its table.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table manufacturers_info: its name and the columns the code uses.
 */
public class BaseManufacturersInfoPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "manufacturers_info";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap DATE_LAST_CLICK = new ColumnMap("date_last_click", TABLE);
    /**
     * Uses the spelling languages_id, as the languages table does, not the language_id used by
     * orders_status and misc_item_type.
     */
    public static final ColumnMap LANGUAGES_ID = new ColumnMap("languages_id", TABLE);
    public static final ColumnMap MANUFACTURERS_ID = new ColumnMap("manufacturers_id", TABLE);
    public static final ColumnMap MANUFACTURERS_URL = new ColumnMap("manufacturers_url", TABLE);
    public static final ColumnMap URL_CLICKED = new ColumnMap("url_clicked", TABLE);
}
