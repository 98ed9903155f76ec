/*
 * Holds one order shipment: its ids, order number, shipper, tracking details, notes, three custom
 * strings and two timestamps, plus an optional owning order and the list of shipped line items.
 * The record constructor fills the scalar fields by walking the criteria's select columns in order
 * and matching each column name against the shipments peer columns. Only selected columns are
 * populated; the rest keep Java defaults of 0 or null. The order and the shipped products are
 * never read from the record and stay null until a caller attaches them through their setters.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseOrderShipmentsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

public class AdminOrderShipment implements AdminObjectIf
{
    /**
     * Taken from the ORDER_SHIPMENT_ID column; stays 0 when that column was not selected.
     */
    private int id;
    private int orderId;
    private int shipperId;
    private String shipperName;
    private String orderNumber;
    private String trackingNumber;
    private String trackingURL;
    private String shipmentNotes;
    private String custom1;
    private String custom2;
    private String custom3;
    private Date lastModified;
    private Date dateAdded;
    /**
     * Not filled by the record constructor; null until setOrder is called.
     */
    private AdminOrder order;
    /**
     * Not filled by the record constructor; toString prints nothing for it while it is null.
     */
    private AdminOrderShipmentProduct[] shippedOrderProducts;

    /**
     * Default Constructor
     */
    public AdminOrderShipment()
    {

    }

    /*
     * Constructor from Database record
     */
    public AdminOrderShipment(Record rec, KKCriteria c) throws DataSetException
    {
        // The select column list gives the order of the values in the record, so a column's
        // position in the list is also the position of its value.
        KKRecord krec = new KKRecord(rec);
        UniqueColumnList cols = c.getSelectColumns();

        int i = 0;
        int colSize = cols.size();
        // Example: with select columns [ORDER_ID, TRACKING_NUMBER], the first pass moves i to 1
        // and reads value 1 into orderId, and the second moves i to 2 and reads value 2 into
        // trackingNumber, while id stays 0. The index advances even when a column matches no
        // branch, so an unrecognised column still uses up its value slot and later columns stay
        // aligned.
        while (i < colSize)
        {
            // Record values are 1-based, so the incremented index addresses this column's value
            Column col = cols.get(i++);
            String colName = col.getColumnName();

            // Only the bare column names are compared, so if two selected columns share a name,
            // for example from a joined table, both write the same field and the later one wins.
            if (colName.equals(BaseOrderShipmentsPeer.ORDER_SHIPMENT_ID.getColumnName()))
            {
                id = krec.getValue(i).asInt();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.ORDER_ID.getColumnName()))
            {
                orderId = krec.getValue(i).asInt();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.ORDER_NUMBER.getColumnName()))
            {
                orderNumber = krec.getValue(i).asString();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.LAST_MODIFIED.getColumnName()))
            {
                // Both timestamps are read as java.util.Date values.
                lastModified = krec.getValue(i).asUtilDate();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.DATE_ADDED.getColumnName()))
            {
                dateAdded = krec.getValue(i).asUtilDate();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.CUSTOM1.getColumnName()))
            {
                custom1 = krec.getValue(i).asString();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.CUSTOM2.getColumnName()))
            {
                custom2 = krec.getValue(i).asString();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.CUSTOM3.getColumnName()))
            {
                custom3 = krec.getValue(i).asString();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.SHIPMENT_NOTES.getColumnName()))
            {
                shipmentNotes = krec.getValue(i).asString();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.SHIPPER_ID.getColumnName()))
            {
                // Shipper id and name are read independently; nothing here checks that they belong
                // together.
                shipperId = krec.getValue(i).asInt();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.SHIPPER_NAME.getColumnName()))
            {
                shipperName = krec.getValue(i).asString();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.TRACKING_NUMBER.getColumnName()))
            {
                trackingNumber = krec.getValue(i).asString();
            }
            else if (colName.equals(BaseOrderShipmentsPeer.TRACKING_URL.getColumnName()))
            {
                trackingURL = krec.getValue(i).asString();
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Leaves out dateAdded, lastModified and the attached order; only the scalar identity,
        // shipper, tracking and custom fields are printed.
        StringBuffer sb = new StringBuffer();

        sb.append("OrderShipment:\n");
        sb.append("id             = ").append(getId()).append(" \n");
        sb.append("orderId        = ").append(getOrderId()).append(" \n");
        sb.append("orderNumber    = ").append(getOrderNumber()).append(" \n");
        sb.append("ShipmentNotes  = ").append(getShipmentNotes()).append(" \n");
        sb.append("ShipperId      = ").append(getShipperId()).append(" \n");
        sb.append("ShipperName    = ").append(getShipperName()).append(" \n");
        sb.append("TrackingNumber = ").append(getTrackingNumber()).append(" \n");
        sb.append("TrackingURL    = ").append(getTrackingURL()).append(" \n");
        sb.append("Custom1        = ").append(getCustom1()).append(" \n");
        sb.append("Custom2        = ").append(getCustom2()).append(" \n");
        sb.append("Custom3        = ").append(getCustom3()).append(" \n");
        // A null array is skipped, and an empty array adds no lines.
        if (getShippedOrderProducts() != null)
        {
            for (int i = 0; i < getShippedOrderProducts().length; i++)
            {
                // Each shipped product adds its own multi-line toString after the label, so the
                // output grows with the number of line items.
                sb.append("Shipped Products = ").append(getShippedOrderProducts()[i].toString())
                        .append(" \n");
            }
        }
        return sb.toString();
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
     * @return Returns the order.
     */
    public AdminOrder getOrder()
    {
        return order;
    }

    /**
     * @param order
     *            The order to set.
     */
    public void setOrder(AdminOrder order)
    {
        this.order = order;
    }

    /**
     * @return Returns the orderId.
     */
    public int getOrderId()
    {
        return orderId;
    }

    /**
     * @param orderId
     *            The orderId to set.
     */
    public void setOrderId(int orderId)
    {
        this.orderId = orderId;
    }

    /**
     * @return Returns the orderNumber.
     */
    public String getOrderNumber()
    {
        return orderNumber;
    }

    /**
     * @param orderNumber
     *            The orderNumber to set.
     */
    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    /**
     * @return Returns the shipperId.
     */
    public int getShipperId()
    {
        return shipperId;
    }

    /**
     * @param shipperId
     *            The shipperId to set.
     */
    public void setShipperId(int shipperId)
    {
        this.shipperId = shipperId;
    }

    /**
     * @return Returns the shipperName.
     */
    public String getShipperName()
    {
        return shipperName;
    }

    /**
     * @param shipperName
     *            The shipperName to set.
     */
    public void setShipperName(String shipperName)
    {
        this.shipperName = shipperName;
    }

    /**
     * @return Returns the trackingNumber.
     */
    public String getTrackingNumber()
    {
        return trackingNumber;
    }

    /**
     * @param trackingNumber
     *            The trackingNumber to set.
     */
    public void setTrackingNumber(String trackingNumber)
    {
        this.trackingNumber = trackingNumber;
    }

    /**
     * @return Returns the trackingURL.
     */
    public String getTrackingURL()
    {
        return trackingURL;
    }

    /**
     * @param trackingURL
     *            The trackingURL to set.
     */
    public void setTrackingURL(String trackingURL)
    {
        this.trackingURL = trackingURL;
    }

    /**
     * @return Returns the shipmentNotes.
     */
    public String getShipmentNotes()
    {
        return shipmentNotes;
    }

    /**
     * @param shipmentNotes
     *            The shipmentNotes to set.
     */
    public void setShipmentNotes(String shipmentNotes)
    {
        this.shipmentNotes = shipmentNotes;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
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
     * @return Returns the shippedOrderProducts.
     */
    public AdminOrderShipmentProduct[] getShippedOrderProducts()
    {
        return shippedOrderProducts;
    }

    /**
     * @param shippedOrderProducts
     *            The shippedOrderProducts to set.
     */
    public void setShippedOrderProducts(AdminOrderShipmentProduct[] shippedOrderProducts)
    {
        this.shippedOrderProducts = shippedOrderProducts;
    }

}
