/*
 * Names the "countries" table and exposes a ColumnMap for each column. Each one is tied to the one
 * private TableMap built during class initialization.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table countries: its name and the columns the code uses.
 */
public class BaseCountriesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "countries";

    /**
     * Keep this field above the column constants, since static initializers run top to bottom. A
     * TableMap declared later would still be null when the ColumnMaps are constructed.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap ACTIVE = new ColumnMap("active", TABLE);
    public static final ColumnMap ADDRESS_FORMAT_ID = new ColumnMap("address_format_id", TABLE);
    public static final ColumnMap COUNTRIES_ID = new ColumnMap("countries_id", TABLE);
    public static final ColumnMap COUNTRIES_ISO_CODE_2 = new ColumnMap("countries_iso_code_2", TABLE);
    public static final ColumnMap COUNTRIES_ISO_CODE_3 = new ColumnMap("countries_iso_code_3", TABLE);
    public static final ColumnMap COUNTRIES_NAME = new ColumnMap("countries_name", TABLE);
    /**
     * MSGCATKEY maps to the string "msgcatkey" with no underscores, unlike MSG_CAT_KEY in the
     * kk_cust_attr table.
     */
    public static final ColumnMap MSGCATKEY = new ColumnMap("msgcatkey", TABLE);
}
