package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseOrdersStatusPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * The name of an order status in one language. The key is the row's own primary key.
 */
public class AdminOrderStatusName
{
    /**
     * id comes from ORDERS_STATUS_ID and key from ORDERS_STATUS_PK, so they are separate values.
     * Only key identifies this one row.
     */
    private int id;
    private int key;
    private String name;
    private int languageId;
    private boolean notifyCustomer;

    /**
     * Constructor
     */
    public AdminOrderStatusName()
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
    public AdminOrderStatusName(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Fields are matched by the SQL expression of each selected column, so column order in the
        // criteria is free. A field whose column is absent keeps 0, null or false.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            // For example, if the columns are ORDERS_STATUS_NAME and then LANGUAGE_ID, position 1
            // goes to name and position 2 to languageId.
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseOrdersStatusPeer.ORDERS_STATUS_ID.getSqlExpression()))
            {
                id = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersStatusPeer.ORDERS_STATUS_PK.getSqlExpression()))
            {
                key = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersStatusPeer.ORDERS_STATUS_NAME.getSqlExpression()))
            {
                name = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersStatusPeer.LANGUAGE_ID.getSqlExpression()))
            {
                languageId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersStatusPeer.NOTIFY_CUSTOMER.getSqlExpression()))
            {
                // Any nonzero stored value sets notifyCustomer to true, not just 1.
                notifyCustomer = krec.getValue(i).asInt() != 0;
            }
        }
    }

    /**
     * @return Returns the id.
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return Returns the key.
     */
    public int getKey()
    {
        return key;
    }

    /**
     * @param key
     *            The key to set.
     */
    public void setKey(int key)
    {
        this.key = key;
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return Returns the languageId.
     */
    public int getLanguageId()
    {
        return languageId;
    }

    /**
     * @param languageId
     *            The languageId to set.
     */
    public void setLanguageId(int languageId)
    {
        this.languageId = languageId;
    }

    /**
     * @return Returns the notifyCustomer.
     */
    public boolean isNotifyCustomer()
    {
        return notifyCustomer;
    }

    /**
     * @param notifyCustomer
     *            The notifyCustomer to set.
     */
    public void setNotifyCustomer(boolean notifyCustomer)
    {
        this.notifyCustomer = notifyCustomer;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }
}
