package com.norronix.app;

/**
 * Parameters used for a search of bookings.
 */
public class AdminBookingSearch
{
}
