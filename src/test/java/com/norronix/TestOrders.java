/*
 * Builds one fixed sample order whose products, totals and status row agree with each other, and
 * inserts it through the engine's order manager. newOrder makes a new object graph on every call.
 * product and total fill in the repeated parts of the arrays. insert passes the result straight to
 * insertOrder and returns the id it gets back.
 */
package com.norronix;

import java.math.BigDecimal;
import java.util.Date;

import com.norronix.app.AdminOption;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminOrderStatusHistory;
import com.norronix.app.AdminOrderTotal;
import com.norronix.appif.KKAdminIf;
import com.norronix.bl.AdminMgrFactory;

/**
 * An order with two products (the first with an option), four totals and one status row, as a
 * store hands it to AdminOrderMgr.insertOrder.
 */
public class TestOrders
{
    /** The shipping module code the order names */
    public static final String SHIPPING_MODULE = "exampleship";

    /**
     * @return a new order, not yet inserted: status 1, in USD, for Jane Buyer in California
     */
    public static AdminOrder newOrder()
    {
        // Customer and delivery share one address; only billing differs, in both street and city.
        AdminOrder o = new AdminOrder();
        o.setOrderNumber("N-1001");
        o.setCustomerId(1);
        o.setCustomerName("Jane Buyer");
        o.setCustomerStreetAddress("1 Main Street");
        o.setCustomerCity("San Jose");
        o.setCustomerPostcode("95110");
        o.setCustomerState("CA");
        o.setCustomerCountry("United States");
        o.setCustomerTelephone("555-0100");
        o.setCustomerEmail("jane@example.com");
        o.setDeliveryName("Jane Buyer");
        o.setDeliveryStreetAddress("1 Main Street");
        o.setDeliveryCity("San Jose");
        o.setDeliveryPostcode("95110");
        o.setDeliveryState("CA");
        o.setDeliveryCountry("United States");
        o.setBillingName("Jane Buyer");
        o.setBillingStreetAddress("9 Bank Road");
        o.setBillingCity("Oakland");
        o.setBillingPostcode("94601");
        o.setBillingState("CA");
        o.setBillingCountry("United States");
        // The purchase date is the time of the call, so orders built at different moments differ
        // in it.
        o.setDatePurchased(new Date());
        o.setPaymentMethod("Cash on delivery");
        o.setPaymentModuleCode("cod");
        o.setShippingModuleCode(SHIPPING_MODULE);
        o.setStatus(1);
        o.setCurrencyCode("USD");

        AdminOption size = new AdminOption();
        size.setId(1);
        size.setName("Size");
        size.setValueId(2);
        size.setValue("Large");
        size.setPriceExTax(new BigDecimal("2.00"));
        // Only the mug carries the option. For the tea box, product gets null and stores a null
        // options array, not an empty one.
        o.setOrderProducts(new AdminOrderProduct[] { product(11, "Blue Mug", "8.00", 2, size),
                product(12, "Tea Box", "5.50", 1, null) });

        // The totals agree with the products. Sub-total is (8.00 + 2.00 for Large) × 2 + 5.50 × 1
        // = 25.50. Tax is 10% of 25.50 = 2.55, with shipping untaxed. Total is 25.50 + 5.00 + 2.55
        // = 33.05. Sort orders 1 to 4 fix their sequence.
        o.setOrderTotals(new AdminOrderTotal[] { total("Sub-Total:", "25.50", "ot_subtotal", 1),
                total("Flat Rate:", "5.00", "ot_shipping", 2), total("Tax:", "2.55", "ot_tax", 3),
                total("Total:", "33.05", "ot_total", 4) });

        // The single history row repeats the order's status 1.
        AdminOrderStatusHistory placed = new AdminOrderStatusHistory();
        placed.setOrderStatusId(1);
        placed.setComments("Order placed");
        o.setStatusTrail(new AdminOrderStatusHistory[] { placed });
        return o;
    }

    /**
     * Inserts a new order through the engine's order manager.
     * 
     * @param eng
     * @return the order id
     */
    public static int insert(KKAdminIf eng) throws Exception
    {
        // Each call inserts a newly built order, so two calls insert two orders that share the
        // number N-1001.
        return new AdminMgrFactory(eng).getAdminOrderMgr(false).insertOrder(newOrder());
    }

    /**
     * Builds one line at a 10% tax rate; price and final price ex tax are parsed from the same
     * string.
     */
    private static AdminOrderProduct product(int id, String name, String price, int qty, AdminOption opt)
    {
        AdminOrderProduct p = new AdminOrderProduct();
        p.setProductId(id);
        p.setName(name);
        p.setPrice(new BigDecimal(price));
        p.setFinalPriceExTax(new BigDecimal(price));
        p.setTaxRate(new BigDecimal("10"));
        p.setQuantity(qty);
        p.setOpts((opt == null) ? null : new AdminOption[] { opt });
        return p;
    }

    private static AdminOrderTotal total(String title, String value, String className, int sortOrder)
    {
        AdminOrderTotal t = new AdminOrderTotal();
        t.setTitle(title);
        // The text is the value with a leading dollar sign, so "25.50" gives "$25.50". The numeric
        // value comes from the same string, so the two always match.
        t.setText("$" + value);
        t.setValue(new BigDecimal(value));
        t.setClassName(className);
        t.setSortOrder(sortOrder);
        return t;
    }
}
