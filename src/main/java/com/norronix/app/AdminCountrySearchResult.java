package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * One page of country search results, with the search that produced it. offset, maxGroupSize and
 * totalSetSize are stored as set; nothing here ties them to the length of the countries array.
 */
public class AdminCountrySearchResult
{
    private AdminCountrySearch search;
    private AdminCountry[] countries;
    private int offset;
    private int maxGroupSize;
    private int totalSetSize;

    /**
     * Empty constructor
     */
    public AdminCountrySearchResult()
    {

    }

    /**
     * Instantiates a new AdminCountrySearchResult
     * 
     * @param row
     * @param table
     * @throws DataSetException
     */
    public AdminCountrySearchResult(Record row, KKCriteria table) throws DataSetException
    {
    }

    /** 
     * Dump a description of the CountrySearchResult
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Country Search Result:\n");
        buf.append("Search = ");
        // A missing search prints as "null" instead of failing on toString.
        if (getSearch() == null)
        {
            buf.append("null");
        } else
        {
            buf.append(getSearch().toString());
        }
        buf.append("\n");
        // A null countries array is reported as 0 countries, the same as an empty one.
        if (getCountries() != null)
        {
            buf.append("No of Countrys = ").append(getCountries().length).append("\n");
        } else
        {
            buf.append("No of Countrys = 0\n");
        }
        buf.append("Offset = ").append(getOffset()).append("\n");
        buf.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        buf.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");
        return buf.toString();
    }
    
    /**
     * Dumps brief details of the object
     * 
     * @return Returns a string containing brief information about the object
     */
    public String toStringBrief()
    {
        // The brief form leaves out the search and the max group size.
        StringBuffer buf = new StringBuffer();
        buf.append("Country Search Result:\n");
        if (getCountries() != null)
        {
            buf.append("No of Countries = ").append(getCountries().length).append("\n");
        } else
        {
            buf.append("No of Countries = 0\n");
        }
        buf.append("Offset = ").append(getOffset()).append("\n");
        buf.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");
        return buf.toString();
    }
    
    /**
     * @return the countries
     */
    public AdminCountry[] getCountries()
    {
        return countries;
    }

    /**
     * @param countries the countries to set
     */
    public void setCountries(AdminCountry[] countries)
    {
        this.countries = countries;
    }

    /**
     * @return the search
     */
    public AdminCountrySearch getSearch()
    {
        return search;
    }

    /**
     * @param search the search to set
     */
    public void setSearch(AdminCountrySearch search)
    {
        this.search = search;
    }

    /**
     * @return the offset
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * @param offset the offset to set
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    /**
     * @return the maxGroupSize
     */
    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    /**
     * @param maxGroupSize the maxGroupSize to set
     */
    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    /**
     * @return the totalSetSize
     */
    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    /**
     * @param totalSetSize the totalSetSize to set
     */
    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }
}
