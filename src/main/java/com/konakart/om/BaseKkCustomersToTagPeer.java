package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_customers_to_tag: its name and the columns the code uses.
 */
public class BaseKkCustomersToTagPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_customers_to_tag";

    /**
     * Declared before the three columns, which take it as the class initializes in source order.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap KK_CUSTOMER_TAG_ID = new ColumnMap("kk_customer_tag_id", TABLE);
    public static final ColumnMap TAG_VALUE = new ColumnMap("tag_value", TABLE);
}
