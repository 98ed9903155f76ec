/*
 * Names the address_book table and gives one Torque ColumnMap per column that queries refer to,
 * all bound to the single TableMap below. Because each column carries that table,
 * KKCriteria.addSelectColumn records address_book as a FROM table whenever one of these columns is
 * selected. The TableMap is built with no DatabaseMap.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table address_book: its name and the columns the code uses.
 */
public class BaseAddressBookPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "address_book";

    /**
     * Must stay declared above the columns: static fields initialize in text order, so a column
     * declared first would be built with a null table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * Each constant's Java name is its SQL column name in upper case, e.g. entry_street_address_1
     * becomes ENTRY_STREET_ADDRESS_1.
     */
    public static final ColumnMap ADDRESS_BOOK_ID = new ColumnMap("address_book_id", TABLE);
    public static final ColumnMap ADDR_STORE_ID = new ColumnMap("addr_store_id", TABLE);
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap ENTRY_CITY = new ColumnMap("entry_city", TABLE);
    public static final ColumnMap ENTRY_COMPANY = new ColumnMap("entry_company", TABLE);
    public static final ColumnMap ENTRY_COUNTRY_ID = new ColumnMap("entry_country_id", TABLE);
    public static final ColumnMap ENTRY_EMAIL_ADDRESS = new ColumnMap("entry_email_address", TABLE);
    public static final ColumnMap ENTRY_FIRSTNAME = new ColumnMap("entry_firstname", TABLE);
    public static final ColumnMap ENTRY_GENDER = new ColumnMap("entry_gender", TABLE);
    public static final ColumnMap ENTRY_LASTNAME = new ColumnMap("entry_lastname", TABLE);
    public static final ColumnMap ENTRY_POSTCODE = new ColumnMap("entry_postcode", TABLE);
    public static final ColumnMap ENTRY_STATE = new ColumnMap("entry_state", TABLE);
    public static final ColumnMap ENTRY_STREET_ADDRESS = new ColumnMap("entry_street_address", TABLE);
    public static final ColumnMap ENTRY_STREET_ADDRESS_1 = new ColumnMap("entry_street_address_1", TABLE);
    public static final ColumnMap ENTRY_SUBURB = new ColumnMap("entry_suburb", TABLE);
    public static final ColumnMap ENTRY_TELEPHONE = new ColumnMap("entry_telephone", TABLE);
    public static final ColumnMap ENTRY_TELEPHONE_1 = new ColumnMap("entry_telephone_1", TABLE);
    public static final ColumnMap ENTRY_ZONE_ID = new ColumnMap("entry_zone_id", TABLE);
    /**
     * A new column for this table is added as another ColumnMap on TABLE, below TABLE's
     * declaration.
     */
    public static final ColumnMap MANUFACTURERS_ID = new ColumnMap("manufacturers_id", TABLE);
}
