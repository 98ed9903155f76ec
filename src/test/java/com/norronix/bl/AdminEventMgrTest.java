package com.norronix.bl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.konakart.app.DataDescriptor;
import com.konakart.app.KKEvent;
import com.konakart.app.KKEventSearch;
import com.norronix.TestDb;

/**
 * Events read and deleted by search; no event is written outside the Enterprise edition.
 */
public class AdminEventMgrTest
{
    @Test
    public void getsAndDeletesEventsButInsertsNone() throws Exception
    {
        TestDb.reset();
        AdminEventMgr mgr = (AdminEventMgr) new AdminMgrFactory(TestDb.engine())
                .getAdminEventMgr(false);
        // Three events with code 3: subcodes 7, 2, 7 and values 10, 11, 12.
        TestDb.sql("INSERT INTO kk_event (code, subcode, value, date_added) VALUES (3, 7, '10', NOW()), "
                + "(3, 2, '11', NOW()), (3, 7, '12', NOW())");
        KKEventSearch promotions = new KKEventSearch();
        promotions.setSubcode(7);
        KKEvent[] evs = mgr.getKKEvents(promotions, null);
        assertEquals(2, evs.length);
        assertEquals(3, evs[0].getCode());
        assertEquals("10", evs[0].getValue());
        // Results come back in insert order.
        assertEquals("12", evs[1].getValue());
        DataDescriptor page = new DataDescriptor();
        page.setOffset(1);
        page.setLimit(1);
        // With no search, offset 1 and limit 1 skip the first row and return "11".
        assertEquals("11", mgr.getKKEvents(null, page)[0].getValue());

        // A search with no field set deletes nothing, as AdminEventMgrIf says
        mgr.deleteKKEvents(new KKEventSearch());
        assertEquals(3, mgr.getKKEvents(null, null).length);
        mgr.deleteKKEvents(promotions);
        // An empty search returns every event, even though the same search deletes nothing.
        evs = mgr.getKKEvents(new KKEventSearch(), null);
        assertEquals(1, evs.length);
        assertEquals(2, evs[0].getSubcode());

        // Events are written only by the Enterprise edition: -1 and no row
        assertEquals(-1, mgr.insertKKEvent(3, 7, "13"));
        assertEquals(1, mgr.getKKEvents(null, null).length);
    }
}
