package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseRolePeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * A role built from a row described by BaseRolePeer columns: id, name, description, super-user
 * flag, five custom strings and two dates. The record constructor never fills panels or apiCalls,
 * so they are set separately.
 */
public class AdminRole implements AdminObjectIf
{

    /**
     * Filled from ROLE_ID when the role is built from a record.
     */
    private int id;

    private String name;

    private String description;

    private boolean superUser;

    private String custom1;

    private String custom2;

    private String custom3;

    private String custom4;

    private String custom5;

    private Date dateAdded;

    private Date lastModified;

    private AdminPanel[] panels;

    private AdminApiCall[] apiCalls;

    /**
     * Constructor
     */
    public AdminRole()
    {
    }

    /**
     * @param record
     * @param selectCriteria
     * @throws DataSetException
     */
    public AdminRole(Record record, KKCriteria selectCriteria)
            throws DataSetException
    {
        // The deprecation warning being suppressed comes from the KKRecord wrapping on this line.
        @SuppressWarnings("deprecation")
        KKRecord krecord = new KKRecord(record);
        // Columns are matched by name, not by position, so the criteria may select any subset of
        // role columns in any order. Fields whose columns are not selected keep their Java
        // defaults of 0, false or null.
        UniqueColumnList ucl = selectCriteria.getSelectColumns();
        // Record values are 1-based, so after the increment i is the column's value index
        for (int i = 0; i < ucl.size();)
        {
            // The increment must stay before the getValue calls below. With selected columns
            // [NAME, ROLE_ID], NAME is list index 0 and record value 1, and ROLE_ID is list index
            // 1 and value 2.
            String colName = ucl.get(i++).getColumnName();
            // A selected column that matches none of these names is skipped without error.
            if (colName.equals(BaseRolePeer.DATE_ADDED.getColumnName()))
            {
                this.dateAdded = krecord.getValue(i).asDate();
            } else if (colName.equals(BaseRolePeer.DESCRIPTION.getColumnName()))
            {
                this.description = krecord.getValue(i).asString();
            } else if (colName.equals(BaseRolePeer.CUSTOM1.getColumnName()))
            {
                this.custom1 = krecord.getValue(i).asString();
            } else if (colName.equals(BaseRolePeer.CUSTOM2.getColumnName()))
            {
                this.custom2 = krecord.getValue(i).asString();
            } else if (colName.equals(BaseRolePeer.CUSTOM3.getColumnName()))
            {
                this.custom3 = krecord.getValue(i).asString();
            } else if (colName.equals(BaseRolePeer.CUSTOM4.getColumnName()))
            {
                this.custom4 = krecord.getValue(i).asString();
            } else if (colName.equals(BaseRolePeer.CUSTOM5.getColumnName()))
            {
                this.custom5 = krecord.getValue(i).asString();
            } else if (colName.equals(BaseRolePeer.LAST_MODIFIED.getColumnName()))
            {
                this.lastModified = krecord.getValue(i).asDate();
            } else if (colName.equals(BaseRolePeer.NAME.getColumnName()))
            {
                this.name = krecord.getValue(i).asString();
            } else if (colName.equals(BaseRolePeer.ROLE_ID.getColumnName()))
            {
                this.id = krecord.getValue(i).asInt();
            } else if (colName.equals(BaseRolePeer.SUPER_USER.getColumnName()))
            {
                // Only a stored 1 means super user; 0 and every other value give false.
                this.superUser = (krecord.getValue(i).asInt() == 1) ? true : false;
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
        StringBuffer sb = new StringBuffer();
        sb.append("Role:\n");
        sb.append("id = ").append(getId()).append("\n");
        sb.append("name = ").append(getName()).append("\n");
        sb.append("description = ").append(getDescription()).append("\n");
        sb.append("superUser? = ").append(isSuperUser()).append("\n");
        sb.append("custom1 = ").append(getCustom1()).append("\n");
        sb.append("custom2 = ").append(getCustom2()).append("\n");
        sb.append("custom3 = ").append(getCustom3()).append("\n");
        sb.append("custom4 = ").append(getCustom4()).append("\n");
        sb.append("custom5 = ").append(getCustom5()).append("\n");
        // Both dates print through Date.toString, not as milliseconds.
        sb.append("dateAdded = ").append(getDateAdded()).append("\n");
        sb.append("lastModified = ").append(getLastModified()).append("\n");
        // Panels and API calls are appended through their own toString with no separator, and only
        // when the arrays are non-null.
        if (panels != null)
        {
            for (int i = 0; i < panels.length; i++)
            {
                sb.append(panels[i].toString());
            }
        }
        if (apiCalls != null)
        {
            for (int i = 0; i < apiCalls.length; i++)
            {
                sb.append(apiCalls[i].toString());
            }
        }

        return sb.toString();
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
     * @return Returns the panels.
     */
    public AdminPanel[] getPanels()
    {
        return panels;
    }

    /**
     * @param panels
     *            The panels to set.
     */
    public void setPanels(AdminPanel[] panels)
    {
        // The array is stored by reference. It stays null until set here, because the record
        // constructor never assigns it.
        this.panels = panels;
    }

    /**
     * @return Returns the apiCalls.
     */
    public AdminApiCall[] getApiCalls()
    {
        return apiCalls;
    }

    /**
     * @param apiCalls
     *            The apiCalls to set.
     */
    public void setApiCalls(AdminApiCall[] apiCalls)
    {
        this.apiCalls = apiCalls;
    }

    /**
     * @return Returns the superUser.
     */
    public boolean isSuperUser()
    {
        return superUser;
    }

    /**
     * @param superUser
     *            The superUser to set.
     */
    public void setSuperUser(boolean superUser)
    {
        this.superUser = superUser;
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

    /**
     * @return Returns the custom4.
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @param custom4
     *            The custom4 to set.
     */
    public void setCustom4(String custom4)
    {
        this.custom4 = custom4;
    }

    /**
     * @return Returns the custom5.
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @param custom5
     *            The custom5 to set.
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

}
