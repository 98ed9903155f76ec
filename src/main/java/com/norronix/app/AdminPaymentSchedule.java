package com.norronix.app;

/**
 * A schedule of payments for a subscription product.
 */
public class AdminPaymentSchedule
{
}
