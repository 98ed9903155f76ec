/*
 * Names the "currencies" table and exposes one ColumnMap per column. All of them are built against
 * the same private TableMap when the class initializes.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table currencies: its name and the columns the code uses.
 */
public class BaseCurrenciesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "currencies";

    /**
     * This field has to precede the column constants, because static initialization runs in
     * declaration order.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * Each constant's name mirrors its column string, for example VALUE for "value" and CODE for
     * "code". Only the string identifies the column.
     */
    public static final ColumnMap CODE = new ColumnMap("code", TABLE);
    public static final ColumnMap CURRENCIES_ID = new ColumnMap("currencies_id", TABLE);
    public static final ColumnMap DECIMAL_PLACES = new ColumnMap("decimal_places", TABLE);
    public static final ColumnMap DECIMAL_POINT = new ColumnMap("decimal_point", TABLE);
    public static final ColumnMap LAST_UPDATED = new ColumnMap("last_updated", TABLE);
    public static final ColumnMap SYMBOL_LEFT = new ColumnMap("symbol_left", TABLE);
    public static final ColumnMap SYMBOL_RIGHT = new ColumnMap("symbol_right", TABLE);
    public static final ColumnMap THOUSANDS_POINT = new ColumnMap("thousands_point", TABLE);
    public static final ColumnMap TITLE = new ColumnMap("title", TABLE);
    public static final ColumnMap VALUE = new ColumnMap("value", TABLE);
}
