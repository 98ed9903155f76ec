package com.norronix.app;

/**
 * Controls the amount of data returned and its sort order: offset, limit (-1 for no limit),
 * order by, and optional filters on the custom fields.
 */
public class AdminDataDescriptor
{
    private int offset;
    private int limit = -1;
    private String orderBy;
    private String custom1;
    private int custom1Rule = 4;
    private String custom2;
    private int custom2Rule = 4;
    private String custom3;
    private int custom3Rule = 4;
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
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @return Returns the custom1Rule.
     */
    public int getCustom1Rule()
    {
        return custom1Rule;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @return Returns the custom2Rule.
     */
    public int getCustom2Rule()
    {
        return custom2Rule;
    }

    /**
     * @return Returns the custom3.
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @return Returns the custom3Rule.
     */
    public int getCustom3Rule()
    {
        return custom3Rule;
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
