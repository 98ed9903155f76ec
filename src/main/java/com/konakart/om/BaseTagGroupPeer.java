package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_tag_group: its name and the columns the code uses.
 */
public class BaseTagGroupPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_tag_group";

    /**
     * Has no database map. It only ties the columns below to the table name kk_tag_group.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * The columns are listed alphabetically, not in table order.
     */
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    public static final ColumnMap FACET_NUMBER = new ColumnMap("facet_number", TABLE);
    public static final ColumnMap LANGUAGE_ID = new ColumnMap("language_id", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
    public static final ColumnMap TAG_GROUP_ID = new ColumnMap("tag_group_id", TABLE);
}
