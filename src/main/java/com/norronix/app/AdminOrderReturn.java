package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseOrdersReturnsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * A return of products from an order, under an RMA code.
 */
public class AdminOrderReturn
{
    private int id;
    private int orderId;
    private String orderNumber;
    private String rmaCode;
    private String returnReason;
    /**
     * Not read from the row, so it stays null until setRetOrderProducts is called. The array is
     * kept by reference.
     */
    private AdminOrderReturnProduct[] retOrderProducts;

    /**
     * Constructor
     */
    public AdminOrderReturn()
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
    public AdminOrderReturn(Record rec, KKCriteria c) throws DataSetException
    {
        // Values are read by position, so the row must carry c's select columns in the same order.
        KKRecord krec = new KKRecord(rec);
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        // Every selected column advances i, including columns that match none of the five fields
        // below.
        while (i < cols.size())
        {
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseOrdersReturnsPeer.ORDERS_RETURNS_ID.getSqlExpression()))
            {
                // id and orderId stay 0, and the strings stay null, when their columns are not
                // selected.
                id = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersReturnsPeer.ORDERS_ID.getSqlExpression()))
            {
                orderId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersReturnsPeer.ORDERS_NUMBER.getSqlExpression()))
            {
                orderNumber = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersReturnsPeer.RMA_CODE.getSqlExpression()))
            {
                rmaCode = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersReturnsPeer.RETURN_REASON.getSqlExpression()))
            {
                returnReason = krec.getValue(i).asString();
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
     * @return Returns the orderId.
     */
    public int getOrderId()
    {
        return orderId;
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
     * @return Returns the rmaCode.
     */
    public String getRmaCode()
    {
        return rmaCode;
    }

    /**
     * @return Returns the returnReason.
     */
    public String getReturnReason()
    {
        return returnReason;
    }

    /**
     * @return Returns the retOrderProducts.
     */
    public AdminOrderReturnProduct[] getRetOrderProducts()
    {
        return retOrderProducts;
    }

    /**
     * @param retOrderProducts
     *            The retOrderProducts to set.
     */
    public void setRetOrderProducts(AdminOrderReturnProduct[] retOrderProducts)
    {
        this.retOrderProducts = retOrderProducts;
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
     * @param rmaCode
     *            The rmaCode to set.
     */
    public void setRmaCode(String rmaCode)
    {
        this.rmaCode = rmaCode;
    }

    /**
     * @param returnReason
     *            The returnReason to set.
     */
    public void setReturnReason(String returnReason)
    {
        this.returnReason = returnReason;
    }
}
