package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

/**
 * Crteria for searching promotions.
 */
public class AdminPromotionSearch {

    /**
     * Boxed Boolean, so besides true and false it can stay null; null is the default and prints as
     * "null".
     */
    private Boolean active         = null;

    private Date startDate         = null;

    private Date endDate           = null;
    
    private Boolean cumulative     = null;

    private String name            = null;
    /**
     * Defaults to 4. The setter accepts any int without a range check.
     */
    private int nameRule           = 4;
    
    private String orderTotalCode  = null;
    /**
     * Defaults to 4, the same as nameRule. It is set independently of nameRule.
     */
    private int orderTotalCodeRule = 4;

    private Boolean requiresCoupon = null;

    /**
     * Stored and returned exactly as given; nothing here checks its contents.
     */
    private String orderBy         = null;

    /**
     * Starts at -1 rather than 0, so a search whose id was never set shows "Id = -1".
     */
    private int id                 = -1;

    public AdminPromotionSearch() {

    }

    /**
     * Neither the record nor the criteria is read, so every field keeps its default: null, 4 for
     * both rules and -1 for the id.
     */
    public AdminPromotionSearch(Record row, KKCriteria crit) throws DataSetException {

    }

    /**
     * One field per line. Null fields print as "null" because StringBuffer.append writes that text
     * for a null reference.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append("PromotionSearch:\n");
        result.append("Id                 = ").append(getId()).append("\n");
        result.append("Name               = ").append(getName()).append("\n");
        result.append("NameRule           = ").append(getNameRule()).append("\n");
        result.append("StartDate          = ").append(getStartDate()).append("\n");
        result.append("EndDate            = ").append(getEndDate()).append("\n");
        result.append("OrderTotalCode     = ").append(getOrderTotalCode()).append("\n");
        result.append("OrderTotalCodeRule = ").append(getOrderTotalCodeRule()).append("\n");
        result.append("Active             = ").append(getActive()).append("\n");
        result.append("Cumulative         = ").append(getCumulative()).append("\n");
        result.append("RequiresCoupn      = ").append(getRequiresCoupon()).append("\n");
        result.append("Order By           = ").append(getOrderBy()).append("\n");
        return result.toString();
    }

    /**
     * Only the id, name and dates are shown. The header has no newline, so "Id" appears on the
     * same line as "PromotionSearch: ".
     */
    public String toStringBrief()
    {
        StringBuffer result = new StringBuffer();
        result.append("PromotionSearch: ");
        result.append("Id             = ").append(getId()).append("\n");
        result.append("Name           = ").append(getName()).append("\n");
        result.append("StartDate      = ").append(getStartDate()).append("\n");
        result.append("EndDate        = ").append(getEndDate()).append("\n");
        return result.toString();
    }

    /**
     * @return Returns the active.
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * @param active
     *            The active to set.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * @return Returns the cumulative.
     */
    public Boolean getCumulative() {
        return cumulative;
    }

    /**
     * @param cumulative
     *            The cumulative to set.
     */
    public void setCumulative(Boolean cumulative) {
        this.cumulative = cumulative;
    }

    /**
     * @return Returns the endDate.
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * @param endDate
     *            The endDate to set.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Returns the orderTotalCode.
     */
    public String getOrderTotalCode() {
        return orderTotalCode;
    }

    /**
     * @param orderTotalCode
     *            The orderTotalCode to set.
     */
    public void setOrderTotalCode(String orderTotalCode) {
        this.orderTotalCode = orderTotalCode;
    }

    /**
     * @return Returns the requiresCoupon.
     */
    public Boolean getRequiresCoupon() {
        return requiresCoupon;
    }

    /**
     * @param requiresCoupon
     *            The requiresCoupon to set.
     */
    public void setRequiresCoupon(Boolean requiresCoupon) {
        this.requiresCoupon = requiresCoupon;
    }

    /**
     * @return Returns the startDate.
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * @param startDate
     *            The startDate to set.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * @param orderBy
     *            The orderBy to set.
     */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * @return Returns the id.
     */
    public int getId() {
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return Returns the nameRule.
     */
    public int getNameRule() {
        return nameRule;
    }

    /**
     * @param nameRule
     *            The nameRule to set.
     */
    public void setNameRule(int nameRule) {
        this.nameRule = nameRule;
    }

    /**
     * @return Returns the orderTotalCodeRule.
     */
    public int getOrderTotalCodeRule() {
        return orderTotalCodeRule;
    }

    /**
     * @param orderTotalCodeRule
     *            The orderTotalCodeRule to set.
     */
    public void setOrderTotalCodeRule(int orderTotalCodeRule) {
        this.orderTotalCodeRule = orderTotalCodeRule;
    }

}
