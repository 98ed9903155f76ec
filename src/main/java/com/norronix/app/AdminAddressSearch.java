package com.norronix.app;

/**
 * Parameters used for a search of addresses. Ids of -1 and null strings are not searched on;
 * text rule 4 is a contains search.
 */
public class AdminAddressSearch
{
    private int id = -1;
    /** -1 any, 0 customer, 1 product, 2 manufacturer, 3 store addresses */
    private int type = -1;
    private int customerId = -1;
    private int manufacturerId = -1;
    private int productId = -1;
    private String storeId;
    private int countryId = -1;
    private int zoneId = -1;
    private String firstName;
    private int firstNameRule = 4;
    private String lastName;
    private int lastNameRule = 4;
    private String companyName;
    private int companyNameRule = 4;
    private String streetAddress;
    private int streetAddressRule = 4;
    private String streetAddress1;
    private int streetAddress1Rule = 4;
    private String suburb;
    private int suburbRule = 4;
    private String postcode;
    private int postcodeRule = 4;
    private String city;
    private int cityRule = 4;
    private String state;
    private int stateRule = 4;
    private String custom1;
    private int custom1Rule = 4;
    private String custom2;
    private int custom2Rule = 4;
    private String custom3;
    private int custom3Rule = 4;
    private String custom4;
    private int custom4Rule = 4;
    private String custom5;
    private int custom5Rule = 4;
    private boolean useDefaultWildCards = true;
    private String orderBy;

    /**
     * @return Returns the id.
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return Returns the type.
     */
    public int getType()
    {
        return type;
    }

    /**
     * @return Returns the customerId.
     */
    public int getCustomerId()
    {
        return customerId;
    }

    /**
     * @param customerId
     *            The customerId to set.
     */
    public void setCustomerId(int customerId)
    {
        this.customerId = customerId;
    }

    /**
     * @return Returns the manufacturerId.
     */
    public int getManufacturerId()
    {
        return manufacturerId;
    }

    /**
     * @return Returns the productId.
     */
    public int getProductId()
    {
        return productId;
    }

    /**
     * @param productId
     *            The productId to set.
     */
    public void setProductId(int productId)
    {
        this.productId = productId;
    }

    /**
     * @return Returns the storeId.
     */
    public String getStoreId()
    {
        return storeId;
    }

    /**
     * @return Returns the countryId.
     */
    public int getCountryId()
    {
        return countryId;
    }

    /**
     * @return Returns the zoneId.
     */
    public int getZoneId()
    {
        return zoneId;
    }

    /**
     * @return Returns the firstName.
     */
    public String getFirstName()
    {
        return firstName;
    }

    /**
     * @return Returns the firstNameRule.
     */
    public int getFirstNameRule()
    {
        return firstNameRule;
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
     * @return Returns the lastNameRule.
     */
    public int getLastNameRule()
    {
        return lastNameRule;
    }

    /**
     * @return Returns the companyName.
     */
    public String getCompanyName()
    {
        return companyName;
    }

    /**
     * @return Returns the companyNameRule.
     */
    public int getCompanyNameRule()
    {
        return companyNameRule;
    }

    /**
     * @return Returns the streetAddress.
     */
    public String getStreetAddress()
    {
        return streetAddress;
    }

    /**
     * @return Returns the streetAddressRule.
     */
    public int getStreetAddressRule()
    {
        return streetAddressRule;
    }

    /**
     * @return Returns the streetAddress1.
     */
    public String getStreetAddress1()
    {
        return streetAddress1;
    }

    /**
     * @return Returns the streetAddress1Rule.
     */
    public int getStreetAddress1Rule()
    {
        return streetAddress1Rule;
    }

    /**
     * @return Returns the suburb.
     */
    public String getSuburb()
    {
        return suburb;
    }

    /**
     * @return Returns the suburbRule.
     */
    public int getSuburbRule()
    {
        return suburbRule;
    }

    /**
     * @return Returns the postcode.
     */
    public String getPostcode()
    {
        return postcode;
    }

    /**
     * @return Returns the postcodeRule.
     */
    public int getPostcodeRule()
    {
        return postcodeRule;
    }

    /**
     * @return Returns the city.
     */
    public String getCity()
    {
        return city;
    }

    /**
     * @return Returns the cityRule.
     */
    public int getCityRule()
    {
        return cityRule;
    }

    /**
     * @return Returns the state.
     */
    public String getState()
    {
        return state;
    }

    /**
     * @return Returns the stateRule.
     */
    public int getStateRule()
    {
        return stateRule;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @return Returns the custom1Rule.
     */
    public int getCustom1Rule()
    {
        return custom1Rule;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @return Returns the custom2Rule.
     */
    public int getCustom2Rule()
    {
        return custom2Rule;
    }

    /**
     * @return Returns the custom3.
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @return Returns the custom3Rule.
     */
    public int getCustom3Rule()
    {
        return custom3Rule;
    }

    /**
     * @return Returns the custom4.
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @return Returns the custom4Rule.
     */
    public int getCustom4Rule()
    {
        return custom4Rule;
    }

    /**
     * @return Returns the custom5.
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @return Returns the custom5Rule.
     */
    public int getCustom5Rule()
    {
        return custom5Rule;
    }

    /**
     * @return Returns the useDefaultWildCards.
     */
    public boolean isUseDefaultWildCards()
    {
        return useDefaultWildCards;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy()
    {
        return orderBy;
    }
}
