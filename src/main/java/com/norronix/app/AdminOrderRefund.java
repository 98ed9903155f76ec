package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkOrderRefundsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;

import org.apache.torque.util.UniqueColumnList;

/**
 * A refund made against an order, usually through its payment gateway.
 */
public class AdminOrderRefund
{
    private int id;
    private int orderId;
    private String orderNumber;
    private int ipnHistoryId;
    private String gatewayCreditId;
    /**
     * Null when its column is not selected, unlike the int fields, which read as 0.
     */
    private BigDecimal refundAmount;
    private String refundNote;
    /**
     * Kept as the raw int from the row, and 0 when not selected.
     */
    private int refundStatus;
    private boolean customerNotified;
    private String custom1;
    /**
     * The decimal custom values come from columns separate from the string ones and are null
     * unless selected.
     */
    private BigDecimal custom1Dec;
    private String custom2;
    private BigDecimal custom2Dec;
    private String custom3;

    /**
     * Constructor
     */
    public AdminOrderRefund()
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
    public AdminOrderRefund(Record rec, KKCriteria c) throws DataSetException
    {
        // The same positional rule holds here: the row's columns must match c's select columns in
        // number and order.
        KKRecord krec = new KKRecord(rec);
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        // Unmatched columns still advance i, which keeps later positions aligned.
        while (i < cols.size())
        {
            // On the first pass this reads cols.get(0), then i becomes 1 and the value comes from
            // record position 1.
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseKkOrderRefundsPeer.ORDER_REFUNDS_ID.getSqlExpression()))
            {
                id = krec.getValue(i).asInt();
            } else if (col.equals(BaseKkOrderRefundsPeer.ORDERS_ID.getSqlExpression()))
            {
                orderId = krec.getValue(i).asInt();
            } else if (col.equals(BaseKkOrderRefundsPeer.ORDERS_NUMBER.getSqlExpression()))
            {
                orderNumber = krec.getValue(i).asString();
            } else if (col.equals(BaseKkOrderRefundsPeer.IPN_HISTORY_ID.getSqlExpression()))
            {
                ipnHistoryId = krec.getValue(i).asInt();
            } else if (col.equals(BaseKkOrderRefundsPeer.GATEWAY_CREDIT_ID.getSqlExpression()))
            {
                gatewayCreditId = krec.getValue(i).asString();
            } else if (col.equals(BaseKkOrderRefundsPeer.REFUND_AMOUNT.getSqlExpression()))
            {
                refundAmount = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseKkOrderRefundsPeer.REFUND_NOTE.getSqlExpression()))
            {
                refundNote = krec.getValue(i).asString();
            } else if (col.equals(BaseKkOrderRefundsPeer.REFUND_STATUS.getSqlExpression()))
            {
                refundStatus = krec.getValue(i).asInt();
            } else if (col.equals(BaseKkOrderRefundsPeer.NOTIFY_CUSTOMER.getSqlExpression()))
            {
                // Read from an int column. Any non-zero value, such as 1 or 2, gives true, and
                // only 0 gives false. The field also stays false when the column is not selected.
                customerNotified = krec.getValue(i).asInt() != 0;
            } else if (col.equals(BaseKkOrderRefundsPeer.CUSTOM1.getSqlExpression()))
            {
                custom1 = krec.getValue(i).asString();
            } else if (col.equals(BaseKkOrderRefundsPeer.CUSTOM1DEC.getSqlExpression()))
            {
                custom1Dec = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseKkOrderRefundsPeer.CUSTOM2.getSqlExpression()))
            {
                custom2 = krec.getValue(i).asString();
            } else if (col.equals(BaseKkOrderRefundsPeer.CUSTOM2DEC.getSqlExpression()))
            {
                custom2Dec = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseKkOrderRefundsPeer.CUSTOM3.getSqlExpression()))
            {
                custom3 = krec.getValue(i).asString();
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
     * @return Returns the ipnHistoryId.
     */
    public int getIpnHistoryId()
    {
        return ipnHistoryId;
    }

    /**
     * @param ipnHistoryId
     *            The ipnHistoryId to set.
     */
    public void setIpnHistoryId(int ipnHistoryId)
    {
        this.ipnHistoryId = ipnHistoryId;
    }

    /**
     * @return Returns the gatewayCreditId.
     */
    public String getGatewayCreditId()
    {
        return gatewayCreditId;
    }

    /**
     * @param gatewayCreditId
     *            The gatewayCreditId to set.
     */
    public void setGatewayCreditId(String gatewayCreditId)
    {
        this.gatewayCreditId = gatewayCreditId;
    }

    /**
     * @return Returns the refundAmount.
     */
    public BigDecimal getRefundAmount()
    {
        return refundAmount;
    }

    /**
     * @param refundAmount
     *            The refundAmount to set.
     */
    public void setRefundAmount(BigDecimal refundAmount)
    {
        this.refundAmount = refundAmount;
    }

    /**
     * @return Returns the refundNote.
     */
    public String getRefundNote()
    {
        return refundNote;
    }

    /**
     * @param refundNote
     *            The refundNote to set.
     */
    public void setRefundNote(String refundNote)
    {
        this.refundNote = refundNote;
    }

    /**
     * @return Returns the refundStatus.
     */
    public int getRefundStatus()
    {
        return refundStatus;
    }

    /**
     * @param refundStatus
     *            The refundStatus to set.
     */
    public void setRefundStatus(int refundStatus)
    {
        this.refundStatus = refundStatus;
    }

    /**
     * @return Returns the customerNotified.
     */
    public boolean isCustomerNotified()
    {
        return customerNotified;
    }

    /**
     * @param customerNotified
     *            The customerNotified to set.
     */
    public void setCustomerNotified(boolean customerNotified)
    {
        this.customerNotified = customerNotified;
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
     * @return Returns the custom1Dec.
     */
    public BigDecimal getCustom1Dec()
    {
        return custom1Dec;
    }

    /**
     * @param custom1Dec
     *            The custom1Dec to set.
     */
    public void setCustom1Dec(BigDecimal custom1Dec)
    {
        this.custom1Dec = custom1Dec;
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
     * @return Returns the custom2Dec.
     */
    public BigDecimal getCustom2Dec()
    {
        return custom2Dec;
    }

    /**
     * @param custom2Dec
     *            The custom2Dec to set.
     */
    public void setCustom2Dec(BigDecimal custom2Dec)
    {
        this.custom2Dec = custom2Dec;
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
}
