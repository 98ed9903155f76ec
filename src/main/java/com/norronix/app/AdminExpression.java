package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkExpressionPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.ArrayList;

import org.apache.torque.util.UniqueColumnList;

/**
 * An expression is made up of one or more variables. An object containing an expression is a parent object
 * to the ExpressionVariable object, holding a list of those objects.
 */
public class AdminExpression implements AdminObjectIf
{
    private int id;

    private String name;

    private String description;

    /**
     * Read from the database. It is not compared with the length of variableArray.
     */
    private int numVariables;

    private String custom1;

    private String custom2;

    private String custom3;
    
    /**
     * Not loaded by the record constructor. It must be set with setVariableArray before evaluate,
     * or evaluate returns false.
     */
    private AdminExpressionVariable[] variableArray;

    /**
     * Constructor
     */
    public AdminExpression()
    {

    }

    /**
     * Bean constructor.
     * 
     * @param record
     * @param c
     * @throws DataSetException
     */
    public AdminExpression(Record record, KKCriteria c) throws DataSetException
    {
        // Fields are filled only for the columns selected in c. Any column not selected keeps its
        // default of 0 or null, and the record must have been read with these same criteria.
        KKRecord krec = new KKRecord(record);
        UniqueColumnList ucl = c.getSelectColumns();
        int i = 0;
        while (i < ucl.size())
        {
            // i is incremented before the value is read, so the first select column maps to value
            // 1 of the record. Moving the increment would shift every field by one column.
            String colName = ucl.get(i++).getColumnName();

            if (colName.equals(BaseKkExpressionPeer.KK_EXPRESSION_ID.getColumnName()))
            {
                this.id = krec.getValue(i).asInt();
            } else if (colName.equals(BaseKkExpressionPeer.NAME.getColumnName()))
            {
                this.name = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkExpressionPeer.DESCRIPTION.getColumnName()))
            {
                this.description = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkExpressionPeer.NUM_VARIABLES.getColumnName()))
            {
                this.numVariables = krec.getValue(i).asInt();
            } else if (colName.equals(BaseKkExpressionPeer.CUSTOM1.getColumnName()))
            {
                this.custom1 = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkExpressionPeer.CUSTOM2.getColumnName()))
            {
                this.custom2 = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkExpressionPeer.CUSTOM3.getColumnName()))
            {
                this.custom3 = krec.getValue(i).asString();
            }
        }
    }

    /**
     * Generates a report of the contained information
     * 
     * @return String
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("Expression:\n");

        buf.append("id = ").append(getId()).append("\n");

        buf.append("name = ").append(getName()).append("\n");

        buf.append("description = ").append(getDescription()).append("\n");

        buf.append("numVariables = ").append(getNumVariables()).append("\n");

        buf.append("custom1 = ").append(getCustom1()).append("\n");

        buf.append("custom2 = ").append(getCustom2()).append("\n");

        buf.append("custom3 = ").append(getCustom3()).append("\n");

        return buf.toString();
    }

    /**
     * The result of the expression is obtained by combining the results of the separate ExpressionVariable objects.
     * Consecutive ExpressionVariable objects with the same groupOrder form a group, whose members are combined in
     * turn according to their andOr values (0 = AND, 1 = OR). The results of the groups are then combined in turn
     * according to the groupAndOr value of the first ExpressionVariable of each group.
     * 
     * @return The result of evaluating the expression, or false if there are no variables
     * @throws KKAdminException
     */
    public boolean evaluate() throws KKAdminException
    {
        // An expression with no variables evaluates to false, not true.
        if ((this.variableArray == null) || (this.variableArray.length == 0))
        {
            return false;
        }
        boolean myResult = false;
        int currentGroupOrder = -1;
        boolean currentResult = false;
        ArrayList<GroupResult> resultsList = new ArrayList<GroupResult>();

        for (int i = 0; i < this.variableArray.length; i++)
        {
            AdminExpressionVariable expVar = this.variableArray[i];

            if (i == 0)
            {
                // First time through
                currentGroupOrder = expVar.getGroupOrder();
                currentResult = expVar.evaluate();
                GroupResult gr = new GroupResult(currentResult, expVar.getGroupAndOr());
                resultsList.add(gr);

                // This check runs after the first variable has been evaluated, so that evaluate
                // call happens even when its groupAndOr is invalid.
                if (!((expVar.getGroupAndOr() == AdminExpressionVariable.AND) || (expVar.getGroupAndOr() == AdminExpressionVariable.OR)))
                {
                    throw new KKAdminException("The group andOr variable of the ExpressionVariable object id = " + expVar.getId()
                            + " is set to an unknown value = " + expVar.getGroupAndOr()
                            + ". Valid values are ExpressionVariable.AND and ExpressionVariable.OR");
                }

            } else
            {
                // Only consecutive variables form a group. The groupOrders 1,1,2,1 give three
                // groups, because the second 1 starts a new one.
                if (expVar.getGroupOrder() == currentGroupOrder)
                {
                    // We have the same groupOrder so and/or with current value
                    GroupResult gr = resultsList.get(resultsList.size() - 1);
                    if (expVar.getAndOr() == AdminExpressionVariable.AND)
                    {
                        // Java && skips expVar.evaluate() once the group is already false, so that
                        // variable is not run and any exception it would throw is not raised.
                        gr.setResult(gr.isResult() && expVar.evaluate());
                    } else if (expVar.getAndOr() == AdminExpressionVariable.OR)
                    {
                        // Likewise, || skips expVar.evaluate() once the group is already true.
                        gr.setResult(gr.isResult() || expVar.evaluate());
                    } else
                    {
                        // Throws on the first invalid andOr it reaches, after the earlier
                        // variables have already been evaluated.
                        throw new KKAdminException("The andOr variable of the ExpressionVariable object id = " + expVar.getId()
                                + " is set to an unknown value = " + expVar.getAndOr()
                                + ". Valid values are ExpressionVariable.AND and ExpressionVariable.OR");
                    }

                    // We don't need to check the groupAndOr value since only the first instance is used
                } else
                {
                    // New groupOrder so start new group result
                    currentGroupOrder = expVar.getGroupOrder();
                    // The groupAndOr of a later group head is not validated. When groups are
                    // combined, 0 means AND and any other value means OR.
                    currentResult = expVar.evaluate();
                    GroupResult gr = new GroupResult(currentResult, expVar.getGroupAndOr());
                    resultsList.add(gr);
                }
            }
        }

        // Now that we have all the results, we combine them into a final result
        int count = 0;
        // Groups are combined left to right with no precedence. For groupOrders 1,1,2, where the
        // second variable has andOr 1 and the third has groupAndOr 0, the result is (v1 || v2) &&
        // v3.
        for (GroupResult gr : resultsList)
        {
            // The first group's andOr is never used, because there is no earlier result to combine
            // it with.
            if (count++ == 0)
            {
                // First entry so just copy
                myResult = gr.isResult();
            } else
            {
                // Now we have to apply the andOr specified in the first element of the group
                if (gr.getAndOr() == AdminExpressionVariable.AND)
                {
                    // This also short-circuits, but only over group results already computed, so
                    // no variable evaluation is skipped here.
                    myResult = myResult && gr.isResult();
                } else
                {
                    myResult = myResult || gr.isResult();
                }
            }
        }

        return myResult;
    }

    /**
     * Holds the results obtained by the AdminExpression.evaluate() method for a given group
     */
    protected class GroupResult
    {
        // The result of processing one group
        private boolean result;

        // The andOr operator from the head of the group
        private int andOr;

        /**
         * Holds one group's running result together with the groupAndOr of the variable that
         * opened the group.
         */
        public GroupResult(boolean result, int andOr)
        {
            this.result = result;
            this.andOr = andOr;
        }

        public boolean isResult()
        {
            return result;
        }

        public void setResult(boolean working)
        {
            this.result = working;
        }

        public int getAndOr()
        {
            return andOr;
        }

        public void setAndOr(int andOr)
        {
            this.andOr = andOr;
        }
    }

    /**
     * @return the id
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the custom1
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1
     *            the custom1 to set
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return the custom2
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2
     *            the custom2 to set
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return the custom3
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3
     *            the custom3 to set
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return the numVariables
     */
    public int getNumVariables()
    {
        return numVariables;
    }

    /**
     * @param numVariables
     *            the numVariables to set
     */
    public void setNumVariables(int numVariables)
    {
        this.numVariables = numVariables;
    }

    /**
     * @return the variableArray
     */
    public AdminExpressionVariable[] getVariableArray()
    {
        return variableArray;
    }

    /**
     * @param variableArray the variableArray to set
     */
    public void setVariableArray(AdminExpressionVariable[] variableArray)
    {
        this.variableArray = variableArray;
    }

}
