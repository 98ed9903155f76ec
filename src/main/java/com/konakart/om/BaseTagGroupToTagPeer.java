package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_tag_group_to_tag: its name and the columns the code uses.
 */
public class BaseTagGroupToTagPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_tag_group_to_tag";

    /**
     * Has no database map. It only ties the two columns below to kk_tag_group_to_tag.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap TAG_GROUP_ID = new ColumnMap("tag_group_id", TABLE);
    public static final ColumnMap TAG_ID = new ColumnMap("tag_id", TABLE);
}
