package com.norronix.bl;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseIpnHistoryPeer;
import com.konakart.om.BaseOrdersPeer;
import com.konakart.om.BaseOrdersProductsPeer;
import com.konakart.om.BaseOrdersReturnsPeer;
import com.konakart.om.BaseReturnsToOrdProdsPeer;
import com.konakart.util.TripleDES;
import com.norronix.app.AdminCreditCard;
import com.norronix.app.AdminIpnHistory;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminOrderReturn;
import com.norronix.app.AdminOrderReturnProduct;
import com.norronix.app.AdminOrderReturnSearch;
import com.norronix.app.AdminOrderReturnSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.blif.AdminOrderMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;
import java.sql.Connection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * Provides the Admin Order methods
 */
public class AdminOrderMgr extends AdminBaseMgr implements AdminOrderMgrIf
{

    protected static Log log = LogFactory.getLog(AdminOrderMgr.class);

    /**
     * Delete an Order Return. Also deletes any entries in the returns_to_orders_products table that point to this returns record.
     * 
     * @param ordersReturnsId
     * @throws Exception
     */
    @Override
    public void deleteOrderReturn(int ordersReturnsId) throws Exception
    {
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
        AdminOrderReturnSearchResult res = getOrderReturns(srch, 0, 100);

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
        checkRequired(retSearch, "AdminOrderReturnSearch", "retSearch");

        if (log.isDebugEnabled())
        {
            log.debug("Return Search = " + retSearch.toString());
        }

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
                KKSearch srch = KKCriteria.getSearch(retSearch.getRmaCode(), retSearch.getRmaCodeRule());
                crit.add((Criteria.Criterion) crit.getNewCriterion(BaseOrdersReturnsPeer.RMA_CODE, srch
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
                crit.add((Criteria.Criterion) crit.getNewCriterion(BaseOrdersReturnsPeer.ORDERS_NUMBER, srch
                        .getSearchString(), srch.getSearchCriteria()));
            }
        }

        if (retSearch.getOrderId() != -1)
        {
            createdWhereClause = true;
            crit.add(BaseOrdersReturnsPeer.ORDERS_ID, Integer.valueOf(retSearch.getOrderId()));
        }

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

        int numRecords = getReturnsCount(crit);

        // Add the order return products to the returns
        for (int i = 0; i < retArray.length; i++)
        {
            AdminOrderReturn ret = retArray[i];

            crit.clear();
            crit.addSelectColumn(BaseReturnsToOrdProdsPeer.ORDERS_PRODUCTS_ID);
            crit.addSelectColumn(BaseReturnsToOrdProdsPeer.QUANTITY);
            crit.addSelectColumn(BaseReturnsToOrdProdsPeer.DATE_ADDED);
            crit.add(BaseReturnsToOrdProdsPeer.ORDERS_RETURNS_ID, Integer.valueOf(ret.getId()));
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
            con = KKTorque.beginTransaction(c.getDbName());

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

            w.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(order.getId()));
            KKBasePeer.doUpdate(w, c, con);

            // Update order products if we have something to change
            if (order.getOrderProducts() != null)
            {
                for (int i = 0; i < order.getOrderProducts().length; i++)
                {
                    AdminOrderProduct op = order.getOrderProducts()[i];
                    if (op.getCustom1() != null || op.getCustom2() != null || op.getCustom3() != null
                            || op.getCustom4() != null || op.getCustom5() != null)
                    {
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

            Transaction.commit(con);

        } catch (Exception e1)
        {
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
        if (creditCard == null)
        {
            throw new KKAdminException("Cannot save null creditCard details");
        }

        if (log.isDebugEnabled())
        {
            log.debug("Set CC details: " + creditCard.toStringBrief());
        }

        int orderId = creditCard.getId();

        if (!doesOrderExist(orderId))
        {
            throw new KKAdminException("The order with id = " + orderId
                    + " does not exist in the database and so cannot be edited.");
        }

        KKCriteria c = new KKCriteria();
        KKCriteria w = new KKCriteria();

        // Check if we have an encryption key for the orderId
        String encKey = getEncryptionKey(orderId);
        if (encKey == null || encKey.equals(""))
        {
            // If one doesn't exist generate a new one
            encKey = TripleDES.generateEncodedKey();
            c.addForInsert(BaseOrdersPeer.E6, encKey);
        }

        // Encrypt data
        AdminCreditCard ac = encryptCreditCard(creditCard, encKey);

        boolean changeMade = false;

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

        if (changeMade)
        {
            c.addForInsert(BaseOrdersPeer.LAST_MODIFIED, new Date());
            w.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
            if (log.isDebugEnabled())
            {
                log.debug("Set CC details: update database");
            }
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
        c.addSelectColumn(BaseOrdersPeer.ORDERS_ID);
        c.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
        List<Record> list = KKBasePeer.doSelect(c);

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
        c.add(BaseIpnHistoryPeer.KONAKART_RESULT_ID, Integer.valueOf(ipnHistory.getKonakartResultId()));
        c.add(BaseIpnHistoryPeer.MODULE_CODE, ipnHistory.getModuleCode());
        c.add(BaseIpnHistoryPeer.ORDER_ID, Integer.valueOf(ipnHistory.getOrderId()));
        c.add(BaseIpnHistoryPeer.KK_SUBSCRIPTION_ID, Integer.valueOf(ipnHistory.getSubscriptionId()));
        c.add(BaseIpnHistoryPeer.CUSTOMERS_ID, Integer.valueOf(ipnHistory.getCustomerId()));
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

        NumberKey ipnHistoryId = (NumberKey) KKBasePeer.doInsert(c);

        return ipnHistoryId.intValue();
    }

}
