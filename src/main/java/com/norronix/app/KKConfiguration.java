package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseConfigurationPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * Class representing a configuration object.
 */
public class KKConfiguration implements AdminObjectIf
{
    /**
     * The status id is never read from a record or set by any constructor. It only changes through
     * setStatusId and otherwise stays 0.
     */
    private int statusId = 0;

    /**
     * Zero until set from a record or through setConfigurationId / setId.
     */
    private int configurationId = 0;

    private String configurationTitle = "";

    private String configurationKey = "";

    private String configurationValue = "";

    private String configurationDescription = "";

    private int configurationGroupId = 0;

    private int sortOrder = 0;

    /**
     * Defaults to the construction time. It is replaced only when a record supplies LAST_MODIFIED
     * or setLastModified is called.
     */
    private Date lastModified = new Date();

    /**
     * Defaults to the construction time. The value constructors overwrite it with their dateAdded
     * argument, so passing null there leaves it null.
     */
    private Date dateAdded = new Date();

    private String useFunction = "";

    private String setFunction = "";

    /**
     * Indicates whether the configuration variable should be returned by the API
     */
    private boolean returnByApi = false;

    /**
     * Default Constructor
     */
    public KKConfiguration()
    {
        super();
    }

    /**
     * Constructor that accepts values to populate the class
     * 
     * @param configurationTitle
     * @param configurationKey
     * @param configurationValue
     * @param configurationDescription
     * @param configurationGroupId
     * @param sortOrder
     * @param useFunction
     * @param setFunction
     * @param dateAdded
     */
    public KKConfiguration(String configurationTitle, String configurationKey,
            String configurationValue, String configurationDescription,
            int configurationGroupId, int sortOrder, String useFunction,
            String setFunction, Date dateAdded)
    {
        super();

        // The setters are stored as given, with no null check. A null argument replaces the
        // empty-string default, and toString will then print "null" for that field.
        setConfigurationTitle(configurationTitle);
        setConfigurationKey(configurationKey);
        setConfigurationValue(configurationValue);
        setConfigurationDescription(configurationDescription);
        setConfigurationGroupId(configurationGroupId);
        setSortOrder(sortOrder);
        setDateAdded(dateAdded);
        setUseFunction(useFunction);
        setSetFunction(setFunction);
    }

    /**
     * Constructor that accepts values to populate the class
     * 
     * @param configurationTitle
     * @param configurationKey
     * @param configurationValue
     * @param configurationDescription
     * @param configurationGroupId
     * @param sortOrder
     * @param useFunction
     * @param setFunction
     * @param dateAdded
     * @param returnByApi
     */
    public KKConfiguration(String configurationTitle, String configurationKey,
            String configurationValue, String configurationDescription,
            int configurationGroupId, int sortOrder, String useFunction,
            String setFunction, Date dateAdded, boolean returnByApi)
    {
        // Same as the nine-argument constructor, plus the API return flag. The shorter constructor
        // leaves that flag false.
        super();

        setConfigurationTitle(configurationTitle);
        setConfigurationKey(configurationKey);
        setConfigurationValue(configurationValue);
        setConfigurationDescription(configurationDescription);
        setConfigurationGroupId(configurationGroupId);
        setSortOrder(sortOrder);
        setDateAdded(dateAdded);
        setUseFunction(useFunction);
        setSetFunction(setFunction);
        setReturnByApi(returnByApi);
    }

    /**
     * Constructor that accepts a Village Record and a KonaKart Criteria object. By using the column
     * names passed back via the criteria select clause, we build up the object.
     * 
     * @param rec
     *            Village record
     * @param criteria
     *            A KonaKart Criteria object
     * @throws DataSetException
     */
    public KKConfiguration(Record rec, KKCriteria criteria) throws DataSetException
    {
        // Each record value is read through the KKRecord wrapper, never straight from the Village
        // record.
        KKRecord kkRec = new KKRecord(rec);

        // The select columns drive the mapping, so the order of columns in the criteria must match
        // the order of values in the record. A field whose column was not selected keeps its
        // default: zero, an empty string, or the construction time for the two dates.
        UniqueColumnList c = criteria.getSelectColumns();

        // Record values are 1-based, so the index is incremented before reading
        for (int i = 0; i < c.size();)
        {
            // The post-increment gives a 1-based record index for a 0-based list. The first select
            // column (list index 0) is therefore read as record value 1.
            String name = c.get(i++).getColumnName();

            // Columns are matched by bare column name. A selected column that matches none of
            // these names is skipped without error, and a name selected twice means the later
            // value wins.
            if (name.equals(BaseConfigurationPeer.CONFIGURATION_ID.getColumnName()))
            {
                configurationId = kkRec.getValue(i).asInt();
            } else if (name.equals(BaseConfigurationPeer.CONFIGURATION_GROUP_ID.getColumnName()))
            {
                configurationGroupId = kkRec.getValue(i).asInt();
            } else if (name.equals(BaseConfigurationPeer.CONFIGURATION_DESCRIPTION.getColumnName()))
            {
                configurationDescription = kkRec.getValue(i).asString();
            } else if (name.equals(BaseConfigurationPeer.CONFIGURATION_KEY.getColumnName()))
            {
                configurationKey = kkRec.getValue(i).asString();
            } else if (name.equals(BaseConfigurationPeer.CONFIGURATION_TITLE.getColumnName()))
            {
                configurationTitle = kkRec.getValue(i).asString();
            } else if (name.equals(BaseConfigurationPeer.CONFIGURATION_VALUE.getColumnName()))
            {
                configurationValue = kkRec.getValue(i).asString();
            } else if (name.equals(BaseConfigurationPeer.DATE_ADDED.getColumnName()))
            {
                dateAdded = kkRec.getValue(i).asUtilDate();
            } else if (name.equals(BaseConfigurationPeer.LAST_MODIFIED.getColumnName()))
            {
                lastModified = kkRec.getValue(i).asUtilDate();
            } else if (name.equals(BaseConfigurationPeer.USE_FUNCTION.getColumnName()))
            {
                useFunction = kkRec.getValue(i).asString();
            } else if (name.equals(BaseConfigurationPeer.SET_FUNCTION.getColumnName()))
            {
                setFunction = kkRec.getValue(i).asString();
            } else if (name.equals(BaseConfigurationPeer.SORT_ORDER.getColumnName()))
            {
                sortOrder = kkRec.getValue(i).asInt();
            } else if (name.equals(BaseConfigurationPeer.RETURN_BY_API.getColumnName()))
            {
                // The flag is stored as an integer column. Any non-zero value, including negatives
                // such as -1, is treated as true; only 0 is false.
                int retByApi = kkRec.getValue(i).asInt();
                if (retByApi == 0)
                {
                    returnByApi = false;
                } else
                {
                    returnByApi = true;
                }
            }
        }
    }

    /**
     * Multi-line dump of every field except the status id. Each line ends with a newline except
     * the last.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("Configuration:").append("\n");

        buf.append("id               = ").append(getConfigurationId()).append("\n");
        buf.append("group Id         = ").append(getConfigurationGroupId()).append("\n");
        buf.append("sort order       = ").append(getSortOrder()).append("\n");
        buf.append("title            = ").append(getConfigurationTitle()).append("\n");
        buf.append("description      = ").append(getConfigurationDescription()).append("\n");
        buf.append("key              = ").append(getConfigurationKey()).append("\n");
        buf.append("value            = ").append(getConfigurationValue()).append("\n");
        buf.append("last modified    = ").append(getLastModified()).append("\n");
        buf.append("date added       = ").append(getDateAdded()).append("\n");
        buf.append("return by API    = ").append(isReturnByApi()).append("\n");
        buf.append("use function     = ").append(getUseFunction()).append("\n");
        buf.append("set function     = ").append(getSetFunction());

        return buf.toString();
    }

    /**
     * Single-line summary. It leaves out the sort order, description, dates, status id and API
     * flag.
     */
    public String toStringBrief()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("Configuration:");

        buf.append(" id = ").append(getConfigurationId());
        buf.append("  groupId = ").append(getConfigurationGroupId());
        buf.append("  title = ").append(getConfigurationTitle());
        buf.append("  key = ").append(getConfigurationKey());
        buf.append("  value = ").append(getConfigurationValue());
        buf.append("  use fun = ").append(getUseFunction());
        buf.append("  set fun = ").append(getSetFunction());

        return buf.toString();
    }

    /**
     * @return the configurationId
     */
    public int getConfigurationId()
    {
        return configurationId;
    }

    /**
     * @param configurationId
     *            the configurationId to set
     */
    public void setConfigurationId(int configurationId)
    {
        this.configurationId = configurationId;
    }

    /**
     * @return the configurationTitle
     */
    public String getConfigurationTitle()
    {
        return configurationTitle;
    }

    /**
     * @param configurationTitle
     *            the configurationTitle to set
     */
    public void setConfigurationTitle(String configurationTitle)
    {
        this.configurationTitle = configurationTitle;
    }

    /**
     * @return the configurationKey
     */
    public String getConfigurationKey()
    {
        return configurationKey;
    }

    /**
     * @param configurationKey
     *            the configurationKey to set
     */
    public void setConfigurationKey(String configurationKey)
    {
        this.configurationKey = configurationKey;
    }

    /**
     * @return the configurationValue
     */
    public String getConfigurationValue()
    {
        return configurationValue;
    }

    /**
     * @param configurationValue
     *            the configurationValue to set
     */
    public void setConfigurationValue(String configurationValue)
    {
        this.configurationValue = configurationValue;
    }

    /**
     * @return the configurationDescription
     */
    public String getConfigurationDescription()
    {
        return configurationDescription;
    }

    /**
     * @param configurationDescription
     *            the configurationDescription to set
     */
    public void setConfigurationDescription(String configurationDescription)
    {
        this.configurationDescription = configurationDescription;
    }

    /**
     * @return the configurationGroupId
     */
    public int getConfigurationGroupId()
    {
        return configurationGroupId;
    }

    /**
     * @param configurationGroupId
     *            the configurationGroupId to set
     */
    public void setConfigurationGroupId(int configurationGroupId)
    {
        this.configurationGroupId = configurationGroupId;
    }

    /**
     * @return the sortOrder
     */
    public int getSortOrder()
    {
        return sortOrder;
    }

    /**
     * @param sortOrder
     *            the sortOrder to set
     */
    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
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
     * @return the useFunction
     */
    public String getUseFunction()
    {
        return useFunction;
    }

    /**
     * @param useFunction
     *            the useFunction to set
     */
    public void setUseFunction(String useFunction)
    {
        this.useFunction = useFunction;
    }

    /**
     * @return the setFunction
     */
    public String getSetFunction()
    {
        return setFunction;
    }

    /**
     * @param setFunction
     *            the setFunction to set
     */
    public void setSetFunction(String setFunction)
    {
        this.setFunction = setFunction;
    }

    /**
     * @return the statusId
     */
    public int getStatusId()
    {
        return statusId;
    }

    /**
     * @param statusId
     *            the status Id to set
     */
    public void setStatusId(int statusId)
    {
        this.statusId = statusId;
    }

    /**
     * This is the same field as configurationId; getId and setId give the generic id access
     * through AdminObjectIf.
     */
    public int getId()
    {
        return configurationId;
    }

    /**
     * This overwrites configurationId, so setId and setConfigurationId are interchangeable.
     */
    public void setId(int id)
    {
        this.configurationId = id;
    }

    /**
     * @return the returnByApi
     */
    public boolean isReturnByApi()
    {
        return returnByApi;
    }

    /**
     * @param returnByApi
     *            the returnByApi to set
     */
    public void setReturnByApi(boolean returnByApi)
    {
        this.returnByApi = returnByApi;
    }
}
