package com.norronix.app;

/**
 * The order status names found by a search, together with the search that produced them.
 */
public class AdminOrderStatusNameSearchResult
{
    /**
     * totalSetSize is set apart from the array, and this class does not keep the two in step. The
     * total may count more names than the array holds.
     */
    private AdminOrderStatusName[] orderStatusNames;
    /**
     * The search object is stored as passed, so later changes to it show through getSearch.
     */
    private AdminOrderStatusNameSearch search;
    private int totalSetSize;

    /**
     * @param orderStatusNames
     *            The orderStatusNames to set.
     */
    public void setOrderStatusNames(AdminOrderStatusName[] orderStatusNames)
    {
        this.orderStatusNames = orderStatusNames;
    }

    /**
     * @param search
     *            The search to set.
     */
    public void setSearch(AdminOrderStatusNameSearch search)
    {
        this.search = search;
    }

    /**
     * @return Returns the search.
     */
    public AdminOrderStatusNameSearch getSearch()
    {
        return search;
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
     * @return Returns the totalSetSize.
     */
    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    /**
     * @return Returns the orderStatusNames.
     */
    public AdminOrderStatusName[] getOrderStatusNames()
    {
        return orderStatusNames;
    }
}
