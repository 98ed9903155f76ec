package com.norronix.bl;

import com.konakart.util.TripleDES;
import com.norronix.app.AdminCreditCard;
import com.norronix.app.AdminOrder;
import com.norronix.app.KKAdminException;
import com.norronix.blif.AdminMgrUtilsIf;

/**
 * Utility methods to support amongst other things the encryption and decryption
 * of credit card details
 */
public class AdminMgrUtils implements AdminMgrUtilsIf
{
	/**
	 * Decrypt the credit card fields held in the order
	 * 
	 * @param order
	 *            the order to decrypt
	 * @throws KKAdminException
	 */
	@Override
	public void decryptOrder(AdminOrder order) throws KKAdminException
	{
		try
		{
			// A null or empty key means there is nothing to decrypt, and the order is left
			// unchanged.
			String key = order.getEncKey();

			// No decryption required if no key provided
			if (key == null || key.equals(""))
			{
				return;
			}

			if (order.getCcExpires() != null)
			{
				// Each present field is decrypted in place with the same key. Null fields stay
				// null.
				order.setCcExpires(TripleDES.decrypt(key, order.getCcExpires()));
			}
			if (order.getCcNumber() != null)
			{
				order.setCcNumber(TripleDES.decrypt(key, order.getCcNumber()));
			}
			if (order.getCcOwner() != null)
			{
				order.setCcOwner(TripleDES.decrypt(key, order.getCcOwner()));
			}
			if (order.getCcType() != null)
			{
				order.setCcType(TripleDES.decrypt(key, order.getCcType()));
			}
			if (order.getCcCVV() != null)
			{
				order.setCcCVV(TripleDES.decrypt(key, order.getCcCVV()));
			}
		} catch (Exception e)
		{
			// Fields are decrypted in place, so after a failure the order may hold some decrypted
			// fields and some still encrypted ones.
			throw new KKAdminException("Problems decrypting credit card details", e);
		}

	}

	/**
	 * Encrypt the credit card fields held in the credit card object
	 * 
	 * @param creditCard
	 *            the credit card object to encrypt
	 * @param key
	 *            the encryption key
	 * @return returns an AdminCreditCard object
	 * @throws KKAdminException
	 */
	@Override
	public AdminCreditCard encryptCreditCard(AdminCreditCard creditCard, String key)
			throws KKAdminException
	{
		try
		{
			AdminCreditCard encCreditCard = new AdminCreditCard();
			if (creditCard == null)
			{
				return null;
			}
			// A null or empty key gives null, never an unencrypted copy of the card.
			if (key == null || key.length() == 0)
			{
				return null;
			}
			// The id is copied as it is. Only the card fields are encrypted, into a new object, so
			// the input card is not modified.
			encCreditCard.setId(creditCard.getId());
			if (creditCard.getCcOwner() != null)
			{
				encCreditCard.setCcOwner(TripleDES.encrypt(key, creditCard.getCcOwner()));
			}
			if (creditCard.getCcNumber() != null)
			{
				encCreditCard.setCcNumber(TripleDES.encrypt(key, creditCard.getCcNumber()));
			}
			if (creditCard.getCcExpires() != null)
			{
				encCreditCard.setCcExpires(TripleDES.encrypt(key, creditCard.getCcExpires()));
			}
			if (creditCard.getCcCVV() != null)
			{
				encCreditCard.setCcCVV(TripleDES.encrypt(key, creditCard.getCcCVV()));
			}
			if (creditCard.getCcType() != null)
			{
				encCreditCard.setCcType(TripleDES.encrypt(key, creditCard.getCcType()));
			}
			return encCreditCard;
		} catch (Exception e)
		{
			throw new KKAdminException("Problem encrypting credit card details", e);
		}
	}
}
