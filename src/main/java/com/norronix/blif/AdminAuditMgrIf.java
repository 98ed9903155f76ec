package com.norronix.blif;

import com.norronix.app.AdminAudit;
import com.norronix.app.AdminAuditSearch;
import com.norronix.app.AdminAuditSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Business-layer interface for audit records in the Admin application. The is*Audit checks answer
 * from flags cached by updateAuditModes, so after the audit configuration changes they may report
 * the old setting until that method runs again. Each plain mode check also returns true when its
 * detailed counterpart is enabled, so a caller testing only isEditAudit still sees detailed edit
 * auditing. insertAudit follows those modes and returns -1 both when auditing is off and when the
 * insert fails, so a negative result cannot tell the two cases apart. importAudit writes the
 * record whatever the modes are and returns the new id. deleteAuditData needs its search criteria
 * set and removes only the rows that match them.
 */
public interface AdminAuditMgrIf
{
    /**
     * Update audit mode. Sets cached audit flags.
     * <p>
     *
     * @throws Exception
     */
    public void updateAuditModes() throws Exception;

    /**
     * Inserts an audit record depending on setup of audit modes
     *
     * @param audit
     *            AdminAudit object containing the changes to be applied.
     * @return int Returns the id of the newly created entry in the audit table, or
     *         -1 if no audit is being performed or if the insertion into the audit
     *         table has failed.
     * @throws KKAdminException
     */
    public int insertAudit(AdminAudit audit) throws KKAdminException;

    /**
     * Inserts an AdminAudit object into the audit table.
     *
     * @param audit
     *            AdminAudit object containing the changes to be applied.
     * @return int Returns the id of the newly created entry in the audit table.
     * @throws KKAdminException
     */
    public int importAudit(AdminAudit audit) throws KKAdminException;

    /**
     * Retrieves an array of AdminAudit objects corresponding to the search passed
     *
     * @param search
     *            search criteria
     * @param offset
     *            where to start returning rows from
     * @param limit
     *            maximum number of rows to return
     * @return AdminAuditSearchResult containing a list of AdminAudit objects
     * @throws KKAdminException
     * @throws DataSetException
     * @throws TorqueException
     */
    public AdminAuditSearchResult getAuditData(AdminAuditSearch search, int offset, int limit) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Deletes entries in the audit table corresponding to the strictly mandatory
     * search criteria passed.
     *
     * @param search
     *            search criteria
     * @throws KKAdminException
     * @throws TorqueException
     */
    public void deleteAuditData(AdminAuditSearch search) throws KKAdminException, TorqueException;

    /**
     * Indicates if audit mode for reading is allowed (or detailed read audit mode
     * is allowed)
     * <p>
     *
     * @return boolean returns true if audit mode for reading is allowed
     * @throws KKAdminException
     */
    public boolean isReadAudit() throws KKAdminException;

    /**
     * Indicates if detailed audit mode for reading is allowed
     * <p>
     *
     * @return boolean returns true if detailed audit mode for reading is allowed
     * @throws KKAdminException
     */
    public boolean isDetailedReadAudit() throws KKAdminException;

    /**
     * Indicates if audit mode for editing is allowed (or detailed edit audit mode
     * is allowed)
     * <p>
     *
     * @return boolean returns true if audit mode for editing is allowed
     * @throws KKAdminException
     */
    public boolean isEditAudit() throws KKAdminException;

    /**
     * Indicates if detailed audit mode for editing is allowed
     * <p>
     *
     * @return boolean returns true if detailed audit mode for editing is allowed
     * @throws KKAdminException
     */
    public boolean isDetailedEditAudit() throws KKAdminException;

    /**
     * Indicates if audit mode for inserting is allowed (or detailed insert audit
     * mode is allowed)
     * <p>
     *
     * @return boolean returns true if audit mode for inserting is allowed
     * @throws KKAdminException
     */
    public boolean isInsertAudit() throws KKAdminException;

    /**
     * Indicates if detailed audit mode for inserting is allowed
     * <p>
     *
     * @return boolean returns true if detailed audit mode for inserting is allowed
     * @throws KKAdminException
     */
    public boolean isDetailedInsertAudit() throws KKAdminException;

    /**
     * Indicates if audit mode for deleting is allowed (or detailed delete audit
     * mode is allowed)
     * <p>
     *
     * @return boolean returns true if audit mode for deleting is allowed
     * @throws KKAdminException
     */
    public boolean isDeleteAudit() throws KKAdminException;

    /**
     * Indicates if detailed audit mode for deleting is allowed
     * <p>
     *
     * @return boolean returns true if detailed audit mode for deleting is allowed
     * @throws KKAdminException
     */
    public boolean isDetailedDeleteAudit() throws KKAdminException;

    // ===========================================================================
    // Generic methods
    // ===========================================================================

    /**
     * Refresh the cache of configParams variables from the konakart_configuration
     * table. In order to do this, it creates a new instance of the ConfigMgr
     * class.
     *
     * @throws Exception
     */
    public void refreshConfigs() throws Exception;

}
