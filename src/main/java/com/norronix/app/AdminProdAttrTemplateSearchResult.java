package com.norronix.app;

/**
 * The result of a search for product attribute templates
 */
public class AdminProdAttrTemplateSearchResult
{
    /**
     * One page of a template search: the search that was run, the templates found, and offset,
     * maxGroupSize and totalSetSize. These are stored as given, with no check against the array
     * length.
     */
    private AdminProdAttrTemplateSearch search;
    private AdminProdAttrTemplate[] prodAttrTemplates;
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

        buf.append("ProdAttrTemplate Search Result:\n");

        buf.append("Search = ");
        // A null search prints as "null" instead of failing on toString.
        if (getSearch() == null)
        {
            buf.append("null");
        } else
        {
            buf.append(getSearch().toString());
        }
        buf.append("\n");

        // A null array is reported as 0 templates, so it cannot be told apart from an empty
        // result.
        if (getProdAttrTemplates() != null)
        {
            buf.append("No of ProdAttrTemplates = ").append(getProdAttrTemplates().length).append("\n");
        } else
        {
            buf.append("No of ProdAttrTemplates = 0\n");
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
    public AdminProdAttrTemplateSearch getSearch()
    {
        return search;
    }

    /**
     * @param search the search to set
     */
    public void setSearch(AdminProdAttrTemplateSearch search)
    {
        this.search = search;
    }

    /**
     * @return the prodAttrTemplates
     */
    public AdminProdAttrTemplate[] getProdAttrTemplates()
    {
        return prodAttrTemplates;
    }

    /**
     * @param prodAttrTemplates the prodAttrTemplates to set
     */
    public void setProdAttrTemplates(AdminProdAttrTemplate[] prodAttrTemplates)
    {
        this.prodAttrTemplates = prodAttrTemplates;
    }
}
