package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table returns_to_ord_prods: its name and the columns the code uses.
 */
public class BaseReturnsToOrdProdsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "returns_to_ord_prods";

    /**
     * TABLE stays above the column maps because a static initializer may not name a static field
     * declared after it.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap ORDERS_PRODUCTS_ID = new ColumnMap("orders_products_id", TABLE);
    public static final ColumnMap ORDERS_RETURNS_ID = new ColumnMap("orders_returns_id", TABLE);
    public static final ColumnMap QUANTITY = new ColumnMap("quantity", TABLE);
}
