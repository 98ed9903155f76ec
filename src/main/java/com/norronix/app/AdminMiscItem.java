package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseMiscItemPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.torque.util.UniqueColumnList;

/**
 * This class represents a miscellaneous item in the KonaKart database
 */
public class AdminMiscItem implements AdminObjectIf
{
    private int kkMiscItemId = -1; // unique id
    
    private int kkMiscItemTypeId = -1; // id - refers to another table
    
    private int kkObjId = -1; // id of object which this belongs to
    private int kkObjTypeId = -1; // object type of object which this belongs to
    
    private String itemValue = null; 
    
    private String custom1 = null;
    private String custom2 = null; 
    private String custom3 = null;

    private String storeId = null; 
    
    private Calendar dateAdded = null;
    
    /**
     * Basic constructor
     */
    public AdminMiscItem() 
    {
        // Reapplies the -1 defaults that the field initializers already set.
        this.kkMiscItemTypeId = -1;
        this.kkMiscItemTypeId = -1;
        this.kkObjId = -1;
        this.kkObjTypeId = -1;
    }
    
    /**
     * Construct using a village record
     * 
     * @param rec
     * @param criteria
     * @throws DataSetException
     */
    public AdminMiscItem(Record rec, KKCriteria criteria) throws DataSetException
    {
        // Wraps the village record so each column can be read through KKRecord's value accessors.
        KKRecord r = new KKRecord(rec);
        // The selected columns are in the same order as the record's columns.
        UniqueColumnList ucl = criteria.getSelectColumns();
        int index = 0;
        while (index < ucl.size())
        {
            // The index is incremented before the read because record values are 1-based. Columns
            // are matched by SQL expression rather than bare column name.
            String columnName = ucl.get(index++).getSqlExpression();
            
            if (columnName.equals(BaseMiscItemPeer.KK_MISC_ITEM_ID.getSqlExpression()))
            {
                // Columns that were not selected keep their defaults: -1 for ids, null for strings
                // and the date.
                this.kkMiscItemId = r.getValue(index).asInt();
            } else if (columnName.equals(BaseMiscItemPeer.KK_MISC_ITEM_TYPE_ID.getSqlExpression()))
            {
                this.kkMiscItemTypeId = r.getValue(index).asInt();
            } else if (columnName.equals(BaseMiscItemPeer.KK_OBJ_ID.getSqlExpression()))
            {
                this.kkObjId = r.getValue(index).asInt();
            } else if (columnName.equals(BaseMiscItemPeer.KK_OBJ_TYPE_ID.getSqlExpression()))
            {
                this.kkObjTypeId = r.getValue(index).asInt();
            } else if (columnName.equals(BaseMiscItemPeer.ITEM_VALUE.getSqlExpression()))
            {
                this.itemValue = r.getValue(index).asString();
                
            } else if (columnName.equals(BaseMiscItemPeer.CUSTOM1.getSqlExpression()))
            {
                this.custom1 = r.getValue(index).asString();
            } else if (columnName.equals(BaseMiscItemPeer.CUSTOM2.getSqlExpression()))
            {
                this.custom2 = r.getValue(index).asString();
            } else if (columnName.equals(BaseMiscItemPeer.CUSTOM3.getSqlExpression()))
            {
                this.custom3 = r.getValue(index).asString();
            } else if (columnName.equals(BaseMiscItemPeer.STORE_ID.getSqlExpression()))
            {
                this.storeId = r.getValue(index).asString();
            } else if (columnName.equals(BaseMiscItemPeer.DATE_ADDED.getSqlExpression()))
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
        StringBuffer buf = new StringBuffer();
        buf.append("AdminMiscItem:\n");
        buf.append("KkMiscItemId     = ").append(this.getKkMiscItemId()).append("\n");
        buf.append("KkMiscItemTypeId = ").append(this.getKkMiscItemTypeId()).append("\n");
        buf.append("KkObjId          = ").append(this.getKkObjId()).append("\n");
        buf.append("KkObjTypeId      = ").append(this.getKkObjTypeId()).append("\n");
        buf.append("ItemValue        = ").append(this.getItemValue()).append("\n");
        // The custom fields are printed only when non-null. The other fields are always printed,
        // even when null.
        if (getCustom1() != null)
            buf.append("Custom1          = ").append(this.getCustom1()).append("\n");
        if (getCustom2() != null)
            buf.append("Custom2          = ").append(this.getCustom2()).append("\n");
        if (getCustom3() != null)
            buf.append("Custom3          = ").append(this.getCustom3()).append("\n");
        buf.append("StoreId          = ").append(this.getStoreId()).append("\n");
        buf.append("DateAdded        = ").append(this.getDateAdded()).append("\n");
        return buf.toString();
    }

    /**
     * @return Returns a brief string representation of an object (suitable for test programs)
     */
    public String toStringBrief()
    {
        // The brief form gives the ids in the order: item, type, object, object type, followed by
        // the value.
        StringBuffer buf = new StringBuffer();
        buf.append("AdminMiscItem: ");
        buf.append(this.getKkMiscItemId()).append(" ");
        buf.append(this.getKkMiscItemTypeId()).append(" ");
        buf.append(this.getKkObjId()).append(" ");
        buf.append(this.getKkObjTypeId()).append(" ");
        buf.append(this.getItemValue());
        return buf.toString();
    }

    /**
     * @return the kkMiscItemId
     */
    public int getKkMiscItemId()
    {
        return kkMiscItemId;
    }

    /**
     * @param kkMiscItemId the kkMiscItemId to set
     */
    public void setKkMiscItemId(int kkMiscItemId)
    {
        this.kkMiscItemId = kkMiscItemId;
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
     * @return the kkObjId
     */
    public int getKkObjId()
    {
        return kkObjId;
    }

    /**
     * @param kkObjId the kkObjId to set
     */
    public void setKkObjId(int kkObjId)
    {
        this.kkObjId = kkObjId;
    }

    /**
     * @return the kkObjTypeId
     */
    public int getKkObjTypeId()
    {
        return kkObjTypeId;
    }

    /**
     * @param kkObjTypeId the kkObjTypeId to set
     */
    public void setKkObjTypeId(int kkObjTypeId)
    {
        this.kkObjTypeId = kkObjTypeId;
    }

    /**
     * @return the itemValue
     */
    public String getItemValue()
    {
        return itemValue;
    }

    /**
     * @param itemValue the itemValue to set
     */
    public void setItemValue(String itemValue)
    {
        this.itemValue = itemValue;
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
        // AdminObjectIf's generic id maps onto kkMiscItemId.
        return this.getKkMiscItemId();
    }

    /* (non-Javadoc)
     * @see com.norronix.app.AdminObjectIf#setId(int)
     */
    public void setId(int id)
    {
        // Setting the generic id changes kkMiscItemId.
        this.setKkMiscItemId(id);
    }
    
	
}
