package com.konakart.app;

import com.konakart.appif.ExportOrderResponseIf;

/**
 * The response to exporting an order: a code (1 success, 2 failure), a confirmation text and the
 * order as XML where it was asked for.
 */
public class ExportOrderResponse implements ExportOrderResponseIf
{
    /**
     * 1 for success, 2 for failure.
     */
    private int code;

    private String confirmationText;

    /**
     * Stays null unless the export asked for the order as XML, so callers of other codes should
     * expect null.
     */
    private String orderAsXml;

    private int orderId;

    /**
     * @param code
     *            The code to set.
     */
    public void setCode(int code)
    {
        this.code = code;
    }

    /**
     * @param confirmationText
     *            The confirmationText to set.
     */
    public void setConfirmationText(String confirmationText)
    {
        this.confirmationText = confirmationText;
    }

    /**
     * @param orderAsXml
     *            The orderAsXml to set.
     */
    public void setOrderAsXml(String orderAsXml)
    {
        this.orderAsXml = orderAsXml;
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
     * @return Returns the orderId.
     */
    public int getOrderId()
    {
        return orderId;
    }

    /**
     * @return Returns the code.
     */
    public int getCode()
    {
        return code;
    }

    /**
     * @return Returns the confirmationText.
     */
    public String getConfirmationText()
    {
        return confirmationText;
    }

    /**
     * @return Returns the orderAsXml.
     */
    public String getOrderAsXml()
    {
        return orderAsXml;
    }

    /**
     * orderAsXml is left out, so the text stays one short log line however large the order is.
     */
    public String toString()
    {
        return "ExportOrderResponse: code = " + code + ", orderId = " + orderId + ", confirmationText = "
                + confirmationText;
    }
}
