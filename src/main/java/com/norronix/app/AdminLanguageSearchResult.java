package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Captures the results of a language search
 */
public class AdminLanguageSearchResult
{

    /** The languages */
    private AdminLanguage[] languages;

    /** The search with which the languages were found */
    private AdminLanguageSearch langSearch;

    /** The offset into the total set with which the result set starts. */
    private int offset;

    /** The maximum no of languages to return. */
    private int maxGroupSize;

    /** The total set size. */
    private int totalSetSize;

    /**
     * Constructor
     */
    public AdminLanguageSearchResult()
    {

    }

    /**
     * Construct an AdminLanguageSearchResult object using a selected record
     * from a DB
     * 
     * @param selectedRecord
     *            A DB record
     * @param crit
     *            The Torque KKCriteria object used to select the DB record
     * @throws DataSetException
     */
    public AdminLanguageSearchResult(Record selectedRecord, KKCriteria crit) throws DataSetException
    {

    }

    /**
     * @return A String object containing the AdminLanguageSearchResult details
     */
    @Override
    public String toString()
    {
        StringBuffer s = new StringBuffer();
        s.append("Language Search Result:\n");
        s.append("Search = ");
        // A missing search prints as "null" here, whereas the message search result prints nothing
        // after its heading.
        if (getLangSearch() == null)
        {
            s.append("null");
        }
        else
        {
            // The nested toString already ends in a newline, and one more is appended below, which
            // leaves a blank line after the search.
            s.append(getLangSearch().toString());
        }
        s.append("\n");
        // A null array and an empty array both report zero languages.
        if (getLanguages() != null)
        {
            s.append("No of Languages = ").append(getLanguages().length).append("\n");
        }
        else
        {
            s.append("No of Languages = 0\n");
        }
        s.append("Offset = ").append(getOffset()).append("\n");
        s.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        s.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return s.toString();
    }

    /**
     * @return A brief String object containing the AdminLanguageSearchResult
     *         details
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();
        // Leaves out the search and maxGroupSize, so only the count, offset and total set size
        // appear.
        s.append("Language Search Result:\n");
        if (getLanguages() != null)
        {
            s.append("No of Languages = ").append(getLanguages().length).append("\n");
        }
        else
        {
            s.append("No of Languages = 0\n");
        }
        s.append("Offset = ").append(getOffset()).append("\n");
        s.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return s.toString();
    }

    /**
     * @return Returns the languages.
     */
    public AdminLanguage[] getLanguages()
    {
        return languages;
    }

    /**
     * @param languages
     *            The languages to set.
     */
    public void setLanguages(AdminLanguage[] languages)
    {
        this.languages = languages;
    }

    /**
     * @return Returns the langSearch.
     */
    public AdminLanguageSearch getLangSearch()
    {
        return langSearch;
    }

    /**
     * @param langSearch
     *            The langSearch to set.
     */
    public void setLangSearch(AdminLanguageSearch langSearch)
    {
        this.langSearch = langSearch;
    }

    /**
     * @return Returns the totalSetSize.
     */
    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    /**
     * @param totalSetSize
     *            The totalSetSize to set.
     */
    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }

    /**
     * @return Returns the offset.
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * @param offset
     *            The offset to set.
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    /**
     * @return Returns the maxGroupSize.
     */
    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    /**
     * @param maxGroupSize
     *            The maxGroupSize to set.
     */
    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

}
