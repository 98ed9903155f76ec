/*
 * Holds one condition of a customer-tag expression and decides whether a customer's tag value
 * satisfies it. The row constructor fills the fields from a joined query result by matching each
 * selected column's SQL expression, so both the expression's operand and the customer's own tag
 * value arrive together. evaluate then picks one compare method from the tag type; that method
 * parses value and customerValue as text of that type and applies the operator as customerValue OP
 * value. The order and and/or fields are only loaded, stored and printed here; nothing in this
 * class combines several variables.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkCustomersToTagPeer;
import com.konakart.om.BaseKkExpressionVariablePeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * The fields of an ExpressionVariable
 */
public class AdminExpressionVariable implements AdminObjectIf
{

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.app.AdminObjectIf#getId()
     */
    public int getId()
    {
        return id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.app.AdminObjectIf#setId(int)
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Constant equal to 0
     */
    public static final int EQUAL = 0;

    /**
     * Constant equal to 1
     */
    public static final int NOT_EQUAL = 1;

    /**
     * Constant equal to 2
     */
    public static final int GREATER_THAN = 2;

    /**
     * Constant equal to 3
     */
    public static final int LESS_THAN = 3;

    /**
     * Constant equal to 4
     */
    public static final int GREATER_EQUAL = 4;

    /**
     * Constant equal to 5
     */
    public static final int LESS_EQUAL = 5;

    /**
     * Constant equal to 6
     */
    public static final int MATCH = 6;

    /**
     * Constant equal to 0
     */
    public static final int AND = 0;

    /**
     * Constant equal to 1
     */
    public static final int OR = 1;

    /**
     * Primary key of the variable, which the AdminObjectIf getId and setId methods read and write.
     */
    private int id;

    /**
     * Identifies the customer tag being tested; it is loaded and printed but evaluate does not
     * read it.
     */
    private int customerTagId;

    private int expressionId;

    /**
     * Expected to hold one of the AdminCustomerTag type constants; evaluate chooses the comparison
     * from it and throws for any other number.
     */
    private int type;

    /**
     * Holds one of EQUAL to MATCH; which of these are accepted depends on type. AND and OR reuse
     * the numbers 0 and 1, so the field alone cannot show which set a number came from.
     */
    private int operator;

    /**
     * The expression's comparison operand, kept as text and parsed again on every evaluation; for
     * MATCH it is a regular expression.
     */
    private String value;
    
    /**
     * The customer's tag value, taken from the customers-to-tag TAG_VALUE column; it is always the
     * left side of the comparison.
     */
    private String customerValue;

    /**
     * order, andOr, groupOrder and groupAndOr are filled from their columns and printed, but
     * evaluate never reads them.
     */
    private int order;

    private int andOr;
    
    private int groupOrder;
    
    private int groupAndOr;

    /**
     * Leaves every int field 0 and both strings null, so evaluate returns false until setValue and
     * setCustomerValue are both called.
     */
    public AdminExpressionVariable()
    {

    }

    /**
     * Creates an ExpressionVariable object from a database record
     * 
     * @param row
     * @param criteria
     * @throws DataSetException
     */
    public AdminExpressionVariable(Record row, KKCriteria criteria) throws DataSetException
    {
        KKRecord kkRow = new KKRecord(row);

        // Only the columns the criteria selected are read, in select order; any field whose column
        // was not selected keeps its default of 0 or null.
        UniqueColumnList olist = criteria.getSelectColumns();

        String name;

        for (int i = 0; i < olist.size();)
        {
            // The post-increment leaves i one past the list index, which is the one-based column
            // position the record is read with; moving the increment would shift every field onto
            // its neighbour's column.
            Column col = olist.get(i++);
            // Matching on the full SQL expression rather than the bare column name is what lets
            // the two TAG_VALUE columns from different peers be told apart; a column that matches
            // none of the checks is skipped without error.
            name = col.getSqlExpression();
            if (name.equals(BaseKkExpressionVariablePeer.KK_EXPRESSION_VARIABLE_ID
                    .getSqlExpression()))
            {
                id = kkRow.getValue(i).asInt();
                continue;
            }
            if (name.equals(BaseKkExpressionVariablePeer.KK_CUSTOMER_TAG_ID.getSqlExpression()))
            {
                customerTagId = kkRow.getValue(i).asInt();
                continue;
            }
            if (name.equals(BaseKkExpressionVariablePeer.KK_EXPRESSION_ID.getSqlExpression()))
            {
                expressionId = kkRow.getValue(i).asInt();
                continue;
            }
            if (name.equals(BaseKkExpressionVariablePeer.GROUP_AND_OR.getSqlExpression()))
            {
                groupAndOr = kkRow.getValue(i).asInt();
                continue;
            }
            if (name.equals(BaseKkExpressionVariablePeer.GROUP_ORDER.getSqlExpression()))
            {
                groupOrder = kkRow.getValue(i).asInt();
                continue;
            }
            if (name.equals(BaseKkExpressionVariablePeer.OPERATOR.getSqlExpression()))
            {
                operator = kkRow.getValue(i).asInt();
                continue;
            }
            if (name.equals(BaseKkExpressionVariablePeer.TAG_AND_OR.getSqlExpression()))
            {
                andOr = kkRow.getValue(i).asInt();
                continue;
            }
            if (name.equals(BaseKkExpressionVariablePeer.TAG_ORDER.getSqlExpression()))
            {
                order = kkRow.getValue(i).asInt();
                continue;
            }
            if (name.equals(BaseKkExpressionVariablePeer.TAG_TYPE.getSqlExpression()))
            {
                type = kkRow.getValue(i).asInt();
                continue;
            }
            if (name.equals(BaseKkExpressionVariablePeer.TAG_VALUE.getSqlExpression()))
            {
                value = kkRow.getValue(i).asString();
                continue;
            }
            // This is the joined customers-to-tag value, kept apart from the expression variable's
            // own TAG_VALUE handled just above.
            if (name.equals(BaseKkCustomersToTagPeer.TAG_VALUE.getSqlExpression()))
            {
                customerValue = kkRow.getValue(i).asString();
                continue;
            }
        }
    }

    @Override
    public String toString()
    {
        // Prints every field through its getter, one per line; unset strings appear as "null".
        StringBuffer res = new StringBuffer();
        res.append("ExpressionVariable:\n");
        res.append("id = ").append(getId()).append("\n");
        res.append("customerTagId = ").append(getCustomerTagId()).append("\n");
        res.append("expressionId = ").append(getExpressionId()).append("\n");
        res.append("operator = ").append(getOperator()).append("\n");
        res.append("type = ").append(getType()).append("\n");
        res.append("value = ").append(getValue()).append("\n");
        res.append("customerValue = ").append(getCustomerValue()).append("\n");
        res.append("order = ").append(getOrder()).append("\n");
        res.append("andOr = ").append(getAndOr()).append("\n");
        res.append("groupOrder = ").append(getGroupOrder()).append("\n");
        res.append("groupAndOr = ").append(getGroupAndOr()).append("\n");

        return res.toString();
    }

    /**
     * Evaluates the expression variable and returns true or false
     * 
     * @return Returns true or false depending on the evaluation results
     * @throws KKAdminException
     */
    public boolean evaluate() throws KKAdminException
    {
        // Check that we have a non null value for the tag and the comparison value
        if (value == null || customerValue == null)
        {
            // If either side is missing, the variable is false whatever the operator, NOT_EQUAL
            // included.
            return false;
        }

        // Each branch passes the operator field on to a type-specific compare method; a type
        // outside the seven handled constants raises KKAdminException.
        switch (type)
        {
        case AdminCustomerTag.STRING_TYPE:
        {
            return compareStrings(operator);
        }
        case AdminCustomerTag.INT_TYPE:
        {
            return compareInts(operator);
        }
        case AdminCustomerTag.MULTI_INT_TYPE:
        {
            return compareMultiInt(operator);
        }
        case AdminCustomerTag.DECIMAL_TYPE:
        {
            return compareDecimals(operator);
        }
        case AdminCustomerTag.DATE_TYPE:
        {
            return compareDates(operator);
        }
        case AdminCustomerTag.BOOLEAN_TYPE:
        {
            return compareBooleans(operator);
        }
        case AdminCustomerTag.AGE_TYPE:
        {
            return compareAge(operator);
        }
        default:
        {
            throw new KKAdminException(
                    "The expression variable contains an unknown customer tag type = " + type);
        }
        }
    }

    /**
     * Compares two strings
     * 
     * @param operator
     *            EQUAL, NOT_EQUAL or MATCH
     * @return Result of comparison
     * @throws KKAdminException
     */
    protected boolean compareStrings(int operator) throws KKAdminException
    {
        switch (operator)
        {
        case EQUAL:
        {
            // Exact, case-sensitive comparison.
            if (value.equals(customerValue))
                return true;
            else
                return false;
        }
        case NOT_EQUAL:
        {
            if (!value.equals(customerValue))
                return true;
            else
                return false;
        }
        case MATCH:
        {
            // String.matches requires the whole customer value to match value as a regular
            // expression: with value "ab.*", customerValue "abc" matches but "xabc" does not. A
            // malformed pattern raises PatternSyntaxException rather than KKAdminException.
            if (customerValue.matches(value))
                return true;
            else
                return false;
        }
        default:
        {
            // Unknown operator
            throw new KKAdminException("Operator " + getOperatorName(operator)
                    + " isn't valid for a tag of type AdminCustomerTag.STRING_TYPE");
        }
        }
    }

    /**
     * Compares two booleans
     * 
     * @param operator
     *            EQUAL or NOT_EQUAL
     * @return Result of comparison
     * @throws KKAdminException
     */
    protected boolean compareBooleans(int operator) throws KKAdminException
    {
        switch (operator)
        {
        case EQUAL:
        {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
            // text, such as "yes" or "1", counts as false; "yes" and "no" are therefore EQUAL.
            if (Boolean.parseBoolean(value) == Boolean.parseBoolean(customerValue))
                return true;
            else
                return false;
        }
        case NOT_EQUAL:
        {
            if (Boolean.parseBoolean(value) != Boolean.parseBoolean(customerValue))
                return true;
            else
                return false;
        }
        // Ordering operators and MATCH are rejected for booleans.
        default:
        {
            // Unknown operator
            throw new KKAdminException("Operator " + getOperatorName(operator)
                    + " isn't valid for a tag of type AdminCustomerTag.BOOLEAN_TYPE");
        }
        }
    }

    /**
     * Searches a colon separated string of integers to see if it contains a comparison integer.
     * 
     * @param operator
     *            EQUAL or NOT_EQUAL
     * @return Result of comparison
     * @throws KKAdminException
     */
    protected boolean compareMultiInt(int operator) throws KKAdminException
    {
        switch (operator)
        {
        case EQUAL:
        {
            // customerValue must hold its integers each enclosed in colons, e.g. ":3:17:42:".
            // Value "17" finds ":17:" and returns true, while value "1" does not match inside
            // ":17:". A first or last entry is only found if the string also starts and ends with
            // a colon. No number parsing happens here.
            return (customerValue.contains(":" + value + ":"));
        }
        case NOT_EQUAL:
        {
            return (!customerValue.contains(":" + value + ":"));
        }
        default:
        {
            // Unknown operator
            throw new KKAdminException("Operator " + getOperatorName(operator)
                    + " isn't valid for a tag of type AdminCustomerTag.MULTI_INT_TYPE");
        }
        }
    }

    /**
     * Compares two integers
     * 
     * @param operator
     *            One of the operators EQUAL, NOT_EQUAL, GREATER_THAN, LESS_THAN, GREATER_EQUAL,
     *            LESS_EQUAL
     * @return Result of comparison
     * @throws KKAdminException
     */
    protected boolean compareInts(int operator) throws KKAdminException
    {
        int a = 0;
        int b = 0;

        // Make sure the values that we're comparing are integers
        try
        {
            // Text that is not a plain integer, or that lies outside the int range, makes the
            // variable false for every operator, NOT_EQUAL included: "12" against "abc" gives
            // false.
            a = Integer.parseInt(value);
            b = Integer.parseInt(customerValue);
        } catch (NumberFormatException e)
        {
            return false;
        }

        // Each test reads customer OP expression: with value "10" and customerValue "12",
        // GREATER_THAN is true and LESS_EQUAL is false.
        switch (operator)
        {
        case EQUAL:
        {
            if (b == a)
                return true;
            else
                return false;
        }
        case NOT_EQUAL:
        {
            if (b != a)
                return true;
            else
                return false;
        }
        case GREATER_THAN:
        {
            if (b > a)
                return true;
            else
                return false;
        }
        case LESS_THAN:
        {
            if (b < a)
                return true;
            else
                return false;
        }
        case GREATER_EQUAL:
        {
            if (b >= a)
                return true;
            else
                return false;
        }
        case LESS_EQUAL:
        {
            if (b <= a)
                return true;
            else
                return false;
        }
        // MATCH and unknown numbers end here.
        default:
        {
            // Unknown operator
            throw new KKAdminException("Operator " + getOperatorName(operator)
                    + " isn't valid for a tag of type CustomerTag.INT_TYPE");
        }
        }
    }

    /**
     * Compares two Dates (as longs)
     * 
     * @param operator
     *            One of the operators EQUAL, NOT_EQUAL, GREATER_THAN, LESS_THAN, GREATER_EQUAL,
     *            LESS_EQUAL
     * @return Result of comparison
     * @throws KKAdminException
     */
    protected boolean compareDates(int operator) throws KKAdminException
    {
        long a = 0;
        long b = 0;

        try
        {
            // Both sides are parsed as longs and compared numerically; text that cannot be parsed
            // gives false for every operator.
            a = Long.parseLong(value);
            b = Long.parseLong(customerValue);
        } catch (NumberFormatException e)
        {
            return false;
        }

        // As with integers, the test is customerValue OP value, so GREATER_THAN holds when the
        // customer's number is the larger one.
        switch (operator)
        {
        case EQUAL:
        {
            if (b == a)
                return true;
            else
                return false;
        }
        case NOT_EQUAL:
        {
            if (b != a)
                return true;
            else
                return false;
        }
        case GREATER_THAN:
        {
            if (b > a)
                return true;
            else
                return false;
        }
        case LESS_THAN:
        {
            if (b < a)
                return true;
            else
                return false;
        }
        case GREATER_EQUAL:
        {
            if (b >= a)
                return true;
            else
                return false;
        }
        case LESS_EQUAL:
        {
            if (b <= a)
                return true;
            else
                return false;
        }
        default:
        {
            // Unknown operator
            throw new KKAdminException("Operator " + getOperatorName(operator)
                    + " isn't valid for a tag of type CustomerTag.DATE_TYPE");
        }
        }
    }

    /**
     * Calculates the age in seconds of a date (as a long) and compares this to the comparison value
     * 
     * @param operator
     *            One of the operators EQUAL, NOT_EQUAL, GREATER_THAN, LESS_THAN, GREATER_EQUAL,
     *            LESS_EQUAL
     * @return Result of comparison
     * @throws KKAdminException
     */
    protected boolean compareAge(int operator) throws KKAdminException
    {
        long a = 0;
        long b = 0;

        try
        {
            // value is the age threshold in seconds; customerValue is read as milliseconds since
            // the epoch, the unit System.currentTimeMillis uses.
            a = Long.parseLong(value);
            b = Long.parseLong(customerValue);
        } catch (NumberFormatException e)
        {
            return false;
        }

        long now = System.currentTimeMillis();

        // Integer division truncates toward zero: a timestamp 90 500 ms ago gives age 90, so with
        // value "60" GREATER_THAN is true and EQUAL is false. A future timestamp gives a negative
        // age. Because now is read on each call, the same variable can give different results over
        // time, and EQUAL holds only during the one second when the age equals value.
        long age = (now - b) / 1000;

        switch (operator)
        {
        case EQUAL:
        {
            if (age == a)
                return true;
            else
                return false;
        }
        case NOT_EQUAL:
        {
            if (age != a)
                return true;
            else
                return false;
        }
        case GREATER_THAN:
        {
            if (age > a)
                return true;
            else
                return false;
        }
        case LESS_THAN:
        {
            if (age < a)
                return true;
            else
                return false;
        }
        case GREATER_EQUAL:
        {
            if (age >= a)
                return true;
            else
                return false;
        }
        case LESS_EQUAL:
        {
            if (age <= a)
                return true;
            else
                return false;
        }
        default:
        {
            // Unknown operator
            throw new KKAdminException("Operator " + getOperatorName(operator)
                    + " isn't valid for a tag of type CustomerTag.AGE_TYPE");
        }
        }
    }

    /**
     * Compares two decimals
     * 
     * @param operator
     *            One of the operators EQUAL, NOT_EQUAL, GREATER_THAN, LESS_THAN, GREATER_EQUAL,
     *            LESS_EQUAL
     * @return Result of comparison
     * @throws KKAdminException
     */
    protected boolean compareDecimals(int operator) throws KKAdminException
    {
        BigDecimal a = null;
        BigDecimal b = null;

        // Make sure the values that we're comparing are decimals
        try
        {
            // The BigDecimal constructor throws NumberFormatException for text it cannot parse,
            // which turns the whole comparison into false.
            a = new BigDecimal(value);
            b = new BigDecimal(customerValue);
        } catch (NumberFormatException e)
        {
            return false;
        }

        switch (operator)
        {
        case EQUAL:
        {
            // compareTo ignores scale, so "2.0" and "2.00" are EQUAL, unlike BigDecimal.equals.
            if (b.compareTo(a) == 0)
                return true;
            else
                return false;
        }
        case NOT_EQUAL:
        {
            if (b.compareTo(a) != 0)
                return true;
            else
                return false;
        }
        case GREATER_THAN:
        {
            // BigDecimal.compareTo returns exactly -1, 0 or 1, and these equality tests depend on
            // that.
            if (b.compareTo(a) == 1)
                return true;
            else
                return false;
        }
        case LESS_THAN:
        {
            if (b.compareTo(a) == -1)
                return true;
            else
                return false;
        }
        case GREATER_EQUAL:
        {
            int diff = b.compareTo(a);
            if ((diff == 0) || (diff == 1))
                return true;
            else
                return false;
        }
        case LESS_EQUAL:
        {
            int diff = b.compareTo(a);
            if ((diff == 0) || (diff == -1))
                return true;
            else
                return false;
        }
        default:
        {
            // Unknown operator
            throw new KKAdminException("Operator " + getOperatorName(operator)
                    + " isn't valid for a tag of type CustomerTag.DECIMAL_TYPE");
        }
        }
    }

    /**
     * Provides a description of the operator
     * 
     * @param operator
     * @return Returns a desriptive string
     */
    protected String getOperatorName(int operator)
    {
        // Used only to build exception messages. Unknown numbers produce "Invalid operator = n"
        // instead of an exception, so reporting a bad operator cannot fail itself.
        String op;
        switch (operator)
        {
        case com.norronix.app.AdminExpressionVariable.EQUAL:
            op = "AdminExpressionVariable.EQUAL";
            break;
        case com.norronix.app.AdminExpressionVariable.NOT_EQUAL:
            op = "AdminExpressionVariable.NOT_EQUAL";
            break;
        case com.norronix.app.AdminExpressionVariable.MATCH:
            op = "AdminExpressionVariable.MATCH";
            break;
        case com.norronix.app.AdminExpressionVariable.GREATER_THAN:
            op = "AdminExpressionVariable.GREATER_THAN";
            break;
        case com.norronix.app.AdminExpressionVariable.LESS_THAN:
            op = "AdminExpressionVariable.LESS_THAN";
            break;
        case com.norronix.app.AdminExpressionVariable.GREATER_EQUAL:
            op = "AdminExpressionVariable.GREATER_EQUAL";
            break;
        case com.norronix.app.AdminExpressionVariable.LESS_EQUAL:
            op = "AdminExpressionVariable.LESS_EQUAL";
            break;
        default:
        {
            op = "Invalid operator = " + operator;
        }
        }
        return op;

    }

    public int getCustomerTagId()
    {
        return customerTagId;
    }

    public void setCustomerTagId(int customerTagId)
    {
        this.customerTagId = customerTagId;
    }

    public int getExpressionId()
    {
        return expressionId;
    }

    public void setExpressionId(int expressionId)
    {
        this.expressionId = expressionId;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getOperator()
    {
        return operator;
    }

    public void setOperator(int operator)
    {
        this.operator = operator;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public int getOrder()
    {
        return order;
    }

    public void setOrder(int order)
    {
        this.order = order;
    }

    public int getAndOr()
    {
        return andOr;
    }

    public void setAndOr(int andOr)
    {
        this.andOr = andOr;
    }

    public int getGroupOrder()
    {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder)
    {
        this.groupOrder = groupOrder;
    }

    public int getGroupAndOr()
    {
        return groupAndOr;
    }

    public void setGroupAndOr(int groupAndOr)
    {
        this.groupAndOr = groupAndOr;
    }

    public String getCustomerValue()
    {
        return customerValue;
    }

    public void setCustomerValue(String customerValue)
    {
        this.customerValue = customerValue;
    }
}
