package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Search criteria for catalogs. Defaults are id -1, name null, name rule 4 and order null, and the
 * record constructor below leaves all of them unchanged.
 */
public class AdminCatalogSearch 
{
	  
    /**
     * Search by catalog id. Leave -1 to ignore
     */
	private int catalogId = -1;
	
    /**
     * Catalog name
     */
	private String catalogName = null;


    /**
     * Rule for searching on catalog name. It can be one of the following:
     * <ol>
     * <li>KKSearch.BEGINS_WITH</li>
     * <li>KKSearch.CONTAINS</li>
     * <li>KKSearch.ENDS_WITH</li>
     * <li>KKSearch.EXACT_MATCH</li>
     * </ol>
     * Default value is 4
     */
	private int catalogNameRule = 4;
	
    /**
     * A list of comma separated field names and ASC or DESC to sort the search
     * result by.
     */
	private String orderBy = null;

    /**
     * Default constructor
     */
    public AdminCatalogSearch()
    {
    }

    /**
     * Constructs an object from a result record returned from a database query
     * 
     * @param rec
     *            a record returned from a database query
     * @param crit
     *            the criteria used to execute the query
     * @throws DataSetException
     */
    public AdminCatalogSearch(Record rec, KKCriteria crit) throws DataSetException
    {
    }
    
    /**
     * Prints all four criteria on separate lines. A null name or order prints as "null".
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("CatalogSearch:\n");

        sb.append("Id        = ").append(this.getCatalogId()).append("\n");
        sb.append("Name      = ").append(this.getCatalogName()).append("\n");
        sb.append("NameRule  = ").append(this.getCatalogNameRule()).append("\n");
        sb.append("Order By  = ").append(this.getOrderBy()).append("\n");

        return sb.toString();
    }

    public String getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

	/**
	 * @return the catalogName
	 */
	public String getCatalogName() {
		return catalogName;
	}

	/**
	 * @param catalogName the catalogName to set
	 */
	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	/**
	 * @return the catalogNameRule
	 */
	public int getCatalogNameRule() {
		return catalogNameRule;
	}

	/**
	 * @param catalogNameRule the catalogNameRule to set
	 */
	public void setCatalogNameRule(int catalogNameRule) {
		this.catalogNameRule = catalogNameRule;
	}

	/**
	 * @return the catalogId
	 */
	public int getCatalogId() {
		return catalogId;
	}

	/**
	 * @param catalogId the catalogId to set
	 */
	public void setCatalogId(int catalogId) {
		// Passing -1 restores the "ignore" behaviour described on the field.
		this.catalogId = catalogId;
	}
}
