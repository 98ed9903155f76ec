package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_addr_to_product: its name and the columns the code uses.
 */
public class BaseKkAddrToProductPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_addr_to_product";

    /**
     * The ColumnMaps below name this field during static initialization, so it has to be declared
     * first.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap ADDRESS_BOOK_ID = new ColumnMap("address_book_id", TABLE);
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap RELATION_TYPE = new ColumnMap("relation_type", TABLE);
}
