/*
 * Runs the TestDbConnection program in both argument forms and checks the exit code and output:
 * once naming the properties file and store, once giving URL, driver, user and password directly.
 */
package com.norronix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.norronix.Programs;

public class TestDbConnectionTest
{
    private static final String MAIN = "com.norronix.db.TestDbConnection";

    /**
     * Prefix of the store1 connection keys, so the direct form reaches the same database as the
     * properties form.
     */
    private static final String C = "torque.dsfactory.store1.connection.";

    @Test
    public void propertiesFormConnects() throws Exception
    {
        Programs.Result r = Programs.run(MAIN, "-prop", Programs.PROPS, "-s", "store1");
        assertEquals(r.output, 0, r.exitCode);
        assertTrue(r.output, r.output.contains("Database Connection Test Successful."));
    }

    @Test
    public void directFormConnectsAndWrongPasswordFails() throws Exception
    {
        String url = Programs.property(C + "url");
        String driver = Programs.property(C + "driver");
        String user = Programs.property(C + "user");
        Programs.Result r = Programs.run(MAIN, "-url", url, "-driver", driver, "-u", user, "-p",
                Programs.property(C + "password"));
        assertEquals(r.output, 0, r.exitCode);

        // Only the password differs from the run above, so exit code 1 shows the login is checked.
        r = Programs.run(MAIN, "-url", url, "-driver", driver, "-u", user, "-p", "wrong");
        assertEquals(r.output, 1, r.exitCode);
        assertTrue(r.output, r.output.contains("Database Connection Test Failed."));
    }
}
