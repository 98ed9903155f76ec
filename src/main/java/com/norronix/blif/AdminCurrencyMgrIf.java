package com.norronix.blif;

import com.norronix.app.AdminCurrency;
import com.norronix.app.AdminCurrencySearch;
import com.norronix.app.AdminCurrencySearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.apache.torque.TorqueException;

/**
 * Interface providing methods for dealing with currencies for the KonaKart
 * Admin application. This interface is what could be referred to as the
 * business layer.
 */
public interface AdminCurrencyMgrIf
{

    /**
     * Allows the default currency to be set to a given currency.
     *
     * @param currencyCode
     * @throws Exception
     */
    public void setDefaultCurrency(String currencyCode) throws Exception;

    /**
     * Returns the default currency used in the catalog.
     *
     * @return Currency
     * @throws Exception
     */
    public AdminCurrency getDefaultCurrency() throws Exception;

    /**
     * @return Returns a DecimalFormat corresponding to the default currency
     * @throws KKAdminException
     */
    public DecimalFormat getDefaultCurrencyFormatter() throws KKAdminException;

    /**
     *
     * @param code
     *            The currency code of the currency object which needs to be
     *            retrieved from the database.
     * @return AdminCurrency object. In case no currency corresponds to the code
     *         passed in, this method returns null.
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCurrency getCurrency(String code) throws KKAdminException, TorqueException, DataSetException;

    /**
     * This method is used to obtain a Currency given a currencyId.
     *
     * @param currencyId
     *            The currency ID identifying the currency object we wish to obtain
     * @return An AdminCurrency object
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCurrency getCurrency(int currencyId) throws TorqueException, DataSetException;

    /**
     *
     * @param search
     *            a search criteria bean. Used for the limit parameters
     * @return the array of Currency objects or null if none match. Objects are
     *         returned starting from offset index up to a maximum of limit.
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCurrencySearchResult getCurrencies(AdminCurrencySearch search) throws TorqueException, DataSetException;

    /**
     * Converts a price using the default currency code. The price value should be
     * expressed using the default currency of the system.
     *
     * @param price
     *            The price value expressed using the default currency
     * @return The formatted price
     * @throws Exception
     */
    public String formatPrice(BigDecimal price) throws Exception;

    /**
     * Converts a price using the currency code specified. The price value should be
     * expressed using the default currency of the system.
     *
     * @param price
     *            The price value expressed using the default currency
     * @param currencyCode
     *            The currency code to use in formatting generation.
     * @return The formatted price
     * @throws Exception
     */
    public String formatPrice(BigDecimal price, String currencyCode) throws Exception;

    /**
     * Delete currency with currencyId
     *
     * @param currencyId
     *            primary key of currency object to be deleted
     *
     * @return returns currencyId, -1 if there was nothing to delete
     * @throws KKAdminException
     */
    public int deleteCurrency(int currencyId) throws KKAdminException;

    /**
     * Inserts a currency into the database.
     *
     * @param currency
     *            AdminCurrency object to insert
     * @return currencyId of newly created entry in database
     * @throws KKAdminException
     */
    public int insertCurrency(AdminCurrency currency) throws KKAdminException;

    /**
     * Updates values in the database for an existing Currency.
     *
     * @param currency
     *            Currency object with new data
     * @return currencyId
     * @throws Exception
     */
    public int updateCurrency(AdminCurrency currency) throws Exception;

    /**
     * @param currencyId
     * @return Returns true if a currency exists for the Id
     * @throws TorqueException
     */
    public boolean doesCurrencyExistForId(int currencyId) throws TorqueException;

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
