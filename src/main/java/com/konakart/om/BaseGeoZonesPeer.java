package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table geo_zones: its name and the columns the code uses.
 */
public class BaseGeoZonesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "geo_zones";

    /**
     * Placed first because every ColumnMap below names TABLE in its initializer, and Java rejects
     * that before the declaration.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap GEO_ZONE_DESCRIPTION = new ColumnMap("geo_zone_description", TABLE);
    public static final ColumnMap GEO_ZONE_ID = new ColumnMap("geo_zone_id", TABLE);
    public static final ColumnMap GEO_ZONE_NAME = new ColumnMap("geo_zone_name", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
}
