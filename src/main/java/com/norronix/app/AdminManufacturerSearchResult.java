package com.norronix.app;

/**
 * This object holds manufacturers returned by the search which match the filter
 * requirements, together with the total set size.
 */
public class AdminManufacturerSearchResult
{
    /**
     * Kept so that the result carries the search that produced it; it may be null.
     */
    private AdminManufacturerSearch search;
    
    /** Array of AdminManufacturer objects */
    private AdminManufacturer[] manufacturers;

    /**
     * Marks the position of the first object returned relative to the beginning of the
     * results set.
     */
    private int        offset;

    /**
     * This value declares how many objects are to be returned from the search.
     */
    private int        maxGroupSize;

    /** This value reflects how many manufacturers objects could be returned in total. */
    private int        totalSetSize;

    /**
     * @return Returns a string representation of the object (mainly used by test
     *         programs)
     */
    public String toString()
    {

        StringBuffer buf = new StringBuffer();
        buf.append("Manufacturer Search Result:\n");
        buf.append("Search = ");
        // A missing search is printed as the text "null" instead of throwing.
        if (this.getSearch() == null)
        {
            buf.append("null");
        } else
        {
            buf.append(this.getSearch().toString());
        }
        buf.append("\n");
        // A null array is reported as 0 manufacturers, the same as an empty one.
        if (this.getManufacturers() != null)
        {
            buf.append("No of Manufacturers = ").append(
                    this.getManufacturers().length).append("\n");
        } else
        {
            buf.append("No of Manufacturers = 0\n");
        }
        buf.append("Offset = ").append(this.getOffset()).append("\n");
        buf.append("Max Group Size = ").append(this.getMaxGroupSize()).append(
                "\n");
        // totalSetSize can be larger than the array length when only a group starting at offset
        // was returned.
        buf.append("Total Set Sise = ").append(this.getTotalSetSize()).append(
                "\n");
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
     * @return the search
     */
    public AdminManufacturerSearch getSearch()
    {
        return search;
    }

    /**
     * @param search the search to set
     */
    public void setSearch(AdminManufacturerSearch search)
    {
        this.search = search;
    }

    /**
     * @return the manufacturers
     */
    public AdminManufacturer[] getManufacturers()
    {
        return manufacturers;
    }

    /**
     * @param manufacturers the manufacturers to set
     */
    public void setManufacturers(AdminManufacturer[] manufacturers)
    {
        // The array reference is stored as given, so later changes the caller makes to it show
        // through here.
        this.manufacturers = manufacturers;
    }

}
