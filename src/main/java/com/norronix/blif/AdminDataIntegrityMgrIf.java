package com.norronix.blif;

import com.norronix.app.AdminDataIntegrityOptions;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Interface providing methods for dealing with the integrity of the KonaKart
 * database in the KonaKart Admin application. This interface is what could be
 * referred to as the business layer.
 */
public interface AdminDataIntegrityMgrIf
{

    /**
     * Checks the KonaKart database to ensure that its contents meet criteria
     * imposed on different fields. First checks the order statuses. It then
     * verifies if the integrity of generic data is respected.
     *
     * @param dbOpts
     *            options for the check
     * @return true if there are no errors, false otherwise
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    boolean checkDataIntegrity(AdminDataIntegrityOptions dbOpts) throws TorqueException, DataSetException,
            KKAdminException;

    /**
     * Makes sure that there are as many order statuses as languages and that there
     * is at least one order status for the default language.
     *
     * @param dbOpts
     *            options for the check
     * @return Returns true if check succeeds, false if some check resulted in an
     *         error and false in the properties
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public boolean checkOrderStatuses(AdminDataIntegrityOptions dbOpts) throws TorqueException, DataSetException,
            KKAdminException;

    /**
     * Checks if there are as many customer groups as there are languages in the
     * database.
     *
     * @param dbOpts
     *            options for the check
     * @return Returns true if check succeeds, false if some check resulted in an
     *         error and false in the properties
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public boolean checkCustomerGroups(AdminDataIntegrityOptions dbOpts) throws TorqueException, DataSetException,
            KKAdminException;

    /**
     * Checks for the existence of various entries in the konakart_misc_item_type table.
     *
     * @param dbOpts
     *            options for the check
     * @return boolean if most of the default values are missing from the table
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public boolean checkMiscItemTypes(AdminDataIntegrityOptions dbOpts) throws TorqueException, DataSetException,
            KKAdminException;

}
