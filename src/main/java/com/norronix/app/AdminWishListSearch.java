package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * The Class AdminWishListSearch.
 */
public class AdminWishListSearch
{

    /** The id */
    private int id = -1;

    /** The CustomerId */
    private int customerId = -1;

    /** The wishList name */
    private String wishListName = null;

    /** The wishList name rule */
    private int wishListNameRule = 4;

    /** The Customer's last name */
    private String customersLastName = null;

    /** The Customer's last name rule */
    private int customersLastNameRule = 4;

    /**
     * A custom field - free text
     */
    private String custom1 = null;

    /** Custom1 rule */
    private int custom1Rule = 4;

    /**
     * A custom field - free text
     */
    private String custom2 = null;

    /** Custom2 rule */
    private int custom2Rule = 4;

    /** The use default wildcards flag. */
    private boolean useDefaultWildCards = true;

    /** Query for children flag. */
    private boolean includeChildren = true;

    /** The order by */
    private String orderBy = null;

    /**
     * Instantiates a new admin wish list search.
     */
    public AdminWishListSearch()
    {
    }

    /**
     * Instantiates a new admin wish list search.
     * 
     * @param rec
     *            the rec
     * @param crit
     *            the crit
     * @throws DataSetException
     *             the data set exception
     */
    public AdminWishListSearch(Record rec, KKCriteria crit) throws DataSetException
    {
    }

    /**
     * Returns a multi-line description of the search
     */
    @Override
	public String toString()
    {
        // The constructor taking a record and criteria reads neither, so it gives the same
        // defaults as the empty one. Those defaults are ids of -1, null strings, rules of 4 and
        // both flags true. orderBy is not printed here, so two searches that differ only in
        // ordering print the same text.
        StringBuffer ret = new StringBuffer();
        ret.append("WishListSearch:\n");
        ret.append("id                     = ").append(getId()).append("\n");
        ret.append("WishList Name          = ").append(getWishListName()).append("\n");
        ret.append("WishList NameRule      = ").append(getWishListNameRule()).append("\n");
        ret.append("Customers Id           = ").append(getCustomerId()).append("\n");
        ret.append("Customers LastName     = ").append(getCustomersLastName()).append("\n");
        ret.append("Customers LastNameRule = ").append(getCustomersLastNameRule()).append("\n");
        ret.append("Custom1                = ").append(getCustom1()).append("\n");
        ret.append("Custom1Rule            = ").append(getCustom1Rule()).append("\n");
        ret.append("Custom2                = ").append(getCustom2()).append("\n");
        ret.append("Custom2Rule            = ").append(getCustom2Rule()).append("\n");
        ret.append("Include Children?      = ").append(isIncludeChildren()).append("\n");
        // The wildcard flag is still printed even though its accessors are deprecated.
        ret.append("WildCards?             = ").append(isUseDefaultWildCards()).append("\n");
        return ret.toString();
    }

    /**
     * Returns a brief description of the search
     * 
     * @return String
     */
    public String toStringBrief()
    {
        // The header ends with a newline and the fields follow on a single space-separated line.
        // For a new search this reads "id=-1 Name=null CustId=-1 LastName=null". The rules, custom
        // fields and flags are left out.
        StringBuffer ret = new StringBuffer();
        ret.append("WishListSearch:\n");
        ret.append("id=").append(getId()).append(" ");
        ret.append("Name=").append(getWishListName()).append(" ");
        ret.append("CustId=").append(getCustomerId()).append(" ");
        ret.append("LastName=").append(getCustomersLastName()).append("\n");
        return ret.toString();
    }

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
        // The value is stored as given, with no check of sign or range; -1 is what a new search
        // holds.
        this.id = id;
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
        // Stored as given; no check is made here on what the text contains.
        this.orderBy = orderBy;
    }

    /**
     * True if wild cards should be used.
     * 
     * @return the useDefaultWildCards
     */
    @Deprecated
    public boolean isUseDefaultWildCards()
    {
        return useDefaultWildCards;
    }

    /**
     * @param useDefaultWildCards
     *            the useDefaultWildCards to set
     */
    @Deprecated
    public void setUseDefaultWildCards(boolean useDefaultWildCards)
    {
        this.useDefaultWildCards = useDefaultWildCards;
    }

    /**
     * @return the customerId
     */
    public int getCustomerId()
    {
        return customerId;
    }

    /**
     * @param customerId
     *            the customerId to set
     */
    public void setCustomerId(int customerId)
    {
        this.customerId = customerId;
    }

    /**
     * @return the wishListName
     */
    public String getWishListName()
    {
        return wishListName;
    }

    /**
     * @param wishListName
     *            the wishListName to set
     */
    public void setWishListName(String wishListName)
    {
        this.wishListName = wishListName;
    }

    /**
     * @return the customersLastName
     */
    public String getCustomersLastName()
    {
        return customersLastName;
    }

    /**
     * @param customersLastName
     *            the customersLastName to set
     */
    public void setCustomersLastName(String customersLastName)
    {
        this.customersLastName = customersLastName;
    }

    /**
     * @return the includeChildren
     */
    public boolean isIncludeChildren()
    {
        return includeChildren;
    }

    /**
     * @param includeChildren
     *            the includeChildren to set
     */
    public void setIncludeChildren(boolean includeChildren)
    {
        this.includeChildren = includeChildren;
    }

    /**
     * @return the custom1
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1
     *            the custom1 to set
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return the custom2
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2
     *            the custom2 to set
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return the wishListNameRule
     */
    public int getWishListNameRule()
    {
        return wishListNameRule;
    }

    /**
     * @param wishListNameRule
     *            the wishListNameRule to set
     */
    public void setWishListNameRule(int wishListNameRule)
    {
        // The rule is kept as given with no range check. A new search starts with 4, as do the
        // other three rules.
        this.wishListNameRule = wishListNameRule;
    }

    /**
     * @return the customersLastNameRule
     */
    public int getCustomersLastNameRule()
    {
        return customersLastNameRule;
    }

    /**
     * @param customersLastNameRule
     *            the customersLastNameRule to set
     */
    public void setCustomersLastNameRule(int customersLastNameRule)
    {
        this.customersLastNameRule = customersLastNameRule;
    }

    /**
     * @return the custom1Rule
     */
    public int getCustom1Rule()
    {
        return custom1Rule;
    }

    /**
     * @param custom1Rule
     *            the custom1Rule to set
     */
    public void setCustom1Rule(int custom1Rule)
    {
        this.custom1Rule = custom1Rule;
    }

    /**
     * @return the custom2Rule
     */
    public int getCustom2Rule()
    {
        return custom2Rule;
    }

    /**
     * @param custom2Rule
     *            the custom2Rule to set
     */
    public void setCustom2Rule(int custom2Rule)
    {
        this.custom2Rule = custom2Rule;
    }
}
