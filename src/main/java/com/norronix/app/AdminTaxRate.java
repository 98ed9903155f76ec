package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseGeoZonesPeer;
import com.konakart.om.BaseTaxClassPeer;
import com.konakart.om.BaseTaxRatesPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * A tax rate, together with the names of its tax class and geo zone.
 */
public class AdminTaxRate implements AdminObjectIf
{
    /**
     * Identifier of this tax rate row; filled from the TAX_RATES_ID column by the database
     * constructor.
     */
    private int id;
    private int taxZoneId;
    private int taxClassId;
    private int priority;
    private BigDecimal rate;
    private String description;
    private String taxClassName;
    private String zoneName;
    /**
     * The database constructor has no branch for dateAdded or lastModified, so both stay null
     * unless a setter is called.
     */
    private Date dateAdded;
    private Date lastModified;

    /**
     * Default constructor
     */
    public AdminTaxRate()
    {

    }

    /**
     * Constructor used by the Peer class
     * 
     * @param rec
     *            Information retrieved from the database
     * @param cols
     *            Table column names
     * @exception DataSetException
     */
    @SuppressWarnings("unchecked")
    public AdminTaxRate(Record rec, KKCriteria cols) throws DataSetException
    {
        // Builds the object from one result row. The selected columns are matched to fields by
        // their SQL expression, so the order of the select list does not matter. Any selected
        // column without a matching branch below ends the load with a DataSetException.
        KKRecord krec = new KKRecord(rec);
        UniqueColumnList ucl = cols.getSelectColumns();
        Column col = null;
        String key = null;
        int index = 0;
        // Walks every column in the select list once.
        while (index < ucl.size())
        {
            // The post-increment is needed: the column is taken at the 0-based list position, but
            // getValue is called with the incremented index. This matches the 1-based value
            // positions of the Village Record, so the first column is read with getValue(1).
            col = ucl.get(index++);
            // Comparing SQL expressions ties each value to the column that produced it, not to its
            // position in the row.
            key = col.getSqlExpression();

            // Use the key above to cast the values of the Statement retrieved
            // from the database

            if (key.equals(BaseTaxRatesPeer.TAX_PRIORITY.getSqlExpression()))
            {
                priority = krec.getValue(index).asInt();
            } else if (key.equals(BaseTaxRatesPeer.TAX_RATE
                    .getSqlExpression()))
            {
                rate = krec.getValue(index).asBigDecimal();
            } else if (key.equals(BaseTaxRatesPeer.TAX_RATES_ID
                    .getSqlExpression()))
            {
                id = krec.getValue(index).asInt();
            } else if (key.equals(BaseTaxRatesPeer.TAX_CLASS_ID
                    .getSqlExpression()))
            {
                taxClassId = krec.getValue(index).asInt();
            } else if (key.equals(BaseTaxRatesPeer.TAX_ZONE_ID
                    .getSqlExpression()))
            {
                taxZoneId = krec.getValue(index).asInt();
            } else if (key.equals(BaseTaxRatesPeer.TAX_DESCRIPTION
                    .getSqlExpression()))
            {
                description = krec.getValue(index).asString();
            } else if (key.equals(BaseTaxClassPeer.TAX_CLASS_TITLE
                    .getSqlExpression()))
            {
                // The tax class title and geo zone name come from joined tables. They are only set
                // when the criteria select those columns; otherwise they stay null.
                taxClassName = krec.getValue(index).asString();
            } else if (key.equals(BaseGeoZonesPeer.GEO_ZONE_NAME
                    .getSqlExpression()))
            {
                zoneName = krec.getValue(index).asString();
            } else
            {
                // Fails hard rather than skipping the column. Adding a column to the criteria
                // without adding a branch here breaks every load.
                throw new DataSetException("Unknown column: " + key);
            }
        }
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Lists all the columns read from the database. The two dates are not included.
        StringBuffer dest = new StringBuffer();
        dest.append("TaxRate:\n");
        dest.append("id           = ").append(getId()).append("\n");
        dest.append("description  = ").append(getDescription()).append("\n");
        dest.append("priority     = ").append(getPriority()).append("\n");
        dest.append("rate         = ").append(getRate()).append("\n");
        dest.append("tax class id = ").append(getTaxClassId()).append("\n");
        dest.append("tax class    = ").append(getTaxClassName()).append("\n");
        dest.append("zone id      = ").append(getTaxZoneId()).append("\n");
        dest.append("zone         = ").append(getZoneName()).append("\n");

        return dest.toString();
    }

    /**
     * Only include a portion of the fields in the toString() function. It is useful for logging
     * large quantities of data.
     * 
     * @return partial list of data
     */
    public String toStringBrief()
    {
        // Only the id and description are written, so the text stays short when many rates are
        // logged.
        StringBuffer dest = new StringBuffer();
        dest.append("TaxRate: ");
        dest.append("id = ").append(getId()).append(" ");
        dest.append("description = ").append(getDescription()).append(" ");
        return dest.toString();
    }

    /**
     * Getter for the Description property.
     * 
     * @return Description property
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Setter for the Description property.
     * 
     * @param description
     *            The new Description property
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Getter for the Id property.
     * 
     * @return Id property
     */
    @Override
    public int getId()
    {
        return id;
    }

    /**
     * Setter for the Id property.
     * 
     * @param id
     *            The new Id property
     */
    @Override
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Getter for the priority property
     * 
     * @return priority
     */
    public int getPriority()
    {
        return priority;
    }

    /**
     * Setter for the priority property
     * 
     * @param priority
     */
    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    /**
     * Getter for the rate property
     * 
     * @return rate
     */
    public BigDecimal getRate()
    {
        return rate;
    }

    /**
     * Setter for the rate property
     * 
     * @param rate
     */
    public void setRate(BigDecimal rate)
    {
        this.rate = rate;
    }

    /**
     * @return date added
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded
     */
    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    /**
     * @return last modified date
     */
    public Date getLastModified()
    {
        return lastModified;
    }

    /**
     * @param lastModified
     */
    public void setLastModified(Date lastModified)
    {
        this.lastModified = lastModified;
    }

    /**
     * @return Returns the taxClassId.
     */
    public int getTaxClassId()
    {
        return taxClassId;
    }

    /**
     * @param taxClassId
     *            The taxClassId to set.
     */
    public void setTaxClassId(int taxClassId)
    {
        this.taxClassId = taxClassId;
    }

    /**
     * @return Returns the taxZoneId.
     */
    public int getTaxZoneId()
    {
        return taxZoneId;
    }

    /**
     * @param taxZoneId
     *            The taxZoneId to set.
     */
    public void setTaxZoneId(int taxZoneId)
    {
        this.taxZoneId = taxZoneId;
    }

    /**
     * @return tax class name
     */
    public String getTaxClassName()
    {
        return taxClassName;
    }

    /**
     * @param taxClassName
     */
    public void setTaxClassName(String taxClassName)
    {
        this.taxClassName = taxClassName;
    }

    /**
     * @return zone name
     */
    public String getZoneName()
    {
        return zoneName;
    }

    /**
     * @param zoneName
     */
    public void setZoneName(String zoneName)
    {
        this.zoneName = zoneName;
    }

}
