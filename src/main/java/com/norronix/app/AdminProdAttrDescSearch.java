package com.norronix.app;

/**
 * Parameters used for a search of product attribute descriptions.
 */
public class AdminProdAttrDescSearch
{
}
