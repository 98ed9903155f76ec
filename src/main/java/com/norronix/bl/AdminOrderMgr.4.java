package com.norronix.bl;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseOrdersPeer;
import com.konakart.om.BaseOrdersProductsAttributesPeer;
import com.konakart.om.BaseOrdersProductsDownloadPeer;
import com.konakart.om.BaseOrdersProductsPeer;
import com.konakart.om.BaseOrdersStatusHistoryPeer;
import com.konakart.om.BaseOrdersStatusPeer;
import com.konakart.om.BaseOrdersTotalPeer;
import com.konakart.util.TaxUtils;
import com.norronix.app.AdminOption;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminOrderStatusName;
import com.norronix.app.AdminOrderStatusNameSearch;
import com.norronix.app.AdminOrderStatusNameSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.blif.AdminOrderMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * Order Details Manager Class
 */
public class AdminOrderMgr extends AdminBaseMgr implements AdminOrderMgrIf
{

    protected static Log log = LogFactory.getLog(AdminOrderMgr.class);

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
        setCriteriaForEncyptionCols(criteria); 
        criteria.addSelectColumn(BaseOrdersPeer.ORDER_CREATOR);
        criteria.addSelectColumn(BaseOrdersPeer.AFFILIATE_ID);
        criteria.addSelectColumn(BaseOrdersPeer.PROMOTION_IDS);
        criteria.addSelectColumn(BaseOrdersPeer.COUPON_IDS);
        criteria.addSelectColumn(BaseOrdersPeer.SHIPPING_SERVICE_CODE);
        criteria.addSelectColumn(BaseOrdersPeer.SHIPPING_MODULE_CODE);
        criteria.addSelectColumn(BaseOrdersPeer.PAYMENT_MODULE_CODE);
        criteria.addSelectColumn(BaseOrdersPeer.PAYMENT_MODULE_SUBCODE);
        criteria.addJoin(BaseOrdersPeer.ORDERS_STATUS, BaseOrdersStatusPeer.ORDERS_STATUS_ID,
                Criteria.LEFT_JOIN);
        // The language filter is a WHERE condition, so orders whose status has no name in this
        // language are not returned despite the left join.
        criteria.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(languageId));
        criteria.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
        criteria.addSelectColumn(BaseOrdersPeer.POINTS_AWARDED);
        criteria.addSelectColumn(BaseOrdersPeer.POINTS_RESERVATION_ID);
        criteria.addSelectColumn(BaseOrdersPeer.POINTS_USED);
        criteria.addSelectColumn(BaseOrdersPeer.INVOICE_FILENAME);
    }

    @Override
    public void calculateTotals(int scale, int defaultZone, AdminOrderProduct aoProd)
    {
        // With no price, no totals are set and the product is left unchanged.
        if (aoProd.getPrice() == null)
        {
            return;
        }
        if (aoProd.getTaxRate() == null)
        {
            // A missing tax rate is treated as zero, so the totals below are tax-free rather than
            // failing.
            aoProd.setTaxRate(new BigDecimal(0));
        }
        BigDecimal price = aoProd.getPrice();
        if (aoProd.getOpts() != null)
        {
            for (int i = 0; i < aoProd.getOpts().length; i++)
            {
                AdminOption opt = aoProd.getOpts()[i];
                // Type 1 options add quantity times the ex-tax price. Type 2 options add the
                // customer-entered price, or nothing if it is null. All other types add the ex-tax
                // price once.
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
            // The discount is applied after the options are added, and only this branch rounds to
            // scale. For example, a price of 20.00 plus 5.00 of options is 25.00, and a 10 percent
            // discount gives 25.00 - 2.50 = 22.50. Dividing by 100 always gives an exact result,
            // so no rounding mode is needed for the division.
            price = price.subtract(price.multiply(aoProd.getDiscountPercent()).divide(
                    new BigDecimal(100))).setScale(scale, BigDecimal.ROUND_HALF_UP);
        }
        aoProd.setFinalPriceExTax(price);
        // The final inc-tax price is computed for a quantity of 1, so it is a unit price.
        aoProd.setFinalPriceIncTax(price.add(TaxUtils.getTaxAmount(aoProd.getTaxRate(), price, 1,
                scale, defaultZone)));
        // For example, 22.50 times a quantity of 2 gives a total ex-tax price of 45.00.
        aoProd.setTotalPriceExTax(price.multiply(new BigDecimal(aoProd.getQuantity())));
        // Tax is computed once for the whole quantity, not as the unit tax times the quantity.
        aoProd.setTax(TaxUtils.getTaxAmount(aoProd.getTaxRate(), price, aoProd.getQuantity(), scale,
                defaultZone));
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
        Connection dbConn = null;

        try
        {
            // A missing order is not an error. The id is returned as if it had been deleted.
            if (getOrderForOrderId(orderId) == null)
            {
                if (log.isInfoEnabled())
                {
                    log.info("Cannot find order with ordId = " + orderId);
                }
                return orderId;
            }

            KKCriteria crit = getNewCriteria();
            // All six deletes share one transaction. Any failure rolls them all back, so an order
            // is never left partly deleted.
            dbConn = KKTorque.beginTransaction(crit.getDbName());

            // The same criteria object is reused, so it must be cleared before each table's
            // condition is added.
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

            // The order row itself is deleted last, after every row that refers to it by
            // ORDERS_ID.
            crit.clear();
            crit.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
            KKBasePeer.doDelete(crit, BaseOrdersPeer.TABLE_NAME, dbConn);
            Transaction.commit(dbConn);

            return (orderId);
        } catch (Exception e)
        {
            // dbConn is still null if the exception came before the transaction began.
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
        AdminOrderStatusNameSearchResult orderStatusSearchResult = new AdminOrderStatusNameSearchResult();
        orderStatusSearchResult.setSearch(orderStatusNameSearch);

        // Status names are read across stores when products are shared between stores.
        KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());

        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_PK);
        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        crit.addSelectColumn(BaseOrdersStatusPeer.LANGUAGE_ID);
        crit.addSelectColumn(BaseOrdersStatusPeer.NOTIFY_CUSTOMER);

        addOrderStatusSearchCriteria(crit, orderStatusNameSearch);

        addOrderStatusOrderBy(crit, orderStatusNameSearch);

        // Execute the query
        List<?> list = KKBasePeer.doSelect(crit);
        // The array is sized from the result list, so each record fills exactly one slot.
        AdminOrderStatusName orderStatusArr[] = new AdminOrderStatusName[list.size()];

        int i = 0;
        Iterator<?> it = list.iterator();
        while (it.hasNext())
        {
            Record rec = (Record) it.next();
            AdminOrderStatusName orderStatus = new AdminOrderStatusName(rec, crit);
            orderStatusArr[i++] = orderStatus;
        }

        // The total set size is the number of rows returned by this query. No separate count is
        // run.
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
            // Unlike deleteOrder, a missing status is reported as an error.
            if (!doesOrderStatusExist(ordStatId))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Cannot find Order Status with ordStatId = " + ordStatId);
                }
                throw new KKAdminException("OrderStatus " + ordStatId + " does not exist");
            }

            KKCriteria crossStoreOrProdCrit = getNewCriteria(isMultiStoreShareProducts());

            KKCriteria crit = crossStoreOrProdCrit;
            crit.clear();
            // Matching on the status id alone removes the name in every language, not one language
            // row.
            crit.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, Integer.valueOf(ordStatId));
            KKBasePeer.doDelete(crit, BaseOrdersStatusPeer.TABLE_NAME);

            if (log.isDebugEnabled())
            {
                log.debug("OrderStatusName with ordStatId = " + ordStatId + " has been deleted");
            }

            return ordStatId;
        } catch (KKAdminException e)
        {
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
        Connection dbConn = null;

        try
        {
            KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());

            // The lookup criteria is only used for the existence check or the MAX query. The
            // insert itself uses crit.
            KKCriteria lookup = getNewCriteria(isMultiStoreShareProducts());
            dbConn = KKTorque.beginTransaction(lookup.getDbName());

            // An id of -1 means "generate one". Any other id is used as given, but only if no row
            // already exists with that id and language.
            if (orderStatus.getId() != -1)
            {
                // If the order status id has been set, we check that it doesn't already exist.
                crit.addForInsert(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatus.getId());

                lookup.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, Integer.valueOf(orderStatus.getId()));
                lookup.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(orderStatus.getLanguageId()));
                lookup.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
                List<?> list = KKBasePeer.doSelect(lookup);

                if (list.size() > 0)
                {
                    throw new KKAdminException(
                            "Cannot insert an Order Status because an Order Status with id = "
                                    + orderStatus.getId() + " and language id = "
                                    + orderStatus.getLanguageId() + " already exists.");
                } else
                {
                    // Clears the lookup conditions before the insert runs.
                    lookup.clear();
                }
            } else
            {
                int newId = 0;

                // The new id is the highest existing status id plus one, across all languages. For
                // example, a highest id of 7 gives 8.
                lookup.addSelectColumn("MAX(" + BaseOrdersStatusPeer.ORDERS_STATUS_ID + ")");
                // The MAX query is run with no row limit and no offset.
                lookup.setLimit(-1);
                lookup.setOffset(0L);
                List<?> list = KKBasePeer.doSelect(lookup, dbConn);
                if (list != null)
                {
                    // If the query does not return exactly one row, newId stays 0, so the status
                    // gets id 1.
                    if (list.size() == 1)
                    {
                        Record rec = (Record) list.get(0);
                        newId = rec.getValue(1).asInt();
                    }
                }
                orderStatus.setId(newId + 1);

                if (log.isDebugEnabled())
                {
                    log.debug("insertOrderStatusName() new Order Id will be "
                            + orderStatus.getId());
                }
                crit.addForInsert(BaseOrdersStatusPeer.ORDERS_STATUS_ID, orderStatus.getId());
            }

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
            Transaction.safeRollback(dbConn);
            throw new KKAdminException(e);
        } catch (TorqueException e)
        {
            Transaction.safeRollback(dbConn);
            throw new KKAdminException(e);
        } catch (Exception e)
        {
            // This is the only catch that checks for a null connection before rolling back.
            if (dbConn != null)
            {
                Transaction.safeRollback(dbConn);
            }
            throw new KKAdminException(e);
        }

        // The generated or given id, so callers can reuse it for other languages.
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
        if (orderStatuses == null || orderStatuses.length == 0)
        {
            // An empty or null array inserts nothing and returns -1.
            return -1;
        }
        int id = -1;
        // Every name must carry the same id as the first, for example all 5 or all -1. A mismatch
        // throws before anything is inserted.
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

        int insertedId = -1;
        for (int i = 0; i < orderStatuses.length; i++)
        {
            if (id == -1)
            {
                // Only the first name gets -1 when the shared id is -1, so insertOrderStatusName
                // generates a new id for it. Each later name is then given the id returned by the
                // previous insert. For example, with a highest existing id of 7, all names are
                // inserted with id 8.
                orderStatuses[i].setId(insertedId);
            }
            // Each call runs in its own transaction, so a failure part-way leaves the names
            // already inserted in place.
            insertedId = insertOrderStatusName(orderStatuses[i]);
        }
        if (log.isDebugEnabled())
        {
            log.debug("insertOrderStatusNames " + orderStatuses.length
                    + " order statuses have been inserted with id " + insertedId);
        }
        return insertedId;
    }

}
