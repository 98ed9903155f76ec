package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * One page of shippers, held together with the shipper search set alongside it, plus offset,
 * maximum group size and total set size. All are stored as given, with no checks between them.
 */
public class AdminShipperSearchResult
{
    private AdminShipperSearch shipperSearch;

    private AdminShipper[] shippers;

    private int offset;

    private int maxGroupSize;

    private int totalSetSize;

    /**
     * Constructor
     */
    public AdminShipperSearchResult()
    {
    }

    /**
     * @param record
     * @param selectCriteria
     * @throws DataSetException
     */
    public AdminShipperSearchResult(Record record, KKCriteria selectCriteria)
            throws DataSetException
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Shipper Search Result:\n");
        sb.append("Search = ");
        // A null search or a null array is printed rather than dereferenced, so a partly filled
        // result can still be logged.
        if (getShipperSearch() == null)
        {
            sb.append("null");
        } else
        {
            // The nested search's own multi-line text is embedded here, followed by one extra
            // newline.
            sb.append(getShipperSearch().toString());
        }
        sb.append("\n");
        // A null shipper array is reported as 0 shippers, the same as an empty array.
        if (getShippers() != null)
        {
            sb.append("No of Shippers = ").append(getShippers().length).append("\n");
        } else
        {
            sb.append("No of Shippers = 0\n");
        }
        sb.append("Offset = ").append(getOffset()).append("\n");
        sb.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        sb.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return sb.toString();
    }

    /**
     * @return Returns the shippers.
     */
    public AdminShipper[] getShippers()
    {
        return shippers;
    }

    /**
     * @param shippers
     *            The shippers to set.
     */
    public void setShippers(AdminShipper[] shippers)
    {
        // Stored by reference, so the caller's later changes to the array show through
        // getShippers.
        this.shippers = shippers;
    }

    /**
     * @return Returns the shipperSearch.
     */
    public AdminShipperSearch getShipperSearch()
    {
        return shipperSearch;
    }

    /**
     * @param shipperSearch
     *            The shipperSearch to set.
     */
    public void setShipperSearch(AdminShipperSearch shipperSearch)
    {
        this.shipperSearch = shipperSearch;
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
