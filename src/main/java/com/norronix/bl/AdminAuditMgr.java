/*
 * Records, reads and deletes audit rows for the admin API, and holds each store's audit modes in a
 * static map shared by all instances. The constructor loads a store's modes once: refreshConfigs
 * puts a StaticData entry for the store id and then updateAuditModes fills it from the READ_AUDIT,
 * EDIT_AUDIT, INSERT_AUDIT and DELETE_AUDIT configuration values. insertAudit and the is* methods
 * read that entry, so they rely on the constructor having run for the same store id. getAuditData
 * builds one criteria object for filtering, ordering and paging, runs the select, and then reuses
 * the same object for a row count. deleteAuditData applies the same kind of filters to a delete.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseAuditPeer;
import com.norronix.app.AdminAudit;
import com.norronix.app.AdminAuditSearch;
import com.norronix.app.AdminAuditSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminAuditMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Criteria;

/**
 * Audit Management 
 */
public class AdminAuditMgr extends AdminBaseMgr implements AdminAuditMgrIf
{
    /**
     * Shared logger for every instance; the insert, import and search paths only write to it after
     * checking that the warn or debug level is enabled.
     */
    protected static Log log = LogFactory.getLog(AdminAuditMgr.class);

    /**
     * Lock object for loading and refreshing audit modes. It is one static string, so every
     * instance locks on the same object, and a refresh for one store waits for a refresh for any
     * other store.
     */
    protected static String mutex = "AdminAuditMgrMutex";

    /**
     * Audit modes per store, keyed by the value of getStoreId(). The synchronized wrapper makes
     * single get and put calls thread safe. The check-then-create steps in the constructor and
     * refreshConfigs still need the mutex as well.
     */
    protected static Map<String, StaticData> staticDataHM = Collections.synchronizedMap(new HashMap<String, StaticData>());

    /**
     * Audit modes per action: 0 = none, 1 = simple, 2 = detailed
     */
    protected class StaticData
    {
        /**
         * Mode for read actions (action 0). Like the other three modes, it stays 0 until
         * updateAuditModes stores the parsed configuration value.
         */
        private int readAudit = 0;

        /**
         * Mode for edit actions (action 1).
         */
        private int editAudit = 0;

        /**
         * Mode for insert actions (action 2).
         */
        private int insertAudit = 0;

        /**
         * Mode for delete actions (action 3).
         */
        private int deleteAudit = 0;

        /**
         * Flag with a getter and setter. No method in this class sets or reads it.
         */
        private boolean haveInitialised = false;

        /**
         * @return the readAudit
         */
        public int getReadAudit()
        {
            return readAudit;
        }

        /**
         * @param readAudit
         *            the readAudit to set
         */
        public void setReadAudit(int readAudit)
        {
            this.readAudit = readAudit;
        }

        /**
         * @return the editAudit
         */
        public int getEditAudit()
        {
            return editAudit;
        }

        /**
         * @param editAudit
         *            the editAudit to set
         */
        public void setEditAudit(int editAudit)
        {
            this.editAudit = editAudit;
        }

        /**
         * @return the insertAudit
         */
        public int getInsertAudit()
        {
            return insertAudit;
        }

        /**
         * @param insertAudit
         *            the insertAudit to set
         */
        public void setInsertAudit(int insertAudit)
        {
            this.insertAudit = insertAudit;
        }

        /**
         * @return the deleteAudit
         */
        public int getDeleteAudit()
        {
            return deleteAudit;
        }

        /**
         * @param deleteAudit
         *            the deleteAudit to set
         */
        public void setDeleteAudit(int deleteAudit)
        {
            this.deleteAudit = deleteAudit;
        }

        /**
         * @return the haveInitialised
         */
        public boolean isHaveInitialised()
        {
            return haveInitialised;
        }

        /**
         * @param haveInitialised
         *            the haveInitialised to set
         */
        public void setHaveInitialised(boolean haveInitialised)
        {
            this.haveInitialised = haveInitialised;
        }
    }

    /**
     * The default constructor.
     * 
     * @param kkai
     * 
     * @throws Exception
     */
    public AdminAuditMgr(KKAdminIf kkai) throws Exception
    {
        // Must run first, because getStoreId(), used by the lookups below, depends on the state
        // that init sets up.
        super.init(kkai);

        // Get the static information for this admin user's store
        StaticData staticData = staticDataHM.get(getStoreId());
        // Quick check without the lock, so that the usual case of an already-loaded store takes no
        // lock.
        if (staticData == null)
        {
            // No data yet for this store, so load the configuration
            synchronized (mutex)
            {
                // Checked again under the mutex because another thread may have loaded the store
                // between the first check and getting the lock. Without this second check, two new
                // instances for the same store could both run refreshConfigs.
                if (staticDataHM.get(getStoreId()) == null)
                {
                    // refreshConfigs locks the same mutex again. Java monitors are reentrant, so
                    // this nested lock does not block.
                    refreshConfigs();
                }
            }
        }
    }

    /**
     * Update the audit modes
     * @throws Exception 
     */
    @Override
    public void updateAuditModes() throws Exception
    {
        // Gets the store's existing entry. refreshConfigs creates that entry before calling this
        // method, and this method does not create one, so a store without an entry fails here.
        StaticData staticData = staticDataHM.get(getStoreId());

        // Read Audit Level
        String readAudit = getAdminConfigMgr().getConfigurationValue("READ_AUDIT");
        
        // Integer.parseInt throws NumberFormatException for text that is not a number and also for
        // a null value, so a missing or malformed READ_AUDIT turns into AUDITING_DISABLED. For
        // example, "2" is stored as 2 and "abc" is stored as disabled. Any integer is kept as it
        // is, even one that matches no known mode.
        try
        {
            staticData.setReadAudit(Integer.parseInt(readAudit));
        } catch (NumberFormatException e)
        {
            staticData.setReadAudit(NorroNixConstants.AUDITING_DISABLED);
        }

        // editAudit Level
        String editAudit = getAdminConfigMgr().getConfigurationValue("EDIT_AUDIT");

        // Same parsing rule for EDIT_AUDIT: a number is stored as it is, and anything else turns
        // into AUDITING_DISABLED.
        try
        {
            staticData.setEditAudit(Integer.parseInt(editAudit));
        } catch (NumberFormatException e)
        {
            staticData.setEditAudit(NorroNixConstants.AUDITING_DISABLED);
        }

        // insertAudit Level
        String insertAudit = getAdminConfigMgr().getConfigurationValue("INSERT_AUDIT");

        // Same parsing rule for INSERT_AUDIT.
        try
        {
            staticData.setInsertAudit(Integer.parseInt(insertAudit));
        } catch (NumberFormatException e)
        {
            staticData.setInsertAudit(NorroNixConstants.AUDITING_DISABLED);
        }

        // deleteAudit Level
        String deleteAudit = getAdminConfigMgr().getConfigurationValue("DELETE_AUDIT");

        // Same parsing rule for DELETE_AUDIT.
        try
        {
            staticData.setDeleteAudit(Integer.parseInt(deleteAudit));
        } catch (NumberFormatException e)
        {
            staticData.setDeleteAudit(NorroNixConstants.AUDITING_DISABLED);
        }
    }

    /**
     * Insert a row in the audit table
     * 
     * @param audit
     * @return The id of the inserted row or zero if nothing was inserted
     * @throws KKAdminException
     */
    @Override
    public int insertAudit(AdminAudit audit) throws KKAdminException
    {
        // The switch below picks this store's mode for the audit's action code and stops early,
        // returning 0, unless the mode is summary or detailed.
        StaticData staticData = staticDataHM.get(getStoreId());

        // Set by every case that falls through to the insert. Later it decides whether the
        // object's string form is stored.
        int objToStrMode;

        // Check whether we should be doing anything
        switch (audit.getAction())
        {
        // Action 0 uses the read mode.
        case 0:
            if (staticData.getReadAudit() == NorroNixConstants.AUDITING_DISABLED)
            {
                return 0;
            }

            // A mode that is neither disabled, summary nor detailed, for example an out-of-range
            // number from configuration, also skips the insert and returns 0.
            if (staticData.getReadAudit() == NorroNixConstants.AUDITING_SUMMARY
                    || staticData.getReadAudit() == NorroNixConstants.AUDITING_DETAILED)
            {
                // Get the mode
                objToStrMode = staticData.getReadAudit();
            } else
            {
                return 0;
            }
            break;

        // Action 1 uses the edit mode, with the same rules as action 0.
        case 1:
            if (staticData.getEditAudit() == NorroNixConstants.AUDITING_DISABLED)
            {
                return 0;
            }

            if (staticData.getEditAudit() == NorroNixConstants.AUDITING_SUMMARY
                    || staticData.getEditAudit() == NorroNixConstants.AUDITING_DETAILED)
            {
                // Get the mode
                objToStrMode = staticData.getEditAudit();
            } else
            {
                return 0;
            }
            break;

        // Action 2 uses the insert mode.
        case 2:
            if (staticData.getInsertAudit() == NorroNixConstants.AUDITING_DISABLED)
            {
                return 0;
            }
            if (staticData.getInsertAudit() == NorroNixConstants.AUDITING_SUMMARY
                    || staticData.getInsertAudit() == NorroNixConstants.AUDITING_DETAILED)
            {
                // Get the mode
                objToStrMode = staticData.getInsertAudit();
            } else
            {
                return 0;
            }
            break;

        // Action 3 uses the delete mode.
        case 3:
            if (staticData.getDeleteAudit() == NorroNixConstants.AUDITING_DISABLED)
            {
                return 0;
            }
            if (staticData.getDeleteAudit() == NorroNixConstants.AUDITING_SUMMARY
                    || staticData.getDeleteAudit() == NorroNixConstants.AUDITING_DETAILED)
            {
                // Get the mode
                objToStrMode = staticData.getDeleteAudit();
            } else
            {
                return 0;
            }
            break;

        // An action outside 0 to 3 is an error, not a silent skip. Only this case throws before
        // the database is touched.
        default:
            throw new KKAdminException(
                    "The audit action has not been set to a recognised value. The value is "
                            + audit.getAction());
        }

        // Validate the audit
        validateAudit(audit);

        // Validation has already run, so a missing audit or missing API method name fails before
        // any criteria are built.
        KKCriteria crit = this.getNewCriteria();
        try
        {
            crit.addForInsert(BaseAuditPeer.AUDIT_ACTION, audit.getAction());
            crit.addForInsert(BaseAuditPeer.API_METHOD_NAME,
                    audit.getApiMethodName());
            crit.addForInsert(BaseAuditPeer.CUSTOMERS_ID, audit.getUserId());
            crit.addForInsert(BaseAuditPeer.OBJECT_ID, audit.getObjectId());
            // The row always gets the current server time. Any date already on the audit object is
            // ignored here, unlike importAudit, which keeps it.
            crit.addForInsert(BaseAuditPeer.DATE_ADDED, new Date());

            // Only the detailed mode stores the object's string form
            if (objToStrMode == NorroNixConstants.AUDITING_DETAILED
                    && audit.getObjectToString() != null)
            {
                // The string is truncated first so that it fits the column limit of the database
                // in use; see truncateObjectToStringForDB.
                crit.addForInsert(
                        BaseAuditPeer.OBJECT_TO_STRING,
                        truncateObjectToStringForDB(audit
                                .getObjectToString()));
            }

            // doInsert returns the generated key of the new row, which becomes the non-zero return
            // value.
            NumberKey newKey = (NumberKey) KKBasePeer.doInsert(crit);
            return newKey.intValue();
        } catch (Exception e)
        {
            // Log the failure details before rethrowing
            if (log.isWarnEnabled())
            {
                // Logs both the original length and the truncated length, to show whether the
                // string was still too long after truncation. The SQL and the message follow, and
                // then the exception is wrapped and rethrown.
                if (audit.getObjectToString() != null)
                {
                    log.warn("Length of Object          :  "
                            + audit.getObjectToString().length());
                    log.warn("Length of Truncated Object:  "
                            + truncateObjectToStringForDB(audit
                                    .getObjectToString()).length());
                }
                log.warn("Auditing Exception.    SQL: " + crit.toString());
                log.warn("Auditing Exception: " + e.getMessage());
            }
            throw new KKAdminException(e);
        }
    }

    /**
     * Writes an audit row without looking at the store's audit modes. The date comes from the
     * audit object and the object string is kept whenever it is present, so existing audit records
     * can be loaded with their original values.
     */
    @Override
    public int importAudit(AdminAudit audit) throws KKAdminException
    {
        // Validate the audit
        validateAudit(audit);

        KKCriteria crit = this.getNewCriteria();
        try
        {
            crit.addForInsert(BaseAuditPeer.AUDIT_ACTION, audit.getAction());
            crit.addForInsert(BaseAuditPeer.API_METHOD_NAME,
                    audit.getApiMethodName());
            crit.addForInsert(BaseAuditPeer.CUSTOMERS_ID, audit.getUserId());
            crit.addForInsert(BaseAuditPeer.OBJECT_ID, audit.getObjectId());
            // The audit's own date is used, unlike insertAudit, which always stores the current
            // time.
            crit.addForInsert(BaseAuditPeer.DATE_ADDED, audit.getDateAdded());

            // No check for detailed mode here: any non-null object string is stored, after
            // truncation.
            if (audit.getObjectToString() != null)
            {
                crit.addForInsert(
                        BaseAuditPeer.OBJECT_TO_STRING,
                        truncateObjectToStringForDB(audit
                                .getObjectToString()));
            }

            NumberKey newKey = (NumberKey) KKBasePeer.doInsert(crit);
            return newKey.intValue();
        } catch (Exception e)
        {
            // Log the failure details before rethrowing
            if (log.isWarnEnabled())
            {
                log.warn("Auditing Exception.    SQL:  " + crit.toString());
                log.warn("Auditing Exception.    Msg:  " + e.getMessage());
                if (audit.getObjectToString() != null)
                {
                    log.warn("Length of Object          :  "
                            + audit.getObjectToString().length());
                    log.warn("Length of Truncated Object:  "
                            + truncateObjectToStringForDB(audit
                                    .getObjectToString()).length());
                }
                // At debug level the stack trace is also printed to standard error, in addition to
                // the warn lines above.
                if (log.isDebugEnabled())
                {
                    e.printStackTrace();
                }
            }
            throw new KKAdminException(e);
        }
    }

    /**
     * Limits the object string to what the column can hold: 5000 characters on DB2 and 50535 on
     * MySQL. On any other database the string is returned unchanged. For example, a 6000-character
     * string on DB2 becomes its first 5000 characters, while the same string on MySQL is kept
     * whole.
     */
    private String truncateObjectToStringForDB(String objectToString)
    {
        // A null value is returned as null, so callers may pass an absent string without their own
        // check.
        if (objectToString == null)
        {
            return objectToString;
        }

        if (KKRecord.isDB2())
        {
            // Truncate now if DB2
            if (objectToString.length() > 5000)
            {
                return objectToString.substring(0, 5000);
            }
        } else if (KKRecord.isMySQL())
        {
            if (objectToString.length() > 50535)
            {
                return objectToString.substring(0, 50535);
            }
        }
        return objectToString;
    }

    /**
     * Validates an audit object
     * 
     * @param audit
     * @throws KKAdminException
     */
    protected void validateAudit(AdminAudit audit) throws KKAdminException
    {
        // Both the audit and its API method name must pass checkRequired, which is defined in the
        // base manager, before insertAudit or importAudit builds any criteria.
        checkRequired(audit, "AdminAudit", "audit");
        checkRequired(audit.getApiMethodName(), "String",
                "audit api method name");
    }

    /**
     * Get audit logs based on the search object
     * 
     * @param search
     * @param offset
     * @param limit
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminAuditSearchResult getAuditData(AdminAuditSearch search,
            int offset, int limit) throws KKAdminException, TorqueException,
            DataSetException
    {
        // The search object is required. Its int fields use -1 to mean "no filter on this field".
        checkRequired(search, "AdminAuditSearch", "retSearch");

        AdminAuditSearchResult asr = null;

        if (log.isDebugEnabled())
        {
            log.debug("Return Search = " + search.toString());
        }

        // This criteria object is used twice: first for the paged select, then, after being
        // changed by getAuditCount, for the total count.
        KKCriteria crit = this.getNewCriteria();

        // Select the fields that we need
        crit.addSelectColumn(BaseAuditPeer.AUDIT_ID);
        crit.addSelectColumn(BaseAuditPeer.AUDIT_ACTION);
        crit.addSelectColumn(BaseAuditPeer.API_METHOD_NAME);
        crit.addSelectColumn(BaseAuditPeer.CUSTOMERS_ID);
        crit.addSelectColumn(BaseAuditPeer.OBJECT_ID);
        crit.addSelectColumn(BaseAuditPeer.OBJECT_TO_STRING);
        crit.addSelectColumn(BaseAuditPeer.DATE_ADDED);

        // Tracks whether any filter was added, so that a fallback condition can be added when
        // there is none.
        boolean isSelection = false;

        if (search.getAuditId() != -1)
        {
            crit.add(BaseAuditPeer.AUDIT_ID, Integer.valueOf(search.getAuditId()));
            isSelection = true;
        }

        if (search.getUserId() != -1)
        {
            crit.add(BaseAuditPeer.CUSTOMERS_ID, Integer.valueOf(search.getUserId()));
            isSelection = true;
        }
        if (search.getObjectId() != -1)
        {
            crit.add(BaseAuditPeer.OBJECT_ID, Integer.valueOf(search.getObjectId()));
            isSelection = true;
        }
        if (search.getAction() != -1)
        {
            crit.add(BaseAuditPeer.AUDIT_ACTION, Integer.valueOf(search.getAction()));
            isSelection = true;
        }
        // A null or empty method name adds no filter, so the name is only filtered on when it has
        // at least one character.
        if (search.getApiMethodName() != null && search.getApiMethodName().length() > 0)
        {
            crit.add(BaseAuditPeer.API_METHOD_NAME, search.getApiMethodName());
            isSelection = true;
        }
        if (search.getDateAdded() != null)
        {
            crit.add(BaseAuditPeer.DATE_ADDED, search.getDateAdded());
            isSelection = true;
        }

        // With no filters the query still gets a condition, AUDIT_ID > -1, which matches every row
        // that has a non-negative id.
        if (!isSelection)
        {
            // With no selection criteria, match every row with an AUDIT_ID > -1
            crit.add(BaseAuditPeer.AUDIT_ID, Integer.valueOf(-1), Criteria.GREATER_THAN);
        }
        
        // The order string must match one of these literals exactly, as spelled. An unknown string
        // adds no ORDER BY at all, so the database decides the row order. Both the "ASCENDING" and
        // the "ASSCENDING" spellings for OBJECT_ID give ascending order.
        if (search.getOrderBy() == null)
        {
            // Default order is descending AUDIT_ID
            crit.addDescendingOrderByColumn(BaseAuditPeer.AUDIT_ID);
        } else if (search.getOrderBy().equals("ORDER_BY_ID_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseAuditPeer.AUDIT_ID);
        }
        else if (search.getOrderBy().equals("ORDER_BY_ID_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseAuditPeer.AUDIT_ID);
        } 
        else if (search.getOrderBy().equals("ORDER_ORDER_BY_ACTION_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseAuditPeer.AUDIT_ACTION);
        }
        else if (search.getOrderBy().equals("ORDER_BY_ACTION_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseAuditPeer.AUDIT_ACTION);
        } 
        else if (search.getOrderBy().equals("ORDER_ORDER_BY_APIMETHODNAME_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseAuditPeer.API_METHOD_NAME);
        }
        else if (search.getOrderBy().equals("ORDER_BY_APIMETHODNAME_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseAuditPeer.API_METHOD_NAME);
        } 
        else if (search.getOrderBy().equals("ORDER_BY_CUSTOMERS_ID_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseAuditPeer.CUSTOMERS_ID);
        }
        else if (search.getOrderBy().equals("ORDER_BY_CUSTOMERS_ID_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseAuditPeer.CUSTOMERS_ID);
        } 
        else if (search.getOrderBy().equals("ORDER_BY_OBJECT_ID_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseAuditPeer.OBJECT_ID);
        }
        else if (search.getOrderBy().equals("ORDER_BY_OBJECT_ID_ASSCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseAuditPeer.OBJECT_ID);
        }
        else if (search.getOrderBy().equals("ORDER_BY_OBJECT_ID_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseAuditPeer.OBJECT_ID);
        } 
        else if (search.getOrderBy().equals("ORDER_BY_DATE_ADDED_ASCENDING"))
        {
            crit.addAscendingOrderByColumn(BaseAuditPeer.DATE_ADDED);
        }
        else if (search.getOrderBy().equals("ORDER_BY_DATE_ADDED_DESCENDING"))
        {
            crit.addDescendingOrderByColumn(BaseAuditPeer.DATE_ADDED);
        }
        
        
        // Apply limit criteria
        crit.setLimit(limit);

        // Apply the offset if one was given
        if (offset != 0)
        {
            // An offset of 0 is simply not set. Limit and offset work on the sorted, filtered
            // rows: with offset 20 and limit 10 over 35 matching rows, rows 21 to 30 are returned.
            crit.setOffset(offset);
        }

        List<Record> records = KKBasePeer.doSelect(crit);
        AdminAudit[] logArr = new AdminAudit[records.size()];
        int i = 0;
        for (Iterator<Record> iter = records.iterator(); iter.hasNext();)
        {
            Record rec = iter.next();
            // Each AdminAudit is built from its record together with the criteria, which at this
            // point still lists the selected columns.
            AdminAudit reto = new AdminAudit(rec, crit);
            logArr[i++] = reto;
        }
        // Must come after the select and the mapping loop, because getAuditCount clears the select
        // and order columns and removes the limit and offset on this same criteria object. With
        // the 35-row example, the array holds 10 entries and the total is 35.
        int numRecords = getAuditCount(crit);

        asr = new AdminAuditSearchResult();
        asr.setTotalNumRecords(numRecords);
        asr.setAuditArray(logArr);
        asr.setOffset(offset);

        if (log.isDebugEnabled())
        {
            log.debug("Returning " + asr.getTotalNumRecords() + " records");
            // Checks the array length, since the total can exceed the number of returned rows.
            if (asr.getAuditArray().length >= 1) log.debug("1st record = \n" + asr.getAuditArray()[0].toString()); 
            if (asr.getAuditArray().length >= 2) log.debug("2nd record = \n" + asr.getAuditArray()[1].toString()); 
        }

        return asr;
    }

    /**
     * Gets a count of records using the criteria which has previously been set up. The select,
     * order by, group by and as columns are cleared, and a COUNT(*) is run without limit or
     * offset.
     * 
     * @param crit
     * @return a count of rows that satisfy the criteria
     * @throws DataSetException
     * @throws TorqueException
     */
    @SuppressWarnings("unchecked")
    protected int getAuditCount(KKCriteria crit) throws TorqueException,
            DataSetException

    {
        // Removing the select, order, group and alias columns leaves only the WHERE conditions, so
        // COUNT(*) counts every row that matches the search filters.
        crit.getSelectColumns().clear();
        crit.getOrderByColumns().clear();
        crit.getGroupByColumns().clear();
        crit.getAsColumns().clear();

        crit.addSelectColumn("COUNT(*)");

        // A limit of -1 and an offset of 0 remove the paging that was set for the select, so the
        // count covers all matching rows and not just one page.
        crit.setLimit(-1);
        crit.setOffset(0);

        List<Record> records = KKBasePeer.doSelect(crit);

        // Village records number their columns from 1, so getValue(1) is the COUNT(*) result. If
        // the query does not return exactly one row, the method returns 0.
        if (records != null && records.size() == 1)
        {
            Record rec = records.get(0);
            return rec.getValue(1).asInt();
        }
        return 0;
    }

    /**
     * Delete audit logs
     * 
     * @param search
     * @throws KKAdminException
     * @throws TorqueException
     */
    @Override
    public void deleteAuditData(AdminAuditSearch search)
            throws KKAdminException, TorqueException
    {
        checkRequired(search, "AdminAuditSearch", "delSearch");

        // Uses the same filter rules as getAuditData, except that no date filter is applied.
        KKCriteria crit = this.getNewCriteria();

        boolean isSelection = false;

        if (search.getAuditId() != -1)
        {
            crit.add(BaseAuditPeer.AUDIT_ID, Integer.valueOf(search.getAuditId()));
            isSelection = true;
        }

        if (search.getUserId() != -1)
        {
            crit.add(BaseAuditPeer.CUSTOMERS_ID, Integer.valueOf(search.getUserId()));
            isSelection = true;
        }
        if (search.getObjectId() != -1)
        {
            crit.add(BaseAuditPeer.OBJECT_ID, Integer.valueOf(search.getObjectId()));
            isSelection = true;
        }
        if (search.getAction() != -1)
        {
            crit.add(BaseAuditPeer.AUDIT_ACTION, Integer.valueOf(search.getAction()));
            isSelection = true;
        }
        if (search.getApiMethodName() != null && search.getApiMethodName().length() > 0)
        {
            crit.add(BaseAuditPeer.API_METHOD_NAME, search.getApiMethodName());
            isSelection = true;
        }

        // With no filter this matches every row with AUDIT_ID > -1, so an empty search deletes
        // every such audit row.
        if (!isSelection)
        {
            // With no selection criteria, match every row with an AUDIT_ID > -1
            crit.add(BaseAuditPeer.AUDIT_ID, Integer.valueOf(-1), Criteria.GREATER_THAN);
        }
        
        // Deletes from the audit table whatever rows match the conditions built above.
        KKBasePeer.doDelete(crit, BaseAuditPeer.TABLE_NAME);
    }

    /**
     * @return true if reading is audited otherwise false
     */
    @Override
    public boolean isReadAudit() throws KKAdminException
    {
        // True when the read mode is summary or detailed. The method relies on the store's entry
        // existing, which the constructor makes sure of.
        StaticData staticData = staticDataHM.get(getStoreId());

        if (staticData.getReadAudit() == NorroNixConstants.AUDITING_SUMMARY
                || staticData.getReadAudit() == NorroNixConstants.AUDITING_DETAILED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * @return true if reading is audited and details are required otherwise false
     */
    @Override
    public boolean isDetailedReadAudit() throws KKAdminException
    {
        // True only when the read mode is detailed, the mode in which insertAudit also stores the
        // object's string form.
        StaticData staticData = staticDataHM.get(getStoreId());

        if (staticData.getReadAudit() == NorroNixConstants.AUDITING_DETAILED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * @return true if editing is audited otherwise false
     */
    @Override
    public boolean isEditAudit() throws KKAdminException
    {
        // True when the edit mode is summary or detailed.
        StaticData staticData = staticDataHM.get(getStoreId());

        if (staticData.getEditAudit() == NorroNixConstants.AUDITING_SUMMARY
                || staticData.getEditAudit() == NorroNixConstants.AUDITING_DETAILED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * @return true if editing is audited and details are required otherwise false
     */
    @Override
    public boolean isDetailedEditAudit() throws KKAdminException
    {
        // True only when the edit mode is detailed.
        StaticData staticData = staticDataHM.get(getStoreId());

        if (staticData.getEditAudit() == NorroNixConstants.AUDITING_DETAILED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * @return true if inserting is audited otherwise false
     */
    @Override
    public boolean isInsertAudit() throws KKAdminException
    {
        // True when the insert mode is summary or detailed.
        StaticData staticData = staticDataHM.get(getStoreId());

        if (staticData.getInsertAudit() == NorroNixConstants.AUDITING_SUMMARY
                || staticData.getInsertAudit() == NorroNixConstants.AUDITING_DETAILED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * @return true if inserting is audited and details are required otherwise false
     */
    @Override
    public boolean isDetailedInsertAudit() throws KKAdminException
    {
        // True only when the insert mode is detailed.
        StaticData staticData = staticDataHM.get(getStoreId());

        if (staticData.getInsertAudit() == NorroNixConstants.AUDITING_DETAILED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * @return true if deleting is audited otherwise false
     */
    @Override
    public boolean isDeleteAudit() throws KKAdminException
    {
        // True when the delete mode is summary or detailed.
        StaticData staticData = staticDataHM.get(getStoreId());

        if (staticData.getDeleteAudit() == NorroNixConstants.AUDITING_SUMMARY
                || staticData.getDeleteAudit() == NorroNixConstants.AUDITING_DETAILED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * @return true if deleting is audited and details are required otherwise false
     */
    @Override
    public boolean isDetailedDeleteAudit() throws KKAdminException
    {
        // True only when the delete mode is detailed.
        StaticData staticData = staticDataHM.get(getStoreId());

        if (staticData.getDeleteAudit() == NorroNixConstants.AUDITING_DETAILED)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Force a refresh of the configuration held in this manager class. This needs to be called if
     * changes have been made in the configuration that are needed in this manager class. For
     * example, if "READ_AUDIT" has been updated using the configuration manager.
     * 
     * @throws Exception
     * 
     * @see AdminBaseMgr#refreshConfigs()
     */
    @Override
    public void refreshConfigs() throws Exception
    {
        // Holding the mutex keeps entry creation and mode loading for a store from interleaving
        // with another refresh or with the constructor's first load.
        synchronized (mutex)
        {
            if (log.isInfoEnabled())
            {
                log.info("Refresh configs for AdminAuditMgr of storeId " + getStoreId());
            }

            // Get the static information for this admin user's store
            StaticData staticData = staticDataHM.get(getStoreId());
            // The entry must be in the map before updateAuditModes runs, because that method
            // fetches it from the map and does not create it.
            if (staticData == null)
            {
                staticData = new StaticData();
                staticDataHM.put(getStoreId(), staticData);
            }

            updateAuditModes();
            
            // After this class's modes are updated, the base manager refreshes its own
            // configuration.
            super.refreshConfigs();
        }
    }
}
