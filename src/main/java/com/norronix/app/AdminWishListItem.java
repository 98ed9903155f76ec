package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkWishlistItemPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * The Class AdminWishListItem.
 */
public class AdminWishListItem implements AdminObjectIf
{

    /**
     * Id for this wishListItem
     */
    private int id;

    /**
     * Id of the wishList to which this item belongs
     */
    private int wishListId;

    /**
     * Date and time when the wishList item was added
     */
    private Calendar dateAdded;

    /**
     * The Final Price including applicable taxes of the wishList item
     */
    private java.math.BigDecimal finalPriceIncTax;

    /**
     * The Final Price excluding applicable taxes of the wishList item
     */
    private java.math.BigDecimal finalPriceExTax;

    /**
     * The quantity in stock
     */
    private int quantityInStock;

    /**
     * The Product Id
     */
    private int productId;

    /**
     * The Product encoded in a String
     */
    private String encodedProduct;

    /**
     * A custom field - free text
     */
    private String custom1;

    /**
     * A custom field - free text
     */
    private String custom2;

    /**
     * A custom field - free text
     */
    private String custom3;

    /**
     * A custom field - free text
     */
    private String custom4;

    /**
     * A custom field - free text
     */
    private String custom5;

    /**
     * Priority
     */
    private int priority;

    /**
     * QuantityDesired
     */
    private int quantityDesired;

    /**
     * QuantityReceived
     */
    private int quantityReceived;

    /**
     * Comments
     */
    private String comments;

    /**
     * Constructor
     */
    public AdminWishListItem()
    {
    }

    /**
     * Constructor
     * 
     * @param rec
     * @param crit
     * @throws DataSetException
     */
    public AdminWishListItem(Record rec, KKCriteria crit) throws DataSetException
    {

        // Builds an item from one result row of a query made with crit. As in AdminWishList,
        // values are read by position, so the row must hold them in the order of crit's select
        // columns.
        KKRecord record = new KKRecord(rec);
        UniqueColumnList uCols = crit.getSelectColumns();
        // The counter is advanced in the body so that after the name is read it already holds the
        // record position.
        for (int i = 0; i < uCols.size();)
        {
            // The post-increment gives the one-based record position: list index 0 is read from
            // value 1, list index 4 from value 5.
            String colName = uCols.get(i++).getColumnName();

            // Column names that match no branch are skipped, and fields whose column was not
            // selected keep 0 or null. finalPriceIncTax, finalPriceExTax and quantityInStock are
            // never read from the record here.
            if (colName.equals(BaseKkWishlistItemPeer.KK_WISHLIST_ITEM_ID.getColumnName()))
            {
                id = record.getValue(i).asInt();
            } else if (colName.equals(BaseKkWishlistItemPeer.KK_WISHLIST_ID.getColumnName()))
            {
                wishListId = record.getValue(i).asInt();
            } else if (colName.equals(BaseKkWishlistItemPeer.PRIORITY.getColumnName()))
            {
                priority = record.getValue(i).asInt();
            } else if (colName.equals(BaseKkWishlistItemPeer.PRODUCTS_ID.getColumnName()))
            {
                // The PRODUCTS_ID column is read as a string into encodedProduct, not into
                // productId. productId stays 0 unless setProductId is called.
                encodedProduct = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistItemPeer.DATE_ADDED.getColumnName()))
            {
                // A null date leaves dateAdded null instead of creating a calendar.
                java.util.Date date = record.getValue(i).asUtilDate();
                if (date != null)
                {
                    dateAdded = new GregorianCalendar();
                    dateAdded.setTime(date);
                }
            } else if (colName.equals(BaseKkWishlistItemPeer.QUANTITY_DESIRED.getColumnName()))
            {
                quantityDesired = record.getValue(i).asInt();
            } else if (colName.equals(BaseKkWishlistItemPeer.QUANTITY_BOUGHT.getColumnName()))
            {
                // The QUANTITY_BOUGHT column is what fills quantityReceived, so the two names
                // refer to the same value.
                quantityReceived = record.getValue(i).asInt();
            } else if (colName.equals(BaseKkWishlistItemPeer.COMMENTS.getColumnName()))
            {
                comments = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistItemPeer.CUSTOM1.getColumnName()))
            {
                custom1 = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistItemPeer.CUSTOM2.getColumnName()))
            {
                custom2 = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistItemPeer.CUSTOM3.getColumnName()))
            {
                custom3 = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistItemPeer.CUSTOM4.getColumnName()))
            {
                custom4 = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistItemPeer.CUSTOM5.getColumnName()))
            {
                custom5 = record.getValue(i).asString();
            }
        }
    }

    /**
     * Returns a multi-line description of the wish list item
     */
    @Override
	public String toString()
    {
        // Unlike AdminWishList, dateAdded is printed without a null check. An unset date shows as
        // "null" and a set one as Calendar's full field listing. wishListId and priority are not
        // printed.
        StringBuffer ret = new StringBuffer();
        ret.append("WishListItem:\n");
        ret.append("id               = ").append(getId()).append("\n");
        ret.append("dateAdded        = ").append(getDateAdded()).append("\n");
        ret.append("encodedProduct   = ").append(getEncodedProduct()).append("\n");
        ret.append("finalPriceExTax  = ").append(getFinalPriceExTax()).append("\n");
        ret.append("finalPriceIncTax = ").append(getFinalPriceIncTax()).append("\n");
        ret.append("productId        = ").append(getProductId()).append("\n");
        ret.append("quantityInStock  = ").append(getQuantityInStock()).append("\n");
        ret.append("quantityDesired  = ").append(getQuantityDesired()).append("\n");
        ret.append("quantityReceived = ").append(getQuantityReceived()).append("\n");
        ret.append("comments         = ").append(getComments()).append("\n");
        ret.append("custom1          = ").append(getCustom1()).append("\n");
        ret.append("custom2          = ").append(getCustom2()).append("\n");
        ret.append("custom3          = ").append(getCustom3()).append("\n");
        ret.append("custom4          = ").append(getCustom4()).append("\n");
        ret.append("custom5          = ").append(getCustom5()).append("\n");
        return ret.toString();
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
     * @return Returns the dateAdded.
     */
    public Calendar getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            The dateAdded to set.
     */
    public void setDateAdded(Calendar dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    /**
     * @return the finalPriceIncTax
     */
    public java.math.BigDecimal getFinalPriceIncTax()
    {
        return finalPriceIncTax;
    }

    /**
     * @param finalPriceIncTax
     *            the finalPriceIncTax to set
     */
    public void setFinalPriceIncTax(java.math.BigDecimal finalPriceIncTax)
    {
        this.finalPriceIncTax = finalPriceIncTax;
    }

    /**
     * @return the finalPriceExTax
     */
    public java.math.BigDecimal getFinalPriceExTax()
    {
        return finalPriceExTax;
    }

    /**
     * @param finalPriceExTax
     *            the finalPriceExTax to set
     */
    public void setFinalPriceExTax(java.math.BigDecimal finalPriceExTax)
    {
        this.finalPriceExTax = finalPriceExTax;
    }

    /**
     * @return Returns the quantityInStock.
     */
    public int getQuantityInStock()
    {
        return quantityInStock;
    }

    /**
     * @param quantityInStock
     *            The quantityInStock to set.
     */
    public void setQuantityInStock(int quantityInStock)
    {
        this.quantityInStock = quantityInStock;
    }

    /**
     * @return Returns the productId.
     */
    public int getProductId()
    {
        return productId;
    }

    /**
     * @param productId
     *            The productId to set.
     */
    public void setProductId(int productId)
    {
        // Nothing ties this value to encodedProduct; setting one leaves the other unchanged.
        this.productId = productId;
    }

    /**
     * @return the encodedProduct
     */
    public String getEncodedProduct()
    {
        return encodedProduct;
    }

    /**
     * @param encodedProduct
     *            the encodedProduct to set
     */
    public void setEncodedProduct(String encodedProduct)
    {
        this.encodedProduct = encodedProduct;
    }

    /**
     * @return the custom1
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1
     *            the custom1 to set
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return the custom2
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2
     *            the custom2 to set
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return the custom3
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3
     *            the custom3 to set
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return the custom4
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @param custom4
     *            the custom4 to set
     */
    public void setCustom4(String custom4)
    {
        this.custom4 = custom4;
    }

    /**
     * @return the custom5
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @param custom5
     *            the custom5 to set
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

    /**
     * @return the wishListId
     */
    public int getWishListId()
    {
        return wishListId;
    }

    /**
     * @param wishListId
     *            the wishListId to set
     */
    public void setWishListId(int wishListId)
    {
        this.wishListId = wishListId;
    }

    /**
     * @return the priority
     */
    public int getPriority()
    {
        return priority;
    }

    /**
     * @param priority
     *            the priority to set
     */
    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    /**
     * @return the quantityDesired
     */
    public int getQuantityDesired()
    {
        return quantityDesired;
    }

    /**
     * @param quantityDesired
     *            the quantityDesired to set
     */
    public void setQuantityDesired(int quantityDesired)
    {
        this.quantityDesired = quantityDesired;
    }

    /**
     * @return the quantityReceived
     */
    public int getQuantityReceived()
    {
        return quantityReceived;
    }

    /**
     * @param quantityReceived
     *            the quantityReceived to set
     */
    public void setQuantityReceived(int quantityReceived)
    {
        this.quantityReceived = quantityReceived;
    }

    /**
     * @return the comments
     */
    public String getComments()
    {
        return comments;
    }

    /**
     * @param comments
     *            the comments to set
     */
    public void setComments(String comments)
    {
        this.comments = comments;
    }

}
