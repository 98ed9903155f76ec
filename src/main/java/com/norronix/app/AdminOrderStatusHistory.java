package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseOrdersStatusHistoryPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * One change of an order's status, in the order's status trail.
 */
public class AdminOrderStatusHistory
{
    /**
     * Each field not selected by the criteria keeps its Java default: 0, null or false.
     */
    private int orderStatusId;
    private Date dateAdded;
    private boolean customerNotified;
    private String comments;
    private int updatedById;

    /**
     * Constructor
     */
    public AdminOrderStatusHistory()
    {
    }

    /**
     * Builds the object from a query row. Fields whose column is not selected keep their
     * defaults.
     * 
     * @param rec
     *            the row
     * @param c
     *            the criteria that selected it, in column order
     * @throws DataSetException
     */
    public AdminOrderStatusHistory(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Values are matched to fields by each selected column's SQL expression, not by a fixed
        // position, so the criteria may select these columns in any order or leave some out. A
        // column not named below is skipped, but i still advances past it.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            // For example, if the selected columns are DATE_ADDED and then COMMENTS, the first
            // pass reads position 1 into dateAdded and the second reads position 2 into comments.
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseOrdersStatusHistoryPeer.ORDERS_STATUS_ID.getSqlExpression()))
            {
                orderStatusId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersStatusHistoryPeer.DATE_ADDED.getSqlExpression()))
            {
                dateAdded = krec.getValue(i).asUtilDate();
            } else if (col.equals(BaseOrdersStatusHistoryPeer.CUSTOMER_NOTIFIED.getSqlExpression()))
            {
                // The flag is stored as an integer, and any nonzero value counts as notified, so 2
                // or -1 also give true.
                customerNotified = krec.getValue(i).asInt() != 0;
            } else if (col.equals(BaseOrdersStatusHistoryPeer.COMMENTS.getSqlExpression()))
            {
                comments = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersStatusHistoryPeer.UPDATED_BY_ID.getSqlExpression()))
            {
                updatedById = krec.getValue(i).asInt();
            }
        }
    }

    /**
     * @return Returns the orderStatusId.
     */
    public int getOrderStatusId()
    {
        return orderStatusId;
    }

    /**
     * @return Returns the dateAdded.
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            The dateAdded to set.
     */
    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    /**
     * @return Returns the customerNotified.
     */
    public boolean isCustomerNotified()
    {
        return customerNotified;
    }

    /**
     * @param customerNotified
     *            The customerNotified to set.
     */
    public void setCustomerNotified(boolean customerNotified)
    {
        this.customerNotified = customerNotified;
    }

    /**
     * @return Returns the comments.
     */
    public String getComments()
    {
        return comments;
    }

    /**
     * @return Returns the updatedById.
     */
    public int getUpdatedById()
    {
        return updatedById;
    }

    /**
     * @param updatedById
     *            The updatedById to set.
     */
    public void setUpdatedById(int updatedById)
    {
        this.updatedById = updatedById;
    }

    /**
     * @param orderStatusId
     *            The orderStatusId to set.
     */
    public void setOrderStatusId(int orderStatusId)
    {
        this.orderStatusId = orderStatusId;
    }

    /**
     * @param comments
     *            The comments to set.
     */
    public void setComments(String comments)
    {
        this.comments = comments;
    }
}
