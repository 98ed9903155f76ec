package com.norronix.app;

/**
 * Expressions.
 * <p>
 * See {@link AdminExpressionSearch}
 */
public class AdminExpressionSearchResult
{

    /**
     * The search that produced this result, kept so the report can show it. It may be null.
     */
    private AdminExpressionSearch search;

    private AdminExpression[] expressions;

    private int offset;

    private int maxGroupSize;

    /**
     * The size of the whole matching set, kept separately from the length of the expressions
     * array.
     */
    private int totalSetSize;

    /**
     * Generates a detailed report of the contained information
     * 
     * @return String
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Expression Search Result:\n");
        buf.append("Search = ");
        // Checked because calling toString on a null search would throw. The text written matches
        // what append prints for null.
        if (this.getSearch() == null)
        {
            buf.append("null");
        } else
        {
            buf.append(this.getSearch().toString());
        }
        buf.append("\n");
        // A null array is reported as zero expressions instead of throwing.
        if (this.getExpressions() != null)
        {
            buf.append("No of Expressions = ").append(this.getExpressions().length).append("\n");
        } else
        {
            buf.append("No of Expressions = 0").append("\n");
        }
        buf.append("Offset = ").append(this.getOffset()).append("\n");
        buf.append("Max Group Size = ").append(this.getMaxGroupSize()).append("\n");
        buf.append("Total Set Sise = ").append(this.getTotalSetSize()).append("\n");
        return buf.toString();
    }

    /**
     * @return the offset
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * @param offset
     *            the offset to set
     */
    public void setOffset(int offset)
    {
        this.offset = offset;
    }

    /**
     * @return the maxGroupSize
     */
    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    /**
     * @param maxGroupSize
     *            the maxGroupSize to set
     */
    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    /**
     * @return the totalSetSize
     */
    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    /**
     * @param totalSetSize
     *            the totalSetSize to set
     */
    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }

    /**
     * @return the search
     */
    public AdminExpressionSearch getSearch()
    {
        return search;
    }

    /**
     * @param search
     *            the search to set
     */
    public void setSearch(AdminExpressionSearch search)
    {
        this.search = search;
    }

    /**
     * @return the expressions
     */
    public AdminExpression[] getExpressions()
    {
        return expressions;
    }

    /**
     * @param expressions
     *            the expressions to set
     */
    public void setExpressions(AdminExpression[] expressions)
    {
        this.expressions = expressions;
    }

}
