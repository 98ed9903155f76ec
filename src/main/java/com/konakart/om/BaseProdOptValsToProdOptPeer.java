package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table prod_opt_vals_to_prod_opt: its name and the columns the code uses.
 */
public class BaseProdOptValsToProdOptPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "prod_opt_vals_to_prod_opt";

    /**
     * TABLE is declared above the columns because a static initializer may not name a static field
     * declared later; moving it down breaks compilation.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap PRODUCTS_OPTIONS_ID = new ColumnMap("products_options_id", TABLE);
    public static final ColumnMap PRODUCTS_OPTIONS_VALUES_ID = new ColumnMap("products_options_values_id", TABLE);
    public static final ColumnMap PROD_OPT_VALS_TO_PROD_OPT_ID = new ColumnMap("prod_opt_vals_to_prod_opt_id", TABLE);
}
