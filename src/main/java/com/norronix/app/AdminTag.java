package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseTagPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * Tag info
 * 
 */
public class AdminTag implements AdminObjectIf
{

    /**
     * Fields keep Java defaults (0 or null) until set. The record constructor also leaves any
     * column that was not selected at those defaults.
     */
    private int id;

    private String name;

    private int languageId;

    private int sortOrder;

    private AdminTagGroup[] tagGroups;

    /**
     * 
     */
    public AdminTag()
    {
        super();
    }

    /**
     * @param r
     *            a Record object that contains all of the information about a tag
     * @param criteria
     *            the criteria object used in the SQL select
     * @throws DataSetException
     */
    public AdminTag(Record r, KKCriteria criteria) throws DataSetException
    {
        // Reads only the columns the criteria selected. Positions in the record follow the order
        // of the select columns.
        KKRecord rec = new KKRecord(r);
        UniqueColumnList columnList = criteria.getSelectColumns();

        // Record values are 1-based, so the counter is raised before each read. Select column i is
        // read from position i + 1, so the third selected column comes from position 3.
        int colIndex = 0;
        for (int i = 0; i < columnList.size(); i++)
        {
            colIndex++;
            // Matching is on the bare column name, without the table. Any selected column other
            // than these four is skipped without error.
            String column_name = columnList.get(i).getColumnName();

            if (column_name.equals(BaseTagPeer.TAG_ID.getColumnName()))
            {
                id = rec.getValue(colIndex).asInt();
            } else if (column_name.equals(BaseTagPeer.NAME.getColumnName()))
            {
                name = rec.getValue(colIndex).asString();
            } else if (column_name.equals(BaseTagPeer.LANGUAGE_ID.getColumnName()))
            {
                languageId = rec.getValue(colIndex).asInt();
            } else if (column_name.equals(BaseTagPeer.SORT_ORDER.getColumnName()))
            {
                sortOrder = rec.getValue(colIndex).asInt();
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
        StringBuffer s = new StringBuffer();
        s.append("Tag:\n");
        s.append("id         = ").append(getId()).append("\n");
        s.append("language   = ").append(getLanguageId()).append("\n");
        s.append("name       = ").append(getName()).append("\n");
        s.append("sort order = ").append(getSortOrder()).append("\n");
        
        // A null array prints as "null", while an empty array prints a count of 0. Each group is
        // printed in full, not in brief.
        if (getTagGroups() != null)
        {
            s.append("tag groups  = (" + getTagGroups().length + ")").append("\n");
            for (int i = 0; i < getTagGroups().length; i++)
            {
                s.append(getTagGroups()[i].toString());
            }
        } else
        {
            s.append("tag groups  = null\n");
        }
        return s.toString();
    }

    /**
     * @return Brief String print of the object
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();

        s.append("Tag: ");
        // The brief form leaves out the sort order and the tag groups.
        s.append(getId()).append(" ");
        s.append(getLanguageId()).append(" ");
        s.append(getName());
        return s.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.app.AdminObjectIf#getId()
     */
    public int getId()
    {
        return id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.app.AdminObjectIf#setId(int)
     */
    public void setId(int i)
    {
        id = i;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the languageId
     */
    public int getLanguageId()
    {
        return languageId;
    }

    /**
     * @param languageId
     *            the languageId to set
     */
    public void setLanguageId(int languageId)
    {
        this.languageId = languageId;
    }

    /**
     * @return the sortOrder
     */
    public int getSortOrder()
    {
        return sortOrder;
    }

    /**
     * @param sortOrder the sortOrder to set
     */
    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    /**
     * @return the tagGroups
     */
    public AdminTagGroup[] getTagGroups()
    {
        return tagGroups;
    }

    /**
     * @param tagGroups the tagGroups to set
     */
    public void setTagGroups(AdminTagGroup[] tagGroups)
    {
        this.tagGroups = tagGroups;
    }

}
