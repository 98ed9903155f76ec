package com.norronix.app;

/**
 * Options for the product manager's reads and writes.
 */
public class AdminProductMgrOptions
{
}
