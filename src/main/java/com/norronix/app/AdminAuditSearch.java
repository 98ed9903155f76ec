package com.norronix.app;

import java.util.Date;

/**
 * Parameters used for a search of audit records. Ids of -1 and nulls are not searched on.
 */
public class AdminAuditSearch
{
    private int auditId = -1;
    private int userId = -1;
    private int objectId = -1;
    private int action = -1;
    private String apiMethodName;
    private Date dateAdded;
    private String orderBy;

    /**
     * @return Returns the auditId.
     */
    public int getAuditId()
    {
        return auditId;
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
     * @param objectId
     *            The objectId to set.
     */
    public void setObjectId(int objectId)
    {
        this.objectId = objectId;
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
     * @param apiMethodName
     *            The apiMethodName to set.
     */
    public void setApiMethodName(String apiMethodName)
    {
        this.apiMethodName = apiMethodName;
    }

    /**
     * @return Returns the dateAdded.
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy()
    {
        return orderBy;
    }
}
