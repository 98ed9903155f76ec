package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table config_data: its name and the columns the code uses.
 */
public class BaseConfigDataPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "config_data";

    /**
     * The table map has no database map; it only gives each column its table name.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    /**
     * The column names carry the kk_ prefix, although the table name does not.
     */
    public static final ColumnMap KK_CONFIG_ID = new ColumnMap("kk_config_id", TABLE);
    public static final ColumnMap KK_CONFIG_KEY = new ColumnMap("kk_config_key", TABLE);
    public static final ColumnMap KK_CONFIG_VALUE = new ColumnMap("kk_config_value", TABLE);
}
