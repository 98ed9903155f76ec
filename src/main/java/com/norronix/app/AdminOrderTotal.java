package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseOrdersTotalPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;

import org.apache.torque.util.UniqueColumnList;

/**
 * One line of an order's totals, such as the sub-total, shipping or the total (class ot_total).
 */
public class AdminOrderTotal
{
    /**
     * text and value are separate fields; this class never derives one from the other, so setting
     * value leaves text as it was.
     */
    private String title;
    private String text;
    /**
     * value stays null when the VALUE column is not selected, while sortOrder falls back to 0.
     */
    private BigDecimal value;
    /**
     * The CLASS column is held in className, since a Java field cannot be named class.
     */
    private String className;
    private int sortOrder;
    private String custom1;
    private String custom2;
    private String custom3;

    /**
     * Constructor
     */
    public AdminOrderTotal()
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
    public AdminOrderTotal(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Each value is matched by the SQL expression of its selected column, so the criteria may
        // list these columns in any order or omit some. Unmatched columns are skipped but still
        // advance i.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            // For example, with TITLE, VALUE and SORT_ORDER selected in that order, positions 1, 2
            // and 3 fill title, value and sortOrder.
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseOrdersTotalPeer.TITLE.getSqlExpression()))
            {
                title = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersTotalPeer.TEXT.getSqlExpression()))
            {
                text = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersTotalPeer.VALUE.getSqlExpression()))
            {
                value = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseOrdersTotalPeer.CLASS.getSqlExpression()))
            {
                className = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersTotalPeer.SORT_ORDER.getSqlExpression()))
            {
                sortOrder = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersTotalPeer.CUSTOM1.getSqlExpression()))
            {
                // The three custom strings are copied exactly as read, and no format is imposed on
                // them.
                custom1 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersTotalPeer.CUSTOM2.getSqlExpression()))
            {
                custom2 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersTotalPeer.CUSTOM3.getSqlExpression()))
            {
                custom3 = krec.getValue(i).asString();
            }
        }
    }

    /**
     * @return Returns the title.
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @return Returns the text.
     */
    public String getText()
    {
        return text;
    }

    /**
     * @return Returns the value.
     */
    public BigDecimal getValue()
    {
        return value;
    }

    /**
     * @return Returns the className.
     */
    public String getClassName()
    {
        return className;
    }

    /**
     * @return Returns the sortOrder.
     */
    public int getSortOrder()
    {
        return sortOrder;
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
     * @param title
     *            The title to set.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @param text
     *            The text to set.
     */
    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * @param value
     *            The value to set.
     */
    public void setValue(BigDecimal value)
    {
        this.value = value;
    }

    /**
     * @param className
     *            The className to set.
     */
    public void setClassName(String className)
    {
        this.className = className;
    }

    /**
     * @param sortOrder
     *            The sortOrder to set.
     */
    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }
}
