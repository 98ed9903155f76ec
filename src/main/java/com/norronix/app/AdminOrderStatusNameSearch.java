package com.norronix.app;

/**
 * Parameters used for a search of order status names: the customer group search's language, name
 * and order, with the search's id taken as the status id (-1 for any status).
 */
public class AdminOrderStatusNameSearch extends AdminCustomerGroupSearch
{
    /**
     * @return the status id, which is the id of the search
     */
    public int getStatusId()
    {
        // There is no separate field, so the status id and the inherited id are one value. Setting
        // either one changes both.
        return getId();
    }

    /**
     * @param statusId
     *            The status id to set, as the id of the search.
     */
    public void setStatusId(int statusId)
    {
        setId(statusId);
    }
}
