/*
 * Tests the tax manager on countries, zones, tax areas, sub zones, tax classes and tax rates
 * against a freshly reset database. The country and zone helpers insert rows and return their ids,
 * which later steps use as foreign keys, such as a zone's country or a rate's tax area. Each test
 * inserts its own data, updates it through the manager, checks searches and counts, then deletes
 * and checks the error messages for ids that no longer exist. The last part shows that deleting a
 * tax area also removes its sub zones and rates.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

import com.norronix.app.AdminCountry;
import com.norronix.app.AdminCountrySearch;
import com.norronix.app.AdminGeoZone;
import com.norronix.app.AdminGeoZoneSearch;
import com.norronix.app.AdminSubZone;
import com.norronix.app.AdminSubZoneSearch;
import com.norronix.app.AdminTaxClass;
import com.norronix.app.AdminTaxClassSearch;
import com.norronix.app.AdminTaxRate;
import com.norronix.app.AdminTaxRateSearch;
import com.norronix.app.AdminZone;
import com.norronix.app.AdminZoneSearch;
import com.norronix.blif.AdminTaxMgrIf;

/**
 * Tax and geography through the engine: countries, zones, tax areas, sub zones, tax classes and
 * rates.
 */
public class AdminTaxMgrTest
{
    private static AdminTaxMgrIf mgr;

    @BeforeClass
    public static void setUp() throws Exception
    {
        // Mgrs.reset returns a factory for the reset database; refreshConfigs is called before any
        // test uses the manager.
        mgr = Mgrs.reset().getAdminTaxMgr(false);
        mgr.refreshConfigs();
    }

    private static int country(String name, String iso2) throws Exception
    {
        AdminCountry c = new AdminCountry();
        c.setName(name);
        c.setIsoCode2(iso2);
        // The three-letter code is the two-letter one with X added, for example FR becomes FRX.
        c.setIsoCode3(iso2 + "X");
        c.setAddressFormatId(1);
        c.setActive(true);
        return mgr.insertCountry(c);
    }

    private static int zone(int countryId, String name, String code) throws Exception
    {
        AdminZone z = new AdminZone();
        z.setZoneCountryId(countryId);
        z.setZoneName(name);
        z.setZoneCode(code);
        return mgr.insertZone(z);
    }

    @Test
    public void countriesAndZones() throws Exception
    {
        int fr = country("France", "FR");
        int it = country("Italy", "IT");
        AdminCountry edited = mgr.getCountryById(it);
        edited.setName("Italia");
        mgr.updateCountry(edited);
        assertEquals(it, mgr.getCountryByName("Italia").getId());
        AdminCountrySearch cs = new AdminCountrySearch();
        // A partial name: Fr matches France only, as Italia does not contain it.
        cs.setName("Fr");
        assertEquals(1, mgr.getCountriesCount(cs));
        assertEquals("France", mgr.getCountries(cs, 0, 10).getCountries()[0].getName());

        int paris = zone(fr, "Paris", "75");
        zone(fr, "Rhone", "69");
        int rome = zone(it, "Roma", "RM");
        AdminZoneSearch zs = new AdminZoneSearch();
        zs.setCountryId(fr);
        // Sorted by name with a page size of one, the first page holds Paris ahead of Rhone, while
        // the count still reports both zones of France.
        zs.setOrderBy("ORDER_BY_NAME_ASCENDING");
        assertEquals(2, mgr.getZonesCount(zs));
        AdminZone[] zones = mgr.getZones(zs, 0, 1).getZones();
        assertEquals(1, zones.length);
        // The zone comes back with its country's name filled in.
        assertEquals("France", zones[0].getZoneCountryName());
        assertEquals(paris, zones[0].getZoneId());
        AdminZone z = mgr.getZonePerCountryAndCode(it, "RM");
        z.setZoneName("Rome");
        mgr.updateZone(z);
        assertEquals("Rome", mgr.getZonePerId(rome).getZoneName());

        mgr.deleteZone(rome);
        assertFalse(mgr.doesZoneExist(rome));
        mgr.deleteCountry(it);
        // A missing country is returned as null, not an exception.
        assertNull(mgr.getCountryById(it));
        // A second delete of the same country fails, and so does updating the zone that was
        // deleted above.
        Mgrs.assertFails("Country with id " + it + " does not exist", () -> mgr.deleteCountry(it));
        Mgrs.assertFails("Zone with Id " + rome + " does not exist", () -> mgr.updateZone(z));
        // An empty name is refused as a parameter error rather than searched for.
        Mgrs.assertFails("parameter called countryName (value is empty)", () -> mgr.getCountryByName(""));
    }

    @Test
    public void taxAreasClassesAndRates() throws Exception
    {
        int de = country("Germany", "DE");
        int bavaria = zone(de, "Bayern", "BY");
        int berlin = zone(de, "Berlin", "BE");

        AdminGeoZone gz = new AdminGeoZone();
        gz.setGeoZoneName("EU");
        gz.setGeoZoneDescription("European Union");
        int eu = mgr.insertGeoZone(gz);
        // The same object is inserted again under a new name, giving a second tax area with a new
        // id.
        gz.setGeoZoneName("UK");
        int uk = mgr.insertGeoZone(gz);
        AdminGeoZone[] areas = mgr.getGeoZones(new AdminGeoZoneSearch(), 0, 10).getGeoZones();
        assertEquals(2, areas.length);
        areas[1].setGeoZoneDescription("United Kingdom");
        mgr.updateGeoZone(areas[1]);
        AdminGeoZoneSearch gs = new AdminGeoZoneSearch();
        gs.setDescription("United Kingdom");
        assertEquals(1, mgr.getGeoZonesCount(gs));

        // A sub zone links a zone of a country to a tax area; the object is reused so the Berlin
        // link is a second row, and its id is kept in sub.
        AdminSubZone sz = new AdminSubZone();
        sz.setZoneCountryId(de);
        sz.setZoneId(bavaria);
        sz.setGeoZoneId(eu);
        mgr.insertSubZone(sz);
        sz.setZoneId(berlin);
        int sub = mgr.insertSubZone(sz);
        AdminSubZoneSearch ss = new AdminSubZoneSearch();
        ss.setGeoZoneId(eu);
        assertEquals(2, mgr.getSubZonesCount(ss));
        AdminSubZone found = mgr.getSubZones(ss, 0, 10).getSubZones()[0];
        assertEquals("EU", found.getGeoZoneName());
        // Setting the association id makes the update act on the Berlin link, moving it to UK, so
        // EU is left with one sub zone.
        sz.setAssociationId(sub);
        sz.setGeoZoneId(uk);
        mgr.updateSubZone(sz);
        assertEquals(1, mgr.getSubZonesCount(ss));
        // The search by zone name matches Berlin, which is now linked to UK.
        AdminSubZoneSearch byZone = new AdminSubZoneSearch();
        byZone.setZoneName("Berlin");
        assertEquals(1, mgr.getSubZonesCount(byZone));

        AdminTaxClass tc = new AdminTaxClass();
        tc.setTaxClassTitle("Goods");
        tc.setTaxClassDescription("Taxable goods");
        int goods = mgr.insertTaxClass(tc);
        tc.setTaxClassTitle("Food");
        int food = mgr.insertTaxClass(tc);
        // The object still holds Food's title; with Food's id set, the update changes Food's
        // description and leaves Goods as inserted.
        tc.setTaxClassId(food);
        tc.setTaxClassDescription("Reduced rate");
        mgr.updateTaxClass(tc);
        AdminTaxClassSearch tcs = new AdminTaxClassSearch();
        tcs.setDescription("Reduced rate");
        assertEquals(food, mgr.getTaxClasses(tcs).getTaxClasses()[0].getTaxClassId());
        assertEquals(2, mgr.getAllTaxClassesFull().length);

        // One object is reused for three inserts: EU goods at 19, EU food at 7 and UK food at 7,
        // so there are three rates in all and two for EU.
        AdminTaxRate rate = new AdminTaxRate();
        rate.setTaxZoneId(eu);
        rate.setTaxClassId(goods);
        rate.setRate(new BigDecimal("19.0000"));
        rate.setDescription("VAT 19%");
        rate.setPriority(1);
        int vat = mgr.insertTaxRate(rate);
        rate.setTaxClassId(food);
        rate.setRate(new BigDecimal("7.0000"));
        rate.setDescription("VAT 7%");
        mgr.insertTaxRate(rate);
        rate.setTaxZoneId(uk);
        mgr.insertTaxRate(rate);
        assertEquals(3, mgr.getAllTaxRatesCount());
        AdminTaxRateSearch rs = new AdminTaxRateSearch();
        rs.setGeoZoneId(eu);
        assertEquals(2, mgr.getTaxRatesCount(rs));
        AdminTaxRate r = mgr.getTaxRates(rs, 0, 10).getTaxRates()[0];
        r.setRate(new BigDecimal("20.0000"));
        mgr.updateTaxRate(r);
        // compareTo ignores scale, so 20 equals the stored 20.0000; the first EU rate is read back
        // again to see the change.
        assertEquals(0, new BigDecimal("20").compareTo(mgr.getTaxRates(rs, 0, 10).getTaxRates()[0].getRate()));
        mgr.deleteTaxRate(vat);
        mgr.deleteTaxClass(goods);
        assertFalse(mgr.doesTaxClassExist(goods));

        // deleting a tax area deletes its sub zones and tax rates
        mgr.deleteGeoZone(eu);
        assertEquals(0, mgr.getSubZonesCount(ss));
        assertEquals(0, mgr.getTaxRatesCount(rs));
        // Of the three rates, the 19 one was deleted directly and the other EU rate went with its
        // tax area, leaving only the UK food rate.
        assertEquals(1, mgr.getAllTaxRatesCount());
        Mgrs.assertFails("Tax Area with id " + eu + " does not exist", () -> mgr.deleteGeoZone(eu));
        Mgrs.assertFails("TaxClass with Id " + goods + " does not exist", () ->
        {
            // The class was deleted above, so pointing the object at its id makes the update fail.
            tc.setTaxClassId(goods);
            mgr.updateTaxClass(tc);
        });
        Mgrs.assertFails("TaxRate with id " + vat + " does not exist", () -> mgr.deleteTaxRate(vat));
        // No sub zone with id 999 is inserted in this class.
        Mgrs.assertFails("Sub Zone with id 999 does not exist", () -> mgr.deleteSubZone(999));
    }
}
