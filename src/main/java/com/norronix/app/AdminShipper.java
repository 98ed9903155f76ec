package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseShipperPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * A shipper built from a row described by BaseShipperPeer columns: id, name, tracking URL and
 * three custom strings.
 */
public class AdminShipper implements AdminObjectIf
{

    private int id;

    private String name;

    private String trackingURL;

    private String custom1;

    private String custom2;

    private String custom3;

    /**
     * Constructor
     */
    public AdminShipper()
    {
    }

    /**
     * @param record
     * @param selectCriteria
     * @throws DataSetException
     */
    public AdminShipper(Record record, KKCriteria selectCriteria)
            throws DataSetException
    {
        // The deprecation warning being suppressed comes from the KKRecord wrapping on this line.
        @SuppressWarnings("deprecation")
        KKRecord krecord = new KKRecord(record);
        // Columns are matched by name, so the criteria may select any subset of shipper columns in
        // any order. Fields whose columns are not selected keep 0 or null.
        UniqueColumnList ucl = selectCriteria.getSelectColumns();
        // Record values are 1-based, so after the increment i is the column's value index
        for (int i = 0; i < ucl.size();)
        {
            // The increment must stay before the getValue calls. With selected columns [NAME,
            // SHIPPER_ID], NAME is list index 0 and record value 1, and SHIPPER_ID is list index 1
            // and value 2.
            String colName = ucl.get(i++).getColumnName();
            // A selected column not named below is ignored.
            if (colName.equals(BaseShipperPeer.CUSTOM1.getColumnName()))
            {
                this.custom1 = krecord.getValue(i).asString();
            } else if (colName.equals(BaseShipperPeer.CUSTOM2.getColumnName()))
            {
                this.custom2 = krecord.getValue(i).asString();
            } else if (colName.equals(BaseShipperPeer.CUSTOM3.getColumnName()))
            {
                this.custom3 = krecord.getValue(i).asString();
            } else if (colName.equals(BaseShipperPeer.NAME.getColumnName()))
            {
                this.name = krecord.getValue(i).asString();
            } else if (colName.equals(BaseShipperPeer.SHIPPER_ID.getColumnName()))
            {
                this.id = krecord.getValue(i).asInt();
            } else if (colName.equals(BaseShipperPeer.TRACKING_URL.getColumnName()))
            {
                // Stored as the string read from the record, with no check on its form.
                this.trackingURL = krecord.getValue(i).asString();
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
        // All six fields are printed, and null strings appear as null.
        StringBuffer sb = new StringBuffer();
        sb.append("Shipper:\n");
        sb.append("id           = ").append(this.getId()).append("\n");
        sb.append("name         = ").append(this.getName()).append("\n");
        sb.append("trackingURL  = ").append(this.getTrackingURL()).append("\n");
        sb.append("custom1      = ").append(this.getCustom1()).append("\n");
        sb.append("custom2      = ").append(this.getCustom2()).append("\n");
        sb.append("custom3      = ").append(this.getCustom3()).append("\n");
        return sb.toString();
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
     * @return Returns the trackingURL.
     */
    public String getTrackingURL()
    {
        return trackingURL;
    }

    /**
     * @param trackingURL
     *            The trackingURL to set.
     */
    public void setTrackingURL(String trackingURL)
    {
        this.trackingURL = trackingURL;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1
     *            The custom1 to set.
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2
     *            The custom2 to set.
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return Returns the custom3.
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3
     *            The custom3 to set.
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }
}
