package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseOrdersProductsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;

import org.apache.torque.util.UniqueColumnList;

/**
 * One product line of an order, with its options and the prices worked out for it.
 */
public class AdminOrderProduct
{
    private int id;
    private int productId;
    private String sku;
    private String state;
    private String model;
    private String name;
    private int type;
    private BigDecimal price;
    private BigDecimal finalPriceExTax;
    private BigDecimal taxRate;
    private int quantity;
    private BigDecimal discountPercent;
    private BigDecimal weight;
    private int wishListId;
    private int wishListItemId;
    private String custom1;
    private String custom2;
    private String custom3;
    private String custom4;
    private String custom5;
    private BigDecimal price0;
    private BigDecimal price1;
    private BigDecimal price2;
    private BigDecimal price3;
    /**
     * Never read from the row, so it stays null until setOpts is called. The array is kept by
     * reference, so later changes the caller makes to it show through getOpts.
     */
    private AdminOption[] opts;
    /**
     * No column feeds this field or the three below it. They stay null until their setters are
     * called, so a product built from a row carries only its ex-tax final price.
     */
    private BigDecimal finalPriceIncTax;
    private BigDecimal totalPriceExTax;
    private BigDecimal tax;
    private BigDecimal totalPriceIncTax;

    /**
     * Constructor
     */
    public AdminOrderProduct()
    {
    }

    /**
     * Builds the object from a query row. Fields whose column is not selected keep their
     * defaults.
     * 
     * @param rec
     *            the row
     * @param c
     *            the criteria that selected it, in column order
     * @throws DataSetException
     */
    public AdminOrderProduct(Record rec, KKCriteria c) throws DataSetException
    {
        // Values are read from this wrapper by position, so the row must come from a query whose
        // columns are exactly c's select columns, in the same order.
        KKRecord krec = new KKRecord(rec);
        // The order of this list is what ties each value to a field. Adding or reordering columns
        // in c without running that same query puts values in the wrong fields.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        // Every selected column advances i, even one that matches no field below, so later
        // positions stay aligned. For example, with three columns the first is read at position 1
        // and the last at position 3.
        while (i < cols.size())
        {
            // The increment must stay here, before the lookups. If it were moved after them, each
            // field would be read from the previous column's position.
            String col = cols.get(i++).getSqlExpression();
            // Columns are matched on their SQL expression text. A selected column whose expression
            // differs from the peer constant's matches nothing, and its field keeps its default.
            if (col.equals(BaseOrdersProductsPeer.ORDERS_PRODUCTS_ID.getSqlExpression()))
            {
                // Int fields such as this one stay 0 when their column is not selected, and that
                // cannot be told apart from a stored 0.
                id = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_ID.getSqlExpression()))
            {
                productId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_SKU.getSqlExpression()))
            {
                sku = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_STATE.getSqlExpression()))
            {
                state = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_MODEL.getSqlExpression()))
            {
                model = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_NAME.getSqlExpression()))
            {
                name = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_TYPE.getSqlExpression()))
            {
                type = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_PRICE.getSqlExpression()))
            {
                // BigDecimal and String fields stay null when their column is not selected, so
                // readers must allow for null.
                price = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseOrdersProductsPeer.FINAL_PRICE.getSqlExpression()))
            {
                // The FINAL_PRICE column fills the ex-tax field. No column fills finalPriceIncTax.
                finalPriceExTax = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_TAX.getSqlExpression()))
            {
                // Filled from PRODUCTS_TAX and kept exactly as read, with no rounding or scaling
                // here.
                taxRate = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_QUANTITY.getSqlExpression()))
            {
                // An unselected quantity reads as 0, not null.
                quantity = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersProductsPeer.DISCOUNT_PERCENT.getSqlExpression()))
            {
                discountPercent = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseOrdersProductsPeer.WEIGHT.getSqlExpression()))
            {
                weight = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseOrdersProductsPeer.KK_WISHLIST_ID.getSqlExpression()))
            {
                wishListId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersProductsPeer.KK_WISHLIST_ITEM_ID.getSqlExpression()))
            {
                wishListItemId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersProductsPeer.CUSTOM1.getSqlExpression()))
            {
                custom1 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersProductsPeer.CUSTOM2.getSqlExpression()))
            {
                custom2 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersProductsPeer.CUSTOM3.getSqlExpression()))
            {
                custom3 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersProductsPeer.CUSTOM4.getSqlExpression()))
            {
                custom4 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersProductsPeer.CUSTOM5.getSqlExpression()))
            {
                custom5 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_PRICE_0.getSqlExpression()))
            {
                // The four price columns are read independently. Any one that is not selected
                // stays null while the others are set.
                price0 = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_PRICE_1.getSqlExpression()))
            {
                price1 = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_PRICE_2.getSqlExpression()))
            {
                price2 = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseOrdersProductsPeer.PRODUCTS_PRICE_3.getSqlExpression()))
            {
                price3 = krec.getValue(i).asBigDecimal();
            }
        }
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
     * @return Returns the productId.
     */
    public int getProductId()
    {
        return productId;
    }

    /**
     * @return Returns the sku.
     */
    public String getSku()
    {
        return sku;
    }

    /**
     * @param sku
     *            The sku to set.
     */
    public void setSku(String sku)
    {
        this.sku = sku;
    }

    /**
     * @return Returns the state.
     */
    public String getState()
    {
        return state;
    }

    /**
     * @param state
     *            The state to set.
     */
    public void setState(String state)
    {
        this.state = state;
    }

    /**
     * @return Returns the model.
     */
    public String getModel()
    {
        return model;
    }

    /**
     * @param model
     *            The model to set.
     */
    public void setModel(String model)
    {
        this.model = model;
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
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
     * @return Returns the price.
     */
    public BigDecimal getPrice()
    {
        return price;
    }

    /**
     * @return Returns the finalPriceExTax.
     */
    public BigDecimal getFinalPriceExTax()
    {
        return finalPriceExTax;
    }

    /**
     * @param finalPriceExTax
     *            The finalPriceExTax to set.
     */
    public void setFinalPriceExTax(BigDecimal finalPriceExTax)
    {
        this.finalPriceExTax = finalPriceExTax;
    }

    /**
     * @return Returns the taxRate.
     */
    public BigDecimal getTaxRate()
    {
        return taxRate;
    }

    /**
     * @param taxRate
     *            The taxRate to set.
     */
    public void setTaxRate(BigDecimal taxRate)
    {
        this.taxRate = taxRate;
    }

    /**
     * @return Returns the quantity.
     */
    public int getQuantity()
    {
        return quantity;
    }

    /**
     * @return Returns the discountPercent.
     */
    public BigDecimal getDiscountPercent()
    {
        return discountPercent;
    }

    /**
     * @return Returns the weight.
     */
    public BigDecimal getWeight()
    {
        return weight;
    }

    /**
     * @param weight
     *            The weight to set.
     */
    public void setWeight(BigDecimal weight)
    {
        this.weight = weight;
    }

    /**
     * @return Returns the wishListId.
     */
    public int getWishListId()
    {
        return wishListId;
    }

    /**
     * @param wishListId
     *            The wishListId to set.
     */
    public void setWishListId(int wishListId)
    {
        this.wishListId = wishListId;
    }

    /**
     * @return Returns the wishListItemId.
     */
    public int getWishListItemId()
    {
        return wishListItemId;
    }

    /**
     * @param wishListItemId
     *            The wishListItemId to set.
     */
    public void setWishListItemId(int wishListItemId)
    {
        this.wishListItemId = wishListItemId;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2
     *            The custom2 to set.
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return Returns the custom3.
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3
     *            The custom3 to set.
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return Returns the custom4.
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @param custom4
     *            The custom4 to set.
     */
    public void setCustom4(String custom4)
    {
        this.custom4 = custom4;
    }

    /**
     * @return Returns the custom5.
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @param custom5
     *            The custom5 to set.
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

    /**
     * @return Returns the price0.
     */
    public BigDecimal getPrice0()
    {
        return price0;
    }

    /**
     * @param price0
     *            The price0 to set.
     */
    public void setPrice0(BigDecimal price0)
    {
        this.price0 = price0;
    }

    /**
     * @return Returns the price1.
     */
    public BigDecimal getPrice1()
    {
        return price1;
    }

    /**
     * @param price1
     *            The price1 to set.
     */
    public void setPrice1(BigDecimal price1)
    {
        this.price1 = price1;
    }

    /**
     * @return Returns the price2.
     */
    public BigDecimal getPrice2()
    {
        return price2;
    }

    /**
     * @param price2
     *            The price2 to set.
     */
    public void setPrice2(BigDecimal price2)
    {
        this.price2 = price2;
    }

    /**
     * @return Returns the price3.
     */
    public BigDecimal getPrice3()
    {
        return price3;
    }

    /**
     * @param price3
     *            The price3 to set.
     */
    public void setPrice3(BigDecimal price3)
    {
        this.price3 = price3;
    }

    /**
     * @return Returns the opts.
     */
    public AdminOption[] getOpts()
    {
        // Returns the stored array itself, so a caller that changes its elements changes this
        // product's options.
        return opts;
    }

    /**
     * @param opts
     *            The opts to set.
     */
    public void setOpts(AdminOption[] opts)
    {
        this.opts = opts;
    }

    /**
     * @param finalPriceIncTax
     *            The finalPriceIncTax to set.
     */
    public void setFinalPriceIncTax(BigDecimal finalPriceIncTax)
    {
        this.finalPriceIncTax = finalPriceIncTax;
    }

    /**
     * @return Returns the totalPriceExTax.
     */
    public BigDecimal getTotalPriceExTax()
    {
        return totalPriceExTax;
    }

    /**
     * @param totalPriceExTax
     *            The totalPriceExTax to set.
     */
    public void setTotalPriceExTax(BigDecimal totalPriceExTax)
    {
        this.totalPriceExTax = totalPriceExTax;
    }

    /**
     * @return Returns the tax.
     */
    public BigDecimal getTax()
    {
        return tax;
    }

    /**
     * @param tax
     *            The tax to set.
     */
    public void setTax(BigDecimal tax)
    {
        this.tax = tax;
    }

    /**
     * @param totalPriceIncTax
     *            The totalPriceIncTax to set.
     */
    public void setTotalPriceIncTax(BigDecimal totalPriceIncTax)
    {
        this.totalPriceIncTax = totalPriceIncTax;
    }

    /**
     * @param productId
     *            The productId to set.
     */
    public void setProductId(int productId)
    {
        this.productId = productId;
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
     * @param price
     *            The price to set.
     */
    public void setPrice(BigDecimal price)
    {
        this.price = price;
    }

    /**
     * @param quantity
     *            The quantity to set.
     */
    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    /**
     * @param discountPercent
     *            The discountPercent to set.
     */
    public void setDiscountPercent(BigDecimal discountPercent)
    {
        this.discountPercent = discountPercent;
    }

    /**
     * @param custom1
     *            The custom1 to set.
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return Returns the finalPriceIncTax.
     */
    public BigDecimal getFinalPriceIncTax()
    {
        return finalPriceIncTax;
    }

    /**
     * @return Returns the totalPriceIncTax.
     */
    public BigDecimal getTotalPriceIncTax()
    {
        return totalPriceIncTax;
    }
}
