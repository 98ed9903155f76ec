package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseTaxClassPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * The AdminTaxClass object is used to hold the properties of a tax class
 */
public class AdminTaxClass implements AdminObjectIf
{
    /** Unique id of this tax class */
    private int taxClassId;

    /** Tax class title */
    private String taxClassTitle;

    /** Tax class description */
    private String taxClassDescription;

    /** The tax code of this class */
    private String taxCode;

    /** The date the tax class was last modified */
    private Date lastModified;

    /** The date the tax class was added to the database */
    private Date dateAdded;

    /**
     * Default Constructor
     */
    public AdminTaxClass()
    {
    }

    /**
     * Constructor used when converting from the ResultSet to the AdminTaxClass object
     * 
     * @param r
     *            a Record object that contains all of the information about a tax class
     * @param criteria
     *            the criteria object used in the SQL select
     * @throws DataSetException
     */
    public AdminTaxClass(Record r, KKCriteria criteria) throws DataSetException
    {

        // Every selected column must be one of the six tax class columns, since any other ends the
        // read with an exception.
        KKRecord rec = new KKRecord(r);

        UniqueColumnList columnList = criteria.getSelectColumns();

        // Record values are 1-based, so select column i is read from position i + 1. For example,
        // the second column comes from position 2.
        int colIndex = 0;
        for (int i = 0; i < columnList.size(); i++)
        {
            colIndex++;
            String column_name = columnList.get(i).getColumnName();
            // Matching is on the bare column name, so the table is not checked.
            if (column_name.equals(BaseTaxClassPeer.TAX_CLASS_ID.getColumnName()))
            {
                taxClassId = rec.getValue(colIndex).asInt();
            } else if (column_name.equals(BaseTaxClassPeer.TAX_CLASS_TITLE.getColumnName()))
            {
                taxClassTitle = rec.getValue(colIndex).asString();
            } else if (column_name.equals(BaseTaxClassPeer.TAX_CLASS_DESCRIPTION.getColumnName()))
            {
                taxClassDescription = rec.getValue(colIndex).asString();
            } else if (column_name.equals(BaseTaxClassPeer.TAX_CODE.getColumnName()))
            {
                taxCode = rec.getValue(colIndex).asString();
            } else if (column_name.equals(BaseTaxClassPeer.LAST_MODIFIED.getColumnName()))
            {
                // Both dates are read as java.util.Date and stay null when not selected.
                lastModified = rec.getValue(colIndex).asUtilDate();
            } else if (column_name.equals(BaseTaxClassPeer.DATE_ADDED.getColumnName()))
            {
                dateAdded = rec.getValue(colIndex).asUtilDate();
            } else
            {
                // Any unmatched column, such as one from a joined table, fails the whole row
                // rather than being skipped.
                throw new DataSetException("Unknown AdminTaxClass column: " + column_name);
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
        StringBuffer s = new StringBuffer();
        s.append("Tax Class:\n");
        s.append("taxClassId          = ").append(getTaxClassId()).append("\n");
        s.append("taxClassTitle       = ").append(getTaxClassTitle()).append("\n");
        s.append("taxClassDescription = ").append(getTaxClassDescription()).append("\n");
        s.append("taxCode             = ").append(getTaxCode()).append("\n");
        // Null dates print as "null".
        s.append("dateAdded           = ").append(getDateAdded()).append("\n");
        s.append("lastModified        = ").append(getLastModified()).append("\n");
        return s.toString();
    }

    /**
     * @return Brief String print of the object
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();

        s.append("TaxClass: ");
        // The title is quoted so that an empty or space-padded title can be seen in the output.
        s.append(getTaxClassId()).append(" '");
        s.append(getTaxClassTitle()).append("' ");
        s.append(getTaxClassDescription());
        return s.toString();
    }

    /**
     * @return the dateAdded
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            the dateAdded to set
     */
    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    /**
     * @return the lastModified
     */
    public Date getLastModified()
    {
        return lastModified;
    }

    /**
     * @param lastModified
     *            the lastModified to set
     */
    public void setLastModified(Date lastModified)
    {
        this.lastModified = lastModified;
    }

    /**
     * @return the taxClassDescription
     */
    public String getTaxClassDescription()
    {
        return taxClassDescription;
    }

    /**
     * @param taxClassDescription
     *            the taxClassDescription to set
     */
    public void setTaxClassDescription(String taxClassDescription)
    {
        this.taxClassDescription = taxClassDescription;
    }

    /**
     * @return the taxClassId
     */
    public int getTaxClassId()
    {
        return taxClassId;
    }

    /**
     * @param taxClassId
     *            the taxClassId to set
     */
    public void setTaxClassId(int taxClassId)
    {
        this.taxClassId = taxClassId;
    }

    /**
     * @return the taxClassTitle
     */
    public String getTaxClassTitle()
    {
        return taxClassTitle;
    }

    /**
     * @param taxClassTitle
     *            the taxClassTitle to set
     */
    public void setTaxClassTitle(String taxClassTitle)
    {
        this.taxClassTitle = taxClassTitle;
    }

    /* (non-Javadoc)
     * @see com.norronix.app.AdminObjectIf#getId()
     */
    public int getId()
    {
        // getId and setId read and write taxClassId, so the AdminObjectIf id and the tax class id
        // are always the same value.
        return taxClassId;
    }

    /* (non-Javadoc)
     * @see com.norronix.app.AdminObjectIf#setId(int)
     */
    public void setId(int id)
    {
        this.taxClassId = id;
    }

    /**
     * @return the taxCode
     */
    public String getTaxCode()
    {
        return taxCode;
    }

    /**
     * @param taxCode the taxCode to set
     */
    public void setTaxCode(String taxCode)
    {
        this.taxCode = taxCode;
    }

}
