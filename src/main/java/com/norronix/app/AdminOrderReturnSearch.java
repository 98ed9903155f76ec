package com.norronix.app;

/**
 * Parameters used for a search of order returns. Ids of -1 and nulls are not searched on.
 */
public class AdminOrderReturnSearch
{
    /**
     * An order id of -1 means the order id is not searched on, so a search whose setter is never
     * called does not filter by order.
     */
    private int orderId = -1;
    /**
     * A null order number is not searched on; any non-null string, even an empty one, is passed on
     * as given.
     */
    private String orderNum;
    /**
     * Both rule fields start at 4 rather than 0, so a search that never calls their setters still
     * carries 4.
     */
    private int orderNumRule = 4;
    private String rmaCode;
    private int rmaCodeRule = 4;
    /**
     * Null means no ordering is asked for; the string is stored without any check.
     */
    private String orderBy;

    /**
     * @return Returns the orderId.
     */
    public int getOrderId()
    {
        return orderId;
    }

    /**
     * @param orderId
     *            The orderId to set.
     */
    public void setOrderId(int orderId)
    {
        this.orderId = orderId;
    }

    /**
     * @return Returns the orderNum.
     */
    public String getOrderNum()
    {
        return orderNum;
    }

    /**
     * @param orderNum
     *            The orderNum to set.
     */
    public void setOrderNum(String orderNum)
    {
        this.orderNum = orderNum;
    }

    /**
     * @return Returns the orderNumRule.
     */
    public int getOrderNumRule()
    {
        return orderNumRule;
    }

    /**
     * @param orderNumRule
     *            The orderNumRule to set.
     */
    public void setOrderNumRule(int orderNumRule)
    {
        this.orderNumRule = orderNumRule;
    }

    /**
     * @return Returns the rmaCode.
     */
    public String getRmaCode()
    {
        return rmaCode;
    }

    /**
     * @param rmaCode
     *            The rmaCode to set.
     */
    public void setRmaCode(String rmaCode)
    {
        this.rmaCode = rmaCode;
    }

    /**
     * @return Returns the rmaCodeRule.
     */
    public int getRmaCodeRule()
    {
        return rmaCodeRule;
    }

    /**
     * @param rmaCodeRule
     *            The rmaCodeRule to set.
     */
    public void setRmaCodeRule(int rmaCodeRule)
    {
        this.rmaCodeRule = rmaCodeRule;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy()
    {
        return orderBy;
    }

    /**
     * @param orderBy
     *            The orderBy to set.
     */
    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }
}
