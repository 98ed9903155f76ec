package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_tag: its name and the columns the code uses.
 */
public class BaseTagPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_tag";

    /**
     * Has no database map. It only ties the columns below to the table name kk_tag.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * Listed alphabetically, so the id column comes last.
     */
    public static final ColumnMap LANGUAGE_ID = new ColumnMap("language_id", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
    public static final ColumnMap SORT_ORDER = new ColumnMap("sort_order", TABLE);
    public static final ColumnMap TAG_ID = new ColumnMap("tag_id", TABLE);
}
