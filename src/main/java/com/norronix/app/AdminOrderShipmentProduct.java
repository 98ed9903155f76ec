/*
 * Records how many units of one order product went into a shipment and when that was added. The
 * record constructor reads only the order product id, date added and quantity from the
 * shipments-to-order-products columns listed in the criteria. It uses the same position walk as
 * the shipment class, so any other selected column is ignored but still advances the value index.
 * The linked order product object is not loaded from the record and stays null until setOrderProd
 * is called.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseShipmentsToOrderProdsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

public class AdminOrderShipmentProduct
{
    /**
     * Set independently of orderProdId; setting one never updates the other.
     */
    private AdminOrderProduct orderProd;

    private int orderProdId;

    private Date dateAdded;

    /**
     * 0 when the quantity column was not selected.
     */
    private int quantity;

    public AdminOrderShipmentProduct()
    {

    }

    public AdminOrderShipmentProduct(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        UniqueColumnList cols = c.getSelectColumns();

        int i = 0;
        int colSize = cols.size();
        // Example: with select columns [QUANTITY, DATE_ADDED], value 1 becomes quantity and value
        // 2 becomes dateAdded, while orderProdId stays 0.
        while (i < colSize)
        {
            // Record values are 1-based, so the incremented index addresses this column's value
            Column col = cols.get(i++);
            String colName = col.getColumnName();

            if (colName.equals(BaseShipmentsToOrderProdsPeer.ORDER_PRODUCT_ID.getColumnName()))
            {
                orderProdId = krec.getValue(i).asInt();
            }
            else if (colName.equals(BaseShipmentsToOrderProdsPeer.DATE_ADDED.getColumnName()))
            {
                dateAdded = krec.getValue(i).asUtilDate();
            }
            else if (colName.equals(BaseShipmentsToOrderProdsPeer.QUANTITY.getColumnName()))
            {
                quantity = krec.getValue(i).asInt();
            }

        }
    }

    /**
     * @return Returns the orderProd.
     */
    public AdminOrderProduct getOrderProd()
    {
        return orderProd;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("AdminOrderReturnProduct:\n");
        sb.append("orderProdId  = ").append(getOrderProdId()).append(" \n");
        if (getOrderProd() != null)
        {
            // Prints the attached product's own id next to orderProdId; the two are set
            // independently, so they can differ.
            sb.append("orderProd.Id = ").append(getOrderProd().getId()).append(" \n");
        }
        else
        {
            sb.append("orderProd    = null").append(" \n");
        }
        // A missing date is printed as "null".
        sb.append("dateAdded    = ").append(this.getDateAdded()).append(" \n");
        sb.append("Qty          = ").append(this.getQuantity()).append("\n");

        return sb.toString();
    }

    /**
     * @param orderProd
     *            The orderProd to set.
     */
    public void setOrderProd(AdminOrderProduct orderProd)
    {
        this.orderProd = orderProd;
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
        this.quantity = quantity;
    }

    /**
     * @return Returns the orderProdId.
     */
    public int getOrderProdId()
    {
        return orderProdId;
    }

    /**
     * @param orderProdId
     *            The orderProdId to set.
     */
    public void setOrderProdId(int orderProdId)
    {
        this.orderProdId = orderProdId;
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
}
