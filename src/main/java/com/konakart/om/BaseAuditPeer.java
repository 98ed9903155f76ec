/*
 * Names the audit table and gives one ColumnMap per column used by queries, each tied to the
 * shared TableMap so that selecting it names audit as its table.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table audit: its name and the columns the code uses.
 */
public class BaseAuditPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "audit";

    /**
     * Declared before the columns, since static fields initialize in text order and the columns
     * need a non-null table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap API_METHOD_NAME = new ColumnMap("api_method_name", TABLE);
    public static final ColumnMap AUDIT_ACTION = new ColumnMap("audit_action", TABLE);
    public static final ColumnMap AUDIT_ID = new ColumnMap("audit_id", TABLE);
    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap OBJECT_ID = new ColumnMap("object_id", TABLE);
    public static final ColumnMap OBJECT_TO_STRING = new ColumnMap("object_to_string", TABLE);
}
