/*
 * Names the "customers" table and exposes a ColumnMap constant for each of its columns. All of
 * them are bound to one private TableMap that is created first during class initialization. The
 * class has no methods; everything happens in the static field initializers, which run once, the
 * first time the class is used.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table customers: its name and the columns the code uses.
 */
public class BaseCustomersPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "customers";

    /**
     * Declared ahead of the column constants because Java runs static initializers in textual
     * order. Otherwise the ColumnMaps would receive null instead of this table.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * The constants are listed alphabetically by column name. Reordering them changes nothing,
     * because each one depends only on TABLE. CUSTOM1 to CUSTOM5 map to custom1 to custom5.
     */
    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap CUSTOM4 = new ColumnMap("custom4", TABLE);
    public static final ColumnMap CUSTOM5 = new ColumnMap("custom5", TABLE);
    public static final ColumnMap CUSTOMERS_DEFAULT_ADDRESS_ID = new ColumnMap("customers_default_address_id", TABLE);
    public static final ColumnMap CUSTOMERS_DOB = new ColumnMap("customers_dob", TABLE);
    public static final ColumnMap CUSTOMERS_EMAIL_ADDRESS = new ColumnMap("customers_email_address", TABLE);
    public static final ColumnMap CUSTOMERS_ENABLED = new ColumnMap("customers_enabled", TABLE);
    public static final ColumnMap CUSTOMERS_FAX = new ColumnMap("customers_fax", TABLE);
    public static final ColumnMap CUSTOMERS_FIRSTNAME = new ColumnMap("customers_firstname", TABLE);
    public static final ColumnMap CUSTOMERS_GENDER = new ColumnMap("customers_gender", TABLE);
    public static final ColumnMap CUSTOMERS_GROUP_ID = new ColumnMap("customers_group_id", TABLE);
    public static final ColumnMap CUSTOMERS_ID = new ColumnMap("customers_id", TABLE);
    public static final ColumnMap CUSTOMERS_LASTNAME = new ColumnMap("customers_lastname", TABLE);
    public static final ColumnMap CUSTOMERS_LOCALE = new ColumnMap("customers_locale", TABLE);
    public static final ColumnMap CUSTOMERS_NEWSLETTER = new ColumnMap("customers_newsletter", TABLE);
    /**
     * The field name and its string match exactly. Nothing here reads or transforms column values.
     */
    public static final ColumnMap CUSTOMERS_PASSWORD = new ColumnMap("customers_password", TABLE);
    public static final ColumnMap CUSTOMERS_TELEPHONE = new ColumnMap("customers_telephone", TABLE);
    /**
     * CUSTOMERS_TELEPHONE and CUSTOMERS_TELEPHONE_1 are two distinct columns, and the "_1" suffix
     * is part of the column string itself.
     */
    public static final ColumnMap CUSTOMERS_TELEPHONE_1 = new ColumnMap("customers_telephone_1", TABLE);
    public static final ColumnMap CUSTOMERS_TYPE = new ColumnMap("customers_type", TABLE);
    /**
     * EXT_REFERENCE_1 and EXT_REFERENCE_2 likewise refer to two separate columns, whose numeric
     * suffixes appear in the strings.
     */
    public static final ColumnMap EXT_REFERENCE_1 = new ColumnMap("ext_reference_1", TABLE);
    public static final ColumnMap EXT_REFERENCE_2 = new ColumnMap("ext_reference_2", TABLE);
    public static final ColumnMap INVISIBLE = new ColumnMap("invisible", TABLE);
    /**
     * TAX_ENTITY, TAX_EXEMPTION and TAX_IDENTIFIER are three independent columns that share only a
     * name prefix.
     */
    public static final ColumnMap TAX_ENTITY = new ColumnMap("tax_entity", TABLE);
    public static final ColumnMap TAX_EXEMPTION = new ColumnMap("tax_exemption", TABLE);
    public static final ColumnMap TAX_IDENTIFIER = new ColumnMap("tax_identifier", TABLE);
}
