package com.norronix.app;

/**
 * Controls the amount of data returned and its sort order: offset, limit (-1 for no limit),
 * order by, and optional filters on the custom fields.
 */
public class AdminDataDescriptor
{
    /**
     * Starts at 0, so results begin with the first row unless a caller moves the offset.
     */
    private int offset;
    /**
     * -1 is the no-limit value. A limit of 0 is a separate value, so code that tests for "no
     * limit" must compare against -1.
     */
    private int limit = -1;
    /**
     * Null until set, which leaves the sort order to whatever reads the descriptor.
     */
    private String orderBy;
    /**
     * Each custom field is null until set, and each pairs with the rule that follows it. The three
     * pairs are set and read independently.
     */
    private String custom1;
    /**
     * Every rule starts at 4, so a descriptor that never sets a rule still carries that value with
     * its field.
     */
    private int custom1Rule = 4;
    private String custom2;
    private int custom2Rule = 4;
    private String custom3;
    private int custom3Rule = 4;
    /**
     * False by default, so invisible objects are left out unless a caller asks for them.
     */
    private boolean showInvisible;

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
     * @return Returns the limit.
     */
    public int getLimit()
    {
        return limit;
    }

    /**
     * @param limit
     *            The limit to set.
     */
    public void setLimit(int limit)
    {
        this.limit = limit;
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

    /**
     * @return Returns the custom2.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2
     *            The custom2 to set.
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
     * @param custom3
     *            The custom3 to set.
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
     * @return Returns true when invisible objects are shown.
     */
    public boolean isShowInvisible()
    {
        return showInvisible;
    }

    /**
     * @param showInvisible
     *            The showInvisible to set.
     */
    public void setShowInvisible(boolean showInvisible)
    {
        this.showInvisible = showInvisible;
    }
}
