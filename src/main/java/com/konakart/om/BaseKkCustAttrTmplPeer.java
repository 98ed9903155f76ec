/*
 * Names the "kk_cust_attr_tmpl" table and exposes one ColumnMap per column, all bound to one
 * private TableMap created at class initialization.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_cust_attr_tmpl: its name and the columns the code uses.
 */
public class BaseKkCustAttrTmplPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_cust_attr_tmpl";

    /**
     * This field must precede the column constants, which read it during static initialization.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    /**
     * The id column string is "kk_cust_attr_tmpl_id", matching the table name plus "_id".
     */
    public static final ColumnMap KK_CUST_ATTR_TMPL_ID = new ColumnMap("kk_cust_attr_tmpl_id", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
}
