package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkMsgPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * Holds one message row: key, locale, type and value. An instance is filled either through the
 * setters or from a selected record.
 */
public class AdminKkMsg
{

    private String msgKey;

    private String msgLocale;

    /**
     * Stays -1 unless a setter or the record constructor supplies the type.
     */
    private int msgType = -1;

    private String msgValue;

    /**
     * Empty Constructor
     */
    public AdminKkMsg()
    {

    }

    /**
     * Construct a KKMsg object using a selected record from a DB
     * 
     * @param selectedRecord
     *            A DB record selected by the Torque query in BaseKkMsgPeer
     * @param crit
     *            The Torque KKCriteria object used to select the DB record
     * @throws DataSetException
     */
    public AdminKkMsg(Record selectedRecord, KKCriteria crit) throws DataSetException
    {
        KKRecord rec = new KKRecord(selectedRecord);

        UniqueColumnList columns = crit.getSelectColumns();
        // The counter is advanced in the loop body, not in the header, so it moves exactly once
        // per column and does so before the record is read.
        for (int i = 0; i < columns.size();)
        {
            // After the post-increment, i is the 1-based position of this column in the record.
            // For example, the first select column (list index 0) is read with getValue(1).
            // Columns with other names are passed over, and their fields keep their defaults.
            String sqlName = columns.get(i++).getColumnName();
            if (sqlName.equals(BaseKkMsgPeer.MSG_KEY.getColumnName()))
            {
                msgKey = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseKkMsgPeer.MSG_TYPE.getColumnName()))
            {
                msgType = rec.getValue(i).asInt();
            }
            else if (sqlName.equals(BaseKkMsgPeer.MSG_LOCALE.getColumnName()))
            {
                msgLocale = rec.getValue(i).asString();
            }
            else if (sqlName.equals(BaseKkMsgPeer.MSG_VALUE.getColumnName()))
            {
                msgValue = rec.getValue(i).asString();
            }
        }
    }

    /**
     * @return A string representation of the AdminKKMsg object
     */
    @Override
    public String toString()
    {
        StringBuffer s = new StringBuffer();
        s.append("AdminKkMsg:\n");
        s.append("key    = ").append(getMsgKey()).append("\n");
        s.append("locale = ").append(getMsgLocale()).append("\n");
        s.append("type   = ").append(getMsgType()).append("\n");
        s.append("value  = ").append(getMsgValue()).append("\n");

        return s.toString();
    }

    /**
     * @return A brief string representation of the AdminKKMsg object (msgKey,
     *         msgLocale, msgType, msgValue)
     */
    public String toStringBrief()
    {
        StringBuffer s = new StringBuffer();
        s.append("AdminKkMsg: ");
        s.append(getMsgKey()).append(" ");
        s.append(getMsgLocale()).append(" ");
        s.append(getMsgType()).append(" ");
        // A value longer than ten characters is cut to its first nine plus "...", so a
        // 15-character value prints as 12 characters. A value of exactly ten characters prints
        // whole.
        if (getMsgValue() == null)
        {
            s.append("null");
        }
        else if (getMsgValue().length() <= 10)
        {
            s.append(getMsgValue());
        }
        else
        {
            s.append(getMsgValue().substring(0, 9) + "...");
        }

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
}
