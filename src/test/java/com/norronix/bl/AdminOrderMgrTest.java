/*
 * Exercises an engine's order manager over a database that is reset before every test. It covers
 * inserting and reading back orders, searching and paging, editing and deleting, status changes
 * with their history and an integration hook, status names, returns, payment notification history,
 * card details, per-product totals, and the refund and shipper calls. Orders come from a shared
 * helper, so after each reset the first inserted order gets id 1 and the same content in every
 * test. The hook is a nested class that the configuration names. It records each status change in
 * a static list, which the status test clears first.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseOrdersPeer;
import com.norronix.TestDb;
import com.norronix.TestOrders;
import com.norronix.app.AdminCountry;
import com.norronix.app.AdminCreditCard;
import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.AdminIpnHistory;
import com.norronix.app.AdminIpnSearch;
import com.norronix.app.AdminOption;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminOrderRefund;
import com.norronix.app.AdminOrderReturn;
import com.norronix.app.AdminOrderReturnProduct;
import com.norronix.app.AdminOrderReturnSearch;
import com.norronix.app.AdminOrderSearch;
import com.norronix.app.AdminOrderSearchResult;
import com.norronix.app.AdminOrderStatusHistory;
import com.norronix.app.AdminOrderStatusName;
import com.norronix.app.AdminOrderStatusNameSearch;
import com.norronix.app.AdminShipper;
import com.norronix.app.AdminZone;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminOrderMgrIf;

/**
 * The order jobs through the engine's AdminOrderMgr, and the rules they rest on.
 */
public class AdminOrderMgrTest
{
    /** The status changes the integration hook was told of */
    static final List<String> CHANGES = new ArrayList<String>();

    /** An installation's integration class, as ADMIN_ORDER_INTEGRATION_CLASS names it */
    public static class Hook implements AdminOrderIntegrationMgrInterface
    {
        /**
         * Records each change as "order:from>to", e.g. "1:1>2".
         */
        public void changeOrderStatus(int orderId, int currentStatus, int newStatus)
        {
            CHANGES.add(orderId + ":" + currentStatus + ">" + newStatus);
        }

        public String getRMACode(int orderId)
        {
            // Builds the code from the order id, e.g. "RMA-1" for order 1.
            return "RMA-" + orderId;
        }
    }

    private KKAdminIf eng;

    private AdminMgrFactory mgrs;

    private AdminOrderMgrIf om;

    /**
     * The engine, factory and manager are rebuilt before each test so no manager state carries
     * over from one test to the next.
     */
    @Before
    public void setUp() throws Exception
    {
        // Resetting restarts the ids, which the assertions on order id 2 and status ids 4 and 5
        // depend on.
        TestDb.reset();
        eng = TestDb.engine();
        mgrs = new AdminMgrFactory(eng);
        om = mgrs.getAdminOrderMgr(false);
    }

    @Test
    public void insertsAndReadsBackAnOrder() throws Exception
    {
        AdminCountry us = new AdminCountry();
        us.setName("United States");
        us.setIsoCode2("US");
        us.setIsoCode3("USA");
        AdminZone ca = new AdminZone();
        // A country and a zone are inserted first so the order's delivery country and zone objects
        // can be resolved. The zone points at the country through the id that insertCountry
        // returns.
        ca.setZoneCountryId(mgrs.getAdminTaxMgr(false).insertCountry(us));
        ca.setZoneCode("CA");
        ca.setZoneName("California");
        mgrs.getAdminTaxMgr(false).insertZone(ca);

        // Two orders are inserted so the order read back has id 2 rather than being the first.
        TestOrders.insert(eng);
        int id = TestOrders.insert(eng);
        AdminOrderReturn ret = new AdminOrderReturn();
        ret.setOrderId(id);
        ret.setRmaCode("R1");
        // The return names order product 4. With two orders of two products each, that is the
        // second order's second product, asserted below as Tea Box.
        ret.setRetOrderProducts(new AdminOrderReturnProduct[] { returned(4, 1) });
        om.insertOrderReturn(ret);

        AdminOrder o = om.getOrderForOrderId(id);
        assertEquals(2, id);
        assertEquals("Jane Buyer", o.getCustomerName());
        // The object keeps the total with four decimal places, while the formatted text rounds it
        // to two and adds the currency sign.
        assertEquals(new BigDecimal("33.0500"), o.getTotalIncTax());
        assertEquals("$33.05", o.getFormattedTotalIncTax());
        assertEquals(4, o.getOrderTotals().length);
        assertTrue(o.getDeliveryFormattedAddress(), o.getDeliveryFormattedAddress().contains("San Jose"));
        assertTrue(o.getBillingFormattedAddress(), o.getBillingFormattedAddress().contains("9 Bank Road"));
        AdminOrderProduct mug = o.getOrderProducts()[0];
        assertEquals(2, o.getOrderProducts().length);
        assertEquals("Large", mug.getOpts()[0].getValue());
        assertEquals(new BigDecimal("22.0000"), mug.getTotalPriceIncTax());
        assertEquals("Order placed", o.getStatusTrail()[0].getComments());
        assertEquals("R1", o.getOrderReturns()[0].getRmaCode());
        assertEquals("Tea Box", o.getOrderReturns()[0].getRetOrderProducts()[0].getOrderProd().getName());
        assertEquals("US", o.getDeliveryCountryObject().getIsoCode2());
        assertEquals("California", o.getDeliveryZoneObject().getZoneName());
        // An unknown id yields null rather than an error.
        assertNull(om.getOrderForOrderId(99));

        AdminOrder bad = TestOrders.newOrder();
        bad.setStatus(99);
        // With both faults present the message names customerName, so the name is checked before
        // the status.
        Mgrs.assertFails("status of the order = 99 does not exist", () -> om.insertOrder(bad));
        bad.setCustomerName(null);
        Mgrs.assertFails("customerName", () -> om.insertOrder(bad));
    }

    @Test
    public void searchesAndCountsOrders() throws Exception
    {
        TestOrders.insert(eng);
        TestOrders.insert(eng);
        AdminOrder other = TestOrders.newOrder();
        other.setCustomerName("Bob Other");
        // The third order has another customer name, so a search for "Jane" matches only the two
        // helper orders.
        om.insertOrder(other);

        AdminOrderSearch byName = new AdminOrderSearch();
        byName.setCustomerName("Jane");
        // The search takes offset 0 and at most 10 rows, and the customer name "Jane" is expected
        // to match part of "Jane Buyer".
        AdminOrderSearchResult lite = om.getOrdersLite(byName, 0, 10, -1);
        assertEquals(2, lite.getTotalSetSize());
        assertEquals("$33.05", lite.getOrders()[1].getFormattedTotalIncTax());

        AdminOrderSearch all = new AdminOrderSearch();
        all.setOrderBy("ORDER_BY_ORDER_ID_DESCENDING");
        // Descending id order with a page of 2 returns the newest order first, while the total set
        // size still counts all 3.
        AdminOrderSearchResult page = om.getOrders(all, 0, 2, -1);
        assertEquals(3, page.getTotalSetSize());
        assertEquals(2, page.getOrders().length);
        assertEquals("Bob Other", page.getOrders()[0].getCustomerName());
        assertEquals(4, page.getOrders()[0].getOrderTotals().length);
        // Status 1 holds all three new orders and status 2 holds none.
        assertEquals(3, om.getOrderCount(1));
        assertEquals(0, om.getOrderCount(2));

        // A page size of -1 gives a result with no order array.
        assertNull(om.getOrders(new AdminOrderSearch(), 0, -1, -1).getOrders());
        AdminOrderSearch family = new AdminOrderSearch();
        family.setParentId(1);
        // A parent id in the search is expected to be refused.
        Mgrs.assertFails("Search by parent id", () -> om.getOrders(family, 0, 10, -1));
    }

    @Test
    public void editsAndDeletesOrders() throws Exception
    {
        int id = TestOrders.insert(eng);
        AdminOrder o = om.getOrderForOrderId(id);
        o.setCustom1("gift");
        // Only the second product gets a custom value, so after the edit the first must still read
        // null, showing that product fields are written per product.
        o.getOrderProducts()[1].setCustom1("wrap");
        om.editOrder(o);
        o = om.getOrderForOrderId(id);
        assertEquals("gift", o.getCustom1());
        assertEquals("wrap", o.getOrderProducts()[1].getCustom1());
        assertNull(o.getOrderProducts()[0].getCustom1());
        // A new order with no id is not in the database, so editing it must fail.
        Mgrs.assertFails("does not exist in the database", () -> om.editOrder(new AdminOrder()));

        int other = TestOrders.insert(eng);
        // deleteOrder returns the id it was given, even for an id that does not exist such as 99.
        // Deleting one order must leave the other order's products in place.
        assertEquals(id, om.deleteOrder(id));
        assertNull(om.getOrderForOrderId(id));
        assertEquals(2, om.getOrderForOrderId(other).getOrderProducts().length);
        assertEquals(99, om.deleteOrder(99));
    }

    @Test
    public void updatesStatusWithHistoryAndHook() throws Exception
    {
        // Naming the hook class in the configuration makes the manager call the hook on each
        // status change.
        mgrs.getAdminConfigMgr(false).setConfigurationValue("ADMIN_ORDER_INTEGRATION_CLASS",
                Hook.class.getName());
        CHANGES.clear();
        int id = TestOrders.insert(eng);
        om.updateOrderStatus(id, 2, "Packed", false);
        om.updateOrderStatus(id, 3, "Shipped", false);

        AdminOrder o = om.getOrderForOrderId(id);
        assertEquals(3, o.getStatus());
        List<String> trail = new ArrayList<String>();
        for (AdminOrderStatusHistory h : o.getStatusTrail())
        {
            trail.add(h.getOrderStatusId() + ":" + h.getComments() + ":" + h.isCustomerNotified());
        }
        // The trail holds the initial entry plus one entry per update, three in all.
        assertEquals(3, trail.size());
        assertTrue(trail.toString(), trail.contains("3:Shipped:false"));
        // Each update reports the old and new status, so two updates on order 1 give 1>2 and then
        // 2>3.
        assertEquals("[1:1>2, 1:2>3]", CHANGES.toString());
        assertEquals("RMA-1", om.getRMACode(id));

        // Status id 9 is not in the status table, and order 99 does not exist.
        Mgrs.assertFails("orders_status table for the status id = 9", () -> om.updateOrderStatus(id, 9, "", false));
        Mgrs.assertFails("Id = 99 does not exist", () -> om.updateOrderStatus(99, 2, "", false));
        // With the class setting emptied, the next update is not reported to the hook and no RMA
        // code comes back.
        mgrs.getAdminConfigMgr(false).setConfigurationValue("ADMIN_ORDER_INTEGRATION_CLASS", "");
        om.updateOrderStatus(id, 1, "Reopened", false);
        assertEquals(2, CHANGES.size());
        assertNull(om.getRMACode(id));
    }

    @Test
    public void insertsEditsSearchesAndDeletesStatusNames() throws Exception
    {
        AdminOrderStatusName returned = statusName("Returned");
        AdminOrderStatusName refused = statusName("Refused");
        // Status ids continue after the seeded ones, so the first inserted name gets 4 and the
        // next gets 5. All statuses read with -1 as the argument then count 5.
        assertEquals(4, om.insertOrderStatusNames(new AdminOrderStatusName[] { returned }));
        assertEquals(5, om.insertOrderStatusName(refused));
        assertEquals(5, om.getAllOrderStatuses(-1).length);

        AdminOrderStatusNameSearch search = new AdminOrderStatusNameSearch();
        search.setName("Refused");
        AdminOrderStatusName[] found = om.getOrderStatusNames(search).getOrderStatusNames();
        assertEquals(1, found.length);
        found[0].setName("Refused at door");
        om.updateOrderStatusName(found[0]);
        search.setName("door");
        // The search for "door" finds the renamed status, so the name search matches part of a
        // name, and the id stays 5.
        assertEquals(5, om.getOrderStatusNames(search).getOrderStatusNames()[0].getId());

        assertEquals(4, om.deleteOrderStatusName(4));
        assertFalse(om.doesOrderStatusExist(4, -1));
        Mgrs.assertFails("OrderStatus 4 does not exist", () -> om.deleteOrderStatusName(4));
        // Inserting with an id that is already taken must fail.
        refused.setId(5);
        Mgrs.assertFails("already exists", () -> om.insertOrderStatusName(refused));
    }

    @Test
    public void insertsEditsSearchesAndDeletesReturns() throws Exception
    {
        int id = TestOrders.insert(eng);
        AdminOrderReturn ret = new AdminOrderReturn();
        ret.setOrderId(id);
        ret.setRmaCode("R7");
        ret.setReturnReason("Broken");
        // The return covers two products: product 1 with quantity 2 and product 2 with quantity 1.
        ret.setRetOrderProducts(new AdminOrderReturnProduct[] { returned(1, 2), returned(2, 1) });
        om.insertOrderReturn(ret);

        AdminOrderReturnSearch search = new AdminOrderReturnSearch();
        search.setOrderId(id);
        AdminOrderReturn found = om.getOrderReturns(search, 0, 10).getOrderReturnArray()[0];
        assertEquals("Broken", found.getReturnReason());
        assertEquals(2, found.getRetOrderProducts().length);

        found.setReturnReason("Cracked");
        // Setting a returned product's quantity to 0 removes that product on edit, leaving one.
        found.getRetOrderProducts()[0].setQuantity(0);
        om.editOrderReturn(found);
        found = om.getOrderReturns(search, 0, 10).getOrderReturnArray()[0];
        assertEquals("Cracked", found.getReturnReason());
        assertEquals(1, found.getRetOrderProducts().length);

        om.deleteOrderReturn(found.getId());
        assertEquals(0, om.getOrderReturns(search, 0, 10).getOrderReturnArray().length);
        Mgrs.assertFails("orderRet", () -> om.insertOrderReturn(null));
    }

    @Test
    public void insertsAndSearchesIpnHistory() throws Exception
    {
        int id = TestOrders.insert(eng);
        om.insertIpnHistory(ipn(id, "cod", "T1"));
        om.insertIpnHistory(ipn(id, "cod", "T2"));
        // The third entry belongs to another order id and module code, so it is left out of the
        // order search and is the only match for the module search.
        om.insertIpnHistory(ipn(id + 1, "card", "T3"));

        AdminIpnSearch search = new AdminIpnSearch();
        search.setOrderId(id);
        AdminDataDescriptor dd = new AdminDataDescriptor();
        // A limit of 1 caps the returned array at one entry, while the total record count still
        // reports both matches.
        dd.setLimit(1);
        assertEquals(2, om.searchForIpnHistory(dd, search).getTotalNumRecords());
        assertEquals(1, om.searchForIpnHistory(dd, search).getIpnHistoryArray().length);
        search = new AdminIpnSearch();
        search.setModuleCode("card");
        assertEquals("T3", om.searchForIpnHistory(new AdminDataDescriptor(), search)
                .getIpnHistoryArray()[0].getGatewayTransactionId());
        // A missing module code must be refused.
        Mgrs.assertFails("moduleCode", () -> om.insertIpnHistory(ipn(id, null, "T4")));
    }

    @Test
    public void storesCardDetailsEncrypted() throws Exception
    {
        // Card storage is off by default and takes effect only after refreshConfigs reads the
        // changed setting.
        assertFalse(om.isSaveCreditCardDetails());
        mgrs.getAdminConfigMgr(false).setConfigurationValue("STORE_CC_DETAILS", "true");
        om.refreshConfigs();
        assertTrue(om.isSaveCreditCardDetails());

        int id = TestOrders.insert(eng);
        AdminCreditCard card = new AdminCreditCard();
        card.setId(id);
        card.setCcOwner("Jane Buyer");
        card.setCcNumber("4111111111111111");
        card.setCcExpires("12/30");
        om.setCreditCardDetailsOnOrder(card);

        KKCriteria c = new KKCriteria();
        c.addSelectColumn(BaseOrdersPeer.E2);
        c.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(id));
        // Reads the raw E2 column of the order row straight from the database to show that it does
        // not hold the plain number.
        String stored = KKBasePeer.doSelect(c).get(0).getValue(1).asString();
        assertNotEquals("4111111111111111", stored);
        AdminOrder o = om.getOrderForOrderId(id);
        // Reading the order through the manager gives back the plain number and expiry, and the
        // CVV, which was never set, reads null.
        assertEquals("4111111111111111", o.getCcNumber());
        assertEquals("12/30", o.getCcExpires());
        assertNull(o.getCcCVV());
        Mgrs.assertFails("Cannot save null creditCard details", () -> om.setCreditCardDetailsOnOrder(null));
        // Switches storage off again and reloads the setting so the manager ends in its default
        // state.
        mgrs.getAdminConfigMgr(false).setConfigurationValue("STORE_CC_DETAILS", "false");
        om.refreshConfigs();
    }

    @Test
    public void calculatesTotalsByTaxQuantityRule() throws Exception
    {
        AdminOrderProduct p = new AdminOrderProduct();
        p.setPrice(new BigDecimal("3.33"));
        p.setTaxRate(new BigDecimal("17.5"));
        p.setQuantity(3);
        AdminOption typed = new AdminOption();
        typed.setType(1);
        typed.setQuantity(2);
        typed.setPriceExTax(new BigDecimal("0.10"));
        p.setOpts(new AdminOption[] { typed });

        // 3.53 a unit: rule 1 rounds the unit tax 0.61775 to 0.62 then takes 3, rule 2 rounds 1.85325
        om.calculateTotals(2, 1, p);
        // The option adds 0.10 x 2 = 0.20 to 3.33. Under rule 1 the tax is 0.62 x 3 = 1.86, and
        // the total including tax is 3.53 x 3 + 1.86 = 12.45.
        assertEquals(new BigDecimal("1.86"), p.getTax());
        assertEquals(new BigDecimal("12.45"), p.getTotalPriceIncTax());
        om.calculateTotals(2, 2, p);
        assertEquals(new BigDecimal("1.85"), p.getTax());
        // Under rule 2 the unit price including tax is 3.53 + 0.61775 = 4.14775, which rounds to
        // 4.15.
        assertEquals(new BigDecimal("4.15"), p.getFinalPriceIncTax());

        // With a 10% discount and no options, 3.33 x 0.9 = 2.997 rounds to 3.00 excluding tax. The
        // tax is taken from that rounded price: 3.00 x 0.175 x 3 = 1.575, which gives 1.58.
        p.setDiscountPercent(new BigDecimal("10"));
        p.setOpts(null);
        om.calculateTotals(2, 2, p);
        assertEquals(new BigDecimal("3.00"), p.getFinalPriceExTax());
        assertEquals(new BigDecimal("1.58"), p.getTax());
    }

    @Test
    public void refundsAndShippersStayClosed() throws Exception
    {
        // The cast reaches insertShipper and getShippers on the concrete class. Both calls, like
        // the refund calls, are expected to return 0 or null.
        AdminOrderMgr mgr = (AdminOrderMgr) om;
        assertEquals(0, om.insertOrderRefund(new AdminOrderRefund()));
        assertNull(om.getOrderRefunds(null, 0, 10));
        assertEquals(0, mgr.insertShipper(new AdminShipper()));
        assertNull(mgr.getShippers(null));
    }

    /**
     * Builds a status name with id -1 in language 1. The inserts above return the new ids 4 and 5.
     */
    private static AdminOrderStatusName statusName(String name)
    {
        AdminOrderStatusName s = new AdminOrderStatusName();
        s.setId(-1);
        s.setName(name);
        s.setLanguageId(1);
        return s;
    }

    private static AdminOrderReturnProduct returned(int orderProdId, int quantity)
    {
        AdminOrderReturnProduct rp = new AdminOrderReturnProduct();
        rp.setOrderProdId(orderProdId);
        rp.setQuantity(quantity);
        return rp;
    }

    private static AdminIpnHistory ipn(int orderId, String moduleCode, String txId)
    {
        AdminIpnHistory h = new AdminIpnHistory();
        h.setOrderId(orderId);
        h.setModuleCode(moduleCode);
        h.setGatewayTransactionId(txId);
        return h;
    }
}
