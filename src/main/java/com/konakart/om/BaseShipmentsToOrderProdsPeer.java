package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table shipments_to_order_prods: its name and the columns the code uses.
 */
public class BaseShipmentsToOrderProdsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "shipments_to_order_prods";

    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    /**
     * The column is "order_product_id", singular, unlike "orders_products_id" in
     * BaseReturnsToOrdProdsPeer.
     */
    public static final ColumnMap ORDER_PRODUCT_ID = new ColumnMap("order_product_id", TABLE);
    public static final ColumnMap QUANTITY = new ColumnMap("quantity", TABLE);
}
