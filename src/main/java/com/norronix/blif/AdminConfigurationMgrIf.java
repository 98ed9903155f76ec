package com.norronix.blif;

import com.norronix.app.AdminConfigData;
import com.norronix.app.AdminConfigurationGroup;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKConfiguration;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Interface for dealing with configurations for the KonaKart Admin
 * application.
 */
public interface AdminConfigurationMgrIf
{

    /**
     * Retrieve an array of KKCofigurations which pertain to a given configuration
     * group.
     *
     * @param configurationGroupId
     *            Pass in the configuration group that we will look for
     * @return Returns the array of KKConfiguration objects
     * @throws TorqueException
     * @throws DataSetException
     */
    public KKConfiguration[] getConfigurationsByGroup(int configurationGroupId) throws TorqueException, DataSetException;

    /**
     * Retrieve an array of KKCofigurations which pertain to all
     * configuration groups.
     *
     * @return Returns the array of KKConfiguration objects
     * @throws TorqueException
     * @throws DataSetException
     */
    public KKConfiguration[] getAllConfigurations() throws TorqueException, DataSetException;

    /**
     * Retrieve an array of configuration groups.
     *
     * @return Returns the array of AdminConfigurationGroup objects
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminConfigurationGroup[] getAllConfigurationGroups() throws TorqueException, DataSetException;

    /**
     * Retrieves an array of configurations given a list of keys.
     *
     * @param keys
     *            Array of configuration keys.
     * @return Returns the array of corresponding values
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public String[] getConfigurationInfo(String[] keys) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Retrieves a configuration given a key.
     *
     * @param key
     *            Configuration key.
     * @return Returns the configuration
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public KKConfiguration getConfiguration(String key) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Retrieves a configuration value given a key.
     *
     * @param key
     *            Configuration key.
     * @return Returns the associated value
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public String getConfigurationValue(String key) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Retrieves a configuration value as an int given a key. If the configuration
     * is not found, it throws an exception. If it can't be converted to an int, it
     * also throws an exception.
     *
     * @param key
     *            Configuration key.
     * @return Returns the associated value
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getConfigurationIntValue(String key) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Retrieves a configuration value as an int given a key. If the configuration
     * is not found, it returns the default value. If it can't be converted to an
     * int it also returns the default value.
     *
     * @param key
     *            Configuration key.
     * @param defaultValue
     *            The value to be returned if key is not found or can't be converted
     *            to an int.
     * @return Returns the associated value
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getConfigurationIntValueOrDefault(String key, int defaultValue) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Retrieves a boolean configuration value as a boolean given a key. If the
     * configuration is not found, or if it can't be converted to a boolean, it
     * returns the default setting.
     *
     * @param key
     *            Configuration key.
     * @param defaultSetting
     *            The value to be returned if the key is not found or if it can't
     *            be converted to boolean
     * @return Returns the associated value
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public boolean getConfigurationValueAsBool(String key, boolean defaultSetting) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Sets the value of an existing configuration specified by its key. The cache
     * of configuration parameters in the engine is automatically refreshed.
     *
     * @param key
     *            Configuration key.
     * @param value
     *            New configuration value to be applied
     * @return boolean which is true if update succeeded, false if not. If the
     *         update is not successful, no exception or error is thrown.
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public boolean setConfigurationValue(String key, String value) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Updates configurations in the database and refreshes the caches.
     *
     * @param configs
     *            Array of Configuration entities to be updated.
     * @param existingConfigs
     *            Array of existing configurations in the database
     * @throws Exception
     */
    public void saveConfigs(KKConfiguration configs[], KKConfiguration existingConfigs[]) throws Exception;

    /**
     * Inserts configurations into the database.
     *
     * @param configs
     *            Array of Configuration entities to be inserted.
     * @throws TorqueException
     */

    public void insertConfigs(KKConfiguration configs[]) throws TorqueException;

    /**
     * Deletes configurations from database. An exception is thrown if one of the
     * values in the key field isn't found in the database.
     *
     * @param keys
     *            Unique values that define the very specific rows affected by the
     *            update
     * @throws TorqueException
     */
    public void removeConfigs(String keys[]) throws TorqueException;

    /**
     * Deletes configurations from database. An exception is thrown if one of the
     * values in the key field isn't found in the database.
     *
     * @param configsIds
     *            IDs that define the very specific rows affected by the update
     * @throws TorqueException
     */
    public void removeConfigsByIds(int configsIds[]) throws TorqueException;

    /**
     * Updates static configuration caches. Note that this is done each time the
     * configParams instance variable in KKAdminEng is refreshed.
     *
     * @throws Exception
     */
    public void updateConfigCaches() throws Exception;

    /**
     * Insert a new configuration group in the database
     *
     * @param cfgGroup
     *            AdminConfigurationGroup object with title and description
     * @return Id of inserted object
     * @throws TorqueException
     * @throws KKAdminException
     */
    public int insertConfigurationGroup(AdminConfigurationGroup cfgGroup) throws TorqueException, KKAdminException;

    /**
     * Insert a new configuration in the database
     *
     * @param cfg
     *            AdminConfiguration object with key, value, group ID and description
     * @return Id of inserted object
     * @throws TorqueException
     * @throws KKAdminException
     */
    public int insertConfiguration(KKConfiguration cfg) throws TorqueException, KKAdminException;

    /**
     * Update a configuration in the database
     *
     * @param cfg
     *            AdminConfiguration object with key, value, group ID and description
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public void updateConfiguration(KKConfiguration cfg) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Updates configuration group in the database
     *
     * @param cfgGroup
     *            AdminConfigurationGroup object with title and description
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public void updateConfigurationGroup(AdminConfigurationGroup cfgGroup) throws TorqueException, DataSetException, KKAdminException;

    /**
     * @param title
     *            Title of the configuration group
     * @return Array of configuration groups with the title
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminConfigurationGroup[] getConfigurationGroupsByTitle(String title) throws TorqueException, DataSetException, KKAdminException;

    // ===========================================================================
    // Config Data methods
    // ===========================================================================

    /**
     * Retrieves all AdminConfigData objects for a given key sorted on sort_order
     *
     * @param key
     *            key values of the objects to be retrieved
     * @return Returns an array of AdminConfigData objects for a given key sorted on
     *         sort_order
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminConfigData[] getConfigData(String key) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Updates config data in the database.
     *
     * @param configData
     *            Array of AdminConfigData entities to be updated.
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void updateConfigData(AdminConfigData configData[]) throws KKAdminException, TorqueException;

    /**
     * Inserts configurations data into the database.
     *
     * @param configData
     *            Array of AdminConfigData entities to be inserted.
     * @return Returns the insert configData ids
     * @throws TorqueException
     * @throws KKAdminException
     */
    public int[] insertConfigData(AdminConfigData configData[]) throws KKAdminException, TorqueException;

    /**
     * Removes config data from the database corresponding to the configDataId
     * passed as a parameter.
     *
     * @param configDataId
     *            Id of the configuration data item to be removed.
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void removeConfigData(int configDataId) throws KKAdminException, TorqueException;

}
