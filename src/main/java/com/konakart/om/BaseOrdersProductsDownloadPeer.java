package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table orders_products_download: its name and the columns the code uses.
 */
public class BaseOrdersProductsDownloadPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "orders_products_download";

    /**
     * Must precede ORDERS_ID, the only column mapped, since static fields initialize in order.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap ORDERS_ID = new ColumnMap("orders_id", TABLE);
}
