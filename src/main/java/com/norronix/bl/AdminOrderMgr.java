/*
 * Serves the admin side of order handling: it reads orders (full, lightweight, by id, or created
 * since a time) together with their products, options, totals, status trail, returns, refunds and
 * shipments, and it writes orders, status changes, status names, returns, refunds, IPN history,
 * shippers and encrypted card data. Every read builds a KKCriteria, adds select columns and
 * constraints, runs KKBasePeer.doSelect, and wraps each Record in an admin object that also
 * receives the criteria. Paged searches either run a separate COUNT query first or rewrite the
 * same criteria into a COUNT after the page has been built. Writes that touch several tables share
 * one connection from KKTorque.beginTransaction, which is committed at the end and rolled back on
 * failure. Per-store flags (card storage and multi-vendor mode) live in a static map that
 * refreshConfigs fills, and the constructor calls refreshConfigs before any other method runs.
 */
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
import com.konakart.app.ExportOrderOptions;
import com.konakart.app.ExportOrderResponse;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseCustomersPeer;
import com.konakart.om.BaseIpnHistoryPeer;
import com.konakart.om.BaseKkOrderRefundsPeer;
import com.konakart.om.BaseOrdersProductsDownloadPeer;
import com.konakart.om.BaseOrdersReturnsPeer;
import com.konakart.om.BaseOrdersStatusPeer;
import com.konakart.om.BaseReturnsToOrdProdsPeer;
import com.konakart.om.BaseShipperPeer;
import com.konakart.util.FileUtils;
import com.konakart.util.TaxUtils;
import com.konakart.util.TripleDES;
import com.norronix.app.AdminCountry;
import com.norronix.app.AdminCreditCard;
import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.AdminIpnHistories;
import com.norronix.app.AdminIpnHistory;
import com.norronix.app.AdminIpnSearch;
import com.norronix.app.AdminOrderRefund;
import com.norronix.app.AdminOrderRefundSearch;
import com.norronix.app.AdminOrderRefundSearchResult;
import com.norronix.app.AdminOrderReturn;
import com.norronix.app.AdminOrderReturnProduct;
import com.norronix.app.AdminOrderReturnSearch;
import com.norronix.app.AdminOrderReturnSearchResult;
import com.norronix.app.AdminOrderStatusHistory;
import com.norronix.app.AdminOrderStatusName;
import com.norronix.app.AdminOrderStatusNameSearch;
import com.norronix.app.AdminOrderStatusNameSearchResult;
import com.norronix.app.AdminShipper;
import com.norronix.app.AdminShipperSearch;
import com.norronix.app.AdminShipperSearchResult;
import com.norronix.blif.ExportXMLDataIf;
import com.norronix.modules.ShippingModuleInterface;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Transaction;

/**
 * Relies on AdminBaseMgr for the criteria factories, the store id, the enterprise check and access
 * to the other managers (configuration, language, currency, tax, customer, email, modules,
 * shipments and messages). The many getters and setters here talk to the same order tables, so
 * criteria built in one method are passed to helpers in a fixed order: constraints first, then
 * columns and joins, then ordering and paging.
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
         * Filled from STORE_CC_DETAILS by setupStoreCreditCardDetails and exposed to callers
         * through isSaveCreditCardDetails on the outer class.
         */
        private boolean saveCreditCardDetails = false;

        /**
         * Filled from MULTI_VENDOR_MODE in refreshConfigs. getOrders rejects parent-id searches
         * unless this flag is true.
         */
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

    /**
     * Shared by every instance. It is static, so messages from all stores go to one logger.
     */
    protected static Log log = LogFactory.getLog(AdminOrderMgr.class);

    /**
     * A single String literal, so every AdminOrderMgr in the JVM locks the same object in
     * refreshConfigs. That serializes refreshes across all stores. The map declared below is also
     * synchronized per call, but the get-then-put sequence in refreshConfigs depends on this lock
     * so that two threads cannot each create a StaticData for the same store.
     */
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

        // init has to run first because refreshConfigs reads the store id and the configuration
        // manager that init sets up.
        super.init(kkAdminEng);

        // Creates or updates this store's StaticData entry so that getOrders and
        // isSaveCreditCardDetails find it on their first call.
        refreshConfigs();
    }

    /**
     * Reads whether credit card details should be stored
     * 
     * @param sd
     */
    protected void setupStoreCreditCardDetails(StaticData sd) {
        // A failure while reading the configuration is logged as a warning and does not propagate.
        // In that case the flag keeps whatever value it had, which is false for a newly created
        // StaticData.
        try {
            String configKey = "STORE_CC_DETAILS";
            String configValue = getAdminConfigMgr().getConfigurationValue(configKey);
            // Only a case-insensitive "true" turns storage on. A missing value or any other text,
            // such as "yes" or "1", sets the flag to false.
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

    /**
     * Counts orders whose status column equals orderStatusId, for example every order with status
     * 2. No language or join is involved; the count covers only rows visible through
     * getNewCriteria.
     */
    @Override
    public int getOrderCount(int orderStatusId) throws TorqueException, DataSetException {
        // The status filter is added before the COUNT column. getCount then strips paging and
        // reads the single count value.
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
        // Clears any limit or offset that was copied onto the criteria, so the COUNT covers the
        // whole matching set rather than a single page.
        crit.setLimit(-1);
        crit.setOffset(0);

        // Runs the query as given, so the caller must already have added the COUNT select column.
        // This method does not remove other select columns.
        List<Record> rs = KKBasePeer.doSelect(crit);
        // A COUNT returns exactly one row. Any other result, including a null list, is reported as
        // zero.
        if ((rs != null) && (rs.size() == 1)) {
            Record rec = rs.get(0);
            // Record values are 1-based, so position 1 is the COUNT value.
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
        // Strips the selection, ordering, grouping and aliases that searchForIpnHistory added and
        // keeps only its WHERE constraints. This lets the same criteria be run again as a COUNT
        // after the page of results has been built. The caller's criteria is modified in place, so
        // it must not be used to read records afterwards.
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

    /**
     * Lightweight search: it selects only the columns in setCriteriaWithStandardAttributesLite
     * plus the status name and the ot_total value. Products, status trail, addresses and returns
     * are skipped. Every failure is wrapped in a KKAdminException with a fixed message.
     */
    @Override
    public AdminOrderSearchResult getOrdersLite(AdminOrderSearch oSrch, int offset, int maxGroupSize, int languageId)
	    throws KKAdminException {
	try {

	    // The search object, group size and offset are echoed into the result before any query
	    // runs, so even the early returns below carry them.
	    AdminOrderSearchResult result = new AdminOrderSearchResult();
	    result.setOrderSearch(oSrch);
	    result.setMaxGroupSize(maxGroupSize);
	    result.setOffset(offset);

	    int langId = languageId;

	    // DEFAULT_LANG is replaced by the store's default language id, so the status-name join
	    // filters on a real language id.
	    if (languageId == AdminLanguageMgr.DEFAULT_LANG) {
		langId = getAdminLanguageMgr().getDefaultLanguageId();
	    }

	    KKCriteria crit = getNewCriteria();
	    // This first call only counts how many restrictions the search object supplies. That
	    // number decides the early exit below, and the constraints are then rebuilt on each
	    // criteria that is actually run.
	    int conditionRestrictions = addOrderSearchCriteria(crit, oSrch);

	    /*
	     * Return nothing when there are no search criteria and no record limit
	     */
	    if (conditionRestrictions == 0 && maxGroupSize < 0) {
		// With no restriction and a negative group size, the query would return every order
		// unpaged. The result is returned with no orders set and no total size computed.
		log.debug("No order selection criteria specified - and no record limit set");
		return result;
	    }

	    // The count query selects only the COUNT of order ids.
	    crit.addSelectColumn("COUNT(" + BaseOrdersPeer.ORDERS_ID + ")");

	    // The count uses the same status and ot_total joins as the page query, so both cover the
	    // same rows. The inner join on orders_total restricted to class ot_total leaves out orders
	    // that have no ot_total row.
	    setCriteriaWithJoinsLite(crit, langId);
	    addOrderSearchCriteria(crit, oSrch);

	    // The total size comes from the count query before the page query runs. It is also used to
	    // skip that query when nothing matches.
	    result.setTotalSetSize(getCount(crit));
	    if (result.getTotalSetSize() == 0) {

		// When nothing matches, an empty array is returned rather than running the page query.
		result.setOrders(new AdminOrder[0]);
		return result;
	    }

	    // Now do the specific query
	    crit = getNewCriteria();
	    // A fresh criteria is needed for the page query because the count criteria's only select
	    // column is the COUNT. Constraints, columns with joins, and ordering are added in that
	    // order.
	    addOrderSearchCriteria(crit, oSrch);
	    setCriteriaWithStandardAttributesLite(crit, langId);
	    addOrdersOrderBy(crit, oSrch);

	    // maxGroupSize and offset page the sorted results. For example, offset 40 with
	    // maxGroupSize 20 returns matches 41 to 60.
	    crit.setLimit(maxGroupSize);
	    crit.setOffset(offset);

	    List<Record> rs = KKBasePeer.doSelect(crit);

	    // The array is sized from the page rows, not from the total set size.
	    AdminOrder[] ordArr = new AdminOrder[rs.size()];
	    Iterator<Record> it = rs.iterator();

	    int counter = 0;
	    while (it.hasNext()) {
		Record rec = it.next();
		// Each row is wrapped together with the criteria that produced it, so the constructor sees
		// the same select list that was used.
		AdminOrder ao = new AdminOrder(rec, crit);
		ordArr[counter++] = ao;

		// The total comes from the ot_total value selected by the lite attributes and is formatted
		// with the order's own currency code.
		ao.setFormattedTotalIncTax(getAdminCurrMgr().formatPrice(ao.getTotalIncTax(),
			ao.getCurrencyCode()));
		// Lite results carry no order totals array; only the formatted total is kept.
		ao.setOrderTotals(null);

		// The E1 to E6 columns were selected by setCriteriaForEncyptionCols, so the card fields on
		// this lite order can be decrypted here.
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
	// Delegates to a new AdminMgrUtils on each call. The order must already hold its encrypted
	// columns, which every search in this class selects.
	AdminMgrUtils mgrUtils = new AdminMgrUtils();
	mgrUtils.decryptOrder(order);
    }

    /**
     * Full search. In the default mode each order gets its totals and formatted total. A parent-id
     * search across the family loads every detail through getOrderDetails.
     */
    @Override
    public AdminOrderSearchResult getOrders(AdminOrderSearch oSrch, int offset, int maxGroupSize, int languageId)
            throws Exception {

        // Becomes true only when the search asks for a positive parent id. It then selects the
        // cross-family variant of getNewCriteria for every query below.
        boolean searchAcrossFamily = false;
        AdminOrderSearchResult result = new AdminOrderSearchResult();
        int langId = languageId;

        if (languageId == AdminLanguageMgr.DEFAULT_LANG) {
            langId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        // A positive parent id is allowed only when the store shares products across stores and is
        // in multi-vendor mode. Otherwise a KKAdminException is thrown before any query runs.
        if (oSrch != null && oSrch.getParentId() > 0) {
            searchAcrossFamily = true;
            // The entry was created by refreshConfigs, which the constructor calls, for this store
            // id.
            StaticData sd = staticDataHM.get(getStoreId());
            if (!isMultiStoreShareProducts() || !sd.isMultiVendorMode()) {
                throw new KKAdminException(
                        "Search by parent id is only available when in multi store shared products mode and multi vendor mode");
            }
        }

        // Both the count criteria and the page criteria use the same family flag, so they cover
        // the same rows.
        KKCriteria crit = getNewCriteria(searchAcrossFamily);

        // Like getOrdersLite, the returned number is used only for the early-exit test.
        int conditionRestrictions = addOrderSearchCriteria(crit, oSrch);

        /*
         * Return nothing when there are no search criteria and no record limit
         */
        if (conditionRestrictions == 0 && maxGroupSize < 0) {
            // With no restriction and a negative group size, the result is returned empty, without
            // a total size or orders array.
            log.debug("No order selection criteria specified - and no record limit set");
            return result;
        }

        // Unlike the lite search, the count runs with only the search constraints and without the
        // orders_status join added later.
        crit.addSelectColumn("COUNT(" + BaseOrdersPeer.ORDERS_ID + ")");

        // The total is stored even when it is zero. The page query still runs in that case and
        // returns an empty array.
        result.setTotalSetSize(getCount(crit));
        // Now do the specific query
        crit = getNewCriteria(searchAcrossFamily);
        // The rebuilt criteria needs its constraints again because the count criteria was
        // replaced.
        addOrderSearchCriteria(crit, oSrch);
        // Adds the full column list and the LEFT join to the status name for langId.
        setCriteriaWithStandardAttributes(crit, langId);
        addOrdersOrderBy(crit, oSrch);

        // A negative maxGroupSize is passed straight through as the limit.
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

            // Family searches load products, returns, refunds, addresses, totals, status trail and
            // shipments for each order. Plain searches load only the totals, which is enough for
            // the formatted total.
            if (searchAcrossFamily) {
                getOrderDetails(ao, langId, searchAcrossFamily);
            } else {
                // getOrderTotals sets totalIncTax from the ot_total row, and the next statement
                // formats it. This order of calls matters.
                getOrderTotals(ao, searchAcrossFamily);
                ao
                        .setFormattedTotalIncTax(getAdminCurrMgr().formatPrice(ao.getTotalIncTax(),
                                ao.getCurrencyCode()));
            }
            // Decryption runs last, after all the details that are read by id have been attached.
            decryptOrder(ao);
        }
        result.setOrders(ordArr);
        result.setOrderSearch(oSrch);
        result.setMaxGroupSize(maxGroupSize);
        result.setOffset(offset);
        return result;
    }

    /**
     * Returns every order purchased strictly after the given time, with its totals and formatted
     * total. No limit applies, so the array holds all matches.
     */
    @Override
    public AdminOrder[] getOrdersCreatedSince(Calendar calendar, int languageId) throws Exception {

        int langId = languageId;

        if (languageId == AdminLanguageMgr.DEFAULT_LANG) {
            langId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        KKCriteria crit = getNewCriteria();
        // GREATER_THAN excludes an order purchased at exactly the calendar's instant.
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

            // Not a family search, so the totals query uses the plain criteria.
            getOrderTotals(ao, false);
            ao.setFormattedTotalIncTax(getAdminCurrMgr().formatPrice(ao.getTotalIncTax(), ao.getCurrencyCode()));
        }

        return ordArr;
    }

    /**
     * Loads the order's orders_total rows in ascending sort order as AdminOrderTotal objects. It
     * copies the value of the row whose class is ot_total into totalIncTax. When there are no rows
     * it returns early and leaves the order's totals and totalIncTax as they were.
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

        // Constrains by the order id already on the AdminOrder, so the header must have been read
        // first.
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
            // If several rows had class ot_total, the last one in sort order would set
            // totalIncTax.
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
        // Loads the order's product lines and each line's options, then computes every line's
        // derived prices with calculateTotals. A null order is ignored.
        if (ao == null) {
            return;
        }

        // The scale and the quantity rule are read once and reused for every line's totals.
        int taxScale = getAdminTaxMgr().getTaxScale();
        int quantityRule = getAdminTaxMgr().getTaxQuantityRule();

        // Resets the count so that an order with no product rows reports zero rather than a stale
        // number.
        ao.setNumProducts(0);

        // Now the order products
        KKCriteria crit = getNewCriteria(searchAcrossFamily);
        // The AdminOrderProduct constructor receives this criteria together with each row, so the
        // select list here decides which fields it can fill.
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
        // Lines are returned in ascending order of line id.
        crit.addAscendingOrderByColumn(BaseOrdersProductsPeer.ORDERS_PRODUCTS_ID);

        List<Record> rs = KKBasePeer.doSelect(crit);
        if (rs.size() == 0) {
            return;
        }

        AdminOrderProduct[] aopArr = new AdminOrderProduct[rs.size()];
        Iterator<Record> it = rs.iterator();

        // numProducts is the number of product rows, not the sum of their quantities.
        ao.setNumProducts(rs.size());
        int counter = 0;
        // One options criteria is created and then cleared for each line, instead of building a
        // new one per line.
        KKCriteria critOptions = getNewCriteria(searchAcrossFamily);

        while (it.hasNext()) {
            Record rec = it.next();
            AdminOrderProduct aOP = new AdminOrderProduct(rec, crit);
            aopArr[counter++] = aOP;

            // Look at the order options
            critOptions.clear();
            // Each product line triggers its own options query, so an order with five lines runs
            // five extra queries.
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS);
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_VALUES);
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.OPTIONS_VALUES_PRICE);
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_ID);
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_VALUES_ID);
            critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.ATTR_TYPE);
            // Enterprise adds three columns, which become positions 7 to 9 of each options record.
            if (isEnterprise()) {
                critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.ATTR_QUANTITY);
                critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.CUSTOMER_PRICE);
                critOptions.addSelectColumn(BaseOrdersProductsAttributesPeer.CUSTOMER_STRING);
            }
            // Options are matched by both order id and line id.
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
                    // Positions follow the select order above: 1 option name, 2 option value, 3
                    // price excluding tax, 4 option id, 5 value id, 6 type.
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
                        // Read only when the enterprise columns were selected; otherwise positions
                        // 7 to 9 do not exist.
                        ao1.setQuantity(optionRec.getValue(7).asInt());
                        ao1.setCustomerPrice(optionRec.getValue(8).asBigDecimal());
                        ao1.setCustomerText(optionRec.getValue(9).asString());
                    }
                    aOptArr[optCounter++] = ao1;
                }
                // Options have to be set before calculateTotals, which adds their prices to the
                // base price.
                aOP.setOpts(aOptArr);
            }

            // Fills the final and total prices on each line from the options that were just
            // attached.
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

        // Fills a fetched order header with everything an admin view needs, in an order where
        // later steps read what earlier steps set. A null order is ignored.
        if (ao == null) {
            return;
        }

        // Products come first because addOrderReturnsToOrder links return lines to these product
        // objects by id.
        getOrderProducts(ao, searchAcrossFamily);
        // Attaches the first 100 returns for the order and links their lines to the products
        // loaded above.
        addOrderReturnsToOrder(ao);
        // Refunds are loaded only in the Enterprise version. Otherwise the order is left
        // unchanged.
        addOrderRefundsToOrder(ao);

        // Reads the three address format templates and builds the formatted addresses.
        formatOrderAddresses(ao);

        // Totals must be loaded before the formatted total below, which reads totalIncTax.
        getOrderTotals(ao, searchAcrossFamily);
        getStatusTrail(ao, languageId, searchAcrossFamily);

        // Add country and zone data to order if we have ids
        getOrderCountryAndZone(ao);

        // Runs once the header, products and totals are on the order.
        ao.calculateShippingMethod();

        // Formats the total set by getOrderTotals using the order's currency code.
        ao.setFormattedTotalIncTax(getAdminCurrMgr().formatPrice(ao.getTotalIncTax(), ao.getCurrencyCode()));

        // Shipments are added only when a shipment manager is available.
        if (getAdminShipmentMgr() != null) {
            getAdminShipmentMgr().addOrderShipmentsToOrder(ao);
        }
    }

    @Override
    public void updateOrder(int orderId, int orderStatusId, String comment, boolean notifyCustomer,
            AdminOrderUpdate adminOrderUpdate) throws Exception {
        // Delegates with a null store id, so the plain criteria are used and the email manager
        // loads the order by id.
        updateOrder(orderId, orderStatusId, comment, notifyCustomer, adminOrderUpdate, null);
    }

    /**
     * Records a status change. It checks that the status exists, reads the current status, inserts
     * a history row, updates the order's status and last-modified time, optionally emails the
     * customer, and then tells the integration manager about the old and new status. The three
     * writes run as separate statements.
     */
    @Override
    public void updateOrder(int orderId, int orderStatusId, String comment, boolean notifyCustomer,
            AdminOrderUpdate adminOrderUpdate, String storeId) throws Exception {

        // Check if orderStatusId exists
        if (!doesOrderStatusExist(orderStatusId)) {
            // The check accepts a status defined in any language.
            throw new KKAdminException("An entry does not exist in the orders_status table for the status id = "
                    + orderStatusId);
        }

        // A null update object is replaced so that getUpdatedById below has a value to read.
        if (adminOrderUpdate == null) {
            adminOrderUpdate = new AdminOrderUpdate();
        }

        // A store id switches all three criteria to the cross-store variant, and the history row
        // is directed to that store through setStoreId.
        boolean storeIdPresent = (storeId != null);

        // Add the status to the orders_status_history
        KKCriteria crit = getNewCriteria(storeIdPresent);
        KKCriteria crit0 = getNewCriteria(storeIdPresent);
        KKCriteria crit1 = getNewCriteria(storeIdPresent);
        
        if (storeId != null) {
            crit1.setStoreId(storeId);
        }

        // The current status is read first. This confirms that the order exists and gives the old
        // status passed to the integration manager at the end.
        crit0.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
        crit0.addSelectColumn(BaseOrdersPeer.ORDERS_STATUS);

        List<Record> rs = KKBasePeer.doSelect(crit0);
        // A missing order throws before anything is written.
        if (rs == null || rs.size() <= 0) {
            throw new KKAdminException("An order with Id = " + orderId + " does not exist");
        }

        // Position 1 is the only selected column, ORDERS_STATUS.
        int oldOrderStatusId = rs.get(0).getValue(1).asInt();
        

        // The history row records the new status, who made the change, the time, the comment, and
        // 1 or 0 for whether the customer was notified.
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

        // The history insert happens before the order row is changed.
        KKBasePeer.doInsert(crit1);

        // Update the order status
        crit0.clear();
        // crit holds the new values. addForInsert supplies the SET columns for doUpdate here.
        crit.addForInsert(BaseOrdersPeer.ORDERS_STATUS, orderStatusId);
        crit.addForInsert(BaseOrdersPeer.LAST_MODIFIED, new Date());

        // crit0 is cleared of its select column and reused as the WHERE clause.
        crit0.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
        // doUpdate takes the WHERE criteria first and the values second.
        KKBasePeer.doUpdate(crit0, crit);

        // Send email to store and customer
        if (notifyCustomer) {
            // Without a store id the email manager looks up the order by id. With one, the order
            // is fetched here with the cross-store flag and the default language and then passed
            // in.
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
        // A new integration manager is built on every call. Null means the configured class could
        // not be created, and the notification is skipped.
        if (orderIntegrationMgr != null) {
            orderIntegrationMgr.changeOrderStatus(orderId, oldOrderStatusId, orderStatusId);
        }
    }

    @Override
    public void updateOrderStatus(int orderId, int orderStatusId, String comment, boolean notifyCustomer)
            throws Exception {

        // Convenience form that passes a blank AdminOrderUpdate, so the history row gets whatever
        // updatedById that object defaults to.
        updateOrder(orderId, orderStatusId, comment, notifyCustomer, new AdminOrderUpdate());
    }

    /**
     * Returns an instance of the configured class that implements AdminOrderIntegrationMgrInterface
     * @return AdminOrderIntegrationMgrInterface, or null if it could not be instantiated
     */
    protected AdminOrderIntegrationMgrInterface getAdminOrderIntegrationMgr()
    {
        // Builds a fresh instance on every call. The class name is read from configuration each
        // time.
        try
        {
            // The class name comes from ADMIN_ORDER_INTEGRATION_CLASS. When the value is absent,
            // the default class in this package is used.
            String usThirdPartyMgrClass = getAdminConfigMgr().getConfigurationValue("ADMIN_ORDER_INTEGRATION_CLASS");
            if(usThirdPartyMgrClass == null )
            {
                usThirdPartyMgrClass = "com.norronix.bl.AdminOrderIntegrationMgr";
            }
            
            return getAdminOrderIntegMgrInstanceByName(usThirdPartyMgrClass);
            
        } catch (Exception e)
        {
            // Any failure, such as an unknown class name, a missing constructor, or a class that
            // does not implement the interface (a ClassCastException), is logged, and null is
            // returned. Callers must check for null.
            if (log.isDebugEnabled())
            {
                e.printStackTrace();
            }
            if (log.isWarnEnabled())
            {
                log.warn("Unable to instantiate the AdminOrderIntegrationMgr");
            }
        }
        return null;

    }
    
    /**
     * Creates an instance of a class that implements the AdminOrderIntegrationMgrInterface
     * 
     * @param engClassName
     * @return an instance of a class that implements AdminOrderIntegrationMgrInterface
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     */
    protected AdminOrderIntegrationMgrInterface getAdminOrderIntegMgrInstanceByName(String engClassName) throws InstantiationException, IllegalAccessException, ClassNotFoundException, IllegalArgumentException, InvocationTargetException
    {
        // Throws ClassNotFoundException for an unknown name; the exception propagates to
        // getAdminOrderIntegrationMgr.
        Class cls = Class.forName(engClassName);
        AdminOrderIntegrationMgrInterface ins = null;
        
        // Only a public constructor whose single parameter type is named exactly
        // com.norronix.appif.KKAdminIf is chosen, so one taking a subtype or supertype of
        // that interface is not matched. Overloads cannot share a signature, so at most one
        // constructor can match.
        Constructor[] ctorArr = cls.getConstructors();
        Constructor kkAdminIfConst = null;
        if(ctorArr != null && ctorArr.length > 0)
        {
            for(int i = 0 ; i < ctorArr.length; i++)
            {
                Constructor ctor = ctorArr[i];
                Class params[] = ctor.getParameterTypes();
                if(params != null &&  params.length == 1)
                {
                    String pType = params[0].getName();
                    if(pType != null && pType.equals("com.norronix.appif.KKAdminIf"))
                    {
                        kkAdminIfConst = ctor;
                    }
                }
            }
        }
        // With a matching constructor the admin engine is passed in. Otherwise the public
        // no-argument constructor is used, and newInstance throws if that constructor is missing.
        if(kkAdminIfConst != null)
        {
            // The cast throws ClassCastException if the class does not implement
            // AdminOrderIntegrationMgrInterface.
            ins = (AdminOrderIntegrationMgrInterface) kkAdminIfConst.newInstance(getAdminEng());
            if (log.isDebugEnabled())
            {
                log.debug("Called KKAdmin constructor for " + engClassName);
            }
        } else
        {
            ins = (AdminOrderIntegrationMgrInterface) cls.newInstance();
            if (log.isDebugEnabled())
            {
                log.debug("Called empty constructor for " + engClassName);
            }
        }
        
        return ins;
    }

    /**
     * Returns the order for the given id using the default language.
     * 
     * @param orderId
     * 
     * @return The Order Object, or null if not found
     * @throws Exception
     */
    @Override
    public AdminOrder getOrderForOrderId(int orderId) throws Exception
    {
        // Uses the default language and the plain criteria.
        return getOrderForOrderId(orderId, getAdminLanguageMgr().getDefaultLanguageId());
    }

    /**
     * Returns the order for the given id.
     * 
     * @param orderId
     * @param languageId
     *            set to -1 to use the default language
     * @return The Order Object, or null if not found
     * @throws Exception
     */
    @Override
    public AdminOrder getOrderForOrderId(int orderId, int languageId) throws Exception
    {
        // Uses the plain criteria rather than the shared-products variant.
        return getOrderForOrderId(orderId, languageId, false);
    }

    /**
     * Returns the order for the given id, with its details filled in and its sensitive data
     * decrypted.
     * 
     * @param orderId
     * @param languageId
     *            set to -1 to use the default language
     * @param shareProducts
     * @return The Order Object, or null if not found
     * @throws Exception
     */
    @Override
    public AdminOrder getOrderForOrderId(int orderId, int languageId, boolean shareProducts) throws Exception
    {
        // The default-language marker is swapped for the real default id before it reaches the
        // status-name filter and getOrderDetails.
        if (languageId == AdminLanguageMgr.DEFAULT_LANG)
        { // Use default ID
            languageId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        // Get the order header
        KKCriteria crit = getNewCriteria(shareProducts);

        // Add the name and country
        setCriteriaWithStandardAttributes(crit, languageId);
        
        // The id constraint is added after the column list and the status join.
        crit.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
    	
    	List orderDetails = KKBasePeer.doSelect(crit);
    	
        AdminOrder order = null;
    	
        // Returns null when no row matches the id.
        if (orderDetails.isEmpty())
        {
    		return null;
    	}

        // Create an order from the first row
        Record row = (Record) orderDetails.get(0);
        // Only the first row is used.
        order = new AdminOrder(row, crit);

        // Loads products, returns, refunds, addresses, totals, status trail, country and zone, and
        // shipments with the same language and flag.
        getOrderDetails(order, languageId, shareProducts);

        /*
         * Decrypt the sensitive order data
         */
        decryptOrder(order);

        // The returned order has had its encrypted fields decrypted.
        return order;
    }

    /**
     * Gets the encryption key for an order
     * 
     * @param orderId
     * @return The encryption key
     * @throws TorqueException
     * @throws DataSetException
     */
    protected String getEncryptionKey(int orderId) throws TorqueException, DataSetException
    {
        // Uses a plain KKCriteria instead of getNewCriteria and reads only E6, the column where
        // setCreditCardDetailsOnOrder and insertOrder store an order's key. Returns null when the
        // order does not exist.
        KKCriteria crit = new KKCriteria();
        crit.addSelectColumn(BaseOrdersPeer.E6);
        crit.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
        List rows = KKBasePeer.doSelect(crit);
        if (!rows.isEmpty())
        {
            return ((Record) rows.get(0)).getValue(1).asString();
        }
        return null;
    }

    /**
     * Checks if an order status exists
     * 
     * @param statusId
     * @return Returns true if the status exists
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected boolean doesOrderStatusExist(int statusId) throws TorqueException, KKAdminException
    {
        // Finds the status id in any language. It uses the shared-products criteria variant, as
        // every status-name query in this class does.
        KKCriteria query = getNewCriteria(isMultiStoreShareProducts());
        query.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        query.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, Integer.valueOf(statusId));

        // A single row in any language is enough to return true.
        List statusNames = KKBasePeer.doSelect(query);
        if (statusNames != null && statusNames.size() > 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Formats the order addresses using admin templates and functionality
     * 
     * @param order
     * @throws Exception 
     */
    protected void formatOrderAddresses(AdminOrder order) throws Exception
    {
        // Looks up the address format template for the customer, billing and delivery addresses
        // and then asks the order to build its formatted address strings. A null order is ignored.
        if (order == null)
        {
            return;
        }
              
        // Each address has its own format id. The templates are fetched so that an id shared with
        // an earlier address is not looked up twice.
        int customer_aft_id = order.getCustomerAddrFormatId();
        int billing_aft_id = order.getBillingAddrFormatId();
        int delivery_aft_id = order.getDeliveryAddrFormatId();
 
        // Create the formatted addresses
        String customer_aft_template = null;
        String billing_aft_template = null;
        String delivery_aft_template = null;
        
        // The customer template is always fetched.
        customer_aft_template = getAdminCustMgr().getAddressFormatTemplate(customer_aft_id);
        order.setCustomerAddrFormatTemplate(customer_aft_template);
        
        
        // Example: customer 1, billing 1 and delivery 2 fetch template 1 once for customer and
        // billing, then template 2 for delivery. That is two lookups instead of three.
        if(billing_aft_id == customer_aft_id)
        {
            billing_aft_template = customer_aft_template;
            order.setBillingAddrFormatTemplate(billing_aft_template);
        } else
        {
            billing_aft_template = getAdminCustMgr().getAddressFormatTemplate(billing_aft_id);
            order.setBillingAddrFormatTemplate(billing_aft_template);
        }
        
        // Delivery reuses the customer template first, then the billing template, and fetches its
        // own only when it matches neither.
        if(delivery_aft_id == customer_aft_id)
        {
            delivery_aft_template = customer_aft_template;
            order.setDeliveryAddrFormatTemplate(delivery_aft_template);
        } else if (delivery_aft_id == billing_aft_id)
        {
            delivery_aft_template = billing_aft_template;
            order.setDeliveryAddrFormatTemplate(delivery_aft_template);
        } else
        {
            delivery_aft_template = getAdminCustMgr().getAddressFormatTemplate(delivery_aft_id);
            order.setDeliveryAddrFormatTemplate(delivery_aft_template);
        }

        // Must run after all three templates are set, because it formats with them.
        order.createFormattedAddresses();
    }

    /**
     * Updates the corresponding elements on the order with the status trail
     * 
     * @param order
     * @param languageId
     * @param shareProducts
     * @throws org.apache.torque.TorqueException
     * @throws DataSetException
     */
    protected void getStatusTrail(AdminOrder order, int languageId, boolean shareProducts) throws TorqueException, DataSetException
    {
        // Get the status trail
        KKCriteria crit = getNewCriteria(shareProducts);
        // The AdminOrderStatusHistory constructor receives this criteria, so the select list,
        // including the joined name columns, decides what each entry holds.
        crit.addSelectColumn(BaseOrdersStatusHistoryPeer.DATE_ADDED);
        crit.addSelectColumn(BaseOrdersStatusHistoryPeer.CUSTOMER_NOTIFIED);
        crit.addSelectColumn(BaseOrdersStatusHistoryPeer.COMMENTS);
        crit.addSelectColumn(BaseOrdersStatusHistoryPeer.ORDERS_STATUS_ID);
        crit.addSelectColumn(BaseOrdersStatusHistoryPeer.UPDATED_BY_ID);
        crit.add(BaseOrdersStatusHistoryPeer.ORDERS_ID, Integer.valueOf(order.getId()));
        // Entries are sorted oldest first.
        crit.addAscendingOrderByColumn(BaseOrdersStatusHistoryPeer.DATE_ADDED);

        // Customers
        crit.addJoin(BaseOrdersStatusHistoryPeer.UPDATED_BY_ID, BaseCustomersPeer.CUSTOMERS_ID, Criteria.LEFT_JOIN);
        // The LEFT join keeps history rows whose updated-by id matches no customer. Their name
        // fields come back empty.
        crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_FIRSTNAME);
        crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_LASTNAME);

        // Status name
        crit.addJoin(BaseOrdersStatusHistoryPeer.ORDERS_STATUS_ID, BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        // The join to orders_status, together with the language filter, keeps only the history
        // rows whose status has a name in the given language.
        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
        crit.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(languageId));

        List rows = KKBasePeer.doSelect(crit);
        // With no rows the order's status trail is left as it was.
        if (rows.isEmpty())
        {
            return;
        }

        // Create all the AdminOrderStatusHistory objects
        AdminOrderStatusHistory statusArr[] = new AdminOrderStatusHistory[rows.size()];
        int index = 0;
        for (Iterator iter = rows.iterator(); iter.hasNext();)
        {
            Record row = (Record) iter.next();
            AdminOrderStatusHistory status = new AdminOrderStatusHistory(row, crit);
            statusArr[index++] = status;
        }
        order.setStatusTrail(statusArr);
    }

    /**
     * Resolves the country and zone objects for the delivery address of an order
     * 
     * @param order
     * @throws Exception 
     */
    protected void getOrderCountryAndZone(AdminOrder order) throws Exception
    {
        // Delivery Country
        AdminCountry country = getAdminTaxMgr().getCountryByName(order.getDeliveryCountry());
        // The country is looked up by the delivery country name. A null result is stored as is.
        order.setDeliveryCountryObject(country);
       
        // The zone is resolved only when the country was found and the delivery state is a
        // non-empty code.
        if(country != null )
        {
            // Delivery State
            if(order.getDeliveryState() != null && order.getDeliveryState().length() > 0)
            {
                order.setDeliveryZoneObject(getAdminTaxMgr().getZonePerCountryAndCode(country.getId(),order.getDeliveryState()));
            }
        }
        
    }

    /**
     * Gets all the order statuses in the specified language
     *
     * @param languageId
     *            The language in which the text is requested. To get statuses in
     *            all languages set the languageId to -2.
     * @throws Exception
     *
     */
    @Override
    public AdminOrderStatusName[] getAllOrderStatuses(int languageId) throws Exception
    {
        // Returns one AdminOrderStatusName per row, sorted by name.
        KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());

        // ALL_LANGUAGES skips the language filter, so each status appears once per language.
        // DEFAULT_LANG is first replaced by the default language id.
        if (languageId != AdminLanguageMgr.ALL_LANGUAGES)
        {
            if (languageId == AdminLanguageMgr.DEFAULT_LANG)
            {
                languageId = getAdminLanguageMgr().getDefaultLanguageId();
            }

            crit.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(languageId));
        }

        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_PK);
        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        crit.addSelectColumn(BaseOrdersStatusPeer.LANGUAGE_ID);
        crit.addSelectColumn(BaseOrdersStatusPeer.NOTIFY_CUSTOMER);
        crit.addAscendingOrderByColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);

        // With no rows the result is an empty array, not null.
        List rows = KKBasePeer.doSelect(crit);

        // Create all the AdminOrderStatusName objects
        AdminOrderStatusName statusArray[] = new AdminOrderStatusName[rows.size()];
        int index = 0;
        for (Iterator iter = rows.iterator(); iter.hasNext();)
        {
            Record row = (Record) iter.next();
            AdminOrderStatusName status = new AdminOrderStatusName(row, crit);
            statusArray[index++] = status;
        }
        return statusArray;
    }

    /**
     * Adds the Order By Clause for the Orders search.
     * 
     * @param query
     * @param aos
     */
    protected void addOrdersOrderBy(KKCriteria query, AdminOrderSearch aos)
    {
        // A null search, a null order-by or an empty order-by all select the default: customer
        // name ascending, then order id ascending to break ties.
        boolean asc = (aos == null || aos.getOrderBy() == null || aos.getOrderBy().equals("") ? true : false);
        if (asc)
        {
            query.addAscendingOrderByColumn(BaseOrdersPeer.CUSTOMERS_NAME);
            query.addAscendingOrderByColumn(BaseOrdersPeer.ORDERS_ID);
        } else
        {
            // Each recognised value adds a single ordering column. For example,
            // ORDER_BY_ORDER_ID_DESCENDING and ORDER_BY_ID_DESCENDING both sort by order id
            // descending.
            if (aos.getOrderBy().equals("ORDER_BY_CUSTOMERS_NAME_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersPeer.CUSTOMERS_NAME);
            } else if (aos.getOrderBy().equals("ORDER_BY_CUSTOMERS_NAME_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersPeer.CUSTOMERS_NAME);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_ID_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersPeer.ORDERS_ID);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_ID_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersPeer.ORDERS_ID);
            } else if (aos.getOrderBy().equals("ORDER_BY_ID_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersPeer.ORDERS_ID);
            } else if (aos.getOrderBy().equals("ORDER_BY_ID_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersPeer.ORDERS_ID);
            } else if (aos.getOrderBy().equals("ORDER_BY_LAST_MODIFIED"))
            {
                query.addAscendingOrderByColumn(BaseOrdersPeer.LAST_MODIFIED);
            } else if (aos.getOrderBy().equals("ORDER_BY_LAST_MODIFIED_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersPeer.LAST_MODIFIED);
            } else if (aos.getOrderBy().equals("ORDER_BY_LAST_MODIFIED_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersPeer.LAST_MODIFIED);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_TOTAL_ASCENDING"))
            {
                // Sorting by total uses the orders_total VALUE column. The lite search joins that
                // table restricted to the ot_total row.
                query.addAscendingOrderByColumn(BaseOrdersTotalPeer.VALUE);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_TOTAL_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersTotalPeer.VALUE);
            } else if (aos.getOrderBy().equals("ORDER_BY_DATE_PURCHASED_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersPeer.DATE_PURCHASED);
            } else if (aos.getOrderBy().equals("ORDER_BY_DATE_PURCHASED_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersPeer.DATE_PURCHASED);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_TOTAL_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersTotalPeer.VALUE);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_TOTAL_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersTotalPeer.VALUE);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_STATUS_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_STATUS_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_NUMBER_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersPeer.ORDERS_NUMBER);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_NUMBER_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersPeer.ORDERS_NUMBER);
            } else if (aos.getOrderBy().equals("ORDER_BY_CREATOR_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersPeer.ORDER_CREATOR);
            } else if (aos.getOrderBy().equals("ORDER_BY_CREATOR_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersPeer.ORDER_CREATOR);
            } else if (aos.getOrderBy().equals("ORDER_BY_AFFILIATE_ID_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersPeer.AFFILIATE_ID);
            } else if (aos.getOrderBy().equals("ORDER_BY_AFFILIATE_ID_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersPeer.AFFILIATE_ID);
            }
            else
            {
                // An unrecognised value adds no ordering, so the rows come back in whatever order
                // the database returns.
                log.warn("Unknown order by column specified: " + aos.getOrderBy());
            }
        }

    }

	/**
	 * Adds search criteria to the criteria object based on the search criteria supplied
	 * 
	 * @return count of the number of items added to the criteria
	 */
	protected int addOrderSearchCriteria(KKCriteria criteria, AdminOrderSearch search)
	{
		// Each search field that is set adds one constraint and adds one to the count. Callers use
		// the count to detect an unconstrained search.
		int count = 0;

		if (search != null)
		{
			// An order id of 0 or more is matched exactly. A negative value means the id was not
			// set.
			if (search.getOrderId() >= 0)
			{
				criteria.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(search.getOrderId()));
				count++;
			}

			if (search.getOrderNumber() != null && search.getOrderNumber().length() > 0)
			{
				// With rule 4 the order number is matched by plain equality. Other rules go
				// through KKCriteria.getSearch, which supplies both the pattern and the comparison
				// operator.
				if (search.getOrderNumberRule() == 4)
				{
					criteria.add(BaseOrdersPeer.ORDERS_NUMBER, search.getOrderNumber());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getOrderNumber(), search
							.getOrderNumberRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.ORDERS_NUMBER,
							kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustomerName() != null && search.getCustomerName().length() > 0)
			{
				// For customer name, email, postcode and city, rule 4 instead wraps the text in
				// the configured pre- and post-search text and compares with LIKE.
				if (search.getCustomerNameRule() == 4)
				{
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_NAME,
							getPreSearchText() + search.getCustomerName() + getPostSearchText(),
							KKCriteria.LIKE));
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustomerName(), search
							.getCustomerNameRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_NAME,
							kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustomerEmail() != null && search.getCustomerEmail().length() > 0)
			{
				if (search.getCustomerEmailRule() == 4)
				{
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_EMAIL_ADDRESS,
							getPreSearchText() + search.getCustomerEmail() + getPostSearchText(),
							KKCriteria.LIKE));
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustomerEmail(), search
							.getCustomerEmailRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_EMAIL_ADDRESS,
							kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustomerPostcode() != null && search.getCustomerPostcode().length() > 0)
			{
				if (search.getCustomerPostcodeRule() == 4)
				{
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_POSTCODE,
							getPreSearchText() + search.getCustomerPostcode() + getPostSearchText(),
							KKCriteria.LIKE));
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustomerPostcode(), search
							.getCustomerPostcodeRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_POSTCODE,
							kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustomerCity() != null && search.getCustomerCity().length() > 0)
			{
				if (search.getCustomerCityRule() == 4)
				{
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_CITY,
							getPreSearchText() + search.getCustomerCity() + getPostSearchText(),
							KKCriteria.LIKE));
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustomerCity(), search
							.getCustomerCityRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_CITY,
							kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			// The status id is matched on the orders_status table's id column, so the query also
			// needs the orders_status join that the attribute setters add.
			if (search.getOrderStatusId() != -1)
			{
				criteria.add(criteria.getNewCriterion(BaseOrdersStatusPeer.ORDERS_STATUS_ID, Integer
						.valueOf(search.getOrderStatusId()), Criteria.EQUAL));
				count++;
			}

			// A customer id of -1 means not set. Any other value, including 0, is matched.
			if (search.getCustomerId() != -1)
			{
				criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOMERS_ID, Integer.valueOf(search.getCustomerId()), KKCriteria.EQUAL));
				count++;
			}

			// The purchase date is matched with equality, not as a range.
			if (search.getPurchaseDate() != null)
			{
				criteria.add(criteria.getNewCriterion(BaseOrdersPeer.DATE_PURCHASED, search
						.getPurchaseDate(), KKCriteria.EQUAL));
				count++;
			}

			// Date ranges: only a from date gives >=, only a to date gives <=, and both give a
			// single criterion of >= from AND <= to. Each case counts as one restriction. For
			// example, 1 March and 31 March give from <= DATE_PURCHASED <= to.
			if (search.getDateAddedFrom() != null && search.getDateAddedTo() == null)
			{
				criteria.add(BaseOrdersPeer.DATE_PURCHASED, search.getDateAddedFrom().getTime(),
						KKCriteria.GREATER_EQUAL);
				count++;
			} else if (search.getDateAddedFrom() == null && search.getDateAddedTo() != null)
			{
				criteria.add(BaseOrdersPeer.DATE_PURCHASED, search.getDateAddedTo().getTime(),
						KKCriteria.LESS_EQUAL);
				count++;
			} else if (search.getDateAddedFrom() != null && search.getDateAddedTo() != null)
			{
				criteria.add(BaseOrdersPeer.DATE_PURCHASED, search.getDateAddedFrom().getTime(),
						KKCriteria.GREATER_EQUAL);
				// The >= criterion just added is fetched back by column so that the upper bound
				// can be ANDed onto the same criterion.
				Criteria.Criterion crit = criteria.getCriterion(BaseOrdersPeer.DATE_PURCHASED);
				crit.and(criteria.getNewCriterion(crit.getColumn(), (Object) search.getDateAddedTo()
						.getTime(), KKCriteria.LESS_EQUAL));
				count++;
			}

			if (search.getDateLastModifiedFrom() != null && search.getDateLastModifiedTo() == null)
			{
				criteria.add(BaseOrdersPeer.LAST_MODIFIED, search.getDateLastModifiedFrom()
						.getTime(), KKCriteria.GREATER_EQUAL);
				count++;
			} else if (search.getDateLastModifiedFrom() == null
					&& search.getDateLastModifiedTo() != null)
			{
				criteria.add(BaseOrdersPeer.LAST_MODIFIED, search.getDateLastModifiedTo().getTime(),
						KKCriteria.LESS_EQUAL);
				count++;
			} else if (search.getDateLastModifiedFrom() != null
					&& search.getDateLastModifiedTo() != null)
			{
				criteria.add(BaseOrdersPeer.LAST_MODIFIED, search.getDateLastModifiedFrom()
						.getTime(), KKCriteria.GREATER_EQUAL);
				Criteria.Criterion crit = criteria.getCriterion(BaseOrdersPeer.LAST_MODIFIED);
				crit.and(criteria.getNewCriterion(crit.getColumn(), (Object) search.getDateLastModifiedTo()
						.getTime(), KKCriteria.LESS_EQUAL));
				count++;
			}

			if (search.getDateFinishedFrom() != null && search.getDateFinishedTo() == null)
			{
				criteria.add(BaseOrdersPeer.ORDERS_DATE_FINISHED, search.getDateFinishedFrom()
						.getTime(), KKCriteria.GREATER_EQUAL);
				count++;
			} else if (search.getDateFinishedFrom() == null && search.getDateFinishedTo() != null)
			{
				criteria.add(BaseOrdersPeer.ORDERS_DATE_FINISHED, search.getDateFinishedTo()
						.getTime(), KKCriteria.LESS_EQUAL);
				count++;
			} else if (search.getDateFinishedFrom() != null && search.getDateFinishedTo() != null)
			{
				criteria.add(BaseOrdersPeer.ORDERS_DATE_FINISHED, search.getDateFinishedFrom()
						.getTime(), KKCriteria.GREATER_EQUAL);
				Criteria.Criterion crit = criteria.getCriterion(BaseOrdersPeer.ORDERS_DATE_FINISHED);
				crit.and(criteria.getNewCriterion(crit.getColumn(), (Object) search.getDateFinishedTo()
						.getTime(), KKCriteria.LESS_EQUAL));
				count++;
			}

			// A parent id adds a constraint but does not raise the count. A search whose only
			// field is a parent id therefore still counts as unconstrained.
			if (search.getParentId() > 0)
			{
				criteria.add(BaseOrdersPeer.PARENT_ID, Integer.valueOf(search.getParentId()));
			}

			// The five custom fields, creator and affiliate id follow the order-number pattern:
			// rule 4 is plain equality and other rules use getSearch.
			if (search.getCustom1() != null && search.getCustom1().length() > 0)
			{
				if (search.getCustom1Rule() == 4)
				{
					criteria.add(BaseOrdersPeer.CUSTOM1, search.getCustom1());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustom1(), search
							.getCustom1Rule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOM1, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustom2() != null && search.getCustom2().length() > 0)
			{
				if (search.getCustom2Rule() == 4)
				{
					criteria.add(BaseOrdersPeer.CUSTOM2, search.getCustom2());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustom2(), search
							.getCustom2Rule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOM2, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustom3() != null && search.getCustom3().length() > 0)
			{
				if (search.getCustom3Rule() == 4)
				{
					criteria.add(BaseOrdersPeer.CUSTOM3, search.getCustom3());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustom3(), search
							.getCustom3Rule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOM3, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustom4() != null && search.getCustom4().length() > 0)
			{
				if (search.getCustom4Rule() == 4)
				{
					criteria.add(BaseOrdersPeer.CUSTOM4, search.getCustom4());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustom4(), search
							.getCustom4Rule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOM4, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCustom5() != null && search.getCustom5().length() > 0)
			{
				if (search.getCustom5Rule() == 4)
				{
					criteria.add(BaseOrdersPeer.CUSTOM5, search.getCustom5());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCustom5(), search
							.getCustom5Rule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.CUSTOM5, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getCreator() != null && search.getCreator().length() > 0)
			{
				if (search.getCreatorRule() == 4)
				{
					criteria.add(BaseOrdersPeer.ORDER_CREATOR, search.getCreator());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getCreator(), search
							.getCreatorRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.ORDER_CREATOR, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}

			if (search.getAffiliateId() != null && search.getAffiliateId().length() > 0)
			{
				if (search.getAffiliateIdRule() == 4)
				{
					criteria.add(BaseOrdersPeer.AFFILIATE_ID, search.getAffiliateId());
				} else
				{
					KKSearch kkSearch = KKCriteria.getSearch(search.getAffiliateId(), search
							.getAffiliateIdRule());
					criteria.add(criteria.getNewCriterion(BaseOrdersPeer.AFFILIATE_ID, kkSearch
							.getSearchString(), kkSearch.getSearchCriteria()));
				}
				count++;
			}
		}

		// Callers compare the result with zero, so only whether it is zero matters to them.
		return count;
	}

	/**
	 * Sets criteria with the order status and order total joins for lightweight order search
	 */
	protected void setCriteriaWithJoinsLite(KKCriteria criteria, int languageId)
	{
		// The orders_status LEFT join is filtered by language in the WHERE clause. The
		// orders_total INNER join is limited to ot_total rows, so each order appears once for each
		// ot_total row it has.
		criteria.addJoin(BaseOrdersPeer.ORDERS_STATUS, BaseOrdersStatusPeer.ORDERS_STATUS_ID,
				Criteria.LEFT_JOIN);
		criteria.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(languageId));

		criteria.addJoin(BaseOrdersPeer.ORDERS_ID, BaseOrdersTotalPeer.ORDERS_ID,
				Criteria.INNER_JOIN);
		criteria.add(BaseOrdersTotalPeer.CLASS, "ot_total");
	}

	/**
	 * Sets criteria with root attributes for lightweight order search. Lightweight order search
	 * only supports a limited number of attributes.
	 */
	protected void setCriteriaWithStandardAttributesLite(KKCriteria criteria, int languageId)
	{
		// Only these header columns are read in lite mode. Addresses beyond the customer street
		// and city, and all payment and delivery fields, stay unset.
		criteria.addSelectColumn(BaseOrdersPeer.ORDERS_ID);
		criteria.addSelectColumn(BaseOrdersPeer.ORDERS_NUMBER);
		criteria.addSelectColumn(BaseOrdersPeer.LIFECYCLE_ID);
		criteria.addSelectColumn(BaseOrdersPeer.TRACKING_NUMBER);
		criteria.addSelectColumn(BaseOrdersPeer.STORE_NAME);
		criteria.addSelectColumn(BaseOrdersPeer.STORE_ID);
		criteria.addSelectColumn(BaseOrdersPeer.PARENT_ID);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_NAME);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_LOCALE);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_ID);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_STREET_ADDRESS);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_STREET_ADDRESS_1);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_CITY);
		criteria.addSelectColumn(BaseOrdersPeer.DATE_PURCHASED);
		criteria.addSelectColumn(BaseOrdersPeer.ORDERS_STATUS);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOM1);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOM2);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOM3);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOM4);
		criteria.addSelectColumn(BaseOrdersPeer.CUSTOM5);
		criteria.addSelectColumn(BaseOrdersPeer.INVOICE_FILENAME);

		// The encrypted columns are selected so that decryptOrder can run on lite results.
		setCriteriaForEncyptionCols(criteria);

		// The same joins as setCriteriaWithJoinsLite, so the page query and the count query cover
		// the same rows.
		criteria.addJoin(BaseOrdersPeer.ORDERS_STATUS, BaseOrdersStatusPeer.ORDERS_STATUS_ID,
				Criteria.LEFT_JOIN);
		criteria.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(languageId));

		criteria.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);

		criteria.addJoin(BaseOrdersPeer.ORDERS_ID, BaseOrdersTotalPeer.ORDERS_ID,
				Criteria.INNER_JOIN);
		criteria.add(BaseOrdersTotalPeer.CLASS, "ot_total");
		// getOrdersLite formats the ot_total value selected here as the order total.
		criteria.addSelectColumn(BaseOrdersTotalPeer.VALUE);
	}

	/**
	 * Adds all of the encrypted columns to the criteria
	 */
	protected void setCriteriaForEncyptionCols(KKCriteria criteria)
	{
		// insertOrder and setCreditCardDetailsOnOrder write E1 as the card owner, E2 as the
		// number, E3 as the expiry, E4 as the CVV, E5 as the type and E6 as the encryption key.
		criteria.addSelectColumn(BaseOrdersPeer.E1);
		criteria.addSelectColumn(BaseOrdersPeer.E2);
		criteria.addSelectColumn(BaseOrdersPeer.E3);
		criteria.addSelectColumn(BaseOrdersPeer.E4);
		criteria.addSelectColumn(BaseOrdersPeer.E5);
		criteria.addSelectColumn(BaseOrdersPeer.E6);
	}

    /**
     * Adds the standard order select columns and the order status name for the given language
     * 
     * @param criteria
     *            The criteria to add the selectColumns to
     * @param languageId
     *            Language ID
     */
    protected void setCriteriaWithStandardAttributes(KKCriteria criteria, int languageId)
    {
        // The full column list used by getOrders, getOrdersCreatedSince and getOrderForOrderId.
        // The same criteria is later handed to the AdminOrder constructor.
        criteria.addSelectColumn(BaseOrdersPeer.ORDERS_ID);
        criteria.addSelectColumn(BaseOrdersPeer.ORDERS_NUMBER);
        criteria.addSelectColumn(BaseOrdersPeer.LIFECYCLE_ID);
        criteria.addSelectColumn(BaseOrdersPeer.TRACKING_NUMBER);
        criteria.addSelectColumn(BaseOrdersPeer.STORE_NAME);
        criteria.addSelectColumn(BaseOrdersPeer.STORE_ID);
        criteria.addSelectColumn(BaseOrdersPeer.PARENT_ID);
        
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_ID);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_NAME);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_LOCALE);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_COMPANY);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_STREET_ADDRESS);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_STREET_ADDRESS_1);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_SUBURB);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_CITY);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_POSTCODE);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_STATE);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_COUNTRY);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_TELEPHONE);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_TELEPHONE_1);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_EMAIL_ADDRESS);
        // The customer, delivery and billing format ids selected here are what
        // formatOrderAddresses reads.
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOMERS_ADDRESS_FORMAT_ID);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_NAME);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_COMPANY);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_STREET_ADDRESS);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_STREET_ADDRESS_1);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_SUBURB);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_CITY);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_POSTCODE);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_STATE);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_COUNTRY);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_TELEPHONE);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_TELEPHONE_1);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_EMAIL_ADDRESS);
        criteria.addSelectColumn(BaseOrdersPeer.DELIVERY_ADDRESS_FORMAT_ID);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_NAME);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_COMPANY);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_STREET_ADDRESS);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_STREET_ADDRESS_1);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_SUBURB);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_CITY);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_POSTCODE);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_STATE);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_COUNTRY);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_TELEPHONE);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_TELEPHONE_1);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_EMAIL_ADDRESS);
        criteria.addSelectColumn(BaseOrdersPeer.BILLING_ADDRESS_FORMAT_ID);
        criteria.addSelectColumn(BaseOrdersPeer.PAYMENT_METHOD);
        criteria.addSelectColumn(BaseOrdersPeer.CC_TYPE);
        criteria.addSelectColumn(BaseOrdersPeer.CC_OWNER);
        criteria.addSelectColumn(BaseOrdersPeer.CC_NUMBER);
        criteria.addSelectColumn(BaseOrdersPeer.CC_EXPIRES);
        criteria.addSelectColumn(BaseOrdersPeer.LAST_MODIFIED);
        criteria.addSelectColumn(BaseOrdersPeer.DATE_PURCHASED);
        criteria.addSelectColumn(BaseOrdersPeer.ORDERS_STATUS);
        criteria.addSelectColumn(BaseOrdersPeer.ORDERS_DATE_FINISHED);
        criteria.addSelectColumn(BaseOrdersPeer.CURRENCY);
        criteria.addSelectColumn(BaseOrdersPeer.CURRENCY_VALUE);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOM1);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOM2);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOM3);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOM4);
        criteria.addSelectColumn(BaseOrdersPeer.CUSTOM5);
        // The encrypted columns are placed among the plain ones so that decryptOrder can work on
        // full orders.
        setCriteriaForEncyptionCols(criteria); 
        criteria.addSelectColumn(BaseOrdersPeer.ORDER_CREATOR);
        criteria.addSelectColumn(BaseOrdersPeer.AFFILIATE_ID);
        criteria.addSelectColumn(BaseOrdersPeer.PROMOTION_IDS);
        criteria.addSelectColumn(BaseOrdersPeer.COUPON_IDS);
        criteria.addSelectColumn(BaseOrdersPeer.SHIPPING_SERVICE_CODE);
        criteria.addSelectColumn(BaseOrdersPeer.SHIPPING_MODULE_CODE);
        criteria.addSelectColumn(BaseOrdersPeer.PAYMENT_MODULE_CODE);
        criteria.addSelectColumn(BaseOrdersPeer.PAYMENT_MODULE_SUBCODE);
        // LEFT join to orders_status with a language filter, adding the status name in the
        // requested language.
        criteria.addJoin(BaseOrdersPeer.ORDERS_STATUS, BaseOrdersStatusPeer.ORDERS_STATUS_ID,
                Criteria.LEFT_JOIN);
        criteria.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(languageId));
        criteria.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
        criteria.addSelectColumn(BaseOrdersPeer.POINTS_AWARDED);
        criteria.addSelectColumn(BaseOrdersPeer.POINTS_RESERVATION_ID);
        criteria.addSelectColumn(BaseOrdersPeer.POINTS_USED);
        criteria.addSelectColumn(BaseOrdersPeer.INVOICE_FILENAME);
    }

    /**
     * Derives the final unit price, unit price including tax, line totals and tax for one order
     * line, and writes them back onto the line. Options must already be attached, because their
     * prices are part of the unit price.
     */
    @Override
    public void calculateTotals(int scale, int quantityRule, AdminOrderProduct aoProd)
    {
        // Without a base price nothing is computed, and the derived fields keep their previous
        // values.
        if (aoProd.getPrice() == null)
        {
            return;
        }
        if (aoProd.getTaxRate() == null)
        {
            // A null tax rate is replaced by zero on the line itself, so the caller's object is
            // modified.
            aoProd.setTaxRate(new BigDecimal(0));
        }
        // Example used below: a base price of 100.
        BigDecimal price = aoProd.getPrice();
        if (aoProd.getOpts() != null)
        {
            for (int i = 0; i < aoProd.getOpts().length; i++)
            {
                AdminOption opt = aoProd.getOpts()[i];
                // Type 1 adds quantity times the unit price excluding tax. Type 2 adds the
                // customer price when there is one. Any other type adds its price excluding tax
                // once. For example, a type 1 option with quantity 2 at 5, a type 2 option with
                // customer price 3 and a plain option at 4 take 100 to 117.
                if (opt.getType() == 1)
                {
                    price = price.add(new BigDecimal(opt.getQuantity()).multiply(opt.getPriceExTax()));
                } else if (opt.getType() == 2)
                {
                    if (opt.getCustomerPrice() != null)
                    {
                        price = price.add(opt.getCustomerPrice());
                    }
                } else
                {
                    price = price.add(opt.getPriceExTax());
                }
            }
        }

        // Calculate the final price including tax and the total price
        if (aoProd.getDiscountPercent() != null)
        {
            // The discount applies to the price including options and is rounded half-up to the
            // tax scale. For example, 117 at 10 percent becomes 117 - 11.7 = 105.30 at scale 2.
            // Without a discount percent no rounding happens here.
            price = price.subtract(price.multiply(aoProd.getDiscountPercent()).divide(
                    new BigDecimal(100))).setScale(scale, BigDecimal.ROUND_HALF_UP);
        }
        // The final price excluding tax is the discounted price, 105.30 in the example.
        aoProd.setFinalPriceExTax(price);
        // The unit price including tax adds the tax that TaxUtils computes for a quantity of 1 at
        // the given scale and quantity rule.
        aoProd.setFinalPriceIncTax(price.add(TaxUtils.getTaxAmount(aoProd.getTaxRate(), price, 1,
                scale, quantityRule)));
        // The line total excluding tax is unit price times quantity. For example, 105.30 with
        // quantity 3 gives 315.90.
        aoProd.setTotalPriceExTax(price.multiply(new BigDecimal(aoProd.getQuantity())));
        // Tax for the whole line is computed in one call on the unit price and the quantity, so
        // the quantity rule decides how rounding applies across units.
        aoProd.setTax(TaxUtils.getTaxAmount(aoProd.getTaxRate(), price, aoProd.getQuantity(), scale,
                quantityRule));
        // The line total including tax is the total excluding tax plus that line tax.
        aoProd.setTotalPriceIncTax(aoProd.getTotalPriceExTax().add(aoProd.getTax()));
    }

    /**
     * Deletes the order with the given ordId, along with the associated database records. Returns
     * the order ID of the deleted order.
     * 
     * @param orderId
     *            the order Id
     * 
     * @return Returns the order ID of the deleted order
     * @throws KKAdminException
     * 
     */
    @Override
    public int deleteOrder(int orderId) throws KKAdminException
    {
        // Deletes an order and its rows in six tables in one transaction. The id is returned even
        // when no such order exists.
        Connection dbConn = null;

        try
        {
            // Existence is checked by loading the full order with all its details. A missing order
            // is only logged.
            if (getOrderForOrderId(orderId) == null)
            {
                if (log.isInfoEnabled())
                {
                    log.info("Cannot find order with ordId = " + orderId);
                }
                // Nothing is deleted for an unknown id, and the id is returned as if it had been.
                return orderId;
            }

            KKCriteria crit = getNewCriteria();
            // All six deletes share this connection and commit together.
            dbConn = KKTorque.beginTransaction(crit.getDbName());

            // Product lines, their attributes, downloads, status history and totals are removed
            // before the order header row.
            crit.clear();
            crit.add(BaseOrdersProductsPeer.ORDERS_ID, Integer.valueOf(orderId));
            KKBasePeer.doDelete(crit, BaseOrdersProductsPeer.TABLE_NAME, dbConn);

            crit.clear();
            crit.add(BaseOrdersProductsAttributesPeer.ORDERS_ID, Integer.valueOf(orderId));
            KKBasePeer.doDelete(crit, BaseOrdersProductsAttributesPeer.TABLE_NAME, dbConn);

            crit.clear();
            crit.add(BaseOrdersProductsDownloadPeer.ORDERS_ID, Integer.valueOf(orderId));
            KKBasePeer.doDelete(crit, BaseOrdersProductsDownloadPeer.TABLE_NAME, dbConn);

            crit.clear();
            crit.add(BaseOrdersStatusHistoryPeer.ORDERS_ID, Integer.valueOf(orderId));
            KKBasePeer.doDelete(crit, BaseOrdersStatusHistoryPeer.TABLE_NAME, dbConn);

            crit.clear();
            crit.add(BaseOrdersTotalPeer.ORDERS_ID, Integer.valueOf(orderId));
            KKBasePeer.doDelete(crit, BaseOrdersTotalPeer.TABLE_NAME, dbConn);

            crit.clear();
            crit.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
            KKBasePeer.doDelete(crit, BaseOrdersPeer.TABLE_NAME, dbConn);
            // Only after the last delete succeeds are the changes committed.
            Transaction.commit(dbConn);

            return (orderId);
        } catch (Exception e)
        {
            // Any failure, including one during the lookup before the transaction opened, triggers
            // the rollback call and is wrapped with the order id.
            Transaction.safeRollback(dbConn);
            throw new KKAdminException("Problem deleting order " + orderId, e);
        }
    }

    /**
     * Returns the order status names matching the search parameters in the object passed as an
     * argument.
     * 
     * @param orderStatusNameSearch
     *            the orderStatusNameSearch object
     * @return Returns a search result holding the matching order status names
     * @throws TorqueException
     * 
     * @throws DataSetException
     */
    @Override
    public AdminOrderStatusNameSearchResult getOrderStatusNames(
            AdminOrderStatusNameSearch orderStatusNameSearch) throws TorqueException,
            DataSetException, KKAdminException
    {
        // Runs one unpaged query built from the search, so the total set size equals the array
        // length.
        AdminOrderStatusNameSearchResult orderStatusSearchResult = new AdminOrderStatusNameSearchResult();
        orderStatusSearchResult.setSearch(orderStatusNameSearch);

        // The shared-products criteria variant, as for every status-name query.
        KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());

        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_PK);
        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        crit.addSelectColumn(BaseOrdersStatusPeer.LANGUAGE_ID);
        crit.addSelectColumn(BaseOrdersStatusPeer.NOTIFY_CUSTOMER);

        // A null search adds no constraint, so every status in every language is returned.
        addOrderStatusSearchCriteria(crit, orderStatusNameSearch);

        // The default order is by name ascending.
        addOrderStatusOrderBy(crit, orderStatusNameSearch);

        // Execute the query
        List<?> list = KKBasePeer.doSelect(crit);
        AdminOrderStatusName orderStatusArr[] = new AdminOrderStatusName[list.size()];

        int i = 0;
        Iterator<?> it = list.iterator();
        while (it.hasNext())
        {
            Record rec = (Record) it.next();
            AdminOrderStatusName orderStatus = new AdminOrderStatusName(rec, crit);
            orderStatusArr[i++] = orderStatus;
        }

        // No count query is needed because no limit was applied.
        orderStatusSearchResult.setTotalSetSize(orderStatusArr.length);
        orderStatusSearchResult.setOrderStatusNames(orderStatusArr);

        return orderStatusSearchResult;
    }

    /**
     * Deletes an order status name
     * 
     * @param ordStatId
     *            the order status Id
     * @return Returns the ID of the deleted order status name
     * @throws KKAdminException
     */
    @Override
    public int deleteOrderStatusName(int ordStatId) throws KKAdminException
    {
        try
        {
            // Checks the id in any language first. A missing id throws a KKAdminException.
            if (!doesOrderStatusExist(ordStatId))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Order Status with ordStatId = " + ordStatId);
                }
                throw new KKAdminException("OrderStatus " + ordStatId + " does not exist");
            }

            // Every language row with this status id is deleted in one statement.
            KKCriteria crossStoreOrProdCrit = getNewCriteria(isMultiStoreShareProducts());

            KKCriteria crit = crossStoreOrProdCrit;
            crit.clear();
            crit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, Integer.valueOf(ordStatId));
            KKBasePeer.doDelete(crit, BaseOrdersStatusPeer.TABLE_NAME);

            if (log.isDebugEnabled())
            {
                log.debug("OrderStatusName with ordStatId = " + ordStatId + " has been deleted");
            }

            return ordStatId;
        } catch (KKAdminException e)
        {
            // A KKAdminException passes through unchanged so that its message is kept. Other
            // exceptions are wrapped at 1813.
            throw e;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Inserts the OrderStatus into the database
     * 
     * @param orderStatus
     *            the order status name to insert
     * @return Returns the ID of the OrderStatusName
     * @throws KKAdminException
     * 
     */
    @Override
    public int insertOrderStatusName(AdminOrderStatusName orderStatus) throws KKAdminException
    {
        // Inserts one status name row in a transaction. A given id is checked for a clash in the
        // same language; an id of -1 gets the next value after the current maximum.
        Connection dbConn = null;

        try
        {
            // crit collects the insert values. lookup serves as either the duplicate check or the
            // MAX query.
            KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());

            KKCriteria lookup = getNewCriteria(isMultiStoreShareProducts());
            // The transaction is opened on lookup's database.
            dbConn = KKTorque.beginTransaction(lookup.getDbName());

            // An id of -1 means that no id was given.
            if (orderStatus.getId() != -1)
            {
                // If the order status id has been set, we check that it doesn't already exist.
                crit.addForInsert(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatus.getId());

                // The clash check is on the id and language pair. The same id may already exist in
                // other languages, which is how one status gets names in several languages.
                lookup.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, Integer.valueOf(orderStatus.getId()));
                lookup.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(orderStatus.getLanguageId()));
                lookup.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
                List<?> list = KKBasePeer.doSelect(lookup);

                // The exception thrown here is caught by the general Exception branch below, which
                // rolls back and wraps it again.
                if (list.size() > 0)
                {
                    throw new KKAdminException(
                            "Cannot insert an Order Status because an Order Status with id = "
                                    + orderStatus.getId() + " and language id = "
                                    + orderStatus.getLanguageId() + " already exists.");
                } else
                {
                    lookup.clear();
                }
            } else
            {
                int newId = 0;

                // The new id is one more than the highest status id. For example, a highest id of
                // 7 gives 8. The MAX runs on the transaction connection.
                lookup.addSelectColumn("MAX(" + BaseOrdersStatusPeer.ORDERS_STATUS_ID + ")");
                lookup.setLimit(-1);
                lookup.setOffset(0L);
                // If the select gives no single row, newId stays 0 and the new id becomes 1.
                List<?> list = KKBasePeer.doSelect(lookup, dbConn);
                if (list != null)
                {
                    if (list.size() == 1)
                    {
                        Record rec = (Record) list.get(0);
                        newId = rec.getValue(1).asInt();
                    }
                }
                // The new id is written back into the caller's object as well as returned.
                orderStatus.setId(newId + 1);

                if (log.isDebugEnabled())
                {
                    log.debug("insertOrderStatusName() new Order Id will be "
                            + orderStatus.getId());
                }
                crit.addForInsert(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatus.getId());
            }

            // The notify flag is stored as 1 or 0.
            crit.addForInsert(BaseOrdersStatusPeer.ORDERS_STATUS_NAME, orderStatus.getName());
            crit.addForInsert(BaseOrdersStatusPeer.NOTIFY_CUSTOMER,
                    orderStatus.isNotifyCustomer() ? 1 : 0);
            crit.addForInsert(BaseOrdersStatusPeer.LANGUAGE_ID, orderStatus.getLanguageId());

            KKBasePeer.doInsert(crit, dbConn);
            Transaction.commit(dbConn);
            if (log.isDebugEnabled())
            {
                log.debug("insertOrderStatusName " + orderStatus.getName()
                        + " has been inserted with key " + orderStatus.getId());
            }
        } catch (RuntimeException e)
        {
            // Every failure is rolled back and wrapped in a KKAdminException. The last branch
            // checks for a null connection before rolling back.
            Transaction.safeRollback(dbConn);
            throw new KKAdminException(e);
        } catch (TorqueException e)
        {
            Transaction.safeRollback(dbConn);
            throw new KKAdminException(e);
        } catch (Exception e)
        {
            if (dbConn != null)
            {
                Transaction.safeRollback(dbConn);
            }
            throw new KKAdminException(e);
        }

        // Returns the given or newly allocated id.
        return orderStatus.getId();
    }

    /**
     * Inserts order status names that all share one id. If that id is -1, the first insert
     * generates a new id which is then used for the remaining names.
     */
    @Override
    public int insertOrderStatusNames(AdminOrderStatusName[] orderStatuses)
            throws KKAdminException
    {
        // A null or empty array inserts nothing and returns -1.
        if (orderStatuses == null || orderStatuses.length == 0)
        {
            return -1;
        }
        int id = -1;
        // The first pass only checks that every entry has the first entry's id. A mismatch throws
        // before anything is written.
        for (int i = 0; i < orderStatuses.length; i++)
        {
            AdminOrderStatusName aas = orderStatuses[i];
            if (i == 0)
            {
                id = aas.getId();
            } else
            {
                if (id != aas.getId())
                {
                    throw new KKAdminException("All AdminOrderStatusName objects must have the same Id");
                }
            }
        }

        // Starts at -1, so when the shared id is -1 the first insert asks insertOrderStatusName to
        // allocate a new id.
        int insertedId = -1;
        for (int i = 0; i < orderStatuses.length; i++)
        {
            // Example with id -1 and three languages: the first entry is set to -1 and gets MAX+1,
            // say 8. The next two are set to 8 and inserted with that id. When an id was given,
            // every entry keeps it.
            if (id == -1)
            {
                orderStatuses[i].setId(insertedId);
            }
            // Each insert runs in its own transaction, so a failure on a later language leaves the
            // earlier rows in place.
            insertedId = insertOrderStatusName(orderStatuses[i]);
        }
        if (log.isDebugEnabled())
        {
            log.debug("insertOrderStatusNames " + orderStatuses.length
                    + " order statuses have been inserted with id " + insertedId);
        }
        // Returns the id of the last insert, which is the shared id.
        return insertedId;
    }

    /**
     * Updates an Order Status Name
     * 
     * @param orderStatusName
     * @throws Exception KKAdminException
     * @return the orderStatusId of the updated order status name
     */
    @Override
    public int updateOrderStatusName(AdminOrderStatusName orderStatusName) throws Exception {

        // A null argument is rejected before any query.
        checkRequired(orderStatusName, "AdminOrderStatusName", "ordStat");

        KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());
        KKCriteria findCrit = getNewCriteria(isMultiStoreShareProducts());
        
        //Find the entry for this orderStatusName
        findCrit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        findCrit.addSelectColumn(BaseOrdersStatusPeer.LANGUAGE_ID);
        // The row is located by its primary key, which stays fixed while the id and language may
        // change.
        findCrit.add(BaseOrdersStatusPeer.ORDERS_STATUS_PK, orderStatusName.getKey());
        @SuppressWarnings("unchecked")
        List<Record> list = KKBasePeer.doSelect(findCrit);

        if (list.isEmpty()) {
            if (log.isDebugEnabled()) {
                log.debug("Cannot find OrderStatusName with key = " + orderStatusName.getKey());
            }
            throw new KKAdminException("Cannot find OrderStatusName with key " + orderStatusName.getKey());
        }
             
        // When the id or language differs from the stored row, the new pair must not already be
        // used.
        if (orderStatusName.getId() != list.get(0).getValue(1).asInt() || orderStatusName.getLanguageId() != list.get(0).getValue(2).asInt() ) {
            findCrit.clear();
            findCrit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
            findCrit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatusName.getId());
            findCrit.add(BaseOrdersStatusPeer.LANGUAGE_ID, orderStatusName.getLanguageId());

            // Check there isn't a row with the same id and language id
            @SuppressWarnings("unchecked")
            List<Record> intList = KKBasePeer.doSelect(findCrit);
            // A row with the same id and language already exists, so the update is refused with a
            // KKAdminException.
            if (!intList.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("An OrderStatusName with id = " + orderStatusName.getId() + " and languageId = " + orderStatusName.getLanguageId()
                    + " already exists");
                }
                throw new KKAdminException("An OrderStatusName with id = " + orderStatusName.getId() + " and languageId = " + orderStatusName.getLanguageId()
                        + " already exists");
            }
        }
        // findCrit is cleared and reused as the WHERE clause.
        findCrit.clear();
        
        // The SET values are the name, the status id and the notify flag (1 or 0).
        crit.addForInsert(BaseOrdersStatusPeer.ORDERS_STATUS_NAME, orderStatusName.getName());
        crit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatusName.getId());
        crit.addForInsert(BaseOrdersStatusPeer.NOTIFY_CUSTOMER, orderStatusName.isNotifyCustomer() ? 1 : 0);

        // The WHERE clause matches the object's id, language and key together.
        findCrit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatusName.getId());
        findCrit.add(BaseOrdersStatusPeer.LANGUAGE_ID, orderStatusName.getLanguageId());
        findCrit.add(BaseOrdersStatusPeer.ORDERS_STATUS_PK, orderStatusName.getKey());

        // doUpdate takes the WHERE criteria first, then the values.
        KKBasePeer.doUpdate(findCrit, crit);
        if (log.isDebugEnabled()) {
            log.debug("OrderStatusName with Id " + orderStatusName.getId() + " and language Id " + orderStatusName.getLanguageId() + " has been updated");
        }
        return orderStatusName.getId();
    }
    
    /**
     * Checks to see whether an order status with a name in a specific language exists
     * 
     * @param orderStatusId
     * @param languageId
     *            (use -1 to search for any language)
     * @throws TorqueException
     * @throws KKAdminException
     * @return true if the order status exists otherwise false
     */
    @Override
    public boolean doesOrderStatusExist(int orderStatusId, int languageId) throws TorqueException, KKAdminException {
        // Returns true when at least one row has this id, in the given language or in any language
        // when languageId is -1.
        KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());
        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);

        crit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatusId);
        
        // Only -1 skips the language filter. Other markers, such as ALL_LANGUAGES, are matched as
        // literal language ids.
        if (languageId != -1) {
            crit.add(BaseOrdersStatusPeer.LANGUAGE_ID, languageId);
        }
        
        @SuppressWarnings("unchecked")
        List<Record> list = KKBasePeer.doSelect(crit);

        if (list.isEmpty()) {
            return false;
        } else {
            return true;
        }

    }
    
    /**
     * Adds order by clause to the criteria object.
     * 
     * @param crit the criteria object to which order by is added
     * @param search the search to which we apply the order by clause
     */
    protected void addOrderStatusOrderBy(KKCriteria crit, AdminOrderStatusNameSearch search) {
        // A null search, a null order-by or an empty order-by sort by name ascending.
        if (search == null || search.getOrderBy() == null || search.getOrderBy().length() == 0) {
            crit.addAscendingOrderByColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
            return;
        }
        
        if (search.getOrderBy().equals("ORDER_BY_NAME_ASCENDING") ) {
            crit.addAscendingOrderByColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
        } else if (search.getOrderBy().equals("ORDER_BY_NAME_DESCENDING") ) {
            crit.addDescendingOrderByColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
        } else if (search.getOrderBy().equals("ORDER_BY_ID_ASCENDING") ) {
            crit.addAscendingOrderByColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        } else if (search.getOrderBy().equals("ORDER_BY_ID_DESCENDING") ) {
            crit.addDescendingOrderByColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        } else {
            // An unrecognised value adds no ordering.
            log.warn("Unknown order by column specified: " + search.getOrderBy());
        }
    }
    
    /**
     * Builds the criteria object according to the information in the search object
     * 
     * @param crit the criteria object to be created
     * @param search contains search info
     * @return returns the number of constraints added to the Criteria object
     */
    protected int addOrderStatusSearchCriteria(KKCriteria crit, AdminOrderStatusNameSearch search) {
        // Each applied constraint adds one to the returned total.
        int retVal = 0;

        // if nothing has been specified for the search, return
        if (search == null) {
            // A null search adds nothing.
            return 0;
        }
        
        // Language id
        if (search.getLanguageId() != AdminLanguageMgr.ALL_LANGUAGES && search.getLanguageId() != -1){
            // Both ALL_LANGUAGES and -1 mean no language filter.
            crit.add(BaseOrdersStatusPeer.LANGUAGE_ID, search.getLanguageId());
            retVal++;
        }

        //Order Status Id
        if (search.getStatusId() != -1) {
            // A status id of -1 means not set.
            crit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, search.getStatusId());
            retVal++;
        }
        
        // Name
        if (search.getName() != null && search.getName().length() > 0) {
            // Name rule 4 wraps the name in the configured pre and post search text
            if (search.getNameRule() == 4) {
                crit.add(crit.getNewCriterion(BaseOrdersStatusPeer.ORDERS_STATUS_NAME, getPreSearchText()
                        + search.getName() + getPostSearchText(), Criteria.LIKE));
            } else {
                // Other rules take the pattern and the operator from KKCriteria.getSearch.
                KKSearch srch = KKCriteria.getSearch(search.getName(), search.getNameRule());
                crit.add(crit.getNewCriterion(BaseOrdersStatusPeer.ORDERS_STATUS_NAME, srch
                        .getSearchString(), srch.getSearchCriteria()));
            }
            retVal++;
        }

        return retVal;
    }

    /**
     * Searches for a list of AdminIpnHistory objects.
     * <p>
     * If the id field in the ipnSearch object has been set, then any other search field is
     * ignored and only the ipnHistory with the specified id is returned if found.
     * 
     * @param dataDesc data descriptor used to set limit, offset and ordering
     * @param ipnSearch specifies the search constraints for the IpnHistory table
     * @return returns an AdminIpnHistories object
     * @throws Exception KKAdminException
     */
    @Override
    @SuppressWarnings("rawtypes")
    public AdminIpnHistories searchForIpnHistory(AdminDataDescriptor dataDesc, AdminIpnSearch ipnSearch) throws Exception {

        // Both arguments are required; a null one is rejected before the query is built.
        checkRequired(dataDesc, "DataDescriptor", "dataDesc");
        checkRequired(ipnSearch, "AdminIpnSearch", "ipnSearch");
        if (log.isDebugEnabled()) {
            log.debug("Ipn Search = " + ipnSearch.toString());
            log.debug("Data Descriptor = " + dataDesc.toString());
        }

        // The criteria is first used for the page query and then rewritten into the count.
        KKCriteria crit = getNewCriteria();

        // Add the columns to be returned
        crit.addSelectColumn(BaseIpnHistoryPeer.DATE_ADDED);
        // Each record is passed with this criteria to AdminIpnHistory, so the select list decides
        // what the objects hold.
        crit.addSelectColumn(BaseIpnHistoryPeer.GATEWAY_FULL_RESPONSE);
        crit.addSelectColumn(BaseIpnHistoryPeer.GATEWAY_RESULT);
        crit.addSelectColumn(BaseIpnHistoryPeer.GATEWAY_TRANSACTION_ID);
        crit.addSelectColumn(BaseIpnHistoryPeer.GATEWAY_CAPTURE_ID);
        crit.addSelectColumn(BaseIpnHistoryPeer.GATEWAY_CREDIT_ID);
        crit.addSelectColumn(BaseIpnHistoryPeer.IPN_HISTORY_ID);
        crit.addSelectColumn(BaseIpnHistoryPeer.KONAKART_RESULT_DESCRIPTION);
        crit.addSelectColumn(BaseIpnHistoryPeer.KONAKART_RESULT_ID);
        crit.addSelectColumn(BaseIpnHistoryPeer.MODULE_CODE);
        crit.addSelectColumn(BaseIpnHistoryPeer.ORDER_ID);
        crit.addSelectColumn(BaseIpnHistoryPeer.CUSTOMERS_ID);
        crit.addSelectColumn(BaseIpnHistoryPeer.KK_SUBSCRIPTION_ID);
        crit.addSelectColumn(BaseIpnHistoryPeer.TRANSACTION_AMOUNT);
        crit.addSelectColumn(BaseIpnHistoryPeer.TRANSACTION_TYPE);
        crit.addSelectColumn(BaseIpnHistoryPeer.ADMIN_PAYMENT_CLASS);
        crit.addSelectColumn(BaseIpnHistoryPeer.CUSTOM1);
        crit.addSelectColumn(BaseIpnHistoryPeer.CUSTOM2);
        crit.addSelectColumn(BaseIpnHistoryPeer.CUSTOM3);
        crit.addSelectColumn(BaseIpnHistoryPeer.CUSTOM4);
        crit.addSelectColumn(BaseIpnHistoryPeer.CUSTOM1DEC);
        crit.addSelectColumn(BaseIpnHistoryPeer.CUSTOM2DEC);
        
        // Tracks whether any WHERE constraint was added, so that a catch-all one can be supplied
        // if none was.
        boolean constraintAdded = false;

        // See whether we just need the ipnHistory with a particular id
        if (ipnSearch.getId() != -1) {
            // An id search ignores every other field.
            crit.add(BaseIpnHistoryPeer.IPN_HISTORY_ID, ipnSearch.getId());
            constraintAdded = true;
        } else {

            // Text fields apply only when they are non-empty.
            if (ipnSearch.getGatewayTxId() != null && ipnSearch.getGatewayTxId().length() > 0) {
                crit.add(BaseIpnHistoryPeer.GATEWAY_TRANSACTION_ID, ipnSearch.getGatewayTxId());
                constraintAdded = true;
            }

            if (ipnSearch.getKkResult() != null && ipnSearch.getKkResult().length() > 0) {
                try {
                    // The result field arrives as text. A value that does not parse as an integer
                    // is logged and ignored rather than failing the search.
                    int kkres = Integer.parseInt(ipnSearch.getKkResult());
                    crit.add(BaseIpnHistoryPeer.KONAKART_RESULT_ID, kkres);
                    constraintAdded = true;
                } catch (Exception e) {
                    log.warn("Could not convert " + ipnSearch.getKkResult() + " to an integer"
                            + " so could not apply this as a search constraint" + " for kkResult column in IPN History search.");
                }
            }

            if (ipnSearch.getModuleCode() != null && ipnSearch.getModuleCode().length() > 0) {
                crit.add(BaseIpnHistoryPeer.MODULE_CODE, ipnSearch.getModuleCode());
                constraintAdded = true;
            }

            if (ipnSearch.getTxType() != null && ipnSearch.getTxType().length() > 0) {
                crit.add(BaseIpnHistoryPeer.TRANSACTION_TYPE, ipnSearch.getTxType());
                constraintAdded = true;
            }

            // An order id or subscription id of -1 means not set.
            if (ipnSearch.getOrderId() != -1) {
                crit.add(BaseIpnHistoryPeer.ORDER_ID, ipnSearch.getOrderId());
                constraintAdded = true;
            }

            if (ipnSearch.getSubscriptionId() != -1) {
                crit.add(BaseIpnHistoryPeer.KK_SUBSCRIPTION_ID, ipnSearch.getSubscriptionId());
                constraintAdded = true;
            }
            
            //We need at least one constraint - therefore add one if necessary
            if (!constraintAdded){
                // An id greater than -1 matches every row, so an empty search lists all IPN
                // entries, subject to the limit and offset.
                crit.add(BaseIpnHistoryPeer.IPN_HISTORY_ID, -1, Criteria.GREATER_THAN);
            }

        }

        // Add order by to criteria
        if (dataDesc.getOrderBy() == null) {
            // The default is order id descending. An unrecognised order-by value adds no ordering.
            crit.addDescendingOrderByColumn(BaseIpnHistoryPeer.ORDER_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_TX_ID_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseIpnHistoryPeer.GATEWAY_TRANSACTION_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_TX_ID_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseIpnHistoryPeer.GATEWAY_TRANSACTION_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_ID_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseIpnHistoryPeer.IPN_HISTORY_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_ID_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseIpnHistoryPeer.IPN_HISTORY_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_ORDER_ID_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseIpnHistoryPeer.ORDER_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_ORDER_ID_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseIpnHistoryPeer.ORDER_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_SUBSCRIPTION_ID_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseIpnHistoryPeer.KK_SUBSCRIPTION_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_SUBSCRIPTION_ID_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseIpnHistoryPeer.KK_SUBSCRIPTION_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_MODULE_CODE_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseIpnHistoryPeer.MODULE_CODE);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_MODULE_CODE_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseIpnHistoryPeer.MODULE_CODE);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_RESULT_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseIpnHistoryPeer.KONAKART_RESULT_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_RESULT_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseIpnHistoryPeer.KONAKART_RESULT_ID);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_DATE_ADDED_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseIpnHistoryPeer.DATE_ADDED);
        } else if (dataDesc.getOrderBy().equals("ORDER_BY_DATE_ADDED_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseIpnHistoryPeer.DATE_ADDED);
        }

        // Set the limit
        crit.setLimit(dataDesc.getLimit());

        // Set the offset
        if (dataDesc.getOffset() != 0) {
            // The offset is applied only when it is non-zero.
            crit.setOffset(dataDesc.getOffset());
        }

        // look for all entries that match
        @SuppressWarnings("unchecked")
        List<Record> list = KKBasePeer.doSelect(crit);
        // The array is sized to the page, not to the total.
        AdminIpnHistory[] ip = new AdminIpnHistory[list.size()];

        int ndx = 0;
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Record rec = (Record) iter.next();
            AdminIpnHistory ipn = new AdminIpnHistory(rec, crit);
            ip[ndx++] = ipn;
        }
        AdminIpnHistories ips = new AdminIpnHistories();
        // The count runs after the objects are built because getIpnCount strips crit's select
        // columns. It re-runs the same constraints without the limit or offset.
        ips.setTotalNumRecords(getIpnCount(crit));
        ips.setIpnHistoryArray(ip);
        // The offset is echoed back to the caller.
        ips.setOffset(dataDesc.getOffset());
        return ips;
    }


    /**
     * Inserts the AdminOrderReturn object in the db. Note that if returned order products are
     * specified, then their order product quantities are not modified.
     * 
     * @return Returns the id of the AdminOrderReturn object just inserted into the db
     * @param aor
     *            AdminOrderReturn object to be inserted in the db
     * @throws Exception KKAdminException
     */
    @Override
    @SuppressWarnings("deprecation")
    public int insertOrderReturn(AdminOrderReturn aor) throws Exception {
        // Inserts a return and its line links in one transaction and returns the new return id.
        Connection dbConn = null;

        // A null return is rejected before a transaction opens.
        checkRequired(aor, "AdminOrderReturn", "orderRet");

        try {
            KKCriteria crit = getNewCriteria();
            // The header and all link rows share this connection.
            dbConn = KKTorque.beginTransaction(crit.getDbName());

            // DATE_ADDED is stamped with the current time.
            crit.addForInsert(BaseOrdersReturnsPeer.ORDERS_ID, aor.getOrderId());
            crit.addForInsert(BaseOrdersReturnsPeer.RMA_CODE, aor.getRmaCode());
            crit.addForInsert(BaseOrdersReturnsPeer.ORDERS_NUMBER, aor.getOrderNumber());
            crit.addForInsert(BaseOrdersReturnsPeer.RETURN_REASON, aor.getReturnReason());
            crit.addForInsert(BaseOrdersReturnsPeer.DATE_ADDED, new Date());

            // Insert the record into the table
            NumberKey orderRetPk = (NumberKey) KKBasePeer.doInsert(crit, dbConn);
            // Get the order return id generated by the insert
            int orId = orderRetPk.intValue();

            // Insert the return products if some have been specified
            if (aor.getRetOrderProducts() != null){
                // Each returned line becomes a link row under the new return id. Unlike
                // editOrderReturn, lines with zero quantity are inserted too.
                for (int i = 0; i < aor.getRetOrderProducts().length; i++) {
                    AdminOrderReturnProduct rop = aor.getRetOrderProducts()[i]; 

                    crit.clear();
                    crit.addForInsert(BaseReturnsToOrdProdsPeer.ORDERS_RETURNS_ID, orId);
                    // An attached order product object takes precedence over the bare product line
                    // id.
                    if (rop.getOrderProd() != null) {
                        crit.addForInsert(BaseReturnsToOrdProdsPeer.ORDERS_PRODUCTS_ID, rop.getOrderProd().getId());
                    } else {
                        crit.addForInsert(BaseReturnsToOrdProdsPeer.ORDERS_PRODUCTS_ID, rop.getOrderProdId());
                    }
                    crit.addForInsert(BaseReturnsToOrdProdsPeer.QUANTITY, rop.getQuantity());
                    crit.addForInsert(BaseReturnsToOrdProdsPeer.DATE_ADDED, new Date());

                    KKBasePeer.doInsert(crit, dbConn);
                }
            }
 
            if (log.isDebugEnabled()) {
                log.debug("AdminOrderReturn for Order id = " + aor.getOrderId() 
                        + " has been inserted with key " + orId);
            }
            // Committed before the id is returned.
            Transaction.commit(dbConn);
            return orId;
        } catch (Exception e) {
            // On failure the transaction is rolled back and the original exception is rethrown
            // unchanged.
            Transaction.safeRollback(dbConn);
            throw e;
        }
    }

    /**
     * Updates the AdminOrderReturn object in the db. Note that if returned order products are specified, then their order
     * product quantities are not modified.
     * 
     * @param aor
     *            the AdminOrderReturn object to be updated
     * @throws Exception KKAdminException
     */
    @Override
    public void editOrderReturn(AdminOrderReturn aor) throws Exception {
        // Replaces a return's header and line links in one transaction.
        Connection dbConn = null;

        checkRequired(aor, "AdminOrderReturn", "orderRet");

        try {
            KKCriteria crit = getNewCriteria();
            // A separate criteria is used for the WHERE clause, the link delete and the link
            // inserts.
            KKCriteria critWhere = getNewCriteria();
            KKCriteria critRetProd = getNewCriteria();
            KKCriteria critInsRp = getNewCriteria();
            dbConn = KKTorque.beginTransaction(crit.getDbName());

            // The row is chosen by return id. The header columns are overwritten and LAST_MODIFIED
            // is stamped.
            critWhere.add(BaseOrdersReturnsPeer.ORDERS_RETURNS_ID, aor.getId());
            crit.addForInsert(BaseOrdersReturnsPeer.ORDERS_ID, aor.getOrderId());
            crit.addForInsert(BaseOrdersReturnsPeer.RMA_CODE, aor.getRmaCode());
            crit.addForInsert(BaseOrdersReturnsPeer.ORDERS_NUMBER, aor.getOrderNumber());
            crit.addForInsert(BaseOrdersReturnsPeer.RETURN_REASON, aor.getReturnReason());
            crit.addForInsert(BaseOrdersReturnsPeer.LAST_MODIFIED, new Date());

            // Update the new info and run the update.
            KKBasePeer.doUpdate(critWhere, crit, dbConn);

            // Delete all orderReturnsProduct entries associated with this orderReturn
            critRetProd.add(BaseReturnsToOrdProdsPeer.ORDERS_RETURNS_ID, aor.getId());
            // Every link row for the return is deleted and then re-inserted from the object, so
            // lines missing from the object disappear.
            KKBasePeer.doDelete(critRetProd, BaseReturnsToOrdProdsPeer.TABLE_NAME, dbConn);
            
            // Insert all order return products
            if (aor.getRetOrderProducts() != null){
                for (int i = 0; i < aor.getRetOrderProducts().length; i++) {
                    AdminOrderReturnProduct rop = aor.getRetOrderProducts()[i];
                    // Only insert order products with quantity > 0
                    if (rop.getQuantity() > 0) {
                        // Cleared for each line, because addForInsert accumulates values.
                        critInsRp.clear();

                        critInsRp.addForInsert(BaseReturnsToOrdProdsPeer.ORDERS_RETURNS_ID, aor.getId());
                        if (rop.getOrderProd() != null) {
                            critInsRp.addForInsert(BaseReturnsToOrdProdsPeer.ORDERS_PRODUCTS_ID, rop.getOrderProd().getId());
                        } else {
                            critInsRp.addForInsert(BaseReturnsToOrdProdsPeer.ORDERS_PRODUCTS_ID, rop.getOrderProdId());
                        }
                        critInsRp.addForInsert(BaseReturnsToOrdProdsPeer.QUANTITY, rop.getQuantity());
                        critInsRp.addForInsert(BaseReturnsToOrdProdsPeer.DATE_ADDED, new Date());

                        KKBasePeer.doInsert(critInsRp, dbConn);
                    }
                }
            }
            // All three steps commit together.
            Transaction.commit(dbConn);
        } catch (Exception e) {
            Transaction.safeRollback(dbConn);
            throw e;
        }
    }

    /**
     * Delete an Order Return. Also deletes any entries in the returns_to_orders_products table that point to this returns record.
     * 
     * @param ordersReturnsId
     * @throws Exception
     */
    @Override
    public void deleteOrderReturn(int ordersReturnsId) throws Exception
    {
        // Deletes the return header and its link rows in one transaction. An unknown id deletes
        // nothing and still commits.
        Connection con = null;
        try
        {
            KKCriteria crit = getNewCriteria();
            con = KKTorque.beginTransaction(crit.getDbName());

            crit.add(BaseOrdersReturnsPeer.ORDERS_RETURNS_ID, Integer.valueOf(ordersReturnsId));
            KKBasePeer.doDelete(crit, BaseOrdersReturnsPeer.TABLE_NAME, con);

            crit.clear();
            crit.add(BaseReturnsToOrdProdsPeer.ORDERS_RETURNS_ID, Integer.valueOf(ordersReturnsId));
            KKBasePeer.doDelete(crit, BaseReturnsToOrdProdsPeer.TABLE_NAME, con);

            Transaction.commit(con);

        } catch (Exception e1)
        {
            Transaction.safeRollback(con);
            throw e1;
        }
    }

    /**
     * Using the given order object, search the returns for any that match the order and add those as order return objects to the order
     * 
     * @param order
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    protected void addOrderReturnsToOrder(AdminOrder order) throws KKAdminException, TorqueException,
            DataSetException
    {
        if (order == null)
        {
            return;
        }

        // Search for any returns referencing the order
        AdminOrderReturnSearch srch = new AdminOrderReturnSearch();
        srch.setOrderId(order.getId());
        // Only the first 100 returns for the order are attached, newest first by default.
        AdminOrderReturnSearchResult res = getOrderReturns(srch, 0, 100);

        // A null result leaves the order unchanged. An empty one sets its returns to null.
        if (res == null)
        {
            return;
        }

        if (res.getOrderReturnArray() == null || res.getOrderReturnArray().length == 0)
        {
            order.setOrderReturns(null);
            return;
        }

        // If we have returns, we need to add the order object's order products to the return objects
        // So we put the order products into a hashmap using the id as key
        HashMap<Integer, AdminOrderProduct> hm = new HashMap<Integer, AdminOrderProduct>();
        // Products are indexed by line id so that each return line can be joined to its order
        // product.
        if (order.getOrderProducts() != null)
        {
            for (int i = 0; i < order.getOrderProducts().length; i++)
            {
                AdminOrderProduct op = order.getOrderProducts()[i];
                hm.put(op.getId(), op);
            }
        }

        // Loop through the returns relating to the order and add order product info to them
        for (int i = 0; i < res.getOrderReturnArray().length; i++)
        {
            AdminOrderReturn ret = res.getOrderReturnArray()[i];
            if (ret.getRetOrderProducts() != null)
            {
                for (int j = 0; j < ret.getRetOrderProducts().length; j++)
                {
                    AdminOrderReturnProduct rop = ret.getRetOrderProducts()[j];
                    // A return line whose product id is not among the order's products gets a null
                    // product.
                    AdminOrderProduct op = hm.get(rop.getOrderProdId());
                    rop.setOrderProd(op);
                }
            }
        }
        // Assign the returns to the order
        order.setOrderReturns(res.getOrderReturnArray());
    }

    /**
     * @param retSearch
     * @param offset
     * @param pageSize
     * @return
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    @Override
    public AdminOrderReturnSearchResult getOrderReturns(AdminOrderReturnSearch retSearch, int offset,
            int pageSize) throws KKAdminException, TorqueException, DataSetException
    {
        // A null search is rejected.
        checkRequired(retSearch, "AdminOrderReturnSearch", "retSearch");

        if (log.isDebugEnabled())
        {
            log.debug("Return Search = " + retSearch.toString());
        }

        // The criteria is reused three ways: for the page query, for the count, and for the
        // per-return line queries.
        KKCriteria crit = getNewCriteria();
        crit.addSelectColumn(BaseOrdersReturnsPeer.ORDERS_RETURNS_ID);
        crit.addSelectColumn(BaseOrdersReturnsPeer.ORDERS_ID);
        crit.addSelectColumn(BaseOrdersReturnsPeer.ORDERS_NUMBER);
        crit.addSelectColumn(BaseOrdersReturnsPeer.RMA_CODE);
        crit.addSelectColumn(BaseOrdersReturnsPeer.RETURN_REASON);
        crit.addSelectColumn(BaseOrdersReturnsPeer.DATE_ADDED);
        crit.addSelectColumn(BaseOrdersReturnsPeer.LAST_MODIFIED);

        boolean createdWhereClause = false;

        if (retSearch.getRmaCode() != null && retSearch.getRmaCode().length() > 0)
        {
            createdWhereClause = true;

            // Rule 4 is an exact match
            if (retSearch.getRmaCodeRule() == 4)
            {
                crit.add(BaseOrdersReturnsPeer.RMA_CODE, retSearch.getRmaCode());
            } else
            {
                // Rule 4 uses equality. Other rules take the pattern and operator from getSearch.
                KKSearch srch = KKCriteria.getSearch(retSearch.getRmaCode(), retSearch.getRmaCodeRule());
                crit.add(crit.getNewCriterion(BaseOrdersReturnsPeer.RMA_CODE, srch
                        .getSearchString(), srch.getSearchCriteria()));
            }
        }

        if (retSearch.getOrderNum() != null && retSearch.getOrderNum().length() > 0)
        {
            createdWhereClause = true;

            // Rule 4 is an exact match
            if (retSearch.getOrderNumRule() == 4)
            {
                crit.add(BaseOrdersReturnsPeer.ORDERS_NUMBER, retSearch.getOrderNum());
            } else
            {
                KKSearch srch = KKCriteria.getSearch(retSearch.getOrderNum(), retSearch.getOrderNumRule());
                crit.add(crit.getNewCriterion(BaseOrdersReturnsPeer.ORDERS_NUMBER, srch
                        .getSearchString(), srch.getSearchCriteria()));
            }
        }

        // An order id of -1 means not set.
        if (retSearch.getOrderId() != -1)
        {
            createdWhereClause = true;
            crit.add(BaseOrdersReturnsPeer.ORDERS_ID, Integer.valueOf(retSearch.getOrderId()));
        }

        // An id greater than -1 matches every return, so an empty search lists them all.
        if (!createdWhereClause)
        {
            // Add a dummy clause
            crit.add(BaseOrdersReturnsPeer.ORDERS_RETURNS_ID, Integer.valueOf(-1), KKCriteria.GREATER_THAN);
        }

        // Order by
        if (retSearch.getOrderBy() == null)
        {
            // The Default
            crit.addDescendingOrderByColumn(BaseOrdersReturnsPeer.ORDERS_RETURNS_ID);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_ORDER_ID_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseOrdersReturnsPeer.ORDERS_ID);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_ORDER_ID_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseOrdersReturnsPeer.ORDERS_ID);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_RMA_CODE_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseOrdersReturnsPeer.RMA_CODE);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_RMA_CODE_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseOrdersReturnsPeer.RMA_CODE);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_ORDER_NUMBER_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseOrdersReturnsPeer.ORDERS_NUMBER);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_ORDER_NUMBER_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseOrdersReturnsPeer.ORDERS_NUMBER);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_DATE_ADDED_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseOrdersReturnsPeer.DATE_ADDED);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_DATE_ADDED_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseOrdersReturnsPeer.DATE_ADDED);
        }

        // The page size becomes the limit. The offset is applied only when it is non-zero.
        crit.setLimit(pageSize);
        if (offset != 0)
        {
            crit.setOffset(offset);
        }

        List<?> list = KKBasePeer.doSelect(crit);

        // Create return objects from the list
        AdminOrderReturn[] retArray = new AdminOrderReturn[list.size()];
        int count = 0;
        Iterator<?> it = list.iterator();
        while (it.hasNext())
        {
            Record rec = (Record) it.next();
            AdminOrderReturn ret = new AdminOrderReturn(rec, crit);
            retArray[count++] = ret;
        }

        // The count is taken after the returns are built because getReturnsCount rewrites crit
        // into a COUNT. The remaining constraints give the total without paging.
        int numRecords = getReturnsCount(crit);

        // Add the order return products to the returns
        for (int i = 0; i < retArray.length; i++)
        {
            AdminOrderReturn ret = retArray[i];

            // crit is then cleared and reused for each return's line query, one query per return.
            crit.clear();
            crit.addSelectColumn(BaseReturnsToOrdProdsPeer.ORDERS_PRODUCTS_ID);
            crit.addSelectColumn(BaseReturnsToOrdProdsPeer.QUANTITY);
            crit.addSelectColumn(BaseReturnsToOrdProdsPeer.DATE_ADDED);
            crit.add(BaseReturnsToOrdProdsPeer.ORDERS_RETURNS_ID, Integer.valueOf(ret.getId()));
            // Lines come back in descending order of product line id.
            crit.addDescendingOrderByColumn(BaseReturnsToOrdProdsPeer.ORDERS_PRODUCTS_ID);

            list = KKBasePeer.doSelect(crit);

            // Create order return products from the list
            AdminOrderReturnProduct[] retProdsArray = new AdminOrderReturnProduct[list.size()];
            count = 0;
            it = list.iterator();
            while (it.hasNext())
            {
                Record rec = (Record) it.next();
                AdminOrderReturnProduct ropt = new AdminOrderReturnProduct(rec, crit);
                retProdsArray[count++] = ropt;
            }
            // Every return gets an array, which is empty when it has no lines.
            ret.setRetOrderProducts(retProdsArray);
        }

        AdminOrderReturnSearchResult searchResult = new AdminOrderReturnSearchResult();
        searchResult.setTotalNumRecords(numRecords);
        searchResult.setOrderReturnArray(retArray);
        searchResult.setOffset(offset);

        return searchResult;
    }

    /**
     * Utility method taking the criteria of a search and replacing the columns to be selected by a count(*). Removes the limit and offset and
     * returns the count.
     * 
     * @param crit
     * @return
     * @throws TorqueException
     * @throws DataSetException
     */
    @SuppressWarnings("unchecked")
    protected int getReturnsCount(KKCriteria crit) throws TorqueException, DataSetException
    {
        crit.getSelectColumns().clear();
        crit.getOrderByColumns().clear();
        crit.getGroupByColumns().clear();
        crit.getAsColumns().clear();
        crit.addSelectColumn("COUNT(*)");
        crit.setLimit(-1);
        crit.setOffset(0L);
        List<Record> list = KKBasePeer.doSelect(crit);
        // A null list or any shape other than one row counts as zero.
        if (list == null || list.size() != 1)
        {
            return 0;
        }
        // Get count
        Record r = list.get(0);
        int count = r.getValue(1).asInt();

        return count;
    }

    /**
     * Edits an order object. The order object must have a valid orderId that references an existing order. Only the following fields of
     * the order are edited: custom1 to custom5, paymentMethod, dateFinished, orderNumber, trackingNumber, storeName, parentId and
     * invoiceFilename. For each order product that has at least one custom field set, its custom1 to custom5 fields are edited too.
     * 
     * @param order
     * 
     * @throws Exception
     */
    @Override
    public void editOrder(AdminOrder order) throws Exception
    {
        // The order must be non-null and must exist; both checks happen before the transaction
        // opens.
        checkRequired(order, "AdminOrder", "order");

        if (!doesOrderExist(order.getId()))
        {
            throw new KKAdminException("The order with id = " + order.getId()
                    + " does not exist in the database and so cannot be edited.");
        }

        Connection con = null;
        try
        {
            KKCriteria c = getNewCriteria();
            KKCriteria w = getNewCriteria();
            // The order update and the product updates commit together.
            con = KKTorque.beginTransaction(c.getDbName());

            // Each listed column is overwritten from the object, so a caller should load the order
            // first and change only the fields it intends to change. LAST_MODIFIED is stamped now.
            c.addForInsert(BaseOrdersPeer.CUSTOM1, order.getCustom1());
            c.addForInsert(BaseOrdersPeer.CUSTOM2, order.getCustom2());
            c.addForInsert(BaseOrdersPeer.CUSTOM3, order.getCustom3());
            c.addForInsert(BaseOrdersPeer.CUSTOM4, order.getCustom4());
            c.addForInsert(BaseOrdersPeer.CUSTOM5, order.getCustom5());
            c.addForInsert(BaseOrdersPeer.PAYMENT_METHOD, order.getPaymentMethod());
            c.addForInsert(BaseOrdersPeer.ORDERS_DATE_FINISHED, order.getDateFinished());
            c.addForInsert(BaseOrdersPeer.ORDERS_NUMBER, order.getOrderNumber());
            c.addForInsert(BaseOrdersPeer.TRACKING_NUMBER, order.getTrackingNumber());
            c.addForInsert(BaseOrdersPeer.STORE_NAME, order.getStoreName());
            c.addForInsert(BaseOrdersPeer.PARENT_ID, order.getParentId());
            c.addForInsert(BaseOrdersPeer.LAST_MODIFIED, new Date());
            c.addForInsert(BaseOrdersPeer.INVOICE_FILENAME, order.getInvoiceFilename());

            // The row is chosen by order id.
            w.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(order.getId()));
            KKBasePeer.doUpdate(w, c, con);

            // Update order products if we have something to change
            if (order.getOrderProducts() != null)
            {
                for (int i = 0; i < order.getOrderProducts().length; i++)
                {
                    AdminOrderProduct op = order.getOrderProducts()[i];
                    // A product line is updated only if at least one custom field is non-null. In
                    // that case all five are written from the object.
                    if (op.getCustom1() != null || op.getCustom2() != null || op.getCustom3() != null
                            || op.getCustom4() != null || op.getCustom5() != null)
                    {
                        // The two criteria are cleared and reused for each product line.
                        c.clear();
                        w.clear();
                        c.addForInsert(BaseOrdersProductsPeer.CUSTOM1, op.getCustom1());
                        c.addForInsert(BaseOrdersProductsPeer.CUSTOM2, op.getCustom2());
                        c.addForInsert(BaseOrdersProductsPeer.CUSTOM3, op.getCustom3());
                        c.addForInsert(BaseOrdersProductsPeer.CUSTOM4, op.getCustom4());
                        c.addForInsert(BaseOrdersProductsPeer.CUSTOM5, op.getCustom5());

                        w.add(BaseOrdersProductsPeer.ORDERS_PRODUCTS_ID, Integer.valueOf(op.getId()));
                        KKBasePeer.doUpdate(w, c, con);
                    }
                }
            }

            // Committed after the last product line.
            Transaction.commit(con);

        } catch (Exception e1)
        {
            // The transaction is rolled back and the error is wrapped with the order id.
            Transaction.safeRollback(con);
            throw new KKAdminException("Problem editing order with id = " + order.getId(), e1);
        }
    }

    /**
     * Method used to store credit card details in an order. Details that are null are left unchanged.
     * 
     * @param creditCard
     * @throws Exception
     */
    @Override
    public void setCreditCardDetailsOnOrder(AdminCreditCard creditCard) throws Exception,
            KKAdminException
    {
        // A null card is refused.
        if (creditCard == null)
        {
            throw new KKAdminException("Cannot save null creditCard details");
        }

        if (log.isDebugEnabled())
        {
            log.debug("Set CC details: " + creditCard.toStringBrief());
        }

        // The card's id is taken to be the order id.
        int orderId = creditCard.getId();

        // The order must exist before any key is generated.
        if (!doesOrderExist(orderId))
        {
            throw new KKAdminException("The order with id = " + orderId
                    + " does not exist in the database and so cannot be edited.");
        }

        // Plain criteria are used, not getNewCriteria.
        KKCriteria c = new KKCriteria();
        KKCriteria w = new KKCriteria();

        // Check if we have an encryption key for the orderId
        String encKey = getEncryptionKey(orderId);
        // An order with no key, or an empty one, gets a new TripleDES key. The key is queued for
        // E6 alongside the card fields.
        if (encKey == null || encKey.equals(""))
        {
            // If one doesn't exist generate a new one
            encKey = TripleDES.generateEncodedKey();
            c.addForInsert(BaseOrdersPeer.E6, encKey);
        }

        // Encrypt data
        AdminCreditCard ac = encryptCreditCard(creditCard, encKey);

        // Becomes true when any card field is queued.
        boolean changeMade = false;

        // Only non-null fields are written, so a stored value stays when its field is null.
        if (ac.getCcOwner() != null)
        {
            c.addForInsert(BaseOrdersPeer.E1, ac.getCcOwner());
            changeMade = true;
        }

        if (ac.getCcNumber() != null)
        {
            c.addForInsert(BaseOrdersPeer.E2, ac.getCcNumber());
            changeMade = true;
        }

        if (ac.getCcExpires() != null)
        {
            c.addForInsert(BaseOrdersPeer.E3, ac.getCcExpires());
            changeMade = true;
        }

        if (ac.getCcCVV() != null)
        {
            c.addForInsert(BaseOrdersPeer.E4, ac.getCcCVV());
            changeMade = true;
        }

        if (ac.getCcType() != null)
        {
            c.addForInsert(BaseOrdersPeer.E5, ac.getCcType());
            changeMade = true;
        }

        // If no field is set, no update runs, and a newly generated key is not stored either.
        if (changeMade)
        {
            c.addForInsert(BaseOrdersPeer.LAST_MODIFIED, new Date());
            w.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
            if (log.isDebugEnabled())
            {
                log.debug("Set CC details: update database");
            }
            // The update is not wrapped in a transaction.
            KKBasePeer.doUpdate(w, c);
        } else
        {
            if (log.isDebugEnabled())
            {
                log.debug("Set CC details: Nothing to update");
            }
        }

    }

    /**
     * Uses an encryption/decryption key to encrypt the credit card details
     * 
     * @param creditCard
     * @param encryptionKey
     * @return Returns AdminCreditCard that contains the encrypted credit card details
     * 
     */
    @Override
    public AdminCreditCard encryptCreditCard(AdminCreditCard creditCard, String encryptionKey)
            throws KKAdminException
    {

        // Delegates to a new AdminMgrUtils on each call.
        AdminMgrUtils amu = new AdminMgrUtils();
        return amu.encryptCreditCard(creditCard, encryptionKey);

    }

    /**
     * Determines whether an order exists with id = orderId
     * 
     * @param orderId
     * @return true if the order exists otherwise return false
     * @throws TorqueException
     */
    @SuppressWarnings("unchecked")
    protected boolean doesOrderExist(int orderId) throws TorqueException
    {
        // Check it exists
        KKCriteria c = getNewCriteria();
        // Only the id column is selected, with the order id as the only constraint.
        c.addSelectColumn(BaseOrdersPeer.ORDERS_ID);
        c.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
        List<Record> list = KKBasePeer.doSelect(c);

        // A null list is treated as not found.
        if (list != null && list.size() > 0)
        {
            return true;
        }
        return false;
    }

    /**
     * Inserts an IPN History entry into the database.
     * 
     * @param ipnHistory
     * @return the ID of the new entry
     * @throws Exception
     */
    @Override
    public int insertIpnHistory(AdminIpnHistory ipnHistory) throws Exception
    {
        // The IPN record and its module code are required; the other fields may be null.
        checkRequired(ipnHistory, "IpnHistory", "ipnHistory");
        checkRequired(ipnHistory.getModuleCode(), "String", "moduleCode");

        KKCriteria c = getNewCriteria();

        c.addForInsert(BaseIpnHistoryPeer.GATEWAY_FULL_RESPONSE, ipnHistory.getGatewayFullResponse());
        c.addForInsert(BaseIpnHistoryPeer.GATEWAY_RESULT, ipnHistory.getGatewayResult());
        c.addForInsert(BaseIpnHistoryPeer.GATEWAY_TRANSACTION_ID, ipnHistory.getGatewayTransactionId());
        c.addForInsert(BaseIpnHistoryPeer.GATEWAY_CAPTURE_ID, ipnHistory.getGatewayCaptureId());
        c.addForInsert(BaseIpnHistoryPeer.GATEWAY_CREDIT_ID, ipnHistory.getGatewayCreditId());
        c
                .addForInsert(BaseIpnHistoryPeer.KONAKART_RESULT_DESCRIPTION, ipnHistory
                        .getKonakartResultDescription());
        // Some columns are set with add rather than addForInsert; both supply insert values here.
        c.add(BaseIpnHistoryPeer.KONAKART_RESULT_ID, Integer.valueOf(ipnHistory.getKonakartResultId()));
        c.add(BaseIpnHistoryPeer.MODULE_CODE, ipnHistory.getModuleCode());
        c.add(BaseIpnHistoryPeer.ORDER_ID, Integer.valueOf(ipnHistory.getOrderId()));
        c.add(BaseIpnHistoryPeer.KK_SUBSCRIPTION_ID, Integer.valueOf(ipnHistory.getSubscriptionId()));
        c.add(BaseIpnHistoryPeer.CUSTOMERS_ID, Integer.valueOf(ipnHistory.getCustomerId()));
        // DATE_ADDED is always the time of insertion.
        c.add(BaseIpnHistoryPeer.DATE_ADDED, new Date());
        c.addForInsert(BaseIpnHistoryPeer.TRANSACTION_AMOUNT, ipnHistory.getTxAmount());
        c.addForInsert(BaseIpnHistoryPeer.TRANSACTION_TYPE, ipnHistory.getTxType());
        c.addForInsert(BaseIpnHistoryPeer.ADMIN_PAYMENT_CLASS, ipnHistory.getAdminPaymentClass());
        c.addForInsert(BaseIpnHistoryPeer.CUSTOM1, ipnHistory.getCustom1());
        c.addForInsert(BaseIpnHistoryPeer.CUSTOM2, ipnHistory.getCustom2());
        c.addForInsert(BaseIpnHistoryPeer.CUSTOM3, ipnHistory.getCustom3());
        c.addForInsert(BaseIpnHistoryPeer.CUSTOM4, ipnHistory.getCustom4());
        c.addForInsert(BaseIpnHistoryPeer.CUSTOM1DEC, ipnHistory.getCustom1Dec());
        c.addForInsert(BaseIpnHistoryPeer.CUSTOM2DEC, ipnHistory.getCustom2Dec());

        // Returns the generated key.
        NumberKey ipnHistoryId = (NumberKey) KKBasePeer.doInsert(c);

        return ipnHistoryId.intValue();
    }

    /**
     * Inserts a complete order, with its products, options, totals and status trail, in one
     * transaction and returns the new order id.
     */
    @Override
    public int insertOrder(AdminOrder order) throws Exception
    {
        // Validation runs before any transaction. It requires the customer, delivery and billing
        // fields, the purchase date, payment method and module codes, a status known in some
        // language, and at least one total and one status trail entry.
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
        // Uses -1 as the language, so a status in any language passes.
        if (!doesOrderStatusExist(order.getStatus(), -1))
        {
            throw new KKAdminException(
                    "The status of the order = " + order.getStatus() + " does not exist in the orders_status table");
        }
        if (order.getOrderTotals() == null || order.getOrderTotals().length == 0)
        {
            throw new KKAdminException("The order must contain at least one OrderTotal object");
        }
        if (order.getStatusTrail() == null || order.getStatusTrail().length == 0)
        {
            throw new KKAdminException("The order must contain at least one object in the status trail");
        }

        Connection con = null;
        // One criteria is cleared and reused for every insert.
        KKCriteria crit = getNewCriteria();

        try
        {
            // Every insert uses this connection.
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
            // The card fields and the key are stored exactly as given; they are not encrypted
            // here.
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

            // LAST_MODIFIED falls back to the current time when it is unset.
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
            // Points and the invoice name are set with add; they are still part of the insert.
            crit.add(BaseOrdersPeer.POINTS_AWARDED, Integer.valueOf(order.getPointsAwarded()));
            crit.add(BaseOrdersPeer.POINTS_USED, Integer.valueOf(order.getPointsRedeemed()));
            crit.add(BaseOrdersPeer.POINTS_RESERVATION_ID, Integer.valueOf(order.getPointsReservationId()));
            crit.add(BaseOrdersPeer.INVOICE_FILENAME, order.getInvoiceFilename());

            // The generated order id is used as the parent of every row below.
            NumberKey no = (NumberKey) KKBasePeer.doInsert(crit, con);
            int ordersId = no.intValue();

            // Cleared so that the order columns do not leak into the product inserts.
            crit.clear();

            /**
             * Now deal with the order products
             */
            int pno = 0;
            // Order products must be present, because their count is read. Each line is inserted
            // first, then its options under the new line id.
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

                // The generated line id links the options to the line.
                no = (NumberKey) KKBasePeer.doInsert(crit, con);
                int pid = no.intValue();

                crit.clear();

                /*
                 * Product options
                 */
                if (prod.getOpts() != null && prod.getOpts().length > 0)
                {
                    for (int o = 0; o < prod.getOpts().length; o++)
                    {
                        AdminOption opt = prod.getOpts()[o];
                        // Null option entries are skipped.
                        if (opt != null)
                        {
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.ORDERS_ID, ordersId);
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.ORDERS_PRODUCTS_ID, pid);
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS, opt.getName());
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_ID, opt.getId());
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_VALUES, opt.getValue());
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.PRODUCTS_OPTIONS_VALUES_ID,
                                    opt.getValueId());
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.OPTIONS_VALUES_PRICE,
                                    opt.getPriceExTax());
                            // PRICE_PREFIX is "-" for a negative price and "+" otherwise,
                            // including zero. For example, -2.50 gives "-". The price must be
                            // non-null.
                            String prefix = "+";
                            if (opt.getPriceExTax().signum() == -1)
                            {
                                prefix = "-";
                            }
                            crit.addForInsert(BaseOrdersProductsAttributesPeer.PRICE_PREFIX, prefix);

                            KKBasePeer.doInsert(crit, con);

                            crit.clear();
                        }
                    }
                }
            }

            /*
             * Order Totals
             */
            int tno = 0;
            // Totals are inserted in array order with their own sort order values.
            for (tno = 0; tno < order.getOrderTotals().length; tno++)
            {
                AdminOrderTotal tot = order.getOrderTotals()[tno];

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
            // Each trail entry uses its own date, or now when it has none, and stores the notified
            // flag as 1 or 0.
            for (tro = 0; tro < order.getStatusTrail().length; tro++)
            {
                AdminOrderStatusHistory tr = order.getStatusTrail()[tro];

                crit.clear();

                crit.addForInsert(BaseOrdersStatusHistoryPeer.ORDERS_ID, ordersId);
                crit.addForInsert(BaseOrdersStatusHistoryPeer.UPDATED_BY_ID, tr.getUpdatedById());
                crit.addForInsert(BaseOrdersStatusHistoryPeer.ORDERS_STATUS_ID, tr.getOrderStatusId());

                if (tr.getDateAdded() != null)
                {
                    crit.addForInsert(BaseOrdersStatusHistoryPeer.DATE_ADDED, tr.getDateAdded());
                } else
                {
                    crit.addForInsert(BaseOrdersStatusHistoryPeer.DATE_ADDED, new Date());
                }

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

            // Returns the generated id after the commit.
            return ordersId;
        } catch (Exception e)
        {
            // The transaction is rolled back and the original exception is rethrown.
            Transaction.safeRollback(con);
            // The criteria may hold card data and the encryption key, so they are not logged
            log.warn("Exception saving an order");
            throw e;
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isSaveCreditCardDetails()
    {
        // Reports the store's card storage flag.
        try
        {
            // Returns false when this store has no StaticData or when the store id cannot be read.
            StaticData sd = staticDataHM.get(this.getStoreId());
            if (sd == null)
            {
                return false;
            }
            return sd.isSaveCreditCardDetails();
        } catch (KKAdminException e)
        {
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public ExportOrderResponse exportOrder(ExportOrderOptions options) throws KKAdminException
    {
        try
        {

            ExportOrderResponse resp = null;

            if (log.isDebugEnabled())
            {
                log.debug("exportOrder() called: " + options.toString());
            }

            // 1 = export to XML file, 3 = export to XML string, 2 = export by shipping module
            if (options.getCode() == 1)
            {
                // Each code selects one exporter.
                resp = exportOrderToXml(options);
            } else if (options.getCode() == 3)
            {
                resp = exportOrderToXmlString(options);
            } else if (options.getCode() == 2)
            {
                resp = exportOrderByShippingModule(options);
            } else
            {
                // An unknown code throws. The KKAdminException branch below rethrows it unchanged.
                throw new KKAdminException("Unknown exportOrder code specified: " + options.getCode());
            }

            // A null response is replaced so that the order id can be set.
            if (resp == null)
            {
                resp = new ExportOrderResponse();
            }

            // Each response returned from here carries the order id from the options.
            resp.setOrderId(options.getOrderId());

            return resp;
        } catch (DataSetException e)
        {
            // Database and other failures are wrapped in a KKAdminException.
            throw new KKAdminException(e);
        } catch (TorqueException e)
        {
            throw new KKAdminException(e);
        } catch (KKAdminException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Export an order to an XML string by calling the getExportXMLData() method.
     * 
     * @param options
     *            details of the order to be exported
     * @return Returns an ExportOrderResponse object
     * @throws TorqueException
     * @throws DataSetException
     * @throws Exception
     */
    public ExportOrderResponse exportOrderToXmlString(ExportOrderOptions options)
            throws TorqueException, DataSetException, Exception
    {
        // Returns the order as XML text in the response. It does not write a file.
        ExportXMLDataIf exportObj;
        try
        {
            /*
             * Get the object that exports the XML
             */
            exportObj = this.getExportXMLData();
        } catch (Exception e)
        {
            // If the exporter cannot be obtained, a response with code 2 and the exception's
            // message is returned instead of throwing.
            ExportOrderResponse resp = new ExportOrderResponse();
            resp.setCode(2);
            resp.setConfirmationText(e.getMessage());

            return resp;
        }

        /*
         * Call the exportOrderToXmlString() method, which performs the export.
         */
        String orderAsXml = exportObj.exportOrderToXmlString(this.getOrderForExport(options.getOrderId()));

        /*
         * Create a message to return to the caller
         */
        String confirmMsg = this.getAdminMessageMgr().getMsg("msg.exportedOrderSuccessfully");

        // Code 1 marks success. The XML and a localised confirmation message are included.
        ExportOrderResponse resp = new ExportOrderResponse();
        resp.setCode(1);
        resp.setConfirmationText(confirmMsg);
        resp.setOrderAsXml(orderAsXml);

        return resp;
    }

    /**
     * Export an order to an XML file by calling the getExportXMLData() method.
     * 
     * @param options
     *            details of the order to be exported
     * @return Returns an ExportOrderResponse object
     * @throws TorqueException
     * @throws DataSetException
     * @throws Exception
     */
    public ExportOrderResponse exportOrderToXml(ExportOrderOptions options)
            throws TorqueException, DataSetException, Exception
    {
        /*
         * Generate the file path
         */
        String baseDir = this.getAdminConfigMgr().getConfigurationValue("EXPORT_ORDERS_BASE_DIRECTORY");
        // The path is the base directory, then the store id with spaces replaced by underscores,
        // then the export code. For example, base exp, store "My Store", code 1 and order 42 give
        // exp, My_Store, 1, 42.xml joined with FileUtils.FILE_SEPARATOR.
        String directory = baseDir + FileUtils.FILE_SEPARATOR + this.getStoreId().replace(' ', '_') + FileUtils.FILE_SEPARATOR
                + options.getCode();
        // One file per order, named after the order id.
        String fileName = options.getOrderId() + ".xml";

        ExportXMLDataIf exportObj;
        try
        {
            /*
             * Get the object that exports the XML
             */
            exportObj = this.getExportXMLData();
        } catch (Exception e)
        {
            // As in the string export, a failure to obtain the exporter gives code 2 rather than
            // an exception.
            ExportOrderResponse resp = new ExportOrderResponse();
            resp.setCode(2);
            resp.setConfirmationText(e.getMessage());

            return resp;
        }

        /*
         * Call the exportOrder() method, which performs the export.
         */
        exportObj.exportOrder(this.getOrderForExport(options.getOrderId()), directory, fileName);

        /*
         * Create a message to return to the caller
         */
        String confirmMsg = this.getAdminMessageMgr().getMsg("msg.orderExportedTo") + "\n" + directory + FileUtils.FILE_SEPARATOR
                + fileName;

        // The confirmation text ends with the full path of the file.
        ExportOrderResponse resp = new ExportOrderResponse();
        resp.setCode(1);
        resp.setConfirmationText(confirmMsg);

        return resp;
    }

    /**
     * Gets the Order to export.
     * 
     * @return Returns the order to export.
     * @param orderId
     *            the id of the order to export
     * @throws KKAdminException
     */
    public AdminOrder getOrderForExport(int orderId) throws KKAdminException
    {
        AdminOrder o;
        try
        {
            // Uses the default language and wraps any lookup failure.
            o = this.getOrderForOrderId(orderId);
        } catch (Exception e)
        {
            throw new KKAdminException("Exception retrieving order " + orderId, e);
        }

        // A missing order is an error here, not a null result.
        if (o == null)
        {
            throw new KKAdminException("Order " + orderId + " does not exist");
        }

        return o;
    }

    /**
     * Export an order through the appropriate shipping module. For this function to work, the
     * shippingModuleCode must be set in the order and the shippingModuleInterface must be available
     * in the shipping module.
     * 
     * @param options
     *            details of the order to be exported
     * @return Returns an ExportOrderResponse object
     * @throws KKAdminException
     */
    public ExportOrderResponse exportOrderByShippingModule(ExportOrderOptions options) throws KKAdminException
    {
        /*
         * Need to retrieve order
         */
        AdminOrder o = this.getOrderForExport(options.getOrderId());

        /*
         * Get the shipping module by searching by the module code
         */
        String mc = o.getShippingModuleCode();
        // The module is found by the order's shipping module code.
        ShippingModuleInterface sm = null;
        try
        {
            // A lookup exception is wrapped and names the module code.
            sm = this.getAdminModulesMgr().getShippingModuleByCode(mc);
        } catch (Exception e)
        {
            throw new KKAdminException("Exception retrieving the '" + mc + "' shipping module", e);
        }
        // A missing module gives a code 2 response instead of an exception.
        if (sm == null)
        {
            ExportOrderResponse resp = new ExportOrderResponse();
            resp.setCode(2);
            resp.setConfirmationText("Shipping Module " + mc + " could not be found");

            return resp;
        } else
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipping Module Found for " + mc);
            }
        }

        /*
         * Call exportOrderForShipping with the relevant order to let the module export it.
         */
        ExportOrderResponse resp = sm.exportOrderForShipping(o, options, this.getAdminEng());

        // The module's response is logged at info level.
        if (log.isInfoEnabled())
        {
            log.info("Response from exportOrderForShipping:\n" + resp);
        }

        return resp;
    }

    /** {@inheritDoc} */
    @Override
    public void refreshConfigs() throws Exception
    {
        // The whole refresh runs under the shared lock, so concurrent refreshes for any stores run
        // one after another.
        synchronized (mutex)
        {
            if (log.isDebugEnabled())
            {
                log.debug("AdminOrderMgr.refreshConfigs() called");
            }

            // This store's StaticData is created on the first call. Later calls update the same
            // object.
            StaticData sd = staticDataHM.get(this.getStoreId());
            if (sd == null)
            {
                sd = new StaticData();
                staticDataHM.put(this.getStoreId(), sd);
            }

            // Find out whether we should be storing credit card details
            setupStoreCreditCardDetails(sd);

            // Find out whether we are in multi-vendor mode
            try
            {
                // A missing MULTI_VENDOR_MODE defaults to false. A read failure is logged and
                // leaves the previous value.
                boolean multiVendorMode = this.getAdminConfigMgr().getConfigurationValueAsBool(
                        "MULTI_VENDOR_MODE",
                        false);
                sd.setMultiVendorMode(multiVendorMode);
            } catch (Exception e1)
            {
                log.error("Unable to read MULTI_VENDOR_MODE configuration variable", e1);
            }

            // The base class refresh runs last, still inside the lock.
            super.refreshConfigs();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setRewardPointReservationId(int orderId, int reservationId) throws Exception
    {

        // A single update with no existence check. An unknown order id updates nothing.
        KKCriteria whereCondition = getNewCriteria();
        KKCriteria values = getNewCriteria();

        whereCondition.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
        values.add(BaseOrdersPeer.POINTS_RESERVATION_ID, Integer.valueOf(reservationId));

        KKBasePeer.doUpdate(whereCondition, values);
    }

    /** {@inheritDoc} */
    @Override
    public int insertOrderRefund(AdminOrderRefund orderRefund) throws Exception
    {
        // Outside the Enterprise version, 0 is returned without inserting anything.
        if (!this.isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Order Refund functionality only available in the Enterprise Version");
            }
            return 0;
        }

        checkRequired(orderRefund, "AdminOrderRefund", "orderRefund");

        KKCriteria values = this.getNewCriteria();

        // DATE_ADDED is stamped now, and the notify flag is stored as 1 or 0.
        values.addForInsert(BaseKkOrderRefundsPeer.ORDERS_ID, orderRefund.getOrderId());
        values.addForInsert(BaseKkOrderRefundsPeer.IPN_HISTORY_ID, orderRefund.getIpnHistoryId());
        values.addForInsert(BaseKkOrderRefundsPeer.ORDERS_NUMBER, orderRefund.getOrderNumber());
        values.addForInsert(BaseKkOrderRefundsPeer.DATE_ADDED, new Date());
        values.addForInsert(BaseKkOrderRefundsPeer.CUSTOM1, orderRefund.getCustom1());
        values.addForInsert(BaseKkOrderRefundsPeer.CUSTOM1DEC, orderRefund.getCustom1Dec());
        values.addForInsert(BaseKkOrderRefundsPeer.CUSTOM2, orderRefund.getCustom2());
        values.addForInsert(BaseKkOrderRefundsPeer.CUSTOM2DEC, orderRefund.getCustom2Dec());
        values.addForInsert(BaseKkOrderRefundsPeer.CUSTOM3, orderRefund.getCustom3());
        values.addForInsert(BaseKkOrderRefundsPeer.GATEWAY_CREDIT_ID, orderRefund.getGatewayCreditId());
        values.addForInsert(BaseKkOrderRefundsPeer.NOTIFY_CUSTOMER, orderRefund.isCustomerNotified() ? 1 : 0);
        values.add(BaseKkOrderRefundsPeer.REFUND_STATUS, Integer.valueOf(orderRefund.getRefundStatus()));
        values.addForInsert(BaseKkOrderRefundsPeer.REFUND_AMOUNT, orderRefund.getRefundAmount());
        values.addForInsert(BaseKkOrderRefundsPeer.REFUND_NOTE, orderRefund.getRefundNote());

        // Returns the generated refund id.
        NumberKey key = (NumberKey) KKBasePeer.doInsert(values);

        if (log.isDebugEnabled())
        {
            log.debug("AdminOrderRefund for Order id = " + orderRefund.getOrderId() + " has been inserted with key " + key.intValue());
        }

        return key.intValue();
    }

    /** {@inheritDoc} */
    @Override
    public void editOrderRefund(AdminOrderRefund orderRefund) throws Exception
    {
        // Outside the Enterprise version, nothing is updated.
        if (!this.isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Order Refund functionality only available in the Enterprise Version");
            }
            return;
        }

        checkRequired(orderRefund, "AdminOrderRefund", "orderRefund");

        KKCriteria criteria = getNewCriteria();
        KKCriteria values = getNewCriteria();

        // The row is chosen by refund id.
        criteria.add(BaseKkOrderRefundsPeer.ORDER_REFUNDS_ID, Integer.valueOf(orderRefund.getId()));

        // Every column except DATE_ADDED is overwritten, and LAST_MODIFIED is stamped now.
        values.addForInsert(BaseKkOrderRefundsPeer.ORDERS_ID, orderRefund.getOrderId());
        values.addForInsert(BaseKkOrderRefundsPeer.IPN_HISTORY_ID, orderRefund.getIpnHistoryId());
        values.addForInsert(BaseKkOrderRefundsPeer.ORDERS_NUMBER, orderRefund.getOrderNumber());
        values.addForInsert(BaseKkOrderRefundsPeer.LAST_MODIFIED, new Date());
        values.addForInsert(BaseKkOrderRefundsPeer.CUSTOM1, orderRefund.getCustom1());
        values.addForInsert(BaseKkOrderRefundsPeer.CUSTOM1DEC, orderRefund.getCustom1Dec());
        values.addForInsert(BaseKkOrderRefundsPeer.CUSTOM2, orderRefund.getCustom2());
        values.addForInsert(BaseKkOrderRefundsPeer.CUSTOM2DEC, orderRefund.getCustom2Dec());
        values.addForInsert(BaseKkOrderRefundsPeer.CUSTOM3, orderRefund.getCustom3());
        values.addForInsert(BaseKkOrderRefundsPeer.GATEWAY_CREDIT_ID, orderRefund.getGatewayCreditId());
        values.addForInsert(BaseKkOrderRefundsPeer.NOTIFY_CUSTOMER, orderRefund.isCustomerNotified() ? 1 : 0);
        values.add(BaseKkOrderRefundsPeer.REFUND_STATUS, Integer.valueOf(orderRefund.getRefundStatus()));
        values.addForInsert(BaseKkOrderRefundsPeer.REFUND_AMOUNT, orderRefund.getRefundAmount());
        values.addForInsert(BaseKkOrderRefundsPeer.REFUND_NOTE, orderRefund.getRefundNote());

        KKBasePeer.doUpdate(criteria, values);
    }

    /** {@inheritDoc} */
    @Override
    public void deleteOrderRefund(int orderRefundId) throws Exception
    {
        if (!this.isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Order Refund functionality only available in the Enterprise Version");
            }
            return;
        }

        // Outside the Enterprise version, this is not reached and nothing is deleted.
        KKCriteria crit = getNewCriteria();
        crit.add(BaseKkOrderRefundsPeer.ORDER_REFUNDS_ID, Integer.valueOf(orderRefundId));
        KKBasePeer.doDelete(crit, BaseKkOrderRefundsPeer.TABLE_NAME);
    }

    /**
     * Method that connects an AdminOrderRefund array to an AdminOrder object.
     * 
     * @param order
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    protected void addOrderRefundsToOrder(AdminOrder order) throws KKAdminException, TorqueException, DataSetException
    {
        // Outside the Enterprise version, the order's refunds are left unchanged.
        if (!this.isEnterprise())
        {
            return;
        }

        if (order == null)
        {
            return;
        }

        // Only the first 100 refunds for the order, newest first, are attached.
        int offset = 0;
        int limit = 100;

        AdminOrderRefundSearch search = new AdminOrderRefundSearch();
        search.setOrderId(order.getId());

        // Returns null only outside the Enterprise version, which was ruled out above.
        AdminOrderRefundSearchResult res = this.getOrderRefunds(search, offset, limit);
        if (res == null)
        {
            return;
        }

        // An empty result sets the order's refunds to null.
        if (res.getOrderRefundArray() == null || res.getOrderRefundArray().length == 0)
        {
            order.setOrderRefunds(null);
        } else
        {
            order.setOrderRefunds(res.getOrderRefundArray());
        }
    }

    /** {@inheritDoc} */
    @Override
    public AdminOrderRefundSearchResult getOrderRefunds(AdminOrderRefundSearch retSearch, int offset, int limit)
            throws KKAdminException, TorqueException, DataSetException
    {
        // Outside the Enterprise version, null is returned, and callers check for it.
        if (!this.isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Order Refund functionality only available in the Enterprise Version");
            }
            return null;
        }

        // A null search is rejected.
        checkRequired(retSearch, "AdminOrderRefundSearch", "retSearch");

        if (log.isDebugEnabled())
        {
            log.debug("Return Search = " + retSearch.toString());
        }

        KKCriteria crit = getNewCriteria();
        crit.addSelectColumn(BaseKkOrderRefundsPeer.CUSTOM1);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.CUSTOM1DEC);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.CUSTOM2);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.CUSTOM2DEC);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.CUSTOM3);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.DATE_ADDED);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.GATEWAY_CREDIT_ID);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.LAST_MODIFIED);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.NOTIFY_CUSTOMER);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.REFUND_STATUS);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.IPN_HISTORY_ID);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.ORDER_REFUNDS_ID);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.ORDERS_ID);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.ORDERS_NUMBER);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.REFUND_AMOUNT);
        crit.addSelectColumn(BaseKkOrderRefundsPeer.REFUND_NOTE);
        // Tracks whether any WHERE constraint was added, so that a catch-all one can be supplied
        // if none was.
        boolean foundSomeCriteria = false;

        if (retSearch.getGatewayCreditId() != null && retSearch.getGatewayCreditId().length() > 0)
        {
            // Rule 4 is an exact match
            if (retSearch.getGatewayCreditIdRule() == 4)
            {
                crit.add(BaseKkOrderRefundsPeer.GATEWAY_CREDIT_ID, retSearch.getGatewayCreditId());
            } else
            {
                KKSearch search = KKCriteria.getSearch(retSearch.getGatewayCreditId(), retSearch.getGatewayCreditIdRule());
                crit.add(crit.getNewCriterion(BaseKkOrderRefundsPeer.GATEWAY_CREDIT_ID, search.getSearchString(), search
                        .getSearchCriteria()));
            }
            foundSomeCriteria = true;
        }

        if (retSearch.getOrderNum() != null && retSearch.getOrderNum().length() > 0)
        {
            // Rule 4 is an exact match
            if (retSearch.getOrderNumRule() == 4)
            {
                crit.add(BaseKkOrderRefundsPeer.ORDERS_NUMBER, retSearch.getOrderNum());
            } else
            {
                KKSearch search = KKCriteria.getSearch(retSearch.getOrderNum(), retSearch.getOrderNumRule());
                crit.add(crit.getNewCriterion(BaseKkOrderRefundsPeer.ORDERS_NUMBER, search.getSearchString(), search.getSearchCriteria()));
            }
            foundSomeCriteria = true;
        }

        // An order id or refund id of -1 means not set.
        if (retSearch.getOrderId() != -1)
        {
            crit.add(BaseKkOrderRefundsPeer.ORDERS_ID, Integer.valueOf(retSearch.getOrderId()));
            foundSomeCriteria = true;
        }

        if (retSearch.getId() != -1)
        {
            crit.add(BaseKkOrderRefundsPeer.ORDER_REFUNDS_ID, Integer.valueOf(retSearch.getId()));
            foundSomeCriteria = true;
        }

        // An id greater than -1 matches every refund.
        if (!foundSomeCriteria)
        {
            crit.add(BaseKkOrderRefundsPeer.ORDER_REFUNDS_ID, Integer.valueOf(-1), KKCriteria.GREATER_THAN);
        }

        // The default is refund id descending. An unrecognised value adds no ordering.
        if (retSearch.getOrderBy() == null)
        {
            crit.addDescendingOrderByColumn(BaseKkOrderRefundsPeer.ORDER_REFUNDS_ID);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_ORDER_ID_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseKkOrderRefundsPeer.ORDERS_ID);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_ORDER_ID_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseKkOrderRefundsPeer.ORDERS_ID);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_CREDIT_ID_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseKkOrderRefundsPeer.GATEWAY_CREDIT_ID);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_CREDIT_ID_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseKkOrderRefundsPeer.GATEWAY_CREDIT_ID);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_ORDER_NUMBER_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseKkOrderRefundsPeer.ORDERS_NUMBER);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_ORDER_NUMBER_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseKkOrderRefundsPeer.ORDERS_NUMBER);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_DATE_ADDED_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseKkOrderRefundsPeer.DATE_ADDED);
        } else if (retSearch.getOrderBy().equals("ORDER_BY_DATE_ADDED_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseKkOrderRefundsPeer.DATE_ADDED);
        }

        // The offset is applied only when it is non-zero.
        crit.setLimit(limit);
        if (offset != 0)
        {
            crit.setOffset(offset);
        }

        List<?> orderRefundList = KKBasePeer.doSelect(crit);

        AdminOrderRefund[] orderRefundArray = new AdminOrderRefund[orderRefundList.size()];
        Iterator<?> it = orderRefundList.iterator();
        int i = 0;
        while (it.hasNext())
        {
            Record rec = (Record) it.next();
            AdminOrderRefund orderRefund = new AdminOrderRefund(rec, crit);
            orderRefundArray[i++] = orderRefund;
        }

        // The count runs after the objects are built because getRefundsCount rewrites crit.
        int numberFound = getRefundsCount(crit);

        AdminOrderRefundSearchResult orderRefSearchRes = new AdminOrderRefundSearchResult();
        orderRefSearchRes.setTotalNumRecords(numberFound);
        orderRefSearchRes.setOrderRefundArray(orderRefundArray);
        orderRefSearchRes.setOffset(offset);

        return orderRefSearchRes;
    }

    /**
     * Execute the count query only
     * 
     * @param criteria
     * @return the totalSetSize
     * @throws DataSetException
     * @throws TorqueException
     */
    protected int getRefundsCount(KKCriteria criteria) throws TorqueException, DataSetException
    {
        criteria.getSelectColumns().clear();
        criteria.getOrderByColumns().clear();
        criteria.getGroupByColumns().clear();
        criteria.getAsColumns().clear();
        criteria.addSelectColumn("COUNT(*)");
        criteria.setLimit(-1);
        criteria.setOffset(0L);
        List<Record> list = KKBasePeer.doSelect(criteria);
        // A null list or any shape other than one row counts as zero.
        if (list == null || list.size() != 1)
        {
            return 0;
        }
        return list.get(0).getValue(1).asInt();
    }

    /**
     * Queries the shipper database table.
     * 
     * @param shipperSearch
     *            an AdminShipperSearch specifying search criteria to filter the
     *            shippers returned, or <code>null</code> if no filtering is
     *            required.
     * @return a search result holding the shippers satisfying the search
     *         criteria, or <code>null</code> if not the Enterprise Version
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminShipperSearchResult getShippers(AdminShipperSearch shipperSearch) 
            throws TorqueException, DataSetException, KKAdminException
    {
        // Outside the Enterprise version, null is returned.
        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipper functionality only available in the Enterprise Version");
            }
            return null;
        }

        AdminShipperSearchResult asr = new AdminShipperSearchResult();
        asr.setShipperSearch(shipperSearch);

        // No paging is applied, so the total set size equals the array length.
        KKCriteria crit = getNewCriteria();
        crit.addSelectColumn(BaseShipperPeer.CUSTOM1);
        crit.addSelectColumn(BaseShipperPeer.CUSTOM2);
        crit.addSelectColumn(BaseShipperPeer.CUSTOM3);
        crit.addSelectColumn(BaseShipperPeer.NAME);
        crit.addSelectColumn(BaseShipperPeer.SHIPPER_ID);
        crit.addSelectColumn(BaseShipperPeer.TRACKING_URL);

        // Add search criteria if it is specified
        addShipperSearchCriteria(crit, shipperSearch);

        // Add ordering criteria if specified
        addShipperOrderBy(crit, shipperSearch);

        // Each row is passed with crit to AdminShipper.
        List<Record> rows = KKBasePeer.doSelect(crit);
        AdminShipper[] shipperArr = new AdminShipper[rows.size()];

        int index = 0;
        for (Record row : rows)
        {
            AdminShipper shipper = new AdminShipper(row, crit);
            shipperArr[index++] = shipper;
        }

        asr.setTotalSetSize(shipperArr.length);
        asr.setShippers(shipperArr);

        return asr;
    }

    /**
     * Returns the shipper identified by the supplied ID
     * 
     * @param id
     *            The ID of the shipper to fetch.
     * @return The requested AdminShipper, or <code>null</code> if not found
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminShipper getShipper(int id) throws TorqueException,
            DataSetException, KKAdminException
    {
        AdminShipper retShipper = null;

        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipper functionality only available in the Enterprise Version");
            }
            return null;
        }
        // Searches by id alone and returns the first match, or null.
        AdminShipperSearch shipperSearch = new AdminShipperSearch();
        shipperSearch.setShipperId(id);

        AdminShipperSearchResult asr = getShippers(shipperSearch);

        if (asr != null && asr.getShippers() != null
                && asr.getShippers().length > 0)
        {
            retShipper = asr.getShippers()[0];
        }

        return retShipper;
    }

    /**
     * Includes the shipper id, shipper name and shipper rule
     * 
     * @param crit
     *            The Criteria objects that selects the query parameters
     * @param asr
     *            The search object
     * @return Returns the number of search criteria that were added.
     */
    protected int addShipperSearchCriteria(KKCriteria crit, AdminShipperSearch asr)
    {
        int numCriteriaAdded = 0;
        if (asr == null)
            return 0;

        // -1 means no shipper id was specified
        if (asr.getShipperId() != -1)
        {
            // A shipper id of -1 means not set.
            crit.add(BaseShipperPeer.SHIPPER_ID, Integer.valueOf(asr.getShipperId()));
            numCriteriaAdded++;
        }

        if (asr.getShipperName() != null && asr.getShipperName().length() > 0)
        {
            // Rule 4 is a "starts with" search
            if (asr.getShipperNameRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseShipperPeer.NAME,
                        getPreSearchText() + asr.getShipperName() + getPostSearchText(),
                        KKCriteria.LIKE));
            } else
            {
                KKSearch search = KKCriteria.getSearch(asr.getShipperName(), asr
                        .getShipperNameRule());
                crit.add(crit.getNewCriterion(BaseShipperPeer.NAME, search.getSearchString(), search
                        .getSearchCriteria()));
            }
            numCriteriaAdded++;
        }
        // The number of constraints added is returned.
        return numCriteriaAdded;
    }

    /**
     * Includes the order by criteria in the query. Defaults to
     * shipper_name_ascending if the parameter that is not specified in the
     * search criteria.
     * 
     * @param crit
     *            The Criteria objects that selects the query parameters
     * @param asr
     *            The search object
     */
    protected void addShipperOrderBy(KKCriteria crit, AdminShipperSearch asr)
    {
        // A null search or an empty order-by sorts by name ascending. An unknown value adds no
        // ordering.
        if (asr != null && asr.getOrderBy() != null
                && asr.getOrderBy().length() > 0)
        {
            if (asr.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseShipperPeer.NAME);
            } else if (asr.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseShipperPeer.NAME);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM1_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseShipperPeer.CUSTOM1);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM1_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseShipperPeer.CUSTOM1);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM2_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseShipperPeer.CUSTOM2);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM2_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseShipperPeer.CUSTOM2);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM3_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseShipperPeer.CUSTOM3);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM3_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseShipperPeer.CUSTOM3);
            } else
            {
                log.warn("Unknown order by column specified: " + asr.getOrderBy());
            }
        } else
        {
            crit.addAscendingOrderByColumn(BaseShipperPeer.NAME);
        }
    }

    /**
     * Add the specified shipper to the database
     * 
     * @param shipper
     *            the shipper object to insert into the database
     * @return Returns the shipper id of the newly created shipper
     * @throws TorqueException
     */
    public int insertShipper(AdminShipper shipper) throws TorqueException, KKAdminException
    {
        // Outside the Enterprise version, 0 is returned and nothing is inserted.
        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipper functionality only available in the Enterprise Version");
            }
            return 0;
        }
        KKCriteria crit = getNewCriteria();
        crit.addForInsert(BaseShipperPeer.CUSTOM1, shipper.getCustom1());
        crit.addForInsert(BaseShipperPeer.CUSTOM2, shipper.getCustom2());
        crit.addForInsert(BaseShipperPeer.CUSTOM3, shipper.getCustom3());
        crit.addForInsert(BaseShipperPeer.NAME, shipper.getName());
        crit.addForInsert(BaseShipperPeer.TRACKING_URL, shipper.getTrackingURL());
        // DATE_ADDED is stamped now.
        crit.addForInsert(BaseShipperPeer.DATE_ADDED, new Date());

        // Returns the generated shipper id.
        NumberKey id = (NumberKey) KKBasePeer.doInsert(crit);
        if (log.isDebugEnabled())
        {
            log.debug("Shipper " + shipper.getName() + " with shipperId = "
                    + id.intValue() + " has been inserted");
        }
        return id.intValue();
    }

    /**
     * Update the specified shipper in the database
     * 
     * @param shipper
     *            the shipper to update
     * @return shipper id of the shipper updated
     * @throws TorqueException
     * @throws KKAdminException
     */
    public int updateShipper(AdminShipper shipper) throws TorqueException, KKAdminException
    {
        // Outside the Enterprise version, 0 is returned and nothing is updated.
        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipper functionality only available in the Enterprise Version");
            }
            return 0;
        }

        KKCriteria crit = getNewCriteria();
        KKCriteria whereCriteria = getNewCriteria();
        crit.addForInsert(BaseShipperPeer.CUSTOM1, shipper.getCustom1());
        crit.addForInsert(BaseShipperPeer.CUSTOM2, shipper.getCustom2());
        crit.addForInsert(BaseShipperPeer.CUSTOM3, shipper.getCustom3());
        crit.addForInsert(BaseShipperPeer.NAME, shipper.getName());
        crit.addForInsert(BaseShipperPeer.TRACKING_URL, shipper.getTrackingURL());

        // The row is chosen by shipper id, and all five columns are overwritten.
        whereCriteria.add(BaseShipperPeer.SHIPPER_ID, Integer.valueOf(shipper.getId()));
        KKBasePeer.doUpdate(whereCriteria, crit);
        if (log.isDebugEnabled())
        {
            log.debug("Shipper with shipperId = " + shipper.getId()
                    + " has been updated");
        }
        return shipper.getId();
    }

    /**
     * Delete the specified shipper from the database
     * @param shipperId the id of the shipper to delete
     * @return shipper id of the shipper deleted
     * @throws TorqueException
     */
    public int deleteShipper(int shipperId) throws TorqueException, KKAdminException
    {
        // Outside the Enterprise version, 0 is returned and nothing is deleted.
        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipper functionality only available in the Enterprise Version");
            }
            return 0;
        }
        KKCriteria crit = getNewCriteria();
        crit.clear();
        crit.add(BaseShipperPeer.SHIPPER_ID, Integer.valueOf(shipperId));
        // An unknown id deletes nothing, and the id is still returned.
        KKBasePeer.doDelete(crit, BaseShipperPeer.TABLE_NAME);
        if (log.isDebugEnabled())
        {
            log.debug("Shipper with shipperId = " + shipperId + " has been deleted");
        }
        return shipperId;
    }

    @Override
    public String getRMACode(int orderId) 
    {
        // A fresh integration manager is built; the result is null when it cannot be created.
        AdminOrderIntegrationMgrInterface integMgr = getAdminOrderIntegrationMgr();
        if (integMgr != null)
        {
            return integMgr.getRMACode(orderId);
        }
        
        return null;
    }
}
