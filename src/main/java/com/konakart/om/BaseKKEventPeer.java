package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_event: its name and the columns the code uses.
 */
public class BaseKKEventPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_event";

    /**
     * Must come before the columns, which take TABLE as the class initializes. The class name uses
     * KK while the table string is lowercase.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CODE = new ColumnMap("code", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap KK_EVENT_ID = new ColumnMap("kk_event_id", TABLE);
    public static final ColumnMap SUBCODE = new ColumnMap("subcode", TABLE);
    public static final ColumnMap VALUE = new ColumnMap("value", TABLE);
}
