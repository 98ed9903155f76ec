package com.konakart.bl;

import javax.mail.Address;

/**
 * The settings an Emailer sends with.
 */
public class EmailConfig
{
    private String smtpServer;

    /**
     * Emailer uses this as From whenever a send passes no from address.
     */
    private Address fromAddress;

    /**
     * Emailer sets Reply-To only when this or the caller's replyTo is non-null.
     */
    private Address replyToAddress;

    /**
     * Both flags default to false: no protocol log and no SMTP login unless set.
     */
    private boolean debugEmail = false;

    private boolean authenticateServer = false;

    /**
     * Emailer uses the user and password only when authenticateServer is true; otherwise it
     * connects without them.
     */
    private String smtpUsername;

    private String smtpPassword;

    /**
     * Emailer parses this with InternetAddress.parse, and uses it only when copies are enabled and
     * the caller gives no bcc of its own.
     */
    private String bccEmails;

    /**
     * Emailer finds this file with PropertyFileFinder and loads it after the host and auth
     * settings, so its entries override them.
     */
    private String mailPropertiesFileName;

    private String emailIntegrationClassName;

    /**
     * @return the SMTP host
     */
    public String getSmtpServer()
    {
        return smtpServer;
    }

    /**
     * @param smtpServer
     */
    public void setSmtpServer(String smtpServer)
    {
        this.smtpServer = smtpServer;
    }

    /**
     * @return the default From address
     */
    public Address getFromAddress()
    {
        return fromAddress;
    }

    /**
     * @param fromAddress
     */
    public void setFromAddress(Address fromAddress)
    {
        this.fromAddress = fromAddress;
    }

    /**
     * @return the default Reply-To address
     */
    public Address getReplyToAddress()
    {
        return replyToAddress;
    }

    /**
     * @param replyToAddress
     */
    public void setReplyToAddress(Address replyToAddress)
    {
        this.replyToAddress = replyToAddress;
    }

    /**
     * @return whether the mail session logs its protocol
     */
    public boolean isDebugEmail()
    {
        return debugEmail;
    }

    /**
     * @param debugEmail
     */
    public void setDebugEmail(boolean debugEmail)
    {
        this.debugEmail = debugEmail;
    }

    /**
     * @return whether to log in to the SMTP server
     */
    public boolean isAuthenticateServer()
    {
        return authenticateServer;
    }

    /**
     * @param authenticateServer
     */
    public void setAuthenticateServer(boolean authenticateServer)
    {
        this.authenticateServer = authenticateServer;
    }

    /**
     * @return the SMTP user
     */
    public String getSmtpUsername()
    {
        return smtpUsername;
    }

    /**
     * @param smtpUsername
     */
    public void setSmtpUsername(String smtpUsername)
    {
        this.smtpUsername = smtpUsername;
    }

    /**
     * @return the SMTP password
     */
    public String getSmtpPassword()
    {
        return smtpPassword;
    }

    /**
     * @param smtpPassword
     */
    public void setSmtpPassword(String smtpPassword)
    {
        this.smtpPassword = smtpPassword;
    }

    /**
     * @return comma separated addresses that get a blind copy
     */
    public String getBccEmails()
    {
        return bccEmails;
    }

    /**
     * @param bccEmails
     */
    public void setBccEmails(String bccEmails)
    {
        this.bccEmails = bccEmails;
    }

    /**
     * @return the properties file with more mail session settings, or null
     */
    public String getMailPropertiesFileName()
    {
        return mailPropertiesFileName;
    }

    /**
     * @param mailPropertiesFileName
     */
    public void setMailPropertiesFileName(String mailPropertiesFileName)
    {
        this.mailPropertiesFileName = mailPropertiesFileName;
    }

    /**
     * @param emailIntegrationClassName
     */
    public void setEmailIntegrationClassName(String emailIntegrationClassName)
    {
        this.emailIntegrationClassName = emailIntegrationClassName;
    }
}
