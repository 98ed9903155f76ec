package com.norronix.app;

/**
 * Parameters used for a search of addresses. Ids of -1 and null strings are not searched on;
 * text rule 4 is a contains search.
 */
public class AdminAddressSearch
{
    /**
     * Only -1 switches an id filter off; 0 is searched on like any other id. The same holds for
     * the other int ids below.
     */
    private int id = -1;
    /** -1 any, 0 customer, 1 product, 2 manufacturer, 3 store addresses */
    private int type = -1;
    /**
     * Each starts at -1 and is set on its own; setting one of them leaves type unchanged.
     */
    private int customerId = -1;
    private int manufacturerId = -1;
    private int productId = -1;
    /**
     * Unlike the other ids this is a String, so its off value is null rather than -1.
     */
    private String storeId;
    private int countryId = -1;
    /**
     * Country and zone filter independently; each is off at -1, so setting a zone alone does not
     * set its country.
     */
    private int zoneId = -1;
    private String firstName;
    /**
     * Each text field has its own rule, starting at 4 for a contains search. The rule goes with
     * the string before it and only counts when that string is not null.
     */
    private int firstNameRule = 4;
    private String lastName;
    private int lastNameRule = 4;
    private String companyName;
    private int companyNameRule = 4;
    private String streetAddress;
    private int streetAddressRule = 4;
    /**
     * Has its own value and rule, separate from streetAddress; setting one does not fill in the
     * other.
     */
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
    /**
     * The five custom fields each pair with their own rule, so custom3 with custom3Rule, never a
     * shared one.
     */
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
    /**
     * Starts true, so a new search has default wildcards on until a caller turns it off.
     */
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
        // Setting -1 again clears the id filter; 0 would search for id 0.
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
     * @param type
     *            The type to set.
     */
    public void setType(int type)
    {
        // Any int is stored; values outside -1 to 3 are not rejected here.
        this.type = type;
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
        // Setting -1 again removes the customer filter.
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
     * @param manufacturerId
     *            The manufacturerId to set.
     */
    public void setManufacturerId(int manufacturerId)
    {
        this.manufacturerId = manufacturerId;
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
     * @param storeId
     *            The storeId to set.
     */
    public void setStoreId(String storeId)
    {
        // Setting null again removes the store filter.
        this.storeId = storeId;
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
        this.countryId = countryId;
    }

    /**
     * @return Returns the zoneId.
     */
    public int getZoneId()
    {
        return zoneId;
    }

    /**
     * @param zoneId
     *            The zoneId to set.
     */
    public void setZoneId(int zoneId)
    {
        this.zoneId = zoneId;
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
        // Stored as given, with no trimming; setting null removes the first-name filter.
        this.firstName = firstName;
    }

    /**
     * @return Returns the firstNameRule.
     */
    public int getFirstNameRule()
    {
        return firstNameRule;
    }

    /**
     * @param firstNameRule
     *            The firstNameRule to set.
     */
    public void setFirstNameRule(int firstNameRule)
    {
        // Stored without a range check; the only value this class names is 4.
        this.firstNameRule = firstNameRule;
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
        // Null removes the last-name filter; lastNameRule is kept and applies again once a name is
        // set.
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
     * @param lastNameRule
     *            The lastNameRule to set.
     */
    public void setLastNameRule(int lastNameRule)
    {
        this.lastNameRule = lastNameRule;
    }

    /**
     * @return Returns the companyName.
     */
    public String getCompanyName()
    {
        return companyName;
    }

    /**
     * @param companyName
     *            The companyName to set.
     */
    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    /**
     * @return Returns the companyNameRule.
     */
    public int getCompanyNameRule()
    {
        return companyNameRule;
    }

    /**
     * @param companyNameRule
     *            The companyNameRule to set.
     */
    public void setCompanyNameRule(int companyNameRule)
    {
        this.companyNameRule = companyNameRule;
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
     * @return Returns the streetAddressRule.
     */
    public int getStreetAddressRule()
    {
        return streetAddressRule;
    }

    /**
     * @param streetAddressRule
     *            The streetAddressRule to set.
     */
    public void setStreetAddressRule(int streetAddressRule)
    {
        // Changing this rule alone does nothing while streetAddress is null.
        this.streetAddressRule = streetAddressRule;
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
     * @return Returns the streetAddress1Rule.
     */
    public int getStreetAddress1Rule()
    {
        return streetAddress1Rule;
    }

    /**
     * @param streetAddress1Rule
     *            The streetAddress1Rule to set.
     */
    public void setStreetAddress1Rule(int streetAddress1Rule)
    {
        this.streetAddress1Rule = streetAddress1Rule;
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
     * @return Returns the suburbRule.
     */
    public int getSuburbRule()
    {
        return suburbRule;
    }

    /**
     * @param suburbRule
     *            The suburbRule to set.
     */
    public void setSuburbRule(int suburbRule)
    {
        this.suburbRule = suburbRule;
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
     * @return Returns the postcodeRule.
     */
    public int getPostcodeRule()
    {
        return postcodeRule;
    }

    /**
     * @param postcodeRule
     *            The postcodeRule to set.
     */
    public void setPostcodeRule(int postcodeRule)
    {
        this.postcodeRule = postcodeRule;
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
     * @return Returns the cityRule.
     */
    public int getCityRule()
    {
        return cityRule;
    }

    /**
     * @param cityRule
     *            The cityRule to set.
     */
    public void setCityRule(int cityRule)
    {
        this.cityRule = cityRule;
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
     * @return Returns the stateRule.
     */
    public int getStateRule()
    {
        return stateRule;
    }

    /**
     * @param stateRule
     *            The stateRule to set.
     */
    public void setStateRule(int stateRule)
    {
        this.stateRule = stateRule;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1
     *            The custom1 to set.
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return Returns the custom1Rule.
     */
    public int getCustom1Rule()
    {
        return custom1Rule;
    }

    /**
     * @param custom1Rule
     *            The custom1Rule to set.
     */
    public void setCustom1Rule(int custom1Rule)
    {
        // Applies only to custom1; custom2 to custom5 keep their own rules.
        this.custom1Rule = custom1Rule;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2
     *            The custom2 to set.
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return Returns the custom2Rule.
     */
    public int getCustom2Rule()
    {
        return custom2Rule;
    }

    /**
     * @param custom2Rule
     *            The custom2Rule to set.
     */
    public void setCustom2Rule(int custom2Rule)
    {
        this.custom2Rule = custom2Rule;
    }

    /**
     * @return Returns the custom3.
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3
     *            The custom3 to set.
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return Returns the custom3Rule.
     */
    public int getCustom3Rule()
    {
        return custom3Rule;
    }

    /**
     * @param custom3Rule
     *            The custom3Rule to set.
     */
    public void setCustom3Rule(int custom3Rule)
    {
        this.custom3Rule = custom3Rule;
    }

    /**
     * @return Returns the custom4.
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @param custom4
     *            The custom4 to set.
     */
    public void setCustom4(String custom4)
    {
        this.custom4 = custom4;
    }

    /**
     * @return Returns the custom4Rule.
     */
    public int getCustom4Rule()
    {
        return custom4Rule;
    }

    /**
     * @param custom4Rule
     *            The custom4Rule to set.
     */
    public void setCustom4Rule(int custom4Rule)
    {
        this.custom4Rule = custom4Rule;
    }

    /**
     * @return Returns the custom5.
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @param custom5
     *            The custom5 to set.
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

    /**
     * @return Returns the custom5Rule.
     */
    public int getCustom5Rule()
    {
        return custom5Rule;
    }

    /**
     * @param custom5Rule
     *            The custom5Rule to set.
     */
    public void setCustom5Rule(int custom5Rule)
    {
        this.custom5Rule = custom5Rule;
    }

    /**
     * @return Returns the useDefaultWildCards.
     */
    public boolean isUseDefaultWildCards()
    {
        // True unless turned off with setUseDefaultWildCards(false).
        return useDefaultWildCards;
    }

    /**
     * @param useDefaultWildCards
     *            The useDefaultWildCards to set.
     */
    public void setUseDefaultWildCards(boolean useDefaultWildCards)
    {
        this.useDefaultWildCards = useDefaultWildCards;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy()
    {
        return orderBy;
    }

    /**
     * @param orderBy
     *            The orderBy to set.
     */
    public void setOrderBy(String orderBy)
    {
        // Stored as given, without checking it against field names.
        this.orderBy = orderBy;
    }
}
