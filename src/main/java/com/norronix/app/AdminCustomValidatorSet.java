package com.norronix.app;

/**
 * The AdminCustomValidatorSet object is used to pass validation information about Custom
 * Validators.
 */
public class AdminCustomValidatorSet
{

	/**
	 * totalItems is set separately from the arrays and isn't checked against their lengths.
	 */
	private int					totalItems		= 0;

	/**
	 * The time (in milliseconds) since January 1, 1970, UTC.
	 */
	private long				timestamp		= System.currentTimeMillis();

	/** An array of the validator ids */
	private String[]			ids;

	/** An array of the Validators */
	private AdminCustomValidator[]	customValidators;

	/**
	 * @return A string containing a description of this object
	 */
	public String toString()
	{
		StringBuffer retStr = new StringBuffer();
		retStr.append("AdminCustomValidatorSet:\n");
		retStr.append("Timestamp   = ").append(this.getTimestamp()).append("\n");
		retStr.append("Total Items = ").append(this.getTotalItems()).append("\n");
		// Loops up to totalItems and indexes both arrays by position. The ids and customValidators
		// therefore need to be parallel, with at least totalItems entries each, and no null
		// validator in that range.
		for (int i = 0; i < this.getTotalItems(); i++)
		{
			retStr.append("\t" + this.getIds()[i] + " = " + this.getCustomValidators()[i].toStringBrief()).append("\n");
		}
		return (retStr.toString());
	}

	/**
	 * @return A brief string containing a description of this object
	 */
	public String toStringBrief()
	{
		// Prints counts only, so it never touches the arrays.
		StringBuffer retStr = new StringBuffer();
		retStr.append("AdminCustomValidatorSet:");
		retStr.append(" Timestamp = ").append(this.getTimestamp());
		retStr.append(" Total Items = ").append(this.getTotalItems());
		return retStr.toString();
	}

	public int getTotalItems()
	{
		return totalItems;
	}

	public void setTotalItems(int totalItems)
	{
		this.totalItems = totalItems;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public String[] getIds()
	{
		return ids;
	}

	/**
	 * ids[i] names customValidators[i]. Keep the two arrays in step when setting either one.
	 */
	public void setIds(String[] ids)
	{
		this.ids = ids;
	}

	public AdminCustomValidator[] getCustomValidators()
	{
		return customValidators;
	}

	public void setCustomValidators(AdminCustomValidator[] customValidators)
	{
		this.customValidators = customValidators;
	}

}
