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

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

}
