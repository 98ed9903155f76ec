package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Criteria for a language search. Every criterion starts unset (null or false), and toString
 * prints a null criterion as "null".
 */
public class AdminLanguageSearch
{

    /** Language name search */
    private String languageName = null;

    /** Language code search */
    private String languageCode = null;

    /** Whether to include languages which are display only. */
    private boolean includeDisplayOnlyLangs = false;

    /** Order By */
    private String orderBy = null;

    /**
     * Constructor
     */
    public AdminLanguageSearch()
    {

    }

    /**
     * Construct an AdminLanguageSearch object using a selected record from a DB
     * 
     * @param selectedRecord
     *            A DB record selected by the Torque query in BaseLanguagesPeer
     * @param crit
     *            The Torque KKCriteria object used to select the DB record
     * @throws DataSetException
     */
    public AdminLanguageSearch(Record selectedRecord, KKCriteria crit) throws DataSetException
    {

    }

    /**
     * @return A string representation of the AdminLanguageSearch object
     */
    @Override
    public String toString()
    {
        StringBuffer s = new StringBuffer();
        s.append("LanguageSearch:\n");
        s.append("Name             = ").append(getLanguageName()).append("\n");
        s.append("Code             = ").append(getLanguageCode()).append("\n");
        s.append("Order By         = ").append(getOrderBy()).append("\n");
        s.append("Inc Display Only = ").append(isIncludeDisplayOnlyLangs()).append("\n");
        return s.toString();
    }

    /**
     * @return A brief string representation of the AdminLanguageSearch object
     *         (name, code)
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();
        // Omits the ordering and the display-only flag, so two searches with the same name and
        // code print alike.
        s.append("LanguageSearch: ");
        s.append(getLanguageName()).append(" ");
        s.append(getLanguageCode());
        return s.toString();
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
        this.orderBy = orderBy;
    }

    /**
     * @return Returns the languageCode.
     */
    public String getLanguageCode()
    {
        return languageCode;
    }

    /**
     * @param languageCode
     *            The languageCode to set.
     */
    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }

    /**
     * @return Returns the languageName.
     */
    public String getLanguageName()
    {
        return languageName;
    }

    /**
     * @param languageName
     *            The languageName to set.
     */
    public void setLanguageName(String languageName)
    {
        this.languageName = languageName;
    }

    /**
     * @return Returns the includeDisplayOnlyLangs.
     */
    public boolean isIncludeDisplayOnlyLangs()
    {
        return includeDisplayOnlyLangs;
    }

    /**
     * @param includeDisplayOnlyLangs
     *            The includeDisplayOnlyLangs to set.
     */
    public void setIncludeDisplayOnlyLangs(boolean includeDisplayOnlyLangs)
    {
        this.includeDisplayOnlyLangs = includeDisplayOnlyLangs;
    }
}
