package com.norronix.app;

/**
 *  Attributes that are used to search for product attribute templates.
 */
public class AdminProdAttrTemplateSearch {
    /**
     * Search criteria for attribute templates. id and prodAttrDescId both start at -1, and name
     * and orderBy start null. Nothing here validates the values set.
     */
    private int id = -1;
    private int prodAttrDescId = -1;
    private String name = null;
    private int nameRule = 4;
    private String orderBy = null;
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Only name, nameRule and id are printed. prodAttrDescId and orderBy are left out.
        StringBuffer buf = new StringBuffer();

        buf.append("ProdAttrTemplateSearch:\n");
        buf.append("Name          = ").append(getName()).append("\n");
        buf.append("NameRule      = ").append(getNameRule()).append("\n");
        buf.append("id            = ").append(getId()).append("\n");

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
     * @return the prodAttrDescId
     */
    public int getProdAttrDescId()
    {
        return prodAttrDescId;
    }

    /**
     * @param prodAttrDescId the prodAttrDescId to set
     */
    public void setProdAttrDescId(int prodAttrDescId)
    {
        this.prodAttrDescId = prodAttrDescId;
    }
}
