package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Digital Downloads.
 * 
 */
public class AdminDigitalDownloadSearchResult
{

    /**
     * One page of results. It may be null, and toString then reports zero records instead of
     * failing.
     */
    private AdminDigitalDownload[] digDownloads;

    private int offset;

    private int maxGroupSize;

    /**
     * The size of the whole matching set. It is held apart from the array length, so it need not
     * equal the number of records kept here.
     */
    private int totalSetSize;

    /**
     * Constructor
     */
    public AdminDigitalDownloadSearchResult()
    {
    }

    /**
     * Construct object from a torque record
     * 
     * @param record
     * @param c
     * @throws DataSetException
     */
    public AdminDigitalDownloadSearchResult(Record record, KKCriteria c) throws DataSetException
    {

    }

    /**
     * Generates a detailed report of the contained information
     * 
     * @return String
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Digital Download Search Result:\n");
        // This check is needed because neither constructor sets the array, so it stays null until
        // setDigDownloads is called.
        if (this.getDigDownloads() != null)
        {
            buf.append("No of Digital Download Records = ").append(this.getDigDownloads().length)
                    .append("\n");
        } else
        {
            buf.append("No of Digital Download Record = 0").append("\n");
        }
        buf.append("Offset = ").append(this.getOffset()).append("\n");
        buf.append("Max Group Size = ").append(this.getMaxGroupSize()).append("\n");
        buf.append("Total Set Sise = ").append(this.getTotalSetSize()).append("\n");
        return buf.toString();
    }

    /**
     * Generates a brief report of the contained information
     * 
     * @return String
     */
    public String toStringBrief()
    {
        // The brief form leaves out the record count and group size, so it needs no null check on
        // the array.
        StringBuffer buf = new StringBuffer();
        buf.append("Digital Download Search Result:\n");
        buf.append("Offset = ").append(this.getOffset()).append("\n");
        buf.append("Total Set Sise = ").append(this.getTotalSetSize()).append("\n");
        return buf.toString();
    }

    /**
     * @return the offset
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * @param offset
     *            the offset to set
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    /**
     * @return the maxGroupSize
     */
    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    /**
     * @param maxGroupSize
     *            the maxGroupSize to set
     */
    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    /**
     * @return the totalSetSize
     */
    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    /**
     * @param totalSetSize
     *            the totalSetSize to set
     */
    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }

    /**
     * @return the digDownloads
     */
    public AdminDigitalDownload[] getDigDownloads()
    {
        return digDownloads;
    }

    /**
     * @param digDownloads
     *            the digDownloads to set
     */
    public void setDigDownloads(AdminDigitalDownload[] digDownloads)
    {
        this.digDownloads = digDownloads;
    }

}
