package com.norronix.app;

/**
 * A subscription to a product.
 */
public class AdminSubscription
{
}
