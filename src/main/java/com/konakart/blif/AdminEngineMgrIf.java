package com.konakart.blif;

import com.konakart.app.KKException;
import com.konakart.app.NameValue;
import com.konakart.appif.EngineConfigIf;
import com.konakart.appif.PaymentOptionsIf;

/**
 * Admin engine functions that a client of the store engine reaches.
 */
public interface AdminEngineMgrIf
{
    /**
     * @param eci
     * @param callId
     *            the name of the payment class
     * @param dataOptions
     * @return the results as name value pairs
     * @throws KKException
     */
    public NameValue[] callPaymentModule(EngineConfigIf eci, String callId,
            PaymentOptionsIf dataOptions) throws KKException;
}
