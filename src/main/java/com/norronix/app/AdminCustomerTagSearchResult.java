package com.norronix.app;

/**
 * The Search Result returned after searching for Customer Tags.
 */
public class AdminCustomerTagSearchResult
{
	/** Search Criteria used to search for an AdminCustomerTags */
	private AdminCustomerTagSearch search;

	/** An array of AdminCustomerTags */
	private AdminCustomerTag[] customerTags;

	/**
	 * The first record in the array of AdminCustomerTagSearchResult items returned (offset from 0 of items retrieved from the DB which match the search criteria)
	 */
	private int offset;

	/**
	 * The maximum number of AdminCustomerTags returned
	 */
	private int maxGroupSize;

	/**
	 * The total number of AdminCustomerTags available (which match the search criteria)
	 */
	private int totalSetSize;

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Customer Tag Search Result:\n");
		sb.append("Search = ");
		if (this.getSearch() == null)
		{
			sb.append("null");
		} else
		{
			sb.append(this.getSearch().toString());
		}
		sb.append("\n");

		// A null array is reported as zero tags, the same as an empty one.
		if (this.getCustomerTags() != null)
		{
			sb.append("No of Customer Tags = ").append(this.getCustomerTags().length).append("\n");
		} else
		{
			sb.append("No of Customer Tags = 0\n");
		}

		sb.append("Offset = ").append(this.getOffset()).append("\n");
		sb.append("Max Group Size = ").append(this.getMaxGroupSize()).append("\n");
		// The label is spelled "Sise" in this output; anything that parses this text relies on
		// that spelling.
		sb.append("Total Set Sise = ").append(this.getTotalSetSize()).append("\n");

		return sb.toString();
	}

	/**
	 * @return Returns the Customer Tags.
	 */
	public AdminCustomerTag[] getCustomerTags()
	{
		return customerTags;
	}

	/**
	 * @param customerTags
	 *            The customerTags to set.
	 */
	public void setCustomerTags(AdminCustomerTag[] customerTags)
	{
		this.customerTags = customerTags;
	}

	/**
	 * @return Returns the maxGroupSize.
	 */
	public int getMaxGroupSize()
	{
		return maxGroupSize;
	}

	/**
	 * @param maxGroupSize
	 *            The maxGroupSize to set.
	 */
	public void setMaxGroupSize(int maxGroupSize)
	{
		this.maxGroupSize = maxGroupSize;
	}

	/**
	 * @return Returns the totalSetSize.
	 */
	public int getTotalSetSize()
	{
		return totalSetSize;
	}

	/**
	 * @param totalSetSize
	 *            The totalSetSize to set.
	 */
	public void setTotalSetSize(int totalSetSize)
	{
		this.totalSetSize = totalSetSize;
	}

	/**
	 * @return Returns the offset in the overall data set of the first AdminCustomerTag returned. Starts at 0.
	 */
	public int getOffset()
	{
		return offset;
	}

	/**
	 * @param offset
	 *            The offset to set.
	 */
	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	/**
	 * @return Returns the search.
	 */
	public AdminCustomerTagSearch getSearch()
	{
		return search;
	}

	/**
	 * @param search
	 *            The search to set.
	 */
	public void setSearch(AdminCustomerTagSearch search)
	{
		this.search = search;
	}
}
