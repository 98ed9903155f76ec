package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseCategoryToTagGroupPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * Link between one category and one tag group. id always follows categoryId when the category is
 * set through its setter.
 */
public class AdminCategoryToTagGroup implements AdminObjectIf
{
    /**
     * The id, which is set to the category id whenever the category id is set
     */
    private int id;

    /**
     * The tag group id
     */
    private int tagGroupId;

    /**
     * The category id
     */
    private int categoryId;

    /**
     * Default constructor
     */
    public AdminCategoryToTagGroup()
    {
    }

    /**
     * Constructs an object from a result record returned from a database query
     * 
     * @param rec
     *            a record returned from a database query
     * @param crit
     *            the criteria used to execute the query
     * @throws DataSetException
     */
    public AdminCategoryToTagGroup(Record rec, KKCriteria crit) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Use select columns
        UniqueColumnList selectColumns = crit.getSelectColumns();
        int i = 0;
        while (i < selectColumns.size())
        {
            Column column = selectColumns.get(i++);
            String columnName = column.getColumnName();

            if (columnName.equals(BaseCategoryToTagGroupPeer.CATEGORIES_ID.getColumnName()))
            {
                // Goes through setCategoryId, so id is filled in as well.
                this.setCategoryId(krec.getValue(i).asInt());
            } else if (columnName.equals(BaseCategoryToTagGroupPeer.TAG_GROUP_ID.getColumnName()))
            {
                this.setTagGroupId(krec.getValue(i).asInt());
            }
        }
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Category Id: ").append(this.getCategoryId());
        sb.append(" Tag Group Id: ").append(this.getTagGroupId());
        return sb.toString();
    }

    /**
     * Same output as toString.
     */
    public String toStringBrief()
    {
        return toString();
    }

    public int getId()
    {
        return id;
    }

    /**
     * Setting id alone does not change categoryId, and a later setCategoryId overwrites it.
     */
    public void setId(int id)
    {
        this.id = id;
    }

    public int getTagGroupId()
    {
        return tagGroupId;
    }

    public void setTagGroupId(int tagGroupId)
    {
        this.tagGroupId = tagGroupId;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    public void setCategoryId(int categoryId)
    {
        // id is updated first, so both fields always hold the same value after this call.
        this.setId(categoryId);
        this.categoryId = categoryId;
    }
}
