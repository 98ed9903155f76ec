package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BasePromotionPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * A promotion with its rules, dates and coupons.
 */
public class AdminPromotion
{
    private int id;
    private String name;
    private String description;
    private String orderTotalCode;
    /**
     * The three flags stay false unless they are set or read from a column whose stored integer is
     * nonzero.
     */
    private boolean active;
    private boolean cumulative;
    private boolean requiresCoupon;
    /**
     * startDate and endDate are set on their own, and nothing here checks that the start comes
     * before the end. Either one is null when its column is not selected.
     */
    private Date startDate;
    private Date endDate;
    /**
     * maxUse is a plain int copied from its column. This class gives it no meaning and checks no
     * range.
     */
    private int maxUse;
    /**
     * The five rule fields are copied from their columns as plain ints. This class gives them no
     * meaning and checks no range.
     */
    private int categoryRule;
    private int customerRule;
    private int customerGroupRule;
    private int manufacturerRule;
    private int productRule;
    /**
     * The ten custom strings are copied exactly as read and stay null when their columns are not
     * selected.
     */
    private String custom1;
    private String custom2;
    private String custom3;
    private String custom4;
    private String custom5;
    private String custom6;
    private String custom7;
    private String custom8;
    private String custom9;
    private String custom10;
    /**
     * The row constructor never reads coupons or any of the num counts; they are filled only
     * through their setters. A promotion built from a row therefore has null coupons and counts of
     * 0 until a caller sets them.
     */
    private AdminCoupon[] coupons;
    /**
     * Each count is set apart from the coupons array, so numCoupons is not tied to coupons.length.
     * For example, numCoupons can read 3 while coupons is still null.
     */
    private int numCategories;
    private int numCoupons;
    private int numCustomerGroups;
    private int numCustomers;
    private int numExpressions;
    private int numManufacturers;
    private int numProducts;

    /**
     * An empty promotion, to be filled with its setters
     */
    public AdminPromotion()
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
    public AdminPromotion(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Values are matched to fields by each selected column's SQL expression, so the criteria
        // may select any subset of these columns in any order. A field whose column is absent
        // keeps 0, null or false.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            // For example, if the columns are NAME, ACTIVE and then START_DATE, positions 1, 2 and
            // 3 fill name, active and startDate.
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BasePromotionPeer.PROMOTION_ID.getSqlExpression()))
            {
                id = krec.getValue(i).asInt();
            } else if (col.equals(BasePromotionPeer.NAME.getSqlExpression()))
            {
                name = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.DESCRIPTION.getSqlExpression()))
            {
                description = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.ORDER_TOTAL_CODE.getSqlExpression()))
            {
                orderTotalCode = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.ACTIVE.getSqlExpression()))
            {
                // The flag is stored as an integer, and any nonzero value, not just 1, makes it
                // true. The same holds for cumulative and requiresCoupon below.
                active = krec.getValue(i).asInt() != 0;
            } else if (col.equals(BasePromotionPeer.CUMULATIVE.getSqlExpression()))
            {
                cumulative = krec.getValue(i).asInt() != 0;
            } else if (col.equals(BasePromotionPeer.REQUIRES_COUPON.getSqlExpression()))
            {
                requiresCoupon = krec.getValue(i).asInt() != 0;
            } else if (col.equals(BasePromotionPeer.START_DATE.getSqlExpression()))
            {
                // The two dates are read through asUtilDate so that they match the java.util.Date
                // fields.
                startDate = krec.getValue(i).asUtilDate();
            } else if (col.equals(BasePromotionPeer.END_DATE.getSqlExpression()))
            {
                endDate = krec.getValue(i).asUtilDate();
            } else if (col.equals(BasePromotionPeer.MAX_USE.getSqlExpression()))
            {
                maxUse = krec.getValue(i).asInt();
            } else if (col.equals(BasePromotionPeer.CATEGORY_RULE.getSqlExpression()))
            {
                categoryRule = krec.getValue(i).asInt();
            } else if (col.equals(BasePromotionPeer.CUSTOMER_RULE.getSqlExpression()))
            {
                customerRule = krec.getValue(i).asInt();
            } else if (col.equals(BasePromotionPeer.CUSTOMER_GROUP_RULE.getSqlExpression()))
            {
                customerGroupRule = krec.getValue(i).asInt();
            } else if (col.equals(BasePromotionPeer.MANUFACTURER_RULE.getSqlExpression()))
            {
                manufacturerRule = krec.getValue(i).asInt();
            } else if (col.equals(BasePromotionPeer.PRODUCT_RULE.getSqlExpression()))
            {
                productRule = krec.getValue(i).asInt();
            } else if (col.equals(BasePromotionPeer.CUSTOM1.getSqlExpression()))
            {
                custom1 = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.CUSTOM2.getSqlExpression()))
            {
                custom2 = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.CUSTOM3.getSqlExpression()))
            {
                custom3 = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.CUSTOM4.getSqlExpression()))
            {
                custom4 = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.CUSTOM5.getSqlExpression()))
            {
                custom5 = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.CUSTOM6.getSqlExpression()))
            {
                custom6 = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.CUSTOM7.getSqlExpression()))
            {
                custom7 = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.CUSTOM8.getSqlExpression()))
            {
                custom8 = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.CUSTOM9.getSqlExpression()))
            {
                custom9 = krec.getValue(i).asString();
            } else if (col.equals(BasePromotionPeer.CUSTOM10.getSqlExpression()))
            {
                custom10 = krec.getValue(i).asString();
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
     * @return Returns the orderTotalCode.
     */
    public String getOrderTotalCode()
    {
        return orderTotalCode;
    }

    /**
     * @return Returns the active.
     */
    public boolean isActive()
    {
        return active;
    }

    /**
     * @param active
     *            The active to set.
     */
    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * @return Returns the cumulative.
     */
    public boolean isCumulative()
    {
        return cumulative;
    }

    /**
     * @param cumulative
     *            The cumulative to set.
     */
    public void setCumulative(boolean cumulative)
    {
        this.cumulative = cumulative;
    }

    /**
     * @return Returns the requiresCoupon.
     */
    public boolean isRequiresCoupon()
    {
        return requiresCoupon;
    }

    /**
     * @param requiresCoupon
     *            The requiresCoupon to set.
     */
    public void setRequiresCoupon(boolean requiresCoupon)
    {
        this.requiresCoupon = requiresCoupon;
    }

    /**
     * @return Returns the startDate.
     */
    public Date getStartDate()
    {
        return startDate;
    }

    /**
     * @param startDate
     *            The startDate to set.
     */
    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    /**
     * @return Returns the endDate.
     */
    public Date getEndDate()
    {
        return endDate;
    }

    /**
     * @param endDate
     *            The endDate to set.
     */
    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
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
     * @return Returns the categoryRule.
     */
    public int getCategoryRule()
    {
        return categoryRule;
    }

    /**
     * @param categoryRule
     *            The categoryRule to set.
     */
    public void setCategoryRule(int categoryRule)
    {
        this.categoryRule = categoryRule;
    }

    /**
     * @return Returns the customerRule.
     */
    public int getCustomerRule()
    {
        return customerRule;
    }

    /**
     * @param customerRule
     *            The customerRule to set.
     */
    public void setCustomerRule(int customerRule)
    {
        this.customerRule = customerRule;
    }

    /**
     * @return Returns the customerGroupRule.
     */
    public int getCustomerGroupRule()
    {
        return customerGroupRule;
    }

    /**
     * @param customerGroupRule
     *            The customerGroupRule to set.
     */
    public void setCustomerGroupRule(int customerGroupRule)
    {
        this.customerGroupRule = customerGroupRule;
    }

    /**
     * @return Returns the manufacturerRule.
     */
    public int getManufacturerRule()
    {
        return manufacturerRule;
    }

    /**
     * @param manufacturerRule
     *            The manufacturerRule to set.
     */
    public void setManufacturerRule(int manufacturerRule)
    {
        this.manufacturerRule = manufacturerRule;
    }

    /**
     * @return Returns the productRule.
     */
    public int getProductRule()
    {
        return productRule;
    }

    /**
     * @param productRule
     *            The productRule to set.
     */
    public void setProductRule(int productRule)
    {
        this.productRule = productRule;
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
     * @return Returns the custom6.
     */
    public String getCustom6()
    {
        return custom6;
    }

    /**
     * @param custom6
     *            The custom6 to set.
     */
    public void setCustom6(String custom6)
    {
        this.custom6 = custom6;
    }

    /**
     * @return Returns the custom7.
     */
    public String getCustom7()
    {
        return custom7;
    }

    /**
     * @param custom7
     *            The custom7 to set.
     */
    public void setCustom7(String custom7)
    {
        this.custom7 = custom7;
    }

    /**
     * @return Returns the custom8.
     */
    public String getCustom8()
    {
        return custom8;
    }

    /**
     * @param custom8
     *            The custom8 to set.
     */
    public void setCustom8(String custom8)
    {
        this.custom8 = custom8;
    }

    /**
     * @return Returns the custom9.
     */
    public String getCustom9()
    {
        return custom9;
    }

    /**
     * @param custom9
     *            The custom9 to set.
     */
    public void setCustom9(String custom9)
    {
        this.custom9 = custom9;
    }

    /**
     * @return Returns the custom10.
     */
    public String getCustom10()
    {
        return custom10;
    }

    /**
     * @param custom10
     *            The custom10 to set.
     */
    public void setCustom10(String custom10)
    {
        this.custom10 = custom10;
    }

    /**
     * @return Returns the coupons.
     */
    public AdminCoupon[] getCoupons()
    {
        // This returns the stored array itself, so changing its elements changes this promotion.
        return coupons;
    }

    /**
     * @param coupons
     *            The coupons to set.
     */
    public void setCoupons(AdminCoupon[] coupons)
    {
        // The caller's array is stored without a copy, and numCoupons is left as it was.
        this.coupons = coupons;
    }

    /**
     * @param numCategories
     *            The numCategories to set.
     */
    public void setNumCategories(int numCategories)
    {
        this.numCategories = numCategories;
    }

    /**
     * @param numCoupons
     *            The numCoupons to set.
     */
    public void setNumCoupons(int numCoupons)
    {
        this.numCoupons = numCoupons;
    }

    /**
     * @param numCustomerGroups
     *            The numCustomerGroups to set.
     */
    public void setNumCustomerGroups(int numCustomerGroups)
    {
        this.numCustomerGroups = numCustomerGroups;
    }

    /**
     * @param numCustomers
     *            The numCustomers to set.
     */
    public void setNumCustomers(int numCustomers)
    {
        this.numCustomers = numCustomers;
    }

    /**
     * @param numExpressions
     *            The numExpressions to set.
     */
    public void setNumExpressions(int numExpressions)
    {
        this.numExpressions = numExpressions;
    }

    /**
     * @return Returns the numExpressions.
     */
    public int getNumExpressions()
    {
        return numExpressions;
    }

    /**
     * @param numManufacturers
     *            The numManufacturers to set.
     */
    public void setNumManufacturers(int numManufacturers)
    {
        this.numManufacturers = numManufacturers;
    }

    /**
     * @param numProducts
     *            The numProducts to set.
     */
    public void setNumProducts(int numProducts)
    {
        this.numProducts = numProducts;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @param orderTotalCode
     *            The orderTotalCode to set.
     */
    public void setOrderTotalCode(String orderTotalCode)
    {
        this.orderTotalCode = orderTotalCode;
    }

    /**
     * @return Returns the numCategories.
     */
    public int getNumCategories()
    {
        return numCategories;
    }

    /**
     * @return Returns the numCoupons.
     */
    public int getNumCoupons()
    {
        return numCoupons;
    }

    /**
     * @return Returns the numCustomerGroups.
     */
    public int getNumCustomerGroups()
    {
        return numCustomerGroups;
    }

    /**
     * @return Returns the numCustomers.
     */
    public int getNumCustomers()
    {
        return numCustomers;
    }

    /**
     * @return Returns the numManufacturers.
     */
    public int getNumManufacturers()
    {
        return numManufacturers;
    }

    /**
     * @return Returns the numProducts.
     */
    public int getNumProducts()
    {
        return numProducts;
    }
}
