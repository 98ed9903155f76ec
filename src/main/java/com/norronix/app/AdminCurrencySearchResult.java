package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * The object containing the result of a currency search. Each entity corresponds to one page of the
 * results. The number of results in each page can be determined by the size of the currencies array
 * in this object
 */
public class AdminCurrencySearchResult
{
	/** The search criteria used as input to the search */
	private AdminCurrencySearch	currSearch;

	/** An array containing part of the list of searched currencies. */
	private AdminCurrency[]		currencies;

	/** Indicates the offset from the beginning of the list of currencies. */
	private int					offset;

	/**
	 * The maximum number of entities to be returned in each page.
	 */
	private int					maxGroupSize;

	/** The total number of entities found matching the criteria specified. */
	private int					totalSetSize;

	/**
	 * All counts start at 0 and both references start as null until the search fills them in.
	 */
	public AdminCurrencySearchResult()
	{
	}

	/**
	 * Given a Record and a Criteria instance, this constructor maps the values to the equivalent
	 * fields in this object.
	 * 
	 * @param row
	 * @param criteria
	 * @throws DataSetException
	 */
	public AdminCurrencySearchResult(Record row, KKCriteria criteria)
			throws DataSetException
	{
	}

	/**
	 * @return A string containing a description of this object
	 */
	public String toString()
	{
		StringBuffer retStr = new StringBuffer();
		retStr.append("Currency Search Result:\n");
		retStr.append("Search = ");
		// Checked explicitly so that a result without its search criteria still prints.
		if (this.getCurrSearch() == null)
		{
			retStr.append("null");
		} else
		{
			retStr.append(this.getCurrSearch().toString());
		}
		retStr.append("\n");
		// A null currencies array is reported as 0 entries rather than causing a failure. The same
		// applies in toStringBrief.
		if (this.getCurrencies() != null)
		{
			// This is the size of this page only. The full match count is totalSetSize.
			retStr.append("No of Currencies = ").append(
					this.getCurrencies().length).append("\n");
		} else
		{
			retStr.append("No of Currencies = 0\n");
		}
		retStr.append("Offset = ").append(this.getOffset()).append("\n");
		retStr.append("Max Group Size = ").append(this.getMaxGroupSize())
				.append("\n");
		retStr.append("Total Set Sise = ").append(this.getTotalSetSize())
				.append("\n");
		return retStr.toString();
	}

	/**
	 * @return Returns a brief description of the object
	 */
	public String toStringBrief()
	{
		// Leaves out the search criteria and the group size.
		StringBuffer retStr = new StringBuffer();
		retStr.append("Currency Search Result:\n");
		if (this.getCurrencies() != null)
		{
			retStr.append("No of Currencies = ").append(
					this.getCurrencies().length).append("\n");
		} else
		{
			retStr.append("No of Currencies = 0\n");
		}
		retStr.append("Offset = ").append(this.getOffset()).append("\n");
		retStr.append("Total Set Sise = ").append(this.getTotalSetSize())
				.append("\n");
		return retStr.toString();
	}

	public AdminCurrency[] getCurrencies()
	{
		return currencies;
	}

	/**
	 * The array is stored as passed, with no copy, so later changes by the caller show through.
	 */
	public void setCurrencies(AdminCurrency[] currencies)
	{
		this.currencies = currencies;
	}

	public AdminCurrencySearch getCurrSearch()
	{
		return currSearch;
	}

	public void setCurrSearch(AdminCurrencySearch currSearch)
	{
		this.currSearch = currSearch;
	}

	public int getOffset()
	{
		return offset;
	}

	/**
	 * Offset and maxGroupSize together mark the page. For example, an offset of 20 with a group
	 * size of 10 holds the entries from the 21st onward, up to 10 of them.
	 */
	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	public int getMaxGroupSize()
	{
		return maxGroupSize;
	}

	public void setMaxGroupSize(int maxGroupSize)
	{
		this.maxGroupSize = maxGroupSize;
	}

	public int getTotalSetSize()
	{
		return totalSetSize;
	}

	public void setTotalSetSize(int totalSetSize)
	{
		this.totalSetSize = totalSetSize;
	}

}
