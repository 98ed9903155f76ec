/*
 * Names the tax_rates table and its columns as Torque column maps that share one table map built
 * without a database map.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table tax_rates: its name and the columns the code uses.
 */
public class BaseTaxRatesPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "tax_rates";

    /**
     * Has to be set before the column maps below, which are bound to it as they are built.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    /**
     * Same name as a tax_class column; its table map marks this one as the tax_rates column.
     */
    public static final ColumnMap TAX_CLASS_ID = new ColumnMap("tax_class_id", TABLE);
    public static final ColumnMap TAX_DESCRIPTION = new ColumnMap("tax_description", TABLE);
    public static final ColumnMap TAX_PRIORITY = new ColumnMap("tax_priority", TABLE);
    public static final ColumnMap TAX_RATE = new ColumnMap("tax_rate", TABLE);
    public static final ColumnMap TAX_RATES_ID = new ColumnMap("tax_rates_id", TABLE);
    public static final ColumnMap TAX_ZONE_ID = new ColumnMap("tax_zone_id", TABLE);
}
