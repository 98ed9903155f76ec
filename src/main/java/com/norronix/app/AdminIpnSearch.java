/*
 * Carries the filters for looking up IPN history records as simple fields with getters and
 * setters. The integer criteria id, orderId and subscriptionId start at -1 and the string criteria
 * start as null, so a fresh bean has no criterion filled in until a caller sets one. toString
 * lists all seven criteria, one per line.
 */
package com.norronix.app;

/**
 * A bean representing the search criteria to be applied when retrieving IPN
 * History records.
 * 
 */
public class AdminIpnSearch
{
    /**
     * Starts at -1 rather than Java's default of 0 for an int; orderId and subscriptionId below
     * start at -1 in the same way.
     */
    private int id = -1;

    private String moduleCode;

    private String gatewayTxId;

    private int orderId = -1;

    private int subscriptionId = -1;

    private String kkResult;

    private String txType;

    /**
     * Returns a text representation of this object
     */
    public String toString()
    {
        // Writes every criterion, including unset ones, so unset integers appear as -1 and unset
        // strings as the text null.
        StringBuffer sb = new StringBuffer();
        sb.append("AdminIpnSearch:\n");
        sb.append("id               = ").append(this.getId()).append("\n");
        sb.append("moduleCode       = ").append(this.getModuleCode())
                .append("\n");
        sb.append("gatewayTxId      = ").append(this.getGatewayTxId())
                .append("\n");
        sb.append("orderId          = ").append(this.getOrderId()).append("\n");
        sb.append("subscriptionId   = ").append(this.getSubscriptionId())
                .append("\n");
        sb.append("kkResult         = ").append(this.getKkResult())
                .append("\n");
        sb.append("txType           = ").append(this.getTxType())
                .append("\n");
        
        return sb.toString();
    }

    public String getGatewayTxId()
    {
        return gatewayTxId;
    }

    public void setGatewayTxId(String gatewayTxId)
    {
        this.gatewayTxId = gatewayTxId;
    }

    public String getKkResult()
    {
        return kkResult;
    }

    public void setKkResult(String kkResult)
    {
        this.kkResult = kkResult;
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

    public int getSubscriptionId()
    {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId)
    {
        this.subscriptionId = subscriptionId;
    }

    public String getTxType()
    {
        return txType;
    }

    public void setTxType(String txType)
    {
        this.txType = txType;
    }



    public int getId() {
        return id;
    }



    public void setId(int id) {
        this.id = id;
    }
    
}
