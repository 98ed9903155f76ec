/*
 * Provides administration access to a store's languages table: searching, looking up a language by
 * id, code or locale, inserting, updating and deleting rows, and choosing the default language.
 * The default language and the count of non display only languages are cached in a StaticData
 * object for each store id. That object lives in a shared synchronized map, so every manager for
 * the same store sees the same values. The constructor fills the cache through refreshConfigs, and
 * the lazy setters reload a value whenever it is null, using double checked locking on one shared
 * mutex. Lookups by id or code return the cached default without a query when they match it, and
 * each bean built from a row gets its data language derived before it is returned.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseLanguagesPeer;
import com.norronix.app.AdminLanguage;
import com.norronix.app.AdminLanguageSearch;
import com.norronix.app.AdminLanguageSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKConfiguration;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminLanguageMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Transaction;

/**
 * Manages languages
 */
public class AdminLanguageMgr extends AdminBaseMgr implements AdminLanguageMgrIf
{
    /**
     * Shared by all instances; debug and info messages are guarded by level checks so their
     * strings are only built when that level is enabled.
     */
    protected static Log log = LogFactory.getLog(AdminLanguageMgr.class);
    
    /**
     * The language id representing the default language
     */
    public static final int DEFAULT_LANG = -1;

    /**
     * The language id representing all languages
     */
    public static final int ALL_LANGUAGES = -2;

    /*
     * The language mutex is used for ensuring that there is only one update of the database at a
     * time when setting the default language.
     */
    protected static String mutex = "AdminLanguageMgrMutex";

    /*
     * Language data is static and kept per store id so that it is shared between instances.
     */
    protected static Map<String, StaticData> staticDataHM = Collections.synchronizedMap(new HashMap<String, StaticData>());

     /**
     * Constructor that initialises database data.
     * 
     * @param kkAdmin
     *            the interface to the NorroNix Engine
     * @throws Exception
     */
    public AdminLanguageMgr(KKAdminIf kkAdmin) throws Exception
    {
        // Base initialisation runs before the cache lookup below, which is keyed on getStoreId.
        super.init(kkAdmin);
        
        /*
         * We need to refresh the data if it is not in the hash map
         */
        StaticData sd = staticDataHM.get(getStoreId());
        // The first check takes no lock, so once a store's StaticData exists, building further
        // managers for that store neither locks nor queries the database.
        if (sd == null)
        {
            synchronized (mutex)
            {
                /*
                 * Check again within the lock
                 */
                sd = staticDataHM.get(getStoreId());
                // Checked again under the lock because another thread may have created the entry
                // between the first check and acquiring the mutex; without this, two threads could
                // both reload the same store's data.
                if (sd == null)
                {
                    // refreshConfigs creates the StaticData entry and loads the default language
                    // and the language count; it synchronizes on the same mutex again, which works
                    // because Java monitors are reentrant.
                    refreshConfigs();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminLanguageMgrIf#getAllLanguages()
     */
    public AdminLanguage[] getAllLanguages() throws TorqueException,
            DataSetException, KKAdminException
    {
        // Excluding display only languages and sorting by SORT_ORDER ascending returns only the
        // languages that own data, lowest sort order first.
        AdminLanguageSearch search = new AdminLanguageSearch();
        search.setIncludeDisplayOnlyLangs(false);
        search.setOrderBy("ORDER_BY_SORT_ORDER_ASCENDING");
        return getLanguages(search).getLanguages();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminLanguageMgrIf#getLanguages(com.
     * norronix.app.AdminLanguageSearch)
     */
    public AdminLanguageSearchResult getLanguages(AdminLanguageSearch search)
            throws TorqueException, DataSetException, KKAdminException
    {

        // A null search is replaced by a default one, whose settings then decide the filters in
        // addLanguageSearchCriteria; with no order set, addOrderBy falls back to name ascending.
        if (search == null)
        {
            search = new AdminLanguageSearch();
        }

        AdminLanguageSearchResult srchRes = new AdminLanguageSearchResult();
        // The search is echoed back in the result so the caller can see which criteria produced
        // it.
        srchRes.setLangSearch(search);

        /*
         * Get the details of the languages from the database
         */
        KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

        // The selected columns and crit are both handed to the AdminLanguage constructor below for
        // each returned row.
        crit.addSelectColumn(BaseLanguagesPeer.NAME);
        crit.addSelectColumn(BaseLanguagesPeer.CODE);
        crit.addSelectColumn(BaseLanguagesPeer.LOCALE);
        crit.addSelectColumn(BaseLanguagesPeer.LANGUAGES_ID);
        crit.addSelectColumn(BaseLanguagesPeer.SORT_ORDER);
        crit.addSelectColumn(BaseLanguagesPeer.DIRECTORY);
        crit.addSelectColumn(BaseLanguagesPeer.DISPLAY_ONLY);
        crit.addSelectColumn(BaseLanguagesPeer.IMAGE);

        /*
         * Add the search criteria
         */
        addLanguageSearchCriteria(crit, search);

        /*
         * Add the order by
         */
        addOrderBy(crit, search);

        // Example: a search with code "de" and display only languages excluded selects rows
        // matching CODE = 'de' and DISPLAY_ONLY = 0, ordered as addOrderBy chose.
        List listr = KKBasePeer.doSelect(crit);

        Iterator it = listr.iterator();

        // The array is sized from the row list up front, and i fills one slot per row in list
        // order.
        AdminLanguage resultArray[] = new AdminLanguage[listr.size()];

        int i = 0;
        while (it.hasNext())
        {
            Record row = (Record) it.next();
            AdminLanguage lang = new AdminLanguage(row, crit);
            // Each bean gets its data language before it is stored; for a display only language
            // this may load the default language from the database.
            deriveDataLanguage(lang);
            resultArray[i++] = lang;
        }

        // No paging is applied, so the total set size is simply the number of rows returned.
        srchRes.setTotalSetSize(resultArray.length);
        srchRes.setLanguages(resultArray);

        return srchRes;
    }

    /**
     * The language may be a display only language, in which case the data language would be the
     * default language
     * 
     * @param lang
     * @throws KKAdminException
     */
    protected void deriveDataLanguage(AdminLanguage lang)
            throws KKAdminException
    {
        if (lang == null)
        {
            // A null bean cannot have a data language, so it is rejected with an exception instead
            // of being skipped.
            throw new KKAdminException(
                    "Problem deriving data language - language was null");
        }

        // A display only language has no data of its own, so its data language is the default
        // language id; a failure while loading the default is wrapped in a KKAdminException that
        // keeps the cause.
        if (lang.isDisplayOnly())
        {
            try
            {
                lang.setDataLanguage(getDefaultLanguageId());
            } catch (Exception e)
            {
                throw new KKAdminException(
                        "Problem finding default language", e);
            }
        } else
        {
            // A normal language is its own data language; for example id 3 gets data language 3.
            lang.setDataLanguage(lang.getId());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminLanguageMgrIf#getDefaultLanguageId()
     */
    public int getDefaultLanguageId() throws Exception
    {
        // The StaticData reference is taken before setDefaultLanguage() fills it; this works
        // because the lazy setter writes into that same instance rather than replacing it.
        StaticData sd = staticDataHM.get(getStoreId());
        // Makes sure the cached default is loaded; on the first call after a reset this runs
        // fetchDefaultLanguage.
        setDefaultLanguage();
        return sd.getDefaultLanguage().getId();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminLanguageMgrIf#getDefaultLanguage()
     */
    public AdminLanguage getDefaultLanguage() throws Exception
    {
        // As in getDefaultLanguageId, the cached bean itself is returned, so every caller shares
        // one AdminLanguage object per store.
        StaticData sd = staticDataHM.get(getStoreId());
        setDefaultLanguage();
        return sd.getDefaultLanguage();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminLanguageMgrIf#getNumLanguages()
     */
    public int getNumLanguages() throws Exception
    {
        StaticData sd = staticDataHM.get(getStoreId());
        // The count of non display only languages is loaded on first use; later calls return the
        // cached Integer, unboxed on return.
        setNumLanguages();
        return sd.getNumLanguages();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminLanguageMgrIf#getLanguageById(int
     * languageId )
     */
    public AdminLanguage getLanguageById(int languageId) throws Exception
    {
        /*
         * We can use the cached version if languageId = default or languageId = default id
         */
        AdminLanguage dl = getDefaultLanguage();
        if (dl != null)
        {
            // Either the real default id or the DEFAULT_LANG marker returns the cached default
            // with no query; with default id 1, both 1 and -1 return it.
            if (languageId == dl.getId() || languageId == DEFAULT_LANG)
            {
                return dl;
            }
        }

        KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

        crit.addSelectColumn(BaseLanguagesPeer.LANGUAGES_ID);
        crit.addSelectColumn(BaseLanguagesPeer.NAME);
        crit.addSelectColumn(BaseLanguagesPeer.CODE);
        crit.addSelectColumn(BaseLanguagesPeer.LOCALE);
        crit.addSelectColumn(BaseLanguagesPeer.IMAGE);
        crit.addSelectColumn(BaseLanguagesPeer.DIRECTORY);
        crit.addSelectColumn(BaseLanguagesPeer.DISPLAY_ONLY);
        crit.addSelectColumn(BaseLanguagesPeer.SORT_ORDER);

        // Otherwise one row is selected by primary key.
        crit.add(BaseLanguagesPeer.LANGUAGES_ID, Integer.valueOf(languageId));

        List listr = KKBasePeer.doSelect(crit);

        // A missing id leaves the list empty, and the method returns null rather than throwing.
        if (!listr.isEmpty())
        {
            Record row = (Record) listr.get(0);
            AdminLanguage lang = new AdminLanguage(row, crit);
            deriveDataLanguage(lang);
            return lang;
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminLanguageMgrIf#getLanguageByCode(java
     * .lang.String)
     */
    public AdminLanguage getLanguageByCode(String languageCode) throws Exception
    {
        // The code is validated through checkRequired before the cached default is consulted or
        // any query is built.
        checkRequired(languageCode, "String", "code");

        /*
         * We can use the cached version if languageCode is the default
         */
        AdminLanguage dl = getDefaultLanguage();
        if (dl != null)
        {
            if (languageCode == dl.getCode())
            {
                return dl;
            }
        }

        KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

        crit.addSelectColumn(BaseLanguagesPeer.LANGUAGES_ID);
        crit.addSelectColumn(BaseLanguagesPeer.CODE);
        crit.addSelectColumn(BaseLanguagesPeer.LOCALE);
        crit.addSelectColumn(BaseLanguagesPeer.DIRECTORY);
        crit.addSelectColumn(BaseLanguagesPeer.IMAGE);
        crit.addSelectColumn(BaseLanguagesPeer.NAME);
        crit.addSelectColumn(BaseLanguagesPeer.DISPLAY_ONLY);
        crit.addSelectColumn(BaseLanguagesPeer.SORT_ORDER);

        // The row is filtered on CODE; if several rows share a code, only the first row returned
        // is used, since no order is set.
        crit.add(BaseLanguagesPeer.CODE, languageCode);

        List listr = KKBasePeer.doSelect(crit);

        if (!listr.isEmpty())
        {
            Record row = (Record) listr.get(0);
            AdminLanguage lang = new AdminLanguage(row, crit);
            deriveDataLanguage(lang);
            return lang;
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminLanguageMgrIf#getLanguageIdForLocale
     * (java .lang.String)
     */
    public int getLanguageIdForLocale(String locale) throws Exception
    {
        // A null locale falls back to the default language id instead of failing.
        if (locale == null)
        {
            return getDefaultLanguageId();
        }

        // Only the first two characters of the locale are used as the language code; for example
        // "en_GB" looks up code "en", and if no language has that code the default id is returned.
        AdminLanguage lang = getLanguageByCode(locale.substring(0, 2));

        if (lang == null)
        {
            return getDefaultLanguageId();
        }

        return lang.getId();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminLanguageMgrIf#getLanguageForLocale(
     * java .lang.String)
     */
    public AdminLanguage getLanguageForLocale(String locale) throws Exception
    {
        if (locale == null)
        {
            return getDefaultLanguage();
        }

        // Same lookup as getLanguageIdForLocale but returning the bean; for example "fr_FR" looks
        // up code "fr" and falls back to the default language.
        AdminLanguage lang = getLanguageByCode(locale.substring(0, 2));

        if (lang == null)
        {
            return getDefaultLanguage();
        }

        return lang;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminLanguageMgrIf#setDefaultLanguage(java
     * .lang.String)
     */
    public void setDefaultLanguage(String code) throws Exception
    {
        // The code is validated before the mutex is taken, so a bad argument never blocks other
        // writers.
        checkRequired(code, "String", "Language Code");

        /*
         * Lock for writing
         */
        synchronized (mutex)
        {
            // The store's StaticData is expected to exist already; its cached default is replaced
            // at the end of this block.
            StaticData sd = staticDataHM.get(getStoreId());

            /*
             * The first point of call is the database
             */
            String configValue = getAdminConfigMgr().getConfigurationValue(
                    "DEFAULT_LANGUAGE");

            // The DEFAULT_LANGUAGE configuration value is read first: if present it is updated,
            // and if absent a new configuration entry is inserted.
            if (configValue != null)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Current default language code = " + configValue);
                }

                // Setting the code that is already configured returns early with no write, and the
                // cached default is left as it is.
                if (configValue.equals(code))
                {
                    if (log.isDebugEnabled())
                    {
                        log
                                .debug("Default language code not set - it's already set to = "
                                        + code);
                    }
                    return;
                }

                /*
                 * Update value in database
                 */
                getAdminConfigMgr().setConfigurationValue("DEFAULT_LANGUAGE",
                        code);

            } else
            {
                /*
                 * If DEFAULT_LANGUAGE has not been configured yet, we must add it
                 */
                if (log.isDebugEnabled())
                {
                    log
                            .debug("The default language has not yet been configured in the database.");
                }

                // A single configuration entry is built for insertConfigs, carrying the new code
                // as its value and sort order 0.
                KKConfiguration config[] = new KKConfiguration[1];
                config[0] = new KKConfiguration();
                config[0].setConfigurationDescription("Default Language");
                config[0].setConfigurationGroupId(6);
                config[0].setConfigurationKey("DEFAULT_LANGUAGE");
                config[0].setConfigurationTitle("Default Language");
                config[0].setConfigurationValue(code);
                config[0].setSortOrder(0);

                getAdminConfigMgr().insertConfigs(config);

            }

            /*
             * Now update the cached version too. Override the current default language setting with
             * a query to get the default language for this code value.
             */
            sd.setDefaultLanguage(getLanguageByCode(code));
        }
    }

    /**
     * Set the default data language if it is not already set.
     * 
     * @throws Exception
     * 
     */
    protected void setDefaultLanguage() throws Exception
    {
        // The unlocked null check lets readers skip the mutex once the default is cached;
        // refreshConfigs clears it to null and setDefaultLanguage(String) replaces it.
        StaticData sd = staticDataHM.get(getStoreId());

        if (sd.getDefaultLanguage() != null)
        {
            return;
        }

        /*
         * Lock for writing
         */
        synchronized (mutex)
        {
            /*
             * Recheck
             */
            if (sd.getDefaultLanguage() != null)
            {
                // Another thread may have loaded the default while this one waited for the mutex,
                // so the fetch is not repeated.
                return;
            }

            /*
             * Fetch the default language from the database
             */
            sd.setDefaultLanguage(fetchDefaultLanguage());

            // The log dereferences the freshly fetched bean; fetchDefaultLanguage either returns a
            // bean or throws, so that call never leaves a null here.
            if (log.isInfoEnabled())
            {
                log.info("Default Language for " + getStoreId() + " = "
                        + sd.getDefaultLanguage().getCode() + "  id = "
                        + sd.getDefaultLanguage().getId());
            }
        }
    }

    /**
     * Set the number of languages if it is not already set.
     * 
     * @throws Exception
     * 
     */
    protected void setNumLanguages() throws Exception
    {
        // Same double checked pattern as setDefaultLanguage(), applied to the Integer count, where
        // null means not yet counted.
        StaticData sd = staticDataHM.get(getStoreId());

        if (sd.getNumLanguages() != null)
        {
            return;
        }

        /*
         * Lock for writing
         */
        synchronized (mutex)
        {
            /*
             * Recheck
             */
            if (sd.getNumLanguages() != null)
            {
                return;
            }

            /*
             * Fetch the count of languages
             */
            sd.setNumLanguages(fetchNumLanguages());
        }
    }

    /**
     * A low-level call to the database to fetch the default language
     * 
     * @return the default language bean
     * @throws KKAdminException
     * 
     */
    public AdminLanguage fetchDefaultLanguage() throws Exception
    {
        KKCriteria crit = null;
        /*
         * The first point of call is the database
         */
        KKConfiguration dbValue = getAdminConfigMgr().getConfiguration(
                "DEFAULT_LANGUAGE");
        // code stays null when DEFAULT_LANGUAGE is not configured, which sends control straight to
        // the lowest sort order fallback below.
        String code = null;
        if (dbValue != null)
        {
            code = dbValue.getConfigurationValue();
            if (log.isDebugEnabled())
            {
                log.debug("The default language code = " + code);
            }
        } else
        {
            if (log.isDebugEnabled())
            {
                log
                        .debug("The default language has not been configured in the database. We will choose the language with the lowest sort order value.");
            }
        }

        crit = getNewCriteria(isMultiStoreShareProducts());

        // With a configured code, rows with that code are selected and the first one becomes the
        // default.
        if (code != null)
        {
            crit.addSelectColumn(BaseLanguagesPeer.LANGUAGES_ID);
            crit.addSelectColumn(BaseLanguagesPeer.NAME);
            crit.addSelectColumn(BaseLanguagesPeer.CODE);
            crit.addSelectColumn(BaseLanguagesPeer.LOCALE);
            crit.addSelectColumn(BaseLanguagesPeer.IMAGE);
            crit.addSelectColumn(BaseLanguagesPeer.DIRECTORY);
            crit.addSelectColumn(BaseLanguagesPeer.DISPLAY_ONLY);
            crit.addSelectColumn(BaseLanguagesPeer.SORT_ORDER);

            crit.add(BaseLanguagesPeer.CODE, code);

            List listr = KKBasePeer.doSelect(crit);

            if (!listr.isEmpty())
            {
                Record row = (Record) listr.get(0);
                AdminLanguage lang = new AdminLanguage(row, crit);
                deriveDataLanguage(lang);
                if (log.isDebugEnabled())
                    log.debug("The default language id = " + lang.getId());
                return lang;
            }
        }

        // Reached when DEFAULT_LANGUAGE is missing or its code matches no row. Clearing drops the
        // CODE filter and the earlier select columns, so the fallback select columns are added
        // again here.
        crit.clear();
        crit.addSelectColumn(BaseLanguagesPeer.LANGUAGES_ID);
        crit.addSelectColumn(BaseLanguagesPeer.NAME);
        crit.addSelectColumn(BaseLanguagesPeer.CODE);
        crit.addSelectColumn(BaseLanguagesPeer.LOCALE);
        crit.addSelectColumn(BaseLanguagesPeer.SORT_ORDER);
        crit.addSelectColumn(BaseLanguagesPeer.DISPLAY_ONLY);

        // Sorting by SORT_ORDER ascending puts the lowest sort order first; for example, with sort
        // orders 2, 1 and 5, the language with 1 is chosen.
        crit.addAscendingOrderByColumn(BaseLanguagesPeer.SORT_ORDER);

        List listr = KKBasePeer.doSelect(crit);

        if (!listr.isEmpty())
        {
            Record row = (Record) listr.get(0);
            AdminLanguage lang = new AdminLanguage(row, crit);
            deriveDataLanguage(lang);
            if (log.isDebugEnabled())
                log
                        .debug("The default language id (language with lowest sort order value)= "
                                + lang.getId());
            return lang;
        }

        // An empty languages table ends here; the exception also reaches callers of
        // getDefaultLanguage and getDefaultLanguageId.
        throw new KKAdminException("There are no languages in the database");
    }

    /**
     * @return the number of (non display only) languages
     * @throws Exception
     */
    public int fetchNumLanguages() throws Exception
    {
        KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());

        // The only select column is a COUNT expression over LANGUAGES_ID, so the query yields a
        // single number.
        crit.addSelectColumn("COUNT(" + BaseLanguagesPeer.LANGUAGES_ID + ")");

        /*
         * Count the non display only languages
         */
        crit.add(BaseLanguagesPeer.DISPLAY_ONLY, Integer.valueOf(0));

        // Example: three languages, one of them display only, give a count of 2 because of the
        // DISPLAY_ONLY = 0 filter.
        return getRecordCount(crit);
    }

    /**
     * @param crit
     * @param search
     * @return Returns the number of columns restricted
     * @throws KKAdminException
     */
    protected int addLanguageSearchCriteria(KKCriteria crit,
            AdminLanguageSearch search) throws KKAdminException
    {
        // count records how many conditions were added; with code and name set and display only
        // languages excluded, it ends at 3.
        int count = 0;

        if (search == null)
        {
            // A null search adds no conditions and reports 0.
            return 0;
        }

        if (search.getLanguageCode() != null)
        {
            crit.add(BaseLanguagesPeer.CODE, search.getLanguageCode());
            ++count;
        }

        if (search.getLanguageName() != null)
        {
            crit.add(BaseLanguagesPeer.NAME, search.getLanguageName());
            ++count;
        }

        // When display only languages are not requested, only rows with DISPLAY_ONLY = 0 match.
        if (!search.isIncludeDisplayOnlyLangs())
        {
            crit.add(BaseLanguagesPeer.DISPLAY_ONLY, Integer.valueOf(0));
            ++count;
        }

        return count;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminLanguageMgrIf#deleteLanguage(int
     * langId)
     */
    public int deleteLanguage(int langId) throws KKAdminException
    {

        Connection dbConn = null;
        try
        {
            /*
             * Check whether the language exists
             */
            boolean exists = doesLanguageExistForId(langId);
            // A missing id throws before any transaction is opened, and the first catch rethrows
            // that KKAdminException unchanged.
            if (!exists)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find language with langId = " + langId);
                }

                throw new KKAdminException("Language " + langId
                        + " does not exist");
            }

            /*
             * Delete the data in languages
             */
            KKCriteria crit = this
                    .getNewCriteria(isMultiStoreShareProducts());
            dbConn = com.konakart.db.KKTorque.beginTransaction(crit.getDbName());

            // The criteria is emptied before the delete condition is added, so the delete is
            // limited by the LANGUAGES_ID match alone.
            crit.clear();
            crit.add(BaseLanguagesPeer.LANGUAGES_ID, Integer.valueOf(langId));
            // The delete runs on the transaction connection, so it takes effect only when the
            // commit below succeeds.
            KKBasePeer.doDelete(crit, BaseLanguagesPeer.TABLE_NAME, dbConn);

            Transaction.commit(dbConn);

            if (log.isDebugEnabled())
            {
                log.debug("Language with langId = " + langId
                        + " has been deleted");
            }
            return langId;

        } catch (KKAdminException e)
        {
            Transaction.safeRollback(dbConn);
            throw e;
        } catch (Exception e)
        {
            // Any other failure is rolled back and wrapped, so callers only ever see
            // KKAdminException.
            Transaction.safeRollback(dbConn);
            throw new KKAdminException(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminLanguageMgrIf#insertLanguage(com.
     * norronix.app.AdminLanguage)
     */
    public int insertLanguage(AdminLanguage lang) throws KKAdminException
    {
        // The bean is checked before its getters are used to build the insert.
        checkRequired(lang, "AdminLanguage", "lang");

        try
        {
            /*
             * Insert the data in the languages table
             */
            KKCriteria crit = this
                    .getNewCriteria(isMultiStoreShareProducts());

            crit.addForInsert(BaseLanguagesPeer.NAME, lang.getName());
            crit.addForInsert(BaseLanguagesPeer.CODE, lang.getCode());
            crit.addForInsert(BaseLanguagesPeer.LOCALE, lang.getLocale());
            crit.addForInsert(BaseLanguagesPeer.SORT_ORDER, lang.getSortOrder());
            crit.addForInsert(BaseLanguagesPeer.DIRECTORY, lang.getDirectory());
            crit.addForInsert(BaseLanguagesPeer.IMAGE, lang.getImage());
            // The boolean display only flag is stored as 1 or 0, matching the DISPLAY_ONLY = 0
            // filters used by the searches and the language count.
            crit.addForInsert(BaseLanguagesPeer.DISPLAY_ONLY, lang.isDisplayOnly() ? 1 : 0);

            // doInsert returns the generated key, which is cast to NumberKey and becomes the
            // method's result.
            NumberKey id = (NumberKey) KKBasePeer.doInsert(crit);

            if (log.isDebugEnabled())
            {
                log.debug("Language " + lang.getName() + " with langId = " + id.intValue()
                        + " has been inserted");
            }

            // The default is changed only after the insert, so a row with this code exists when
            // setDefaultLanguage(String) reads it back into the cache.
            if (lang.isSetAsDefault())
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Set Default Lanuage to " + lang.getCode());
                }
                setDefaultLanguage(lang.getCode());
            }
            return id.intValue();

        } catch (Exception e)
        {
            // Every failure, including one raised while setting the default, reaches the caller as
            // a KKAdminException.
            throw new KKAdminException(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminLanguageMgrIf#updateLanguage(com.
     * norronix.app.AdminLanguage)
     */
    public int updateLanguage(AdminLanguage lang) throws Exception
    {

        Connection dbConn = null;
        try
        {
            KKCriteria critUpdate = this
                    .getNewCriteria(isMultiStoreShareProducts());

            KKCriteria critWhere = this
                    .getNewCriteria(isMultiStoreShareProducts());
            // The transaction is opened on critWhere's database before the existence check, but
            // that check runs through doesLanguageExistForId and does not use dbConn.
            dbConn = com.konakart.db.KKTorque.beginTransaction(critWhere.getDbName());

            /*
             * Check the language exists
             */
            boolean exists = doesLanguageExistForId(lang.getId());
            if (!exists)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find language with langId = "
                            + lang.getId());
                }

                throw new KKAdminException("Language " + lang.getId()
                        + " does not exist");
            }

            /*
             * Update the data in the languages table
             */
            critUpdate.addForInsert(BaseLanguagesPeer.NAME, lang.getName());
            // addForInsert on critUpdate supplies the new column values, while critWhere below
            // supplies the row condition; all seven columns are written from the bean.
            critUpdate.addForInsert(BaseLanguagesPeer.CODE, lang.getCode());
            critUpdate.addForInsert(BaseLanguagesPeer.LOCALE, lang.getLocale());
            critUpdate.addForInsert(BaseLanguagesPeer.SORT_ORDER, lang.getSortOrder());
            critUpdate.addForInsert(BaseLanguagesPeer.DIRECTORY, lang.getDirectory());
            critUpdate.addForInsert(BaseLanguagesPeer.IMAGE, lang.getImage());
            critUpdate.addForInsert(BaseLanguagesPeer.DISPLAY_ONLY, lang.isDisplayOnly() ? 1 : 0);

            critWhere.add(BaseLanguagesPeer.LANGUAGES_ID, Integer.valueOf(lang.getId()));

            // doUpdate takes the where criteria first and the values second, and runs on the
            // transaction connection.
            KKBasePeer.doUpdate(critWhere, critUpdate, dbConn);

            Transaction.commit(dbConn);

            if (log.isDebugEnabled())
            {
                log.debug("Language with langId = " + lang.getId()
                        + " has been updated");
            }

            // The row update is already committed when the default is changed here.
            if (lang.isSetAsDefault())
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Set Default Lanuage to " + lang.getCode());
                }
                setDefaultLanguage(lang.getCode());
            }

            return lang.getId();
        } catch (RuntimeException e1)
        {
            // Each listed exception type rolls back and is rethrown as a KKAdminException; a
            // KKAdminException, such as the missing language one, is rethrown as it is.
            Transaction.safeRollback(dbConn);
            throw new KKAdminException(e1);
        } catch (DataSetException e2)
        {
            Transaction.safeRollback(dbConn);
            throw new KKAdminException(e2);
        } catch (TorqueException e3)
        {
            Transaction.safeRollback(dbConn);
            throw new KKAdminException(e3);
        } catch (KKAdminException e4)
        {
            Transaction.safeRollback(dbConn);
            throw e4;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminLanguageMgrIf#doesLanguageExistForId
     * (int langId)
     */
    public boolean doesLanguageExistForId(int langId) throws TorqueException,
            KKAdminException
    {
        // Only the id column is selected under an id filter; any returned row means the language
        // exists.
        KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

        crit.addSelectColumn(BaseLanguagesPeer.LANGUAGES_ID);

        crit.add(BaseLanguagesPeer.LANGUAGES_ID, Integer.valueOf(langId));
        List listr = KKBasePeer.doSelect(crit);

        if (listr.isEmpty())
        {
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Add the order by
     * 
     * @param crit
     */
    protected void addOrderBy(KKCriteria crit, AdminLanguageSearch search)
    {
        // A null search, or a null or empty order value, falls back to name ascending.
        if (search == null || search.getOrderBy() == null
                || search.getOrderBy().length() == 0)
        {
            crit.addAscendingOrderByColumn(BaseLanguagesPeer.NAME);
            return;
        }

        if (search.getOrderBy().equals(
                "ORDER_BY_NAME_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseLanguagesPeer.NAME);
        } else if (search.getOrderBy().equals(
                "ORDER_BY_NAME_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseLanguagesPeer.NAME);
        } else if (search.getOrderBy().equals(
                "ORDER_BY_SORT_ORDER_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseLanguagesPeer.SORT_ORDER);
        } else if (search.getOrderBy().equals(
                "ORDER_BY_SORT_ORDER_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseLanguagesPeer.SORT_ORDER);
        } else if (search.getOrderBy().equals(
                "ORDER_BY_CODE_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseLanguagesPeer.CODE);
        } else if (search.getOrderBy().equals(
                "ORDER_BY_CODE_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseLanguagesPeer.CODE);
        } else if (search.getOrderBy().equals(
                "ORDER_BY_LOCALE_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseLanguagesPeer.LOCALE);
        } else if (search.getOrderBy().equals(
                "ORDER_BY_LOCALE_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseLanguagesPeer.LOCALE);
        } else
        {
            // An unknown order value only logs a warning and adds no ordering, so rows come back
            // in whatever order the database returns them.
            log.warn("Unknown order by column specified: "
                    + search.getOrderBy());
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see getDefaultLocale
     */
    public String getDefaultLocale() throws KKAdminException
    {
        try
        {
            // Any problem, including a failed load, a null bean or a null or empty locale, is
            // turned into a KKAdminException by the catch below.
            AdminLanguage lang = getDefaultLanguage();

            if (lang == null)
            {
                throw new Exception("No default language defined");
            }

            if (lang.getLocale() == null)
            {
                throw new Exception("No locale defined for the default"
                        + " language (" + lang.getName() + ")");
            }

            // Example: a default language whose locale is "" fails here with a message naming that
            // language.
            if (lang.getLocale().length() == 0)
            {
                throw new Exception("Locale not defined for the default"
                        + " language (" + lang.getName() + ")");
            }

            if (log.isDebugEnabled())
            {
                log.debug("Default locale = " + lang.getLocale());
            }

            return lang.getLocale();
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see getDefaultLanguageCode
     */
    public String getDefaultLanguageCode() throws KKAdminException
    {
        try
        {
            // Mirrors getDefaultLocale, but checks and returns the language code instead of the
            // locale.
            AdminLanguage lang = getDefaultLanguage();

            if (lang == null)
            {
                throw new Exception("No default language defined");
            }

            if (lang.getCode() == null)
            {
                throw new Exception("No language code defined for the default"
                        + " language (" + lang.getName() + ")");
            }

            if (lang.getCode().length() == 0)
            {
                throw new Exception("Language Code not defined for the default"
                        + " language (" + lang.getName() + ")");
            }

            if (log.isDebugEnabled())
            {
                log.debug("Default language code = " + lang.getCode());
            }

            return lang.getCode();
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see refreshConfigs()
     */
    public void refreshConfigs() throws Exception
    {
        // The whole refresh runs under the mutex so no lazy loader can see the store's data half
        // reset.
        synchronized (mutex)
        {
            if (log.isInfoEnabled())
            {
                log.info("Refresh configs for AdminLanguageMgr of storeId "
                        + getStoreId());
            }

            StaticData sd = staticDataHM.get(getStoreId());
            // The entry is created on the first refresh for a store and reused afterwards, so
            // StaticData references already held by other calls stay valid.
            if (sd == null)
            {
                sd = new StaticData();
                staticDataHM.put(getStoreId(), sd);
            }

            try
            {
                // Each value is cleared before its lazy setter runs, so the setter's null checks
                // force a fresh database read instead of keeping the old value.
                sd.setDefaultLanguage(null);
                setDefaultLanguage();
                sd.setNumLanguages(null);
                setNumLanguages();
                // The base class refresh runs last, after this manager's own data has been
                // reloaded.
                super.refreshConfigs();

            } catch (TorqueException e1)
            {
                // Only Torque, DataSet and KKAdmin exceptions are logged and swallowed; with an
                // empty languages table, the KKAdminException from fetchDefaultLanguage ends here
                // and the default stays null, so the next getter retries the load.
                log.warn("Problems getting configuration parameters from the database");
                e1.printStackTrace();
            } catch (DataSetException e2)
            {
                log.warn("Problems getting configuration parameters from the database");
                e2.printStackTrace();
            } catch (KKAdminException e3)
            {
                log.warn("Problems getting configuration parameters from the database");
                e3.printStackTrace();
            }
        }
    }

    /**
     * Class used to wrap static data.
     */
    protected class StaticData
    {
        /**
         * The cached default language for one store; null means not loaded and makes
         * setDefaultLanguage() fetch it.
         */
        private AdminLanguage defaultLanguage;

        /**
         * An Integer rather than an int, so that null can mean not yet counted; it holds the
         * number of non display only languages.
         */
        private Integer numLanguages;

        /**
         * @return the defaultLanguage
         */
        public AdminLanguage getDefaultLanguage()
        {
            return defaultLanguage;
        }

        /**
         * @param defaultLanguage
         *            the defaultLanguage to set
         */
        public void setDefaultLanguage(AdminLanguage defaultLanguage)
        {
            // Passing null clears the cached default, as refreshConfigs does before reloading it.
            this.defaultLanguage = defaultLanguage;
        }

        /**
         * @return the numLanguages
         */
        public Integer getNumLanguages()
        {
            return numLanguages;
        }

        /**
         * @param numLanguages
         *            the numLanguages to set
         */
        public void setNumLanguages(Integer numLanguages)
        {
            // Passing null marks the count as stale, so the next setNumLanguages() call queries it
            // again.
            this.numLanguages = numLanguages;
        }
    }

}
