package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table panel: its name and the columns the code uses.
 */
public class BasePanelPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "panel";

    /**
     * The cast binds null to the DatabaseMap parameter, so this table joins no database map and
     * only gives the columns below an owner.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CODE = new ColumnMap("code", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap PANEL_ID = new ColumnMap("panel_id", TABLE);
}
