package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;

/**
 * Holds the result of a shipping calculation.
 */
public class AdminShippingQuote 
{
    /**
     * Each amount is a BigDecimal that starts as null, so a quote built with the no-argument
     * constructor prints "null" for every amount until a setter is called.
     */
    private String code;
    private String title;
    private String description;
    private int sortOrder;
    private String icon;
    private BigDecimal totalIncTax;
    private BigDecimal totalExTax;
    private BigDecimal handlingCost;
    private BigDecimal tax;
    /**
     * A primitive int, so an unset tax class reads as 0 rather than null.
     */
    private int taxClass;
    private BigDecimal cost;
    private String responseText;
    /**
     * Kept apart from the amounts. Setting it changes none of cost, tax or the totals, so callers
     * must keep the flag and the figures consistent.
     */
    private boolean free = false;
    /**
     * Nothing in this class compares this threshold with cost or the totals. It is only stored and
     * returned.
     */
    private BigDecimal freeShippingOver;

    public AdminShippingQuote() {
    }

    public AdminShippingQuote(Record rec, 
                              KKCriteria crit)
            throws DataSetException {
    }

    /**
     * Lists one field per line for logging. free and freeShippingOver are not printed, so read
     * those through their getters.
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("ShippingDescriptor:\n");
        buf.append("code = ").append(getCode()).append("\n");
        buf.append("title = ").append(getTitle()).append("\n");
        buf.append("description = ").append(getDescription()).append("\n");
        buf.append("sortOrder = ").append(getSortOrder()).append("\n");
        buf.append("icon = ").append(getIcon()).append("\n");
        // The totals, cost, handling cost and tax are independent fields, and no method here
        // derives one from another.
        buf.append("totalIncTax = ").append(getTotalIncTax()).append("\n");
        buf.append("totalExTax = ").append(getTotalExTax()).append("\n");
        buf.append("cost = ").append(getCost()).append("\n");
        buf.append("handlingCost = ").append(getHandlingCost()).append("\n");
        buf.append("tax = ").append(getTax()).append("\n");
        buf.append("taxClass = ").append(getTaxClass()).append("\n");
        buf.append("responseText = ").append(getResponseText()).append("\n");
        return buf.toString();
    }
    
    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @param icon
     *            the icon to set
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @return the sortOrder
     */
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * @param sortOrder
     *            the sortOrder to set
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the handlingCost
     */
    public BigDecimal getHandlingCost() {
        return handlingCost;
    }

    /**
     * @param handlingCost
     *            the handlingCost to set
     */
    public void setHandlingCost(BigDecimal handlingCost) {
        this.handlingCost = handlingCost;
    }

    /**
     * @return the tax
     */
    public BigDecimal getTax() {
        return tax;
    }

    /**
     * @param tax
     *            the tax to set
     */
    public void setTax(BigDecimal tax) {
        this.tax = tax;
    }

    /**
     * @return the responseText
     */
    public String getResponseText() {
        return responseText;
    }

    /**
     * @param responseText
     *            the responseText to set
     */
    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    /**
     * @return the cost
     */
    public BigDecimal getCost() {
        return cost;
    }

    /**
     * @param cost
     *            the cost to set
     */
    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    /**
     * @return true if the shipping is free, false otherwise
     */
    public boolean isFree() {
        // Returns the flag exactly as set. It is false for a new object and is never worked out
        // from the amounts.
        return free;
    }

    /**
     * @param free
     *            the free to set
     */
    public void setFree(boolean free) {
        this.free = free;
    }

    /**
     * @return the freeShippingOver
     */
    public BigDecimal getFreeShippingOver() {
        return freeShippingOver;
    }

    /**
     * @param freeShippingOver
     *            the freeShippingOver to set
     */
    public void setFreeShippingOver(BigDecimal freeShippingOver) {
        // Stored as given, with no range or null check.
        this.freeShippingOver = freeShippingOver;
    }

    /**
     * @return the tax class
     */
    public int getTaxClass() {
        return taxClass;
    }

    /**
     * @param taxClass the tax class to set
     */
    public void setTaxClass(int taxClass) {
        this.taxClass = taxClass;
    }

    /**
     * @return the totalExTax
     */
    public BigDecimal getTotalExTax() {
        return totalExTax;
    }

    /**
     * @param totalExTax the totalExTax to set
     */
    public void setTotalExTax(BigDecimal totalExTax) {
        this.totalExTax = totalExTax;
    }

    /**
     * @return the totalIncTax
     */
    public BigDecimal getTotalIncTax() {
        return totalIncTax;
    }

    /**
     * @param totalIncTax the totalIncTax to set
     */
    public void setTotalIncTax(BigDecimal totalIncTax) {
        this.totalIncTax = totalIncTax;
    }

}
