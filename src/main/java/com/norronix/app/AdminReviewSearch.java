package com.norronix.app;

/**
 * Parameters used for a search of reviews. Values of -1 are not searched on.
 */
public class AdminReviewSearch
{
    /**
     * -1 means "not searched on", so a search with no setters called matches on none of these five
     * fields.
     */
    private int id = -1;
    private int status = -1;
    private int customerId = -1;
    private int productId = -1;
    /**
     * Setting any field back to -1 takes it out of the search again.
     */
    private int rating = -1;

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
     * @return Returns the status.
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * @param status
     *            The status to set.
     */
    public void setStatus(int status)
    {
        this.status = status;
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
     * @return Returns the rating.
     */
    public int getRating()
    {
        return rating;
    }

    /**
     * @param rating
     *            The rating to set.
     */
    public void setRating(int rating)
    {
        this.rating = rating;
    }
}
