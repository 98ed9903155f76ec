package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * The currency search object is used to pass search criteria.
 */
public class AdminCurrencySearch
{
	/** The currency name to be searched for */
	private String		currencyName		= null;
	/**
	 * The currency name rule defines how the name is compared with the names in the Currencies
	 * table.
	 */
	private int			currencyNameRule	= 4;
	/** The code to be searched for */
	private String		currencyCode		= null;
	/** Format follows that of a SQL order by statement. */
	private String		orderBy				= null;

	/**
	 * The name rule starts at 4 and both strings start as null, so a new search carries no name or
	 * code criteria.
	 */
	public AdminCurrencySearch()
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
	public AdminCurrencySearch(Record row, KKCriteria criteria)
			throws DataSetException
	{
	}

	/**
	 * @return A string containing a description of this object
	 */
	public String toString()
	{
		// Writes the rule as its raw number.
		StringBuffer retStr = new StringBuffer();
		retStr.append("CurrencySearch:\n");
		retStr.append("Name      = ").append(this.getCurrencyName()).append(
				"\n");
		retStr.append("Name Rule = ").append(this.getCurrencyNameRule())
				.append("\n");
		retStr.append("Code      = ").append(this.getCurrencyCode())
				.append("\n");
		retStr.append("Order By  = ").append(this.getOrderBy()).append("\n");
		return (retStr.toString());
	}

	/**
	 * @return Returns a brief description of the object
	 */
	public String toStringBrief()
	{
		// Leaves out the rule and the ordering, and prints null criteria as "null".
		StringBuffer retStr = new StringBuffer();
		retStr.append("CurrencySearch: ");
		retStr.append(this.getCurrencyName()).append(" ");
		retStr.append(this.getCurrencyCode());
		return (retStr.toString());
	}

	public String getOrderBy()
	{
		return orderBy;
	}

	/**
	 * The string is stored unchanged and should follow SQL order-by syntax, as the field comment
	 * says.
	 */
	public void setOrderBy(String orderBy)
	{
		this.orderBy = orderBy;
	}

	public String getCurrencyCode()
	{
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode)
	{
		this.currencyCode = currencyCode;
	}

	public String getCurrencyName()
	{
		return currencyName;
	}

	public void setCurrencyName(String currencyName)
	{
		this.currencyName = currencyName;
	}

	public int getCurrencyNameRule()
	{
		return currencyNameRule;
	}

	/**
	 * The value is stored as given, with no check on its range here.
	 */
	public void setCurrencyNameRule(int currencyNameRule)
	{
		this.currencyNameRule = currencyNameRule;
	}

}
