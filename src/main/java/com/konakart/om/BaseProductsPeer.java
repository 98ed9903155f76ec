/*
 * Gives Torque metadata for the products table as static constants only, with no methods. A single
 * TableMap, built with a null DatabaseMap, is passed to each of the fifty-five ColumnMap fields,
 * so they all report the same owning table. Other peers define columns with the same names, such
 * as products_id, and each binds them to its own table map. Adding a column means adding one more
 * ColumnMap line that uses TABLE.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table products: its name and the columns the code uses.
 */
public class BaseProductsPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "products";

    /**
     * Declare this before any ColumnMap field. Java runs static initialisers in textual order, so
     * a column built before TABLE is assigned would receive null as its table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * Fields are sorted by constant name in ASCII order. That is why CUSTOM10 comes after CUSTOM1
     * and before CUSTOM1DEC: the prefix sorts first, and '0' sorts before 'D'.
     */
    public static final ColumnMap CAN_ORDER_WHEN_NOT_IN_STOCK = new ColumnMap("can_order_when_not_in_stock", TABLE);
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM10 = new ColumnMap("custom10", TABLE);
    public static final ColumnMap CUSTOM1DEC = new ColumnMap("custom1dec", TABLE);
    public static final ColumnMap CUSTOM1INT = new ColumnMap("custom1int", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM2DEC = new ColumnMap("custom2dec", TABLE);
    public static final ColumnMap CUSTOM2INT = new ColumnMap("custom2int", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    public static final ColumnMap CUSTOM6 = new ColumnMap("custom6", TABLE);
    public static final ColumnMap CUSTOM7 = new ColumnMap("custom7", TABLE);
    public static final ColumnMap CUSTOM8 = new ColumnMap("custom8", TABLE);
    public static final ColumnMap CUSTOM9 = new ColumnMap("custom9", TABLE);
    /**
     * CUSTOM_ATTRS follows CUSTOM9 because '9' sorts before '_'. CUST_ATTR_TMPL_ID comes next
     * because 'O' in CUSTOM sorts before the '_' in CUST_.
     */
    public static final ColumnMap CUSTOM_ATTRS = new ColumnMap("custom_attrs", TABLE);
    public static final ColumnMap CUST_ATTR_TMPL_ID = new ColumnMap("cust_attr_tmpl_id", TABLE);
    public static final ColumnMap INDEX_ATTACHMENT = new ColumnMap("index_attachment", TABLE);
    public static final ColumnMap MANUFACTURERS_ID = new ColumnMap("manufacturers_id", TABLE);
    public static final ColumnMap MAX_DOWNLOAD_DAYS = new ColumnMap("max_download_days", TABLE);
    public static final ColumnMap MAX_NUM_DOWNLOADS = new ColumnMap("max_num_downloads", TABLE);
    public static final ColumnMap NUMBER_REVIEWS = new ColumnMap("number_reviews", TABLE);
    public static final ColumnMap PAYMENT_SCHEDULE_ID = new ColumnMap("payment_schedule_id", TABLE);
    public static final ColumnMap PRODUCTS_CONTENT_TYPE = new ColumnMap("products_content_type", TABLE);
    public static final ColumnMap PRODUCTS_DATE_ADDED = new ColumnMap("products_date_added", TABLE);
    public static final ColumnMap PRODUCTS_DATE_AVAILABLE = new ColumnMap("products_date_available", TABLE);
    public static final ColumnMap PRODUCTS_DATE_EXPIRY = new ColumnMap("products_date_expiry", TABLE);
    public static final ColumnMap PRODUCTS_FILE_PATH = new ColumnMap("products_file_path", TABLE);
    /**
     * The column name products_id is also used in the description, specials, reviews,
     * product_to_stores and promotion_to_product peers. Each of those ColumnMaps has its own
     * table, so a matching name does not make them the same column.
     */
    public static final ColumnMap PRODUCTS_ID = new ColumnMap("products_id", TABLE);
    public static final ColumnMap PRODUCTS_IMAGE = new ColumnMap("products_image", TABLE);
    public static final ColumnMap PRODUCTS_IMAGE2 = new ColumnMap("products_image2", TABLE);
    public static final ColumnMap PRODUCTS_IMAGE3 = new ColumnMap("products_image3", TABLE);
    public static final ColumnMap PRODUCTS_IMAGE4 = new ColumnMap("products_image4", TABLE);
    public static final ColumnMap PRODUCTS_INVISIBLE = new ColumnMap("products_invisible", TABLE);
    public static final ColumnMap PRODUCTS_LAST_MODIFIED = new ColumnMap("products_last_modified", TABLE);
    public static final ColumnMap PRODUCTS_MODEL = new ColumnMap("products_model", TABLE);
    public static final ColumnMap PRODUCTS_ORDERED = new ColumnMap("products_ordered", TABLE);
    public static final ColumnMap PRODUCTS_PRICE = new ColumnMap("products_price", TABLE);
    public static final ColumnMap PRODUCTS_PRICE_1 = new ColumnMap("products_price_1", TABLE);
    public static final ColumnMap PRODUCTS_PRICE_2 = new ColumnMap("products_price_2", TABLE);
    public static final ColumnMap PRODUCTS_PRICE_3 = new ColumnMap("products_price_3", TABLE);
    public static final ColumnMap PRODUCTS_QUANTITY = new ColumnMap("products_quantity", TABLE);
    public static final ColumnMap PRODUCTS_SKU = new ColumnMap("products_sku", TABLE);
    public static final ColumnMap PRODUCTS_STATUS = new ColumnMap("products_status", TABLE);
    public static final ColumnMap PRODUCTS_TAX_CLASS_ID = new ColumnMap("products_tax_class_id", TABLE);
    public static final ColumnMap PRODUCTS_TYPE = new ColumnMap("products_type", TABLE);
    public static final ColumnMap PRODUCTS_WEIGHT = new ColumnMap("products_weight", TABLE);
    /**
     * Every PRODUCT_ field comes after all the PRODUCTS_ fields, because 'S' sorts before '_'. The
     * column strings keep the same singular or plural spelling as the constant names.
     */
    public static final ColumnMap PRODUCT_DEPTH = new ColumnMap("product_depth", TABLE);
    public static final ColumnMap PRODUCT_IMAGE_DIR = new ColumnMap("product_image_dir", TABLE);
    public static final ColumnMap PRODUCT_LENGTH = new ColumnMap("product_length", TABLE);
    public static final ColumnMap PRODUCT_UUID = new ColumnMap("product_uuid", TABLE);
    public static final ColumnMap PRODUCT_WIDTH = new ColumnMap("product_width", TABLE);
    public static final ColumnMap RATING = new ColumnMap("rating", TABLE);
    public static final ColumnMap SOURCE_LAST_MODIFIED = new ColumnMap("source_last_modified", TABLE);
    public static final ColumnMap STOCK_REORDER_LEVEL = new ColumnMap("stock_reorder_level", TABLE);
}
