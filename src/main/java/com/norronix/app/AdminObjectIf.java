package com.norronix.app;

/**
 * Marks the data objects of the admin engine.
 */
public interface AdminObjectIf
{
    /**
     * @return the id of the object
     */
    public int getId();

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id);
}
