package com.konakart.app;

import com.konakart.appif.ExportOrderOptionsIf;

/**
 * Options for exporting an order: the order and the code of the export (1 to an XML file, 2
 * through the order's shipping module, 3 to an XML string).
 */
public class ExportOrderOptions implements ExportOrderOptionsIf
{
    /**
     * 1 writes the order to an XML file, 2 goes through the order's shipping module, 3 returns an
     * XML string.
     */
    private int code;

    private int orderId;

    /**
     * @return Returns the code.
     */
    public int getCode()
    {
        return code;
    }

    /**
     * @return Returns the orderId.
     */
    public int getOrderId()
    {
        return orderId;
    }

    /**
     * @param code
     *            The code to set.
     */
    public void setCode(int code)
    {
        this.code = code;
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
     * Shows both fields, for logging.
     */
    public String toString()
    {
        return "ExportOrderOptions: code = " + code + ", orderId = " + orderId;
    }
}
