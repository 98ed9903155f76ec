/*
 * Carries the outcome of a sub zone search: the AdminSubZoneSearch criteria, the AdminSubZone
 * array found, an offset, a maximum group size and a total set size. All of these are set and read
 * through plain accessors. The Record constructor sets nothing. toString embeds the search's own
 * text and counts the sub zones, and toStringBrief reports the count, the offset and the total.
 * Neither method fails on a null search or a null array.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

public class AdminSubZoneSearchResult

{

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
    public AdminSubZoneSearchResult(Record row, KKCriteria criteria) throws DataSetException
    {
    }

    /**
     * Default constructor - Not used by Torque
     */
    public AdminSubZoneSearchResult()
    {
    }

    /**
     * @return Detailed info about this search result
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Sub Zones Search Result:\n");

        sb.append("Search = ");
        // A null search prints "null". Otherwise the search's multi-line toString is nested inside
        // this text.
        if (getSearch() == null)
        {
            sb.append("null");
        } else
        {
            sb.append(getSearch().toString());
        }
        sb.append("\n");

        // A null array is reported as 0 sub zones, the same as an empty array.
        if (getSubZones() != null)
        {
            sb.append("No of Sub Zones = ").append(getSubZones().length).append("\n");
        } else
        {
            sb.append("No of Sub Zones = 0\n");
        }

        // Unset int fields print their default of 0.
        sb.append("Offset = ").append(getOffset()).append("\n");
        sb.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        sb.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return sb.toString();
    }

    /**
     * @return Brief info about this search result
     */
    public String toStringBrief()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Sub Zones Search Result:\n");

        // Unlike the store search result's brief form, this brief form also includes the sub zone
        // count, again treating a null array as 0.
        if (getSubZones() != null)
        {
            sb.append("No of Sub Zones = ").append(getSubZones().length).append("\n");
        } else
        {
            sb.append("No of Sub Zones = 0\n");
        }

        sb.append("Offset = ").append(getOffset()).append("\n");
        sb.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return sb.toString();
    }

    private AdminSubZoneSearch search;
    /**
     * The array is kept by reference; the caller's array is stored and returned as is, so changes
     * to it show through this object.
     */
    private AdminSubZone[] subZones;
    private int offset;
    private int maxGroupSize;
    private int totalSetSize;

    public AdminSubZoneSearch getSearch()
    {
        return search;
    }

    public void setSearch(AdminSubZoneSearch search)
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

    public AdminSubZone[] getSubZones()
    {
        return subZones;
    }

    public void setSubZones(AdminSubZone[] subZones)
    {
        this.subZones = subZones;
    }
}
