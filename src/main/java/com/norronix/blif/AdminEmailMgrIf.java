package com.norronix.blif;

import com.konakart.bl.Emailer;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminEmail;
import com.norronix.app.AdminEmailOptions;
import com.norronix.app.AdminOrder;
import com.norronix.app.KKAdminException;

/**
 * Interface providing methods for sending emails for the KonaKart Admin
 * application. This interface is what could be referred to as the business
 * layer.
 */
public interface AdminEmailMgrIf
{

    /**
     * This method assumes that the email to be sent is retrieved from a templated
     * in the email_templates file whose extension is .properties and whose name
     * and language suffix has been specified in the AdminEmail object passed as a
     * parameter
     *
     * @param email
     *            AdminEmail object containing information about the email extension
     *            and the language in which it should be sent.
     * @return Returns a boolean indicating whether the email was successfully sent
     *         or not
     * @throws KKAdminException
     */
    public boolean sendEmail(AdminEmail email) throws KKAdminException;

    /**
     * Sends a new password email
     *
     * @param emailAddr
     *            Email address of the user
     * @param newPassword
     *            The newly assigned password
     * @param emailSubject
     *            The email subject, or null to use the subject from the template
     * @param language
     *            What language to use for the email
     * @throws Exception
     */
    @Deprecated
    public void sendNewPasswordEmail(String emailAddr, String newPassword, String emailSubject, String language) throws Exception;

    /**
     * Send a new password email by picking up the template from the email
     * templates folder and using the name of the locale as a pattern
     *
     * @param emailAddr
     *            Email address of the user
     * @param newPassword
     *            The newly assigned password
     * @param languageCode
     *            Language code used to pick the email template
     * @throws Exception
     */
    public void sendNewPasswordEmail1(String emailAddr, String newPassword, String languageCode) throws Exception;

    /**
     * Sends an email message in HTML format
     *
     * @param toAddress
     *            The destination email address
     * @param subject
     *            The email subject
     * @param htmlMessage
     *            The email body in HTML
     * @param isCopySettingEnabled
     *            Set to true to send blind copies of the message
     * @param bcc
     *            The blind copy addresses, or null for SEND_EXTRA_EMAILS_TO
     * @param async
     *            Set to true to send the email on a background thread
     * @throws KKAdminException
     */
    public void sendHTML(String toAddress, String subject, String htmlMessage, boolean isCopySettingEnabled, String bcc, boolean async) throws KKAdminException;

    /**
     * Sends an email message in text format
     *
     * @param toAddress
     *            The destination email address
     * @param subject
     *            The email subject
     * @param msg
     *            The email body
     * @param isCopySettingEnabled
     *            Set to true to send blind copies of the message
     * @param bcc
     *            The blind copy addresses, or null for SEND_EXTRA_EMAILS_TO
     * @param async
     *            Set to true to send the email on a background thread
     * @throws KKAdminException
     */
    public void sendText(String toAddress, String subject, String msg, boolean isCopySettingEnabled, String bcc, boolean async)
            throws KKAdminException;

    /**
     * Sends an email message in text format
     *
     * @param toAddress
     *            The destination email address
     * @param fromAddress
     *            The source email address
     * @param replyTo
     *            The reply-to address, or null for the configured one
     * @param subject
     *            The email subject
     * @param message
     *            The email body
     * @param isCopySettingEnabled
     *            Set to true to send blind copies of the message
     * @param bcc
     *            The blind copy addresses, or null for SEND_EXTRA_EMAILS_TO
     * @param async
     *            Set to true to send the email on a background thread
     * @throws KKAdminException
     */
    public void sendText(String toAddress, String fromAddress, String replyTo, String subject, String message, boolean isCopySettingEnabled, String bcc, boolean async)
            throws KKAdminException;

    /**
     * Uses sendStatusChangeEmailForState method to send an email given an orderId
     * using the order status to specify which email needs to be sent. This way of
     * changing the order status is more efficient since the number of database
     * accesses is reduced. In fact, a few variables are added to the hashtable for
     * the email forms, however the order quantities and the quantity after
     * variables needn't be computed since the order status isn't set to stock.
     *
     * @param orderId
     *            Order Id of order for which to send email
     * @param statusId
     *            Status Id of the status to set
     * @throws Exception
     */
    public void sendStatusChangeEmailForState(int orderId, int statusId) throws Exception;

    /**
     * Send an email if the order status is set to one of the ORDER_STATUS form
     * which specify an automatic email should be sent to the customer. This method
     * uses certain fields from the catalog object for several hashTable variables
     * that are used to check if a given email template is field.
     *
     * @param order
     *            The order after changes
     * @param statusId
     *            OrderStatusId of status to set
     * @throws Exception
     */
    public void sendStatusChangeEmailForState(AdminOrder order, int statusId) throws Exception;

    /**
     * Sends a simple email given an orderId to notify that the status has changed.
     *
     * @param orderId
     *            Order Id to send email for
     * @throws Exception
     *             catalog exception
     */
    public void sendStatusChangeEmail(int orderId) throws Exception;

    /**
     *
     * @return Gets the Emailer object
     * @throws KKAdminException
     */
    public Emailer getEmailer() throws KKAdminException;

    /**
     * Sends a templated email.
     * <p>
     * The following fields are currently allowed in the form template and are
     * populated at runtime. Email templates will need to be
     * updated to modify this.
     * <p>
     * NAME, PROPER_NAME, FIRST_NAME, URL_SAFE (optional)
     * <p>
     * Each of these fields in a template are specified using a $ prefix and need to
     * be in brackets. For example: ${NAME}
     * <p>
     * Once this method has used the template and retrieved the email content, text
     * strings may be substituted to replace other field names. For example,
     * ${TOTAL} may be replaced with an order total. Below is a complete list of the
     * fields that the substitution could use. Note that they are case sensitive.
     * <ul>
     * <li>DAILY_BEST_SELLER
     * <li>BEST_RATED
     * <li>DAILY_SPECIALS
     * <li>PROD_EXAMPLE
     * <li>PROD_DSC
     * <li>DISCOUNT
     * <li>XSELL_COUPON
     * <li>FEATURED
     * <li>NEWEST
     * <li>PRODUCTNAME
     * <li>PROD_PRICE
     * <li>CUST_NAME
     * <li>CUST_USERNAME
     * <li>CUST_FIRSTNAME
     * </ul>
     *
     * @param cust
     *            Customer to which the template email will be sent. If this field
     *            is specified the other supplied fields (name, email) are ignored
     *            and are replaced by data from this customer object.
     * @param templateName
     *            Name of the email template to check for. This is only used if the
     *            useTemplate parameter is set to true and if the configuration
     *            variable EMAIL_USE_TEMPLATES is also set to true.
     * @param obj1
     *            Put in the template context as obj1
     * @param obj2
     *            Put in the template context as obj2
     * @param obj3
     *            Put in the template context as obj3
     * @param obj4
     *            Put in the template context as obj4
     * @param obj5
     *            Put in the template context as obj5
     * @param emailOpts
     *            Used to determine additional replacements in the email
     * @throws Exception
     */
    public void sendTemplateEmail(AdminCustomer cust, String templateName, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, AdminEmailOptions emailOpts) throws Exception;

}
