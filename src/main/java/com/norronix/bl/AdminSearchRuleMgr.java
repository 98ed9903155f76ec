/*
 * Loads search rules from the sr-prefixed keys of a properties file and caches them per store.
 * Each store id maps to one StaticData in a shared synchronized map. The constructor creates that
 * entry. getSearchRules reads the file only while the entry's refresh flag is set, and after that
 * it returns the cached array. It does the whole check, read and store sequence while holding the
 * shared mutex. refreshConfigs sets the flag again and reloads at once.
 */
package com.norronix.bl;

import com.konakart.app.KKException;
import com.konakart.util.PropertyFileFinder;
import com.norronix.app.AdminSearchRule;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminSearchRuleMgrIf;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdminSearchRuleMgr extends AdminBaseMgr implements
        AdminSearchRuleMgrIf {

    /**
     * Logger
     */
    protected static Log log = LogFactory.getLog(AdminSearchRuleMgr.class);

    /**
     * Name of file containing search rules
     */
    protected final static String SEARCH_RULE_FILE = "norronix_gwt.properties";

    /**
     * Object used for object synchronization
     */
    protected static String mutex = "AdminSearchRuleMgrMutex";

    /**
     * Class used to hold static data
     */
    protected class StaticData {

        /**
         * Array of search rules
         */
        private AdminSearchRule[] ruleArray = new AdminSearchRule[0];

        /**
         * When set to true, the properties file is read when the getSearchRules
         * method is called
         */
        private boolean refreshData = true;

        /**
         * @return the ruleArray
         */
        public AdminSearchRule[] getRuleArray() {
            return ruleArray;
        }

        /**
         * @param ruleArray
         *            the ruleArray to set
         */
        public void setRuleArray(AdminSearchRule[] ruleArray) {
            this.ruleArray = ruleArray;
        }

        /**
         * @return the refreshData
         */
        public boolean isRefreshData() {
            return refreshData;
        }

        /**
         * @param refreshData
         *            the refreshData to set
         */
        public void setRefreshData(boolean refreshData) {
            this.refreshData = refreshData;
        }
    }

    /**
     * A hash map of objects used to hold instance data keyed by storeId
     * <p>
     * Values are of type StaticData
     */
    protected static Map<String, StaticData> staticDataHM = Collections
            .synchronizedMap(new HashMap<String, StaticData>());

    /**
     * Constructor
     * 
     * @param eng
     * @throws Exception
     */
    public AdminSearchRuleMgr(KKAdminIf eng) throws Exception {
        super.init(eng);
        // The check outside the lock skips locking once the store has an entry. The second check
        // under the mutex stops two threads that both saw null from each creating and storing a
        // StaticData, so every manager for one store shares one cache.
        if (staticDataHM.get(this.getStoreId()) == null) {
            synchronized (mutex) {
                if (staticDataHM.get(this.getStoreId()) == null) {
                    // A new entry starts with an empty array and the refresh flag set, so the
                    // first getSearchRules call for the store reads the file.
                    StaticData sd = new StaticData();
                    staticDataHM.put(this.getStoreId(), sd);
                }
            }
        }
    }

    /**
     * Returns the cached array while the flag is clear. Otherwise it parses the file, keeps each
     * sr key whose value is an integer from 0 to 8, and caches the result. The lookup expects the
     * constructor to have created this store's entry already.
     */
    public AdminSearchRule[] getSearchRules() throws KKAdminException {

        synchronized (mutex) {

            StaticData sd = staticDataHM.get(getStoreId());

            if (!sd.isRefreshData()) {
                return sd.getRuleArray();
            }

            // Clearing the flag before reading means later calls return whatever array ends up
            // stored below, including the empty array from the not-found branch, until
            // refreshConfigs sets the flag again.
            sd.setRefreshData(false);

            if (log.isInfoEnabled()) {
                log.info("Reading Search rule data from the properties file");
            }

            // Find the search rules properties file
            URL url = null;
            try {
                url = PropertyFileFinder.findPropertiesURL(SEARCH_RULE_FILE);
            } catch (KKException e) {
                log.warn("Problems finding search rules properties file: "
                        + SEARCH_RULE_FILE);
                // A missing file yields an empty rule set rather than an exception, whereas a file
                // that cannot be parsed throws below.
                sd.setRuleArray(new AdminSearchRule[0]);
                return sd.getRuleArray();
            }
            Configuration config = null;
            try {
                config = new PropertiesConfiguration(url);
            } catch (ConfigurationException e) {
                throw new KKAdminException("The search rule properties file: "
                        + url + " does not seem to be valid.  "
                        + e.getLocalizedMessage());
            }

            if (log.isDebugEnabled()) {
                log.debug("Read search rule properties file at " + url);
            }

            // subset strips the prefix, so a line such as sr.name=3 is seen here under the key
            // name with the value 3.
            config = config.subset("sr");
            ArrayList<AdminSearchRule> rules = new ArrayList<AdminSearchRule>();
            if (config.getKeys() != null) {
                for (Iterator<?> iterator = config.getKeys(); iterator.hasNext();) {

                    String rule = (String) iterator.next();
                    String value = config.getString(rule);

                    int intVal;
                    try {
                        // Bad values are logged and skipped rather than failing the whole load.
                        // For example, sr.x=abc fails parsing and sr.y=9 fails the range check
                        // below, and neither appears in the result.
                        intVal = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        log.error("Search Rule for key " + rule
                                + " is invalid. It should be an integer. Value found was "
                                + value);
                        continue;
                    }

                    if (intVal < 0 || intVal > 8) {
                        log.error("Search Rule for key "
                                + rule
                                + " is invalid. It should be an integer between 0 and "
                                + 8 + ". Value found was " + value);
                        continue;
                    }

                    rules.add(new AdminSearchRule(rule, intVal));

                }
            }

            // Copies the list into a fixed array in iteration order. With no valid rules the
            // result is a zero-length array, not null.
            AdminSearchRule[] rulesArray = new AdminSearchRule[rules.size()];
            int index = 0;
            for (AdminSearchRule r : rules) {
                rulesArray[index++] = r;
            }
            sd.setRuleArray(rulesArray);

            return rulesArray;
        }
    }

    public void refreshConfigs() throws KKAdminException {
        if (log.isInfoEnabled()) {
            log.info("Refresh configs for AdminSearchRuleMgr of storeId "
                    + getStoreId());
        }

        // Setting the flag forces a reread, and calling getSearchRules straight away does that
        // reread now, so the cache is current when this returns. The store's entry must already
        // exist from the constructor.
        staticDataHM.get(getStoreId()).setRefreshData(true);

        // Read the properties file and initialise the rules
        getSearchRules();
    }

}
