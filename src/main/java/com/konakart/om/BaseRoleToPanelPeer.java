/*
 * Defines Torque metadata for role_to_panel with static constants only. One TableMap, not attached
 * to any DatabaseMap, is shared by seventeen ColumnMap fields. Each of the five numbered custom
 * columns has a separate _desc column beside it.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table role_to_panel: its name and the columns the code uses.
 */
public class BaseRoleToPanelPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "role_to_panel";

    /**
     * This must appear before the ColumnMaps, because static fields initialise top to bottom.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CAN_DELETE = new ColumnMap("can_delete", TABLE);
    public static final ColumnMap CAN_EDIT = new ColumnMap("can_edit", TABLE);
    public static final ColumnMap CAN_INSERT = new ColumnMap("can_insert", TABLE);
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    /**
     * CUSTOM1_DESC sits between CUSTOM1 and CUSTOM2 because the constants are in ASCII order:
     * CUSTOM1 is a prefix of it, and '1' sorts before '2'.
     */
    public static final ColumnMap CUSTOM1_DESC = new ColumnMap("custom1_desc", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM2_DESC = new ColumnMap("custom2_desc", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM3_DESC = new ColumnMap("custom3_desc", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM4_DESC = new ColumnMap("custom4_desc", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    public static final ColumnMap CUSTOM5_DESC = new ColumnMap("custom5_desc", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    /**
     * PANEL_ID and ROLE_ID share column names with BasePanelPeer.PANEL_ID and
     * BaseRolePeer.ROLE_ID, but here they are bound to this table.
     */
    public static final ColumnMap PANEL_ID = new ColumnMap("panel_id", TABLE);
    public static final ColumnMap ROLE_ID = new ColumnMap("role_id", TABLE);
}
