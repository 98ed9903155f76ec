/*
 * Holds Torque metadata for the kk_reward_points table: one private TableMap named by TABLE_NAME,
 * and one public ColumnMap constant per column. Each constant is bound to that TableMap, so it
 * identifies both its column and its table.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_reward_points: its name and the columns the code uses.
 */
public class BaseKkRewardPointsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_reward_points";

    /**
     * Must stay above the column constants. Java initializes static fields in textual order, so a
     * ColumnMap built before TABLE would receive null as its table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CODE = new ColumnMap("code", TABLE);
    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    public static final ColumnMap EXPIRED = new ColumnMap("expired", TABLE);
    public static final ColumnMap INITIAL_POINTS = new ColumnMap("initial_points", TABLE);
    public static final ColumnMap KK_REWARD_POINTS_ID = new ColumnMap("kk_reward_points_id", TABLE);
    public static final ColumnMap REMAINING_POINTS = new ColumnMap("remaining_points", TABLE);
    public static final ColumnMap STORE_ID = new ColumnMap("store_id", TABLE);
    public static final ColumnMap TX_TYPE = new ColumnMap("tx_type", TABLE);
}
