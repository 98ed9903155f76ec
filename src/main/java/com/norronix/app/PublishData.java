package com.norronix.app;

/**
 * Plain holder for data-feed publishing settings. No field has a default value, so the strings
 * start as null and the ints as 0 until set.
 */
public class PublishData
{
    /** storeAddress */
    private String storeAddress;

    /** feedType */
    private int feedType;

    /** username */
    private String username;	

    /** accountId */
    private String accountId;	

    /** password */
    private String password;	

    /** apiKey */
    private String apiKey;	

    /** currencyCode */
    private String currencyCode;

    /** imageBaseUrl */
    private String imageBaseUrl;

    /** kkBaseUrl */
    private String kkBaseUrl;

    /** kkProductLink */
    private String kkProductLink;

    /** Def Language Id */
    private int defLanguageId;

    /** Default Language Code */
    private String defLanguageCode;

    /** Store Country */
    private String storeCountry;


    /**
     * The password and API key are always printed as a fixed "****" mask, so their values never
     * reach this text. The default language code is not printed.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("PublishData:").append("\n");
        sb.append("    storeAddress:    ").append(getStoreAddress()).append("\n");
        sb.append("    storeCountry:    ").append(getStoreCountry()).append("\n");
        sb.append("    feedType:        ").append(getFeedType()).append("\n");
        sb.append("    username:        ").append(getUsername()).append("\n");
        // A fixed mask is printed whether or not a password is set, so the output does not show
        // whether it is null.
        sb.append("    password:        ").append("****").append("\n");
        sb.append("    account Id:      ").append(getAccountId()).append("\n");
        sb.append("    currency:        ").append(getCurrencyCode()).append("\n");
        sb.append("    def language Id: ").append(getDefLanguageId()).append("\n");
        // Masked the same way as the password, whatever the key holds.
        sb.append("    apiKey:          ").append("****").append("\n");
        sb.append("    kkBaseUrl:       ").append(getKkBaseUrl()).append("\n");
        sb.append("    kkProductLink:   ").append(getKkProductLink()).append("\n");
        sb.append("    imageBaseUrl:    ").append(getImageBaseUrl()).append("\n");

        return sb.toString();
    }

    /**
     * No shorter form exists; this returns the full multi-line text of toString, with the same
     * masking.
     */
    public String toStringBrief()
    {
        return toString();
    }

    /**
     * @return the storeAddress
     */
    public String getStoreAddress()
    {
        return storeAddress;
    }

    /**
     * @param storeAddress
     *            the storeAddress to set
     */
    public void setStoreAddress(String storeAddress)
    {
        this.storeAddress = storeAddress;
    }

    /**
     * @return the feedType
     */
    public int getFeedType()
    {
        return feedType;
    }

    /**
     * @param feedType
     *            the feedType to set
     */
    public void setFeedType(int feedType)
    {
        this.feedType = feedType;
    }

    /**
     * @return the username
     */
    public String getUsername()
    {
        return username;
    }

    /**
     * @param username
     *            the username to set
     */
    public void setUsername(String username)
    {
        this.username = username;
    }

    /**
     * @return the password
     */
    public String getPassword()
    {
        // This returns the stored password as is. Only toString masks it.
        return password;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * @return the apiKey
     */
    public String getApiKey()
    {
        // This returns the stored key as is. Only toString masks it.
        return apiKey;
    }

    /**
     * @param apiKey
     *            the apiKey to set
     */
    public void setApiKey(String apiKey)
    {
        this.apiKey = apiKey;
    }

    /**
     * @return the currencyCode
     */
    public String getCurrencyCode()
    {
        return currencyCode;
    }

    /**
     * @param currencyCode
     *            the currencyCode to set
     */
    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    /**
     * @return the defLanguageCode
     */
    public String getDefLanguageCode()
    {
        return defLanguageCode;
    }

    /**
     * @param defLanguageCode
     *            the defLanguageCode to set
     */
    public void setDefLanguageCode(String defLanguageCode)
    {
        this.defLanguageCode = defLanguageCode;
    }

    /**
     * @return the defLanguageId
     */
    public int getDefLanguageId()
    {
        return defLanguageId;
    }

    /**
     * @param defLanguageId
     *            the defLanguageId to set
     */
    public void setDefLanguageId(int defLanguageId)
    {
        this.defLanguageId = defLanguageId;
    }

    /**
     * @return the storeCountry
     */
    public String getStoreCountry()
    {
        return storeCountry;
    }

    /**
     * @param storeCountry
     *            the storeCountry to set
     */
    public void setStoreCountry(String storeCountry)
    {
        this.storeCountry = storeCountry;
    }

    /**
     * @return the imageBaseUrl
     */
    public String getImageBaseUrl()
    {
        return imageBaseUrl;
    }

    /**
     * @param imageBaseUrl
     *            the imageBaseUrl to set
     */
    public void setImageBaseUrl(String imageBaseUrl)
    {
        this.imageBaseUrl = imageBaseUrl;
    }

    /**
     * @return the kkBaseUrl
     */
    public String getKkBaseUrl()
    {
        return kkBaseUrl;
    }

    /**
     * @param kkBaseUrl
     *            the kkBaseUrl to set
     */
    public void setKkBaseUrl(String kkBaseUrl)
    {
        this.kkBaseUrl = kkBaseUrl;
    }

    /**
     * @return the accountId
     */
    public String getAccountId()
    {
        return accountId;
    }

    /**
     * @param accountId
     *            the accountId to set
     */
    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    /**
     * @return the kkProductLink
     */
    public String getKkProductLink()
    {
        return kkProductLink;
    }

    /**
     * @param kkProductLink
     *            the kkProductLink to set
     */
    public void setKkProductLink(String kkProductLink)
    {
        this.kkProductLink = kkProductLink;
    }

}
