package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Holds the customers returned for a search together with the search object and three counters.
 * All fields are plain and set only through the setters; the constructors leave them untouched.
 */
public class AdminCustomerSearchResult {

    private AdminCustomer[] customers;
    private AdminCustomerSearch custSearch;
    private int offset;
    private int maxGroupSize;
    /**
     * offset, maxGroupSize and totalSetSize stay at Java's default 0 until a setter is called.
     */
    private int totalSetSize;

    public AdminCustomerSearchResult() {
    }

	/**
	 * The arguments are ignored; the object keeps its default values.
	 * 
	 * @param nextRecord
	 * @param criteria
	 * @throws DataSetException
	 */
	@SuppressWarnings("unused")
	public AdminCustomerSearchResult(Record nextRecord, KKCriteria criteria)
	throws DataSetException {
		
	}

	/**
	 * Displays all the information contained in the object.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("Customer Search Result:\n");
		
		sb.append("Search = ");
		// A null search is printed as "null" rather than calling toString on it.
		if (getCustSearch() == null) {
			sb.append("null");
		} else {
			sb.append(getCustSearch().toString());
		}
		// AdminCustomerSearch.toString already ends with a newline, so this extra one leaves a
		// blank line before the count.
		sb.append("\n");
		
		// A null customers array is reported as 0 customers, the same as an empty array, so the
		// text cannot tell the two apart.
		if (getCustomers() != null) {
			sb.append("No of Customers = ").append(getCustomers().length).append("\n");
		} else {
			sb.append("No of Customers = 0\n");
		}
		
		sb.append("Offset = ").append(getOffset()).append("\n");
		sb.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
		sb.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

		return (sb.toString());
	}

	/**
	 * Displays some of the information contained in the object.
	 */
	public String toStringBrief() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("Customer Search Result:\n");
		
		if (getCustomers() != null) {
			sb.append("No of Customers = ").append(getCustomers().length).append("\n");
		} else {
			sb.append("No of Customers = 0\n");
		}
		
		sb.append("Offset = ").append(getOffset()).append("\n");
		sb.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");
		
		return (sb.toString());
	}
	
	/**
	 * @return the customers
	 */
	public AdminCustomer[] getCustomers() {
		return customers;
	}

	/**
	 * @param customers the customers to set
	 */
	public void setCustomers(AdminCustomer[] customers) {
		// The array is stored as given, not copied, so later changes to its elements show through
		// getCustomers.
		this.customers = customers;
	}

	/**
	 * @return the custSearch
	 */
	public AdminCustomerSearch getCustSearch() {
		return custSearch;
	}

	/**
	 * @param custSearch the custSearch to set
	 */
	public void setCustSearch(AdminCustomerSearch custSearch) {
		this.custSearch = custSearch;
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
