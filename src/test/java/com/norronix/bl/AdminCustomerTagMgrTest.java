package com.norronix.bl;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.norronix.TestDb;
import com.norronix.blif.AdminCustomerTagMgrIf;

/**
 * Customer tag expressions evaluated against the customers' tag values: operators, and/or within a
 * group, and groups.
 */
public class AdminCustomerTagMgrTest
{
    /**
     * Shared by all tests; the tag data below is inserted once.
     */
    private static AdminCustomerTagMgrIf mgr;

    /**
     * Tag 1 is a country (string), tag 2 a number of orders (int). Customer 10: Sweden, 5;
     * customer 11: Norway, 1; customer 12 has no tags. Expression 1 "Swedes": country = Sweden.
     */
    static void insertTagsAndSwedes() throws Exception
    {
        // Tag type 0 is a string and tag type 1 an int.
        TestDb.sql("INSERT INTO kk_customer_tag (kk_customer_tag_id, name, tag_type) VALUES (1, 'COUNTRY', 0), (2, 'ORDERS', 1)");
        TestDb.sql("INSERT INTO kk_customers_to_tag (customers_id, kk_customer_tag_id, tag_value) VALUES "
                + "(10, 1, 'Sweden'), (10, 2, '5'), (11, 1, 'Norway'), (11, 2, '1')");
        TestDb.sql("INSERT INTO kk_expression (kk_expression_id, name) VALUES (1, 'Swedes')");
        variable(1, 1, 0, 0, "Sweden", 1, 0, 1, 0);
    }

    /**
     * Inserts an expression's variable given as expression, tag, type, operator, value, tag order,
     * tag and/or, group order, group and/or.
     */
    private static void variable(Object... values) throws Exception
    {
        TestDb.sql("INSERT INTO kk_expression_variable (kk_expression_id, kk_customer_tag_id, tag_type, operator, "
                + "tag_value, tag_order, tag_and_or, group_order, group_and_or) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
    }

    @BeforeClass
    public static void setUp() throws Exception
    {
        mgr = Mgrs.reset().getAdminCustomerTagMgr(false);
        insertTagsAndSwedes();
        TestDb.sql("INSERT INTO kk_expression (kk_expression_id, name) VALUES (2, 'e2'), (3, 'e3'), (4, 'e4'), (5, 'e5'), (6, 'e6')");
        // country matches S.* or N.* AND orders > 2
        variable(2, 1, 0, 6, "[SN].*", 1, 0, 1, 0);
        variable(2, 2, 1, 2, "2", 2, 0, 1, 0);
        // orders >= 5 OR country != Sweden
        variable(3, 2, 1, 4, "5", 1, 0, 1, 0);
        // The and/or on the second variable joins it to the one before it in the same group.
        variable(3, 1, 0, 1, "Sweden", 2, 1, 1, 0);
        // (country = Sweden) OR (orders < 2 AND orders <= 1)
        variable(4, 1, 0, 0, "Sweden", 1, 0, 1, 0);
        // Group 2 has group and/or 1, so it is ORed with group 1.
        variable(4, 2, 1, 3, "2", 1, 0, 2, 1);
        variable(4, 2, 1, 5, "1", 2, 0, 2, 1);
        // (country = Norway) AND (orders > 2)
        variable(5, 1, 0, 0, "Norway", 1, 0, 1, 0);
        variable(5, 2, 1, 2, "2", 1, 0, 2, 0);
        // a string compared with greater-than
        variable(6, 1, 0, 2, "Sweden", 1, 0, 1, 0);
    }

    private static String results(int expressionId) throws Exception
    {
        // Customer 12 has no tags at all, so every expression is expected to be false for it.
        return "" + mgr.evaluateExpression(10, expressionId, null) + " "
                + mgr.evaluateExpression(11, expressionId, null) + " "
                + mgr.evaluateExpression(12, expressionId, null);
    }

    @Test
    public void expressionsEvaluateTheCustomersTagValues() throws Exception
    {
        assertEquals("Swedes", mgr.getExpressionForName("Swedes").getName());
        assertEquals(1, mgr.getExpression(1).getId());
        assertEquals("true false false", results(1));
        assertEquals("true false false", results(2));
        // Customer 11 has 1 order, which is not >= 5, but Norway != Sweden makes the OR true.
        assertEquals("true true false", results(3));
        // Customer 11: 1 < 2 and 1 <= 1, so group 2 is true.
        assertEquals("true true false", results(4));
        // Only customer 11 is Norwegian, and its 1 order is not > 2.
        assertEquals("false false false", results(5));

        // A greater-than on a string tag throws instead of evaluating to false.
        Mgrs.assertFails("isn't valid for a tag of type AdminCustomerTag.STRING_TYPE", () -> results(6));
        Mgrs.assertFails("Cannot find an expression with the Id = 99", () -> mgr.evaluateExpression(10, 99, null));
    }
}
