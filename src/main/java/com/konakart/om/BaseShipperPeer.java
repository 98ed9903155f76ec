/*
 * Holds static Torque metadata for the shipper table: one TableMap created with a null
 * DatabaseMap, and seven ColumnMaps bound to it. There are no methods.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table shipper: its name and the columns the code uses.
 */
public class BaseShipperPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "shipper";

    /**
     * Keep this above the column fields so that each ColumnMap receives a non-null table during
     * static initialisation.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
    public static final ColumnMap SHIPPER_ID = new ColumnMap("shipper_id", TABLE);
    public static final ColumnMap TRACKING_URL = new ColumnMap("tracking_url", TABLE);
}
