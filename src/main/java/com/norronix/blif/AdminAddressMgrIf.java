package com.norronix.blif;

import com.norronix.app.AdminAddress;
import com.norronix.app.AdminAddressFormat;
import com.norronix.app.AdminAddressFormatSearch;
import com.norronix.app.AdminAddressFormatSearchResult;
import com.norronix.app.AdminAddressSearch;
import com.norronix.app.AdminAddressSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Interface providing methods for dealing with Addresses for the KonaKart
 * Admin application. This interface is what could be referred to as the
 * business layer.
 */
public interface AdminAddressMgrIf
{

    /*
     * ===========================================================================
     * Address Format methods
     *
     * Address Format creates entries in the address_format table and Addresses
     * are related to Address Formats through the format_id field.
     * ===========================================================================
     */

    /**
     * Retrieves an array of AdminAddressFormat objects corresponding to the
     * search passed.
     *
     * @param addressFormatSearch
     * @return Returns an array of AdminAddressFormat objects
     * @throws KKAdminException
     */
    public AdminAddressFormatSearchResult getAddressFormats(AdminAddressFormatSearch addressFormatSearch) throws KKAdminException;

    /**
     * Deletes an addressFormat
     *
     * @param adressfFormatID The addressFormat to delete
     * @return Returns the foreign key of the address pane usage that was using
     *         this address format or zero if none was found.
     * @throws KKAdminException
     */
    public int deleteAddressFormat(int adressfFormatID) throws KKAdminException;

    /**
     * Inserts an AdminAddressFormat object into the database.
     * <p>
     * It creates entries in the address_format and address_pane_usage tables.
     *
     * @param addressFormat
     *            The formatId field must be set to blank if inserting. This field
     *            will be populated with the autoinc value created by the
     *            database.
     * @throws KKAdminException
     */
    public int insertAddressFormat(AdminAddressFormat addressFormat) throws KKAdminException;

    /**
     * Updates the database entry for an address format.
     *
     * @param addressFormat
     *            AdminAddressFormat object containing the changes to be applied.
     * @return int Returns the formatId
     * @throws KKAdminException
     */
    public int updateAddressFormat(AdminAddressFormat addressFormat) throws KKAdminException;

    /**
     * @param addressId
     * @return Returns true if the address exists
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesAddressExistForId(int addressId) throws TorqueException, KKAdminException;

    /**
     * @param addressFormatId
     * @return Returns true if the address format exists
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesAddressFormatExist(int addressFormatId) throws TorqueException, KKAdminException;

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

    // ===========================================================================
    // Address methods
    //
    // Addresses relate to customers
    // ===========================================================================

    /**
     * Retrieves an array of Address entities or a List of AddressCustomerJoin
     * entities matching the search parameters provided in the argument list. Note
     * that it accesses these entities by doing a join of the address and
     * customer_to_address tables.
     *
     * @param addressSearch
     *            object representing the search criteria
     * @param offset
     *            returned in the result set starting from this offset
     * @param limit
     *            limit the quantity of objects returned
     * @return an AdminAddressSearchResult object containing a list of addresses
     *         and a row count of the total number of address which could have
     *         been returned by this method
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminAddressSearchResult getAddresses(AdminAddressSearch addressSearch, int offset, int limit) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Retrieves an Address given an addressId
     *
     * @param addressId
     *            primary key of the Address you want to retrieve
     * @return Address the address retrieved
     * @throws KKAdminException
     * @throws DataSetException
     * @throws TorqueException
     */
    public AdminAddress getAddressById(int addressId) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Inserts an Address into the database. If the Address contains a customer Id
     * then this method also inserts a row into the customer_to_address table to
     * relate the address with a customer.
     *
     * @param address
     *            contains the address data to be inserted
     * @return returns the addressId
     * @throws Exception
     */
    public int insertAddress(AdminAddress address) throws Exception;

    /**
     * Update an existing address in the database
     *
     * @param address
     *            The address to be updated
     * @throws KKAdminException
     */
    public void updateAddress(AdminAddress address) throws KKAdminException;

    /**
     * Delete address with addressId.If the address is related to order, it is
     * deleted and the address_id of the orders that were referring to it are set
     * to zero. The entries in customer_to_address are also deleted.
     *
     * @param addressId
     *            primary key of the Address you wish to delete
     * @throws KKAdminException
     */
    public void deleteAddress(int addressId) throws KKAdminException;

    /**
     * Associates an array of addresses with a product. These addresses are used to
     * define where the item will be delivered. This method clears previous
     * addresses associated with this product. Note that this method must be called
     * before calling addOptionsToProduct since it also deletes option/address
     * associations which wouldn't be valid if done the other way around.
     *
     * @param addresses
     *            The array of addresses to be associated with the product
     * @param productId
     *            The productId to be updated
     * @throws KKAdminException
     * @throws DataSetException
     * @throws TorqueException
     */
    public void addAddressesToProduct(AdminAddress addresses[], int productId) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Removes an association between a product and an address
     *
     * @param addressId
     *            addressId of the address to be removed
     * @param productId
     *            productId of the product that we wish to remove the address from
     * @throws KKAdminException
     * @throws DataSetException
     * @throws TorqueException
     */
    public void removeAddressFromProduct(int addressId, int productId) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Obtains the count of products for which a delivery address exists.
     *
     * @param addressId primary key of the address object entity
     * @return integer value for the number of products matching this address object entity
     * @throws DataSetException
     * @throws KKAdminException
     * @throws TorqueException
     */

    public int getProductCountPerAddress(int addressId) throws DataSetException, KKAdminException, TorqueException;

}
