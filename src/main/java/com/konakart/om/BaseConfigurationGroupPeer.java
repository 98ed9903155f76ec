/*
 * Names the configuration_group table and its columns as ColumnMaps sharing one TableMap, from
 * which each column takes its table name.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table configuration_group: its name and the columns the code uses.
 */
public class BaseConfigurationGroupPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "configuration_group";

    /**
     * Built before the columns because static initializers run in text order; moved below them,
     * each column would get a null table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CONFIGURATION_GROUP_DESC = new ColumnMap("configuration_group_desc", TABLE);
    public static final ColumnMap CONFIGURATION_GROUP_ID = new ColumnMap("configuration_group_id", TABLE);
    public static final ColumnMap CONFIGURATION_GROUP_TITLE = new ColumnMap("configuration_group_title", TABLE);
    public static final ColumnMap SORT_ORDER = new ColumnMap("sort_order", TABLE);
    public static final ColumnMap VISIBLE = new ColumnMap("visible", TABLE);
}
