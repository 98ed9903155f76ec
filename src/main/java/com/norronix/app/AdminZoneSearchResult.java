package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * One page of zones from a search, together with the criteria that produced it. Example: offset
 * 20, maxGroupSize 10 and 35 matching zones give at most 10 zones in the array, while totalSetSize
 * stays 35.
 */
public class AdminZoneSearchResult
{

    /** The zones returned after a search */
    private AdminZone[] zones;

    /** The search used to find the zones */
    private AdminZoneSearch search;

    /** The offset used when searching for a group of zones */
    private int offset;

    /** The maximum number of zones returned */
    private int maxGroupSize;

    /** The total refers to the number of zones in the DB that matched the search criteria,
     * not to the number of zones in the getZones object array, which may be less. */
    private int totalSetSize;
    
    /** 
     * Default Constructor
     */
    public AdminZoneSearchResult()
    {
    }
    
    /**
     * Constructor used by the Peers
     * @param rec
     * @param krit
     * @throws DataSetException
     */
    public AdminZoneSearchResult(Record rec, KKCriteria krit) throws DataSetException
    {
    }

    /**
     * @return A string containing the search result attributes
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("TaxClass Search Result:\n");

        buf.append("Search = ");
        // Checked first because calling toString on a null search would throw.
        if (getSearch() == null)
        {
            buf.append("null");
        } else
        {
            buf.append(getSearch().toString());
        }
        buf.append("\n");

        // A null zones array is reported as a count of 0, the same as an empty array.
        if (getZones() != null)
        {
            buf.append("No of Tax Classes = ").append(getZones().length).append("\n");
        } else
        {
            buf.append("No of Tax Classes = 0\n");
        }

        buf.append("Offset = ").append(getOffset()).append("\n");
        buf.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        buf.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return buf.toString();
    }

    /**
     * @return A brief string containing the search result attributes
     */
    public String toStringBrief()
    {
        // Leaves out the search criteria and the maximum group size, and keeps only the counts and
        // the offset.
        StringBuffer buf = new StringBuffer();
        buf.append("TaxClass Search Result:\n");

        if (getZones() != null)
        {
            buf.append("No of Tax Classes = ").append(getZones().length).append("\n");
        } else
        {
            buf.append("No of Tax Classes = 0\n");
        }

        buf.append("Offset = ").append(getOffset()).append("\n");
        buf.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return buf.toString();
    }

    /**
     * Returns the zones.
     * 
     * @return AdminZone[]
     */
    public AdminZone[] getZones()
    {
        // Null until setZones is called. Callers must check before reading the length.
        return zones;
    }

    /**
     * Sets the zones.
     * 
     * @param zones
     *            The zones to set
     */
    public void setZones(AdminZone[] zones)
    {
        this.zones = zones;
    }

    /**
     * Returns the search.
     * 
     * @return AdminZoneSearch
     */
    public AdminZoneSearch getSearch()
    {
        return search;
    }

    /**
     * Sets the search.
     * 
     * @param search
     *            The search to set
     */
    public void setSearch(AdminZoneSearch search)
    {
        this.search = search;
    }

    /**
     * Returns the offset.
     * 
     * @return int
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * Sets the offset.
     * 
     * @param offset
     *            The offset to set
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    /**
     * Returns the maxGroupSize.
     * 
     * @return int
     */
    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    /**
     * Sets the maxGroupSize.
     * 
     * @param maxGroupSize
     *            The maxGroupSize to set
     */
    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    /**
     * Returns the totalSetSize.
     * 
     * @return int
     */
    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    /**
     * Sets the totalSetSize.
     * 
     * @param totalSetSize
     *            The totalSetSize to set
     */
    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }

}
