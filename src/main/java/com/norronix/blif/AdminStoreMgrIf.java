package com.norronix.blif;

import com.konakart.db.KKCriteria;
import com.norronix.app.AdminNewStoreOptions;
import com.norronix.app.AdminStore;
import com.norronix.app.AdminStoreSearch;
import com.norronix.app.AdminStoreSearchResult;
import com.norronix.app.KKAdminException;

import org.apache.commons.configuration.Configuration;
import org.apache.torque.TorqueException;

/**
 * Interface to the manager object which provides store information.
 */
public interface AdminStoreMgrIf
{
    /**
     * Returns an array of all the stores
     * 
     * @return An array of all stores
     * @throws KKAdminException
     */
    public AdminStore[] getStores(String multiStoreId) throws KKAdminException;

    /**
     * Returns an array of the stores defined by the supplied configuration object
     * 
     * @return An array of stores
     * @throws KKAdminException
     */
    public AdminStore[] getStores(Configuration storesConfig) throws KKAdminException;

    /**
     * Gets all the stores from the database according to the search criteria
     * 
     * @param storeSearch
     *            See description of {@link AdminStoreSearch}. If null, then no filter is used
     * @param offset
     *            A simple zero based offset from the first row in the result set
     * @param limit
     *            The maximum number of rows returned. If limit is set to -1 then
     *            there is no limit imposed.
     * @return The AdminStoreSearchResult object
     * @throws KKAdminException
     */
    AdminStoreSearchResult getStoresDB(AdminStoreSearch storeSearch, int offset, int limit) throws KKAdminException;

    /**
     * @param storeId
     *            The id of the Store to read 
     * @return The AdminStore object
     * @throws KKAdminException
     */
    AdminStore getStoreStatusById(String storeId) throws KKAdminException;

    /**
     * @param storeId
     *            The id of the Store to read
     * @return The AdminStore object
     * @throws KKAdminException
     */
    AdminStore getStoreDBById(String storeId) throws KKAdminException;

    /**
     * Deletes a store from the database
     * 
     * @param storeId
     *            the key of the store to be deleted
     * @throws KKAdminException
     */
    void deleteStoreDB(String storeId) throws KKAdminException;

    /**
     * @param storeId
     * @return true if the store exists in the database
     * @throws KKAdminException
     * @throws TorqueException
     */
    public abstract boolean doesStoreExistDB(String storeId) throws KKAdminException, TorqueException;

    /**
     * Inserts or clones a new store into the database. 
     * <p>
     * This method will:
     * <ul>
     * <li>make a copy of the configuration properties to disk
     * <li>add the store to the database
     * <li>copy all template files to the filesystem
     * <li>add currencies
     * </ul>
     * <p>
     * When cloning, the ID of the source store may be passed in via <code>context</code>.
     * If not specified the default store will be used.
     * 
     * @param store
     *            The AdminStore to insert.
     * @param context
     *            A context object which may contain the store Id of a store to
     *            clone
     * @return the ID of the new store
     * @throws TorqueException
     * @throws KKAdminException
     * @throws Exception
     */
    String insertStore(AdminStore store, int context) throws TorqueException, KKAdminException, Exception;

    /**
     * Clones a store.
     * <p>
     * The cloned properties file will be located at:<br/>
     * 
     * <pre>
     * &lt;KKHome&gt;/<i>applicationName</i>/WEB-INF/classes/KKCfg.properties.<i>newStoreID</i>
     * </pre>
     * 
     * where KKHome is the value of the system property "kk.home"
     * and <i>applicationName</i> is the name of the application to which a store
     * is added, for example "konakart".
     * 
     * @param opts
     *            The Options object is used to describe options when adding a new store
     * @param newStoreId
     *            the new store ID
     * @param store
     *            the store to be cloned
     * @param context
     *            set of bit flags which defines the context of the clone operation
     * 
     * @throws KKAdminException
     * @throws TorqueException
     * @throws Exception
     */
    void cloneStore(AdminNewStoreOptions opts, String newStoreId, AdminStore store, int context) throws KKAdminException, TorqueException, Exception;

    /**
     * Updates a store in the database
     * 
     * @param store
     *            The updated AdminStore
     * @throws KKAdminException
     */
    void updateStoreDB(AdminStore store) throws KKAdminException;

    /**
     * Create a KKCriteria object
     * <p>
     * Note that the use of this method is not recommended. It is more appropriate to
     * use {@link #getStoresDB(AdminStoreSearch, int, int) getStoresDB}
     * 
     * @return a KKCriteria object.
     */
    KKCriteria getNewCriteria();

}
