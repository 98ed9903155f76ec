package com.norronix.app;

import java.util.Date;

/**
 * The criteria used to perform an AdminSubscription search. The search is an AND
 * search, not an OR search.
 * <p>
 * The skuRule attribute determines whether the SKU must match the specified value
 * exactly, partially, not exactly or not partially.
 */
public class AdminSubscriptionSearch

{

    /**
     * An id of -1 means no filter. The order, product, customer and payment schedule ids all use
     * the same default.
     */
    private int id = -1;

    /**
     * The sku, subscription code and order number start as null, unlike the name filters in the
     * sub zone search, which start as empty strings.
     */
    private String sku;

    /**
     * The string rules default to 4 and follow the exact, partial, not exactly, not partially
     * scheme from the class comment. The class does not show which number selects which match.
     */
    private int skuRule = 4;

    private int orderId = -1;

    private int productId = -1;

    private int customerId = -1;

    private int paymentScheduleId = -1;

    private String subscriptionCode;

    private int subscriptionCodeRule = 4;

    private String orderNumber;

    private int orderNumberRule = 4;

    /**
     * Each only flag narrows the search only when it is true. Nothing here stops both flags of a
     * pair from being set at once.
     */
    private boolean onlyActive = false;

    private boolean onlyInactive = false;

    private boolean onlyWithProblem = false;

    private boolean onlyWithoutProblem = false;

    /**
     * The billing dates default to null and their rules default to 0. How a date and its rule are
     * used together is decided by the search code, not by this class.
     */
    private Date lastBillingDate;

    private int lastBillingDateRule = 0;

    private Date nextBillingDate;

    private int nextBillingDateRule = 0;

    /**
     * A null orderBy leaves the order of the results to the search code.
     */
    private String orderBy = null;

    /**
     * @return All info about this AdminSubscription search
     */
    public String toString()
    {
        // The order number, the billing dates with their rules, and orderBy are not printed, so
        // this string does not show every active filter.
        StringBuffer sb = new StringBuffer();

        sb.append("AdminSubscriptionSearch:\n");

        sb.append("OrderId                 = ").append(getOrderId()).append("\n");
        sb.append("CustomerId              = ").append(getCustomerId()).append("\n");
        sb.append("ProductId               = ").append(getProductId()).append("\n");
        sb.append("PaymentScheduleId       = ").append(getPaymentScheduleId()).append("\n");
        sb.append("ProductSku              = ").append(getSku()).append("\n");
        sb.append("ProductSkuRule          = ").append(getSkuRule()).append("\n");
        sb.append("SubscriptionCode        = ").append(getSubscriptionCode()).append("\n");
        sb.append("SubscriptionCodeRule    = ").append(getSubscriptionCodeRule()).append("\n");
        sb.append("OnlyActive              = ").append(isOnlyActive()).append("\n");
        sb.append("OnlyInactive            = ").append(isOnlyInactive()).append("\n");
        sb.append("OnlyWithProblem         = ").append(isOnlyWithProblem()).append("\n");
        sb.append("OnlyWithoutProblem      = ").append(isOnlyWithoutProblem()).append("\n");
        sb.append("id                      = ").append(getId()).append("\n");

        return sb.toString();
    }

    /**
     * Default constructor
     */
    public AdminSubscriptionSearch()
    {
    }

    /**
     * @return the AdminSubscription id that you are looking for
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            set the subscription id that you are looking for
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return the orderBy
     */
    public String getOrderBy()
    {
        return orderBy;
    }

    /**
     * @param orderBy
     *            the orderBy to set
     */
    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    /**
     * @return the sku
     */
    public String getSku()
    {
        return sku;
    }

    /**
     * @param sku
     *            the sku to set
     */
    public void setSku(String sku)
    {
        this.sku = sku;
    }

    /**
     * @return the skuRule
     */
    public int getSkuRule()
    {
        return skuRule;
    }

    /**
     * @param skuRule
     *            the skuRule to set
     */
    public void setSkuRule(int skuRule)
    {
        this.skuRule = skuRule;
    }

    /**
     * @return the orderId
     */
    public int getOrderId()
    {
        return orderId;
    }

    /**
     * @param orderId
     *            the orderId to set
     */
    public void setOrderId(int orderId)
    {
        this.orderId = orderId;
    }

    /**
     * @return the productId
     */
    public int getProductId()
    {
        return productId;
    }

    /**
     * @param productId
     *            the productId to set
     */
    public void setProductId(int productId)
    {
        this.productId = productId;
    }

    /**
     * @return the customer id
     */
    public int getCustomerId()
    {
        return customerId;
    }

    /**
     * @param customerId
     */
    public void setCustomerId(int customerId)
    {
        this.customerId = customerId;
    }

    /**
     * @return the paymentScheduleId
     */
    public int getPaymentScheduleId()
    {
        return paymentScheduleId;
    }

    /**
     * @param paymentScheduleId
     *            the paymentScheduleId to set
     */
    public void setPaymentScheduleId(int paymentScheduleId)
    {
        this.paymentScheduleId = paymentScheduleId;
    }

    /**
     * @return the subscriptionCode
     */
    public String getSubscriptionCode()
    {
        return subscriptionCode;
    }

    /**
     * @param subscriptionCode
     *            the subscriptionCode to set
     */
    public void setSubscriptionCode(String subscriptionCode)
    {
        this.subscriptionCode = subscriptionCode;
    }

    /**
     * @return the subscriptionCodeRule
     */
    public int getSubscriptionCodeRule()
    {
        return subscriptionCodeRule;
    }

    /**
     * @param subscriptionCodeRule
     *            the subscriptionCodeRule to set
     */
    public void setSubscriptionCodeRule(int subscriptionCodeRule)
    {
        this.subscriptionCodeRule = subscriptionCodeRule;
    }

    /**
     * @return the onlyActive
     */
    public boolean isOnlyActive()
    {
        return onlyActive;
    }

    /**
     * @param onlyActive
     *            - if set to true then only active subscriptions are
     *            returned
     */
    public void setOnlyActive(boolean onlyActive)
    {
        this.onlyActive = onlyActive;
    }

    /**
     * @return the onlyInactive
     */
    public boolean isOnlyInactive()
    {
        return onlyInactive;
    }

    /**
     * @param onlyInactive
     *            - if set to true then only inactive subscriptions are returned
     */
    public void setOnlyInactive(boolean onlyInactive)
    {
        this.onlyInactive = onlyInactive;
    }

    /**
     * @return the onlyWithProblem
     */
    public boolean isOnlyWithProblem()
    {
        return onlyWithProblem;
    }

    /**
     * @param onlyWithProblem
     *            - if set to true then only subscriptions with a problem are
     *            returned
     */
    public void setOnlyWithProblem(boolean onlyWithProblem)
    {
        this.onlyWithProblem = onlyWithProblem;
    }

    /**
     * @return the onlyWithoutProblem
     */
    public boolean isOnlyWithoutProblem()
    {
        return onlyWithoutProblem;
    }

    /**
     * @param onlyWithoutProblem
     *            - if set to true then only subscriptions without a problem are
     *            returned
     */
    public void setOnlyWithoutProblem(boolean onlyWithoutProblem)
    {
        this.onlyWithoutProblem = onlyWithoutProblem;
    }

    public String getOrderNumber()
    {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public int getOrderNumberRule()
    {
        return orderNumberRule;
    }

    public void setOrderNumberRule(int orderNumberRule)
    {
        this.orderNumberRule = orderNumberRule;
    }

    public Date getLastBillingDate()
    {
        return lastBillingDate;
    }

    public void setLastBillingDate(Date lastBillingDate)
    {
        this.lastBillingDate = lastBillingDate;
    }

    public int getLastBillingDateRule()
    {
        return lastBillingDateRule;
    }

    public void setLastBillingDateRule(int lastBillingDateRule)
    {
        this.lastBillingDateRule = lastBillingDateRule;
    }

    public Date getNextBillingDate()
    {
        return nextBillingDate;
    }

    public void setNextBillingDate(Date nextBillingDate)
    {
        this.nextBillingDate = nextBillingDate;
    }

    public int getNextBillingDateRule()
    {
        return nextBillingDateRule;
    }

    public void setNextBillingDateRule(int nextBillingDateRule)
    {
        this.nextBillingDateRule = nextBillingDateRule;
    }
}
