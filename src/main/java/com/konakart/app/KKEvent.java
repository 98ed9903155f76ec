package com.konakart.app;

import java.util.Date;

/**
 * An event of the engine: a code, a subcode and a value, such as (3, 7) and a promotion id.
 */
public class KKEvent
{
    /**
     * Zero until set; insertKKEvent returns the new id rather than setting it on the event.
     */
    private int id;

    private int code;

    /**
     * Qualifies the code, as in the pair (3, 7) of the class comment.
     */
    private int subcode;

    private String value;

    /**
     * Filled only when events are read back; insertKKEvent dates the row itself and never reads
     * this field.
     */
    private Date dateAdded;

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
     * @return Returns the code.
     */
    public int getCode()
    {
        return code;
    }

    /**
     * @param code
     *            The code to set.
     */
    public void setCode(int code)
    {
        this.code = code;
    }

    /**
     * @return Returns the subcode.
     */
    public int getSubcode()
    {
        return subcode;
    }

    /**
     * @param subcode
     *            The subcode to set.
     */
    public void setSubcode(int subcode)
    {
        this.subcode = subcode;
    }

    /**
     * @return Returns the value.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * @param value
     *            The value to set.
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * @return Returns the date the event was added.
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            The date the event was added.
     */
    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }
}
