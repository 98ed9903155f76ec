package com.norronix.bl;

import com.konakart.app.ExportOrderOptions;
import com.konakart.app.ExportOrderResponse;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.om.BaseKkOrderRefundsPeer;
import com.konakart.om.BaseOrdersPeer;
import com.konakart.util.FileUtils;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderRefund;
import com.norronix.app.AdminOrderRefundSearch;
import com.norronix.app.AdminOrderRefundSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.blif.AdminOrderMgrIf;
import com.norronix.blif.ExportXMLDataIf;
import com.norronix.modules.ShippingModuleInterface;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Criteria;

/**
 * Functionality related to orders.
 */
public class AdminOrderMgr extends AdminBaseMgr implements AdminOrderMgrIf
{
    protected static Log log = LogFactory.getLog(AdminOrderMgr.class);

    protected static String mutex = "AdminOrderMgrMutex";

    /**
     * Static map for keeping track of config variables that might change from store
     * to store.<br>
     * 
     * The map contains a <code>StaticData</code> object for each store ID.
     */
    protected static Map<String, StaticData> staticDataHM = Collections.synchronizedMap(new HashMap<String, StaticData>());

    /**
     * Holds the per-store configuration values. They stay at their defaults until refreshConfigs
     * runs for that store.
     */
    protected class StaticData
    {

        /** Default for saving the credit card details */
        public static final boolean SAVE_CC_DETAILS_DEFAULT = false;

        /** When true the credit card details are saved in the database */
        private boolean saveCreditCardDetails = SAVE_CC_DETAILS_DEFAULT;

        /** Cached value of the MULTI_VENDOR_MODE configuration variable */
        private boolean multiVendorMode = false;

        protected boolean isSaveCreditCardDetails()
        {
            return saveCreditCardDetails;
        }

        protected void setSaveCreditCardDetails(boolean saveCreditCardDetails)
        {
            this.saveCreditCardDetails = saveCreditCardDetails;
        }

        public boolean isMultiVendorMode()
        {
            return multiVendorMode;
        }

        public void setMultiVendorMode(boolean multiVendorMode)
        {
            this.multiVendorMode = multiVendorMode;
        }

    }

    /** {@inheritDoc} */
    @Override
    public boolean isSaveCreditCardDetails()
    {
        // Returns false when refreshConfigs has not yet run for this store, or when the store id
        // cannot be determined, so credit card details are not saved by default.
        try
        {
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
                resp = exportOrderToXml(options);
            } else if (options.getCode() == 3)
            {
                resp = exportOrderToXmlString(options);
            } else if (options.getCode() == 2)
            {
                resp = exportOrderByShippingModule(options);
            } else
            {
                // Rethrown unchanged by the KKAdminException catch below.
                throw new KKAdminException("Unknown exportOrder code specified: " + options.getCode());
            }

            // A shipping module may hand back null. An empty response is substituted so the order
            // id can always be set on it.
            if (resp == null)
            {
                resp = new ExportOrderResponse();
            }

            // The order id from the options always overwrites any order id the export path set.
            resp.setOrderId(options.getOrderId());

            return resp;
        } catch (DataSetException e)
        {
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
        ExportXMLDataIf exportObj;
        try
        {
            /*
             * Get the object that exports the XML
             */
            exportObj = this.getExportXMLData();
        } catch (Exception e)
        {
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

        ExportOrderResponse resp = new ExportOrderResponse();
        // Code 1 signals success and code 2 signals failure in the responses built by this class.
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
        // Spaces in the store id become underscores, e.g. base "/exp", store "my store" and code 1
        // give "/exp/my_store/1" with the platform separator. Order 42 is then written to "42.xml"
        // there.
        String directory = baseDir + FileUtils.FILE_SEPARATOR + this.getStoreId().replace(' ', '_') + FileUtils.FILE_SEPARATOR
                + options.getCode();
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
            o = this.getOrderForOrderId(orderId);
        } catch (Exception e)
        {
            throw new KKAdminException("Exception retrieving order " + orderId, e);
        }

        // Callers of this method never receive null; a missing order always becomes an exception.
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
        ShippingModuleInterface sm = null;
        try
        {
            sm = this.getAdminModulesMgr().getShippingModuleByCode(mc);
        } catch (Exception e)
        {
            throw new KKAdminException("Exception retrieving the '" + mc + "' shipping module", e);
        }
        // A module that cannot be found yields a code 2 response. An exception raised while
        // looking it up is thrown instead.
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

        if (log.isInfoEnabled())
        {
            log.info("Response from exportOrderForShipping:\n" + resp.toString());
        }

        return resp;
    }

    /** {@inheritDoc} */
    @Override
    public void refreshConfigs() throws Exception
    {
        // Serializes configuration refreshes across all instances, so two refreshes for the same
        // store cannot each create and register their own StaticData and then fill them in an
        // interleaved order.
        synchronized (mutex)
        {
            if (log.isDebugEnabled())
            {
                log.debug("AdminOrderMgr.refreshConfigs() called");
            }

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
                // If this read fails, the error is only logged and the previous value is kept
                // (false on the first refresh), so the refresh carries on.
                boolean multiVendorMode = this.getAdminConfigMgr().getConfigurationValueAsBool(
                        "MULTI_VENDOR_MODE",
                        false);
                sd.setMultiVendorMode(multiVendorMode);
            } catch (Exception e1)
            {
                log.error("Unable to read MULTI_VENDOR_MODE configuration variable", e1);
            }

            // Called last, after this store's StaticData is registered and filled in.
            super.refreshConfigs();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void setRewardPointReservationId(int orderId, int reservationId) throws Exception
    {

        KKCriteria whereCondition = getNewCriteria();
        KKCriteria values = getNewCriteria();

        // Only the points reservation column of the matching order row is changed. If no order has
        // this id, nothing is updated.
        whereCondition.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
        values.add(BaseOrdersPeer.POINTS_RESERVATION_ID, Integer.valueOf(reservationId));

        KKBasePeer.doUpdate(whereCondition, values);
    }

    /** {@inheritDoc} */
    @Override
    public int insertOrderRefund(AdminOrderRefund orderRefund) throws Exception
    {
        // Outside the Enterprise version nothing is inserted and 0 is returned in place of a key.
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
        // The boolean is stored as 1 for notified and 0 for not notified.
        values.addForInsert(BaseKkOrderRefundsPeer.NOTIFY_CUSTOMER, orderRefund.isCustomerNotified() ? 1 : 0);
        values.add(BaseKkOrderRefundsPeer.REFUND_STATUS, Integer.valueOf(orderRefund.getRefundStatus()));
        values.addForInsert(BaseKkOrderRefundsPeer.REFUND_AMOUNT, orderRefund.getRefundAmount());
        values.addForInsert(BaseKkOrderRefundsPeer.REFUND_NOTE, orderRefund.getRefundNote());

        NumberKey key = (NumberKey) KKBasePeer.doInsert(values);

        if (log.isDebugEnabled())
        {
            log.debug("AdminOrderRefund for Order id = " + orderRefund.getOrderId() + " has been inserted with key " + key.intValue());
        }

        // The generated primary key of the new refund row.
        return key.intValue();
    }

    /** {@inheritDoc} */
    @Override
    public void editOrderRefund(AdminOrderRefund orderRefund) throws Exception
    {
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

        // The update is keyed on the refund id. The values set no DATE_ADDED, so the original
        // insertion date is kept and only LAST_MODIFIED is stamped.
        criteria.add(BaseKkOrderRefundsPeer.ORDER_REFUNDS_ID, Integer.valueOf(orderRefund.getId()));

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
        // Outside the Enterprise version this is a silent no-op. Deleting an id that matches no
        // row removes nothing.
        if (!this.isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Order Refund functionality only available in the Enterprise Version");
            }
            return;
        }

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
        // Only the first page of up to 100 refunds is attached; any refunds for the order beyond
        // that are not loaded onto it. Outside the Enterprise version the order's refunds are left
        // as they were.
        if (!this.isEnterprise())
        {
            return;
        }

        if (order == null)
        {
            return;
        }

        int offset = 0;
        int limit = 100;

        AdminOrderRefundSearch search = new AdminOrderRefundSearch();
        search.setOrderId(order.getId());

        AdminOrderRefundSearchResult res = this.getOrderRefunds(search, offset, limit);
        // getOrderRefunds returns null only on the non-Enterprise path, which is already excluded
        // above. The order is left untouched in that case.
        if (res == null)
        {
            return;
        }

        // An order with no refunds gets null rather than an empty array, so readers of
        // getOrderRefunds() must check for null.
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
        // Callers must handle a null result outside the Enterprise version.
        if (!this.isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Order Refund functionality only available in the Enterprise Version");
            }
            return null;
        }

        checkRequired(retSearch, "AdminOrderRefundSearch", "retSearch");

        if (log.isDebugEnabled())
        {
            log.debug("Return Search = " + retSearch.toString());
        }

        KKCriteria crit = getNewCriteria();
        // Only these columns are fetched, so a column left out here is not available to the
        // AdminOrderRefund built from each record below.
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
        boolean foundSomeCriteria = false;

        // Null and empty strings are both treated as "no filter". The same holds for the order
        // number below.
        if (retSearch.getGatewayCreditId() != null && retSearch.getGatewayCreditId().length() > 0)
        {
            // Rule 4 is an exact match
            if (retSearch.getGatewayCreditIdRule() == 4)
            {
                crit.add(BaseKkOrderRefundsPeer.GATEWAY_CREDIT_ID, retSearch.getGatewayCreditId());
            } else
            {
                // Any rule other than 4 is turned into a search string and comparison by KKSearch,
                // which are then applied to the column.
                KKSearch search = KKCriteria.getSearch(retSearch.getGatewayCreditId(), retSearch.getGatewayCreditIdRule());
                crit.add((Criteria.Criterion) crit.getNewCriterion(BaseKkOrderRefundsPeer.GATEWAY_CREDIT_ID, search.getSearchString(), search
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
                crit.add((Criteria.Criterion) crit.getNewCriterion(BaseKkOrderRefundsPeer.ORDERS_NUMBER, search.getSearchString(), search.getSearchCriteria()));
            }
            foundSomeCriteria = true;
        }

        // -1 means "not set" for both the order id and the refund id filters.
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

        // With no filter supplied, this condition still matches every refund whose id is above -1,
        // so the query always carries at least one condition.
        if (!foundSomeCriteria)
        {
            crit.add(BaseKkOrderRefundsPeer.ORDER_REFUNDS_ID, Integer.valueOf(-1), KKCriteria.GREATER_THAN);
        }

        // A null orderBy sorts by refund id, newest first. An unrecognised orderBy string adds no
        // ordering at all, so the row order is then left to the database.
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

        // The limit is always applied. The offset is set only when it is non-zero, e.g. offset 0
        // with limit 100 returns the first 100 matching rows.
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

        // The array length is capped by limit, so the total number of matches is reported
        // separately from it.
        int numberFound = getRefundsCount(crit);

        AdminOrderRefundSearchResult orderRefSearchRes = new AdminOrderRefundSearchResult();
        orderRefSearchRes.setTotalNumRecords(numberFound);
        orderRefSearchRes.setOrderRefundArray(orderRefundArray);
        // The offset is echoed back so the caller can request the next page.
        orderRefSearchRes.setOffset(offset);

        return orderRefSearchRes;
    }
}
