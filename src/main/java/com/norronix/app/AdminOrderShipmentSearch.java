package com.norronix.app;

/**
 * Parameters used for a search of order shipments.
 */
public class AdminOrderShipmentSearch
{
}
