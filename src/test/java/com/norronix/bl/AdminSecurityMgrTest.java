/*
 * Exercises log-in, session expiry, lock-out, API-call security and the password rules through the
 * admin engine and its security manager. setUp resets the test database once and creates the
 * engine and security manager shared by all tests. Each test that needs its own user inserts one
 * with addUser under a distinct id and address, so lock-out counts, roles and password history do
 * not leak between tests. refusal calls a secured engine method and returns the exception it must
 * throw.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import com.konakart.util.Security;
import com.norronix.TestDb;
import com.norronix.app.AdminApiCall;
import com.norronix.app.AdminCustomerPasswordHistory;
import com.norronix.app.AdminRole;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminCustomerPwdHistMgrIf;
import com.norronix.blif.AdminSecurityMgrIf;

/**
 * The engine's log-in, sessions, lock-out, API-call security and password rules.
 */
public class AdminSecurityMgrTest
{
    /**
     * Shared by every test in the class; created once in setUp after the database reset.
     */
    private static KKAdminIf eng;

    private static AdminSecurityMgrIf sec;

    @BeforeClass
    public static void setUp() throws Exception
    {
        TestDb.reset();
        eng = TestDb.engine();
        sec = new AdminMgrFactory(eng).getAdminSecMgr(false);
    }

    /* An enabled admin user with an address, one for each test so that lock-out and roles stay there */
    private static int addUser(int id, String email, String password) throws Exception
    {
        // The password is stored through Security.encrypt, which the log-ins below accept, and the
        // default address id points at the address_book row inserted with the same id.
        TestDb.sql("INSERT INTO customers (customers_id, customers_email_address, customers_password, customers_type,"
                + " customers_enabled, customers_group_id, invisible, customers_default_address_id)"
                + " VALUES (?, ?, ?, 1, 1, 1, 0, ?)", id, email, Security.encrypt(password), id);
        TestDb.sql("INSERT INTO customers_info (customers_info_id, customers_info_number_of_logon) VALUES (?, 0)", id);
        TestDb.sql("INSERT INTO address_book (address_book_id, customers_id) VALUES (?, ?)", id, id);
        return id;
    }

    /**
     * Returns the exception a secured call throws for the session; if the call succeeds the test
     * fails with an AssertionError naming the session.
     */
    private static KKAdminException refusal(String sessionId)
    {
        try
        {
            eng.getAllConfigurations(sessionId);
        } catch (KKAdminException e)
        {
            return e;
        }
        throw new AssertionError("The session " + sessionId + " was accepted");
    }

    @Test
    public void loginGivesSessionsThatExpireAndExtend() throws Exception
    {
        // A wrong password gives null rather than an exception.
        assertNull(eng.login(TestDb.ADMIN, "Wrong123!"));
        String sess = eng.login(TestDb.ADMIN, TestDb.ADMIN_PASSWORD);
        assertNotNull(sess);
        assertTrue(eng.getAllConfigurations(sess).length > 0);
        assertEquals(KKAdminException.INVALID_SESSION, refusal("no-such-session").getCode());

        // Each check moves the expiry to session.durationMinutes (30) from now
        int now = (int) (System.currentTimeMillis() / 1000);
        // Expiry is held in seconds since the epoch; setting it five seconds ahead and then making
        // a call shows the call pushes it to at least 29 minutes from now, a minute short of the
        // configured 30 to allow for time passing.
        TestDb.sql("UPDATE sessions SET expiry = ? WHERE sesskey = ?", now + 5, sess);
        eng.getAllConfigurations(sess);
        assertTrue(sec.getSession(sess).expiryInSecs >= now + 29 * 60);

        // With the expiry a minute in the past the first refusal reports the session as expired
        // and the second cannot find it, so the expired session is gone after the first check.
        TestDb.sql("UPDATE sessions SET expiry = ? WHERE sesskey = ?", now - 60, sess);
        assertTrue(refusal(sess).getMessage().contains("has expired"));
        assertTrue(refusal(sess).getMessage().contains("cannot be found"));
    }

    @Test
    public void repeatedFailuresLockTheUserOut() throws Exception
    {
        String user = "lockout@norronix.com";
        addUser(101, user, "Locked123!");
        // A good log-in clears the failures before it
        assertNull(eng.login(user, "Wrong123!"));
        assertNull(eng.login(user, "Wrong123!"));
        assertNotNull(eng.login(user, "Locked123!"));
        // After the good log-in reset the count, three wrong passwords in a row are enough for
        // even the right password to be refused with a blocked message; the two earlier failures
        // alone did not block it.
        for (int i = 0; i < 3; i++)
        {
            assertNull(eng.login(user, "Wrong123!"));
        }
        Mgrs.assertFails("has been blocked", () -> eng.login(user, "Locked123!"));
    }

    @Test
    public void apiCallSecurityRefusesCallsTheUsersRolesLack() throws Exception
    {
        int id = addUser(102, "clerk@norronix.com", "Clerk123!");
        AdminRole role = new AdminRole();
        role.setName("Clerk");
        role.setId(sec.insertRole(role));
        sec.addRolesToUser(new AdminRole[] { role }, id);
        // Turned off again in the finally block, so later tests run without API-call checks even
        // when an assertion here fails.
        new AdminMgrFactory(eng).getAdminConfigMgr(false).setConfigurationValue("API_CALL_SECURITY", "true");
        try
        {
            String sess = eng.login("clerk@norronix.com", "Clerk123!");
            // The role has no API calls yet, so the refusal names the call that was tried.
            assertTrue(refusal(sess).getMessage().contains("cannot access the API call : getAllConfigurations"));

            AdminApiCall call = new AdminApiCall();
            call.setName("getAllConfigurations");
            // insertApiCall returns the new id, and getApiCall reads the stored call back before
            // it is linked to the role.
            sec.addApiCallsToRole(new AdminApiCall[] { sec.getApiCall(sec.insertApiCall(call)) }, role.getId());
            // A new session is taken after the call is granted, and that session is allowed the
            // call.
            sess = eng.login("clerk@norronix.com", "Clerk123!");
            assertTrue(eng.getAllConfigurations(sess).length > 0);
        } finally
        {
            new AdminMgrFactory(eng).getAdminConfigMgr(false).setConfigurationValue("API_CALL_SECURITY", "false");
        }
    }

    @Test
    public void passwordRulesHistoryAndExpiry() throws Exception
    {
        AdminCustomerPwdHistMgrIf hist = new AdminMgrFactory(eng).getAdminCustPwdHistMgr(false);
        // Each case breaks one rule and names the message key expected; the customer id -1 is
        // passed for all of them, and the nine-character password after the loop passes every
        // rule.
        String[][] cases = { { null, "error.passwordEmpty" }, { "Ab1!", "error.passwordTooShort" },
                { "Abcdefghij1234567890!", "error.passwordTooLong" }, { "ABCDEFG1!", "error.passwordLowerCase" },
                { "abcdefg1!", "error.passwordUpperCase" }, { "Abcdefgh!", "error.passwordNumericChar" },
                { "Abcdefg12", "error.passwordSpecialChar" } };
        for (String[] c : cases)
        {
            try
            {
                hist.checkPasswordValidity(c[0], -1);
                fail(c[1]);
            } catch (KKAdminException e)
            {
                assertEquals(c[1], e.getMsgKey());
            }
        }
        assertTrue(hist.checkPasswordValidity("Abcdefg1!", -1));

        // The new password logs in; the one before it may not come back
        int id = addUser(103, "history@norronix.com", "First123!");
        // changePassword takes the customer id, the current password and the new one.
        sec.changePassword(id, "First123!", "Second123!");
        assertNotNull(eng.login("history@norronix.com", "Second123!"));
        try
        {
            // Going back to the first password is refused with the passwordUsedRecently key.
            sec.changePassword(id, "Second123!", "First123!");
            fail("an old password came back");
        } catch (KKAdminException e)
        {
            assertEquals("error.passwordUsedRecently", e.getMsgKey());
            assertTrue(e.getMessage().contains("The password has been used recently"));
        }

        // A password older than password.expiryDays (90) refuses the log-in with code 6
        for (AdminCustomerPasswordHistory h : hist.getCustomerPasswordHistory(id, -1))
        {
            // 91 days in milliseconds is 7,862,400,000, more than an int can hold, so the long
            // literal 91L keeps the product from overflowing.
            h.setDateCreated(new Date(System.currentTimeMillis() - 91L * 24 * 3600 * 1000));
            hist.updateCustomerPasswordHistory(h);
        }
        try
        {
            eng.login("history@norronix.com", "Second123!");
            fail("an expired password logged in");
        } catch (KKAdminException e)
        {
            // An expired password makes the log-in throw with the KK_PASSWORD_EXPIRED code instead
            // of returning null.
            assertEquals(KKAdminException.KK_PASSWORD_EXPIRED, e.getCode());
        }
    }
}
