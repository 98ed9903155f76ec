package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

/**
 * Holds the criteria for a reward point search: a customer id, optional from and to dates for when
 * points were added, and an ordering string. The setters store each value as given, with no
 * validation.
 */
public class AdminRewardPointSearch
{

    /**
     * Has no initializer. The no-argument constructor sets it to -1, but the Record constructor
     * reads nothing, so an object built that way starts at 0.
     */
    private int customerId;

    private Date dateAddedFrom = null;

    private Date dateAddedTo = null;

    private String orderBy = null;

    /**
     * Constructor
     */
    public AdminRewardPointSearch()
    {
        customerId = -1;
    }

    /**
     * @param record
     * @param selectCriteria
     * @throws DataSetException
     */
    public AdminRewardPointSearch(Record record, KKCriteria selectCriteria)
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
        sb.append("RewardPointSearch:\n");
        sb.append("customerId = ").append(getCustomerId()).append("\n");
        sb.append("orderBy = ").append(getOrderBy()).append("\n");
        // Dates print as epoch milliseconds from getTime(). A null date prints as null instead of
        // throwing.
        if (getDateAddedFrom() != null)
            sb.append("dateAddedFrom = ").append(getDateAddedFrom().getTime()).append("\n");
        else
            sb.append("dateAddedFrom = null \n");
        if (getDateAddedTo() != null)
            sb.append("dateAddedTo = ").append(getDateAddedTo().getTime()).append("\n");
        else
            sb.append("dateAddedTo = null \n");

        return sb.toString();
    }

    /**
     * @return Returns the customerId.
     */
    public int getCustomerId()
    {
        return customerId;
    }

    /**
     * @param customerId
     *            The customerId to set.
     */
    public void setCustomerId(int customerId)
    {
        this.customerId = customerId;
    }

    /**
     * @return Returns the dateAddedFrom.
     */
    public Date getDateAddedFrom()
    {
        return dateAddedFrom;
    }

    /**
     * @param dateAddedFrom
     *            The dateAddedFrom to set.
     */
    public void setDateAddedFrom(Date dateAddedFrom)
    {
        this.dateAddedFrom = dateAddedFrom;
    }

    /**
     * @return Returns the dateAddedTo.
     */
    public Date getDateAddedTo()
    {
        return dateAddedTo;
    }

    /**
     * @param dateAddedTo
     *            The dateAddedTo to set.
     */
    public void setDateAddedTo(Date dateAddedTo)
    {
        this.dateAddedTo = dateAddedTo;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy()
    {
        return orderBy;
    }

    /**
     * @param orderBy
     *            The orderBy to set.
     */
    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }
}
