package com.norronix.app;

/**
 * Options for creating a new store.
 */
public class AdminNewStoreOptions
{
}
