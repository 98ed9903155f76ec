/*
 * Checks currencies on a reset database: insert, lookup by id and by code, search, switching the
 * default currency, delete, and price formatting. Formatting follows each currency's symbols,
 * separators and decimal places. Both tests share one manager and one database, set up once in
 * setUp.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

import com.norronix.app.AdminCurrency;
import com.norronix.app.AdminCurrencySearch;
import com.norronix.blif.AdminCurrencyMgrIf;

/**
 * Currencies through the engine: insert, edit, delete, search, the default currency and prices.
 */
public class AdminCurrencyMgrTest
{
    /**
     * Shared by both tests, so currencies inserted by one test are visible in the other.
     */
    private static AdminCurrencyMgrIf mgr;

    @BeforeClass
    public static void setUp() throws Exception
    {
        mgr = Mgrs.reset().getAdminCurrMgr(false);
        // Loads the manager's configuration from the reset data before either test runs.
        mgr.refreshConfigs();
    }

    private static AdminCurrency currency(String code, String title, String left, String right,
            String point, String thousands, String places)
    {
        AdminCurrency c = new AdminCurrency();
        c.setCode(code);
        c.setTitle(title);
        c.setSymbolLeft(left);
        c.setSymbolRight(right);
        c.setDecimalPoint(point);
        c.setThousandsPoint(thousands);
        c.setDecimalPlaces(places);
        // Every test currency gets the same value, 0.9; only the formatting fields differ between
        // them.
        c.setValue(new BigDecimal("0.9"));
        return c;
    }

    @Test
    public void currenciesAndDefault() throws Exception
    {
        int eur = mgr.insertCurrency(currency("EUR", "Euro", "", " EUR", ",", ".", "2"));
        int gbp = mgr.insertCurrency(currency("GBP", "Pound", "£", "", ".", ",", "2"));
        assertEquals("Euro", mgr.getCurrency(eur).getTitle());
        assertEquals(gbp, mgr.getCurrency("GBP").getId());

        AdminCurrencySearch search = new AdminCurrencySearch();
        search.setOrderBy("ORDER_BY_CODE_ASCENDING");
        AdminCurrency[] all = mgr.getCurrencies(search).getCurrencies();
        // USD from the reset data plus EUR and GBP. The count of three holds only while
        // formatPrice has not yet added SEK and JPY.
        assertEquals(3, all.length);
        assertEquals("EUR", all[0].getCode());
        // The name filter matches part of the title, so "Eur" keeps only Euro.
        search.setCurrencyName("Eur");
        assertEquals(1, mgr.getCurrencies(search).getTotalSetSize());

        AdminCurrency edited = mgr.getCurrency(gbp);
        edited.setTitle("Pound Sterling");
        // Saving with this flag makes GBP the default. setDefaultCurrency then switches back to
        // USD by code, and formatPrice's first call, which gives no code, relies on that.
        edited.setSetAsDefault(true);
        mgr.updateCurrency(edited);
        assertEquals("Pound Sterling", mgr.getCurrency("GBP").getTitle());
        assertEquals("GBP", mgr.getDefaultCurrency().getCode());
        mgr.setDefaultCurrency("USD");
        assertEquals("USD", mgr.getDefaultCurrency().getCode());

        mgr.deleteCurrency(eur);
        assertFalse(mgr.doesCurrencyExistForId(eur));
        // After the delete, the code lookup returns null rather than failing, and a second delete
        // is refused.
        assertNull(mgr.getCurrency("EUR"));
        assertTrue(mgr.doesCurrencyExistForId(gbp));
        Mgrs.assertFails("Currency " + eur + " does not exist", () -> mgr.deleteCurrency(eur));
    }

    @Test
    public void formatPrice() throws Exception
    {
        mgr.insertCurrency(currency("SEK", "Krona", "", " kr", ",", " ", "2"));
        mgr.insertCurrency(currency("JPY", "Yen", "¥", "", ".", ",", "0"));
        // Without a code the default currency is used: USD rounds 1234.567 to 2 places and adds a
        // comma for thousands, giving "$1,234.57".
        assertEquals("$1,234.57", mgr.formatPrice(new BigDecimal("1234.567")));
        // SEK puts its symbol on the right, uses a space for thousands and a comma for the decimal
        // point, and pads 1234.5 to two places: "1 234,50 kr".
        assertEquals("1 234,50 kr", mgr.formatPrice(new BigDecimal("1234.5"), "SEK"));
        // JPY has 0 decimal places, so 1234.6 rounds to 1235, shown as "¥1,235".
        assertEquals("¥1,235", mgr.formatPrice(new BigDecimal("1234.6"), "JPY"));
        // A null price formats to null instead of failing.
        assertNull(mgr.formatPrice(null));
        mgr.setDefaultCurrency("SEK");
        assertEquals("1 234,50 kr", mgr.formatPrice(new BigDecimal("1234.5")));
        mgr.setDefaultCurrency("USD");
        assertEquals("$1,234.50", mgr.formatPrice(new BigDecimal("1234.5")));
        // An unknown code and an empty code are both refused.
        Mgrs.assertFails("A currency cannot be found for currency code = XXX",
                () -> mgr.formatPrice(BigDecimal.ONE, "XXX"));
        Mgrs.assertFails("Currency Code (value is empty)", () -> mgr.setDefaultCurrency(""));
    }
}
