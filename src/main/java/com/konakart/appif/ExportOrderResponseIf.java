package com.konakart.appif;

/**
 * The response to exporting an order.
 */
public interface ExportOrderResponseIf
{
}
