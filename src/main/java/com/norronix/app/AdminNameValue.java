package com.norronix.app;

/**
 * A name and value pair.
 */
public class AdminNameValue
{
    /**
     * Both fields start null, and the setters do no checks. Either one may be null or empty when
     * read.
     */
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

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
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
