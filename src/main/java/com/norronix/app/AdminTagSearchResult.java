package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Tag Search Result
 * 
 */
public class AdminTagSearchResult
{

    /**
     * The search and tags array are stored by reference. toString handles either being null.
     */
    private AdminSearch search;
    /**
     * Holds one page of tags. With offset 40, maxGroupSize 20 and 50 matches, it holds at most 10
     * tags and totalSetSize is 50.
     */
    private AdminTag[] tags;
    
    
    /**
     * The offset of the first tag to use when building the set of tags that match this search
     * criteria. The offset starts at 0.
     */
    private int offset;
    

    /**
     * The maximum number of tags to include in the results.
     */
    private int maxGroupSize;

    /**
     * The total number of tags that matched the search criteria
     */
    private int totalSetSize;
    

    /**
     * Empty constructor
     */
    public AdminTagSearchResult()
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
    public AdminTagSearchResult(Record r, KKCriteria criteria) throws DataSetException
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
        s.append("Tag Search Result:\n");
        s.append("Search = ");
        if (getSearch() == null)
        {
            s.append("null");
        }
        else
        {
            s.append(getSearch().toString());
        }
        s.append("\n");
        
        // A null array prints the same count as an empty one, 0.
        if (getTags() != null)
        {
            s.append("No of Tags = ").append(getTags().length).append("\n");
        }
        else
        {
            s.append("No of Tags = 0\n");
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

        // The brief form prints no tag count and no maximum size, only the offset and total.
        s.append("Tag Search Result:\n");
        s.append("Offset = ").append(getOffset()).append("\n");
        s.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");
        return s.toString();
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


    /**
     * @param search the search to set
     */
    public void setSearch(AdminSearch search)
    {
        this.search = search;
    }


    /**
     * @return the search
     */
    public AdminSearch getSearch()
    {
        return search;
    }


    /**
     * @param tags the tags to set
     */
    public void setTags(AdminTag[] tags)
    {
        this.tags = tags;
    }


    /**
     * @return the tags
     */
    public AdminTag[] getTags()
    {
        return tags;
    }

}
