package com.norronix.blif;

import com.norronix.app.AdminManufacturer;
import com.norronix.app.AdminManufacturerSearch;
import com.norronix.app.AdminManufacturerSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * The Manufacturer Manager is responsible for managing manufacturers
 * 
 */
public interface AdminManufacturerMgrIf
{

    /**
     * Checks for the existence of a manufacturer given the manufacturerId argument
     * 
     * @param manufacturerId
     * @return true if found and false if not found.
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesManufacturerExist(int manufacturerId)
            throws TorqueException, KKAdminException;

    /**
     * Returns a manufacturer object including all manufacturer information for a given manufacturerId.
     * 
     * @param manufacturerId
     * @return a manufacturer object
     * @throws Exception 
     */
    public AdminManufacturer getManufacturer(int manufacturerId)
            throws Exception;

    /**
     * Returns a manufacturer object including basic information only for a given manufacturerId.
     * 
     * @param manufacturerId
     * @return a manufacturer object
     * @throws Exception 
     */
    public AdminManufacturer getManufacturerLite(int manufacturerId)
            throws Exception;

    /**
     * Gets the manufacturer name for a given manufacturerId.
     * 
     * @param manufacturerId
     * @return the manufacturer name
     * @throws KKAdminException 
     * @throws TorqueException 
     * @throws DataSetException 
     */
    public String getManufacturerName(int manufacturerId)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Deletes the manufacturer identified by manufacturerId.
     * 
     * @param manufacturerId
     * @param deleteAll
     * @throws Exception
     */
    public void deleteManufacturer(int manufacturerId,
            boolean deleteAll) throws Exception;

    /**
     * Edit a manufacturer including all descriptions
     * 
     * @param manufacturer
     * @throws Exception
     */
    public void editManufacturer(AdminManufacturer manufacturer)
            throws Exception;

    /**
     * Edit a manufacturer excluding any descriptions
     * 
     * @param manufacturer
     * @throws Exception
     */
    public void editManufacturerLite(AdminManufacturer manufacturer)
            throws Exception;

    /**
     * Insert a new manufacturer
     * 
     * @param manufacturer
     * @return the manufacturer Id of the inserted manufacturer
     * @throws Exception
     */
    public int insertManufacturer(AdminManufacturer manufacturer)
            throws Exception;

    /**
     * Returns an array of all the manufacturers
     * 
     * @return the array of objects
     * @throws DataSetException
     * @throws TorqueException
     * @throws KKAdminException
     */
    public AdminManufacturer[] getAllManufacturers() throws DataSetException,
            TorqueException, KKAdminException;

    /**
     * Returns an array of manufacturers associated with the specified promotion
     * 
     * @param promotionId
     * @return the array of objects
     * @throws DataSetException
     * @throws TorqueException
     * @throws KKAdminException
     */
    public AdminManufacturer[] getManufacturersPerPromotion(int promotionId)
            throws DataSetException, TorqueException, KKAdminException;

    /**
     * Returns a subset of the manufacturers.
     * 
     * @param search
     *            the search object.
     * @param offset
     *            Index of the first object to retrieve.
     * @param count
     *            Number of objects required.
     * @return a search result containing the manufacturer objects
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException 
     */
    public AdminManufacturerSearchResult getManufacturers(AdminManufacturerSearch search, int offset, int count) throws TorqueException,
            DataSetException, KKAdminException;
}
