package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseConfigurationGroupPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * A configuration group built from a query row. Title and description default to empty strings,
 * sortOrder to 0 and visisble to true when not read from a row.
 */
public class AdminConfigurationGroup implements AdminObjectIf
{

    private int id = 0;
    private String title = "";
    private String description = "";
    private int sortOrder = 0;
    private boolean visisble = true;

    /**
     * Empty constructor
     */
    public AdminConfigurationGroup()
    {
    }

    /**
     * Instantiates a new AdminConfigurationGroup
     * 
     * @param row
     * @param table
     * @throws DataSetException
     */
    public AdminConfigurationGroup(Record row, KKCriteria table) throws DataSetException
    {
        KKRecord rec = new KKRecord(row);
        UniqueColumnList ucl = table.getSelectColumns();
        int index = 0;

        // The index is incremented before rec.getValue is called, so the n-th selected column is
        // read from record position n+1.
        while (index < ucl.size())
        {
            String name = ucl.get(index++).getColumnName();

            if (name.equals(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_DESC.getColumnName()))
                description = rec.getValue(index).asString();

            else if (name.equals(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_ID.getColumnName()))
                id = rec.getValue(index).asInt();

            else if (name.equals(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_TITLE.getColumnName()))
                title = rec.getValue(index).asString();

            else if (name.equals(BaseConfigurationGroupPeer.SORT_ORDER.getColumnName()))
                sortOrder = rec.getValue(index).asInt();

            else if (name.equals(BaseConfigurationGroupPeer.VISIBLE.getColumnName()))
            {
                // Only 0 hides the group; any other value, such as 1, 2 or -1, reads as visible.
                if (rec.getValue(index).asInt() == 0)
                    visisble = false;
                else
                    visisble = true;
            }
            else
            {
                // Unlike AdminConfigData and AdminCountry, a selected column not matched above
                // aborts construction, so the criteria may select only these five columns.
                throw new DataSetException("Unknown column: " + name);
            }
        }
    }

    /**
     * Dump a description of the ConfigurationGroup
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("Configuration Group:\n");

        buf.append("id           = ").append(getId()).append("\n");
        buf.append("title         = ").append(getTitle()).append("\n");
        buf.append("description         = ").append(getDescription()).append("\n");
        buf.append("sortOrder    = ").append(getSortOrder()).append("\n");
        buf.append("visisble = ").append(isVisisble()).append("\n");

        return buf.toString();
    }

    /**
     * Dumps brief details of the object
     * 
     * @return Returns a string containing brief information about the object
     */
    public String toStringBrief()
    {
        // The brief form keeps only id and title but is still multi-line.
        StringBuffer buf = new StringBuffer();

        buf.append("Configuration Group:\n");
        buf.append("id           = ").append(getId()).append("\n");
        buf.append("title         = ").append(getTitle()).append("\n");

        return buf.toString();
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
     * @return Returns the title.
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param title
     *            The title to set.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description
     *            The description to set.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return Returns the sortOrder.
     */
    public int getSortOrder()
    {
        return sortOrder;
    }

    /**
     * @param sortOrder
     *            The sortOrder to set.
     */
    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    /**
     * @return Returns the visisble.
     */
    public boolean isVisisble()
    {
        return visisble;
    }

    /**
     * @param visisble
     *            The visisble to set.
     */
    public void setVisisble(boolean visisble)
    {
        this.visisble = visisble;
    }
}
