package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkCustomerTagPeer;
import com.konakart.om.BaseKkCustomersToTagPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * The Customer Tag object represents data about a Customer Tag.
 */
public class AdminCustomerTag implements AdminObjectIf
{
	/** Delimiter used when storing an integer array as a string */
	public static final String DELIM = ":";
	
	/**
	 * Type codes stored in the type field; the kkGetValueAs and kkSetValueAs helpers do not check
	 * this field, so callers pick the conversion that matches it.
	 */
	public static final int STRING_TYPE = 0;
	public static final int INT_TYPE = 1;
	public static final int MULTI_INT_TYPE = 2;
	public static final int DECIMAL_TYPE = 3;
	public static final int DATE_TYPE = 4;
	public static final int BOOLEAN_TYPE = 5;
	public static final int AGE_TYPE = 6;
	
	/** Primary key set bye engine */
	private int id;
	/** internal foreign key set by engine */
	private int customerId;

	private String name;
	private String description;
	private String value;
	private String validation;
	private int type;
	private int maxInts;
	private java.util.Date dateAdded;
	
	private String custom1;
	private String custom2;
	private String custom3;
	private String custom4;
	private String custom5;

	public AdminCustomerTag()
	{
		// A value of -1 means the tag has not been given an id yet; the record constructor leaves
		// id at its default of 0 when the id column is not selected.
		id = -1;
		customerId = -1;
	}

	/**
	 * Fills this object with data from a record set
	 * 
	 * @param rec
	 * @param criteria
	 * @throws DataSetException
	 */
	public AdminCustomerTag(Record rec, KKCriteria criteria) throws DataSetException
	{
		// Stays -1 unless the customers id column of the join table is among the selected columns.
		customerId = -1;

		KKRecord kkRec = new KKRecord(rec);
		UniqueColumnList cols = criteria.getSelectColumns();
		int i = 0;
		// The index is incremented before the value is read, so column i of the criteria maps to
		// record value i plus one, matching the record's one-based positions.
		while (i < cols.size())
		{
			Column col = cols.get(i++);
			// Matching uses the full SQL expression so that columns from the tag table and the
			// customers-to-tag table with the same plain name are not confused.
			String colName = col.getSqlExpression();

			if (colName.equals(BaseKkCustomerTagPeer.DATE_ADDED.getSqlExpression()))
			{
				this.dateAdded = kkRec.getValue(i).asUtilDate();
			} else if (colName.equals(BaseKkCustomerTagPeer.KK_CUSTOMER_TAG_ID.getSqlExpression()))
			{
				this.id = kkRec.getValue(i).asInt();
			} else if (colName.equals(BaseKkCustomerTagPeer.NAME.getSqlExpression()))
			{
				this.name = kkRec.getValue(i).asString();
			} else if (colName.equals(BaseKkCustomerTagPeer.DESCRIPTION.getSqlExpression()))
			{
				this.description = kkRec.getValue(i).asString();
			} else if (colName.equals(BaseKkCustomersToTagPeer.TAG_VALUE.getSqlExpression()))
			{
				// The value and customer id come from the customers-to-tag table, so they are only
				// filled when the query joins that table.
				this.value = kkRec.getValue(i).asString();
			} else if (colName.equals(BaseKkCustomersToTagPeer.CUSTOMERS_ID.getSqlExpression()))
			{
				this.customerId = kkRec.getValue(i).asInt();
			} else if (colName.equals(BaseKkCustomerTagPeer.VALIDATION.getSqlExpression()))
			{
				this.validation = kkRec.getValue(i).asString();
			} else if (colName.equals(BaseKkCustomerTagPeer.TAG_TYPE.getSqlExpression()))
			{
				this.type = kkRec.getValue(i).asInt();
			} else if (colName.equals(BaseKkCustomerTagPeer.MAX_INTS.getSqlExpression()))
			{
				this.maxInts = kkRec.getValue(i).asInt();
			} else if (colName.equals(BaseKkCustomerTagPeer.CUSTOM1.getSqlExpression()))
			{
				this.custom1 = kkRec.getValue(i).asString();
			} else if (colName.equals(BaseKkCustomerTagPeer.CUSTOM2.getSqlExpression()))
			{
				this.custom2 = kkRec.getValue(i).asString();
			} else if (colName.equals(BaseKkCustomerTagPeer.CUSTOM3.getSqlExpression()))
			{
				this.custom3 = kkRec.getValue(i).asString();
			} else if (colName.equals(BaseKkCustomerTagPeer.CUSTOM4.getSqlExpression()))
			{
				this.custom4 = kkRec.getValue(i).asString();
			} else if (colName.equals(BaseKkCustomerTagPeer.CUSTOM5.getSqlExpression()))
			{
				this.custom5 = kkRec.getValue(i).asString();
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("CustomerTag:\n");
		buf.append("id = ").append(this.getId()).append("\n");
		buf.append("customerId = ").append(this.getCustomerId()).append("\n");
		buf.append("name = ").append(this.getName()).append("\n");
		buf.append("description = ").append(this.getDescription()).append("\n");
		buf.append("value = ").append(this.getValue()).append("\n");
		buf.append("validation = ").append(this.getValidation()).append("\n");
		buf.append("type = ").append(this.getType()).append("\n");
		buf.append("maxInts = ").append(this.getMaxInts()).append("\n");
		buf.append("custom1 = ").append(this.getCustom1()).append("\n");
		buf.append("custom2 = ").append(this.getCustom2()).append("\n");
		buf.append("custom3 = ").append(this.getCustom3()).append("\n");
		buf.append("custom4 = ").append(this.getCustom4()).append("\n");
		buf.append("custom5 = ").append(this.getCustom5()).append("\n");

		buf.append("dateAdded = ").append(this.getDateAdded()).append("\n");

		return buf.toString();
	}

	/**
	 * Convenience method to return the value as a single integer
	 */
	public int kkGetValueAsInt() throws KKAdminException{
		
		if (this.value == null)
			throw new KKAdminException("Cannot assign an int value to the tag since it is set to null");

		// A value that is not a plain integer, such as one stored by kkSetValueAsIntArray, makes
		// this throw NumberFormatException.
		return Integer.parseInt(value);
		
	}
	
	/**
	 * Convenience method to return the value as an integer array
	 */
	public int[] kkGetValueAsIntArray(){
		
		if (this.value == null)
			return new int[0];

		// The stored form has a leading delimiter, so the first element after the split is empty
		// and is skipped; trailing empty strings are dropped by split. For example ":3:7:" splits
		// to "", "3", "7" and gives {3, 7}.
		String[] vals = value.split(DELIM);
		// A value with no delimiter, such as "5", yields one element and returns an empty array
		// rather than {5}.
		if(vals.length > 1){
			int[] valArray = new int[vals.length - 1];
			for(int ii = 1; ii < vals.length; ii++){
				valArray[ii -1] = Integer.parseInt(vals[ii]);
			}
			return valArray;
		}
		return new int[0];
	}

	/**
	 * Convenience method to return a date
	 */
	public Date kkGetValueAsDate() throws KKAdminException, ParseException{
		if (this.value == null)
			return null;

		// The value holds milliseconds since the epoch, as written by kkSetValueAsDate; any other
		// text makes this throw NumberFormatException.
		long milliseconds = Long.parseLong(value);
		return new Date(milliseconds);
		
	}
		
	/**
	 * Convenience method to return a String
	 */
	public String kkGetValueAsString(){
		
		return this.value;
	}

	/**
	 * Convenience method to return a BigDecimal
	 */
	public BigDecimal kkGetValueAsBigDecimal(){
		if(this.value == null) return null;
		// Throws NumberFormatException when the value is not a decimal number.
		return new BigDecimal(value);
	}

	/**
	 * Convenience method to return a boolean
	 */
	public boolean kkGetValueAsBoolean() throws KKAdminException{
		if (this.value == null)
			throw new KKAdminException("Cannot assign a boolean value to the tag since it is set to null");
		
		// Only "true" or "false", ignoring case, are accepted; any other text, including an empty
		// string, throws.
		if (this.value.equalsIgnoreCase("true"))
			return true;
		else if (this.value.equalsIgnoreCase("false"))
			return false;
		else
			throw new KKAdminException("Cannot assign a boolean value to the tag with value = " + this.value + ". It must be set to true or false.");
		
	}
	
	/**
	 * Convenience method to assign a value as a single integer
	 */
	public void kkSetValueAsInt(int value){
		this.value = String.valueOf(value);
	}

	/**
	 * Convenience method to assign a value as a integer array
	 */
	public void kkSetValueAsIntArray(int[] valueArray){
		
		// A null or empty array is stored as null, which kkGetValueAsIntArray reads back as an
		// empty array.
		if((valueArray == null)|| (valueArray.length == 0)){
			this.value = null;
			return;
		}

		StringBuffer buf = new StringBuffer();
		// The delimiter is written before and after every number, for example {3, 7} gives
		// ":3:7:", so each entry can be matched as ":n:" inside the string.
		buf.append(DELIM);
		
		for(int ii = 0; ii < valueArray.length; ii++){
			buf.append(valueArray[ii]);
			buf.append(DELIM);
		}
		this.value = buf.toString();
		
	}

	/**
	 * Convenience method to assign a value as a date
	 */
	public void kkSetValueAsDate(Date date){
		
		if(date == null){
			this.value = null;
			return;
		}

		// Stored as epoch milliseconds, for example 1000 for one second after the epoch, so the
		// value can be compared as a number and read back by kkGetValueAsDate.
		this.value = Long.toString(date.getTime());
	}

	/**
	 * Convenience method to assign a value as a boolean
	 */
	public void kkSetValueAsBoolean(boolean value){
		
		if(value) 
			this.value = "true";
		else
			this.value = "false";
	}

	/**
	 * Convenience method to assign a value as a string
	 */
	public void kkSetValueAsString(String value){
		
		this.value = value;
	}

	/**
	 * Convenience method to assign a value as a BigDecimal
	 */
	public void kkSetValueAsBigDecimal(BigDecimal value){
		
		if(value == null)
		{
			this.value = null;
			return;
		}
		
		// toPlainString avoids exponent notation, so 1E+3 is stored as "1000".
		this.value = value.toPlainString();
	}

	/**
	 * @return Returns the id.
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(int id)
	{
		this.id = id;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * @return Returns the validation.
	 */
	public String getValidation()
	{
		return validation;
	}

	/**
	 * @param validation
	 *            The validation to set.
	 */
	public void setValidation(String validation)
	{
		this.validation = validation;
	}

	/**
	 * @return Returns the type.
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * @return Returns the maxInts.
	 */
	public int getMaxInts()
	{
		return maxInts;
	}

	/**
	 * @param maxInts
	 *            The maxInts to set.
	 */
	public void setMaxInts(int maxInts)
	{
		this.maxInts = maxInts;
	}

	/**
	 * @return the custom1
	 */
	public String getCustom1()
	{
		return custom1;
	}

	/**
	 * @param custom1 the custom1 to set
	 */
	public void setCustom1(String custom1)
	{
		this.custom1 = custom1;
	}

	/**
	 * @return the custom2
	 */
	public String getCustom2()
	{
		return custom2;
	}

	/**
	 * @param custom2 the custom2 to set
	 */
	public void setCustom2(String custom2)
	{
		this.custom2 = custom2;
	}

	/**
	 * @return the custom3
	 */
	public String getCustom3()
	{
		return custom3;
	}

	/**
	 * @param custom3 the custom3 to set
	 */
	public void setCustom3(String custom3)
	{
		this.custom3 = custom3;
	}

	/**
	 * @return the custom4
	 */
	public String getCustom4()
	{
		return custom4;
	}

	/**
	 * @param custom4 the custom4 to set
	 */
	public void setCustom4(String custom4)
	{
		this.custom4 = custom4;
	}

	/**
	 * @return the custom5
	 */
	public String getCustom5()
	{
		return custom5;
	}

	/**
	 * @param custom5 the custom5 to set
	 */
	public void setCustom5(String custom5)
	{
		this.custom5 = custom5;
	}

	/**
	 * @return Returns the dateAdded.
	 */
	public java.util.Date getDateAdded()
	{
		return dateAdded;
	}

	/**
	 * @param dateAdded
	 *            The dateAdded to set.
	 */
	public void setDateAdded(java.util.Date dateAdded)
	{
		this.dateAdded = dateAdded;
	}

	/**
	 * @return the value
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * @return the customerId
	 */
	public int getCustomerId()
	{
		return customerId;
	}

	/**
	 * @param customerId the customerId to set
	 */
	public void setCustomerId(int customerId)
	{
		this.customerId = customerId;
	}


}
