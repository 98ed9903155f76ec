package com.norronix.app;

/**
 * A class holding an array of AdminAudit objects, for pagination, in the form of
 * AdminIpnHistories.
 */
public class AdminAuditSearchResult
{
    /**
     * One page of results. totalNumRecords counts all matches, so it can be larger than the length
     * of this array.
     */
    private AdminAudit[] auditArray;
    private int offset;
    private int totalNumRecords;

    /**
     * @return Returns the auditArray.
     */
    public AdminAudit[] getAuditArray()
    {
        return auditArray;
    }

    /**
     * @param auditArray
     *            The auditArray to set.
     */
    public void setAuditArray(AdminAudit[] auditArray)
    {
        // Stored as given, not copied, so later changes to the array show through here.
        this.auditArray = auditArray;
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
