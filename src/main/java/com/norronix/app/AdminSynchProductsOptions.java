package com.norronix.app;

/**
 * Options for synchronising products between stores.
 */
public class AdminSynchProductsOptions
{
}
