package com.norronix.bl;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseOrdersPeer;
import com.konakart.om.BaseOrdersProductsAttributesPeer;
import com.konakart.om.BaseOrdersProductsPeer;
import com.konakart.om.BaseOrdersStatusHistoryPeer;
import com.konakart.om.BaseOrdersTotalPeer;
import com.norronix.app.AdminOption;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminOrderStatusHistory;
import com.norronix.app.AdminOrderTotal;
import com.norronix.app.KKAdminException;
import com.norronix.blif.AdminOrderMgrIf;
import java.sql.Connection;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Transaction;

/**
 * Admin-side writer for orders. One order is stored as an order row plus its product, option,
 * total and status-history rows, all in a single transaction.
 */
public class AdminOrderMgr extends AdminBaseMgr implements AdminOrderMgrIf
{
    /*
     * Logger
     */
    static protected Log log = LogFactory.getLog(AdminOrderMgr.class);

    /**
     * Checks the required fields, then inserts the order and all its child rows. Returns the
     * generated orders id. If the checks fail, it throws before any connection is opened. If any
     * insert fails, nothing is kept.
     */
    @Override
    public int insertOrder(AdminOrder order) throws Exception
    {
        checkRequired(order, "Order", "order");
        checkRequired(order.getCustomerName(), "String", "customerName");
        checkRequired(order.getCustomerStreetAddress(), "String", "customerStreetAddress");
        checkRequired(order.getCustomerCity(), "String", "customerCity");
        checkRequired(order.getCustomerPostcode(), "String", "customerPostCode");
        checkRequired(order.getCustomerCountry(), "String", "customerCountry");
        checkRequired(order.getCustomerTelephone(), "String", "customerTelephone");
        checkRequired(order.getCustomerEmail(), "String", "customerEmail");
        checkRequired(order.getDeliveryName(), "String", "deliveryName");
        checkRequired(order.getDeliveryStreetAddress(), "String", "deliveryStreetAddress");
        checkRequired(order.getDeliveryCity(), "String", "deliveryCity");
        checkRequired(order.getDeliveryPostcode(), "String", "deliveryPostCode");
        checkRequired(order.getDeliveryCountry(), "String", "deliveryCountry");
        checkRequired(order.getBillingName(), "String", "billingName");
        checkRequired(order.getBillingStreetAddress(), "String", "billingStreetAddress");
        checkRequired(order.getBillingCity(), "String", "billingCity");
        checkRequired(order.getBillingPostcode(), "String", "billingPostCode");
        checkRequired(order.getBillingCountry(), "String", "billingCountry");
        checkRequired(order.getDatePurchased(), "Date", "datePurchased");
        checkRequired(order.getPaymentMethod(), "String", "paymentMethod");
        checkRequired(order.getPaymentModuleCode(), "String", "PaymentModuleCode");
        checkRequired(order.getShippingModuleCode(), "String", "ShippingModuleCode");
        // The status must already be a row in orders_status. This is checked up front so that a
        // bad status never reaches the database as a partly written order.
        if (!doesOrderStatusExist(order.getStatus(), -1))
        {
            throw new KKAdminException(
                    "The status of the order = " + order.getStatus() + " does not exist in the orders_status table");
        }
        // Totals and status trail must each hold at least one entry. Products are not checked
        // here, so an order with an empty product array is accepted.
        if (order.getOrderTotals() == null || order.getOrderTotals().length == 0)
        {
            throw new KKAdminException("The order must contain at least one OrderTotal object");
        }
        if (order.getStatusTrail() == null || order.getStatusTrail().length == 0)
        {
            throw new KKAdminException("The order must contain at least one object in the status trail");
        }

        // Stays null if beginTransaction throws, and that null is what reaches the rollback in the
        // catch block.
        Connection con = null;
        KKCriteria crit = getNewCriteria();

        try
        {
            // Every insert below uses this one connection, so the order and its child rows commit
            // or roll back together.
            con = KKTorque.beginTransaction(crit.getDbName());

            /*
             * Set up the Order object
             */
            crit.addForInsert(BaseOrdersPeer.ORDERS_NUMBER, order.getOrderNumber());
            crit.addForInsert(BaseOrdersPeer.TRACKING_NUMBER, order.getTrackingNumber());
            crit.addForInsert(BaseOrdersPeer.LIFECYCLE_ID, order.getLifecycleId());
            crit.addForInsert(BaseOrdersPeer.STORE_NAME, order.getStoreName());
            crit.addForInsert(BaseOrdersPeer.PARENT_ID, order.getParentId());

            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_ID, order.getCustomerId());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_NAME, order.getCustomerName());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_LOCALE, order.getLocale());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_COMPANY, order.getCustomerCompany());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_STREET_ADDRESS, order.getCustomerStreetAddress());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_STREET_ADDRESS_1, order.getCustomerStreetAddress1());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_SUBURB, order.getCustomerSuburb());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_CITY, order.getCustomerCity());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_POSTCODE, order.getCustomerPostcode());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_STATE, order.getCustomerState());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_COUNTRY, order.getCustomerCountry());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_TELEPHONE, order.getCustomerTelephone());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_TELEPHONE_1, order.getCustomerTelephone1());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_EMAIL_ADDRESS, order.getCustomerEmail());
            crit.addForInsert(BaseOrdersPeer.CUSTOMERS_ADDRESS_FORMAT_ID, order.getCustomerAddrFormatId());

            crit.addForInsert(BaseOrdersPeer.DELIVERY_NAME, order.getDeliveryName());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_COMPANY, order.getDeliveryCompany());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_STREET_ADDRESS, order.getDeliveryStreetAddress());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_STREET_ADDRESS_1, order.getDeliveryStreetAddress1());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_SUBURB, order.getDeliverySuburb());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_CITY, order.getDeliveryCity());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_POSTCODE, order.getDeliveryPostcode());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_STATE, order.getDeliveryState());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_COUNTRY, order.getDeliveryCountry());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_TELEPHONE, order.getDeliveryTelephone());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_TELEPHONE_1, order.getDeliveryTelephone1());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_EMAIL_ADDRESS, order.getDeliveryEmail());
            crit.addForInsert(BaseOrdersPeer.DELIVERY_ADDRESS_FORMAT_ID, order.getDeliveryAddrFormatId());

            crit.addForInsert(BaseOrdersPeer.BILLING_NAME, order.getBillingName());
            crit.addForInsert(BaseOrdersPeer.BILLING_COMPANY, order.getBillingCompany());
            crit.addForInsert(BaseOrdersPeer.BILLING_STREET_ADDRESS, order.getBillingStreetAddress());
            crit.addForInsert(BaseOrdersPeer.BILLING_STREET_ADDRESS_1, order.getBillingStreetAddress1());
            crit.addForInsert(BaseOrdersPeer.BILLING_SUBURB, order.getBillingSuburb());
            crit.addForInsert(BaseOrdersPeer.BILLING_CITY, order.getBillingCity());
            crit.addForInsert(BaseOrdersPeer.BILLING_POSTCODE, order.getBillingPostcode());
            crit.addForInsert(BaseOrdersPeer.BILLING_STATE, order.getBillingState());
            crit.addForInsert(BaseOrdersPeer.BILLING_COUNTRY, order.getBillingCountry());
            crit.addForInsert(BaseOrdersPeer.BILLING_TELEPHONE, order.getBillingTelephone());
            crit.addForInsert(BaseOrdersPeer.BILLING_TELEPHONE_1, order.getBillingTelephone1());
            crit.addForInsert(BaseOrdersPeer.BILLING_EMAIL_ADDRESS, order.getBillingEmail());
            crit.addForInsert(BaseOrdersPeer.BILLING_ADDRESS_FORMAT_ID, order.getBillingAddrFormatId());

            crit.addForInsert(BaseOrdersPeer.PAYMENT_METHOD, order.getPaymentMethod());
            // Card owner, number, expiry, CVV, type and the key go into the E1 to E6 columns.
            // Because of this, the failure log below does not print the criteria.
            crit.addForInsert(BaseOrdersPeer.E1, order.getCcOwner());
            crit.addForInsert(BaseOrdersPeer.E2, order.getCcNumber());
            crit.addForInsert(BaseOrdersPeer.E3, order.getCcExpires());
            crit.addForInsert(BaseOrdersPeer.E4, order.getCcCVV());
            crit.addForInsert(BaseOrdersPeer.E5, order.getCcType());
            crit.addForInsert(BaseOrdersPeer.E6, order.getEncKey());

            if (order.getDatePurchased() != null)
            {
                crit.addForInsert(BaseOrdersPeer.DATE_PURCHASED, order.getDatePurchased());
            } else
            {
                crit.addForInsert(BaseOrdersPeer.DATE_PURCHASED, new Date());
            }

            // If no last-modified time is given, the insert time is used.
            if (order.getLastModified() != null)
            {
                crit.addForInsert(BaseOrdersPeer.LAST_MODIFIED, order.getLastModified());
            } else
            {
                crit.addForInsert(BaseOrdersPeer.LAST_MODIFIED, new Date());
            }

            crit.addForInsert(BaseOrdersPeer.ORDERS_STATUS, order.getStatus());
            crit.addForInsert(BaseOrdersPeer.CURRENCY, order.getCurrencyCode());
            crit.addForInsert(BaseOrdersPeer.CURRENCY_VALUE, order.getCurrencyValue());

            crit.addForInsert(BaseOrdersPeer.CUSTOM1, order.getCustom1());
            crit.addForInsert(BaseOrdersPeer.CUSTOM2, order.getCustom2());
            crit.addForInsert(BaseOrdersPeer.CUSTOM3, order.getCustom3());
            crit.addForInsert(BaseOrdersPeer.CUSTOM4, order.getCustom4());
            crit.addForInsert(BaseOrdersPeer.CUSTOM5, order.getCustom5());
            crit.addForInsert(BaseOrdersPeer.PROMOTION_IDS, order.getPromotionIds());
            crit.addForInsert(BaseOrdersPeer.COUPON_IDS, order.getCouponIds());
            crit.addForInsert(BaseOrdersPeer.ORDER_CREATOR, order.getCreator());
            crit.addForInsert(BaseOrdersPeer.AFFILIATE_ID, order.getAffiliateId());
            crit.addForInsert(BaseOrdersPeer.SHIPPING_MODULE_CODE, order.getShippingModuleCode());
            crit.addForInsert(BaseOrdersPeer.SHIPPING_SERVICE_CODE, order.getShippingServiceCode());
            crit.addForInsert(BaseOrdersPeer.PAYMENT_MODULE_CODE, order.getPaymentModuleCode());
            crit.addForInsert(BaseOrdersPeer.PAYMENT_MODULE_SUBCODE, order.getPaymentModuleSubCode());
            crit.add(BaseOrdersPeer.POINTS_AWARDED, Integer.valueOf(order.getPointsAwarded()));
            crit.add(BaseOrdersPeer.POINTS_USED, Integer.valueOf(order.getPointsRedeemed()));
            crit.add(BaseOrdersPeer.POINTS_RESERVATION_ID, Integer.valueOf(order.getPointsReservationId()));
            crit.add(BaseOrdersPeer.INVOICE_FILENAME, order.getInvoiceFilename());

            // The returned key is the new order's generated id. It becomes the ORDERS_ID foreign
            // key of every product, option, total and history row below.
            NumberKey no = (NumberKey) KKBasePeer.doInsert(crit, con);
            int ordersId = no.intValue();

            // The criteria object is reused for every insert. Clearing it stops the order columns
            // from being sent again with the product insert.
            crit.clear();

            /**
             * Now deal with the order products
             */
            int pno = 0;
            // A null product array throws here, inside the try, so the order row already inserted
            // is rolled back.
            for (pno = 0; pno < order.getOrderProducts().length; pno++)
            {
                AdminOrderProduct prod = order.getOrderProducts()[pno];
                crit.addForInsert(BaseOrdersProductsPeer.ORDERS_ID, ordersId);
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_ID, prod.getProductId());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_SKU, prod.getSku());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_STATE, prod.getState());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_MODEL, prod.getModel());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_NAME, prod.getName());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_TYPE, prod.getType());
                crit.addForInsert(BaseOrdersProductsPeer.KK_WISHLIST_ID, prod.getWishListId());
                crit.addForInsert(BaseOrdersProductsPeer.KK_WISHLIST_ITEM_ID, prod.getWishListItemId());
                crit.addForInsert(BaseOrdersProductsPeer.CUSTOM1, prod.getCustom1());
                crit.addForInsert(BaseOrdersProductsPeer.CUSTOM2, prod.getCustom2());
                crit.addForInsert(BaseOrdersProductsPeer.CUSTOM3, prod.getCustom3());
                crit.addForInsert(BaseOrdersProductsPeer.CUSTOM4, prod.getCustom4());
                crit.addForInsert(BaseOrdersProductsPeer.CUSTOM5, prod.getCustom5());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_PRICE_0, prod.getPrice0());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_PRICE_1, prod.getPrice1());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_PRICE_2, prod.getPrice2());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_PRICE_3, prod.getPrice3());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_PRICE, prod.getPrice());
                crit.addForInsert(BaseOrdersProductsPeer.FINAL_PRICE, prod.getFinalPriceExTax());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_TAX, prod.getTaxRate());
                crit.addForInsert(BaseOrdersProductsPeer.PRODUCTS_QUANTITY, prod.getQuantity());
                crit.addForInsert(BaseOrdersProductsPeer.WEIGHT, prod.getWeight());
                crit.addForInsert(BaseOrdersProductsPeer.DISCOUNT_PERCENT, prod.getDiscountPercent());

                // The generated orders_products id is needed to link this product's option rows.
                no = (NumberKey) KKBasePeer.doInsert(crit, con);
                int pid = no.intValue();

                // Cleared before the options so that product columns are not merged into the
                // attribute insert.
                crit.clear();

                /*
                 * Product options
                 */
                if (prod.getOpts() != null && prod.getOpts().length > 0)
                {
                    for (int o = 0; o < prod.getOpts().length; o++)
                    {
                        AdminOption opt = prod.getOpts()[o];
                        // Null entries in the options array are skipped without error.
                        if (opt != null)
                        {
                            // Each option row points to both the order and the specific product
                            // line it belongs to.
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.ORDERS_ID, ordersId);
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.ORDERS_PRODUCTS_ID, pid);
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS, opt.getName());
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_ID, opt.getId());
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_VALUES, opt.getValue());
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_VALUES_ID,
                                    opt.getValueId());
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.OPTIONS_VALUES_PRICE,
                                    opt.getPriceExTax());
                            // The prefix follows the sign of the price, and the price itself is
                            // stored unchanged with its sign. For example, -2.50 gives "-", while
                            // 0 and 5.00 both give "+". A null price throws here and rolls back
                            // the whole order.
                            String prefix = "+";
                            if (opt.getPriceExTax().signum() == -1)
                            {
                                prefix = "-";
                            }
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.PRICE_PREFIX, prefix);

                            KKBasePeer.doInsert(crit, con);

                            // Cleared after every option, so the next option or the next product
                            // starts from empty criteria.
                            crit.clear();
                        }
                    }
                }
            }

            /*
             * Order Totals
             */
            int tno = 0;
            for (tno = 0; tno < order.getOrderTotals().length; tno++)
            {
                AdminOrderTotal tot = order.getOrderTotals()[tno];

                // The totals and status loops clear at the start of each pass, not after their
                // insert. This clear is what removes the previous total's columns before the next
                // one is added.
                crit.clear();

                crit.addForInsert(BaseOrdersTotalPeer.ORDERS_ID, ordersId);
                crit.addForInsert(BaseOrdersTotalPeer.TITLE, tot.getTitle());
                crit.addForInsert(BaseOrdersTotalPeer.TEXT, tot.getText());
                crit.addForInsert(BaseOrdersTotalPeer.VALUE, tot.getValue());
                crit.addForInsert(BaseOrdersTotalPeer.CLASS, tot.getClassName());
                crit.addForInsert(BaseOrdersTotalPeer.SORT_ORDER, tot.getSortOrder());
                crit.addForInsert(BaseOrdersTotalPeer.CUSTOM1, tot.getCustom1());
                crit.addForInsert(BaseOrdersTotalPeer.CUSTOM2, tot.getCustom2());
                crit.addForInsert(BaseOrdersTotalPeer.CUSTOM3, tot.getCustom3());

                KKBasePeer.doInsert(crit, con);
            }

            /*
             * Status Trail
             */
            int tro = 0;
            for (tro = 0; tro < order.getStatusTrail().length; tro++)
            {
                AdminOrderStatusHistory tr = order.getStatusTrail()[tro];

                // Also removes the last order-total columns, which are still in the criteria when
                // this loop is first entered.
                crit.clear();

                crit.addForInsert(BaseOrdersStatusHistoryPeer.ORDERS_ID, ordersId);
                crit.addForInsert(BaseOrdersStatusHistoryPeer.UPDATED_BY_ID, tr.getUpdatedById());
                crit.addForInsert(BaseOrdersStatusHistoryPeer.ORDERS_STATUS_ID, tr.getOrderStatusId());

                // If an entry has no date, the insert time is used.
                if (tr.getDateAdded() != null)
                {
                    crit.addForInsert(BaseOrdersStatusHistoryPeer.DATE_ADDED, tr.getDateAdded());
                } else
                {
                    crit.addForInsert(BaseOrdersStatusHistoryPeer.DATE_ADDED, new Date());
                }

                // The boolean is stored as 1 or 0 in CUSTOMER_NOTIFIED.
                if (tr.isCustomerNotified())
                {
                    crit.addForInsert(BaseOrdersStatusHistoryPeer.CUSTOMER_NOTIFIED, 1);
                } else
                {
                    crit.addForInsert(BaseOrdersStatusHistoryPeer.CUSTOMER_NOTIFIED, 0);
                }

                crit.addForInsert(BaseOrdersStatusHistoryPeer.COMMENTS, tr.getComments());

                KKBasePeer.doInsert(crit, con);
            }

            /*
             * Commit all the changes to the database
             */
            Transaction.commit(con);

            // Returned only after the commit, so any id a caller sees belongs to a fully stored
            // order.
            return ordersId;
        } catch (Exception e)
        {
            // Undoes the order row and any child rows inserted before the failure. The original
            // exception is then rethrown, so the caller sees the real cause rather than a wrapped
            // one.
            Transaction.safeRollback(con);
            // The criteria may hold card data and the encryption key, so they are not logged
            log.warn("Exception saving an order");
            throw e;
        }
    }
}
