package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseConfigDataPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.torque.util.UniqueColumnList;

/**
 * Holds one configuration row: id, key, value and date added. Only id, key and value appear in
 * toString; toStringBrief shows just key and value.
 */
public class AdminConfigData implements AdminObjectIf
{
    private int id = 0;
    private String key;
    private String value;
    private Calendar dateAdded;

    /**
     * Empty Constructor
     */
    public AdminConfigData()
    {
    }

    /**
     * Instantiates a new AdminConfigData
     * 
     * @param row
     * @param table
     * @throws DataSetException
     */
    public AdminConfigData(Record row, KKCriteria table) throws DataSetException
    {
        KKRecord rec = new KKRecord(row);
        UniqueColumnList ucl = table.getSelectColumns();
        int index = 0;

        // The select list is read at 0-based positions, but the record is read after index has
        // been incremented, so the n-th selected column comes from record position n+1. Unmatched
        // columns are skipped. Fields whose column is not selected keep their defaults: id 0, the
        // rest null.
        while (index < ucl.size())
        {
            String name = ucl.get(index++).getColumnName();
            if (name.equals(BaseConfigDataPeer.KK_CONFIG_ID.getColumnName()))
            {
                id = rec.getValue(index).asInt();
            }
            else if (name.equals(BaseConfigDataPeer.KK_CONFIG_KEY.getColumnName()))
                key = rec.getValue(index).asString();
            else if (name.equals(BaseConfigDataPeer.KK_CONFIG_VALUE.getColumnName()))
                value = rec.getValue(index).asString();
            else if (name.equals(BaseConfigDataPeer.DATE_ADDED.getColumnName()))
            {
                Date tmpDate = rec.getValue(index).asUtilDate();
                // A null DATE_ADDED leaves dateAdded null rather than setting a calendar to some
                // default time.
                if (tmpDate != null)
                {
                    // The new calendar takes the default time zone and locale before the stored
                    // instant is applied.
                    dateAdded = new GregorianCalendar();
                    dateAdded.setTime(tmpDate);
                }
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

        buf.append("ConfigData: id = ").append(getId());
        buf.append(" key = ").append(getKey());
        buf.append(" value = ").append(getValue());

        return buf.toString();
    }

    /**
     * Dumps brief details of the object
     * 
     * @return Returns a string containing brief information about the object
     */
    public String toStringBrief()
    {
        return "ConfigData: " + getKey() + " = " + getValue();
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
     * @return Returns the key.
     */
    public String getKey()
    {
        return key;
    }

    /**
     * @param key
     *            The key to set.
     */
    public void setKey(String key)
    {
        this.key = key;
    }

    /**
     * @return Returns the value.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * @param value
     *            The value to set.
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * @return the dateAdded
     */
    public Calendar getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            the dateAdded to set
     */
    public void setDateAdded(Calendar dateAdded)
    {
        this.dateAdded = dateAdded;
    }
}
