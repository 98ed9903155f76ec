/*
 * Reads and writes the address book, the address formats and the links between addresses and
 * products, all through Torque criteria. Each public method first builds a KKCriteria with
 * getNewCriteria, choosing the database from the customer-sharing or product-sharing flag that
 * fits the kind of row involved. It then adds select columns, filters, ordering and paging, and
 * runs doSelect, doInsert, doUpdate or doDelete through KKBasePeer. Searches wrap each returned
 * Record in an AdminAddress or AdminAddressFormat. Address updates and deletes, and address-format
 * updates, run on a connection from KKTorque.beginTransaction and commit, or roll back on failure.
 * The insert and update paths share the same zone-versus-state validation rule.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseAddressBookPeer;
import com.konakart.om.BaseAddressFormatPeer;
import com.konakart.om.BaseCountriesPeer;
import com.konakart.om.BaseCustomersPeer;
import com.konakart.om.BaseKkAddrToProductPeer;
import com.konakart.om.BaseZonesPeer;
import com.norronix.app.AdminAddress;
import com.norronix.app.AdminAddressFormat;
import com.norronix.app.AdminAddressFormatSearch;
import com.norronix.app.AdminAddressFormatSearchResult;
import com.norronix.app.AdminAddressSearch;
import com.norronix.app.AdminAddressSearchResult;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminZone;
import com.norronix.app.AdminZoneSearch;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminAddressMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.map.ColumnMap;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * Contains methods for managing addresses belonging to customers, manufacturers
 * or that belong to products as drop ship addresses.
 */
public class AdminAddressMgr extends AdminBaseMgr implements
		AdminAddressMgrIf {

	/**
	 * A reference to the standard Apache Commons Logging object
	 */
	protected static Log log = LogFactory.getLog(AdminAddressMgr.class);

	/**
	 * @param kkAdmin
	 * @throws Exception
	 */
	public AdminAddressMgr(KKAdminIf kkAdmin) throws Exception {
		// The base class is initialised with the admin engine before refreshConfigs runs, because
		// refreshConfigs logs the store id and then delegates to the base class.
		super.init(kkAdmin);
		// Refresh the configuration parameters
		refreshConfigs();
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#getAddressFormats(com.norronix.app.AdminAddressFormatSearch)
	 */
	@Override
	public AdminAddressFormatSearchResult getAddressFormats(
			AdminAddressFormatSearch search)
			throws KKAdminException {

		// Logging only. A null search is allowed, and the separate branch avoids calling
		// toStringBrief on it.
		if (log.isDebugEnabled()) {
			if (search != null) {
				log.debug("AdminTaxMgr().getAddressFormats() "
						+ search.toStringBrief() + ")");
			} else {
				log.debug("AdminTaxMgr().getAddressFormats(null)");
			}
		}

		try {
			AdminAddressFormatSearchResult searchRes = new AdminAddressFormatSearchResult();
			searchRes.setSearch(search);
			// Every address-format method picks its database with the customer-sharing flag, so
			// searches, existence checks, inserts, updates and deletes all work against the same
			// table.
			KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
			crit.addSelectColumn(BaseAddressFormatPeer.ADDRESS_FORMAT_ID);
			crit.addSelectColumn(BaseAddressFormatPeer.ADDRESS_FORMAT);
			crit.addSelectColumn(BaseAddressFormatPeer.ADDRESS_SUMMARY);

			// Add any specified search criteria
			addAddressFormatSearchCriteria(crit, search);

			// Set the "order by" criteria
			addAddressFormatOrderBy(crit, search);

			// LIMIT
			crit.setOffset(0);

			// Get the results
			List<?> results = KKBasePeer.doSelect(crit);
			// No limit is set, so every matching format is returned, and the array is sized to the
			// full result list.
			AdminAddressFormat[] addressFormatArray = new AdminAddressFormat[results
					.size()];
			int index = 0;
			for (Object result : results) {
				AdminAddressFormat addressFormat = new AdminAddressFormat(
						(Record) result, crit);
				addressFormatArray[index++] = addressFormat;
			}

			// With no paging, the offset is always 0 and the total and group size both equal the
			// number returned. For example, three matching formats give offset 0, total 3 and max
			// group size 3.
			searchRes.setOffset(0);
			searchRes.setTotalSetSize(addressFormatArray.length);
			searchRes.setMaxGroupSize(addressFormatArray.length);
			searchRes.setAddressFormats(addressFormatArray);

			return searchRes;

		} catch (Exception e) {
			// Every failure, runtime errors included, reaches the caller as a KKAdminException.
			throw new KKAdminException(e);
		}
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#deleteAddressFormat(int)
	 */
	@Override
	public int deleteAddressFormat(int addressFormatId)
			throws KKAdminException {
		// The existence check runs first, so an unknown id raises an exception instead of quietly
		// deleting nothing.
		try {
			// Does the address format exist?
			if (!doesAddressFormatExist(addressFormatId)) {
				if (log.isDebugEnabled()) {
					log.debug("Cannot find AddressFormat with id = " + addressFormatId);
				}
				throw new KKAdminException("AddressFormat with id " + addressFormatId
						+ " does not exist");
			}

			KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

			// The criteria is cleared so that the only condition on the delete is the address
			// format id added next.
			crit.clear();
			crit.add(BaseAddressFormatPeer.ADDRESS_FORMAT_ID, addressFormatId);

			// Get ready to perform the delete
			KKBasePeer.doDelete(crit, BaseAddressFormatPeer.TABLE_NAME);

			if (log.isDebugEnabled()) {
				log.debug("AddressFormat with id = " + addressFormatId
						+ " has been deleted");
			}
			// On success the id that was passed in is returned unchanged.
			return addressFormatId;
		} catch (KKAdminException e) {
			// Re-thrown as is, so the "does not exist" message is not wrapped a second time.
			throw e;
		} catch (Exception e) {
			throw new KKAdminException(e);
		}
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#insertAddressFormat(com.norronix.app.AdminAddressFormat)
	 */
	@Override
	public int insertAddressFormat(AdminAddressFormat addressFormat)
			throws KKAdminException {
		try {
			// Only the format and summary columns are supplied. The id comes from the database and
			// is returned from the insert key.
			KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

			crit.addForInsert(BaseAddressFormatPeer.ADDRESS_FORMAT,
					addressFormat.getAddressFormat());
			crit.addForInsert(BaseAddressFormatPeer.ADDRESS_SUMMARY,
					addressFormat.getAddressSummary());

			// Get ready to perform the insert
			NumberKey key = (NumberKey) KKBasePeer.doInsert(crit);

			if (log.isDebugEnabled()) {
				log.debug("AddressFormat " + addressFormat.getAddressFormat()
						+ " has been inserted with key " + key.intValue());
			}

			// doInsert returns the generated key as a NumberKey, and its int value becomes the new
			// address format id.
			return key.intValue();

		} catch (Exception e) {
			throw new KKAdminException(e);
		}
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#updateAddressFormat(com.norronix.app.AdminAddressFormat)
	 */
	@Override
	public int updateAddressFormat(AdminAddressFormat addressFormat)
			throws KKAdminException {

		// Declared outside the try so that every catch block can roll back the same connection.
		Connection cnn = null;
		try {
			KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
			// Two criteria are needed for the update: crit carries the new column values and
			// critWhere carries the row key. Both use the same database choice.
			KKCriteria critWhere = getNewCriteria(isMultiStoreShareCustomers());

			// The transaction is opened on the database named by critWhere, which is also where
			// the update runs.
			cnn = KKTorque.beginTransaction(critWhere.getDbName());

			// Does the addressFormat exist?
			if (!doesAddressFormatExist(addressFormat.getAddressFormatId())) {
				if (log.isDebugEnabled()) {
					log.debug("Cannot find AddressFormat with Id = "
							+ addressFormat.getAddressFormatId());
				}
				throw new KKAdminException("AddressFormat with Id "
						+ addressFormat.getAddressFormatId()
						+ " does not exist");
			}

			// addForInsert here supplies the values for the SET part of the update, not a new row.
			crit.addForInsert(BaseAddressFormatPeer.ADDRESS_FORMAT,
					addressFormat.getAddressFormat());
			crit.addForInsert(BaseAddressFormatPeer.ADDRESS_SUMMARY,
					addressFormat.getAddressSummary());
			// Restricts the update to the single format whose id is carried by the argument.
			critWhere.add(BaseAddressFormatPeer.ADDRESS_FORMAT_ID,
					addressFormat.getAddressFormatId());

			// Get ready to perform the update
			KKBasePeer.doUpdate(critWhere, crit, cnn);

			// The commit is reached only after the update succeeds. Any exception listed below
			// rolls the connection back instead.
			Transaction.commit(cnn);

			if (log.isDebugEnabled()) {
				log.debug("AddressFormat with Id "
						+ addressFormat.getAddressFormatId()
						+ " has been updated");
			}

			// Returns the id of the format that was updated, taken from the argument.
			return addressFormat.getAddressFormatId();
		} catch (RuntimeException e) {
			// Each catch rolls back the open transaction before reporting. Runtime, SQL and Torque
			// errors are wrapped in a KKAdminException.
			Transaction.safeRollback(cnn);
			throw new KKAdminException(e);
		} catch (SQLException e) {
			Transaction.safeRollback(cnn);
			throw new KKAdminException(e);
		} catch (TorqueException e) {
			Transaction.safeRollback(cnn);
			throw new KKAdminException(e);
		} catch (KKAdminException e) {
			Transaction.safeRollback(cnn);
			// An existing KKAdminException, such as the "does not exist" case, is rolled back and
			// re-thrown unwrapped.
			throw e;
		}
	}

	/**
	 * Utility method to add orderby criteria for address formats
	 * 
	 * @param crit
	 * @param search
	 */
	protected void addAddressFormatOrderBy(KKCriteria crit,
			AdminAddressFormatSearch search) {
		// A null search, a null order value or an empty order value all fall back to ascending id
		// order. A recognised value sorts on one column; for example, ORDER_BY_SUMMARY_DESCENDING
		// sorts summaries from Z to A. An unrecognised value only logs a warning and adds no
		// ordering.
		if (search != null && search.getOrderBy() != null
				&& !search.getOrderBy().equals("")) {
			if (search.getOrderBy().equals(
					"ORDER_BY_FORMAT_ASCENDING")) {
				crit.addAscendingOrderByColumn(BaseAddressFormatPeer.ADDRESS_FORMAT);
			} else if (search.getOrderBy().equals(
					"ORDER_BY_FORMAT_DESCENDING")) {
				crit.addDescendingOrderByColumn(BaseAddressFormatPeer.ADDRESS_FORMAT);
			} else if (search.getOrderBy().equals(
					"ORDER_BY_SUMMARY_ASCENDING")) {
				crit.addAscendingOrderByColumn(BaseAddressFormatPeer.ADDRESS_SUMMARY);
			} else if (search.getOrderBy().equals(
					"ORDER_BY_SUMMARY_DESCENDING")) {
				crit.addDescendingOrderByColumn(BaseAddressFormatPeer.ADDRESS_SUMMARY);
			} else if (search.getOrderBy().equals(
					"ORDER_BY_ID_ASCENDING")) {
				crit.addAscendingOrderByColumn(BaseAddressFormatPeer.ADDRESS_FORMAT_ID);
			} else if (search.getOrderBy().equals(
					"ORDER_BY_ID_DESCENDING")) {
				crit.addDescendingOrderByColumn(BaseAddressFormatPeer.ADDRESS_FORMAT_ID);
			} else {
				log.warn("Unknown order by column specified: "
						+ search.getOrderBy());
			}
		} else {
			// Ascending id is the default ordering when the search gives none.
			crit.addAscendingOrderByColumn(BaseAddressFormatPeer.ADDRESS_FORMAT_ID);
		}
	}

	/**
	 * Adds address format search criteria to a Criteria class
	 * 
	 * @param crit
	 *            The Criteria instance to which the criteria will be added
	 * @param search
	 *            The search specification
	 * @return Returns the number of search fields specified. This count is zero
	 *         if none are specified.
	 */
	protected int addAddressFormatSearchCriteria(KKCriteria crit,
			AdminAddressFormatSearch search) {

		// Counts how many filters are added. For example, an id of 5 plus a non-empty summary
		// returns 2.
		int numFields = 0;

		// A null search adds no conditions, so the caller's query matches every format.
		if (search == null) {
			return 0;
		}

		// An id of -1 means no id filter.
		if (search.getId() != -1) {
			crit.add(BaseAddressFormatPeer.ADDRESS_FORMAT_ID, search.getId()
					);
			numFields++;
		}

		if (search.getAddressFormat() != null
				&& search.getAddressFormat().length() > 0) {
			// A rule value of 4 wraps the text in the strings returned by getPreSearchText and
			// getPostSearchText and compares with LIKE. Any other rule lets KKCriteria.getSearch
			// supply both the search string and the comparison.
			if (search.getAddressFormatRule() == 4) {
				crit
						.add(
								crit.getNewCriterion(
										BaseAddressFormatPeer.ADDRESS_FORMAT,
										getPreSearchText()
												+ search.getAddressFormat()
												+ getPostSearchText(),
										Criteria.LIKE));
			} else {
				KKSearch s = KKCriteria.getSearch(
						search.getAddressFormat(), search
								.getAddressFormatRule());
				crit
						.add(crit
								.getNewCriterion(
										BaseAddressFormatPeer.ADDRESS_FORMAT, s
												.getSearchString(), s
												.getSearchCriteria()));
			}
			// Each field adds to the count only once, whichever branch built its criterion.
			numFields++;
		}

		if (search.getAddressSummary() != null
				&& search.getAddressSummary().length() > 0) {
			// Follows the same rule-4 versus getSearch split as the format text above, applied to
			// the summary column.
			if (search.getAddressSummaryRule() == 4) {
				crit
						.add(
								crit.getNewCriterion(
										BaseAddressFormatPeer.ADDRESS_SUMMARY,
										getPreSearchText()
												+ search.getAddressSummary()
												+ getPostSearchText(),
										Criteria.LIKE));
			} else {
				KKSearch s = KKCriteria.getSearch(
						search.getAddressSummary(), search
								.getAddressSummaryRule());
				crit
						.add(crit
								.getNewCriterion(
										BaseAddressFormatPeer.ADDRESS_SUMMARY, s
												.getSearchString(), s
												.getSearchCriteria()));
			}
			numFields++;
		}

		return numFields;
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#doesAddressFormatExist(int)
	 */
	@Override
	public boolean doesAddressFormatExist(int addressFormatId)
			throws TorqueException, KKAdminException {
		// Check that this addressFormat_id exists
		KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
		// Only the id column is selected. A non-empty result list is taken to mean the format
		// exists.
		crit.addSelectColumn(BaseAddressFormatPeer.ADDRESS_FORMAT_ID);
		crit.add(BaseAddressFormatPeer.ADDRESS_FORMAT_ID, addressFormatId);

		List<?> results = KKBasePeer.doSelect(crit);
		if (results.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * @see com.norronix.bl.AdminBaseMgr#refreshConfigs()
	 */
	public void refreshConfigs() throws Exception {
		// Logs the store id, then lets the base class reload its configuration.
		if (log.isInfoEnabled()) {
			log.info("Refresh configs for AdminAddressMgr of storeId " + getStoreId());
		}
		super.refreshConfigs();
	}

	/**
	 * Returns true if an address with the given id exists.
	 * 
	 * @param addressId
	 * @return whether this address exists
	 * @throws TorqueException
	 * @throws KKAdminException
	 */
	@Override
	public boolean doesAddressExistForId(int addressId)
			throws TorqueException, KKAdminException {
		// Check that this address_id exists
		KKCriteria crit = getNewCriteria(true);
		// Unlike the other checks, this one always calls getNewCriteria(true), whatever the
		// customer or product sharing flags are.
		crit.addSelectColumn(BaseAddressBookPeer.ADDRESS_BOOK_ID);
		crit.add(BaseAddressBookPeer.ADDRESS_BOOK_ID, addressId);

		List<?> results = KKBasePeer.doSelect(crit);
		if (results.isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#getAddressById(int)
	 */
	@Override
	public AdminAddress getAddressById(int addressId)
			throws KKAdminException, TorqueException, DataSetException {
		// The search carries only the id and is fetched with offset 0 and limit 1.
		AdminAddressSearch search = new AdminAddressSearch();
		search.setId(addressId);
		AdminAddressSearchResult srs = getAddresses(search, 0, 1);
		AdminAddress address = null;
		// An address is returned only when exactly one row comes back. Otherwise the method
		// returns null rather than throwing, and deleteAddress relies on that null.
		if (srs.getAddresses() != null && srs.getAddresses().length == 1) {
			address = srs.getAddresses()[0];
		}
		if (log.isDebugEnabled()) {
			if (address == null) {
				log.debug("Address with id " + addressId + " not found");
			} else {
				log.debug("Address with id " + addressId + " = "
						+ address.toString());
			}
		}
		return address;
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#getAddresses(com.norronix.app.AdminAddressSearch,
	 *      int, int)
	 */
	@Override
	public AdminAddressSearchResult getAddresses(
			AdminAddressSearch search, int offset, int limit)
			throws KKAdminException, TorqueException, DataSetException {

		// The search is required. checkRequired rejects a missing one before any criteria is
		// built.
		checkRequired(search, "AdminAddressSearch", "search");

		KKCriteria crit = null;

		// The database choice is overwritten by each later check, so store id beats product or
		// manufacturer id, which beats customer id, which beats type. For example, a customer type
		// with product id 7 uses the product-sharing flag. When no check matches, the
		// customer-sharing flag is used.
		if (search.getType() != -1) {
			if (search.getType() == NorroNixConstants.ADDRESS_TYPE_CUSTOMER) {
				crit = getNewCriteria(isMultiStoreShareCustomers());
			} else {
				crit = getNewCriteria(isMultiStoreShareProducts());
			}
		}
		if (search.getCustomerId() != -1) {
			crit = getNewCriteria(isMultiStoreShareCustomers());
		}
		if (search.getProductId() != -1 || search.getManufacturerId() != -1) {
			crit = getNewCriteria(isMultiStoreShareProducts());
		}
		if (search.getStoreId() != null) {
			crit = getNewCriteria(true);
		}
		// Reached only when type, customer, product, manufacturer and store id are all unset.
		if (crit == null) {
			crit = getNewCriteria(isMultiStoreShareCustomers());
		}

		// Standard attributes
		setAddressCriteriaWithStandardAttributes(crit);

		// Add any search criteria
		addAddressSearchCriteria(crit, search);

		// Set the "order by" criteria
		addAddressOrderBy(crit, search);

		// Set LIMIT and OFFSET
		crit.setLimit(limit);
		// Limit and offset page the address rows. The count further down reuses this criteria with
		// both reset.
		crit.setOffset(offset);

		// Execute the query
		List<?> results = KKBasePeer.doSelect(crit);

		// Place the information in a wrapper class
		AdminAddress[] addresses = new AdminAddress[results.size()];
		// Each Record is wrapped together with the criteria that produced it, keeping the results
		// in query order.
		int index = 0;
		for (Iterator<?> iter = results.iterator(); iter.hasNext();) {
			AdminAddress address = new AdminAddress((Record) iter
					.next(), crit);
			addresses[index++] = address;
		}

		AdminAddressSearchResult adSrchRes = new AdminAddressSearchResult();
		adSrchRes.setAddresses(addresses);

		// Add a total count of all the records that matched the search criteria
		if (search.getId() != -1) {
			// A search by id takes the number of returned rows as the total and skips the extra
			// count query.
			adSrchRes.setTotalNumAddresses(addresses.length);
		} else {
			// Otherwise getCount turns this same criteria into a COUNT query, changing it in
			// place, so it must run after the rows have been read. For example, offset 20 and
			// limit 10 over 57 matches return 10 addresses with a total of 57.
			adSrchRes.setTotalNumAddresses(getCount(crit,
					BaseAddressBookPeer.ADDRESS_BOOK_ID));
		}

		if (log.isDebugEnabled()) {
			log.debug("Search Criteria: " + search.toString());
			log.debug("Returning " + addresses.length
					+ " Addressses from offset " + offset + " (out of "
					+ adSrchRes.getTotalNumAddresses() + ")");
		}
		return adSrchRes;
	}

	/**
	 * Utility method to add search criteria for searching for addresses
	 * 
	 * @param crit
	 *            The KKCriteria instance to which the search criteria will be
	 *            added
	 * @param search
	 *            The specification of the fields to search on
	 */
	protected void addAddressSearchCriteria(KKCriteria crit,
			AdminAddressSearch search) {
		// Records whether the customers table is already joined, so the customer-id filter below
		// does not add the join a second time.
		boolean tableAdded = false;

		if (search == null) {
			return;
		}

		// The pre- and post-search text is fetched only when default wildcards are on. It stays
		// null otherwise and is used only in the wildcard branches.
		boolean useWilds = search.isUseDefaultWildCards();
		String preText = null;
		String postText = null;
		if (useWilds) {
			preText = getPreSearchText();
			postText = getPostSearchText();
		}

		// A type of -1 adds no type filter, and a type matching none of the constants also adds
		// nothing.
		if (search.getType() != -1) {
			if (search.getType() == NorroNixConstants.ADDRESS_TYPE_CUSTOMER) {
				// Customer addresses have a positive customer id. The left join to customers
				// brings in each customer's default address id.
				crit.add(BaseAddressBookPeer.CUSTOMERS_ID, 0,
						Criteria.GREATER_THAN);
				crit.addJoin(BaseAddressBookPeer.CUSTOMERS_ID,
						BaseCustomersPeer.CUSTOMERS_ID, Criteria.LEFT_JOIN);
				crit
						.addSelectColumn(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID);
				tableAdded = true;

			} else if (search.getType() == NorroNixConstants.ADDRESS_TYPE_PRODUCT) {
				// Product addresses are the rows with no positive customer or manufacturer id and
				// no store id. With Criteria.CUSTOM, the given string itself becomes the SQL
				// condition.
				crit.add(BaseAddressBookPeer.CUSTOMERS_ID, 0,
						Criteria.LESS_EQUAL);
				crit.add(BaseAddressBookPeer.MANUFACTURERS_ID, 0,
						Criteria.LESS_EQUAL);
				crit.add(BaseAddressBookPeer.ADDR_STORE_ID, "ADDR_STORE_ID is null",
						Criteria.CUSTOM);

			} else if (search.getType() == NorroNixConstants.ADDRESS_TYPE_MANUFACTURER) {
				// Manufacturer addresses have a positive manufacturer id.
				crit.add(BaseAddressBookPeer.MANUFACTURERS_ID, 0,
						Criteria.GREATER_THAN);

			} else if (search.getType() == NorroNixConstants.ADDRESS_TYPE_STORE) {
				// Store addresses are the rows whose store id column is set, again through a raw
				// CUSTOM condition.
				crit.add(BaseAddressBookPeer.ADDR_STORE_ID, "ADDR_STORE_ID is not null",
						Criteria.CUSTOM);

			}
		}

		// Filters on one address book row when an id other than -1 is given.
		if (search.getId() != -1) {
			crit.add(BaseAddressBookPeer.ADDRESS_BOOK_ID, search.getId());
		}

		if (search.getCustomerId() != -1) {
			// Adds the customers join and the default-address column only if the customer type
			// branch has not already added them.
			if (!tableAdded) {
				crit.addJoin(BaseAddressBookPeer.CUSTOMERS_ID,
						BaseCustomersPeer.CUSTOMERS_ID, Criteria.LEFT_JOIN);
				crit
						.addSelectColumn(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID);
			}
			crit.add(BaseAddressBookPeer.CUSTOMERS_ID, search.getCustomerId());
		}

		// Store id is an object, so null rather than -1 means no store filter.
		if (search.getStoreId() != null) {
			crit.add(BaseAddressBookPeer.ADDR_STORE_ID, search.getStoreId());
		}
		
		// The inner join keeps only addresses linked to the given product and returns the relation
		// type of each link.
		if (search.getProductId() != -1) {
			crit.addJoin(BaseAddressBookPeer.ADDRESS_BOOK_ID,
					BaseKkAddrToProductPeer.ADDRESS_BOOK_ID, Criteria.INNER_JOIN);
			crit.addSelectColumn(BaseKkAddrToProductPeer.RELATION_TYPE);
			crit
					.add(BaseKkAddrToProductPeer.PRODUCTS_ID, search
							.getProductId());
		}
		
		// Manufacturer, country and zone each use -1 to mean no filter, and otherwise match
		// exactly.
		if (search.getManufacturerId() != -1) {
			crit.add(BaseAddressBookPeer.MANUFACTURERS_ID, search
					.getManufacturerId());
		}
		
		if (search.getCountryId() != -1) {
			crit.add(BaseAddressBookPeer.ENTRY_COUNTRY_ID, search
					.getCountryId());
		}
		
		if (search.getZoneId() != -1) {
			crit.add(BaseAddressBookPeer.ENTRY_ZONE_ID, search.getZoneId());
		}

		// Each text field follows the same pattern. Rule 4 with wildcards uses LIKE on the wrapped
		// text. Rule 4 without wildcards matches exactly, so "Ann" finds only "Ann". Any other
		// rule is converted by KKCriteria.getSearch. A null or empty value adds nothing.
		if (search.getFirstName() != null
				&& search.getFirstName().length() > 0) {
			if (search.getFirstNameRule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.ENTRY_FIRSTNAME, preText + search.getFirstName()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.ENTRY_FIRSTNAME, search
							.getFirstName());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getFirstName(),
						search.getFirstNameRule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.ENTRY_FIRSTNAME, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

		// Last name uses the same three-way rule as first name.
		if (search.getLastName() != null && search.getLastName().length() > 0) {
			if (search.getLastNameRule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.ENTRY_LASTNAME, preText + search.getLastName()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.ENTRY_LASTNAME, search
							.getLastName());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getLastName(),
						search.getLastNameRule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.ENTRY_LASTNAME, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

		// Street address uses the same rule. The second street line below is matched against its
		// own column with its own rule.
		if (search.getStreetAddress() != null
				&& search.getStreetAddress().length() > 0) {
			if (search.getStreetAddressRule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.ENTRY_STREET_ADDRESS, preText
									+ search.getStreetAddress() + postText,
							Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.ENTRY_STREET_ADDRESS, search
							.getStreetAddress());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getStreetAddress(),
						search.getStreetAddressRule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.ENTRY_STREET_ADDRESS,
						s.getSearchString(), s.getSearchCriteria()));
			}
		}

		if (search.getStreetAddress1() != null
				&& search.getStreetAddress1().length() > 0) {
			if (search.getStreetAddress1Rule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1, preText
									+ search.getStreetAddress1() + postText,
							Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1,
							search.getStreetAddress1());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getStreetAddress1(),
						search.getStreetAddress1Rule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1,
						s.getSearchString(), s.getSearchCriteria()));
			}
		}

		// Company name is matched against the company column using the same rule.
		if (search.getCompanyName() != null
				&& search.getCompanyName().length() > 0) {
			if (search.getCompanyNameRule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.ENTRY_COMPANY, preText
									+ search.getCompanyName() + postText,
							Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.ENTRY_COMPANY, search
							.getCompanyName());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getCompanyName(),
						search.getCompanyNameRule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.ENTRY_COMPANY, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

		// Suburb, postcode, city and state below each repeat the same three-way rule on their own
		// column.
		if (search.getSuburb() != null && search.getSuburb().length() > 0) {
			if (search.getSuburbRule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.ENTRY_SUBURB, preText + search.getSuburb()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.ENTRY_SUBURB, search
							.getSuburb());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getSuburb(), search
						.getSuburbRule());
				crit.add(crit.getNewCriterion(BaseAddressBookPeer.ENTRY_SUBURB, s
						.getSearchString(), s.getSearchCriteria()));
			}
		}

		if (search.getPostcode() != null && search.getPostcode().length() > 0) {
			if (search.getPostcodeRule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.ENTRY_POSTCODE, preText + search.getPostcode()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.ENTRY_POSTCODE, search
							.getPostcode());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getPostcode(), search
						.getPostcodeRule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.ENTRY_POSTCODE, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

		if (search.getCity() != null && search.getCity().length() > 0) {
			if (search.getCityRule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.ENTRY_CITY, preText + search.getCity()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.ENTRY_CITY, search.getCity());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getCity(), search
						.getCityRule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.ENTRY_CITY, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

		if (search.getState() != null && search.getState().length() > 0) {
			if (search.getStateRule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.ENTRY_STATE, preText + search.getState()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.ENTRY_STATE, search.getState());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getState(), search
						.getStateRule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.ENTRY_STATE, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

		// The five custom fields each repeat the rule independently, so several can narrow the
		// same search.
		if (search.getCustom1() != null && search.getCustom1().length() > 0) {
			if (search.getCustom1Rule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.CUSTOM1, preText + search.getCustom1()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.CUSTOM1, search.getCustom1());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getCustom1(), search
						.getCustom1Rule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.CUSTOM1, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

		if (search.getCustom2() != null && search.getCustom2().length() > 0) {
			if (search.getCustom2Rule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.CUSTOM2, preText + search.getCustom2()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.CUSTOM2, search.getCustom2());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getCustom2(), search
						.getCustom2Rule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.CUSTOM2, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

		if (search.getCustom3() != null && search.getCustom3().length() > 0) {
			if (search.getCustom3Rule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.CUSTOM3, preText + search.getCustom3()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.CUSTOM3, search.getCustom3());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getCustom3(), search
						.getCustom3Rule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.CUSTOM3, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

		if (search.getCustom4() != null && search.getCustom4().length() > 0) {
			if (search.getCustom4Rule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.CUSTOM4, preText + search.getCustom4()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.CUSTOM4, search.getCustom4());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getCustom4(), search
						.getCustom4Rule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.CUSTOM4, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

		if (search.getCustom5() != null && search.getCustom5().length() > 0) {
			if (search.getCustom5Rule() == 4) {
				if (useWilds) {
					crit.add(crit.getNewCriterion(
							BaseAddressBookPeer.CUSTOM5, preText + search.getCustom5()
									+ postText, Criteria.LIKE));
				} else {
					crit.add(BaseAddressBookPeer.CUSTOM5, search.getCustom5());
				}
			} else {
				KKSearch s = KKCriteria.getSearch(search.getCustom5(), search
						.getCustom5Rule());
				crit.add(crit.getNewCriterion(
						BaseAddressBookPeer.CUSTOM5, s.getSearchString(), s
								.getSearchCriteria()));
			}
		}

	}

	/**
	 * Utility method to add order by criteria for addresses
	 * 
	 * @param crit
	 * @param search
	 */
	protected void addAddressOrderBy(KKCriteria crit, AdminAddressSearch search) {
		// Only last name and id can be sorted on. Null or empty gives ascending id, and an
		// unsupported value logs a warning and adds no ordering.
		if (search != null && search.getOrderBy() != null
				&& !search.getOrderBy().equals("")) {
			if (search.getOrderBy().equals(
					"ORDER_BY_LASTNAME_ASCENDING")) {
				crit.addAscendingOrderByColumn(BaseAddressBookPeer.ENTRY_LASTNAME);
			} else if (search.getOrderBy().equals(
					"ORDER_BY_LASTNAME_DESCENDING")) {
				crit.addDescendingOrderByColumn(BaseAddressBookPeer.ENTRY_LASTNAME);
			} else if (search.getOrderBy().equals(
					"ORDER_BY_ID_ASCENDING")) {
				crit.addAscendingOrderByColumn(BaseAddressBookPeer.ADDRESS_BOOK_ID);
			} else if (search.getOrderBy().equals(
					"ORDER_BY_ID_DESCENDING")) {
				crit.addDescendingOrderByColumn(BaseAddressBookPeer.ADDRESS_BOOK_ID);
			} else {
				log.warn("Unsupported order by column specified: "
						+ search.getOrderBy());
			}
		} else {
			// Ascending id is the default ordering for address searches.
			crit.addAscendingOrderByColumn(BaseAddressBookPeer.ADDRESS_BOOK_ID);
		}
	}

	/**
	 * This method undertakes a 'count' query so that the total number of
	 * records, matching the criteria can be obtained.
	 * 
	 * @param crit
	 *            the query so far constructed
	 * @param countField
	 *            the name of the field to be counted
	 * @return Returns the count
	 * @throws TorqueException
	 * @throws DataSetException
	 */
	protected int getCount(KKCriteria crit, String countField)
			throws TorqueException, DataSetException {
		// Clear select columns, order by columns and group by columns
		crit.getSelectColumns().clear();
		// Order by, group by and alias columns are dropped too, so the query returns a single
		// aggregate row covering all the filtered matches.
		crit.getOrderByColumns().clear();
		crit.getGroupByColumns().clear();
		crit.getAsColumns().clear();

		// The counted column is put directly into the SQL as COUNT(column).
		crit.addSelectColumn("COUNT(" + countField + ")");

		// Set the limit to -1 so that we get the count and not just 1 value
		// The value will be returned in the column value(1)
		crit.setLimit(-1);

		// Set the offset to 0 so that we get the count and not just 1 value
		// The value will be returned in the column value(1)
		crit.setOffset(0);

		// Execute the query
		List<?> results = KKBasePeer.doSelect(crit);

		// The village Record is read from column 1, its first column. Any result other than
		// exactly one row yields 0.
		if (results != null && results.size() == 1) {
			return ((Record) results.get(0)).getValue(1)
					.asInt();
		} else {
			return 0;
		}
	}

	/**
	 * This method undertakes a 'count' query so that the total number of
	 * records, matching the criteria can be obtained.
	 * 
	 * @param crit
	 * @param column
	 * @return total number of matches
	 * @throws TorqueException
	 * @throws DataSetException
	 */
	@SuppressWarnings("unused")
	private int getCount(KKCriteria crit, ColumnMap column)
			throws TorqueException, DataSetException {
		// Converts the column map to its SQL expression and delegates to the string version.
		return getCount(crit, column.getSqlExpression());
	}

	/**
	 * Sets the standard attributes that are associated with the Address class
	 * 
	 * @param crit
	 */
	protected void setAddressCriteriaWithStandardAttributes(KKCriteria crit) {
		// Selects every address book column that the AdminAddress wrapper is built from.
		crit.addSelectColumn(BaseAddressBookPeer.ADDRESS_BOOK_ID);
		crit.addSelectColumn(BaseAddressBookPeer.CUSTOM1);
		crit.addSelectColumn(BaseAddressBookPeer.CUSTOM2);
		crit.addSelectColumn(BaseAddressBookPeer.CUSTOM3);
		crit.addSelectColumn(BaseAddressBookPeer.CUSTOM4);
		crit.addSelectColumn(BaseAddressBookPeer.CUSTOM5);
		crit.addSelectColumn(BaseAddressBookPeer.CUSTOMERS_ID);
		crit.addSelectColumn(BaseAddressBookPeer.MANUFACTURERS_ID);
		crit.addSelectColumn(BaseAddressBookPeer.ADDR_STORE_ID);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_CITY);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_COMPANY);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_COUNTRY_ID);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_TELEPHONE);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_TELEPHONE_1);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_EMAIL_ADDRESS);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_FIRSTNAME);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_GENDER);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_LASTNAME);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_POSTCODE);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_STATE);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_STREET_ADDRESS);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_SUBURB);
		crit.addSelectColumn(BaseAddressBookPeer.ENTRY_ZONE_ID);
		// Left joins keep addresses whose zone or country id matches no row, such as a stored zone
		// id of 0. Those rows come back with a null zone or country name.
		crit.addJoin(BaseAddressBookPeer.ENTRY_ZONE_ID,
				BaseZonesPeer.ZONE_ID, Criteria.LEFT_JOIN);
		crit.addSelectColumn(BaseZonesPeer.ZONE_NAME);
		crit.addJoin(BaseAddressBookPeer.ENTRY_COUNTRY_ID,
				BaseCountriesPeer.COUNTRIES_ID, Criteria.LEFT_JOIN);
		crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_NAME);
	}

	/**
	 * Sets the standard attributes that are associated with the Address class
	 * for insert
	 * 
	 * @param crit
	 * @throws Exception
	 * @throws KKAdminException
	 * @throws DataSetException
	 * @throws TorqueException
	 */
	protected void setAddressInsertCriteriaWithStandardAttributes(
			KKCriteria crit, AdminAddress address) throws TorqueException,
			DataSetException, KKAdminException, Exception {
		// Every insertable column is taken from the address, and the zone and state pair is
		// decided by the check below.
		crit.addForInsert(BaseAddressBookPeer.CUSTOM1, address.getCustom1());
		crit.addForInsert(BaseAddressBookPeer.CUSTOM2, address.getCustom2());
		crit.addForInsert(BaseAddressBookPeer.CUSTOM3, address.getCustom3());
		crit.addForInsert(BaseAddressBookPeer.CUSTOM4, address.getCustom4());
		crit.addForInsert(BaseAddressBookPeer.CUSTOM5, address.getCustom5());
		crit.addForInsert(BaseAddressBookPeer.CUSTOMERS_ID, address
				.getCustomerId());
		crit.addForInsert(BaseAddressBookPeer.MANUFACTURERS_ID,
				address.getManufacturerId());
		crit.addForInsert(BaseAddressBookPeer.ADDR_STORE_ID,
				address.getAddrStoreId());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_CITY, address.getCity());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_COMPANY, address
				.getCompany());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_COUNTRY_ID, address
				.getCountryId());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_TELEPHONE, address
				.getTelephoneNumber());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_TELEPHONE_1,
				address.getTelephoneNumber1());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_EMAIL_ADDRESS, address
				.getEmailAddr());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_FIRSTNAME, address
				.getFirstName());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_GENDER, address.getGender());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_LASTNAME, address
				.getLastName());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_POSTCODE, address
				.getPostcode());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_STREET_ADDRESS, address
				.getStreetAddress());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1, address
				.getStreetAddress1());
		crit.addForInsert(BaseAddressBookPeer.ENTRY_SUBURB, address.getSuburb());

		// Check the zone details
		if (address.getZoneId() > 0) {
			// A positive zone id is looked up through the tax manager.
			AdminZone zone = getAdminTaxMgr().getZonePerId(address.getZoneId());

			// A zone belonging to the address's country is stored and the free-text state is
			// blanked. For example, zone 12 in country 81 with address country 81 stores zone 12
			// and state "".
			if (zone != null && zone.getZoneCountryId() == address.getCountryId()) {
				crit.addForInsert(BaseAddressBookPeer.ENTRY_ZONE_ID, address
						.getZoneId());
				crit.addForInsert(BaseAddressBookPeer.ENTRY_STATE, "");
			} else {
				AdminZoneSearch asrch = new AdminZoneSearch();
				asrch.setCountryId(address.getCountryId());

				// If the zone does not fit, the address is rejected only when its country has
				// zones defined. A country with no zones instead falls through to zone 0 plus the
				// typed state.
				if (getAdminTaxMgr().getZonesCount(asrch) > 0) {
					throw new KKAdminException("The zone id = "
							+ address.getZoneId()
							+ " does not correspond to a valid zone for the country id = "
							+ address.getCountryId());
				}

				crit.addForInsert(BaseAddressBookPeer.ENTRY_ZONE_ID, 0);
				crit.addForInsert(BaseAddressBookPeer.ENTRY_STATE, address
						.getState());
			}
		} else {
			// A zone id of 0 or less always stores zone 0 and keeps the state text.
			crit.addForInsert(BaseAddressBookPeer.ENTRY_ZONE_ID, 0);
			crit.addForInsert(BaseAddressBookPeer.ENTRY_STATE, address
					.getState());
		}
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#deleteAddress(int)
	 */
	@Override
	public void deleteAddress(int id) throws KKAdminException {

		// Declared outside the try so the catch can roll back whatever connection was opened.
		Connection cnn = null;

		try {
			AdminAddress adm = getAddressById(id);
			// Deleting an unknown id is a silent no-op.
			if (adm == null) {
				return;
			}
			boolean isAddressProdAddr = false;

			boolean isAddressShipAddr = false;
			// The flags are not exclusive. A set store id marks a store address, and a positive
			// customer or manufacturer id marks those kinds.
			if (adm.getAddrStoreId() != null) {
				isAddressShipAddr = true;
			}
			boolean isAddressCustAddr = false;
			if (adm.getCustomerId() > 0) {
				isAddressCustAddr = true;
			}

			boolean isAddressManufAddr = false;
			if (adm.getManufacturerId() > 0) {
				isAddressManufAddr = true;
			}

			// An address with none of those markers is treated as a product drop-ship address.
			if (!isAddressCustAddr && !isAddressManufAddr && !isAddressShipAddr) {
				isAddressProdAddr = true;
			}

			// If this is the default address for the customer then don't delete
			// this address and throw exception
			if (isAddressCustAddr) {
				// A customer's default address may not be deleted. The exception is caught below
				// and reaches the caller wrapped.
				AdminCustomer c = getAdminCustMgr().getCustomerForId(adm.getCustomerId());
				if (c != null && c.getDefaultAddrId() == id) {
					throw new KKAdminException(
							"The default customer address cannot be deleted. Create a new default address and try again.");
				}
			}

			KKCriteria crit = null;

			// Product and manufacturer addresses use the product-sharing flag first. For example,
			// an address with manufacturer 3 and customer 5 still uses it. Customer addresses use
			// the customer flag, and the remaining store addresses use true.
			if (isAddressProdAddr || isAddressManufAddr) {
				crit = getNewCriteria(isMultiStoreShareProducts());

			} else if (isAddressCustAddr) {
				crit = getNewCriteria(isMultiStoreShareCustomers());
			} else {
				crit = getNewCriteria(true);
			}

			// The delete and any link cleanup run on one connection, so they commit or roll back
			// together.
			cnn = KKTorque.beginTransaction(crit.getDbName());

			// Delete from address book
			crit.add(BaseAddressBookPeer.ADDRESS_BOOK_ID, id);
			// Removes the address book row by id inside the transaction.
			KKBasePeer.doDelete(crit, BaseAddressBookPeer.TABLE_NAME, cnn);

			// If this is a drop ship address, then delete the entry from
			// kk_addr_to_product table
			if (isAddressProdAddr) {
				// Delete any link to a product
				crit.clear();
				// The criteria is cleared and reused to remove every product link for this address
				// in the same transaction.
				crit.add(BaseKkAddrToProductPeer.ADDRESS_BOOK_ID, id);
				KKBasePeer.doDelete(crit, BaseKkAddrToProductPeer.TABLE_NAME, cnn);
			}

			Transaction.commit(cnn);
			if (log.isDebugEnabled()) {
				log.debug("Deleted Address with Id " + id);
			}
		} catch (Exception e) {
			// Any failure rolls back both deletes and is reported as a KKAdminException.
			Transaction.safeRollback(cnn);
			throw new KKAdminException(e);
		}
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#insertAddress(com.norronix.app.AdminAddress)
	 */
	@Override
	public int insertAddress(AdminAddress addr) throws Exception {

		// A missing address is rejected by checkRequired before any database work starts.
		checkRequired(addr, "AdminAddress", "address");

		try {
			KKCriteria crit = null;

			// Customer addresses use the customer-sharing flag, store addresses use the
			// no-argument criteria, and every other address uses the product-sharing flag.
			if (addr.getCustomerId() > 0) {
				crit = getNewCriteria(isMultiStoreShareCustomers());
			} else if (addr.getAddrStoreId() != null) {
				crit = getNewCriteria();
			} else {
				crit = getNewCriteria(isMultiStoreShareProducts());
			}

			setAddressInsertCriteriaWithStandardAttributes(crit, addr);

			// The insert is not wrapped in a transaction, and the generated key becomes the new
			// address id.
			NumberKey key = (NumberKey) KKBasePeer.doInsert(crit);

			// A primary customer address becomes the customer's default. This update runs as its
			// own statement after the insert, outside any transaction.
			if (addr.getIsPrimary() && addr.getCustomerId() > 0) {
				// If this address belongs to a customer and is flagged as
				// primary then update the customers table with this address as
				// the default address.
				KKCriteria cr2 = getNewCriteria(isMultiStoreShareCustomers());
				KKCriteria cr3 = getNewCriteria(isMultiStoreShareCustomers());
				cr2.addForInsert(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID, key
						.intValue());
				cr3.add(BaseCustomersPeer.CUSTOMERS_ID, addr.getCustomerId());
				KKBasePeer.doUpdate(cr3, cr2);
			}

			if (log.isDebugEnabled()) {
				log.debug("Inserted Address as Id " + key.intValue());
			}
			return key.intValue();
		} catch (TorqueException e) {
			// Only Torque errors are logged and wrapped here. Other exceptions pass to the caller
			// as thrown, which the method declares.
			log.debug("Insert of Address failed: " + addr.toString());
			log.debug("Exception was : " + e.getMessage());
			throw new KKAdminException(e);
		}
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#updateAddress(com.norronix.app.AdminAddress)
	 */
	@Override
	public void updateAddress(AdminAddress addr)
			throws KKAdminException {

		// A missing address is rejected by checkRequired before any database work starts.
		checkRequired(addr, "AdminAddress", "address");

		Connection cnn = null;

		try {
			KKCriteria crit = null;
			KKCriteria critWhere = null;

			// Work out which kind of address this is. Then work out whether
			// to use store specific tables or global tables.
			if (addr.getCustomerId() > 0) {
				crit = getNewCriteria(isMultiStoreShareCustomers());
				critWhere = getNewCriteria(isMultiStoreShareCustomers());
			} else if (addr.getAddrStoreId() != null) {
				// Store addresses always use getNewCriteria(true), just as the store branch of
				// getAddresses does.
				crit = getNewCriteria(true);
				critWhere = getNewCriteria(true);
			} else {
				crit = getNewCriteria(isMultiStoreShareProducts());
				critWhere = getNewCriteria(isMultiStoreShareProducts());
			}

			// The address update and any default-address update share this connection.
			cnn = KKTorque.beginTransaction(critWhere.getDbName());

			// Every listed column is overwritten from the argument, so fields left null in the
			// address are written as such. The store id column is not in the list and keeps its
			// stored value.
			crit.addForInsert(BaseAddressBookPeer.CUSTOM1, addr.getCustom1());
			crit.addForInsert(BaseAddressBookPeer.CUSTOM2, addr.getCustom2());
			crit.addForInsert(BaseAddressBookPeer.CUSTOM3, addr.getCustom3());
			crit.addForInsert(BaseAddressBookPeer.CUSTOM4, addr.getCustom4());
			crit.addForInsert(BaseAddressBookPeer.CUSTOM5, addr.getCustom5());
			crit
					.addForInsert(BaseAddressBookPeer.CUSTOMERS_ID,
							addr.getCustomerId());
			crit
					.addForInsert(BaseAddressBookPeer.MANUFACTURERS_ID,
							addr.getManufacturerId());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_CITY, addr.getCity());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_COMPANY, addr.getCompany());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_COUNTRY_ID, addr.getCountryId());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_TELEPHONE, addr
					.getTelephoneNumber());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_TELEPHONE_1, addr
					.getTelephoneNumber1());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_EMAIL_ADDRESS, addr
					.getEmailAddr());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_FIRSTNAME, addr.getFirstName());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_GENDER, addr.getGender());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_LASTNAME, addr.getLastName());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_POSTCODE, addr.getPostcode());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_STREET_ADDRESS, addr
					.getStreetAddress());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1, addr
					.getStreetAddress1());
			crit.addForInsert(BaseAddressBookPeer.ENTRY_SUBURB, addr.getSuburb());

			// Check the zone details
			if (addr.getZoneId() > 0) {
				AdminZone zone = getAdminTaxMgr().getZonePerId(addr.getZoneId());

				if (zone != null && zone.getZoneCountryId() == addr.getCountryId()) {
					crit.addForInsert(BaseAddressBookPeer.ENTRY_ZONE_ID, addr.getZoneId());
					crit.addForInsert(BaseAddressBookPeer.ENTRY_STATE, "");
				} else {
					AdminZoneSearch asrch = new AdminZoneSearch();
					asrch.setCountryId(addr.getCountryId());

					if (getAdminTaxMgr().getZonesCount(asrch) > 0) {
						throw new KKAdminException("The zone id = "
								+ addr.getZoneId()
								+ " does not correspond to a valid zone for the country id = "
								+ addr.getCountryId());
					}

					crit.addForInsert(BaseAddressBookPeer.ENTRY_ZONE_ID, 0);
					crit.addForInsert(BaseAddressBookPeer.ENTRY_STATE, addr.getState());
				}
			} else {
				crit.addForInsert(BaseAddressBookPeer.ENTRY_ZONE_ID, 0);
				crit.addForInsert(BaseAddressBookPeer.ENTRY_STATE, addr.getState());
			}

			// The update is keyed only by the address book id carried in the argument.
			critWhere.add(BaseAddressBookPeer.ADDRESS_BOOK_ID, addr.getId());

			KKBasePeer.doUpdate(critWhere, crit, cnn);

			// Both criteria are cleared and reused to make this address the customer's default
			// inside the same transaction.
			if (addr.getIsPrimary() && addr.getCustomerId() > 0) {
				crit.clear();
				critWhere.clear();
				crit.addForInsert(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID, addr.getId());
				critWhere.add(BaseCustomersPeer.CUSTOMERS_ID, addr.getCustomerId());
				KKBasePeer.doUpdate(critWhere, crit, cnn);
			}

			// The commit covers both the address row and, when one was made, the customer default
			// change.
			Transaction.commit(cnn);

			if (log.isDebugEnabled()) {
				log.debug("Address with Id = " + addr.getId() + " has been updated");
			}

		} catch (Exception e) {
			// Failure details are logged only at debug level, and the rollback then undoes both
			// updates.
			if (log.isDebugEnabled()) {
				log.debug("Update of Address failed: " + addr.toString());
				log.debug("Exception was : " + e.getMessage());
			}
			Transaction.safeRollback(cnn);
			throw new KKAdminException(e);
		}
	}

	/**
	 * Link an array of addresses to a product. This method is used for managing
	 * drop shipping addresses.
	 * 
	 * @param address
	 *            array of addresses
	 * @param productId
	 * @throws KKAdminException
	 * @throws TorqueException
	 * @throws DataSetException
	 * 
	 * @see com.norronix.blif.AdminAddressMgrIf#addAddressesToProduct(com.norronix.app.AdminAddress[]
	 *      , int)
	 */
	@Override
	public void addAddressesToProduct(AdminAddress[] address, int productId)
			throws KKAdminException, TorqueException, DataSetException {

		// A null or empty array does nothing.
		if (address == null || address.length == 0) {
			if (log.isDebugEnabled()) {
				log.debug("No addresses specified");
			}
			return;
		}

		// Each criteria is reused on every pass: crit2 looks up the link and later keys the
		// update, crit1 inserts, and crit3 carries the new relation type.
		KKCriteria crit1 = getNewCriteria(isMultiStoreShareProducts());
		KKCriteria crit2 = getNewCriteria(isMultiStoreShareProducts());
		KKCriteria crit3 = getNewCriteria(isMultiStoreShareProducts());

		for (int i = 0; i < address.length; i++) {
			AdminAddress ad = address[i];

			// Cleared on every pass because the same criteria is reused for each address.
			crit2.clear();
			crit2.addSelectColumn(BaseKkAddrToProductPeer.RELATION_TYPE);
			crit2.add(BaseKkAddrToProductPeer.ADDRESS_BOOK_ID, ad.getId());
			crit2.add(BaseKkAddrToProductPeer.PRODUCTS_ID, productId);
			List<?> results = KKBasePeer.doSelect(crit2);

			// A missing link is inserted with relation type 1 for a primary address and 0
			// otherwise.
			if (results.size() == 0) {
				// This combination is not already in the DB, so we need to
				// insert it
				crit1.clear();
				crit1.addForInsert(BaseKkAddrToProductPeer.ADDRESS_BOOK_ID, ad.getId());
				crit1.addForInsert(BaseKkAddrToProductPeer.PRODUCTS_ID, productId);
				crit1.add(BaseKkAddrToProductPeer.RELATION_TYPE, (ad
						.getIsPrimary() ? 1 : 0));

				KKBasePeer.doInsert(crit1);
			} else {
				// Check whether to update
				boolean relationTypeNew = ad.getIsPrimary();
				// The existing relation type is read from column 1, and any nonzero value counts
				// as primary.
				int rt = ((Record) results.get(0)).getValue(1)
						.asInt();
				boolean relationTypeExist = rt != 0;

				// The link is updated only when the primary flag differs. For example, a stored 0
				// with a primary address is rewritten to 1. Each address is written separately
				// with no transaction, so links already written stay if a later one fails.
				if (relationTypeExist != relationTypeNew) {
					// Value has changed, so update
					crit2.clear();
					crit3.clear();
					crit3.add(BaseKkAddrToProductPeer.RELATION_TYPE, (ad
							.getIsPrimary() ? 1 : 0));
					crit2.add(BaseKkAddrToProductPeer.ADDRESS_BOOK_ID, ad.getId());
					crit2.add(BaseKkAddrToProductPeer.PRODUCTS_ID, productId);
					KKBasePeer.doUpdate(crit2, crit3);
				}
			}
		}
	}

	/**
	 * Remove address from product. This method is used for managing drop
	 * shipping addresses.
	 * 
	 * @param addressId
	 * @param productId
	 * @throws KKAdminException
	 * @throws TorqueException
	 * @throws DataSetException
	 * 
	 * @see com.norronix.blif.AdminAddressMgrIf#removeAddressFromProduct(int
	 *      , int)
	 */
	@Override
	public void removeAddressFromProduct(int addressId, int productId) throws KKAdminException, TorqueException, DataSetException {
		// Deletes only the link rows matching both the address and the product. The address book
		// row itself is left untouched.
		KKCriteria crit1 = getNewCriteria(isMultiStoreShareProducts());
		crit1.add(BaseKkAddrToProductPeer.ADDRESS_BOOK_ID, addressId);
		crit1.add(BaseKkAddrToProductPeer.PRODUCTS_ID, productId);
		KKBasePeer.doDelete(crit1, BaseKkAddrToProductPeer.TABLE_NAME);
	}

	/**
	 * @see com.norronix.blif.AdminAddressMgrIf#getProductCountPerAddress(int)
	 */
	@Override
	public int getProductCountPerAddress(int addressId) throws DataSetException, KKAdminException,
			TorqueException {
		// Counts the link rows for this address, one per linked product entry, and returns 0 when
		// the result is not exactly one row.
		KKCriteria crit = getNewCriteria(isMultiStoreShareProducts());
		crit.addSelectColumn("COUNT(" + BaseKkAddrToProductPeer.PRODUCTS_ID
				+ ")");
		crit.add(BaseKkAddrToProductPeer.ADDRESS_BOOK_ID, addressId);
		List<?> results = KKBasePeer.doSelect(crit);
		if (results != null && results.size() == 1) {
			return ((Record) results.get(0)).getValue(1)
					.asInt();
		} else {
			return 0;
		}
	}
}
