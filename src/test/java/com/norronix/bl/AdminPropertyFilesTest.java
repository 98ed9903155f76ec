/*
 * Checks settings that managers read from property files: the custom validators and whether they
 * are cached, each store's search rules, and the admin app's properties read as text, int and
 * boolean. To feed in a chosen file, a helper swaps the thread's context class loader for one
 * whose only path is a temporary folder holding that file, runs the job, then restores the old
 * loader. The assertions after each swap show that the refresh calls made inside it read the file
 * found through that loader.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import com.norronix.Programs;
import com.norronix.TestDb;
import com.norronix.app.AdminCustomValidatorSet;
import com.norronix.app.AdminSearchRule;
import com.norronix.blif.AdminSearchRuleMgrIf;
import com.norronix.blif.AdminValidationMgrIf;

/**
 * The settings read from property files: custom validators, search rules and the admin app's
 * properties.
 */
public class AdminPropertyFilesTest
{
    /** Runs the job with a class path that holds only the named file, with the given content */
    private static void withOnlyFile(String name, String content, Mgrs.Call job) throws Exception
    {
        File dir = Files.createTempDirectory("kk").toFile();
        Files.writeString(new File(dir, name).toPath(), content);
        Thread t = Thread.currentThread();
        ClassLoader old = t.getContextClassLoader();
        // The null parent leaves out the application class path, so a file of the same name
        // elsewhere on the class path cannot be found instead.
        t.setContextClassLoader(new URLClassLoader(new URL[] { dir.toURI().toURL() }, null));
        try
        {
            job.run();
        } finally
        {
            // Restoring in finally keeps later code on the normal loader even when the job throws,
            // as it does for the file with no keys.
            t.setContextClassLoader(old);
        }
    }

    @Test
    public void customValidatorsCachedUnlessSwitchedOff() throws Exception
    {
        AdminValidationMgrIf mgr = new AdminMgrFactory(TestDb.engine())
                .getAdminValidationMgr(false);
        mgr.refreshConfigs();
        AdminCustomValidatorSet set = mgr.getCustomValidators();
        assertEquals(3, set.getTotalItems());
        assertEquals("AdminCustomer.firstName", set.getIds()[0]);
        assertEquals(32, set.getCustomValidators()[0].getMaxInt().intValue());
        assertEquals(0, set.getCustomValidators()[2].getMinInt().intValue());
        assertEquals(null, set.getCustomValidators()[2].getMaxStr());
        // With the cache on, a second call returns the very same set object.
        assertSame(set, mgr.getCustomValidators());

        Path props = Files.createTempFile("norronix", ".properties");
        // A copy of the shipped properties with the cache switched off gives an engine whose
        // manager builds a new set on each call.
        Files.writeString(props, Files.readString(Path.of(Programs.PROPS)).replace(
                "useCustomValidationCache = true", "useCustomValidationCache = false"));
        AdminValidationMgrIf uncached = new AdminMgrFactory(TestDb.engine("store1", props.toString()))
                .getAdminValidationMgr(false);
        assertNotSame(uncached.getCustomValidators(), uncached.getCustomValidators());
        // A three-field string is refused with a syntax message.
        Mgrs.assertFails("Illegal Custom Validation Syntax: 1;2;3",
                () -> mgr.createCustomValidatorFromString("1;2;3"));
    }

    @Test
    public void searchRulesPerStoreSkipInvalidValues() throws Exception
    {
        AdminSearchRuleMgrIf store1 = new AdminMgrFactory(TestDb.engine())
                .getAdminSearchRuleMgr(false);
        AdminSearchRuleMgrIf store2 = new AdminMgrFactory(TestDb.engine("store2", "norronix.properties"))
                .getAdminSearchRuleMgr(false);
        store2.refreshConfigs();
        AdminSearchRule[] rules = store2.getSearchRules();
        assertEquals(3, rules.length);
        assertEquals("AdminCustomerSearch.lastName", rules[0].getPropertyName());
        assertEquals(1, rules[0].getRule());

        withOnlyFile("norronix_gwt.properties",
                "sr.a = 2\nsr.b = 9\nsr.c = x\nsr.d = 8\nother = 1\n", store1::refreshConfigs);
        rules = store1.getSearchRules();
        assertEquals(2, rules.length);
        assertEquals("a", rules[0].getPropertyName());
        assertEquals(8, rules[1].getRule());
        // store2's rules are unchanged, so each store keeps its own rules.
        assertEquals(3, store2.getSearchRules().length);
        // Refreshing again under the normal loader puts store1 back on the shipped file.
        store1.refreshConfigs();
    }

    @Test
    public void adminAppPropertiesAsTextIntAndBoolean() throws Exception
    {
        // Nothing in the project creates AdminAppMgr: its no-argument constructor is the way in
        AdminAppMgr app = new AdminAppMgr();
        app.refreshCache();
        // The shipped file gives a known key's value as text, and an absent key falls back to the
        // default.
        assertEquals("3", app.getAdminAppProperty("sr.AdminCustomerSearch.emailAddr", null));
        assertEquals("none", app.getAdminAppProperty("absent", "none"));

        withOnlyFile("norronix_gwt.properties", "flag = true\ncount = 5\n", app::refreshCache);
        assertTrue(app.getAdminAppPropertyAsBoolean("flag", false));
        assertEquals(5, app.getAdminAppPropertyAsInt("count", -1));
        // A file with no keys makes the refresh fail, and the values from the last good load stay
        // in place.
        Mgrs.assertFails("does not seem to contain any keys",
                () -> withOnlyFile("norronix_gwt.properties", "# no keys\n", app::refreshCache));
        assertEquals(5, app.getAdminAppPropertyAsInt("count", -1));
        // Refreshing under the normal loader reads the shipped file again.
        app.refreshCache();
        assertEquals(1, app.getAdminAppPropertyAsInt("sr.AdminCustomerSearch.lastName", -1));
    }
}
