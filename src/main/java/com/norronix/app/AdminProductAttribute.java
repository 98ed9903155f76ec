package com.norronix.app;

/**
 * An attribute of a product.
 */
public class AdminProductAttribute
{
}
