package com.norronix.bl;

import com.konakart.app.KKException;
import com.konakart.app.KKInvalidZoneException;
import com.konakart.app.KKUserExistsException;
import com.konakart.app.Review;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseAddressBookPeer;
import com.konakart.om.BaseAddressFormatPeer;
import com.konakart.om.BaseCountriesPeer;
import com.konakart.om.BaseCustomersBasketAttrsPeer;
import com.konakart.om.BaseCustomersBasketPeer;
import com.konakart.om.BaseCustomersInfoPeer;
import com.konakart.om.BaseCustomersPeer;
import com.konakart.om.BaseDigitalDownloadPeer;
import com.konakart.om.BaseKkCustomerGroupPeer;
import com.konakart.om.BaseKkCustomersToTagPeer;
import com.konakart.om.BaseKkWishlistItemPeer;
import com.konakart.om.BaseKkWishlistPeer;
import com.konakart.om.BaseLanguagesPeer;
import com.konakart.om.BaseProductsNotificationsPeer;
import com.konakart.om.BasePromotionToCustGroupPeer;
import com.konakart.om.BasePromotionToCustomerPeer;
import com.konakart.om.BasePromotionToCustomerUsePeer;
import com.konakart.om.BaseReviewsDescriptionPeer;
import com.konakart.om.BaseReviewsPeer;
import com.konakart.om.BaseWhosOnlinePeer;
import com.konakart.om.BaseZonesPeer;
import com.konakart.util.FileUtils;
import com.konakart.util.Security;
import com.norronix.app.AdminAddressFormat;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminCustomerGroup;
import com.norronix.app.AdminCustomerGroupSearch;
import com.norronix.app.AdminCustomerGroupSearchResult;
import com.norronix.app.AdminCustomerRegistration;
import com.norronix.app.AdminCustomerSearch;
import com.norronix.app.AdminCustomerSearchResult;
import com.norronix.app.AdminEmailOptions;
import com.norronix.app.AdminExpression;
import com.norronix.app.AdminLanguage;
import com.norronix.app.AdminProductNotification;
import com.norronix.app.AdminZone;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKConfiguration;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminCustomerMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.security.SecureRandom;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * Contains methods to manage customers.
 */
public class AdminCustomerMgr extends AdminBaseMgr implements
        AdminCustomerMgrIf {

    protected static Log log = LogFactory.getLog(AdminCustomerMgr.class);

    /**
     * Fallback for konakart.delete_reviews: false keeps a deleted customer's reviews and sets
     * their customer id to null.
     */
    protected static final boolean DEFAULT_DELETE_REVIEWS = false;

    // The default set of characters that will be used to create a random
    // password
    protected static final String availableLowerChars = "abcdefghijkmnpqrstuvwxyz";
    /**
     * The sets leave out l, o, I, L, O, Q, 0 and 1; only characters listed here can appear in
     * generated passwords.
     */
    protected static final String availableUpperChars = "ABCDEFGHJKMNPRSTUVWXYZ";
    protected static final String availableSpecialChars = "$[]!<>()-+";
    protected static final String availableNumericChars = "23456789";

    /**
     * Constructor
     * 
     * @param kkAdminEngIf
     *            The admin engine
     * @throws Exception
     */
    public AdminCustomerMgr(KKAdminIf kkAdminEngIf) throws Exception {
        // init must run before refreshConfigs, which logs the store id and refreshes the base
        // configuration.
        super.init(kkAdminEngIf);
        refreshConfigs();
    }

    /**
     * Returns a count of the number of customers matching the search criteria.
     * If the search is null all customers will be returned.
     * 
     * @param custSearch
     * @return Returns a count of the number of customers matching the search
     *         criteria.
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getCustomersCount(AdminCustomerSearch custSearch)
            throws TorqueException, DataSetException, KKAdminException {
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn("COUNT(" + BaseCustomersPeer.CUSTOMERS_ID + ")");

        // Passing false means any street, postcode or city criterion joins the address book
        // itself, because this count query has no join of its own.
        addCustomerSearchCriteria(crit, custSearch, false);

        // Don't want to get non registered customers
        if (custSearch != null && !custSearch.isReturnNonRegisteredCustomers()
                && !crit.containsKey(BaseCustomersPeer.CUSTOMERS_TYPE)) {
            // Customers of type 2 are non-registered and are left out unless the search asks for
            // them. The containsKey check stops this from overriding an explicit type already set
            // by the search criteria.
            crit.add(BaseCustomersPeer.CUSTOMERS_TYPE, 2, KKCriteria.NOT_EQUAL);
        }

        // Totals are counted without paging, ordering or the address book join, so address search
        // fields add their own join here (joinAddrBook is false).
        return getCount(crit);
    }

    /**
     * Returns a list of customers that match the <code>AdminCustomerSearch</code> criteria.
     * The search criteria is defined in a  <code>AdminCustomerSearch</code>.
     * This allows searches to be done as AND or OR with wildcards and case
     * sensitivity set per string based field. <br> <br> For example, an
     * AdminCustomerSearch object with a firstName = "John" and it's firstName search
     * rule is set to <code>AdminCustomerSearch.STARTS_WITH</code> and its firstname
     * ignore case field is set to true would find all customer's with a first
     * name starting with either the letter J or j.
     * 
     * @param custSearch
     *            Defines the search criteria used to find the customers
     * @param offset
     *            the offset into the result set
     * @param maxGroupSize
     *            the search returns batches of customers. Setting this parameter
     *            determines the size of the batch. If all customers are required
     *            then this parameter should be set to -1. All customers will then
     *            be returned.
     * @return Returns a list of customers that match the
     *         <code>AdminCustomerSearch</code> criteria.
     * @throws Exception
     */
    public AdminCustomerSearchResult getCustomers(AdminCustomerSearch custSearch, int offset, int maxGroupSize)
            throws Exception {
        try {
            AdminCustomerSearchResult results = new AdminCustomerSearchResult();
            results.setMaxGroupSize(maxGroupSize);
            results.setOffset(offset);
            results.setCustSearch(custSearch);

            int returnedJoins = 0;

            // The count runs first so that an empty match returns at once with an empty array and
            // no second query.
            results.setTotalSetSize(getCustomersCount(custSearch));
            if (results.getTotalSetSize() == 0) {
                results.setCustomers(new AdminCustomer[0]);
                return results;
            }

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_ID);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_FIRSTNAME);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_LASTNAME);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_DOB);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_PASSWORD);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_FAX);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_LOCALE);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_GENDER);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_NEWSLETTER);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_TELEPHONE);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_TELEPHONE_1);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_TYPE);
            crit.addSelectColumn(BaseCustomersPeer.INVISIBLE);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_ENABLED);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_GROUP_ID);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOM1);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOM2);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOM3);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOM4);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOM5);
            crit.addSelectColumn(BaseCustomersPeer.TAX_IDENTIFIER);
            crit.addSelectColumn(BaseCustomersPeer.TAX_EXEMPTION);
            crit.addSelectColumn(BaseCustomersPeer.TAX_ENTITY);
            crit.addSelectColumn(BaseCustomersPeer.EXT_REFERENCE_1);
            crit.addSelectColumn(BaseCustomersPeer.EXT_REFERENCE_2);

            // Join with Customers Info Table
            crit.addJoin(BaseCustomersPeer.CUSTOMERS_ID, BaseCustomersInfoPeer.CUSTOMERS_INFO_ID);

            crit.addSelectColumn(BaseCustomersInfoPeer.GLOBAL_PRODUCT_NOTIFICATIONS);
            crit.addSelectColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_CREATED);
            crit.addSelectColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_LAST_LOGON);
            crit.addSelectColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_NUMBER_OF_LOGON);
            crit.addSelectColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_MODIFIED);

            // Join with Address Book
            crit.addJoin(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID, BaseAddressBookPeer.ADDRESS_BOOK_ID);
            crit.addJoin(BaseCustomersPeer.CUSTOMERS_ID, BaseAddressBookPeer.CUSTOMERS_ID);

            crit.addSelectColumn(BaseAddressBookPeer.ADDRESS_BOOK_ID);
            crit.addSelectColumn(BaseAddressBookPeer.CUSTOMERS_ID);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_COMPANY);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_STREET_ADDRESS);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_SUBURB);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_POSTCODE);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_CITY);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_STATE);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_ZONE_ID);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_COUNTRY_ID);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_TELEPHONE);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_TELEPHONE_1);
            crit.addSelectColumn(BaseAddressBookPeer.ENTRY_EMAIL_ADDRESS);

            crit.addSelectColumn(BaseAddressBookPeer.CUSTOM1);
            crit.addSelectColumn(BaseAddressBookPeer.CUSTOM2);
            crit.addSelectColumn(BaseAddressBookPeer.CUSTOM3);
            crit.addSelectColumn(BaseAddressBookPeer.CUSTOM4);
            crit.addSelectColumn(BaseAddressBookPeer.CUSTOM5);

            // Select max uses of promotion if promotionId has been passed in
            if (custSearch != null && custSearch.getPromotionId() > 0) {
                crit.addSelectColumn(BasePromotionToCustomerPeer.MAX_USE);
                crit.addSelectColumn(BasePromotionToCustomerPeer.TIMES_USED);
            }

            // Join with Countries
            crit.addJoin(BaseAddressBookPeer.ENTRY_COUNTRY_ID,
                    BaseCountriesPeer.COUNTRIES_ID, KKCriteria.LEFT_JOIN);
            crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_NAME);
            crit.addSelectColumn(BaseCountriesPeer.MSGCATKEY);

            // Join with Zones
            crit.addJoin(BaseAddressBookPeer.ENTRY_ZONE_ID,
                    BaseZonesPeer.ZONE_ID, KKCriteria.LEFT_JOIN);
            crit.addSelectColumn(BaseZonesPeer.ZONE_NAME);

            // Passing true because the address book is already joined above; address criteria must
            // not add a second join.
            returnedJoins += addCustomerSearchCriteria(crit, custSearch, true);

            // A search with no criteria and no limit (maxGroupSize below 0) returns only the total
            // size and no customer rows. The non-registered filter below is added after this
            // count, so it does not count as a criterion.
            if (returnedJoins == 0 && maxGroupSize < 0) {
                /*
                 * Don't return all the customers when there are no search
                 * criteria and no limit.
                 */
                log.debug("No customer selection criteria specified - and no record limit set");
                return results;
            }

            // Ordering is added after the count-based early returns, since it only matters when
            // rows are fetched.
            addCustomerOrderBy(crit, custSearch);

            // Don't want to get non registered customers
            if (custSearch != null && !custSearch.isReturnNonRegisteredCustomers()
                    && !crit.containsKey(BaseCustomersPeer.CUSTOMERS_TYPE)) {
                crit.add(BaseCustomersPeer.CUSTOMERS_TYPE, 2, KKCriteria.NOT_EQUAL);
            }

            // Offset and limit are applied last; a negative limit means no limit, as getCount
            // relies on.
            crit.setOffset(offset);
            crit.setLimit(maxGroupSize);

            if (log.isDebugEnabled())
                log.debug("Select: " + crit.toString());

            List<?> records = KKBasePeer.doSelect(crit);

            AdminCustomer[] customers = new AdminCustomer[records.size()];
            results.setCustomers(customers);

            if (records.isEmpty()) {
                return results;
            }

            int i = 0;
            Iterator<?> j = records.iterator();
            while (j.hasNext()) {
                Record rec = (Record) j.next();
                // Each row is read by column position according to the select columns in crit, so
                // the select order above must match what AdminCustomer expects.
                AdminCustomer customer = new AdminCustomer(rec, crit);
                customers[i++] = customer;
            }

            return results;

        } catch (Exception e) {
            throw new KKAdminException(e);
        }
    }

    /**
     * A lighter version of the getCustomers() method which selects fewer
     * columns. <br/>
     * Returns a list of customers that match the <code>AdminCustomerSearch</code> criteria.
     * The search criteria is defined in a  <code>AdminCustomerSearch</code>.
     * This allows searches to be done as AND or OR with wildcards and case
     * sensitivity set per string based field. <br> <br> For example, an
     * AdminCustomerSearch object with a firstName = "John" and it's firstName search
     * rule is set to <code>AdminCustomerSearch.STARTS_WITH</code> and its firstname
     * ignore case field is set to true would find all customer's with a first
     * name starting with either the letter J or j.
     * 
     * @param custSearch
     *            Defines the search criteria used to find the customers
     * @param offset
     *            the offset into the result set
     * @param maxGroupSize
     *            the search returns batches of customers. Setting this parameter
     *            determines the size of the batch. If all customers are required
     *            then this parameter should be set to -1. All customers will then
     *            be returned.
     * @return Returns a list of customers that match the
     *         <code>AdminCustomerSearch</code> criteria.
     * 
     * @throws KKAdminException
     */
    public AdminCustomerSearchResult getCustomersLite(AdminCustomerSearch custSearch, int offset, int maxGroupSize)
            throws KKAdminException {
        try {
            AdminCustomerSearchResult results = new AdminCustomerSearchResult();
            results.setMaxGroupSize(maxGroupSize);
            results.setOffset(offset);
            results.setCustSearch(custSearch);

            int returnedJoins = 0;

            results.setTotalSetSize(getCustomersCount(custSearch));
            // Unlike getCustomers, the customer array is set to empty up front, so every early
            // return hands back a non-null array.
            results.setCustomers(new AdminCustomer[0]);
            if (results.getTotalSetSize() == 0) {
                return results;
            }

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_ID);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_FIRSTNAME);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_LASTNAME);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_LOCALE);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOM1);
            crit.addSelectColumn(BaseCustomersPeer.CUSTOM2);

            // Join with Customers Info Table
            crit.addJoin(BaseCustomersPeer.CUSTOMERS_ID, BaseCustomersInfoPeer.CUSTOMERS_INFO_ID);

            crit.addSelectColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_LAST_LOGON);
            crit.addSelectColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_NUMBER_OF_LOGON);

            // False because this lighter query does not join the address book, so address criteria
            // must add the join themselves.
            returnedJoins += addCustomerSearchCriteria(crit, custSearch, false);

            // Same rule as in getCustomers: no criteria and no limit returns the total size but no
            // rows.
            if (returnedJoins == 0 && maxGroupSize < 0) {
                /*
                 * Don't return all the customers when there are no search
                 * criteria and no limit.
                 */
                log.debug("No customer selection criteria specified - and no record limit set");
                return results;
            }

            // The logon ordering options sort on customers_info columns, which the join above
            // makes available.
            addCustomerOrderBy(crit, custSearch);

            // Don't want to get non registered customers
            if (custSearch != null && !custSearch.isReturnNonRegisteredCustomers()
                    && !crit.containsKey(BaseCustomersPeer.CUSTOMERS_TYPE)) {
                crit.add(BaseCustomersPeer.CUSTOMERS_TYPE, 2, KKCriteria.NOT_EQUAL);
            }

            crit.setOffset(offset);
            crit.setLimit(maxGroupSize);

            if (log.isDebugEnabled())
                log.debug("Select: " + crit.toString());

            List<?> records = KKBasePeer.doSelect(crit);

            AdminCustomer[] customers = new AdminCustomer[records.size()];
            results.setCustomers(customers);

            if (records.isEmpty()) {
                return results;
            }

            int i = 0;
            Iterator<?> j = records.iterator();
            while (j.hasNext()) {
                Record rec = (Record) j.next();
                AdminCustomer customer = new AdminCustomer(rec, crit);
                customers[i++] = customer;
            }

            return results;

        } catch (Exception e) {
            throw new KKAdminException(e);
        }
    }

    /**
     * Returns the password of the customer as it is stored in the database
     * 
     * @param custId
     * @return Returns the database encrypted password for the customer
     * @throws KKAdminException
     */
    public String getDbPassword(int custId) throws KKAdminException {
        try {
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_PASSWORD);
            // Returns the stored value as is, whether or not it was encrypted at registration; the
            // limit of one means duplicate ids return the first row.
            crit.add(BaseCustomersPeer.CUSTOMERS_ID, custId);
            crit.setLimit(1);

            if (log.isDebugEnabled())
                log.debug("Select: " + crit.toString());

            List<?> records = KKBasePeer.doSelect(crit);

            // A missing customer is reported as an exception rather than a null password.
            if (records.isEmpty()) {
                throw new KKAdminException("User " + custId + " not found");
            }

            Record rec = (Record) records.get(0);
            String ret = rec.getValue(1).asString();
            if (log.isDebugEnabled())
                log.debug("DBPassword found for userId " + custId);
            return ret;
        } catch (Exception e) {
            // Any failure, including the not-found case above, is logged and converted by
            // manageException.
            log.warn("Problem looking up DB Password for userId " + custId + " : " + e.getMessage());
            throw manageException(e);
        }
    }

    /**
     * Returns the product notifications for a customer
     * 
     * @param custId
     * @return AdminProductNotification[]
     * @throws Exception
     */
    public AdminProductNotification[] getProductNotificationsForCustomer(int custId) throws Exception {

        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

        crit.addSelectColumn(BaseProductsNotificationsPeer.CUSTOMERS_ID);
        crit.addSelectColumn(BaseProductsNotificationsPeer.PRODUCTS_ID);
        crit.addSelectColumn(BaseProductsNotificationsPeer.DATE_ADDED);

        crit.add(BaseProductsNotificationsPeer.CUSTOMERS_ID, custId);

        List<?> records = KKBasePeer.doSelect(crit);
        // No notifications gives an empty array, never null.
        if (records.isEmpty()) {
            return new AdminProductNotification[0];
        }

        AdminProductNotification[]ret = new AdminProductNotification[records.size()];
        int i = 0;
        Iterator<?> j = records.iterator();
        while (j.hasNext()) {
            Record rec = (Record) j.next();
            AdminProductNotification notif = new AdminProductNotification(rec, crit);
            ret[i++] = notif;
        }
        return ret;
    }

    /**
     * Updates an existing customer.
     * 
     * @param customer
     * @throws Exception
     */
    public void updateCustomer(AdminCustomer customer) throws Exception {

        // Email is mandatory because it is checked for uniqueness and written back to the customer
        // row.
        checkRequired(customer, "AdminCustomer", "cust");
        checkRequired(customer.getEmailAddr(), "String", "eMail Address");

        // getCustomerForId also finds non-registered customers.
        AdminCustomer curCust = getCustomerForId(customer.getId());

        // An unknown id is ignored without error and nothing is written.
        if (curCust == null)
            return;

        // The uniqueness check runs only when the email really changes, compared
        // case-insensitively, so changing only the letter case does not trip it.
        // doesCustomerExistForEmail ignores non-registered customers.
        if (curCust.getEmailAddr() == null || !curCust.getEmailAddr().equalsIgnoreCase(customer.getEmailAddr())) {
            // Check if new email address is in use
            if (doesCustomerExistForEmail(customer.getEmailAddr()))
                throw new KKException("Customer with email address = " + customer.getEmailAddr() + " already exists",
                        new KKUserExistsException());
        }

        KKCriteria updateCrit = null;
        KKCriteria whereCrit = null;
        Connection conn = null;

        try {
            updateCrit = getNewCriteria(isMultiStoreShareCustomers());
            whereCrit = getNewCriteria(isMultiStoreShareCustomers());

            // The customers, customers_info and address book updates share one transaction; a
            // failure in any of them rolls back all three.
            conn = KKTorque.beginTransaction(whereCrit.getDbName());

            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_GENDER, customer.getGender());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_FIRSTNAME, customer.getFirstName());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_LASTNAME, customer.getLastName());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS, customer.getEmailAddr());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_TELEPHONE, customer.getTelephoneNumber());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_TELEPHONE_1, customer.getTelephoneNumber1());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_FAX, customer.getFaxNumber());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_LOCALE, customer.getLocale());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_NEWSLETTER, customer.getNewsletter());
            updateCrit.addForInsert(BaseCustomersPeer.INVISIBLE, customer.getInvisible());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_ENABLED, customer.isEnabled() ? 1 : 0);
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_TYPE, customer.getType());
            updateCrit.add(BaseCustomersPeer.CUSTOMERS_GROUP_ID, customer.getGroupId());

            updateCrit.addForInsert(BaseCustomersPeer.CUSTOM1, customer.getCustom1());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOM2, customer.getCustom2());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOM3, customer.getCustom3());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOM4, customer.getCustom4());
            updateCrit.addForInsert(BaseCustomersPeer.CUSTOM5, customer.getCustom5());

            updateCrit.addForInsert(BaseCustomersPeer.TAX_IDENTIFIER, customer.getTaxIdentifier());
            updateCrit.addForInsert(BaseCustomersPeer.TAX_EXEMPTION, customer.getTaxExemption());
            updateCrit.addForInsert(BaseCustomersPeer.TAX_ENTITY, customer.getTaxEntity());

            updateCrit.addForInsert(BaseCustomersPeer.EXT_REFERENCE_1, customer.getExtReference1());
            updateCrit.addForInsert(BaseCustomersPeer.EXT_REFERENCE_2, customer.getExtReference2());

            // A null birth date leaves the stored date of birth unchanged instead of clearing it.
            if (customer.getBirthDate() != null) {
                Calendar birthday = new GregorianCalendar();
                birthday.setTime(customer.getBirthDate());
                updateCrit.addForInsert(BaseCustomersPeer.CUSTOMERS_DOB, birthday.getTime());
            }

            whereCrit.add(BaseCustomersPeer.CUSTOMERS_ID, customer.getId());
            KKBasePeer.doUpdate(whereCrit, updateCrit, conn);

            // Update the Customer Info table
            updateCrit.clear();
            whereCrit.clear();

            // The modified date is set by the server clock on every update, whatever the caller
            // passed.
            updateCrit.addForInsert(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_MODIFIED, (new GregorianCalendar()).getTime());
            updateCrit.addForInsert(BaseCustomersInfoPeer.GLOBAL_PRODUCT_NOTIFICATIONS, customer.getGlobalProdNotifier());

            whereCrit.add(BaseCustomersInfoPeer.CUSTOMERS_INFO_ID, customer.getId());
            KKBasePeer.doUpdate(whereCrit, updateCrit, conn);

            // Update the default address table
            if (customer.getDefaultAddrId() != -1 && customer.getDefaultAddr() != null) {
                updateCrit.clear();
                whereCrit.clear();

                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_GENDER, customer.getGender());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_COMPANY, customer.getDefaultAddr().getCompany());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_FIRSTNAME, customer.getFirstName());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_LASTNAME, customer.getLastName());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_STREET_ADDRESS, customer.getDefaultAddr()
                        .getStreetAddress());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1, customer.getDefaultAddr()
                        .getStreetAddress1());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_SUBURB, customer.getDefaultAddr().getSuburb());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_POSTCODE, customer.getDefaultAddr().getPostcode());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_CITY, customer.getDefaultAddr().getCity());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_COUNTRY_ID, customer.getDefaultAddr().getCountryId());
                updateCrit
                        .addForInsert(BaseAddressBookPeer.ENTRY_TELEPHONE, customer.getDefaultAddr().getTelephoneNumber());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_TELEPHONE_1, customer.getDefaultAddr()
                        .getTelephoneNumber1());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_EMAIL_ADDRESS, customer.getDefaultAddr().getEmailAddr());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_ZONE_ID, customer.getDefaultAddr().getZoneId());
                updateCrit.addForInsert(BaseAddressBookPeer.ENTRY_STATE, customer.getDefaultAddr().getState());

                updateCrit.addForInsert(BaseAddressBookPeer.CUSTOM1, customer.getDefaultAddr().getCustom1());
                updateCrit.addForInsert(BaseAddressBookPeer.CUSTOM2, customer.getDefaultAddr().getCustom2());
                updateCrit.addForInsert(BaseAddressBookPeer.CUSTOM3, customer.getDefaultAddr().getCustom3());
                updateCrit.addForInsert(BaseAddressBookPeer.CUSTOM4, customer.getDefaultAddr().getCustom4());
                updateCrit.addForInsert(BaseAddressBookPeer.CUSTOM5, customer.getDefaultAddr().getCustom5());

                whereCrit.add(BaseAddressBookPeer.ADDRESS_BOOK_ID, customer.getDefaultAddrId());
                KKBasePeer.doUpdate(whereCrit, updateCrit, conn);
            }
            Transaction.commit(conn);
        } catch (Exception e) {
            if (conn != null) {
                if (log.isWarnEnabled())
                    log.warn("Rollback Transaction: " + e.getMessage());
                // Rollback only when a connection was opened; exceptions raised before the
                // transaction began need no rollback.
                Transaction.safeRollback(conn);
            }
            throw e;
        }
    }

    /**
     * Deletes data from the following tables based on the customer Id: <br>
     * Customers <br>
     * Customers_info <br>
     * Address_book <br>
     * Customers_basket <br>
     * Customers_basket_attributes <br>
     * Whos_Online <br>
     * Digital_downloads
     * 
     * @param custId
     * @return Returns the customer id
     * @throws Exception
     */
    public int deleteCustomer(int custId) throws Exception {

        Connection conn = null;
        KKCriteria crit;
        Record rec;
        Iterator<?> j;
        List<?> records;
        int rids[];
        int pos;

        try {
            // Deleting an unknown customer is not an error and returns the id unchanged.
            if (!doesCustomerExistForId(custId)) {
                if (log.isDebugEnabled()) {
                    log.debug("Cannot find customer with custId = " + custId);
                }
                return custId;
            }

            // Find any wishlists associated with this customer
            crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.add(BaseKkWishlistPeer.CUSTOMERS_ID, custId);
            crit.addSelectColumn(BaseKkWishlistPeer.KK_WISHLIST_ID);

            records = KKBasePeer.doSelect(crit);
            rids = new int[records.size()];
            pos = 0;
            for (j = records.iterator(); j.hasNext();) {
                rec = (Record) j.next();
                rids[pos++] = rec.getValue(1).asInt();
            }

            crit = getNewCriteria(isMultiStoreShareCustomers());
            // Every delete below runs in this single transaction and is committed or rolled back
            // as a whole.
            conn = KKTorque.beginTransaction(crit.getDbName());

            // Reviews are handled first, inside the same transaction, either removed or detached
            // from the customer according to konakart.delete_reviews.
            boolean deleteReviews = deleteReviews();
            if (deleteReviews) {
                deleteCustomerReviews(custId, conn);
            } else {
                updateCustomerReviews(custId, conn);
            }

            crit.clear();
            crit.add(BaseAddressBookPeer.CUSTOMERS_ID, custId);
            KKBasePeer.doDelete(crit, BaseAddressBookPeer.TABLE_NAME, conn);

            crit.clear();
            crit.add(BaseCustomersPeer.CUSTOMERS_ID, custId);
            KKBasePeer.doDelete(crit, BaseCustomersPeer.TABLE_NAME, conn);

            crit.clear();
            crit.add(BaseCustomersInfoPeer.CUSTOMERS_INFO_ID, custId);
            KKBasePeer.doDelete(crit, BaseCustomersInfoPeer.TABLE_NAME, conn);

            // Delete the data from the customers_basket and
            // customers_basket_attributes tables
            crit.clear();
            crit.add(BaseCustomersBasketPeer.CUSTOMERS_ID, custId);
            KKBasePeer.doDelete(crit, BaseCustomersBasketPeer.TABLE_NAME, conn);

            crit.clear();
            crit.add(BaseCustomersBasketAttrsPeer.CUSTOMERS_ID, custId);
            KKBasePeer.doDelete(crit, BaseCustomersBasketAttrsPeer.TABLE_NAME, conn);

            // Delete from Whos_Online
            crit.clear();
            crit.add(BaseWhosOnlinePeer.CUSTOMER_ID, custId);
            KKBasePeer.doDelete(crit, BaseWhosOnlinePeer.TABLE_NAME, conn);

            // Delete all entries in the digital downloads table
            crit.clear();
            crit.add(BaseDigitalDownloadPeer.CUSTOMERS_ID, custId);
            KKBasePeer.doDelete(crit, BaseDigitalDownloadPeer.TABLE_NAME, conn);

            // Delete entries from kk_customers_to_tag
            crit.clear();
            crit.add(BaseKkCustomersToTagPeer.CUSTOMERS_ID, custId);
            KKBasePeer.doDelete(crit, BaseKkCustomersToTagPeer.TABLE_NAME, conn);

            // Delete entries from promotions_to_customers
            crit.clear();
            crit.add(BasePromotionToCustomerPeer.CUSTOMERS_ID, custId);
            KKBasePeer.doDelete(crit, BasePromotionToCustomerPeer.TABLE_NAME, conn);

            // Delete entries from kk_promotion_to_customer_use
            crit.clear();
            crit.add(BasePromotionToCustomerUsePeer.CUSTOMERS_ID, custId);
            KKBasePeer.doDelete(crit, BasePromotionToCustomerUsePeer.TABLE_NAME, conn);

            // Delete any wishlists and their wishlist items associated with the
            // customer
            for (int i = 0; i < rids.length; i++) {
                int id = rids[i];

                crit.clear();
                crit.add(BaseKkWishlistPeer.KK_WISHLIST_ID, id);
                KKBasePeer.doDelete(crit, BaseKkWishlistPeer.TABLE_NAME, conn);

                crit.clear();
                crit.add(BaseKkWishlistItemPeer.KK_WISHLIST_ID, id);
                KKBasePeer.doDelete(crit, BaseKkWishlistItemPeer.TABLE_NAME, conn);
            }
            Transaction.commit(conn);
        } catch (Exception e) {
            // Any failure undoes all deletes made so far in this transaction before the exception
            // is rethrown.
            Transaction.safeRollback(conn);
            throw e;
        }
        return custId;
    }

    /**
     * If konakart.delete_reviews is defined in the properties file and set to
     * true, then reviews will be deleted when a customer is deleted. Otherwise
     * reviews will be left in the database but the customerId set to null.
     * 
     * @return Returns true if reviews are to be deleted when a customer is
     *         deleted
     * @throws KKAdminException
     */
    protected boolean deleteReviews() throws KKAdminException {
        // Look up konakart.delete_reviews
        String deleteReviews = ((KKAdminBase) getAdminEng()).getKonakartPropertyValue("konakart",
                "delete_reviews");
        // When the property is absent DEFAULT_DELETE_REVIEWS applies, so by default reviews are
        // kept and only detached from the customer.
        boolean ret = getBooleanFromString(deleteReviews, DEFAULT_DELETE_REVIEWS);
        if (log.isDebugEnabled()) {
            log.debug("konakart.delete_reviews = " + ret);
        }
        return ret;
    }

    /**
     * Deletes all references to a customer from the reviews and
     * reviews_description tables.
     * 
     * @param custId
     *            Customer Id
     * @throws Exception
     */
    protected void deleteCustomerReviews(int custId, Connection conn) throws Exception {

        try {
            if (log.isDebugEnabled()) {
                log.debug("Find the reviews added by customer " + custId);
            }

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            crit.addSelectColumn(BaseReviewsPeer.REVIEWS_ID);
            crit.add(BaseReviewsPeer.CUSTOMERS_ID, custId);

            // The select uses the caller's connection so it sees and joins the caller's open
            // transaction.
            List<?> records = KKBasePeer.doSelect(crit, conn);

            if (log.isDebugEnabled()) {
                log.debug(records.size() + " reviews found for customer " + custId);
            }

            if (!records.isEmpty()) {
                if (log.isDebugEnabled()) {
                    log.debug("Delete the review description records found for customer " + custId);
                }

                // Iterate round the reviews
                Iterator<?> j = records.iterator();
                while (j.hasNext()) {
                    Record rec = (Record) j.next();
                    // The review id is taken through Review, which reads the row using the select
                    // columns in crit.
                    Review review = new Review(rec, crit);

                    // Description rows are deleted per review before the review rows themselves,
                    // so no description is left pointing at a deleted review.
                    KKCriteria delCrit = getNewCriteria(isMultiStoreShareCustomers());

                    delCrit.add(BaseReviewsDescriptionPeer.REVIEWS_ID, review.getId());
                    KKBasePeer.doDelete(delCrit, BaseReviewsDescriptionPeer.TABLE_NAME, conn);
                }

                if (log.isDebugEnabled()) {
                    log.debug("Delete the review records found for customer " + custId);
                }
                // All the customer's review rows are removed with one delete keyed on the customer
                // id.
                KKCriteria delCrit = getNewCriteria(isMultiStoreShareCustomers());
                delCrit.add(BaseReviewsPeer.CUSTOMERS_ID, custId);
                KKBasePeer.doDelete(delCrit, BaseReviewsPeer.TABLE_NAME, conn);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Updates the reviews - setting the customer Id to null for all entries
     * belonging to this customer.
     * 
     * @param custId
     *            Customer Id
     * @throws Exception
     */
    protected void updateCustomerReviews(int custId, Connection conn) throws Exception {

        try {
            KKCriteria updateCrit = getNewCriteria(isMultiStoreShareCustomers());
            KKCriteria whereCrit = getNewCriteria(isMultiStoreShareCustomers());

            if (log.isDebugEnabled()) {
                log.debug("Update the reviews records by setting the customerID to be null");
            }

            // Reviews stay in the database with a null customer id; this runs on the caller's
            // connection and commits with it.
            updateCrit.add(BaseReviewsPeer.CUSTOMERS_ID, null);

            whereCrit.add(BaseReviewsPeer.CUSTOMERS_ID, custId);
            KKBasePeer.doUpdate(whereCrit, updateCrit, conn);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Register the customer even if they already exist as a non registered
     * customer. In this case, we delete the customer before re-registering. The
     * contents of the passed in AdminCustomerRegistration object is copied into a
     * new customer and their is a 1-1 relationship between this object and the
     * data in the database (customer, address book).
     * 
     * @param custRegistration
     *            The customer's details used for registration
     * @return Returns the id of the newly registered customer
     * @throws Exception
     */
    public int forceRegisterCustomer(AdminCustomerRegistration custRegistration) throws Exception {
        // force = true also replaces an existing registered customer of type 1; see
        // registerCustomerPrivate.
        return registerCustomerPrivate(custRegistration, true);
    }

    /**
     * Register the customer only if they have not already been registered. One
     * exception occurs. If the customer exists as a non registered customer,
     * then in that case, we delete the customer before re-registering. The
     * contents of the passed in AdminCustomerRegistration object is copied into a
     * new customer and their is a 1-1 relationship between this object and the
     * data in the database (customer, address book).
     * 
     * @param custRegistration
     *            The customer's details used for registration
     * @return Returns the id of the newly registered customer
     * @throws Exception
     */
    public int registerCustomer(AdminCustomerRegistration custRegistration) throws Exception {
        // force = false fails when a registered customer already uses the email address, but still
        // replaces a non-registered one.
        return registerCustomerPrivate(custRegistration, false);
    }

    /**
     * 'registerCustomer' should be called rather than this method.
     * 
     * @param custRegistration
     *            The customer's details used for registration
     * @param force
     *            determines if this method should go ahead and register the
     *            customer even if they have been already been registered
     * @return Returns the id of the newly registered customer
     * @throws Exception
     */
    public int registerCustomerPrivate(AdminCustomerRegistration custRegistration, boolean force) throws Exception {

        Connection conn = null;
        // Check mandatory attributes of customer record
        checkRequired(custRegistration, "CustomerRegistration", "custReg");
        checkRequired(custRegistration.getGender(), "String", "gender");
        checkRequired(custRegistration.getFirstName(), "String", "firstName");
        checkRequired(custRegistration.getLastName(), "String", "lastName");
        checkRequired(custRegistration.getBirthDate(), "Date", "birthDate");
        checkRequired(custRegistration.getEmailAddr(), "String", "emailAddr");
        checkRequired(custRegistration.getTelephoneNumber(), "String", "telephoneNumber");
        checkRequired(custRegistration.getPassword(), "String", "password");

        // Check mandatory attributes of address record
        checkRequired(custRegistration.getStreetAddress(), "String", "streetAddress");
        checkRequired(custRegistration.getPostcode(), "String", "postCode");
        checkRequired(custRegistration.getCity(), "String", "city");

        // Check country exists
        if (!doesCountryExist(custRegistration.getCountryId())) {
            throw new KKException("A country with id = " + custRegistration.getCountryId() + " does not exist");
        }

        // Check zone exists
        if (!doesZoneExist(custRegistration.getState(), custRegistration.getCountryId())) {
            throw new KKInvalidZoneException("The zone " + custRegistration.getState()
                    + " is invalid for a country with id = " + custRegistration.getCountryId());
        }

        try {
            // Check if there is a customer record with this email address
            AdminCustomer curCust = null;
            AdminCustomerSearch custSearch = new AdminCustomerSearch();
            custSearch.setEmailAddr(custRegistration.getEmailAddr());
            custSearch.setUseWildCardsOnEmailAddr(false);
            // Non-registered customers are included here so they can be found and replaced.
            custSearch.setReturnNonRegisteredCustomers(true);

            AdminCustomerSearchResult custRes = getCustomers(custSearch, 0, 1);
            if (custRes != null && custRes.getCustomers() != null && custRes.getCustomers().length != 0) {
                curCust = custRes.getCustomers()[0];
            }

            // Type 2 (non-registered) is always deleted. With force only type 1 is deleted; any
            // other type throws. Without force a registered customer is left in place and causes
            // the exception below. Each deleteCustomer call commits its own transaction, so the
            // old record stays deleted even if the insert below later fails.
            if (curCust != null) {
                // If the old customer wasn't registered we delete it before
                // continuing
                if (curCust.getType() == 2) {
                    deleteCustomer(curCust.getId());
                } else if (force) {
                    if (curCust.getType() != 1) {
                        throw new KKAdminException("Customer with email address = " + custRegistration.getEmailAddr()
                                + " already exists as a registered customer, so an admin user with this eMail address cannot be created", new KKUserExistsException());
                    }

                    /* We ensure that the customer no longer exists */
                    deleteCustomer(curCust.getId());
                }
            }

            // Throw an exception if the customer still exists
            AdminCustomer cust = getCustomerForEmail(custRegistration.getEmailAddr());
            if (cust != null) {
                throw new KKAdminException("Internal error. A customer with email address = "
                        + custRegistration.getEmailAddr()
                        + " should not exist at this point in the method. Contact KonaKart support.",
                        new KKUserExistsException());
            }

            int addressId = 0;
            String encryptedPassword = null;

            // With isDontEncryptPassword the password is stored exactly as supplied, so the caller
            // must already have encrypted it.
            if (custRegistration.isDontEncryptPassword()) {
                encryptedPassword = custRegistration.getPassword();
            } else {
                encryptedPassword = Security.encrypt(custRegistration.getPassword());
            }
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            // The customer, address book, customers_info and notification inserts share this
            // transaction.
            conn = KKTorque.beginTransaction(crit.getDbName());

            // add customer
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_GENDER, custRegistration.getGender());
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_FIRSTNAME, custRegistration.getFirstName());
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_LASTNAME, custRegistration.getLastName());
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS, custRegistration.getEmailAddr());
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_TELEPHONE, custRegistration.getTelephoneNumber());
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_TELEPHONE_1, custRegistration.getTelephoneNumber1());
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_TYPE, custRegistration.getType());
            crit.add(BaseCustomersPeer.CUSTOMERS_GROUP_ID, custRegistration.getGroupId());
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_ENABLED, custRegistration.getEnabled());
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_FAX, custRegistration.getFaxNumber());
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_LOCALE, custRegistration.getLocale());
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_PASSWORD, encryptedPassword);
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_NEWSLETTER, custRegistration.getNewsletter());
            // The customer row is inserted with default address 0 because the address row needs
            // the new customer id first; the real address id is written by the update below.
            crit.addForInsert(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID, addressId);
            crit.addForInsert(BaseCustomersPeer.INVISIBLE, custRegistration.isInvisible() ? 1 : 0);

            // Custom fields
            crit.addForInsert(BaseCustomersPeer.CUSTOM1, custRegistration.getCustomerCustom1());
            crit.addForInsert(BaseCustomersPeer.CUSTOM2, custRegistration.getCustomerCustom2());
            crit.addForInsert(BaseCustomersPeer.CUSTOM3, custRegistration.getCustomerCustom3());
            crit.addForInsert(BaseCustomersPeer.CUSTOM4, custRegistration.getCustomerCustom4());
            crit.addForInsert(BaseCustomersPeer.CUSTOM5, custRegistration.getCustomerCustom5());

            // Tax fields
            crit.addForInsert(BaseCustomersPeer.TAX_IDENTIFIER, custRegistration.getTaxIdentifier());
            crit.addForInsert(BaseCustomersPeer.TAX_EXEMPTION, custRegistration.getTaxExemption());
            crit.addForInsert(BaseCustomersPeer.TAX_ENTITY, custRegistration.getTaxEntity());

            // External reference fields
            crit.addForInsert(BaseCustomersPeer.EXT_REFERENCE_1, custRegistration.getExtReference1());
            crit.addForInsert(BaseCustomersPeer.EXT_REFERENCE_2, custRegistration.getExtReference2());

            if (custRegistration.getBirthDate() != null) {
                Calendar birthday = new GregorianCalendar();
                birthday.setTime(custRegistration.getBirthDate());

                crit.addForInsert(BaseCustomersPeer.CUSTOMERS_DOB, birthday.getTime());
            }

            // Add data as inserts in the database
            NumberKey rKey = (NumberKey) KKBasePeer.doInsert(crit, conn);
            // The generated key of the customers row becomes the id used by every following
            // insert.
            int custId = rKey.intValue();
            crit.clear();

            // add address book for customer
            crit.addForInsert(BaseAddressBookPeer.CUSTOMERS_ID, custId);
            crit.addForInsert(BaseAddressBookPeer.ENTRY_GENDER, custRegistration.getGender());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_COMPANY, custRegistration.getCompany());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_FIRSTNAME, custRegistration.getFirstName());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_LASTNAME, custRegistration.getLastName());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_STREET_ADDRESS, custRegistration.getStreetAddress());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1, custRegistration.getStreetAddress1());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_SUBURB, custRegistration.getSuburb());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_POSTCODE, custRegistration.getPostcode());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_CITY, custRegistration.getCity());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_COUNTRY_ID, custRegistration.getCountryId());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_EMAIL_ADDRESS, custRegistration.getAddrEmail());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_TELEPHONE, custRegistration.getAddrTelephone());
            crit.addForInsert(BaseAddressBookPeer.ENTRY_TELEPHONE_1, custRegistration.getAddrTelephone1());

            // If the state matches a zone code for the country, only its zone id is stored;
            // otherwise the text goes into ENTRY_STATE. An empty or null state stores neither.
            if (custRegistration.getState() != null && custRegistration.getState().length() > 0) {
                AdminZone zone = getAdminTaxMgr().getZonePerCountryAndCode(custRegistration.getCountryId(),
                        custRegistration.getState());
                if (zone != null) {
                    crit.addForInsert(BaseAddressBookPeer.ENTRY_ZONE_ID, zone.getZoneId());
                } else {
                    crit.addForInsert(BaseAddressBookPeer.ENTRY_STATE, custRegistration.getState());
                }
            }

            // Custom fields
            crit.addForInsert(BaseAddressBookPeer.CUSTOM1, custRegistration.getAddressCustom1());
            crit.addForInsert(BaseAddressBookPeer.CUSTOM2, custRegistration.getAddressCustom2());
            crit.addForInsert(BaseAddressBookPeer.CUSTOM3, custRegistration.getAddressCustom3());
            crit.addForInsert(BaseAddressBookPeer.CUSTOM4, custRegistration.getAddressCustom4());
            crit.addForInsert(BaseAddressBookPeer.CUSTOM5, custRegistration.getAddressCustom5());

            // Add data as inserts in the database
            rKey = (NumberKey) KKBasePeer.doInsert(crit, conn);
            addressId = rKey.intValue();
            crit.clear();

            // update customer with the default address
            KKCriteria crit2 = getNewCriteria(isMultiStoreShareCustomers());
            crit2.add(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID, addressId);
            crit.add(BaseCustomersPeer.CUSTOMERS_ID, custId);
            KKBasePeer.doUpdate(crit, crit2, conn);

            // add customers_info
            KKCriteria crit3 = getNewCriteria(isMultiStoreShareCustomers());
            // customers_info uses the customer id as its key and starts with zero logons.
            crit3.addForInsert(BaseCustomersInfoPeer.CUSTOMERS_INFO_ID, custId);
            crit3.addForInsert(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_CREATED, (new GregorianCalendar()).getTime());
            crit3.addForInsert(BaseCustomersInfoPeer.CUSTOMERS_INFO_NUMBER_OF_LOGON, 0);

            // Add data into database
            KKBasePeer.doInsert(crit3, conn);

            // add any product notifications to table
            if (custRegistration.getProdNotifications() != null) {
                for (int i = 0; i < custRegistration.getProdNotifications().length; i++) {
                    AdminProductNotification prodNotif = custRegistration.getProdNotifications()[i];
                    crit3.clear();
                    crit3 = getNewCriteria(isMultiStoreShareCustomers());

                    crit3.addForInsert(BaseProductsNotificationsPeer.CUSTOMERS_ID, custId);
                    crit3.addForInsert(BaseProductsNotificationsPeer.DATE_ADDED, prodNotif.getDateAdded());
                    crit3.addForInsert(BaseProductsNotificationsPeer.PRODUCTS_ID, prodNotif.getProductId());

                    // Add data into database
                    KKBasePeer.doInsert(crit3, conn);
                }
            }
            Transaction.commit(conn);
            return custId;
        } catch (Exception e) {
            Transaction.safeRollback(conn);
            throw e;
        }
    }

    /**
     * Resets the password of a given customer and sends the password to the
     * given eMail address
     * 
     * @param custId
     * @param eMailAddr
     * @throws KKAdminException
     */
    public void resetCustomerPasswordSpecifyingEmail(int custId, String eMailAddr) throws KKAdminException {

        // An explicit address is required here; the password itself still changes for the customer
        // id.
        checkRequired(eMailAddr, "String", "eMailAddress");

        resetCustomerPassword(custId, eMailAddr);
    }

    /**
     * Resets the password of a given customer and sends the password to the
     * eMail address as defined by getCustomerForId
     * 
     * @param custId
     * @throws KKAdminException
     */
    public void resetCustomerPassword(int custId) throws KKAdminException {

        // A null address means the email goes to the customer's own address.
        resetCustomerPassword(custId, null);
    }

    /**
     * Resets the password of a given customer and sends the password to the given 
     * email address.
     * 
     * @param custId The customer id
     * @param emailAddr Optional email address. Otherwise, use the main customer 
     * email address.
     * @throws KKAdminException
     */
    protected void resetCustomerPassword(int custId, String emailAddr) throws KKAdminException {

        String newPassword = null;

        checkRequired(custId, "int", "custId");

        AdminCustomer cust = null;
        try {
            // Non-registered customers are found too, so their password can also be reset.
            cust = getCustomerForId(custId);
        } catch (Exception e) {
            throw new KKAdminException(e);
        }

        if (cust == null) {
            KKAdminException e = new KKAdminException("A customer cannot be found with the Id = " + custId);
            // Code 11 marks the customer-not-found case for callers that check the code.
            e.setCode(KKAdminException.CUSTOMER_NOT_FOUND);
            throw e;
        }

        // Checked before the password is changed, so a customer without an email address keeps the
        // old password.
        if (cust.getEmailAddr() == null) {
            throw new KKAdminException("Cannot reset the password - customer " + custId + " has no email address");
        }

        try {
            // generate a new random password
            newPassword = getRandomPassword(0);

            // The new password is stored before the email is sent, so a failure in the language
            // lookup or the email leaves the new password in place without the customer being
            // told.
            setCustomerPassword(cust.getId(), Security.encrypt(newPassword));

            AdminLanguage lang = null;
            if (cust.getLocale() == null) {
                lang = getAdminLanguageMgr().getDefaultLanguage();

                if (lang == null) {
                    throw new KKAdminException("Cannot find default language in the database");
                }
            } else {
                // The language code is the first two characters of the locale, for example "en"
                // from "en_GB". A locale shorter than two characters throws, and the exception is
                // wrapped below.
                String langCode = cust.getLocale().substring(0, 2);
                lang = getAdminLanguageMgr().getLanguageByCode(langCode);

                if (lang == null) {
                    throw new KKAdminException("Cannot find the language in the database for the customer locale of : "
                            + cust.getLocale());
                }
            }

            // The plain password is sent by email, while only its encrypted form is stored.
            getAdminEmailMgr().sendNewPasswordEmail1(emailAddr == null ? cust.getEmailAddr() : emailAddr, newPassword,
                    lang.getCode());
        } catch (Exception e) {
            throw new KKAdminException(e);
        }
    }

    /**
     * Sets the encrypted customer's password.
     * 
     * @param custId
     * @param password
     * @throws Exception
     */
    public void setCustomerPassword(int custId, String password) throws Exception {

        // The value is written as given; callers pass an already encrypted password, as
        // resetCustomerPassword does.
        checkRequired(password, "String", "password");

        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        KKCriteria updt = getNewCriteria(isMultiStoreShareCustomers());

        crit.addForInsert(BaseCustomersPeer.CUSTOMERS_PASSWORD, password);
        updt.add(BaseCustomersPeer.CUSTOMERS_ID, custId);

        // Runs outside any transaction. An id that matches no row updates nothing and raises no
        // error.
        KKBasePeer.doUpdate(updt, crit);
    }

    /**
     * Generates a random password of specified length
     * 
     * @param len
     *            length of password desired, or 0 to use the
     *            ENTRY_PASSWORD_MIN_LENGTH configuration value
     * @return random password
     * @throws Exception
     */
    public String getRandomPassword(int len) throws Exception {

        final int DEFAULT_PASSWORD_LENGTH = 8;

        // SecureRandom, so generated passwords cannot be predicted from earlier ones.
        Random r = new SecureRandom();

        int passwordLength;

        // Only 0 selects the configured length; a negative length makes the StringBuffer
        // constructor throw.
        if (len == 0) {
            passwordLength = getAdminConfigMgr().getConfigurationIntValueOrDefault("ENTRY_PASSWORD_MIN_LENGTH",
                    DEFAULT_PASSWORD_LENGTH);
        } else {
            passwordLength = len;
        }

        StringBuffer password = new StringBuffer(passwordLength);
        char v = 'X';

        // Character classes rotate by position: lower, upper, digit, special. With length 8,
        // positions 0 and 4 are lower case, 1 and 5 upper case, 2 and 6 digits and 3 and 7 special
        // characters. A length below 4 leaves out the later classes, so length 2 gives only a
        // lower and an upper case letter.
        for (int inx = 0; inx < passwordLength; inx++) {
            if (inx % 4 == 0) {
                v = availableLowerChars.charAt(r.nextInt(availableLowerChars.length()));
            } else if (inx % 4 == 1) {
                v = availableUpperChars.charAt(r.nextInt(availableUpperChars.length()));
            } else if (inx % 4 == 2) {
                v = availableNumericChars.charAt(r.nextInt(availableNumericChars.length()));
            } else if (inx % 4 == 3) {
                v = availableSpecialChars.charAt(r.nextInt(availableSpecialChars.length()));
            }
            password.append(v);
        }
        return password.toString();
    }

    /**
     * Returns true if the zone exists for the specified country Id.
     * 
     * @param zoneString
     * @param countryId
     * @return True if the zone exists for the specified country Id
     * @throws Exception
     */
    protected boolean doesZoneExist(String zoneString, int countryId) throws Exception {

        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn("COUNT(*)");
        crit.add(BaseZonesPeer.ZONE_COUNTRY_ID, countryId);

        List<?> records = KKBasePeer.doSelect(crit);

        // The COUNT query must give exactly one row; anything else is treated as an error rather
        // than as zero zones.
        if (records == null || records.size() != 1) {
            throw new KKAdminException("Could not determine number of zones for countryId=" + countryId);
        }

        Record rec = (Record) records.get(0);
        int nbrOfZones = rec.getValue(1).asInt();

        // A country with no zones accepts any value, including null.
        if (nbrOfZones == 0) {
            // If no zones are configured for this country, then any zone
            // is valid
            return true;
        }

        if (zoneString == null)
            return false;

        /* Look for an exact match with the zone code */
        AdminZone zone = getAdminTaxMgr().getZonePerCountryAndCode(countryId, zoneString);
        if (zone != null) {
            return true;
        }

        // Otherwise return false
        return false;
    }

    /**
     * Adds the following order bys (if search or search.orderBy==null) <br>
     * lastname, firstname <br>
     * 
     * @param crit
     * @param custSearch
     */
    protected void addCustomerOrderBy(KKCriteria crit, AdminCustomerSearch custSearch) {
        // No order, or an empty one, sorts by last name and then first name.
        if (custSearch == null || custSearch.getOrderBy() == null || custSearch.getOrderBy() == "") {
            crit.addAscendingOrderByColumn(BaseCustomersPeer.CUSTOMERS_LASTNAME);
            crit.addAscendingOrderByColumn(BaseCustomersPeer.CUSTOMERS_FIRSTNAME);
            return;
        }
        if (custSearch.getOrderBy().equals("ORDER_BY_LASTNAME_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseCustomersPeer.CUSTOMERS_LASTNAME);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_LASTNAME_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseCustomersPeer.CUSTOMERS_LASTNAME);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_FIRSTNAME_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseCustomersPeer.CUSTOMERS_FIRSTNAME);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_FIRSTNAME_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseCustomersPeer.CUSTOMERS_FIRSTNAME);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_GROUP_ID_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseCustomersPeer.CUSTOMERS_GROUP_ID);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_GROUP_ID_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseCustomersPeer.CUSTOMERS_GROUP_ID);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_ID_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseCustomersPeer.CUSTOMERS_ID);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_ID_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseCustomersPeer.CUSTOMERS_ID);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_NUM_LOGONS_ASCENDING")) {
            // These options sort on customers_info columns, so the query must join that table, as
            // getCustomers and getCustomersLite do.
            crit.addAscendingOrderByColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_NUMBER_OF_LOGON);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_NUM_LOGONS_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_NUMBER_OF_LOGON);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_LAST_LOGON_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_LAST_LOGON);
        } else if (custSearch.getOrderBy().equals("ORDER_BY_LAST_LOGON_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_LAST_LOGON);
        } else {
            // An unknown value adds no ORDER BY at all, so the database decides the row order and
            // paging may be unstable.
            log.warn("Unknown order by column specified: " + custSearch.getOrderBy());
        }
    }

    /**
     * Add criteria to the select statement but also counts the number of
     * criteria added.
     * 
     * @param crit
     * @param custSearch
     * @param joinAddrBook
     *            True means we are going to join with the address book table in
     *            the caller
     * @return Returns the number of criteria added
     */
    protected int addCustomerSearchCriteria(KKCriteria crit, AdminCustomerSearch custSearch, boolean joinAddrBook) {
        int ret = 0;
        // Tracks whether the address book is joined so the join is added at most once, whichever
        // address fields are set.
        boolean joinedAddressBook = joinAddrBook;

        if (custSearch != null) {
            String prepend = getPreSearchText();
            String postpend = getPostSearchText();

            // A customer id of 0 or more replaces every other criterion, including the
            // invisibility filter.
            if (custSearch.getId() >= 0) {
                crit.add(BaseCustomersPeer.CUSTOMERS_ID, custSearch.getId());
                ret++;
            } else {
                // Hiding invisible customers counts as a criterion, so a search that does not show
                // invisible customers never counts as having no criteria.
                if (!custSearch.isShowInvisible()) {
                    crit.add(BaseCustomersPeer.INVISIBLE, 0);
                    ret++;
                }

                if (custSearch.getFirstName() != null && custSearch.getFirstName().length() > 0) {
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOMERS_FIRSTNAME, custSearch.getFirstName(),
                            prepend, postpend, custSearch.getFirstNameRule(), custSearch.isFirstNameIgnoreCase()));
                    ret++;
                }
                if (custSearch.getLastName() != null && custSearch.getLastName().length() > 0) {
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOMERS_LASTNAME, custSearch.getLastName(),
                            prepend, postpend, custSearch.getLastNameRule(), custSearch.isLastNameIgnoreCase()));
                    ret++;
                }
                if (custSearch.getBirthDate() != null) {
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOMERS_DOB, custSearch.getBirthDate(),
                            KKCriteria.EQUAL));
                    ret++;
                }
                if (custSearch.getEmailAddr() != null && custSearch.getEmailAddr().length() > 0) {
                    int rule = custSearch.getEmailAddrRule();
                    // Email rule 4 is replaced by rule 3 when wildcards are on for the email
                    // address and by rule 0 when they are off.
                    if (rule == 4) {
                        if (custSearch.isUseWildCardsOnEmailAddr()) {
                            rule = 3;
                        } else {
                            rule = 0;
                        }
                    }
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS, custSearch.getEmailAddr(),
                            prepend, postpend, rule, custSearch.isEmailAddrIgnoreCase()));
                    ret++;
                }
                if (custSearch.getType() != -1) {
                    crit.add(BaseCustomersPeer.CUSTOMERS_TYPE, custSearch.getType());
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOMERS_TYPE, custSearch.getType(),
                            KKCriteria.EQUAL));
                    ret++;
                }
                if (custSearch.getEnabled() != -1) {
                    crit.add(BaseCustomersPeer.CUSTOMERS_ENABLED, custSearch.getEnabled());
                    crit.add(crit
                            .getNewCriterion(BaseCustomersPeer.CUSTOMERS_ENABLED, custSearch.getEnabled(), KKCriteria.EQUAL));
                    ret++;
                }
                // A promotion id of 0 or more joins the promotion table, which getCustomers needs
                // to read MAX_USE and TIMES_USED.
                if (custSearch.getPromotionId() >= 0) {
                    crit.add(BasePromotionToCustomerPeer.PROMOTION_ID, custSearch.getPromotionId());
                    crit.addJoin(BasePromotionToCustomerPeer.CUSTOMERS_ID, BaseCustomersPeer.CUSTOMERS_ID);
                    ret++;
                }
                if (custSearch.getGroupId() >= 0) {
                    crit.add(BaseCustomersPeer.CUSTOMERS_GROUP_ID, custSearch.getGroupId());
                    ret++;
                }

                if (custSearch.getCustom1() != null && custSearch.getCustom1().length() > 0) {
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOM1, custSearch.getCustom1(), prepend,
                            postpend, custSearch.getCustom1Rule(), custSearch.isCustom1IgnoreCase()));
                    ret++;
                }
                if (custSearch.getCustom2() != null && custSearch.getCustom2().length() > 0) {
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOM2, custSearch.getCustom2(), prepend,
                            postpend, custSearch.getCustom2Rule(), custSearch.isCustom2IgnoreCase()));
                    ret++;
                }
                if (custSearch.getCustom3() != null && custSearch.getCustom3().length() > 0) {
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOM3, custSearch.getCustom3(), prepend,
                            postpend, custSearch.getCustom3Rule(), custSearch.isCustom3IgnoreCase()));
                    ret++;
                }
                if (custSearch.getCustom4() != null && custSearch.getCustom4().length() > 0) {
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOM4, custSearch.getCustom4(), prepend,
                            postpend, custSearch.getCustom4Rule(), custSearch.isCustom4IgnoreCase()));
                    ret++;
                }
                if (custSearch.getCustom5() != null && custSearch.getCustom5().length() > 0) {
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOM5, custSearch.getCustom5(), prepend,
                            postpend, custSearch.getCustom5Rule(), custSearch.isCustom5IgnoreCase()));
                    ret++;
                }

                if (custSearch.getNewsletter() != -1) {
                    String newsletter = "0";
                    if (custSearch.getNewsletter() == 1) {
                        newsletter = "1";
                    }

                    crit.add(BaseCustomersPeer.CUSTOMERS_NEWSLETTER, custSearch.getNewsletter());
                    crit.add(crit.getNewCriterion(BaseCustomersPeer.CUSTOMERS_NEWSLETTER, newsletter, KKCriteria.EQUAL));
                    ret++;
                }
                // Joining on notifications can return a customer once per matching notification
                // row.
                if (custSearch.getNotifiedProductId() != -1) {
                    crit.add(BaseProductsNotificationsPeer.PRODUCTS_ID, custSearch.getNotifiedProductId());
                    crit.addJoin(BaseCustomersPeer.CUSTOMERS_ID, BaseProductsNotificationsPeer.CUSTOMERS_ID);
                    ret++;
                }

                // Address criteria match the customer's default address only, not other address
                // book entries.
                if (custSearch.getStreetAddres() != null && custSearch.getStreetAddres().length() > 0) {
                    if (!joinedAddressBook) {
                        crit.addJoin(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID, BaseAddressBookPeer.ADDRESS_BOOK_ID);
                        joinedAddressBook = true;
                    }
                    crit.add(crit.getNewCriterion(BaseAddressBookPeer.ENTRY_STREET_ADDRESS,
                            custSearch.getStreetAddres(), prepend, postpend, custSearch.getStreetAddresRule(),
                            custSearch.isStreetAddressIgnoreCase()));
                    ret++;
                }
                if (custSearch.getStreetAddres1() != null && custSearch.getStreetAddres1().length() > 0) {
                    if (!joinedAddressBook) {
                        crit.addJoin(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID, BaseAddressBookPeer.ADDRESS_BOOK_ID);
                        joinedAddressBook = true;
                    }
                    crit.add(crit.getNewCriterion(BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1, custSearch.getStreetAddres1(),
                            prepend, postpend, custSearch.getStreetAddres1Rule(), custSearch.isStreetAddress1IgnoreCase()));
                    ret++;
                }
                if (custSearch.getPostcode() != null && custSearch.getPostcode().length() > 0) {
                    if (!joinedAddressBook) {
                        crit.addJoin(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID, BaseAddressBookPeer.ADDRESS_BOOK_ID);
                        joinedAddressBook = true;
                    }
                    crit.add(crit.getNewCriterion(BaseAddressBookPeer.ENTRY_POSTCODE, custSearch.getPostcode(), prepend,
                            postpend, custSearch.getPostcodeRule(), custSearch.isPostcodeIgnoreCase()));
                    ret++;
                }
                if (custSearch.getCity() != null && custSearch.getCity().length() > 0) {
                    if (!joinedAddressBook) {
                        crit.addJoin(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID, BaseAddressBookPeer.ADDRESS_BOOK_ID);
                        joinedAddressBook = true;
                    }
                    crit.add(crit.getNewCriterion(BaseAddressBookPeer.ENTRY_CITY, custSearch.getCity(), prepend,
                            postpend, custSearch.getCityRule(), custSearch.isCityIgnoreCase()));
                    ret++;
                }
            }
        }
        // The return value counts criteria, not joins; 0 tells the callers that nothing restricts
        // the search.
        return ret;
    }

    /**
     * Method to execute the count query. Uses the specified criteria returning
     * one column as an integer.
     * 
     * @param crit
     *            the criteria used in the select, which must specify one column
     *            to be returned.
     * @return the numeric value of the count from the SQL select statement.
     * @throws TorqueException
     * @throws DataSetException
     */
    protected int getCount(KKCriteria crit) throws TorqueException, DataSetException {
        // Remove any limits or offsets to ensure all records are counted
        crit.setLimit(-1);
        // Offset is cleared as well as limit, because an offset on a single-row COUNT would skip
        // the only row.
        crit.setOffset(0);

        List<?> rows = KKBasePeer.doSelect(crit);
        // A count query that returns no row or several rows gives 0 rather than an error.
        if (rows == null || rows.size() != 1) {
            return 0;
        }

        Record row = (Record) rows.get(0);
        return row.getValue(1).asInt();
    }

    /**
     * Checks in the database whether a country with the specified Id exists.
     * 
     * @param countryId
     * @return True if the countryId exists
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected boolean doesCountryExist(int countryId) throws TorqueException, KKAdminException {
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseCountriesPeer.COUNTRIES_ID);
        crit.add(BaseCountriesPeer.COUNTRIES_ID, countryId);

        List<?> res = KKBasePeer.doSelect(crit);
        // Existence only; an id of 0 or a negative id simply finds no row.
        if (res.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Checks to see if a customer exists with the specified eMail address.
     * Returns true if the user exists
     * 
     * @param eMailAddr
     *            the eMail address of the user
     * @return Returns true if the user exists
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    public boolean doesCustomerExistForEmail(String eMailAddr) throws TorqueException, KKAdminException,
            DataSetException {
        /*
         * Note that a non-registered customer can exist for this eMail address,
         * so this must be ignored.
         */
        checkRequired(eMailAddr, "String", "emailAddr");

        // The email is matched with an exact equality criterion, not a wildcard.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_TYPE);
        crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS);
        crit.add(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS, eMailAddr);

        List<?> res = KKBasePeer.doSelect(crit);

        if (res.isEmpty()) {
            return false;
        }

        // Only the first row is checked; if several customers share the address, the result
        // depends on which row comes first.
        Record row = (Record) res.get(0);
        int type = row.getValue(1).asInt();

        // Type 2 is non-registered, so that address is free for registration.
        if (type == 2) {
            // The customer is a non-registered customer
            return false;
        }

        return true;
    }

    public boolean doesCustomerExistForId(int custId) throws TorqueException, KKAdminException {

        // Finds customers of every type, non-registered ones included.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
        crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_ID);
        crit.add(BaseCustomersPeer.CUSTOMERS_ID, custId);

        List<?> res = KKBasePeer.doSelect(crit);

        if (res.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Get customer details based on the specified eMail address. Some of the
     * returned attributes are null indicating that their value has not been
     * retrieve from the database. <br/>
     * Look at getCustomers() to identify the fields returned.
     * 
     * @param eMailAddr
     *            the eMail address of the user
     * @return AdminCustomer object or null if not found
     * @throws Exception
     */
    public AdminCustomer getCustomerForEmail(String eMailAddr) throws Exception {
        /*
         * Note that a non-registered customer can exist for this eMail address,
         * so this must be ignored.
         */
        checkRequired(eMailAddr, "String", "emailAddr");

        AdminCustomerSearch cs = new AdminCustomerSearch();
        cs.setEmailAddr(eMailAddr);
        cs.setUseWildCardsOnEmailAddr(false);

        AdminCustomerSearchResult custRes = getCustomers(cs, 0, 1);
        if (custRes != null && custRes.getCustomers() != null && custRes.getCustomers().length != 0) {
            return custRes.getCustomers()[0];
        }
        return null;
    }

    /**
     * Get customer Id based on the specified eMail address.
     * 
     * @param eMailAddr
     *            the eMail address of the user
     * @return Returns the Id of the customer or -1 if the customer cannot be
     *         found based on the eMail address
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    public int getCustomerIdForEmail(String eMailAddr) throws TorqueException, KKAdminException, DataSetException {

        checkRequired(eMailAddr, "String", "emailAddr");

        int id = -1;

        // Unlike doesCustomerExistForEmail, no type is checked, so a non-registered customer's id
        // is returned too.
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

        crit.addSelectColumn(BaseCustomersPeer.CUSTOMERS_ID);
        crit.add(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS, eMailAddr);

        List<?> res = KKBasePeer.doSelect(crit);

        // With several matching rows the first one wins; -1 means no match.
        if (!res.isEmpty()) {
            Record row = (Record) res.get(0);
            id = row.getValue(1).asInt();
        }

        if (log.isDebugEnabled())
            log.debug("Customer email = " + eMailAddr + " id = " + id);

        return id;
    }

    /**
     * Get customer details based on the specified Id. Some of the returned
     * attributes are null indicating that their value has not been retrieve
     * from the database. <br/>
     * Look at getCustomers() to identify the fields returned.
     * 
     * @param custId
     *            The customer Id
     * @return AdminCustomer object or null if not found
     * @throws Exception
     */
    public AdminCustomer getCustomerForId(int custId) throws Exception {
        AdminCustomerSearch cs = new AdminCustomerSearch();
        cs.setId(custId);
        // Non-registered customers are included so they can be updated, deleted or given a new
        // password by id.
        cs.setReturnNonRegisteredCustomers(true);

        AdminCustomerSearchResult custRes = getCustomers(cs, 0, 1);
        if (custRes != null && custRes.getCustomers() != null && custRes.getCustomers().length != 0) {
            return custRes.getCustomers()[0];
        }
        return null;
    }

    /**
     * Returns the Address Format text corresponding to the given
     * addressFormatId.
     * 
     * @param addressFormatId
     * @return the Address Format text
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public String getAddressFormatTemplate(int addressFormatId) throws TorqueException, DataSetException,
            KKAdminException {

        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

        crit.addSelectColumn(BaseAddressFormatPeer.ADDRESS_FORMAT);

        crit.add(BaseAddressFormatPeer.ADDRESS_FORMAT_ID, addressFormatId);

        List<?> recs = KKBasePeer.doSelect(crit);
        // An unknown format id returns null rather than throwing.
        if (recs.isEmpty()) {
            return null;
        }

        Record rec = (Record) recs.get(0);
        String ret = rec.getValue(1).asString();
        return ret;
    }

    /**
     * Returns an array of all the address formats
     * 
     * @return All the address formats
     * @throws KKAdminException
     */
    public AdminAddressFormat[] getAllAddressFormats() throws KKAdminException {
        try {
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            crit.addSelectColumn(BaseAddressFormatPeer.ADDRESS_FORMAT_ID);
            crit.addSelectColumn(BaseAddressFormatPeer.ADDRESS_FORMAT);
            crit.addSelectColumn(BaseAddressFormatPeer.ADDRESS_SUMMARY);

            List<?> records = KKBasePeer.doSelect(crit);

            AdminAddressFormat[] addrFormats = new AdminAddressFormat[records.size()];

            int i = 0;
            Iterator<?> j = records.iterator();
            while (j.hasNext()) {
                Record rec = (Record) j.next();
                AdminAddressFormat addrFormat = new AdminAddressFormat(rec, crit);
                addrFormats[i++] = addrFormat;
            }

            return addrFormats;

        } catch (Exception e) {
            throw new KKAdminException(e);
        }
    }

    /**
     * This method sends a template eMail to all customers that match the search
     * criteria. The varying parameters of the template are passed in as
     * objects.
     * 
     * @param custSearch
     * @param templateName
     * @param templateParam1
     * @param templateParam2
     * @param templateParam3
     * @param templateParam4
     * @param templateParam5
     * @param nbrOfThreads
     *            number of threads to use
     * @throws TorqueException
     * @throws DataSetException
     * @throws Exception
     */
    public void sendTemplateEmailToCustomers(AdminCustomerSearch custSearch, String templateName,
            Object templateParam1, Object templateParam2, Object templateParam3, Object templateParam4,
            Object templateParam5, int nbrOfThreads) throws TorqueException, DataSetException, Exception {

        // Null email options: no country code, so the customer locale option is off.
        sendTemplateEmailToCustomersWithOptions(custSearch, templateName, templateParam1, templateParam2,
                templateParam3, templateParam4, templateParam5, nbrOfThreads, null);
    }

    /**
     * This method sends a template eMail to all customers that match the search
     * criteria. The varying parameters of the template are passed in as
     * objects.
     * 
     * @param custSearch
     * @param templateName
     * @param templateParam1
     * @param templateParam2
     * @param templateParam3
     * @param templateParam4
     * @param templateParam5
     * @param nbrOfThreads
     * @param emailOptions
     * @throws TorqueException
     * @throws DataSetException
     * @throws Exception
     */
    public void sendTemplateEmailToCustomersWithOptions(AdminCustomerSearch custSearch, String templateName,
            Object templateParam1, Object templateParam2, Object templateParam3, Object templateParam4,
            Object templateParam5, int nbrOfThreads, AdminEmailOptions emailOptions) throws TorqueException,
            DataSetException, Exception {

        BufferedWriter out = null;
        Boolean useCustLocale;
        String store = null;

        if (emailOptions != null) {
            // The country code is read once here, so a caller-supplied code is used for every
            // customer.
            store = emailOptions.getCountryCode();
        }

        checkRequired(custSearch, "AdminCustomerSearch", "custSearch");
        checkRequired(templateName, "String", "templateName");

        AdminLanguage lang = getAdminLanguageMgr().getDefaultLanguage();

        if (lang == null) {
            throw new KKAdminException("Cannot find default language in the database");
        }
        AdminExpression expression = null;

        // A name takes precedence over an id. If neither is found the expression stays null, the
        // filter is skipped and every customer found is emailed.
        if (custSearch.getExpressionName() != null) {
            expression = getAdminCustTagMgr().getExpressionForName(custSearch.getExpressionName());
            if (expression == null) {
                log.warn("Could not find " + "Expression called " + custSearch.getExpressionName());
            }
        } else if (custSearch.getExpressionId() > -1) {
            expression = getAdminCustTagMgr().getExpression(custSearch.getExpressionId());
            if (expression == null) {
                log.warn("Could not find " + "Expression with id = " + custSearch.getExpressionId());
            }
        }

        // Get the customers 50 at a time
        int offset = 0;
        // Customers are fetched 50 at a time. The loop stops after a batch of fewer than 50. For
        // 120 matches the batches are 50, 50 and 20; for exactly 100 a third, empty query ends the
        // loop.
        int maxGroupSize = 50;
        int found;

        found = maxGroupSize;
        ExecutorService threadPool = null;

        try {
            int nbrThreads = nbrOfThreads;
            // Zero or a negative thread count falls back to 5 threads.
            if (nbrThreads <= 0) {
                nbrThreads = 5;
            }

            String logDirectory = null;

            KKConfiguration conf = getAdminConfigMgr().getConfiguration("KONAKART_LOG_FILE_DIRECTORY");

            // Recipients are logged only when KONAKART_LOG_FILE_DIRECTORY is configured; the file
            // is opened for appending.
            if (conf != null) {
                logDirectory = conf.getConfigurationValue() + FileUtils.FILE_SEPARATOR;
            }

            if (logDirectory != null) {
                String fileName = logDirectory + "SendTemplateEmail.log";
                File file = new File(fileName);
                file.getParentFile().mkdirs();

                out = new BufferedWriter(new FileWriter(file, true));

                out.newLine();
                out.write(new SimpleDateFormat().format(new Date()));
                out.newLine();
                out.write("Sending eMails using " + nbrThreads + " threads to :");
                out.newLine();
            }

            threadPool = Executors.newFixedThreadPool(nbrThreads);

            while (found == maxGroupSize) {

                AdminCustomerSearchResult custRes = getCustomers(custSearch, offset, maxGroupSize);
                // The offset moves on before the batch is checked, so a null batch still advances
                // and ends the loop.
                offset += maxGroupSize;

                AdminCustomer[] batchCusts = custRes.getCustomers();
                found = (batchCusts == null ? 0 : batchCusts.length);

                if (batchCusts == null)
                    continue;

                for (int i = 0; i < batchCusts.length; i++) {
                    AdminCustomer cust = batchCusts[i];

                    // If expression is non-null we remove customers that don't
                    // match the expression
                    Boolean include = true;
                    if (expression != null) {
                        // Filtering happens after paging, so a batch of 50 can send fewer than 50
                        // emails without ending the loop early.
                        include = getAdminCustTagMgr().evaluateExpression(cust.getId(), expression.getId(),
                                cust.getEmailAddr());
                    }

                    if (include) {
                        AdminTemplateEmailSender worker = new AdminTemplateEmailSender();

                        if (out != null) {
                            out.write(cust.getEmailAddr());
                            out.newLine();
                        }

                        /*
                         * If no country code was passed in, use the locale of
                         * the customer.
                         */
                        useCustLocale = emailOptions != null ? emailOptions.isUseCustomerLocale() : false;
                        // Only when no country code was supplied and the option asks for it, the
                        // language comes from the first two characters of the customer locale, or
                        // the default language when the customer has none.
                        if (emailOptions != null && store == null && useCustLocale) {

                            String country = lang.getCode();

                            if (cust.getLocale() != null) {
                                country = cust.getLocale().substring(0, 2);
                            }

                            // Choose the customer locale
                            emailOptions.setCountryCode(country);
                        }

                        worker.setup(getAdminEng(), cust, templateName, templateParam1, templateParam2,
                                templateParam3, templateParam4, templateParam5, emailOptions);
                        // Emails are sent asynchronously; this method can return before every
                        // worker has finished sending.
                        threadPool.execute(worker);
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on success and on failure; the pool or writer may still be null if setup failed
            // before they were created.
            shutdownGracefully(threadPool, out);
        }
    }

    /**
     * Add a row to the products_notifications table
     * 
     * @param custId
     * @param productId
     * @throws KKAdminException
     */
    public void insertProductNotification(int custId, int productId) throws KKAdminException {
        try {
            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());
            crit.addForInsert(BaseProductsNotificationsPeer.CUSTOMERS_ID, custId);
            crit.addForInsert(BaseProductsNotificationsPeer.PRODUCTS_ID, productId);
            // The date added is the server time of the insert.
            crit.addForInsert(BaseProductsNotificationsPeer.DATE_ADDED, new Date());

            /* Add data as an insert into the database */
            KKBasePeer.doInsert(crit);
            if (log.isDebugEnabled()) {
                log.debug("Product Notification Added for customer " + custId + " product " + productId);
            }
        } catch (Exception e) {
            throw new KKAdminException(e);
        }
    }

    /**
     * Delete a row from the products_notifications table
     * 
     * @param custId
     * @param productId
     * @throws KKAdminException
     */
    public void deleteProductNotification(int custId, int productId) throws KKAdminException {
        try {

            KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

            crit.add(BaseProductsNotificationsPeer.CUSTOMERS_ID, custId);
            crit.add(BaseProductsNotificationsPeer.PRODUCTS_ID, productId);

            // Deletes only the one customer and product pair; a missing pair deletes nothing and
            // is not an error.
            KKBasePeer.doDelete(crit, BaseProductsNotificationsPeer.TABLE_NAME);
            if (log.isDebugEnabled()) {
                log.debug("Product Notification Deleted for customer " + custId + " product " + productId);
            }
        } catch (Exception e) {
            throw new KKAdminException(e);
        }
    }

    /**
     * Select the customers groups that can receive this promotion
     * 
     * @param promotionId
     *            The id of the promotion
     * @param languageId
     *            The language id or -1 for the default language
     * @return Customer groups that can receive this promotion
     * @throws Exception
     */
    public AdminCustomerGroup[] getCustomerGroupsPerPromotion(int promotionId, int languageId) throws Exception {
        int lId = languageId;
        // -1 selects the default language; any other value is used as given.
        if (lId == AdminLanguageMgr.DEFAULT_LANG)
            lId = getAdminLanguageMgr().getDefaultLanguageId();

        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

        crit.add(BasePromotionToCustGroupPeer.PROMOTION_ID, promotionId);
        crit.addJoin(BasePromotionToCustGroupPeer.CUSTOMERS_GROUP_ID, BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID);

        setCustGroupCriteriaWithStandardAttributes(crit);
        // Customer groups have one row per language, so the language filter keeps each group to a
        // single row.
        crit.add(BaseKkCustomerGroupPeer.LANGUAGE_ID, lId);
        crit.addAscendingOrderByColumn(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID);

        List<?> records = KKBasePeer.doSelect(crit);
        AdminCustomerGroup[] ret = new AdminCustomerGroup[records.size()];

        int i = 0;
        Iterator<?> j = records.iterator();
        while (j.hasNext()) {
            Record rec = (Record) j.next();
            AdminCustomerGroup curGroup = new AdminCustomerGroup(rec, crit);
            ret[i++] = curGroup;
        }
        return ret;
    }

    /**
     * Insert a new customer group record for the language set in the customer
     * group.
     * 
     * @param custGroup
     * @return The id of the new customer group
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int insertCustomerGroup(AdminCustomerGroup custGroup) throws KKAdminException, TorqueException,
            DataSetException {

        // Check mandatory attributes of customer group record
        checkRequired(custGroup, "AdminCustomerGroup", "custGroup");
        checkRequired(custGroup.getName(), "String", "custGroup.getName()");

        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

        /*
         * If the customer group id is already specified, then keep it,
         * otherwise work out the new id
         */
        if (custGroup.getId() > 0) {
            // keep it
            crit.addForInsert(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID, custGroup.getId());
        } else {
            // Find the largest existing id and then add one to use as a new one
            KKCriteria idCrit = getNewCriteria(isMultiStoreShareCustomers());
            int newId = 0;
            // The new id is the highest existing group id across all languages plus one; if the
            // highest is 6, the new group gets 7.
            idCrit.addSelectColumn("MAX(" + BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID + ")");
            idCrit.setLimit(-1);
            idCrit.setOffset(0);
            List<?> rows = KKBasePeer.doSelect(idCrit);
            if (rows != null && rows.size() == 1) {
                Record row = (Record) rows.get(0);
                newId = row.getValue(1).asInt();
            }
            // The chosen id is written back into custGroup, so the caller's object carries the new
            // id.
            custGroup.setId(newId + 1);
            crit.addForInsert(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID, custGroup.getId());
        }

        crit.addForInsert(BaseKkCustomerGroupPeer.LANGUAGE_ID, custGroup.getLanguageId());
        crit.addForInsert(BaseKkCustomerGroupPeer.NAME, custGroup.getName());
        crit.addForInsert(BaseKkCustomerGroupPeer.DESCRIPTION, custGroup.getDescription());
        crit.addForInsert(BaseKkCustomerGroupPeer.CUSTOM1, custGroup.getCustom1());
        crit.addForInsert(BaseKkCustomerGroupPeer.CUSTOM2, custGroup.getCustom2());
        crit.addForInsert(BaseKkCustomerGroupPeer.CUSTOM3, custGroup.getCustom3());
        crit.addForInsert(BaseKkCustomerGroupPeer.CUSTOM4, custGroup.getCustom4());
        crit.addForInsert(BaseKkCustomerGroupPeer.CUSTOM5, custGroup.getCustom5());
        crit.addForInsert(BaseKkCustomerGroupPeer.PRICE_ID, custGroup.getPriceId());
        crit.addForInsert(BaseKkCustomerGroupPeer.DATE_ADDED, new Date());

        // Add data as an insert into the database
        KKBasePeer.doInsert(crit);
        if (log.isDebugEnabled()) {
            log.debug("Customer group " + custGroup.getName() + " with Id = " + custGroup.getId() + " has been inserted");
        }
        return custGroup.getId();
    }

    /**
     * Insert several new customer group records and returns the id of the last
     * one inserted.
     * 
     * @param custGroups
     *            the array of customer groups
     * @return the id of the last inserted customer group, or -1 if none were
     *         inserted
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int insertCustomerGroups(AdminCustomerGroup[] custGroups) throws KKAdminException, TorqueException,
            DataSetException {

        if (custGroups == null || custGroups.length == 0) {
            return -1;
        }

        // The first group is inserted with -1 and gets a new id; each later group is given that id
        // and keeps it. All groups in the array share one id, for example 7 for its English and
        // German rows.
        int id = -1;
        for (int i = 0; i < custGroups.length; i++) {
            custGroups[i].setId(id);
            id = insertCustomerGroup(custGroups[i]);
        }

        if (log.isDebugEnabled()) {
            log.debug("insertCustomerGroups " + custGroups.length + " customer groups have been inserted with id " + id);
        }
        return id;
    }

    /**
     * Update a customer group record for the language set in the customer
     * group.
     * 
     * @param custGroup
     * @return The id of the updated customer group
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int updateCustomerGroup(AdminCustomerGroup custGroup) throws KKAdminException, TorqueException {

        // Check mandatory attributes of customer group record
        checkRequired(custGroup, "AdminCustomerGroup", "custGroup");
        checkRequired(custGroup.getName(), "String", "custGroup.getName()");

        KKCriteria updateCrit = getNewCriteria(isMultiStoreShareCustomers());
        KKCriteria whereCrit = getNewCriteria(isMultiStoreShareCustomers());

        updateCrit.addForInsert(BaseKkCustomerGroupPeer.NAME, custGroup.getName());
        updateCrit.addForInsert(BaseKkCustomerGroupPeer.DESCRIPTION, custGroup.getDescription());
        updateCrit.addForInsert(BaseKkCustomerGroupPeer.LAST_MODIFIED, new Date());
        updateCrit.addForInsert(BaseKkCustomerGroupPeer.CUSTOM1, custGroup.getCustom1());
        updateCrit.addForInsert(BaseKkCustomerGroupPeer.CUSTOM2, custGroup.getCustom2());
        updateCrit.addForInsert(BaseKkCustomerGroupPeer.CUSTOM3, custGroup.getCustom3());
        updateCrit.addForInsert(BaseKkCustomerGroupPeer.CUSTOM4, custGroup.getCustom4());
        updateCrit.addForInsert(BaseKkCustomerGroupPeer.CUSTOM5, custGroup.getCustom5());
        updateCrit.addForInsert(BaseKkCustomerGroupPeer.PRICE_ID, custGroup.getPriceId());

        // Matching on both id and language updates a single language row; the language and the
        // date added are never changed here.
        whereCrit.add(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID, custGroup.getId());
        whereCrit.add(BaseKkCustomerGroupPeer.LANGUAGE_ID, custGroup.getLanguageId());
        KKBasePeer.doUpdate(whereCrit, updateCrit);
        return custGroup.getId();
    }

    /**
     * Delete a customer group. The records of all languages with this customer
     * group id are deleted.
     * 
     * @param custGroupId
     * @return the Id of the customer group that has been deleted
     * @throws Exception
     */
    public int deleteCustomerGroup(int custGroupId) throws Exception {

        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

        // No language filter, so the rows of every language with this id are deleted.
        crit.add(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID, custGroupId);

        KKBasePeer.doDelete(crit, BaseKkCustomerGroupPeer.TABLE_NAME);
        if (log.isDebugEnabled()) {
            log.debug("Customer group with custGroupId = " + custGroupId + " has been deleted");
        }
        return custGroupId;
    }

    /**
     * Searches for customer groups matching the search criteria
     * 
     * @param search
     *            the search criteria
     * @return list of customer groups matching the search criteria
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminCustomerGroupSearchResult getCustomerGroups(AdminCustomerGroupSearch search) throws TorqueException,
            DataSetException, KKAdminException {

        AdminCustomerGroupSearchResult results = new AdminCustomerGroupSearchResult();
        results.setSearch(search);

        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

        // we select the attributes of the object
        setCustGroupCriteriaWithStandardAttributes(crit);

        addCustomerGroupSearchCriteria(crit, search);

        addCustomerGroupOrderBy(crit, search);

        List<?> records = KKBasePeer.doSelect(crit);

        AdminCustomerGroup[] groups = new AdminCustomerGroup[records.size()];

        int i = 0;
        Iterator<?> j = records.iterator();
        while (j.hasNext()) {
            Record rec = (Record) j.next();
            AdminCustomerGroup group = new AdminCustomerGroup(rec, crit);
            groups[i++] = group;
        }
        // No paging, so the total set size is the number of groups returned.
        results.setTotalSetSize(groups.length);
        results.setCustomerGroups(groups);
        return results;
    }

    /**
     * Add criteria to the select statement
     * 
     * @param crit
     * @throws KKAdminException
     */
    protected int addCustomerGroupSearchCriteria(KKCriteria crit, AdminCustomerGroupSearch search) throws KKAdminException {

        int ret = 0;

        // When customers are shared between stores but products are not, groups are limited to
        // languages of the current store.
        if (isMultiStoreShareCustomers() && !isMultiStoreShareProducts()) {
            crit.addJoin(BaseKkCustomerGroupPeer.LANGUAGE_ID, BaseLanguagesPeer.LANGUAGES_ID);
            crit.add(BaseLanguagesPeer.STORE_ID, getStoreId());
            ret++;
        }

        // The store restriction above is still applied when there is no search.
        if (search == null) {
            return 0;
        }

        if (search.getLanguageId() != -1) {
            crit.add(BaseKkCustomerGroupPeer.LANGUAGE_ID, search.getLanguageId());
            ret++;
        }

        if (search.getId() != -1) {
            crit.add(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID, search.getId());
            ret++;
        }

        if (search.getName() != null && search.getName().length() > 0) {
            // Name rule 4 uses the store's default wildcards when allowed and an exact match
            // otherwise; other rules go through KKCriteria.getSearch.
            if (search.getNameRule() == 4) {
                if (search.isUseDefaultWildCardsWithName()) {
                    String prepend = getPreSearchText();
                    String postpend = getPostSearchText();
                    crit.add(crit.getNewCriterion(BaseKkCustomerGroupPeer.NAME, prepend + search.getName() + postpend,
                            Criteria.LIKE));
                } else {
                    crit.add(BaseKkCustomerGroupPeer.NAME, search.getName());
                }
            } else {
                KKSearch kkSearch = KKCriteria.getSearch(search.getName(), search.getNameRule());
                crit.add(crit.getNewCriterion(BaseKkCustomerGroupPeer.NAME,
                        kkSearch.getSearchString(), kkSearch.getSearchCriteria()));
            }
            ret++;
        }

        return ret;
    }

    /**
     * Ensure that the following attributes are retrieved but don't set the list
     * of tables
     * 
     * @param crit
     */
    protected void setCustGroupCriteriaWithStandardAttributes(KKCriteria crit) {
        // we select the attributes of the object

        crit.addSelectColumn(BaseKkCustomerGroupPeer.NAME);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.DESCRIPTION);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.LANGUAGE_ID);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.PRICE_ID);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.CUSTOM1);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.CUSTOM2);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.CUSTOM3);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.CUSTOM4);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.CUSTOM5);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.DATE_ADDED);
        crit.addSelectColumn(BaseKkCustomerGroupPeer.LAST_MODIFIED);
    }

    /**
     * Adds default order by criteria
     * 
     * @param crit
     * @param search
     */
    protected void addCustomerGroupOrderBy(KKCriteria crit, AdminCustomerGroupSearch search) {
        // No order, or an empty one, sorts by group id.
        if (search == null || search.getOrderBy() == null || search.getOrderBy() == "") {
            crit.addAscendingOrderByColumn(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID);
            return;
        }
        if (search.getOrderBy().equals("ORDER_BY_NAME_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseKkCustomerGroupPeer.NAME);
        } else if (search.getOrderBy().equals("ORDER_BY_NAME_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseKkCustomerGroupPeer.NAME);
        } else if (search.getOrderBy().equals("ORDER_BY_ID_ASCENDING")) {
            crit.addAscendingOrderByColumn(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID);
        } else if (search.getOrderBy().equals("ORDER_BY_ID_DESCENDING")) {
            crit.addDescendingOrderByColumn(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID);
        } else {
            // An unknown value adds no ORDER BY, so the row order is left to the database.
            log.warn("Unknown order by column specified: " + search.getOrderBy());
        }
    }

    /**
     * Increments number of logons count in Customers Info table and sets the
     * date/time of the last logon
     * 
     * @param customersId
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    public void incrementLogonCount(int customersId) throws TorqueException, KKAdminException, DataSetException {

        // Find the row in the customers info table corresponding to this
        // customer
        KKCriteria updateCrit = getNewCriteria(isMultiStoreShareCustomers());
        KKCriteria crit = getNewCriteria(isMultiStoreShareCustomers());

        crit.add(BaseCustomersInfoPeer.CUSTOMERS_INFO_ID, customersId);
        crit.addSelectColumn(BaseCustomersInfoPeer.CUSTOMERS_INFO_NUMBER_OF_LOGON);
        List<?> recs = KKBasePeer.doSelect(crit);

        // The update needs exactly one customers_info row; none or several throws.
        if (recs != null && recs.size() == 1) {
            Record rec = (Record) recs.get(0);
            int noOfLogons = rec.getValue(1).asInt();
            crit.clear();

            // The count is read and then written back plus one, and the last logon time is set by
            // the server clock.
            updateCrit.addForInsert(BaseCustomersInfoPeer.CUSTOMERS_INFO_NUMBER_OF_LOGON, noOfLogons + 1);
            updateCrit.addForInsert(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_LAST_LOGON, (new GregorianCalendar())
                    .getTime());

            crit.add(BaseCustomersInfoPeer.CUSTOMERS_INFO_ID, customersId);
            KKBasePeer.doUpdate(crit, updateCrit);

        } else {
            throw new KKAdminException("Could not find customer with id=" + customersId);
        }
    }

    /**
     * Refreshes the configuration
     * 
     * @throws Exception
     */
    public void refreshConfigs() throws Exception {
        if (log.isInfoEnabled()) {
            log.info("Refresh configs for AdminCustomerMgr of storeId " + getStoreId());
        }
        // Logs the store id first; it is available because init has already run in the
        // constructor.
        super.refreshConfigs();
    }
}
