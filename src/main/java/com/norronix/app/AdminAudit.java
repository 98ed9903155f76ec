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
    private Date dateAdded;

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
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseAuditPeer.AUDIT_ACTION.getSqlExpression()))
            {
                action = krec.getValue(i).asInt();
            } else if (col.equals(BaseAuditPeer.API_METHOD_NAME.getSqlExpression()))
            {
                apiMethodName = krec.getValue(i).asString();
            } else if (col.equals(BaseAuditPeer.CUSTOMERS_ID.getSqlExpression()))
            {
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
     * @return Returns the apiMethodName.
     */
    public String getApiMethodName()
    {
        return apiMethodName;
    }

    /**
     * @return Returns the userId.
     */
    public int getUserId()
    {
        return userId;
    }

    /**
     * @return Returns the objectId.
     */
    public int getObjectId()
    {
        return objectId;
    }

    /**
     * @return Returns the objectToString.
     */
    public String getObjectToString()
    {
        return objectToString;
    }

    /**
     * @return Returns the dateAdded.
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }
}
