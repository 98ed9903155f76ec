package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseMiscItemTypePeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.torque.util.UniqueColumnList;

/**
 * This class represents a miscellaneous item type
 */
public class AdminMiscItemType implements AdminObjectIf
{
    private int kkMiscItemTypeId = -1; // unique id
    
    private int languageId = -1; // language
    
    private String name = null;
    private String description = null; 
    
    private String storeId = null; 
    
    private Calendar dateAdded = null;
    
    /**
     * Basic constructor
     */
    public AdminMiscItemType() 
    {
        // Reapplies the -1 default that the field initializer already set.
        this.kkMiscItemTypeId = -1;
    }
    
    /**
     * Construct using a village record
     * 
     * @param rec
     * @param criteria
     * @throws DataSetException
     */
    public AdminMiscItemType(Record rec, KKCriteria criteria) throws DataSetException
    {
        // Wraps the village record so each column can be read through KKRecord's value accessors.
        KKRecord r = new KKRecord(rec);
        // The selected columns are in the same order as the record's columns.
        UniqueColumnList ucl = criteria.getSelectColumns();
        int index = 0;
        while (index < ucl.size())
        {
            // The index is incremented before the read because record values are 1-based. Columns
            // are matched by SQL expression.
            String columnName = ucl.get(index++).getSqlExpression();
            
            if (columnName.equals(BaseMiscItemTypePeer.KK_MISC_ITEM_TYPE_ID.getSqlExpression()))
            {
                // Columns that were not selected keep their defaults: -1 for the ids, null for the
                // strings and the date.
                this.kkMiscItemTypeId = r.getValue(index).asInt();
            } else if (columnName.equals(BaseMiscItemTypePeer.LANGUAGE_ID.getSqlExpression()))
            {
                this.languageId = r.getValue(index).asInt();
            } else if (columnName.equals(BaseMiscItemTypePeer.NAME.getSqlExpression()))
            {
                this.name = r.getValue(index).asString();
            } else if (columnName.equals(BaseMiscItemTypePeer.DESCRIPTION.getSqlExpression()))
            {
                this.description = r.getValue(index).asString();
            } else if (columnName.equals(BaseMiscItemTypePeer.STORE_ID.getSqlExpression()))
            {
                this.storeId = r.getValue(index).asString();
            } else if (columnName.equals(BaseMiscItemTypePeer.DATE_ADDED.getSqlExpression()))
            {
                // A null date leaves dateAdded null rather than creating an empty calendar.
                Date d = r.getValue(index).asUtilDate();
                if (d != null)
                {
                    // The calendar is created in the default time zone and locale, then set to the
                    // stored instant.
                    this.dateAdded = new GregorianCalendar();
                    this.dateAdded.setTime(d);
                }
            }
        }
    }

    /**
     * @return Returns a string representation of an object (suitable for test programs)
     */
    public String toString()
    {
        // Null fields are printed as "null" rather than skipped.
        StringBuffer buf = new StringBuffer();
        buf.append("AdminMiscItemType:\n");
        buf.append("KkMiscItemTypeId = ").append(this.getKkMiscItemTypeId()).append("\n");
        buf.append("LanguageId       = ").append(this.getLanguageId()).append("\n");
        buf.append("Name             = ").append(this.getName()).append("\n");
        buf.append("Description      = ").append(this.getDescription()).append("\n");
        buf.append("StoreId          = ").append(this.getStoreId()).append("\n");
        buf.append("DateAdded        = ").append(this.getDateAdded()).append("\n");
        return buf.toString();
    }

    /**
     * @return Returns a brief string representation of an object (suitable for test programs)
     */
    public String toStringBrief()
    {
        // The brief form separates the language, name and description with " : ".
        StringBuffer buf = new StringBuffer();
        buf.append("AdminMiscItemType: ");
        buf.append(this.getKkMiscItemTypeId()).append(" ");
        buf.append(this.getLanguageId()).append(" : ");
        buf.append(this.getName()).append(" : ");
        buf.append(this.getDescription());
        return buf.toString();
    }

    /**
     * @return the kkMiscItemTypeId
     */
    public int getKkMiscItemTypeId()
    {
        return kkMiscItemTypeId;
    }

    /**
     * @param kkMiscItemTypeId the kkMiscItemTypeId to set
     */
    public void setKkMiscItemTypeId(int kkMiscItemTypeId)
    {
        this.kkMiscItemTypeId = kkMiscItemTypeId;
    }

    /**
     * @return the languageId
     */
    public int getLanguageId()
    {
        return languageId;
    }

    /**
     * @param languageId the languageId to set
     */
    public void setLanguageId(int languageId)
    {
        this.languageId = languageId;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the storeId
     */
    public String getStoreId()
    {
        return storeId;
    }

    /**
     * @param storeId the storeId to set
     */
    public void setStoreId(String storeId)
    {
        this.storeId = storeId;
    }
    
    
    /**
     * @return the dateAdded
     */
    public Calendar getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded the dateAdded to set
     */
    public void setDateAdded(Calendar dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    /* (non-Javadoc)
     * @see com.norronix.app.AdminObjectIf#getId()
     */
    public int getId()
    {
        // AdminObjectIf's generic id maps onto kkMiscItemTypeId.
        return this.getKkMiscItemTypeId();
    }

    /* (non-Javadoc)
     * @see com.norronix.app.AdminObjectIf#setId(int)
     */
    public void setId(int id)
    {
        // Setting the generic id changes kkMiscItemTypeId.
        this.setKkMiscItemTypeId(id);
    }

}
