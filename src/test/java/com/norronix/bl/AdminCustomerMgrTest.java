/*
 * Tests the customer manager against one engine and database that all the tests in the class
 * share: registration and the rules for replacing an existing email, search with paging, updates,
 * stored passwords, logon counts, product notifications, customer groups, and delete with and
 * without the customer's reviews. setUp runs once, so nothing is reset between tests. That is why
 * each test uses its own email addresses and last names. The search count of 2 holds only while no
 * other test registers a last name containing Brown. Every registration uses the one country setUp
 * inserts.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import com.konakart.util.Security;
import com.norronix.TestDb;
import com.norronix.app.AdminCountry;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminCustomerGroup;
import com.norronix.app.AdminCustomerGroupSearch;
import com.norronix.app.AdminCustomerRegistration;
import com.norronix.app.AdminCustomerSearch;
import com.norronix.app.KKAdminException;
import com.norronix.blif.AdminCustomerMgrIf;

/**
 * Customers through the engine: registration, search, update, lookups, passwords, logons,
 * notifications, customer groups and delete with the customer's reviews.
 */
public class AdminCustomerMgrTest
{
    /**
     * The factory shared by all tests; besides the customer manager it supplies the tax manager in
     * setUp and the config manager in passwordResetWithoutSmtp.
     */
    private static AdminMgrFactory factory;

    private static AdminCustomerMgrIf mgr;

    /**
     * Id of the country setUp inserts; reg puts it in every registration so the country check
     * passes, unlike the id 999 tried in registration.
     */
    private static int countryId;

    @BeforeClass
    public static void setUp() throws Exception
    {
        // Mgrs.reset gives the factory, and so the engine state, that the whole class uses from
        // here on.
        factory = Mgrs.reset();
        mgr = factory.getAdminCustMgr(false);
        AdminCountry c = new AdminCountry();
        c.setName("Freedonia");
        // The country goes in through the tax manager, and its returned id becomes countryId.
        countryId = factory.getAdminTaxMgr(false).insertCountry(c);
    }

    /**
     * Builds a registration with every field filled, varying only email, last name and customer
     * type, so a test can blank or change one field and hit one validation; the password here is
     * the one the hash checks test against.
     */
    private static AdminCustomerRegistration reg(String email, String lastName, int type)
    {
        AdminCustomerRegistration r = new AdminCustomerRegistration();
        r.setGender("f");
        r.setFirstName("Ann");
        r.setLastName(lastName);
        r.setBirthDate(new Date());
        r.setEmailAddr(email);
        r.setTelephoneNumber("555");
        r.setPassword("Secret12!");
        r.setStreetAddress("1 Main Street");
        r.setPostcode("12345");
        r.setCity("Fredville");
        r.setCountryId(countryId);
        r.setState("Anywhere");
        r.setType(type);
        return r;
    }

    @Test
    public void registration() throws Exception
    {
        int ann = mgr.registerCustomer(reg("ann@x.com", "Smith", 0));
        AdminCustomer c = mgr.getCustomerForEmail("ann@x.com");
        assertEquals(ann, c.getId());
        assertEquals("Fredville", c.getDefaultAddr().getCity());
        // getDbPassword returns the stored hash rather than the plain text, so the match is made
        // with Security.checkPassword.
        assertTrue(Security.checkPassword(mgr.getDbPassword(ann), "Secret12!"));
        // A registered customer (type 0) blocks both a plain and a forced registration of the same
        // email; replacement applies only to types 2 and 1, as the comment below says.
        Mgrs.assertFails("A customer with email address = ann@x.com",
                () -> mgr.registerCustomer(reg("ann@x.com", "Smith", 0)));
        Mgrs.assertFails("already exists as a registered customer",
                () -> mgr.forceRegisterCustomer(reg("ann@x.com", "Smith", 0)));

        // a non-registered customer (2) is replaced; with force, so is an admin user (1)
        int guest = mgr.registerCustomer(reg("guest@x.com", "Guest", 2));
        // Re-registering the guest's email as type 0 succeeds with a new id, and the old guest row
        // is gone, as checked below.
        int again = mgr.registerCustomer(reg("guest@x.com", "Guest", 0));
        int admin = mgr.registerCustomer(reg("adm@x.com", "Admin", 1));
        int forced = mgr.forceRegisterCustomer(reg("adm@x.com", "Admin", 1));
        assertFalse(mgr.doesCustomerExistForId(guest));
        assertFalse(mgr.doesCustomerExistForId(admin));
        assertEquals(again, mgr.getCustomerIdForEmail("guest@x.com"));
        assertEquals(forced, mgr.getCustomerIdForEmail("adm@x.com"));

        // bad is reused for two failing calls; each is rejected before any customer row is
        // written, which the final assertion confirms.
        AdminCustomerRegistration bad = reg("bad@x.com", "Bad", 0);
        bad.setCity("");
        Mgrs.assertFails("parameter called city (value is empty)", () -> mgr.registerCustomer(bad));
        bad.setCity("Fredville");
        bad.setCountryId(999);
        Mgrs.assertFails("A country with id = 999 does not exist", () -> mgr.registerCustomer(bad));
        assertFalse(mgr.doesCustomerExistForEmail("bad@x.com"));
    }

    @Test
    public void searchUpdatePasswordsAndLogons() throws Exception
    {
        // Brown and Brownlow both match the search for "Brown", so the last-name search is not an
        // exact match.
        int bob = mgr.registerCustomer(reg("bob@x.com", "Brown", 0));
        mgr.registerCustomer(reg("bea@x.com", "Brownlow", 0));
        AdminCustomerSearch search = new AdminCustomerSearch();
        search.setLastName("Brown");
        assertEquals(2, mgr.getCustomersCount(search));
        assertEquals(2, mgr.getCustomers(search, 0, 10).getCustomers().length);
        // Offset 1 with limit 10 skips the first of the two matches, leaving one.
        assertEquals(1, mgr.getCustomersLite(search, 1, 10).getCustomers().length);

        AdminCustomer c = mgr.getCustomerForId(bob);
        c.setFirstName("Robert");
        mgr.updateCustomer(c);
        assertEquals("Robert", mgr.getCustomerForId(bob).getFirstName());
        // The email now belongs to the other customer, so the update is refused; the change lives
        // only in the local object c.
        c.setEmailAddr("bea@x.com");
        Mgrs.assertFails("Customer with email address = bea@x.com already exists", () -> mgr.updateCustomer(c));

        // setCustomerPassword stores the given string unchanged, so the test hands it a hash and
        // reads back the same hash.
        String hash = Security.encrypt("NewPass1!");
        mgr.setCustomerPassword(bob, hash);
        assertEquals(hash, mgr.getDbPassword(bob));
        // the random password follows ENTRY_PASSWORD_MIN_LENGTH, with a lower, upper, digit, special
        assertTrue(mgr.getRandomPassword(0).matches("([a-z][A-Z][0-9][^a-zA-Z0-9]){2}"));
        Mgrs.assertFails("A customer cannot be found with the Id = 999", () -> mgr.resetCustomerPassword(999));
        Mgrs.assertFails("User 999 not found", () -> mgr.getDbPassword(999));

        // The count starts at zero after registration, and each call adds one.
        mgr.incrementLogonCount(bob);
        mgr.incrementLogonCount(bob);
        assertEquals(2, mgr.getCustomerForId(bob).getNumberOfLogons());
        Mgrs.assertFails("Could not find customer with id=999", () -> mgr.incrementLogonCount(999));

        mgr.insertProductNotification(bob, 5);
        mgr.insertProductNotification(bob, 6);
        // Deleting the notification for product 5 leaves only product 6, checked by both its id
        // and the array length.
        mgr.deleteProductNotification(bob, 5);
        assertEquals(6, mgr.getProductNotificationsForCustomer(bob)[0].getProductId());
        assertEquals(1, mgr.getProductNotificationsForCustomer(bob).length);
    }

    @Test
    public void passwordResetWithoutSmtp() throws Exception
    {
        int cid = mgr.registerCustomer(reg("reset@x.com", "Reset", 0));
        // With SMTP_SERVER removed, the mail step of the reset fails.
        factory.getAdminConfigMgr(false).removeConfigs(new String[] { "SMTP_SERVER" });
        // the new password is stored first; the mail then fails and the call throws
        try
        {
            mgr.resetCustomerPassword(cid);
            // Reached only if the reset returns normally, which would mean the missing SMTP server
            // went unnoticed.
            fail();
        } catch (KKAdminException e)
        {
            // The old password no longer matches, showing the new hash was written before the mail
            // failed.
            assertFalse(Security.checkPassword(mgr.getDbPassword(cid), "Secret12!"));
        }
    }

    @Test
    public void customerGroups() throws Exception
    {
        AdminCustomerGroup en = new AdminCustomerGroup();
        en.setName("Wholesale");
        en.setLanguageId(1);
        AdminCustomerGroup de = new AdminCustomerGroup();
        de.setName("Grosshandel");
        de.setLanguageId(2);
        // one group in two languages shares one id, after the seed group 1
        int id = mgr.insertCustomerGroups(new AdminCustomerGroup[] { en, de });
        assertEquals(2, id);
        de.setDescription("Fuer Haendler");
        // Only the German row gets the description; the English row, which shares the id, is
        // untouched, as reading language 2 back shows.
        mgr.updateCustomerGroup(de);
        AdminCustomerGroupSearch search = new AdminCustomerGroupSearch();
        search.setId(id);
        // A search by id alone finds the group's row in both languages.
        assertEquals(2, mgr.getCustomerGroups(search).getTotalSetSize());
        search.setLanguageId(2);
        assertEquals("Fuer Haendler", mgr.getCustomerGroups(search).getCustomerGroups()[0].getDescription());
        mgr.deleteCustomerGroup(id);
        // With language id -1 the search finds no row for the id, so the one delete removed both
        // language rows.
        search.setLanguageId(-1);
        assertEquals(0, mgr.getCustomerGroups(search).getTotalSetSize());
        en.setName("");
        // An empty name is rejected on the single-group insert as well.
        Mgrs.assertFails("parameter called custGroup.getName() (value is empty)", () -> mgr.insertCustomerGroup(en));
    }

    @Test
    public void deleteWithReviews() throws Exception
    {
        int keep = mgr.registerCustomer(reg("keep@x.com", "Keep", 0));
        int drop = mgr.registerCustomer(reg("drop@x.com", "Drop", 0));
        // Each customer gets one review of product 1; TestDb.sql binds the two placeholders in
        // order, keep then drop.
        TestDb.sql("INSERT INTO reviews (reviews_id, customers_id, products_id) VALUES (901, ?, 1), (902, ?, 1)", keep,
                drop);
        TestDb.sql("INSERT INTO reviews_description (reviews_id, languages_id, reviews_text) VALUES (901, 1, 'a'), "
                + "(902, 1, 'b')");

        // konakart.delete_reviews is false: the review stays without its customer
        mgr.deleteCustomer(keep);
        assertFalse(mgr.doesCustomerExistForId(keep));
        // Deleting a customer also removes its address book rows.
        assertEquals(0, TestDb.count("SELECT COUNT(*) FROM address_book WHERE customers_id = ?", keep));
        assertEquals(1, TestDb.count("SELECT COUNT(*) FROM reviews WHERE reviews_id = 901 AND customers_id IS NULL"));

        // with konakart.delete_reviews = true the review and its text go too
        KKAdminBase eng = (KKAdminBase) TestDb.engine();
        eng.kkConfig.setProperty("konakart.delete_reviews", "true");
        new AdminMgrFactory((com.norronix.appif.KKAdminIf) eng).getAdminCustMgr(false).deleteCustomer(drop);
        assertEquals(0, TestDb.count("SELECT COUNT(*) FROM reviews WHERE reviews_id = 902"));
        assertEquals(0, TestDb.count("SELECT COUNT(*) FROM reviews_description WHERE reviews_id = 902"));
        // Review 901's text survives because its customer was deleted while the setting was still
        // false.
        assertEquals(1, TestDb.count("SELECT COUNT(*) FROM reviews_description WHERE reviews_id = 901"));
        // A deleted customer's email gives null rather than an exception.
        assertNull(mgr.getCustomerForEmail("drop@x.com"));
    }
}
