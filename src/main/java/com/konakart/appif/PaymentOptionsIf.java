package com.konakart.appif;

/**
 * Options for a call to a payment module.
 */
public interface PaymentOptionsIf
{
}
