package com.norronix.bl;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norronix.TestDb;

/**
 * Shared by the manager tests: a fresh database with a factory on a new engine, and error checks.
 */
public class Mgrs
{
    /** A call that should fail */
    public interface Call
    {
        void run() throws Exception;
    }

    /**
     * Resets the database and returns a factory on a new engine, as bl/AdminEngineMgr makes one.
     */
    public static AdminMgrFactory reset() throws Exception
    {
        TestDb.reset();
        return new AdminMgrFactory(TestDb.engine());
    }

    /**
     * Checks that the call throws with a message holding the given text.
     */
    public static void assertFails(String text, Call call)
    {
        try
        {
            call.run();
        } catch (Exception e)
        {
            // String.valueOf turns a null message into "null", so an exception without a message
            // fails the check rather than throwing here.
            assertTrue(e.getMessage(), String.valueOf(e.getMessage()).contains(text));
            return;
        }
        // Reached only when the call returned normally.
        fail("No exception; expected: " + text);
    }
}
