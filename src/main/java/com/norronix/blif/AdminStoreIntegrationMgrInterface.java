package com.norronix.blif;

import com.norronix.app.AdminStore;

/**
 * Interface to the object which handles integration when stores are added or changed.
 * This object is used to manage the secondary tasks when a store is added or changed.
 * <p>
 * It allows a place in the engine to customize what happens in integrated applications 
 * when a store is added or changed.
 */
public interface AdminStoreIntegrationMgrInterface
{

    /**
     * Handle integration when a new store is added in the multi-store application.
     * @param store
     *            the cloned store
     * 
     */
    public abstract void storeAdded(AdminStore store);

    /**
     * Handle integration when a store is changed in the multi-store application.
     * @param oldStore
     *            a copy of the store prior to the edits
     * @param newStore
     *            a copy of the store after the edits
     * 
     */
    public abstract void storeChanged(AdminStore oldStore, AdminStore newStore);

}
