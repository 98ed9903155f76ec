/*
 * Bundles the output of one geo zone search: the AdminGeoZoneSearch that produced it, the matching
 * AdminGeoZone array, and counters for offset, maximum group size and total set size. Each field
 * is set on its own through its setter, and nothing here checks that the array length agrees with
 * the counters. The two string methods summarise the result for logging and print a count rather
 * than the zones themselves.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * The result of a GeoZone search method
 */

public class AdminGeoZoneSearchResult
{
    private AdminGeoZoneSearch search;

    private AdminGeoZone[] geoZones;

    private int offset;

    private int maxGroupSize;

    private int totalSetSize;

    /**
     * Leaves search and geoZones null and every count 0; the record constructor below does the
     * same and ignores its arguments.
     */
    public AdminGeoZoneSearchResult()
    {

    }

    /**
     * Creates an empty GeoZoneSearchResult object; the record isn't read
     * 
     * @param row
     * @param criteria
     * @throws DataSetException
     */
    public AdminGeoZoneSearchResult(Record row, KKCriteria criteria) throws DataSetException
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
        res.append("GeoZone Search Result:\n");

        res.append("Search").append(" = ");
        // A missing search prints as "null"; otherwise the search's full multi-line toString is
        // embedded here.
        if (getSearch() == null)
        {
            res.append("null");
        } else
        {
            res.append(getSearch().toString());
        }
        res.append("\n");
        // A null array is reported as 0 zones, the same as an empty one, so the output cannot tell
        // the two apart.
        if (getGeoZones() != null)
        {
            res.append("No of Geo Zones").append(" = ").append(getGeoZones().length).append("\n");
        } else
        {
            res.append("No of Geo Zones").append(" = ").append("0").append("\n");
        }
        res.append("Offset").append(" = ").append(getOffset()).append("\n");
        res.append("Max Group Size").append(" = ").append(getMaxGroupSize()).append("\n");
        res.append("Total Set Sise").append(" = ").append(getTotalSetSize()).append("\n");

        return res.toString();
    }

    /**
     * @return Returns a brief descriptive string of this object's attributes
     */
    public String toStringBrief()
    {
        StringBuffer res = new StringBuffer();
        res.append("GeoZone Search Result:\n");
        // The brief form drops the search and the maximum group size, keeping only the zone count,
        // offset and total.
        if (getGeoZones() != null)
        {
            res.append("No of Geo Zones").append(" = ").append(getGeoZones().length).append("\n");
        } else
        {
            res.append("No of Geo Zones").append(" = ").append("0").append("\n");
        }
        res.append("Offset").append(" = ").append(getOffset()).append("\n");
        res.append("Total Set Sise").append(" = ").append(getTotalSetSize()).append("\n");
        return res.toString();
    }

    /**
     * @return Returns the Geo Zone search criteria used to produce the search result
     */
    public AdminGeoZoneSearch getSearch()
    {
        return search;
    }

    /**
     * Set search from Geo Zone search criteria
     * 
     * @param search
     */
    public void setSearch(AdminGeoZoneSearch search)
    {
        this.search = search;
    }

    public int getOffset()
    {
        return offset;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }

    public AdminGeoZone[] getGeoZones()
    {
        // Returns the stored array itself, so any change to its elements is seen through this
        // result as well.
        return geoZones;
    }

    public void setGeoZones(AdminGeoZone[] geoZones)
    {
        this.geoZones = geoZones;
    }
}
