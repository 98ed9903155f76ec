package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Holds the criteria for a customer search as plain fields. No setter checks or converts its
 * argument, so nulls, empty strings and out-of-range numbers are stored exactly as given. Any
 * meaning is left to the code that reads this object. The class defines no equals or hashCode, so
 * two searches holding the same values are still different objects.
 */
public class AdminCustomerSearch {

    /**
     * The int criteria (id, promotionId, enabled, type, newsletter, notifiedProductId, groupId,
     * expressionId) all start at -1 rather than Java's default 0. A search whose setters were
     * never called therefore carries -1 in each, which stays distinct from an explicitly set 0.
     */
    private int id = -1;

    private String firstName = null;
    /**
     * Every rule field below also starts at 4 and every ignore-case flag at false. The rule
     * setters accept any int, so a rule value the reading code cannot handle is not caught here.
     */
    private int firstNameRule = 4; // default rule for first name search
    private boolean firstNameIgnoreCase = false;

    private String lastName = null;
    private int lastNameRule = 4; // default rule for last name search
    private boolean lastNameIgnoreCase = false;

    private java.util.Date birthDate = null;

    private String emailAddr = null;
    private int  emailAddrRule = 4;
    private boolean emailAddrIgnoreCase = false;
    /**
     * Unlike every other boolean in this class, this flag starts as true. A caller who wants it
     * off must call setUseWildCardsOnEmailAddr(false) explicitly.
     */
    private boolean useWildCardsOnEmailAddr = true;

    private int promotionId = -1;

    private int enabled = -1;

    private int type = -1;

    private int newsletter = -1;
    
    private int notifiedProductId = -1;

    private int groupId = -1;
    
    private int expressionId = -1;

    private String expressionName = null;
	
	/**
	 * The field and its accessors spell this "streetAddres", while the ignore-case flag and its
	 * accessors spell it "streetAddress". The same split holds for streetAddres1. A text search
	 * for either spelling alone misses the other half.
	 */
	private String streetAddres = null;
	private int streetAddresRule = 4; // default rule for streetAddres search
	private boolean streetAddressIgnoreCase = false;

	private String streetAddres1 = null;
	private int streetAddres1Rule = 4; // default rule for streetAddres1 search
	private boolean streetAddress1IgnoreCase = false;

	private String postcode = null;
	private int postcodeRule = 4; // default rule for postcode search
	private boolean postcodeIgnoreCase = false;
	
	private String city = null;
	private int cityRule = 4; // default rule for city search
	private boolean cityIgnoreCase = false;

    private boolean showInvisible = false;
    
    private String custom1 = null;
	private int custom1Rule = 4; // default rule for custom1 search
	private boolean custom1IgnoreCase = false;

	private String custom2 = null;
	private int custom2Rule = 4; // default rule for custom2 search
	private boolean custom2IgnoreCase = false;

	private String custom3 = null;
	private int custom3Rule = 4; // default rule for custom3 search
	private boolean custom3IgnoreCase = false;

	private String custom4 = null;
	private int custom4Rule = 4; // default rule for custom4 search
	private boolean custom4IgnoreCase = false;

	private String custom5 = null;
	private int custom5Rule = 4; // default rule for custom5 search
	private boolean custom5IgnoreCase = false;

	private String orderBy = null;

    /**
     * Starts false. This flag is not printed by toString.
     */
    private boolean returnNonRegisteredCustomers = false;

    public AdminCustomerSearch() {
    }

	/**
	 * The arguments are ignored; the object keeps its default values.
	 * 
	 * @param nextRecord
	 * @param criteria
	 * @throws DataSetException
	 */
	@SuppressWarnings("unused")
	public AdminCustomerSearch(Record nextRecord, KKCriteria criteria)
	throws DataSetException {


	}

	/**
	 * Displays information summarising a Customer Search object
	 */
	@Override
	public String toString() {
		// Prints one field per line, with labels padded so the values line up. The fields id,
		// newsletter, notifiedProductId, orderBy and returnNonRegisteredCustomers are not printed.
		// Two searches that differ only in those fields give identical text.
		StringBuffer sb = new StringBuffer();
		sb.append("CustomerSearch:\n");
		// A null String field prints as the text "null", because StringBuffer.append writes that
		// for a null reference. An unset first name and a first name of "null" therefore look the
		// same here.
		sb.append("firstName                = ").append(getFirstName()).append("\n");
		sb.append("firstNameRule            = ").append(getFirstNameRule()).append("\n");
		sb.append("firstNameIgnoreCase      = ").append(isFirstNameIgnoreCase()).append("\n");
		sb.append("lastName                 = ").append(getLastName()).append("\n");
		sb.append("lastNameRule             = ").append(getLastNameRule()).append("\n");
		sb.append("lastNameIgnoreCase       = ").append(isLastNameIgnoreCase()).append("\n");
		// The date is printed with Date.toString, which uses the default time zone of the JVM. The
		// same birthDate can read differently on servers with different zone settings.
		sb.append("birthdate                = ").append(getBirthDate()).append("\n");
		sb.append("emailAddr                = ").append(getEmailAddr()).append("\n");
		sb.append("emailAddrRule            = ").append(getEmailAddrRule()).append("\n");
		// Several labels differ from the getter names, for example "emailAddressIgnoreCase",
		// "birthdate" and "streetAddressRule1". Search log text by these labels rather than by
		// field name.
		sb.append("emailAddressIgnoreCase   = ").append(isEmailAddrIgnoreCase()).append("\n");
		sb.append("Wildcards on EmailAddr   = ").append(isUseWildCardsOnEmailAddr()).append("\n");
		sb.append("promotionId              = ").append(getPromotionId()).append("\n");
		sb.append("enabled                  = ").append(getEnabled()).append("\n");
		sb.append("type                     = ").append(getType()).append("\n");
		sb.append("groupId                  = ").append(getGroupId()).append("\n");
		sb.append("streetAddress            = ").append(getStreetAddres()).append("\n");
		sb.append("streetAddressRule        = ").append(getStreetAddresRule()).append("\n");
		sb.append("streetAddressIgnoreCase  = ").append(isStreetAddressIgnoreCase()).append("\n");
		sb.append("streetAddress1           = ").append(getStreetAddres1()).append("\n");
		sb.append("streetAddressRule1       = ").append(getStreetAddres1Rule()).append("\n");
		sb.append("streetAddress1IgnoreCase = ").append(isStreetAddress1IgnoreCase()).append("\n");
		sb.append("postcode                 = ").append(getPostcode()).append("\n");
		sb.append("postcodeRule             = ").append(getPostcodeRule()).append("\n");
		sb.append("postcodeIgnoreCase       = ").append(isPostcodeIgnoreCase()).append("\n");
		sb.append("city                     = ").append(getCity()).append("\n");
		sb.append("cityRule                 = ").append(getCityRule()).append("\n");
		sb.append("cityIgnoreCase           = ").append(isCityIgnoreCase()).append("\n");
		sb.append("expressionName           = ").append(getExpressionName()).append("\n");
		sb.append("expressionId             = ").append(getExpressionId()).append("\n");
		sb.append("showInvisible?           = ").append(isShowInvisible()).append("\n");
		sb.append("custom1                  = ").append(getCustom1()).append("\n");
		sb.append("custom1Rule              = ").append(getCustom1Rule()).append("\n");
		sb.append("custom1IgnoreCase        = ").append(isCustom1IgnoreCase()).append("\n");
		sb.append("custom2                  = ").append(getCustom2()).append("\n");
		sb.append("custom2Rule              = ").append(getCustom2Rule()).append("\n");
		sb.append("custom2IgnoreCase        = ").append(isCustom2IgnoreCase()).append("\n");
		sb.append("custom3                  = ").append(getCustom3()).append("\n");
		sb.append("custom3Rule              = ").append(getCustom3Rule()).append("\n");
		sb.append("custom3IgnoreCase        = ").append(isCustom3IgnoreCase()).append("\n");
		sb.append("custom4                  = ").append(getCustom4()).append("\n");
		sb.append("custom4Rule              = ").append(getCustom4Rule()).append("\n");
		sb.append("custom4IgnoreCase        = ").append(isCustom4IgnoreCase()).append("\n");
		sb.append("custom5                  = ").append(getCustom5()).append("\n");
		sb.append("custom5Rule              = ").append(getCustom5Rule()).append("\n");
		sb.append("custom5IgnoreCase        = ").append(isCustom5IgnoreCase()).append("\n");
		// Every line, the last included, ends in "\n", so the text always ends with a newline.
		return (sb.toString());
	}

	/**
	 * Displays brief information summarising a Customer Search object
	 */
	public String toStringBrief() {
		// The separating space is always written, even when a name is null. A first name "Ann"
		// with no last name gives "CustomerSearch: Ann null".
		StringBuffer sb = new StringBuffer();
		sb.append("CustomerSearch: ");
		sb.append(getFirstName()).append(" ");
		sb.append(getLastName());
		return (sb.toString());
	}
	
	/**
	 * @return the emailAddr
	 */
	public String getEmailAddr() {
		return emailAddr;
	}
	/**
	 * @param emailAddr the emailAddr to set
	 */
	public void setEmailAddr(String emailAddr) {
		// The address is stored untrimmed and with its case unchanged. Case handling is kept as
		// the separate emailAddrIgnoreCase flag.
		this.emailAddr = emailAddr;
	}
	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}
	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		// Any int is accepted here, negative ones included. The starting value is -1.
		this.id = id;
	}
	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}
	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	/**
	 * @return the birthDate
	 */
	public java.util.Date getBirthDate() {
		return birthDate;
	}
	/**
	 * @param birthDate the birthDate to set
	 */
	public void setBirthDate(java.util.Date birthDate) {
		// The Date is stored by reference, not copied, so changing it afterwards also changes this
		// search. getBirthDate hands out that same object.
		this.birthDate = birthDate;
	}

    /**
     * @return the orderBy
     */
    public String getOrderBy() {
        return orderBy;
    }
    /**
     * @param orderBy the orderBy to set
     */
    public void setOrderBy(String orderBy) {
        // Any string is stored, null included, and its content is not checked here.
        this.orderBy = orderBy;
    }
    /**
     * @return the promotionId
     */
    public int getPromotionId() {
        return promotionId;
    }
    /**
     * @param promotionId the promotionId to set
     */
    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }
    /**
     * @return the enabled
     */
    public int getEnabled() {
        return enabled;
    }
    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
    /**
     * @return the type
     */
    public int getType() {
        return type;
    }
    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }
    /**
     * @return the newsletter
     */
    public int getNewsletter() {
        return newsletter;
    }
    /**
     * @param newsletter the newsletter to set
     */
    public void setNewsletter(int newsletter) {
        this.newsletter = newsletter;
    }
    /**
     * @return the notifiedProductId
     */
    public int getNotifiedProductId() {
        return notifiedProductId;
    }
    /**
     * @param notifiedProductId the notifiedProductId to set
     */
    public void setNotifiedProductId(int notifiedProductId) {
        this.notifiedProductId = notifiedProductId;
    }
    /**
     * @return the groupId
     */
    public int getGroupId() {
        return groupId;
    }
    /**
     * @param groupId the groupId to set
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
	/**
	 * @return the streetAddres
	 */
	public String getStreetAddres() {
		return streetAddres;
	}
	/**
	 * @param streetAddres the streetAddres to set
	 */
	public void setStreetAddres(String streetAddres) {
		this.streetAddres = streetAddres;
	}
	/**
	 * @return the postcode
	 */
	public String getPostcode() {
		return postcode;
	}
	/**
	 * @param postcode the postcode to set
	 */
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @return the custom1
	 */
	public String getCustom1() {
		return custom1;
	}
	/**
	 * @param custom1 the custom1 to set
	 */
	public void setCustom1(String custom1) {
		this.custom1 = custom1;
	}
	/**
	 * @return the custom2
	 */
	public String getCustom2() {
		return custom2;
	}
	/**
	 * @param custom2 the custom2 to set
	 */
	public void setCustom2(String custom2) {
		this.custom2 = custom2;
	}
	/**
	 * @return the custom3
	 */
	public String getCustom3() {
		return custom3;
	}
	/**
	 * @param custom3 the custom3 to set
	 */
	public void setCustom3(String custom3) {
		this.custom3 = custom3;
	}
	/**
	 * @return the custom4
	 */
	public String getCustom4() {
		return custom4;
	}
	/**
	 * @param custom4 the custom4 to set
	 */
	public void setCustom4(String custom4) {
		this.custom4 = custom4;
	}
	/**
	 * @return the custom5
	 */
	public String getCustom5() {
		return custom5;
	}
	/**
	 * @param custom5 the custom5 to set
	 */
	public void setCustom5(String custom5) {
		this.custom5 = custom5;
	}
	
	/**
	 * @return true if non registered customers should be returned, false otherwise
	 */
    public boolean isReturnNonRegisteredCustomers() {
        return returnNonRegisteredCustomers;
    }
    
    /**
     * Set to true if non registered customers should be returned, false otherwise
     * @param returnNonRegisteredCustomers
     */
    public void setReturnNonRegisteredCustomers(boolean returnNonRegisteredCustomers) {
        this.returnNonRegisteredCustomers = returnNonRegisteredCustomers;
    }

    /**
     * @return the expressionId
     */
    public int getExpressionId() {
        return expressionId;
    }

    /**
     * @param expressionId the expressionId to set
     */
    public void setExpressionId(int expressionId) {
        this.expressionId = expressionId;
    }

    /**
     * @return the expressionName
     */
    public String getExpressionName() {
        return expressionName;
    }

    /**
     * @param expressionName the expressionName to set
     */
    public void setExpressionName(String expressionName) {
        this.expressionName = expressionName;
    }

    /**
     * @return the useWildCardsOnEmailAddr
     */
    public boolean isUseWildCardsOnEmailAddr() {
        return useWildCardsOnEmailAddr;
    }

    /**
     * @param useWildCardsOnEmailAddr the useWildCardsOnEmailAddr to set
     */
    public void setUseWildCardsOnEmailAddr(boolean useWildCardsOnEmailAddr) {
        this.useWildCardsOnEmailAddr = useWildCardsOnEmailAddr;
    }

	/**
	 * @return the firstNameRule
	 */
	public int getFirstNameRule() {
		return firstNameRule;
	}

	/**
	 * @param firstNameRule the firstNameRule to set
	 */
	public void setFirstNameRule(int firstNameRule) {
		this.firstNameRule = firstNameRule;
	}

	/**
	 * @return the lastNameRule
	 */
	public int getLastNameRule() {
		return lastNameRule;
	}

	/**
	 * @param lastNameRule the lastNameRule to set
	 */
	public void setLastNameRule(int lastNameRule) {
		this.lastNameRule = lastNameRule;
	}

	/**
	 * @return the emailAddrRule
	 */
	public int getEmailAddrRule() {
		return emailAddrRule;
	}

	/**
	 * @param emailAddrRule the emailAddrRule to set
	 */
	public void setEmailAddrRule(int emailAddrRule) {
		this.emailAddrRule = emailAddrRule;
	}

	/**
	 * @return the streetAddresRule
	 */
	public int getStreetAddresRule() {
		return streetAddresRule;
	}

	/**
	 * @param streetAddresRule the streetAddresRule to set
	 */
	public void setStreetAddresRule(int streetAddresRule) {
		this.streetAddresRule = streetAddresRule;
	}

	/**
	 * @return the postcodeRule
	 */
	public int getPostcodeRule() {
		return postcodeRule;
	}

	/**
	 * @param postcodeRule the postcodeRule to set
	 */
	public void setPostcodeRule(int postcodeRule) {
		this.postcodeRule = postcodeRule;
	}

	/**
	 * @return the cityRule
	 */
	public int getCityRule() {
		return cityRule;
	}

	/**
	 * @param cityRule the cityRule to set
	 */
	public void setCityRule(int cityRule) {
		this.cityRule = cityRule;
	}

	/**
	 * @return the custom1Rule
	 */
	public int getCustom1Rule() {
		return custom1Rule;
	}

	/**
	 * @param custom1Rule the custom1Rule to set
	 */
	public void setCustom1Rule(int custom1Rule) {
		this.custom1Rule = custom1Rule;
	}

	/**
	 * @return the custom2Rule
	 */
	public int getCustom2Rule() {
		return custom2Rule;
	}

	/**
	 * @param custom2Rule the custom2Rule to set
	 */
	public void setCustom2Rule(int custom2Rule) {
		this.custom2Rule = custom2Rule;
	}

	/**
	 * @return the custom3Rule
	 */
	public int getCustom3Rule() {
		return custom3Rule;
	}

	/**
	 * @param custom3Rule the custom3Rule to set
	 */
	public void setCustom3Rule(int custom3Rule) {
		this.custom3Rule = custom3Rule;
	}

	/**
	 * @return the custom4Rule
	 */
	public int getCustom4Rule() {
		return custom4Rule;
	}

	/**
	 * @param custom4Rule the custom4Rule to set
	 */
	public void setCustom4Rule(int custom4Rule) {
		this.custom4Rule = custom4Rule;
	}

	/**
	 * @return the custom5Rule
	 */
	public int getCustom5Rule() {
		return custom5Rule;
	}

	/**
	 * @param custom5Rule the custom5Rule to set
	 */
	public void setCustom5Rule(int custom5Rule) {
		this.custom5Rule = custom5Rule;
	}

    /**
     * @return the streetAddres1
     */
    public String getStreetAddres1() {
        return streetAddres1;
    }

    /**
     * @param streetAddres1 the streetAddres1 to set
     */
    public void setStreetAddres1(String streetAddres1) {
        this.streetAddres1 = streetAddres1;
    }

    /**
     * @return the streetAddres1Rule
     */
    public int getStreetAddres1Rule() {
        return streetAddres1Rule;
    }

    /**
     * @param streetAddres1Rule the streetAddres1Rule to set
     */
    public void setStreetAddres1Rule(int streetAddres1Rule) {
        this.streetAddres1Rule = streetAddres1Rule;
    }

    /**
     * @return the showInvisible
     */
    public boolean isShowInvisible() {
        return showInvisible;
    }

    /**
     * @param showInvisible the showInvisible to set
     */
    public void setShowInvisible(boolean showInvisible) {
        this.showInvisible = showInvisible;
    }

	/**
	 * @return the firstNameIgnoreCase
	 */
	public boolean isFirstNameIgnoreCase() {
		return firstNameIgnoreCase;
	}

	/**
	 * @param firstNameIgnoreCase the firstNameIgnoreCase to set
	 */
	public void setFirstNameIgnoreCase(boolean firstNameIgnoreCase) {
		this.firstNameIgnoreCase = firstNameIgnoreCase;
	}

	/**
	 * @return the lastNameIgnoreCase
	 */
	public boolean isLastNameIgnoreCase() {
		return lastNameIgnoreCase;
	}

	/**
	 * @param lastNameIgnoreCase the lastNameIgnoreCase to set
	 */
	public void setLastNameIgnoreCase(boolean lastNameIgnoreCase) {
		this.lastNameIgnoreCase = lastNameIgnoreCase;
	}

	/**
	 * @return the emailAddrIgnoreCase
	 */
	public boolean isEmailAddrIgnoreCase() {
		return emailAddrIgnoreCase;
	}

	/**
	 * @param emailAddrIgnoreCase the emailAddrIgnoreCase to set
	 */
	public void setEmailAddrIgnoreCase(boolean emailAddrIgnoreCase) {
		this.emailAddrIgnoreCase = emailAddrIgnoreCase;
	}

	/**
	 * @return the streetAddressIgnoreCase
	 */
	public boolean isStreetAddressIgnoreCase() {
		return streetAddressIgnoreCase;
	}

	/**
	 * @param streetAddressIgnoreCase the streetAddressIgnoreCase to set
	 */
	public void setStreetAddressIgnoreCase(boolean streetAddressIgnoreCase) {
		this.streetAddressIgnoreCase = streetAddressIgnoreCase;
	}

	/**
	 * @return the streetAddress1IgnoreCase
	 */
	public boolean isStreetAddress1IgnoreCase() {
		return streetAddress1IgnoreCase;
	}

	/**
	 * @param streetAddress1IgnoreCase the streetAddress1IgnoreCase to set
	 */
	public void setStreetAddress1IgnoreCase(boolean streetAddress1IgnoreCase) {
		this.streetAddress1IgnoreCase = streetAddress1IgnoreCase;
	}

	/**
	 * @return the postcodeIgnoreCase
	 */
	public boolean isPostcodeIgnoreCase() {
		return postcodeIgnoreCase;
	}

	/**
	 * @param postcodeIgnoreCase the postcodeIgnoreCase to set
	 */
	public void setPostcodeIgnoreCase(boolean postcodeIgnoreCase) {
		this.postcodeIgnoreCase = postcodeIgnoreCase;
	}

	/**
	 * @return the cityIgnoreCase
	 */
	public boolean isCityIgnoreCase() {
		return cityIgnoreCase;
	}

	/**
	 * @param cityIgnoreCase the cityIgnoreCase to set
	 */
	public void setCityIgnoreCase(boolean cityIgnoreCase) {
		this.cityIgnoreCase = cityIgnoreCase;
	}

	/**
	 * @return the custom1IgnoreCase
	 */
	public boolean isCustom1IgnoreCase() {
		return custom1IgnoreCase;
	}

	/**
	 * @param custom1IgnoreCase the custom1IgnoreCase to set
	 */
	public void setCustom1IgnoreCase(boolean custom1IgnoreCase) {
		this.custom1IgnoreCase = custom1IgnoreCase;
	}

	/**
	 * @return the custom2IgnoreCase
	 */
	public boolean isCustom2IgnoreCase() {
		return custom2IgnoreCase;
	}

	/**
	 * @param custom2IgnoreCase the custom2IgnoreCase to set
	 */
	public void setCustom2IgnoreCase(boolean custom2IgnoreCase) {
		this.custom2IgnoreCase = custom2IgnoreCase;
	}

	/**
	 * @return the custom3IgnoreCase
	 */
	public boolean isCustom3IgnoreCase() {
		return custom3IgnoreCase;
	}

	/**
	 * @param custom3IgnoreCase the custom3IgnoreCase to set
	 */
	public void setCustom3IgnoreCase(boolean custom3IgnoreCase) {
		this.custom3IgnoreCase = custom3IgnoreCase;
	}

	/**
	 * @return the custom4IgnoreCase
	 */
	public boolean isCustom4IgnoreCase() {
		return custom4IgnoreCase;
	}

	/**
	 * @param custom4IgnoreCase the custom4IgnoreCase to set
	 */
	public void setCustom4IgnoreCase(boolean custom4IgnoreCase) {
		this.custom4IgnoreCase = custom4IgnoreCase;
	}

	/**
	 * @return the custom5IgnoreCase
	 */
	public boolean isCustom5IgnoreCase() {
		return custom5IgnoreCase;
	}

	/**
	 * @param custom5IgnoreCase the custom5IgnoreCase to set
	 */
	public void setCustom5IgnoreCase(boolean custom5IgnoreCase) {
		this.custom5IgnoreCase = custom5IgnoreCase;
	}
}
