package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * A GeoZone search object that can be used to store all of the parameters of an advanced geo zone
 * search to be performed.
 */

public class AdminGeoZoneSearch
{
    private int id = -1;

    private String name = null;

    private int nameRule = 4;

    private boolean useDefaultWildCardsWithName = true;

    private String description = null;

    private int descriptionRule = 4;

    /**
     * Tells us how to order the records
     */
    private String orderBy = null;

    public AdminGeoZoneSearch()
    {
    }

    /**
     * Creates a GeoZoneSearch object with default values; the record isn't read
     * 
     * @param row
     * @param criteria
     * @throws DataSetException
     */
    public AdminGeoZoneSearch(Record row, KKCriteria criteria) throws DataSetException
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuffer res = new StringBuffer();
        res.append("GeoZoneSearch:\n");
        res.append("Zone id          = ").append(getId()).append("\n");
        res.append("Name             = ").append(getName()).append("\n");
        res.append("NameRule         = ").append(getNameRule()).append("\n");
        res.append("Wildcards?       = ").append(isUseDefaultWildCardsWithName()).append("\n");
        res.append("Description      = ").append(getDescription()).append("\n");
        res.append("DescriptionRule  = ").append(getDescriptionRule()).append("\n");
        return res.toString();
    }

    /**
     * @return Returns a brief descriptive string of this object's attributes
     */
    public String toStringBrief()
    {
        StringBuffer res = new StringBuffer();
        res.append("GeoZoneSearch: ");
        res.append(getId()).append(" '");
        res.append(getName()).append("' '");
        res.append(getDescription()).append("' '");
        return res.toString();
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the useDefaultWildCardsWithName
     * @deprecated
     */
    @Deprecated
    public boolean isUseDefaultWildCardsWithName()
    {
        return useDefaultWildCardsWithName;
    }

    /**
     * If no rule is specified, setting useDefaultWildCardsWithName to true will cause the name
     * search to match with wildcards i.e. it will return records that contain the search string. If
     * useDefaultWildCardsWithName is set to false, then the match will be exact.
     * 
     * @param useDefaultWildCardsWithName
     *            the useDefaultWildCardsWithName to set
     * @deprecated
     */
    @Deprecated
    public void setUseDefaultWildCardsWithName(boolean useDefaultWildCardsWithName)
    {
        this.useDefaultWildCardsWithName = useDefaultWildCardsWithName;
    }

    /**
     * 
     * @return the nameRule
     * @see AdminConstants#SEARCH_EXACT
     * @see AdminConstants#SEARCH_BEGINS_WITH
     * @see AdminConstants#SEARCH_ENDS_WITH
     * @see AdminConstants#SEARCH_LIKE
     * @see AdminConstants#SEARCH_NOT_LIKE
     */
    public int getNameRule()
    {
        return nameRule;
    }

    /**
     * The name rule is used to specify the type of search that should be done.
     * 
     * @param nameRule
     *            the nameRule to set
     * @see AdminConstants#SEARCH_EXACT
     * @see AdminConstants#SEARCH_BEGINS_WITH
     * @see AdminConstants#SEARCH_ENDS_WITH
     * @see AdminConstants#SEARCH_LIKE
     * @see AdminConstants#SEARCH_NOT_LIKE
     */
    public void setNameRule(int nameRule)
    {
        this.nameRule = nameRule;
    }

    /**
     * 
     * @see AdminConstants#SEARCH_EXACT
     * @see AdminConstants#SEARCH_BEGINS_WITH
     * @see AdminConstants#SEARCH_ENDS_WITH
     * @see AdminConstants#SEARCH_LIKE
     * @see AdminConstants#SEARCH_NOT_LIKE
     * @return the descriptionRule
     */

    public int getDescriptionRule()
    {
        return descriptionRule;
    }

    /**
     * The description rule is used to specify the type of search that should be done.
     * 
     * @param descriptionRule
     *            the descriptionRule to set
     * @see AdminConstants#SEARCH_EXACT
     * @see AdminConstants#SEARCH_BEGINS_WITH
     * @see AdminConstants#SEARCH_ENDS_WITH
     * @see AdminConstants#SEARCH_LIKE
     * @see AdminConstants#SEARCH_NOT_LIKE
     */
    public void setDescriptionRule(int descriptionRule)
    {
        this.descriptionRule = descriptionRule;
    }
}
