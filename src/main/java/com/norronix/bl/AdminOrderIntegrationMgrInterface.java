package com.norronix.bl;

/**
 * Interface to the object which handles integration when an order changes. The class named by
 * ADMIN_ORDER_INTEGRATION_CLASS implements it; it is the installation's plug-in.
 */
public interface AdminOrderIntegrationMgrInterface
{
    /**
     * Handle integration when the status of an order is changed.
     * 
     * @param orderId
     * @param currentStatus
     *            the status before the change
     * @param newStatus
     *            the status after the change
     */
    public abstract void changeOrderStatus(int orderId, int currentStatus, int newStatus);

    /**
     * @param orderId
     * @return the RMA code of the order's return
     */
    public abstract String getRMACode(int orderId);
}
