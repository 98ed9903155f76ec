/*
 * Supplies Torque column metadata for the kk_wishlist table. TABLE is built once, when the class
 * initializes, and every public ColumnMap constant is constructed against it. As a result, all of
 * them report kk_wishlist as their table.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_wishlist: its name and the columns the code uses.
 */
public class BaseKkWishlistPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_wishlist";

    /**
     * Has to come before the column constants. Java runs static initializers top to bottom, so
     * moving this line below them would leave each of them built with a null table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap ADDRESS_ID = new ColumnMap("address_id", TABLE);
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    /**
     * There are two pairs of name columns: customers1_firstname and customers1_lastname here, and
     * customers_firstname and customers_lastname below. They are separate columns with separate
     * constants.
     */
    public static final ColumnMap CUSTOMERS1_FIRSTNAME = new ColumnMap("customers1_firstname", TABLE);
    public static final ColumnMap CUSTOMERS1_LASTNAME = new ColumnMap("customers1_lastname", TABLE);
    public static final ColumnMap CUSTOMERS_CITY = new ColumnMap("customers_city", TABLE);
    public static final ColumnMap CUSTOMERS_DOB = new ColumnMap("customers_dob", TABLE);
    public static final ColumnMap CUSTOMERS_FIRSTNAME = new ColumnMap("customers_firstname", TABLE);
    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap CUSTOMERS_LASTNAME = new ColumnMap("customers_lastname", TABLE);
    public static final ColumnMap CUSTOMERS_STATE = new ColumnMap("customers_state", TABLE);
    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    public static final ColumnMap EVENT_DATE = new ColumnMap("event_date", TABLE);
    /**
     * Has the same column name as KK_WISHLIST_ID in the kk_wishlist_item peer, but this ColumnMap
     * belongs to kk_wishlist, so the two are not interchangeable.
     */
    public static final ColumnMap KK_WISHLIST_ID = new ColumnMap("kk_wishlist_id", TABLE);
    public static final ColumnMap LINK_URL = new ColumnMap("link_url", TABLE);
    public static final ColumnMap LIST_TYPE = new ColumnMap("list_type", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
    public static final ColumnMap PUBLIC_OR_PRIVATE = new ColumnMap("public_or_private", TABLE);
}
