package com.norronix.app;

import java.util.Date;

/**
 * The details of a new customer and of the customer's first address, for registration.
 */
public class AdminCustomerRegistration
{
    /**
     * None of the customer fields from here to customerCustom5 is given a start value except
     * enabled, so unset Strings stay null and unset ints stay 0.
     */
    private String gender;
    private String firstName;
    private String lastName;
    private Date birthDate;
    private String emailAddr;
    /**
     * Kept in this object unchanged, whichever way dontEncryptPassword is set.
     */
    private String password;
    /** true when the password is already encrypted */
    private boolean dontEncryptPassword;
    private String telephoneNumber;
    private String telephoneNumber1;
    private String faxNumber;
    private String newsletter;
    /**
     * type and groupId are 0 when not set. No range is checked here.
     */
    private int type;
    private int groupId;
    /**
     * Starts at 1, the only field in the class given a non-default start value, so it reads 1
     * unless setEnabled is called. It is an int, unlike the boolean invisible.
     */
    private int enabled = 1;
    /**
     * false unless set.
     */
    private boolean invisible;
    /**
     * Held as a plain String. Its format is not checked here.
     */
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
    /**
     * From company on, the fields describe the first address named in the class comment. This is
     * why addrEmail and addrTelephone sit beside the customer's own emailAddr and telephoneNumber.
     */
    private String company;
    private String streetAddress;
    private String streetAddress1;
    private String suburb;
    private String postcode;
    private String city;
    private String state;
    /**
     * 0 when unset. No country lookup is made here.
     */
    private int countryId;
    private String addrEmail;
    private String addrTelephone;
    private String addrTelephone1;
    private String addressCustom1;
    private String addressCustom2;
    private String addressCustom3;
    private String addressCustom4;
    private String addressCustom5;
    /**
     * null until set.
     */
    private AdminProductNotification[] prodNotifications;

    /**
     * @return Returns the gender.
     */
    public String getGender()
    {
        return gender;
    }

    /**
     * @param gender
     *            The gender to set.
     */
    public void setGender(String gender)
    {
        this.gender = gender;
    }

    /**
     * @return Returns the firstName.
     */
    public String getFirstName()
    {
        return firstName;
    }

    /**
     * @param firstName
     *            The firstName to set.
     */
    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    /**
     * @return Returns the lastName.
     */
    public String getLastName()
    {
        return lastName;
    }

    /**
     * @param lastName
     *            The lastName to set.
     */
    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    /**
     * @return Returns the birthDate.
     */
    public Date getBirthDate()
    {
        return birthDate;
    }

    /**
     * @param birthDate
     *            The birthDate to set.
     */
    public void setBirthDate(Date birthDate)
    {
        // The Date is kept by reference, not copied, so changing it later also changes this
        // registration.
        this.birthDate = birthDate;
    }

    /**
     * @return Returns the emailAddr.
     */
    public String getEmailAddr()
    {
        return emailAddr;
    }

    /**
     * @param emailAddr
     *            The emailAddr to set.
     */
    public void setEmailAddr(String emailAddr)
    {
        this.emailAddr = emailAddr;
    }

    /**
     * @return Returns the password.
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * @param password
     *            The password to set.
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * @return Returns the dontEncryptPassword.
     */
    public boolean isDontEncryptPassword()
    {
        return dontEncryptPassword;
    }

    /**
     * @param dontEncryptPassword
     *            The dontEncryptPassword to set.
     */
    public void setDontEncryptPassword(boolean dontEncryptPassword)
    {
        // Only the flag changes. The password field is not touched.
        this.dontEncryptPassword = dontEncryptPassword;
    }

    /**
     * @return Returns the telephoneNumber.
     */
    public String getTelephoneNumber()
    {
        return telephoneNumber;
    }

    /**
     * @param telephoneNumber
     *            The telephoneNumber to set.
     */
    public void setTelephoneNumber(String telephoneNumber)
    {
        this.telephoneNumber = telephoneNumber;
    }

    /**
     * @return Returns the telephoneNumber1.
     */
    public String getTelephoneNumber1()
    {
        return telephoneNumber1;
    }

    /**
     * @param telephoneNumber1
     *            The telephoneNumber1 to set.
     */
    public void setTelephoneNumber1(String telephoneNumber1)
    {
        this.telephoneNumber1 = telephoneNumber1;
    }

    /**
     * @return Returns the faxNumber.
     */
    public String getFaxNumber()
    {
        return faxNumber;
    }

    /**
     * @param faxNumber
     *            The faxNumber to set.
     */
    public void setFaxNumber(String faxNumber)
    {
        this.faxNumber = faxNumber;
    }

    /**
     * @return Returns the newsletter.
     */
    public String getNewsletter()
    {
        return newsletter;
    }

    /**
     * @param newsletter
     *            The newsletter to set.
     */
    public void setNewsletter(String newsletter)
    {
        this.newsletter = newsletter;
    }

    /**
     * @return Returns the type.
     */
    public int getType()
    {
        return type;
    }

    /**
     * @param type
     *            The type to set.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * @return Returns the groupId.
     */
    public int getGroupId()
    {
        return groupId;
    }

    /**
     * @param groupId
     *            The groupId to set.
     */
    public void setGroupId(int groupId)
    {
        this.groupId = groupId;
    }

    /**
     * @return Returns the enabled.
     */
    public int getEnabled()
    {
        return enabled;
    }

    /**
     * @param enabled
     *            The enabled to set.
     */
    public void setEnabled(int enabled)
    {
        // Any int is stored. Nothing limits it to 0 and 1.
        this.enabled = enabled;
    }

    /**
     * @return Returns the invisible.
     */
    public boolean isInvisible()
    {
        return invisible;
    }

    /**
     * @param invisible
     *            The invisible to set.
     */
    public void setInvisible(boolean invisible)
    {
        this.invisible = invisible;
    }

    /**
     * @return Returns the locale.
     */
    public String getLocale()
    {
        return locale;
    }

    /**
     * @param locale
     *            The locale to set.
     */
    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    /**
     * @return Returns the taxIdentifier.
     */
    public String getTaxIdentifier()
    {
        return taxIdentifier;
    }

    /**
     * @param taxIdentifier
     *            The taxIdentifier to set.
     */
    public void setTaxIdentifier(String taxIdentifier)
    {
        this.taxIdentifier = taxIdentifier;
    }

    /**
     * @return Returns the taxExemption.
     */
    public String getTaxExemption()
    {
        return taxExemption;
    }

    /**
     * @param taxExemption
     *            The taxExemption to set.
     */
    public void setTaxExemption(String taxExemption)
    {
        this.taxExemption = taxExemption;
    }

    /**
     * @return Returns the taxEntity.
     */
    public String getTaxEntity()
    {
        return taxEntity;
    }

    /**
     * @param taxEntity
     *            The taxEntity to set.
     */
    public void setTaxEntity(String taxEntity)
    {
        this.taxEntity = taxEntity;
    }

    /**
     * @return Returns the extReference1.
     */
    public String getExtReference1()
    {
        return extReference1;
    }

    /**
     * @param extReference1
     *            The extReference1 to set.
     */
    public void setExtReference1(String extReference1)
    {
        this.extReference1 = extReference1;
    }

    /**
     * @return Returns the extReference2.
     */
    public String getExtReference2()
    {
        return extReference2;
    }

    /**
     * @param extReference2
     *            The extReference2 to set.
     */
    public void setExtReference2(String extReference2)
    {
        this.extReference2 = extReference2;
    }

    /**
     * @return Returns the customerCustom1.
     */
    public String getCustomerCustom1()
    {
        return customerCustom1;
    }

    /**
     * @param customerCustom1
     *            The customerCustom1 to set.
     */
    public void setCustomerCustom1(String customerCustom1)
    {
        this.customerCustom1 = customerCustom1;
    }

    /**
     * @return Returns the customerCustom2.
     */
    public String getCustomerCustom2()
    {
        return customerCustom2;
    }

    /**
     * @param customerCustom2
     *            The customerCustom2 to set.
     */
    public void setCustomerCustom2(String customerCustom2)
    {
        this.customerCustom2 = customerCustom2;
    }

    /**
     * @return Returns the customerCustom3.
     */
    public String getCustomerCustom3()
    {
        return customerCustom3;
    }

    /**
     * @param customerCustom3
     *            The customerCustom3 to set.
     */
    public void setCustomerCustom3(String customerCustom3)
    {
        this.customerCustom3 = customerCustom3;
    }

    /**
     * @return Returns the customerCustom4.
     */
    public String getCustomerCustom4()
    {
        return customerCustom4;
    }

    /**
     * @param customerCustom4
     *            The customerCustom4 to set.
     */
    public void setCustomerCustom4(String customerCustom4)
    {
        this.customerCustom4 = customerCustom4;
    }

    /**
     * @return Returns the customerCustom5.
     */
    public String getCustomerCustom5()
    {
        return customerCustom5;
    }

    /**
     * @param customerCustom5
     *            The customerCustom5 to set.
     */
    public void setCustomerCustom5(String customerCustom5)
    {
        this.customerCustom5 = customerCustom5;
    }

    /**
     * @return Returns the company.
     */
    public String getCompany()
    {
        return company;
    }

    /**
     * @param company
     *            The company to set.
     */
    public void setCompany(String company)
    {
        this.company = company;
    }

    /**
     * @return Returns the streetAddress.
     */
    public String getStreetAddress()
    {
        return streetAddress;
    }

    /**
     * @param streetAddress
     *            The streetAddress to set.
     */
    public void setStreetAddress(String streetAddress)
    {
        this.streetAddress = streetAddress;
    }

    /**
     * @return Returns the streetAddress1.
     */
    public String getStreetAddress1()
    {
        return streetAddress1;
    }

    /**
     * @param streetAddress1
     *            The streetAddress1 to set.
     */
    public void setStreetAddress1(String streetAddress1)
    {
        this.streetAddress1 = streetAddress1;
    }

    /**
     * @return Returns the suburb.
     */
    public String getSuburb()
    {
        return suburb;
    }

    /**
     * @param suburb
     *            The suburb to set.
     */
    public void setSuburb(String suburb)
    {
        this.suburb = suburb;
    }

    /**
     * @return Returns the postcode.
     */
    public String getPostcode()
    {
        return postcode;
    }

    /**
     * @param postcode
     *            The postcode to set.
     */
    public void setPostcode(String postcode)
    {
        this.postcode = postcode;
    }

    /**
     * @return Returns the city.
     */
    public String getCity()
    {
        return city;
    }

    /**
     * @param city
     *            The city to set.
     */
    public void setCity(String city)
    {
        this.city = city;
    }

    /**
     * @return Returns the state.
     */
    public String getState()
    {
        return state;
    }

    /**
     * @param state
     *            The state to set.
     */
    public void setState(String state)
    {
        this.state = state;
    }

    /**
     * @return Returns the countryId.
     */
    public int getCountryId()
    {
        return countryId;
    }

    /**
     * @param countryId
     *            The countryId to set.
     */
    public void setCountryId(int countryId)
    {
        // Any int is stored, 0 included. Nothing checks that the country exists.
        this.countryId = countryId;
    }

    /**
     * @return Returns the addrEmail.
     */
    public String getAddrEmail()
    {
        return addrEmail;
    }

    /**
     * @param addrEmail
     *            The addrEmail to set.
     */
    public void setAddrEmail(String addrEmail)
    {
        this.addrEmail = addrEmail;
    }

    /**
     * @return Returns the addrTelephone.
     */
    public String getAddrTelephone()
    {
        return addrTelephone;
    }

    /**
     * @param addrTelephone
     *            The addrTelephone to set.
     */
    public void setAddrTelephone(String addrTelephone)
    {
        this.addrTelephone = addrTelephone;
    }

    /**
     * @return Returns the addrTelephone1.
     */
    public String getAddrTelephone1()
    {
        return addrTelephone1;
    }

    /**
     * @param addrTelephone1
     *            The addrTelephone1 to set.
     */
    public void setAddrTelephone1(String addrTelephone1)
    {
        this.addrTelephone1 = addrTelephone1;
    }

    /**
     * @return Returns the addressCustom1.
     */
    public String getAddressCustom1()
    {
        return addressCustom1;
    }

    /**
     * @param addressCustom1
     *            The addressCustom1 to set.
     */
    public void setAddressCustom1(String addressCustom1)
    {
        this.addressCustom1 = addressCustom1;
    }

    /**
     * @return Returns the addressCustom2.
     */
    public String getAddressCustom2()
    {
        return addressCustom2;
    }

    /**
     * @param addressCustom2
     *            The addressCustom2 to set.
     */
    public void setAddressCustom2(String addressCustom2)
    {
        this.addressCustom2 = addressCustom2;
    }

    /**
     * @return Returns the addressCustom3.
     */
    public String getAddressCustom3()
    {
        return addressCustom3;
    }

    /**
     * @param addressCustom3
     *            The addressCustom3 to set.
     */
    public void setAddressCustom3(String addressCustom3)
    {
        this.addressCustom3 = addressCustom3;
    }

    /**
     * @return Returns the addressCustom4.
     */
    public String getAddressCustom4()
    {
        return addressCustom4;
    }

    /**
     * @param addressCustom4
     *            The addressCustom4 to set.
     */
    public void setAddressCustom4(String addressCustom4)
    {
        this.addressCustom4 = addressCustom4;
    }

    /**
     * @return Returns the addressCustom5.
     */
    public String getAddressCustom5()
    {
        return addressCustom5;
    }

    /**
     * @param addressCustom5
     *            The addressCustom5 to set.
     */
    public void setAddressCustom5(String addressCustom5)
    {
        this.addressCustom5 = addressCustom5;
    }

    /**
     * @return Returns the prodNotifications.
     */
    public AdminProductNotification[] getProdNotifications()
    {
        return prodNotifications;
    }

    /**
     * @param prodNotifications
     *            The prodNotifications to set.
     */
    public void setProdNotifications(AdminProductNotification[] prodNotifications)
    {
        // Stored by reference, not copied, so later changes to the array or to its elements show
        // through here.
        this.prodNotifications = prodNotifications;
    }
}
