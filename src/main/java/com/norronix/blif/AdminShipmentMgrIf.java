package com.norronix.blif;

import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderShipment;
import com.norronix.app.AdminOrderShipmentSearch;
import com.norronix.app.AdminOrderShipmentSearchResult;
import com.norronix.app.AdminShipper;
import com.norronix.app.AdminShipperSearch;
import com.norronix.app.AdminShipperSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * KonaKart AdminApi order shipments interface declaration
 */
public interface AdminShipmentMgrIf
{

    /**
     * Reloads the engine
     * 
     * @throws Exception
     */
    public void refreshConfigs()
            throws Exception;

    /**
     * Insert an OrderShipment
     * 
     * @param orderShipment
     * @return the id of order shipment inserted
     * @throws Exception
     */
    public int insertOrderShipment(AdminOrderShipment orderShipment)
            throws Exception;

    /**
     * Edit an OrderShipment
     * 
     * @param orderShipment
     * @throws Exception
     */
    public void editOrderShipment(AdminOrderShipment orderShipment)
            throws Exception;

    /**
     * Delete an OrderShipment
     * 
     * @param orderShipmentId
     * @throws Exception
     */
    public void deleteOrderShipment(int orderShipmentId)
            throws Exception;

    /**
     * Get a list of order shipments matching the search criteria
     * 
     * @param orderShipmentSearch
     * @param rowOffset
     * @param limit
     * @return search result
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminOrderShipmentSearchResult getOrderShipments(
            AdminOrderShipmentSearch orderShipmentSearch, int rowOffset, int limit)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * @param shipperSearch
     * @return Returns the shippers matching the search
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminShipperSearchResult getShippers(AdminShipperSearch shipperSearch)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Get a shipper by ID
     * 
     * @param id
     * @return the AdminShipper
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminShipper getShipper(int id)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Insert a shipper
     * 
     * @param shipper
     * @return the shipper ID
     * @throws TorqueException
     * @throws KKAdminException
     * 
     */
    public int insertShipper(AdminShipper shipper)
            throws TorqueException, KKAdminException;

    /**
     * Update a Shipper
     * 
     * @param shipper
     * @return the shipper id
     * @throws TorqueException
     * @throws KKAdminException
     */
    public int updateShipper(AdminShipper shipper)
            throws TorqueException, KKAdminException;

    /**
     * Delete a shipper
     * 
     * @param id
     * @return the shipper id
     * @throws TorqueException
     * @throws KKAdminException
     */
    public int deleteShipper(int id)
            throws TorqueException, KKAdminException;

    /**
     * Finds the OrderShipments for the orderId and adds them to the Order
     * object. OrderShipments are stored using the translated shipping method
     * name based on the orderStatusLanguage.
     * 
     * @param order
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public void addOrderShipmentsToOrder(AdminOrder order)
            throws KKAdminException, TorqueException, DataSetException;
}
