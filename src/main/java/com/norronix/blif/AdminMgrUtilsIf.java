package com.norronix.blif;

import com.norronix.app.AdminCreditCard;
import com.norronix.app.AdminOrder;
import com.norronix.app.KKAdminException;

/**
 * Credit card crypto helpers. Encryption uses the caller's secretKey, but decryptOrder takes no
 * key and, returning nothing, changes the order passed in.
 */
public interface AdminMgrUtilsIf
{
    /**
     * Decrypts the credit card values in an order.
     * 
     * @param order
     * @throws KKAdminException
     */
    public void decryptOrder(AdminOrder order) throws KKAdminException;

    /**
     * Use the supplied secretKey to encrypt the credit card details.
     * 
     * @param ccDetails
     * @param secretKey
     * @return the encrypted credit card details
     * @throws KKAdminException
     */
    public AdminCreditCard encryptCreditCard(AdminCreditCard ccDetails,
            String secretKey) throws KKAdminException;
}
