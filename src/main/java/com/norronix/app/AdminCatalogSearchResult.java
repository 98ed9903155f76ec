package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * One page of a catalog search result: the criteria used, the catalogs returned, and the paging
 * figures. The record constructor reads nothing, so an object built that way has a null search,
 * null catalogs and zero for all three counts.
 */
public class AdminCatalogSearchResult 
{
    private AdminCatalogSearch catalogSearch;

    private AdminCatalog[] catalogs;

    private int offset;

    private int maxGroupSize;

    private int totalSetSize;

    /**
     * Default constructor
     */
    public AdminCatalogSearchResult()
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
    public AdminCatalogSearchResult(Record rec, KKCriteria crit) throws DataSetException
    {
    }
                    
    /**
     * Nests the search's own multi-line dump. Null catalogs print as a count of 0, the same as an
     * empty array.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Catalog Search Result:\n");

        sb.append("Search = ");
        if (this.getCatalogSearch() == null)
        {
            sb.append("null");
        } else
        {
            sb.append(this.getCatalogSearch().toString());
        }
        sb.append("\n");

        if (this.getCatalogs() != null)
        {
            sb.append("No of Catalogs = ").append(this.getCatalogs().length)
                    .append("\n");
        } else
        {
            sb.append("No of Catalogs = 0\n");
        }


        sb.append("Offset = ").append(this.getOffset()).append("\n");
        sb.append("Max Group Size = ").append(this.getMaxGroupSize()).append("\n");
        sb.append("Total Set Sise = ").append(this.getTotalSetSize()).append("\n");

        return sb.toString();    	
    }

	/**
	 * @return the catalogSearch
	 */
	public AdminCatalogSearch getCatalogSearch() {
		return catalogSearch;
	}

	/**
	 * @param catalogSearch the catalogSearch to set
	 */
	public void setCatalogSearch(AdminCatalogSearch catalogSearch) {
		this.catalogSearch = catalogSearch;
	}

	/**
	 * @return the catalogs
	 */
	public AdminCatalog[] getCatalogs() {
		return catalogs;
	}

	/**
	 * @param catalogs the catalogs to set
	 */
	public void setCatalogs(AdminCatalog[] catalogs) {
		// The array is stored, not copied, so later changes made by the caller show through.
		this.catalogs = catalogs;
	}

	/**
	 * @return the offset
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * @param offset the offset to set
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * @return the maxGroupSize
	 */
	public int getMaxGroupSize() {
		return maxGroupSize;
	}

	/**
	 * @param maxGroupSize the maxGroupSize to set
	 */
	public void setMaxGroupSize(int maxGroupSize) {
		this.maxGroupSize = maxGroupSize;
	}

	/**
	 * @return the totalSetSize
	 */
	public int getTotalSetSize() {
		return totalSetSize;
	}

	/**
	 * @param totalSetSize the totalSetSize to set
	 */
	public void setTotalSetSize(int totalSetSize) {
		this.totalSetSize = totalSetSize;
	}
    
    
}
