package com.konakart.om;

import org.apache.torque.util.BasePeerImpl;
import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table sessions: its name and the columns the code uses.
 */
public class BaseSessionsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "sessions";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOMER_ID = new ColumnMap("customer_id", TABLE);
    public static final ColumnMap EXPIRY = new ColumnMap("expiry", TABLE);
    public static final ColumnMap SESSKEY = new ColumnMap("sesskey", TABLE);
    public static final ColumnMap VALUE = new ColumnMap("value", TABLE);

    /**
     * This is built once at class load, after TABLE, so it receives the initialised table; every
     * caller of the getter shares this one instance.
     */
    private static final BasePeerImpl<Object> peerImpl = new BasePeerImpl<Object>(null, TABLE, null);

    /**
     * @return the peer implementation of the sessions table
     */
    public static BasePeerImpl<Object> getSessionsPeerImpl()
    {
        // Returns the stored field itself, not a copy.
        return peerImpl;
    }
}
