/*
 * Gathers public int codes and string keys into one class with no methods, whose only state is its
 * static fields. The int codes form families that callers compare or store: address, review,
 * product status and type, relation, quantity mode, module type, configuration group, audit level
 * and order document. The strings are mostly configuration key names, set-function markers and
 * dotted keys. The Java compiler inlines static final fields with constant initializers into each
 * class that reads them, so a changed value reaches those classes only after they are recompiled.
 * Fields from DEFAULT_UPLOAD_SERVLET_URL onward are not final, so they are read at run time and
 * can be reassigned.
 */
package com.norronix.bl;

/**
 * A class that defines constants for use in Admin services
 *
 */
public class NorroNixConstants
{

    /**
     * Address owner kinds are numbered 0 to 3 with no gaps, so a stored value outside 0 to 3
     * matches none of these four codes.
     */
    public static final int ADDRESS_TYPE_CUSTOMER = 0;
    public static final int ADDRESS_TYPE_PRODUCT = 1;
    public static final int ADDRESS_TYPE_MANUFACTURER = 2;
    public static final int ADDRESS_TYPE_STORE = 3;

    /**
     * Only 0 denotes a visible review. Both 1 and 2 are invisible, and 2 also carries the rejected
     * state. Telling visible from invisible therefore means comparing with REVIEW_VISIBLE, because
     * comparing with REVIEW_INVISIBLE alone catches 1 but not 2.
     */
    public static final int REVIEW_VISIBLE = 0;
    public static final int REVIEW_INVISIBLE = 1;
    public static final int REVIEW_INVISIBLE_REJECTED = 2;

    /**
     * Status uses 1 for active and 0 for inactive, so between these two codes a non-zero status
     * reads as active.
     */
    public static final int PRODUCT_STATUS_ACTIVE = 1;
    public static final int PRODUCT_STATUS_INACTIVE = 0;

    /**
     * Visibility has the opposite polarity to status: 1 means invisible and 0 visible. A product
     * that is both active and shown therefore carries status 1 and visibility 0, and a test copied
     * from status onto visibility would give the inverse answer.
     */
    public static final int PRODUCT_INVISIBLE = 1;
    public static final int PRODUCT_VISIBLE = 0;

    /**
     * The id and the friendly name of the default store are two separate strings that differ in
     * case and spacing, so an equality test between one and the other never succeeds.
     */
    public static final String KONAKART_DEFAULT_STORE_ID = "store1";
    public static final String KONAKART_DEFAULT_STORE_FRIENDLY_NAME = "Store 1";

    /**
     * The tag name is written in camel case, unlike the upper-case configuration keys in this
     * class, and an equality match on it succeeds only for that exact spelling.
     */
    public static final String KONAKART_WS_STOREID_TAGNAME = "storeId";

    // Sections in the property files
    public static final String PROPERTY_FILE_SECTION_KONAKART = "konakart";
    public static final String PROPERTY_FILE_SECTION_TORQUE = "torque";

    /**
     * -1 marks a value that has not been set. It lies below the code families here that start at 0
     * or 1, but it equals SUBTRACT_QUANTITY and DEFAULT_LANGUAGE_ID, so the field that holds it
     * decides which meaning applies.
     */
    public static final int NOT_SET = -1;

    /**
     * The four change-state codes are plain distinct values, not bit flags. Adding them does not
     * combine them: STATUS_UPDATED plus STATUS_INSERTED is 3, which is STATUS_DELETED.
     */
    public static final int STATUS_UNCHANGED = 0;
    public static final int STATUS_UPDATED = 1;
    public static final int STATUS_INSERTED = 2;
    public static final int STATUS_DELETED = 3;

    /**
     * Counts the consecutive module types 1 to 3 (payment, shipping, order total). A loop from 1
     * to MODULE_TYPES_NUM therefore visits those three and reaches neither
     * MODULE_SUB_TYPE_PROMOTION (4) nor MODULE_TYPE_OTHERS (5).
     */
    public static final int MODULE_TYPES_NUM = 3;

    /**
     * Module type codes start at 1 and leave 4 free for MODULE_SUB_TYPE_PROMOTION. The codes 1 to
     * 5 then line up with indexes 1 to 5 of installedModuleKeys.
     */
    public static final int MODULE_TYPE_PAYMENT = 1;
    public static final int MODULE_TYPE_SHIPPING = 2;
    public static final int MODULE_TYPE_ORDER_TOTAL = 3;
    /**
     * Others takes 5 rather than 4, so installedModuleKeys needs six slots for index 5 to exist.
     */
    public static final int MODULE_TYPE_OTHERS = 5;

    /**
     * Numbered 4 to fill the gap between MODULE_TYPE_ORDER_TOTAL (3) and MODULE_TYPE_OTHERS (5).
     * Entry 4 of installedModuleKeys is the text MODULE_SUB_TYPE_PROMOTION, which matches this
     * constant's name.
     */
    public static final int MODULE_SUB_TYPE_PROMOTION = 4;

    /**
     * Product type codes run from 0 to 7 with no gaps. Codes 3 and 4 name bundles, and codes 2 and
     * 4 name free shipping, so code 4 belongs to both groups and a test for either kind has to
     * include it.
     */
    public static final int PHYSICAL_PROD_TYPE = 0;
    public static final int DIGITAL_DOWNLOAD_PROD_TYPE = 1;
    public static final int FREE_SHIPPING_PROD_TYPE = 2;
    public static final int BUNDLE_PROD_TYPE = 3;
    public static final int FREE_SHIPPING_BUNDLE_PROD_TYPE = 4;
    public static final int GIFT_CERTIFICATE_PRODUCT_TYPE = 5;
    /**
     * The bookable and virtual codes continue the sequence after the gift certificate code, so a
     * new product type added after them would take 8.
     */
    public static final int BOOKABLE_PRODUCT_TYPE = 6;
    public static final int VIRTUAL_PRODUCT_TYPE = 7;

    /**
     * Relation codes 1 to 5 are the built-in kinds, and the custom kinds continue at 6 to 10, so
     * all ten positive relation codes are distinct.
     */
    public static final int UP_SELL_RELATION = 1;
    public static final int CROSS_SELL_RELATION = 2;
    public static final int ACCESSORY_RELATION = 3;
    public static final int DEPENDENT_ITEM_RELATION = 4;
    public static final int BUNDLED_PRODUCTS_RELATION = 5;
    /**
     * This is the negative of BUNDLED_PRODUCTS_RELATION. The two share the absolute value 5, so
     * the sign alone separates the no-split relation from the plain bundle relation, and Math.abs
     * of this code returns BUNDLED_PRODUCTS_RELATION.
     */
    public static final int BUNDLED_PRODUCTS_NO_SPLIT_RELATION = -5;
    
    /**
     * Five custom relation slots numbered 6 to 10 follow directly after BUNDLED_PRODUCTS_RELATION
     * (5), so a new built-in relation given code 6 would equal CUSTOM_RELATION_1.
     */
    public static final int CUSTOM_RELATION_1 = 6;
    public static final int CUSTOM_RELATION_2 = 7;
    public static final int CUSTOM_RELATION_3 = 8;
    public static final int CUSTOM_RELATION_4 = 9;
    public static final int CUSTOM_RELATION_5 = 10;
    
    /**
     * Each quantity mode's sign matches the direction its name gives: 1 for add, -1 for subtract,
     * and 0 for replace, which neither raises nor lowers.
     */
    public static final int ADD_QUANTITY = 1;
    public static final int REPLACE_QUANTITY = 0;
    public static final int SUBTRACT_QUANTITY = -1;

    /**
     * The array is indexed by module code: [1] payment, [2] shipping, [3] order total, [4] the
     * promotion sub-type and [5] others. Entries 1 to 3 equal MODULE_PAYMENT_INSTALLED,
     * MODULE_SHIPPING_INSTALLED and MODULE_ORDER_TOTAL_INSTALLED. No module code is 0, so index 0
     * holds an entry that is none of the key names. The length is 6, so any index above 5 throws
     * ArrayIndexOutOfBoundsException. Final fixes only the array reference; any caller can still
     * replace its elements.
     */
    public static final String installedModuleKeys[] = { "no zero", "MODULE_PAYMENT_INSTALLED",
            "MODULE_SHIPPING_INSTALLED", "MODULE_ORDER_TOTAL_INSTALLED",
            "MODULE_SUB_TYPE_PROMOTION", "MODULE_OTHERS_INSTALLED"
    };

    // Configuration groups
    public static final int CONFIG_GROUP_MY_STORE = 1;
    /**
     * Group ids rise from CONFIG_GROUP_MY_STORE (1) to CONFIG_GROUP_USERDEFINED_PANEL (31), one
     * per constant, as plain ints with no enclosing type to check them.
     */
    public static final int CONFIG_GROUP_MIN_VALUES = 2;
    public static final int CONFIG_GROUP_MAX_VALUES = 3;
    public static final int CONFIG_GROUP_IMAGES = 4;
    public static final int CONFIG_GROUP_CUST_DETAILS = 5;
    public static final int CONFIG_GROUP_MODULES = 6;
    public static final int CONFIG_GROUP_SHIP_PACK = 7;
    public static final int CONFIG_GROUP_PROD_LIST = 8;
    public static final int CONFIG_GROUP_STOCK = 9;
    /**
     * The ids jump from CONFIG_GROUP_STOCK (9) to 11. No constant here uses 10, so a group
     * numbered 10 has no name in this class.
     */
    public static final int CONFIG_GROUP_CACHE = 11;
    public static final int CONFIG_GROUP_EMAIL = 12;
    /**
     * CONFIG_GROUP_DOWNLOAD (13) and CONFIG_GROUP_DIGITAL_DOWNLOAD (19) are separate ids, so
     * settings filed under one are not listed under the other.
     */
    public static final int CONFIG_GROUP_DOWNLOAD = 13;
    public static final int CONFIG_GROUP_GZIP = 14;
    public static final int CONFIG_GROUP_SESSIONS = 15;
    public static final int CONFIG_GROUP_PROTOCOL = 16;   
    public static final int CONFIG_GROUP_REPORTS = 17;
    public static final int CONFIG_GROUP_AUDITING = 18;
    public static final int CONFIG_GROUP_DIGITAL_DOWNLOAD = 19;
    public static final int CONFIG_GROUP_LOGGING = 20;
    public static final int CONFIG_GROUP_ADMIN_APP = 21;
    /**
     * CONFIG_GROUP_CUSTOM_PANEL (22) and CONFIG_GROUP_USERDEFINED_PANEL (31) are different groups
     * despite their similar names.
     */
    public static final int CONFIG_GROUP_CUSTOM_PANEL = 22;
    public static final int CONFIG_GROUP_DATA_FEEDS = 23;
    public static final int CONFIG_GROUP_SOLR_SEARCH = 24;
    public static final int CONFIG_GROUP_MULTISTORE = 25;
    public static final int CONFIG_GROUP_REWARD_POINTS = 26;
    public static final int CONFIG_GROUP_PDF = 27;
    public static final int CONFIG_GROUP_TEMPLATE = 28;
    public static final int CONFIG_GROUP_BATCH_JOBS = 29;
    public static final int CONFIG_GROUP_SITEMAP = 30;
    /**
     * This is the highest group id declared, so the next free id after it is 32, while 10 also
     * stays unused.
     */
    public static final int CONFIG_GROUP_USERDEFINED_PANEL = 31;

    /**
     * Both prefixes end in a dot, which fits joining them to a configuration key. For example,
     * CONF_KEY_DESC_PREFIX + CONF_KEY_GZIP_LEVEL gives cfg.desc.GZIP_LEVEL, and the title prefix
     * gives cfg.title.GZIP_LEVEL.
     */
    public static final String CONF_KEY_DESC_PREFIX = "cfg.desc.";
    public static final String CONF_KEY_TITLE_PREFIX = "cfg.title.";

    /**
     * Only the key string is held here; the level itself is whatever value is kept under
     * ADMIN_APP_LOGGING_LEVEL.
     */
    public static final String CONF_KEY_ADMIN_APP_LOGGING_LEVEL = "ADMIN_APP_LOGGING_LEVEL";

    /**
     * KK_BASE_URL
     * <p>The base URL
     */
    public static final String CONF_KEY_KK_BASE_URL = "KK_BASE_URL";
    
    /*
     * GOOGLE SHOPPING API Configuration keys 
     */
    public static final String CONF_KEY_GOOGLE_SHOPPING_ENABLED         = "GOOGLE_DATA_ENABLED";
    /**
     * Most keys in this group share one prefix, but the API key and product link keys do not. The
     * enabled flag above is stored under a DATA key although its constant name says SHOPPING.
     * Matches use the string value, so renaming a constant leaves the stored key unchanged.
     */
    public static final String CONF_KEY_GOOGLE_USERNAME                 = "GOOGLE_DATA_USERNAME";
    public static final String CONF_KEY_GOOGLE_ACCOUNT_ID               = "GOOGLE_DATA_ACCOUNT_ID";
    /**
     * This names the key under which a password is kept; no password value appears in this class.
     */
    public static final String CONF_KEY_GOOGLE_PASSWORD                 = "GOOGLE_DATA_PASSWORD";
    public static final String CONF_KEY_GOOGLE_API_KEY                  = "GOOGLE_API_KEY";
    public static final String CONF_KEY_GOOGLE_DATA_LOCATION            = "GOOGLE_DATA_LOCATION";
    public static final String CONF_KEY_GOOGLE_PRODUCT_LINK             = "GOOGLE_PRODUCT_LINK";
    
    /**
     * Its value equals ENTRY_PASSWORD_MIN_LENGTH, declared further down, so the two constants name
     * the same configuration key.
     */
    public static final String CONF_KEY_ENTRY_PASSWORD_MIN_LENGTH = "ENTRY_PASSWORD_MIN_LENGTH";

    /**
     * These are the same strings as STORE_COUNTRY and STORE_ZONE further down, so either pair
     * names the same keys.
     */
    public static final String CONF_KEY_STORE_COUNTRY = "STORE_COUNTRY";
    public static final String CONF_KEY_STORE_ZONE = "STORE_ZONE";
    /**
     * These are the same strings as SHIPPING_MAX_WEIGHT, SHIPPING_BOX_WEIGHT and
     * SHIPPING_BOX_PADDING in the shipping section. The shortened WT and PAD in the constant names
     * do not change the key text.
     */
    public static final String CONF_KEY_SHIPPING_MAX_WT = "SHIPPING_MAX_WEIGHT";
    public static final String CONF_KEY_SHIPPING_BOX_WT = "SHIPPING_BOX_WEIGHT";
    public static final String CONF_KEY_SHIPPING_BOX_PAD = "SHIPPING_BOX_PADDING";

    /**
     * This is the same string as STOCK_REORDER_LEVEL in the stock section.
     */
    public static final String CONF_KEY_STOCK_REORDER_LVL = "STOCK_REORDER_LEVEL";

    /**
     * These are the same strings as DOWNLOAD_MAX_DAYS and DOWNLOAD_MAX_COUNT in the downloads
     * section. They differ from DD_MAX_DOWNLOAD_DAYS and DD_MAX_DOWNLOADS, which are separate
     * keys.
     */
    public static final String CONF_KEY_DOWN_MAX_DAYS = "DOWNLOAD_MAX_DAYS";
    public static final String CONF_KEY_DOWN_MAX_COUNT = "DOWNLOAD_MAX_COUNT";

    /**
     * This is the same string as GZIP_LEVEL in the GZip section.
     */
    public static final String CONF_KEY_GZIP_LEVEL = "GZIP_LEVEL";
    
    /**
     * REPORTS_DEFN_PATH
     * <p>The path of the directory that contains the reports definition files
     */
    public static final String CONF_KEY_REPORTS_DEFN_PATH = "REPORTS_DEFN_PATH";
    
    /**
     * IMPORT_FILES_PATH
     * <p>The path of the directory that contains the files used for data import
     */
    public static final String CONF_KEY_IMPORT_FILES_PATH = "IMPORT_FILES_PATH";
    
    /**
     * ADMIN_APP_LOGIN_BASE_URL
     * <p>The base URL of the login page
     */
    public static final String CONF_KEY_ADMIN_APP_LOGIN_BASE_URL = "ADMIN_APP_LOGIN_BASE_URL";
    
    /**
     * ADMIN_APP_LOGIN_WINDOW_FEATURES
     * <p>The features of the browser window used for the login page
     */
    public static final String CONF_KEY_ADMIN_APP_LOGIN_WINDOW_FEATURES = "ADMIN_APP_LOGIN_WINDOW_FEATURES";

    
    /**
     * ADMIN_APP_ADD_WILDCARD_BEFORE
     * <p>Whether a wildcard is added to the beginning of search strings.
     */
    public static final String CONF_KEY_ADMIN_APP_ADD_WILDCARD_BEFORE = "ADMIN_APP_ADD_WILDCARD_BEFORE";
    
    /**
     * ADMIN_APP_ADD_WILDCARD_AFTER
     * <p>Whether a wildcard is added to the end of search strings.
     */
    public static final String CONF_KEY_ADMIN_APP_ADD_WILDCARD_AFTER = "ADMIN_APP_ADD_WILDCARD_AFTER";
    
    /**
     * CUST_PANEL_RUN_INITIAL_SEARCH
     * <p>Whether an initial search is run when the customer panel is opened.
     */
    public static final String CONF_KEY_CUST_PANEL_RUN_INITIAL_SEARCH = "CUST_PANEL_RUN_INITIAL_SEARCH";
    
    /**
     * CUST_PANEL_CLEAR_REMOVES_RESULTS
     * <p>Whether the clear button removes the results.
     */
    public static final String CONF_KEY_CUST_PANEL_CLEAR_REMOVES_RESULTS = "CUST_PANEL_CLEAR_REMOVES_RESULTS";
    
    
    /**
     * ADMIN_APP_CUST_CUSTOM_LABEL
     * <p>The label for the custom link on the customer page
     */
    public static final String CONF_KEY_ADMIN_APP_CUST_CUSTOM_LABEL = "ADMIN_APP_CUST_CUSTOM_LABEL";
    
    /**
     * ADMIN_APP_CUST_CUSTOM_URL
     * <p>The URL of the custom link on the customer page
     */
    public static final String CONF_KEY_ADMIN_APP_CUST_CUSTOM_URL = "ADMIN_APP_CUST_CUSTOM_URL";
    
    /**
     * ADMIN_APP_RETURNS_CUSTOM_LABEL
     * <p>The label for the custom link on the returns page
     */
    public static final String CONF_KEY_ADMIN_APP_RETURNS_CUSTOM_LABEL = "ADMIN_APP_RETURNS_CUSTOM_LABEL";
    
    /**
     * ADMIN_APP_RETURNS_CUSTOM_URL
     * <p>The URL of the custom link on the returns page
     */
    public static final String CONF_KEY_ADMIN_APP_RETURNS_CUSTOM_URL = "ADMIN_APP_RETURNS_CUSTOM_URL";
    
    /**
     * ADMIN_APP_DEFAULT_CUST_CHOICE_IDX
     * <p>
     * The index of the default customer choice
     */
    public static final String CONF_KEY_ADMIN_APP_DEFAULT_CUST_CHOICE_IDX = "ADMIN_APP_DEFAULT_CUST_CHOICE_IDX";
        
    /**
     * ADMIN_APP_DEFAULT_CUST_GROUP_IDX
     * <p>
     * The index of the default customer group
     */
    public static final String CONF_KEY_ADMIN_APP_DEFAULT_CUST_GROUP_IDX = "ADMIN_APP_DEFAULT_CUST_GROUP_IDX";
    
    /**
     * MULTISTORE_ADMIN_ROLE_IDX
     * <p>
     * The index of the multi-store admin role
     */
    public static final String CONF_KEY_MULTISTORE_ADMIN_ROLE_IDX = "MULTISTORE_ADMIN_ROLE_IDX";
           
    
    /**
     * MULTISTORE_SUPER_USER_ROLE_IDX
     * <p>
     * The index of the multi-store super user role
     */
    public static final String CONF_KEY_MULTISTORE_SUPER_USER_ROLE_IDX = "MULTISTORE_SUPER_USER_ROLE_IDX";
    
    /**
     * EXPORT_ORDERS_BASE_DIRECTORY
     * <p>
     * The directory to which orders are exported
     */
    public static final String CONF_KEY_EXPORT_ORDERS_BASE_DIRECTORY = "EXPORT_ORDERS_BASE_DIRECTORY";
    
    /**
     * PDF_BASE_DIRECTORY
     * <p>The directory that is used to store the produced PDF files
     */
    public static final String CONF_KEY_PDF_BASE_DIRECTORY = "PDF_BASE_DIRECTORY";
    
    /**
     * PDF_BASE_URL
     * <p>The first part of the URL of the produced PDF files
     */
    public static final String CONF_KEY_PDF_BASE_URL = "PDF_BASE_URL";
    
    /**
     * It stays distinct from CONF_KEY_REPORTS_STATUS_PAGE_URL, whose key text adds _STATUS_PAGE,
     * so the two name different entries.
     */
    public static final String CONF_KEY_REPORTS_URL = "REPORTS_URL";
    
    /**
     * REPORTS_STATUS_PAGE_URL
     * <p>The URL of the reports status page
     */
    public static final String CONF_KEY_REPORTS_STATUS_PAGE_URL = "REPORTS_STATUS_PAGE_URL";
    
    /**
     * REPORTS_EXTENSION
     * <p>The file extension of the reports
     */
    public static final String CONF_KEY_REPORTS_EXTENSION = "REPORTS_EXTENSION";
    
    /**
     * TEMPLATE_BASE_DIRECTORY
     * <p>The directory that contains the templates
     */
    public static final String CONF_KEY_TEMPLATE_BASE_DIRECTORY = "TEMPLATE_BASE_DIRECTORY";
    
    
    /**
     * MULTI_VENDOR_MODE
     * <p>The multi-vendor mode in which the application is running
     */
    public static final String CONF_KEY_MULTI_VENDOR_MODE = "MULTI_VENDOR_MODE";
    
    /**
     * ENABLE_OTHER_GENDER
     * <p>This property can be used to enable the 'Other' option in the list of genders
     */
    public static final String CONF_KEY_ENABLE_OTHER_GENDER = "ENABLE_OTHER_GENDER";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL_HEIGHT
     * <p>The height of the custom panels
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL_HEIGHT = "ADMIN_APP_CUSTOM_PANEL_HEIGHT";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL1_URL
     * <p>The URL of a custom panel page
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL1_URL = "ADMIN_APP_CUSTOM_PANEL1_URL";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL2_URL
     * <p>The URL of a custom panel page
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL2_URL = "ADMIN_APP_CUSTOM_PANEL2_URL";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL3_URL
     * <p>The URL of a custom panel page
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL3_URL = "ADMIN_APP_CUSTOM_PANEL3_URL";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL4_URL
     * <p>The URL of a custom panel page
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL4_URL = "ADMIN_APP_CUSTOM_PANEL4_URL";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL5_URL
     * <p>The URL of a custom panel page
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL5_URL = "ADMIN_APP_CUSTOM_PANEL5_URL";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL6_URL
     * <p>The URL of a custom panel page
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL6_URL = "ADMIN_APP_CUSTOM_PANEL6_URL";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL7_URL
     * <p>The URL of a custom panel page
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL7_URL = "ADMIN_APP_CUSTOM_PANEL7_URL";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL8_URL
     * <p>The URL of a custom panel page
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL8_URL = "ADMIN_APP_CUSTOM_PANEL8_URL";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL9_URL
     * <p>The URL of a custom panel page
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL9_URL = "ADMIN_APP_CUSTOM_PANEL9_URL";
    
    /**
     * ADMIN_APP_CUSTOM_PANEL10_URL
     * <p>The URL of a custom panel page
     */
    public static final String CONF_KEY_ADMIN_APP_CUSTOM_PANEL10_URL = "ADMIN_APP_CUSTOM_PANEL10_URL";
    
    /**
     * ENABLE_GIFT_REGISTRY
     * <p>
     * This property enables Gift Registry functionality
     */
    public static final String CONF_KEY_ENABLE_GIFT_REGISTRY = "ENABLE_GIFT_REGISTRY";
    
    /**
     * ENABLE_REWARD_POINTS
     * <p>
     * This property enables Reward Points functionality
     */
    public static final String CONF_KEY_ENABLE_REWARD_POINTS = "ENABLE_REWARD_POINTS";
    
    /**
     * RICH_TEXT_EDITOR
     * <p>
     * This property specifies which rich text editor should be used in the Admin Application
     */
    public static final String CONF_KEY_RICH_TEXT_EDITOR = "RICH_TEXT_EDITOR";
    
    /**
     * ADMIN_APP_WARN_OF_DUPLICATE_SKUS
     * <p>
     * This property specifies whether the admin should warn users of duplicate SKUs. 
     */
    public static final String CONF_KEY_WARN_DUPLICATE_SKUS = "ADMIN_APP_WARN_OF_DUPLICATE_SKUS";
    
    /**
     * 1ST_DAY_OF_WEEK
     * <p>
     * This property specifies the first day of the week. 
     */
    public static final String CONF_KEY_1ST_DAY_OF_WEEK = "1ST_DAY_OF_WEEK";
    
    /**
     * ADMIN_CURRENCY_DECIMAL_PLACES
     * <p>
     * Specifies how many decimal places should be displayed when displaying currency. 
     */
    public static final String CONF_KEY_ADMIN_CURRENCY_DECIMAL_PLACES = "ADMIN_CURRENCY_DECIMAL_PLACES";
    
    /**
     * ADMIN_APP_PROD_SEL_NUM_PRODS
     * <p>
     * The number of products in the Products Selection item
     */
    public static final String ADMIN_APP_PROD_SEL_NUM_PRODS = "ADMIN_APP_PROD_SEL_NUM_PRODS";
    
    /**
     * ADMIN_APP_ADDR_SEL_NUM_ADDRS
     * <p>
     * The number of addresses in the Addresses Selection item
     */
    public static final String ADMIN_APP_ADDR_SEL_NUM_ADDRS = "ADMIN_APP_ADDR_SEL_NUM_ADDRS";
    
    /**
     * ADMIN_APP_MANU_SEL_NUM_MANUS
     * <p>
     * The number of manufacturers in the Manufacturer Selection item
     */
    public static final String ADMIN_APP_MANU_SEL_NUM_MANUS = "ADMIN_APP_MANU_SEL_NUM_MANUS";
    
    /**
     * ADMIN_APP_PROD_ATTR_SEL_NUM_PROD_ATTRS
     * <p>
     * The number of product attributes in the Product Attribute Selection item
     */
    public static final String ADMIN_APP_PROD_ATTR_SEL_NUM_PROD_ATTRS = "ADMIN_APP_PROD_ATTR_SEL_NUM_PROD_ATTRS";
    
    /**
     * ADMIN_APP_TMPL_SEL_NUM_TMPLS
     * <p>
     * The number of templates in the Template Selection item
     */
    public static final String ADMIN_APP_TMPL_SEL_NUM_TMPLS = "ADMIN_APP_TMPL_SEL_NUM_TMPLS";
    
    /**
     * ADMIN_APP_PROD_OPT_SEL_NUM_PROD_OPTS
     * <p>
     * The number of product options in the Product Option Selection item
     */
    public static final String ADMIN_APP_PROD_OPT_SEL_NUM_PROD_OPTS = "ADMIN_APP_PROD_OPT_SEL_NUM_PROD_OPTS";
    
    /**
     * ADMIN_APP_PROD_SEL_MAX_NUM_PRODS
     * <p>
     * The maximum number of products that can be added to a product selection item.
     */
    public static final String ADMIN_APP_PROD_SEL_MAX_NUM_PRODS = "ADMIN_APP_PROD_SEL_MAX_NUM_PRODS";
    
    /**
     * ADMIN_APP_ADDR_SEL_MAX_NUM_ADDRS
     * <p>
     * The maximum number of addresses that can be added to an address selection item.
     */
    public static final String ADMIN_APP_ADDR_SEL_MAX_NUM_ADDRS = "ADMIN_APP_ADDR_SEL_MAX_NUM_ADDRS";
    
    /**
     * ADMIN_APP_MANU_SEL_MAX_NUM_MANUS
     * <p>
     * The maximum number of manufacturers that can be added to a manufacturer selection item.
     */
    public static final String ADMIN_APP_MANU_SEL_MAX_NUM_MANUS = "ADMIN_APP_MANU_SEL_MAX_NUM_MANUS";
    
    /**
     * ADMIN_APP_PROD_ATTR_SEL_MAX_NUM_PROD_ATTRS
     * <p>
     * The maximum number of product attributes that can be added to a product attribute selection item.
     */
    public static final String ADMIN_APP_PROD_ATTR_SEL_MAX_NUM_PROD_ATTRS = "ADMIN_APP_PROD_ATTR_SEL_MAX_NUM_PROD_ATTRS";
    
    /**
     * ADMIN_APP_TMPL_SEL_MAX_NUM_TMPLS
     * <p>
     * The maximum number of templates that can be added to a template selection item.
     */
    public static final String ADMIN_APP_TMPL_SEL_MAX_NUM_TMPLS = "ADMIN_APP_TMPL_SEL_MAX_NUM_TMPLS";
    
    /**
     * ADMIN_APP_PROD_OPT_SEL_MAX_NUM_PROD_OPTS
     * <p>
     * The maximum number of product options that can be added to a product option selection item.
     */
    public static final String ADMIN_APP_PROD_OPT_SEL_MAX_NUM_PROD_OPTS = "ADMIN_APP_PROD_OPT_SEL_MAX_NUM_PROD_OPTS";
    
    /**
     * ADMIN_APP_ALLOW_GROUP_CHANGE_MAIL
     * <p>
     * Specifies whether customer group change e.mails should be sent when a customer group is changed for a customer
     */
    public static final String ADMIN_APP_ALLOW_GROUP_CHANGE_MAIL = "ADMIN_APP_ALLOW_GROUP_CHANGE_MAIL";
    
    /**
     * ADMIN_APP_PROD_SEL_TEMPLATE
     * <p>
     * Specifies the default template for choosing products
     */
    public static final String ADMIN_APP_PROD_SEL_TEMPLATE = "ADMIN_APP_PROD_SEL_TEMPLATE";
    
    /**
     * KK_NEW_STORE_SQL_FILENAME
     * <p>
     * The filename of the KonaKart SQL script for a new store.
     */
    public static final String CONF_KEY_KK_NEW_STORE_SQL_FILENAME = "KK_NEW_STORE_SQL_FILENAME";
    
    /**
     * USER_NEW_STORE_SQL_FILENAME
     * <p>
     * The filename of the user SQL script for a new store.
     */
    public static final String CONF_KEY_USER_NEW_STORE_SQL_FILENAME = "USER_NEW_STORE_SQL_FILENAME";
    
    
    /**
     * ADMIN_APP_ORDERS_DISPLAY_ORDER_NUM
     * <p>
     * Specifies whether we should display the order number or the order ID.
     */
    public static final String ADMIN_APP_ORDERS_DISPLAY_ORDER_NUM = "ADMIN_APP_ORDERS_DISPLAY_ORDER_NUM";
    
    /**
     * ADMIN_APP_PRODUCTS_DISPLAY_ID
     * <p>
     * Specifies whether we should display the product ID.
     */
    public static final String ADMIN_APP_PRODUCTS_DISPLAY_ID = "ADMIN_APP_PRODUCTS_DISPLAY_ID";
    
    /**
     * ADMIN_APP_CUSTOMERS_DISPLAY_ID
     * <p>
     * Specifies whether we should display the customer ID.
     */
    public static final String ADMIN_APP_CUSTOMERS_DISPLAY_ID = "ADMIN_APP_CUSTOMERS_DISPLAY_ID";
    
    /**
     * ADMIN_APP_MANUFACTURERS_DISPLAY_ID
     * <p>
     * Specifies whether we should display the manufacturer ID.
     */
    public static final String ADMIN_APP_MANUFACTURERS_DISPLAY_ID = "ADMIN_APP_MANUFACTURERS_DISPLAY_ID";
    
    /**
     * ADMIN_APP_CATEGORIES_DISPLAY_ID
     * <p>
     * Specifies whether we should display the category ID.
     */
    public static final String ADMIN_APP_CATEGORIES_DISPLAY_ID = "ADMIN_APP_CATEGORIES_DISPLAY_ID";
    
    /**
     * ADMIN_APP_DISPLAY_SUBSCRIPTIONS_BUTTON
     * <p>
     * Specifies whether we should display a button to view subscriptions.
     */
    public static final String ADMIN_APP_DISPLAY_SUBSCRIPTIONS_BUTTON = "ADMIN_APP_DISPLAY_SUBSCRIPTIONS_BUTTON";
    
    /**
     * These markers identify the kind of a set-function text. Those ending in an opening
     * parenthesis are only the leading part of a longer text that continues with arguments, so an
     * equality test against such a full text never matches them, while a startsWith test does.
     */
    public static final String CONF_SET_INTEGER = "integer(";
    public static final String CONF_SET_DOUBLE = "double(";
    public static final String CONF_SET_STRING = "string(";
    /**
     * Unlike the markers around them, these two have no parenthesis and are whole lower-case
     * words.
     */
    public static final String CONF_PASSWORD = "password";
    public static final String CONF_INVISIBLE = "invisible";
    public static final String CONF_SET_COUNTRY = "tep_cfg_pull_down_country_list(";
    /**
     * This marker contains two opening parentheses, so a text that starts with it must carry the
     * inner one too. A text holding only the outer call does not start with it.
     */
    public static final String CONF_SET_OPTION_ARRAY = "tep_cfg_select_option(array(";
    public static final String CONF_SET_OPTIONS = "option(";
    public static final String CONF_SET_CHOICE = "choice(";
    public static final String CONF_SET_RICH_TEXT = "RichText(";
    /**
     * These whole-word markers have no parenthesis and are written in mixed case. String equality
     * is case-sensitive, so a lower-cased copy such as customergroups would not match.
     */
    public static final String CONF_SET_CUSTOMER_GROUPS = "CustomerGroups";
    public static final String CONF_SET_CUSTOMER_CHOICES = "CustomerChoices";
    public static final String CONF_SET_FILEUPLOAD = "FileUpload";
    public static final String CONF_SET_ROLES = "Roles";
    public static final String CONF_SET_TEXTAREA = "tep_cfg_textarea(";
    /**
     * The zone-list and geo-zone markers share their text up to zone_ and then differ, so neither
     * starts with the other and a prefix test cannot confuse them.
     */
    public static final String CONF_SET_ZONE_LIST = "tep_cfg_pull_down_zone_list(";
    public static final String CONF_SET_AUDIT_LIST = "tep_cfg_pull_down_audit_list(";
    public static final String CONF_SET_GEO_ZONE_LIST = "tep_cfg_pull_down_zone_classes(";
    public static final String CONF_SET_ORDER_STATUS = "tep_cfg_pull_down_order_statuses(";
    public static final String CONF_SET_TAX_CLASSES = "tep_cfg_pull_down_tax_classes(";

    /**
     * This text also ends several module keys, such as MODULE_PAYMENT_COD_SORT_ORDER, so an
     * endsWith test with it picks those keys out.
     */
    public static final String CONF_SORT_ORDER = "SORT_ORDER";

    public static final String CONF_KEY_SHOW_INVISIBLE_PRODUCTS_IN_ADM = "SHOW_INVISIBLE_PRODUCTS_IN_ADM";

    /**
     * ADMIN_APP_ADDRESS_FORMAT
     * <p>
     * Format of an address
     */
    public static final String CONF_KEY_ADMIN_APP_ADDRESS_FORMAT = "ADMIN_APP_ADDRESS_FORMAT";

    /**
     * ADMIN_APP_SELECT_PROD_ADDR_FORMAT
     * <p>
     * Format of an address for the Product Address Selection item
     */
    public static final String CONF_KEY_ADMIN_APP_SELECT_PROD_ADDR_FORMAT = "ADMIN_APP_SELECT_PROD_ADDR_FORMAT";
    
    /**
     * ADMIN_APP_PROD_ADDR_FORMAT
     * <p>
     * Format of a product address
     */
    public static final String CONF_KEY_ADMIN_APP_PROD_ADDR_FORMAT = "ADMIN_APP_PROD_ADDR_FORMAT";
    
    /**
     * ADMIN_APP_CUST_ADDR_FORMAT
     * <p>
     * Format of a customer address
     */
    public static final String CONF_KEY_ADMIN_APP_CUST_ADDR_FORMAT = "ADMIN_APP_CUST_ADDR_FORMAT";
    
    /**
     * ADMIN_APP_MANU_ADDR_FORMAT
     * <p>
     * Format of a manufacturer address
     */
    public static final String CONF_KEY_ADMIN_APP_MANU_ADDR_FORMAT = "ADMIN_APP_MANU_ADDR_FORMAT";
    
    /**
     * ADMIN_APP_STORE_ADDR_FORMAT
     * <p>
     * Format of a store address
     */
    public static final String CONF_KEY_ADMIN_APP_STORE_ADDR_FORMAT = "ADMIN_APP_STORE_ADDR_FORMAT";

    
    /**
     * HIDDEN_PRODUCT_TYPES
     * <p>
     * Product types which are hidden
     */
    public static final String CONF_KEY_HIDDEN_PRODUCT_TYPES = "HIDDEN_PRODUCT_TYPES";


    /**
     * USE_SOLR_SEARCH
     * <p>
     * Whether the Solr search service is used.
     */
    public static final String CONF_KEY_USE_SOLR_SEARCH = "USE_SOLR_SEARCH";


    /**
     * MULTISTORE_TEMPLATE_STORE
     * <p>
     * The store used as a template for a new store
     */
    public static final String CONF_KEY_MULTISTORE_TEMPLATE_STORE = "MULTISTORE_TEMPLATE_STORE";


    /**
     * Compile-time concatenation builds one string: $firstname $lastname$cr$streets$cr$city,
     * $postcode$cr$statecomma$country. Tokens start with $, and several run together with no text
     * between them, such as $lastname$cr. The only literal text is the space after $firstname and
     * the comma and space after $city. The template holds three $cr tokens.
     */
    public static final String DEFAULT_ADDRESS_FORMAT_TEMPLATE =    "$firstname $lastname$cr"
                                            + "$streets$cr"
                                            + "$city, $postcode$cr"
                                            + "$statecomma$country";

    /**
     * This template holds just two tokens joined by the literal separator " / ", with no $cr, so
     * it stays on one line, unlike the four-line format above.
     */
    public static final String DEFAULT_ADDRESS_SUMMARY_TEMPLATE =   "$city / $country";

    public static final String KONAKART_MAIL_PROPERTIES_FILE = "KONAKART_MAIL_PROPERTIES_FILE";

    public static final String KONAKART_LOG_FILE_DIRECTORY = "KONAKART_LOG_FILE_DIRECTORY";

    /**
     * These are key strings only: no server, user or password value appears in this class. Unlike
     * most keys above, these constants carry no CONF_KEY_ prefix.
     */
    public static final String SMTP_SERVER = "SMTP_SERVER";

    public static final String SMTP_SECURE = "SMTP_SECURE";

    public static final String SMTP_USER = "SMTP_USER";

    public static final String SMTP_PASSWORD = "SMTP_PASSWORD";

    public static final String EMAIL_REPLY_TO = "EMAIL_REPLY_TO";

    public static final String DEBUG_EMAIL_SESSIONS = "DEBUG_EMAIL_SESSIONS";

    public static final String EMAIL_THREADS = "EMAIL_THREADS";

    public static final String IMG_BASE_URL = "IMG_BASE_URL";
    public static final String IMG_BASE_PATH = "IMG_BASE_PATH";

    /**
     * These three image keys are distinct strings from the MALL_ directory fragments after them,
     * which are path text rather than keys.
     */
    public static final String IMG_SERVLET_URL = "IMG_SERVLET_URL";
    /**
     * These are path fragments, not keys. Each starts and ends with a slash. The reports fragment
     * climbs two levels with /../../, the styles fragment climbs one, and the images fragment does
     * not climb.
     */
    public static final String MALL_REPORTS_DIRECTORY = "/../../stores/";
    public static final String MALL_IMAGES_DIRECTORY = "/stores/";
    public static final String MALL_STYLES_DIRECTORY = "/../styles/stores/";

    public static final String STOCK_REORDER_CLASS = "STOCK_REORDER_CLASS";

    /**
     * These key names end in _CLASS and share the ADMIN_ prefix, apart from STOCK_REORDER_CLASS
     * above; the values kept under them are not part of this class.
     */
    public static final String ADMIN_ORDER_INTEGRATION_CLASS = "ADMIN_ORDER_INTEGRATION_CLASS";

    public static final String ADMIN_LOGIN_INTEGRATION_CLASS = "ADMIN_LOGIN_INTEGRATION_CLASS";

    public static final String ADMIN_STORE_INTEGRATION_CLASS = "ADMIN_STORE_INTEGRATION_CLASS";

    /**
     * The four audit key strings are followed by level codes 0 for disabled and 1 for summary.
     * Level 2, detailed, is declared after API_CALL_SECURITY, so reading only the first two would
     * miss it.
     */
    public static final String READ_AUDIT = "READ_AUDIT";
    public static final String EDIT_AUDIT = "EDIT_AUDIT";
    public static final String INSERT_AUDIT = "INSERT_AUDIT";
    public static final String DELETE_AUDIT = "DELETE_AUDIT";
    public static final int AUDITING_DISABLED = 0;
    public static final int AUDITING_SUMMARY = 1;

    public static final String API_CALL_SECURITY = "API_CALL_SECURITY";

    /**
     * This completes the audit levels 0 to 2. Higher values mean more detail, so a test of at
     * least AUDITING_SUMMARY takes in both summary and detailed.
     */
    public static final int AUDITING_DETAILED = 2;

    /**
     * DD_BASE_PATH and the three keys after it form one group sharing the DD_ prefix.
     * DD_DELETE_ON_EXPIRATION has no counterpart among the DOWNLOAD_ keys.
     */
    public static final String DD_BASE_PATH = "DD_BASE_PATH";

    public static final String DD_MAX_DOWNLOADS = "DD_MAX_DOWNLOADS";

    public static final String DD_MAX_DOWNLOAD_DAYS = "DD_MAX_DOWNLOAD_DAYS";

    public static final String DD_DELETE_ON_EXPIRATION = "DD_DELETE_ON_EXPIRATION";

    public static final String STORE_NAME = "STORE_NAME";
    public static final String STORE_OWNER = "STORE_OWNER";
    public static final String STORE_OWNER_EMAIL_ADDRESS = "STORE_OWNER_EMAIL_ADDRESS";
    public static final String EMAIL_FROM = "EMAIL_FROM";

    public static final String STORE_COUNTRY = "STORE_COUNTRY";
    public static final String STORE_ZONE = "STORE_ZONE";

    public static final String EXPECTED_PRODUCTS_SORT = "EXPECTED_PRODUCTS_SORT";

    public static final String EXPECTED_PRODUCTS_FIELD = "EXPECTED_PRODUCTS_FIELD";

    public static final String USE_DEFAULT_LANGUAGE_CURRENCY = "USE_DEFAULT_LANGUAGE_CURRENCY";
    public static final String SEND_EXTRA_EMAILS_TO = "SEND_EXTRA_EMAILS_TO";
    public static final String SEARCH_ENGINE_FRIENDLY_URLS = "SEARCH_ENGINE_FRIENDLY_URLS";
    public static final String DISPLAY_CART = "DISPLAY_CART";
    public static final String ALLOW_GUEST_TO_TELL_A_FRIEND = "ALLOW_GUEST_TO_TELL_A_FRIEND";
    public static final String ADVANCED_SEARCH_DEFAULT_OPERATOR = "ADVANCED_SEARCH_DEFAULT_OPERATOR";
    public static final String STORE_NAME_ADDRESS = "STORE_NAME_ADDRESS";
    public static final String SHOW_COUNTS = "SHOW_COUNTS";
    /**
     * This is a separate string from CONF_KEY_ADMIN_CURRENCY_DECIMAL_PLACES, so the two
     * decimal-place settings are stored under different keys.
     */
    public static final String TAX_DECIMAL_PLACES = "TAX_DECIMAL_PLACES";
    public static final String DISPLAY_PRICE_WITH_TAX = "DISPLAY_PRICE_WITH_TAX";

    /**
     * Minimum lengths are String keys whose values come from configuration, while maximum lengths
     * are fixed ints, here 32. A minimum can change without code changes; a maximum changes only
     * when this class and its readers are recompiled.
     */
    public static final String ENTRY_FIRST_NAME_MIN_LENGTH = "ENTRY_FIRST_NAME_MIN_LENGTH";
    public static final int ENTRY_FIRST_NAME_MAX_LENGTH = 32;
    public static final String ENTRY_LAST_NAME_MIN_LENGTH = "ENTRY_LAST_NAME_MIN_LENGTH";
    public static final int ENTRY_LAST_NAME_MAX_LENGTH = 32;
    /**
     * 1024 is a fixed int, like the name maximums, not a configuration key.
     */
    public static final int ENTRY_ORDER_STATUS_UPDATE_COMMENTS_MAX_LENGTH = 1024;
    public static final String ENTRY_DOB_MIN_LENGTH = "ENTRY_DOB_MIN_LENGTH";
    public static final String ENTRY_EMAIL_ADDRESS_MIN_LENGTH = "ENTRY_EMAIL_ADDRESS_MIN_LENGTH";
    public static final String ENTRY_STREET_ADDRESS_MIN_LENGTH = "ENTRY_STREET_ADDRESS_MIN_LENGTH";
    public static final String ENTRY_STREET_ADDRESS1_MIN_LENGTH = "ENTRY_STREET_ADDRESS1_MIN_LENGTH";
    public static final String ENTRY_COMPANY_MIN_LENGTH = "ENTRY_COMPANY_MIN_LENGTH";
    public static final String ENTRY_POSTCODE_MIN_LENGTH = "ENTRY_POSTCODE_MIN_LENGTH";
    public static final String ENTRY_CITY_MIN_LENGTH = "ENTRY_CITY_MIN_LENGTH";
    public static final String ENTRY_STATE_MIN_LENGTH = "ENTRY_STATE_MIN_LENGTH";
    public static final String ENTRY_TELEPHONE_MIN_LENGTH = "ENTRY_TELEPHONE_MIN_LENGTH";
    public static final String ENTRY_PASSWORD_MIN_LENGTH = "ENTRY_PASSWORD_MIN_LENGTH";
    /**
     * These two minimum lengths are keys whose names lack the ENTRY_ prefix used by the other
     * minimum lengths; only the string text matters when they are looked up.
     */
    public static final String CC_OWNER_MIN_LENGTH = "CC_OWNER_MIN_LENGTH";
    public static final String CC_NUMBER_MIN_LENGTH = "CC_NUMBER_MIN_LENGTH";
    public static final String REVIEW_TEXT_MIN_LENGTH = "REVIEW_TEXT_MIN_LENGTH";

    public static final String MIN_DISPLAY_BESTSELLERS = "MIN_DISPLAY_BESTSELLERS";
    public static final String MIN_DISPLAY_ALSO_PURCHASED = "MIN_DISPLAY_ALSO_PURCHASED";

    /**
     * The MAX_ constants here are key strings, not numbers, unlike the int MAX_LENGTH constants
     * above, so reading a limit means fetching the value stored under the key.
     */
    public static final String MAX_ADDRESS_BOOK_ENTRIES = "MAX_ADDRESS_BOOK_ENTRIES";
    public static final String MAX_DISPLAY_SEARCH_RESULTS = "MAX_DISPLAY_SEARCH_RESULTS";
    public static final String MAX_DISPLAY_PAGE_LINKS = "MAX_DISPLAY_PAGE_LINKS";
    public static final String MAX_DISPLAY_SPECIAL_PRODUCTS = "MAX_DISPLAY_SPECIAL_PRODUCTS";

    public static final String MAX_DISPLAY_NEW_PRODUCTS = "MAX_DISPLAY_NEW_PRODUCTS";
    public static final String MAX_DISPLAY_UPCOMING_PRODUCTS = "MAX_DISPLAY_UPCOMING_PRODUCTS";
    public static final String MAX_DISPLAY_MANUFACTURERS_IN_A_LIST = "MAX_DISPLAY_MANUFACTURERS_IN_A_LIST";
    public static final String MAX_MANUFACTURERS_LIST = "MAX_MANUFACTURERS_LIST";
    public static final String MAX_DISPLAY_MANUFACTURER_NAME_LEN = "MAX_DISPLAY_MANUFACTURER_NAME_LEN";
    public static final String MAX_DISPLAY_NEW_REVIEWS = "MAX_DISPLAY_NEW_REVIEWS";
    public static final String MAX_RANDOM_SELECT_REVIEWS = "MAX_RANDOM_SELECT_REVIEWS";
    public static final String MAX_RANDOM_SELECT_NEW = "MAX_RANDOM_SELECT_NEW";
    public static final String MAX_RANDOM_SELECT_SPECIALS = "MAX_RANDOM_SELECT_SPECIALS";
    public static final String MAX_DISPLAY_CATEGORIES_PER_ROW = "MAX_DISPLAY_CATEGORIES_PER_ROW";
    public static final String MAX_DISPLAY_PRODUCTS_NEW = "MAX_DISPLAY_PRODUCTS_NEW";
    /**
     * MAX_DISPLAY_BESTSELLERS and MIN_DISPLAY_BESTSELLERS are two separate keys, and the same
     * holds for the also-purchased pair.
     */
    public static final String MAX_DISPLAY_BESTSELLERS = "MAX_DISPLAY_BESTSELLERS";
    public static final String MAX_DISPLAY_ALSO_PURCHASED = "MAX_DISPLAY_ALSO_PURCHASED";
    public static final String MAX_DISPLAY_PRODUCTS_IN_ORDER_HISTORY_BOX = "MAX_DISPLAY_PRODUCTS_IN_ORDER_HISTORY_BOX";
    public static final String MAX_DISPLAY_ORDER_HISTORY = "MAX_DISPLAY_ORDER_HISTORY";

    public static final String SMALL_IMAGE_WIDTH = "SMALL_IMAGE_WIDTH";
    public static final String SMALL_IMAGE_HEIGHT = "SMALL_IMAGE_HEIGHT";
    public static final String HEADING_IMAGE_WIDTH = "HEADING_IMAGE_WIDTH";
    public static final String HEADING_IMAGE_HEIGHT = "HEADING_IMAGE_HEIGHT";

    public static final String SUBCATEGORY_IMAGE_WIDTH = "SUBCATEGORY_IMAGE_WIDTH";
    public static final String SUBCATEGORY_IMAGE_HEIGHT = "SUBCATEGORY_IMAGE_HEIGHT";

    /**
     * These two keys sit with the image size keys but, going by the key text, hold switches rather
     * than sizes.
     */
    public static final String CONFIG_CALCULATE_IMAGE_SIZE = "CONFIG_CALCULATE_IMAGE_SIZE";
    public static final String IMAGE_REQUIRED = "IMAGE_REQUIRED";

    // Configuration items pertaining to Customer Details
    public static final String ACCOUNT_GENDER = "ACCOUNT_GENDER";

    public static final String ACCOUNT_DOB = "ACCOUNT_DOB";

    public static final String ACCOUNT_COMPANY = "ACCOUNT_COMPANY";

    public static final String ACCOUNT_SUBURB = "ACCOUNT_SUBURB";

    public static final String ACCOUNT_STREET_ADDRESS_1 = "ACCOUNT_STREET_ADDRESS_1";

    public static final String ACCOUNT_STATE = "ACCOUNT_STATE";

    // Configuration items pertaining to Module Configuration
    public static final String MODULE_PAYMENT_INSTALLED = "MODULE_PAYMENT_INSTALLED";

    /**
     * MODULE_ORDER_TOTAL_INSTALLED, MODULE_SHIPPING_INSTALLED and MODULE_PAYMENT_INSTALLED above
     * equal entries [3], [2] and [1] of installedModuleKeys, so reading the array at a module code
     * gives the same key as these constants.
     */
    public static final String MODULE_ORDER_TOTAL_INSTALLED = "MODULE_ORDER_TOTAL_INSTALLED";

    public static final String MODULE_SHIPPING_INSTALLED = "MODULE_SHIPPING_INSTALLED";

    /**
     * Per-module keys follow the pattern MODULE_, type, module, setting. The COD, CC and FLAT
     * groups here each include a _ZONE key and a _SORT_ORDER key.
     */
    public static final String MODULE_PAYMENT_COD_STATUS = "MODULE_PAYMENT_COD_STATUS";
    public static final String MODULE_PAYMENT_COD_ZONE = "MODULE_PAYMENT_COD_ZONE";
    public static final String MODULE_PAYMENT_COD_SORT_ORDER = "MODULE_PAYMENT_COD_SORT_ORDER";
    public static final String MODULE_PAYMENT_COD_ORDER_STATUS_ID = "MODULE_PAYMENT_COD_ORDER_STATUS_ID";

    public static final String MODULE_PAYMENT_CC_STATUS = "MODULE_PAYMENT_CC_STATUS";
    public static final String MODULE_PAYMENT_CC_EMAIL = "MODULE_PAYMENT_CC_EMAIL";
    public static final String MODULE_PAYMENT_CC_SORT_ORDER = "MODULE_PAYMENT_CC_SORT_ORDER";
    public static final String MODULE_PAYMENT_CC_ZONE = "MODULE_PAYMENT_CC_ZONE";
    public static final String MODULE_PAYMENT_CC_ORDER_STATUS_ID = "MODULE_PAYMENT_CC_ORDER_STATUS_ID";

    /**
     * The FLAT group adds cost and tax class keys that the payment groups above do not have.
     */
    public static final String MODULE_SHIPPING_FLAT_STATUS = "MODULE_SHIPPING_FLAT_STATUS";
    public static final String MODULE_SHIPPING_FLAT_COST = "MODULE_SHIPPING_FLAT_COST";
    public static final String MODULE_SHIPPING_FLAT_TAX_CLASS = "MODULE_SHIPPING_FLAT_TAX_CLASS";
    public static final String MODULE_SHIPPING_FLAT_ZONE = "MODULE_SHIPPING_FLAT_ZONE";
    public static final String MODULE_SHIPPING_FLAT_SORT_ORDER = "MODULE_SHIPPING_FLAT_SORT_ORDER";

    public static final String DEFAULT_CURRENCY = "DEFAULT_CURRENCY";
    public static final String DEFAULT_LANGUAGE = "DEFAULT_LANGUAGE";
    /**
     * DEFAULT_LANGUAGE is a key string, while DEFAULT_LANGUAGE_ID is the int -1, so one cannot
     * stand in for the other.
     */
    public static final int DEFAULT_LANGUAGE_ID = -1;
    public static final String DEFAULT_ORDERS_STATUS_ID = "DEFAULT_ORDERS_STATUS_ID";

    /**
     * Each order-total module here has a _STATUS key and a _SORT_ORDER key. Only the shipping one
     * adds free-shipping and destination keys.
     */
    public static final String MODULE_ORDER_TOTAL_SHIPPING_STATUS = "MODULE_ORDER_TOTAL_SHIPPING_STATUS";
    public static final String MODULE_ORDER_TOTAL_SHIPPING_SORT_ORDER = "MODULE_ORDER_TOTAL_SHIPPING_SORT_ORDER";

    public static final String MODULE_ORDER_TOTAL_SHIPPING_FREE_SHIPPING = "MODULE_ORDER_TOTAL_SHIPPING_FREE_SHIPPING";
    /**
     * This key extends MODULE_ORDER_TOTAL_SHIPPING_FREE_SHIPPING with _OVER, so a startsWith test
     * on the shorter key also matches this one.
     */
    public static final String MODULE_ORDER_TOTAL_SHIPPING_FREE_SHIPPING_OVER = "MODULE_ORDER_TOTAL_SHIPPING_FREE_SHIPPING_OVER";
    public static final String MODULE_ORDER_TOTAL_SHIPPING_DESTINATION = "MODULE_ORDER_TOTAL_SHIPPING_DESTINATION";

    public static final String MODULE_ORDER_TOTAL_SUBTOTAL_STATUS = "MODULE_ORDER_TOTAL_SUBTOTAL_STATUS";
    public static final String MODULE_ORDER_TOTAL_SUBTOTAL_SORT_ORDER = "MODULE_ORDER_TOTAL_SUBTOTAL_SORT_ORDER";

    public static final String MODULE_ORDER_TOTAL_TAX_STATUS = "MODULE_ORDER_TOTAL_TAX_STATUS";
    public static final String MODULE_ORDER_TOTAL_TAX_SORT_ORDER = "MODULE_ORDER_TOTAL_TAX_SORT_ORDER";

    public static final String MODULE_ORDER_TOTAL_TOTAL_STATUS = "MODULE_ORDER_TOTAL_TOTAL_STATUS";
    public static final String MODULE_ORDER_TOTAL_TOTAL_SORT_ORDER = "MODULE_ORDER_TOTAL_TOTAL_SORT_ORDER";

    // Configuration items pertaining to Shipping
    public static final String SHIPPING_ORIGIN_COUNTRY = "SHIPPING_ORIGIN_COUNTRY";
    public static final String SHIPPING_ORIGIN_ZIP = "SHIPPING_ORIGIN_ZIP";
    public static final String SHIPPING_MAX_WEIGHT = "SHIPPING_MAX_WEIGHT";
    public static final String SHIPPING_BOX_WEIGHT = "SHIPPING_BOX_WEIGHT";
    public static final String SHIPPING_BOX_PADDING = "SHIPPING_BOX_PADDING";

    // Configuration items pertaining to Product Lists
    public static final String PRODUCT_LIST_IMAGE = "PRODUCT_LIST_IMAGE";
    /**
     * These keys run together with PREV_NEXT_BAR_LOCATION, which lacks the PRODUCT_LIST_ prefix,
     * so a prefix scan on PRODUCT_LIST_ would leave it out.
     */
    public static final String PRODUCT_LIST_MANUFACTURER = "PRODUCT_LIST_MANUFACTURER";
    public static final String PRODUCT_LIST_MODEL = "PRODUCT_LIST_MODEL";
    public static final String PRODUCT_LIST_NAME = "PRODUCT_LIST_NAME";
    public static final String PRODUCT_LIST_PRICE = "PRODUCT_LIST_PRICE";
    public static final String PRODUCT_LIST_QUANTITY = "PRODUCT_LIST_QUANTITY";
    public static final String PRODUCT_LIST_WEIGHT = "PRODUCT_LIST_WEIGHT";
    public static final String PRODUCT_LIST_BUY_NOW = "PRODUCT_LIST_BUY_NOW";
    public static final String PRODUCT_LIST_FILTER = "PRODUCT_LIST_FILTER";
    public static final String PREV_NEXT_BAR_LOCATION = "PREV_NEXT_BAR_LOCATION";

    // Configuration items pertaining to Stock
    public static final String STOCK_CHECK = "STOCK_CHECK";
    public static final String STOCK_LIMITED = "STOCK_LIMITED";
    public static final String STOCK_ALLOW_CHECKOUT = "STOCK_ALLOW_CHECKOUT";
    public static final String STOCK_MARK_PRODUCT_OUT_OF_STOCK = "STOCK_MARK_PRODUCT_OUT_OF_STOCK";
    public static final String STOCK_REORDER_LEVEL = "STOCK_REORDER_LEVEL";

    // Configuration items pertaining to Logging
    public static final String STORE_PAGE_PARSE_TIME = "STORE_PAGE_PARSE_TIME";
    public static final String STORE_PAGE_PARSE_TIME_LOG = "STORE_PAGE_PARSE_TIME_LOG";
    public static final String STORE_PARSE_DATE_TIME_FORMAT = "STORE_PARSE_DATE_TIME_FORMAT";
    public static final String DISPLAY_PAGE_PARSE_TIME = "DISPLAY_PAGE_PARSE_TIME";
    /**
     * STORE_DB_TRANSACTIONS sits with the logging keys although its prefix matches the STORE_PAGE_
     * ones only in its first word.
     */
    public static final String STORE_DB_TRANSACTIONS = "STORE_DB_TRANSACTIONS";

    // Configuration items pertaining to Cache
    public static final String USE_CACHE = "USE_CACHE";
    public static final String DIR_FS_CACHE = "DIR_FS_CACHE";

    // Configuration items pertaining to Email
    public static final String EMAIL_TRANSPORT = "EMAIL_TRANSPORT";
    /**
     * SEND_EMAILS, in this group, differs from SEND_EXTRA_EMAILS_TO, a separate key declared
     * earlier.
     */
    public static final String EMAIL_LINEFEED = "EMAIL_LINEFEED";
    public static final String EMAIL_USE_HTML = "EMAIL_USE_HTML";
    public static final String ENTRY_EMAIL_ADDRESS_CHECK = "ENTRY_EMAIL_ADDRESS_CHECK";
    public static final String SEND_EMAILS = "SEND_EMAILS";

    // Configuration items pertaining to Downloads
    public static final String DOWNLOAD_ENABLED = "DOWNLOAD_ENABLED";
    public static final String DOWNLOAD_BY_REDIRECT = "DOWNLOAD_BY_REDIRECT";
    public static final String DOWNLOAD_MAX_DAYS = "DOWNLOAD_MAX_DAYS";
    public static final String DOWNLOAD_MAX_COUNT = "DOWNLOAD_MAX_COUNT";

    // GZip Parameters
    public static final String GZIP_COMPRESSION = "GZIP_COMPRESSION";
    public static final String GZIP_LEVEL = "GZIP_LEVEL";

    // Session Parameters
    public static final String SESSION_WRITE_DIRECTORY = "SESSION_WRITE_DIRECTORY";
    public static final String SESSION_FORCE_COOKIE_USE = "SESSION_FORCE_COOKIE_USE";
    public static final String SESSION_CHECK_SSL_SESSION_ID = "SESSION_CHECK_SSL_SESSION_ID";
    public static final String SESSION_CHECK_USER_AGENT = "SESSION_CHECK_USER_AGENT";
    public static final String SESSION_CHECK_IP_ADDRESS = "SESSION_CHECK_IP_ADDRESS";
    public static final String SESSION_BLOCK_SPIDERS = "SESSION_BLOCK_SPIDERS";
    public static final String SESSION_RECREATE = "SESSION_RECREATE";

    /**
     * There are three order document codes, 1 to 3, each followed by its template name: 1 goes
     * with OrderDetails, 2 with OrderInvoice and 3 with OrderPackingList. No code uses 0.
     */
    public static final int HTML_ORDER_DETAIL = 1;

    public static final String HTML_ORDER_DETAIL_TEMPLATE = "OrderDetails";

    public static final int HTML_ORDER_INVOICE = 2;

    public static final String HTML_ORDER_INVOICE_TEMPLATE = "OrderInvoice";

    public static final int HTML_ORDER_PACKING_LIST = 3;

    public static final String HTML_ORDER_PACKING_LIST_TEMPLATE = "OrderPackingList";

    /**
     * Unlike the upper-case keys around it, this property key is camel case,
     * useCustomValidationCache, and string equality on keys is case-sensitive.
     */
    public static final String PROPS_KEY_USE_VALIDATOR_CACHE = "useCustomValidationCache";

    /**
     * These are fixed display strings rather than keys. In GEO_ZONES_NONE the dashes are part of
     * the text.
     */
    public static final String ALL_COUNTRIES = "All Countries";
    public static final String ALL_TAX_CLASSES = "All Tax Classes";
    public static final String ALL_ZONES = "All Zones";
    public static final String GEO_ZONES_NONE = "--none--";
    /**
     * NO_SESSIONID_SET is a lower-case string, whereas NOT_SET is the int -1, so the two belong to
     * different types and are not interchangeable.
     */
    public static final String NO_SESSIONID_SET = "not_set";

    // Configuration items pertaining to the client configuration cache
    public static final String CLIENT_CONFIG_CACHE_CHECK_SECS = "CLIENT_CONFIG_CACHE_CHECK_SECS";
    public static final String CLIENT_CONFIG_CACHE_CHECK_FLAG = "CLIENT_CONFIG_CACHE_CHECK_FLAG";

    /**
     * SSL_PORT_NUMBER
     * <p>
     * The SSL port number.
     */
    public static final String SSL_PORT_NUMBER = "SSL_PORT_NUMBER";

    /**
     * STANDARD_PORT_NUMBER
     * <p>
     * The standard HTTP port number.
     */
    public static final String STANDARD_PORT_NUMBER = "STANDARD_PORT_NUMBER";

    /**
     * ENABLE_SSL
     * <p>
     * Specifies whether SSL is enabled.
     */
    public static final String ENABLE_SSL = "ENABLE_SSL";

    /**
     * SSL_BASE_URL
     * <p>
     * The base URL used for https calls.
     */
    public static final String SSL_BASE_URL = "SSL_BASE_URL";

    /**
     * This is the first field not declared final. It is read at run time rather than inlined into
     * callers, so a value assigned at start-up is seen by later readers in the same class loader.
     * The path begins with a slash.
     */
    public static String DEFAULT_UPLOAD_SERVLET_URL = "/norronix/uploadAction";

    /**
     * This is a bare file name with no directory part, and it is not final either.
     */
    public static String KONAKART_CONFIG_FILES_DEFN_FILE = "konakart_config_files.xml";

    /**
     * The two tag names are upper case with no separators and compare equal only to text spelled
     * the same way.
     */
    public static String TAG_DISPLAYNAME = "DISPLAYNAME";
    public static String TAG_FILENAME = "FILENAME";

    /**
     * Dotted keys take the form Type.field. The part before the first dot groups them by record
     * kind, such as Address or Category, and the field part keeps its own casing, as
     * Address.email_address next to Address.firstName shows.
     */
    public static String VAL_KEY_ADDRESS_COMPANY = "Address.company";
    public static String VAL_KEY_ADDRESS_EMAIL_ADDR = "Address.email_address";
    public static String VAL_KEY_ADDRESS_FIRSTNAME = "Address.firstName";
    public static String VAL_KEY_ADDRESS_LASTNAME = "Address.lastName";
    public static String VAL_KEY_ADDRESS_TEL = "Address.telephone";
    public static String VAL_KEY_ADDRESS_TEL1 = "Address.telephone1";
    public static String VAL_KEY_ADDRESS_CITY = "Address.city";
    public static String VAL_KEY_ADDRESS_CUSTOM1 = "Address.custom1";
    public static String VAL_KEY_ADDRESS_CUSTOM2 = "Address.custom2";
    public static String VAL_KEY_ADDRESS_CUSTOM3 = "Address.custom3";
    public static String VAL_KEY_ADDRESS_CUSTOM4 = "Address.custom4";
    public static String VAL_KEY_ADDRESS_CUSTOM5 = "Address.custom5";
    public static String VAL_KEY_ADDRESS_POSTCODE = "Address.postcode";
    public static String VAL_KEY_ADDRESS_STREET_ADDRESS = "Address.street_address";
    public static String VAL_KEY_ADDRESS_STREET_ADDRESS_1 = "Address.street_address1";
    public static String VAL_KEY_ADDRESS_SUBURB = "Address.suburb";

    public static String VAL_KEY_CATEGORY_NAME = "Category.name";
    public static String VAL_KEY_CATEGORY_IMAGE = "Category.image";
    public static String VAL_KEY_CATEGORY_DESCRIPTION = "Category.description";
    public static String VAL_KEY_CATEGORY_CUSTOM1 = "Category.custom1";
    public static String VAL_KEY_CATEGORY_CUSTOM2 = "Category.custom2";
    public static String VAL_KEY_CATEGORY_CUSTOM3 = "Category.custom3";

    /**
     * The coupon group has a single key, Coupon.code.
     */
    public static String VAL_KEY_COUPON_CODE = "Coupon.code";

    public static String VAL_KEY_CUST_ATTR_VALIDATION = "CustomAttr.validation";
    public static String VAL_KEY_CUST_ATTR_SET_FUNCTION = "CustomAttr.setFunction";
    public static String VAL_KEY_CUST_ATTR_NAME = "CustomAttr.name";
    public static String VAL_KEY_CUST_ATTR_TEMPLATE = "CustomAttr.template";
    public static String VAL_KEY_CUST_ATTR_KEY = "CustomAttr.key";
    public static String VAL_KEY_CUST_ATTR_CUSTOM1 = "CustomAttr.custom1";
    public static String VAL_KEY_CUST_ATTR_CUSTOM2 = "CustomAttr.custom2";
    public static String VAL_KEY_CUST_ATTR_CUSTOM3 = "CustomAttr.custom3";
    public static String VAL_KEY_CUST_ATTR_CUSTOM4 = "CustomAttr.custom4";
    public static String VAL_KEY_CUST_ATTR_CUSTOM5 = "CustomAttr.custom5";

    /**
     * Customer keys parallel the Address ones. Customer.email_address and Address.email_address
     * share the field part but differ before the dot, so they are different keys.
     */
    public static String VAL_KEY_CUSTOMER_EMAIL_ADDRESS = "Customer.email_address";
    public static String VAL_KEY_CUSTOMER_FIRSTNAME = "Customer.firstName";
    public static String VAL_KEY_CUSTOMER_LASTNAME = "Customer.lastName";
    public static String VAL_KEY_CUSTOMER_CUSTOM1 = "Customer.custom1";
    public static String VAL_KEY_CUSTOMER_CUSTOM2 = "Customer.custom2";
    public static String VAL_KEY_CUSTOMER_CUSTOM3 = "Customer.custom3";
    public static String VAL_KEY_CUSTOMER_CUSTOM4 = "Customer.custom4";
    public static String VAL_KEY_CUSTOMER_CUSTOM5 = "Customer.custom5";
    public static String VAL_KEY_CUSTOMER_FAX = "Customer.fax";
    public static String VAL_KEY_CUSTOMER_TELEPHONE = "Customer.telephone";
    public static String VAL_KEY_CUSTOMER_TELEPHONE_1 = "Customer.telephone1";
    public static String VAL_KEY_CUSTOMER_TAX_ID = "Customer.taxId";
    public static String VAL_KEY_CUSTOMER_EXT_REF_1 = "Customer.extRef1";
    public static String VAL_KEY_CUSTOMER_EXT_REF_2 = "Customer.extRef2";

    public static String VAL_KEY_MISC_ITEM_CUSTOM1 = "MiscItem.custom1";
    public static String VAL_KEY_MISC_ITEM_CUSTOM2 = "MiscItem.custom2";
    public static String VAL_KEY_MISC_ITEM_CUSTOM3 = "MiscItem.custom3";
    /**
     * MiscItem.itemValue and MiscItem.objectId break the customN pattern of the three keys above,
     * and both field parts are camel case.
     */
    public static String VAL_KEY_MISC_ITEM_VALUE = "MiscItem.itemValue";
    public static String VAL_KEY_MISC_OBJ_ID = "MiscItem.objectId";

    public static String VAL_KEY_ORDER_CUSTOM1 = "Order.custom1";
    public static String VAL_KEY_ORDER_CUSTOM2 = "Order.custom2";
    public static String VAL_KEY_ORDER_CUSTOM3 = "Order.custom3";
    public static String VAL_KEY_ORDER_CUSTOM4 = "Order.custom4";
    public static String VAL_KEY_ORDER_CUSTOM5 = "Order.custom5";
    public static String VAL_KEY_ORDER_NUMBER = "Order.number";

    /**
     * Its type part, Order_Status_History, contains underscores, unlike the other type parts, but
     * the text up to the first dot is still the whole type part.
     */
    public static String VAL_KEY_ORDER_STATUS_HISTORY_COMMENT = "Order_Status_History.comment";

    public static String VAL_KEY_MANUFACTURER_NAME = "Manufacturer.name";

    public static String VAL_KEY_PRODUCT_CONTENT_TYPE = "Product.contentType";
    public static String VAL_KEY_PRODUCT_CUSTOM1 = "Product.custom1";
    public static String VAL_KEY_PRODUCT_CUSTOM2 = "Product.custom2";
    public static String VAL_KEY_PRODUCT_CUSTOM3 = "Product.custom3";
    public static String VAL_KEY_PRODUCT_CUSTOM4 = "Product.custom4";
    public static String VAL_KEY_PRODUCT_CUSTOM5 = "Product.custom5";
    public static String VAL_KEY_PRODUCT_CUSTOM6 = "Product.custom6";
    public static String VAL_KEY_PRODUCT_CUSTOM7 = "Product.custom7";
    public static String VAL_KEY_PRODUCT_CUSTOM8 = "Product.custom8";
    public static String VAL_KEY_PRODUCT_CUSTOM9 = "Product.custom9";
    public static String VAL_KEY_PRODUCT_CUSTOM10 = "Product.custom10";
    
    /**
     * These keys have three parts, such as Bookable.product.custom1, so splitting at the first dot
     * gives Bookable and product.custom1, not Product.
     */
    public static String VAL_KEY_BOOKABLE_PRODUCT_CUSTOM1 = "Bookable.product.custom1";
    public static String VAL_KEY_BOOKABLE_PRODUCT_CUSTOM2 = "Bookable.product.custom2";
    public static String VAL_KEY_BOOKABLE_PRODUCT_CUSTOM3 = "Bookable.product.custom3";
    public static String VAL_KEY_BOOKABLE_PRODUCT_CUSTOM4 = "Bookable.product.custom4";
    public static String VAL_KEY_BOOKABLE_PRODUCT_CUSTOM5 = "Bookable.product.custom5";

    public static String VAL_KEY_PRODUCT_ATTR_CUSTOM1 = "Product.attr.custom1";
    public static String VAL_KEY_PRODUCT_OPTION_CUSTOM1 = "Product.option.custom1";
    public static String VAL_KEY_PRODUCT_OPTION_CUSTOM2 = "Product.option.custom2";
    /**
     * Option value keys use four parts, such as Product.option.val.custom1, and
     * Product.option.and.val.name has five. All of them begin with Product.
     */
    public static String VAL_KEY_PRODUCT_OPTION_VALUE_CUSTOM1 = "Product.option.val.custom1";
    public static String VAL_KEY_PRODUCT_OPTION_VALUE_CUSTOM2 = "Product.option.val.custom2";
    public static String VAL_KEY_PRODUCT_OPTION_AND_VAL_NAME = "Product.option.and.val.name";
    /**
     * Product.attr.custom2 is declared apart from Product.attr.custom1 but shares its Product.attr
     * text.
     */
    public static String VAL_KEY_PRODUCT_ATTR_CUSTOM2 = "Product.attr.custom2";

    public static String VAL_KEY_PRODUCT_DESCRIPTION = "Product.description";
    public static String VAL_KEY_PRODUCT_DESC_CUSTOM1 = "Product.desc.custom1";
    public static String VAL_KEY_PRODUCT_DESC_CUSTOM2 = "Product.desc.custom2";
    public static String VAL_KEY_PRODUCT_DESC_CUSTOM3 = "Product.desc.custom3";
    public static String VAL_KEY_PRODUCT_DESC_CUSTOM4 = "Product.desc.custom4";
    public static String VAL_KEY_PRODUCT_DESC_CUSTOM5 = "Product.desc.custom5";
    public static String VAL_KEY_PRODUCT_DESC_CUSTOM6 = "Product.desc.custom6";
    /**
     * The four image keys are numbered 1 to 4; there is no Product.image0 or Product.image5.
     */
    public static String VAL_KEY_PRODUCT_IMAGE1 = "Product.image1";
    public static String VAL_KEY_PRODUCT_IMAGE2 = "Product.image2";
    public static String VAL_KEY_PRODUCT_IMAGE3 = "Product.image3";
    public static String VAL_KEY_PRODUCT_IMAGE4 = "Product.image4";
    public static String VAL_KEY_PRODUCT_URL = "Product.url";

    public static String VAL_KEY_PRODUCT_QUANTITY = "Product.quantity";
    public static String VAL_KEY_PRODUCT_NAME = "Product.name";

    /**
     * Product.priceId here and CustGroup.priceId below share the field part but not the type part,
     * so they are separate keys.
     */
    public static String VAL_KEY_PRODUCT_PRICE_ID = "Product.priceId";

    public static String VAL_KEY_PRODUCT_STORE_CUSTOM1 = "Product.store.custom1";
    public static String VAL_KEY_PRODUCT_STORE_CUSTOM2 = "Product.store.custom2";
    public static String VAL_KEY_PRODUCT_STORE_CUSTOM3 = "Product.store.custom3";

    public static String VAL_KEY_CUST_GROUP_PRICE_ID = "CustGroup.priceId";

    public static String VAL_KEY_PRODUCT_MODEL = "Product.model";
    public static String VAL_KEY_PRODUCT_SKU = "Product.sku";

    public static String VAL_KEY_POINTS_CODE = "Points.code";
    public static String VAL_KEY_POINTS_DESC = "Points.desc";

    /**
     * The weight and three dimension keys share the Product type part and differ only in the
     * field.
     */
    public static String VAL_KEY_PRODUCT_WEIGHT = "Product.weight";
    public static String VAL_KEY_PRODUCT_LENGTH = "Product.length";
    public static String VAL_KEY_PRODUCT_WIDTH = "Product.width";
    public static String VAL_KEY_PRODUCT_DEPTH = "Product.depth";

    public static String VAL_KEY_PROMOTION_NAME = "Promotion.name";
    public static String VAL_KEY_PROMOTION_DESC = "Promotion.description";

    public static String VAL_KEY_TAG_GROUP_DESC = "TagGroup.desc";

    public static String VAL_KEY_TAG_GROUP_NAME = "TagGroup.name";

    public static String VAL_KEY_TAG_NAME = "Tag.name";

    public static String VAL_KEY_TEMPLATE_NAME = "Template.name";
    public static String VAL_KEY_TEMPLATE_DESCRIPTION = "Template.description";
    public static String VAL_KEY_TEMPLATE_CUSTOM1 = "Template.custom1";
    public static String VAL_KEY_TEMPLATE_CUSTOM2 = "Template.custom2";
    public static String VAL_KEY_TEMPLATE_CUSTOM3 = "Template.custom3";

    public static String VAL_KEY_ZONE_SEARCH = "Zone.search";

    /**
     * The two command words, Publish and Read, are capitalised as written, and an equality test
     * against them is case-sensitive.
     */
    public static final String PUB_PROD_COMMAND_PUBLISH = "Publish";
    public static final String PUB_PROD_COMMAND_READ = "Read";

    /**
     * Direction codes are 1 for import and 2 for export. No code is 0, so an int field left at its
     * default of 0 matches neither.
     */
    public static final int XML_IMPORT = 1;
    public static final int XML_EXPORT = 2;

    /**
     * Payment schedule and subscription keys each number their custom fields 1 to 5.
     */
    public static String VAL_KEY_PAYMENT_SCHEDULE_CUSTOM1 = "PaymentSchedule.custom1";
    public static String VAL_KEY_PAYMENT_SCHEDULE_CUSTOM2 = "PaymentSchedule.custom2";
    public static String VAL_KEY_PAYMENT_SCHEDULE_CUSTOM3 = "PaymentSchedule.custom3";
    public static String VAL_KEY_PAYMENT_SCHEDULE_CUSTOM4 = "PaymentSchedule.custom4";
    public static String VAL_KEY_PAYMENT_SCHEDULE_CUSTOM5 = "PaymentSchedule.custom5";

    public static String VAL_KEY_SUBSCRIPTION_CUSTOM1 = "Subscription.custom1";
    public static String VAL_KEY_SUBSCRIPTION_CUSTOM2 = "Subscription.custom2";
    public static String VAL_KEY_SUBSCRIPTION_CUSTOM3 = "Subscription.custom3";
    public static String VAL_KEY_SUBSCRIPTION_CUSTOM4 = "Subscription.custom4";
    public static String VAL_KEY_SUBSCRIPTION_CUSTOM5 = "Subscription.custom5";

    /**
     * TierPrice has a single custom key, custom1.
     */
    public static String VAL_KEY_TIER_PRICE_CUSTOM1 = "TierPrice.custom1";

    public static String VAL_KEY_STORE_NAME = "Store.name";
    public static String VAL_KEY_STORE_DESC = "Store.desc";
    public static String VAL_KEY_STORE_ADMIN_EMAIL = "Store.admin_email";
    public static String VAL_KEY_STORE_URL = "Store.url";

    /**
     * Store custom keys run from custom1 to custom5, like the customer and order groups.
     */
    public static String VAL_KEY_STORE_CUSTOM1 = "Store.custom1";
    public static String VAL_KEY_STORE_CUSTOM2 = "Store.custom2";
    public static String VAL_KEY_STORE_CUSTOM3 = "Store.custom3";
    public static String VAL_KEY_STORE_CUSTOM4 = "Store.custom4";
    public static String VAL_KEY_STORE_CUSTOM5 = "Store.custom5";

    /**
     * Review keys end with Review.text, the only non-custom field in the group.
     */
    public static String VAL_KEY_REVIEW_CUSTOM1 = "Review.custom1";
    public static String VAL_KEY_REVIEW_CUSTOM2 = "Review.custom2";
    public static String VAL_KEY_REVIEW_CUSTOM3 = "Review.custom3";
    public static String VAL_KEY_REVIEW_TEXT = "Review.text";

    /**
     * The msg keys start with a lower-case type part, unlike the capitalised ones above, so a
     * case-sensitive match on Msg would miss them.
     */
    public static String VAL_KEY_MSG_KEY = "msg.key";
    public static String VAL_KEY_MSG_LOCALE = "msg.locale";
    public static String VAL_KEY_MSG_VALUE = "msg.value";
    
    public static String VAL_KEY_SHIPMENT_CUSTOM1 = "Shipment.custom1";
    public static String VAL_KEY_SHIPMENT_CUSTOM2 = "Shipment.custom2";
    public static String VAL_KEY_SHIPMENT_CUSTOM3 = "Shipment.custom3";
    /**
     * Shipment keys mix two-part custom keys with three-part ones, such as Shipment.track.num and
     * Shipment.order.num.
     */
    public static String VAL_KEY_SHIPMENT_TRACK_NUM = "Shipment.track.num";
    public static String VAL_KEY_SHIPMENT_TRACK_URL = "Shipment.track.url";
    public static String VAL_KEY_SHIPMENT_ORDER_NUM = "Shipment.order.num";
    public static String VAL_KEY_SHIPMENT_NOTES = "Shipment.notes";
    
    /**
     * Returns.order.num and Shipment.order.num share their last two parts, so only the type part
     * tells them apart.
     */
    public static String VAL_KEY_RETURNS_RMA = "Returns.rma";
    public static String VAL_KEY_RETURNS_ORDER_NUM = "Returns.order.num";
}
