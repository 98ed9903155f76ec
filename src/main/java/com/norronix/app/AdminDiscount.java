package com.norronix.app;

/**
 * A discount on a product.
 */
public class AdminDiscount
{
}
