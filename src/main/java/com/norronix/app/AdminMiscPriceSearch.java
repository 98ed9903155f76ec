package com.norronix.app;

/**
 * Parameters used for a search of miscellaneous prices.
 */
public class AdminMiscPriceSearch
{
}
