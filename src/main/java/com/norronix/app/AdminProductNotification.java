package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseProductsNotificationsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * A customer's request to be told about changes to a product.
 */
public class AdminProductNotification
{
    /**
     * productId is 0 and dateAdded is null until they are set or read from a row that selects
     * them.
     */
    private int productId;
    private Date dateAdded;

    /**
     * An empty notification, to be filled with its setters
     */
    public AdminProductNotification()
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
    public AdminProductNotification(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Fields are matched by the SQL expression of each selected column rather than by
        // position. Other columns may be selected too, and they are skipped.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            // For example, if DATE_ADDED is selected before PRODUCTS_ID, position 1 fills
            // dateAdded and position 2 fills productId.
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseProductsNotificationsPeer.PRODUCTS_ID.getSqlExpression()))
            {
                productId = krec.getValue(i).asInt();
            } else if (col.equals(BaseProductsNotificationsPeer.DATE_ADDED.getSqlExpression()))
            {
                dateAdded = krec.getValue(i).asUtilDate();
            }
        }
    }

    /**
     * @return Returns the productId.
     */
    public int getProductId()
    {
        return productId;
    }

    /**
     * @param productId
     *            The productId to set.
     */
    public void setProductId(int productId)
    {
        this.productId = productId;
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
}
