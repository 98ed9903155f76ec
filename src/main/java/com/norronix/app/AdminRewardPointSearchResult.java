package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * One page of reward point results, held together with the search object the caller sets. The
 * offset, maxGroupSize and totalSetSize values are stored as given, and nothing checks them
 * against the array length.
 */
public class AdminRewardPointSearchResult
{
    private AdminRewardPointSearch search;

    private AdminRewardPoint[] rewardPoints;

    private int offset;

    private int maxGroupSize;

    private int totalSetSize;

    /**
     * Constructor
     */
    public AdminRewardPointSearchResult()
    {
    }

    /**
     * @param record
     * @param selectCriteria
     * @throws DataSetException
     */
    public AdminRewardPointSearchResult(Record record, KKCriteria selectCriteria)
            throws DataSetException
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Reward Point Search Result:\n");
        sb.append("Search = ");
        // A null search or a null array is printed rather than dereferenced, so toString works on
        // a result that is only partly filled.
        if (getSearch() == null)
        {
            sb.append("null");
        } else
        {
            // The nested search's own multi-line text is embedded here, followed by one extra
            // newline.
            sb.append(getSearch().toString());
        }
        sb.append("\n");
        // A null array is reported as 0 reward points, the same as an empty array.
        if (getRewardPoints() != null)
        {
            sb.append("No of Reward Points = ").append(getRewardPoints().length).append("\n");
        } else
        {
            sb.append("No of Reward Points = 0\n");
        }
        sb.append("Offset = ").append(getOffset()).append("\n");
        sb.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        sb.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return sb.toString();
    }

    /**
     * @return Returns the rewardPoints.
     */
    public AdminRewardPoint[] getRewardPoints()
    {
        return rewardPoints;
    }

    /**
     * @param rewardPoints
     *            The rewardPoints to set.
     */
    public void setRewardPoints(AdminRewardPoint[] rewardPoints)
    {
        // The array is kept by reference, not copied, so any later change the caller makes to it
        // shows through getRewardPoints.
        this.rewardPoints = rewardPoints;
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
     * @return Returns the maxGroupSize.
     */
    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    /**
     * @param maxGroupSize
     *            The maxGroupSize to set.
     */
    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    /**
     * @return Returns the totalSetSize.
     */
    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    /**
     * @param totalSetSize
     *            The totalSetSize to set.
     */
    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }

    /**
     * @return Returns the search.
     */
    public AdminRewardPointSearch getSearch()
    {
        return search;
    }

    /**
     * @param search
     *            The search to set.
     */
    public void setSearch(AdminRewardPointSearch search)
    {
        this.search = search;
    }

}
