package com.norronix.app;

/**
 * Class used to encapsulate components returned by a Payment Schedule Search
 */
public class AdminPaymentScheduleSearchResult {
	private AdminPaymentScheduleSearch search;
	private AdminPaymentSchedule[] paymentSchedules;
	private int offset;
	private int maxGroupSize;
	private int totalSetSize;

    /**
     * @return Returns a string representation of this object
     */
    public String toString() 
    {
    	StringBuffer sb = new StringBuffer();
    	sb.append("Payment Schedule Search Result:\n");
    	
    	sb.append("Search = ");
        // A null search is printed as the text null instead of throwing.
        if (getSearch() == null){
        	sb.append("null");
        } else {
        	sb.append(getSearch().toString());
        }
    	sb.append("\n");
    	
        // A null array is reported as 0, the same as an empty one, so this output cannot tell the
        // two apart.
        if (getPaymentSchedules() != null){
        	sb.append("No of Payment Schedules = ").append(getPaymentSchedules().length).append("\n");
        } else {
        	sb.append("No of Payment Schedules = ").append("0").append("\n");
        }
        
    	// The count above is the array length. offset, maxGroupSize and totalSetSize are separate
    	// values set by the caller and are not checked against it.
    	sb.append("Offset = ").append(getOffset()).append("\n");
    	sb.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
    	sb.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");
    	
		return sb.toString();
    }
	
	/**
	 * @return Returns the offset.
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * @param offset
	 *            The offset to set.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * @return Returns the maxGroupSize.
	 */
	public int getMaxGroupSize() {
		return maxGroupSize;
	}

	/**
	 * @param maxGroupSize
	 *            The maxGroupSize to set.
	 */
	public void setMaxGroupSize(int maxGroupSize) {
		this.maxGroupSize = maxGroupSize;
	}

	/**
	 * @return Returns the totalSetSize.
	 */
	public int getTotalSetSize() {
		return totalSetSize;
	}

	/**
	 * @param totalSetSize
	 *            The totalSetSize to set.
	 */
	public void setTotalSetSize(int totalSetSize) {
		this.totalSetSize = totalSetSize;
	}

	/**
	 * @return Returns the search.
	 */
	public AdminPaymentScheduleSearch getSearch() {
		return search;
	}

	/**
	 * @param search
	 *            The search to set.
	 */
	public void setSearch(AdminPaymentScheduleSearch search) {
		this.search = search;
	}

	/**
	 * @return the paymentSchedules
	 */
	public AdminPaymentSchedule[] getPaymentSchedules() {
		return paymentSchedules;
	}

	/**
	 * @param paymentSchedules the paymentSchedules to set
	 */
	public void setPaymentSchedules(AdminPaymentSchedule[] paymentSchedules) {
		this.paymentSchedules = paymentSchedules;
	}
}
