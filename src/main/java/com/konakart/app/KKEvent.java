package com.konakart.app;

/**
 * An event of the engine: a code, a subcode and a value, such as (3, 7) and a promotion id.
 */
public class KKEvent
{
    private int code;

    private int subcode;

    private String value;

    /**
     * @param code
     *            The code to set.
     */
    public void setCode(int code)
    {
        this.code = code;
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
     * @param value
     *            The value to set.
     */
    public void setValue(String value)
    {
        this.value = value;
    }
}
