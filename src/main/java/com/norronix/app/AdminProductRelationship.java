package com.norronix.app;

/**
 * The relationship of a product to the products it is returned with.
 */
public class AdminProductRelationship
{
}
