package com.konakart.appif;

/**
 * Options for exporting an order.
 */
public interface ExportOrderOptionsIf
{
}
