/*
 * Provides Torque metadata for the orders table. A private TableMap holds the name, and each
 * public ColumnMap constant names one column and is bound to that map when the class initializes.
 * The columns fall into parallel billing, customer and delivery address sets, card fields, custom
 * and e-numbered fields, payment and shipping codes, points, status and identifiers.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table orders: its name and the columns the code uses.
 */
public class BaseOrdersPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "orders";

    /**
     * Must be initialized before the constants that follow, since each one passes TABLE to its
     * ColumnMap and static fields are set in source order.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap AFFILIATE_ID = new ColumnMap("affiliate_id", TABLE);
    /**
     * Billing address set: thirteen columns with the suffixes address_format_id, city, company,
     * country, email_address, name, postcode, state, street_address, street_address_1, suburb,
     * telephone and telephone_1. The delivery_ set has the same thirteen suffixes, and the
     * customers_ set has them too, plus customers_id and customers_locale.
     */
    public static final ColumnMap BILLING_ADDRESS_FORMAT_ID = new ColumnMap("billing_address_format_id", TABLE);
    public static final ColumnMap BILLING_CITY = new ColumnMap("billing_city", TABLE);
    public static final ColumnMap BILLING_COMPANY = new ColumnMap("billing_company", TABLE);
    public static final ColumnMap BILLING_COUNTRY = new ColumnMap("billing_country", TABLE);
    public static final ColumnMap BILLING_EMAIL_ADDRESS = new ColumnMap("billing_email_address", TABLE);
    public static final ColumnMap BILLING_NAME = new ColumnMap("billing_name", TABLE);
    public static final ColumnMap BILLING_POSTCODE = new ColumnMap("billing_postcode", TABLE);
    public static final ColumnMap BILLING_STATE = new ColumnMap("billing_state", TABLE);
    public static final ColumnMap BILLING_STREET_ADDRESS = new ColumnMap("billing_street_address", TABLE);
    /**
     * street_address_1 and telephone_1 are second columns beside street_address and telephone, not
     * replacements. Each has its own constant in all three address sets.
     */
    public static final ColumnMap BILLING_STREET_ADDRESS_1 = new ColumnMap("billing_street_address_1", TABLE);
    public static final ColumnMap BILLING_SUBURB = new ColumnMap("billing_suburb", TABLE);
    public static final ColumnMap BILLING_TELEPHONE = new ColumnMap("billing_telephone", TABLE);
    public static final ColumnMap BILLING_TELEPHONE_1 = new ColumnMap("billing_telephone_1", TABLE);
    /**
     * Four card columns, cc_expires, cc_number, cc_owner and cc_type, are mapped directly on the
     * orders table.
     */
    public static final ColumnMap CC_EXPIRES = new ColumnMap("cc_expires", TABLE);
    public static final ColumnMap CC_NUMBER = new ColumnMap("cc_number", TABLE);
    public static final ColumnMap CC_OWNER = new ColumnMap("cc_owner", TABLE);
    public static final ColumnMap CC_TYPE = new ColumnMap("cc_type", TABLE);
    /**
     * coupon_ids, like promotion_ids further down, is a single column with a plural name. This
     * metadata says nothing about how its values are laid out.
     */
    public static final ColumnMap COUPON_IDS = new ColumnMap("coupon_ids", TABLE);
    public static final ColumnMap CURRENCY = new ColumnMap("currency", TABLE);
    public static final ColumnMap CURRENCY_VALUE = new ColumnMap("currency_value", TABLE);
    /**
     * custom1 to custom5 are five distinct columns, each constant being the upper-case form of its
     * column string.
     */
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    public static final ColumnMap CUSTOMERS_ADDRESS_FORMAT_ID = new ColumnMap("customers_address_format_id", TABLE);
    public static final ColumnMap CUSTOMERS_CITY = new ColumnMap("customers_city", TABLE);
    public static final ColumnMap CUSTOMERS_COMPANY = new ColumnMap("customers_company", TABLE);
    public static final ColumnMap CUSTOMERS_COUNTRY = new ColumnMap("customers_country", TABLE);
    public static final ColumnMap CUSTOMERS_EMAIL_ADDRESS = new ColumnMap("customers_email_address", TABLE);
    /**
     * customers_id and customers_locale carry the customers_ prefix but have no billing_ or
     * delivery_ counterpart.
     */
    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap CUSTOMERS_LOCALE = new ColumnMap("customers_locale", TABLE);
    public static final ColumnMap CUSTOMERS_NAME = new ColumnMap("customers_name", TABLE);
    public static final ColumnMap CUSTOMERS_POSTCODE = new ColumnMap("customers_postcode", TABLE);
    public static final ColumnMap CUSTOMERS_STATE = new ColumnMap("customers_state", TABLE);
    public static final ColumnMap CUSTOMERS_STREET_ADDRESS = new ColumnMap("customers_street_address", TABLE);
    public static final ColumnMap CUSTOMERS_STREET_ADDRESS_1 = new ColumnMap("customers_street_address_1", TABLE);
    public static final ColumnMap CUSTOMERS_SUBURB = new ColumnMap("customers_suburb", TABLE);
    public static final ColumnMap CUSTOMERS_TELEPHONE = new ColumnMap("customers_telephone", TABLE);
    public static final ColumnMap CUSTOMERS_TELEPHONE_1 = new ColumnMap("customers_telephone_1", TABLE);
    public static final ColumnMap DATE_PURCHASED = new ColumnMap("date_purchased", TABLE);
    /**
     * Delivery address set, matching the billing_ columns suffix for suffix.
     */
    public static final ColumnMap DELIVERY_ADDRESS_FORMAT_ID = new ColumnMap("delivery_address_format_id", TABLE);
    public static final ColumnMap DELIVERY_CITY = new ColumnMap("delivery_city", TABLE);
    public static final ColumnMap DELIVERY_COMPANY = new ColumnMap("delivery_company", TABLE);
    public static final ColumnMap DELIVERY_COUNTRY = new ColumnMap("delivery_country", TABLE);
    public static final ColumnMap DELIVERY_EMAIL_ADDRESS = new ColumnMap("delivery_email_address", TABLE);
    public static final ColumnMap DELIVERY_NAME = new ColumnMap("delivery_name", TABLE);
    public static final ColumnMap DELIVERY_POSTCODE = new ColumnMap("delivery_postcode", TABLE);
    public static final ColumnMap DELIVERY_STATE = new ColumnMap("delivery_state", TABLE);
    public static final ColumnMap DELIVERY_STREET_ADDRESS = new ColumnMap("delivery_street_address", TABLE);
    public static final ColumnMap DELIVERY_STREET_ADDRESS_1 = new ColumnMap("delivery_street_address_1", TABLE);
    public static final ColumnMap DELIVERY_SUBURB = new ColumnMap("delivery_suburb", TABLE);
    public static final ColumnMap DELIVERY_TELEPHONE = new ColumnMap("delivery_telephone", TABLE);
    public static final ColumnMap DELIVERY_TELEPHONE_1 = new ColumnMap("delivery_telephone_1", TABLE);
    /**
     * E1 to E6 map the columns e1 to e6 one-to-one. As elsewhere, the field name is the column
     * string in upper case.
     */
    public static final ColumnMap E1 = new ColumnMap("e1", TABLE);
    public static final ColumnMap E2 = new ColumnMap("e2", TABLE);
    public static final ColumnMap E3 = new ColumnMap("e3", TABLE);
    public static final ColumnMap E4 = new ColumnMap("e4", TABLE);
    public static final ColumnMap E5 = new ColumnMap("e5", TABLE);
    public static final ColumnMap E6 = new ColumnMap("e6", TABLE);
    public static final ColumnMap INVOICE_FILENAME = new ColumnMap("invoice_filename", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap LIFECYCLE_ID = new ColumnMap("lifecycle_id", TABLE);
    public static final ColumnMap ORDERS_DATE_FINISHED = new ColumnMap("orders_date_finished", TABLE);
    /**
     * orders_id and orders_number are distinct columns. order_shipments has columns named order_id
     * and order_number, in the singular.
     */
    public static final ColumnMap ORDERS_ID = new ColumnMap("orders_id", TABLE);
    public static final ColumnMap ORDERS_NUMBER = new ColumnMap("orders_number", TABLE);
    /**
     * The column here is orders_status, while orders_status and orders_status_history name their
     * column orders_status_id.
     */
    public static final ColumnMap ORDERS_STATUS = new ColumnMap("orders_status", TABLE);
    /**
     * order_creator is listed after the orders_ columns. Declaration order does not matter to
     * Java, except that TABLE must come first.
     */
    public static final ColumnMap ORDER_CREATOR = new ColumnMap("order_creator", TABLE);
    public static final ColumnMap PARENT_ID = new ColumnMap("parent_id", TABLE);
    /**
     * Three payment columns: payment_method, payment_module_code and payment_module_subcode.
     * Shipping uses shipping_module_code and shipping_service_code below.
     */
    public static final ColumnMap PAYMENT_METHOD = new ColumnMap("payment_method", TABLE);
    public static final ColumnMap PAYMENT_MODULE_CODE = new ColumnMap("payment_module_code", TABLE);
    public static final ColumnMap PAYMENT_MODULE_SUBCODE = new ColumnMap("payment_module_subcode", TABLE);
    /**
     * Points columns: points_awarded, points_reservation_id and points_used, three separate
     * columns of orders.
     */
    public static final ColumnMap POINTS_AWARDED = new ColumnMap("points_awarded", TABLE);
    public static final ColumnMap POINTS_RESERVATION_ID = new ColumnMap("points_reservation_id", TABLE);
    public static final ColumnMap POINTS_USED = new ColumnMap("points_used", TABLE);
    public static final ColumnMap PROMOTION_IDS = new ColumnMap("promotion_ids", TABLE);
    public static final ColumnMap SHIPPING_MODULE_CODE = new ColumnMap("shipping_module_code", TABLE);
    public static final ColumnMap SHIPPING_SERVICE_CODE = new ColumnMap("shipping_service_code", TABLE);
    /**
     * store_id and store_name are both columns of orders. store_id is also a column in languages,
     * misc_item, misc_item_type and kk_reward_points, each with its own constant.
     */
    public static final ColumnMap STORE_ID = new ColumnMap("store_id", TABLE);
    public static final ColumnMap STORE_NAME = new ColumnMap("store_name", TABLE);
    /**
     * tracking_number is also a column of order_shipments. The two constants differ in the table
     * they are bound to.
     */
    public static final ColumnMap TRACKING_NUMBER = new ColumnMap("tracking_number", TABLE);
}
