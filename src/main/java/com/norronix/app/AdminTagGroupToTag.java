package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseTagGroupToTagPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * Tag to Tag Group info
 * 
 */
public class AdminTagGroupToTag implements AdminObjectIf
{
    /**
     * Both ids default to 0 until set or read from a record.
     */
    private int tagGroupId;

    private int tagId;
    
    
    /**
     * 
     */
    public AdminTagGroupToTag()
    {
        super();
    }

    /**
     * @param r
     *            a Record object that contains the link between a tag group and a tag
     * @param criteria
     *            the criteria object used in the SQL select
     * @throws DataSetException
     */
    public AdminTagGroupToTag(Record r, KKCriteria criteria) throws DataSetException
    {
        // Only the tag group id and tag id columns are read. Other selected columns are skipped.
        // Each value comes from its 1-based position, so select column i is read from i + 1.
        KKRecord rec = new KKRecord(r);
        UniqueColumnList columnList = criteria.getSelectColumns();

        int colIndex = 0;
        for (int i = 0; i < columnList.size(); i++)
        {
            colIndex++;
            String column_name = columnList.get(i).getColumnName();

            if (column_name.equals(BaseTagGroupToTagPeer.TAG_GROUP_ID.getColumnName()))
            {
                tagGroupId = rec.getValue(colIndex).asInt();
            } else if (column_name.equals(BaseTagGroupToTagPeer.TAG_ID.getColumnName()))
            {
                tagId = rec.getValue(colIndex).asInt();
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
        s.append("Tag Group To Tag:\n");
        s.append("Tag Group Id  = ").append(getTagGroupId()).append("\n");
        s.append("Tag Id        = ").append(getTagId()).append("\n");
        return s.toString();
    }
    
    /**
     * @return Brief String print of the object
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();

        s.append("Tag Group: ").append(getTagGroupId()).append(" ");
        s.append("Tag Id: ").append(getTagId());
        return s.toString();
    }

    /* (non-Javadoc)
     * @see com.norronix.app.AdminObjectIf#getId()
     */
    public int getId()
    {
        // The AdminObjectIf id is the tag id, not the tag group id, so generic code sees this link
        // keyed by its tag.
        return tagId;
    }

    /* (non-Javadoc)
     * @see com.norronix.app.AdminObjectIf#setId(int)
     */
    public void setId(int id)
    {
        // setId and setTagId write the same field.
        this.tagId = id;
    }

    /**
     * @return the tagGroupId
     */
    public int getTagGroupId()
    {
        return tagGroupId;
    }

    /**
     * @param tagGroupId the tagGroupId to set
     */
    public void setTagGroupId(int tagGroupId)
    {
        this.tagGroupId = tagGroupId;
    }

    /**
     * @param tagId the tagId to set
     */
    public void setTagId(int tagId)
    {
        this.tagId = tagId;
    }
    
    /**
     * @return the tagId
     */
    public int getTagId()
    {
        return tagId;
    }


}
