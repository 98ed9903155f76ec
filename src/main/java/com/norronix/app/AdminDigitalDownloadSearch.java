package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

/**
 * The AdminDigitalDownloadSearch object encapsulates 
 * criteria which is used to carry out a search for a set of Digital Downloads.
 */
public class AdminDigitalDownloadSearch
{
    /**
     * Digital Download id to search for
     */
    private int id = -1;

    /**
     * Product id to search for
     */
    private int productId = -1;

    /**
     * Customer id to search for
     */
    private int customerId = -1;

	/**
     * Search for Digital Downloads that have an expiration date that comes before this date. 
     */
	private Date expirationDateBefore = null;

	/**
     * To order the results by ID in descending order, set this parameter to ORDER_BY_ID_DESCENDING. 
     */
	public static final String ORDER_BY_ID_DESCENDING = "ORDER_BY_ID_DESCENDING";
	/**
     * To order the results by ID in ascending order, set this parameter to ORDER_BY_ID_ASCENDING. 
     */
	public static final String ORDER_BY_ID_ASCENDING = "ORDER_BY_ID_ASCENDING";
	/**
     * To order the results by Customer ID in descending order, set this parameter to ORDER_BY_CUSTOMERS_ID_DESCENDING. 
     */
	public static final String ORDER_BY_CUSTOMERS_ID_DESCENDING = "ORDER_BY_CUSTOMERS_ID_DESCENDING";
	/**
     * To order the results by Customer ID ascending order, set this parameter to ORDER_BY_CUSTOMERS_ID_ASCENDING. 
     */
	public static final String ORDER_BY_CUSTOMERS_ID_ASCENDING = "ORDER_BY_CUSTOMERS_ID_ASCENDING";
	/**
     * To order the results by Product ID in descending order, set this parameter to ORDER_BY_PRODUCTS_ID_DESCENDING. 
     */
	public static final String ORDER_BY_PRODUCTS_ID_DESCENDING = "ORDER_BY_PRODUCTS_ID_DESCENDING";
	/**
     * To order the results by Product ID in ascending order, set this parameter to ORDER_BY_PRODUCTS_ID_ASCENDING. 
     */
	public static final String ORDER_BY_PRODUCTS_ID_ASCENDING = "ORDER_BY_PRODUCTS_ID_ASCENDING";
    /**
     * To order the results by expiration date in descending order, set this parameter to ORDER_BY_EXPIRATION_DATE_DESCENDING. 
     */
    public static final String ORDER_BY_EXPIRATION_DATE_DESCENDING = "ORDER_BY_EXPIRATION_DATE_DESCENDING";
	/**
     * To order the results by expiration date in ascending order, set this parameter to ORDER_BY_EXPIRATION_DATE_ASCENDING. 
     */
	public static final String ORDER_BY_EXPIRATION_DATE_ASCENDING = "ORDER_BY_EXPIRATION_DATE_ASCENDING";

	/**
	 * Holds one of the ORDER_BY constants or null; this class does not check which value is set.
	 */
	private String orderBy = null;

	/**
	 * Constructor with no search filters
	 */
	public AdminDigitalDownloadSearch()
	{
		
	}

    /**
     * Constructor taking a record set; the record is not read.
     * 
     * @param rec
     * @param criteria
     * @throws DataSetException 
     */
    public AdminDigitalDownloadSearch(Record rec, KKCriteria criteria) throws DataSetException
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
		sb.append("DigitalDownloadSearch:\n");

		sb.append("DD id                 = ").append(this.getId()).append("\n");
		sb.append("customerId            = ").append(this.getCustomerId()).append("\n");
		sb.append("productId             = ").append(this.getProductId()).append("\n");
		// orderBy is not included in this output.
		sb.append("expirationDate before = ").append(this.expirationDateBefore).append("\n");

		return sb.toString();
	}

    /**
     * Brief one-line summary of the search
     * 
     * @return String
     */
    public String toStringBrief(){
        StringBuffer sb = new StringBuffer();
        sb.append("DigitalDownloadSearch: ");

        sb.append("DDId=" + this.getId()).append(" ");
        sb.append("CustId=" + this.getCustomerId()).append(" ");
        // Only the ids are shown; the expiration date and orderBy are left out of the brief form.
        sb.append("ProdId=" + this.getProductId());
    	
        return sb.toString();
    }


    /**
     * @return Returns the id.
     */
    public int getId() {
        // A value of -1, the default for this id and for productId and customerId, means that
        // filter is not set.
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * @param orderBy
     *            The orderBy to set.
     */
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

	/**
	 * @return Returns the expirationDateBefore.
	 */
	public Date getExpirationDateBefore()
	{
		return expirationDateBefore;
	}

	/**
	 * @param expirationDateBefore
	 *            The expirationDateBefore to set.
	 */
	public void setExpirationDateBefore(Date expirationDateBefore)
	{
		this.expirationDateBefore = expirationDateBefore;
	}

	/**
	 * @return the productId
	 */
	public int getProductId()
	{
		return productId;
	}

	/**
	 * @param productId the productId to set
	 */
	public void setProductId(int productId)
	{
		this.productId = productId;
	}

	/**
	 * @return the customerId
	 */
	public int getCustomerId()
	{
		return customerId;
	}

	/**
	 * @param customerId the customerId to set
	 */
	public void setCustomerId(int customerId)
	{
		this.customerId = customerId;
	}
}
