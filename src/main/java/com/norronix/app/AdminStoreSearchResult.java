/*
 * Holds the outcome of a store search: the AdminStoreSearch criteria that produced it, the
 * AdminStore array returned, an offset, a maximum group size and a total set size. The Record
 * constructor leaves every field at its default, so values are filled in through the setters.
 * toString and toStringBrief read the fields back through the getters and build multi-line text
 * from them.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

public class AdminStoreSearchResult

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
    public AdminStoreSearchResult(Record row, KKCriteria criteria) throws DataSetException
    {
    }

    /**
     * Default constructor - Not used by Torque
     */
    public AdminStoreSearchResult()
    {
    }

    /**
     * @return Detailed info about this search result
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Store Search Result:\n");

        sb.append("Search = ");
        // A null search prints the literal "null" instead of failing. A non-null search has its
        // own toString text embedded here, so its lines nest inside this result's text.
        if (getSearch() == null)
        {
            sb.append("null");
        } else
        {
            sb.append(getSearch().toString());
        }
        sb.append("\n");

        // A null stores array is reported as zero stores, so an unset array and an empty array
        // print the same count.
        if (getStores() != null)
        {
            sb.append("No of Stores = ").append(getStores().length).append("\n");
        } else
        {
            sb.append("No of Stores = 0\n");
        }

        // The int fields default to 0, so a result whose offset or sizes were never set prints 0
        // for them.
        sb.append("Offset = ").append(getOffset()).append("\n");
        sb.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        sb.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return sb.toString();
    }

    /**
     * @return brief indicator about stores from this search
     */
    public String toStringBrief()
    {
        // The brief form leaves out the search, the store count and the maximum group size, and
        // keeps only the offset and the total set size.
        StringBuffer sb = new StringBuffer();

        sb.append("Store Search Result:\n");

        sb.append("Offset = ").append(getOffset()).append("\n");
        sb.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return sb.toString();
    }

    private AdminStoreSearch search;
    private int offset;
    private int maxGroupSize;
    private int totalSetSize;
    /**
     * The array is held by reference: the setter keeps the caller's array and the getter returns
     * that same array, so changes made through either side are seen by both.
     */
    private AdminStore[] stores;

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

    public void setSearch(AdminStoreSearch search)
    {
        this.search = search;
    }

    public AdminStoreSearch getSearch()
    {
        return search;
    }

    public AdminStore[] getStores()
    {
        return stores;
    }

    public void setStores(AdminStore[] stores)
    {
        this.stores = stores;
    }
}
