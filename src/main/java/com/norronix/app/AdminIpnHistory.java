/*
 * Holds one IPN history record as a plain bean that is filled either field by field through its
 * setters or straight from a database result row. The row constructor walks the query's selected
 * column list in order and matches each column by name against the IPN history peer's column
 * constants. For each match it copies the value at that column's 1-based record position into the
 * field of the same meaning. Fields whose columns were not selected keep their initial values, and
 * toString gathers most fields into a multi-line dump.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseIpnHistoryPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * A bean representing an IPN History record.
 */
public class AdminIpnHistory implements AdminObjectIf
{

    /**
     * Starts at 0 and stays 0 when the row constructor is given criteria that do not select the
     * IPN history id column.
     */
    private int id = 0;

    /**
     * Null until set; toString does not print it, so it can only be read through getDateAdded.
     */
    private Date dateAdded;

    private String moduleCode;

    private String gatewayTransactionId;

    private String gatewayCaptureId;

    private String gatewayCreditId;

    private String gatewayResult;

    private String gatewayFullResponse;

    private int orderId;

    /**
     * Integer result code, printed by toString under the label resultId; 0 until set or selected.
     */
    private int konakartResultId;

    /**
     * Starts as an empty string rather than null, so a bean built by the no-argument constructor,
     * or from a row without this column, shows an empty description in toString.
     */
    private String konakartResultDescription = "";

    private int customerId;

    /**
     * Starts at -1, not 0, and keeps that value whenever the subscription id column is not among
     * the selected columns.
     */
    private int subscriptionId = -1;

    /**
     * Null until set, either by setTxAmount or by the row constructor when the transaction amount
     * column is selected.
     */
    private BigDecimal txAmount;

    private String txType;

    private String adminPaymentClass;

    private String custom1;

    private String custom2;

    private String custom3;

    private String custom4;

    private BigDecimal custom1Dec;

    private BigDecimal custom2Dec;

    /**
     * Constructor
     */
    public AdminIpnHistory()
    {
    }

    /**
     * Constructor used internally to KonaKart.
     * 
     * @param rec
     * @param kkCriteria
     * @throws DataSetException
     */
    public AdminIpnHistory(Record rec, KKCriteria kkCriteria)
            throws DataSetException
    {
        // Wraps the raw row so each column can be read through typed accessors such as asInt,
        // asString, asUtilDate and asBigDecimal.
        KKRecord kkRec = new KKRecord(rec);

        // These must be the select columns of the same criteria that produced the row, because a
        // column's position in this list decides which record position is read.
        UniqueColumnList ucl = kkCriteria.getSelectColumns();

        // Loop through the selected columns; record values are 1-based
        for (int i = 0; i < ucl.size();)
        {
            // The post-increment reads the column at 0-based list index i and leaves i one higher,
            // which is that column's position in the record; for example, the third selected
            // column sits at list index 2 and is read from record position 3.
            Column col = ucl.get(i++);
            // Columns are matched by bare column name only; a selected column whose name matches
            // none of the branches below is skipped, and if a name appears twice the later value
            // overwrites the earlier one.
            String colName = col.getColumnName();

            if (colName
                    .equals(BaseIpnHistoryPeer.IPN_HISTORY_ID.getColumnName()))
            {
                // Read with asInt; orderId, konakartResultId, customerId and subscriptionId below
                // are read the same way.
                this.id = kkRec.getValue(i).asInt();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.MODULE_CODE.getColumnName()))
            {
                this.moduleCode = kkRec.getValue(i).asString();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.GATEWAY_TRANSACTION_ID
                            .getColumnName()))
            {
                this.gatewayTransactionId = kkRec.getValue(i).asString();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.GATEWAY_CAPTURE_ID
                            .getColumnName()))
            {
                this.gatewayCaptureId = kkRec.getValue(i).asString();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.GATEWAY_CREDIT_ID
                            .getColumnName()))
            {
                this.gatewayCreditId = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseIpnHistoryPeer.GATEWAY_RESULT
                    .getColumnName()))
            {
                this.gatewayResult = kkRec.getValue(i).asString();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.GATEWAY_FULL_RESPONSE
                            .getColumnName()))
            {
                this.gatewayFullResponse = kkRec.getValue(i).asString();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.KONAKART_RESULT_DESCRIPTION
                            .getColumnName()))
            {
                this.konakartResultDescription = kkRec.getValue(i).asString();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.ORDER_ID.getColumnName()))
            {
                this.orderId = kkRec.getValue(i).asInt();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.KONAKART_RESULT_ID
                            .getColumnName()))
            {
                this.konakartResultId = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseIpnHistoryPeer.CUSTOMERS_ID
                    .getColumnName()))
            {
                this.customerId = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseIpnHistoryPeer.KK_SUBSCRIPTION_ID
                    .getColumnName()))
            {
                // Replaces the -1 default only when this column is selected.
                this.subscriptionId = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseIpnHistoryPeer.DATE_ADDED
                    .getColumnName()))
            {
                // Read as a java.util.Date, the type that getDateAdded returns.
                this.dateAdded = kkRec.getValue(i).asUtilDate();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.TRANSACTION_AMOUNT
                            .getColumnName()))
            {
                // Read as BigDecimal, matching the type of txAmount.
                this.txAmount = kkRec.getValue(i).asBigDecimal();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.TRANSACTION_TYPE.getColumnName()))
            {
                this.txType = kkRec.getValue(i).asString();
            } else if (colName
                    .equals(BaseIpnHistoryPeer.ADMIN_PAYMENT_CLASS
                            .getColumnName()))
            {
                this.adminPaymentClass = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseIpnHistoryPeer.CUSTOM1.getColumnName()))
            {
                this.custom1 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseIpnHistoryPeer.CUSTOM2.getColumnName()))
            {
                this.custom2 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseIpnHistoryPeer.CUSTOM3.getColumnName()))
            {
                this.custom3 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseIpnHistoryPeer.CUSTOM4.getColumnName()))
            {
                this.custom4 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseIpnHistoryPeer.CUSTOM1DEC.getColumnName()))
            {
                // The two decimal custom fields are read as BigDecimal, while custom1 to custom4
                // above are read as strings.
                this.custom1Dec = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseIpnHistoryPeer.CUSTOM2DEC.getColumnName()))
            {
                this.custom2Dec = kkRec.getValue(i).asBigDecimal();
            }
        }

    }

    /**
     * Returns a text representation of this object
     */
    public String toString()
    {
        // Builds one line per field in the form label = value; fields that are null are written as
        // the text null by StringBuffer.append, and dateAdded and adminPaymentClass are not
        // included.
        StringBuffer sb = new StringBuffer();
        sb.append("IpnHistory:\n");
        sb.append("id                   = ").append(this.getId()).append("\n");
        sb.append("resultId             = ")
                .append(this.getKonakartResultId()).append("\n");
        sb.append("orderId              = ").append(this.getOrderId())
                .append("\n");
        sb.append("gatewayFullResponse  = ")
                .append(this.getGatewayFullResponse()).append("\n");
        sb.append("gatewayResult        = ").append(this.getGatewayResult())
                .append("\n");
        sb.append("gatewayTransactionId = ")
                .append(this.getGatewayTransactionId()).append("\n");
        sb.append("gatewayCaptureId     = ")
        .append(this.getGatewayCaptureId()).append("\n");
        sb.append("gatewayCreditId      = ")
        .append(this.getGatewayCreditId()).append("\n");
        sb.append("KKResultDescription  = ")
                .append(this.getKonakartResultDescription()).append("\n");
        sb.append("moduleCode           = ").append(this.getModuleCode())
                .append("\n");
        sb.append("customerId           = ").append(this.getCustomerId())
                .append("\n");
        sb.append("subscriptionId       = ").append(this.getSubscriptionId())
                .append("\n");
        sb.append("transactionType      = ").append(this.getTxType())
                .append("\n");
        sb.append("transactionAMount    = ").append(this.getTxAmount())
                .append("\n");

        sb.append("custom1              = ").append(this.getCustom1()).append("\n");
        sb.append("custom2              = ").append(this.getCustom2()).append("\n");
        sb.append("custom3              = ").append(this.getCustom3()).append("\n");
        sb.append("custom4              = ").append(this.getCustom4()).append("\n");
        sb.append("custom1Dec           = ").append(this.getCustom1Dec()).append("\n");
        sb.append("custom2Dec           = ").append(this.getCustom2Dec()).append("\n");

        return sb.toString();
    }

    /**
     * Returns the stored response text, or null if it was never set or selected.
     */
    public String getGatewayFullResponse()
    {
        return gatewayFullResponse;
    }

    public void setGatewayFullResponse(String gatewayFullResponse)
    {
        this.gatewayFullResponse = gatewayFullResponse;
    }

    public String getGatewayResult()
    {
        return gatewayResult;
    }

    public void setGatewayResult(String gatewayResult)
    {
        this.gatewayResult = gatewayResult;
    }

    public String getGatewayTransactionId()
    {
        return gatewayTransactionId;
    }

    public void setGatewayTransactionId(String gatewayTransactionId)
    {
        this.gatewayTransactionId = gatewayTransactionId;
    }

    /**
     * @return the gatewayCaptureId
     */
    public String getGatewayCaptureId()
    {
        return gatewayCaptureId;
    }

    /**
     * @param gatewayCaptureId
     *            the gatewayCaptureId to set
     */
    public void setGatewayCaptureId(String gatewayCaptureId)
    {
        this.gatewayCaptureId = gatewayCaptureId;
    }

    /**
     * @return the gatewayCreditId
     */
    public String getGatewayCreditId()
    {
        return gatewayCreditId;
    }

    /**
     * @param gatewayCreditId
     *            the gatewayCreditId to set
     */
    public void setGatewayCreditId(String gatewayCreditId)
    {
        this.gatewayCreditId = gatewayCreditId;
    }

    /**
     * Returns 0 when the id was never set or selected.
     */
    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Returns an empty string rather than null unless a setter or the row constructor replaced the
     * initial value.
     */
    public String getKonakartResultDescription()
    {
        return konakartResultDescription;
    }

    public void setKonakartResultDescription(String konakartResultDescription)
    {
        this.konakartResultDescription = konakartResultDescription;
    }

    public int getKonakartResultId()
    {
        return konakartResultId;
    }

    public void setKonakartResultId(int konakartResultId)
    {
        this.konakartResultId = konakartResultId;
    }

    public String getModuleCode()
    {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode)
    {
        this.moduleCode = moduleCode;
    }

    public int getOrderId()
    {
        return orderId;
    }

    public void setOrderId(int orderId)
    {
        this.orderId = orderId;
    }

    /**
     * Returns the bean's own Date object, not a copy, so changing the returned date also changes
     * this record.
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that object show up in this
     * bean.
     */
    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    public int getCustomerId()
    {
        return customerId;
    }

    public void setCustomerId(int customerId)
    {
        this.customerId = customerId;
    }

    /**
     * Returns -1 when no subscription id was set or selected.
     */
    public int getSubscriptionId()
    {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId)
    {
        this.subscriptionId = subscriptionId;
    }

    /**
     * May return null when no amount was set or selected.
     */
    public BigDecimal getTxAmount()
    {
        return txAmount;
    }

    public void setTxAmount(BigDecimal txAmount)
    {
        this.txAmount = txAmount;
    }

    public String getTxType()
    {
        return txType;
    }

    public void setTxType(String txType)
    {
        this.txType = txType;
    }

    public String getCustom1() {
        return custom1;
    }

    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    public String getCustom2() {
        return custom2;
    }

    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    public String getCustom3() {
        return custom3;
    }

    public void setCustom3(String custom3) {
        this.custom3 = custom3;
    }

    public String getCustom4() {
        return custom4;
    }

    public void setCustom4(String custom4) {
        this.custom4 = custom4;
    }

    public BigDecimal getCustom1Dec() {
        return custom1Dec;
    }

    public void setCustom1Dec(BigDecimal custom1Dec) {
        this.custom1Dec = custom1Dec;
    }

    public BigDecimal getCustom2Dec() {
        return custom2Dec;
    }

    public void setCustom2Dec(BigDecimal custom2Dec) {
        this.custom2Dec = custom2Dec;
    }

    /**
     * Filled by the row constructor from the admin payment class column; toString leaves this
     * field out.
     */
    public String getAdminPaymentClass() {
        return adminPaymentClass;
    }

    public void setAdminPaymentClass(String adminPaymentClass) {
        this.adminPaymentClass = adminPaymentClass;
    }

}
