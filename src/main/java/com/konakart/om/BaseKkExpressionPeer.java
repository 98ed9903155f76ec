/*
 * Names the "kk_expression" table and exposes one ColumnMap per column. All of them are tied to a
 * private TableMap that is initialized first.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_expression: its name and the columns the code uses.
 */
public class BaseKkExpressionPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_expression";

    /**
     * Placed above the column constants, since static fields initialize in order and those
     * constants read this one.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap CUSTOM1 = new ColumnMap("custom1", TABLE);
    public static final ColumnMap CUSTOM2 = new ColumnMap("custom2", TABLE);
    public static final ColumnMap CUSTOM3 = new ColumnMap("custom3", TABLE);
    public static final ColumnMap DESCRIPTION = new ColumnMap("description", TABLE);
    /**
     * The same column string, "kk_expression_id", is used in the kk_expression_variable table,
     * where it is bound to a different TableMap.
     */
    public static final ColumnMap KK_EXPRESSION_ID = new ColumnMap("kk_expression_id", TABLE);
    public static final ColumnMap NAME = new ColumnMap("name", TABLE);
    public static final ColumnMap NUM_VARIABLES = new ColumnMap("num_variables", TABLE);
}
