package com.norronix.app;

import java.util.Date;

/**
 * The details of a new customer and of the customer's first address, for registration.
 */
public class AdminCustomerRegistration
{
    private String gender;
    private String firstName;
    private String lastName;
    private Date birthDate;
    private String emailAddr;
    private String password;
    /** true when the password is already encrypted */
    private boolean dontEncryptPassword;
    private String telephoneNumber;
    private String telephoneNumber1;
    private String faxNumber;
    private String newsletter;
    private int type;
    private int groupId;
    private int enabled = 1;
    private boolean invisible;
    private String locale;
    private String taxIdentifier;
    private String taxExemption;
    private String taxEntity;
    private String extReference1;
    private String extReference2;
    private String customerCustom1;
    private String customerCustom2;
    private String customerCustom3;
    private String customerCustom4;
    private String customerCustom5;
    private String company;
    private String streetAddress;
    private String streetAddress1;
    private String suburb;
    private String postcode;
    private String city;
    private String state;
    private int countryId;
    private String addrEmail;
    private String addrTelephone;
    private String addrTelephone1;
    private String addressCustom1;
    private String addressCustom2;
    private String addressCustom3;
    private String addressCustom4;
    private String addressCustom5;
    private AdminProductNotification[] prodNotifications;

    /**
     * @return Returns the gender.
     */
    public String getGender()
    {
        return gender;
    }

    /**
     * @return Returns the firstName.
     */
    public String getFirstName()
    {
        return firstName;
    }

    /**
     * @return Returns the lastName.
     */
    public String getLastName()
    {
        return lastName;
    }

    /**
     * @return Returns the birthDate.
     */
    public Date getBirthDate()
    {
        return birthDate;
    }

    /**
     * @return Returns the emailAddr.
     */
    public String getEmailAddr()
    {
        return emailAddr;
    }

    /**
     * @return Returns the password.
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * @return Returns the dontEncryptPassword.
     */
    public boolean isDontEncryptPassword()
    {
        return dontEncryptPassword;
    }

    /**
     * @return Returns the telephoneNumber.
     */
    public String getTelephoneNumber()
    {
        return telephoneNumber;
    }

    /**
     * @return Returns the telephoneNumber1.
     */
    public String getTelephoneNumber1()
    {
        return telephoneNumber1;
    }

    /**
     * @return Returns the faxNumber.
     */
    public String getFaxNumber()
    {
        return faxNumber;
    }

    /**
     * @return Returns the newsletter.
     */
    public String getNewsletter()
    {
        return newsletter;
    }

    /**
     * @return Returns the type.
     */
    public int getType()
    {
        return type;
    }

    /**
     * @return Returns the groupId.
     */
    public int getGroupId()
    {
        return groupId;
    }

    /**
     * @return Returns the enabled.
     */
    public int getEnabled()
    {
        return enabled;
    }

    /**
     * @return Returns the invisible.
     */
    public boolean isInvisible()
    {
        return invisible;
    }

    /**
     * @return Returns the locale.
     */
    public String getLocale()
    {
        return locale;
    }

    /**
     * @return Returns the taxIdentifier.
     */
    public String getTaxIdentifier()
    {
        return taxIdentifier;
    }

    /**
     * @return Returns the taxExemption.
     */
    public String getTaxExemption()
    {
        return taxExemption;
    }

    /**
     * @return Returns the taxEntity.
     */
    public String getTaxEntity()
    {
        return taxEntity;
    }

    /**
     * @return Returns the extReference1.
     */
    public String getExtReference1()
    {
        return extReference1;
    }

    /**
     * @return Returns the extReference2.
     */
    public String getExtReference2()
    {
        return extReference2;
    }

    /**
     * @return Returns the customerCustom1.
     */
    public String getCustomerCustom1()
    {
        return customerCustom1;
    }

    /**
     * @return Returns the customerCustom2.
     */
    public String getCustomerCustom2()
    {
        return customerCustom2;
    }

    /**
     * @return Returns the customerCustom3.
     */
    public String getCustomerCustom3()
    {
        return customerCustom3;
    }

    /**
     * @return Returns the customerCustom4.
     */
    public String getCustomerCustom4()
    {
        return customerCustom4;
    }

    /**
     * @return Returns the customerCustom5.
     */
    public String getCustomerCustom5()
    {
        return customerCustom5;
    }

    /**
     * @return Returns the company.
     */
    public String getCompany()
    {
        return company;
    }

    /**
     * @return Returns the streetAddress.
     */
    public String getStreetAddress()
    {
        return streetAddress;
    }

    /**
     * @return Returns the streetAddress1.
     */
    public String getStreetAddress1()
    {
        return streetAddress1;
    }

    /**
     * @return Returns the suburb.
     */
    public String getSuburb()
    {
        return suburb;
    }

    /**
     * @return Returns the postcode.
     */
    public String getPostcode()
    {
        return postcode;
    }

    /**
     * @return Returns the city.
     */
    public String getCity()
    {
        return city;
    }

    /**
     * @return Returns the state.
     */
    public String getState()
    {
        return state;
    }

    /**
     * @return Returns the countryId.
     */
    public int getCountryId()
    {
        return countryId;
    }

    /**
     * @return Returns the addrEmail.
     */
    public String getAddrEmail()
    {
        return addrEmail;
    }

    /**
     * @return Returns the addrTelephone.
     */
    public String getAddrTelephone()
    {
        return addrTelephone;
    }

    /**
     * @return Returns the addrTelephone1.
     */
    public String getAddrTelephone1()
    {
        return addrTelephone1;
    }

    /**
     * @return Returns the addressCustom1.
     */
    public String getAddressCustom1()
    {
        return addressCustom1;
    }

    /**
     * @return Returns the addressCustom2.
     */
    public String getAddressCustom2()
    {
        return addressCustom2;
    }

    /**
     * @return Returns the addressCustom3.
     */
    public String getAddressCustom3()
    {
        return addressCustom3;
    }

    /**
     * @return Returns the addressCustom4.
     */
    public String getAddressCustom4()
    {
        return addressCustom4;
    }

    /**
     * @return Returns the addressCustom5.
     */
    public String getAddressCustom5()
    {
        return addressCustom5;
    }

    /**
     * @return Returns the prodNotifications.
     */
    public AdminProductNotification[] getProdNotifications()
    {
        return prodNotifications;
    }
}
