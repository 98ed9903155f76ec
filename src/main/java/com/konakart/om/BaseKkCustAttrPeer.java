/*
 * Names the "kk_cust_attr" table and exposes one ColumnMap per column. All of them reference a
 * single private TableMap that is created before them at class initialization.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_cust_attr: its name and the columns the code uses.
 */
public class BaseKkCustAttrPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_cust_attr";

    /**
     * Keep this field above the ColumnMap fields, since static initializers run top to bottom and
     * those fields read it.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * Constants follow alphabetical order of column name. CUSTOM1 to CUSTOM5 map to custom1 to
     * custom5.
     */
    public static final ColumnMap ATTR_TYPE = new ColumnMap("attr_type", TABLE);
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap FACET_NUMBER = new ColumnMap("facet_number", TABLE);
    public static final ColumnMap KK_CUST_ATTR_ID = new ColumnMap("kk_cust_attr_id", TABLE);
    /**
     * MSG_CAT_KEY maps to "msg_cat_key" with underscores, whereas the countries table's MSGCATKEY
     * maps to "msgcatkey". The two strings are not interchangeable.
     */
    public static final ColumnMap MSG_CAT_KEY = new ColumnMap("msg_cat_key", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
    public static final ColumnMap SET_FUNCTION = new ColumnMap("set_function", TABLE);
    public static final ColumnMap TEMPLATE = new ColumnMap("template", TABLE);
    public static final ColumnMap VALIDATION = new ColumnMap("validation", TABLE);
}
