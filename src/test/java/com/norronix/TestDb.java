package com.norronix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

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
        // The schema loads in a separate JVM, exactly as a user would run it. A non-zero exit
        // fails the test with the tool's own output.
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
        // synchronized together with the isInit check makes concurrent and repeated callers start
        // Torque only once.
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
        return engine("store1", "norronix.properties");
    }

    /**
     * An engine for the store with the given settings file, created as the tools create it.
     */
    public static KKAdminIf engine(String storeId, String propertiesFile) throws Exception
    {
        AdminEngineConfig cfg = new AdminEngineConfig();
        cfg.setStoreId(storeId);
        cfg.setPropertiesFileName(propertiesFile);
        return new KKAdminEngineMgr().getKKAdminByName(
                KKAdminEngineMgr.DEFAULT_KKADMIN_ENGINE_CLASS_NAME, cfg);
    }

    /**
     * Runs an SQL update with its parameters on store1's database.
     */
    public static void sql(String statement, Object... params) throws Exception
    {
        initTorque();
        // try-with-resources closes the statement before the connection, in reverse order of
        // opening.
        try (Connection con = Torque.getConnection("store1");
                PreparedStatement ps = prepare(con, statement, params))
        {
            ps.executeUpdate();
        }
    }

    /**
     * @return the number in the first column of the first row that the query with its parameters
     *         returns, such as a COUNT(*)
     */
    public static int count(String query, Object... params) throws Exception
    {
        initTorque();
        try (Connection con = Torque.getConnection("store1");
                PreparedStatement ps = prepare(con, query, params); ResultSet rs = ps.executeQuery())
        {
            // The query must return a row. With none, getInt fails on the empty result.
            rs.next();
            return rs.getInt(1);
        }
    }

    private static PreparedStatement prepare(Connection con, String sql, Object... params)
            throws Exception
    {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < params.length; i++)
        {
            // JDBC parameters start at 1, so params[0] binds the first '?'. setObject picks the
            // SQL type from the Java value.
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }
}
