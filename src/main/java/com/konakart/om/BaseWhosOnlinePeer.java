package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table whos_online: its name and the columns the code uses.
 */
public class BaseWhosOnlinePeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "whos_online";

    /**
     * Has no database map. It only ties the single column below to whos_online.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOMER_ID = new ColumnMap("customer_id", TABLE);
}
