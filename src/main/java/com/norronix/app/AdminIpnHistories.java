package com.norronix.app;

/**
 * A class holding an array of <code>AdminIpnHistory</code> objects. It is also
 * used for pagination and contains other information about the resulting
 * dataset.
 * 
 */
public class AdminIpnHistories
{

    /**
     * This may be null when no search has filled it, and code that reads it should check before
     * taking its length.
     */
    private AdminIpnHistory[] ipnHistoryArray;

    /**
     * This is the position of the first returned record within the full result, so offset plus
     * array length never exceeds totalNumRecords for a consistent page.
     */
    private int offset;

    /**
     * This counts every match of the search, not just those in this page, so a pager can work out
     * how many pages exist.
     */
    private int totalNumRecords;

    /**
     * @return Returns the ipnHistoryArray.
     */
    public AdminIpnHistory[] getIpnHistoryArray()
    {
        return ipnHistoryArray;
    }

    /**
     * @param ipnHistoryArray
     *            The ipnHistoryArray to set.
     */
    public void setIpnHistoryArray(AdminIpnHistory[] ipnHistoryArray)
    {
        this.ipnHistoryArray = ipnHistoryArray;
    }

    /**
     * @return Returns the offset.
     */
    public int getOffset()
    {
        return offset;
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
     * @return Returns the totalNumRecords.
     */
    public int getTotalNumRecords()
    {
        return totalNumRecords;
    }

    /**
     * @param totalNumRecords
     *            The totalNumRecords to set.
     */
    public void setTotalNumRecords(int totalNumRecords)
    {
        this.totalNumRecords = totalNumRecords;
    }

}
