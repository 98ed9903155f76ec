package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * The criteria used to perform a sub zone search. The search is an AND search,
 * not an OR search.
 * <p>
 * The zoneNameRule attribute determines whether the zone's name must match the
 * specified value exactly, partially, not exactly or not partially. The same
 * approach is used for geoZoneNameRule and countryNameRule.
 */
public class AdminSubZoneSearch

{

    /**
     * An id of -1 means no filter on that field, and it is the default for every id in this class.
     */
    private int associationId = -1;

    private int zoneId = -1;

    /**
     * An empty name is the default and goes together with the default rule.
     */
    private String zoneName = "";

    /**
     * The three name rules all default to 4. The class comment defines only the four kinds of
     * match, not which number selects which, so the meaning of 4 is fixed outside this class.
     */
    private int zoneNameRule = 4;

    private int geoZoneId = -1;

    private String geoZoneName = "";

    private int geoZoneNameRule = 4;

    private int countryId = -1;

    private String countryName = "";

    private int countryNameRule = 4;

    /**
     * A null order leaves the sort order to the search code.
     */
    private String orderBy = null;

    /**
     * Default constructor
     */
    public AdminSubZoneSearch()
    {
    }

    /**
     * Used by Torque to populate the object
     * 
     * @param row
     *            Used internally for Torque
     * @param criteria
     *            Used internally for Torque
     * 
     * @throws DataSetException
     */
    public AdminSubZoneSearch(Record row, KKCriteria criteria) throws DataSetException
    {
    }

    /**
     * @return All info about this search
     */
    public String toString()
    {
        // Prints every criterion except orderBy.
        StringBuffer sb = new StringBuffer();

        sb.append("SubZoneSearch:\n");

        sb.append("Association id     = ").append(getAssociationId()).append("\n");
        sb.append("Zone id            = ").append(getZoneId()).append("\n");
        sb.append("Zone name Rule     = ").append(getZoneNameRule()).append("\n");
        sb.append("Zone name          = ").append(getZoneName()).append("\n");
        sb.append("Geo Zone id        = ").append(getGeoZoneId()).append("\n");
        sb.append("Geo Zone name      = ").append(getGeoZoneName()).append("\n");
        sb.append("Geo Zone name Rule = ").append(getGeoZoneNameRule()).append("\n");
        sb.append("Country Id         = ").append(getCountryId()).append("\n");
        sb.append("Country name       = ").append(getCountryName()).append("\n");
        sb.append("Country name Rule  = ").append(getCountryNameRule()).append("\n");

        return sb.toString();
    }

    /**
     * @return Brief info about this search
     */
    public String toStringBrief()
    {
        // Prints only the four id filters, in the order association, zone, geo zone, country.
        StringBuffer sb = new StringBuffer();

        sb.append("SubZoneSearch: ");
        sb.append(getAssociationId()).append(" ");
        sb.append(getZoneId()).append(" ");
        sb.append(getGeoZoneId()).append(" ");
        sb.append(getCountryId());

        return sb.toString();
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
     * @return the countryId
     */
    public int getCountryId()
    {
        return countryId;
    }

    /**
     * @param countryId
     */
    public void setCountryId(int countryId)
    {
        this.countryId = countryId;
    }

    /**
     * @return the associationId
     */
    public int getAssociationId()
    {
        return associationId;
    }

    /**
     * @param associationId
     */
    public void setAssociationId(int associationId)
    {
        this.associationId = associationId;
    }

    /**
     * @return the geoZoneId
     */
    public int getGeoZoneId()
    {
        return geoZoneId;
    }

    /**
     * @param geoZoneId
     */
    public void setGeoZoneId(int geoZoneId)
    {
        this.geoZoneId = geoZoneId;
    }

    /**
     * @return the zoneId
     */
    public int getZoneId()
    {
        return zoneId;
    }

    /**
     * @param zoneId
     */
    public void setZoneId(int zoneId)
    {
        this.zoneId = zoneId;
    }

    /**
     * @return the countryName
     */
    public String getCountryName()
    {
        return countryName;
    }

    /**
     * @param countryName
     */
    public void setCountryName(String countryName)
    {
        this.countryName = countryName;
    }

    /**
     * @return the geoZoneName
     */
    public String getGeoZoneName()
    {
        return geoZoneName;
    }

    /**
     * @param geoZoneName
     */
    public void setGeoZoneName(String geoZoneName)
    {
        this.geoZoneName = geoZoneName;
    }

    /**
     * @return the zoneName
     */
    public String getZoneName()
    {
        return zoneName;
    }

    /**
     * @param zoneName
     */
    public void setZoneName(String zoneName)
    {
        this.zoneName = zoneName;
    }

    /**
     * @return the zoneNameRule
     */
    public int getZoneNameRule()
    {
        return zoneNameRule;
    }

    /**
     * @param zoneNameRule
     *            Determines how the zone name should be matched
     */
    public void setZoneNameRule(int zoneNameRule)
    {
        this.zoneNameRule = zoneNameRule;
    }

    /**
     * @return the geo zone name rule
     */
    public int getGeoZoneNameRule()
    {
        return geoZoneNameRule;
    }

    /**
     * @param geoZoneNameRule
     *            Determines how the geo zone name should be matched
     */
    public void setGeoZoneNameRule(int geoZoneNameRule)
    {
        this.geoZoneNameRule = geoZoneNameRule;
    }

    /**
     * @return the countryNameRule
     */
    public int getCountryNameRule()
    {
        return countryNameRule;
    }

    /**
     * @param countryNameRule
     *            Determines how the country name should be matched
     */
    public void setCountryNameRule(int countryNameRule)
    {
        this.countryNameRule = countryNameRule;
    }
}
