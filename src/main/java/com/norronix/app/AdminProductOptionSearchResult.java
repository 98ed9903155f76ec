package com.norronix.app;

/**
 * The product options found by a search.
 */
public class AdminProductOptionSearchResult
{
}
