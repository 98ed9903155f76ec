/*
 * Parses custom validation definitions, each a min;max pair, from a properties file and caches
 * them per store id in a shared synchronized map. The constructor seeds a store's entry through
 * refreshConfigs, which clears the read flag and calls getCustomValidators to parse the file and
 * store the result. getCustomValidators returns the cached set only when the
 * useCustomValidationCache property permits it and the flag shows the file has been parsed; in any
 * other case it parses the file again. createCustomValidatorFromString turns one property value
 * into an AdminCustomValidator with string bounds and, where they parse, numeric bounds.
 */
package com.norronix.bl;

import com.konakart.app.KKException;
import com.konakart.util.PropertyFileFinder;
import com.norronix.app.AdminCustomValidator;
import com.norronix.app.AdminCustomValidatorSet;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminValidationMgrIf;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdminValidationMgr extends AdminBaseMgr implements
        AdminValidationMgrIf {

    /**
     * Logger
     */
    protected static Log log = LogFactory.getLog(AdminValidationMgr.class);

    /**
     * Name of file containing the custom validation definitions
     */
    protected final static String CUSTOM_VALIDATION_FILE = "CustomValidation.properties";

    /**
     * Object used for object synchronization
     */
    protected static String mutex = "AdminValidationMgrMutex";

    /**
     * Class used to hold static data
     */
    protected class StaticData {

        /**
         * Set to true if class has parsed the custom validation file
         */
        private boolean readCustomValidationFile = false;

        /**
         * Configs read from file
         */
        private AdminCustomValidatorSet adminCustomValidatorSet;

        /**
         * @return the readCustomValidationFile
         */
        public boolean isReadCustomValidationFile() {
            return readCustomValidationFile;
        }

        /**
         * @param readCustomValidationFile
         *            the readCustomValidationFile to set
         */
        public void setReadCustomValidationFile(boolean readCustomValidationFile) {
            this.readCustomValidationFile = readCustomValidationFile;
        }

        /**
         * @return the adminCustomValidatorSet
         */
        public AdminCustomValidatorSet getAdminCustomValidatorSet() {
            return adminCustomValidatorSet;
        }

        /**
         * @param adminCustomValidatorSet
         *            the adminCustomValidatorSet to set
         */
        public void setAdminCustomValidatorSet(
                AdminCustomValidatorSet adminCustomValidatorSet) {
            this.adminCustomValidatorSet = adminCustomValidatorSet;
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
    public AdminValidationMgr(KKAdminIf eng) throws Exception {
        super.init(eng);
        // The check outside the lock avoids locking once the entry exists. Rechecking under the
        // mutex makes sure only one thread runs the first load for a store.
        if (staticDataHM.get(this.getStoreId()) == null) {
            synchronized (mutex) {
                if (staticDataHM.get(this.getStoreId()) == null) {
                    refreshConfigs();
                }
            }
        }
    }

    /**
     * Expects the store entry to exist already, which the constructor guarantees by calling
     * refreshConfigs.
     */
    public AdminCustomValidatorSet getCustomValidators()
            throws KKAdminException {
        StaticData sd = staticDataHM.get(getStoreId());
        // The cached data is only used if the useCustomValidationCache property allows it
        String useCache = ((KKAdminBase) getAdminEng()).getKonakartPropertyValue("konakart",
                "useCustomValidationCache");
        // If caching is disallowed, or the file has not been parsed yet, control falls through and
        // the file is found and parsed again on this call.
        if (getBooleanFromString(useCache, true) && sd.isReadCustomValidationFile()) {
            if (log.isInfoEnabled()) {
                log.info("Returning cached CustomValidationSet containing "
                        + sd.getAdminCustomValidatorSet().getTotalItems() + " items");
            }
            return sd.getAdminCustomValidatorSet();
        }

        // Find the custom validation properties file
        URL url = null;
        try {
            url = PropertyFileFinder.findPropertiesURL(CUSTOM_VALIDATION_FILE);
        } catch (KKException e) {
            log.warn("Problems finding custom validation properties file: " + CUSTOM_VALIDATION_FILE);
            // A missing file gives an empty set and leaves the read flag unchanged, so while the
            // flag is clear the next call looks for the file again.
            sd.setAdminCustomValidatorSet(new AdminCustomValidatorSet());
            return sd.getAdminCustomValidatorSet();
        }
        Configuration config = null;
        try {
            config = new PropertiesConfiguration(url);
        } catch (ConfigurationException e) {
            sd.setReadCustomValidationFile(false);
            throw new KKAdminException("The custom validation properties file: " + url
                    + " does not seem to be valid.  " + e.getLocalizedMessage());
        }

        if (log.isDebugEnabled()) {
            log.debug("Read custom validation properties file at " + url);
        }

        AdminCustomValidatorSet cvs = new AdminCustomValidatorSet();
        int count = 0;
        // Builds the set in two passes over the same keys. The first pass only counts them, to
        // size the id and validator arrays. The second fills both arrays at matching indexes, so
        // ids[i] names validators[i].
        for (@SuppressWarnings("rawtypes")
        Iterator iterator = config.getKeys(); iterator.hasNext(); iterator.next()) {
            count++;
        }

        cvs.setTotalItems(count);
        cvs.setIds(new String[count]);
        cvs.setCustomValidators(new AdminCustomValidator[count]);

        int index = 0;
        for (Iterator<?> iterator = config.getKeys(); iterator.hasNext();) {
            String cv = (String) iterator.next();
            String cvDef = config.getString(cv);
            // Each key is used unchanged as the id, since no subset is taken here. A syntax error
            // from createCustomValidatorFromString propagates and ends the load before the cache
            // is updated.
            cvs.getIds()[index] = cv;
            cvs.getCustomValidators()[index] = createCustomValidatorFromString(cvDef);
            index++;
        }

        if (log.isDebugEnabled()) {
            log.debug(cvs.toString());
        }

        sd.setAdminCustomValidatorSet(cvs);
        // The flag is set only after a complete parse has been stored, so cached returns happen
        // only for a fully built set.
        sd.setReadCustomValidationFile(true);
        if (log.isInfoEnabled()) {
            log.info("Returning freshly-parsed CustomValidationSet containing "
                    + sd.getAdminCustomValidatorSet().getTotalItems() + " items");
        }
        return sd.getAdminCustomValidatorSet();
    }

    /**
     * Null or empty input returns a validator with no bounds set. Traces: 5;10 gives min 5 and max
     * 10; ;10 gives only max 10; 5; and 5 give only min 5; 1;2;3 leaves a third token and throws.
     */
    public AdminCustomValidator createCustomValidatorFromString(String cvDef)
            throws KKAdminException {
        AdminCustomValidator cv = new AdminCustomValidator();
        if (cvDef == null || cvDef.length() == 0) {
            return cv;
        }

        // Format is min;max where either part may be empty
        StringTokenizer tokens = new StringTokenizer(cvDef, ";", true);
        if (tokens.hasMoreTokens()) {
            String tok = tokens.nextToken();
            if (!tok.equals(";")) {
                cv.setMinStr(tok.trim());
                if (tokens.hasMoreTokens()) {
                    // Skip the separator
                    tokens.nextToken();
                }
            }
        }

        if (tokens.hasMoreTokens()) {
            cv.setMaxStr(tokens.nextToken().trim());
        }
        if (tokens.hasMoreTokens()) {
            // If we get here the format must be wrong
            throw new KKAdminException("Illegal Custom Validation Syntax: " + cvDef);
        }

        // The double is parsed first. A bound like 2.5 therefore sets the double, then
        // Integer.valueOf throws and the int stays unset. A non-numeric bound such as abc sets
        // neither and is kept only as a string.
        if (cv.getMinStr() != null && cv.getMinStr().length() > 0) {
            try {
                cv.setMinDouble(Double.valueOf(cv.getMinStr()));
                cv.setMinInt(Integer.valueOf(cv.getMinStr()));
            } catch (NumberFormatException e) {
            }
        }

        if (cv.getMaxStr() != null && cv.getMaxStr().length() > 0) {
            try {
                cv.setMaxDouble(Double.valueOf(cv.getMaxStr()));
                cv.setMaxInt(Integer.valueOf(cv.getMaxStr()));
            } catch (NumberFormatException e) {
            }
        }
        return cv;
    }

    /**
     * Runs under the mutex and creates the entry when it is absent, which is how the constructor
     * seeds a new store. Clearing the flag before the call forces a reparse whatever the cache
     * property says. If parsing throws, the flag stays clear and the previously stored set is left
     * in place.
     */
    public void refreshConfigs() throws KKAdminException {
        synchronized (mutex) {
            if (log.isInfoEnabled()) {
                log.info("Refresh configs for AdminValidationMgr of storeId " + getStoreId());
            }

            StaticData sd = staticDataHM.get(getStoreId());
            if (sd == null) {
                sd = new StaticData();
                staticDataHM.put(getStoreId(), sd);
            }

            sd.setReadCustomValidationFile(false);
            sd.setAdminCustomValidatorSet(getCustomValidators());
        }
    }

}
