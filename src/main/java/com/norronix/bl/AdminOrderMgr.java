package com.norronix.bl;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseOrdersPeer;
import com.konakart.om.BaseOrdersProductsAttributesPeer;
import com.konakart.om.BaseOrdersProductsPeer;
import com.konakart.om.BaseOrdersStatusHistoryPeer;
import com.konakart.om.BaseOrdersTotalPeer;
import com.norronix.app.AdminOption;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminOrderSearch;
import com.norronix.app.AdminOrderSearchResult;
import com.norronix.app.AdminOrderTotal;
import com.norronix.app.AdminOrderUpdate;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminOrderMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;

/**
 * Admin-side order access: paged order searches, order details (products, options, totals, status
 * trail), and status updates that write history, send emails and notify the integration manager.
 */
public class AdminOrderMgr extends AdminBaseMgr implements AdminOrderMgrIf {

    /**
     * Class containing static data that applies to the Mgr - one object
     * created per store
     * 
     */
    protected class StaticData {

        /**
         * Default for whether or not to save credit card details to the database
         */
        public static final boolean SAVE_CC_DETAILS_DEFAULT = false;

        /**
         * Per-store settings kept in staticDataHM, keyed by store id. Both flags start false until
         * configuration is read.
         */
        private boolean saveCreditCardDetails = false;

        private boolean multiVendorMode = false;

        /**
         * @return the saveCreditCardDetails
         */
        protected boolean isSaveCreditCardDetails() {
            return saveCreditCardDetails;
        }

        /**
         * @param saveCreditCardDetails
         *            the saveCreditCardDetails to set
         */
        protected void setSaveCreditCardDetails(boolean saveCreditCardDetails) {
            this.saveCreditCardDetails = saveCreditCardDetails;
        }

        /**
         * @return true if multi-vendor mode is enabled
         */
        public boolean isMultiVendorMode() {
            return multiVendorMode;
        }

        /**
         * @param multiVendorMode
         */
        public void setMultiVendorMode(boolean multiVendorMode) {
            this.multiVendorMode = multiVendorMode;
        }

    }

    protected static Log log = LogFactory.getLog(AdminOrderMgr.class);

    protected static String mutex = "AdminOrderMgrMutex";

    // A shared map per store for Mgr static data
    protected static Map<String, AdminOrderMgr.StaticData> staticDataHM = Collections
            .synchronizedMap(new HashMap<String, AdminOrderMgr.StaticData>());

    /**
     * Constructor gets references to other managers.
     * 
     * @param kkAdminEng
     * @throws Exception
     */
    public AdminOrderMgr(KKAdminIf kkAdminEng) throws Exception {

        // init runs before refreshConfigs so the manager references it sets up already exist when
        // configuration is read.
        super.init(kkAdminEng);

        refreshConfigs();
    }

    /**
     * Reads whether credit card details should be stored
     * 
     * @param sd
     */
    protected void setupStoreCreditCardDetails(StaticData sd) {
        // Any failure is logged only. The flag then keeps its previous value, which is false for a
        // new StaticData.
        try {
            String configKey = "STORE_CC_DETAILS";
            String configValue = getAdminConfigMgr().getConfigurationValue(configKey);
            // Only "true" (any case) enables saving. A null, empty or other value disables it.
            if ((configValue != null) && configValue.equalsIgnoreCase("true")) {
                sd.setSaveCreditCardDetails(true);
            } else {
                sd.setSaveCreditCardDetails(false);
            }
            if (log.isDebugEnabled()) {
                log.debug("Save credit card details = " + sd.isSaveCreditCardDetails());
            }
        } catch (Exception e) {
            log.warn("Unable to read Configuration Parameters: " + e.getMessage());
        }
    }

    @Override
    public int getOrderCount(int orderStatusId) throws TorqueException, DataSetException {
        // Counts the orders with the given status, using the store scope of getNewCriteria().
        KKCriteria crit = getNewCriteria();
        crit.add(BaseOrdersPeer.ORDERS_STATUS, Integer.valueOf(orderStatusId));
        crit.addSelectColumn("COUNT(" + BaseOrdersPeer.ORDERS_ID + ")");

        return getCount(crit);
    }

    /**
     * @param crit
     * @return
     * @throws TorqueException
     * @throws DataSetException
     */
    protected int getCount(KKCriteria crit) throws TorqueException, DataSetException {
        // Limit and offset are reset so a criteria carrying paging still counts every matching
        // row. -1 means no limit.
        crit.setLimit(-1);
        crit.setOffset(0);

        List<Record> rs = KKBasePeer.doSelect(crit);
        // The count query must return exactly one row. Anything else, including null, is reported
        // as 0.
        if ((rs != null) && (rs.size() == 1)) {
            Record rec = rs.get(0);
            // Village record columns are 1-based, so column 1 is the COUNT value.
            return rec.getValue(1).asInt();
        }
        return 0;
    }

    /**
     * Replaces the selection of the criteria with COUNT(*) and returns the count
     * 
     * @param crit
     * @return
     * @throws TorqueException
     * @throws DataSetException
     */
    protected int getIpnCount(KKCriteria crit) throws TorqueException, DataSetException {
        // Select, order-by, group-by and alias columns are cleared so that COUNT(*) yields one
        // row. The caller's criteria is changed in place and no longer holds its original select
        // after this call.
        crit.getSelectColumns().clear();
        crit.getOrderByColumns().clear();
        crit.getGroupByColumns().clear();
        crit.getAsColumns().clear();
        crit.addSelectColumn("COUNT(*)");
        crit.setLimit(-1);
        crit.setOffset(0);

        List<Record> rs = KKBasePeer.doSelect(crit);
        if ((rs != null) && (rs.size() == 1)) {
            Record rec = rs.get(0);
            return rec.getValue(1).asInt();
        }
        return 0;
    }

    @Override
    public AdminOrderSearchResult getOrdersLite(AdminOrderSearch oSrch, int offset, int maxGroupSize, int languageId)
	    throws KKAdminException {
	try {

	    AdminOrderSearchResult result = new AdminOrderSearchResult();
	    result.setOrderSearch(oSrch);
	    result.setMaxGroupSize(maxGroupSize);
	    result.setOffset(offset);

	    int langId = languageId;

	    // -1 stands for "use the store's default language".
	    if (languageId == -1) {
		langId = getAdminLanguageMgr().getDefaultLanguageId();
	    }

	    KKCriteria crit = getNewCriteria();
	    // The return value is the number of restrictions added. Zero restrictions with a negative
	    // maxGroupSize would select every order unpaged.
	    int conditionRestrictions = addOrderSearchCriteria(crit, oSrch);

	    /*
	     * Return nothing when there are no search criteria and no record limit
	     */
	    if (conditionRestrictions == 0 && maxGroupSize < 0) {
		log.debug("No order selection criteria specified - and no record limit set");
		// The early result carries the search, offset and group size but no orders array.
		return result;
	    }

	    crit.addSelectColumn("COUNT(" + BaseOrdersPeer.ORDERS_ID + ")");

	    setCriteriaWithJoinsLite(crit, langId);
	    addOrderSearchCriteria(crit, oSrch);

	    result.setTotalSetSize(getCount(crit));
	    // With no matches the detail query is skipped and an empty array is returned rather than
	    // null.
	    if (result.getTotalSetSize() == 0) {

		result.setOrders(new AdminOrder[0]);
		return result;
	    }

	    // Now do the specific query
	    crit = getNewCriteria();
	    // A fresh criteria keeps the COUNT column and the count joins out of the detail query.
	    addOrderSearchCriteria(crit, oSrch);
	    setCriteriaWithStandardAttributesLite(crit, langId);
	    addOrdersOrderBy(crit, oSrch);

	    // A negative maxGroupSize is passed straight through. getCount uses -1 to mean no limit.
	    crit.setLimit(maxGroupSize);
	    crit.setOffset(offset);

	    List<Record> rs = KKBasePeer.doSelect(crit);

	    AdminOrder[] ordArr = new AdminOrder[rs.size()];
	    Iterator<Record> it = rs.iterator();

	    int counter = 0;
	    while (it.hasNext()) {
		Record rec = it.next();
		AdminOrder ao = new AdminOrder(rec, crit);
		ordArr[counter++] = ao;

		ao.setFormattedTotalIncTax(getAdminCurrMgr().formatPrice(ao.getTotalIncTax(),
			ao.getCurrencyCode()));
		// The lite result carries no order totals. Only the formatted total, taken from the query
		// row, is kept.
		ao.setOrderTotals(null);

		decryptOrder(ao);
	    }
	    result.setOrders(ordArr);

	    return result;

	} catch (Exception e) {
	    throw new KKAdminException("Problem getting order list in getOrdersLite()", e);
	}
    }

    /**
     * Check for encrypted fields in order and decrypt them
     * 
     * @param order
     * @throws KKAdminException
     */
    @Override
    public void decryptOrder(AdminOrder order) throws KKAdminException {
	AdminMgrUtils mgrUtils = new AdminMgrUtils();
	mgrUtils.decryptOrder(order);
    }

    @Override
    public AdminOrderSearchResult getOrders(AdminOrderSearch oSrch, int offset, int maxGroupSize, int languageId)
            throws Exception {

        boolean searchAcrossFamily = false;
        AdminOrderSearchResult result = new AdminOrderSearchResult();
        int langId = languageId;

        if (languageId == -1) {
            langId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        // A parentId above 0 searches the whole store family. That is allowed only when products
        // are shared across stores and the store runs in multi-vendor mode.
        if (oSrch != null && oSrch.getParentId() > 0) {
            searchAcrossFamily = true;
            StaticData sd = staticDataHM.get(getStoreId());
            if (!isMultiStoreShareProducts() || !sd.isMultiVendorMode()) {
                throw new KKAdminException(
                        "Search by parent id is only available when in multi store shared products mode and multi vendor mode");
            }
        }

        // The family flag is passed to every criteria built for this search and its detail
        // lookups, so all of them query the same scope.
        KKCriteria crit = getNewCriteria(searchAcrossFamily);

        int conditionRestrictions = addOrderSearchCriteria(crit, oSrch);

        /*
         * Return nothing when there are no search criteria and no record limit
         */
        if (conditionRestrictions == 0 && maxGroupSize < 0) {
            log.debug("No order selection criteria specified - and no record limit set");
            // Unlike getOrdersLite, this early result has nothing set, not even the search or
            // paging values.
            return result;
        }

        crit.addSelectColumn("COUNT(" + BaseOrdersPeer.ORDERS_ID + ")");

        // The total is counted before paging is applied, so it covers all matches, not just this
        // page.
        result.setTotalSetSize(getCount(crit));
        // Now do the specific query
        crit = getNewCriteria(searchAcrossFamily);
        addOrderSearchCriteria(crit, oSrch);
        setCriteriaWithStandardAttributes(crit, langId);
        addOrdersOrderBy(crit, oSrch);

        crit.setLimit(maxGroupSize);
        crit.setOffset(offset);

        List<Record> rs = KKBasePeer.doSelect(crit);

        AdminOrder ordArr[] = new AdminOrder[rs.size()];
        Iterator<Record> it = rs.iterator();
        int counter = 0;
        while (it.hasNext()) {
            Record rec = it.next();
            AdminOrder ao = new AdminOrder(rec, crit);
            ordArr[counter++] = ao;

            // Family searches load full details (products, returns, refunds, totals, status trail,
            // shipments). Otherwise only the totals are loaded.
            if (searchAcrossFamily) {
                getOrderDetails(ao, langId, searchAcrossFamily);
            } else {
                getOrderTotals(ao, searchAcrossFamily);
                ao
                        .setFormattedTotalIncTax(getAdminCurrMgr().formatPrice(ao.getTotalIncTax(),
                                ao.getCurrencyCode()));
            }
            decryptOrder(ao);
        }
        result.setOrders(ordArr);
        result.setOrderSearch(oSrch);
        result.setMaxGroupSize(maxGroupSize);
        result.setOffset(offset);
        return result;
    }

    @Override
    public AdminOrder[] getOrdersCreatedSince(Calendar calendar, int languageId) throws Exception {

        int langId = languageId;

        if (languageId == -1) {
            langId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        KKCriteria crit = getNewCriteria();
        // Strictly after the given time. No limit is applied, so every matching order is returned.
        crit.add(crit.getNewCriterion(BaseOrdersPeer.DATE_PURCHASED, calendar.getTime(), Criteria.GREATER_THAN));
        setCriteriaWithStandardAttributes(crit, langId);

        List<Record> rs = KKBasePeer.doSelect(crit);

        AdminOrder ordArr[] = new AdminOrder[rs.size()];
        Iterator<Record> it = rs.iterator();
        int counter = 0;
        while (it.hasNext()) {
            Record rec = it.next();
            AdminOrder ao = new AdminOrder(rec, crit);
            ordArr[counter++] = ao;

            getOrderTotals(ao, false);
            ao.setFormattedTotalIncTax(getAdminCurrMgr().formatPrice(ao.getTotalIncTax(), ao.getCurrencyCode()));
        }

        return ordArr;
    }

    /**
     * Loads orders_total rows in sort order. The row with class ot_total sets the order's total
     * including tax, and if several exist the last one wins. With no rows, neither the totals
     * array nor the total is touched.
     */
    protected void getOrderTotals(AdminOrder ao, boolean searchAcrossFamily) throws TorqueException, DataSetException {
        // Look up the order in the orders_total table
        KKCriteria crit = getNewCriteria(searchAcrossFamily);
        crit.addSelectColumn(BaseOrdersTotalPeer.TITLE);
        crit.addSelectColumn(BaseOrdersTotalPeer.TEXT);
        crit.addSelectColumn(BaseOrdersTotalPeer.VALUE);
        crit.addSelectColumn(BaseOrdersTotalPeer.CLASS);
        crit.addSelectColumn(BaseOrdersTotalPeer.SORT_ORDER);
        crit.addSelectColumn(BaseOrdersTotalPeer.CUSTOM1);
        crit.addSelectColumn(BaseOrdersTotalPeer.CUSTOM2);
        crit.addSelectColumn(BaseOrdersTotalPeer.CUSTOM3);

        crit.add(BaseOrdersTotalPeer.ORDERS_ID, Integer.valueOf(ao.getId()));
        crit.addAscendingOrderByColumn(BaseOrdersTotalPeer.SORT_ORDER);

        List<Record> rs = KKBasePeer.doSelect(crit);
        if (rs.isEmpty()) {
            return;
        }

        AdminOrderTotal[] aOTArr = new AdminOrderTotal[rs.size()];
        Iterator<Record> it = rs.iterator();

        int counter = 0;
        while (it.hasNext()) {
            Record rec = it.next();
            AdminOrderTotal aOrderTotal = new AdminOrderTotal(rec, crit);
            if (aOrderTotal.getClassName().equals("ot_total")) {
                ao.setTotalIncTax(aOrderTotal.getValue());
            }
            aOTArr[counter++] = aOrderTotal;
        }
        ao.setOrderTotals(aOTArr);
    }

    /**
     * @param ao
     * @param searchAcrossFamily
     * @throws Exception
     */
    protected void getOrderProducts(AdminOrder ao, boolean searchAcrossFamily) throws Exception {
        if (ao == null) {
            return;
        }

        int taxScale = getAdminTaxMgr().getTaxScale();
        int quantityRule = getAdminTaxMgr().getTaxQuantityRule();

        // Reset first so that an order with no product rows reports 0 products.
        ao.setNumProducts(0);

        // Now the order products
        KKCriteria crit = getNewCriteria(searchAcrossFamily);
        crit.addSelectColumn(BaseOrdersProductsPeer.ORDERS_PRODUCTS_ID);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_ID);

        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_SKU);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_STATE);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_MODEL);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_NAME);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_PRICE);
        crit.addSelectColumn(BaseOrdersProductsPeer.FINAL_PRICE);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_TAX);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_QUANTITY);
        crit.addSelectColumn(BaseOrdersProductsPeer.DISCOUNT_PERCENT);
        crit.addSelectColumn(BaseOrdersProductsPeer.WEIGHT);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_TYPE);
        crit.addSelectColumn(BaseOrdersProductsPeer.KK_WISHLIST_ID);
        crit.addSelectColumn(BaseOrdersProductsPeer.KK_WISHLIST_ITEM_ID);
        crit.addSelectColumn(BaseOrdersProductsPeer.CUSTOM1);
        crit.addSelectColumn(BaseOrdersProductsPeer.CUSTOM2);
        crit.addSelectColumn(BaseOrdersProductsPeer.CUSTOM3);
        crit.addSelectColumn(BaseOrdersProductsPeer.CUSTOM4);
        crit.addSelectColumn(BaseOrdersProductsPeer.CUSTOM5);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_PRICE_0);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_PRICE_1);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_PRICE_2);
        crit.addSelectColumn(BaseOrdersProductsPeer.PRODUCTS_PRICE_3);

        crit.add(BaseOrdersProductsPeer.ORDERS_ID, Integer.valueOf(ao.getId()));
        // Ordered by id so products come back in a stable order.
        crit.addAscendingOrderByColumn(BaseOrdersProductsPeer.ORDERS_PRODUCTS_ID);

        List<Record> rs = KKBasePeer.doSelect(crit);
        if (rs.size() == 0) {
            return;
        }

        AdminOrderProduct[] aopArr = new AdminOrderProduct[rs.size()];
        Iterator<Record> it = rs.iterator();

        ao.setNumProducts(rs.size());
        int counter = 0;
        // One options criteria is reused and cleared for each product rather than built anew.
        KKCriteria critOptions = getNewCriteria(searchAcrossFamily);

        while (it.hasNext()) {
            Record rec = it.next();
            AdminOrderProduct aOP = new AdminOrderProduct(rec, crit);
            aopArr[counter++] = aOP;

            // Look at the order options
            critOptions.clear();
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS);
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_VALUES);
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.OPTIONS_VALUES_PRICE);
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_ID);
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_VALUES_ID);
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.ATTR_TYPE);
            // Columns 7 to 9 exist only in enterprise mode. Reads of those columns below must stay
            // under the same isEnterprise() check.
            if (isEnterprise()) {
                critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.ATTR_QUANTITY);
                critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.CUSTOMER_PRICE);
                critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.CUSTOMER_STRING);
            }
            critOptions.add(BaseOrdersProductsAttributesPeer.ORDERS_ID, Integer.valueOf(ao.getId()));
            critOptions.add(BaseOrdersProductsAttributesPeer.ORDERS_PRODUCTS_ID, Integer.valueOf(aOP.getId()));
            List<Record> rsOptions = KKBasePeer.doSelect(critOptions);
            if (rsOptions.size() > 0) {
                AdminOption[] aOptArr = new AdminOption[rsOptions.size()];
                int optCounter = 0;
                Iterator<Record> optIt = rsOptions.iterator();
                while (optIt.hasNext()) {
                    Record optionRec = optIt.next();
                    AdminOption ao1 = new AdminOption();
                    // Positions 1 to 6 follow the select order above. Inserting a select column in
                    // the middle shifts every later index.
                    ao1.setName(optionRec.getValue(1).asString());
                    ao1.setValue(optionRec.getValue(2).asString());
                    ao1.setPriceExTax(optionRec.getValue(3).asBigDecimal());
                    ao1.setId(optionRec.getValue(4).asIntegerObj());
                    ao1.setValueId(optionRec.getValue(5).asIntegerObj());
                    ao1.setType(optionRec.getValue(6).asInt()); // relies on
                                                                // orders_products_attribute
                                                                // table
                                                                // having type
                                                                // column
                    if (isEnterprise()) {
                        ao1.setQuantity(optionRec.getValue(7).asInt());
                        ao1.setCustomerPrice(optionRec.getValue(8).asBigDecimal());
                        ao1.setCustomerText(optionRec.getValue(9).asString());
                    }
                    aOptArr[optCounter++] = ao1;
                }
                aOP.setOpts(aOptArr);
            }

            // Runs after the options are attached to the product.
            calculateTotals(taxScale, quantityRule, aOP);
        }
        ao.setOrderProducts(aopArr);
    }

    /**
     * Gets all the orders products, totals and status trail
     * 
     * @param ao
     * @param languageId
     * @param searchAcrossFamily
     * @throws Exception
     */
    protected void getOrderDetails(AdminOrder ao, int languageId, boolean searchAcrossFamily) throws Exception {

        if (ao == null) {
            return;
        }

        // Order matters: getOrderTotals must run before the total is formatted, because it sets
        // the total including tax from the ot_total row.
        getOrderProducts(ao, searchAcrossFamily);
        addOrderReturnsToOrder(ao);
        addOrderRefundsToOrder(ao);

        formatOrderAddresses(ao);

        getOrderTotals(ao, searchAcrossFamily);
        getStatusTrail(ao, languageId, searchAcrossFamily);

        // Add country and zone data to order if we have ids
        getOrderCountryAndZone(ao);

        ao.calculateShippingMethod();

        ao.setFormattedTotalIncTax(getAdminCurrMgr().formatPrice(ao.getTotalIncTax(), ao.getCurrencyCode()));

        // Shipments are added only when a shipment manager is configured.
        if (getAdminShipmentMgr() != null) {
            getAdminShipmentMgr().addOrderShipmentsToOrder(ao);
        }
    }

    @Override
    public void updateOrder(int orderId, int orderStatusId, String comment, boolean notifyCustomer,
            AdminOrderUpdate adminOrderUpdate) throws Exception {
        // A null storeId keeps the default store scope and emails by order id.
        updateOrder(orderId, orderStatusId, comment, notifyCustomer, adminOrderUpdate, null);
    }

    @Override
    public void updateOrder(int orderId, int orderStatusId, String comment, boolean notifyCustomer,
            AdminOrderUpdate adminOrderUpdate, String storeId) throws Exception {

        // Check if orderStatusId exists
        if (!doesOrderStatusExist(orderStatusId)) {
            // The status is validated before anything is read or written.
            throw new KKAdminException("An entry does not exist in the orders_status table for the status id = "
                    + orderStatusId);
        }

        if (adminOrderUpdate == null) {
            // A null update is replaced by a default one, whose updated-by id is written to the
            // history row.
            adminOrderUpdate = new AdminOrderUpdate();
        }

        // A store id widens the criteria scope, and the history insert is made under that store.
        boolean storeIdPresent = (storeId != null);

        // Add the status to the orders_status_history
        KKCriteria crit = getNewCriteria(storeIdPresent);
        KKCriteria crit0 = getNewCriteria(storeIdPresent);
        KKCriteria crit1 = getNewCriteria(storeIdPresent);
        
        if (storeId != null) {
            crit1.setStoreId(storeId);
        }

        crit0.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
        crit0.addSelectColumn(BaseOrdersPeer.ORDERS_STATUS);

        // The old status is read before any change so the integration manager receives both the
        // old and the new status. A missing order throws before anything is written.
        List<Record> rs = KKBasePeer.doSelect(crit0);
        if (rs == null || rs.size() <= 0) {
            throw new KKAdminException("An order with Id = " + orderId + " does not exist");
        }

        int oldOrderStatusId = rs.get(0).getValue(1).asInt();
        

        crit1.addForInsert(BaseOrdersStatusHistoryPeer.ORDERS_ID, orderId);
        crit1.addForInsert(BaseOrdersStatusHistoryPeer.ORDERS_STATUS_ID, orderStatusId);
        crit1.addForInsert(BaseOrdersStatusHistoryPeer.UPDATED_BY_ID, adminOrderUpdate.getUpdatedById());
        crit1.addForInsert(BaseOrdersStatusHistoryPeer.DATE_ADDED, new Date());
        crit1.addForInsert(BaseOrdersStatusHistoryPeer.COMMENTS, comment);
        if (notifyCustomer) {
            crit1.addForInsert(BaseOrdersStatusHistoryPeer.CUSTOMER_NOTIFIED, 1);
        } else {
            crit1.addForInsert(BaseOrdersStatusHistoryPeer.CUSTOMER_NOTIFIED, 0);
        }

        KKBasePeer.doInsert(crit1);

        // Update the order status
        crit0.clear();
        // crit holds only the new column values for the update.
        crit.addForInsert(BaseOrdersPeer.ORDERS_STATUS, orderStatusId);
        crit.addForInsert(BaseOrdersPeer.LAST_MODIFIED, new Date());

        // crit0 was cleared above to drop its select column. It now carries only the WHERE on the
        // order id.
        crit0.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
        KKBasePeer.doUpdate(crit0, crit);

        // Send email to store and customer
        if (notifyCustomer) {
            // Without a store id the email manager looks the order up itself. With one, the order
            // is first loaded with the family-wide flag and then passed in.
            if (storeId == null) {
                getAdminEmailMgr().sendStatusChangeEmailForState(orderId, orderStatusId);
            } else {
                AdminOrder ao = getOrderForOrderId(orderId, getAdminLanguageMgr().getDefaultLanguageId(), true);
                // Send the emails
                getAdminEmailMgr().sendStatusChangeEmailForState(ao, orderStatusId);
            }
        }

        // Notify any local methods
        AdminOrderIntegrationMgrInterface orderIntegrationMgr = getAdminOrderIntegrationMgr();
        // The integration manager is optional. It is called last, after the history row, the order
        // update and any emails.
        if (orderIntegrationMgr != null) {
            orderIntegrationMgr.changeOrderStatus(orderId, oldOrderStatusId, orderStatusId);
        }
    }

    @Override
    public void updateOrderStatus(int orderId, int orderStatusId, String comment, boolean notifyCustomer)
            throws Exception {

        // Always uses a fresh AdminOrderUpdate and the default store scope.
        updateOrder(orderId, orderStatusId, comment, notifyCustomer, new AdminOrderUpdate());
    }
}
