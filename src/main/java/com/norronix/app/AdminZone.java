/*
 * Holds one zone record together with the name and message catalog key of its country. It is built
 * either empty and filled through setters, or from a database record and the criteria that fetched
 * it. The record constructor walks the criteria's select columns in order and stores each value in
 * the field whose peer column has the same SQL expression, so the criteria and this class must
 * agree on every selected column. Fields that are not selected keep their defaults: 0 for ids, an
 * empty string for text and false for the invisible flag. The two string methods format the
 * current field values.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseCountriesPeer;
import com.konakart.om.BaseZonesPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * Implements AdminObjectIf, whose getId and setId here read and write zoneId.
 */
public class AdminZone implements AdminObjectIf
{
    private int zoneId = 0;

    private int zoneCountryId = 0;

    private String zoneCode = "";

    private String zoneName = "";

    /**
     * Comes from the countries table rather than the zones table, so it is set only when the query
     * selects the country name column.
     */
    private String zoneCountryName = "";

    /**
     * Also taken from the countries table, through its message catalog key column.
     */
    private String zoneCountryCatKey = "";

    private boolean zoneInvisible = false;

    private String zoneSearch = "";

    /** Custom field - available for your own use */
    private String custom1 = "";

    /** Custom field - available for your own use */
    private String custom2 = "";

    /** Custom field - available for your own use */
    private String custom3 = "";

    /** 
     * Default Constructor
     */
    public AdminZone()
    {
    }
    
    /**
     * Constructor used by the Peers
     * @param rec
     * @param krit
     * @throws DataSetException
     */
    public AdminZone(Record rec, KKCriteria krit) throws DataSetException
    {
        // Wraps the raw record so each value can be read with typed accessors such as asInt and
        // asString.
        KKRecord kkRec = new KKRecord(rec);
        UniqueColumnList ucl = krit.getSelectColumns();
        // The counter is advanced inside the loop body rather than in the header, because that one
        // step yields both the list index and the record position.
        for (int k = 0; k < ucl.size();)
        {
            // The post-increment makes the record position one more than the list position. For
            // example, the first select column, at list index 0, is read from record position 1,
            // which matches the record's 1-based value positions.
            String nm = ucl.get(k++).getSqlExpression();

            // Each branch compares against the full SQL expression of a peer column, so the order
            // in which values are read follows the criteria, not this chain.
            if (nm.equals(BaseZonesPeer.ZONE_ID.getSqlExpression()))
            {
                zoneId = kkRec.getValue(k).asInt();
            }
            else if (nm.equals(BaseZonesPeer.ZONE_COUNTRY_ID.getSqlExpression()))
            {
                zoneCountryId = kkRec.getValue(k).asInt();
            }
            else if (nm.equals(BaseZonesPeer.ZONE_CODE.getSqlExpression()))
            {
                zoneCode = kkRec.getValue(k).asString();
            }
            else if (nm.equals(BaseZonesPeer.ZONE_NAME.getSqlExpression()))
            {
                zoneName = kkRec.getValue(k).asString();
            }else if (nm.equals(BaseZonesPeer.ZONE_INVISIBLE.getSqlExpression()))
            {
            	// Any nonzero value counts as invisible: 0 gives false, while 1 or 2 give true.
            	if (kkRec.getValue(k).asInt() == 0){
            		zoneInvisible = false;
            	} else {
            		zoneInvisible = true;
            	}
            }else if (nm.equals(BaseZonesPeer.ZONE_SEARCH.getSqlExpression()))
            {
            	zoneSearch = kkRec.getValue(k).asString();
            }
            else if (nm.equals(BaseZonesPeer.CUSTOM1.getSqlExpression()))
            {
                custom1 = kkRec.getValue(k).asString();
            }
            else if (nm.equals(BaseZonesPeer.CUSTOM2.getSqlExpression()))
            {
                custom2 = kkRec.getValue(k).asString();
            }
            else if (nm.equals(BaseZonesPeer.CUSTOM3.getSqlExpression()))
            {
                custom3 = kkRec.getValue(k).asString();
            }
            else if (nm.equals(BaseCountriesPeer.COUNTRIES_NAME.getSqlExpression()))
            {
                zoneCountryName = kkRec.getValue(k).asString();
            }else if (nm.equals(BaseCountriesPeer.MSGCATKEY.getSqlExpression()))
            {
            	zoneCountryCatKey = kkRec.getValue(k).asString();
            }else
            {
                // A selected column with no branch here aborts construction, so adding a column to
                // the criteria needs a matching branch.
                throw new DataSetException("Unknown column: " + nm);
            }
        }

    }

    /**
     * @return A string containing the zone attributes
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Zone:\n");
        buf.append("id              = ").append(getZoneId()).append("\n");
        buf.append("name            = ").append(getZoneName()).append("\n");
        buf.append("code            = ").append(getZoneCode()).append("\n");
        buf.append("countryId       = ").append(getZoneCountryId()).append("\n");
        buf.append("country name    = ").append(getZoneCountryName()).append("\n");
        buf.append("country cat key = ").append(getZoneCountryCatKey()).append("\n");
        buf.append("invisible       = ").append(isZoneInvisible()).append("\n");
        buf.append("search          = ").append(getZoneSearch()).append("\n");
        
        // Custom fields come after all zone and country fields, one per line, each ending in a
        // newline.
        buf.append("custom1         = ").append(getCustom1()).append("\n");
        buf.append("custom2         = ").append(getCustom2()).append("\n");
        buf.append("custom3         = ").append(getCustom3()).append("\n");

        return buf.toString();
    }

    /**
     * @return A brief string containing the zone id, code and name
     */
    public String toStringBrief()
    {
        // Gives the id, code and name separated by single spaces. For example, id 5, code CA and
        // name California give "Zone: 5 CA California".
        StringBuffer buf = new StringBuffer();
        buf.append("Zone: ");
        buf.append(getZoneId()).append(" ");
        buf.append(getZoneCode()).append(" ");
        buf.append(getZoneName());

        return buf.toString();
    }

    /**
     * Returns the zoneId.
     * 
     * @return int
     */
    public int getZoneId()
    {
        return zoneId;
    }

    /**
     * Sets the zoneId.
     * 
     * @param zoneId
     *            The zoneId to set
     */
    public void setZoneId(int zoneId)
    {
        this.zoneId = zoneId;
    }

    /**
     * Returns the zoneCountryId.
     * 
     * @return int
     */
    public int getZoneCountryId()
    {
        return zoneCountryId;
    }

    /**
     * Sets the zoneCountryId.
     * 
     * @param zoneCountryId
     *            The zoneCountryId to set
     */
    public void setZoneCountryId(int zoneCountryId)
    {
        this.zoneCountryId = zoneCountryId;
    }

    /**
     * Returns the zoneCode.
     * 
     * @return java.lang.String
     */
    public String getZoneCode()
    {
        return zoneCode;
    }

    /**
     * Sets the zoneCode.
     * 
     * @param zoneCode
     *            The zoneCode to set
     */
    public void setZoneCode(String zoneCode)
    {
        this.zoneCode = zoneCode;
    }

    /**
     * Returns the zoneName.
     * 
     * @return java.lang.String
     */
    public String getZoneName()
    {
        return zoneName;
    }

    /**
     * Sets the zoneName.
     * 
     * @param zoneName
     *            The zoneName to set
     */
    public void setZoneName(String zoneName)
    {
        this.zoneName = zoneName;
    }

    /**
     * Returns the zoneCountryName.
     * 
     * @return java.lang.String
     */
    public String getZoneCountryName()
    {
        return zoneCountryName;
    }

    /**
     * Sets the zoneCountryName.
     * 
     * @param zoneCountryName
     *            The zoneCountryName to set
     */
    public void setZoneCountryName(String zoneCountryName)
    {
        this.zoneCountryName = zoneCountryName;
    }

    /**
     * Same field as getZoneId; the AdminObjectIf accessors are an alias for the zone id.
     */
    public int getId()
    {
        return zoneId;
    }

    public void setId(int id)
    {
        this.zoneId = id;
    }

    public String getCustom1()
    {
        return custom1;
    }

    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    public String getCustom2()
    {
        return custom2;
    }

    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    public String getCustom3()
    {
        return custom3;
    }

    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

	/**
	 * Reflects the record's invisible column after loading; the setter changes only this object.
	 */
	public boolean isZoneInvisible() {
		return zoneInvisible;
	}

	public void setZoneInvisible(boolean zoneInvisible) {
		this.zoneInvisible = zoneInvisible;
	}

	public String getZoneSearch() {
		return zoneSearch;
	}

	public void setZoneSearch(String zoneSearch) {
		this.zoneSearch = zoneSearch;
	}

	public String getZoneCountryCatKey() {
		return zoneCountryCatKey;
	}

	public void setZoneCountryCatKey(String zoneCountryCatKey) {
		this.zoneCountryCatKey = zoneCountryCatKey;
	}

    
}
