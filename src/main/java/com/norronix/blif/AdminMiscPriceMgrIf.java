package com.norronix.blif;

import com.norronix.app.AdminMiscPrice;
import com.norronix.app.AdminMiscPriceSearch;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import java.sql.Connection;

import org.apache.torque.TorqueException;

/**
 * The Misc Price Manager is responsible for managing miscellaneous prices.
 */
public interface AdminMiscPriceMgrIf
{
    /**
     * Refresh the configurations in memory with those stored in the database
     * 
     * @throws Exception
     */
    public abstract void refreshConfigs() throws Exception;

    /**
     * Insert new miscellaneous prices
     * 
     * @param miscPrices
     *            an array of objects to insert
     * @return the result of the insert
     * @throws KKAdminException 
     * @throws TorqueException 
     */
    public int insertMiscPrices(AdminMiscPrice[] miscPrices) throws KKAdminException, TorqueException;

    /** 
     * Insert a misc price into the database
     * 
     * @param miscPrice
     * @param conn
     * @return the ID of the misc price object
     * @throws KKAdminException 
     * @throws TorqueException 
     */
    public int insertMiscPrice(AdminMiscPrice miscPrice, Connection conn) throws KKAdminException,
            TorqueException;

    /**
     * Deletes zero or more misc prices according to a given search criteria
     * 
     * @param search
     *            object to carry out the search
     * @throws KKAdminException
     * @throws TorqueException
     */
    void deleteMiscPrices(AdminMiscPriceSearch search) throws KKAdminException, TorqueException;

    /**
     * Returns an array of miscellaneous prices according to a given search criteria
     * 
     * @param search
     * @return an array of AdminMiscPrice objects
     * @throws KKAdminException 
     * @throws TorqueException 
     * @throws DataSetException 
     */
    public abstract AdminMiscPrice[] getMiscPrices(AdminMiscPriceSearch search) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Update miscellaneous prices
     * 
     * @param miscPrices
     * @throws KKAdminException 
     * @throws TorqueException 
     */
    void updateMiscPrices(AdminMiscPrice[] miscPrices) throws KKAdminException, TorqueException;

    /** 
     * Update a misc price in the database
     * 
     * @param miscPrice
     * @param conn
     * @throws KKAdminException 
     * @throws TorqueException 
     */
    void updateMiscPrice(AdminMiscPrice miscPrice, Connection conn) throws KKAdminException, TorqueException;

}
