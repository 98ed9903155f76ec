package com.norronix.blif;

import com.norronix.app.AdminCountry;
import com.norronix.app.AdminCountrySearch;
import com.norronix.app.AdminCountrySearchResult;
import com.norronix.app.AdminGeoZone;
import com.norronix.app.AdminGeoZoneSearch;
import com.norronix.app.AdminGeoZoneSearchResult;
import com.norronix.app.AdminSubZone;
import com.norronix.app.AdminSubZoneSearch;
import com.norronix.app.AdminSubZoneSearchResult;
import com.norronix.app.AdminTaxClass;
import com.norronix.app.AdminTaxClassSearch;
import com.norronix.app.AdminTaxClassSearchResult;
import com.norronix.app.AdminTaxRate;
import com.norronix.app.AdminTaxRateSearch;
import com.norronix.app.AdminTaxRateSearchResult;
import com.norronix.app.AdminZone;
import com.norronix.app.AdminZoneSearch;
import com.norronix.app.AdminZoneSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Interface to the manager object which handles countries, zones and tax management.
 */
public interface AdminTaxMgrIf
{

    /**
     * Returns an array of all the Countries
     * 
     * @return Returns an array of countries
     * @throws DataSetException
     * @throws TorqueException
     * @throws KKAdminException
     */
    public AdminCountry[] getAllCountriesFull() throws DataSetException, TorqueException, KKAdminException;

    /**
     * Returns the country identified by the name supplied
     * 
     * @param name
     *            the country name
     * @return Returns an AdminCountry
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCountry getCountryByName(String name) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Returns the country identified by the ID supplied
     * 
     * @param id
     *            the country id
     * @return Returns an AdminCountry
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCountry getCountryById(int id) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Returns an array of all the tax classes
     * 
     * @return Returns an array of tax classes
     * @throws DataSetException
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract AdminTaxClass[] getAllTaxClassesFull() throws DataSetException, TorqueException, KKAdminException;

    /**
     * Returns an array of tax classes according to the specified search criteria
     * 
     * @param search A full search object
     * @return A search result
     * @throws KKAdminException
     */
    public AdminTaxClassSearchResult getTaxClasses(AdminTaxClassSearch search) throws KKAdminException;

    /**
     * 
     * @param taxClassId
     *            the tax class id (primary key)
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int deleteTaxClass(int taxClassId) throws KKAdminException;

    /**
     * 
     * @param taxClass
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int insertTaxClass(AdminTaxClass taxClass) throws KKAdminException;

    /**
     * 
     * @param taxClass
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int updateTaxClass(AdminTaxClass taxClass) throws KKAdminException;

    /**
     * @param taxClassId
     *            The tax class id
     * @return true if the tax class does exist
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract boolean doesTaxClassExist(int taxClassId) throws TorqueException, KKAdminException;

    /**
     * 
     * @param countryId
     *            the country identifier
     * @return an array of zones, where order is by zone id.
     * @throws DataSetException
     * @throws TorqueException
     * @throws KKAdminException
     */
    abstract public AdminZone[] getZonesById(int countryId) throws DataSetException, TorqueException, KKAdminException;

    /**
     * Return an AdminZone object using the supplied keys
     * 
     * @param countryId
     *            Id of the country
     * @param code
     *            Code of the zone
     * @return AdminZone object requested
     * @throws TorqueException
     *             Any errors from reading the database will be wrapped in an TorqueException
     *             object.
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminZone getZonePerCountryAndCode(int countryId, String code) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Return an AdminZone object using the supplied Id
     * 
     * @param id
     *            Id of the zone
     * @return AdminZone object requested
     * @throws TorqueException
     *             Any errors from reading the database will be wrapped in an TorqueException
     *             object.
     * @throws DataSetException
     * @throws KKAdminException
     */
    public abstract AdminZone getZonePerId(int id) throws TorqueException, DataSetException, KKAdminException;

    /**
     * @param search
     *            The search criteria
     * @param offset
     *            The offset
     * @param limit
     *            The limit
     * @return Returns a list of entities or null
     * @throws KKAdminException
     */
    public AdminZoneSearchResult getZones(AdminZoneSearch search, int offset, int limit) throws KKAdminException;

    /**
     * 
     * @param taxzId
     * @return an int
     * @throws KKAdminException
     */
    public int deleteZone(int taxzId) throws KKAdminException;

    /**
     * 
     * @param zone
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int insertZone(AdminZone zone) throws KKAdminException;

    /**
     * 
     * @param zone
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int updateZone(AdminZone zone) throws KKAdminException;

    /**
     * @param zoneId
     * @return true if the zone does exist
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract boolean doesZoneExist(int zoneId) throws TorqueException, KKAdminException;

    /**
     * 
     * @param search
     *            Search criteria
     * @return The count
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public abstract int getZonesCount(AdminZoneSearch search) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Gets an array of all the geo zones
     * 
     * @return Returns an array of geo zones
     * @throws Exception
     */
    public abstract AdminGeoZone[] getAllGeoZones() throws Exception;

    /**
     * @param search
     *            The search criteria
     * @param offset
     *            The offset
     * @param limit
     *            The limit
     * @return Returns a list of entities or null
     * @throws KKAdminException
     */
    public AdminGeoZoneSearchResult getGeoZones(AdminGeoZoneSearch search, int offset, int limit) throws KKAdminException;

    /**
     * 
     * @param taxzId
     * @return an int
     * @throws KKAdminException
     */
    public int deleteGeoZone(int taxzId) throws KKAdminException;

    /**
     * 
     * @param geoZone
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int insertGeoZone(AdminGeoZone geoZone) throws KKAdminException;

    /**
     * 
     * @param geoZone
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int updateGeoZone(AdminGeoZone geoZone) throws KKAdminException;

    /**
     * @param geoZoneId
     * @return true if the geo zone does exist
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract boolean doesGeoZoneExist(int geoZoneId) throws TorqueException, KKAdminException;

    /**
     * 
     * @param search
     *            Search criteria
     * @return The count
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public abstract int getGeoZonesCount(AdminGeoZoneSearch search) throws TorqueException, DataSetException, KKAdminException;

    /**
     * @param search
     *            The search criteria
     * @param offset
     *            The offset
     * @param limit
     *            The limit
     * @return Returns a list of entities or null
     * @throws KKAdminException
     */
    public AdminSubZoneSearchResult getSubZones(AdminSubZoneSearch search, int offset, int limit) throws KKAdminException;

    /**
     * 
     * @param taxzId
     * @return an int
     * @throws KKAdminException
     */
    public int deleteSubZone(int taxzId) throws KKAdminException;

    /**
     * 
     * @param subZone
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int insertSubZone(AdminSubZone subZone) throws KKAdminException;

    /**
     * 
     * @param subZone
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int updateSubZone(AdminSubZone subZone) throws KKAdminException;

    /**
     * @param subZoneId
     * @return true if the relationship between zones does exist
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract boolean doesSubZoneExist(int subZoneId) throws TorqueException, KKAdminException;

    /**
     * 
     * @param search
     *            Search criteria
     * @return The count
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public abstract int getSubZonesCount(AdminSubZoneSearch search) throws TorqueException, DataSetException, KKAdminException;

    /**
     * 
     * @param search
     *            Search criteria. If null gets count of all countries
     * @return The count
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public abstract int getCountriesCount(AdminCountrySearch search) throws TorqueException, DataSetException, KKAdminException;

    /**
     * @param search
     *            Search criteria. If null selects all countries roughly equivalent to
     *            getAllCountries but full country objects returned
     * @param offset
     *            The offset
     * @param limit
     *            The limit
     * @return Returns a list entity or null
     * @throws KKAdminException
     */
    public abstract AdminCountrySearchResult getCountries(AdminCountrySearch search, int offset, int limit) throws KKAdminException;

    /**
     * 
     * @param countryId
     *            the country id (primary key)
     * @return int
     * @throws KKAdminException
     */
    public int deleteCountry(int countryId) throws KKAdminException;

    /**
     * 
     * @param country
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int insertCountry(AdminCountry country) throws KKAdminException;

    /**
     * 
     * @param country
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int updateCountry(AdminCountry country) throws KKAdminException;

    /**
     * @param countryId
     * @return true if the country does exist
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract boolean doesCountryExist(int countryId) throws TorqueException, KKAdminException;

    /**
     * @return Returns an array of all the tax rates
     * @throws KKAdminException
     */
    public AdminTaxRateSearchResult getAllTaxRates() throws KKAdminException;

    /**
     * @param search
     *            Search criteria. If null selects all tax rates
     * @param offset
     *            The offset
     * @param limit
     *            The limit
     * @return Returns a list entity 
     * @throws KKAdminException
     */
    public AdminTaxRateSearchResult getTaxRates(AdminTaxRateSearch search, int offset, int limit) throws KKAdminException;

    /**
     * @param taxRateId
     * @return int
     * @throws KKAdminException
     */
    public int deleteTaxRate(int taxRateId) throws KKAdminException;

    /**
     * @param taxRate
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int insertTaxRate(AdminTaxRate taxRate) throws KKAdminException;

    /**
     * 
     * @param taxRate
     * @return Returns 0 if successful otherwise returns 1
     * @throws KKAdminException
     */
    public int updateTaxRate(AdminTaxRate taxRate) throws KKAdminException;

    /**
     * @param taxRateId
     * @return true if the tax rate does exist
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract boolean doesTaxRateExist(int taxRateId) throws TorqueException, KKAdminException;

    /**
     * 
     * @param search
     *            Search criteria
     * @return The count
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public abstract int getTaxRatesCount(AdminTaxRateSearch search) throws TorqueException, DataSetException, KKAdminException;

    /**
     * 
     * @return The count
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public abstract int getAllTaxRatesCount() throws TorqueException, DataSetException, KKAdminException;

    /**
     * Refresh the TaxMgr cache of Configs objects for managing countries, zones and tax
     * rates. This is useful if the source properties file has changed.
     * <p>
     * Note that this method is not normally required
     * @throws Exception
     */
    public void refreshConfigs() throws Exception;

    /**
     * Gets the tax quantity rule
     * <p>
     * Return value from the KKCfgTax.properties store.quantityRule. A value of 2 indicates
     * the net total price is multiplied by the quantity and then tax is added to
     * reach the final price. A value of 1 indicates that the tax is calculated as a
     * percentage for a single unit price and then multiplied by the quantity before being
     * added to the net total for the row.
     * 
     * @return The store quantity rule
     * @throws KKAdminException
     */
    public int getTaxQuantityRule() throws KKAdminException;

    /**
     * Gets the tax scale
     * <p>
     * Return value from KKCfgTax.properties value store.quantityScale. This is the number
     * of decimal places displayed on prices applied to most monetary figures within the
     * store except in currency values. To get a currency scale use
     * {@link com.norronix.blif.AdminCurrencyMgrIf#getCurrencyScale(int)
     * getCurrencyScale}.
     * 
     * @return The store scale
     * @throws KKAdminException
     */
    public int getTaxScale() throws KKAdminException;
}
