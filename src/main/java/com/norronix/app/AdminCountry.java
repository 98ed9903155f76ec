package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseCountriesPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * A country built from a query row. Fields whose column is not selected keep Java defaults: null
 * strings, 0 for the ids and false for active.
 */
public class AdminCountry implements AdminObjectIf
{

    private int id;
    private String name;
    private String isoCode2;
    private String isoCode3;
    private int addressFormatId;
    private String msgCatKey;
    private boolean active;

    /**
     * Empty constructor
     */
    public AdminCountry()
    {

    }

    /**
     * Instantiates a new AdminCountry
     * 
     * @param row
     * @param table
     * @throws DataSetException
     */
    public AdminCountry(Record row, KKCriteria table) throws DataSetException
    {
        KKRecord rec = new KKRecord(row);
        UniqueColumnList ucl = table.getSelectColumns();
        int index = 0;

        // The index is incremented before rec.getValue is called, so the n-th selected column is
        // read from record position n+1. Unmatched columns are ignored rather than rejected, so
        // extra selected columns do no harm here.
        while (index < ucl.size())
        {
            // The local name holds the column name and shadows the field, which is why the country
            // name is assigned through this.name.
            String name = ucl.get(index++).getColumnName();
            if (name.equals(BaseCountriesPeer.COUNTRIES_ID.getColumnName()))
                id = rec.getValue(index).asInt();

            else if (name.equals(BaseCountriesPeer.ADDRESS_FORMAT_ID.getColumnName()))
                addressFormatId = rec.getValue(index).asInt();

            else if (name.equals(BaseCountriesPeer.COUNTRIES_NAME.getColumnName()))
                this.name = rec.getValue(index).asString();

            else if (name.equals(BaseCountriesPeer.COUNTRIES_ISO_CODE_2.getColumnName()))
                isoCode2 = rec.getValue(index).asString();

            else if (name.equals(BaseCountriesPeer.COUNTRIES_ISO_CODE_3.getColumnName()))
                isoCode3 = rec.getValue(index).asString();

            else if (name.equals(BaseCountriesPeer.MSGCATKEY.getColumnName()))
                msgCatKey = rec.getValue(index).asString();

            else if (name.equals(BaseCountriesPeer.ACTIVE.getColumnName()))
            {
                // Only 0 marks the country inactive; any other stored value reads as active.
                if (rec.getValue(index).asInt() == 0)
                    active = false;
                else
                    active = true;
            }
        }
    }

    /** 
     * Dump a description of the Country
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Country:\n");
        buf.append("id              = ").append(getId()).append("\n");
        buf.append("name            = ").append(getName()).append("\n");
        buf.append("active?         = ").append(isActive()).append("\n");
        buf.append("isoCode2        = ").append(getIsoCode2()).append("\n");
        buf.append("isoCode3        = ").append(getIsoCode3()).append("\n");
        buf.append("msgCatKey       = ").append(getMsgCatKey()).append("\n");
        buf.append("addressFormatId = ").append(getAddressFormatId()).append("\n");
        return buf.toString();
    }
    
    /**
     * Dumps brief details of the object
     * 
     * @return Returns a string containing brief information about the object
     */
    public String toStringBrief()
    {
        // This gives a single line of id and name, e.g. id 5 and name "Spain" give "Country: 5
        // Spain".
        StringBuffer buf = new StringBuffer();
        buf.append("Country: ");
        buf.append(getId()).append(" ");
        buf.append(getName());
        return buf.toString();
    }

    /**
     * @return Returns the addressFormatId.
     */
    public int getAddressFormatId()
    {
        return addressFormatId;
    }

    /**
     * @param addressFormatId
     *            The addressFormatId to set.
     */
    public void setAddressFormatId(int addressFormatId)
    {
        this.addressFormatId = addressFormatId;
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
     * @return Returns the isoCode2.
     */
    public String getIsoCode2()
    {
        return isoCode2;
    }

    /**
     * @param isoCode2
     *            The isoCode2 to set.
     */
    public void setIsoCode2(String isoCode2)
    {
        this.isoCode2 = isoCode2;
    }

    /**
     * @return Returns the isoCode3.
     */
    public String getIsoCode3()
    {
        return isoCode3;
    }

    /**
     * @param isoCode3
     *            The isoCode3 to set.
     */
    public void setIsoCode3(String isoCode3)
    {
        this.isoCode3 = isoCode3;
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

    public String getMsgCatKey()
    {
        return msgCatKey;
    }

    public void setMsgCatKey(String msgCatKey)
    {
        this.msgCatKey = msgCatKey;
    }

    /**
     * @return the active
     */
    public boolean isActive()
    {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active)
    {
        this.active = active;
    }
}
