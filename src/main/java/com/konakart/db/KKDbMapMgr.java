package com.konakart.db;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Renders values for raw SQL.
 */
public class KKDbMapMgr
{
    /**
     * @param d
     * @return the date as a quoted SQL literal, e.g. '2024-01-31 13:45:00'
     */
    public static String getDateString(Date d)
    {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // time is written in the JVM's default time zone.
        return "'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d) + "'";
    }
}
