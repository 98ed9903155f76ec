package com.norronix.app;

/**
 * Options for sending an email from a template. A content type of -1 is worked out from the
 * template; a synchronousity of -1 keeps the default.
 */
public class AdminEmailOptions
{
    private int contentType = -1;
    private String countryCode;
    private boolean useCustomerLocale;
    private boolean sendBlindCopies;
    private int synchronousity = -1;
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
     * @return Returns the sendBlindCopies.
     */
    public boolean isSendBlindCopies()
    {
        return sendBlindCopies;
    }

    /**
     * @return Returns the synchronousity.
     */
    public int getSynchronousity()
    {
        return synchronousity;
    }

    /**
     * @return Returns the customAttrs.
     */
    public AdminNameValue[] getCustomAttrs()
    {
        return customAttrs;
    }
}
