package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * This class holds the results of a tax rate search.
 */
public class AdminTaxRateSearchResult
{
    /**
     * The search that produced these results. It may be null, and toString handles that.
     */
    private AdminTaxRateSearch search;
    /**
     * One page of rates. It may be null, and the summaries then report a count of 0.
     */
    private AdminTaxRate[] taxRates;
    /**
     * Where this page starts in the full result set. totalSetSize holds the size of the whole set,
     * not the length of taxRates.
     */
    private int offset;
    private int maxGroupSize;
    private int totalSetSize;

    /**
     * Default constructor
     */
    public AdminTaxRateSearchResult()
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
    public AdminTaxRateSearchResult(Record rec, KKCriteria cols)
            throws DataSetException
    {
        // There's nothing to do here
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // A null search is written as the word "null" rather than calling its toString.
        StringBuffer dest = new StringBuffer();
        dest.append("TaxRate Search Result:\n");
        dest.append("Search = ");
        if (getSearch() == null)
        {
            dest.append("null");
        } else
        {
            dest.append(getSearch().toString());
        }
        dest.append("\n");

        // A null array is reported as a count of 0, which avoids a NullPointerException on length.
        if (getTaxRates() != null)
        {
            dest.append("No of Tax Classes = ").append(getTaxRates().length)
                    .append("\n");
        } else
        {
            dest.append("No of Tax Classes = 0\n");
        }
        dest.append("Offset = ").append(getOffset()).append("\n");
        dest.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        dest.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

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
        // Same as toString but without the search details and maxGroupSize.
        StringBuffer dest = new StringBuffer();
        dest.append("TaxRate Search Result:\n");

        if (getTaxRates() != null)
        {
            dest.append("No of Tax Classes = ").append(getTaxRates().length)
                    .append("\n");
        } else
        {
            dest.append("No of Tax Classes = 0\n");
        }
        dest.append("Offset = ").append(getOffset()).append("\n");
        dest.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return dest.toString();
    }

    /**
     * @return Returns the taxRates
     */
    public AdminTaxRate[] getTaxRates()
    {
        // The array itself is returned, not a copy.
        return taxRates;
    }

    /**
     * @param taxRates
     *            The taxRates to set.
     */
    public void setTaxRates(AdminTaxRate[] taxRates)
    {
        this.taxRates = taxRates;
    }

    /**
     * @return Returns the search.
     */
    public AdminTaxRateSearch getSearch()
    {
        return search;
    }

    /**
     * @param search
     *            The search to set.
     */
    public void setSearch(AdminTaxRateSearch search)
    {
        this.search = search;
    }

    /**
     * @return Returns the offset.
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * @param offset
     *            The offset to set.
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    /**
     * @return Returns the maxGroupSize.
     */
    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    /**
     * @param maxGroupSize
     *            The maxGroupSize to set.
     */
    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    /**
     * @return Returns the totalSetSize.
     */
    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    /**
     * @param totalSetSize
     *            The totalSetSize to set.
     */
    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }

}
