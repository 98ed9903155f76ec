package com.norronix.blif;

import com.norronix.app.AdminCustomerPasswordHistory;
import com.norronix.app.KKAdminException;

/**
 * Interface for customer password history. Checks, lookups and pruning are keyed by customerId,
 * while deleteCustomerPasswordHistoryById takes the id of a history record instead, so the two ids
 * must not be mixed up.
 */
public interface AdminCustomerPwdHistMgrIf {

	public int insertCustomerPasswordHistory(AdminCustomerPasswordHistory passwordHistory) throws KKAdminException;

	public void deleteCustomerPasswordHistoryById(int id) throws KKAdminException;

	public void updateCustomerPasswordHistory(AdminCustomerPasswordHistory passwordHistory) throws KKAdminException;

	public AdminCustomerPasswordHistory[] getCustomerPasswordHistory (int customerId, int recordLimit) throws KKAdminException;

	public boolean checkPasswordValidity(String passwordToCheck, int customerId) throws KKAdminException;

	public boolean hasPasswordExpired(String password, int customerId) throws KKAdminException;

	public boolean hasPasswordBeenUsedBefore(String password, int customerId) throws KKAdminException;

	public void prunePasswordHistory (int customerId) throws KKAdminException;

    /**
     * Refresh the cache of configParams variables from the konakart_configuration
     * table. In order to do this, it creates a new instance of the ConfigMgr
     * class.
     *
     * @throws Exception
     */
    public void refreshConfigs() throws Exception;
}
