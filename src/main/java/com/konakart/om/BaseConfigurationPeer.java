/*
 * Names the "configuration" table and builds one ColumnMap constant per column, all tied to a
 * single private TableMap created when the class is first initialized. Callers only read these
 * static fields; the class has no methods and no state that changes after initialization.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table configuration: its name and the columns the code uses.
 */
public class BaseConfigurationPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "configuration";

    /**
     * This field must stay above the column constants because static fields initialize in textual
     * order. If it were moved below them, every ColumnMap would be built with a null table. The
     * TableMap is given no DatabaseMap, so it stands alone.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CONFIGURATION_DESCRIPTION = new ColumnMap("configuration_description", TABLE);
    public static final ColumnMap CONFIGURATION_GROUP_ID = new ColumnMap("configuration_group_id", TABLE);
    public static final ColumnMap CONFIGURATION_ID = new ColumnMap("configuration_id", TABLE);
    public static final ColumnMap CONFIGURATION_KEY = new ColumnMap("configuration_key", TABLE);
    public static final ColumnMap CONFIGURATION_TITLE = new ColumnMap("configuration_title", TABLE);
    public static final ColumnMap CONFIGURATION_VALUE = new ColumnMap("configuration_value", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap RETURN_BY_API = new ColumnMap("return_by_api", TABLE);
    public static final ColumnMap SET_FUNCTION = new ColumnMap("set_function", TABLE);
    public static final ColumnMap SORT_ORDER = new ColumnMap("sort_order", TABLE);
    public static final ColumnMap USE_FUNCTION = new ColumnMap("use_function", TABLE);
}
