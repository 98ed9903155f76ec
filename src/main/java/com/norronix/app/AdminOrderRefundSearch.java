package com.norronix.app;

/**
 * Parameters used for a search of order refunds. Ids of -1 and nulls are not searched on.
 */
public class AdminOrderRefundSearch
{
    private int id = -1;
    private int orderId = -1;
    private String orderNum;
    private int orderNumRule = 4;
    private String gatewayCreditId;
    private int gatewayCreditIdRule = 4;
    private String orderBy;

    /**
     * @return Returns the id.
     */
    public int getId()
    {
        return id;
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
     * @return Returns the orderNumRule.
     */
    public int getOrderNumRule()
    {
        return orderNumRule;
    }

    /**
     * @return Returns the gatewayCreditId.
     */
    public String getGatewayCreditId()
    {
        return gatewayCreditId;
    }

    /**
     * @return Returns the gatewayCreditIdRule.
     */
    public int getGatewayCreditIdRule()
    {
        return gatewayCreditIdRule;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy()
    {
        return orderBy;
    }
}
