package com.norronix.app;

/**
 * The quantity of a product held in one warehouse.
 */
public class AdminProductQuantity
{
    /**
     * Any int is accepted, including negative values; no range is checked here.
     */
    private int quantity;

    /**
     * @return Returns the quantity.
     */
    public int getQuantity()
    {
        return quantity;
    }

    /**
     * @param quantity
     *            The quantity to set.
     */
    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }
}
