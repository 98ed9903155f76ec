/*
 * Evaluating an expression runs in three reads: the private getExpression fetches the expression's
 * own row, a query on kk_customers_to_tag builds a map from tag id to the customer's value, and a
 * third query loads the expression's variables. Each variable is given its customer value, and the
 * filled array is handed to the AdminExpression object, whose evaluate gives the answer. Both
 * public finders share the same private lookup, so an expression fetched by id or by name is built
 * from the same EXPRESSION_COLUMNS select list. The static column arrays set both the select lists
 * and the criteria that are passed, with each row, to the AdminExpression and
 * AdminExpressionVariable constructors.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseKkCustomersToTagPeer;
import com.konakart.om.BaseKkExpressionPeer;
import com.konakart.om.BaseKkExpressionVariablePeer;
import com.norronix.app.AdminCustomerTag;
import com.norronix.app.AdminCustomerTagSearch;
import com.norronix.app.AdminCustomerTagSearchResult;
import com.norronix.app.AdminExpression;
import com.norronix.app.AdminExpressionSearch;
import com.norronix.app.AdminExpressionSearchResult;
import com.norronix.app.AdminExpressionVariable;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminCustomerTagMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.torque.Column;
import org.apache.torque.TorqueException;

/**
 * Customer tag expressions: reads an expression by id or name and evaluates it against the tag
 * values of a customer (kk_customers_to_tag). The other members of the interface are not
 * implemented.
 */
public class AdminCustomerTagMgr extends AdminBaseMgr implements AdminCustomerTagMgrIf
{
    /** The columns of an expression */
    private static final Column[] EXPRESSION_COLUMNS = { BaseKkExpressionPeer.KK_EXPRESSION_ID,
            BaseKkExpressionPeer.NAME, BaseKkExpressionPeer.DESCRIPTION, BaseKkExpressionPeer.NUM_VARIABLES,
            BaseKkExpressionPeer.CUSTOM1, BaseKkExpressionPeer.CUSTOM2, BaseKkExpressionPeer.CUSTOM3 };

    /** The columns of an expression variable */
    private static final Column[] VARIABLE_COLUMNS = {
            BaseKkExpressionVariablePeer.KK_EXPRESSION_VARIABLE_ID,
            BaseKkExpressionVariablePeer.KK_CUSTOMER_TAG_ID, BaseKkExpressionVariablePeer.KK_EXPRESSION_ID,
            BaseKkExpressionVariablePeer.TAG_TYPE, BaseKkExpressionVariablePeer.OPERATOR,
            BaseKkExpressionVariablePeer.TAG_VALUE, BaseKkExpressionVariablePeer.TAG_ORDER,
            BaseKkExpressionVariablePeer.TAG_AND_OR, BaseKkExpressionVariablePeer.GROUP_ORDER,
            BaseKkExpressionVariablePeer.GROUP_AND_OR };

    /**
     * Constructor
     * 
     * @param eng
     * @throws Exception
     */
    public AdminCustomerTagMgr(KKAdminIf eng) throws Exception
    {
        init(eng);
    }

    /**
     * Loads the expression's variables in group and tag order, gives each the customer's value of
     * its tag (none where the customer has no value) and evaluates them as AdminExpression does.
     * The customer is found by id; the email is not used.
     */
    public boolean evaluateExpression(int customerId, int expressionId, String email) throws Exception
    {
        // The expression comes back without its variables; they are loaded and attached below.
        AdminExpression exp = getExpression(expressionId);
        if (exp == null)
        {
            // A missing expression is an error here, while getExpression and getExpressionForName
            // return null for the same case.
            throw new KKAdminException("Cannot find an expression with the Id = " + expressionId);
        }

        // First query: every tag row of this customer, selecting only the tag id and its value.
        KKCriteria crit = getNewCriteria();
        crit.addSelectColumn(BaseKkCustomersToTagPeer.KK_CUSTOMER_TAG_ID);
        crit.addSelectColumn(BaseKkCustomersToTagPeer.TAG_VALUE);
        crit.add(BaseKkCustomersToTagPeer.CUSTOMERS_ID, customerId);
        Map<Integer, String> custValues = new HashMap<Integer, String>();
        // Village Records number their columns from 1 in select order, so value 1 is the tag id
        // and value 2 is the tag value. If the customer has two rows for one tag id, the later row
        // overwrites the earlier one in the map. A customer with no rows leaves the map empty, so
        // every variable gets null.
        for (Record rec : KKBasePeer.doSelect(crit))
        {
            custValues.put(rec.getValue(1).asInt(), rec.getValue(2).asString());
        }

        // A fresh criteria is used so that the customer filter and select columns above do not
        // carry over into the variable query.
        crit = getNewCriteria();
        for (Column col : VARIABLE_COLUMNS)
        {
            crit.addSelectColumn(col);
        }
        crit.add(BaseKkExpressionVariablePeer.KK_EXPRESSION_ID, expressionId);
        // The variables reach the expression sorted by group order first and tag order second. For
        // example, (group 1, tag 2) comes before (group 2, tag 1).
        crit.addAscendingOrderByColumn(BaseKkExpressionVariablePeer.GROUP_ORDER);
        crit.addAscendingOrderByColumn(BaseKkExpressionVariablePeer.TAG_ORDER);
        List<Record> rows = KKBasePeer.doSelect(crit);
        // The array is sized from the row count, so an expression with no variables gets a
        // zero-length array.
        AdminExpressionVariable[] vars = new AdminExpressionVariable[rows.size()];
        for (int i = 0; i < vars.length; i++)
        {
            // Each variable is built from its row together with the criteria that selected it,
            // which lists VARIABLE_COLUMNS in that order.
            vars[i] = new AdminExpressionVariable(rows.get(i), crit);
            // The lookup is keyed by the variable's customer tag id. For example, with the map
            // {7="gold"}, a variable on tag 7 gets "gold" and a variable on tag 9 gets null.
            vars[i].setCustomerValue(custValues.get(vars[i].getCustomerTagId()));
        }
        // The variables must be set before evaluate is called; the expression object is newly
        // built on each call, so nothing is shared between evaluations.
        exp.setVariableArray(vars);
        return exp.evaluate();
    }

    public AdminExpression getExpression(int expressionId) throws KKAdminException, TorqueException,
            DataSetException
    {
        // The id is boxed to match the Object parameter of the private lookup.
        return getExpression(BaseKkExpressionPeer.KK_EXPRESSION_ID, Integer.valueOf(expressionId));
    }

    public AdminExpression getExpressionForName(String name) throws KKAdminException, TorqueException,
            DataSetException
    {
        // The name is matched by equality. If several expressions share a name, only the first row
        // the database returns is used.
        return getExpression(BaseKkExpressionPeer.NAME, name);
    }

    /**
     * @return the first expression whose column holds the value, without its variables, or null
     */
    private AdminExpression getExpression(Column col, Object value) throws TorqueException,
            DataSetException
    {
        // Both finders select the same columns, so the expression constructor always sees the same
        // row layout.
        KKCriteria crit = getNewCriteria();
        for (Column c : EXPRESSION_COLUMNS)
        {
            crit.addSelectColumn(c);
        }
        crit.add(col, value);
        List<Record> rows = KKBasePeer.doSelect(crit);
        // No ORDER BY is set, so when more than one row matches, the database decides which row is
        // first. An empty result gives null rather than an exception.
        return rows.isEmpty() ? null : new AdminExpression(rows.get(0), crit);
    }

    public int insertCustomerTag(AdminCustomerTag customerTag) throws KKAdminException, TorqueException
    {
        throw new UnsupportedOperationException("insertCustomerTag");
    }

    public AdminCustomerTagSearchResult getCustomerTags(AdminCustomerTagSearch search, int offset, int limit)
            throws TorqueException, DataSetException, KKAdminException
    {
        throw new UnsupportedOperationException("getCustomerTags");
    }

    public int updateCustomerTag(AdminCustomerTag customerTag) throws KKAdminException, TorqueException,
            DataSetException
    {
        throw new UnsupportedOperationException("updateCustomerTag");
    }

    public int deleteCustomerTag(int customerTagId) throws KKAdminException, TorqueException
    {
        throw new UnsupportedOperationException("deleteCustomerTag");
    }

    public void deleteCustomerTagForCustomer(int customerId, String email) throws KKAdminException,
            TorqueException
    {
        throw new UnsupportedOperationException("deleteCustomerTagForCustomer");
    }

    public AdminCustomerTag getCustomerTag(int customerTagId) throws KKAdminException, TorqueException,
            DataSetException
    {
        throw new UnsupportedOperationException("getCustomerTag");
    }

    public AdminCustomerTag getCustomerTagForCustomer(int customerId, String email) throws KKAdminException,
            TorqueException, DataSetException
    {
        throw new UnsupportedOperationException("getCustomerTagForCustomer");
    }

    public AdminCustomerTag getCustomerTagForName(String name) throws KKAdminException, TorqueException,
            DataSetException
    {
        throw new UnsupportedOperationException("getCustomerTagForName");
    }

    public AdminCustomerTag[] getCustomerTagsForCustomer(int customerId) throws TorqueException,
            KKAdminException, DataSetException
    {
        throw new UnsupportedOperationException("getCustomerTagsForCustomer");
    }

    public void insertCustomerTagForCustomer(int customerId, AdminCustomerTag tag)
    {
        throw new UnsupportedOperationException("insertCustomerTagForCustomer");
    }

    public int insertExpression(AdminExpression expression) throws KKAdminException, TorqueException
    {
        throw new UnsupportedOperationException("insertExpression");
    }

    public int updateExpression(AdminExpression expression) throws KKAdminException, TorqueException,
            DataSetException
    {
        throw new UnsupportedOperationException("updateExpression");
    }

    public int deleteExpression(int expressionId) throws Exception
    {
        throw new UnsupportedOperationException("deleteExpression");
    }

    public AdminExpressionVariable getExpressionVariable(int expressionVariableId) throws KKAdminException,
            TorqueException, DataSetException
    {
        throw new UnsupportedOperationException("getExpressionVariable");
    }

    public AdminExpressionVariable[] getExpressionVariablesForExpression(int expressionId)
            throws KKAdminException, TorqueException, DataSetException
    {
        throw new UnsupportedOperationException("getExpressionVariablesForExpression");
    }

    public AdminExpressionSearchResult getExpressions(AdminExpressionSearch search, int offset, int limit)
            throws TorqueException, DataSetException, KKAdminException
    {
        throw new UnsupportedOperationException("getExpressions");
    }

    public int insertExpressionVariables(AdminExpressionVariable[] expVariables) throws KKAdminException,
            TorqueException, DataSetException
    {
        throw new UnsupportedOperationException("insertExpressionVariables");
    }

    public int updateExpressionVariable(AdminExpressionVariable expVariable) throws KKAdminException,
            TorqueException
    {
        throw new UnsupportedOperationException("updateExpressionVariable");
    }

    public int deleteExpressionVariable(int expressionVariableId) throws TorqueException, KKAdminException,
            DataSetException
    {
        throw new UnsupportedOperationException("deleteExpressionVariable");
    }

    public void deleteExpressionVariablesForExpression(int expressionId) throws TorqueException,
            KKAdminException, DataSetException
    {
        throw new UnsupportedOperationException("deleteExpressionVariablesForExpression");
    }

    public AdminExpression[] getExpressionsPerPromotion(int promotionId) throws DataSetException,
            TorqueException, KKAdminException
    {
        throw new UnsupportedOperationException("getExpressionsPerPromotion");
    }
}
