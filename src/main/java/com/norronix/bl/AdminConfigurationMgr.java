/*
 * Reads and writes three tables through criteria queries: configuration entries, the groups that
 * hold them, and separate key/value config data rows. Lookups by key all pass through
 * getConfiguration, which runs one query per call; the typed getters and setConfigurationValue
 * build on it. saveConfigs applies an edited array against the array it was loaded from in a fixed
 * order: deletes, then inserts, then updates. After that it calls updateConfigCaches so that other
 * managers reread their settings. The only state the class holds is its static logger; the
 * managers it refreshes come from the inherited base class.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseConfigDataPeer;
import com.konakart.om.BaseConfigurationGroupPeer;
import com.konakart.om.BaseConfigurationPeer;
import com.konakart.util.Utils;
import com.norronix.app.AdminConfigData;
import com.norronix.app.AdminConfigurationGroup;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKConfiguration;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminConfigurationMgrIf;
import com.norronix.blif.AdminSolrMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.sql.Query;

/**
 * Manages the configuration of system parameters.
 */
public class AdminConfigurationMgr extends AdminBaseMgr implements AdminConfigurationMgrIf
{
    /**
     * Logger.
     */
    protected static Log log = LogFactory.getLog(AdminConfigurationMgr.class);

    /**
     * Constructor
     * 
     * @param kkAdmin
     * @throws Exception
     */
    public AdminConfigurationMgr(KKAdminIf kkAdmin) throws Exception
    {
        // We call init to initialise the engine
        if (log.isDebugEnabled())
        {
            log.debug("Initialising AdminConfigurationMgr()");
        }
        // The admin engine goes to the base class, which supplies getNewCriteria, checkRequired
        // and the manager getters that updateConfigCaches calls later.
        super.init(kkAdmin);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#getConfigurationsByGroup(int)
     */
    public KKConfiguration[] getConfigurationsByGroup(int configurationGroupId) throws TorqueException, DataSetException
    {
        // The group id column is not selected here because the filter on it fixes its value;
        // getAllConfigurations and getConfiguration do select it.
        KKCriteria crit = getNewCriteria();
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_ID);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_DESCRIPTION);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_KEY);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_TITLE);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_VALUE);
        crit.addSelectColumn(BaseConfigurationPeer.DATE_ADDED);
        crit.addSelectColumn(BaseConfigurationPeer.LAST_MODIFIED);
        crit.addSelectColumn(BaseConfigurationPeer.SET_FUNCTION);
        crit.addSelectColumn(BaseConfigurationPeer.USE_FUNCTION);
        crit.addSelectColumn(BaseConfigurationPeer.SORT_ORDER);
        crit.addSelectColumn(BaseConfigurationPeer.RETURN_BY_API);
        // This filter and the sort order pick the group's entries in display order; ties in
        // SORT_ORDER keep whatever order the database returns.
        crit.add(BaseConfigurationPeer.CONFIGURATION_GROUP_ID, configurationGroupId);
        crit.addAscendingOrderByColumn(BaseConfigurationPeer.SORT_ORDER);

        List<Record> recs = KKBasePeer.doSelect(crit);

        // The array is sized from the record count, so a group with no entries gives an empty
        // array, not null.
        KKConfiguration[] configs = new KKConfiguration[recs.size()];

        int x = 0;

        for (Record rec : recs)
        {
            KKConfiguration config = new KKConfiguration(rec, crit);
            configs[x++] = config;
        }

        if (log.isDebugEnabled())
        {
            log.debug("getConfigurationsByGroup() returning " + configs.length + " configurations");
            // Logging is capped at the first three entries; with 0 results the loop does not run.
            for (int i = 0; i < Utils.min(configs.length, 3); i++)
            {
                log.debug(configs[i].toStringBrief());
            }
        }

        return configs;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#getAllConfigurations()
     */
    public KKConfiguration[] getAllConfigurations() throws TorqueException, DataSetException
    {
        // Same column list as getConfigurationsByGroup plus CONFIGURATION_GROUP_ID, with no
        // filter, so every configuration row is returned sorted by SORT_ORDER across all groups.
        KKCriteria crit = getNewCriteria();
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_ID);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_DESCRIPTION);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_KEY);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_TITLE);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_VALUE);
        crit.addSelectColumn(BaseConfigurationPeer.DATE_ADDED);
        crit.addSelectColumn(BaseConfigurationPeer.LAST_MODIFIED);
        crit.addSelectColumn(BaseConfigurationPeer.SET_FUNCTION);
        crit.addSelectColumn(BaseConfigurationPeer.USE_FUNCTION);
        crit.addSelectColumn(BaseConfigurationPeer.SORT_ORDER);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_GROUP_ID);
        crit.addSelectColumn(BaseConfigurationPeer.RETURN_BY_API);
        crit.addAscendingOrderByColumn(BaseConfigurationPeer.SORT_ORDER);

        List<Record> recs = KKBasePeer.doSelect(crit);

        KKConfiguration[] configs = new KKConfiguration[recs.size()];

        int x = 0;

        for (Record rec : recs)
        {
            KKConfiguration config = new KKConfiguration(rec, crit);
            configs[x++] = config;
        }

        if (log.isDebugEnabled())
        {
            log.debug("getAllConfigurations() returning " + configs.length + " configurations");
            // With 10 rows, Utils.min(10, 3) is 3, so only the first three are logged.
            for (int i = 0; i < Utils.min(configs.length, 3); i++)
            {
                log.debug(configs[i].toStringBrief());
            }
        }

        return configs;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#getAllConfigurationGroups()
     */
    public AdminConfigurationGroup[] getAllConfigurationGroups() throws TorqueException, DataSetException
    {
        // Every group is returned, visible or not; callers filter on the VISIBLE flag themselves.
        KKCriteria crit = getNewCriteria(true);
        crit.addSelectColumn(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_ID);
        crit.addSelectColumn(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_DESC);
        crit.addSelectColumn(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_TITLE);
        crit.addSelectColumn(BaseConfigurationGroupPeer.VISIBLE);
        crit.addSelectColumn(BaseConfigurationGroupPeer.SORT_ORDER);
        crit.addAscendingOrderByColumn(BaseConfigurationGroupPeer.SORT_ORDER);

        List<Record> recs = KKBasePeer.doSelect(crit);

        AdminConfigurationGroup[] configGroups = new AdminConfigurationGroup[recs.size()];

        int x = 0;

        for (Record rec : recs)
        {
            AdminConfigurationGroup configGroup = new AdminConfigurationGroup(rec, crit);
            configGroups[x++] = configGroup;
        }

        if (log.isDebugEnabled())
        {
            log.debug("getAllConfigurationGroups() returning " + configGroups.length + " configuration groups");
            for (int i = 0; i < Utils.min(configGroups.length, 3); i++)
            {
                log.debug(configGroups[i].toStringBrief());
            }
        }

        return configGroups;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#getConfigurationInfo(java.lang.String[])
     */
    public String[] getConfigurationInfo(String[] keys) throws TorqueException, DataSetException, KKAdminException
    {

        // The output holds key/value pairs side by side, so it is twice the input length. For
        // example, keys {"A","B"} give {"A", valueOfA, "B", valueOfB}.
        String[] result = new String[(2 * keys.length)];

        int index = 0;

        for (int i = 0; i < keys.length; i++)
        {
            result[index++] = keys[i];
            // Each key runs its own query through getConfiguration, so n keys cost n selects. An
            // unknown key leaves a null in the value slot instead of failing.
            result[index++] = getConfigurationValue(keys[i]);
        }

        return result;
    }

    /**
     * Utility method to return the configuration object for a given key
     * 
     * @param key
     * @return the configuration object or null if none is found
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException 
     */
    public KKConfiguration getConfiguration(String key) throws TorqueException, DataSetException, KKAdminException
    {
        // The key goes through checkRequired before any query is built, so a null key never
        // reaches the database.
        checkRequired(key, "String", "key");
        KKCriteria crit = getNewCriteria();
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_ID);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_KEY);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_VALUE);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_TITLE);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_DESCRIPTION);
        crit.addSelectColumn(BaseConfigurationPeer.DATE_ADDED);
        crit.addSelectColumn(BaseConfigurationPeer.LAST_MODIFIED);
        crit.addSelectColumn(BaseConfigurationPeer.SET_FUNCTION);
        crit.addSelectColumn(BaseConfigurationPeer.USE_FUNCTION);
        crit.addSelectColumn(BaseConfigurationPeer.SORT_ORDER);
        crit.addSelectColumn(BaseConfigurationPeer.CONFIGURATION_GROUP_ID);
        crit.addSelectColumn(BaseConfigurationPeer.RETURN_BY_API);

        // The match on the key is exact. No ordering is set, so if several rows share the key, the
        // first record returned is the one used.
        crit.add(BaseConfigurationPeer.CONFIGURATION_KEY, key);

        List<Record> recs = KKBasePeer.doSelect(crit);

        if (!recs.isEmpty())
        {
            Record rec = recs.get(0);
            KKConfiguration config = new KKConfiguration(rec, crit);

            if (log.isDebugEnabled())
            {
                log.debug("Configuration key " + key + " = " + config.getConfigurationValue());
            }

            return config;
        }

        // Null means no row has this key; getConfigurationValue, setConfigurationValue and
        // updateConfiguration all branch on it.
        return null;
    }

    /**
     * Returns the configuration value or null if none is found
     * 
     * @param key
     * @return Returns the configuration value or null if none is found
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public String getConfigurationValue(String key) throws TorqueException, DataSetException, KKAdminException
    {

        // A missing row and a row whose value column is null both give null here.
        KKConfiguration config = getConfiguration(key);

        if (config == null)
        {
            return null;
        }

        return config.getConfigurationValue();
    }

    /**
     * Returns the configuration value
     * 
     * @param key
     * @return Returns the configuration value or -1 if none is found
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getConfigurationIntValue(String key) throws TorqueException, DataSetException, KKAdminException
    {

        KKConfiguration config = getConfiguration(key);

        if (config == null)
        {
            // Missing keys give -1. A value that is present but not numeric makes Integer.parseInt
            // throw NumberFormatException instead.
            return -1;
        }

        return Integer.parseInt(config.getConfigurationValue());
    }

    /**
     * Return the configuration parameter if found in the database. Otherwise return the suppled default value.
     * 
     * @param key
     * @param defaultVal
     * @return Returns the configuration parameter if found in the database. Otherwise return the suppled default value.
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getConfigurationIntValueOrDefault(String key, int defaultVal) throws TorqueException, DataSetException,
            KKAdminException
    {

        // The default is used only when the row is absent. A row with a null or non-numeric value
        // still reaches Integer.parseInt and throws NumberFormatException.
        KKConfiguration config = getConfiguration(key);

        if (config == null)
        {
            return defaultVal;
        }

        return Integer.parseInt(config.getConfigurationValue());
    }

    /**
     * Returns the configuration value
     * 
     * @param key
     * @param defaultVal
     * @return Returns the configuration value or defaultVal if none is found
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public boolean getConfigurationValueAsBool(String key, boolean defaultVal) throws TorqueException, DataSetException,
            KKAdminException
    {
        KKConfiguration config = getConfiguration(key);

        // Here, unlike the int variants, a null value also falls back to the default.
        if (config == null || config.getConfigurationValue() == null)
        {
            return defaultVal;
        }

        // Boolean.parseBoolean gives true only for "true" in any letter case. "1", "yes" or "on"
        // all give false, not the default.
        return Boolean.parseBoolean(config.getConfigurationValue());
    }

    /**
     * Commits a new Configuration value
     * 
     * @param key
     * @param newValue
     * @return Returns true if the update succeeded
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public boolean setConfigurationValue(String key, String newValue) throws TorqueException, DataSetException,
            KKAdminException
    {

        // The row is looked up first so that its id can narrow the update and so that an unknown
        // key returns false without writing.
        KKConfiguration config = getConfiguration(key);

        if (config == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Configuration key '" + key + "' not found");
            }
            return false;
        }

        KKCriteria crit = getNewCriteria();
        KKCriteria whereCrit = getNewCriteria();
        crit.add(BaseConfigurationPeer.CONFIGURATION_VALUE, newValue);
        // Only the value and LAST_MODIFIED change; the title, group and other columns keep their
        // stored content.
        crit.add(BaseConfigurationPeer.LAST_MODIFIED, KKAdminBase.getKonakartTimeStamp().getTime());

        // The WHERE clause matches both the id just read and the key, so the update touches only
        // the row that was found.
        whereCrit.add(BaseConfigurationPeer.CONFIGURATION_ID, config.getId());
        whereCrit.add(BaseConfigurationPeer.CONFIGURATION_KEY, key);

        KKBasePeer.doUpdate(whereCrit, crit);

        if (log.isDebugEnabled())
        {
            log.debug("Configuration key '" + key + "' set to '" + newValue + "'");
        }

        // True means the key existed and the update was issued; the number of rows changed is not
        // checked.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#saveConfigs(com.norronix.app.KKConfiguration[], com.norronix.app.KKConfiguration[])
     */
    public void saveConfigs(KKConfiguration[] configs, KKConfiguration[] origConfigs) throws Exception
    {

        /*
         * a flag used to detect whether there were changes
         */
        boolean changesDetected = false;

        // The logging loop stops at the shorter of the two arrays and at three, so it reads
        // configs[i] and origConfigs[i] only at indexes both arrays have. For example, lengths 5
        // and 2 log two pairs.
        if (log.isDebugEnabled())
        {
            log.debug("saveConfigs()");
            for (int i = 0; i < Utils.min(origConfigs.length, Utils.min(configs.length, 3)); i++)
            {
                log.debug("Config   : " + configs[i].toStringBrief());
                log.debug("Original : " + origConfigs[i].toStringBrief());

            }

        }

        // One timestamp is taken for the whole call, and every row inserted below shares it as
        // DATE_ADDED. Updates further down take a fresh time per row.
        Date timeStamp = KKAdminBase.getKonakartTimeStamp().getTime();

        /*
         * Deletes (status 3)
         */
        List<Integer> deleteIdList = new ArrayList<Integer>();
        for (int i = 0; i < configs.length; i++)
        {
            // Deleted entries are only gathered here; they are removed with one IN-list delete by
            // id below, not one statement per entry.
            if (configs[i].getStatusId() == NorroNixConstants.STATUS_DELETED)
            {
                changesDetected = true;
                if (log.isDebugEnabled())
                {
                    log.debug("saveConfigs() delete " + configs[i].getConfigurationKey() + " = " + configs[i].getConfigurationValue());
                }
                deleteIdList.add(configs[i].getConfigurationId());
            }
        }
        if (deleteIdList.size() > 0)
        {
            // Convert to array
            int[] deleteIds = new int[deleteIdList.size()];
            // The boxed Integer list is copied into an int array because removeConfigsByIds takes
            // int[].
            for (int i = 0; i < deleteIdList.size(); i++)
            {
                deleteIds[i] = deleteIdList.get(i);
            }
            removeConfigsByIds(deleteIds);
        }

        /*
         * Inserts (status 2)
         */
        for (int i = 0; i < configs.length; i++)
        {
            // An inserted entry is written with every column the editor supplies. The new id
            // returned by the database is only logged; it is not written back into the array
            // element.
            if (configs[i].getStatusId() == NorroNixConstants.STATUS_INSERTED)
            {
                changesDetected = true;
                if (log.isDebugEnabled())
                {
                    log.debug("saveConfigs() insert " + configs[i].getConfigurationKey() + " = " + configs[i].getConfigurationValue());
                }
                KKCriteria crit = getNewCriteria();
                crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_KEY, configs[i].getConfigurationKey());
                crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_DESCRIPTION, configs[i].getConfigurationDescription());
                crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_GROUP_ID, configs[i].getConfigurationGroupId());
                crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_TITLE, configs[i].getConfigurationTitle());
                crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_VALUE, configs[i].getConfigurationValue());
                crit.addForInsert(BaseConfigurationPeer.USE_FUNCTION, configs[i].getUseFunction());
                crit.addForInsert(BaseConfigurationPeer.SET_FUNCTION, configs[i].getSetFunction());
                crit.addForInsert(BaseConfigurationPeer.SORT_ORDER, configs[i].getSortOrder());
                crit.addForInsert(BaseConfigurationPeer.DATE_ADDED, timeStamp);
                // The boolean flag is stored as 1 or 0 in the RETURN_BY_API column.
                crit.addForInsert(BaseConfigurationPeer.RETURN_BY_API, configs[i].isReturnByApi() ? 1 : 0);
                NumberKey newId = (NumberKey) KKBasePeer.doInsert(crit);
                if (log.isDebugEnabled())
                {
                    log.debug("saveConfigs() inserted " + configs[i].getConfigurationKey() + " as ID " + newId);
                }
            }
        }

        /*
         * Updates
         */
        // Entries with status 3 were deleted above and entries with status 2 were inserted above.
        // Every other status is treated as a possible update against the original values.
        for (int i = 0; i < configs.length; i++)
        {
            // Any status other than deleted or inserted goes to the compare step, so entries that
            // were never touched cost one scan of origConfigs but no write when nothing differs.
            if (configs[i].getStatusId() != NorroNixConstants.STATUS_DELETED
                    && configs[i].getStatusId() != NorroNixConstants.STATUS_INSERTED)
            {
                // The original is found by key, so the two arrays may be in different orders.
                // Find the index of this key in the original config list
                int origIndex = findKeyInConfig(origConfigs, configs[i].getConfigurationKey());

                // With no original to compare against, the entry is skipped and nothing is written
                // for it.
                if (origIndex == -1)
                {
                    if (log.isWarnEnabled())
                    {
                        log.debug("saveConfigs() could not find key in original configs: " + configs[i].getConfigurationKey());
                    }
                } else if (Utils.StringsAreDifferent(configs[i].getConfigurationValue(), origConfigs[origIndex].getConfigurationValue()))
                {
                    changesDetected = true;
                    if (log.isDebugEnabled())
                    {
                        log.debug("saveConfigs() save " + configs[i].getConfigurationKey() + " = " + configs[i].getConfigurationValue());
                    }
                    KKCriteria crit = getNewCriteria();
                    KKCriteria whereCrit = getNewCriteria();
                    crit.add(BaseConfigurationPeer.CONFIGURATION_VALUE, configs[i].getConfigurationValue());
                    crit.add(BaseConfigurationPeer.LAST_MODIFIED, KKAdminBase.getKonakartTimeStamp().getTime());
                    // The update matches on the entry's id alone; the key found in origConfigs
                    // only chose which original to compare against.
                    whereCrit.add(BaseConfigurationPeer.CONFIGURATION_ID, configs[i].getConfigurationId());
                    KKBasePeer.doUpdate(whereCrit, crit);
                } else if (configs[i].isReturnByApi() != origConfigs[origIndex].isReturnByApi())
                {
                    changesDetected = true;
                    if (log.isDebugEnabled())
                    {
                        log.debug("saveConfigs() save " + configs[i].getConfigurationKey() + " - return by API = "
                                + configs[i].isReturnByApi());
                    }
                    KKCriteria crit = getNewCriteria();
                    KKCriteria whereCrit = getNewCriteria();
                    // Only the flag and LAST_MODIFIED are written for a flag-only change; the
                    // stored value is left as it is.
                    crit.add(BaseConfigurationPeer.RETURN_BY_API, (configs[i].isReturnByApi() ? 1 : 0));
                    crit.add(BaseConfigurationPeer.LAST_MODIFIED, KKAdminBase.getKonakartTimeStamp().getTime());
                    whereCrit.add(BaseConfigurationPeer.CONFIGURATION_ID, configs[i].getConfigurationId());
                    KKBasePeer.doUpdate(whereCrit, crit);
                }
            }
        }

        // check if there is something to save
        if (!changesDetected)
        {
            // This only logs; the cache refresh below still runs when nothing changed.
            log.debug("No changes found to update!");
        }

        /*
         * Update the engine's caches
         */
        if (log.isDebugEnabled())
        {
            log.debug("updateConfigCaches() called from saveConfigs()");
        }
        // The refresh runs after every database write above, so the managers reread the values
        // just committed. An exception thrown earlier skips it.
        updateConfigCaches();
    }

    /**
     * Find the key in the config
     * 
     * @param configs
     * @param key
     * @return Returns the index
     */
    protected int findKeyInConfig(KKConfiguration[] configs, String key)
    {
        // This is a linear scan that returns the first match, so saveConfigs does about n×m
        // comparisons for n edited and m original entries. Each original entry must have a
        // non-null key, because equals is called on it.
        for (int i = 0; i < configs.length; i++)
        {
            if (configs[i].getConfigurationKey().equals(key))
            {
                return i;
            }
        }

        // -1 signals that no entry has the key; saveConfigs then skips that entry.
        return -1;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#insertConfigs(com.norronix.app.KKConfiguration[])
     */
    public void insertConfigs(KKConfiguration[] configs) throws TorqueException
    {

        if (log.isDebugEnabled())
        {
            log.debug("insertConfigs()");
            // Unlike the other debug loops in this class, this one logs every element, not only
            // the first three.
            for (int i = 0; i < configs.length; i++)
            {
                log.debug("Insert Config : " + configs[i].toStringBrief());
            }
        }

        // All rows inserted by this call share one DATE_ADDED. LAST_MODIFIED is not set, unlike
        // insertConfiguration, which copies it from the object.
        Date timeStamp = KKAdminBase.getKonakartTimeStampDate();

        for (int i = 0; i < configs.length; i++)
        {
            KKCriteria crit = getNewCriteria();
            crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_TITLE, configs[i].getConfigurationTitle());
            crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_KEY, configs[i].getConfigurationKey());
            crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_VALUE, configs[i].getConfigurationValue());
            crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_DESCRIPTION, configs[i].getConfigurationDescription());
            crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_GROUP_ID, configs[i].getConfigurationGroupId());
            crit.addForInsert(BaseConfigurationPeer.SORT_ORDER, configs[i].getSortOrder());
            crit.addForInsert(BaseConfigurationPeer.SET_FUNCTION, configs[i].getSetFunction());
            crit.addForInsert(BaseConfigurationPeer.USE_FUNCTION, configs[i].getUseFunction());
            crit.addForInsert(BaseConfigurationPeer.RETURN_BY_API, configs[i].isReturnByApi() ? 1 : 0);
            crit.addForInsert(BaseConfigurationPeer.DATE_ADDED, timeStamp);

            // One insert runs per element. Nothing is validated, and the generated ids are
            // discarded, so callers get no ids back.
            KKBasePeer.doInsert(crit);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#removeConfigs(java.lang.String[])
     */
    public void removeConfigs(String[] keys) throws TorqueException
    {

        if (log.isDebugEnabled())
        {
            log.debug("removeConfigs()");
            for (int i = 0; i < Utils.min(keys.length, 3); i++)
            {
                log.debug("Remove Config : " + keys[i]);
            }
        }

        // The delete criteria is built for a DELETE query. Every row whose key is in the array
        // goes in one statement, including all rows sharing a duplicated key.
        KKCriteria crit = getNewCriteria(Query.Type.DELETE);
        crit.addIn(BaseConfigurationPeer.CONFIGURATION_KEY, keys);
        KKBasePeer.doDelete(crit, BaseConfigurationPeer.TABLE_NAME);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#removeConfigsByIds(int[])
     */
    public void removeConfigsByIds(int[] configIds) throws TorqueException
    {

        if (log.isDebugEnabled())
        {
            log.debug("removeConfigsByIds()");
            for (int i = 0; i < Utils.min(configIds.length, 3); i++)
            {
                log.debug("Remove Config Id: " + configIds[i]);
            }
        }

        // This works the same as removeConfigs but matches on primary key; saveConfigs uses it for
        // entries marked deleted.
        KKCriteria crit = getNewCriteria(Query.Type.DELETE);
        crit.addIn(BaseConfigurationPeer.CONFIGURATION_ID, configIds);
        KKBasePeer.doDelete(crit, BaseConfigurationPeer.TABLE_NAME);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#updateConfigCaches()
     */
    public void updateConfigCaches() throws Exception
    {
        // Each manager is asked to reread its configuration so that saved values take effect
        // without a restart.
        getAdminAddressMgr().refreshConfigs();
        getAdminAuditMgr().refreshConfigs();
        getAdminCurrMgr().refreshConfigs();
        getAdminCustMgr().refreshConfigs();
        getAdminHtmlMgr().refreshConfigs();
        getAdminLanguageMgr().refreshConfigs();
        getAdminMessageMgr().refreshConfigs();
        getAdminOrderMgr().refreshConfigs();
        getAdminPromMgr().refreshConfigs();
        getAdminSecMgr().refreshConfigs();
        getAdminTagMgr().refreshConfigs();
        getAdminTaxMgr().refreshConfigs();
        getAdminValidationMgr().refreshConfigs();
        getAdminSearchRuleMgr().refreshConfigs();
        // Only the Solr manager is checked for null before refreshing; every other getter is
        // called directly.
        AdminSolrMgrIf solrMgr = getAdminSolrMgr();
        if (solrMgr != null)
        {
            solrMgr.refreshConfigs();
        }
        getAdminCustPwdHistMgr().refreshConfigs();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#insertConfigurationGroup(com.norronix.app.AdminConfigurationGroup)
     */
    public int insertConfigurationGroup(AdminConfigurationGroup configGroup) throws TorqueException, KKAdminException
    {
        // Check for required input arguments
        checkRequired(configGroup, "AdminConfigurationGroup", "AdminConfigurationGroup");
        // Title and description are checked after the group object itself, so a null group fails
        // before its getters are reached.
        checkRequired(configGroup.getTitle(), "String", "Title");
        checkRequired(configGroup.getDescription(), "String", "Description");

        if (log.isDebugEnabled())
        {
            log.debug("insertConfigurationGroup()");
            log.debug(configGroup.toString());
        }

        KKCriteria crit = getNewCriteria(true);

        crit.addForInsert(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_DESC, configGroup.getDescription());
        crit.addForInsert(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_TITLE, configGroup.getTitle());
        crit.addForInsert(BaseConfigurationGroupPeer.SORT_ORDER, configGroup.getSortOrder());
        // The visibility flag is stored as 1 or 0. The group id is not supplied, so the database
        // generates it and doInsert returns it as a NumberKey.
        crit.addForInsert(BaseConfigurationGroupPeer.VISIBLE, configGroup.isVisisble() ? 1 : 0);

        NumberKey newId = (NumberKey) KKBasePeer.doInsert(crit);

        return newId.intValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#insertConfiguration(com.norronix.app.KKConfiguration)
     */
    public int insertConfiguration(KKConfiguration adminConfig) throws TorqueException, KKAdminException
    {
        // Check for required input arguments
        checkRequired(adminConfig, "AdminConfigurationGroup", "AdminConfigurationGroup");
        // Title, description and key are all checked, so a configuration cannot be inserted
        // without a key that getConfiguration could later find.
        checkRequired(adminConfig.getConfigurationTitle(), "String", "Title");
        checkRequired(adminConfig.getConfigurationDescription(), "String", "Description");
        checkRequired(adminConfig.getConfigurationKey(), "String", "Key");

        if (log.isDebugEnabled())
        {
            log.debug("insertConfiguration()");
            log.debug(adminConfig.toString());
        }

        KKCriteria crit = getNewCriteria();

        crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_TITLE, adminConfig.getConfigurationTitle());
        crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_KEY, adminConfig.getConfigurationKey());
        crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_VALUE, adminConfig.getConfigurationValue());
        crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_DESCRIPTION, adminConfig.getConfigurationDescription());
        crit.addForInsert(BaseConfigurationPeer.CONFIGURATION_GROUP_ID, adminConfig.getConfigurationGroupId());
        crit.addForInsert(BaseConfigurationPeer.SORT_ORDER, adminConfig.getSortOrder());
        crit.addForInsert(BaseConfigurationPeer.SET_FUNCTION, adminConfig.getSetFunction());
        crit.addForInsert(BaseConfigurationPeer.USE_FUNCTION, adminConfig.getUseFunction());
        crit.addForInsert(BaseConfigurationPeer.RETURN_BY_API, adminConfig.isReturnByApi() ? 1 : 0);
        // Both dates come from the caller's object here, whereas insertConfigs and saveConfigs
        // stamp DATE_ADDED with the current time.
        crit.addForInsert(BaseConfigurationPeer.DATE_ADDED, adminConfig.getDateAdded());
        crit.addForInsert(BaseConfigurationPeer.LAST_MODIFIED, adminConfig.getLastModified());

        NumberKey newId = (NumberKey) KKBasePeer.doInsert(crit);

        // The generated primary key is returned to the caller as an int.
        return newId.intValue();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#updateConfiguration(com.norronix.app.KKConfiguration)
     */
    public void updateConfiguration(KKConfiguration config) throws TorqueException, DataSetException, KKAdminException
    {
        // Check that the configuration already exists
        KKConfiguration existingConfig = getConfiguration(config.getConfigurationKey());

        // The existence check is done by key, so a caller gets a KKAdminException instead of an
        // update that silently changes no rows.
        if (existingConfig == null)
        {
            throw new KKAdminException("Configuration with key "+config.getConfigurationKey()+" cannot be updated because it doesn't exist");
        }

        KKCriteria crit = getNewCriteria();
        KKCriteria whereCrit = getNewCriteria();
        crit.add(BaseConfigurationPeer.CONFIGURATION_VALUE, config.getConfigurationValue());
        crit.add(BaseConfigurationPeer.CONFIGURATION_DESCRIPTION, config.getConfigurationDescription());
        crit.add(BaseConfigurationPeer.CONFIGURATION_GROUP_ID, config.getConfigurationGroupId());
        crit.add(BaseConfigurationPeer.CONFIGURATION_TITLE, config.getConfigurationTitle());
        crit.add(BaseConfigurationPeer.SET_FUNCTION, config.getSetFunction());
        crit.add(BaseConfigurationPeer.USE_FUNCTION, config.getUseFunction());
        crit.add(BaseConfigurationPeer.RETURN_BY_API, (config.isReturnByApi() ? 1 : 0));
        crit.add(BaseConfigurationPeer.SORT_ORDER, config.getSortOrder());
        // Every column is overwritten from the caller's object, dates included. A field left unset
        // on the object is therefore written over the stored value.
        crit.add(BaseConfigurationPeer.DATE_ADDED, config.getDateAdded());
        crit.add(BaseConfigurationPeer.LAST_MODIFIED, config.getLastModified());
             
        // The update matches on key only, so every row with this key receives the new values.
        whereCrit.add(BaseConfigurationPeer.CONFIGURATION_KEY, config.getConfigurationKey());
        KKBasePeer.doUpdate(whereCrit, crit);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#updateConfigurationGroup(com.norronix.app.AdminConfigurationGroup)
     */
    public void updateConfigurationGroup(AdminConfigurationGroup configGroup) throws TorqueException, DataSetException, KKAdminException
    {
        // Check that the configuration group already exists
        AdminConfigurationGroup[] existingConfigGroups = getConfigurationGroupsByTitle(configGroup.getTitle());
        
        // Groups are found by exact title, because the incoming object is not used for its id.
        if (existingConfigGroups == null || existingConfigGroups.length == 0)
        {
            throw new KKAdminException("Configuration Group with title "+configGroup.getTitle()+" cannot be updated because it doesn't exist");
        }
        
        // More than one group with the title is refused, since the title is the only thing used to
        // choose which row to change.
        if (existingConfigGroups.length > 1)
        {
            throw new KKAdminException("Configuration Group with title "+configGroup.getTitle()+" cannot be updated because there are "+existingConfigGroups.length+" Configuration Groups with this title and we don't know which one to update");
        }
        
        AdminConfigurationGroup existingConfigGroup = existingConfigGroups[0];

        KKCriteria crit = getNewCriteria(true);
        KKCriteria whereCrit = getNewCriteria(true);
        crit.add(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_DESC, configGroup.getDescription());
        crit.add(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_TITLE, configGroup.getTitle());
        crit.add(BaseConfigurationGroupPeer.VISIBLE, configGroup.isVisisble() ? 1 : 0);
        crit.add(BaseConfigurationGroupPeer.SORT_ORDER, configGroup.getSortOrder());
        // The row to change is picked by the id of the single group that was found. The title
        // written above is the one searched for, so it stays the same.
        whereCrit.add(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_ID, existingConfigGroup.getId());

        KKBasePeer.doUpdate(whereCrit, crit);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminConfigurationMgrIf#getConfigurationGroupsByTitle(java.lang.String)
     */
    public AdminConfigurationGroup[] getConfigurationGroupsByTitle(String title) throws TorqueException, DataSetException, KKAdminException
    {
        KKCriteria crit = getNewCriteria(true);
        crit.addSelectColumn(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_ID);
        crit.addSelectColumn(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_DESC);
        crit.addSelectColumn(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_TITLE);
        crit.addSelectColumn(BaseConfigurationGroupPeer.VISIBLE);
        crit.addSelectColumn(BaseConfigurationGroupPeer.SORT_ORDER);
        crit.addAscendingOrderByColumn(BaseConfigurationGroupPeer.SORT_ORDER);
        // The title must match exactly. Results are in SORT_ORDER order, and
        // updateConfigurationGroup relies on the count of this array.
        crit.add(BaseConfigurationGroupPeer.CONFIGURATION_GROUP_TITLE, title);

        List<Record> recs = KKBasePeer.doSelect(crit);

        AdminConfigurationGroup[] configGroups = new AdminConfigurationGroup[recs.size()];

        int x = 0;

        for (Record rec : recs)
        {
            AdminConfigurationGroup configGroup = new AdminConfigurationGroup(rec, crit);
            configGroups[x++] = configGroup;
        }

        if (log.isDebugEnabled())
        {
            log.debug("getConfigurationGroupsByTitle() returning " + configGroups.length + " configuration group(s) with title "+title);
            for (int i = 0; i < Utils.min(configGroups.length, 3); i++)
            {
                log.debug(configGroups[i].toStringBrief());
            }
        }

        return configGroups;
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminConfigurationMgrIf#getConfigData(java.lang.String)
     */
    public AdminConfigData[] getConfigData(String configKey) throws TorqueException, DataSetException, KKAdminException
    {
        KKCriteria crit = getNewCriteria(true);
        crit.addSelectColumn(BaseConfigDataPeer.KK_CONFIG_ID);
        crit.addSelectColumn(BaseConfigDataPeer.KK_CONFIG_KEY);
        crit.addSelectColumn(BaseConfigDataPeer.KK_CONFIG_VALUE);
        crit.addSelectColumn(BaseConfigDataPeer.DATE_ADDED);

        // A null key drops the filter, so every config data row is returned.
        if (configKey != null)
        {
            crit.add(BaseConfigDataPeer.KK_CONFIG_KEY, configKey);
        }
        // Newest rows come first. Rows with the same DATE_ADDED are ordered by id, higher first,
        // so the result order is fully determined.
        crit.addDescendingOrderByColumn(BaseConfigDataPeer.DATE_ADDED);
        crit.addDescendingOrderByColumn(BaseConfigDataPeer.KK_CONFIG_ID);

        List<Record> recs = KKBasePeer.doSelect(crit);

        AdminConfigData[] configDatas = new AdminConfigData[recs.size()];

        int x = 0;

        for (Record rec : recs)
        {
            AdminConfigData configData = new AdminConfigData(rec, crit);
            configDatas[x++] = configData;
        }

        if (log.isDebugEnabled())
        {
            log.debug("getConfigData(" + configKey +  ") returning " + configDatas.length + " AdminConfigData object(s)");
            // This debug loop logs up to ten rows, not the three used elsewhere in the class.
            for (int i = 0; i < Utils.min(configDatas.length, 10); i++)
            {
                log.debug(configDatas[i].toStringBrief());
            }
        }

        return configDatas;
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminConfigurationMgrIf#updateConfigData(com.norronix.app.AdminConfigData[])
     */
    public void updateConfigData(AdminConfigData[] configs) throws KKAdminException, TorqueException
    {
        // A null array is refused, whereas insertConfigData returns an empty result for null.
        if (configs == null)
        {
            throw new KKAdminException("Attempt to update a null AdminConfigData object array");
        }
        for (int i = 0; i < configs.length; i++)
        {
            // Elements are updated one at a time, and the first one that throws ends the loop, so
            // later elements are not processed.
            updateConfigData(configs[i]);
        }
    }

    /**
     * Updates the config data record that has the id of the given object.
     * 
     * @param config
     * @throws KKAdminException
     * @throws TorqueException
     */
    protected void updateConfigData(AdminConfigData config) throws KKAdminException, TorqueException
    {
        if (config == null)
        {
            throw new KKAdminException("Attempt to update a null AdminConfigData object");
        }

        // A null key is refused before any criteria is built, because the key column is rewritten
        // on every update.
        if (config.getKey() == null)
        {
            throw new KKAdminException("Attempt to update an AdminConfigData object with a null key");
        }

        // Each update resets DATE_ADDED to the current time, which moves the row to the front of
        // the newest-first order used by getConfigData.
        Date timeStamp = KKAdminBase.getKonakartTimeStampDate();

        KKCriteria crit = getNewCriteria(true);
        KKCriteria whereCrit = getNewCriteria(true);

        if (log.isDebugEnabled())
        {
            log.debug("Updating ConfigData  key='" + config.getKey() + "' value='" + config.getValue()  + "'");
        }
        crit.addForInsert(BaseConfigDataPeer.KK_CONFIG_KEY, config.getKey());
        crit.addForInsert(BaseConfigDataPeer.KK_CONFIG_VALUE, config.getValue());
        crit.addForInsert(BaseConfigDataPeer.DATE_ADDED, timeStamp);
        // The row is chosen by the object's id; the key and value written above replace whatever
        // that row held.
        whereCrit.add(BaseConfigDataPeer.KK_CONFIG_ID, config.getId());

        KKBasePeer.doUpdate(whereCrit, crit);
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminConfigurationMgrIf#insertConfigData(com.norronix.app.AdminConfigData[])
     */
    public int[] insertConfigData(AdminConfigData[] configs) throws KKAdminException, TorqueException
    {
        // Null and empty input both give an empty array, and no database call is made.
        if (configs == null || configs.length == 0)
        {
            return new int[0];
        }
        
        int[] ret = new int[configs.length];
        
        for (int i = 0; i < configs.length; i++)
        {
            // Each returned id sits at the same index as its input element. For example, three
            // inputs give three ids, with ret[1] belonging to configs[1].
            ret[i] = insertConfigData(configs[i]);
        }
        
        return ret;
    }

    /**
     * Inserts a new config data record.
     * 
     * @param config
     * @return Returns the id of the inserted record
     * @throws KKAdminException
     * @throws TorqueException
     */
    protected int insertConfigData(AdminConfigData config) throws KKAdminException, TorqueException
    {
        // A null element throws, which stops the calling loop partway through the array.
        if (config == null)
        {
            throw new KKAdminException("Attempt to insert a null AdminConfigData object");
        }

        Date timeStamp = KKAdminBase.getKonakartTimeStampDate();

        KKCriteria crit = getNewCriteria(true);

        if (log.isDebugEnabled())
        {
            log.debug("Inserting ConfigData  key='" + config.getKey() + "' value='" + config.getValue()  + "'");
        }
        crit.addForInsert(BaseConfigDataPeer.KK_CONFIG_KEY, config.getKey());
        crit.addForInsert(BaseConfigDataPeer.KK_CONFIG_VALUE, config.getValue());
        // DATE_ADDED is always the current time, whatever date the object carries.
        crit.addForInsert(BaseConfigDataPeer.DATE_ADDED, timeStamp);

        NumberKey newId = (NumberKey) KKBasePeer.doInsert(crit);

        return newId.intValue();
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminConfigurationMgrIf#removeConfigData(int)
     */
    public void removeConfigData(int id) throws KKAdminException, TorqueException
    {
        if (log.isDebugEnabled())
        {
            log.debug("removeConfigData("+id+")");
        }
        // The criteria is built for a DELETE query and matches on the primary key alone, so at
        // most the one row with this id is removed. An unknown id removes nothing and raises no
        // error here.
        KKCriteria whereCrit = getNewCriteria(true, Query.Type.DELETE);
        whereCrit.add(BaseConfigDataPeer.KK_CONFIG_ID, id);
        KKBasePeer.doDelete(whereCrit, BaseConfigDataPeer.TABLE_NAME);
    }
}
