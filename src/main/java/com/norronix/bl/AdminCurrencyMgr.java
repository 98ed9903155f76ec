/*
 * Manages currency rows for an admin layer: it reads them by code, by id or by search, inserts,
 * updates and deletes them, and formats prices using each currency's decimal separator, grouping
 * separator, decimal places and left or right symbol. A static synchronized map keyed by store id
 * holds one StaticData per store, which caches the default currency and its DecimalFormat. The
 * constructor fills that entry on first use through refreshConfigs, and later reads go through
 * getDefaultCurrency and getDefaultCurrencyFormatter. Every write to the cache shown here, and the
 * check-then-fill step in those getters, runs while holding one class-wide mutex that all stores
 * share. setDefaultCurrency records the code in the DEFAULT_CURRENCY configuration value, reloads
 * the cached currency and clears the cached formatter; insertCurrency and updateCurrency call it
 * after their write when the currency is flagged as default.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseCurrenciesPeer;
import com.norronix.app.AdminCurrency;
import com.norronix.app.AdminCurrencySearch;
import com.norronix.app.AdminCurrencySearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKConfiguration;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminCurrencyMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * Supplies methods for retrieving information relating to currency details
 */
public class AdminCurrencyMgr extends AdminBaseMgr implements AdminCurrencyMgrIf
{
    /**
     * The default currency and its formatter, cached per store id.
     */
    protected static Map<String, StaticData> staticDataHM = Collections.synchronizedMap(new HashMap<String, StaticData>());

    protected static Log log = LogFactory.getLog(AdminCurrencyMgr.class);
    
    /**
     * A string literal is interned, so every instance of this class, whatever its store, locks
     * this same object; cache fills, refreshes and default changes all run one at a time across
     * the process.
     */
    protected static String mutex = "AdminCurrencyMgrMutex";

    public AdminCurrencyMgr(KKAdminIf kkAdminIf) throws Exception
    {
        init(kkAdminIf);
        
        // Double-checked fill. The unlocked lookup skips the mutex once this store already has an
        // entry, and the second check inside the lock stops two constructors for the same store
        // from both running refreshConfigs. refreshConfigs locks the same mutex again, which works
        // because Java monitors are reentrant.
        if (staticDataHM.get(getStoreId()) == null){
            synchronized(mutex){
                if (staticDataHM.get(getStoreId()) == null){
                    refreshConfigs();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#setDefaultCurrency(java.lang.String)
     */
    public void setDefaultCurrency(String currCode) throws Exception
    {
        checkRequired(currCode, "String", "Currency Code");

        // Order inside the lock: write or create the configuration value first, then reload the
        // cached currency from the table by code. If the configured code already equals currCode,
        // the method returns before touching the cache. For example, with USD configured, a call
        // with USD changes nothing, while a call with EUR updates the configuration and caches the
        // EUR row.
        synchronized (mutex)
        {
            StaticData data = staticDataHM.get(getStoreId());

            String currDefCurrencyCode = getAdminConfigMgr().getConfigurationValue("DEFAULT_CURRENCY");

            /*
             * The code can only be changed when something is entered in the database configuration
             */
            if (currDefCurrencyCode != null)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Current default currency code = " + currDefCurrencyCode);
                }

                if (currDefCurrencyCode.equals(currCode))
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Default currency code not set - it's already set to = " + currDefCurrencyCode);
                    }
                    return;
                }else
                {
                    // Only an existing configuration value is updated here; when none exists, the
                    // else branch inserts a new configuration record instead.
                    getAdminConfigMgr().setConfigurationValue("DEFAULT_CURRENCY", currCode);
                }
            }else
            {
                /*
                 * There is no configuration in the database. So let's create the necessary record.
                 */
                if (log.isDebugEnabled())
                {
                    log.debug("The default currency has not yet been configured in the database.");
                }
                // A single new configuration record is built with key DEFAULT_CURRENCY, group id 6
                // and sort order 0, and its value is the requested code.
                KKConfiguration[] currConfig = new KKConfiguration[1];
                currConfig[0] = new KKConfiguration();
                currConfig[0].setConfigurationDescription("Default Currency");
                currConfig[0].setConfigurationGroupId(6);
                currConfig[0].setConfigurationKey("DEFAULT_CURRENCY");
                currConfig[0].setConfigurationTitle("Default Currency");
                currConfig[0].setConfigurationValue(currCode);
                currConfig[0].setSortOrder(0);

                getAdminConfigMgr().insertConfigs(currConfig);
            }

            // Refresh static data
            data.setDefaultCurrency(getCurrency(currCode));
            // Clearing the formatter makes the next getDefaultCurrencyFormatter call rebuild it
            // from the new default currency, instead of returning a formatter built from the
            // previous currency's separators and decimal places.
            data.setCurrencyFormatter(null);
        }// synchronized
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#getDefaultCurrency()
     */
    public AdminCurrency getDefaultCurrency() throws Exception
    {
        // Fast path without the lock. A currency that is already cached is returned at once, and
        // only a null entry leads to the locked query below.
        StaticData data = staticDataHM.get(getStoreId());
        AdminCurrency defaultCurr = data.getDefaultCurrency();
        if (defaultCurr != null)
        {
            return defaultCurr;
        }

        synchronized (mutex)
        {
            /*
             * Note: we repeat the statement below again because it's possible that another concurrent thread may have already done the query in the mean time.
             */
            if (data.getDefaultCurrency() != null)
            {
                defaultCurr = data.getDefaultCurrency();
            }else
            {
                // A null result from fetchDefaultCurrency, which happens when the table has no
                // rows, is cached as null, so later calls take the locked path and query again.
                defaultCurr = fetchDefaultCurrency();
                data.setDefaultCurrency(defaultCurr);
            }
        }

        return defaultCurr;
    }

    /**
     * Fetches the default currency value from the database
     * 
     * @return the value of the default currency
     * 
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    protected AdminCurrency fetchDefaultCurrency() throws Exception
    {
        // Two attempts. The first looks up the row whose code matches the configured default. If
        // no value is configured, or no row has that code, the second attempt takes the first row
        // of an unfiltered select over the whole currencies table.
        String currDefCurrencyCode = getAdminConfigMgr().getConfigurationValue("DEFAULT_CURRENCY");

        if (currDefCurrencyCode != null)
        {
            log.debug("The default currency code = " + currDefCurrencyCode);
        }else
        {
            log.debug("The default currency has not been configured in the database. We will choose the currency with the lowest id.");
        }

        KKCriteria crit = getNewCriteria();

        if (currDefCurrencyCode != null)
        {
            crit.addSelectColumn(BaseCurrenciesPeer.CODE);
            crit.addSelectColumn(BaseCurrenciesPeer.CURRENCIES_ID);
            crit.addSelectColumn(BaseCurrenciesPeer.DECIMAL_PLACES);
            crit.addSelectColumn(BaseCurrenciesPeer.DECIMAL_POINT);
            crit.addSelectColumn(BaseCurrenciesPeer.SYMBOL_LEFT);
            crit.addSelectColumn(BaseCurrenciesPeer.SYMBOL_RIGHT);
            crit.addSelectColumn(BaseCurrenciesPeer.THOUSANDS_POINT);
            crit.addSelectColumn(BaseCurrenciesPeer.TITLE);
            crit.addSelectColumn(BaseCurrenciesPeer.VALUE);
            crit.add(BaseCurrenciesPeer.CODE, currDefCurrencyCode);

            List<Record> rs = KKBasePeer.doSelect(crit);

            // If duplicate codes exist, the first row returned is used. An empty result falls
            // through to the unfiltered query below.
            if (rs.size() >= 1)
            {
                // There should be only one record
                Record rec = rs.get(0);
                AdminCurrency defCurr = new AdminCurrency(rec, crit);
                if (log.isDebugEnabled())
                {
                    log.debug("The default currency is = " + defCurr.toStringBrief());
                }
                return defCurr;
            }
        }

        /*
         * We should not get here if there is something in the Database
         * configuration, but we'll do it anyway to be on the safe side.
         */

        crit.clear();

        // Second attempt: the same nine columns with no WHERE condition, so every currency row
        // qualifies. No ordering is added, so the row taken is whichever row the database returns
        // first.
        crit.addSelectColumn(BaseCurrenciesPeer.CODE);
        crit.addSelectColumn(BaseCurrenciesPeer.CURRENCIES_ID);
        crit.addSelectColumn(BaseCurrenciesPeer.DECIMAL_PLACES);
        crit.addSelectColumn(BaseCurrenciesPeer.DECIMAL_POINT);
        crit.addSelectColumn(BaseCurrenciesPeer.SYMBOL_LEFT);
        crit.addSelectColumn(BaseCurrenciesPeer.SYMBOL_RIGHT);
        crit.addSelectColumn(BaseCurrenciesPeer.THOUSANDS_POINT);
        crit.addSelectColumn(BaseCurrenciesPeer.TITLE);
        crit.addSelectColumn(BaseCurrenciesPeer.VALUE);

        List<Record> rs = KKBasePeer.doSelect(crit);

        if (rs.size() >= 1)
        {
            // Take the first record returned
            Record rec = rs.get(0);
            AdminCurrency defCurr = new AdminCurrency(rec, crit);
            if (log.isDebugEnabled())
            {
                log.debug("The default currency (currency with lowest id) is = " + defCurr.toString());
            }
            return defCurr;
        }

        // Reached only when the currencies table returns no rows at all.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#getDefaultCurrencyFormatter()
     */
    public DecimalFormat getDefaultCurrencyFormatter() throws KKAdminException
    {
        // Fast path: a formatter already stored for this store is returned without taking the
        // lock.
        StaticData data = staticDataHM.get(getStoreId());

        DecimalFormat formatter = data.getCurrencyFormatter();
        if (formatter != null)
        {
            return formatter;
        }

        // The default currency is read from the cache, not queried, so the formatter reflects
        // whatever currency is cached at this moment.
        AdminCurrency defaultCurrency = data.getDefaultCurrency();

        synchronized (mutex)
        {
            /*
             * Note: we repeat the statement below again because it's possible that another concurrent thread may have already done the query in the mean time.
             */
            if (data.getCurrencyFormatter() == null)
            {
                formatter = getFormatter(defaultCurrency);
                data.setCurrencyFormatter(formatter);
            }
        }

        // Reads the value back from data rather than returning the local variable. If another
        // thread stored a formatter first, every caller gets that shared instance.
        return data.getCurrencyFormatter();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#getCurrency(java.lang.String)
     */
    @SuppressWarnings("unchecked")
    public AdminCurrency getCurrency(String currCode)
            throws KKAdminException, TorqueException, DataSetException
    {
        // Exact match on the code column. Returns the first matching row as an AdminCurrency, or
        // null when no row has that code.
        checkRequired(currCode, "String", "currencyCode");

        KKCriteria crit = getNewCriteria();

        crit.addSelectColumn(BaseCurrenciesPeer.CODE);
        crit.addSelectColumn(BaseCurrenciesPeer.CURRENCIES_ID);
        crit.addSelectColumn(BaseCurrenciesPeer.DECIMAL_PLACES);
        crit.addSelectColumn(BaseCurrenciesPeer.DECIMAL_POINT);
        crit.addSelectColumn(BaseCurrenciesPeer.SYMBOL_LEFT);
        crit.addSelectColumn(BaseCurrenciesPeer.SYMBOL_RIGHT);
        crit.addSelectColumn(BaseCurrenciesPeer.THOUSANDS_POINT);
        crit.addSelectColumn(BaseCurrenciesPeer.TITLE);
        crit.addSelectColumn(BaseCurrenciesPeer.VALUE);
        crit.add(BaseCurrenciesPeer.CODE, currCode);

        List<Record> rs = KKBasePeer.doSelect(crit);

        if (rs.size() >= 1)
        {
            // There should be only one record
            Record rec = rs.get(0);
            return new AdminCurrency(rec, crit);
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#getCurrency(int)
     */
    @SuppressWarnings("unchecked")
    public AdminCurrency getCurrency(int currencyId) throws TorqueException, DataSetException
    {
        // Same column set as the code lookup, filtered on the primary key. An int cannot be null,
        // so no required check is made, and an id with no row gives null.
        KKCriteria crit = getNewCriteria();

        crit.addSelectColumn(BaseCurrenciesPeer.CODE);
        crit.addSelectColumn(BaseCurrenciesPeer.CURRENCIES_ID);
        crit.addSelectColumn(BaseCurrenciesPeer.DECIMAL_PLACES);
        crit.addSelectColumn(BaseCurrenciesPeer.DECIMAL_POINT);
        crit.addSelectColumn(BaseCurrenciesPeer.SYMBOL_LEFT);
        crit.addSelectColumn(BaseCurrenciesPeer.SYMBOL_RIGHT);
        crit.addSelectColumn(BaseCurrenciesPeer.THOUSANDS_POINT);
        crit.addSelectColumn(BaseCurrenciesPeer.TITLE);
        crit.addSelectColumn(BaseCurrenciesPeer.VALUE);
        crit.add(BaseCurrenciesPeer.CURRENCIES_ID, Integer.valueOf(currencyId));

        List<Record> rs = KKBasePeer.doSelect(crit);

        if (rs.size() >= 1)
        {
            // There should be only one record
            Record rec = rs.get(0);
            return new AdminCurrency(rec, crit);
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#getCurrencies(com.norronix.app.AdminCurrencySearch)
     */
    @SuppressWarnings("unchecked")
    public AdminCurrencySearchResult getCurrencies(AdminCurrencySearch currSearch)
            throws TorqueException, DataSetException
    {
        // The search object is attached to the result so callers can see which filters and
        // ordering produced it.
        AdminCurrencySearchResult currSR = new AdminCurrencySearchResult();
        currSR.setCurrSearch(currSearch);

        KKCriteria crit = getNewCriteria();

        crit.addSelectColumn(BaseCurrenciesPeer.CODE);
        crit.addSelectColumn(BaseCurrenciesPeer.CURRENCIES_ID);
        crit.addSelectColumn(BaseCurrenciesPeer.DECIMAL_PLACES);
        crit.addSelectColumn(BaseCurrenciesPeer.DECIMAL_POINT);
        crit.addSelectColumn(BaseCurrenciesPeer.SYMBOL_LEFT);
        crit.addSelectColumn(BaseCurrenciesPeer.SYMBOL_RIGHT);
        crit.addSelectColumn(BaseCurrenciesPeer.THOUSANDS_POINT);
        crit.addSelectColumn(BaseCurrenciesPeer.TITLE);
        crit.addSelectColumn(BaseCurrenciesPeer.VALUE);

        // Handle the search criteria in detail
        addCurrencySearchCriteria(crit, currSearch);

        // handle orderBy
        addOrderBy(crit, currSearch);

        // perform the query

        List<Record> rs = KKBasePeer.doSelect(crit);

        // All matching rows are loaded into one array with no offset or limit, so the total set
        // size always equals the number of currencies returned.
        AdminCurrency[] currencies = new AdminCurrency[rs.size()];
        Iterator<Record> it = rs.iterator();
        int i = 0;
        while (it.hasNext())
        {
            Record rec = it.next();
            AdminCurrency currency = new AdminCurrency(rec, crit);
            currencies[i++] = currency;
        }
        currSR.setTotalSetSize(currencies.length);
        currSR.setCurrencies(currencies);
        return currSR;
    }
    
    /**
     * Adds the select criteria specified in the Currency Search object to the Torque Criteria
     * object which is then used to do the selection of information from the database.
     * 
     * @param crit
     * @param currSearch
     * 
     * @return the number of search criteria added
     */
    protected int addCurrencySearchCriteria(KKCriteria crit , AdminCurrencySearch currSearch)
    {
        // Returns how many conditions were added; for example, a search with both a code and a
        // non-empty name gives 2. getCurrencies ignores this count.
        int andCriteria = 0; // number of search criteria needed

        // A null search adds no conditions, so getCurrencies then returns every currency.
        if (currSearch == null)
        {
            return 0;
        }
        
        // The code filter is an exact match and is applied whenever the code is non-null. An empty
        // name, by contrast, is skipped by the check below.
        if (currSearch.getCurrencyCode() != null)
        {
            // search criteria is enabled

            crit.add(BaseCurrenciesPeer.CODE, currSearch.getCurrencyCode());
            andCriteria++;
        }

        if (currSearch.getCurrencyName() != null && currSearch.getCurrencyName().length() > 0) 
        {
            // search criteria is enabled

            // Rule 4 wraps the name with the pre and post search text for a LIKE match
            if (currSearch.getCurrencyNameRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseCurrenciesPeer.TITLE, 
                        getPreSearchText() + currSearch.getCurrencyName() + getPostSearchText(), Criteria.LIKE));
            } else
            {
                // For any rule other than 4, KKCriteria.getSearch supplies both the search string
                // and the comparison applied to TITLE.
                KKSearch kkSearch = KKCriteria.getSearch(currSearch.getCurrencyName(), currSearch.getCurrencyNameRule());

                crit.add(crit.getNewCriterion(BaseCurrenciesPeer.TITLE, kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
            }

            andCriteria++;
        }
        return andCriteria;
    }

    /**
     * Adds the requested ordering to the criteria, ordering by title ascending when none is given.
     * 
     * @param crit
     * @param currSearch
     */
    protected void addOrderBy(KKCriteria crit, AdminCurrencySearch currSearch)
    {
        // A null search, or a missing or empty orderBy, sorts by title ascending. An unrecognised
        // value such as ORDER_BY_ID only logs a warning and leaves the query unordered; for
        // example, ORDER_BY_VALUE_DESCENDING sorts by VALUE descending.
        if (currSearch == null || currSearch.getOrderBy() == null || currSearch.getOrderBy().length() == 0)
        {
            crit.addAscendingOrderByColumn(BaseCurrenciesPeer.TITLE);
        } else
        {
            if (currSearch.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseCurrenciesPeer.TITLE);
            } else if (currSearch.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseCurrenciesPeer.TITLE);
            }else if (currSearch.getOrderBy().equals("ORDER_BY_CODE_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseCurrenciesPeer.CODE);
            } else if (currSearch.getOrderBy().equals("ORDER_BY_CODE_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseCurrenciesPeer.CODE);
            }else if (currSearch.getOrderBy().equals("ORDER_BY_VALUE_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseCurrenciesPeer.VALUE);
            } else if (currSearch.getOrderBy().equals("ORDER_BY_VALUE_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseCurrenciesPeer.VALUE);
            }else
            {
                log.warn("Unknown order by column specified: "  + currSearch.getOrderBy());
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#formatPrice(java.math.BigDecimal)
     */
    public String formatPrice(BigDecimal value) throws Exception
    {
        // Delegates with the default code, which routes the call through the cached default
        // currency and cached formatter in the overload below.
        return formatPrice(value, getDefaultCurrency().getCode());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#formatPrice(java.math.BigDecimal, java.lang.String)
     */
    public String formatPrice(BigDecimal value, String currencyCode) throws Exception
    {
        // A null value gives a null string rather than an exception.
        if (value == null)
        {
            return null;
        }

        String valStr = null;
        AdminCurrency currency = null;
        DecimalFormat formatter = null;
        // A code equal to the default, or no code at all, uses the cached currency and formatter.
        // Any other code looks the currency up in the table and builds a new formatter on every
        // call, without caching it.
        if (currencyCode != null && currencyCode.equals(getDefaultCurrency().getCode()))
        {
            currency = getDefaultCurrency();
            formatter = getDefaultCurrencyFormatter();
        } else if (currencyCode == null)
        {
            currency = getDefaultCurrency();
            formatter = getDefaultCurrencyFormatter();
        } else
        {
            try
            {
                currency = getCurrency(currencyCode);
            } catch (KKAdminException e)
            {
                // Failures from the lookup are rewrapped with the currency code added to the
                // message.
                throw new KKAdminException("A currency cannot be found for currency code = " + currencyCode, e);
            }
            // getCurrency returns null when no row matches, which is turned into an exception here
            // so the formatter call below always has a currency.
            if (currency == null)
            {
                throw new KKAdminException("A currency cannot be found for currency code = " + currencyCode);
            }

            formatter = getFormatter(currency);
        }

        valStr = formatter.format(value);

        // The left symbol wins whenever it is non-empty, and the right symbol is used only when
        // there is no left one, so a price never gets both. For example, with left symbol $, two
        // decimal places and separators . and , the value 1234.5 gives $1,234.50.
        if (currency.getSymbolLeft() != null && currency.getSymbolLeft().length() > 0)
        {
            return currency.getSymbolLeft() + valStr;
        } else if (currency.getSymbolRight() != null && currency.getSymbolRight().length() > 0)
        {
            return valStr + currency.getSymbolRight();
        }

        return valStr;
    }

    /**
     * @param currency
     * @return Returns a Decimal Formatter for the supplied Currency.
     */
    protected DecimalFormat getFormatter(AdminCurrency currency)
    {
        // Symbols start from the JVM default locale. Each separator is then replaced by the first
        // character of the currency's string; a null or empty string keeps the locale default.
        DecimalFormatSymbols symb = new DecimalFormatSymbols();
        if (currency.getDecimalPoint() != null && currency.getDecimalPoint().length() > 0)
        {
            symb.setDecimalSeparator(currency.getDecimalPoint().charAt(0));
        }

        if (currency.getThousandsPoint() != null && currency.getThousandsPoint().length() > 0)
        {
            symb.setGroupingSeparator(currency.getThousandsPoint().charAt(0));
        }

        // The US number instance supplies the grouping pattern, and its symbols are then swapped
        // for the ones built above, so the digit layout is fixed while the separator characters
        // come from the currency.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.setDecimalFormatSymbols(symb);
        // Setting both the minimum and the maximum to the same count always prints exactly that
        // many fraction digits. DecimalFormat rounds HALF_EVEN by default, so with zero places
        // 1234.5 prints 1,234 and 1235.5 prints 1,236.
        formatter.setMaximumFractionDigits(new Integer(currency.getDecimalPlaces()));
        formatter.setMinimumFractionDigits(new Integer(currency.getDecimalPlaces()));

        return formatter;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#deleteCurrency(int)
     */
    @SuppressWarnings("deprecation")
    public int deleteCurrency(int currId) throws KKAdminException
    {
        Connection conn = null;

        try
        {
            // The existence check runs before any transaction starts, so a missing id throws while
            // conn is still null.
            if (!doesCurrencyExistForId(currId))
            {
                if (log.isDebugEnabled()){
                    log.debug("Cannot find currency with currId = " + currId);
                }
                throw new KKAdminException ("Currency " + currId + " does not exist");
            }

            KKCriteria crit = getNewCriteria();

            // Initiate a transaction
            conn = KKTorque.beginTransaction(crit.getDbName());

            crit.clear();

            // Deletes only the row with this primary key, within the transaction opened above.
            crit.add(BaseCurrenciesPeer.CURRENCIES_ID, Integer.valueOf(currId));

            KKBasePeer.doDelete(crit, BaseCurrenciesPeer.TABLE_NAME, conn);

            // Commit the transaction
            Transaction.commit(conn);

            if (log.isDebugEnabled()){
                log.debug("Currency with currId = " + currId + " has been deleted");
            }
            // On success the id that was passed in is returned unchanged.
            return currId;
        } catch (KKAdminException e)
        {
            // Rethrown as is, so callers receive the "does not exist" message rather than a
            // wrapped exception.
            throw e;
        } catch (Exception e)
        {
            // Roll back the transaction when the delete or commit fails.
            Transaction.safeRollback(conn);
            // Any other failure, from the delete or the commit, is rolled back and wrapped.
            throw new KKAdminException(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#insertCurrency(com.norronix.app.AdminCurrency)
     */
    public int insertCurrency(AdminCurrency thisCurrency) throws KKAdminException
    {
        try
        {
            KKCriteria crit = getNewCriteria();

            // Only the listed columns are written. The id is left out, and LAST_UPDATED is set to
            // the current time.
            crit.addForInsert(BaseCurrenciesPeer.TITLE, thisCurrency.getTitle());
            crit.addForInsert(BaseCurrenciesPeer.CODE, thisCurrency.getCode());
            crit.addForInsert(BaseCurrenciesPeer.SYMBOL_LEFT, thisCurrency.getSymbolLeft());
            crit.addForInsert(BaseCurrenciesPeer.SYMBOL_RIGHT, thisCurrency.getSymbolRight());
            crit.addForInsert(BaseCurrenciesPeer.DECIMAL_POINT, thisCurrency.getDecimalPoint());
            crit.addForInsert(BaseCurrenciesPeer.THOUSANDS_POINT, thisCurrency.getThousandsPoint());
            crit.addForInsert(BaseCurrenciesPeer.DECIMAL_PLACES, thisCurrency.getDecimalPlaces());
            crit.addForInsert(BaseCurrenciesPeer.VALUE, thisCurrency.getValue());
            crit.addForInsert(BaseCurrenciesPeer.LAST_UPDATED, new Date());

            // doInsert returns the generated key, and its int value becomes the method's result
            // and the logged id.
            NumberKey primKey = (NumberKey) KKBasePeer.doInsert(crit);

            if (log.isDebugEnabled())
            {
                log.debug("Currency " + thisCurrency.getTitle() + " with currId = "
                        + primKey.intValue() + " has been inserted");
            }

            // The default is changed only after the row is written and only when the flag is set.
            // A failure here still leaves the new row in place, and the exception is wrapped like
            // an insert failure.
            if (thisCurrency.isSetAsDefault()){
                if (log.isDebugEnabled())
                {
                    log.debug("Set Default Currency to " + thisCurrency.getCode());
                }
                setDefaultCurrency(thisCurrency.getCode());
            }
            
            return primKey.intValue();
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#updateCurrency(com.norronix.app.AdminCurrency)
     */
    @SuppressWarnings("deprecation")
    public int updateCurrency(AdminCurrency thisCurrency) throws Exception
    {
        Connection conn = null;

        try
        {
            // Two criteria: updc carries the new column values, and crit carries the WHERE
            // condition on the id; doUpdate combines them.
            KKCriteria updc = getNewCriteria();
            KKCriteria crit = getNewCriteria();

            // Initiate a transaction
            conn = KKTorque.beginTransaction(crit.getDbName());

            // The existence check runs its own query, not one on the open connection. A missing id
            // throws a KKAdminException, which the last catch block rolls back and rethrows.
            if (!doesCurrencyExistForId(thisCurrency.getId()))
            {
                if (log.isDebugEnabled()){
                    log.debug("Cannot find currency with currId = " + thisCurrency.getId());
                }
                throw new KKAdminException ("Currency " + thisCurrency.getId() + " does not exist");
            }

            // Every listed column is overwritten, including code and symbols, so the caller must
            // supply the full currency and not only the changed fields.
            updc.addForInsert(BaseCurrenciesPeer.TITLE, thisCurrency.getTitle());
            updc.addForInsert(BaseCurrenciesPeer.CODE, thisCurrency.getCode());
            updc.addForInsert(BaseCurrenciesPeer.SYMBOL_LEFT, thisCurrency.getSymbolLeft());
            updc.addForInsert(BaseCurrenciesPeer.SYMBOL_RIGHT, thisCurrency.getSymbolRight());
            updc.addForInsert(BaseCurrenciesPeer.DECIMAL_POINT, thisCurrency.getDecimalPoint());
            updc.addForInsert(BaseCurrenciesPeer.THOUSANDS_POINT, thisCurrency.getThousandsPoint());
            updc.addForInsert(BaseCurrenciesPeer.DECIMAL_PLACES, thisCurrency.getDecimalPlaces());
            updc.addForInsert(BaseCurrenciesPeer.VALUE, thisCurrency.getValue());
            updc.addForInsert(BaseCurrenciesPeer.LAST_UPDATED, new Date());

            crit.add(BaseCurrenciesPeer.CURRENCIES_ID, Integer.valueOf(thisCurrency.getId()));

            KKBasePeer.doUpdate(crit, updc, conn);

            // Commit the transaction
            Transaction.commit(conn);

            if (log.isDebugEnabled()){
                log.debug("Currency with currId = " + thisCurrency.getId() + " has been updated");
            }
            
            // The default is changed after the commit, so the updated row is already in the table
            // when setDefaultCurrency reloads it by code.
            if (thisCurrency.isSetAsDefault()){
                if (log.isDebugEnabled())
                {
                    log.debug("Set Default Currency to " + thisCurrency.getCode());
                }
                setDefaultCurrency(thisCurrency.getCode());
            }

            return thisCurrency.getId();
        } catch (RuntimeException e)
        {
            // Each catch rolls back and surfaces a KKAdminException. Any other checked exception
            // leaves through the throws Exception clause without a rollback.
            Transaction.safeRollback(conn);
            throw new KKAdminException (e);
        } catch (TorqueException e)
        {
            Transaction.safeRollback(conn);
            throw new KKAdminException (e);
        } catch (DataSetException e)
        {
            Transaction.safeRollback(conn);
            throw new KKAdminException (e);
        } catch (KKAdminException e)
        {
            Transaction.safeRollback(conn);
            throw e;
        } 
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminCurrencyMgrIf#doesCurrencyExistForId(int)
     */
    @SuppressWarnings("unchecked")
    public boolean doesCurrencyExistForId(int currId) throws TorqueException
    {
        // Selects only the id column; a row for the id means the currency exists.
        KKCriteria crit = getNewCriteria();
        crit.addSelectColumn(BaseCurrenciesPeer.CURRENCIES_ID);
        crit.add(BaseCurrenciesPeer.CURRENCIES_ID, Integer.valueOf(currId));

        List<Record> rs = KKBasePeer.doSelect(crit);

        if (rs.isEmpty())
        {
            return false;
        } else
        {
            return true;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.bl.AdminBaseMgr#refreshConfigs()
     */
    @SuppressWarnings("deprecation")
    public void refreshConfigs() throws Exception
    {
        // Any class that places data in a static map will need to synchronize like this
        synchronized (mutex)
        {
            // Runs entirely under the shared mutex, so readers that take the locked path never see
            // a half-built entry, and the constructor's double check stays consistent.
            if (log.isInfoEnabled()){
                log.info("Refresh configs for AdminCurrencyMgr of storeId " + getStoreId());
            }
            // Get the default currency from the database
            AdminCurrency currency = fetchDefaultCurrency();

            StaticData data = staticDataHM.get(getStoreId());
            // The StaticData entry is created here on first refresh for a store. Later refreshes
            // reuse the same object, so any reference already obtained from the map stays current.
            if (data == null){
                data = new StaticData();
                staticDataHM.put(getStoreId(), data);                
            }
            
            // Assign default currency
            data.setDefaultCurrency(currency);
            
            // Calculate the currency formatter
            if (currency != null)
            {
                // The formatter is built eagerly here, so the first getDefaultCurrencyFormatter
                // call for a store takes the fast path.
                data.setCurrencyFormatter(getFormatter(currency));
            }

            // Call the refresh configs on the base class
            super.refreshConfigs();
        }
    }
    
    /**
     * Static Data
     */
    protected class StaticData{
        // The default currency
        private AdminCurrency defaultCurrency;
        
        // The currency formatter
        private DecimalFormat currencyFormatter;
        
        /**
         * @return the defaultCurrency
         */
        public AdminCurrency getDefaultCurrency() {
            return defaultCurrency;
        }

        /**
         * @param defaultCurrency the defaultCurrency to set
         */
        public void setDefaultCurrency(AdminCurrency defaultCurrency) {
            // Every call to this setter shown here runs while holding the mutex, while the getters
            // read without it on their fast paths.
            this.defaultCurrency = defaultCurrency;
        }

        /**
         * @return the currencyFormatter
         */
        public DecimalFormat getCurrencyFormatter() {
            return currencyFormatter;
        }

        /**
         * @param currencyFormatter the currencyFormatter to set
         */
        public void setCurrencyFormatter(DecimalFormat currencyFormatter) {
            // A null formatter means not built yet; getDefaultCurrencyFormatter treats it as the
            // signal to build one from the cached default currency.
            this.currencyFormatter = currencyFormatter;
        }
    }
}
