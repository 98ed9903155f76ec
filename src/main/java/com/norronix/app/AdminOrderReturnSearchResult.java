package com.norronix.app;

/**
 * A class holding an array of AdminOrderReturn objects, for pagination, in the form of
 * AdminIpnHistories.
 */
public class AdminOrderReturnSearchResult
{
    /**
     * The array holds one page of returns. Offset says where that page starts and totalNumRecords
     * counts the whole matching set, so the total can be larger than the array. For example,
     * offset 20 with 10 returns and a total of 45 covers records 21 to 30 of 45.
     */
    private AdminOrderReturn[] orderReturnArray;
    private int offset;
    private int totalNumRecords;

    /**
     * @return Returns the orderReturnArray.
     */
    public AdminOrderReturn[] getOrderReturnArray()
    {
        return orderReturnArray;
    }

    /**
     * @param orderReturnArray
     *            The orderReturnArray to set.
     */
    public void setOrderReturnArray(AdminOrderReturn[] orderReturnArray)
    {
        // The caller's array is stored without a copy, so later changes to it show here.
        this.orderReturnArray = orderReturnArray;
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
