package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseManufacturersInfoPeer;
import com.konakart.om.BaseManufacturersPeer;
import com.konakart.om.BasePromotionToManufacturerPeer;
import com.norronix.app.AdminImageOptions;
import com.norronix.app.AdminManufacturer;
import com.norronix.app.AdminManufacturerInfo;
import com.norronix.app.AdminManufacturerSearch;
import com.norronix.app.AdminManufacturerSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminManufacturerMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Transaction;

/**
 * Manufacturer methods
 */
public class AdminManufacturerMgr extends AdminBaseMgr implements
		AdminManufacturerMgrIf
{
    /**
     * Logger
     */
    protected static Log log = LogFactory.getLog(AdminManufacturerMgr.class);

	/**
	 * @param kkAdmin
	 * @throws Exception
	 */
	public AdminManufacturerMgr(KKAdminIf kkAdmin) throws Exception
	{
		super.init(kkAdmin);
	};

	/**
	 * Checks that a manufacturer exists in the database
	 * 
	 * @param manufacturerId
	 * @return Returns true if manufacturer exists
	 * @throws TorqueException
	 * @throws KKAdminException
	 */
	@Override
	public boolean doesManufacturerExist(int manufacturerId)
			throws TorqueException, KKAdminException
	{
		// Selecting only the id is enough because the answer depends only on whether any row comes
		// back.
		KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

		crit.addSelectColumn(BaseManufacturersPeer.MANUFACTURERS_ID);
		crit.add(BaseManufacturersPeer.MANUFACTURERS_ID, Integer.valueOf(manufacturerId));

		List<?> returnedData = KKBasePeer.doSelect(crit);
		if (returnedData.isEmpty())
		{
			return false;
		}
		return true;
	}

	/**
	 * Returns the manufacturer object for the specified manufacturer id or
	 * returns null if it could not be retrieved
	 * 
	 * @param manufacturerId
	 *            the manufacturer's id
	 * @return returns a manufacturer object
	 * @throws Exception
	 */
	@Override
	public AdminManufacturer getManufacturer(int manufacturerId) throws Exception
	{
		KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

		// Add standard attributes
		setManuCriteriaWithStandardAttributes(crit);

		// Add manufacturer id restriction
		crit.add(BaseManufacturersPeer.MANUFACTURERS_ID, Integer.valueOf(manufacturerId));

		List<?> clist = KKBasePeer.doSelect(crit);
		if (clist.isEmpty())
		{
			return null;
		}
		// The filter is an equality test on the id, so the first row is taken as the manufacturer.
		Record row = (Record) clist.get(0);
		// Built before crit is cleared and reused below, while crit still describes the columns of
		// this row.
		AdminManufacturer manu = new AdminManufacturer(row, crit);

		// Add the manufacturer info
		crit.clear();

		// The info rows come from a second query on the reused criteria. No order by is set, so
		// the array order follows the database.
		crit.addSelectColumn(BaseManufacturersInfoPeer.LANGUAGES_ID);
		crit.addSelectColumn(BaseManufacturersInfoPeer.MANUFACTURERS_URL);
		crit.addSelectColumn(BaseManufacturersInfoPeer.URL_CLICKED);
		crit.addSelectColumn(BaseManufacturersInfoPeer.DATE_LAST_CLICK);
		crit.add(BaseManufacturersInfoPeer.MANUFACTURERS_ID, Integer.valueOf(manufacturerId));

		List<?> clist2 = KKBasePeer.doSelect(crit);
		// Sized to the result, so a manufacturer with no info rows gets an empty array, never
		// null.
		AdminManufacturerInfo[] adminManuInfoArray = new AdminManufacturerInfo[clist2.size()];
		int index = 0;
		for (Iterator<?> iter = clist2.iterator(); iter.hasNext();)
		{
			Record row2 = (Record) iter.next();
			AdminManufacturerInfo adminManuInfo = new AdminManufacturerInfo(row2, crit);
			adminManuInfoArray[index] = adminManuInfo;
			index++;
		}

		manu.setInfos(adminManuInfoArray);
		return manu;
	}

	/**
	 * Returns the manufacturer object for the specified manufacturer id without
	 * any related records such as the manufacturer info objects.
	 * 
	 * @param manufacturerId
	 *            the manufacturer's id
	 * @return returns a manufacturer object
	 * @throws Exception
	 */
	@Override
	public AdminManufacturer getManufacturerLite(int manufacturerId) throws Exception
	{
		// Define an instance of the selection criteria
		KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

		// Add standard attributes
		setManuCriteriaWithStandardAttributes(crit);

		// Add manufacturer id restriction
		crit.add(BaseManufacturersPeer.MANUFACTURERS_ID, Integer.valueOf(manufacturerId));

		// Returns null when no row matches. No info query is run here.
		List<?> clist = KKBasePeer.doSelect(crit);
		if (clist.isEmpty())
		{
			return null;
		}
		Record row = (Record) clist.get(0);

		return new AdminManufacturer(row, crit);
	}

	/**
	 * Returns the name of the manufacturer for the specified manufacturer ID
	 * 
	 * @param manufacturerId
	 * @return returns a string containing the manufacturer
	 * @throws KKAdminException
	 * @throws TorqueException
	 * @throws DataSetException
	 */
	@Override
	public String getManufacturerName(int manufacturerId) throws KKAdminException,
			TorqueException, DataSetException
	{
		// Stays null when no row has this id, and null is then both logged and returned.
		String name = null;

		KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());
		crit.addSelectColumn(BaseManufacturersPeer.MANUFACTURERS_NAME);
		crit.add(BaseManufacturersPeer.MANUFACTURERS_ID, Integer.valueOf(manufacturerId));
		List<?> clist = KKBasePeer.doSelect(crit);
		if (!clist.isEmpty())
		{
			Record row = (Record) clist.get(0);
			// Village Record values are 1-based, and the name is the only column selected.
			name = row.getValue(1).asString();
		}
		if (log.isDebugEnabled())
		{
			log.debug("Manufacturer Name = " + name + " for Manufacturer Id " + manufacturerId);
		}
		return name;
	}

	/**
	 * Delete a manufacturer
	 * 
	 * @param manufacturerId
	 *            manufacturer to delete
	 * @param deleteProducts
	 *            set to true to delete any related products
	 * @throws Exception
	 */
	@Override
	public void deleteManufacturer(int manufacturerId, boolean deleteProducts) throws Exception
	{
		// Delete any related products if necessary
		if (deleteProducts)
		{
			// Runs before the transaction below is opened, so a later rollback does not bring
			// these products back.
			this.getAdminProdMgr().deleteProductsPerManufacturer(manufacturerId);
		}

		// Delete the manufacturer's image if it exists
		if (isEnterprise())
		{
			// The image is removed only in enterprise mode and before any row is deleted, and a
			// rollback below does not restore it.
			AdminImageOptions imgOpts = new AdminImageOptions();
			imgOpts.setId(manufacturerId);
			imgOpts.setSubject(2);
			getAdminFileMgr().removeImage(imgOpts);
		}

		Connection dbConn = null;
		try
		{
			// Get a new criteria object
			KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

			// Get a connection to the database and starts a transaction
			dbConn = KKTorque.beginTransaction(crit.getDbName());

			// Delete the manufacturer from the database
			crit.add(BaseManufacturersPeer.MANUFACTURERS_ID, Integer.valueOf(manufacturerId));
			// Both deletes share dbConn, so the manufacturer row and its info rows are committed
			// or rolled back together.
			KKBasePeer.doDelete(crit, BaseManufacturersPeer.TABLE_NAME, dbConn);

			// Delete the manufacturer info from the database
			crit.clear();
			crit.add(BaseManufacturersInfoPeer.MANUFACTURERS_ID, Integer.valueOf(manufacturerId));
			KKBasePeer.doDelete(crit, BaseManufacturersInfoPeer.TABLE_NAME, dbConn);

			// Commit the changes
			Transaction.commit(dbConn);
		} catch (Exception e)
		{
			// Undoes whatever this transaction did, then rethrows the original exception to the
			// caller.
			Transaction.safeRollback(dbConn);
			throw e;
		}
	}

	/**
	 * Edit a manufacturer in the database
	 * 
	 * @param manu
	 *            the manufacturer object to edit
	 * @throws Exception
	 */
	@Override
	public void editManufacturer(AdminManufacturer manu) throws Exception
	{
		Connection dbConn = null;
		// Validation and the existence check both run before a connection is taken, so bad input
		// or an unknown id fails without opening a transaction.
		validateManufacturer(manu);

		// First check that the object exists
		AdminManufacturer checkManu = this.getManufacturer(manu.getId());
		if (checkManu == null)
		{
			throw new KKAdminException("The manufacturer with id = " + manu.getId()
					+ " does not exist in the database and so cannot be edited.");
		}

		try
		{
			// Get a new criteria object
			KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

			// Two criteria are kept apart: crit holds the columns to set and where holds the id
			// condition passed to doUpdate.
			KKCriteria where = this.getNewCriteria(isMultiStoreShareProducts());

			// Obtain a database connection with an active transaction
			dbConn = KKTorque.beginTransaction(crit.getDbName());

			// Edit the manu to the database
			crit.addForInsert(BaseManufacturersPeer.MANUFACTURERS_NAME, manu.getName());
			crit.addForInsert(BaseManufacturersPeer.MANUFACTURERS_IMAGE, manu.getImage());
			// LAST_MODIFIED is refreshed on every edit, while DATE_ADDED is never changed.
			crit.addForInsert(BaseManufacturersPeer.LAST_MODIFIED, new Date());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM1, manu.getCustom1());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM2, manu.getCustom2());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM3, manu.getCustom3());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM4, manu.getCustom4());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM5, manu.getCustom5());
			// Where
			where.add(BaseManufacturersPeer.MANUFACTURERS_ID, Integer.valueOf(manu.getId()));

			KKBasePeer.doUpdate(where, crit, dbConn);

			// Update any entries in the manufacturer info table
			if (manu.getInfos() != null)
			{
				// Build the criteria object for the where clause
				KKCriteria whereCriteria = this.getNewCriteria(isMultiStoreShareProducts());
				// Add the manufacturer id to the where clause
				whereCriteria.add(BaseManufacturersInfoPeer.MANUFACTURERS_ID, Integer
						.valueOf(manu.getId()));
				// Delete all of the old rows from the manu info table
				KKBasePeer.doDelete(whereCriteria, BaseManufacturersInfoPeer.TABLE_NAME, dbConn);

				/* Add the rows to the manufacturer info table */
				// Build the criteria object for the update
				KKCriteria updCriteria = this.getNewCriteria(isMultiStoreShareProducts());
				// Info rows are replaced as a whole: the old rows were deleted just above and each
				// element is inserted again, so an empty array leaves none. When getInfos is null
				// this block is skipped and the stored rows are kept.
				for (int i = 0; i < manu.getInfos().length; i++)
				{
					// Cleared on each pass so columns from one element never carry into the next
					// insert.
					updCriteria.clear();
					AdminManufacturerInfo manuInfo = manu.getInfos()[i];
					updCriteria.addForInsert(BaseManufacturersInfoPeer.MANUFACTURERS_URL, manuInfo
							.getUrl());
					updCriteria.addForInsert(BaseManufacturersInfoPeer.URL_CLICKED, manuInfo
							.getUrlClicked());
					updCriteria.addForInsert(BaseManufacturersInfoPeer.DATE_LAST_CLICK, manuInfo
							.getLastClick());
					updCriteria.addForInsert(BaseManufacturersInfoPeer.MANUFACTURERS_ID, manu
							.getId());
					updCriteria.addForInsert(BaseManufacturersInfoPeer.LANGUAGES_ID, manuInfo
							.getLanguageId());

					// URL_CLICKED and DATE_LAST_CLICK come from the caller here, so the caller
					// must send back the current values to keep them.
					KKBasePeer.doInsert(updCriteria, dbConn);

				}
			}

			// Commit the transactions
			Transaction.commit(dbConn);

		} catch (Exception e)
		{
			Transaction.safeRollback(dbConn);
			throw e;
		}
	}

	/**
	 * Edit a manufacturer in the database without editing any related objects
	 * such as manufacturer info. If you need to edit all data about a
	 * manufacturer use editManufacturer
	 * 
	 * @param manu
	 * @throws Exception
	 */
	@Override
	public void editManufacturerLite(AdminManufacturer manu) throws Exception
	{
		// Checks only the manufacturer itself; the info array may be null here because it is never
		// read.
		validateManufacturerLite(manu);

		// First check that the object exists
		if (!doesManufacturerExist(manu.getId()))
		{
			throw new KKAdminException("The manufacturer with id = " + manu.getId()
					+ " does not exist in the database and so cannot be edited.");
		}

		try
		{
			// Get a new criteria object
			KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

			KKCriteria where = this.getNewCriteria(isMultiStoreShareProducts());

			// Edit the manu to the database
			crit.addForInsert(BaseManufacturersPeer.MANUFACTURERS_NAME, manu.getName());
			crit.addForInsert(BaseManufacturersPeer.MANUFACTURERS_IMAGE, manu.getImage());
			crit.addForInsert(BaseManufacturersPeer.LAST_MODIFIED, new Date());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM1, manu.getCustom1());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM2, manu.getCustom2());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM3, manu.getCustom3());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM4, manu.getCustom4());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM5, manu.getCustom5());
			// Where
			where.add(BaseManufacturersPeer.MANUFACTURERS_ID, Integer.valueOf(manu.getId()));

			// A single update without an explicit transaction; info rows are left untouched.
			KKBasePeer.doUpdate(where, crit);

		} catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Insert a manufacturer into the database
	 * 
	 * @param manu
	 *            the manufacturer object to insert
	 * @return returns the id of the added manufacturer
	 * @throws Exception
	 */
	@Override
	public int insertManufacturer(AdminManufacturer manu) throws Exception
	{
		Connection dbConn = null;
		// The loop below reads manu.getInfos().length, so the info array must be present as well
		// as the name.
		validateManufacturer(manu);

		try
		{
			// Get a new criteria object
			KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

			// Obtain a database connection with an active transaction
			dbConn = KKTorque.beginTransaction(crit.getDbName());

			// Add the manu to the database
			crit.addForInsert(BaseManufacturersPeer.MANUFACTURERS_NAME, manu.getName());
			crit.addForInsert(BaseManufacturersPeer.MANUFACTURERS_IMAGE, manu.getImage());
			// DATE_ADDED is set only on insert; LAST_MODIFIED is left unset until the first edit.
			crit.addForInsert(BaseManufacturersPeer.DATE_ADDED, new Date());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM1, manu.getCustom1());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM2, manu.getCustom2());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM3, manu.getCustom3());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM4, manu.getCustom4());
			crit.addForInsert(BaseManufacturersPeer.CUSTOM5, manu.getCustom5());

			// The generated key of the new manufacturer row becomes MANUFACTURERS_ID for every
			// info row inserted below.
			NumberKey key = (NumberKey) KKBasePeer.doInsert(crit, dbConn);

			// Add entries to the manu info table
			int manuId = key.intValue();
			/* Add the rows to the manufacturer info table */
			for (int i = 0; i < manu.getInfos().length; i++)
			{
				crit.clear();
				AdminManufacturerInfo manuInfo = manu.getInfos()[i];
				crit.addForInsert(BaseManufacturersInfoPeer.MANUFACTURERS_ID, manuId);
				crit.addForInsert(BaseManufacturersInfoPeer.LANGUAGES_ID, manuInfo.getLanguageId());
				crit.addForInsert(BaseManufacturersInfoPeer.MANUFACTURERS_URL, manuInfo.getUrl());
				// New info rows always start with a click count of 0 and no last-click date,
				// whatever the caller supplied.
				crit.addForInsert(BaseManufacturersInfoPeer.URL_CLICKED, 0);

				KKBasePeer.doInsert(crit, dbConn);
			}

			// Commit the transactions
			Transaction.commit(dbConn);

			// The id is returned only after the commit. On failure the rollback also discards the
			// manufacturer row inserted above.
			return manuId;
		} catch (Exception e)
		{
			Transaction.safeRollback(dbConn);
			throw e;
		}
	}

	/**
	 * Returns all of the Manufacturers in the store ordered by name
	 * 
	 * @return an array of manufacturers
	 * @throws DataSetException
	 * @throws TorqueException
	 * @throws KKAdminException
	 */
	@Override
	public AdminManufacturer[] getAllManufacturers() throws DataSetException, TorqueException,
			KKAdminException
	{
		// Get a new criteria object
		KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

		// Add standard attributes
		setManuCriteriaWithStandardAttributes(crit);

		// Add order by manufacturer name
		crit.addAscendingOrderByColumn(BaseManufacturersPeer.MANUFACTURERS_NAME);

		// Execute the query
		List<?> products = KKBasePeer.doSelect(crit);

		// An empty result gives an empty array, never null.
		AdminManufacturer[] pSet = new AdminManufacturer[products.size()];
		int index = 0;
		for (Iterator<?> iter = products.iterator(); iter.hasNext();)
		{
			Record row2 = (Record) iter.next();
			AdminManufacturer p = new AdminManufacturer(row2, crit);
			pSet[index] = p;
			index++;
		}

		return pSet;
	}

	/**
	 * Returns an array of manufacturers associated with the specified promotion
	 * 
	 * @param promotionId
	 *            the promotions's id
	 * @return an array of manufacturers
	 * @throws DataSetException
	 * @throws TorqueException
	 * @throws KKAdminException
	 */
	@Override
	public AdminManufacturer[] getManufacturersPerPromotion(int promotionId)
			throws DataSetException, TorqueException, KKAdminException
	{
		// Get a new criteria object
		KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

		// Add standard attributes
		setManuCriteriaWithStandardAttributes(crit);

		// Add order by manufacturer name
		crit.addAscendingOrderByColumn(BaseManufacturersPeer.MANUFACTURERS_NAME);

		// Return only those manufacturers in the required promotion
		crit.add(BasePromotionToManufacturerPeer.PROMOTION_ID, Integer.valueOf(promotionId));
		// The join keeps only manufacturers that have a link row for this promotion.
		crit.addJoin(BasePromotionToManufacturerPeer.MANUFACTURERS_ID,
				BaseManufacturersPeer.MANUFACTURERS_ID);

		// Execute the query
		List<?> products = KKBasePeer.doSelect(crit);

		AdminManufacturer[] pSet = new AdminManufacturer[products.size()];
		int index = 0;
		for (Iterator<?> iter = products.iterator(); iter.hasNext();)
		{
			Record row2 = (Record) iter.next();
			AdminManufacturer p = new AdminManufacturer(row2, crit);
			pSet[index] = p;
			index++;
		}

		return pSet;
	}

	/**
	 * Validate the manufacturer object
	 * 
	 * @param manu
	 * @throws KKAdminException
	 */
	protected void validateManufacturer(AdminManufacturer manu) throws KKAdminException
	{
		// Check supplied admin manufacturer object
		this.validateManufacturerLite(manu);

		// Check info array is not null
		checkRequired(manu.getInfos(), "AdminManufacturerInfo[]", "manufacturer info array");
	}

	/**
	 * Validate the manufacturer object but not the related objects. It is
	 * intended to be used by editManufacturerLite.
	 * 
	 * @param manu
	 * @throws KKAdminException
	 */
	protected void validateManufacturerLite(AdminManufacturer manu) throws KKAdminException
	{
		// Check supplied admin manufacturer object
		checkRequired(manu, "AdminManufacturer", "manufacturer");

		// Check manufacturer name is provided
		checkRequired(manu.getName(), "String", "manufacturer name");
	}

	/**
	 * Returns a group of manufacturers based on the search criteria.
	 * <p>
	 * The <i>AdminManufacturerSearchResult</i> object that is returned contains
	 * an array of the required objects, the original search object, the offset,
	 * maxGroupSize and totalSetSize.
	 * 
	 * @param search
	 *            AdminManufacturerSearch object containing the search criteria.
	 * @param offset
	 *            Where to start in group
	 * @param maxGroupSize
	 *            Maximum size of group to be returned
	 * @return returns a AdminManufacturerSearchResult object
	 * @throws TorqueException
	 * @throws DataSetException
	 * @throws KKAdminException
	 */
	@Override
	public AdminManufacturerSearchResult getManufacturers(AdminManufacturerSearch search,
			int offset, int maxGroupSize) throws TorqueException, DataSetException,
			KKAdminException
	{
		// Create and initialise the search result object
		AdminManufacturerSearchResult sr = new AdminManufacturerSearchResult();
		sr.setSearch(search);
		sr.setMaxGroupSize(maxGroupSize);
		sr.setOffset(offset);
		// The total comes from a separate count query that uses the same filters but no offset or
		// limit, so it gives the full match count for paging.
		sr.setTotalSetSize(getManufacturerCount(search));

		// Get a new criteria object
		KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

		// Add standard attributes
		setManuCriteriaWithStandardAttributes(crit);

		// Add search criteria used to filter the results
		addManufacturerSearchCriteria(crit, search);

		// Add order by to the criteria
		addManufacturerOrderBy(crit, search);

		// Tell Criteria about the offset (Number of results to skip from the
		// start of the query)
		crit.setOffset(offset);

		// Tell Criteria about the limit (Maximum number of rows to return)
		crit.setLimit(maxGroupSize);

		// Execute the query
		List<?> manuList = KKBasePeer.doSelect(crit);

		// Build an array of manufacturer objects from the results of the query
		AdminManufacturer[] mSet = new AdminManufacturer[manuList.size()];
		int index = 0;
		for (Iterator<?> iter = manuList.iterator(); iter.hasNext();)
		{
			Record row2 = (Record) iter.next();
			AdminManufacturer m = new AdminManufacturer(row2, crit);
			mSet[index] = m;
			index++;
		}

		sr.setManufacturers(mSet);
		return sr;
	}

	/**
	 * This helper method adds an order by clause to the Criteria object.
	 * <p>
	 * The orderBy string sent into this method should contain one of the
	 * following:
	 * <ul>
	 * <li>ORDER_BY_NAME_ASCENDING</li>
	 * <li>ORDER_BY_NAME_DESCENDING</li>
	 * <li>ORDER_BY_ID_ASCENDING</li>
	 * <li>ORDER_BY_ID_DESCENDING</li>
	 * </ul>
	 * 
	 * @param crit
	 */
	protected void addManufacturerOrderBy(KKCriteria crit, AdminManufacturerSearch search)
	{
		// Work out order by clause
		if (search == null || search.getOrderBy() == null || search.getOrderBy().equals(""))
		{
			// Default for admin site
			crit.addAscendingOrderByColumn(BaseManufacturersPeer.MANUFACTURERS_NAME);
		} else if (search.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
		{
			// Gives the same ordering as the default used when orderBy is null or empty.
			crit.addAscendingOrderByColumn(BaseManufacturersPeer.MANUFACTURERS_NAME);
		} else if (search.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
		{
			crit.addDescendingOrderByColumn(BaseManufacturersPeer.MANUFACTURERS_NAME);
		} else if (search.getOrderBy().equals("ORDER_BY_ID_ASCENDING"))
		{
			crit.addAscendingOrderByColumn(BaseManufacturersPeer.MANUFACTURERS_ID);
		} else if (search.getOrderBy().equals("ORDER_BY_ID_DESCENDING"))
		{
			crit.addDescendingOrderByColumn(BaseManufacturersPeer.MANUFACTURERS_ID);
		} else
		{
			// An unknown value is only logged. The query then runs with no order by, so the row
			// order of a page is not defined.
			log.warn("Unknown order by column specified: " + search.getOrderBy());
		}
	}

	/**
	 * Gets the number of rows that meet the search criteria
	 * 
	 * @param search
	 * @return Returns the number of results rows
	 * @throws TorqueException
	 * @throws DataSetException
	 * @throws KKAdminException
	 */
	protected int getManufacturerCount(AdminManufacturerSearch search) throws TorqueException,
			DataSetException, KKAdminException
	{
		// Get a new criteria object
		KKCriteria crit = this.getNewCriteria(isMultiStoreShareProducts());

		// Count the number of rows returned
		crit.addSelectColumn("COUNT(" + BaseManufacturersPeer.MANUFACTURERS_ID + ")");

		// Add the search criteria
		addManufacturerSearchCriteria(crit, search);

		// Execute the query
		return getRecordCount(crit);
	}

	/**
	 * Builds a Criteria object for searching items.
	 * 
	 * @param crit
	 * @param filterParams
	 * @return Returns the number of search params
	 */
	protected int addManufacturerSearchCriteria(KKCriteria crit, AdminManufacturerSearch filterParams)
	{
		int paramsSet = 0;

		// A null filter adds no constraints, so every manufacturer matches and the count is 0.
		if (filterParams == null)
		{
			return paramsSet;
		}

		// Id
		if (filterParams.getId() != -1)
		{
			// An id of -1 means no id filter. Any other value, including 0, restricts the search
			// to that one id.
			crit.add(BaseManufacturersPeer.MANUFACTURERS_ID, Integer.valueOf(filterParams.getId()));
			paramsSet++;
		}

		// Name
		paramsSet = paramsSet
				+ addStringRuleConstraint(crit, filterParams.getName(), filterParams.getNameRule(),
						BaseManufacturersPeer.MANUFACTURERS_NAME);

		// Custom attributes
		paramsSet = paramsSet
				+ addStringRuleConstraint(crit, filterParams.getCustom1(),
						filterParams.getCustom1Rule(), BaseManufacturersPeer.CUSTOM1);
		// Each helper result is added so that paramsSet counts every constraint applied to crit.
		paramsSet = paramsSet
				+ addStringRuleConstraint(crit, filterParams.getCustom2(),
						filterParams.getCustom2Rule(), BaseManufacturersPeer.CUSTOM2);
		paramsSet = paramsSet
				+ addStringRuleConstraint(crit, filterParams.getCustom3(),
						filterParams.getCustom3Rule(), BaseManufacturersPeer.CUSTOM3);
		paramsSet = paramsSet
				+ addStringRuleConstraint(crit, filterParams.getCustom4(),
						filterParams.getCustom4Rule(), BaseManufacturersPeer.CUSTOM4);
		paramsSet = paramsSet
				+ addStringRuleConstraint(crit, filterParams.getCustom5(),
						filterParams.getCustom5Rule(), BaseManufacturersPeer.CUSTOM5);

		return paramsSet;

	}

	/**
	 * Set up criteria for select including the standard manufacturer attributes
	 * 
	 * @param crit
	 */
	protected void setManuCriteriaWithStandardAttributes(KKCriteria crit)
	{
		// Add standard attributes
		crit.addSelectColumn(BaseManufacturersPeer.CUSTOM1);
		// Every query here that builds AdminManufacturer objects calls this method first, so a
		// column added here reaches all of them.
		crit.addSelectColumn(BaseManufacturersPeer.CUSTOM2);
		crit.addSelectColumn(BaseManufacturersPeer.CUSTOM3);
		crit.addSelectColumn(BaseManufacturersPeer.CUSTOM4);
		crit.addSelectColumn(BaseManufacturersPeer.CUSTOM5);
		crit.addSelectColumn(BaseManufacturersPeer.DATE_ADDED);
		crit.addSelectColumn(BaseManufacturersPeer.LAST_MODIFIED);
		crit.addSelectColumn(BaseManufacturersPeer.MANUFACTURERS_ID);
		crit.addSelectColumn(BaseManufacturersPeer.MANUFACTURERS_IMAGE);
		crit.addSelectColumn(BaseManufacturersPeer.MANUFACTURERS_NAME);
	}
}
