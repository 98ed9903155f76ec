/*
 * Names the zones table and its columns as Torque column maps that share one table map built
 * without a database map.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table zones: its name and the columns the code uses.
 */
public class BaseZonesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "zones";

    /**
     * Kept above the column maps so it is set when they are built, since static fields start in
     * text order.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap ZONE_CODE = new ColumnMap("zone_code", TABLE);
    /**
     * zones_to_geo_zones has a column of this name too; the table map each constant is bound to
     * tells them apart.
     */
    public static final ColumnMap ZONE_COUNTRY_ID = new ColumnMap("zone_country_id", TABLE);
    public static final ColumnMap ZONE_ID = new ColumnMap("zone_id", TABLE);
    public static final ColumnMap ZONE_INVISIBLE = new ColumnMap("zone_invisible", TABLE);
    public static final ColumnMap ZONE_NAME = new ColumnMap("zone_name", TABLE);
    public static final ColumnMap ZONE_SEARCH = new ColumnMap("zone_search", TABLE);
}
