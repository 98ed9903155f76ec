package com.norronix.modules.payment;

import com.konakart.app.NameValue;
import com.konakart.app.PaymentOptions;

/**
 * A custom payment class that AdminModulesMgr.callPaymentModule runs by name.
 */
public interface AdminPaymentIf
{
    /**
     * @param options
     * @return the results as name value pairs
     * @throws Exception
     */
    public NameValue[] execute(PaymentOptions options) throws Exception;
}
