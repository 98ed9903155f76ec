package com.norronix.app;

/**
 * Parameters used for a search of customer groups
 */
public class AdminCustomerGroupSearch {
    /**
     * Ids default to -1 and strings to null. These values stand until a setter is called.
     */
    private int id = -1;
    private String name = null;
    /**
     * Supersedes the deprecated wildcard flag below. Both are still kept, and toString reports
     * both.
     */
    private int nameRule = 4;
    private boolean useDefaultWildCardsWithName = true;
    private int languageId = -1;
    private String orderBy = null;

    /**
     * @return a string representation of the search
     */
    public String toString() {
        StringBuffer dest = new StringBuffer();

        dest.append("AdminCustomerGroupSearch:\n");
        dest.append("Id                        = " + getId() + "\n");
        dest.append("Name                      = " + getName() + "\n");
        dest.append("Name Rule                 = " + getNameRule() + "\n");
        // The deprecated flag is still printed, so its value shows up in logs even when only
        // nameRule is set.
        dest.append("UseDefaultWildCardsOnName = " + isUseDefaultWildCardsWithName() + "\n");
        dest.append("LanguageId                = " + getLanguageId() + "\n");
        dest.append("Order By                  = " + getOrderBy() + "\n");
        return dest.toString();
    }

    /**
     * @return the order by string
     * 
     */

    public String getOrderBy() {
        // Returned exactly as stored; null when no ordering was set.
        return orderBy;
    }

    /**
     * Sets the order by string
     * 
     */

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the languageId
     */
    public int getLanguageId() {
        return languageId;
    }

    /**
     * @param languageId
     *            the languageId to set
     */
    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the default wild cards withs name
     * @deprecated replaced by setNameRule
     */
    @Deprecated
    public boolean isUseDefaultWildCardsWithName() {
        return useDefaultWildCardsWithName;
    }

    /**
     * @param useDefaultWildCardsWithName
     *            the useDefaultWildCardsWithName to set
     * @deprecated replaced by setNameRule
     */
    @Deprecated
    public void setUseDefaultWildCardsWithName(
            boolean useDefaultWildCardsWithName) {
        this.useDefaultWildCardsWithName = useDefaultWildCardsWithName;
    }

    /**
     * @return Returns the nameRule.
     */
    public int getNameRule() {
        return nameRule;
    }

    /**
     * @param nameRule
     *            The nameRule to set.
     */
    public void setNameRule(int nameRule) {
        this.nameRule = nameRule;
    }

}
