package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * A general search holder: an id array, four single ids, a name and a custom1 filter each with its
 * own rule number, a language id, a children flag and an ordering string. Nothing here interprets
 * these values; the setters store them as given.
 */
public class AdminSearch
{
    /*
     * Ordering options
     */
    public static final String ORDER_BY_ID_DESCENDING = "ORDER_BY_ID_DESCENDING";
    public static final String ORDER_BY_ID_ASCENDING = "ORDER_BY_ID_ASCENDING";
    
    /**
     * Each ordering constant's value is identical to its own name. orderBy is a free String, so
     * setOrderBy does not limit it to these values.
     */
    public static final String ORDER_BY_ID2_DESCENDING = "ORDER_BY_ID2_DESCENDING";
    public static final String ORDER_BY_ID2_ASCENDING = "ORDER_BY_ID2_ASCENDING";
    
    public static final String ORDER_BY_ID3_DESCENDING = "ORDER_BY_ID3_DESCENDING";
    public static final String ORDER_BY_ID3_ASCENDING = "ORDER_BY_ID3_ASCENDING";
    
    public static final String ORDER_BY_ID4_DESCENDING = "ORDER_BY_ID4_DESCENDING";
    public static final String ORDER_BY_ID4_ASCENDING = "ORDER_BY_ID4_ASCENDING";

    public static final String ORDER_BY_NAME_DESCENDING = "ORDER_BY_NAME_DESCENDING";
    public static final String ORDER_BY_NAME_ASCENDING = "ORDER_BY_NAME_ASCENDING";

    public static final String ORDER_BY_DATE_DESCENDING = "ORDER_BY_DATE_DESCENDING";
    public static final String ORDER_BY_DATE_ASCENDING = "ORDER_BY_DATE_ASCENDING";

    public static final String ORDER_BY_LASTNAME_ASCENDING = "ORDER_BY_LASTNAME_ASCENDING";
    public static final String ORDER_BY_LASTNAME_DESCENDING = "ORDER_BY_LASTNAME_DESCENDING";

    public static final String ORDER_BY_DESCRIPTION_DESCENDING = "ORDER_BY_DESCRIPTION_DESCENDING";
    public static final String ORDER_BY_DESCRIPTION_ASCENDING = "ORDER_BY_DESCRIPTION_ASCENDING";

    public static final String ORDER_BY_SORT_ORDER_DESCENDING = "ORDER_BY_SORT_ORDER_DESCENDING";
    public static final String ORDER_BY_SORT_ORDER_ASCENDING = "ORDER_BY_SORT_ORDER_ASCENDING";

    /**
     * Null means no id list. In that case toString leaves out the Ids line entirely instead of
     * printing an empty one.
     */
    private int[] ids = null;

    /**
     * The single ids and languageId start at -1 rather than the 0 a bare int field would get, so
     * an unset value prints differently from an id of 0.
     */
    private int id = -1;

    private int id2 = -1;

    private int id3 = -1;

    private int id4 = -1;

    private String name = null;

    /**
     * nameRule and custom1Rule both start at 4, and their setters accept any int.
     */
    private int nameRule = 4;

    // Deprecated
    private boolean useDefaultWildCardsWithName = true;

    /**
     * toString and toStringBrief print neither custom1 nor custom1Rule.
     */
    private String custom1 = null;

    private int custom1Rule = 4;

    /**
     * Starts true, and only setIncludeChildren(false) turns it off.
     */
    private boolean includeChildren = true;

    private int languageId = -1;

    private String orderBy = null;

    /**
     * Class used to hold a variety of search variables
     */
    public AdminSearch()
    {
    }

    /**
     * @param record
     * @param selectCriteria
     * @throws DataSetException
     */
    public AdminSearch(Record record, KKCriteria selectCriteria)
            throws DataSetException
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("AdminSearch:\n");
        if (this.getIds() != null)
        {
            sb.append("Ids        =");
            for (int i = 0; i < this.getIds().length; i++)
            {
                sb.append(" " + this.getIds()[i]);
            }
            sb.append("\n");
        }
        sb.append("Id         = ").append(this.getId()).append("\n");
        sb.append("Id2        = ").append(this.getId2()).append("\n");
        sb.append("Id3        = ").append(this.getId3()).append("\n");
        sb.append("Id4        = ").append(this.getId4()).append("\n");
        sb.append("Name       = ").append(this.getName()).append("\n");
        sb.append("Name Rule  = ").append(this.getNameRule()).append("\n");
        // The deprecated wildcard flag is still read here, so removing the field means changing
        // this line too.
        sb.append("Wildcards? = ").append(this.isUseDefaultWildCardsWithName()).append("\n");
        sb.append("LanguageId = ").append(this.getLanguageId()).append("\n");
        sb.append("Children?  = ").append(this.isIncludeChildren()).append("\n");
        sb.append("Order By   = ").append(this.getOrderBy()).append("\n");
        return sb.toString();
    }

    /**
     * @return A brief string representation of this admin search
     */
    public String toStringBrief()
    {
        // Prints the four ids, the name and the language separated by single spaces, with no
        // labels. A fresh search gives "AdminSearch: -1 -1 -1 -1 null -1".
        StringBuffer sb = new StringBuffer();
        sb.append("AdminSearch: ");
        sb.append(this.getId()).append(" ");
        sb.append(this.getId2()).append(" ");
        sb.append(this.getId3()).append(" ");
        sb.append(this.getId4()).append(" ");
        sb.append(this.getName()).append(" ");
        sb.append(this.getLanguageId());
        return sb.toString();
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
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return Returns the languageId.
     */
    public int getLanguageId()
    {
        return languageId;
    }

    /**
     * @param languageId
     *            The languageId to set.
     */
    public void setLanguageId(int languageId)
    {
        this.languageId = languageId;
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
        this.id = id;
    }

    /**
     * @return Returns the includeChildren.
     */
    public boolean isIncludeChildren()
    {
        return includeChildren;
    }

    /**
     * @param includeChildren
     *            The includeChildren to set.
     */
    public void setIncludeChildren(boolean includeChildren)
    {
        this.includeChildren = includeChildren;
    }

    /**
     * @return Returns the id2.
     */
    public int getId2()
    {
        return id2;
    }

    /**
     * @param id2
     *            The id2 to set.
     */
    public void setId2(int id2)
    {
        this.id2 = id2;
    }

    /**
     * @return Returns the useDefaultWildCardsWithName.
     */
    @Deprecated
    public boolean isUseDefaultWildCardsWithName()
    {
        return useDefaultWildCardsWithName;
    }

    /**
     * @param useDefaultWildCardsWithName
     *            The useDefaultWildCardsWithName to set.
     */
    @Deprecated
    public void setUseDefaultWildCardsWithName(boolean useDefaultWildCardsWithName)
    {
        this.useDefaultWildCardsWithName = useDefaultWildCardsWithName;
    }

    /**
     * @return Returns the nameRule.
     */
    public int getNameRule()
    {
        return nameRule;
    }

    /**
     * @param nameRule
     *            The nameRule to set.
     */
    public void setNameRule(int nameRule)
    {
        this.nameRule = nameRule;
    }

    /**
     * @return Returns the id3.
     */
    public int getId3()
    {
        return id3;
    }

    /**
     * @param id3
     *            The id3 to set.
     */
    public void setId3(int id3)
    {
        this.id3 = id3;
    }

    /**
     * @return Returns the id4.
     */
    public int getId4()
    {
        return id4;
    }

    /**
     * @param id4
     *            The id4 to set.
     */
    public void setId4(int id4)
    {
        this.id4 = id4;
    }

    /**
     * @return Returns the ids.
     */
    public int[] getIds()
    {
        return ids;
    }

    /**
     * @param ids
     *            The ids to set.
     */
    public void setIds(int[] ids)
    {
        // The array is kept by reference, so changes the caller makes to it afterwards are visible
        // here.
        this.ids = ids;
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
        this.custom1Rule = custom1Rule;
    }

}
