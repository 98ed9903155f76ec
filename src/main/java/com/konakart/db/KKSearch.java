package com.konakart.db;

import org.apache.torque.criteria.SqlEnum;

/**
 * A search string with the comparison that applies it, as built by KKCriteria.getSearch.
 */
public class KKSearch
{
    /**
     * Both fields are final and set only in the constructor, so a search never changes after it is
     * built.
     */
    private final String searchString;

    /**
     * For LIKE and NOT_LIKE, the search string already holds its own % wildcards.
     */
    private final SqlEnum searchCriteria;

    /**
     * @param searchString
     * @param searchCriteria
     */
    public KKSearch(String searchString, SqlEnum searchCriteria)
    {
        this.searchString = searchString;
        this.searchCriteria = searchCriteria;
    }

    /**
     * @return the text to compare with, wildcards included
     */
    public String getSearchString()
    {
        return searchString;
    }

    /**
     * @return the comparison
     */
    public SqlEnum getSearchCriteria()
    {
        return searchCriteria;
    }
}
