package com.norronix.app;

/**
 * This object represents the manufacturers to be searched for
 */
public class AdminManufacturerSearch
{

    /** Manufacturer ID */
    private int     id           = -1;

    /** Manufacturer name */
    private String  name         = null;

    /** Manufacturer name rule */
    private int     nameRule     = 4;

    /**
     * This field can be used to hold any information that needs to be added to a
     * manufacturer search
     */
    private String  custom1      = null;

    /** Custom 1 search rule */
    private int     custom1Rule  = 4;

    /**
     * This field can be used to hold any information that needs to be added to a
     * manufacturer search
     */
    private String  custom2      = null;

    /** Custom 2 search rule */
    private int     custom2Rule  = 4;

    /**
     * This field can be used to hold any information that needs to be added to a
     * manufacturer search
     */
    private String  custom3      = null;

    /** Custom 3 search rule */
    private int     custom3Rule  = 4;

    /**
     * This field can be used to hold any information that needs to be added to a
     * manufacturer search
     */
    private String  custom4      = null;

    /** Custom 4 search rule */
    private int     custom4Rule  = 4;

    /**
     * This field can be used to hold any information that needs to be added to a
     * manufacturer search
     */
    private String  custom5      = null;

    /** Custom 5 search rule */
    private int     custom5Rule  = 4;

    /**
     * This property is used to specify the order in which the search results are output.
     */
    private String  orderBy   = null;

    /**
     * @return Returns a string representation of the object (mainly used for test programs)
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("ManufacturerSearch:\n");
        buf.append("Name          = ").append(this.getName()).append("\n");
        buf.append("NameRule      = ").append(this.getNameRule()).append("\n");
        buf.append("custom1       = ").append(this.getCustom1()).append("\n");
        buf.append("custom1Rule   = ").append(this.getCustom1Rule()).append("\n");
        buf.append("custom2       = ").append(this.getCustom2()).append("\n");
        buf.append("custom2Rule   = ").append(this.getCustom2Rule()).append("\n");
        buf.append("custom3       = ").append(this.getCustom3()).append("\n");
        buf.append("custom3Rule   = ").append(this.getCustom3Rule()).append("\n");
        buf.append("custom4       = ").append(this.getCustom4()).append("\n");
        buf.append("custom4Rule   = ").append(this.getCustom4Rule()).append("\n");
        buf.append("custom5       = ").append(this.getCustom5()).append("\n");
        buf.append("custom5Rule   = ").append(this.getCustom5Rule()).append("\n");
        // id starts at -1 and keeps that value unless setId is called.
        buf.append("id            = ").append(this.getId()).append("\n");
        return buf.toString();
    }

    /**
     * @return Returns the id.
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id The id to set.
     */
    public void setId(int id)
    {
        // No range check is made here; any int is stored as given.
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
     * @param orderBy The orderBy to set.
     */
    public void setOrderBy(String orderBy)
    {
        // Stored as given; it stays null unless set.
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
        // The rule starts at 4, as do all the custom rules. No check is made on the value passed
        // in.
        this.nameRule = nameRule;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1 The custom1 to set.
     */
    public void setCustom1(String custom1)
    {
        // The custom values start as null and are stored as given, with no trimming or checking.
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
        // Each custom value has its own rule field, and that rule also starts at 4 until set.
        this.custom1Rule = custom1Rule;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2 The custom2 to set.
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return Returns the custom2Rule.
     */
    public int getCustom2Rule()
    {
        return custom2Rule;
    }

    /**
     * @param custom2Rule
     *            The custom2Rule to set.
     */
    public void setCustom2Rule(int custom2Rule)
    {
        this.custom2Rule = custom2Rule;
    }

    /**
     * @return Returns the custom3.
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3 The custom3 to set.
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return Returns the custom3Rule.
     */
    public int getCustom3Rule()
    {
        return custom3Rule;
    }

    /**
     * @param custom3Rule
     *            The custom3Rule to set.
     */
    public void setCustom3Rule(int custom3Rule)
    {
        this.custom3Rule = custom3Rule;
    }

    /**
     * @return Returns the custom4.
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @param custom4 The custom4 to set.
     */
    public void setCustom4(String custom4)
    {
        this.custom4 = custom4;
    }

    /**
     * @return Returns the custom4Rule.
     */
    public int getCustom4Rule()
    {
        return custom4Rule;
    }

    /**
     * @param custom4Rule
     *            The custom4Rule to set.
     */
    public void setCustom4Rule(int custom4Rule)
    {
        this.custom4Rule = custom4Rule;
    }

    /**
     * @return Returns the custom5.
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @param custom5 The custom5 to set.
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

    /**
     * @return Returns the custom5Rule.
     */
    public int getCustom5Rule()
    {
        return custom5Rule;
    }

    /**
     * @param custom5Rule
     *            The custom5Rule to set.
     */
    public void setCustom5Rule(int custom5Rule)
    {
        this.custom5Rule = custom5Rule;
    }

}
