/*
 * Names the zones_to_geo_zones table and its columns as Torque column maps that share one table
 * map built without a database map.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table zones_to_geo_zones: its name and the columns the code uses.
 */
public class BaseZonesToGeoZonesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "zones_to_geo_zones";

    /**
     * Declared first so that each column map below gets a set table rather than null.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap ASSOCIATION_ID = new ColumnMap("association_id", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap GEO_ZONE_ID = new ColumnMap("geo_zone_id", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    /**
     * Same column name as in the store table; only the bound table map tells the two apart.
     */
    public static final ColumnMap STORE_ID = new ColumnMap("store_id", TABLE);
    public static final ColumnMap ZONE_COUNTRY_ID = new ColumnMap("zone_country_id", TABLE);
    public static final ColumnMap ZONE_ID = new ColumnMap("zone_id", TABLE);
}
