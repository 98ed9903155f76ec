# The MariaDB schema of the admin engine: every table that the store-side peers name, plus counter,
# and the seed rows that the managers read. Each table is dropped and created again, so loading this
# file resets the database. Load it with the project's own ExecuteSQL:
#   java -cp "target/classes:target/lib/*" com.norronix.db.ExecuteSQL -i target/classes/norronix_mariadb.sql -p target/classes/norronix.properties
# Flag columns are INT: village reads BOOLEAN and TINYINT(1) as bits, which asInt cannot convert.

DROP TABLE IF EXISTS address_book;
CREATE TABLE address_book (
    address_book_id INT NOT NULL AUTO_INCREMENT,
    addr_store_id VARCHAR(64),
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    customers_id INT,
    entry_city VARCHAR(255),
    entry_company VARCHAR(255),
    entry_country_id INT,
    entry_email_address VARCHAR(255),
    entry_firstname VARCHAR(255),
    entry_gender VARCHAR(32),
    entry_lastname VARCHAR(255),
    entry_postcode VARCHAR(32),
    entry_state VARCHAR(255),
    entry_street_address VARCHAR(255),
    entry_street_address_1 VARCHAR(255),
    entry_suburb VARCHAR(255),
    entry_telephone VARCHAR(32),
    entry_telephone_1 VARCHAR(32),
    entry_zone_id INT,
    manufacturers_id INT,
    PRIMARY KEY (address_book_id)
);

DROP TABLE IF EXISTS address_format;
CREATE TABLE address_format (
    address_format_id INT NOT NULL AUTO_INCREMENT,
    address_format TEXT,
    address_summary VARCHAR(255),
    PRIMARY KEY (address_format_id)
);

DROP TABLE IF EXISTS api_call;
CREATE TABLE api_call (
    api_call_id INT NOT NULL AUTO_INCREMENT,
    date_added DATETIME,
    description VARCHAR(255),
    last_modified DATETIME,
    name VARCHAR(255),
    PRIMARY KEY (api_call_id)
);

DROP TABLE IF EXISTS audit;
CREATE TABLE audit (
    audit_id INT NOT NULL AUTO_INCREMENT,
    api_method_name VARCHAR(255),
    audit_action INT,
    customers_id INT,
    date_added DATETIME,
    object_id INT,
    object_to_string MEDIUMTEXT,
    PRIMARY KEY (audit_id)
);

DROP TABLE IF EXISTS categories;
CREATE TABLE categories (
    categories_id INT NOT NULL AUTO_INCREMENT,
    categories_image VARCHAR(255),
    categories_invisible INT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    date_added DATETIME,
    last_modified DATETIME,
    parent_id INT,
    sort_order INT,
    PRIMARY KEY (categories_id)
);

DROP TABLE IF EXISTS categories_description;
CREATE TABLE categories_description (
    categories_id INT,
    categories_name VARCHAR(255),
    description TEXT,
    language_id INT
);

DROP TABLE IF EXISTS config_data;
CREATE TABLE config_data (
    kk_config_id INT NOT NULL AUTO_INCREMENT,
    date_added DATETIME,
    kk_config_key VARCHAR(255),
    kk_config_value TEXT,
    PRIMARY KEY (kk_config_id)
);

DROP TABLE IF EXISTS configuration;
CREATE TABLE configuration (
    configuration_id INT NOT NULL AUTO_INCREMENT,
    configuration_description VARCHAR(255),
    configuration_group_id INT,
    configuration_key VARCHAR(255),
    configuration_title VARCHAR(255),
    configuration_value TEXT,
    date_added DATETIME,
    last_modified DATETIME,
    return_by_api INT,
    set_function VARCHAR(255),
    sort_order INT,
    use_function VARCHAR(255),
    PRIMARY KEY (configuration_id)
);

DROP TABLE IF EXISTS configuration_group;
CREATE TABLE configuration_group (
    configuration_group_id INT NOT NULL AUTO_INCREMENT,
    configuration_group_desc VARCHAR(255),
    configuration_group_title VARCHAR(255),
    sort_order INT,
    visible INT,
    PRIMARY KEY (configuration_group_id)
);

DROP TABLE IF EXISTS countries;
CREATE TABLE countries (
    countries_id INT NOT NULL AUTO_INCREMENT,
    active INT,
    address_format_id INT,
    countries_iso_code_2 VARCHAR(64),
    countries_iso_code_3 VARCHAR(64),
    countries_name VARCHAR(255),
    msgcatkey VARCHAR(255),
    PRIMARY KEY (countries_id)
);

DROP TABLE IF EXISTS coupon;
CREATE TABLE coupon (
    coupon_id INT NOT NULL AUTO_INCREMENT,
    coupon_code VARCHAR(64),
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    date_added DATETIME,
    description VARCHAR(255),
    last_modified DATETIME,
    max_use INT,
    name VARCHAR(255),
    times_used INT,
    PRIMARY KEY (coupon_id)
);

DROP TABLE IF EXISTS currencies;
CREATE TABLE currencies (
    currencies_id INT NOT NULL AUTO_INCREMENT,
    code VARCHAR(64),
    decimal_places VARCHAR(32),
    decimal_point VARCHAR(32),
    last_updated DATETIME,
    symbol_left VARCHAR(255),
    symbol_right VARCHAR(255),
    thousands_point VARCHAR(32),
    title VARCHAR(255),
    value DECIMAL(13,8),
    PRIMARY KEY (currencies_id)
);

DROP TABLE IF EXISTS customers;
CREATE TABLE customers (
    customers_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    customers_default_address_id INT,
    customers_dob DATETIME,
    customers_email_address VARCHAR(255),
    customers_enabled INT,
    customers_fax VARCHAR(32),
    customers_firstname VARCHAR(255),
    customers_gender VARCHAR(32),
    customers_group_id INT,
    customers_lastname VARCHAR(255),
    customers_locale VARCHAR(32),
    customers_newsletter VARCHAR(255),
    customers_password VARCHAR(255),
    customers_telephone VARCHAR(32),
    customers_telephone_1 VARCHAR(32),
    customers_type INT,
    ext_reference_1 VARCHAR(255),
    ext_reference_2 VARCHAR(255),
    invisible INT,
    tax_entity VARCHAR(255),
    tax_exemption VARCHAR(255),
    tax_identifier VARCHAR(255),
    PRIMARY KEY (customers_id)
);

DROP TABLE IF EXISTS customers_basket;
CREATE TABLE customers_basket (
    customers_id INT
);

DROP TABLE IF EXISTS customers_basket_attrs;
CREATE TABLE customers_basket_attrs (
    customers_id INT
);

DROP TABLE IF EXISTS customers_info;
CREATE TABLE customers_info (
    customers_info_date_created DATETIME,
    customers_info_date_last_logon DATETIME,
    customers_info_date_modified DATETIME,
    customers_info_id INT,
    customers_info_number_of_logon INT,
    global_product_notifications INT
);

DROP TABLE IF EXISTS customers_to_role;
CREATE TABLE customers_to_role (
    customers_id INT,
    date_added DATETIME,
    role_id INT,
    store_id VARCHAR(64)
);

DROP TABLE IF EXISTS digital_download;
CREATE TABLE digital_download (
    kk_digital_download_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    customers_id INT,
    date_added DATETIME,
    expiration_date DATETIME,
    last_modified DATETIME,
    max_downloads INT,
    products_file_path VARCHAR(255),
    products_id INT,
    times_downloaded INT,
    PRIMARY KEY (kk_digital_download_id)
);

DROP TABLE IF EXISTS geo_zones;
CREATE TABLE geo_zones (
    geo_zone_id INT NOT NULL AUTO_INCREMENT,
    date_added DATETIME,
    geo_zone_description VARCHAR(255),
    geo_zone_name VARCHAR(255),
    last_modified DATETIME,
    PRIMARY KEY (geo_zone_id)
);

DROP TABLE IF EXISTS ipn_history;
CREATE TABLE ipn_history (
    ipn_history_id INT NOT NULL AUTO_INCREMENT,
    admin_payment_class VARCHAR(255),
    custom1 VARCHAR(128),
    custom1dec DECIMAL(15,4),
    custom2 VARCHAR(128),
    custom2dec DECIMAL(15,4),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    customers_id INT,
    date_added DATETIME,
    gateway_capture_id VARCHAR(255),
    gateway_credit_id VARCHAR(255),
    gateway_full_response TEXT,
    gateway_result VARCHAR(255),
    gateway_transaction_id VARCHAR(255),
    kk_subscription_id INT,
    konakart_result_description VARCHAR(255),
    konakart_result_id INT,
    module_code VARCHAR(64),
    order_id INT,
    transaction_amount DECIMAL(15,4),
    transaction_type VARCHAR(255),
    PRIMARY KEY (ipn_history_id)
);

DROP TABLE IF EXISTS kk_addr_to_product;
CREATE TABLE kk_addr_to_product (
    address_book_id INT,
    products_id INT,
    relation_type INT
);

DROP TABLE IF EXISTS kk_catalog;
CREATE TABLE kk_catalog (
    catalog_id INT NOT NULL AUTO_INCREMENT,
    cat_name VARCHAR(255),
    description VARCHAR(255),
    use_cat_prices INT,
    use_cat_quantities INT,
    PRIMARY KEY (catalog_id)
);

DROP TABLE IF EXISTS kk_catalog_quantity;
CREATE TABLE kk_catalog_quantity (
    products_date_available DATETIME,
    products_quantity INT
);

DROP TABLE IF EXISTS kk_category_to_tag_group;
CREATE TABLE kk_category_to_tag_group (
    categories_id INT,
    sort_order INT,
    tag_group_id INT
);

DROP TABLE IF EXISTS kk_cust_attr;
CREATE TABLE kk_cust_attr (
    kk_cust_attr_id INT NOT NULL AUTO_INCREMENT,
    attr_type INT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    date_added DATETIME,
    facet_number INT,
    msg_cat_key VARCHAR(255),
    name VARCHAR(255),
    set_function VARCHAR(255),
    template VARCHAR(255),
    validation VARCHAR(255),
    PRIMARY KEY (kk_cust_attr_id)
);

DROP TABLE IF EXISTS kk_cust_attr_tmpl;
CREATE TABLE kk_cust_attr_tmpl (
    kk_cust_attr_tmpl_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    date_added DATETIME,
    description VARCHAR(255),
    name VARCHAR(255),
    PRIMARY KEY (kk_cust_attr_tmpl_id)
);

DROP TABLE IF EXISTS kk_cust_pwd_hist;
CREATE TABLE kk_cust_pwd_hist (
    id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    cust_id INT,
    date_created DATETIME,
    password VARCHAR(255),
    PRIMARY KEY (id)
);

DROP TABLE IF EXISTS kk_customer_group;
CREATE TABLE kk_customer_group (
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    customer_group_id INT,
    date_added DATETIME,
    description VARCHAR(255),
    language_id INT,
    last_modified DATETIME,
    name VARCHAR(255),
    price_id INT
);

DROP TABLE IF EXISTS kk_customer_tag;
CREATE TABLE kk_customer_tag (
    kk_customer_tag_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    date_added DATETIME,
    description VARCHAR(255),
    max_ints INT,
    name VARCHAR(255),
    tag_type INT,
    validation VARCHAR(255),
    PRIMARY KEY (kk_customer_tag_id)
);

DROP TABLE IF EXISTS kk_customers_to_tag;
CREATE TABLE kk_customers_to_tag (
    customers_id INT,
    kk_customer_tag_id INT,
    tag_value VARCHAR(255)
);

# Events hold what KKEvent is given (code, subcode, value) and when; the key is returned on insert
DROP TABLE IF EXISTS kk_event;
CREATE TABLE kk_event (
    kk_event_id INT NOT NULL AUTO_INCREMENT,
    code INT,
    subcode INT,
    value VARCHAR(255),
    date_added DATETIME,
    PRIMARY KEY (kk_event_id)
);

DROP TABLE IF EXISTS kk_expression;
CREATE TABLE kk_expression (
    kk_expression_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    description VARCHAR(255),
    name VARCHAR(255),
    num_variables INT,
    PRIMARY KEY (kk_expression_id)
);

DROP TABLE IF EXISTS kk_expression_variable;
CREATE TABLE kk_expression_variable (
    kk_expression_variable_id INT NOT NULL AUTO_INCREMENT,
    group_and_or INT,
    group_order INT,
    kk_customer_tag_id INT,
    kk_expression_id INT,
    operator INT,
    tag_and_or INT,
    tag_order INT,
    tag_type INT,
    tag_value VARCHAR(255),
    PRIMARY KEY (kk_expression_variable_id)
);

DROP TABLE IF EXISTS kk_msg;
CREATE TABLE kk_msg (
    msg_key VARCHAR(255),
    msg_locale VARCHAR(64),
    msg_type INT,
    msg_value TEXT
);

DROP TABLE IF EXISTS kk_order_refunds;
CREATE TABLE kk_order_refunds (
    order_refunds_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom1dec DECIMAL(15,4),
    custom2 VARCHAR(128),
    custom2dec DECIMAL(15,4),
    custom3 VARCHAR(128),
    date_added DATETIME,
    gateway_credit_id VARCHAR(255),
    ipn_history_id INT,
    last_modified DATETIME,
    notify_customer INT,
    orders_id INT,
    orders_number VARCHAR(255),
    refund_amount DECIMAL(15,4),
    refund_note TEXT,
    refund_status INT,
    PRIMARY KEY (order_refunds_id)
);

DROP TABLE IF EXISTS kk_product_prices;
CREATE TABLE kk_product_prices (
    products_price_0 DECIMAL(15,4),
    products_price_1 DECIMAL(15,4),
    products_price_2 DECIMAL(15,4),
    products_price_3 DECIMAL(15,4)
);

DROP TABLE IF EXISTS kk_promotion_to_expression;
CREATE TABLE kk_promotion_to_expression (
    kk_expression_id INT,
    promotion_id INT
);

DROP TABLE IF EXISTS kk_reward_points;
CREATE TABLE kk_reward_points (
    kk_reward_points_id INT NOT NULL AUTO_INCREMENT,
    code VARCHAR(64),
    customers_id INT,
    date_added DATETIME,
    description VARCHAR(255),
    expired INT,
    initial_points INT,
    remaining_points INT,
    store_id VARCHAR(64),
    tx_type INT,
    PRIMARY KEY (kk_reward_points_id)
);

DROP TABLE IF EXISTS kk_tag;
CREATE TABLE kk_tag (
    language_id INT,
    name VARCHAR(255),
    sort_order INT,
    tag_id INT
);

DROP TABLE IF EXISTS kk_tag_group;
CREATE TABLE kk_tag_group (
    description VARCHAR(255),
    facet_number INT,
    language_id INT,
    name VARCHAR(255),
    tag_group_id INT
);

DROP TABLE IF EXISTS kk_tag_group_to_tag;
CREATE TABLE kk_tag_group_to_tag (
    tag_group_id INT,
    tag_id INT
);

DROP TABLE IF EXISTS kk_tag_to_product;
CREATE TABLE kk_tag_to_product (
    date_added DATETIME,
    products_id INT,
    tag_id INT
);

DROP TABLE IF EXISTS kk_tier_price;
CREATE TABLE kk_tier_price (
    kk_tier_price_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    date_added DATETIME,
    last_modified DATETIME,
    products_id INT,
    products_quantity INT,
    tier_price DECIMAL(15,4),
    tier_price_1 DECIMAL(15,4),
    tier_price_2 DECIMAL(15,4),
    tier_price_3 DECIMAL(15,4),
    use_percentage_discount INT,
    PRIMARY KEY (kk_tier_price_id)
);

DROP TABLE IF EXISTS kk_wishlist;
CREATE TABLE kk_wishlist (
    kk_wishlist_id INT NOT NULL AUTO_INCREMENT,
    address_id INT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    customers1_firstname VARCHAR(255),
    customers1_lastname VARCHAR(255),
    customers_city VARCHAR(255),
    customers_dob DATETIME,
    customers_firstname VARCHAR(255),
    customers_id INT,
    customers_lastname VARCHAR(255),
    customers_state VARCHAR(255),
    date_added DATETIME,
    description VARCHAR(255),
    event_date DATETIME,
    link_url VARCHAR(255),
    list_type INT,
    name VARCHAR(255),
    public_or_private INT,
    PRIMARY KEY (kk_wishlist_id)
);

DROP TABLE IF EXISTS kk_wishlist_item;
CREATE TABLE kk_wishlist_item (
    kk_wishlist_item_id INT NOT NULL AUTO_INCREMENT,
    comments TEXT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    date_added DATETIME,
    kk_wishlist_id INT,
    priority INT,
    products_id VARCHAR(255),
    quantity_bought INT,
    quantity_desired INT,
    PRIMARY KEY (kk_wishlist_item_id)
);

DROP TABLE IF EXISTS languages;
CREATE TABLE languages (
    languages_id INT NOT NULL AUTO_INCREMENT,
    code VARCHAR(64),
    directory VARCHAR(255),
    display_only INT,
    image VARCHAR(255),
    locale VARCHAR(32),
    name VARCHAR(255),
    sort_order INT,
    store_id VARCHAR(64),
    PRIMARY KEY (languages_id)
);

DROP TABLE IF EXISTS manufacturers;
CREATE TABLE manufacturers (
    manufacturers_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    date_added DATETIME,
    last_modified DATETIME,
    manufacturers_image VARCHAR(255),
    manufacturers_name VARCHAR(255),
    PRIMARY KEY (manufacturers_id)
);

DROP TABLE IF EXISTS manufacturers_info;
CREATE TABLE manufacturers_info (
    date_last_click DATETIME,
    languages_id INT,
    manufacturers_id INT,
    manufacturers_url VARCHAR(255),
    url_clicked INT
);

DROP TABLE IF EXISTS misc_item;
CREATE TABLE misc_item (
    kk_misc_item_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    date_added DATETIME,
    item_value VARCHAR(255),
    kk_misc_item_type_id INT,
    kk_obj_id INT,
    kk_obj_type_id INT,
    store_id VARCHAR(64),
    PRIMARY KEY (kk_misc_item_id)
);

DROP TABLE IF EXISTS misc_item_type;
CREATE TABLE misc_item_type (
    date_added DATETIME,
    description VARCHAR(255),
    kk_misc_item_type_id INT,
    language_id INT,
    name VARCHAR(255),
    store_id VARCHAR(64)
);

DROP TABLE IF EXISTS order_shipments;
CREATE TABLE order_shipments (
    order_shipment_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    date_added DATETIME,
    last_modified DATETIME,
    order_id INT,
    order_number VARCHAR(255),
    shipment_notes TEXT,
    shipper_id INT,
    shipper_name VARCHAR(255),
    tracking_number VARCHAR(255),
    tracking_url VARCHAR(255),
    PRIMARY KEY (order_shipment_id)
);

DROP TABLE IF EXISTS orders;
CREATE TABLE orders (
    orders_id INT NOT NULL AUTO_INCREMENT,
    affiliate_id VARCHAR(255),
    billing_address_format_id INT,
    billing_city VARCHAR(128),
    billing_company VARCHAR(128),
    billing_country VARCHAR(128),
    billing_email_address VARCHAR(128),
    billing_name VARCHAR(128),
    billing_postcode VARCHAR(32),
    billing_state VARCHAR(128),
    billing_street_address VARCHAR(128),
    billing_street_address_1 VARCHAR(128),
    billing_suburb VARCHAR(128),
    billing_telephone VARCHAR(32),
    billing_telephone_1 VARCHAR(32),
    cc_expires VARCHAR(255),
    cc_number VARCHAR(255),
    cc_owner VARCHAR(255),
    cc_type VARCHAR(255),
    coupon_ids VARCHAR(255),
    currency VARCHAR(64),
    currency_value DECIMAL(14,6),
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    customers_address_format_id INT,
    customers_city VARCHAR(128),
    customers_company VARCHAR(128),
    customers_country VARCHAR(128),
    customers_email_address VARCHAR(128),
    customers_id INT,
    customers_locale VARCHAR(32),
    customers_name VARCHAR(128),
    customers_postcode VARCHAR(32),
    customers_state VARCHAR(128),
    customers_street_address VARCHAR(128),
    customers_street_address_1 VARCHAR(128),
    customers_suburb VARCHAR(128),
    customers_telephone VARCHAR(32),
    customers_telephone_1 VARCHAR(32),
    date_purchased DATETIME,
    delivery_address_format_id INT,
    delivery_city VARCHAR(128),
    delivery_company VARCHAR(128),
    delivery_country VARCHAR(128),
    delivery_email_address VARCHAR(128),
    delivery_name VARCHAR(128),
    delivery_postcode VARCHAR(32),
    delivery_state VARCHAR(128),
    delivery_street_address VARCHAR(128),
    delivery_street_address_1 VARCHAR(128),
    delivery_suburb VARCHAR(128),
    delivery_telephone VARCHAR(32),
    delivery_telephone_1 VARCHAR(32),
    e1 VARCHAR(128),
    e2 VARCHAR(128),
    e3 VARCHAR(128),
    e4 VARCHAR(128),
    e5 VARCHAR(128),
    e6 VARCHAR(128),
    invoice_filename VARCHAR(255),
    last_modified DATETIME,
    lifecycle_id INT,
    orders_date_finished DATETIME,
    orders_number VARCHAR(255),
    orders_status INT,
    order_creator VARCHAR(255),
    parent_id INT,
    payment_method VARCHAR(255),
    payment_module_code VARCHAR(64),
    payment_module_subcode VARCHAR(255),
    points_awarded INT,
    points_reservation_id INT,
    points_used INT,
    promotion_ids VARCHAR(255),
    shipping_module_code VARCHAR(64),
    shipping_service_code VARCHAR(64),
    store_id VARCHAR(64),
    store_name VARCHAR(255),
    tracking_number VARCHAR(255),
    PRIMARY KEY (orders_id)
);

DROP TABLE IF EXISTS orders_products;
CREATE TABLE orders_products (
    orders_products_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    discount_percent DECIMAL(15,4),
    final_price DECIMAL(15,4),
    kk_wishlist_id INT,
    kk_wishlist_item_id INT,
    orders_id INT,
    products_id INT,
    products_model VARCHAR(255),
    products_name VARCHAR(255),
    products_price DECIMAL(15,4),
    products_price_0 DECIMAL(15,4),
    products_price_1 DECIMAL(15,4),
    products_price_2 DECIMAL(15,4),
    products_price_3 DECIMAL(15,4),
    products_quantity INT,
    products_sku VARCHAR(255),
    products_state VARCHAR(255),
    products_tax DECIMAL(15,4),
    products_type INT,
    weight DECIMAL(15,4),
    PRIMARY KEY (orders_products_id)
);

DROP TABLE IF EXISTS orders_products_attributes;
CREATE TABLE orders_products_attributes (
    attr_quantity INT,
    attr_type INT,
    customer_price DECIMAL(15,4),
    customer_string VARCHAR(255),
    options_values_price DECIMAL(15,4),
    orders_id INT,
    orders_products_id INT,
    price_prefix VARCHAR(32),
    products_options VARCHAR(255),
    products_options_id INT,
    products_options_values VARCHAR(255),
    products_options_values_id INT
);

DROP TABLE IF EXISTS orders_products_download;
CREATE TABLE orders_products_download (
    orders_id INT
);

DROP TABLE IF EXISTS orders_returns;
CREATE TABLE orders_returns (
    orders_returns_id INT NOT NULL AUTO_INCREMENT,
    date_added DATETIME,
    last_modified DATETIME,
    orders_id INT,
    orders_number VARCHAR(255),
    return_reason TEXT,
    rma_code VARCHAR(64),
    PRIMARY KEY (orders_returns_id)
);

# orders_status_pk keys one row; orders_status_id repeats for each language
DROP TABLE IF EXISTS orders_status;
CREATE TABLE orders_status (
    orders_status_pk INT NOT NULL AUTO_INCREMENT,
    language_id INT,
    notify_customer INT,
    orders_status_id INT,
    orders_status_name VARCHAR(255),
    PRIMARY KEY (orders_status_pk)
);

DROP TABLE IF EXISTS orders_status_history;
CREATE TABLE orders_status_history (
    comments TEXT,
    customer_notified INT,
    date_added DATETIME,
    orders_id INT,
    orders_status_id INT,
    updated_by_id INT
);

DROP TABLE IF EXISTS orders_total;
CREATE TABLE orders_total (
    class VARCHAR(255),
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    orders_id INT,
    sort_order INT,
    text VARCHAR(255),
    title VARCHAR(255),
    value DECIMAL(15,4)
);

DROP TABLE IF EXISTS panel;
CREATE TABLE panel (
    panel_id INT NOT NULL AUTO_INCREMENT,
    code VARCHAR(64),
    date_added DATETIME,
    description VARCHAR(255),
    last_modified DATETIME,
    PRIMARY KEY (panel_id)
);

DROP TABLE IF EXISTS prod_opt_vals_to_prod_opt;
CREATE TABLE prod_opt_vals_to_prod_opt (
    prod_opt_vals_to_prod_opt_id INT NOT NULL AUTO_INCREMENT,
    products_options_id INT,
    products_options_values_id INT,
    PRIMARY KEY (prod_opt_vals_to_prod_opt_id)
);

DROP TABLE IF EXISTS product_to_stores;
CREATE TABLE product_to_stores (
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    price_id INT,
    products_id INT,
    store_id VARCHAR(64)
);

DROP TABLE IF EXISTS products;
CREATE TABLE products (
    products_id INT NOT NULL AUTO_INCREMENT,
    can_order_when_not_in_stock INT,
    custom1 VARCHAR(128),
    custom10 VARCHAR(128),
    custom1dec DECIMAL(15,4),
    custom1int INT,
    custom2 VARCHAR(128),
    custom2dec DECIMAL(15,4),
    custom2int INT,
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    custom6 VARCHAR(128),
    custom7 VARCHAR(128),
    custom8 VARCHAR(128),
    custom9 VARCHAR(128),
    custom_attrs TEXT,
    cust_attr_tmpl_id INT,
    index_attachment INT,
    manufacturers_id INT,
    max_download_days INT,
    max_num_downloads INT,
    number_reviews INT,
    payment_schedule_id INT,
    products_content_type VARCHAR(255),
    products_date_added DATETIME,
    products_date_available DATETIME,
    products_date_expiry DATETIME,
    products_file_path VARCHAR(255),
    products_image VARCHAR(255),
    products_image2 VARCHAR(255),
    products_image3 VARCHAR(255),
    products_image4 VARCHAR(255),
    products_invisible INT,
    products_last_modified DATETIME,
    products_model VARCHAR(255),
    products_ordered INT,
    products_price DECIMAL(15,4),
    products_price_1 DECIMAL(15,4),
    products_price_2 DECIMAL(15,4),
    products_price_3 DECIMAL(15,4),
    products_quantity INT,
    products_sku VARCHAR(255),
    products_status INT,
    products_tax_class_id INT,
    products_type INT,
    products_weight DECIMAL(15,4),
    product_depth INT,
    product_image_dir VARCHAR(255),
    product_length INT,
    product_uuid VARCHAR(255),
    product_width INT,
    rating DECIMAL(15,4),
    source_last_modified DATETIME,
    stock_reorder_level INT,
    PRIMARY KEY (products_id)
);

DROP TABLE IF EXISTS products_description;
CREATE TABLE products_description (
    customd1 VARCHAR(128),
    customd2 VARCHAR(128),
    customd3 VARCHAR(128),
    customd4 VARCHAR(128),
    customd5 VARCHAR(128),
    customd6 VARCHAR(128),
    language_id INT,
    products_comparison TEXT,
    products_description TEXT,
    products_id INT,
    products_name VARCHAR(255),
    products_url VARCHAR(255),
    products_viewed INT
);

DROP TABLE IF EXISTS products_notifications;
CREATE TABLE products_notifications (
    customers_id INT,
    date_added DATETIME,
    products_id INT
);

DROP TABLE IF EXISTS products_options;
CREATE TABLE products_options (
    language_id INT,
    products_options_id INT,
    products_options_name VARCHAR(255)
);

DROP TABLE IF EXISTS products_options_values;
CREATE TABLE products_options_values (
    language_id INT,
    products_options_values_id INT,
    products_options_values_name VARCHAR(255)
);

DROP TABLE IF EXISTS products_to_categories;
CREATE TABLE products_to_categories (
    categories_id INT,
    products_id INT
);

DROP TABLE IF EXISTS products_to_products;
CREATE TABLE products_to_products (
    products_to_products_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    id_from INT,
    id_to INT,
    products_options VARCHAR(255),
    products_quantity INT,
    relation_type INT,
    store_id VARCHAR(64),
    PRIMARY KEY (products_to_products_id)
);

DROP TABLE IF EXISTS promotion;
CREATE TABLE promotion (
    promotion_id INT NOT NULL AUTO_INCREMENT,
    active INT,
    category_rule INT,
    cumulative INT,
    custom1 VARCHAR(128),
    custom10 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    custom6 VARCHAR(128),
    custom7 VARCHAR(128),
    custom8 VARCHAR(128),
    custom9 VARCHAR(128),
    customer_group_rule INT,
    customer_rule INT,
    date_added DATETIME,
    description TEXT,
    end_date DATETIME,
    last_modified DATETIME,
    manufacturer_rule INT,
    max_use INT,
    name VARCHAR(255),
    order_total_code VARCHAR(64),
    product_rule INT,
    requires_coupon INT,
    start_date DATETIME,
    PRIMARY KEY (promotion_id)
);

DROP TABLE IF EXISTS promotion_to_category;
CREATE TABLE promotion_to_category (
    categories_id INT,
    promotion_id INT
);

DROP TABLE IF EXISTS promotion_to_coupon;
CREATE TABLE promotion_to_coupon (
    coupon_id INT,
    promotion_id INT
);

DROP TABLE IF EXISTS promotion_to_cust_group;
CREATE TABLE promotion_to_cust_group (
    customers_group_id INT,
    promotion_id INT
);

DROP TABLE IF EXISTS promotion_to_customer;
CREATE TABLE promotion_to_customer (
    customers_id INT,
    max_use INT,
    promotion_id INT,
    times_used INT
);

DROP TABLE IF EXISTS promotion_to_customer_use;
CREATE TABLE promotion_to_customer_use (
    customers_id INT,
    promotion_id INT
);

DROP TABLE IF EXISTS promotion_to_manufacturer;
CREATE TABLE promotion_to_manufacturer (
    manufacturers_id INT,
    promotion_id INT
);

DROP TABLE IF EXISTS promotion_to_product;
CREATE TABLE promotion_to_product (
    products_id INT,
    products_options_id INT,
    products_options_values_id INT,
    promotion_id INT,
    relation_type INT
);

DROP TABLE IF EXISTS returns_to_ord_prods;
CREATE TABLE returns_to_ord_prods (
    date_added DATETIME,
    orders_products_id INT,
    orders_returns_id INT,
    quantity INT
);

DROP TABLE IF EXISTS reviews;
CREATE TABLE reviews (
    reviews_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    customers_id INT,
    customers_name VARCHAR(255),
    date_added DATETIME,
    last_modified DATETIME,
    products_id INT,
    reviews_rating INT,
    reviews_read INT,
    state INT,
    PRIMARY KEY (reviews_id)
);

DROP TABLE IF EXISTS reviews_description;
CREATE TABLE reviews_description (
    languages_id INT,
    reviews_id INT,
    reviews_text TEXT
);

DROP TABLE IF EXISTS role;
CREATE TABLE role (
    role_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    date_added DATETIME,
    description VARCHAR(255),
    last_modified DATETIME,
    name VARCHAR(255),
    super_user INT,
    PRIMARY KEY (role_id)
);

DROP TABLE IF EXISTS role_to_api_call;
CREATE TABLE role_to_api_call (
    api_call_id INT,
    date_added DATETIME,
    role_id INT
);

DROP TABLE IF EXISTS role_to_panel;
CREATE TABLE role_to_panel (
    can_delete INT,
    can_edit INT,
    can_insert INT,
    custom1 INT,
    custom1_desc VARCHAR(128),
    custom2 INT,
    custom2_desc VARCHAR(128),
    custom3 INT,
    custom3_desc VARCHAR(128),
    custom4 INT,
    custom4_desc VARCHAR(128),
    custom5 INT,
    custom5_desc VARCHAR(128),
    date_added DATETIME,
    last_modified DATETIME,
    panel_id INT,
    role_id INT
);

DROP TABLE IF EXISTS sessions;
CREATE TABLE sessions (
    customer_id INT,
    expiry INT,
    sesskey VARCHAR(255),
    value TEXT
);

DROP TABLE IF EXISTS shipments_to_order_prods;
CREATE TABLE shipments_to_order_prods (
    date_added DATETIME,
    order_product_id INT,
    quantity INT
);

DROP TABLE IF EXISTS shipper;
CREATE TABLE shipper (
    shipper_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    date_added DATETIME,
    name VARCHAR(255),
    tracking_url VARCHAR(255),
    PRIMARY KEY (shipper_id)
);

DROP TABLE IF EXISTS specials;
CREATE TABLE specials (
    specials_id INT NOT NULL AUTO_INCREMENT,
    date_status_change DATETIME,
    expires_date DATETIME,
    products_id INT,
    specials_date_added DATETIME,
    specials_last_modified DATETIME,
    specials_new_products_price DECIMAL(15,4),
    starts_date DATETIME,
    status INT,
    PRIMARY KEY (specials_id)
);

DROP TABLE IF EXISTS store;
CREATE TABLE store (
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    custom4 VARCHAR(128),
    custom5 VARCHAR(128),
    date_added DATETIME,
    last_updated DATETIME,
    store_admin_email VARCHAR(255),
    store_css_filename VARCHAR(255),
    store_deleted INT,
    store_desc VARCHAR(255),
    store_enabled INT,
    store_home VARCHAR(255),
    store_id VARCHAR(64),
    store_logo_filename VARCHAR(255),
    store_max_products INT,
    store_name VARCHAR(255),
    store_template INT,
    store_under_maint INT,
    store_url VARCHAR(255)
);

DROP TABLE IF EXISTS tax_class;
CREATE TABLE tax_class (
    tax_class_id INT NOT NULL AUTO_INCREMENT,
    date_added DATETIME,
    last_modified DATETIME,
    tax_class_description VARCHAR(255),
    tax_class_title VARCHAR(255),
    tax_code VARCHAR(64),
    PRIMARY KEY (tax_class_id)
);

DROP TABLE IF EXISTS tax_rates;
CREATE TABLE tax_rates (
    tax_rates_id INT NOT NULL AUTO_INCREMENT,
    date_added DATETIME,
    last_modified DATETIME,
    tax_class_id INT,
    tax_description VARCHAR(255),
    tax_priority INT,
    tax_rate DECIMAL(7,4),
    tax_zone_id INT,
    PRIMARY KEY (tax_rates_id)
);

DROP TABLE IF EXISTS whos_online;
CREATE TABLE whos_online (
    customer_id INT
);

DROP TABLE IF EXISTS zones;
CREATE TABLE zones (
    zone_id INT NOT NULL AUTO_INCREMENT,
    custom1 VARCHAR(128),
    custom2 VARCHAR(128),
    custom3 VARCHAR(128),
    zone_code VARCHAR(64),
    zone_country_id INT,
    zone_invisible INT,
    zone_name VARCHAR(255),
    zone_search VARCHAR(255),
    PRIMARY KEY (zone_id)
);

DROP TABLE IF EXISTS zones_to_geo_zones;
CREATE TABLE zones_to_geo_zones (
    association_id INT NOT NULL AUTO_INCREMENT,
    date_added DATETIME,
    geo_zone_id INT,
    last_modified DATETIME,
    store_id VARCHAR(64),
    zone_country_id INT,
    zone_id INT,
    PRIMARY KEY (association_id)
);

# Only ever emptied (delete from counter); no peer names it
DROP TABLE IF EXISTS counter;
CREATE TABLE counter (
    startdate CHAR(8),
    counter INT
);

# ---------------------------------------------------------------------------------------------
# Seed rows that the managers read
# ---------------------------------------------------------------------------------------------

INSERT INTO languages (languages_id, name, code, locale, image, directory, sort_order, display_only, store_id)
    VALUES (1, 'English', 'en', 'en_GB', 'icon.gif', 'english', 1, 0, 'store1');

INSERT INTO currencies (currencies_id, title, code, symbol_left, symbol_right, decimal_point, thousands_point, decimal_places, value, last_updated)
    VALUES (1, 'US Dollar', 'USD', '$', '', '.', ',', '2', 1.0, NOW());

INSERT INTO orders_status (orders_status_id, language_id, orders_status_name, notify_customer) VALUES (1, 1, 'Pending', 1);
INSERT INTO orders_status (orders_status_id, language_id, orders_status_name, notify_customer) VALUES (2, 1, 'Processing', 1);
INSERT INTO orders_status (orders_status_id, language_id, orders_status_name, notify_customer) VALUES (3, 1, 'Delivered', 1);

-- The admin user: admin@norronix.com with the password Admin123! (hashed with the store-side Security class)
INSERT INTO customers (customers_id, customers_firstname, customers_lastname, customers_email_address, customers_password, customers_type, customers_enabled, customers_group_id, invisible)
    VALUES (1, 'Admin', 'User', 'admin@norronix.com', 'ffdd0e51d5bfb3388049dcb3f8785ed6b57b1cdc7f17929ffbeddeb1f3b219c5:5b5bab0f1a7f22d9', 1, 1, 1, 0);
INSERT INTO customers_info (customers_info_id, customers_info_number_of_logon, customers_info_date_created, global_product_notifications)
    VALUES (1, 0, NOW(), 0);

INSERT INTO kk_customer_group (customer_group_id, language_id, name, description, price_id, date_added)
    VALUES (1, 1, 'Default', 'Default customer group', 0, NOW());

INSERT INTO configuration_group (configuration_group_id, configuration_group_title, configuration_group_desc, sort_order, visible)
    VALUES (1, 'My Store', 'General information about the store', 1, 1);
INSERT INTO configuration_group (configuration_group_id, configuration_group_title, configuration_group_desc, sort_order, visible)
    VALUES (6, 'Module Options', 'Hidden from configuration', 6, 0);

INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Default Language', 'DEFAULT_LANGUAGE', 'en', 'Default Language', 6, 1, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Default Currency', 'DEFAULT_CURRENCY', 'USD', 'Default Currency', 6, 2, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Store Name', 'STORE_NAME', 'Norronix Store', 'Store Name', 1, 3, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Store Owner', 'STORE_OWNER', 'Store Owner', 'Store Owner', 1, 4, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Store Owner E-Mail Address', 'STORE_OWNER_EMAIL_ADDRESS', 'owner@localhost', 'Store Owner E-Mail Address', 1, 5, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('E-Mail From', 'EMAIL_FROM', 'owner@localhost', 'E-Mail From', 1, 6, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('E-Mail Reply To', 'EMAIL_REPLY_TO', 'owner@localhost', 'E-Mail Reply To', 1, 7, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('SMTP Server', 'SMTP_SERVER', 'localhost', 'SMTP Server', 1, 8, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('SMTP Authentication', 'SMTP_SECURE', 'false', 'SMTP Authentication', 1, 9, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Debug Email Sessions', 'DEBUG_EMAIL_SESSIONS', 'false', 'Debug Email Sessions', 1, 10, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Template Base Directory', 'TEMPLATE_BASE_DIRECTORY', 'target/classes/templates', 'Template Base Directory', 1, 11, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Image Base URL', 'IMG_BASE_URL', 'http://localhost/images/', 'Image Base URL', 1, 12, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('PDF Base Directory', 'PDF_BASE_DIRECTORY', 'pdf', 'PDF Base Directory', 1, 13, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Export Orders Base Directory', 'EXPORT_ORDERS_BASE_DIRECTORY', 'orders', 'Export Orders Base Directory', 1, 14, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Log File Directory', 'KONAKART_LOG_FILE_DIRECTORY', 'logs', 'Log File Directory', 1, 15, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Add Wildcard Before Search Text', 'ADMIN_APP_ADD_WILDCARD_BEFORE', 'true', 'Add Wildcard Before Search Text', 1, 16, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Add Wildcard After Search Text', 'ADMIN_APP_ADD_WILDCARD_AFTER', 'true', 'Add Wildcard After Search Text', 1, 17, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Admin Currency Decimal Places', 'ADMIN_CURRENCY_DECIMAL_PLACES', '2', 'Admin Currency Decimal Places', 1, 18, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Tax Quantity Rule', 'TAX_QUANTITY_RULE', '1', 'Tax Quantity Rule', 1, 19, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Display Prices with Tax', 'DISPLAY_PRICE_WITH_TAX', 'false', 'Display Prices with Tax', 1, 20, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Password Minimum Length', 'ENTRY_PASSWORD_MIN_LENGTH', '8', 'Password Minimum Length', 1, 21, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('API Call Security', 'API_CALL_SECURITY', 'false', 'API Call Security', 1, 22, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Audit Reads', 'READ_AUDIT', '0', 'Audit Reads', 1, 23, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Audit Inserts', 'INSERT_AUDIT', '0', 'Audit Inserts', 1, 24, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Audit Edits', 'EDIT_AUDIT', '0', 'Audit Edits', 1, 25, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Audit Deletes', 'DELETE_AUDIT', '0', 'Audit Deletes', 1, 26, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Use the Database for Messages', 'USE_DB_FOR_MESSAGES', 'false', 'Use the Database for Messages', 1, 27, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Multi-Vendor Mode', 'MULTI_VENDOR_MODE', 'false', 'Multi-Vendor Mode', 1, 28, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Store Credit Card Details', 'STORE_CC_DETAILS', 'false', 'Store Credit Card Details', 1, 29, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Create Product Review Events', 'CREATE_PRODUCT_REVIEW_EVENTS', 'false', 'Create Product Review Events', 1, 30, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('LDAP Module Status', 'MODULE_OTHER_LDAP_STATUS', 'false', 'LDAP Module Status', 1, 31, 0, NOW());

-- Orders: the class told of each status change, an AdminOrderIntegrationMgrInterface (empty: none)
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Order Integration Class', 'ADMIN_ORDER_INTEGRATION_CLASS', '', 'Order Integration Class', 1, 32, 0, NOW());
-- Solr search (group 24); SOLR_URL names the core of the Solr server stub on its default port
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Use Solr Search', 'USE_SOLR_SEARCH', 'false', 'Use Solr Search', 24, 1, 0, NOW());
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Solr URL', 'SOLR_URL', 'http://localhost:8983/solr/norronix', 'Solr URL', 24, 2, 0, NOW());
-- JavaMail settings for SMTP_SERVER (the port of the standalone GreenMail), on the class path
INSERT INTO configuration (configuration_title, configuration_key, configuration_value, configuration_description, configuration_group_id, sort_order, return_by_api, date_added)
    VALUES ('Mail Properties File', 'KONAKART_MAIL_PROPERTIES_FILE', 'norronix_mail.properties', 'Mail Properties File', 1, 33, 0, NOW());
