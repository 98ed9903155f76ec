package com.norronix.app;

/**
 * A name and value pair.
 */
public class AdminNameValue
{
    private String name;
    private String value;

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return Returns the value.
     */
    public String getValue()
    {
        return value;
    }
}
