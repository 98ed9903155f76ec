package com.norronix.app;

/**
 * A value of a product option.
 */
public class AdminProductOptionValue
{
}
