package com.norronix.app;

/**
 * A class holding an array of AdminOrderRefund objects, for pagination, in the form of
 * AdminIpnHistories.
 */
public class AdminOrderRefundSearchResult
{
    /**
     * One page of refunds, and null until set.
     */
    private AdminOrderRefund[] orderRefundArray;
    /**
     * Stays 0 when never set.
     */
    private int offset;
    /**
     * Set apart from the array, so it need not equal the array's length.
     */
    private int totalNumRecords;

    /**
     * @return Returns the orderRefundArray.
     */
    public AdminOrderRefund[] getOrderRefundArray()
    {
        return orderRefundArray;
    }

    /**
     * @param orderRefundArray
     *            The orderRefundArray to set.
     */
    public void setOrderRefundArray(AdminOrderRefund[] orderRefundArray)
    {
        this.orderRefundArray = orderRefundArray;
    }

    /**
     * @param offset
     *            The offset to set.
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    /**
     * @return Returns the offset.
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * @param totalNumRecords
     *            The totalNumRecords to set.
     */
    public void setTotalNumRecords(int totalNumRecords)
    {
        this.totalNumRecords = totalNumRecords;
    }

    /**
     * @return Returns the totalNumRecords.
     */
    public int getTotalNumRecords()
    {
        return totalNumRecords;
    }
}
