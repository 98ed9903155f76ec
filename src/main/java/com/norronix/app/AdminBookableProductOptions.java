package com.norronix.app;

/**
 * Options for reading bookable products.
 */
public class AdminBookableProductOptions
{
}
