package com.norronix.app;

/**
 * Details of an order update, such as who made it.
 */
public class AdminOrderUpdate
{
    /**
     * The id is 0 until it is set, and any int is accepted without a check.
     */
    private int updatedById;

    /**
     * @return Returns the updatedById.
     */
    public int getUpdatedById()
    {
        return updatedById;
    }

    /**
     * @param updatedById
     *            The updatedById to set.
     */
    public void setUpdatedById(int updatedById)
    {
        this.updatedById = updatedById;
    }
}
