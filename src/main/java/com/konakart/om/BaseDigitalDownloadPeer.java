/*
 * Names the "digital_download" table and exposes one ColumnMap per column. Each constant is tied
 * to a single private TableMap, which is built before the constants during class initialization.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table digital_download: its name and the columns the code uses.
 */
public class BaseDigitalDownloadPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "digital_download";

    /**
     * This field must precede the column constants, because they read it while the class
     * initializes.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * This table has only three custom columns, custom1 to custom3, unlike the five in the
     * customers table.
     */
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap EXPIRATION_DATE = new ColumnMap("expiration_date", TABLE);
    /**
     * KK_DIGITAL_DOWNLOAD_ID keeps the kk_ prefix from the column string "kk_digital_download_id".
     */
    public static final ColumnMap KK_DIGITAL_DOWNLOAD_ID = new ColumnMap("kk_digital_download_id", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap MAX_DOWNLOADS = new ColumnMap("max_downloads", TABLE);
    public static final ColumnMap PRODUCTS_FILE_PATH = new ColumnMap("products_file_path", TABLE);
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap TIMES_DOWNLOADED = new ColumnMap("times_downloaded", TABLE);
}
