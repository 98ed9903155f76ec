/*
 * Maps orders_total for Torque. The private TableMap carries TABLE_NAME, and nine ColumnMap
 * constants, one per column, are built with it.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table orders_total: its name and the columns the code uses.
 */
public class BaseOrdersTotalPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "orders_total";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * The column is named class. CLASS is a legal Java identifier because only the lower-case word
     * is reserved.
     */
    public static final ColumnMap CLASS = new ColumnMap("class", TABLE);
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap ORDERS_ID = new ColumnMap("orders_id", TABLE);
    /**
     * sort_order is also a column of languages. The constants are separate and bound to different
     * tables.
     */
    public static final ColumnMap SORT_ORDER = new ColumnMap("sort_order", TABLE);
    public static final ColumnMap TEXT = new ColumnMap("text", TABLE);
    public static final ColumnMap TITLE = new ColumnMap("title", TABLE);
    public static final ColumnMap VALUE = new ColumnMap("value", TABLE);
}
