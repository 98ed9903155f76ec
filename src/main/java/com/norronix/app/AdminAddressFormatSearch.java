package com.norronix.app;

/**
 * Parameters used for a search of address formats.
 */
public class AdminAddressFormatSearch
{
    private int id = -1;
    private String addressFormat;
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
     * @return Returns the addressFormat.
     */
    public String getAddressFormat()
    {
        return addressFormat;
    }

    /**
     * @return Returns the addressFormatRule.
     */
    public int getAddressFormatRule()
    {
        return addressFormatRule;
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
     * @return Returns the orderBy.
     */
    public String getOrderBy()
    {
        return orderBy;
    }

    /**
     * @return a one-line description of the search
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();
        s.append("AddressFormatSearch: ");
        s.append(getId()).append(" ");
        s.append(getAddressFormat()).append(" ");
        s.append(getAddressSummary());
        return s.toString();
    }
}
