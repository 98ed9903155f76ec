package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Criteria for a zone search. No matching happens in this class. Ids start at -1, text criteria at
 * null, and every rule at 4.
 */
public class AdminZoneSearch
{
    /** The zone id */
    private int id = -1;
    
    /** The zone name */
    private String name = null;

    /** The rule used for searching the name */
    private int nameRule = 4;
    
    /** The zone code */
    private String code = null;

    /** The rule used for searching the code */
    private int codeRule = 4;
    
    /** The country id */
    private int countryId = -1;
    
    /** The custom1 field */
    private String custom1 = null;

    /** The rule used for searching the custom1 field */
    private int custom1Rule = 4;
    
    /** The custom2 field */
    private String custom2 = null;

    /** The rule used for searching the custom2 field */
    private int custom2Rule = 4;
    
    /** The custom3 field */
    private String custom3 = null;

    /** The rule used for searching the custom3 field */
    private int custom3Rule = 4;
    
    /** Whether default wild cards are used with the name */
    private boolean useDefaultWildCardsWithName = true;
    
    /** The clause that should appear after an ORDER BY statement */
    private String orderBy = null;
    
    /** 
     * Default Constructor
     */
    public AdminZoneSearch()
    {
    }
    
    /**
     * Constructor used by the Peers
     * @param rec
     * @param krit
     * @throws DataSetException
     */
    public AdminZoneSearch(Record rec, KKCriteria krit) throws DataSetException
    {
    }

    /**
     * @return A string containing the search attributes
     */
    public String toString()
    {
        // Prints the deprecated wildcard flag next to the name rule, so both settings show when
        // the search is logged.
        StringBuffer buf = new StringBuffer();
        buf.append("ZoneSearch:\n");
        buf.append("Zone id       = ").append(getId()).append("\n");
        buf.append("Name          = ").append(getName()).append("\n");
        buf.append("Name Rule     = ").append(getNameRule()).append("\n");
        buf.append("useWildcards? = ").append(isUseDefaultWildCardsWithName()).append("\n");
        buf.append("Code          = ").append(getCode()).append("\n");
        buf.append("Code Rule     = ").append(getCodeRule()).append("\n");
        buf.append("Country Id    = ").append(getCountryId()).append("\n");
        buf.append("Custom1       = ").append(getCustom1()).append("\n");
        buf.append("Custom1 Rule  = ").append(getCustom1Rule()).append("\n");
        buf.append("Custom2       = ").append(getCustom2()).append("\n");
        buf.append("Custom2 Rule  = ").append(getCustom2Rule()).append("\n");
        buf.append("Custom3       = ").append(getCustom3()).append("\n");
        buf.append("Custom3 Rule  = ").append(getCustom3Rule()).append("\n");

        return buf.toString();
    }

    /**
     * @return A brief string containing the search attributes
     */
    public String toStringBrief()
    {
        // Text criteria that were never set appear as the word "null", e.g. "ZoneSearch: -1 null
        // null -1".
        StringBuffer buf = new StringBuffer();
        buf.append("ZoneSearch: ");
        buf.append(getId()).append(" ");
        buf.append(getName()).append(" ");
        buf.append(getCode()).append(" ");
        buf.append(getCountryId());

        return buf.toString();
    }

    /**
     * Returns the id.
     * 
     * @return int
     */
    public int getId()
    {
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            The id to set
     */
    public void setId(int id)
    {
        this.id = id;
    }


	/**
	 * Per the field comment, this holds only the text that follows ORDER BY. The keyword itself is
	 * not part of the value.
	 */
	public String getOrderBy() {
		return orderBy;
	}


	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}


	/**
	 * Stored as given, with no range check. The default is -1.
	 */
	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}


	public int getCountryId() {
		return countryId;
	}


	public String getCustom1() {
		return custom1;
	}


	public void setCustom1(String custom1) {
		this.custom1 = custom1;
	}


	public String getCustom2() {
		return custom2;
	}


	public void setCustom2(String custom2) {
		this.custom2 = custom2;
	}


	public String getCustom3() {
		return custom3;
	}


	public void setCustom3(String custom3) {
		this.custom3 = custom3;
	}


	/**
     * Deprecated - use the nameRule setting instead
     * @return Returns the useDefaultWildCardsWithName.
     */
    @Deprecated
    public boolean isUseDefaultWildCardsWithName() {
        return useDefaultWildCardsWithName;
    }

    /**
     * Deprecated - use the nameRule setting instead
     * @param useDefaultWildCardsWithName The useDefaultWildCardsWithName to set.
     */
    @Deprecated
    public void setUseDefaultWildCardsWithName(boolean useDefaultWildCardsWithName) {
        this.useDefaultWildCardsWithName = useDefaultWildCardsWithName;
    }

    /**
     * The name rule replaces useDefaultWildCardsWithName. Both values are still kept and can be
     * set independently, and the rule defaults to 4.
     */
    public int getNameRule() {
        return nameRule;
    }

    /**
     * Any int is accepted. No range check is made here.
     */
    public void setNameRule(int nameRule) {
        this.nameRule = nameRule;
    }

    
    public int getCodeRule() {
        return codeRule;
    }

    
    public void setCodeRule(int codeRule) {
        this.codeRule = codeRule;
    }

    
    public int getCustom1Rule() {
        return custom1Rule;
    }

    
    public void setCustom1Rule(int custom1Rule) {
        this.custom1Rule = custom1Rule;
    }

    
    public int getCustom2Rule() {
        return custom2Rule;
    }

    
    public void setCustom2Rule(int custom2Rule) {
        this.custom2Rule = custom2Rule;
    }

    
    public int getCustom3Rule() {
        return custom3Rule;
    }

    
    public void setCustom3Rule(int custom3Rule) {
        this.custom3Rule = custom3Rule;
    }

}
