package com.norronix.app;

/**
 * The description of a product in one language.
 */
public class AdminProductDescription
{
}
