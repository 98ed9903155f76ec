/*
 * Reports the state of the job scheduler: its name, a timestamp in milliseconds and an array of
 * AdminJob entries. toString prints the header and then each job's full toString, while
 * toStringBrief prints the timestamp and only each job's name.
 */
package com.norronix.app;

/**
 * A bean containing information about jobs in the job scheduler.
 * 
 */
public class AdminJobStatusResponse implements AdminObjectIf
{

    private int id = -1;

    private long timestampMS;

    private String name;

    private AdminJob[] jobs;

    /**
     * Returns a text representation of this object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("AdminJobStatusResponse:\n");
        sb.append("Scheduler Name      = ").append(this.getName()).append("\n");
        sb.append("timestamp           = ").append(this.getTimestampMS())
                .append("\n");

        // Requires jobs to be set: with a null array the length check throws NullPointerException,
        // and a null element throws when its toString is called. Two jobs print as job[0]: and
        // then job[1]:, each followed by that job's own lines.
        for (int i = 0; i < this.getJobs().length; i++)
        {
            sb.append("job[" + i + "]:\n" + this.getJobs()[i].toString());
        }

        return sb.toString();
    }

    /**
     * Returns a brief text representation of this object
     */
    public String toStringBrief()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("AdminJobStatusResponse:\n");
        sb.append("timestamp           = ").append(this.getTimestampMS())
                .append("\n");

        // Same precondition as toString; each entry adds only the index and the job's name, read
        // through getName.
        for (int i = 0; i < this.getJobs().length; i++)
        {
            sb.append("job[" + i + "]        "
                    + this.getJobs()[i].getName());
        }

        return sb.toString();
    }

    public long getTimestampMS()
    {
        return timestampMS;
    }

    public void setTimestampMS(long timestampMS)
    {
        this.timestampMS = timestampMS;
    }

    public AdminJob[] getJobs()
    {
        return jobs;
    }

    public void setJobs(AdminJob[] jobs)
    {
        this.jobs = jobs;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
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
