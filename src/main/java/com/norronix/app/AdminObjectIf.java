package com.norronix.app;

/**
 * Marks the data objects of the admin engine.
 */
public interface AdminObjectIf
{
}
