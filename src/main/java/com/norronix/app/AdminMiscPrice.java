package com.norronix.app;

/**
 * A miscellaneous price of a product.
 */
public class AdminMiscPrice
{
}
