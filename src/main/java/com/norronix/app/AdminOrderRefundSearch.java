package com.norronix.app;

/**
 * Parameters used for a search of order refunds. Ids of -1 and nulls are not searched on.
 */
public class AdminOrderRefundSearch
{
    private int id = -1;
    private int orderId = -1;
    private String orderNum;
    /**
     * The rule paired with orderNum. It starts at 4, the same default as gatewayCreditIdRule, and
     * has no bearing on id or orderId.
     */
    private int orderNumRule = 4;
    private String gatewayCreditId;
    /**
     * Paired with gatewayCreditId in the same way that orderNumRule is paired with orderNum.
     */
    private int gatewayCreditIdRule = 4;
    /**
     * Null by default. The string is stored as given, with no check here.
     */
    private String orderBy;

    /**
     * @return Returns the id.
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id)
    {
        this.id = id;
    }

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
     * @return Returns the gatewayCreditId.
     */
    public String getGatewayCreditId()
    {
        return gatewayCreditId;
    }

    /**
     * @param gatewayCreditId
     *            The gatewayCreditId to set.
     */
    public void setGatewayCreditId(String gatewayCreditId)
    {
        this.gatewayCreditId = gatewayCreditId;
    }

    /**
     * @return Returns the gatewayCreditIdRule.
     */
    public int getGatewayCreditIdRule()
    {
        return gatewayCreditIdRule;
    }

    /**
     * @param gatewayCreditIdRule
     *            The gatewayCreditIdRule to set.
     */
    public void setGatewayCreditIdRule(int gatewayCreditIdRule)
    {
        this.gatewayCreditIdRule = gatewayCreditIdRule;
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
