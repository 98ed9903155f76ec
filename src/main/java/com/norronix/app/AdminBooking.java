package com.norronix.app;

/**
 * A booking of a bookable product.
 */
public class AdminBooking
{
}
