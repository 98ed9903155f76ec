package com.norronix.app;

/**
 * A bean representing the parameters needed to return a list of jobs requested
 * to be executed.
 * 
 */
public class AdminJobStatusRequest implements AdminObjectIf
{

    /**
     * A value of -1 marks a request whose id has not been set.
     */
    private int id = -1;

    /**
     * The name of a specific job
     */
    private String name = null;

    /**
     * True if currently executing jobs should be returned
     */
    private boolean includeExecutingJobs = true;

    /**
     * True if scheduled jobs should be returned
     */
    private boolean includeScheduledJobs = true;

    /**
     * The order in which the jobs will be returned
     */
    private String orderBy;

    /**
     * Returns a text representation of this object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("AdminJobStatusRequest:\n");
        sb.append("includeExecutingJobs    = ").append(
                this.isIncludeExecutingJobs()).append("\n");
        sb.append("includeScheduledJobs    = ").append(
                this.isIncludeScheduledJobs()).append("\n");
        sb.append("name                    = ").append(this.getName()).append(
                "\n");
        // orderBy has no default, so it prints as "null" when the caller has not chosen an order.
        sb.append("orderBy                 = ").append(this.getOrderBy())
                .append("\n");
        return sb.toString();
    }

    /**
     * Returns a brief text representation of this object
     */
    public String toStringBrief()
    {
        // The brief form leaves out the name and orderBy and ends with a newline, unlike the brief
        // forms of the other beans.
        StringBuffer sb = new StringBuffer();
        sb.append("AdminJobStatusRequest: ");
        sb.append("includeExecutingJobs: ").append(
                this.isIncludeExecutingJobs()).append(" ");
        sb.append("includeScheduledJobs: ").append(
                this.isIncludeScheduledJobs()).append("\n");

        return sb.toString();
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public boolean isIncludeExecutingJobs()
    {
        return includeExecutingJobs;
    }

    public void setIncludeExecutingJobs(boolean includeExecutingJobs)
    {
        this.includeExecutingJobs = includeExecutingJobs;
    }

    public boolean isIncludeScheduledJobs()
    {
        return includeScheduledJobs;
    }

    public void setIncludeScheduledJobs(boolean includeScheduledJobs)
    {
        this.includeScheduledJobs = includeScheduledJobs;
    }

    public String getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

}
