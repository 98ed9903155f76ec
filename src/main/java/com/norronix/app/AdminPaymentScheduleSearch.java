package com.norronix.app;

/**
 * Parameters used for a search of payment schedules.
 */
public class AdminPaymentScheduleSearch
{
}
