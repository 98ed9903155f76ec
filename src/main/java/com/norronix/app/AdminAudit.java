package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseAuditPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * One audit record: which user called which API method, on which object and when.
 */
public class AdminAudit
{
    private int action;
    private String apiMethodName;
    private int userId;
    private int objectId;
    private String objectToString;
    /**
     * Left null when DATE_ADDED is not selected. The int fields are then 0, which cannot be told
     * apart from a stored 0.
     */
    private Date dateAdded;

    /**
     * An empty audit, to be filled in with its setters
     */
    public AdminAudit()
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
    public AdminAudit(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Values are read from rec by position only, so this list must be in the same order as the
        // columns of rec.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            // A column that matches no branch still moves i on, so the ones after it are not
            // shifted. For example, with an unknown second column the third column is still read
            // from position 3.
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseAuditPeer.AUDIT_ACTION.getSqlExpression()))
            {
                action = krec.getValue(i).asInt();
            } else if (col.equals(BaseAuditPeer.API_METHOD_NAME.getSqlExpression()))
            {
                apiMethodName = krec.getValue(i).asString();
            } else if (col.equals(BaseAuditPeer.CUSTOMERS_ID.getSqlExpression()))
            {
                // The CUSTOMERS_ID column fills userId.
                userId = krec.getValue(i).asInt();
            } else if (col.equals(BaseAuditPeer.OBJECT_ID.getSqlExpression()))
            {
                objectId = krec.getValue(i).asInt();
            } else if (col.equals(BaseAuditPeer.OBJECT_TO_STRING.getSqlExpression()))
            {
                objectToString = krec.getValue(i).asString();
            } else if (col.equals(BaseAuditPeer.DATE_ADDED.getSqlExpression()))
            {
                dateAdded = krec.getValue(i).asUtilDate();
            }
        }
    }

    /**
     * @return Returns the action.
     */
    public int getAction()
    {
        return action;
    }

    /**
     * @param action
     *            The action to set.
     */
    public void setAction(int action)
    {
        this.action = action;
    }

    /**
     * @return Returns the apiMethodName.
     */
    public String getApiMethodName()
    {
        return apiMethodName;
    }

    /**
     * @param apiMethodName
     *            The apiMethodName to set.
     */
    public void setApiMethodName(String apiMethodName)
    {
        this.apiMethodName = apiMethodName;
    }

    /**
     * @return Returns the userId.
     */
    public int getUserId()
    {
        return userId;
    }

    /**
     * @param userId
     *            The userId to set.
     */
    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    /**
     * @return Returns the objectId.
     */
    public int getObjectId()
    {
        return objectId;
    }

    /**
     * @param objectId
     *            The objectId to set.
     */
    public void setObjectId(int objectId)
    {
        this.objectId = objectId;
    }

    /**
     * @return Returns the objectToString.
     */
    public String getObjectToString()
    {
        return objectToString;
    }

    /**
     * @param objectToString
     *            The objectToString to set.
     */
    public void setObjectToString(String objectToString)
    {
        this.objectToString = objectToString;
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
        // The Date is kept by reference, not copied, so changing it afterwards also changes this
        // audit.
        this.dateAdded = dateAdded;
    }
}
