/*
 * Builds and sends admin emails for new passwords, order status changes and caller-named
 * templates, and passes caller-built messages straight to the mailer. Each templated send follows
 * the same path: a Velocity context is filled with cached store values and call-specific objects,
 * an optional context manager may add more, and a language-specific template is merged. The merged
 * text is then split into subject and body and handed to sendMail. Every send builds a fresh
 * Emailer from configuration read at that moment. Store values in the context come from fields
 * loaded by refreshPrivateConfigs, which the constructor runs once. When DEBUG_EMAIL_SESSIONS is
 * true, each send also writes its contents to a text file in the log directory.
 */
package com.norronix.bl;

import com.konakart.app.EmailTemplate;
import com.konakart.bl.EmailConfig;
import com.konakart.bl.Emailer;
import com.konakart.util.FileUtils;
import com.konakart.util.Utils;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminEmail;
import com.norronix.app.AdminEmailOptions;
import com.norronix.app.AdminLanguage;
import com.norronix.app.AdminNameValue;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderSearch;
import com.norronix.app.AdminOrderSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKConfiguration;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminEmailMgrIf;
import com.norronix.blif.AdminVelocityContextMgrIf;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.Locale;

import javax.mail.Address;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.tools.generic.DateTool;
import org.apache.velocity.tools.generic.EscapeTool;
import org.apache.velocity.tools.generic.ListTool;

/**
 * See interface definition {@link com.norronix.blif.AdminEmailMgrIf} for description of methods.
 */
public class AdminEmailMgr extends AdminBaseMgr implements AdminEmailMgrIf
{
    
    /**
     * Constructor
     * @param eng
     * @throws Exception
     */
    public AdminEmailMgr(KKAdminIf eng) throws Exception
    {
        // Base initialisation with the engine runs before refreshPrivateConfigs, whose
        // configuration lookups go through the base class's manager getters.
        super.init(eng);
        refreshPrivateConfigs();
    }
    
    /**
     * Reloads the cached store values that getVelocityContext and saveEmailContents read. For the
     * first five settings, a missing configuration row leaves the field at its previous value or
     * its initial default. For example, logFileDirectory stays "" and debug files are then written
     * relative to the working directory.
     */
    protected void refreshPrivateConfigs() throws Exception
    {
        if (log.isDebugEnabled())
        {
            log.debug("AdminEmailMgr.refreshConfigs() called");
        }
        KKConfiguration kc;

        kc = getAdminConfigMgr().getConfiguration("STORE_OWNER");
        if (kc != null)
        {
            storeOwner = kc.getConfigurationValue();
        }

        kc = getAdminConfigMgr().getConfiguration("STORE_NAME");
        if (kc != null)
        {
            storeName = kc.getConfigurationValue();
        }

        kc = getAdminConfigMgr().getConfiguration("STORE_OWNER_EMAIL_ADDRESS");
        if (kc != null)
        {
            storeOwnerEmailAddr = kc.getConfigurationValue();
        }

        kc = getAdminConfigMgr().getConfiguration("KONAKART_LOG_FILE_DIRECTORY");
        if (kc != null)
        {
            // The separator is appended here so saveEmailContents can join the directory and the
            // template name directly. For example, "logs" becomes "logs/", and a debug file
            // becomes "logs/MailMessage_x.txt".
            logFileDirectory = kc.getConfigurationValue()
                    + FileUtils.FILE_SEPARATOR;
        }

        kc = getAdminConfigMgr().getConfiguration("PDF_BASE_DIRECTORY");
        if (kc != null)
        {
            pdfBase = kc.getConfigurationValue();
        }

        // The template base directory is exposed to every template as "templateBase" through
        // getVelocityContext.
        templateBaseDir = getTemplateBase("TEMPLATE_BASE_DIRECTORY");

        // Placed in every context as "imageBaseUrl" so templates can build image links.
        imageBase = getAdminConfigMgr().getConfigurationValue("IMG_BASE_URL");
        
        // Defaults to false when unset. When true, every send method calls saveEmailContents
        // before sending.
        debugEmail = getAdminConfigMgr().getConfigurationValueAsBool("DEBUG_EMAIL_SESSIONS", false);
        
        displayPricesWithTax = getAdminConfigMgr().getConfigurationValueAsBool("DISPLAY_PRICE_WITH_TAX", false);
    }

    /**
     * @deprecated Replaced by sendNewPasswordEmail1
     */
    @Override
    @Deprecated
    public void sendNewPasswordEmail(String emailAddr, String newPassword, 
                                                      String emailSubject, String languageCode)
            throws Exception
    {
        // Starts from a context that already holds the store name, owner, tools and currency
        // manager.
        VelocityContext context = getVelocityContext();

        /*
         * Add the email address and the password to the context
         */
        context.put("emailAddr", emailAddr);
        context.put("newPassword", newPassword);

        /*
         * Call the appropriate manager to add any other extra information to
         * the context
         */
        AdminVelocityContextMgrIf ctxMgr = getAdminVelocityContextMgr();
        if (ctxMgr != null)
        {
            // The context manager is optional. Here it receives the default language id, no
            // options and -1 as the id, and the email address is passed as the final argument.
            ctxMgr.addToContext(context, getAdminEng(), AdminVelocityContextMgrIf.SEND_NEW_PASSWORD, 
                            getAdminLanguageMgr().getDefaultLanguageId(), null, -1, emailAddr);
        }

        /*
         * Create the velocity object using an application that we know has
         * already created it
         */
        VelocityEngine ve = getVelocityEngine();

        /*
         * Create a new Velocity Template using the specified Base Directory
         * and File Name
         */
        String fileName = NEW_PASSWORD_TEMPLATE + "_" + languageCode + ".vm";
        // A languageCode of "abc" loads "EmailNewPasswordAdmin_abc.vm".
        Template template = getTemplate(ve, "TEMPLATE_BASE_DIRECTORY",
                fileName);

        /*
         * Merge the template with the context
         */
        StringWriter writer = new StringWriter();
        // Merging runs the template against the context, so any key referenced by the template but
        // not put above renders according to Velocity's own rules.
        template.merge(context, writer);

        /*
         * Get the message body
         */
        String msg = writer.toString();

        // The type is derived from the merged text and the file name; 1 is HTML and 2 is text, the
        // same codes sendMail switches on.
        int contentType = Emailer.getContentTypeOfTemplate(msg, fileName);

        // Splits the merged output into a subject and a body using the detected content type.
        EmailTemplate et = Emailer.getSubjectAndBody(msg, fileName,
                contentType);
        
        boolean isBlindCopiesRequired = false;
        
        boolean async = true;

        // A caller-supplied subject overrides the template's subject; only a null subject falls
        // back to the one found in the template.
        if (emailSubject == null)
        {
            emailSubject = et.getSubject();
        }
        
        if (debugEmail)
        {
            // The suffix is null, so the debug file is named after the template file, such as
            // "EmailNewPasswordAdmin_en.vm.txt". Every later password email overwrites that same
            // file.
            saveEmailContents(emailAddr, contentType, fileName, isBlindCopiesRequired, et.getSubject(), et.getBody(), null);
        }

        // Password emails are always asynchronous and never request blind copies.
        sendMail(contentType, emailAddr, emailSubject, et.getBody(), isBlindCopiesRequired, async);
    }

    /**
     * Follows the same steps as sendNewPasswordEmail, except that the subject always comes from
     * the template.
     */
    @Override
    public void sendNewPasswordEmail1(String emailAddr, String newPassword, String languageCode)
    throws Exception
    {
        VelocityContext context = getVelocityContext();

        /*
         * Add the email address and the password to the context
         */
        context.put("emailAddr", emailAddr);
        context.put("newPassword", newPassword);

        /*
         * Call the appropriate manager to add any other extra information to
         * the context
         */
        AdminVelocityContextMgrIf ctxMgr = getAdminVelocityContextMgr();
        if (ctxMgr != null)
        {
            ctxMgr.addToContext(context, getAdminEng(), AdminVelocityContextMgrIf.SEND_NEW_PASSWORD, 
                            getAdminLanguageMgr().getDefaultLanguageId(), null, -1, emailAddr);
        }

        /*
         * Create the velocity object using an application that we know has
         * already created it
         */
        VelocityEngine ve = getVelocityEngine();

        /*
         * Create a new Velocity Template using the specified Base Directory
         * and File Name
         */
        String fileName = NEW_PASSWORD_TEMPLATE + "_" + languageCode + ".vm";
        Template template = getTemplate(ve, "TEMPLATE_BASE_DIRECTORY",
                fileName);

        /*
         * Merge the template with the context
         */
        StringWriter writer = new StringWriter();
        template.merge(context, writer);

        /*
         * Get the message body
         */
        String msg = writer.toString();

        int contentType = Emailer.getContentTypeOfTemplate(msg, fileName);

        EmailTemplate et = Emailer.getSubjectAndBody(msg, fileName,
                contentType);
        
        boolean isBlindCopiesRequired = false;
        
        boolean async = true;
        
        if (debugEmail)
        {
            saveEmailContents(emailAddr, contentType, fileName, isBlindCopiesRequired, et.getSubject(), et.getBody(), null);
        }

        // The subject passed here is the template's subject, because this variant takes none from
        // the caller.
        sendMail(contentType, emailAddr, et.getSubject(), et.getBody(), isBlindCopiesRequired, async);
    }

    /**
     * Returns true whenever no exception escapes. An unrecognised content type is only logged, yet
     * the method still returns true and still writes the debug file.
     */
    @Override
    public boolean sendEmail(AdminEmail email)
            throws KKAdminException
    {
        KKAdminException ke = null;
        try
        {
            // A synchronousity of -1 keeps the default given here, so caller-built emails are
            // asynchronous unless they ask for 2.
            boolean async = getAsyncFromSynchronousity(email.getSynchronousity(), true);

            if (email.getContentType() == -1)
            {
                // The derived type is written back into the caller's email object. The branch
                // below and the debug record both see the resolved value, not -1.
                email.setContentType(Emailer.getContentTypeOfTemplate(email.getMessage(), email.getSubject()));
            }

            /*
             * Send a plain text email
             */
            if (email.getContentType() == 2)
            {
                // The plain text path forwards the from, reply-to and BCC addresses carried by the
                // email object.
                this.sendText(email.getToAddress(), email.getFromAddress(),
                        email.getReplyToAddress(), email.getSubject(), email.getMessage(),
                        email.isSendBlindCopies(), email.getBccEmails(), async);
            }
            /*
             * Send an HTML email
             */
            else if (email.getContentType() == 1)
            {
                // The HTML path goes through sendHTML(AdminEmail, boolean), which forwards from,
                // subject, message and BCC but no reply-to address.
                this.sendHTML(email, async);
            } else
            {
                log.warn("Unrecognised Email ContentType specified: "
                        + email.getContentType());
            }

            if (debugEmail)
            {
                // The debug file is named "MailMessage_" plus a filename-safe form of the
                // recipient, so repeat sends to one address overwrite one file.
                saveEmailContents(email.getToAddress(), email.getContentType(), "MailMessage", 
                                 email.isSendBlindCopies(), email.getSubject(), email.getMessage(),
                                 "_"+Utils.emailAddressForFilename(email.getToAddress()));
            }
        } catch (KKAdminException e)
        {
            // A KKAdminException, for example a missing SMTP_SERVER from getConfigData, is
            // rethrown unchanged after logging the recipient.
            log.warn("Failed to send email to " + email.getToAddress());
            throw e;
        } catch (Exception e)
        {
            // Any other exception is replaced by a generic message, and the original exception is
            // not attached to the new one.
            ke = new KKAdminException("Problem sending email");
            log.warn("Failed to send email to " + email.getToAddress());
            throw ke;
        }
        return true;
    }

    /*
     * A content type of -1 means that it is derived from the message
     */
    public void sendMail(int contentType, String emailAddr, String emailSubjectPrefix, String msg,
            boolean isCopySettingEnabled, boolean async)
            throws KKAdminException
    {
        // The recipient is checked before any mail setup, so a missing address fails before
        // configuration is read.
        checkRequired(emailAddr, "String", "toAddressString");
        try
        {
            if (contentType == -1)
            {
                // When the type must be derived, the subject is passed where the other callers
                // pass a template file name.
                contentType = Emailer.getContentTypeOfTemplate(msg, emailSubjectPrefix);
            }

            // Type 1 sends HTML and type 2 sends text. Any other value is logged and the method
            // returns without sending or throwing.
            if (contentType == 1)
            {
                // No second recipient is passed. Blind copies depend only on isCopySettingEnabled
                // and the SEND_EXTRA_EMAILS_TO setting loaded into the mailer's configuration.
                getEmailer().sendHTML(emailAddr, emailSubjectPrefix, msg,
                        isCopySettingEnabled, null, async);
            } else if (contentType == 2)
            {
                getEmailer().sendText(emailAddr, emailSubjectPrefix, msg,
                        isCopySettingEnabled, null, async);
            } else
            {
                log.warn("Unrecognised Email ContentType: " + contentType);
            }
        } catch (Exception e)
        {
            // Every failure, including configuration errors from getEmailer, reaches the caller
            // wrapped as a KKAdminException.
            throw new KKAdminException(e);
        }
    }

    @Override
    public void sendHTML(String toAddressString, String subject,
            String htmlMessage, boolean isCopySettingEnabled,
            String toAddressString2, boolean async)
            throws KKAdminException
    {
        // A thin wrapper: it validates the recipient, builds a new Emailer and wraps any failure.
        checkRequired(toAddressString, "String", "toAddressString");
        try
        {
            getEmailer().sendHTML(toAddressString, subject,
                    htmlMessage, isCopySettingEnabled, toAddressString2, async);
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * This overload carries separate plain text and HTML parts and an explicit from address, all
     * passed unchanged to the mailer.
     */
    public void sendHTML(String toAddressString, String subject,
            String fromAddressString, boolean isCopySettingEnabled,
            String plainTextMessage, String htmlMessage, boolean useTemplateAsText,
            String toAddressString2, boolean async)
            throws KKAdminException
    {
        checkRequired(toAddressString, "String", "toAddressString");

        try
        {
            getEmailer().sendHTML(toAddressString,
                    subject, fromAddressString, isCopySettingEnabled,
                    plainTextMessage, htmlMessage, useTemplateAsText,
                    toAddressString2, async);
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Unlike the other send wrappers, this one does not check the recipient before building the
     * mailer.
     */
    public void sendHTML(AdminEmail email, boolean async)
            throws KKAdminException
    {
        try
        {
            getEmailer().sendHTML(email.getToAddress(), email.getFromAddress(),
                    email.getSubject(), email.getMessage(),
                    email.isSendBlindCopies(), email.getBccEmails(), async);
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    @Override
    public void sendText(String emailAddr, String subject, String msg,
            boolean isCopySettingEnabled, String toAddressString2, boolean async)
            throws KKAdminException
    {
        // This text overload uses the configured from and reply-to addresses, because it passes
        // none of its own.
        checkRequired(emailAddr, "String", "toAddressString");
        try
        {
            getEmailer().sendText(emailAddr, subject, msg,
                    isCopySettingEnabled, toAddressString2, async);
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    @Override
    public void sendText(String toAddressString, String fromAddressString,
            String replyTo, String subject, String message, 
            boolean isCopySettingEnabled, String toAddressString2, boolean async)
            throws KKAdminException
    {
        // Both addresses are required here because the caller's from address replaces the
        // configured one.
        checkRequired(toAddressString, "String", "toAddressString");
        checkRequired(fromAddressString, "String", "fromAddressString");
        
        try
        {
            getEmailer().sendText(toAddressString,
                    fromAddressString, replyTo, subject, message, 
                    isCopySettingEnabled, toAddressString2, async);
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }

    }

    /**
     * With no order object, the order is looked up by id and the status-specific template is tried
     * first.
     */
    @Override
    public void sendStatusChangeEmailForState(int orderId, int statusId) throws Exception
    {
        sendStatusChangeEmailPrivate(null, orderId, statusId);
    }

    @Override
    public void sendStatusChangeEmailForState(AdminOrder order, int statusId) throws Exception
    {
        // When the caller supplies the order, orderId becomes -1. That value reaches the context
        // manager, and vendor sub-orders are not looked up.
        checkRequired(order, "Order", "order");
        
        sendStatusChangeEmailPrivate(order, -1, statusId);
    }

    @Override
    public void sendStatusChangeEmail(int orderId) throws Exception
    {
        // A status id of -1 selects the generic status change template for the order's language.
        sendStatusChangeEmailPrivate(null, orderId, -1);
    }

    
    
    /**
     * @param order
     *            the order for which to send status change email; if null the
     *            order is fetched using orderId
     * @param orderId
     *            the id of the order for which to send status change email
     * @param statusId
     *            the status id to use, a negative value means use the generic
     *            status change template
     * @throws Exception
     */
    protected void sendStatusChangeEmailPrivate(AdminOrder order, int orderId, int statusId)
            throws Exception
    {
        // Stays null unless vendor sub-orders are found, so "vendorOrders" is only put into the
        // context when there are any.
        AdminOrder[] orders = null;
        if (order == null)
        {
            // Only reached when no order object was passed; an unknown id ends the send with an
            // exception.
            order = getAdminOrderMgr().getOrderForOrderId(orderId);

            if (order == null)
            {
                throw new KKAdminException("Cannot find order for Id = "
                        + orderId);
            }

            /*
             * Get the vendor orders if this is a multi vendor site
             */
            if (isMultiStoreShareProducts()
                    && getAdminConfigMgr().getConfigurationValueAsBool(
                            "MULTI_VENDOR_MODE", false))
            {
                // Child orders are found by searching on the parent order id. This only happens
                // for a shared-products multi-store setup with MULTI_VENDOR_MODE enabled.
                AdminOrderSearch orderSearch = new AdminOrderSearch();
                orderSearch.setParentId(order.getId());
                // The cast to the concrete manager gives access to this getOrders overload. At
                // most the first 1000 child orders are fetched, using the default language.
                AdminOrderSearchResult searchResult = ((AdminOrderMgr)getAdminOrderMgr()).getOrders(orderSearch, 0, 1000, AdminLanguageMgr.DEFAULT_LANG);
                if (searchResult != null && searchResult.getOrders() != null &&
                        searchResult.getOrders().length > 0)
                {
                    orders = searchResult.getOrders();
                }
            }
        }

        /*
         * Ensure that address information does not contain CDATA since this
         * does not work on mail servers
         */
        order.setDeliveryFormattedAddress(removeCData(order
                .getDeliveryFormattedAddress()));
        // CDATA is stripped in place on the order object, so an order passed in by the caller is
        // modified by this call.
        order.setBillingFormattedAddress(removeCData(order
                .getBillingFormattedAddress()));

        AdminLanguage lang = null;
        
        /*
         * Get the language for the order (based on the locale)
         */
        if (order.getLocale() == null)
        {
            // An order without a locale uses the store's default language; having no default
            // language at all is an error.
            lang = getAdminLanguageMgr().getDefaultLanguage();
            if (lang == null)
            {
                throw new KKAdminException("Cannot find default language in the database");
            }
        } else
        {
            // Only the first two characters of the locale are used as the language code, so
            // "de_DE" looks up "de". A locale shorter than two characters makes substring throw.
            String lCode = order.getLocale().substring(0, 2);
            lang = getAdminLanguageMgr().getLanguageByCode(lCode);
            if (lang == null)
            {
                throw new KKAdminException(
                        "Cannot find the language in the database for the order locale of : "
                                + order.getLocale());
            }
        }

        /*
         * Build the velocity context
         */
        VelocityContext context = getVelocityContext();
        context.put("order", order);
        // The template locale is built from the language code alone, with no country part.
        context.put("locale", new Locale(lang.getCode()));

        if (orders != null)
        {
            context.put("vendorOrders", orders);
        }

        AdminVelocityContextMgrIf ctxMgr = getAdminVelocityContextMgr();
        if (ctxMgr != null)
        {
            // The status id is passed as text, so -1 arrives as "-1" when the generic template is
            // in use.
            ctxMgr.addToContext(context, getAdminEng(), AdminVelocityContextMgrIf.STATUS_CHANGE_EMAIL, 
                            lang.getId(), null, orderId, String.valueOf(statusId));
        }

        /*
         * Create the velocity object using an application that we know has
         * already created it
         */
        VelocityEngine ve = getVelocityEngine();

        /*
         * Create Velocity Template
         */
        Template template = null;
        String fileName = null;
        // A negative status id skips the status-specific template entirely.
        if (statusId < 0)
        {
            /*
             * Generate an email template based on the language in the order
             */
            fileName = ORDER_STATUS_CHANGE_TEMPLATE + "_" + lang.getCode()
                    + ".vm";
            template = getTemplate(ve, "TEMPLATE_BASE_DIRECTORY", fileName);
        } else
        {
            /*
             * First try a status email in the correct status language If that
             * fails, try to find a template which suits the language of the
             * order
             */
            try
            {
                // For status 3 and language "en", "OrderStatusChange_3_en.vm" is tried first. If
                // loading it throws for any reason, "OrderStatusChange_en.vm" is used instead.
                // fileName is reassigned, so content type detection and the debug file follow the
                // template actually loaded.
                fileName = ORDER_STATUS_CHANGE_TEMPLATE + "_" + statusId + "_"
                        + lang.getCode() + ".vm";
                template = getTemplate(ve, "TEMPLATE_BASE_DIRECTORY", fileName);
            } catch (Exception e)
            {
                fileName = ORDER_STATUS_CHANGE_TEMPLATE + "_" + lang.getCode()
                        + ".vm";
                template = getTemplate(ve, "TEMPLATE_BASE_DIRECTORY", fileName);
            }
        }

        /*
         * Merge the normal template with the context
         */
        StringWriter writer = new StringWriter();
        template.merge(context, writer);

        /*
         * Get the message body
         */
        String msg = writer.toString();

        int contentType = Emailer.getContentTypeOfTemplate(msg, fileName);

        EmailTemplate et = Emailer.getSubjectAndBody(msg, fileName,
                contentType);

        // Status change emails always request blind copies and are always sent asynchronously.
        boolean copyEnabled = true;

        boolean async = true;

        if (debugEmail)
        {
            // The suffix uses the order's stored status rather than statusId. Order 42 in status 3
            // gives a debug file such as "OrderStatusChange_3_en.vm_42_3.txt".
            saveEmailContents(order.getCustomerEmail(), contentType, fileName, copyEnabled, et.getSubject(), et.getBody(), 
                              "_" + order.getId() + "_" + order.getStatus());
        }

        /*
         * Send the mail
         */
        sendMail(contentType, order.getCustomerEmail(), et.getSubject(), et.getBody(), copyEnabled, async);
    }
    
    /**
     * Get an instance of the Emailer controller.
     * 
     * @return Returns a reference to the KonaKart Emailer controller
     * @throws KKAdminException
     */
    @Override
    public Emailer getEmailer() throws KKAdminException
    {
        // A new Emailer is built on every call, so configuration changes take effect on the next
        // send, and each send repeats the configuration lookups.
        Emailer emailer = null;
        try
        {
            emailer = new Emailer(getConfigData());
        } catch (Exception e)
        {
            KKAdminException ke = new KKAdminException(e);
            throw ke;
        }
        return emailer;
    }
    
    /**
     * @return Returns mail configuration information 
     * @throws Exception
     */
    protected EmailConfig getConfigData() throws Exception
    {
        // SMTP_SERVER is checked first and EMAIL_FROM second, and each throws when missing. Only a
        // null value counts as missing, so an empty string passes these checks.
        EmailConfig configData = null;
        
        /*
         * Check that the SMTP server is set up
         */
        String smtpServer = getAdminConfigMgr().getConfigurationValue("SMTP_SERVER");

        // Test Server Setting
        if (smtpServer != null)
        {
            configData = new EmailConfig();
            configData.setSmtpServer(smtpServer);
        } else // Mail server configuration information not set up
        {
            throw new KKAdminException(
                    "An email cannot be sent because the SMTP_SERVER configuration "
                            + "has not been set to a valid SMTP server");
        }

        /*
         * Get the From Address
         */
        String from = getAdminConfigMgr().getConfigurationValue("EMAIL_FROM");
        if (from != null)
        {
            // The from address is parsed into an InternetAddress; a value that cannot be parsed
            // throws before any mail is built.
            configData.setFromAddress(getMailAddressFromString(from));
        } else
        {
            throw new KKAdminException(
                    "An email cannot be sent because the EMAIL_FROM configuration "
                            + "has not been set.");
        }

        /*
         * Get the Reply To email address
         */
        String emailAddress = getAdminConfigMgr().getConfigurationValue("EMAIL_REPLY_TO");
        if (emailAddress != null)
        {
            configData.setReplyToAddress(getMailAddressFromString(emailAddress));
        } else
        {
            // Without EMAIL_REPLY_TO, replies go to the from address.
            configData.setReplyToAddress(configData.getFromAddress());
        }

        /*
         * Determine whether we want to debug the email sessions
         */
        String debugEmailSessions = getAdminConfigMgr().getConfigurationValue("DEBUG_EMAIL_SESSIONS");
        // An absent setting leaves the EmailConfig default. Any present value other than "true",
        // ignoring case, turns session debugging off.
        if (debugEmailSessions != null)
        {
            if (debugEmailSessions.equalsIgnoreCase("true"))
            {
                configData.setDebugEmail(true);
            } else
            {
                configData.setDebugEmail(false);
            }
        }

        /*
         * Determine whether we want secure mail
         */
        String useSecureMail = getAdminConfigMgr().getConfigurationValue("SMTP_SECURE");
        if (useSecureMail != null)
        {
            if (useSecureMail.equalsIgnoreCase("true"))
            {
                // Setting SMTP_SECURE to true turns on server authentication, which the check
                // below requires credentials for.
                configData.setAuthenticateServer(true);
            } else
            {
                configData.setAuthenticateServer(false);
            }
        }

        /*
         * Get the username and password to use if there is authentication
         */
        configData.setSmtpUsername(getAdminConfigMgr().getConfigurationValue("SMTP_USER"));
        configData.setSmtpPassword(getAdminConfigMgr().getConfigurationValue("SMTP_PASSWORD"));
        
        // With authentication on, both the user and the password must be non-empty, or the send
        // fails before any connection attempt.
        if (configData.isAuthenticateServer())
        {
            /*
             * In this case we need to validate that both the username and password have been specified
             */
            if (configData.getSmtpUsername() == null || configData.getSmtpUsername().length() == 0)
            {
                throw new KKAdminException(
                        "The configuration SMTP_SECURE is set to true, so SMTP_USER must be set " +
                        "in order to authenticate the SMTP server.");
            }
            if (configData.getSmtpPassword() == null || configData.getSmtpPassword().length() == 0)
            {
                throw new KKAdminException(
                        "The configuration SMTP_SECURE is set to true, so SMTP_PASSWORD must be set " +
                        "in order to authenticate the SMTP server.");
            }
        }

        /*
         * BCC Emails
         */
        configData.setBccEmails(getAdminConfigMgr().getConfigurationValue("SEND_EXTRA_EMAILS_TO"));
        
        /*
         * Mail Properties file name
         */
        configData.setMailPropertiesFileName(getAdminConfigMgr().
                getConfigurationValue("KONAKART_MAIL_PROPERTIES_FILE"));

        /*
         * Email Integration Class
         */
        String emailInt = getAdminConfigMgr().getConfigurationValue("EMAIL_INTEGRATION_CLASS");
        // A null or empty setting falls back to the default integration class name.
        if (emailInt != null && emailInt.length() != 0)
        {
            configData.setEmailIntegrationClassName(emailInt);
        } else
        {
            configData.setEmailIntegrationClassName("com.konakart.bl.EmailIntegrationMgr");
        }

        return configData;
    }

    protected Address getMailAddressFromString(String email) throws KKAdminException
    {
        Address address = null;

        /*
         * Instantiate an email.InternetAddress Object
         */
        try
        {
            // InternetAddress parses the string in RFC 822 form, so a display name with the
            // address in angle brackets is accepted.
            address = new InternetAddress(email);
        } catch (AddressException e)
        {
            // The parser's reason is put into the message so a bad EMAIL_FROM or EMAIL_REPLY_TO
            // value can be traced from the exception alone.
            throw new KKAdminException("Email address = " + email
                    + " cannot be used because of the following reason : "
                    + e.getMessage());
        }
        return address;
    }

    @Override
    public void sendTemplateEmail(AdminCustomer customer, String prefix, 
            Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, AdminEmailOptions options) 
            throws Exception 
    {
        checkRequired(customer, "AdminCustomer", "customer");
        checkRequired(prefix, "String", "templateName");

        // A separate variable lets a null options argument be replaced by defaults. A non-null
        // options object is the caller's own and is modified below.
        AdminEmailOptions options2 = options;

        AdminLanguage lang = null;

        /*
         * Get the language
         */
        lang = getAdminLanguageMgr().getDefaultLanguage();
        if (lang == null)
        {
            throw new KKAdminException("Cannot find default language in the database");
        }

        if (options2 == null)
        {
            options2 = new AdminEmailOptions();
        }

        /*
         * Build the velocity context
         */
        VelocityContext context = getVelocityContext();
        context.put("cust", customer);
        context.put("obj1", obj1);
        context.put("obj2", obj2);
        context.put("obj3", obj3);
        context.put("obj4", obj4);
        context.put("obj5", obj5);
        // Custom attributes are put after the fixed keys, so one named "cust", "obj1" or
        // "storeName" replaces the value set earlier.
        if (options2.getCustomAttrs() != null)
        {
            for (int ii = 0; ii < options2.getCustomAttrs().length; ii++)
            {
                AdminNameValue anv = options2.getCustomAttrs()[ii];
                context.put(anv.getName(), anv.getValue());
            }
        }

        AdminVelocityContextMgrIf ctxMgr = getAdminVelocityContextMgr();
        if (ctxMgr != null)
        {
            // Event code 2 is passed as a literal, with the customer id as the id and the template
            // prefix as the final argument.
            ctxMgr.addToContext(context, getAdminEng(), 2, 
                            lang.getId(), options2, customer.getId(), prefix);
        }

        /*
         * Create the velocity object using an application that we know has
         * already created it
         */
        VelocityEngine ve = getVelocityEngine();

        /*
         * Create Velocity Template
         */
        Template template = null;
        String fileName = null;
        String countryCode = lang.getCode();

        // A country code in the options replaces the language code in both the file name and the
        // locale. For example, prefix "Invoice" with "fr" loads "Invoice_fr.vm", while the context
        // manager still received the default language id.
        if (options2.getCountryCode() != null)
            countryCode = options2.getCountryCode();

        fileName = prefix + "_" + countryCode + ".vm";
        
        template = getTemplate(ve, "TEMPLATE_BASE_DIRECTORY", fileName);

        // The locale is added only after the template has loaded, so a missing template fails
        // before the context is completed.
        context.put("locale", new Locale(countryCode));

        /*
         * Merge the normal template with the context
         */
        StringWriter writer = new StringWriter();
        template.merge(context, writer);

        /*
         * Get the message body
         */
        String msg = writer.toString();

        if (options2.getContentType() == -1)
        {
            // The derived type is stored back into the options, so a caller reusing the same
            // options object keeps the resolved type on later calls.
            options2.setContentType(Emailer.getContentTypeOfTemplate(msg, fileName));
        }

        EmailTemplate et = Emailer.getSubjectAndBody(msg, fileName,
                options2.getContentType());
        
        boolean copyEnabled = options2.isSendBlindCopies();

        // Unlike the other senders, template emails default to synchronous, so they are
        // asynchronous only when synchronousity is 1.
        boolean async = getAsyncFromSynchronousity(options2.getSynchronousity(), false);

        if (debugEmail)
        {
            // The debug file uses the prefix without the language, such as "Invoice_17.txt" for
            // customer 17, so different languages overwrite one file.
            saveEmailContents(customer.getEmailAddr(), options2.getContentType(), prefix, copyEnabled, et.getSubject(), et.getBody(), "_"+customer.getId());
        }

        sendMail(options2.getContentType(), customer.getEmailAddr(), et.getSubject(), et.getBody(), copyEnabled, async);
    }

    /*
     * Writes the email details to a file in the log directory
     */
    public synchronized void saveEmailContents(String emailAddr, int contentType, String templateName, 
                                boolean copyEnabled, String title, String contents, String suffix)
    {
        // Synchronized so concurrent debug writes through this manager run one at a time.
        File f=null;
        try
        {
            if (suffix != null)
            {
                f = new File(logFileDirectory + templateName + suffix + ".txt");
            }
            else
            {
                f = new File(logFileDirectory + templateName + ".txt");
            }
            if (log.isDebugEnabled()) log.debug("Write email contents to " + f.getAbsolutePath());
            
            // Create the directory if it does not exist
            if(!f.exists()) 
            {
                // The parent directory is created only when the target file does not exist yet; an
                // existing file is simply overwritten.
                File parentDir = new File( f.getParentFile().getAbsolutePath() );
                if(!parentDir.exists())
                {
                    parentDir.mkdirs();
                }
            }        
            
            // FileWriter replaces any earlier contents, so each file holds only the latest message
            // for its name.
            BufferedWriter out = new BufferedWriter(new FileWriter(f));
            out.write("To:       " + emailAddr + "\n");
            out.write("Type:     " + contentType + " (" + getContentTypeStr(contentType) + ")" + "\n");
            out.write("Template: " + templateName + "\n");
            out.write("BCC?:     " + copyEnabled  + "\n");
            out.write("Subject:  " + title + "\n");
            out.write("Body:\n" +
                               Utils.line(75) + "\n\n" + contents + "\n" + Utils.line(75) + "\n");
            
            out.close();
        }
        catch (Exception e)
        {
            // Failures are logged and swallowed, so a debug file that cannot be written never
            // stops the email from being sent.
            if (f != null)
            {
                log.warn("Exception trying to save mail message to " + f.getAbsolutePath());
            }
            else
            {
                log.warn("Exception trying to save mail message");
            }
            e.printStackTrace();
        }
    }

    /*
     * 1 means asynchronous, 2 means synchronous and -1 means use the default
     */
    private boolean getAsyncFromSynchronousity(int sync, boolean defaultVal)
    {
        /*
         * Update the default if necessary
         */
        boolean async = defaultVal;
        // A value of 1 forces asynchronous and 2 forces synchronous. -1 keeps the caller's
        // default, and any other value is logged and also keeps the default.
        if (sync == 1)
        {
            async = true;
        } else if (sync == 2)
        {
            async = false;
        } else if (sync != -1)
        {
            log.warn("Unrecognised Synchronicity : " + sync);
        }
        
        return async;
    }

    private String getContentTypeStr(int contentType)
    {
        // Maps the content type codes used throughout to the labels shown in the debug file.
        if (contentType == 1) return("HTML");
        if (contentType == 2) return("Text");
        return "Not Set";
    }

    protected VelocityEngine getVelocityEngine() throws Exception
    {
        // The engine is obtained from the HTML manager on each call rather than stored here.
        return this.getAdminHtmlMgr().getVelocityEngine();
    }

    protected VelocityContext getVelocityContext() throws Exception
    {
        // A fresh context is built for every email, so values put by one send never leak into
        // another. Store values reflect the last refreshPrivateConfigs run, not the live
        // configuration.
        VelocityContext context = new VelocityContext();

        context.put("storeOwner", storeOwner);
        context.put("storeOwnerEmailAddr", storeOwnerEmailAddr);
        context.put("storeName", storeName);
        context.put("storeId", getStoreId());
        context.put("imageBaseUrl", imageBase);
        context.put("dateTool", new DateTool());
        context.put("listTool", new ListTool());
        context.put("esc", new EscapeTool());
        context.put("currencyMgr", getAdminCurrMgr());
        context.put("templateBase", templateBaseDir);
        // Templates read this flag to choose between prices with and without tax.
        context.put("displayPricesWithTax", displayPricesWithTax);

        return context;
    }

    /**
     * Shared by all instances; every send path uses it for its warning messages.
     */
    protected static Log log = LogFactory.getLog(AdminEmailMgr.class);

    protected String storeOwner;

    protected String storeName;

    protected String storeOwnerEmailAddr;

    /**
     * The empty default makes debug files resolve against the working directory until
     * KONAKART_LOG_FILE_DIRECTORY is loaded.
     */
    protected String logFileDirectory = "";
    
    protected String pdfBase = null;
    
    protected String imageBase = null;
    
    protected boolean debugEmail = false;
    
    protected boolean displayPricesWithTax = false;

    /**
     * The language code and ".vm" are appended to this prefix to form the password email template
     * name.
     */
    protected static final String NEW_PASSWORD_TEMPLATE = "EmailNewPasswordAdmin";

    /**
     * The generic status template appends the language code, and the status-specific one inserts
     * the status id before it.
     */
    protected static final String ORDER_STATUS_CHANGE_TEMPLATE = "OrderStatusChange";
}
