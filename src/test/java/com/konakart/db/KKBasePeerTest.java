/*
 * Runs the data layer's criteria and peer calls against a test database that is reset before each
 * test: inserts, updates, deletes, counts, searches, paging, joins and transactions. Rows come
 * back as app objects through their (Record, KKCriteria) constructors, via the select helper and
 * Row. The counts rely on the reset data holding no countries and one currency, USD, which
 * DEFAULT_CURRENCY names. Small builders such as selecting, countryCriteria and search set the
 * select columns, whose order fixes the value positions each constructor reads.
 */
package com.konakart.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.torque.Column;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Transaction;
import org.junit.Before;
import org.junit.Test;

import com.konakart.om.BaseConfigurationPeer;
import com.konakart.om.BaseCountriesPeer;
import com.konakart.om.BaseCurrenciesPeer;
import com.konakart.om.BaseTaxClassPeer;
import com.konakart.om.BaseZonesPeer;
import com.norronix.TestDb;
import com.norronix.app.AdminCountry;
import com.norronix.app.AdminCurrency;
import com.norronix.app.AdminTaxClass;
import com.norronix.app.AdminZone;
import com.norronix.app.KKConfiguration;
import com.workingdogs.village.Record;

/**
 * The data layer's rules, with rows read back into the app classes as the managers do.
 */
public class KKBasePeerTest
{
    /**
     * Runs before each test, so every test starts from the same reset rows and the ids and counts
     * it asserts do not depend on other tests.
     */
    @Before
    public void resetDb() throws Exception
    {
        TestDb.reset();
        TestDb.initTorque();
    }

    @Test
    public void insertSelectUpdateDeleteIntoAdminCountry() throws Exception
    {
        int spain = insertCountry("Spain", "ES", 1);
        int france = insertCountry("France", "FR", 0);
        // Generated keys grow with insertion order here, so France, inserted second, has the
        // larger id.
        assertTrue(spain > 0 && france > spain);

        // Values come back 1-based in select-column order, whatever the table's column order
        KKCriteria c = countryCriteria();
        List<AdminCountry> countries = countries(c);
        assertEquals(2, countries.size());
        // Ascending name order puts France (inserted inactive) before Spain (inserted active).
        assertEquals("France", countries.get(0).getName());
        assertEquals(france, countries.get(0).getId());
        assertEquals("FR", countries.get(0).getIsoCode2());
        assertFalse(countries.get(0).isActive());
        assertTrue(countries.get(1).isActive());

        // SET values come from addForInsert and add; add(col, null) sets NULL
        KKCriteria where = new KKCriteria();
        where.add(BaseCountriesPeer.COUNTRIES_ID, spain);
        KKCriteria values = new KKCriteria();
        values.addForInsert(BaseCountriesPeer.COUNTRIES_NAME, "Espana");
        values.add(BaseCountriesPeer.COUNTRIES_ISO_CODE_2, null);
        values.add(BaseCountriesPeer.ACTIVE, 0);
        // The where criteria match only Spain's id, so one row is updated. Its name becomes
        // Espana, its ISO code becomes NULL and it is set inactive.
        assertEquals(1, KKBasePeer.doUpdate(where, values));

        KKCriteria del = new KKCriteria();
        del.add(BaseCountriesPeer.COUNTRIES_ID, france);
        // The delete takes the table name separately from the criteria naming France's id.
        assertEquals(1, KKBasePeer.doDelete(del, BaseCountriesPeer.TABLE_NAME));

        countries = countries(countryCriteria());
        assertEquals(1, countries.size());
        assertEquals("Espana", countries.get(0).getName());
        assertNull(countries.get(0).getIsoCode2());
        assertFalse(countries.get(0).isActive());
    }

    @Test
    public void countsSearchesAndPagesOfAdminCurrency() throws Exception
    {
        int eur = insertCurrency("Euro", "EUR");
        int gbp = insertCurrency("Pound Sterling", "GBP");

        // The seeded default currency is the seeded USD row
        KKCriteria conf = new KKCriteria();
        conf.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_VALUE);
        conf.add(BaseConfigurationPeer.CONFIGURATION_KEY, "DEFAULT_CURRENCY");
        KKConfiguration def = new KKConfiguration(KKBasePeer.doSelect(conf).get(0), conf);
        // Rule 0 makes the search helper match on CODE, so "USD" finds the seeded row the
        // configuration names.
        assertEquals(def.getConfigurationValue(), currencies(search(currencyCriteria(), "USD", 0)).get(0).getCode());

        // A count whose select and order lists were cleared still names its table
        KKCriteria c = currencyCriteria();
        c.addAscendingOrderByColumn(BaseCurrenciesPeer.CODE);
        c.getSelectColumns().clear();
        c.getOrderByColumns().clear();
        c.addSelectColumn("COUNT(*)");
        // Three rows: the seeded USD plus the EUR and GBP inserted above.
        assertEquals(3, KKBasePeer.doSelect(c).get(0).getValue(1).asInt());
        c = new KKCriteria();
        c.addSelectColumn("MAX(" + BaseCurrenciesPeer.CURRENCIES_ID + ")");
        // GBP was inserted last, so it holds the largest id.
        assertEquals(gbp, KKBasePeer.doSelect(c).get(0).getValue(1).asInt());
        // The criteria hold only the search criterion and the COUNT column, yet the count still
        // resolves to the currency table.
        c = search(new KKCriteria(), "Pound", 1);
        c.addSelectColumn("COUNT(" + BaseCurrenciesPeer.CURRENCIES_ID + ")");
        assertEquals(1, KKBasePeer.doSelect(c).get(0).getValue(1).asInt());

        // IN lists of ints and strings
        c = currencyCriteria();
        c.addIn(BaseCurrenciesPeer.CURRENCIES_ID, new int[] { eur, gbp });
        assertEquals(2, currencies(c).size());
        c = currencyCriteria();
        c.addIn(BaseCurrenciesPeer.CODE, new String[] { "USD", "EUR" });
        assertEquals(2, currencies(c).size());

        // Search rules: begins with, ends with, contains, and rule 4 with the caller's wildcards
        assertEquals("GBP", currencies(search(currencyCriteria(), "Pound", 1)).get(0).getCode());
        assertEquals("USD", currencies(search(currencyCriteria(), "Dollar", 2)).get(0).getCode());
        // Of the three titles, the one ending in "Dollar" and "Pound Sterling" contain an "l" but
        // "Euro" does not, so two rows match.
        assertEquals(2, currencies(search(currencyCriteria(), "l", 3)).size());
        c = currencyCriteria();
        // Uppercase "STERL" still finds "Pound Sterling", so this rule-4 match ignores case.
        c.add(c.getNewCriterion(BaseCurrenciesPeer.TITLE, "STERL", "%", "%", 4, true));
        AdminCurrency pound = currencies(c).get(0);
        assertEquals(gbp, pound.getId());
        // compareTo is used because BigDecimal.equals also compares scale, and the stored value
        // may come back with a different scale.
        assertEquals(0, new BigDecimal("1.5").compareTo(pound.getValue()));
        assertTrue(pound.getLastUpdated() != null);

        // Order by, offset and limit: EUR, GBP, USD descending gives GBP second
        c = currencyCriteria();
        c.addDescendingOrderByColumn(BaseCurrenciesPeer.CODE);
        c.setOffset(1);
        c.setLimit(1);
        List<AdminCurrency> page = currencies(c);
        assertEquals(1, page.size());
        assertEquals("GBP", page.get(0).getCode());
    }

    @Test
    public void joinsZonesToTheirCountries() throws Exception
    {
        int spain = insertCountry("Spain", "ES", 1);
        KKCriteria z = new KKCriteria();
        z.addForInsert(BaseZonesPeer.ZONE_NAME, "Madrid");
        z.addForInsert(BaseZonesPeer.ZONE_COUNTRY_ID, spain);
        KKBasePeer.doInsert(z);
        z = new KKCriteria();
        z.addForInsert(BaseZonesPeer.ZONE_NAME, "Nowhere");
        // Only Spain is inserted after the reset, so no country has this id and the zone has no
        // match.
        z.addForInsert(BaseZonesPeer.ZONE_COUNTRY_ID, spain + 1);
        KKBasePeer.doInsert(z);

        KKCriteria c = zoneCriteria();
        c.addJoin(BaseZonesPeer.ZONE_COUNTRY_ID, BaseCountriesPeer.COUNTRIES_ID);
        List<AdminZone> zones = select(c, null, AdminZone::new);
        // The inner join drops the zone whose country does not exist.
        assertEquals(1, zones.size());
        assertEquals("Madrid", zones.get(0).getZoneName());
        assertEquals("Spain", zones.get(0).getZoneCountryName());

        c = zoneCriteria();
        c.addJoin(BaseZonesPeer.ZONE_COUNTRY_ID, BaseCountriesPeer.COUNTRIES_ID, KKCriteria.LEFT_JOIN);
        zones = select(c, null, AdminZone::new);
        // The left join keeps the unmatched zone, with a null country name. Ordering by zone id
        // puts it second.
        assertEquals(2, zones.size());
        assertEquals("Nowhere", zones.get(1).getZoneName());
        assertNull(zones.get(1).getZoneCountryName());
    }

    @Test
    public void rolledBackTransactionLeavesNoRow() throws Exception
    {
        KKCriteria c = new KKCriteria();
        c.addForInsert(BaseTaxClassPeer.TAX_CLASS_TITLE, "Books");
        c.addForInsert(BaseTaxClassPeer.DATE_ADDED, new Date());
        Connection conn = KKTorque.beginTransaction(c.getDbName());
        KKBasePeer.doInsert(c, conn);
        // The uncommitted row is visible when read through the transaction's own connection.
        assertEquals(1, taxClasses(conn).size());
        Transaction.safeRollback(conn);
        // After the rollback, a read outside any transaction finds no tax class.
        assertEquals(0, taxClasses(null).size());

        conn = KKTorque.beginTransaction(c.getDbName());
        // The same criteria are reused. The key returned from the insert is the id the committed
        // row must carry.
        int id = ((NumberKey) KKBasePeer.doInsert(c, conn)).intValue();
        Transaction.commit(conn);
        AdminTaxClass books = taxClasses(null).get(0);
        assertEquals(id, books.getTaxClassId());
        assertEquals("Books", books.getTaxClassTitle());

        // Raw SQL with a date literal, as the promotion queries build it
        Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
        assertEquals(id, KKBasePeer.executeQuery("SELECT tax_class_id FROM tax_class WHERE date_added>"
                + KKDbMapMgr.getDateString(yesterday)).get(0).getValue(1).asInt());
    }

    private static int insertCountry(String name, String iso2, int active) throws Exception
    {
        KKCriteria c = new KKCriteria();
        c.addForInsert(BaseCountriesPeer.COUNTRIES_NAME, name);
        c.addForInsert(BaseCountriesPeer.COUNTRIES_ISO_CODE_2, iso2);
        // add rather than addForInsert still supplies the insert value, as the isActive asserts in
        // the first test show.
        c.add(BaseCountriesPeer.ACTIVE, active);
        return ((NumberKey) KKBasePeer.doInsert(c)).intValue();
    }

    /**
     * Adds the columns in the given order, which fixes the 1-based position of each value in the
     * returned records.
     */
    private static KKCriteria selecting(Column... cols)
    {
        KKCriteria c = new KKCriteria();
        for (Column col : cols)
        {
            c.addSelectColumn(col);
        }
        return c;
    }

    private static KKCriteria countryCriteria()
    {
        // The select order deliberately differs from the table's column order, to show that values
        // are read by select position.
        KKCriteria c = selecting(BaseCountriesPeer.COUNTRIES_NAME, BaseCountriesPeer.ACTIVE,
                BaseCountriesPeer.COUNTRIES_ISO_CODE_2, BaseCountriesPeer.COUNTRIES_ID);
        c.addAscendingOrderByColumn(BaseCountriesPeer.COUNTRIES_NAME);
        return c;
    }

    private static int insertCurrency(String title, String code) throws Exception
    {
        KKCriteria c = new KKCriteria();
        c.addForInsert(BaseCurrenciesPeer.TITLE, title);
        c.addForInsert(BaseCurrenciesPeer.CODE, code);
        c.addForInsert(BaseCurrenciesPeer.VALUE, new BigDecimal("1.5"));
        c.addForInsert(BaseCurrenciesPeer.LAST_UPDATED, new Date());
        return ((NumberKey) KKBasePeer.doInsert(c)).intValue();
    }

    private static KKCriteria currencyCriteria()
    {
        return selecting(BaseCurrenciesPeer.CODE, BaseCurrenciesPeer.CURRENCIES_ID,
                BaseCurrenciesPeer.VALUE, BaseCurrenciesPeer.LAST_UPDATED);
    }

    /**
     * The rule picks both the match pattern, from KKSearch, and the column: CODE for rule 0, TITLE
     * for every other rule.
     */
    private static KKCriteria search(KKCriteria c, String text, int rule)
    {
        KKSearch s = KKCriteria.getSearch(text, rule);
        c.add(c.getNewCriterion(rule == 0 ? BaseCurrenciesPeer.CODE : BaseCurrenciesPeer.TITLE,
                s.getSearchString(), s.getSearchCriteria()));
        return c;
    }


    private static KKCriteria zoneCriteria()
    {
        KKCriteria c = selecting(BaseZonesPeer.ZONE_NAME, BaseCountriesPeer.COUNTRIES_NAME);
        // Ordering by zone id returns the zones in insertion order, Madrid first.
        c.addAscendingOrderByColumn(BaseZonesPeer.ZONE_ID);
        return c;
    }

    private static List<AdminTaxClass> taxClasses(Connection conn) throws Exception
    {
        KKCriteria c = selecting(BaseTaxClassPeer.TAX_CLASS_TITLE, BaseTaxClassPeer.TAX_CLASS_ID);
        return select(c, conn, AdminTaxClass::new);
    }

    private static List<AdminCountry> countries(KKCriteria c) throws Exception
    {
        return select(c, null, AdminCountry::new);
    }

    private static List<AdminCurrency> currencies(KKCriteria c) throws Exception
    {
        return select(c, null, AdminCurrency::new);
    }

    /** Builds an app object from a row, as its (Record, KKCriteria) constructor does */
    private interface Row<T>
    {
        T make(Record r, KKCriteria c) throws Exception;
    }

    /**
     * Runs the select on the given connection (the tests pass null outside a transaction). Each
     * record is handed to the row builder together with the same criteria.
     */
    private static <T> List<T> select(KKCriteria c, Connection conn, Row<T> row) throws Exception
    {
        List<T> ret = new ArrayList<T>();
        for (Record r : KKBasePeer.doSelect(c, conn))
        {
            ret.add(row.make(r, c));
        }
        return ret;
    }
}
