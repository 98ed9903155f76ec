package com.norronix.app;

/**
 * The Admin messages objects that are owned by a particular language
 */
public class AdminMessageSet
{
    /** The language */
    private String language;

    /**
     * The number of messages that will fill the msgIds array and the messages array
     */
    private int totalMsgs = 0;
    
    /** The time when this message set was created */
    private long timestamp = System.currentTimeMillis();
    
    /** The message Ids */
    private String[] msgIds;

    /** The messages */
    private String[] msgs;

    /**
     * Override toString() method
     * 
     * @return String
     */
    public String toString()
    {
        // Prints one line per message after the header counts.
        StringBuffer buf = new StringBuffer();
        buf.append("AdminMessageSet:\n");
        buf.append("Language   = ").append(this.getLanguage()).append("\n");
        buf.append("Timestamp  = ").append(this.getTimestamp()).append("\n");
        buf.append("Total Msgs = ").append(this.getTotalMsgs()).append("\n");
        
        // The loop is bounded by totalMsgs, not by the array lengths. Both msgIds and msgs must be
        // non-null and hold at least totalMsgs entries whenever totalMsgs is above 0.
        for (int i = 0; i <  this.getTotalMsgs(); i++)
        {
            // The id and the message at the same index are paired, so the two arrays must be kept
            // in the same order.
            buf.append("\t" + this.getMsgIds()[i] + " = " + this.getMsgs()[i]).append("\n");
        }
        return buf.toString();
    }

    /**
     * Another toString() method, but this one just returns brief information
     * 
     * @return String
     */
    public String toStringBrief()
    {
        // Omits the timestamp and the individual messages.
        StringBuffer buf = new StringBuffer();
        buf.append("AdminMessageSet: ");
        buf.append("  Language " + this.getLanguage());
        buf.append("  Total Msgs ").append(this.getTotalMsgs()).append("\n");
        return buf.toString();
    }

    /**
     * @return the language
     */
    public String getLanguage()
    {
        return language;
    }

    /**
     * @param language the language to set
     */
    public void setLanguage(String language)
    {
        this.language = language;
    }

    /**
     * @return the msgIds
     */
    public String[] getMsgIds()
    {
        return msgIds;
    }

    /**
     * @param msgIds the msgIds to set
     */
    public void setMsgIds(String[] msgIds)
    {
        this.msgIds = msgIds;
    }

    /**
     * @return the msgs
     */
    public String[] getMsgs()
    {
        return msgs;
    }

    /**
     * @param msgs the msgs to set
     */
    public void setMsgs(String[] msgs)
    {
        this.msgs = msgs;
    }

    /**
     * @return the totalMsgs
     */
    public int getTotalMsgs()
    {
        return totalMsgs;
    }

    /**
     * @param totalMsgs the totalMsgs to set
     */
    public void setTotalMsgs(int totalMsgs)
    {
        this.totalMsgs = totalMsgs;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp()
    {
        return timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp)
    {
        // Replaces the creation time that was taken when the object was built.
        this.timestamp = timestamp;
    }
}
