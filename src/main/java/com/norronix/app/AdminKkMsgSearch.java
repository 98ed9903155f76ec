package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Search criteria for messages. Key, locale and value each have their own match rule, and there
 * are up to two ordering terms. The type has no rule of its own.
 */
public class AdminKkMsgSearch
{

    private String msgKey;

    /**
     * The key, locale and value rules all start at 4 and keep that value unless a setter changes
     * it.
     */
    private int msgKeyRule = 4;

    private String msgLocale;

    private int msgLocaleRule = 4;

    /**
     * Stays -1 until set. AdminKkMsg uses the same starting value for a type that was never read.
     */
    private int msgType = -1;

    private String msgValue;

    private int msgValueRule = 4;

    /**
     * Both ordering terms start null.
     */
    private String orderBy1 = null;

    private String orderBy2 = null;

    /**
     * Empty Constructor
     */
    public AdminKkMsgSearch()
    {

    }

    /**
     * Construct an AdminKKMsgSearch object using a selected record from a DB
     * 
     * @param selectedRecord
     *            A DB record selected by the Torque query in BaseKkMsgPeer
     * @param crit
     *            The Torque KKCriteria object used to select the DB record
     * @throws DataSetException
     */
    public AdminKkMsgSearch(Record selectedRecord, KKCriteria crit) throws DataSetException
    {
    }

    /**
     * @return A string representation of the AdminKKMsgSearch object
     */
    @Override
    public String toString()
    {
        StringBuffer s = new StringBuffer();
        s.append("AdminKkMsgSearch:\n");
        // Null strings appear as "null", because StringBuffer.append prints a null reference that
        // way.
        s.append("Key        = ").append(getMsgKey()).append("\n");
        s.append("Locale     = ").append(getMsgLocale()).append("\n");
        s.append("Type       = ").append(getMsgType()).append("\n");
        s.append("Value      = ").append(getMsgValue()).append("\n");
        s.append("Order By 1 = ").append(getOrderBy1()).append("\n");
        s.append("Order By 2 = ").append(getOrderBy2()).append("\n");

        return s.toString();
    }

    /**
     * @return A brief string representation of the AdminKKMsgSearch object (msgKey,
     *         msgType, msgLocale, msgValue)
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();
        s.append("AdminKkMsgSearch: ");
        // Fields print in the order key, type, locale, value, which differs from
        // AdminKkMsg.toStringBrief (key, locale, type). The value is printed in full, with no
        // truncation.
        s.append(getMsgKey()).append(" ");
        s.append(getMsgType()).append(" ");
        s.append(getMsgLocale()).append(" ");
        s.append(getMsgValue());

        return s.toString();
    }

    /**
     * @return Returns the key.
     */
    public String getMsgKey()
    {
        return msgKey;
    }

    /**
     * @param key
     *            The key to set.
     */
    public void setMsgKey(String key)
    {
        this.msgKey = key;
    }

    /**
     * @return Returns the locale.
     */
    public String getMsgLocale()
    {
        return msgLocale;
    }

    /**
     * @param locale
     *            The locale to set.
     */
    public void setMsgLocale(String locale)
    {
        this.msgLocale = locale;
    }

    /**
     * @return Returns the type.
     */
    public int getMsgType()
    {
        return msgType;
    }

    /**
     * @param type
     *            The type to set.
     */
    public void setMsgType(int type)
    {
        this.msgType = type;
    }

    /**
     * @return Returns the value.
     */
    public String getMsgValue()
    {
        return msgValue;
    }

    /**
     * @param value
     *            The value to set.
     */
    public void setMsgValue(String value)
    {
        this.msgValue = value;
    }

    /**
     * @return Returns the msgKeyRule.
     */
    public int getMsgKeyRule()
    {
        return msgKeyRule;
    }

    /**
     * @param msgKeyRule
     *            The msgKeyRule to set.
     */
    public void setMsgKeyRule(int msgKeyRule)
    {
        this.msgKeyRule = msgKeyRule;
    }

    /**
     * @return Returns the msgLocaleRule.
     */
    public int getMsgLocaleRule()
    {
        return msgLocaleRule;
    }

    /**
     * @param msgLocaleRule
     *            The msgLocaleRule to set.
     */
    public void setMsgLocaleRule(int msgLocaleRule)
    {
        this.msgLocaleRule = msgLocaleRule;
    }

    /**
     * @return Returns the msgValueRule.
     */
    public int getMsgValueRule()
    {
        return msgValueRule;
    }

    /**
     * @param msgValueRule
     *            The msgValueRule to set.
     */
    public void setMsgValueRule(int msgValueRule)
    {
        this.msgValueRule = msgValueRule;
    }

    /**
     * @return Returns the orderBy1.
     */
    public String getOrderBy1()
    {
        return orderBy1;
    }

    /**
     * @param orderBy1
     *            The orderBy1 to set.
     */
    public void setOrderBy1(String orderBy1)
    {
        this.orderBy1 = orderBy1;
    }

    /**
     * @return Returns the orderBy2.
     */
    public String getOrderBy2()
    {
        return orderBy2;
    }

    /**
     * @param orderBy2
     *            The orderBy2 to set.
     */
    public void setOrderBy2(String orderBy2)
    {
        this.orderBy2 = orderBy2;
    }
}
