/*
 * Holds one tag group, built empty or from a database row, with tags and category ids attached
 * later through setters. The record constructor walks the criteria's select columns in order and
 * copies each known column's value from the row at the same position into a field. toString prints
 * every field plus the nested tags and the category ids, while toStringBrief prints only id,
 * language, name and description.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseTagGroupPeer;
import com.konakart.om.BaseTagGroupToTagPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * Tag group info
 * 
 */
public class AdminTagGroup implements AdminObjectIf
{

    private int id;

    private String name;

    private String description;

    private int languageId;

    private int facetNumber;
    
    /**
     * Null until setTags is called; toString prints "null" in that case rather than an empty
     * count.
     */
    private AdminTag[] tags;

    /**
     * Category ids, null until setCategories is called; printed by toString but not by
     * toStringBrief.
     */
    private int[] categories;
    
    /**
     * 
     */
    public AdminTagGroup()
    {
        super();
        // A new group starts with id -1, whereas the record constructor leaves id at 0 when no id
        // column is selected.
        id = -1;
        
        // The default value
        facetNumber = 0;
    }

    /**
     * @param r
     *            a Record object that contains all of the information about a tag group
     * @param criteria
     *            the criteria object used in the SQL select
     * @throws DataSetException
     */
    public AdminTagGroup(Record r, KKCriteria criteria) throws DataSetException
    {
        KKRecord rec = new KKRecord(r);
        UniqueColumnList columnList = criteria.getSelectColumns();

        // Record values are 1-based, so the counter is raised before each read: the first select
        // column (i = 0) reads position 1, the third reads position 3.
        int colIndex = 0;
        for (int i = 0; i < columnList.size(); i++)
        {
            colIndex++;
            // Columns are matched by SQL expression. A column matching none of the branches is
            // skipped, but it still moves the position counter, so later columns stay aligned with
            // the row.
            String column_name = columnList.get(i).getSqlExpression();

            if (column_name.equals(BaseTagGroupPeer.TAG_GROUP_ID.getSqlExpression()))
            {
                id = rec.getValue(colIndex).asInt();
            } else if (column_name.equals(BaseTagGroupToTagPeer.TAG_GROUP_ID.getSqlExpression()))
            {
                id = rec.getValue(colIndex).asInt();
            } else if (column_name.equals(BaseTagGroupPeer.NAME.getSqlExpression()))
            {
                name = rec.getValue(colIndex).asString();
            } else if (column_name.equals(BaseTagGroupPeer.LANGUAGE_ID.getSqlExpression()))
            {
                languageId = rec.getValue(colIndex).asInt();
            } else if (column_name.equals(BaseTagGroupPeer.DESCRIPTION.getSqlExpression()))
            {
                description = rec.getValue(colIndex).asString();
            } else if (column_name.equals(BaseTagGroupPeer.FACET_NUMBER.getSqlExpression()))
            {
                // Fields whose columns are not selected keep Java defaults: 0 for id, languageId
                // and facetNumber, and null for name and description.
                facetNumber = rec.getValue(colIndex).asInt();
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
        s.append("Tag Group:\n");
        s.append("id          = ").append(getId()).append("\n");
        s.append("language    = ").append(getLanguageId()).append("\n");
        s.append("name        = ").append(getName()).append("\n");
        s.append("description = ").append(getDescription()).append("\n");
        
        if (getTags() != null)
        {
            s.append("tags        = (" + getTags().length + ")").append("\n");
            for (int i = 0; i < getTags().length; i++)
            {
                // Each tag prints its full multi-line form, so the group output nests the tag
                // blocks.
                s.append(getTags()[i].toString());
            }
        } else
        {
            s.append("tags        = null\n");
        }
        
        if (getCategories() != null)
        {
            s.append("categories  = (" + getCategories().length + ")").append("\n");
            for (int i = 0; i < getCategories().length; i++)
            {
                // Category ids are written on one line separated by spaces, with a trailing space
                // and no closing newline, so this block ends the output.
                s.append(getCategories()[i] + " ");
            }
        } else
        {
            s.append("categories  = null\n");
        }
        
        return s.toString();
    }

    /**
     * @return Brief String print of the object
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();

        s.append("Tag Group: ");
        s.append(getId()).append(" ");
        s.append(getLanguageId()).append(" ");
        s.append(getName()).append(" - ");
        // facetNumber and the attached arrays are left out of the brief form.
        s.append(getDescription());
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
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the tags
     */
    public AdminTag[] getTags()
    {
        return tags;
    }

    /**
     * @param tags the tags to set
     */
    public void setTags(AdminTag[] tags)
    {
        this.tags = tags;
    }

    public int[] getCategories()
    {
        return categories;
    }

    public void setCategories(int[] categories)
    {
        this.categories = categories;
    }

    /**
     * @return the facetNumber
     */
    public int getFacetNumber()
    {
        return facetNumber;
    }

    /**
     * @param facetNumber the facetNumber to set
     */
    public void setFacetNumber(int facetNumber)
    {
        this.facetNumber = facetNumber;
    }

}
