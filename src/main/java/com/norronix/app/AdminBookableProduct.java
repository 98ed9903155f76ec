package com.norronix.app;

/**
 * A bookable product, such as a course or an event with places.
 */
public class AdminBookableProduct
{
}
