package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * The AdminTaxClassSearch object is used to hold the parameters of a search for tax
 * classes.
 */
public class AdminTaxClassSearch
{
    /** The tax class Id - leave this as -1 if you don't wish to search by id */
    private int id = -1;

    /**
     * The tax class title to search for. Leave blank if you don't wish to search for a particular tax
     * class title.
     */
    private String title = null;

    /**
     * The rule for applying the title in the search.
     */
    private int titleRule = 4;

    /**
     * The tax code to search for. Leave blank if you don't wish to search for a
     * particular tax code.
     */
    private String taxCode = null;

    /**
     * The rule for applying the tax code in the search.
     */
    private int taxCodeRule = 4;

    /** The tax class description to search for. Leave blank if you don't wish to search for a particular tax class description */
    private String description = null;

    /**
     * The rule for applying the tax class description in the search.
     */
    private int descriptionRule = 4;

    /**
     * Used to order the results returned from the search.
     */
    private String orderBy = null;

    /**
     * Empty constructor
     */
    public AdminTaxClassSearch()
    {
        // All filters start unset: id at -1, strings at null, each rule at 4, and no ordering.
        super();
    }

    /**
     * @param r
     *            a Record object
     * @param criteria
     *            the criteria object used in the SQL select
     * @throws DataSetException
     */
    public AdminTaxClassSearch(Record r, KKCriteria criteria) throws DataSetException
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Prints id, title and description with their rules. The tax code, its rule and orderBy
        // are not printed.
        StringBuffer s = new StringBuffer();
        s.append("TaxClassSearch:\n");
        s.append("id                = ").append(getId()).append("\n");
        s.append("Title             = ").append(getTitle()).append("\n");
        s.append("Title Rule        = ").append(getTitleRule()).append("\n");
        s.append("Description       = ").append(getDescription()).append("\n");
        s.append("Description Rule  = ").append(getDescriptionRule()).append("\n");
        return s.toString();
    }

    /**
     * @return Brief String print of the object
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();

        // The brief form prints the raw values, including "null" for unset strings.
        s.append("TaxClassSearch: ");
        s.append(getId()).append(" ");
        s.append(getTitle()).append(" ");
        s.append(getDescription());
        return s.toString();
    }

    /**
     * @return the id
     */
    public int getId()
    {
        // -1 means no filter by id.
        return id;
    }

    /**
     * @param id
     *            the id to set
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
        // Null means no ordering was set.
        return orderBy;
    }

    /**
     * @param orderBy
     *            the orderBy to set
     */
    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return the titleRule
     */
    public int getTitleRule()
    {
        // Each rule applies to its matching string: titleRule to title, descriptionRule to
        // description and taxCodeRule to taxCode. Each keeps its value of 4 even when its string
        // is null.
        return titleRule;
    }

    /**
     * @param titleRule
     *            the titleRule to set
     */
    public void setTitleRule(int titleRule)
    {
        this.titleRule = titleRule;
    }

    /**
     * @return the descriptionRule
     */
    public int getDescriptionRule()
    {
        return descriptionRule;
    }

    /**
     * @param descriptionRule
     *            the descriptionRule to set
     */
    public void setDescriptionRule(int descriptionRule)
    {
        this.descriptionRule = descriptionRule;
    }

    /**
     * @return the taxCodeRule
     */
    public int getTaxCodeRule()
    {
        return taxCodeRule;
    }

    /**
     * @param taxCodeRule the taxCodeRule to set
     */
    public void setTaxCodeRule(int taxCodeRule)
    {
        this.taxCodeRule = taxCodeRule;
    }

    /**
     * @return the taxCode
     */
    public String getTaxCode()
    {
        return taxCode;
    }

    /**
     * @param taxCode the taxCode to set
     */
    public void setTaxCode(String taxCode)
    {
        this.taxCode = taxCode;
    }

}
