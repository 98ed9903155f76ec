package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Tax Class Search Result
 * 
 */
public class AdminTaxClassSearchResult
{

    /**
     * Unlike the tag results, the search is typed as AdminTaxClassSearch. The search and array are
     * stored by reference.
     */
    private AdminTaxClassSearch search;
    /**
     * Holds one page of tax classes. With offset 0, maxGroupSize 25 and 30 matches, it holds at
     * most 25 classes and totalSetSize is 30.
     */
    private AdminTaxClass[] taxClasses;
    
    
    /**
     * The offset of the first tax class to use when building the set of tax classes that match
     * this search criteria. The offset starts at 0.
     */
    private int offset;
    

    /**
     * The maximum number of tax classes to include in the results.
     */
    private int maxGroupSize;

    /**
     * The total number of tax classes that matched the search criteria
     */
    private int totalSetSize;
    

    /**
     * Empty constructor
     */
    public AdminTaxClassSearchResult()
    {
        super();
    }
    

    /**
     * @param r
     *            a Record object
     * @param criteria
     *            the criteria object used in the SQL select
     * @throws DataSetException
     */
    public AdminTaxClassSearchResult(Record r, KKCriteria criteria) throws DataSetException
    {

    }


    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Prints the full search, then counts and paging values.
        StringBuffer s = new StringBuffer();
        s.append("TaxClass Search Result:\n");
        s.append("Search = ");
        if (getSearch() == null)
        {
            s.append("null");
        }
        else
        {
            // The search prints across several lines, since its toString ends each field with a
            // newline.
            s.append(getSearch().toString());
        }
        s.append("\n");
        
        // A null array prints the same count as an empty one, 0.
        if (getTaxClasses() != null)
        {
            s.append("No of Tax Classes = ").append(getTaxClasses().length).append("\n");
        }
        else
        {
            s.append("No of Tax Classes = 0\n");
        }
        s.append("Offset = ").append(getOffset()).append("\n");
        s.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        s.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");
        return s.toString();
    }

    /**
     * @return Brief String print of the object
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();

        // The brief form leaves out the search and the maximum size.
        s.append("TaxClass Search Result:\n");
        
        if (getTaxClasses() != null)
        {
            s.append("No of Tax Classes = ").append(getTaxClasses().length).append("\n");
        }
        else
        {
            s.append("No of Tax Classes = 0\n");
        }
        s.append("Offset = ").append(getOffset()).append("\n");
        s.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");
        return s.toString();
    }


    /**
     * @return the taxClasses
     */
    public AdminTaxClass[] getTaxClasses()
    {
        return taxClasses;
    }


    /**
     * @param taxClasses the taxClasses to set
     */
    public void setTaxClasses(AdminTaxClass[] taxClasses)
    {
        this.taxClasses = taxClasses;
    }


    /**
     * @return the search
     */
    public AdminTaxClassSearch getSearch()
    {
        return search;
    }


    /**
     * @param search the search to set
     */
    public void setSearch(AdminTaxClassSearch search)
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
