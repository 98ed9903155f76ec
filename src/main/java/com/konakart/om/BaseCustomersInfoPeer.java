/*
 * Names the "customers_info" table and exposes one ColumnMap per column. All of them are bound to
 * one private TableMap created at class initialization.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table customers_info: its name and the columns the code uses.
 */
public class BaseCustomersInfoPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "customers_info";

    /**
     * This field must come before the ColumnMap fields, since they read it while the class
     * initializes.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * Every column here except global_product_notifications carries the customers_info_ prefix,
     * and the constant names copy it exactly.
     */
    public static final ColumnMap CUSTOMERS_INFO_DATE_CREATED = new ColumnMap("customers_info_date_created", TABLE);
    public static final ColumnMap CUSTOMERS_INFO_DATE_LAST_LOGON = new ColumnMap("customers_info_date_last_logon", TABLE);
    public static final ColumnMap CUSTOMERS_INFO_DATE_MODIFIED = new ColumnMap("customers_info_date_modified", TABLE);
    public static final ColumnMap CUSTOMERS_INFO_ID = new ColumnMap("customers_info_id", TABLE);
    public static final ColumnMap CUSTOMERS_INFO_NUMBER_OF_LOGON = new ColumnMap("customers_info_number_of_logon", TABLE);
    public static final ColumnMap GLOBAL_PRODUCT_NOTIFICATIONS = new ColumnMap("global_product_notifications", TABLE);
}
