/*
 * Holds one association between a zone, with its country, and a geo zone for a store. It is built
 * empty or from a database record and the criteria that fetched it. The record constructor walks
 * the criteria's select columns in order and stores each value in the field whose peer column has
 * the same column name, throwing on any column it does not recognise. Fields that are not selected
 * keep their defaults: 0 for ids, an empty store id, and dates set to the moment the object was
 * created.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseZonesToGeoZonesPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

public class AdminZonesToGeoZones implements AdminObjectIf
{
	private int zoneId = 0;
	 /**
	  * Both dates default to construction time and are replaced only when the query selects the
	  * matching date column.
	  */
	 private Date lastModified = new Date();
	 private Date dateAdded = new Date();

    private int associationId = 0;

    private String storeId = "";

    private int zoneCountryId = 0;

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public int getZoneCountryId() {
		return zoneCountryId;
	}

	public void setZoneCountryId(int zoneCountryId) {
		this.zoneCountryId = zoneCountryId;
	}

    /**
     * Declared after the zone accessors, but like every field initialiser it runs before the
     * constructor body.
     */
    private int geoZoneId = 0;


    /** 
     * Default Constructor
     */
    public AdminZonesToGeoZones()
    {
    }
    
    /**
     * Constructor used by the Peers
     * @param rec
     * @param krit
     * @throws DataSetException
     */
    public AdminZonesToGeoZones(Record rec, KKCriteria krit) throws DataSetException
    {
        KKRecord kkRec = new KKRecord(rec);
        UniqueColumnList ucl = krit.getSelectColumns();
        for (int k = 0; k < ucl.size();)
        {
            // Unlike zone loading, matching here uses bare column names without the table. The
            // post-increment again makes the record position one more than the list position, so
            // list index 2 reads record position 3.
            String nm = ucl.get(k++).getColumnName();

            if (nm.equals(BaseZonesToGeoZonesPeer.ASSOCIATION_ID.getColumnName()))
            {
                associationId = kkRec.getValue(k).asInt();
            }
            else if (nm.equals(BaseZonesToGeoZonesPeer.STORE_ID.getColumnName()))
            {
                storeId = kkRec.getValue(k).asString();
            }
            else if (nm.equals(BaseZonesToGeoZonesPeer.ZONE_COUNTRY_ID.getColumnName()))
            {
            	zoneCountryId = kkRec.getValue(k).asInt();
            }
            else if (nm.equals(BaseZonesToGeoZonesPeer.ZONE_ID.getColumnName()))
            {
            	zoneId = kkRec.getValue(k).asInt();
            }
            else if (nm.equals(BaseZonesToGeoZonesPeer.GEO_ZONE_ID.getColumnName()))
            {
                geoZoneId = kkRec.getValue(k).asInt();
            }
            else if (nm.equals(BaseZonesToGeoZonesPeer.LAST_MODIFIED.getColumnName()))
            {
                // asUtilDate converts the column value to a java.util.Date, replacing the
                // construction-time default.
                lastModified = kkRec.getValue(k).asUtilDate();
            }
            else if (nm.equals(BaseZonesToGeoZonesPeer.DATE_ADDED.getColumnName()))
            {
                dateAdded = kkRec.getValue(k).asUtilDate();
            }
            else
            {
                // Any unhandled column aborts construction, so every column added to the criteria
                // needs a branch here.
                throw new DataSetException("Unknown column: " + nm);
            }
        }

    }

    /**
     * @return A string containing the zone to geo zone attributes
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("ZoneToGeoZone:\n");
        // The line labelled id shows associationId, while the first number in toStringBrief comes
        // from getId, which is zoneId.
        buf.append("id           = ").append(getAssociationId()).append("\n");
        buf.append("country Id   = ").append(getZoneCountryId()).append("\n");
        buf.append("zone Id      = ").append(getZoneId()).append("\n");
        buf.append("geo zone Id  = ").append(getGeoZoneId()).append("\n");
        return buf.toString();
    }

    /**
     * @return A brief string containing the zone to geo zone attributes
     */
    public String toStringBrief()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("ZoneToGeoZone: ");
        buf.append(getId()).append(" ");
        buf.append(getZoneCountryId()).append(" ");
        buf.append(getZoneId()).append(" ");
        buf.append(getGeoZoneId());
        return buf.toString();
    }

    /**
     * Reads and writes zoneId, the same field as getZoneId and setZoneId, not associationId.
     */
    public int getId()
    {
        return zoneId;
    }

    public void setId(int id)
    {
        this.zoneId = id;
    }

    public int getAssociationId()
    {
        return associationId;
    }

    public void setAssociationId(int associationId)
    {
        this.associationId = associationId;
    }

    public String getStoreId()
    {
        return storeId;
    }

    public void setStoreId(String storeId)
    {
        this.storeId = storeId;
    }

    /**
     * @return Returns the geoZoneId.
     */
    public int getGeoZoneId()
    {
        return geoZoneId;
    }

    /**
     * @param geoZoneId
     *            The geoZoneId to set.
     */
    public void setGeoZoneId(int geoZoneId)
    {
        this.geoZoneId = geoZoneId;
    }

    /**
     * @return Returns the lastModified.
     */
    public Date getLastModified()
    {
        return lastModified;
    }

    /**
     * @param lastModified
     *            The lastModified to set.
     */
    public void setLastModified(Date lastModified)
    {
        this.lastModified = lastModified;
    }

    /**
     * @return Returns the dateAdded.
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            The dateAdded to set.
     */
    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }

}
