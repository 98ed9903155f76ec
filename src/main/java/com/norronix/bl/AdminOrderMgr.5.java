package com.norronix.bl;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseIpnHistoryPeer;
import com.konakart.om.BaseOrdersReturnsPeer;
import com.konakart.om.BaseOrdersStatusPeer;
import com.konakart.om.BaseReturnsToOrdProdsPeer;
import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.AdminIpnHistories;
import com.norronix.app.AdminIpnHistory;
import com.norronix.app.AdminIpnSearch;
import com.norronix.app.AdminOrderReturn;
import com.norronix.app.AdminOrderReturnProduct;
import com.norronix.app.AdminOrderStatusName;
import com.norronix.app.AdminOrderStatusNameSearch;
import com.norronix.app.KKAdminException;
import com.norronix.blif.AdminOrderMgrIf;
import com.workingdogs.village.Record;
import java.sql.Connection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * The Admin Order object manager is responsible for order management related administrative functions.
 */
public class AdminOrderMgr extends AdminBaseMgr implements AdminOrderMgrIf {

    protected static Log log = LogFactory.getLog(AdminOrderMgr.class);

    /**
     * Updates an Order Status Name
     * 
     * @param orderStatusName
     * @throws Exception KKAdminException
     * @return the orderStatusId of the updated order status name
     */
    @Override
    public int updateOrderStatusName(AdminOrderStatusName orderStatusName) throws Exception {

        checkRequired(orderStatusName, "AdminOrderStatusName", "ordStat");

        // crit holds the values to write, and findCrit holds the lookups and later the where
        // clause. They must stay separate because doUpdate takes them as two arguments.
        KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());
        KKCriteria findCrit = getNewCriteria(isMultiStoreShareProducts());
        
        //Find the entry for this orderStatusName
        findCrit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        findCrit.addSelectColumn(BaseOrdersStatusPeer.LANGUAGE_ID);
        findCrit.add(BaseOrdersStatusPeer.ORDERS_STATUS_PK, orderStatusName.getKey());
        @SuppressWarnings("unchecked")
        List<Record> list = KKBasePeer.doSelect(findCrit);

        // An unknown key is an error here, not a silent no-op.
        if (list.isEmpty()) {
            if (log.isDebugEnabled()) {
                log.debug("Cannot find OrderStatusName with key = " + orderStatusName.getKey());
            }
            throw new KKAdminException("Cannot find OrderStatusName with key " + orderStatusName.getKey());
        }
             
        // Record values are 1-based, so value 1 is ORDERS_STATUS_ID and value 2 is LANGUAGE_ID.
        // The clash check runs only when the id or language id differs from the stored row, so an
        // unchanged pair cannot clash with itself.
        if (orderStatusName.getId() != ((Record) list.get(0)).getValue(1).asInt() || orderStatusName.getLanguageId() != ((Record) list.get(0)).getValue(2).asInt() ) {
            // findCrit is cleared so the primary key constraint from the first lookup does not
            // narrow the clash check.
            findCrit.clear();
            findCrit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
            findCrit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatusName.getId());
            findCrit.add(BaseOrdersStatusPeer.LANGUAGE_ID, orderStatusName.getLanguageId());

            // Check there isn't a row with the same id and language id
            @SuppressWarnings("unchecked")
            List<Record> intList = KKBasePeer.doSelect(findCrit);
            if (!intList.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("An OrderStatusName with id = " + orderStatusName.getId() + " and languageId = " + orderStatusName.getLanguageId()
                    + " already exists");
                }
                throw new KKAdminException("An OrderStatusName with id = " + orderStatusName.getId() + " and languageId = " + orderStatusName.getLanguageId()
                        + " already exists");
            }
        }
        // findCrit is cleared again so it can be rebuilt as the where clause for the update.
        findCrit.clear();
        
        crit.addForInsert(BaseOrdersStatusPeer.ORDERS_STATUS_NAME, orderStatusName.getName());
        crit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatusName.getId());
        crit.addForInsert(BaseOrdersStatusPeer.NOTIFY_CUSTOMER, orderStatusName.isNotifyCustomer() ? 1 : 0);

        // The update matches on the key together with the id and language id passed in, not just
        // on the key. The language id is used only for matching and is never written.
        findCrit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatusName.getId());
        findCrit.add(BaseOrdersStatusPeer.LANGUAGE_ID, orderStatusName.getLanguageId());
        findCrit.add(BaseOrdersStatusPeer.ORDERS_STATUS_PK, orderStatusName.getKey());

        KKBasePeer.doUpdate(findCrit, crit);
        if (log.isDebugEnabled()) {
            log.debug("OrderStatusName with Id " + orderStatusName.getId() + " and language Id " + orderStatusName.getLanguageId() + " has been updated");
        }
        // The id returned is the one passed in, not a value read back from the database.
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
        KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());
        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);

        crit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatusId);
        
        // -1 drops the language filter, so a match in any language counts.
        if (languageId != -1) {
            crit.add(BaseOrdersStatusPeer.LANGUAGE_ID, languageId);
        }
        
        @SuppressWarnings("unchecked")
        List<Record> list = KKBasePeer.doSelect(crit);

        // Any number of matching rows, including one per language, gives true.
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
        // A null search or a blank orderBy falls back to ascending name.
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
            // An unrecognised value adds no ordering at all; it is only logged.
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
        // The count covers only the constraints this method adds, with at most one each for
        // language, status id and name.
        int retVal = 0;

        // if nothing has been specified for the search, return
        if (search == null) {
            return 0;
        }
        
        // Language id
        if (search.getLanguageId() != -2 && search.getLanguageId() != -1){
            crit.add(BaseOrdersStatusPeer.LANGUAGE_ID, search.getLanguageId());
            retVal++;
        }

        //Order Status Id
        if (search.getStatusId() != -1) {
            crit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, search.getStatusId());
            retVal++;
        }
        
        // Name
        if (search.getName() != null && search.getName().length() > 0) {
            // Name rule 4 wraps the name in the configured pre and post search text
            if (search.getNameRule() == 4) {
                // For example, with pre and post search text of "%", the name "abc" becomes the
                // LIKE pattern "%abc%".
                crit.add(crit.getNewCriterion(BaseOrdersStatusPeer.ORDERS_STATUS_NAME, getPreSearchText()
                        + search.getName() + getPostSearchText(), Criteria.LIKE));
            } else {
                // Every rule other than 4 is turned into a search string and comparison by
                // KKCriteria.getSearch.
                KKSearch srch = KKCriteria.getSearch(search.getName(), search.getNameRule());
                crit.add((Criteria.Criterion) crit.getNewCriterion(BaseOrdersStatusPeer.ORDERS_STATUS_NAME, srch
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

        checkRequired(dataDesc, "DataDescriptor", "dataDesc");
        checkRequired(ipnSearch, "AdminIpnSearch", "ipnSearch");
        if (log.isDebugEnabled()) {
            log.debug("Ipn Search = " + ipnSearch.toString());
            log.debug("Data Descriptor = " + dataDesc.toString());
        }

        // Unlike the order status methods, this criteria is built without the multi-store
        // share-products flag.
        KKCriteria crit = getNewCriteria();

        // Add the columns to be returned
        crit.addSelectColumn(BaseIpnHistoryPeer.DATE_ADDED);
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
        
        boolean constraintAdded = false;

        // See whether we just need the ipnHistory with a particular id
        if (ipnSearch.getId() != -1) {
            crit.add(BaseIpnHistoryPeer.IPN_HISTORY_ID, ipnSearch.getId());
            constraintAdded = true;
        } else {

            if (ipnSearch.getGatewayTxId() != null && ipnSearch.getGatewayTxId().length() > 0) {
                crit.add(BaseIpnHistoryPeer.GATEWAY_TRANSACTION_ID, ipnSearch.getGatewayTxId());
                constraintAdded = true;
            }

            if (ipnSearch.getKkResult() != null && ipnSearch.getKkResult().length() > 0) {
                try {
                    // A kkResult that is not a number is logged and skipped rather than failing
                    // the search. Any remaining constraints still apply, and if none do, the
                    // catch-all constraint below matches all rows.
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
                // IPN_HISTORY_ID > -1 keeps the where clause from being empty. It excludes only
                // rows whose id is -1 or lower.
                crit.add(BaseIpnHistoryPeer.IPN_HISTORY_ID, -1, Criteria.GREATER_THAN);
            }

        }

        // Add order by to criteria
        if (dataDesc.getOrderBy() == null) {
            // A null orderBy sorts by newest order id first. An unrecognised value adds no
            // ordering and logs nothing.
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
            // An offset of 0 is left unset, which still starts at the first row.
            crit.setOffset(dataDesc.getOffset());
        }

        // look for all entries that match
        @SuppressWarnings("unchecked")
        List<Record> list = KKBasePeer.doSelect(crit);
        AdminIpnHistory[] ip = new AdminIpnHistory[list.size()];

        int ndx = 0;
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Record rec = (Record) iter.next();
            AdminIpnHistory ipn = new AdminIpnHistory(rec, crit);
            ip[ndx++] = ipn;
        }
        AdminIpnHistories ips = new AdminIpnHistories();
        // The total is counted from the same criteria, so it reflects the same constraints as the
        // page just read.
        ips.setTotalNumRecords(getIpnCount(crit));
        ips.setIpnHistoryArray(ip);
        // The offset is echoed back so the caller can place this page within the total.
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
        Connection dbConn = null;

        // This is checked before the transaction opens, so a null argument never starts one.
        checkRequired(aor, "AdminOrderReturn", "orderRet");

        try {
            KKCriteria crit = getNewCriteria();
            // The header and all product rows share one transaction. A failure on any product
            // undoes the header insert as well.
            dbConn = KKTorque.beginTransaction(crit.getDbName());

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
                for (int i = 0; i < aor.getRetOrderProducts().length; i++) {
                    AdminOrderReturnProduct rop = aor.getRetOrderProducts()[i]; 

                    // The criteria is reused from the header insert. It is cleared so the header
                    // columns are not carried into the product table insert.
                    crit.clear();
                    crit.addForInsert(BaseReturnsToOrdProdsPeer.ORDERS_RETURNS_ID, orId);
                    // A populated order product object takes precedence over the bare orderProdId.
                    if (rop.getOrderProd() != null) {
                        crit.addForInsert(BaseReturnsToOrdProdsPeer.ORDERS_PRODUCTS_ID, rop.getOrderProd().getId());
                    } else {
                        crit.addForInsert(BaseReturnsToOrdProdsPeer.ORDERS_PRODUCTS_ID, rop.getOrderProdId());
                    }
                    // Unlike editOrderReturn, this loop has no quantity check, so rows with a
                    // quantity of 0 or less are inserted as given.
                    crit.addForInsert(BaseReturnsToOrdProdsPeer.QUANTITY, rop.getQuantity());
                    crit.addForInsert(BaseReturnsToOrdProdsPeer.DATE_ADDED, new Date());

                    KKBasePeer.doInsert(crit, dbConn);
                }
            }
 
            if (log.isDebugEnabled()) {
                log.debug("AdminOrderReturn for Order id = " + aor.getOrderId() 
                        + " has been inserted with key " + orId);
            }
            // The commit happens only after every product row is inserted, and the new id is
            // returned only when it succeeds.
            Transaction.commit(dbConn);
            return orId;
        } catch (Exception e) {
            // Any exception, including the checked ones from the inserts, rolls back the whole
            // return and is rethrown unchanged.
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
        Connection dbConn = null;

        // This is checked before the transaction opens, so a null argument never starts one.
        checkRequired(aor, "AdminOrderReturn", "orderRet");

        try {
            KKCriteria crit = getNewCriteria();
            KKCriteria critWhere = getNewCriteria();
            KKCriteria critRetProd = getNewCriteria();
            KKCriteria critInsRp = getNewCriteria();
            // The header update, the product delete and the reinserts share one transaction.
            // Either all of them commit or none do.
            dbConn = KKTorque.beginTransaction(crit.getDbName());

            // The return row is located by aor.getId(). The other fields of aor overwrite the
            // stored values.
            critWhere.add(BaseOrdersReturnsPeer.ORDERS_RETURNS_ID, aor.getId());
            crit.addForInsert(BaseOrdersReturnsPeer.ORDERS_ID, aor.getOrderId());
            crit.addForInsert(BaseOrdersReturnsPeer.RMA_CODE, aor.getRmaCode());
            crit.addForInsert(BaseOrdersReturnsPeer.ORDERS_NUMBER, aor.getOrderNumber());
            crit.addForInsert(BaseOrdersReturnsPeer.RETURN_REASON, aor.getReturnReason());
            // Only LAST_MODIFIED is stamped here, and DATE_ADDED keeps its original value.
            crit.addForInsert(BaseOrdersReturnsPeer.LAST_MODIFIED, new Date());

            // Update the new info and run the update.
            KKBasePeer.doUpdate(critWhere, crit, dbConn);

            // Delete all orderReturnsProduct entries associated with this orderReturn
            critRetProd.add(BaseReturnsToOrdProdsPeer.ORDERS_RETURNS_ID, aor.getId());
            // Every product row for this return is deleted before the given ones are inserted, so
            // the array replaces the old set outright. A null array leaves the return with no
            // product rows at all.
            KKBasePeer.doDelete(critRetProd, BaseReturnsToOrdProdsPeer.TABLE_NAME, dbConn);
            
            // Insert all order return products
            if (aor.getRetOrderProducts() != null){
                for (int i = 0; i < aor.getRetOrderProducts().length; i++) {
                    AdminOrderReturnProduct rop = aor.getRetOrderProducts()[i];
                    // Only insert order products with quantity > 0
                    if (rop.getQuantity() > 0) {
                        // Clearing drops the previous product's values, so each insert carries
                        // only its own columns.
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
            Transaction.commit(dbConn);
        } catch (Exception e) {
            // Rollback covers the delete too, so a failed reinsert does not leave the return
            // stripped of its products.
            Transaction.safeRollback(dbConn);
            throw e;
        }
    }

}
