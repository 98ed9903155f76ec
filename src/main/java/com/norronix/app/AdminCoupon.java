package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseCouponPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * A coupon that customers enter to take part in a promotion.
 */
public class AdminCoupon
{
    private int id;
    private String couponCode;
    private String name;
    private String description;
    /**
     * maxUse and timesUsed are 0 when their columns are not selected. Nothing here checks one
     * against the other.
     */
    private int maxUse;
    private int timesUsed;
    private String custom1;
    private String custom2;
    private String custom3;
    private String custom4;
    private String custom5;

    /**
     * An empty coupon, to be filled with its setters
     */
    public AdminCoupon()
    {
    }

    /**
     * Builds the object from a query row. Fields whose column is not selected keep their
     * defaults.
     * 
     * @param rec
     *            the row
     * @param c
     *            the criteria that selected it, in column order
     * @throws DataSetException
     */
    public AdminCoupon(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Values are read by position only, so this list must follow the column order of rec. A
        // column left out of the select keeps its field's default, 0 or null.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            // Every column moves i on, matched or not, so an unknown column never shifts the ones
            // after it. For example, with COUPON_ID, then an unmatched column, then NAME, the id
            // is read from position 1 and the name from position 3.
            String col = cols.get(i++).getSqlExpression();
            // Matching is by exact SQL expression text. A column selected under any other
            // expression matches no branch and is skipped.
            if (col.equals(BaseCouponPeer.COUPON_ID.getSqlExpression()))
            {
                id = krec.getValue(i).asInt();
            } else if (col.equals(BaseCouponPeer.COUPON_CODE.getSqlExpression()))
            {
                couponCode = krec.getValue(i).asString();
            } else if (col.equals(BaseCouponPeer.NAME.getSqlExpression()))
            {
                name = krec.getValue(i).asString();
            } else if (col.equals(BaseCouponPeer.DESCRIPTION.getSqlExpression()))
            {
                description = krec.getValue(i).asString();
            } else if (col.equals(BaseCouponPeer.MAX_USE.getSqlExpression()))
            {
                maxUse = krec.getValue(i).asInt();
            } else if (col.equals(BaseCouponPeer.TIMES_USED.getSqlExpression()))
            {
                timesUsed = krec.getValue(i).asInt();
            } else if (col.equals(BaseCouponPeer.CUSTOM1.getSqlExpression()))
            {
                custom1 = krec.getValue(i).asString();
            } else if (col.equals(BaseCouponPeer.CUSTOM2.getSqlExpression()))
            {
                custom2 = krec.getValue(i).asString();
            } else if (col.equals(BaseCouponPeer.CUSTOM3.getSqlExpression()))
            {
                custom3 = krec.getValue(i).asString();
            } else if (col.equals(BaseCouponPeer.CUSTOM4.getSqlExpression()))
            {
                custom4 = krec.getValue(i).asString();
            } else if (col.equals(BaseCouponPeer.CUSTOM5.getSqlExpression()))
            {
                custom5 = krec.getValue(i).asString();
            }
        }
    }

    /**
     * @return Returns the id.
     */
    public int getId()
    {
        return id;
    }

    /**
     * @return Returns the couponCode.
     */
    public String getCouponCode()
    {
        return couponCode;
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description
     *            The description to set.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return Returns the maxUse.
     */
    public int getMaxUse()
    {
        return maxUse;
    }

    /**
     * @param maxUse
     *            The maxUse to set.
     */
    public void setMaxUse(int maxUse)
    {
        this.maxUse = maxUse;
    }

    /**
     * @return Returns the timesUsed.
     */
    public int getTimesUsed()
    {
        return timesUsed;
    }

    /**
     * @param timesUsed
     *            The timesUsed to set.
     */
    public void setTimesUsed(int timesUsed)
    {
        // Any int is stored. No bound against maxUse is applied here.
        this.timesUsed = timesUsed;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1
     *            The custom1 to set.
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2
     *            The custom2 to set.
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return Returns the custom3.
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3
     *            The custom3 to set.
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return Returns the custom4.
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @param custom4
     *            The custom4 to set.
     */
    public void setCustom4(String custom4)
    {
        this.custom4 = custom4;
    }

    /**
     * @return Returns the custom5.
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @param custom5
     *            The custom5 to set.
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id)
    {
        // Any int is stored as the id. Nothing here checks it against existing coupons.
        this.id = id;
    }

    /**
     * @param couponCode
     *            The couponCode to set.
     */
    public void setCouponCode(String couponCode)
    {
        this.couponCode = couponCode;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }
}
