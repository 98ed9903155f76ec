package com.norronix.app;

/**
 * Parameters used for a search of address formats.
 */
public class AdminAddressFormatSearch
{
    /**
     * Starts at -1, the value AdminAddressSearch uses for an id that is not searched on.
     */
    private int id = -1;
    private String addressFormat;
    /**
     * Both rules start at 4, which AdminAddressSearch documents as a contains search; each applies
     * to the string beside it.
     */
    private int addressFormatRule = 4;
    private String addressSummary;
    private int addressSummaryRule = 4;
    private String orderBy;

    /**
     * @return Returns the id.
     */
    public int getId()
    {
        return id;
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
     * @return Returns the addressFormat.
     */
    public String getAddressFormat()
    {
        return addressFormat;
    }

    /**
     * @param addressFormat
     *            The addressFormat to set.
     */
    public void setAddressFormat(String addressFormat)
    {
        this.addressFormat = addressFormat;
    }

    /**
     * @return Returns the addressFormatRule.
     */
    public int getAddressFormatRule()
    {
        return addressFormatRule;
    }

    /**
     * @param addressFormatRule
     *            The addressFormatRule to set.
     */
    public void setAddressFormatRule(int addressFormatRule)
    {
        this.addressFormatRule = addressFormatRule;
    }

    /**
     * @return Returns the addressSummary.
     */
    public String getAddressSummary()
    {
        return addressSummary;
    }

    /**
     * @param addressSummary
     *            The addressSummary to set.
     */
    public void setAddressSummary(String addressSummary)
    {
        this.addressSummary = addressSummary;
    }

    /**
     * @return Returns the addressSummaryRule.
     */
    public int getAddressSummaryRule()
    {
        return addressSummaryRule;
    }

    /**
     * @param addressSummaryRule
     *            The addressSummaryRule to set.
     */
    public void setAddressSummaryRule(int addressSummaryRule)
    {
        this.addressSummaryRule = addressSummaryRule;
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
     * @return a one-line description of the search
     */
    public String toStringBrief()
    {
        // Nulls print as "null", so a fresh search gives "AddressFormatSearch: -1 null null". The
        // rules and orderBy are left out, so two searches differing only in those print the same.
        StringBuffer s = new StringBuffer();
        s.append("AddressFormatSearch: ");
        s.append(getId()).append(" ");
        s.append(getAddressFormat()).append(" ");
        s.append(getAddressSummary());
        return s.toString();
    }
}
