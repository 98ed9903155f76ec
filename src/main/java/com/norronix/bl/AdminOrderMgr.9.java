package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.om.BaseShipperPeer;
import com.norronix.app.AdminShipper;
import com.norronix.app.AdminShipperSearch;
import com.norronix.app.AdminShipperSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.blif.AdminOrderMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Criteria;

/**
 * Methods concerned with Orders, Refunds, Order Products, and Order Histories
 * 
 * 
 */
public class AdminOrderMgr extends AdminBaseMgr implements AdminOrderMgrIf
{
    /**
     * Log
     */
    protected static Log log = LogFactory.getLog(AdminOrderMgr.class);

    /**
     * Execute the count query only
     * 
     * @param criteria
     * @return the totalSetSize
     * @throws DataSetException
     * @throws TorqueException
     */
    protected int getRefundsCount(KKCriteria criteria) throws TorqueException, DataSetException
    {
        // Clears every column, ordering and grouping the caller set so that only COUNT(*) is
        // selected. This changes the passed criteria in place, so it cannot be reused afterwards
        // for the data query.
        criteria.getSelectColumns().clear();
        criteria.getOrderByColumns().clear();
        criteria.getGroupByColumns().clear();
        criteria.getAsColumns().clear();
        criteria.addSelectColumn("COUNT(*)");
        // Removes paging so the count covers the whole matching set and not one page. A limit of
        // 10 with offset 20 would otherwise count at most 10 rows.
        criteria.setLimit(-1);
        criteria.setOffset(0L);
        List<Record> list = KKBasePeer.doSelect(criteria);
        // A count query returns exactly one row. Anything else is reported as 0 and does not
        // throw.
        if (list == null || list.size() != 1)
        {
            return 0;
        }
        // Village record columns are 1-based, so index 1 is the COUNT(*) value.
        return list.get(0).getValue(1).asInt();
    }

    /**
     * Queries the shipper database table.
     * 
     * @param shipperSearch
     *            an AdminShipperSearch specifying search criteria to filter the
     *            shippers returned, or <code>null</code> if no filtering is
     *            required.
     * @return a search result holding the shippers satisfying the search
     *         criteria, or <code>null</code> if not the Enterprise Version
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminShipperSearchResult getShippers(AdminShipperSearch shipperSearch) 
            throws TorqueException, DataSetException, KKAdminException
    {
        // Without the Enterprise Version this returns null, not an empty result, so callers must
        // check for null.
        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipper functionality only available in the Enterprise Version");
            }
            return null;
        }

        AdminShipperSearchResult asr = new AdminShipperSearchResult();
        asr.setShipperSearch(shipperSearch);

        KKCriteria crit = getNewCriteria();
        crit.addSelectColumn(BaseShipperPeer.CUSTOM1);
        crit.addSelectColumn(BaseShipperPeer.CUSTOM2);
        crit.addSelectColumn(BaseShipperPeer.CUSTOM3);
        crit.addSelectColumn(BaseShipperPeer.NAME);
        crit.addSelectColumn(BaseShipperPeer.SHIPPER_ID);
        crit.addSelectColumn(BaseShipperPeer.TRACKING_URL);

        // Add search criteria if it is specified
        addShipperSearchCriteria(crit, shipperSearch);

        // Add ordering criteria if specified
        addShipperOrderBy(crit, shipperSearch);

        // The query has no limit or offset, so every matching shipper is loaded.
        List<Record> rows = KKBasePeer.doSelect(crit);
        AdminShipper[] shipperArr = new AdminShipper[rows.size()];

        int index = 0;
        for (Record row : rows)
        {
            AdminShipper shipper = new AdminShipper(row, crit);
            shipperArr[index++] = shipper;
        }

        // With no paging, the total set size always equals the number of shippers returned.
        asr.setTotalSetSize(shipperArr.length);
        asr.setShippers(shipperArr);

        return asr;
    }

    /**
     * Returns the shipper identified by the supplied ID
     * 
     * @param id
     *            The ID of the shipper to fetch.
     * @return The requested AdminShipper, or <code>null</code> if not found
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminShipper getShipper(int id) throws TorqueException,
            DataSetException, KKAdminException
    {
        AdminShipper retShipper = null;

        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipper functionality only available in the Enterprise Version");
            }
            return null;
        }
        AdminShipperSearch shipperSearch = new AdminShipperSearch();
        // An id of -1 means no id filter. getShipper(-1) therefore returns the first shipper in
        // name order instead of null.
        shipperSearch.setShipperId(id);

        AdminShipperSearchResult asr = getShippers(shipperSearch);

        // If several rows match, only the first in result order is returned. Null means either no
        // match or not the Enterprise Version.
        if (asr != null && asr.getShippers() != null
                && asr.getShippers().length > 0)
        {
            retShipper = asr.getShippers()[0];
        }

        return retShipper;
    }

    /**
     * Includes the shipper id, shipper name and shipper rule
     * 
     * @param crit
     *            The Criteria objects that selects the query parameters
     * @param asr
     *            The search object
     * @return Returns the number of search criteria that were added.
     */
    protected int addShipperSearchCriteria(KKCriteria crit, AdminShipperSearch asr)
    {
        int numCriteriaAdded = 0;
        // A null search adds no criteria, so every shipper is returned.
        if (asr == null)
            return 0;

        // -1 means no shipper id was specified
        if (asr.getShipperId() != -1)
        {
            crit.add(BaseShipperPeer.SHIPPER_ID, Integer.valueOf(asr.getShipperId()));
            numCriteriaAdded++;
        }

        // A null or empty name adds no name filter, whatever the rule is set to.
        if (asr.getShipperName() != null && asr.getShipperName().length() > 0)
        {
            // Rule 4 is a "starts with" search
            if (asr.getShipperNameRule() == 4)
            {
                crit.add(crit.getNewCriterion(BaseShipperPeer.NAME,
                        getPreSearchText() + asr.getShipperName() + getPostSearchText(),
                        KKCriteria.LIKE));
            } else
            {
                // All rules other than 4 are turned into a search string and comparison by
                // KKCriteria.getSearch.
                KKSearch search = KKCriteria.getSearch(asr.getShipperName(), asr
                        .getShipperNameRule());
                crit.add((Criteria.Criterion) crit.getNewCriterion(BaseShipperPeer.NAME, search.getSearchString(), search
                        .getSearchCriteria()));
            }
            // The name adds one to the count, whichever rule built it.
            numCriteriaAdded++;
        }
        return numCriteriaAdded;
    }

    /**
     * Includes the order by criteria in the query. Defaults to
     * shipper_name_ascending if the parameter that is not specified in the
     * search criteria.
     * 
     * @param crit
     *            The Criteria objects that selects the query parameters
     * @param asr
     *            The search object
     */
    protected void addShipperOrderBy(KKCriteria crit, AdminShipperSearch asr)
    {
        // The name-ascending default applies only when orderBy is null or empty.
        if (asr != null && asr.getOrderBy() != null
                && asr.getOrderBy().length() > 0)
        {
            if (asr.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseShipperPeer.NAME);
            } else if (asr.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseShipperPeer.NAME);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM1_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseShipperPeer.CUSTOM1);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM1_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseShipperPeer.CUSTOM1);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM2_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseShipperPeer.CUSTOM2);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM2_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseShipperPeer.CUSTOM2);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM3_ASCENDING"))
            {
                crit.addAscendingOrderByColumn(BaseShipperPeer.CUSTOM3);
            } else if (asr.getOrderBy().equals("ORDER_BY_CUSTOM3_DESCENDING"))
            {
                crit.addDescendingOrderByColumn(BaseShipperPeer.CUSTOM3);
            } else
            {
                // An unrecognised value adds no ordering at all, not the name default, so rows
                // come back in database order.
                log.warn("Unknown order by column specified: " + asr.getOrderBy());
            }
        } else
        {
            crit.addAscendingOrderByColumn(BaseShipperPeer.NAME);
        }
    }

    /**
     * Add the specified shipper to the database
     * 
     * @param shipper
     *            the shipper object to insert into the database
     * @return Returns the shipper id of the newly created shipper
     * @throws TorqueException
     */
    public int insertShipper(AdminShipper shipper) throws TorqueException, KKAdminException
    {
        // Without the Enterprise Version nothing is inserted and 0 is returned. 0 is not a real
        // shipper id.
        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipper functionality only available in the Enterprise Version");
            }
            return 0;
        }
        KKCriteria crit = getNewCriteria();
        crit.addForInsert(BaseShipperPeer.CUSTOM1, shipper.getCustom1());
        crit.addForInsert(BaseShipperPeer.CUSTOM2, shipper.getCustom2());
        crit.addForInsert(BaseShipperPeer.CUSTOM3, shipper.getCustom3());
        crit.addForInsert(BaseShipperPeer.NAME, shipper.getName());
        crit.addForInsert(BaseShipperPeer.TRACKING_URL, shipper.getTrackingURL());
        // DATE_ADDED is set from the server clock here. updateShipper never changes it.
        crit.addForInsert(BaseShipperPeer.DATE_ADDED, new Date());

        // The generated key is returned by the insert and becomes the new shipper id.
        NumberKey id = (NumberKey) KKBasePeer.doInsert(crit);
        if (log.isDebugEnabled())
        {
            log.debug("Shipper " + shipper.getName() + " with shipperId = "
                    + id.intValue() + " has been inserted");
        }
        return id.intValue();
    }

    /**
     * Update the specified shipper in the database
     * 
     * @param shipper
     *            the shipper to update
     * @return shipper id of the shipper updated
     * @throws TorqueException
     * @throws KKAdminException
     */
    public int updateShipper(AdminShipper shipper) throws TorqueException, KKAdminException
    {
        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipper functionality only available in the Enterprise Version");
            }
            return 0;
        }

        // crit holds the SET values and whereCriteria holds the row match. Both are required by
        // doUpdate.
        KKCriteria crit = getNewCriteria();
        KKCriteria whereCriteria = getNewCriteria();
        // All five editable columns are written every time, so the passed shipper must carry every
        // field and not just the changed ones.
        crit.addForInsert(BaseShipperPeer.CUSTOM1, shipper.getCustom1());
        crit.addForInsert(BaseShipperPeer.CUSTOM2, shipper.getCustom2());
        crit.addForInsert(BaseShipperPeer.CUSTOM3, shipper.getCustom3());
        crit.addForInsert(BaseShipperPeer.NAME, shipper.getName());
        crit.addForInsert(BaseShipperPeer.TRACKING_URL, shipper.getTrackingURL());

        whereCriteria.add(BaseShipperPeer.SHIPPER_ID, Integer.valueOf(shipper.getId()));
        KKBasePeer.doUpdate(whereCriteria, crit);
        if (log.isDebugEnabled())
        {
            log.debug("Shipper with shipperId = " + shipper.getId()
                    + " has been updated");
        }
        // The id is returned even when no row matched, so it does not confirm that the update
        // happened.
        return shipper.getId();
    }

    /**
     * Delete the specified shipper from the database
     * @param shipperId the id of the shipper to delete
     * @return shipper id of the shipper deleted
     * @throws TorqueException
     */
    public int deleteShipper(int shipperId) throws TorqueException, KKAdminException
    {
        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Shipper functionality only available in the Enterprise Version");
            }
            return 0;
        }
        KKCriteria crit = getNewCriteria();
        // Clearing leaves the shipper id as the only condition, so at most the rows with that id
        // are deleted.
        crit.clear();
        crit.add(BaseShipperPeer.SHIPPER_ID, Integer.valueOf(shipperId));
        KKBasePeer.doDelete(crit, BaseShipperPeer.TABLE_NAME);
        if (log.isDebugEnabled())
        {
            log.debug("Shipper with shipperId = " + shipperId + " has been deleted");
        }
        // The id is returned whether or not a row with that id existed.
        return shipperId;
    }
    
    /**
     * Defines static data for the class
     * 
     */
    protected class StaticData
    {

        /**
         * Default value for save credit card details
         */
        public static final boolean SAVE_CC_DETAILS_DEFAULT = false;

        /**
         * Both flags start as false until their setters are called.
         */
        private boolean saveCreditCardDetails = SAVE_CC_DETAILS_DEFAULT;

        private boolean multiVendorMode = false;

        /**
         * @return Returns true if the system is set up to save credit card
         *         details in the checkout process
         */
        protected boolean isSaveCreditCardDetails()
        {
            return saveCreditCardDetails;
        }

        /**
         * @param saveCreditCardDetails
         *            set to true if the system is to save credit card details
         *            in the checkout process
         */
        protected void setSaveCreditCardDetails(boolean saveCreditCardDetails)
        {
            this.saveCreditCardDetails = saveCreditCardDetails;
        }

        /**
         * @return Returns true if the system is in multi-vendor mode. Returns
         *         false otherwise.
         */
        public boolean isMultiVendorMode()
        {
            return multiVendorMode;
        }

        /**
         * @param multiVendorMode
         *            set to true if the system is in multi-vendor mode
         */
        public void setMultiVendorMode(boolean multiVendorMode)
        {
            this.multiVendorMode = multiVendorMode;
        }

    }

    @Override
    public String getRMACode(int orderId) 
    {
        // With no order integration manager configured there is no RMA code, and null is returned.
        AdminOrderIntegrationMgrInterface integMgr = getAdminOrderIntegrationMgr();
        if (integMgr != null)
        {
            return integMgr.getRMACode(orderId);
        }
        
        return null;
    }
}
