/*
 * Exercises the repair branches of the data integrity manager. Each test resets the database and
 * adds a second language, "de". Misc item types exist only in the default language: a check
 * reports the gap, a repair copies the row, and a second check passes. A customer group that
 * exists only in "de" is repaired the other way, into language 1. Once every order status name is
 * deleted, a repair fails because nothing is left to copy.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseMiscItemTypePeer;
import com.norronix.TestDb;
import com.norronix.app.AdminCustomerGroup;
import com.norronix.app.AdminCustomerGroupSearch;
import com.norronix.app.AdminDataIntegrityOptions;
import com.norronix.app.AdminLanguage;
import com.norronix.blif.AdminDataIntegrityMgrIf;
import com.workingdogs.village.Record;

/**
 * The repair branches of the data integrity checks, on a store with a second language "de".
 */
public class AdminDataIntegrityMgrTest
{
    private AdminMgrFactory mgrs;

    private AdminDataIntegrityMgrIf mgr;

    private int deId;

    /**
     * Default options: a check returns false for missing rows and changes nothing, as the empty
     * "de" result after it shows.
     */
    private final AdminDataIntegrityOptions check = new AdminDataIntegrityOptions();

    private final AdminDataIntegrityOptions repair = new AdminDataIntegrityOptions();

    @Before
    public void addLanguage() throws Exception
    {
        // Runs before each test, so every test starts from a reset database with a freshly
        // inserted language.
        TestDb.reset();
        mgrs = new AdminMgrFactory(TestDb.engine());
        mgr = mgrs.getAdminDataIntegrityMgr(true);
        AdminLanguage de = new AdminLanguage();
        de.setName("Deutsch");
        de.setCode("de");
        // deId is the id of the new "de" language, which starts with no translated rows.
        deId = mgrs.getAdminLanguageMgr(false).insertLanguage(de);
        // Only repair asks for repair; the same manager is called with check or repair to choose
        // between reporting and fixing.
        repair.setAttemptRepair(true);
    }

    @Test
    public void miscItemTypeIsCopiedFromTheDefaultLanguage() throws Exception
    {
        // The row is written straight through the peer, for language 1 only, leaving the new
        // language without it.
        KKCriteria ins = new KKCriteria();
        ins.addForInsert(BaseMiscItemTypePeer.KK_MISC_ITEM_TYPE_ID, 7);
        ins.addForInsert(BaseMiscItemTypePeer.LANGUAGE_ID, 1);
        ins.addForInsert(BaseMiscItemTypePeer.NAME, "Colour");
        ins.addForInsert(BaseMiscItemTypePeer.STORE_ID, "store1");
        KKBasePeer.doInsert(ins);

        assertFalse(mgr.checkMiscItemTypes(check));
        assertEquals(0, miscItemTypes(deId).size());
        // The repair returns true and copies the type's id, name and store id into a row for the
        // new language.
        assertTrue(mgr.checkMiscItemTypes(repair));
        List<Record> copied = miscItemTypes(deId);
        assertEquals(1, copied.size());
        // Record values are numbered from 1 in select order: id, name, store id.
        assertEquals(7, copied.get(0).getValue(1).asInt());
        assertEquals("Colour", copied.get(0).getValue(2).asString());
        assertEquals("store1", copied.get(0).getValue(3).asString());
        assertTrue(mgr.checkMiscItemTypes(check));
    }

    @Test
    public void groupMissingFromTheDefaultLanguageAndNoOrderStatuses() throws Exception
    {
        AdminCustomerGroup trade = new AdminCustomerGroup();
        trade.setLanguageId(deId);
        trade.setName("Handel");
        // The group is inserted only in "de"; the repair then supplies its language 1 row under
        // the same id.
        int tradeId = mgrs.getAdminCustMgr(false).insertCustomerGroup(trade);

        assertTrue(mgr.checkCustomerGroups(repair));
        AdminCustomerGroupSearch search = new AdminCustomerGroupSearch();
        search.setId(tradeId);
        search.setLanguageId(1);
        assertEquals("Handel",
                mgrs.getAdminCustMgr(false).getCustomerGroups(search).getCustomerGroups()[0].getName());

        // With no order status at all there is nothing to copy, so even a repair fails
        for (int id = 1; id <= 3; id++)
        {
            // Deletes the names of order statuses 1 to 3, which the test expects to be every
            // status in the reset data.
            mgrs.getAdminOrderMgr(false).deleteOrderStatusName(id);
        }
        assertFalse(mgr.checkOrderStatuses(repair));
    }

    /**
     * Returns the id, name and store id of each misc item type row in the given language.
     */
    private static List<Record> miscItemTypes(int languageId) throws Exception
    {
        KKCriteria c = new KKCriteria();
        c.addSelectColumn(BaseMiscItemTypePeer.KK_MISC_ITEM_TYPE_ID);
        c.addSelectColumn(BaseMiscItemTypePeer.NAME);
        c.addSelectColumn(BaseMiscItemTypePeer.STORE_ID);
        c.add(BaseMiscItemTypePeer.LANGUAGE_ID, languageId);
        return KKBasePeer.doSelect(c);
    }
}
