package com.konakart.app;

/**
 * Parameters used for a search of events. A code or subcode of -1 and a null value are not
 * searched on.
 */
public class KKEventSearch
{
    /**
     * -1 means any code, so a code of -1 itself cannot be searched for.
     */
    private int code = -1;

    /**
     * -1 means any subcode, in the same way as the code.
     */
    private int subcode = -1;

    /**
     * Null means any value; any other string is added as a filter.
     */
    private String value;

    /**
     * @return Returns the code searched for, or -1.
     */
    public int getCode()
    {
        return code;
    }

    /**
     * @param code
     *            The code to search for, or -1.
     */
    public void setCode(int code)
    {
        this.code = code;
    }

    /**
     * @return Returns the subcode searched for, or -1.
     */
    public int getSubcode()
    {
        return subcode;
    }

    /**
     * @param subcode
     *            The subcode to search for, or -1.
     */
    public void setSubcode(int subcode)
    {
        this.subcode = subcode;
    }

    /**
     * @return Returns the value searched for, or null.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * @param value
     *            The value to search for, or null.
     */
    public void setValue(String value)
    {
        this.value = value;
    }
}
