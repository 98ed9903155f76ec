package com.norronix.app;

/**
 * The result of a search for product attr descriptions
 */
public class AdminProdAttrDescSearchResult
{
    /**
     * One page of a product attribute description search: the search that was run, the
     * descriptions found, and the paging figures. offset, maxGroupSize and totalSetSize are stored
     * as given and never checked against the array.
     */
    private AdminProdAttrDescSearch search;
    private AdminProdAttrDesc[] prodAttrDescs;
    private int offset;
    private int maxGroupSize;
    private int totalSetSize;
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("ProdAttrDesc Search Result:\n");

        buf.append("Search = ");
        // The search is printed through its own toString. A null search prints as the text "null"
        // instead of failing.
        if (getSearch() == null)
        {
            buf.append("null");
        } else
        {
            buf.append(getSearch().toString());
        }
        buf.append("\n");

        // A null array is reported as 0 entries, the same as an empty one, so the output cannot
        // tell them apart.
        if (getProdAttrDescs() != null)
        {
            buf.append("No of ProdAttrDescs = ").append(getProdAttrDescs().length).append("\n");
        } else
        {
            buf.append("No of ProdAttrDescs = 0\n");
        }

        buf.append("Offset = ").append(getOffset()).append("\n");
        buf.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        buf.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return buf.toString();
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
     * @return the search
     */
    public AdminProdAttrDescSearch getSearch()
    {
        return search;
    }

    /**
     * @param search the search to set
     */
    public void setSearch(AdminProdAttrDescSearch search)
    {
        this.search = search;
    }

    /**
     * @return the prodAttrDescs
     */
    public AdminProdAttrDesc[] getProdAttrDescs()
    {
        return prodAttrDescs;
    }

    /**
     * @param prodAttrDescs the prodAttrDescs to set
     */
    public void setProdAttrDescs(AdminProdAttrDesc[] prodAttrDescs)
    {
        this.prodAttrDescs = prodAttrDescs;
    }

}
