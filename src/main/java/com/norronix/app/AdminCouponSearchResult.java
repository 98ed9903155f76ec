package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * One page of coupon search results, with the search that produced it. The paging numbers are
 * stored as set and are not checked against the length of the coupons array.
 */
public class AdminCouponSearchResult
{
    private AdminCouponSearch couponSearch;
    private AdminCoupon[] coupons;
    private int offset;
    private int maxGroupSize;
    private int totalSetSize;

    /**
     * Empty constructor
     */
    public AdminCouponSearchResult()
    {

    }

    /**
     * Instantiates a new AdminCouponSearchResult
     * 
     * @param row
     * @param table
     * @throws DataSetException
     */
    public AdminCouponSearchResult(Record row, KKCriteria table) throws DataSetException
    {
    }

    /** 
     * Dump a description of the CouponSearchResult
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Coupon Search Result:\n");
        buf.append("Search = ");
        // A missing search prints as "null" instead of failing on toString.
        if (getCouponSearch() == null)
        {
            buf.append("null");
        } else
        {
            buf.append(getCouponSearch().toString());
        }
        buf.append("\n");
        // A null coupons array is reported as 0 coupons, the same as an empty one.
        if (getCoupons() != null)
        {
            buf.append("No of coupons = ").append(getCoupons().length).append("\n");
        } else
        {
            buf.append("No of coupons = 0\n");
        }
        buf.append("Offset = ").append(getOffset()).append("\n");
        buf.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        buf.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");
        return buf.toString();
    }
    
    /**
     * Dumps brief details of the object
     * 
     * @return Returns a string containing brief information about the object
     */
    public String toStringBrief()
    {
        // The brief form leaves out the search and the max group size.
        StringBuffer buf = new StringBuffer();
        buf.append("Coupons Search Result:\n");
        if (getCoupons() != null)
        {
            buf.append("No of coupons = ").append(getCoupons().length).append("\n");
        } else
        {
            buf.append("No of coupons = 0\n");
        }
        buf.append("Offset = ").append(getOffset()).append("\n");
        buf.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");
        return buf.toString();
    }
    
    /**
     * @return the maxGroupSize
     */
    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    /**
     * @param maxGroupSize the maxGroupSize to set
     */
    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    /**
     * @return the offset
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * @param offset the offset to set
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    /**
     * @return the totalSetSize
     */
    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    /**
     * @param totalSetSize the totalSetSize to set
     */
    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }

    /**
     * @return the coupons
     */
    public AdminCoupon[] getCoupons()
    {
        return coupons;
    }

    /**
     * @param coupons the coupons to set
     */
    public void setCoupons(AdminCoupon[] coupons)
    {
        this.coupons = coupons;
    }

    /**
     * @return the search
     */
    public AdminCouponSearch getCouponSearch()
    {
        return couponSearch;
    }

    /**
     * @param search the search to set
     */
    public void setCouponSearch(AdminCouponSearch search)
    {
        this.couponSearch = search;
    }

}
