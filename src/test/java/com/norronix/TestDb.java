package com.norronix;

import org.apache.torque.Torque;

/**
 * The build's database for tests: reset from the shipped schema, and Torque started for store1.
 */
public class TestDb
{
    /** The built schema with its seed rows */
    public static final String SCHEMA = "target/classes/norronix_mariadb.sql";

    /**
     * Drops and creates every table and its seed rows, loading the schema with ExecuteSQL as users
     * start it.
     */
    public static void reset() throws Exception
    {
        Programs.Result r = Programs.run("com.norronix.db.ExecuteSQL", "-i", SCHEMA, "-p",
                Programs.PROPS);
        if (r.exitCode != 0)
        {
            throw new IllegalStateException("The schema did not load:\n" + r.output);
        }
    }

    /**
     * Initialises Torque from the built norronix.properties, once per JVM.
     */
    public static synchronized void initTorque() throws Exception
    {
        if (!Torque.isInit())
        {
            Torque.init(Programs.PROPS);
        }
    }
}
