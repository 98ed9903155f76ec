/*
 * Opens a JDBC connection through DriverManager, making up to four attempts with a 500 ms pause
 * between them. A failed attempt is retried only when its message contains one of three recognised
 * texts. Any other failure, or a failure on the fourth attempt, is rethrown to the caller.
 */
package com.norronix.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectionUtils
{
    
    public static Connection getConnection(String url, String user,
            String password) throws SQLException
    {
        Connection con = null;

        int count = 1;
        // Count starts at 1 and the limit is 4, so there are at most four attempts and three
        // pauses, about 1.5 seconds of waiting in all.
        int maxCount = 4;

        while (count <= maxCount)
        {
            try
            {
                con = DriverManager.getConnection(url, user, password);

                if (count > 1)
                {
                    System.out.println("Connection Successful After " + count
                + " attempts");
                }

                return con;
            } catch (SQLException e)
            {
                System.out
                .println("Connection Attempt Failed : " + e.getMessage());
                if (count == maxCount)
                {
                    throw e;
                } else
                {
                    // Retry only on these errors; anything else is thrown at once
                    if (e.getMessage().contains("No more data to read from socket"))
                    {
                    } else if (e.getMessage().contains(
                    "Could not retrieve connection info from pool"))
                    {
                    } else if (e.getMessage().contains(
                    "java.sql.SQLRecoverableException"))
                    {
                    } else
                    {
                        throw e;
                    }
                }

                count++;

                try
                {
                    // An interrupt during the pause is ignored, so the next attempt still runs.
                    Thread.sleep(500);
                } catch (InterruptedException e1)
                {
                }
            }
        }
        return null;
    }

}
