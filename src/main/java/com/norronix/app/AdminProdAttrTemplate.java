/*
 * Holds one product attribute template: an id, name, description, three custom strings, the date
 * added and an array of attribute descriptions. It is filled either through setters after the
 * default constructor or from a database row. For a row, the constructor walks the query's
 * selected columns in order and copies each one it recognises into its field. The attribute
 * description array is never read from the row; it is only reached through its own setter and
 * getter.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkCustAttrTmplPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * An object that describes a product attribute template
 */
public class AdminProdAttrTemplate implements AdminObjectIf
{

    
    /**
     * Key of the template; -1 after the default constructor, but 0 after the row constructor when
     * the id column is not among the selected columns.
     */
    private int id;
    private String name;
    private String description;
    /**
     * Attribute descriptions of the template, null until the setter is called.
     */
    private AdminProdAttrDesc[] prodAttrDescriptions;
    private Date dateAdded;
    private String custom1;
    private String custom2;
    private String custom3;
    /**
     * Default constructor
     */
    public AdminProdAttrTemplate()
    {
        // Only this constructor sets -1; every other field keeps its Java default of null.
        id = -1;
    }
    
    /**
     * @param record
     * @param criteria
     * @throws DataSetException
     */
    public AdminProdAttrTemplate(Record record, KKCriteria criteria) throws DataSetException
    {
        // Wraps the Village record so each value can be read by position with typed accessors such
        // as asInt and asString.
        KKRecord kkRecord = new KKRecord(record);

        UniqueColumnList colList = criteria.getSelectColumns();
        // The index is bumped while the column name is read, so record values are read 1-based:
        // the first selected column (list index 0) comes from getValue(1), the third from
        // getValue(3).
        for (int i = 0; i < colList.size();)
        {
            String colname = colList.get(i++).getSqlExpression();

            // Columns are matched by their full SQL expression. A selected column that matches no
            // branch is skipped, and fields whose columns were not selected keep their defaults:
            // null, or 0 for id.
            if (colname.equals(BaseKkCustAttrTmplPeer.DATE_ADDED
                    .getSqlExpression()))
            {
                dateAdded = kkRecord.getValue(i).asUtilDate();
            } else if (colname.equals(BaseKkCustAttrTmplPeer.KK_CUST_ATTR_TMPL_ID
                    .getSqlExpression()))
            {
                id = kkRecord.getValue(i).asInt();
            } else if (colname.equals(BaseKkCustAttrTmplPeer.NAME
                    .getSqlExpression()))
            {
                name = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrTmplPeer.DESCRIPTION
                    .getSqlExpression()))
            {
                description = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrTmplPeer.CUSTOM1
                    .getSqlExpression()))
            {
                custom1 = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrTmplPeer.CUSTOM2
                    .getSqlExpression()))
            {
                custom2 = kkRecord.getValue(i).asString();
            } else if (colname.equals(BaseKkCustAttrTmplPeer.CUSTOM3
                    .getSqlExpression()))
            {
                custom3 = kkRecord.getValue(i).asString();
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
        // Each value is appended through its getter, so a field that was never set prints as the
        // text null.
        StringBuffer buf = new StringBuffer();

        buf.append("Prod Attr Desc:\n");
        buf.append("id = ").append(getId()).append("\n");
        buf.append("name = ").append(getName()).append("\n");
        buf.append("description = ").append(getDescription()).append("\n");
        buf.append("custom1 = ").append(getCustom1()).append("\n");
        buf.append("custom2 = ").append(getCustom2()).append("\n");
        buf.append("custom3 = ").append(getCustom3()).append("\n");
        buf.append("dateAdded = ").append(getDateAdded()).append("\n");

        return buf.toString();
    }

    /**
     * @return the id
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the custom1
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1 the custom1 to set
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return the custom2
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2 the custom2 to set
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return the custom3
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3 the custom3 to set
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return the dateAdded
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded the dateAdded to set
     */
    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the prodAttrDescriptions
     */
    public AdminProdAttrDesc[] getProdAttrDescriptions()
    {
        // Returns the stored array itself, or null if it was never set.
        return prodAttrDescriptions;
    }

    /**
     * @param prodAttrDescriptions the prodAttrDescriptions to set
     */
    public void setProdAttrDescriptions(AdminProdAttrDesc[] prodAttrDescriptions)
    {
        // Keeps the caller's array itself rather than a copy, so later changes the caller makes to
        // its elements show through this template.
        this.prodAttrDescriptions = prodAttrDescriptions;
    }
}
