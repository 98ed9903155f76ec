package com.norronix.blif;

import com.norronix.app.AdminPaymentSchedule;
import com.norronix.app.AdminPaymentScheduleSearch;
import com.norronix.app.AdminPaymentScheduleSearchResult;
import com.norronix.app.AdminSubscription;
import com.norronix.app.AdminSubscriptionSearch;
import com.norronix.app.AdminSubscriptionSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Interface providing methods for dealing with Payment Schedules and
 * Subscriptions in the KonaKart Admin application. This interface is what could be
 * referred to as the business layer.
 * <p>
 * Different billing services can implement this interface
 */
public interface AdminBillingMgrIf
{

    // ===========================================================================
    // Operations on payment schedules
    // ===========================================================================

    /**
     * Deletes entry matching the paymentScheduleId passed in
     *
     * @param paymentScheduleId
     *            key of object deleted
     *
     * @return Returns the number of rows deleted
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int deletePaymentSchedule(int paymentScheduleId) throws KKAdminException, TorqueException;

    /**
     * Retrieves a payment schedule object given a paymentScheduleId
     *
     * @param paymentScheduleId
     *            key of paySchedule object to be retrieved
     * @return object of type AdminPaymentSchedule
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminPaymentSchedule getPaymentSchedule(int paymentScheduleId) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Retrieves a list of payment scheduled objects corresponding to the search
     * passed in
     *
     * @param search
     *            search parameters
     * @param offset
     *            where to start returning data from
     * @param limit
     *            maximum number of objects returned
     * @return AdminPaymentScheduleSearchResult object containing a list of
     *         payment schedule objects and the total number of objects found that
     *         correspond to the search
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminPaymentScheduleSearchResult getPaymentSchedules(AdminPaymentScheduleSearch search, int offset, int limit) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Inserts entry for a payment schedule object
     *
     * @param paymentSchedule
     *            payment schedule object to insert
     * @return inserted payment schedule Id
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertPaymentSchedule(AdminPaymentSchedule paymentSchedule) throws KKAdminException, TorqueException;

    /**
     * Updates entry for a payment schedule object
     *
     * @param paymentSchedule
     *            payment schedule object to be updated
     * @return payment schedule Id
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int updatePaymentSchedule(AdminPaymentSchedule paymentSchedule) throws KKAdminException, TorqueException, DataSetException;

    // ===========================================================================
    // Operations on subscriptions
    // ===========================================================================

    /**
     * Deletes entry matching the subscriptionId passed in
     *
     * @param subscriptionId
     *            key of object deleted
     *
     * @return Returns the number of rows deleted
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int deleteSubscription(int subscriptionId) throws KKAdminException, TorqueException;

    /**
     * Retrieves a subscription object given a subscriptionId
     *
     * @param subscriptionId
     *            key of subscription object to be retrieved
     * @return object of type AdminSubscription
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminSubscription getSubscription(int subscriptionId) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Retrieves a list of subscription objects corresponding to the search passed
     * in
     *
     * @param search
     *            search parameters
     * @param offset
     *            where to start returning data from
     * @param limit
     *            maximum number of objects returned
     * @return AdminSubscriptionSearchResult object containing a list of
     *         subscription objects and the total number of objects found that
     *         correspond to the search
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminSubscriptionSearchResult getSubscriptions(AdminSubscriptionSearch search, int offset, int limit) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Inserts entry for a subscription object
     *
     * @param subscription
     *            subscription object to insert
     * @return inserted subscription Id
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertSubscription(AdminSubscription subscription) throws KKAdminException, TorqueException;

    /**
     * Updates entry for a subscription object
     *
     * @param subscription
     *            subscription object to be updated
     * @return subscription Id
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int updateSubscription(AdminSubscription subscription) throws KKAdminException, TorqueException, DataSetException;

}
