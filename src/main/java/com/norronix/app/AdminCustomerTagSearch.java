package com.norronix.app;

/**
 * Parameters used for a search of customer tags.
 */
public class AdminCustomerTagSearch
{
}
