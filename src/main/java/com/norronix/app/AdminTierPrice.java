package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkProductPricesPeer;
import com.konakart.om.BaseKkTierPricePeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * AdminTierPrice contains information on tier pricing for products.
 */
public class AdminTierPrice
{
    /**
     * Tier prices for a product at a quantity. Price0 to price3 can be replaced by the external
     * prices when those are present.
     */
    private int id;
    private int productId;
    private int quantity;
    private BigDecimal priceExTax;
    private BigDecimal price0;
    private BigDecimal price1;
    private BigDecimal price2;
    private BigDecimal price3;
    private boolean usePercentageDiscount;
    private String custom1;
    private Date lastModified;
    private Date dateAdded;
    private BigDecimal extPrice0;
    private BigDecimal extPrice1;
    private BigDecimal extPrice2;
    private BigDecimal extPrice3;

    /**
     * Constructor
     */
    public AdminTierPrice()
    {
        // Set explicitly, although false is already the default for a boolean field.
        this.usePercentageDiscount = false;
    }

    /**
     * Constructor used by the Peer class
     * 
     * @param rec
     *            Information retrieved from the database
     * @param cols
     *            Table column names
     * @exception DataSetException
     */
    @SuppressWarnings("unchecked")
    public AdminTierPrice(Record rec, KKCriteria cols) throws DataSetException
    {
        // Builds the object from one result row. Columns are matched by their SQL expression, and
        // any selected column without a branch throws.
        KKRecord krec = new KKRecord(rec);
        UniqueColumnList ucl = cols.getSelectColumns();
        Column col = null;
        String key = null;
        int index = 0;
        while (index < ucl.size())
        {
            // The post-increment makes getValue read the 1-based Village position of the column
            // just taken, so column 0 of the list is value 1.
            col = ucl.get(index++);
            key = col.getSqlExpression();

            // Use the key above to cast the values of the Statement retrieved
            // from the database

            if (key.equals(BaseKkTierPricePeer.TIER_PRICE.getSqlExpression()))
            {
                // TIER_PRICE sets both priceExTax and price0, so the two start out equal.
                this.priceExTax = krec.getValue(index).asBigDecimal();
                this.price0 = krec.getValue(index).asBigDecimal();
            } else if (key.equals(BaseKkTierPricePeer.TIER_PRICE_1
                    .getSqlExpression()))
            {
                this.price1 = krec.getValue(index).asBigDecimal();
            } else if (key.equals(BaseKkTierPricePeer.TIER_PRICE_2
                    .getSqlExpression()))
            {
                this.price2 = krec.getValue(index).asBigDecimal();
            } else if (key.equals(BaseKkTierPricePeer.TIER_PRICE_3
                    .getSqlExpression()))
            {
                this.price3 = krec.getValue(index).asBigDecimal();
            } else if (key.equals(BaseKkTierPricePeer.KK_TIER_PRICE_ID
                    .getSqlExpression()))
            {
                this.id = krec.getValue(index).asInt();
            } else if (key.equals(BaseKkTierPricePeer.PRODUCTS_QUANTITY
                    .getSqlExpression()))
            {
                this.quantity = krec.getValue(index).asInt();
            } else if (key.equals(BaseKkTierPricePeer.PRODUCTS_ID
                    .getSqlExpression()))
            {
                this.productId = krec.getValue(index).asInt();
            } else if (key.equals(BaseKkTierPricePeer.LAST_MODIFIED
                    .getSqlExpression()))
            {
                this.lastModified = krec.getValue(index).asUtilDate();
            } else if (key.equals(BaseKkTierPricePeer.DATE_ADDED
                    .getSqlExpression()))
            {
                this.dateAdded = krec.getValue(index).asUtilDate();
            } else if (key.equals(BaseKkTierPricePeer.CUSTOM1
                    .getSqlExpression()))
            {
                this.custom1 = krec.getValue(index).asString();
            } else if (key.equals(BaseKkTierPricePeer.USE_PERCENTAGE_DISCOUNT
                    .getSqlExpression()))
            {
                // Any nonzero value counts as true. For example, 0 gives false, while 1 or 2 give
                // true.
                if (krec.getValue(index).asInt() == 0)
                {
                    this.usePercentageDiscount = false;
                } else
                {
                    this.usePercentageDiscount = true;
                }
            } else if (key.equals(BaseKkProductPricesPeer.PRODUCTS_PRICE_0
                    .getSqlExpression()))
            {
                // The external product price columns come from the product prices table. They stay
                // null unless the criteria select them.
                this.extPrice0 = krec.getValue(index).asBigDecimal();
            } else if (key.equals(BaseKkProductPricesPeer.PRODUCTS_PRICE_1
                    .getSqlExpression()))
            {
                this.extPrice1 = krec.getValue(index).asBigDecimal();
            } else if (key.equals(BaseKkProductPricesPeer.PRODUCTS_PRICE_2
                    .getSqlExpression()))
            {
                this.extPrice2 = krec.getValue(index).asBigDecimal();
            } else if (key.equals(BaseKkProductPricesPeer.PRODUCTS_PRICE_3
                    .getSqlExpression()))
            {
                this.extPrice3 = krec.getValue(index).asBigDecimal();
            } else
            {
                throw new DataSetException("Unhandled column named " + key);
            }
        }

        // If there's an external price then it takes precedence over the internal one.
        if (this.extPrice0 != null)
        {
            this.priceExTax = extPrice0;
            this.price0 = extPrice0;
        }
        // Each level is overridden on its own. A null external price leaves the matching tier
        // price in place.
        if (this.extPrice1 != null)
        {
            this.price1 = extPrice1;
        }
        if (this.extPrice2 != null)
        {
            this.price2 = extPrice2;
        }
        if (this.extPrice3 != null)
        {
            this.price3 = extPrice3;
        }
    }

    /**
     * Lists the fields of this tier price, one per line.
     * 
     * @return summary of information as String
     */
    public String toString()
    {
        // The external prices and priceExTax are not printed. Price0 to price3 already show any
        // override.
        StringBuffer dest = new StringBuffer();
        dest.append("Admin TierPrice:\n");

        dest.append("id = ").append(getId()).append("\n");
        dest.append("productId = ").append(getProductId()).append("\n");
        dest.append("quantity = ").append(getQuantity()).append("\n");
        dest.append("use percent discount = ").append(
                isUsePercentageDiscount()).append("\n");
        dest.append("price0 = ").append(getPrice0()).append("\n");
        dest.append("price1 = ").append(getPrice1()).append("\n");
        dest.append("price2 = ").append(getPrice2()).append("\n");
        dest.append("price3 = ").append(getPrice3()).append("\n");
        dest.append("lastModified = ").append(getLastModified()).append("\n");
        dest.append("dateAdded = ").append(getDateAdded()).append("\n");

        return dest.toString();
    }

    /**
     * @return Returns the dateAdded.
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            The dateAdded to set.
     */
    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }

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
     * @return Returns the lastModified.
     */
    public Date getLastModified()
    {
        return lastModified;
    }

    /**
     * @param lastModified
     *            The lastModified to set.
     */
    public void setLastModified(Date lastModified)
    {
        this.lastModified = lastModified;
    }

    /**
     * Getter for the PriceExTax property.
     * 
     * @return PriceExTax property
     */
    public BigDecimal getPriceExTax()
    {
        return priceExTax;
    }

    /**
     * Setter for the PriceExTax property.
     * 
     * @param priceExTax
     *            The new PriceExTax property
     */
    public void setPriceExTax(BigDecimal priceExTax)
    {
        this.priceExTax = priceExTax;
    }

    /**
     * Getter for the ProductId property.
     * 
     * @return ProductId property
     */
    public int getProductId()
    {
        return productId;
    }

    /**
     * Setter for the ProductId property.
     * 
     * @param productId
     *            The new ProductId property
     */
    public void setProductId(int productId)
    {
        this.productId = productId;
    }

    /**
     * Getter for the Quantity property.
     * 
     * @return Quantity property
     */
    public int getQuantity()
    {
        return quantity;
    }

    /**
     * Setter for the Quantity property.
     * 
     * @param quantity
     *            The new Quantity property
     */
    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    /**
     * Getter for the Custom1 property.
     * 
     * @return Custom1 property
     */
    public String getCustom1()
    {
        return this.custom1;
    }

    /**
     * Setter for the Custom1 property.
     * 
     * @param custom1
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * Getter for the Price0 property.
     * 
     * @return Price0 property
     */
    public BigDecimal getPrice0()
    {
        return price0;
    }

    /**
     * Setter for the Price0 property.
     * 
     * @param price0
     *            The new Price0 property
     */
    public void setPrice0(BigDecimal price0)
    {
        this.price0 = price0;
    }

    /**
     * Getter for the Price1 property.
     * 
     * @return Price1 property
     */
    public BigDecimal getPrice1()
    {
        return price1;
    }

    /**
     * Setter for the Price1 property.
     * 
     * @param price1
     *            The new Price1 property
     */
    public void setPrice1(BigDecimal price1)
    {
        this.price1 = price1;
    }

    /**
     * Getter for the Price2 property.
     * 
     * @return Price2 property
     */
    public BigDecimal getPrice2()
    {
        return price2;
    }

    /**
     * Setter for the Price2 property.
     * 
     * @param price2
     *            The new Price2 property
     */
    public void setPrice2(BigDecimal price2)
    {
        this.price2 = price2;
    }

    /**
     * Getter for the Price3 property.
     * 
     * @return Price3 property
     */
    public BigDecimal getPrice3()
    {
        return price3;
    }

    /**
     * Setter for the Price3 property.
     * 
     * @param price3
     *            The new Price3 property
     */
    public void setPrice3(BigDecimal price3)
    {
        this.price3 = price3;
    }

    /**
     * Getter for the UsePercentageDiscount property.
     * 
     * @return usePercentageDiscount property
     */
    public boolean isUsePercentageDiscount()
    {
        return usePercentageDiscount;
    }

    /**
     * Setter for the UsePercentageDiscount property.
     * 
     * @param usePercentageDiscount
     *            The new UsePercentageDiscount property
     */
    public void setUsePercentageDiscount(boolean usePercentageDiscount)
    {
        this.usePercentageDiscount = usePercentageDiscount;
    }

    /**
     * @return Returns the extPrice0.
     */
    public BigDecimal getExtPrice0()
    {
        return extPrice0;
    }

    /**
     * @param extPrice0
     *            The extPrice0 to set.
     */
    public void setExtPrice0(BigDecimal extPrice0)
    {
        // Setting an external price here does not change price0 to price3. The override only
        // happens in the database constructor.
        this.extPrice0 = extPrice0;
    }

    /**
     * @return Returns the extPrice1.
     */
    public BigDecimal getExtPrice1()
    {
        return extPrice1;
    }

    /**
     * @param extPrice1
     *            The extPrice1 to set.
     */
    public void setExtPrice1(BigDecimal extPrice1)
    {
        this.extPrice1 = extPrice1;
    }

    /**
     * @return Returns the extPrice2.
     */
    public BigDecimal getExtPrice2()
    {
        return extPrice2;
    }

    /**
     * @param extPrice2
     *            The extPrice2 to set.
     */
    public void setExtPrice2(BigDecimal extPrice2)
    {
        this.extPrice2 = extPrice2;
    }

    /**
     * @return Returns the extPrice3.
     */
    public BigDecimal getExtPrice3()
    {
        return extPrice3;
    }

    /**
     * @param extPrice3
     *            The extPrice3 to set.
     */
    public void setExtPrice3(BigDecimal extPrice3)
    {
        this.extPrice3 = extPrice3;
    }
}
