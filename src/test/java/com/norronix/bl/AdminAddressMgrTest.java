/*
 * Exercises address formats, customer addresses and product drop-ship addresses, reading results
 * back through the customer and tax managers as well as the address manager. setUp resets the
 * database once for the class and keeps the three managers in static fields, so both tests share
 * one database. The address test first creates a country with one zone. It then checks zone and
 * state handling, the customer's default address, searches, refused calls and the links between
 * addresses and products.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.norronix.app.AdminAddress;
import com.norronix.app.AdminAddressFormat;
import com.norronix.app.AdminAddressFormatSearch;
import com.norronix.app.AdminAddressSearch;
import com.norronix.app.AdminCountry;
import com.norronix.app.AdminZone;
import com.norronix.blif.AdminAddressMgrIf;
import com.norronix.blif.AdminCustomerMgrIf;
import com.norronix.blif.AdminTaxMgrIf;

/**
 * Address formats, addresses and product drop-ship addresses through the engine.
 */
public class AdminAddressMgrTest
{
    /**
     * Shared by both tests and set once in setUp.
     */
    private static AdminAddressMgrIf mgr;

    private static AdminCustomerMgrIf custMgr;

    private static AdminTaxMgrIf taxMgr;

    @BeforeClass
    public static void setUp() throws Exception
    {
        // All three managers come from the one factory that Mgrs.reset returns, so they see the
        // same reset data.
        AdminMgrFactory f = Mgrs.reset();
        mgr = f.getAdminAddressMgr(false);
        custMgr = f.getAdminCustMgr(false);
        taxMgr = f.getAdminTaxMgr(false);
    }

    /**
     * Builds an unsaved address with fixed names and street. The state is set to free text so a
     * test can see whether it is cleared.
     */
    private static AdminAddress address(int custId, String lastName, int countryId, int zoneId)
    {
        AdminAddress a = new AdminAddress();
        a.setCustomerId(custId);
        a.setFirstName("Ann");
        a.setLastName(lastName);
        a.setStreetAddress("1 Main Street");
        a.setCity("Springfield");
        a.setPostcode("12345");
        a.setCountryId(countryId);
        a.setZoneId(zoneId);
        a.setState("Free text");
        return a;
    }

    @Test
    public void addressFormats() throws Exception
    {
        AdminAddressFormat af = new AdminAddressFormat();
        af.setAddressFormat("$firstname $lastname$cr$streets$cr$city $postcode");
        af.setAddressSummary("$city / $country");
        int first = mgr.insertAddressFormat(af);
        // The second insert reuses the same object, now with a comma summary. The later update of
        // the first id also sends this summary. Both stored formats therefore end with "," and
        // neither with "/", which is what the searches below expect.
        af.setAddressSummary("$city, $country");
        int second = mgr.insertAddressFormat(af);
        af.setAddressFormatId(first);
        af.setAddressFormat("$lastname$cr$city");
        mgr.updateAddressFormat(af);
        assertEquals("$lastname$cr$city", custMgr.getAddressFormatTemplate(first));
        assertEquals(2, custMgr.getAllAddressFormats().length);
        AdminAddressFormatSearch search = new AdminAddressFormatSearch();
        // The summary filter matches on part of the text: "/" finds none and "," finds both.
        search.setAddressSummary("/");
        assertEquals(0, mgr.getAddressFormats(search).getTotalSetSize());
        search.setAddressSummary(",");
        assertEquals(2, mgr.getAddressFormats(search).getTotalSetSize());

        // After the delete, the id is gone from both managers; the template lookup returns null
        // rather than failing.
        mgr.deleteAddressFormat(second);
        assertFalse(mgr.doesAddressFormatExist(second));
        assertNull(custMgr.getAddressFormatTemplate(second));
        // The delete message spells "id" and the update message "Id"; each is matched exactly as
        // written.
        Mgrs.assertFails("AddressFormat with id " + second + " does not exist", () -> mgr.deleteAddressFormat(second));
        af.setAddressFormatId(second);
        Mgrs.assertFails("AddressFormat with Id " + second + " does not exist", () -> mgr.updateAddressFormat(af));
    }

    @Test
    public void addressesAndDropShip() throws Exception
    {
        AdminCountry c = new AdminCountry();
        c.setName("Utopia");
        int utopia = taxMgr.insertCountry(c);
        AdminZone z = new AdminZone();
        z.setZoneCountryId(utopia);
        z.setZoneName("North");
        z.setZoneCode("N");
        // north is the only zone created for utopia, and the zone checks below are made against
        // it.
        int north = taxMgr.insertZone(z);

        // a zone of the country is kept and the state cleared; the customer's default address
        int home = mgr.insertAddress(address(1, "Home", utopia, north));
        // Zone 0 sets no zone. Marking this address primary makes it customer 1's default, which
        // getCustomerForId then reports.
        AdminAddress a = address(1, "Work", utopia, 0);
        a.setIsPrimary(true);
        int work = mgr.insertAddress(a);
        assertEquals(work, custMgr.getCustomerForId(1).getDefaultAddrId());
        AdminAddress read = mgr.getAddressById(home);
        assertEquals(north, read.getZoneId());
        // The stored state is the empty string, not the "Free text" that was sent, because a valid
        // zone of the country was given.
        assertEquals("", read.getState());

        read.setCity("Shelbyville");
        mgr.updateAddress(read);
        AdminAddressSearch search = new AdminAddressSearch();
        search.setCustomerId(1);
        // Searching by customer id alone returns both of customer 1's addresses within the first
        // page of 10.
        AdminAddress[] all = mgr.getAddresses(search, 0, 10).getAddresses();
        assertEquals(2, all.length);
        // ordered by id here: the second is the customer's default
        assertFalse(all[0].getIsPrimary());
        // Only work, the second address inserted, reads back as primary, since it is the
        // customer's default.
        assertTrue(all[1].getIsPrimary());
        // The last-name filter matches part of the name, so "Hom" finds only Home, now carrying
        // the city set by the update.
        search.setLastName("Hom");
        AdminAddress[] found = mgr.getAddresses(search, 0, 10).getAddresses();
        assertEquals(1, found.length);
        assertEquals("Shelbyville", found[0].getCity());

        // a zone of another country is refused when the address's country has zones
        Mgrs.assertFails("The zone id = " + (north + 1) + " does not correspond to a valid zone for the country id = "
                + utopia, () -> mgr.insertAddress(address(1, "Bad", utopia, north + 1)));
        // The default address is refused for deletion; home, which is not the default, can be
        // deleted.
        Mgrs.assertFails("The default customer address cannot be deleted", () -> mgr.deleteAddress(work));
        mgr.deleteAddress(home);
        assertFalse(mgr.doesAddressExistForId(home));

        // drop-ship addresses of products
        int ship1 = mgr.insertAddress(address(0, "Depot", utopia, 0));
        // Customer id 0 is used for both product addresses.
        AdminAddress ship2 = address(0, "Warehouse", utopia, 0);
        // The returned id is copied back onto ship2 because the product-link calls below are given
        // the object itself. ship1 gets its id by being read back from the store.
        ship2.setId(mgr.insertAddress(ship2));
        mgr.addAddressesToProduct(new AdminAddress[] { mgr.getAddressById(ship1), ship2 }, 7);
        mgr.addAddressesToProduct(new AdminAddress[] { ship2 }, 8);
        // ship2 is linked to products 7 and 8, so it counts 2. Product 7 has both ship1 and ship2.
        assertEquals(2, mgr.getProductCountPerAddress(ship2.getId()));
        AdminAddressSearch prodSearch = new AdminAddressSearch();
        prodSearch.setProductId(7);
        assertEquals(2, mgr.getAddresses(prodSearch, 0, 10).getAddresses().length);
        ship2.setIsPrimary(true);
        // Adding ship2 to product 7 again with isPrimary set marks that link primary, as the
        // search narrowed to Warehouse shows.
        mgr.addAddressesToProduct(new AdminAddress[] { ship2 }, 7);
        prodSearch.setLastName("Warehouse");
        assertTrue(mgr.getAddresses(prodSearch, 0, 10).getAddresses()[0].getIsPrimary());
        mgr.removeAddressFromProduct(ship2.getId(), 8);
        // After the link to product 8 is removed the count is 1, so the repeat add to product 7
        // still counts once.
        assertEquals(1, mgr.getProductCountPerAddress(ship2.getId()));
        // deleting a product address deletes its links too
        mgr.deleteAddress(ship1);
        // Deleting ship1 also removes its link to product 7, so its count drops to 0.
        assertEquals(0, mgr.getProductCountPerAddress(ship1));
        assertFalse(mgr.doesAddressExistForId(ship1));
    }
}
