/*
 * Carries optional minimum and maximum bounds for a custom validator, in three forms: strings,
 * Integers and Doubles. All six start as null and are filled only through the setters. clear()
 * returns them to null, and the two description methods render them as text. Nothing here checks
 * that a minimum is below its maximum or that the forms agree with each other.
 */
package com.norronix.app;

/**
 * The AdminCustomValidator object is used to pass validation information about custom validators.
 */
public class AdminCustomValidator
{

	private String	minStr;

	private String	maxStr;

	private Integer	minInt;

	private Integer	maxInt;

	private Double	minDouble;

	private Double	maxDouble;

	/**
	 * Clears all fields
	 */
	public void clear()
	{
		// Resetting all six bounds puts a reused instance back in the same state as a newly
		// created one.
		this.minStr = null;
		this.maxStr = null;
		this.minInt = null;
		this.maxInt = null;
		this.minDouble = null;
		this.maxDouble = null;
	}

	/**
	 * @return A string containing a description of this object
	 */
	public String toString()
	{
		StringBuffer retStr = new StringBuffer();
		retStr.append("AdminCustomValidator:\n");
		retStr.append("min string = ").append(this.getMinStr()).append("\n");
		retStr.append("max string = ").append(this.getMaxStr()).append("\n");
		retStr.append("min int    = ").append(this.getMinInt()).append("\n");
		retStr.append("max int    = ").append(this.getMaxInt()).append("\n");
		retStr.append("min double = ").append(this.getMinDouble()).append("\n");
		retStr.append("max double = ").append(this.getMaxDouble()).append("\n");
		return (retStr.toString());
	}

	/**
	 * @return A brief string containing a description of this object
	 */
	public String toStringBrief()
	{
		StringBuffer retStr = new StringBuffer();
		retStr.append("AdminCustomValidator:");
		// Only the string bounds appear here; the Integer and Double bounds are shown only by
		// toString.
		retStr.append(" min = ").append(this.getMinStr());
		retStr.append(" max = ").append(this.getMaxStr());
		return retStr.toString();
	}

	public Integer getMinInt()
	{
		return minInt;
	}

	public void setMinInt(Integer minInt)
	{
		this.minInt = minInt;
	}

	public Integer getMaxInt()
	{
		return maxInt;
	}

	public void setMaxInt(Integer maxInt)
	{
		this.maxInt = maxInt;
	}

	public Double getMinDouble()
	{
		return minDouble;
	}

	public void setMinDouble(Double minDouble)
	{
		this.minDouble = minDouble;
	}

	public Double getMaxDouble()
	{
		return maxDouble;
	}

	public void setMaxDouble(Double maxDouble)
	{
		this.maxDouble = maxDouble;
	}

	public String getMinStr()
	{
		return minStr;
	}

	public void setMinStr(String minStr)
	{
		this.minStr = minStr;
	}

	public String getMaxStr()
	{
		return maxStr;
	}

	public void setMaxStr(String maxStr)
	{
		this.maxStr = maxStr;
	}

}
