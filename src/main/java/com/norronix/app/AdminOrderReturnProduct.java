package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseReturnsToOrdProdsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * Records one order product line in a return together with the quantity returned and when it was
 * added. It holds what a shipment product holds, read from the returns table.
 */
public class AdminOrderReturnProduct extends AdminOrderShipmentProduct
{
    /**
     * Constructor
     */
    public AdminOrderReturnProduct()
    {
    }

    /**
     * Builds the return product from a query row. Fields whose column is not selected keep their
     * defaults; the order product itself stays null until setOrderProd is called.
     * 
     * @param rec
     *            the row
     * @param c
     *            the criteria that selected it, in column order
     * @throws DataSetException
     */
    public AdminOrderReturnProduct(Record rec, KKCriteria c) throws DataSetException
    {
        // The superclass no-argument constructor has already run by this point, so every field
        // starts at its default.
        KKRecord krec = new KKRecord(rec);
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseReturnsToOrdProdsPeer.ORDERS_PRODUCTS_ID.getSqlExpression()))
            {
                // These setters are inherited from AdminOrderShipmentProduct. This class keeps no
                // fields of its own.
                setOrderProdId(krec.getValue(i).asInt());
            } else if (col.equals(BaseReturnsToOrdProdsPeer.QUANTITY.getSqlExpression()))
            {
                // Here quantity is the number returned, read from the returns table.
                setQuantity(krec.getValue(i).asInt());
            } else if (col.equals(BaseReturnsToOrdProdsPeer.DATE_ADDED.getSqlExpression()))
            {
                // Read as a java.util.Date. It keeps the superclass default when the column is not
                // selected.
                setDateAdded(krec.getValue(i).asUtilDate());
            }
        }
    }
}
