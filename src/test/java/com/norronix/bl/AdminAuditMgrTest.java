/*
 * Sets the insert, edit and delete audit modes in configuration and reloads them into the audit
 * manager. It then checks which actions get recorded, that an imported row keeps its own date, and
 * how searches and deletes filter the rows. The test resets the database itself first.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import com.norronix.TestDb;
import com.norronix.app.AdminAudit;
import com.norronix.app.AdminAuditSearch;
import com.norronix.app.AdminAuditSearchResult;
import com.norronix.blif.AdminAuditMgrIf;
import com.norronix.blif.AdminConfigurationMgrIf;

/**
 * Audit modes from the *_AUDIT configuration; insert, import, search and delete of audit rows.
 */
public class AdminAuditMgrTest
{
    /**
     * Builds an unsaved audit row. As the test uses it, the action number selects the mode that
     * applies: 0 read, 1 edit, 2 insert, 3 delete.
     */
    private static AdminAudit audit(int action, String method, int objectId, String details)
    {
        AdminAudit a = new AdminAudit();
        a.setAction(action);
        a.setApiMethodName(method);
        a.setObjectId(objectId);
        a.setObjectToString(details);
        return a;
    }

    @Test
    public void auditsByModeThenSearchesAndDeletes() throws Exception
    {
        TestDb.reset();
        AdminMgrFactory fac = new AdminMgrFactory(TestDb.engine());
        AdminConfigurationMgrIf cfg = fac.getAdminConfigMgr(false);
        // "2" gives detailed insert audit and "1" plain edit audit. The unrecognised "x" leaves
        // delete audit off, and read audit is not set and stays off.
        cfg.setConfigurationValue("INSERT_AUDIT", "2");
        cfg.setConfigurationValue("EDIT_AUDIT", "1");
        cfg.setConfigurationValue("DELETE_AUDIT", "x");
        AdminAuditMgrIf mgr = fac.getAdminAuditMgr(false);
        // The mode flags are checked only after this reload of the changed configuration.
        mgr.refreshConfigs();
        assertTrue(mgr.isDetailedInsertAudit());
        assertTrue(mgr.isEditAudit() && !mgr.isDetailedEditAudit());
        assertFalse(mgr.isReadAudit() || mgr.isDeleteAudit());

        // A recorded row returns an id above zero; an action whose mode is off returns 0, and the
        // counts below show nothing was stored.
        assertTrue(mgr.insertAudit(audit(2, "insertTag", 7, "Tag 7")) > 0);
        AdminAudit byAdmin = audit(1, "updateTag", 7, "Tag 7");
        byAdmin.setUserId(1);
        assertTrue(mgr.insertAudit(byAdmin) > 0);
        assertEquals(0, mgr.insertAudit(audit(0, "getTag", 7, "Tag 7")));
        assertEquals(0, mgr.insertAudit(audit(3, "deleteTag", 7, "Tag 7")));
        AdminAudit old = audit(3, "deleteTag", 8, "Tag 8");
        old.setDateAdded(new Date(1577836800000L));
        // The import stores a delete row even though delete audit is off, and keeps the date set
        // on it.
        assertTrue(mgr.importAudit(old) > 0);
        // Action 9 matches no mode and is refused.
        Mgrs.assertFails("not been set to a recognised value", () -> mgr.insertAudit(audit(9, "tag", 7, null)));

        AdminAuditSearch byObject = new AdminAuditSearch();
        byObject.setObjectId(7);
        AdminAuditSearchResult res = mgr.getAuditData(byObject, 0, 10);
        // Object 7 has two rows, the insert and the edit; the read and delete calls for it were
        // not stored.
        assertEquals(2, res.getTotalNumRecords());
        // Later inserts come first, so updateTag leads insertTag.
        assertEquals("updateTag", res.getAuditArray()[0].getApiMethodName());
        // The edit row has no details because edit audit is not detailed; the detailed insert row
        // keeps "Tag 7".
        assertNull(res.getAuditArray()[0].getObjectToString());
        assertEquals("Tag 7", res.getAuditArray()[1].getObjectToString());
        AdminAuditSearch byUser = new AdminAuditSearch();
        byUser.setUserId(1);
        res = mgr.getAuditData(byUser, 0, 10);
        assertEquals(1, res.getTotalNumRecords());
        assertEquals(1, res.getAuditArray()[0].getUserId());
        res = mgr.getAuditData(new AdminAuditSearch(), 0, 1);
        assertEquals(3, res.getTotalNumRecords());
        // With a page size of 1 the total still counts all three rows. The one row returned is the
        // imported row, the last one stored, with its given date intact.
        assertEquals(1577836800000L, res.getAuditArray()[0].getDateAdded().getTime());

        AdminAuditSearch byMethod = new AdminAuditSearch();
        byMethod.setApiMethodName("insertTag");
        // Deleting by method name removes only the insertTag row, leaving 2 of 3. An empty search
        // then deletes every row.
        mgr.deleteAuditData(byMethod);
        assertEquals(2, mgr.getAuditData(new AdminAuditSearch(), 0, 10).getTotalNumRecords());
        mgr.deleteAuditData(new AdminAuditSearch());
        assertEquals(0, mgr.getAuditData(new AdminAuditSearch(), 0, 10).getTotalNumRecords());
    }
}
