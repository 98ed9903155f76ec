/*
 * Maps the misc_item table for Torque through one private TableMap and one public ColumnMap per
 * column. The class holds only static constants.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table misc_item: its name and the columns the code uses.
 */
public class BaseMiscItemPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "misc_item";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap ITEM_VALUE = new ColumnMap("item_value", TABLE);
    public static final ColumnMap KK_MISC_ITEM_ID = new ColumnMap("kk_misc_item_id", TABLE);
    /**
     * kk_misc_item_type_id is also a column of misc_item_type, whose peer declares its own
     * constant of the same name.
     */
    public static final ColumnMap KK_MISC_ITEM_TYPE_ID = new ColumnMap("kk_misc_item_type_id", TABLE);
    /**
     * kk_obj_id and kk_obj_type_id are two separate columns, each with its own constant bound to
     * misc_item.
     */
    public static final ColumnMap KK_OBJ_ID = new ColumnMap("kk_obj_id", TABLE);
    public static final ColumnMap KK_OBJ_TYPE_ID = new ColumnMap("kk_obj_type_id", TABLE);
    public static final ColumnMap STORE_ID = new ColumnMap("store_id", TABLE);
}
