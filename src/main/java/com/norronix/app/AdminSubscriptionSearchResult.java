/*
 * Holds the outcome of an AdminSubscription search: the criteria, the AdminSubscription array
 * found, an offset, a maximum group size and a total set size, all set and read through accessors.
 * This class has only a full toString, with no brief form and no Record constructor.
 */
package com.norronix.app;

/**
 * Defines the results of an AdminSubscription search
 */
public class AdminSubscriptionSearchResult

{

    /**
     * @return Basic info about the search result
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Subscription Search Result:\n");

        sb.append("Search = ");
        // A null search prints "null". A non-null search nests its multi-line toString, which
        // lists ids, rules and only-flags, inside this text.
        if (getSearch() == null)
        {
            sb.append("null");
        } else
        {
            sb.append(getSearch().toString());
        }
        sb.append("\n");

        // A null subscriptions array is reported as 0, matching an empty array.
        if (getSubscriptions() != null)
        {
            sb.append("No of Subscriptions = ").append(getSubscriptions().length).append("\n");
        } else
        {
            sb.append("No of Subscriptions = 0\n");
        }

        sb.append("Offset = ").append(getOffset()).append("\n");
        sb.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        sb.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return sb.toString();
    }

    private AdminSubscriptionSearch search;
    /**
     * The array is stored and returned by reference, so the caller and this object share it.
     */
    private AdminSubscription[] subscriptions;
    private int offset;
    private int maxGroupSize;
    private int totalSetSize;

    public AdminSubscriptionSearch getSearch()
    {
        return search;
    }

    public void setSearch(AdminSubscriptionSearch search)
    {
        this.search = search;
    }

    public AdminSubscription[] getSubscriptions()
    {
        return subscriptions;
    }

    public void setSubscriptions(AdminSubscription[] subscriptions)
    {
        this.subscriptions = subscriptions;
    }

    public int getOffset()
    {
        return offset;
    }

    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }
}
