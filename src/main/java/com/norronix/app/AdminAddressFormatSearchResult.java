package com.norronix.app;

/**
 * One page of address formats from a search, together with the search that produced it.
 */
public class AdminAddressFormatSearchResult
{
    private AdminAddressFormat[] addressFormats;
    /**
     * Holds the caller's search object itself, so later changes to that search show through
     * getSearch.
     */
    private AdminAddressFormatSearch search;
    /**
     * These three numbers are stored as given; nothing here ties them to each other or to the
     * length of addressFormats, so whoever fills the result keeps them consistent.
     */
    private int offset;
    private int maxGroupSize;
    private int totalSetSize;

    /**
     * @return Returns the addressFormats.
     */
    public AdminAddressFormat[] getAddressFormats()
    {
        // Returns the stored array, not a copy.
        return addressFormats;
    }

    /**
     * @param addressFormats
     *            The addressFormats to set.
     */
    public void setAddressFormats(AdminAddressFormat[] addressFormats)
    {
        this.addressFormats = addressFormats;
    }

    /**
     * @param search
     *            The search to set.
     */
    public void setSearch(AdminAddressFormatSearch search)
    {
        this.search = search;
    }

    /**
     * @return Returns the search.
     */
    public AdminAddressFormatSearch getSearch()
    {
        return search;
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
     * @return Returns the offset.
     */
    public int getOffset()
    {
        return offset;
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
     * @return Returns the maxGroupSize.
     */
    public int getMaxGroupSize()
    {
        return maxGroupSize;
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
