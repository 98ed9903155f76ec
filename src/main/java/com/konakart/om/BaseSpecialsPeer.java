/*
 * Declares Torque metadata for the specials table as static constants only. A single TableMap with
 * a null DatabaseMap is shared by nine ColumnMap fields.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table specials: its name and the columns the code uses.
 */
public class BaseSpecialsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "specials";

    /**
     * Must precede the columns, since static initialisers run in textual order.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap DATE_STATUS_CHANGE = new ColumnMap("date_status_change", TABLE);
    public static final ColumnMap EXPIRES_DATE = new ColumnMap("expires_date", TABLE);
    /**
     * products_id here is bound to specials, not to BaseProductsPeer's table, even though the
     * column name is the same.
     */
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap SPECIALS_DATE_ADDED = new ColumnMap("specials_date_added", TABLE);
    public static final ColumnMap SPECIALS_ID = new ColumnMap("specials_id", TABLE);
    public static final ColumnMap SPECIALS_LAST_MODIFIED = new ColumnMap("specials_last_modified", TABLE);
    public static final ColumnMap SPECIALS_NEW_PRODUCTS_PRICE = new ColumnMap("specials_new_products_price", TABLE);
    /**
     * STARTS_DATE comes before STATUS in the ASCII order of the constant names, because 'R' sorts
     * before 'T'.
     */
    public static final ColumnMap STARTS_DATE = new ColumnMap("starts_date", TABLE);
    public static final ColumnMap STATUS = new ColumnMap("status", TABLE);
}
