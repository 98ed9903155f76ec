/*
 * Checks that the community store manager reports exactly one store, store1, from either form of
 * getStores. It also checks that the multi-store database calls are refused with a not-implemented
 * message. The test uses the engine without resetting the database.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;

import org.apache.commons.configuration.BaseConfiguration;
import org.junit.Test;

import com.norronix.TestDb;
import com.norronix.app.AdminStore;
import com.norronix.blif.AdminStoreMgrIf;

/**
 * AdminCommunityStoreMgr: the single store, and the multi-store calls it refuses.
 */
public class AdminCommunityStoreMgrTest
{
    @Test
    public void servesTheSingleStore() throws Exception
    {
        AdminStoreMgrIf mgr = new AdminMgrFactory(TestDb.engine()).getAdminCommunityStoreMgr(false);
        // Both overloads, given a string or an empty configuration, must return the same single
        // store.
        for (AdminStore[] stores : new AdminStore[][] { mgr.getStores("any"),
                mgr.getStores(new BaseConfiguration()) })
        {
            assertEquals(1, stores.length);
            assertEquals("store1", stores[0].getStoreId());
        }

        // Each refused call names itself in its message.
        Mgrs.assertFails("getStoresDB() not implemented in the Community version",
                () -> mgr.getStoresDB(null, 0, 10));
        Mgrs.assertFails("insertStore() not implemented in the Community version",
                () -> mgr.insertStore(new AdminStore(), 1));
        Mgrs.assertFails("deleteStoreDB() not implemented in the Community version",
                () -> mgr.deleteStoreDB("store2"));
    }
}
