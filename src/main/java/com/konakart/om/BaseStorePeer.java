/*
 * Names the store table and the columns other code uses, each as a Torque column map bound to one
 * shared table map, so code can name a column by constant instead of by literal text. The table
 * map has no database map behind it; every column map takes its table from it.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table store: its name and the columns the code uses.
 */
public class BaseStorePeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "store";

    /**
     * Must stay above the column maps: static fields start in text order, so a column map declared
     * before it would get a null table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap LAST_UPDATED = new ColumnMap("last_updated", TABLE);
    public static final ColumnMap STORE_ADMIN_EMAIL = new ColumnMap("store_admin_email", TABLE);
    public static final ColumnMap STORE_CSS_FILENAME = new ColumnMap("store_css_filename", TABLE);
    public static final ColumnMap STORE_DELETED = new ColumnMap("store_deleted", TABLE);
    public static final ColumnMap STORE_DESC = new ColumnMap("store_desc", TABLE);
    public static final ColumnMap STORE_ENABLED = new ColumnMap("store_enabled", TABLE);
    public static final ColumnMap STORE_HOME = new ColumnMap("store_home", TABLE);
    /**
     * A column of the same name is declared in zones_to_geo_zones; each constant is bound to its
     * own table map, which is what keeps the two apart.
     */
    public static final ColumnMap STORE_ID = new ColumnMap("store_id", TABLE);
    public static final ColumnMap STORE_LOGO_FILENAME = new ColumnMap("store_logo_filename", TABLE);
    public static final ColumnMap STORE_MAX_PRODUCTS = new ColumnMap("store_max_products", TABLE);
    public static final ColumnMap STORE_NAME = new ColumnMap("store_name", TABLE);
    public static final ColumnMap STORE_TEMPLATE = new ColumnMap("store_template", TABLE);
    public static final ColumnMap STORE_UNDER_MAINT = new ColumnMap("store_under_maint", TABLE);
    public static final ColumnMap STORE_URL = new ColumnMap("store_url", TABLE);
}
