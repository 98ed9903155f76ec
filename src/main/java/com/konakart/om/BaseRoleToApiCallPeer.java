package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table role_to_api_call: its name and the columns the code uses.
 */
public class BaseRoleToApiCallPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "role_to_api_call";

    /**
     * The cast sets the null argument's type as DatabaseMap; the three column maps below are the
     * table's only use here.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap API_CALL_ID = new ColumnMap("api_call_id", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap ROLE_ID = new ColumnMap("role_id", TABLE);
}
