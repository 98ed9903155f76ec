package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Search criteria for countries. The defaults mark each criterion as unset: id -1, null strings,
 * false for onlyActiveCountries, and 4 for each of the three rules.
 */
public class AdminCountrySearch
{
    private int id = -1;
    private String name = null;
    /**
     * The name rule and both code rules share the default of 4.
     */
    private int nameRule = 4;
    private String twoLetterCode = null;
    private int twoLetterCodeRule = 4;
    private String threeLetterCode = null;
    private int threeLetterCodeRule = 4;
    private boolean onlyActiveCountries = false;
    private String orderBy = null;

    /**
     * Empty constructor
     */
    public AdminCountrySearch()
    {

    }

    /**
     * Instantiates a new AdminCountrySearch
     * 
     * @param row
     * @param table
     * @throws DataSetException
     */
    public AdminCountrySearch(Record row, KKCriteria table) throws DataSetException
    {
    }

    /** 
     * Dump a description of the CountrySearch
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // orderBy is not included in this dump. Null strings are printed as "null".
        StringBuffer buf = new StringBuffer();
        buf.append("CountrySearch:\n");
        buf.append("Name               = ").append(getName()).append("\n");
        buf.append("Name Rule          = ").append(getNameRule()).append("\n");
        buf.append("id                 = ").append(getId()).append("\n");
        buf.append("Active Only?       = ").append(isOnlyActiveCountries()).append("\n");
        buf.append("2 letter code      = ").append(getTwoLetterCode()).append("\n");
        buf.append("2 letter code Rule = ").append(getTwoLetterCodeRule()).append("\n");
        buf.append("3 letter code      = ").append(getThreeLetterCode()).append("\n");
        buf.append("3 letter code Rule = ").append(getThreeLetterCodeRule()).append("\n");
        return buf.toString();
    }
    
    /**
     * Dumps brief details of the object
     * 
     * @return Returns a string containing brief information about the object
     */
    public String toStringBrief()
    {
        // Null fields are printed as "null". For example, name "Spain", id -1 and no codes give
        // "CountrySearch: Spain -1 null null".
        StringBuffer buf = new StringBuffer();
        buf.append("CountrySearch: ");
        buf.append(getName()).append(" ");
        buf.append(getId()).append(" ");
        buf.append(getTwoLetterCode()).append(" ");
        buf.append(getThreeLetterCode());
        return buf.toString();
    }


    /**
     * @return the id
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id)
    {
        this.id = id;
    }


    /**
     * @return the orderBy
     */
    public String getOrderBy()
    {
        return orderBy;
    }

    /**
     * @param orderBy the orderBy to set
     */
    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the threeLetterCode
     */
    public String getThreeLetterCode()
    {
        return threeLetterCode;
    }

    /**
     * @param threeLetterCode the threeLetterCode to set
     */
    public void setThreeLetterCode(String threeLetterCode)
    {
        this.threeLetterCode = threeLetterCode;
    }

    /**
     * @return the twoLetterCode
     */
    public String getTwoLetterCode()
    {
        return twoLetterCode;
    }

    /**
     * @param twoLetterCode the twoLetterCode to set
     */
    public void setTwoLetterCode(String twoLetterCode)
    {
        this.twoLetterCode = twoLetterCode;
    }

    /**
     * @return the nameRule
     */
    public int getNameRule()
    {
        return nameRule;
    }

    /**
     * @param nameRule the nameRule to set
     */
    public void setNameRule(int nameRule)
    {
        this.nameRule = nameRule;
    }

    /**
     * @return the twoLetterCodeRule
     */
    public int getTwoLetterCodeRule()
    {
        return twoLetterCodeRule;
    }

    /**
     * @param twoLetterCodeRule the twoLetterCodeRule to set
     */
    public void setTwoLetterCodeRule(int twoLetterCodeRule)
    {
        this.twoLetterCodeRule = twoLetterCodeRule;
    }

    /**
     * @return the threeLetterCodeRule
     */
    public int getThreeLetterCodeRule()
    {
        return threeLetterCodeRule;
    }

    /**
     * @param threeLetterCodeRule the threeLetterCodeRule to set
     */
    public void setThreeLetterCodeRule(int threeLetterCodeRule)
    {
        this.threeLetterCodeRule = threeLetterCodeRule;
    }

    /**
     * @return the onlyActiveCountries
     */
    public boolean isOnlyActiveCountries()
    {
        return onlyActiveCountries;
    }

    /**
     * @param onlyActiveCountries the onlyActiveCountries to set
     */
    public void setOnlyActiveCountries(boolean onlyActiveCountries)
    {
        this.onlyActiveCountries = onlyActiveCountries;
    }
}
