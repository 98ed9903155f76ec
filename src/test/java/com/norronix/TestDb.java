package com.norronix;

import org.apache.torque.Torque;

import com.norronix.app.AdminEngineConfig;
import com.norronix.appif.KKAdminIf;
import com.norronix.ws.KKAdminEngineMgr;

/**
 * The build's database for tests: reset from the shipped schema, and Torque started for store1.
 */
public class TestDb
{
    /** The admin user of the seed rows */
    public static final String ADMIN = "admin@norronix.com";

    /** The admin user's password */
    public static final String ADMIN_PASSWORD = "Admin123!";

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

    /**
     * An engine for store1, created as the tools create it.
     */
    public static KKAdminIf engine() throws Exception
    {
        AdminEngineConfig cfg = new AdminEngineConfig();
        cfg.setStoreId("store1");
        cfg.setPropertiesFileName("norronix.properties");
        return new KKAdminEngineMgr().getKKAdminByName(
                KKAdminEngineMgr.DEFAULT_KKADMIN_ENGINE_CLASS_NAME, cfg);
    }
}
