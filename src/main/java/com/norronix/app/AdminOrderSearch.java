package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Calendar;
import java.util.Date;

/**
 * All of the search criteria to be used in searching for orders are included in this object.
 */
public class AdminOrderSearch
{
    /**
     * -1 is the default for the int criteria in this class (status, customer id, order id, parent
     * id), so -1 stands for an unset criterion and cannot be searched for as a real id.
     */
    private int orderStatusId = -1;

    /**
     * The username is the name used by the customer to log in to the store
     */
    private String customerName = null;

    /**
     * Any of these values can be used: PREDICATE_LIKE, PREDICATE_EQUALS, PREDICATE_BEGINS_WITH,
     * PREDICATE_ENDS_WITH
     */
    private int customerNameRule = 4;

    /**
     * The email address of the customer
     */
    private String customerEmail = null;

    /**
     * Any of these values can be used: PREDICATE_LIKE, PREDICATE_EQUALS, PREDICATE_BEGINS_WITH,
     * PREDICATE_ENDS_WITH
     */
    private int customerEmailRule = 4;

    /**
     * The customer's postcode (as defined by their address
     */
    private String customerPostcode = null;

    /**
     * Any of these values can be used: PREDICATE_LIKE, PREDICATE_EQUALS, PREDICATE_BEGINS_WITH,
     * PREDICATE_ENDS_WITH
     */
    private int customerPostcodeRule = 4;

    /**
     * The city from the customers address
     */
    private String customerCity = null;

    /**
     * Any of these values can be used: PREDICATE_LIKE, PREDICATE_EQUALS, PREDICATE_BEGINS_WITH,
     * PREDICATE_ENDS_WITH
     */
    private int customerCityRule = 4;

    /**
     * Customer Id for searching
     */
    private int customerId = -1;

    /**
     * The date when the order was submitted to the store.
     */
    @Deprecated
    private Date purchaseDate = null;

    /**
     * Order ID for searching
     */
    private int orderId = -1;

    /**
     * Order number for searching
     */
    private String orderNumber = null;

    /**
     * Any of these values can be used: PREDICATE_LIKE, PREDICATE_EQUALS, PREDICATE_BEGINS_WITH,
     * PREDICATE_ENDS_WITH
     */
    private int orderNumberRule = 4;

    /**
     * The person who creates the order
     */
    private String creator;

    /**
     * Any of these values can be used: PREDICATE_LIKE, PREDICATE_EQUALS, PREDICATE_BEGINS_WITH,
     * PREDICATE_ENDS_WITH
     */
    private int creatorRule = 4;

    /**
     * The Id of the affiliate who referred a customer who purchased this order
     */
    private String affiliateId;

    /**
     * Any of these values can be used: PREDICATE_LIKE, PREDICATE_EQUALS, PREDICATE_BEGINS_WITH,
     * PREDICATE_ENDS_WITH
     */
    private int affiliateIdRule = 4;

    /**
     * The by which the orders should be ordered (customers_name)
     */
    private String orderBy = null;

    /**
     * The date that this order was added to the store.
     */
    private Calendar dateAddedFrom = null;

    /**
     * The date that this order was added to the store.
     */
    private Calendar dateAddedTo = null;

    /**
     * The date that this order was finished.
     */
    private Calendar dateFinishedFrom = null;

    /**
     * The date that this order was finished.
     */
    private Calendar dateFinishedTo = null;

    /**
     * The date that this order was last modified
     */
    private Calendar dateLastModifiedFrom = null;

    /**
     * The date that this order was last modified
     */
    private Calendar dateLastModifiedTo = null;

    /**
     * Defaults to -1 like the other int criteria; callers read -1 as no parent filter, so a real
     * parent id of -1 cannot be expressed.
     */
    private int parentId = -1;

    /**
     * Each customN string is paired with a customNRule matching mode; a null string leaves that
     * criterion unset while its rule keeps the default of 4.
     */
    private String custom1 = null;
    private int custom1Rule = 4;
    private String custom2 = null;
    private int custom2Rule = 4;
    private String custom3 = null;
    private int custom3Rule = 4;
    private String custom4 = null;
    private int custom4Rule = 4;
    private String custom5 = null;
    private int custom5Rule = 4;

    /**
     * Empty Constructor
     */
    public AdminOrderSearch()
    {

    }

    /**
     * This constructor ignores both arguments and reads nothing, so every field keeps its declared
     * default, exactly as with the empty constructor.
     */
    public AdminOrderSearch(Record rec, KKCriteria c) throws DataSetException
    {

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // toString lists the string criteria even when null, so unset values print as "null",
        // while date criteria appear only when set.
        StringBuffer sb = new StringBuffer();

        sb.append("OrderSearch:\n");
        sb.append("customer Name        = ").append(this.getCustomerName()).append("\n");
        sb.append("customerNameRule     = ").append(this.getCustomerNameRule()).append("\n");
        sb.append("customer Id          = ").append(this.getCustomerId()).append("\n");
        sb.append("orderId              = ").append(this.getOrderId()).append("\n");
        sb.append("orderNumber          = ").append(this.getOrderNumber()).append("\n");
        sb.append("orderNumberRule      = ").append(this.getOrderNumberRule()).append("\n");
        sb.append("order Status Id      = ").append(this.getOrderStatusId()).append("\n");
        sb.append("order By             = ").append(this.getOrderBy()).append("\n");

        // purchaseDate is a Date, so getTime() here prints epoch milliseconds, whereas the
        // Calendar fields below print a Date through Calendar.getTime().
        if (getPurchaseDate() != null)
        {
            sb.append("purchaseDate         = ").append(this.getPurchaseDate().getTime()).append("\n");
        }
        // Each date bound is checked for null separately because from and to may be set on their
        // own, giving an open-ended range.
        if (getDateAddedFrom() != null)
        {
            sb.append("dateAddedFrom        = ").append(this.getDateAddedFrom().getTime()).append("\n");
        }
        if (getDateAddedTo() != null)
        {
            sb.append("dateAddedTo          = ").append(this.getDateAddedTo().getTime()).append("\n");
        }
        if (getDateFinishedFrom() != null)
        {
            sb.append("dateFinishedFrom     = ").append(this.getDateFinishedFrom().getTime()).append("\n");
        }
        if (getDateFinishedTo() != null)
        {
            sb.append("dateFinishedTo       = ").append(this.getDateFinishedTo().getTime()).append("\n");
        }
        if (getDateLastModifiedFrom() != null)
        {
            sb.append("dateLastModifiedFrom = ").append(this.getDateLastModifiedFrom().getTime()).append("\n");
        }
        if (getDateLastModifiedTo() != null)
        {
            sb.append("dateLastModifiedTo   = ").append(this.getDateLastModifiedTo().getTime()).append("\n");
        }

        // The rule values print as plain integers, so the default of 4 appears as 4 rather than a
        // predicate name.
        sb.append("custom1:             = ").append(this.getCustom1()).append("\n");
        sb.append("custom2:             = ").append(this.getCustom2()).append("\n");
        sb.append("custom3:             = ").append(this.getCustom3()).append("\n");
        sb.append("custom4:             = ").append(this.getCustom4()).append("\n");
        sb.append("custom5:             = ").append(this.getCustom5()).append("\n");
        sb.append("custom1Rule:         = ").append(this.getCustom1Rule()).append("\n");
        sb.append("custom2Rule:         = ").append(this.getCustom2Rule()).append("\n");
        sb.append("custom3Rule:         = ").append(this.getCustom3Rule()).append("\n");
        sb.append("custom4Rule:         = ").append(this.getCustom4Rule()).append("\n");
        sb.append("custom5Rule:         = ").append(this.getCustom5Rule()).append("\n");

        return sb.toString();
    }

    /**
     * An abbreviated version of the order object in String format
     * 
     * @return Returns a string
     */
    public String toStringBrief()
    {
        // Only the customer and order identifiers go into the brief form; all rules, dates and
        // custom fields are left out.
        StringBuffer sb = new StringBuffer();
        sb.append("OrderSearch: ");
        sb.append(this.getCustomerName()).append(" ");
        sb.append(this.getCustomerId()).append(" ");
        sb.append(this.getOrderId()).append(" ");
        sb.append(this.getOrderNumber()).append(" ");
        return sb.toString();
    }

    /**
     * @return Returns the order Status Id.
     */
    public int getOrderStatusId()
    {
        // A value of -1 is the default and means no order status was given.
        return orderStatusId;
    }

    /**
     * @param orderStatusId
     *            The orderStatusId to set.
     */
    public void setOrderStatusId(int orderStatusId)
    {
        this.orderStatusId = orderStatusId;
    }

    /**
     * @return Returns the first or last name of the customer, depending on which was included in the
     *         order.
     */
    public String getCustomerName()
    {
        return customerName;
    }

    /**
     * @param customerName
     *            The customer's name.
     */
    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    /**
     * @return Returns the order ID if specified
     */
    public int getOrderId()
    {
        // A value of -1 is the default and means no order id was given.
        return orderId;
    }

    /**
     * @param orderId
     *            The order's id.
     */
    public void setOrderId(int orderId)
    {
        this.orderId = orderId;
    }

    /**
     * @return Returns the purchase date.
     */
    public Date getPurchaseDate()
    {
        return purchaseDate;
    }

    /**
     * @param purchaseDate
     *            The purchase date to set.
     */
    public void setPurchaseDate(Date purchaseDate)
    {
        this.purchaseDate = purchaseDate;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy()
    {
        return orderBy;
    }

    /**
     * @param orderBy
     *            The orderBy to set.
     */
    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    /**
     * @return Returns the customerId.
     */
    public int getCustomerId()
    {
        // A value of -1 is the default and means no customer id was given.
        return customerId;
    }

    /**
     * @param customerId
     *            The customerId to set.
     */
    public void setCustomerId(int customerId)
    {
        this.customerId = customerId;
    }

    /**
     * @return Returns the dateAddedFrom.
     */
    public Calendar getDateAddedFrom()
    {
        return dateAddedFrom;
    }

    /**
     * @param dateAddedFrom
     *            The dateAddedFrom to set.
     */
    public void setDateAddedFrom(Calendar dateAddedFrom)
    {
        this.dateAddedFrom = dateAddedFrom;
    }

    /**
     * @return Returns the dateAddedTo.
     */
    public Calendar getDateAddedTo()
    {
        return dateAddedTo;
    }

    /**
     * @param dateAddedTo
     *            The dateAddedTo to set.
     */
    public void setDateAddedTo(Calendar dateAddedTo)
    {
        this.dateAddedTo = dateAddedTo;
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
     * @return Returns the dateFinishedFrom.
     */
    public Calendar getDateFinishedFrom()
    {
        return dateFinishedFrom;
    }

    /**
     * @param dateFinishedFrom
     *            The dateFinishedFrom to set.
     */
    public void setDateFinishedFrom(Calendar dateFinishedFrom)
    {
        this.dateFinishedFrom = dateFinishedFrom;
    }

    /**
     * @return Returns the dateFinishedTo.
     */
    public Calendar getDateFinishedTo()
    {
        return dateFinishedTo;
    }

    /**
     * @param dateFinishedTo
     *            The dateFinishedTo to set.
     */
    public void setDateFinishedTo(Calendar dateFinishedTo)
    {
        this.dateFinishedTo = dateFinishedTo;
    }

    /**
     * @return Returns the orderNumber.
     */
    public String getOrderNumber()
    {
        return orderNumber;
    }

    /**
     * @param orderNumber
     *            The orderNumber to set.
     */
    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    /**
     * @return Returns the customerNameRule.
     */
    public int getCustomerNameRule()
    {
        return customerNameRule;
    }

    /**
     * @param customerNameRule
     *            The customerNameRule to set.
     */
    public void setCustomerNameRule(int customerNameRule)
    {
        this.customerNameRule = customerNameRule;
    }

    /**
     * @return Returns the orderNumberRule.
     */
    public int getOrderNumberRule()
    {
        return orderNumberRule;
    }

    /**
     * @param orderNumberRule
     *            The orderNumberRule to set.
     */
    public void setOrderNumberRule(int orderNumberRule)
    {
        this.orderNumberRule = orderNumberRule;
    }

    /**
     * @return Returns the custom1Rule.
     */
    public int getCustom1Rule()
    {
        return custom1Rule;
    }

    /**
     * @param custom1Rule
     *            The custom1Rule to set.
     */
    public void setCustom1Rule(int custom1Rule)
    {
        this.custom1Rule = custom1Rule;
    }

    /**
     * @return Returns the custom2Rule.
     */
    public int getCustom2Rule()
    {
        return custom2Rule;
    }

    /**
     * @param custom2Rule
     *            The custom2Rule to set.
     */
    public void setCustom2Rule(int custom2Rule)
    {
        this.custom2Rule = custom2Rule;
    }

    /**
     * @return Returns the custom3Rule.
     */
    public int getCustom3Rule()
    {
        return custom3Rule;
    }

    /**
     * @param custom3Rule
     *            The custom3Rule to set.
     */
    public void setCustom3Rule(int custom3Rule)
    {
        this.custom3Rule = custom3Rule;
    }

    /**
     * @return Returns the custom4Rule.
     */
    public int getCustom4Rule()
    {
        return custom4Rule;
    }

    /**
     * @param custom4Rule
     *            The custom4Rule to set.
     */
    public void setCustom4Rule(int custom4Rule)
    {
        this.custom4Rule = custom4Rule;
    }

    /**
     * @return Returns the custom5Rule.
     */
    public int getCustom5Rule()
    {
        return custom5Rule;
    }

    /**
     * @param custom5Rule
     *            The custom5Rule to set.
     */
    public void setCustom5Rule(int custom5Rule)
    {
        this.custom5Rule = custom5Rule;
    }

    /**
     * @return Returns the customerEmail.
     */
    public String getCustomerEmail()
    {
        return customerEmail;
    }

    /**
     * @param customerEmail
     *            The customerEmail to set.
     */
    public void setCustomerEmail(String customerEmail)
    {
        this.customerEmail = customerEmail;
    }

    /**
     * @return Returns the customerEmailRule.
     */
    public int getCustomerEmailRule()
    {
        return customerEmailRule;
    }

    /**
     * @param customerEmailRule
     *            The customerEmailRule to set.
     */
    public void setCustomerEmailRule(int customerEmailRule)
    {
        this.customerEmailRule = customerEmailRule;
    }

    /**
     * @return Returns the customerPostcode.
     */
    public String getCustomerPostcode()
    {
        return customerPostcode;
    }

    /**
     * @return Returns the customerPostcodeRule.
     */
    public int getCustomerPostcodeRule()
    {
        return customerPostcodeRule;
    }

    /**
     * @param customerPostcode
     *            The customerPostcode to set.
     */
    public void setCustomerPostcode(String customerPostcode)
    {
        this.customerPostcode = customerPostcode;
    }

    /**
     * @param customerPostcodeRule
     *            The customerPostcodeRule to set.
     */
    public void setCustomerPostcodeRule(int customerPostcodeRule)
    {
        this.customerPostcodeRule = customerPostcodeRule;
    }

    /**
     * @return Returns the customerCity.
     */
    public String getCustomerCity()
    {
        return customerCity;
    }

    /**
     * @param customerCity
     *            The customerCity to set.
     */
    public void setCustomerCity(String customerCity)
    {
        this.customerCity = customerCity;
    }

    /**
     * @return Returns the customerCityRule.
     */
    public int getCustomerCityRule()
    {
        return customerCityRule;
    }

    /**
     * @param customerCityRule
     *            The customerCityRule to set.
     */
    public void setCustomerCityRule(int customerCityRule)
    {
        this.customerCityRule = customerCityRule;
    }

    /**
     * @return Returns the creator.
     */
    public String getCreator()
    {
        return creator;
    }

    /**
     * @param creator
     *            The creator to set.
     */
    public void setCreator(String creator)
    {
        this.creator = creator;
    }

    /**
     * @return Returns the creatorRule.
     */
    public int getCreatorRule()
    {
        return creatorRule;
    }

    /**
     * @param creatorRule
     *            The creatorRule to set.
     */
    public void setCreatorRule(int creatorRule)
    {
        this.creatorRule = creatorRule;
    }

    /**
     * @return Returns the affiliateId.
     */
    public String getAffiliateId()
    {
        return affiliateId;
    }

    /**
     * @param affiliateId
     *            The affiliateId to set.
     */
    public void setAffiliateId(String affiliateId)
    {
        this.affiliateId = affiliateId;
    }

    /**
     * @return Returns the affiliateIdRule.
     */
    public int getAffiliateIdRule()
    {
        return affiliateIdRule;
    }

    /**
     * @param affiliateIdRule
     *            The affiliateIdRule to set.
     */
    public void setAffiliateIdRule(int affiliateIdRule)
    {
        this.affiliateIdRule = affiliateIdRule;
    }

    /**
     * @return Returns the parentId
     */
    public int getParentId()
    {
        // A value of -1 is the default and means no parent id was given.
        return parentId;
    }

    /**
     * @param parentId
     *            the parentId to set
     */
    public void setParentId(int parentId)
    {
        this.parentId = parentId;
    }

    /**
     * @return Returns the dateLastModifiedFrom
     */
    public Calendar getDateLastModifiedFrom()
    {
        return dateLastModifiedFrom;
    }

    /**
     * @param dateLastModifiedFrom
     *            the dateLastModifiedFrom to set
     */
    public void setDateLastModifiedFrom(Calendar dateLastModifiedFrom)
    {
        this.dateLastModifiedFrom = dateLastModifiedFrom;
    }

    /**
     * @return Returns the dateLastModifiedTo
     */
    public Calendar getDateLastModifiedTo()
    {
        return dateLastModifiedTo;
    }

    /**
     * @param dateLastModifiedTo
     *            the dateLastModifiedTo to set
     */
    public void setDateLastModifiedTo(Calendar dateLastModifiedTo)
    {
        this.dateLastModifiedTo = dateLastModifiedTo;
    }

}
