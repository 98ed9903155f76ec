/*
 * Names the "kk_expression_variable" table and exposes one ColumnMap per column. All of them are
 * bound to a single private TableMap created before them during class initialization.
 */
package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_expression_variable: its name and the columns the code uses.
 */
public class BaseKkExpressionVariablePeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_expression_variable";

    /**
     * This field must stay above the ColumnMap fields, because those fields read it during static
     * initialization.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    /**
     * GROUP_AND_OR, GROUP_ORDER, TAG_AND_OR and TAG_ORDER are four separate columns. Their
     * constant names match their strings exactly.
     */
    public static final ColumnMap GROUP_AND_OR = new ColumnMap("group_and_or", TABLE);
    public static final ColumnMap GROUP_ORDER = new ColumnMap("group_order", TABLE);
    /**
     * KK_CUSTOMER_TAG_ID and KK_EXPRESSION_ID reuse column strings that also appear in the
     * kk_customer_tag and kk_expression tables, but here they are tied to this table's TableMap.
     */
    public static final ColumnMap KK_CUSTOMER_TAG_ID = new ColumnMap("kk_customer_tag_id", TABLE);
    public static final ColumnMap KK_EXPRESSION_ID = new ColumnMap("kk_expression_id", TABLE);
    public static final ColumnMap KK_EXPRESSION_VARIABLE_ID = new ColumnMap("kk_expression_variable_id", TABLE);
    public static final ColumnMap OPERATOR = new ColumnMap("operator", TABLE);
    public static final ColumnMap TAG_AND_OR = new ColumnMap("tag_and_or", TABLE);
    public static final ColumnMap TAG_ORDER = new ColumnMap("tag_order", TABLE);
    public static final ColumnMap TAG_TYPE = new ColumnMap("tag_type", TABLE);
    public static final ColumnMap TAG_VALUE = new ColumnMap("tag_value", TABLE);
}
