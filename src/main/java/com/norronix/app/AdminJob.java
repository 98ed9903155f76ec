/*
 * Describes a single job known to the job scheduler: its name, group, description, log file,
 * whether it is running now, when it last fired and when it is next due. Plain getters and setters
 * hold the state. toString prints every field except id, while toStringBrief shows either the
 * firing time or the next due time depending on the executing flag.
 */
package com.norronix.app;

import java.util.Date;

/**
 * A bean representing a Job in the job scheduler.
 */
public class AdminJob implements AdminObjectIf
{

    /**
     * Starts at -1 until a caller sets it; neither toString nor toStringBrief prints it.
     */
    private int id = -1;

    private String group;

    private String name;

    private String description;

    private String logfileName;

    private boolean executing;

    private Date nextDue;

    private Date fired;

    /**
     * Returns a text representation of this object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("AdminJob:\n");
        sb.append("Name                = ").append(this.getName()).append("\n");
        sb.append("Group               = ").append(this.getGroup()).append("\n");
        sb.append("Description         = ").append(this.getDescription()).append("\n");
        sb.append("Log File Name       = ").append(this.getLogfileName()).append("\n");
        sb.append("Executing?          = ").append(this.isExecuting()).append("\n");
        sb.append("Fired               = ").append(this.getFired()).append("\n");
        sb.append("Next Due            = ").append(this.getNextDue()).append("\n");

        return sb.toString();
    }

    /**
     * Returns a brief text representation of this object
     */
    public String toStringBrief()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("AdminJob: ");
        sb.append(this.getName()).append(" ");
        // A running job reports when it fired and an idle one reports when it is next due, so only
        // one of the two dates appears; for example, with executing true the text reads AdminJob:
        // followed by the name, Executing since and the fired date.
        if (isExecuting())
        {
            sb.append("Executing since ").append(this.getFired()).append("\n");
        } else 
        {
            sb.append("Next Due = ").append(this.getNextDue()).append("\n");
        }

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

    public String getGroup()
    {
        return group;
    }

    public void setGroup(String group)
    {
        this.group = group;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getLogfileName()
    {
        return logfileName;
    }

    public void setLogfileName(String logfileName)
    {
        this.logfileName = logfileName;
    }

    public boolean isExecuting()
    {
        return executing;
    }

    public void setExecuting(boolean executing)
    {
        this.executing = executing;
    }

    /**
     * Returns the bean's own Date object, not a copy; the same holds for getFired and for the
     * dates passed to the two setters.
     */
    public Date getNextDue()
    {
        return nextDue;
    }

    public void setNextDue(Date nextDue)
    {
        this.nextDue = nextDue;
    }

    public Date getFired()
    {
        return fired;
    }

    public void setFired(Date fired)
    {
        this.fired = fired;
    }

}
