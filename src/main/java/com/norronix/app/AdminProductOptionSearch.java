package com.norronix.app;

/**
 * Parameters used for a search of product options.
 */
public class AdminProductOptionSearch
{
}
