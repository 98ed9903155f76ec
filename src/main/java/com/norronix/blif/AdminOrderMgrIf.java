package com.norronix.blif;

import com.konakart.app.ExportOrderOptions;
import com.konakart.app.ExportOrderResponse;
import com.norronix.app.AdminCreditCard;
import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.AdminIpnHistories;
import com.norronix.app.AdminIpnHistory;
import com.norronix.app.AdminIpnSearch;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminOrderRefund;
import com.norronix.app.AdminOrderRefundSearch;
import com.norronix.app.AdminOrderRefundSearchResult;
import com.norronix.app.AdminOrderReturn;
import com.norronix.app.AdminOrderReturnSearch;
import com.norronix.app.AdminOrderReturnSearchResult;
import com.norronix.app.AdminOrderSearch;
import com.norronix.app.AdminOrderSearchResult;
import com.norronix.app.AdminOrderStatusName;
import com.norronix.app.AdminOrderStatusNameSearch;
import com.norronix.app.AdminOrderStatusNameSearchResult;
import com.norronix.app.AdminOrderUpdate;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import java.util.Calendar;

import org.apache.torque.TorqueException;

/**
 * The Order Manager is responsible for managing orders, order returns, order refunds and order status names.
 */
public interface AdminOrderMgrIf
{
    /**
     * Returns the number of orders in the database according to a given store
     * Id.
     * 
     * @param orderStatusId
     *            - filter by the order status ID
     * @return the number of orders
     * @throws TorqueException
     * @throws DataSetException
     */
    public abstract int getOrderCount(int orderStatusId) throws TorqueException,
            DataSetException;

    /**
     * Returns orders according to search criteria.
     * 
     * @param search
     *            The criteria to apply to the search
     * @param offset
     *            Index of the first object to retrieve.
     * @param limit
     *            Number of objects required.
     * @param languageId
     *            The languageId used to format data in the orders
     * @return an AdminOrderSearchResult object
     * @throws KKAdminException
     */
    public abstract AdminOrderSearchResult getOrdersLite(
            AdminOrderSearch search, int offset, int limit, int languageId)
            throws KKAdminException;

    /**
     * Returns orders according to search criteria.
     * 
     * @param search
     *            The criteria to apply to the search
     * @param offset
     *            Index of the first object to retrieve.
     * @param limit
     *            Number of objects required.
     * @param languageId
     *            The languageId used to format data in the orders
     * @return an AdminOrderSearchResult object
     * @throws Exception
     */
    public abstract AdminOrderSearchResult getOrders(AdminOrderSearch search,
            int offset, int limit, int languageId) throws Exception;

    /**
     * Returns an array of orders created since the date supplied.
     * 
     * @param fromDate
     *            returns orders created on or after this date and time.
     * @param languageId
     *            language used to format data in orders
     * @return an array of AdminOrder objects
     * @throws Exception 
     */
    public abstract AdminOrder[] getOrdersCreatedSince(Calendar fromDate,
            int languageId) throws Exception;

    /**
     * Updates order details in a similar fashion to the updateOrderStatus() method but allowing more specific data to be updated.
     * 
     * @param orderId
     * @param orderStatusId the new order status id
     * @param comments
     * @param notify
     * @param update
     * @throws Exception
     */
    public abstract void updateOrder(int orderId, int orderStatusId, String comments,
            boolean notify, AdminOrderUpdate update) throws Exception;

    /**
     * Updates order details in a similar fashion to the updateOrderStatus() method but allowing more specific data to be updated.
     * 
     * @param orderId
     * @param orderStatusId the new order status id
     * @param comments
     * @param notify
     * @param update
     * @param storeId the store to update the order in, or null for the default store
     * @throws Exception
     */
    public abstract void updateOrder(int orderId, int orderStatusId, String comments,
            boolean notify, AdminOrderUpdate update, String storeId) throws Exception;
    
    /**
     * Updates the order status according to the given Order details.
     * 
     * @param orderId
     *            orderId
     * @param statusId
     *            statusId
     * @param comment
     *            comment returned
     * @param notifyCustomer
     *            if true then notify the customer
     * @throws Exception
     */
    public abstract void updateOrderStatus(int orderId, int statusId,
            String comment, boolean notifyCustomer) throws Exception;

    /**
     * Gets the order details including all products associated with the order.
     * 
     * @param orderId
     * @return the AdminOrder object
     * @throws Exception
     */
    public abstract AdminOrder getOrderForOrderId(int orderId) throws Exception;

    /**
     * Gets the order details including all products associated with the order.
     * 
     * @param orderId
     * @param langId -
     *            Language Id used to format the order
     * @return the AdminOrder object
     * @throws Exception
     */
    public abstract AdminOrder getOrderForOrderId(int orderId, int langId)
            throws Exception;

    /**
     * Gets the order details including all products associated with the order.
     * 
     * @param orderId the order id
     * @param langId Language Id used to format the order
     * @param shareProducts if true then the order is read across the stores that share products
     * @return the  AdminOrder object
     * @throws Exception 
     */
    public abstract AdminOrder getOrderForOrderId(int orderId, int langId,
            boolean shareProducts) throws Exception;
    

    /**
     * Returns all the order status names for a given language id.
     * 
     * @param langId -
     *            Language Id used to retrieve the corresponding status names.
     * @return an array of order status names
     * @throws Exception
     */
    public abstract AdminOrderStatusName[] getAllOrderStatuses(int langId)
            throws Exception;

    /**
     * Creates a new order
     * 
     * @param order
     * @return the result of the insert
     * @throws Exception
     */
    public abstract int insertOrder(AdminOrder order) throws Exception;

    /**
     * Calculates the totals of the supplied order product.
     * 
     * @param scale
     *            the number of decimal places used for rounding
     * @param quantityRule
     *            if 1 then tax is rounded per unit and multiplied by the quantity
     * @param orderProduct
     *            an AdminOrderProduct object
     */
    public abstract void calculateTotals(int scale, int quantityRule,
            AdminOrderProduct orderProduct);

    /**
     * Deletes the order given by the orderId passed in.
     * 
     * @param orderId
     * @return the result of the delete
     * @throws KKAdminException
     */
    public abstract int deleteOrder(int orderId) throws KKAdminException;

    /**
     * Returns an object containing an array of order status names retrieved from
     * the database.
     * 
     * @param search
     *            - the search object applied to the query
     * @return an AdminOrderStatusNameSearchResult object
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminOrderStatusNameSearchResult getOrderStatusNames(
            AdminOrderStatusNameSearch search) throws TorqueException,
            DataSetException, KKAdminException;

    /**
     * Deletes the order status names for the given status ID.
     * 
     * @param statusId
     * @return the number of objects deleted
     * @throws KKAdminException
     */
    public int deleteOrderStatusName(int statusId) throws KKAdminException;

    /**
     * Inserts a new order status name and returns the new status Id.
     * 
     * @param orderStatusName
     * @return the order status Id
     * @throws KKAdminException
     */
    public abstract int insertOrderStatusName(
            AdminOrderStatusName orderStatusName) throws KKAdminException;

    /**
     * inserts bulk order status names at the same time
     * 
     * @param orderStatusNames
     * @return the result of the insert
     * @throws KKAdminException
     */
    public abstract int insertOrderStatusNames(
            AdminOrderStatusName[] orderStatusNames) throws KKAdminException;

    /**
     * Modifies an existing order status name.
     * 
     * @param orderStatusName
     * @return the result of the update
     * @throws Exception
     */
    public abstract int updateOrderStatusName(
            AdminOrderStatusName orderStatusName) throws Exception;

    /**
     * Returns true if the statusId/languageId pair exists, else returns false.
     * 
     * @param statusId
     * @param languageId
     * @return true if orderStatus exists else return false
     * @throws TorqueException
     * @throws KKAdminException 
     */
    public abstract boolean doesOrderStatusExist(int statusId, int languageId)
            throws TorqueException, KKAdminException;

    /**
     * Searches the database for the IPN history records matching the criteria.
     * 
     * @param descriptor
     *            descriptor
     * @param ipnSearch
     *            the IPN search object with the search details.
     * @return an object containing the IPN records found
     * @throws Exception
     */
    public abstract AdminIpnHistories searchForIpnHistory(
            AdminDataDescriptor descriptor, AdminIpnSearch ipnSearch)
            throws Exception;

    /**
     * Insert a new order return.
     * 
     * @param orderReturn
     * @return the new return id
     * @throws Exception
     */
    public abstract int insertOrderReturn(AdminOrderReturn orderReturn)
            throws Exception;

    /**
     * Edit an existing order return
     * 
     * @param orderReturn
     *            the return to edit
     * @throws Exception
     */
    public abstract void editOrderReturn(AdminOrderReturn orderReturn)
            throws Exception;

    /**
     * Delete an order return given its return id
     * 
     * @param id
     * @throws Exception
     */
    public abstract void deleteOrderReturn(int id) throws Exception;

    /**
     * Returns order returns according to search criteria.
     * 
     * @param search
     *            The criteria to apply to the search
     * @param offset
     *            Index of the first object to retrieve.
     * @param limit
     *            Number of objects required.
     * @return an object containing an array of order returns
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminOrderReturnSearchResult getOrderReturns(
            AdminOrderReturnSearch search, int offset, int limit)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Allows orders to be edited
     * 
     * @param order
     * @throws Exception
     */
    public abstract void editOrder(AdminOrder order) throws Exception;

    /**
     * Sets the credit card details on the order
     * 
     * @param creditCard
     * @throws Exception
     * @throws KKAdminException
     */
    public abstract void setCreditCardDetailsOnOrder(AdminCreditCard creditCard)
            throws Exception, KKAdminException;

    /**
     * Insert a new IPN History
     * 
     * @param ipnHistory
     * @return the new ipn history Id
     * @throws Exception
     */
    public abstract int insertIpnHistory(AdminIpnHistory ipnHistory)
            throws Exception;

    /**
     * Used to know if credit card details are saved in the database
     * 
     * @return true if credit card is saved in DB
     */
    public abstract boolean isSaveCreditCardDetails();

    /**
     * Refresh the configurations in memory with those stored in the database
     * 
     * @throws Exception
     */
    public abstract void refreshConfigs() throws Exception;

    /**
     * Encrypt the credit card details using the supplied secretKey.
     * 
     * @param ccDetails
     * @param secretKey
     * @return the credit card details encrypted
     * @throws KKAdminException
     */
    public abstract AdminCreditCard encryptCreditCard(
            AdminCreditCard ccDetails, String secretKey) throws KKAdminException;

    /**
     * Decrypts the credit card values in an order.
     * 
     * @param order
     * @throws KKAdminException
     */
    public abstract void decryptOrder(AdminOrder order)
            throws KKAdminException;

    /**
     * Sets the reward point reservation id of an order
     * 
     * @param orderId
     * @param reserveId
     * @throws Exception
     */
    public abstract void setRewardPointReservationId(int orderId, int reserveId)
            throws Exception;

    /**
     * Export an order.
     * 
     * @param exportOptions
     *            Export Order options
     * @return ExportOrderResponse
     * @throws KKAdminException
     */
    public abstract ExportOrderResponse exportOrder(ExportOrderOptions exportOptions)
            throws KKAdminException;

    /**
     * Insert a new order refund.
     * 
     * @param orderRefund
     * @return the new order refund id
     * @throws Exception
     */
    public abstract int insertOrderRefund(AdminOrderRefund orderRefund)
            throws Exception;

    /**
     * Edit an existing order refund
     * 
     * @param orderRefund
     *            the refund to edit
     * @throws Exception
     */
    public abstract void editOrderRefund(AdminOrderRefund orderRefund)
            throws Exception;

    /**
     * Delete an order refund given its refund id
     * 
     * @param id
     * @throws Exception
     */
    public abstract void deleteOrderRefund(int id) throws Exception;

    /**
     * Returns order refunds according to search criteria.
     * 
     * @param search
     *            The criteria to apply to the search
     * @param offset
     *            Index of the first object to retrieve.
     * @param limit
     *            Number of objects required.
     * @return an object containing an array of order refunds
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminOrderRefundSearchResult getOrderRefunds(
            AdminOrderRefundSearch search, int offset, int limit)
            throws KKAdminException, TorqueException, DataSetException;
    
    /**
     * Retrieves the RMA code for a given orderId.
     * 
     * @param orderId
     * @return the RMA code
     */
    public String getRMACode(int orderId);
}
