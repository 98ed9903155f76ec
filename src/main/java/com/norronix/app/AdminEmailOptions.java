package com.norronix.app;

/**
 * Options for sending an email from a template. A content type of -1 is worked out from the
 * template; a synchronousity of -1 keeps the default.
 */
public class AdminEmailOptions
{
    /**
     * Starts at -1, the value that leaves the content type to the template. An options object
     * built without calling the setter therefore follows the template.
     */
    private int contentType = -1;
    private String countryCode;
    /**
     * False by default, so the customer's locale is used only when asked for. countryCode is null
     * until set.
     */
    private boolean useCustomerLocale;
    private boolean sendBlindCopies;
    /**
     * Also starts at -1, which keeps the default sending mode. Set it only to override that mode.
     */
    private int synchronousity = -1;
    /**
     * Null until set. The setter keeps the caller's array itself, so later changes to its elements
     * show through this object.
     */
    private AdminNameValue[] customAttrs;

    /**
     * @return Returns the contentType.
     */
    public int getContentType()
    {
        return contentType;
    }

    /**
     * @param contentType
     *            The contentType to set.
     */
    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    /**
     * @return Returns the countryCode.
     */
    public String getCountryCode()
    {
        return countryCode;
    }

    /**
     * @param countryCode
     *            The countryCode to set.
     */
    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    /**
     * @return Returns the useCustomerLocale.
     */
    public boolean isUseCustomerLocale()
    {
        return useCustomerLocale;
    }

    /**
     * @param useCustomerLocale
     *            The useCustomerLocale to set.
     */
    public void setUseCustomerLocale(boolean useCustomerLocale)
    {
        this.useCustomerLocale = useCustomerLocale;
    }

    /**
     * @return Returns the sendBlindCopies.
     */
    public boolean isSendBlindCopies()
    {
        return sendBlindCopies;
    }

    /**
     * @param sendBlindCopies
     *            The sendBlindCopies to set.
     */
    public void setSendBlindCopies(boolean sendBlindCopies)
    {
        this.sendBlindCopies = sendBlindCopies;
    }

    /**
     * @return Returns the synchronousity.
     */
    public int getSynchronousity()
    {
        return synchronousity;
    }

    /**
     * @param synchronousity
     *            The synchronousity to set.
     */
    public void setSynchronousity(int synchronousity)
    {
        this.synchronousity = synchronousity;
    }

    /**
     * @return Returns the customAttrs.
     */
    public AdminNameValue[] getCustomAttrs()
    {
        return customAttrs;
    }

    /**
     * @param customAttrs
     *            The customAttrs to set.
     */
    public void setCustomAttrs(AdminNameValue[] customAttrs)
    {
        this.customAttrs = customAttrs;
    }
}
