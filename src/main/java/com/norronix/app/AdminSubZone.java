/*
 * Represents one link between a zone and a geo zone, together with the zone's country, names and
 * dates. It is filled either through setters or from a database row. The Record constructor walks
 * the criteria's selected columns in order. It matches each column's SQL expression against known
 * columns of the zones-to-geo-zones, zones, countries and geo-zones peers and stores the typed
 * value in the matching field; any other column aborts with DataSetException. For AdminObjectIf,
 * getId and setId read and write zoneId, not associationId.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseCountriesPeer;
import com.konakart.om.BaseGeoZonesPeer;
import com.konakart.om.BaseZonesPeer;
import com.konakart.om.BaseZonesToGeoZonesPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

public class AdminSubZone implements AdminObjectIf
{

    /**
     * The ints start at 0 and the strings at "", so a column missing from the query leaves these
     * defaults in place rather than null.
     */
    private int associationId = 0;

    private int zoneId = 0;

    private int zoneCountryId = 0;

    private int geoZoneId = 0;

    private String zoneName = "";

    private String zoneCountryName = "";

    private String zoneCountryCatKey = "";

    private String geoZoneName = "";

    /**
     * Both dates stay null unless their column is selected or a setter is called.
     */
    private Date lastModified;

    private Date dateAdded;

    /**
     * @return zone id
     */
    public int getZoneId()
    {
        return zoneId;
    }

    /**
     * @param zoneId
     */
    public void setZoneId(int zoneId)
    {
        this.zoneId = zoneId;
    }

    /**
     * @return id of the country to which the zone belongs
     */
    public int getZoneCountryId()
    {
        return zoneCountryId;
    }

    /**
     * @param zoneCountryId
     *            The ID of the country the zone belongs to
     */
    public void setZoneCountryId(int zoneCountryId)
    {
        this.zoneCountryId = zoneCountryId;
    }

    /**
     * @return Name of the zone
     */
    public String getZoneName()
    {
        return zoneName;
    }

    /**
     * @param zoneName
     *            Name of the zone
     */
    public void setZoneName(String zoneName)
    {
        this.zoneName = zoneName;
    }

    /**
     * Default constructor
     */
    public AdminSubZone()
    {
    }

    /**
     * Used by Torque to populate the object
     * 
     * @param row
     *            Used internally for Torque
     * @param criteria
     *            Used internally for Torque
     * 
     * @throws DataSetException
     */
    public AdminSubZone(Record row, KKCriteria criteria) throws DataSetException
    {
        // KKRecord wraps the raw row so that values can be read by position as typed values.
        KKRecord kkr = new KKRecord(row);
        // The order of the selected columns must match the order of values in the row, since the
        // same counter indexes both.
        UniqueColumnList ucl = criteria.getSelectColumns();
        // i is advanced before reading because record values are 1-based
        for (int i = 0; i < ucl.size();)
        {
            // For example, with ZONE_ID and then ZONE_NAME selected, ZONE_ID is taken from list
            // index 0 and read from record position 1, and ZONE_NAME from index 1 and position 2.
            Column col = ucl.get(i++);
            // Matching is exact string equality on the SQL expression, so a column written
            // differently from the peer constant falls through to the exception below.
            String colName = col.getSqlExpression();

            if (colName.equals(BaseZonesToGeoZonesPeer.ASSOCIATION_ID.getSqlExpression()))
            {
                associationId = kkr.getValue(i).asInt();
            } else if (colName.equals(BaseZonesToGeoZonesPeer.ZONE_COUNTRY_ID.getSqlExpression()))
            {
                zoneCountryId = kkr.getValue(i).asInt();
            } else if (colName.equals(BaseZonesToGeoZonesPeer.GEO_ZONE_ID.getSqlExpression()))
            {
                geoZoneId = kkr.getValue(i).asInt();
            } else if (colName.equals(BaseZonesToGeoZonesPeer.ZONE_ID.getSqlExpression()))
            {
                zoneId = kkr.getValue(i).asInt();
            } else if (colName.equals(BaseZonesToGeoZonesPeer.DATE_ADDED.getSqlExpression()))
            {
                dateAdded = kkr.getValue(i).asUtilDate();
            } else if (colName.equals(BaseZonesToGeoZonesPeer.LAST_MODIFIED.getSqlExpression()))
            {
                lastModified = kkr.getValue(i).asUtilDate();
            } else if (colName.equals(BaseZonesPeer.ZONE_NAME.getSqlExpression()))
            {
                zoneName = kkr.getValue(i).asString();
            } else if (colName.equals(BaseCountriesPeer.COUNTRIES_NAME.getSqlExpression()))
            {
                zoneCountryName = kkr.getValue(i).asString();
            } else if (colName.equals(BaseCountriesPeer.MSGCATKEY.getSqlExpression()))
            {
                zoneCountryCatKey = kkr.getValue(i).asString();
            } else if (colName.equals(BaseGeoZonesPeer.GEO_ZONE_NAME.getSqlExpression()))
            {
                geoZoneName = kkr.getValue(i).asString();
            } else
            {
                // One unrecognised column fails the whole construction, so any column added to a
                // query that builds these objects needs its own branch here.
                throw new DataSetException("Unknown column: " + colName);
            }
        }
    }

    /**
     * @return All info about this sub zone
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("SubZone:\n");

        // The full form prints the ids and names but not dateAdded or lastModified.
        sb.append("association id  = ").append(getAssociationId()).append("\n");
        sb.append("zone id         = ").append(getZoneId()).append("\n");
        sb.append("zone name       = ").append(getZoneName()).append("\n");
        sb.append("geo zone id     = ").append(getGeoZoneId()).append("\n");
        sb.append("geo zone name   = ").append(getGeoZoneName()).append("\n");
        sb.append("country id      = ").append(getZoneCountryId()).append("\n");
        sb.append("country name    = ").append(getZoneCountryName()).append("\n");
        sb.append("country namekey = ").append(getZoneCountryCatKey()).append("\n");

        return sb.toString();
    }

    /**
     * @return Brief info about this sub zone
     */
    public String toStringBrief()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("SubZone: ");
        // The brief form prints only the four ids, separated by spaces; association 3, zone 12,
        // geo zone 5 and country 81 give "SubZone: 3 12 5 81".
        sb.append(getAssociationId()).append(" ");
        sb.append(getZoneId()).append(" ");
        sb.append(getGeoZoneId()).append(" ");
        sb.append(getZoneCountryId());

        return sb.toString();
    }

    /**
     * @return the zone country name
     */
    public String getZoneCountryName()
    {
        return zoneCountryName;
    }

    /**
     * @param zoneCountryName
     */
    public void setZoneCountryName(String zoneCountryName)
    {
        this.zoneCountryName = zoneCountryName;
    }

    /**
     * @return the associationId
     */
    public int getAssociationId()
    {
        return associationId;
    }

    /**
     * @param associationId
     */
    public void setAssociationId(int associationId)
    {
        this.associationId = associationId;
    }

    /**
     * @return the geoZoneId
     */
    public int getGeoZoneId()
    {
        return geoZoneId;
    }

    /**
     * @param geoZoneId
     */
    public void setGeoZoneId(int geoZoneId)
    {
        this.geoZoneId = geoZoneId;
    }

    /**
     * @return the geoZoneName
     */
    public String getGeoZoneName()
    {
        return geoZoneName;
    }

    /**
     * @param geoZoneName
     */
    public void setGeoZoneName(String geoZoneName)
    {
        this.geoZoneName = geoZoneName;
    }

    public Date getDateAdded()
    {
        return dateAdded;
    }

    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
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
        // The interface id is the zone id, so getId and getZoneId always agree, and the
        // association id is not exposed through AdminObjectIf.
        return zoneId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.app.AdminObjectIf#setId(int)
     */
    public void setId(int id)
    {
        // This writes the same field as setZoneId, so calling either one replaces the value set by
        // the other.
        this.zoneId = id;
    }

    /**
     * @return the zoneCountryCatKey the country namekey for use in message
     *         catalogs
     */
    public String getZoneCountryCatKey()
    {
        return zoneCountryCatKey;
    }

    /**
     * @param zoneCountryCatKey
     */
    public void setZoneCountryCatKey(String zoneCountryCatKey)
    {
        this.zoneCountryCatKey = zoneCountryCatKey;
    }
}
