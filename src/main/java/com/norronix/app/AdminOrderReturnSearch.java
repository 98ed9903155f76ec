package com.norronix.app;

/**
 * Parameters used for a search of order returns. Ids of -1 and nulls are not searched on.
 */
public class AdminOrderReturnSearch
{
    private int orderId = -1;
    private String orderNum;
    private int orderNumRule = 4;
    private String rmaCode;
    private int rmaCodeRule = 4;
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
     * @return Returns the orderNumRule.
     */
    public int getOrderNumRule()
    {
        return orderNumRule;
    }

    /**
     * @return Returns the rmaCode.
     */
    public String getRmaCode()
    {
        return rmaCode;
    }

    /**
     * @return Returns the rmaCodeRule.
     */
    public int getRmaCodeRule()
    {
        return rmaCodeRule;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy()
    {
        return orderBy;
    }
}
