package com.norronix.app;

import java.util.Date;

/**
 * Parameters used for a search of audit records. Ids of -1 and nulls are not searched on.
 */
public class AdminAuditSearch
{
    /**
     * -1 is the not-searched value for every id and for action, so a search built without setters
     * filters on none of them. Pass -1, not 0, to drop one of these filters once it has been set.
     */
    private int auditId = -1;
    private int userId = -1;
    private int objectId = -1;
    private int action = -1;
    /**
     * Null here, as for dateAdded, leaves the field out of the search.
     */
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
     * @param auditId
     *            The auditId to set.
     */
    public void setAuditId(int auditId)
    {
        this.auditId = auditId;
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
        // The Date is kept by reference, not copied.
        this.dateAdded = dateAdded;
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
