package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_cust_pwd_hist: its name and the columns the code uses.
 */
public class BaseKkCustPwdHistPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_cust_pwd_hist";

    /**
     * Declared first so that the columns below can take TABLE as their table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    /**
     * This table names its customer column cust_id, not customers_id.
     */
    public static final ColumnMap CUST_ID = new ColumnMap("cust_id", TABLE);
    public static final ColumnMap DATE_CREATED = new ColumnMap("date_created", TABLE);
    public static final ColumnMap ID = new ColumnMap("id", TABLE);
    public static final ColumnMap PASSWORD = new ColumnMap("password", TABLE);
}
