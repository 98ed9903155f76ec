package com.norronix.bl;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseCustomersPeer;
import com.konakart.om.BaseOrdersPeer;
import com.konakart.om.BaseOrdersStatusHistoryPeer;
import com.konakart.om.BaseOrdersStatusPeer;
import com.konakart.om.BaseOrdersTotalPeer;
import com.norronix.app.AdminCountry;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderSearch;
import com.norronix.app.AdminOrderStatusHistory;
import com.norronix.app.AdminOrderStatusName;
import com.norronix.app.KKAdminException;
import com.norronix.blif.AdminOrderMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;

/**
 * Business Logic for orders
 */
public class AdminOrderMgr extends AdminBaseMgr implements AdminOrderMgrIf
{
    protected static Log log = LogFactory.getLog(AdminOrderMgr.class);

    /**
     * Returns an instance of the configured class that implements AdminOrderIntegrationMgrInterface
     * @return AdminOrderIntegrationMgrInterface, or null if it could not be instantiated
     */
    protected AdminOrderIntegrationMgrInterface getAdminOrderIntegrationMgr()
    {
        // Any failure, including a configured class that does not implement
        // AdminOrderIntegrationMgrInterface (ClassCastException), is logged and yields null, so
        // callers must handle a null manager.
        try
        {
            String usThirdPartyMgrClass = getAdminConfigMgr().getConfigurationValue("ADMIN_ORDER_INTEGRATION_CLASS");
            // Only a missing value falls back to the default class. An empty string reaches
            // Class.forName, fails, and the method returns null.
            if(usThirdPartyMgrClass == null )
            {
                usThirdPartyMgrClass = "com.norronix.bl.AdminOrderIntegrationMgr";
            }
            
            return getAdminOrderIntegMgrInstanceByName(usThirdPartyMgrClass);
            
        } catch (Exception e)
        {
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
        if(kkAdminIfConst != null)
        {
            // The matching constructor receives the admin engine from getAdminEng().
            ins = (AdminOrderIntegrationMgrInterface) kkAdminIfConst.newInstance(getAdminEng());
            if (log.isDebugEnabled())
            {
                log.debug("Called KKAdmin constructor for " + engClassName);
            }
        } else
        {
            // Without a matching constructor the class needs a public no-argument constructor.
            // Otherwise an exception is thrown, which getAdminOrderIntegrationMgr turns into a
            // null return.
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
        // The default language id is resolved here rather than by passing -1 on to the overload.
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
        // Only -1 is replaced by the default language. Any other id is used as given, even one
        // with no rows.
        if (languageId == -1)
        { // Use default ID
            languageId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        // Get the order header
        KKCriteria crit = getNewCriteria(shareProducts);

        // Add the name and country
        setCriteriaWithStandardAttributes(crit, languageId);
        
        crit.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
    	
    	List orderDetails = KKBasePeer.doSelect(crit);
    	
        AdminOrder order = null;
    	
        if (orderDetails.isEmpty())
        {
    		// A missing order yields null rather than an exception.
    		return null;
    	}

        // Create an order from the first row
        Record row = (Record) orderDetails.get(0);
        order = new AdminOrder(row, crit);

        // Details are filled in before decryptOrder runs, so decryption works on the fully
        // populated order.
        getOrderDetails(order, languageId, shareProducts);

        /*
         * Decrypt the sensitive order data
         */
        decryptOrder(order);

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
        // The criteria is created directly rather than through getNewCriteria.
        KKCriteria crit = new KKCriteria();
        crit.addSelectColumn(BaseOrdersPeer.E6);
        crit.add(BaseOrdersPeer.ORDERS_ID, Integer.valueOf(orderId));
        List rows = KKBasePeer.doSelect(crit);
        if (!rows.isEmpty())
        {
            // Village records are 1-based, so column 1 is the single selected E6 column. The
            // method returns null when the order id matches no row.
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
        // No language filter is applied, so the status counts as existing if it has a row in any
        // language.
        KKCriteria query = getNewCriteria(isMultiStoreShareProducts());
        query.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        query.add(BaseOrdersStatusPeer.ORDERS_STATUS_ID, Integer.valueOf(statusId));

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
        // A null order is ignored rather than raising an error.
        if (order == null)
        {
            return;
        }
              
        // Each template lookup is skipped when its format id equals one already fetched. For
        // example, ids 5, 7, 7 (customer, billing, delivery) need two lookups, with delivery
        // reusing the billing template.
        int customer_aft_id = order.getCustomerAddrFormatId();
        int billing_aft_id = order.getBillingAddrFormatId();
        int delivery_aft_id = order.getDeliveryAddrFormatId();
 
        // Create the formatted addresses
        String customer_aft_template = null;
        String billing_aft_template = null;
        String delivery_aft_template = null;
        
        customer_aft_template = getAdminCustMgr().getAddressFormatTemplate(customer_aft_id);
        order.setCustomerAddrFormatTemplate(customer_aft_template);
        
        
        if(billing_aft_id == customer_aft_id)
        {
            billing_aft_template = customer_aft_template;
            order.setBillingAddrFormatTemplate(billing_aft_template);
        } else
        {
            billing_aft_template = getAdminCustMgr().getAddressFormatTemplate(billing_aft_id);
            order.setBillingAddrFormatTemplate(billing_aft_template);
        }
        
        // Delivery is compared with the customer id first and then with the billing id. Either
        // match reuses a template that has already been fetched.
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

        // This must run after all three templates are set on the order, because the formatted
        // addresses are built from them.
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
        crit.addSelectColumn(BaseOrdersStatusHistoryPeer.DATE_ADDED);
        crit.addSelectColumn(BaseOrdersStatusHistoryPeer.CUSTOMER_NOTIFIED);
        crit.addSelectColumn(BaseOrdersStatusHistoryPeer.COMMENTS);
        crit.addSelectColumn(BaseOrdersStatusHistoryPeer.ORDERS_STATUS_ID);
        crit.addSelectColumn(BaseOrdersStatusHistoryPeer.UPDATED_BY_ID);
        crit.add(BaseOrdersStatusHistoryPeer.ORDERS_ID, Integer.valueOf(order.getId()));
        // Ascending DATE_ADDED puts the oldest status change first in the trail array.
        crit.addAscendingOrderByColumn(BaseOrdersStatusHistoryPeer.DATE_ADDED);

        // Customers
        crit.addJoin(BaseOrdersStatusHistoryPeer.UPDATED_BY_ID, BaseCustomersPeer.CUSTOMERS_ID, Criteria.LEFT_JOIN);
        crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_FIRSTNAME);
        crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_LASTNAME);

        // Status name
        crit.addJoin(BaseOrdersStatusHistoryPeer.ORDERS_STATUS_ID, BaseOrdersStatusPeer.ORDERS_STATUS_ID);
        crit.addSelectColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);
        crit.add(BaseOrdersStatusPeer.LANGUAGE_ID, Integer.valueOf(languageId));

        List rows = KKBasePeer.doSelect(crit);
        // With no rows the order's existing status trail is left as it was; it is not replaced
        // with an empty array.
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
        // The country object is set even when the lookup returns null, which clears any previous
        // value.
        order.setDeliveryCountryObject(country);
       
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
        KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());

        // -2 applies no language filter, so each status id appears once for every language it is
        // defined in. -1 is replaced by the default language, and any other value is used as
        // given.
        if (languageId != -2)
        {
            if (languageId == -1)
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
        // With no filter and no rows the result is an empty array, not null.
        crit.addAscendingOrderByColumn(BaseOrdersStatusPeer.ORDERS_STATUS_NAME);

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
        // A null search object or a null or empty orderBy sorts by customer name, with the order
        // id as a tiebreak between orders from the same customer.
        boolean asc = (aos == null || aos.getOrderBy() == null || aos.getOrderBy().equals("") ? true : false);
        if (asc)
        {
            query.addAscendingOrderByColumn(BaseOrdersPeer.CUSTOMERS_NAME);
            query.addAscendingOrderByColumn(BaseOrdersPeer.ORDERS_ID);
        } else
        {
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
                // ORDER_BY_ID_* produce the same ordering as ORDER_BY_ORDER_ID_*.
                query.addAscendingOrderByColumn(BaseOrdersPeer.ORDERS_ID);
            } else if (aos.getOrderBy().equals("ORDER_BY_ID_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersPeer.ORDERS_ID);
            } else if (aos.getOrderBy().equals("ORDER_BY_LAST_MODIFIED"))
            {
                // ORDER_BY_LAST_MODIFIED with no direction sorts ascending, the same as
                // ORDER_BY_LAST_MODIFIED_ASCENDING.
                query.addAscendingOrderByColumn(BaseOrdersPeer.LAST_MODIFIED);
            } else if (aos.getOrderBy().equals("ORDER_BY_LAST_MODIFIED_ASCENDING"))
            {
                query.addAscendingOrderByColumn(BaseOrdersPeer.LAST_MODIFIED);
            } else if (aos.getOrderBy().equals("ORDER_BY_LAST_MODIFIED_DESCENDING"))
            {
                query.addDescendingOrderByColumn(BaseOrdersPeer.LAST_MODIFIED);
            } else if (aos.getOrderBy().equals("ORDER_BY_ORDER_TOTAL_ASCENDING"))
            {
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
                // An unrecognised value only logs a warning and adds no ORDER BY, so the rows come
                // back in whatever order the database returns.
                log.warn("Unknown order by column specified: " + aos.getOrderBy());
            }
        }

    }

}
