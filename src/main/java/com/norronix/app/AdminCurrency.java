/*
 * Holds one row of currency data, either filled through its setters or built from a Village Record
 * together with the KKCriteria that produced it. The constructor walks the criteria's selected
 * columns in order and copies the value at the matching position into the field whose column name
 * matches. This only works when the record's values come in the same order as those select
 * columns. Fields whose columns were not selected keep their defaults. toString and toStringBrief
 * render the fields as text.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseCurrenciesPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * Currency Object
 */
public class AdminCurrency implements AdminObjectIf
{

	/**
	 * Starts at 0 and stays 0 when CURRENCIES_ID is not among the selected columns, so 0 is what a
	 * new or partly loaded currency shows.
	 */
	private int			id				= 0;

	private String		title;

	private String		code;

	private String		symbolLeft;

	private String		symbolRight;

	private String		decimalPoint;

	private String		thousandsPoint;

	/**
	 * Held as text, not as a number; the constructor reads it with asString.
	 */
	private String		decimalPlaces;

	private BigDecimal	value;

	private Date		lastUpdated;

	/**
	 * Set to true if the currency is to be made the default for the appropriate store(s),
	 * otherwise set to false
	 */
	private boolean		setAsDefault;

	public AdminCurrency()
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
	public AdminCurrency(Record row, KKCriteria criteria)
			throws DataSetException
	{
		// Wraps the raw row so its values can be read with the typed accessors used below.
		KKRecord kkRow = new KKRecord(row);
		// The position of each column in this list decides which record value is read for it, so
		// the query must have selected its columns in this same order.
		UniqueColumnList columns = criteria.getSelectColumns();

		// There is no increment clause here; i is advanced inside the body when the column is
		// fetched.
		for (int i = 0; i < columns.size();)
		{
			// Post-increment fetches the column at list index i and leaves i one higher for the
			// getValue(i) calls below. For example, the third selected column (list index 2) is
			// read from record value 3.
			Column column = columns.get(i++);
			String colName = column.getColumnName();
			// Columns are matched by name against the currency table's columns. A selected column
			// that matches none of these names is skipped and sets nothing.
			if (colName.equals(BaseCurrenciesPeer.CURRENCIES_ID.getColumnName()))
			{
				this.id = kkRow.getValue(i).asInt();
			} else if (colName.equals(BaseCurrenciesPeer.CODE.getColumnName()))
			{
				this.code = kkRow.getValue(i).asString();
			} else if (colName.equals(BaseCurrenciesPeer.DECIMAL_PLACES
					.getColumnName()))
			{
				this.decimalPlaces = kkRow.getValue(i).asString();
			} else if (colName.equals(BaseCurrenciesPeer.DECIMAL_POINT
					.getColumnName()))
			{
				this.decimalPoint = kkRow.getValue(i).asString();
			} else if (colName.equals(BaseCurrenciesPeer.SYMBOL_LEFT
					.getColumnName()))
			{
				this.symbolLeft = kkRow.getValue(i).asString();
			} else if (colName.equals(BaseCurrenciesPeer.SYMBOL_RIGHT
					.getColumnName()))
			{
				this.symbolRight = kkRow.getValue(i).asString();
			} else if (colName.equals(BaseCurrenciesPeer.THOUSANDS_POINT
					.getColumnName()))
			{
				this.thousandsPoint = kkRow.getValue(i).asString();
			} else if (colName.equals(BaseCurrenciesPeer.TITLE.getColumnName()))
			{
				this.title = kkRow.getValue(i).asString();
			} else if (colName.equals(BaseCurrenciesPeer.VALUE.getColumnName()))
			{
				this.value = kkRow.getValue(i).asBigDecimal();
			} else if (colName.equals(BaseCurrenciesPeer.LAST_UPDATED
					.getColumnName()))
			{
				this.lastUpdated = kkRow.getValue(i).asUtilDate();
			}
		}

	}

	/**
	 * @return A string containing a description of this object
	 */
	public String toString()
	{
		// Fields that were never set are appended as "null" rather than causing an error.
		StringBuffer retStr = new StringBuffer();
		retStr.append("Currency:\n");
		retStr.append("id = ").append(this.getId()).append("\n");
		retStr.append("code = ").append(this.getCode()).append("\n");
		retStr.append("decimalPlaces = ").append(this.getDecimalPlaces())
				.append("\n");
		retStr.append("decimalPoint = ").append(this.getDecimalPoint()).append(
				"\n");
		retStr.append("symbolLeft = ").append(this.getSymbolLeft()).append("\n");
		retStr.append("symbolRight = ").append(this.getSymbolRight())
				.append("\n");
		retStr.append("thousandsPoint = ").append(this.getThousandsPoint())
				.append("\n");
		retStr.append("title = ").append(this.getTitle()).append("\n");
		retStr.append("value = ").append(this.getValue()).append("\n");
		retStr.append("last updated = ").append(this.getLastUpdated())
				.append("\n");
		return (retStr.toString());
	}

	/**
	 * @return Returns a brief description of the object
	 */
	public String toStringBrief()
	{
		StringBuffer retStr = new StringBuffer();
		// For id 5, code "EUR" and title "Euro", this yields "CurrencyId = 5 EUR (Euro)".
		retStr.append("CurrencyId = ").append(this.getId());
		retStr.append(" ").append(this.getCode());
		retStr.append(" (").append(this.getTitle()).append(")");
		return (retStr.toString());
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getDecimalPlaces()
	{
		return decimalPlaces;
	}

	public void setDecimalPlaces(String decimalPlaces)
	{
		this.decimalPlaces = decimalPlaces;
	}

	public String getDecimalPoint()
	{
		return decimalPoint;
	}

	public void setDecimalPoint(String decimalPoint)
	{
		this.decimalPoint = decimalPoint;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getSymbolLeft()
	{
		return symbolLeft;
	}

	public void setSymbolLeft(String symbolLeft)
	{
		this.symbolLeft = symbolLeft;
	}

	public String getSymbolRight()
	{
		return symbolRight;
	}

	public void setSymbolRight(String symbolRight)
	{
		this.symbolRight = symbolRight;
	}

	public String getThousandsPoint()
	{
		return thousandsPoint;
	}

	public void setThousandsPoint(String thousandsPoint)
	{
		this.thousandsPoint = thousandsPoint;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public BigDecimal getValue()
	{
		return value;
	}

	public void setValue(BigDecimal value)
	{
		this.value = value;
	}

	public Date getLastUpdated()
	{
		return lastUpdated;
	}

	public void setLastUpdated(Date lastUpdated)
	{
		this.lastUpdated = lastUpdated;
	}

	/**
	 * The row constructor never sets this flag, so it is false unless setSetAsDefault is called.
	 */
	public boolean isSetAsDefault()
	{
		return setAsDefault;
	}

	public void setSetAsDefault(boolean setAsDefault)
	{
		this.setAsDefault = setAsDefault;
	}

}
