package com.norronix.bl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.norronix.TestDb;
import com.norronix.blif.AdminExecuteMgrIf;

/**
 * AdminExecuteMgr.execute through the engine constructor and through the no-arg constructor.
 */
public class AdminExecuteMgrTest
{
    @Test
    public void callsTheNamedMethod() throws Exception
    {
        AdminExecuteMgrIf mgr = new AdminMgrFactory(TestDb.engine()).getAdminExecuteMgr(false);

        // A manager built with the engine reads the seed configuration
        assertEquals("USD", mgr.execute("s1", "com.norronix.bl.AdminConfigurationMgr",
                "getConfigurationValue", new String[] { "DEFAULT_CURRENCY" }));
        // A no-arg instance, with SESSION_ID standing for the session id
        assertEquals("s1-x", mgr.execute("s1", "java.lang.String", "concat",
                new String[] { "SESSION_ID" }).concat("-x"));
        // A plain parameter is passed through as it stands, unlike SESSION_ID.
        assertEquals("ab", mgr.execute("s1", "java.lang.String", "concat", new String[] { "ab" }));

        // With no parameters no concat call can be made, so the failure names the method.
        Mgrs.assertFails("concat", () -> mgr.execute("s1", "java.lang.String", "concat", null));
        // A null class name is refused by naming the parameter.
        Mgrs.assertFails("parameter called className",
                () -> mgr.execute("s1", null, "concat", null));
    }
}
