package com.norronix.blif;

import com.norronix.app.AdminAddressFormat;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminCustomerGroup;
import com.norronix.app.AdminCustomerGroupSearch;
import com.norronix.app.AdminCustomerGroupSearchResult;
import com.norronix.app.AdminCustomerRegistration;
import com.norronix.app.AdminCustomerSearch;
import com.norronix.app.AdminCustomerSearchResult;
import com.norronix.app.AdminEmailOptions;
import com.norronix.app.AdminProductNotification;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Interface providing methods for dealing with Customers for the KonaKart
 * Admin application. This interface is what could be referred to as the
 * business layer.
 */
public interface AdminCustomerMgrIf
{

    /**
     * Returns a count of Customers matching the given search parameters.
     *
     * @param custSearch
     *            object representing the search criteria
     * @return integer value for the number of customers corresponding to the
     *         search.
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getCustomersCount(AdminCustomerSearch custSearch) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Returns an array of customers matching the given search parameters.
     *
     * @param custSearch
     *            object representing the search criteria
     * @param offset
     *            index of where to start returning rows
     * @param limit
     *            maximum number of rows to return
     * @return customer search result object containing a list of customers and the
     *         total number of objects matching the search
     * @throws Exception
     */
    public AdminCustomerSearchResult getCustomers(AdminCustomerSearch custSearch, int offset, int limit) throws Exception;

    /**
     * Retrieves an array of products for which this customer has asked to be
     * notified of changes
     *
     * @param customerId
     *            primary key of the entity Customer
     * @return an array of AdminProductNotification objects
     * @throws Exception
     */
    public AdminProductNotification[] getProductNotificationsForCustomer(int customerId) throws Exception;

    /**
     * Updates the database entry for this customer using the data contained in
     * the customer object.
     *
     * @param customer
     *            AdminCustomer
     * @throws Exception
     */
    public void updateCustomer(AdminCustomer customer) throws Exception;

    /**
     * Deletes customer with customerId. The entries in customer_to_address are
     * also deleted.
     *
     * @param customerId
     *            primary key of the Customer you wish to delete
     * @return 1 if entry deleted, 0 otherwise
     * @throws Exception
     */
    public int deleteCustomer(int customerId) throws Exception;

    /**
     * Attempts to register a customer in the database. If customer
     * already exists, value 0 is returned. Otherwise it only inserts a
     * customer, and does not create an address.
     *
     * @param reg
     *            customer registration data, which is obtained using the
     *            KKRich classes.
     * @return returns the customerId of the registered customer or zero if the
     *         insertion hasn't been done.
     * @throws Exception
     */
    public int registerCustomer(AdminCustomerRegistration reg) throws Exception;

    /**
     * Attempts to force register a customer in the database. If the
     * customer already exists, value 0 is returned. Otherwise, it inserts a
     * customer and does not create an address. It uses a force that bypasses the
     * check of the customer existance so that it can be overridden by the
     * checkRegistrationSpecific method if necessary.
     *
     * @param reg
     *            customer registration data, which is obtained using the
     *            KKRich classes.
     * @return Returns the customerId of the registered customer or zero if the
     *         insertion hasn't been done.
     * @throws Exception
     */
    public int forceRegisterCustomer(AdminCustomerRegistration reg) throws Exception;

    /**
     * Reset the password for a customer by generating a new random password and
     * updating the database. The new password is sent by email to the email
     * address passed in.
     *
     * @param customerId
     *            The Customer Id for the customer having the password reset
     * @param email
     *            The email address where the password should be send. Note that
     *            this overrides the email address that is already in the database
     * @throws KKAdminException
     */
    public void resetCustomerPasswordSpecifyingEmail(int customerId, String email) throws KKAdminException;

    /**
     * Reset the password for a customer by generating a new random password and
     * updating the database. The new password is sent by email to the email
     * address specified by the customer.
     *
     * @param customerId
     *            The Customer Id for the customer having the password reset
     * @throws KKAdminException
     */
    public void resetCustomerPassword(int customerId) throws KKAdminException;

    /**
     * Sets the password for a customer to the password passed in and updates the
     * database.
     *
     * @param customerId
     *            The Customer Id for the customer having the password reset
     * @param password
     *            The new customer password
     * @throws Exception
     */
    public void setCustomerPassword(int customerId, String password) throws Exception;

    /**
     * Generates a password of the desired number of characters and returns it.
     *
     * @param length
     *            the length of the password to generate (e.g. 5)
     * @return the generated password, which contains only letters and numbers.
     * @throws Exception
     */
    public String getRandomPassword(int length) throws Exception;

    /**
     * Determines whether a customers exists using the email passed in as a
     * parameter.
     *
     * @param email
     *            The email of the customer we wish to look up
     * @return Returns true if a customer exists for the Email in question
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    public boolean doesCustomerExistForEmail(String email) throws TorqueException, KKAdminException, DataSetException;

    /**
     * Determines whether a customers exists using the CustomerId passed in as a
     * parameter
     *
     * @param customerId
     *            The customerId of the customer we wish to look up
     * @return Returns true if a customer exists for the Id in question
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesCustomerExistForId(int customerId) throws TorqueException, KKAdminException;

    /**
     * Retrieves an AdminCustomer object using the email provided.
     *
     * @param email
     *            email address of the customer
     * @return AdminCustomer object
     * @throws KKAdminException
     * @throws DataSetException
     * @throws TorqueException
     * @throws Exception
     *             error if no customer found
     */
    public AdminCustomer getCustomerForEmail(String email) throws TorqueException, KKAdminException, DataSetException, Exception;

    /**
     * Retrieves a customerId for a customer with a given email.
     *
     * @param email
     * @return Returns the customerId corresponding to the email passed in or 0 if
     *         one can't be found.
     * @throws TorqueException
     * @throws KKAdminException
     * @throws DataSetException
     */
    public int getCustomerIdForEmail(String email) throws TorqueException, KKAdminException, DataSetException;

    /**
     * Retrieves a customer object for a given customer ID
     *
     * @param customerId
     * @return an KonaKart AdminCustomer object. If the customer doesn't exist,
     *         throws an exception
     * @throws Exception
     */
    public AdminCustomer getCustomerForId(int customerId) throws Exception;

    /**
     * Retrieve an address format template from the database
     *
     * @param addressFormatId
     * @return Returns the template for the address format as a string
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public String getAddressFormatTemplate(int addressFormatId) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Retrieve all the address formats included in the catalog
     *
     * @return Returns the array of AdminAddressFormat objects found in the address
     *         format table of the catalog database
     * @throws KKAdminException
     */
    public AdminAddressFormat[] getAllAddressFormats() throws KKAdminException;

    /**
     * Sends an email to a set of customers retrieved from the database according to
     * the send in argument using a given template. If the HTML template is not
     * specified, it uses the text template. If the replyTo field is not specified,
     * it uses the adminEmailAddress value from the configurations.
     * <p>
     * The following fields are currently allowed in the form template and are
     * populated at runtime. Email templates will need to be
     * updated to modify this.
     * <p>
     * NAME, PROPER_NAME, FIRST_NAME, URL_SAFE (optional)
     * <p>
     * Each of these fields in a template are specified using a $ prefix and need to
     * be in brackets. For example: ${NAME}
     * <p>
     * Once this method has used the template and retrieved the email content, text
     * strings may be substituted to replace other field names. For example,
     * ${TOTAL} may be replaced with an order total. Below is a complete list of the
     * fields that the substitution could use. Note that they are case sensitive.
     * <ul>
     * <li>DAILY_BEST_SELLER
     * <li>BEST_RATED
     * <li>DAILY_SPECIALS
     * <li>PROD_EXAMPLE
     * <li>PROD_DSC
     * <li>DISCOUNT
     * <li>XSELL_COUPON
     * <li>FEATURED
     * <li>NEWEST
     * <li>PRODUCTNAME
     * <li>PROD_PRICE
     * <li>CUST_NAME
     * <li>CUST_USERNAME
     * <li>CUST_FIRSTNAME
     * </ul>
     *
     * @param customerSearch
     *            AdminCustomerSearch object to specify which customers are to be
     *            sent the template email
     * @param templateName
     *            Name of the email template to check for. This is only used if the
     *            useTemplate parameter is set to true and if the configuration
     *            variable EMAIL_USE_TEMPLATES is also set to true.
     * @param templateParam1
     *            Put in the template context as obj1
     * @param templateParam2
     *            put in the template context as obj2
     * @param templateParam3
     *            Put in the template context as obj3
     * @param templateParam4
     *            put in the template context as obj4
     * @param templateParam5
     *            Put in the template context as obj5
     * @param nbrOfThreads
     *            number of threads used to send the emails (5 if not positive)
     * @throws TorqueException
     * @throws DataSetException
     * @throws Exception
     */
    public void sendTemplateEmailToCustomers(AdminCustomerSearch customerSearch, String templateName,
            Object templateParam1, Object templateParam2, Object templateParam3, Object templateParam4, Object templateParam5,
            int nbrOfThreads)
            throws TorqueException, DataSetException, Exception;

    /**
     * Same behaviour as sendTemplateEmailToCustomers but in addition it has an
     * EmailOptions object which has additional replaceable parameters for use in
     * emails.
     * <p>
     *
     * @param customerSearch
     *            AdminCustomerSearch object to specify which customers are to be
     *            sent the template email
     * @param templateName
     *            Name of the email template to check for. This is only used if the
     *            useTemplate parameter is set to true and if the configuration
     *            variable EMAIL_USE_TEMPLATES is also set to true.
     * @param templateParam1
     *            Put in the template context as obj1
     * @param templateParam2
     *            put in the template context as obj2
     * @param templateParam3
     *            Put in the template context as obj3
     * @param templateParam4
     *            put in the template context as obj4
     * @param templateParam5
     *            Put in the template context as obj5
     * @param nbrOfThreads
     *            number of threads used to send the emails (5 if not positive)
     * @param emailOpts
     *            used to determine additional replacements in the email
     * @throws TorqueException
     * @throws DataSetException
     * @throws Exception
     */
    public void sendTemplateEmailToCustomersWithOptions(AdminCustomerSearch customerSearch, String templateName,
            Object templateParam1, Object templateParam2, Object templateParam3, Object templateParam4, Object templateParam5,
            int nbrOfThreads, AdminEmailOptions emailOpts)
            throws TorqueException, DataSetException, Exception;

    /**
     * Inserts a relationship between a customer and a product.
     *
     * @param customerId
     *            What customer is asking for the notifications?
     * @param productId
     *            What product are we asking about?
     * @throws KKAdminException
     */
    public void insertProductNotification(int customerId, int productId) throws KKAdminException;

    /**
     * Deletes relationship between a customer and a product
     *
     * @param customerId
     *            What customer is asking for the notifications?
     * @param productId
     *            What product are we asking about?
     * @throws KKAdminException
     */
    public void deleteProductNotification(int customerId, int productId) throws KKAdminException;

    /**
     * Returns array of customer groups with the promotionId given in the argument
     * list. Used for getProduct call. A promotionId is linked to a product and a
     * customer group through the product_customer_group_price table.
     *
     * @param promotionId
     *            The promotionId to get customer groups for
     * @param languageId
     *            The languageId for the customer group
     *
     * @return Returns an array of AdminCustomerGroup objects or null if no customer
     *         group has the promotionId given
     * @throws Exception
     */
    public AdminCustomerGroup[] getCustomerGroupsPerPromotion(int promotionId, int languageId) throws Exception;

    /**
     * Insert a single customer group into the database
     *
     * @param customerGroup
     * @return Returns the customerGroupId
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int insertCustomerGroup(AdminCustomerGroup customerGroup) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Insert customer groups into the database
     *
     * @param customerGroup
     * @return Returns the number of rows inserted
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int insertCustomerGroups(AdminCustomerGroup[] customerGroup) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Updates a customer group in the database
     *
     * @param customerGroup
     * @return Returns the customer group id
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int updateCustomerGroup(AdminCustomerGroup customerGroup) throws KKAdminException, TorqueException;

    /**
     * Deletes a customer group from the database
     *
     * @param customerGroupId
     * @return The number of rows deleted
     * @throws Exception
     */
    public int deleteCustomerGroup(int customerGroupId) throws Exception;

    /**
     * Returns an array of customer group objects matching the search passed in.
     *
     * @param custGroupSearch
     * @return Returns an array of customer group objects matching the search passed
     *         in.
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminCustomerGroupSearchResult getCustomerGroups(AdminCustomerGroupSearch custGroupSearch)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Refresh the cache of configParams variables from the konakart_configuration
     * table. In order to do this, it creates a new instance of the ConfigMgr
     * class.
     *
     * @throws Exception
     */
    public void refreshConfigs() throws Exception;

    /**
     * Retrieves simple list of organisation/email/customerId. This is to support
     * the auto-completion feature in the static pages.
     * <p>
     *
     * @param custSearch
     *            Object representing the search criteria
     * @param offset
     *            Index of where to start returning rows
     * @param limit
     *            Maximum number of rows to return
     * @return Customer search result object containing a list of customers and the
     *         total number of objects matching the search
     * @throws KKAdminException
     */
    public AdminCustomerSearchResult getCustomersLite(AdminCustomerSearch custSearch, int offset, int limit) throws KKAdminException;

    /**
     * Increments the logon count and sets the date last logged in to NOW()
     *
     * @param customerId
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public void incrementLogonCount(int customerId) throws TorqueException, KKAdminException, DataSetException;

    /**
     * @param customerId
     * @return Returns the customer password from the customer table in the
     *         database or null if it can't find the customer.
     * @throws KKAdminException
     */
    public String getDbPassword(int customerId) throws KKAdminException;

}
