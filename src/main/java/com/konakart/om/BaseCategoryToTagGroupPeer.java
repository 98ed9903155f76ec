package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_category_to_tag_group: its name and the columns the code uses.
 */
public class BaseCategoryToTagGroupPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_category_to_tag_group";

    /**
     * The table map has no database map; it only gives each column its table name.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * The table name carries the kk_ prefix, but the column names do not.
     */
    public static final ColumnMap CATEGORIES_ID = new ColumnMap("categories_id", TABLE);
    public static final ColumnMap SORT_ORDER = new ColumnMap("sort_order", TABLE);
    public static final ColumnMap TAG_GROUP_ID = new ColumnMap("tag_group_id", TABLE);
}
