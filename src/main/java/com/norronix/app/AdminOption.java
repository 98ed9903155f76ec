package com.norronix.app;

import java.math.BigDecimal;

/**
 * An option of an order product, such as a colour or size, with its value and price.
 */
public class AdminOption
{
    /**
     * The int fields default to 0 and the BigDecimal and String fields to null. An unset price
     * therefore reads as null, not zero, and must be checked before any arithmetic.
     */
    private int id;
    private String name;
    private int valueId;
    private String value;
    private int type;
    private BigDecimal priceExTax;
    private int quantity;
    /**
     * customerPrice and customerText are kept apart from priceExTax and value, and stay null
     * unless set.
     */
    private BigDecimal customerPrice;
    private String customerText;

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
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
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
     * @return Returns the valueId.
     */
    public int getValueId()
    {
        return valueId;
    }

    /**
     * @param valueId
     *            The valueId to set.
     */
    public void setValueId(int valueId)
    {
        this.valueId = valueId;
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
     * @return Returns the type.
     */
    public int getType()
    {
        return type;
    }

    /**
     * @param type
     *            The type to set.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * @return Returns the priceExTax.
     */
    public BigDecimal getPriceExTax()
    {
        return priceExTax;
    }

    /**
     * @param priceExTax
     *            The priceExTax to set.
     */
    public void setPriceExTax(BigDecimal priceExTax)
    {
        // Keeps the reference passed in. BigDecimal is immutable, so the caller cannot change this
        // price through it afterwards.
        this.priceExTax = priceExTax;
    }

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
        // No range check is made, so zero or negative quantities are stored as given.
        this.quantity = quantity;
    }

    /**
     * @return Returns the customerPrice.
     */
    public BigDecimal getCustomerPrice()
    {
        return customerPrice;
    }

    /**
     * @param customerPrice
     *            The customerPrice to set.
     */
    public void setCustomerPrice(BigDecimal customerPrice)
    {
        this.customerPrice = customerPrice;
    }

    /**
     * @param customerText
     *            The customerText to set.
     */
    public void setCustomerText(String customerText)
    {
        this.customerText = customerText;
    }

    /**
     * @return Returns the customerText.
     */
    public String getCustomerText()
    {
        return customerText;
    }
}
