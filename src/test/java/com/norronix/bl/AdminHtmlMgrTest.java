/*
 * Renders an order inserted into a freshly reset database through the HTML manager, making one
 * call per HTML type and checking the text of each. The first argument picks the page: 1 gives
 * details, 2 an invoice, 3 a packing list and 9 a template the caller names. Any other value
 * yields a short unknown-type message instead of an error. Failures are expected for a missing
 * template file and for an order id that does not exist.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.norronix.TestDb;
import com.norronix.TestOrders;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminHtmlMgrIf;

/**
 * The HTML of an order from the shipped Velocity templates: details, invoice, packing list and a
 * template named by the caller.
 */
public class AdminHtmlMgrTest
{
    @Test
    public void rendersTheOrderFromItsTemplates() throws Exception
    {
        // Resetting first gives the inserted order a known number and known content.
        TestDb.reset();
        KKAdminIf eng = TestDb.engine();
        int id = TestOrders.insert(eng);
        AdminHtmlMgrIf mgr = new AdminMgrFactory(eng).getAdminHtmlMgr(false);

        String details = mgr.getHtml(1, id, -1, null);
        assertTrue(details, details.contains("<title>Order N-1001</title>"));
        assertTrue(details, details.contains("<td>2</td><td>Blue Mug (Size: Large)</td><td>$10.00</td>"));
        assertTrue(details, details.contains("<td>Order placed</td>"));

        String invoice = mgr.getHtml(2, id, 1, null);
        assertTrue(invoice, invoice.contains("Bill to: Jane Buyer, 9 Bank Road, Oakland 94601"));
        assertTrue(invoice, invoice.contains("<td>1</td><td>Tea Box</td><td>$5.50</td>"));
        assertTrue(invoice, invoice.contains("<tr><td>Total:</td><td>$33.05</td></tr>"));

        String packing = mgr.getHtml(3, id, 1, null);
        assertTrue(packing, packing.contains("Deliver to: Jane Buyer, 1 Main Street, San Jose 95110"));
        // The packing list shows no prices, so no dollar sign may appear in it.
        assertFalse(packing, packing.contains("$"));

        // Naming the packing list template with type 9 must give exactly the same HTML as type 3,
        // even with the extra argument.
        assertEquals(packing, mgr.getHtml(9, id, 1, "OrderPackingList", "custom"));
        assertEquals("<B>Unknown HTML Type = 4</B>", mgr.getHtml(4, id, 1, null));

        Mgrs.assertFails("store1/NoSuch_en.vm could not be found", () -> mgr.getHtml(9, id, 1, "NoSuch"));
        Mgrs.assertFails("Cannot find order for Id = 999", () -> mgr.getHtml(2, 999, 1, null));
    }
}
