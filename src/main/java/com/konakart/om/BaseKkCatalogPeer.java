package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_catalog: its name and the columns the code uses.
 */
public class BaseKkCatalogPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_catalog";

    /**
     * Declared before the columns, because static initializers run top to bottom and may not name
     * a field declared later.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CATALOG_ID = new ColumnMap("catalog_id", TABLE);
    public static final ColumnMap CAT_NAME = new ColumnMap("cat_name", TABLE);
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    public static final ColumnMap USE_CAT_PRICES = new ColumnMap("use_cat_prices", TABLE);
    public static final ColumnMap USE_CAT_QUANTITIES = new ColumnMap("use_cat_quantities", TABLE);
}
