package com.norronix.app;

/**
 * A class representing the results of a search on customer groups
 */
public class AdminCustomerGroupSearchResult {
    private AdminCustomerGroupSearch search;
    private AdminCustomerGroup[] customerGroups;
    private int offset;
    private int maxGroupSize;
    private int totalSetSize;

    /**
     * @return a string representation of the search result
     */
    public String toString() {
        StringBuffer dest = new StringBuffer();

        dest.append("Customer group Search Result:\n");

        dest.append("Search = ");
        // A missing search prints as "null" instead of failing.
        if (getSearch() == null) {
            dest.append("null");
        } else {
            dest.append(getSearch().toString());
        }
        dest.append("\n");
        // A null array prints as 0 groups, so an unset result and an empty one look alike in this
        // output.
        if (getCustomerGroups() != null) {
            dest.append("No of customer groups = " + getCustomerGroups().length
                    + "\n");
        } else {
            dest.append("No of customer groups = 0\n");
        }
        dest.append("Offset = " + getOffset() + "\n");
        dest.append("Max Group Size = " + getMaxGroupSize() + "\n");
        dest.append("Total Set Sise = " + getTotalSetSize() + "\n");

        return dest.toString();
    }

    /**
     * @return a brief representation of the search result
     */
    public String toStringBrief() {
        StringBuffer dest = new StringBuffer();

        dest.append("Customer group Search Result:\n");

        // Unlike toString, this omits the search parameters and maxGroupSize.
        if (getCustomerGroups() != null) {
            dest.append("No of customer groups = " + getCustomerGroups().length
                    + "\n");
        } else {
            dest.append("No of customer groups = 0\n");
        }
        dest.append("Offset = " + getOffset() + "\n");
        dest.append("Total Set Sise = " + getTotalSetSize() + "\n");

        return dest.toString();
    }

    /**
     * @return the offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @param offset
     *            the offset to set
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
     * @param maxGroupSize
     *            the maxGroupSize to set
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
     * @param totalSetSize
     *            the totalSetSize to set
     */
    public void setTotalSetSize(int totalSetSize) {
        this.totalSetSize = totalSetSize;
    }

    /**
     * @return the search
     */
    public AdminCustomerGroupSearch getSearch() {
        return search;
    }

    /**
     * @param search
     *            the search to set
     */
    public void setSearch(AdminCustomerGroupSearch search) {
        this.search = search;
    }

    /**
     * @return the customer groups
     */
    public AdminCustomerGroup[] getCustomerGroups() {
        // Returns the stored array itself, so changes a caller makes to its elements show up in
        // this result.
        return customerGroups;
    }

    /**
     * @param customerGroups
     *            the customer groups
     */
    public void setCustomerGroups(AdminCustomerGroup[] customerGroups) {
        // Keeps the reference it is given; the array is not copied.
        this.customerGroups = customerGroups;
    }

}
