package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Pairs the messages found with the search that produced them, plus the numbers offset,
 * maxGroupSize and totalSetSize. These numbers are only stored here and are never checked against
 * the length of the message array.
 */
public class AdminKkMsgSearchResult
{

    private AdminKkMsgSearch search;

    private AdminKkMsg[] messages;

    private int offset;

    private int maxGroupSize;

    private int totalSetSize;

    /**
     * Empty Constructor
     */
    public AdminKkMsgSearchResult()
    {

    }

    /**
     * Construct an AdminKKMsgSearchResult object using a selected record from a DB
     * 
     * @param selectedRecord
     *            A DB record selected by the Torque query in BaseKkMsgPeer
     * @param crit
     *            The Torque KKCriteria object used to select the DB record
     * @throws DataSetException
     */
    public AdminKkMsgSearchResult(Record selectedRecord, KKCriteria crit) throws DataSetException
    {
    }

    /**
     * @return Returns a string representation of the AdminKKMsgSearchResult object
     */
    @Override
    public String toString()
    {
        StringBuffer s = new StringBuffer();
        s.append("AdminKkMsg Search Result:\n");

        s.append("Search With:\n");
        // With no search set, the "Search With:" heading is still printed, and nothing follows it.
        if (getSearch() != null)
        {
            s.append(getSearch().toString() + "\n");
        }
        // A null array and an empty array both print as zero messages, so this output cannot tell
        // them apart.
        if (this.getMessages() != null)
        {
            s.append("No of Messages = ").append(this.getMessages().length).append("\n");
        }
        else
        {
            s.append("No of Messages = 0\n");
        }
        s.append("Offset         = ").append(getOffset()).append("\n");
        s.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        s.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return s.toString();
    }

    /**
     * @return Returns a brief string representation of the AdminKKMsgSearchResult object
     */
    public String toStringBrief()
    {
        // Same as toString but without the search section.
        StringBuffer s = new StringBuffer();
        s.append("AdminKkMsg Search Result:\n");

        if (this.getMessages() != null)
        {
            s.append("No of Messages = ").append(this.getMessages().length).append("\n");
        }
        else
        {
            s.append("No of Messages = 0\n");
        }
        s.append("Offset         = ").append(getOffset()).append("\n");
        s.append("Max Group Size = ").append(getMaxGroupSize()).append("\n");
        s.append("Total Set Sise = ").append(getTotalSetSize()).append("\n");

        return s.toString();
    }

    /**
     * @return Returns the search.
     */
    public AdminKkMsgSearch getSearch()
    {
        return search;
    }

    /**
     * @param search
     *            The search to set.
     */
    public void setSearch(AdminKkMsgSearch search)
    {
        this.search = search;
    }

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
     * @return Returns the maxGroupSize.
     */
    public int getMaxGroupSize()
    {
        return maxGroupSize;
    }

    /**
     * @param maxGroupSize
     *            The maxGroupSize to set.
     */
    public void setMaxGroupSize(int maxGroupSize)
    {
        this.maxGroupSize = maxGroupSize;
    }

    /**
     * @return Returns the totalSetSize.
     */
    public int getTotalSetSize()
    {
        return totalSetSize;
    }

    /**
     * @param totalSetSize
     *            The totalSetSize to set.
     */
    public void setTotalSetSize(int totalSetSize)
    {
        this.totalSetSize = totalSetSize;
    }

    /**
     * @return Returns the messages.
     */
    public AdminKkMsg[] getMessages()
    {
        return messages;
    }

    /**
     * @param messages
     *            The messages to set.
     */
    public void setMessages(AdminKkMsg[] messages)
    {
        this.messages = messages;
    }
}
