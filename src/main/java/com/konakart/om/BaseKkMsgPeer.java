package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_msg: its name and the columns the code uses.
 */
public class BaseKkMsgPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_msg";

    /**
     * Must precede the four ColumnMaps, which read this field when the class initializes.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap MSG_KEY = new ColumnMap("msg_key", TABLE);
    public static final ColumnMap MSG_LOCALE = new ColumnMap("msg_locale", TABLE);
    public static final ColumnMap MSG_TYPE = new ColumnMap("msg_type", TABLE);
    public static final ColumnMap MSG_VALUE = new ColumnMap("msg_value", TABLE);
}
