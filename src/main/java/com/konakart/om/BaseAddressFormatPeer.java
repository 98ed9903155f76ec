package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table address_format: its name and the columns the code uses.
 */
public class BaseAddressFormatPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "address_format";

    /**
     * The table map has no database map; it only gives each column its table name.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * This column has the same name as its table.
     */
    public static final ColumnMap ADDRESS_FORMAT = new ColumnMap("address_format", TABLE);
    public static final ColumnMap ADDRESS_FORMAT_ID = new ColumnMap("address_format_id", TABLE);
    public static final ColumnMap ADDRESS_SUMMARY = new ColumnMap("address_summary", TABLE);
}
