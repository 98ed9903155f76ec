package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Contains the results of a search for orders
 */
public class AdminOrderSearchResult
{
    /**
     * The search that produced this result, kept so the caller can see which criteria and ordering
     * applied.
     */
    private AdminOrderSearch orderSearch;
    private AdminOrder[] orders;
    /**
     * offset and maxGroupSize describe the page returned, while totalSetSize counts all matches,
     * so orders.length can be smaller than totalSetSize.
     */
    private int offset;
    private int maxGroupSize;
    private int totalSetSize;
    
    
    /**
     * Empty constructor 
     */
    public AdminOrderSearchResult()
    {
    	
    }
    
    /**
     * This constructor ignores both arguments, so all fields stay at their defaults: null
     * references and zero counts.
     */
    public AdminOrderSearchResult(Record rec, KKCriteria c)
    		throws DataSetException
    {
    	
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Order Search Result:\n");

        sb.append("Search = ");
        // The nested search is printed in full, which expands this output with every line of
        // AdminOrderSearch.toString.
        if (this.getOrderSearch() == null)
        {
            sb.append("null");
        }
        else
        {
            sb.append(this.getOrderSearch().toString());
        }
        sb.append("\n");

        // A null orders array is reported as zero orders, the same as an empty array, so the
        // output cannot tell the two apart.
        if (getOrders() != null)
        {
            sb.append("No of Orders = ").append(getOrders().length).append("\n");
        }
        else
        {
            sb.append("No of Orders = 0\n");
        }
        sb.append("Offset = ").append(this.getOffset()).append("\n");
        sb.append("Max Group Size = ").append(this.getMaxGroupSize()).append("\n");
        sb.append("Total Set Sise = ").append(this.getTotalSetSize()).append("\n");

        return sb.toString();
    }

    /**
     * An abbreviated version of the order search result object in String format
     * 
     * @return Returns a string
     */
    public String toStringBrief()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Order Search Result:\n");

        // Like toString, a null orders array is shown as zero orders; the search and maxGroupSize
        // are left out here.
        if (getOrders() != null)
        {
            sb.append("No of Orders = ").append(getOrders().length).append("\n");
        }
        else
        {
            sb.append("No of Orders = 0\n");
        }
        sb.append("Offset = ").append(this.getOffset()).append("\n");
        sb.append("Total Set Sise = ").append(this.getTotalSetSize()).append("\n");

        return sb.toString();
    }
    
    /**
     * @return Returns the orders in the search result
     */
    public AdminOrder[] getOrders()
    {
        return orders;
    }
    
    /**
     * @param orders
     *            An array of orders.
     */
    public void setOrders(AdminOrder[] orders)
    {
        this.orders = orders;
    }
    
    /**
     * @return Returns the orderSearch object used for the initial search.
     */
    public AdminOrderSearch getOrderSearch()
    {
        return orderSearch;
    }
    
    /**
     * @param orderSearch
     *            The orderSearch object.
     */
    public void setOrderSearch(AdminOrderSearch orderSearch)
    {
        this.orderSearch = orderSearch;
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
}
