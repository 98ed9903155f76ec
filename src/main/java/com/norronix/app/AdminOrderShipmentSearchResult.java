package com.norronix.app;

/**
 * The order shipments found by a search.
 */
public class AdminOrderShipmentSearchResult
{
}
