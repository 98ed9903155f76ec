/*
 * Holds one geo zone row: its id, name, description and two timestamps. The row constructor walks
 * the criteria's selected columns in order and copies each record value into the field whose bare
 * column name matches. getId and setId expose the zone id through AdminObjectIf. toString and
 * toStringBrief format the fields for logging.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseGeoZonesPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * The fields of a Geo Zone
 */
public class AdminGeoZone implements AdminObjectIf 
{

    private int geoZoneId;

    private String geoZoneName;

    private String geoZoneDescription;

    private Date lastModified;

    private Date dateAdded;

    public AdminGeoZone()
    {

    }
    
    /**
     * Creates a Geo Zone object from a database record
     * @param row
     * @param criteria
     * @throws DataSetException
     */
    public AdminGeoZone(Record row, KKCriteria criteria) throws DataSetException
    {
        KKRecord kkRow = new KKRecord(row);

        UniqueColumnList olist = criteria.getSelectColumns();

        String name;

        for (int i = 0; i < olist.size();)
        {
            // i is incremented before the value is read, which gives the one-based record position
            // for the column at list index i-1.
            Column col = olist.get(i++);
            
            // Matching uses the unqualified column name, whereas AdminExpressionVariable compares
            // full SQL expressions.
            name = col.getColumnName();
            if (name.equals(BaseGeoZonesPeer.GEO_ZONE_ID.getColumnName()))
            {
                geoZoneId = kkRow.getValue(i).asInt();
            } else if (name.equals(BaseGeoZonesPeer.GEO_ZONE_NAME.getColumnName()))
            {
                geoZoneName = kkRow.getValue(i).asString();
            } else if (name.equals(BaseGeoZonesPeer.GEO_ZONE_DESCRIPTION.getColumnName()))
            {
                geoZoneDescription = kkRow.getValue(i).asString();
            } else if (name.equals(BaseGeoZonesPeer.LAST_MODIFIED.getColumnName()))
            {
                lastModified = kkRow.getValue(i).asUtilDate();
            } else if (name.equals(BaseGeoZonesPeer.DATE_ADDED.getColumnName()))
            {
                dateAdded = kkRow.getValue(i).asUtilDate();
            } else
            {
                // Any selected column other than these five stops construction with a
                // DataSetException, so the criteria may select only these geo zone columns.
                throw new DataSetException("Unhandled column named " + name);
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
        // Prints every field on its own line; an unset date appears as "null".
        StringBuffer res = new StringBuffer();
        res.append("GeoZone:\n");
        res.append("id           = ").append(getGeoZoneId()).append("\n");
        res.append("name         = ").append(getGeoZoneName()).append("\n");
        res.append("description  = ").append(getGeoZoneDescription()).append("\n");
        res.append("lastModified = ").append(getLastModified()).append("\n");
        res.append("dateAdded    = ").append(getDateAdded()).append("\n");
        return res.toString();
    }

    /**
     * @return Returns a brief descriptive string of this object's attributes
     */
    public String toStringBrief()
    {
        // Gives only the id and name, for example "GeoZone: 5 Europe".
        StringBuffer res = new StringBuffer();
        res.append("GeoZone: ");
        res.append(getGeoZoneId()).append(" ");
        res.append(getGeoZoneName());
        return res.toString();
    }

    public Date getDateAdded()
    {
        return dateAdded;
    }

    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    public String getGeoZoneDescription()
    {
        return geoZoneDescription;
    }

    public void setGeoZoneDescription(String geoZoneDescription)
    {
        this.geoZoneDescription = geoZoneDescription;
    }

    public int getGeoZoneId()
    {
        return geoZoneId;
    }

    public void setGeoZoneId(int geoZoneId)
    {
        this.geoZoneId = geoZoneId;
    }

    public String getGeoZoneName()
    {
        return geoZoneName;
    }

    public void setGeoZoneName(String geoZoneName)
    {
        this.geoZoneName = geoZoneName;
    }

    public Date getLastModified()
    {
        return lastModified;
    }

    public void setLastModified(Date lastModified)
    {
        this.lastModified = lastModified;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.app.AdminObjectIf#getId()
     */
    public int getId()
    {
        // The AdminObjectIf id is the geo zone id itself, so setId and setGeoZoneId change the
        // same field.
        return geoZoneId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.app.AdminObjectIf#setId(int)
     */
    public void setId(int id)
    {
        this.geoZoneId = id;        
    }

}
