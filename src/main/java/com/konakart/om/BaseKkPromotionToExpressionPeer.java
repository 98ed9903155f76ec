package com.konakart.om;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;

/**
 * The table kk_promotion_to_expression: its name and the columns the code uses.
 */
public class BaseKkPromotionToExpressionPeer
{
    /** The name of the table */
    public static final String TABLE_NAME = "kk_promotion_to_expression";

    /**
     * Must stay above the columns: static fields initialize in textual order, and each column
     * below reads TABLE.
     */
    private static final TableMap TABLE = new TableMap(TABLE_NAME, (DatabaseMap) null);

    public static final ColumnMap KK_EXPRESSION_ID = new ColumnMap("kk_expression_id", TABLE);
    public static final ColumnMap PROMOTION_ID = new ColumnMap("promotion_id", TABLE);
}
