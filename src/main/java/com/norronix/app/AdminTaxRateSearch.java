package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Class used for searching for tax rates
 */
public class AdminTaxRateSearch
{
    /**
     * A freshly built search starts with -1 in each id filter. Callers must set a field for it to
     * differ from the default.
     */
    private int id = -1;
    private int taxClassId = -1;
    private int geoZoneId = -1;
    /**
     * The default is null, meaning no description text has been given.
     */
    private String description = null;
    /** The description rule must be one of the values in AdminConstants.DESCRIPTION_RULE_ */
    private int descriptionRule = 4;
    /**
     * Deprecated switch, kept alongside descriptionRule. It is still printed by toString.
     */
    private boolean useDefaultWildCardsWithDescription = true;
    /**
     * Null by default. Whatever string is set is stored as-is.
     */
    private String orderBy = null;

    /**
     * Default constructor
     */
    public AdminTaxRateSearch()
    {

    }

    /**
     * Constructor used by the Peer class
     * 
     * @param rec
     *            Information retrieved from the database
     * @param cols
     *            Table column names
     * @exception DataSetException
     */
    public AdminTaxRateSearch(Record rec, KKCriteria cols)
            throws DataSetException
    {
        // There's nothing to do here
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Prints each filter and both wildcard settings. orderBy is not included.
        StringBuffer dest = new StringBuffer();
        dest.append("TaxRateSearch:\n");
        dest.append("id               = ").append(getId()).append("\n");
        dest.append("tax class Id     = ").append(getTaxClassId()).append("\n");
        dest.append("geo zone Id      = ").append(getGeoZoneId()).append("\n");
        dest.append("Description      = ").append(getDescription()).append("\n");
        dest.append("DescriptionRule  = ").append(getDescriptionRule())
        .append("\n");
        dest.append("WildCards?       = ")
                .append(isUseDefaultWildCardsWithDescription()).append("\n");

        return dest.toString();
    }

    /**
     * Only include a portion of the fields in the toString() function. It is useful for logging
     * large quantities of data.
     * 
     * @return partial list of data
     */
    public String toStringBrief()
    {
        // Writes the id, class, zone and description as quoted values with no field names. Nulls
        // are printed as "null".
        StringBuffer dest = new StringBuffer();
        dest.append("TaxRateSearch: ");
        dest.append(getId()).append(" '");
        dest.append(getTaxClassId()).append("' '");
        dest.append(getGeoZoneId()).append("' '");
        dest.append(getDescription()).append("'");
        return dest.toString();
    }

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
     * @return Returns the geoZoneId.
     */
    public int getGeoZoneId()
    {
        return geoZoneId;
    }

    /**
     * @param geoZoneId
     *            The geoZoneId to set.
     */
    public void setGeoZoneId(int geoZoneId)
    {
        this.geoZoneId = geoZoneId;
    }

    /**
     * @return Returns the taxClassId.
     */
    public int getTaxClassId()
    {
        return taxClassId;
    }

    /**
     * @param taxClassId
     *            The taxClassId to set.
     */
    public void setTaxClassId(int taxClassId)
    {
        this.taxClassId = taxClassId;
    }

    /**
     * Deprecated. The useDefaultWildCardsWithDescription boolean has been replaced by
     * {@link #getDescriptionRule()}.
     * 
     * @return returns the useDefaultWildCardsWithDescription parameter
     */
    @Deprecated
    public boolean isUseDefaultWildCardsWithDescription()
    {
        // Returns the stored flag only. Nothing in this class derives it from descriptionRule, or
        // descriptionRule from it.
        return useDefaultWildCardsWithDescription;
    }

    /**
     * Deprecated. The useDefaultWildCardsWithDescription boolean has been replaced by
     * {@link #setDescriptionRule(int)}.
     * 
     * @param useDefaultWildCardsWithDescription
     *            if true, useDefaultWildCardsWithDescription is set to true, otherwise it is set to
     *            false
     */
    @Deprecated
    public void setUseDefaultWildCardsWithDescription(
            boolean useDefaultWildCardsWithDescription)
    {
        this.useDefaultWildCardsWithDescription = useDefaultWildCardsWithDescription;
    }

    /**
     * Indicates the use of wild cards in the property on which the search is based.
     * 
     * @return Returns the descriptionRule.
     */
    public int getDescriptionRule()
    {
        return descriptionRule;
    }

    /**
     * Indicates the use of wild cards in the property on which the search is based.
     * 
     * @param descriptionRule
     *            The descriptionRule to set.
     */
    public void setDescriptionRule(int descriptionRule)
    {
        // The value is not checked against the DESCRIPTION_RULE_ constants here.
        this.descriptionRule = descriptionRule;
    }

}
