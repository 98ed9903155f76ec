/*
 * Acts as a store manager that knows about exactly one fixed store and rejects every
 * database-backed store operation by throwing KKAdminException. The constructor must finish base
 * initialisation through doInit before any method is used. Both getStores overloads ignore their
 * arguments and return the same hard-coded store, and getNewCriteria hands criteria creation
 * straight to the base manager.
 */
package com.norronix.bl;

import com.konakart.db.KKCriteria;
import com.norronix.app.AdminNewStoreOptions;
import com.norronix.app.AdminStore;
import com.norronix.app.AdminStoreSearch;
import com.norronix.app.AdminStoreSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminStoreMgrIf;

import org.apache.commons.configuration.Configuration;
import org.apache.torque.TorqueException;

public class AdminCommunityStoreMgr extends AdminBaseMgr implements AdminStoreMgrIf
{
    /**
     * Construction fails with KKAdminException whenever base initialisation fails, so no
     * half-initialised manager is ever returned.
     */
    public AdminCommunityStoreMgr(KKAdminIf kkAdmin) throws KKAdminException
    {
        doInit(kkAdmin);
    }

    /**
     * Initialises the base manager, wrapping any failure in a KKAdminException.
     * 
     * @param kkAdmin
     * @throws KKAdminException
     */
    protected void doInit(KKAdminIf kkAdmin) throws KKAdminException
    {
        try
        {
            super.init(kkAdmin);
        } catch (Exception e)
        {
            // Any exception from the base init, checked or runtime, is converted into one
            // exception type for callers, keeping only the original message text.
            throw new KKAdminException("Exception thrown attempting to initialise Admin Engine : " + e.getMessage());
        }
    }

    @Override
    public AdminStore[] getStores(String searchType) throws KKAdminException
    {
        // The search type is never read, so every value, including null, gives the same result.
        return getStoresPrivate();
    }

    @Override
    public AdminStore[] getStores(Configuration params) throws KKAdminException
    {
        return getStoresPrivate();
    }

    /**
     * Builds a fresh one-element array on each call, so a caller that edits the returned store
     * does not change later results; the single entry has id "store1" and name "Store 1".
     */
    protected AdminStore[] getStoresPrivate()
    {
        AdminStore store = new AdminStore();
        store.setStoreId("store1");
        store.setStoreName("Store 1");
        AdminStore[] sa = new AdminStore[1];
        sa[0] = store;
        return sa;
    }

    @Override
    public AdminStoreSearchResult getStoresDB(AdminStoreSearch searchBy, int offset, int limit)
            throws KKAdminException
    {
        // Offset and limit are never examined; the call fails whatever paging values are passed.
        throw new KKAdminException("getStoresDB() not implemented in the Community version");
    }

    @Override
    public AdminStore getStoreStatusById(String storeId) throws KKAdminException
    {
        throw new KKAdminException("getStoreStatusById() not implemented in the Community version");
    }

    @Override
    public AdminStore getStoreDBById(String storeId) throws KKAdminException
    {
        throw new KKAdminException("getStoreDBById() not implemented in the Community version");
    }

    @Override
    public void deleteStoreDB(String storeId) throws KKAdminException
    {
        throw new KKAdminException("deleteStoreDB() not implemented in the Community version");
    }

    @Override
    public boolean doesStoreExistDB(String storeId) throws KKAdminException, TorqueException
    {
        // Although the signature allows TorqueException, only KKAdminException is thrown here.
        throw new KKAdminException("doesStoreExistDB() not implemented in the Community version");
    }

    @Override
    public String insertStore(AdminStore store, int language) throws TorqueException, KKAdminException, Exception
    {
        throw new KKAdminException("insertStore() not implemented in the Community version");
    }

    @Override
    public void cloneStore(AdminNewStoreOptions options, String newStoreID, AdminStore store, int language)
            throws KKAdminException
    {
        throw new KKAdminException("cloneStore() not implemented in the Community version");
    }

    @Override
    public void updateStoreDB(AdminStore store) throws KKAdminException
    {
        throw new KKAdminException("updateStoreDB() not implemented in the Community version");
    }
    
    @Override
    public KKCriteria getNewCriteria()
    {
        // Passes straight through to the base manager, so criteria built here match those the base
        // class builds.
        return super.getNewCriteria();
    }
}
