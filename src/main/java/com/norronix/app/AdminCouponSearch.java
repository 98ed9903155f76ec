package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Search criteria for coupons. id and promotionId start at -1, the strings start null and both
 * rules start at 4.
 */
public class AdminCouponSearch
{
    private int id = -1;
    private String name = null;
    private int nameRule = 4;
    private String couponCode = null;
    private int couponCodeRule = 4;
    private String orderBy = null;
    private int promotionId = -1;

    /**
     * Empty constructor
     */
    public AdminCouponSearch()
    {

    }

    /**
     * Instantiates a new AdminCouponSearch
     * 
     * @param row
     * @param table
     * @throws DataSetException
     */
    public AdminCouponSearch(Record row, KKCriteria table) throws DataSetException
    {
    }

    /** 
     * Dump a description of the CouponSearch
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Every field is printed, including orderBy. Null strings appear as "null". This class has
        // no toStringBrief.
        StringBuffer buf = new StringBuffer();
        buf.append("CouponSearch:\n");
        buf.append("Id             = ").append(getId()).append("\n");
        buf.append("Name           = ").append(getName()).append("\n");
        buf.append("Name Rule      = ").append(getNameRule()).append("\n");
        buf.append("Code           = ").append(getCouponCode()).append("\n");
        buf.append("Code Rule      = ").append(getCouponCodeRule()).append("\n");
        buf.append("Promotion Id   = ").append(getPromotionId()).append("\n");
        buf.append("Order By       = ").append(getOrderBy()).append("\n");
        return buf.toString();
    }
    
    /**
     * @return the couponCode
     */
    public String getCouponCode()
    {
        return couponCode;
    }

    /**
     * @param couponCode the couponCode to set
     * The coupon code to search for
     */
    public void setCouponCode(String couponCode)
    {
        this.couponCode = couponCode;
    }

    /**
     * @return the id
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id the id to set
     * The coupon id to search for
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the orderBy
     */
    public String getOrderBy()
    {
        return orderBy;
    }

    /**
     * @param orderBy the orderBy to set
     */
    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    /**
     * @return the promotionId
     */
    public int getPromotionId()
    {
        return promotionId;
    }

    /**
     * @param promotionId the promotionId to set
     * The promotional id to search for 
     */
    public void setPromotionId(int promotionId)
    {
        this.promotionId = promotionId;
    }

    /**
     * @return the nameRule
     */
    public int getNameRule()
    {
        return nameRule;
    }

    /**
     * @param nameRule the nameRule to set
     */
    public void setNameRule(int nameRule)
    {
        this.nameRule = nameRule;
    }

    /**
     * @return the couponCodeRule
     */
    public int getCouponCodeRule()
    {
        return couponCodeRule;
    }

    /**
     * @param couponCodeRule the couponCodeRule to set
     */
    public void setCouponCodeRule(int couponCodeRule)
    {
        this.couponCodeRule = couponCodeRule;
    }

}
