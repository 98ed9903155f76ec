package com.konakart.app;

import com.konakart.appif.PaymentOptionsIf;
import com.norronix.app.AdminPaymentOptions;

/**
 * Options for a call to a payment module, as the store side names them: the admin engine's
 * AdminPaymentOptions.
 */
public class PaymentOptions extends AdminPaymentOptions implements PaymentOptionsIf
{
}
