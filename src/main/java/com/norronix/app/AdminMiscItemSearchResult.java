package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * This object holds an array of AdminMiscItem types that match the requirements of the appropriate
 * search function.
 */
public class AdminMiscItemSearchResult
{
    /** The search criteria that produce the result */
    private AdminSearch search;
    
    /** Array of AdminMiscItem objects */
    private AdminMiscItem[] miscItems;
    
    /** Marks the position of the first object returned relative to the beginning of the results set. */
    private int offset;

    /** This value declares how many objects are to be returned from the search. */
    private int maxGroupSize;

    /** This value reflects how many AdminMiscItem objects could be returned in total. */
    private int totalSetSize;
    
    
    /**
     * Basic constructor
     */
    public AdminMiscItemSearchResult() 
    {
    }
    
    /**
     * Construct using a village record; the record is not read
     * 
     * @param rec
     * @param criteria
     * @throws DataSetException
     */
    public AdminMiscItemSearchResult(Record rec, KKCriteria criteria) throws DataSetException
    {
    }

    /**
     * @return Returns a string representation of the object (mainly used by test programs)
     */
    public String toString()
    {

        // Prints the full search, or the text "null" when no search is set.
        StringBuffer buf = new StringBuffer();
        buf.append("MiscItem Search Result:\n");
        buf.append("Search = ");
        if (this.getSearch() == null)
        {
            buf.append("null");
        } else
        {
            buf.append(this.getSearch().toString());
        }
        buf.append("\n");
        // A null array is reported as 0 items, the same as an empty one.
        if (this.getMiscItems() != null)
        {
            buf.append("No of Misc Items = ").append(this.getMiscItems().length).append("\n");
        } else
        {
            buf.append("No of Misc Items = 0\n");
        }
        buf.append("Offset = ").append(this.getOffset()).append("\n");
        buf.append("Max Group Size = ").append(this.getMaxGroupSize()).append("\n");
        // totalSetSize can exceed the array length when only a page starting at offset was
        // returned.
        buf.append("Total Set Sise = ").append(this.getTotalSetSize()).append("\n");
        return buf.toString();
    }
    
    /**
     * @return Returns a brief string representation of the object (mainly used by test programs)
     */
    public String toStringBrief()
    {

        // The brief form leaves out the search and the maximum group size.
        StringBuffer buf = new StringBuffer();
        buf.append("Misc Items Search Result:\n");
        if (this.getMiscItems() != null)
        {
            buf.append("No of Misc Items = ").append(this.getMiscItems().length).append("\n");
        } else
        {
            buf.append("No of Misc Items = 0\n");
        }
        buf.append("Offset = ").append(this.getOffset()).append("\n");
        buf.append("Total Set Sise = ").append(this.getTotalSetSize()).append("\n");
        return buf.toString();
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
     * @return the miscItems
     */
    public AdminMiscItem[] getMiscItems()
    {
        return miscItems;
    }

    /**
     * @param miscItems the miscItems to set
     */
    public void setMiscItems(AdminMiscItem[] miscItems)
    {
        // The array reference is stored as given, so later changes the caller makes to it show
        // through here.
        this.miscItems = miscItems;
    }

}
