/*
 * Names the tax_class table and its columns as Torque column maps that share one table map built
 * without a database map.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table tax_class: its name and the columns the code uses.
 */
public class BaseTaxClassPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "tax_class";

    /**
     * Declared before the column maps, which read it while static fields start in text order;
     * moved below them, they would get null.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap DATE_ADDED = new ColumnMap("date_added", TABLE);
    public static final ColumnMap LAST_MODIFIED = new ColumnMap("last_modified", TABLE);
    public static final ColumnMap TAX_CLASS_DESCRIPTION = new ColumnMap("tax_class_description", TABLE);
    public static final ColumnMap TAX_CLASS_ID = new ColumnMap("tax_class_id", TABLE);
    public static final ColumnMap TAX_CLASS_TITLE = new ColumnMap("tax_class_title", TABLE);
    public static final ColumnMap TAX_CODE = new ColumnMap("tax_code", TABLE);
}
