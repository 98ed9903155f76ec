package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseApiCallPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * An API call that a role may be allowed to make, beside the panels of AdminPanel.
 */
public class AdminApiCall
{
    /**
     * Stays 0 when the id column is not among the selected columns, as name and description stay
     * null.
     */
    private int id;
    private String name;
    private String description;

    /**
     * An API call to insert
     */
    public AdminApiCall()
    {
    }

    /**
     * Builds the object from a query row. Fields whose column is not selected keep their
     * defaults.
     * 
     * @param rec
     *            the row
     * @param c
     *            the criteria that selected it, in column order
     * @throws DataSetException
     */
    public AdminApiCall(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Values are read from rec by position only, so this list must be in the same order as the
        // columns of rec.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            // Every selected column moves i on, even one that no branch below matches, so later
            // columns keep their own record positions. With no selected columns the loop does
            // nothing and all fields keep their defaults.
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseApiCallPeer.API_CALL_ID.getSqlExpression()))
            {
                id = krec.getValue(i).asInt();
            } else if (col.equals(BaseApiCallPeer.NAME.getSqlExpression()))
            {
                name = krec.getValue(i).asString();
            } else if (col.equals(BaseApiCallPeer.DESCRIPTION.getSqlExpression()))
            {
                description = krec.getValue(i).asString();
            }
        }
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
}
