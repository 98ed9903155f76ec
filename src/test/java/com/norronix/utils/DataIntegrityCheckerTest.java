/*
 * Runs the DataIntegrityChecker program on a fresh database holding a second language that has no
 * order statuses or customer groups. A report run must find the problem and leave the data
 * unchanged, and -r must add the missing rows. A later report must then find nothing. A wrong
 * password and the -ps argument each produce an error message.
 */
package com.norronix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.norronix.Programs;
import com.norronix.TestDb;
import com.norronix.app.AdminCustomerGroupSearch;
import com.norronix.app.AdminLanguage;
import com.norronix.bl.AdminMgrFactory;

public class DataIntegrityCheckerTest
{
    private static Programs.Result check(String... args) throws Exception
    {
        // Every run starts with -a 0 and the admin user, and the given arguments follow, e.g.
        // check("-p", pw, "-r") passes seven.
        String[] all = new String[4 + args.length];
        all[0] = "-a";
        all[1] = "0";
        all[2] = "-u";
        all[3] = TestDb.ADMIN;
        System.arraycopy(args, 0, all, 4, args.length);
        return Programs.run("com.norronix.utils.DataIntegrityChecker", all);
    }

    @Test
    public void reportsThenRepairsALanguageWithoutStatusesAndGroups() throws Exception
    {
        TestDb.reset();
        AdminMgrFactory mgrs = new AdminMgrFactory(TestDb.engine());
        AdminLanguage de = new AdminLanguage();
        de.setName("Deutsch");
        de.setCode("de");
        de.setLocale("de_DE");
        de.setSortOrder(2);
        int deId = mgrs.getAdminLanguageMgr(false).insertLanguage(de);
        AdminCustomerGroupSearch deGroups = new AdminCustomerGroupSearch();
        deGroups.setLanguageId(deId);

        Programs.Result r = check("-p", TestDb.ADMIN_PASSWORD);
        assertTrue(r.output, r.output.contains("executed successfully - problems found"));
        assertEquals(0, mgrs.getAdminOrderMgr(false).getAllOrderStatuses(deId).length);
        assertEquals(0, mgrs.getAdminCustMgr(false).getCustomerGroups(deGroups).getCustomerGroups().length);

        // After the repair, the new language has three order statuses and a customer group named
        // Default.
        check("-p", TestDb.ADMIN_PASSWORD, "-r");
        assertEquals(3, mgrs.getAdminOrderMgr(false).getAllOrderStatuses(deId).length);
        assertEquals("Default",
                mgrs.getAdminCustMgr(false).getCustomerGroups(deGroups).getCustomerGroups()[0].getName());

        r = check("-p", TestDb.ADMIN_PASSWORD);
        assertTrue(r.output, r.output.contains("executed successfully - no problems found"));

        r = check("-p", "wrong");
        assertTrue(r.output, r.output.contains("Failed to login user " + TestDb.ADMIN + " to store store1"));
        r = check("-p", TestDb.ADMIN_PASSWORD, "-ps");
        assertTrue(r.output, r.output.contains("Illegal Mode Specified"));
    }
}
