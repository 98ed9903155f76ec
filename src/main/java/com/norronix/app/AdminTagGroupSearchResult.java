package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Tag Group Search Result
 * 
 */
public class AdminTagGroupSearchResult
{

    /**
     * The search and the tag group array are stored by reference. toString handles either being
     * null.
     */
    private AdminSearch search;
    /**
     * Holds one page of results. With offset 20, maxGroupSize 10 and 35 matches, it holds at most
     * 10 groups and totalSetSize is 35, not the array length.
     */
    private AdminTagGroup[] tagGroups;
    
    
    /**
     * The offset of the first tag group to use when building the set of tag groups
     * that match this search criteria. The offset starts at 0.
     */
    private int offset;
    

    /**
     * The maximum number of tag groups to include in the results.
     */
    private int maxGroupSize;

    /**
     * The total number of tag groups that matched the search criteria
     */
    private int totalSetSize;
    

    /**
     * Empty constructor
     */
    public AdminTagGroupSearchResult()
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
    public AdminTagGroupSearchResult(Record r, KKCriteria criteria) throws DataSetException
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
        s.append("TagGroup Search Result:\n");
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
        if (getTagGroups() != null)
        {
            s.append("No of Tag Groups = ").append(getTagGroups().length).append("\n");
        }
        else
        {
            s.append("No of Tag Groups = 0\n");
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
        s.append("Tag Group Search Result:\n");
        
        if (getTagGroups() != null)
        {
            s.append("No of Tag Groups = ").append(getTagGroups().length).append("\n");
        }
        else
        {
            s.append("No of Tag Groups = 0\n");
        }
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


    public AdminTagGroup[] getTagGroups()
    {
        return tagGroups;
    }

    public void setTagGroups(AdminTagGroup[] tagGroups)
    {
        this.tagGroups = tagGroups;
    }

    public void setSearch(AdminSearch search)
    {
        this.search = search;
    }

    public AdminSearch getSearch()
    {
        return search;
    }

}
