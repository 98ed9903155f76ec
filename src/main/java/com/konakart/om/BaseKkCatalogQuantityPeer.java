package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_catalog_quantity: its name and the columns the code uses.
 */
public class BaseKkCatalogQuantityPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_catalog_quantity";

    /**
     * Must precede the two ColumnMaps, which take it as their table when the class initializes.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap PRODUCTS_DATE_AVAILABLE = new ColumnMap("products_date_available", TABLE);
    public static final ColumnMap PRODUCTS_QUANTITY = new ColumnMap("products_quantity", TABLE);
}
