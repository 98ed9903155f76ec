/*
 * Holds one on/off flag for each kind of data the XML import and export can process, plus an
 * optional validator set and a map of custom validators keyed by string. All 42 flags start true.
 * setFromFile replaces every flag with the value read from a properties file, treating a missing
 * key as true; setAllProperties, setAllTrue and setAllFalse switch all flags together, and the
 * paired is/set methods read or change one flag. Order matters: setFromFile and setAllProperties
 * each overwrite every flag, so single-flag setters must run after them for their values to
 * survive. toString lists every flag through its getter, one per line.
 */
package com.norronix.app;

import com.konakart.app.KKException;
import com.konakart.util.PropertyFileFinder;

import java.net.URL;
import java.util.HashMap;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Selects which kinds of data are handled by the XML import and export. Every kind is enabled by
 * default.
 */
public class XmlIoDataConfig {

    /**
     * Each flag below is true when its kind of data is included, and these initial values are what
     * a fresh instance uses until setFromFile, setAllProperties or a setter changes them. A new
     * flag needs matching lines in setFromFile, toString and setAllProperties, because each of
     * those names every field explicitly.
     */
    private boolean accessoryProducts     = true;
    private boolean addressFormats        = true;
    private boolean audit                 = true;
    private boolean bundledProducts       = true;
    private boolean categories            = true;
    private boolean categoriesToTagGroups = true;
    private boolean configurationGroups   = true;
    private boolean configurations        = true;
    private boolean countries             = true;
    private boolean coupons               = true;
    private boolean crossSellProducts     = true;
    private boolean customerGroups        = true;
    private boolean currencies            = true;
    private boolean customers             = true;
    private boolean customerTags          = true;
    private boolean customerTagsForCusts  = true;
    private boolean dependentProducts     = true;
    private boolean digitalDownloads      = true;
    private boolean expressions           = true;
    private boolean geoZones              = true;
    private boolean ipnHistory            = true;
    private boolean languages             = true;
    private boolean manufacturers         = true;
    private boolean messages              = true;
    private boolean productOptions        = true;
    private boolean orderStatuses         = true;
    private boolean orders                = true;
    private boolean productCategories     = true;
    private boolean productOptionValues   = true;
    private boolean products              = true;
    private boolean productTags           = true;
    private boolean productsToStores      = true;
    private boolean reviews               = true;
    private boolean subZones              = true;
    private boolean tagGroups             = true;
    private boolean tagGroupToTags        = true;
    private boolean tags                  = true;
    private boolean taxClasses            = true;
    private boolean taxRates              = true;
    private boolean upSellProducts        = true;
    private boolean wishLists             = true;
    private boolean zones                 = true;

    /**
     * Stays null until setValidatorSet is called; no method in this class reads it, so it is only
     * held here and handed out through getValidatorSet.
     */
    private AdminCustomValidatorSet        validatorSet       = null;
    /**
     * Starts as an empty map rather than null, so callers can look up or add validators without a
     * null check; the flag-setting methods leave both validator fields as they are.
     */
    private HashMap<String, AdminCustomValidator> customValidatorsHash = new HashMap<String, AdminCustomValidator>();

    /**
     * Override the default settings with those in the properties file
     * @param fileName
     * @throws KKAdminException
     * @throws KKException
     * @throws ConfigurationException
     */
    public void setFromFile(String fileName) throws KKAdminException, KKException, ConfigurationException
    {
        // Resolves the name to a URL through PropertyFileFinder and then loads it; the
        // PropertiesConfiguration constructor throws ConfigurationException if the resource cannot
        // be read.
        URL url = PropertyFileFinder.findPropertiesURL(fileName);
        PropertiesConfiguration props = new PropertiesConfiguration(url);
        // An empty file is rejected before any flag is touched, so on this exception the object
        // keeps its previous settings; without the check every lookup would miss and all flags
        // would silently become true.
        if (props.isEmpty()){
            throw new KKAdminException("The configuration file " + url + " does not seem to contain any keys");
        }
        // Every flag is reassigned, not just those named in the file: an absent key yields true,
        // so earlier setAllFalse or setter calls are lost for it. For example, a file holding only
        // orders=false leaves orders false and the other 41 flags true. If getBoolean throws
        // partway down, the flags already assigned above keep their new values.
        accessoryProducts = getPropValue(props, "accessoryProducts");
        addressFormats = getPropValue(props, "addressFormats");
        audit = getPropValue(props, "audit");
        bundledProducts = getPropValue(props, "bundledProducts");
        categories = getPropValue(props, "categories");
        categoriesToTagGroups = getPropValue(props, "categoriesToTagGroups");
        configurationGroups = getPropValue(props, "configurationGroups");
        configurations = getPropValue(props, "configurations");
        countries = getPropValue(props, "countries");
        coupons = getPropValue(props, "coupons");
        crossSellProducts = getPropValue(props, "crossSellProducts");
        customerGroups = getPropValue(props, "customerGroups");
        currencies = getPropValue(props, "currencies");
        customers = getPropValue(props, "customers");
        customerTags = getPropValue(props, "customerTags");
        customerTagsForCusts = getPropValue(props, "customerTagsForCusts");
        dependentProducts = getPropValue(props, "dependentProducts");
        digitalDownloads = getPropValue(props, "digitalDownloads");
        // geoZones is read before expressions here, and zones before wishLists near the end; each
        // line sets one field from its own key, so the sequence has no effect on the result.
        geoZones = getPropValue(props, "geoZones");
        expressions = getPropValue(props, "expressions");
        ipnHistory = getPropValue(props, "ipnHistory");
        languages = getPropValue(props, "languages");
        manufacturers = getPropValue(props, "manufacturers");
        messages = getPropValue(props, "messages");
        productOptions = getPropValue(props, "productOptions");
        orderStatuses = getPropValue(props, "orderStatuses");
        orders = getPropValue(props, "orders");
        productCategories = getPropValue(props, "productCategories");
        productOptionValues = getPropValue(props, "productOptionValues");
        products = getPropValue(props, "products");
        productTags = getPropValue(props, "productTags");
        productsToStores = getPropValue(props, "productsToStores");
        reviews = getPropValue(props, "reviews");
        subZones = getPropValue(props, "subZones");
        tagGroups = getPropValue(props, "tagGroups");
        tagGroupToTags = getPropValue(props, "tagGroupToTags");
        tags = getPropValue(props, "tags");
        taxClasses = getPropValue(props, "taxClasses");
        taxRates = getPropValue(props, "taxRates");
        upSellProducts = getPropValue(props, "upSellProducts");
        zones = getPropValue(props, "zones");
        wishLists = getPropValue(props, "wishLists");
    }

    /**
     * Return the boolean value of a property
     * @param props the loaded properties
     * @param prop the property key
     * @return the value of the property, or true if it is not present
     */
    private boolean getPropValue(PropertiesConfiguration props, String prop)
    {
        // A missing key counts as enabled, which is what lets a partial file switch off only the
        // kinds it lists as false.
        if (!props.containsKey(prop)){
            return true;
        }
        // A present value is converted by the library, so audit=false gives false, while text it
        // cannot read as a boolean makes getBoolean throw a ConversionException out of setFromFile
        // instead of falling back to true.
        return props.getBoolean(prop, true);
    }

    /**
     * @return a description of the settings of this class
     */
    public String toString()
    {
        // Builds the text by repeated concatenation, one tab-indented "name = value" line per
        // flag, each read through its getter so the output shows the current state; the validator
        // set and map are not included.
        String s = "XmlIoDataConfig >";
        s += "\n\t accessoryProducts     = " + isAccessoryProducts();
        s += "\n\t addressFormats        = " + isAddressFormats();
        s += "\n\t audit                 = " + isAudit();
        s += "\n\t bundledProducts       = " + isBundledProducts();
        s += "\n\t categories            = " + isCategories();
        s += "\n\t categoriesToTagGroups = " + isCategoriesToTagGroups();
        s += "\n\t configurationGroups   = " + isConfigurationGroups();
        s += "\n\t configurations        = " + isConfigurations();
        s += "\n\t countries             = " + isCountries();
        s += "\n\t coupons               = " + isCoupons();
        s += "\n\t crossSellProducts     = " + isCrossSellProducts();
        s += "\n\t customerGroups        = " + isCustomerGroups();
        s += "\n\t currencies            = " + isCurrencies();
        s += "\n\t customers             = " + isCustomers();
        s += "\n\t customerTags          = " + isCustomerTags();
        s += "\n\t customerTagsForCusts  = " + isCustomerTagsForCusts();
        s += "\n\t dependentProducts     = " + isDependentProducts();
        s += "\n\t digitalDownloads      = " + isDigitalDownloads();
        // Lines follow the same sequence as setFromFile, including geoZones before expressions and
        // zones before wishLists.
        s += "\n\t geoZones              = " + isGeoZones();
        s += "\n\t expressions           = " + isExpressions();
        s += "\n\t ipnHistory            = " + isIpnHistory();
        s += "\n\t languages             = " + isLanguages();
        s += "\n\t manufacturers         = " + isManufacturers();
        s += "\n\t messages              = " + isMessages();
        s += "\n\t productOptions        = " + isProductOptions();
        s += "\n\t orderStatuses         = " + isOrderStatuses();
        s += "\n\t orders                = " + isOrders();
        s += "\n\t productCategories     = " + isProductCategories();
        s += "\n\t productOptionValues   = " + isProductOptionValues();
        s += "\n\t products              = " + isProducts();
        s += "\n\t productTags           = " + isProductTags();
        s += "\n\t productsToStores      = " + isProductsToStores();
        s += "\n\t reviews               = " + isReviews();
        s += "\n\t subZones              = " + isSubZones();
        s += "\n\t tagGroups             = " + isTagGroups();
        s += "\n\t tagGroupToTags        = " + isTagGroupToTags();
        s += "\n\t tags                  = " + isTags();
        s += "\n\t taxClasses            = " + isTaxClasses();
        s += "\n\t taxRates              = " + isTaxRates();
        s += "\n\t upSellProducts        = " + isUpSellProducts();
        s += "\n\t zones                 = " + isZones();
        s += "\n\t wishLists             = " + isWishLists();

        return s;
    }

    /**
     * Set all the properties to true
     */
    public void setAllTrue()
    {
        // Restores the flag values of a new instance; the validator set and map are unaffected.
        setAllProperties(true);
    }

    /**
     * Set all the properties to false
     */
    public void setAllFalse()
    {
        // Useful before enabling a few kinds with single setters: setAllFalse followed by
        // setProducts(true) leaves only the products flag true. A later setFromFile would undo
        // this for any key the file omits.
        setAllProperties(false);
    }

    /**
     * @param val the value given to every property
     */
    public void setAllProperties(boolean val)
    {
        // Assigns all 42 flags and nothing else; a new flag must be added here as well, or it will
        // keep its old value when the rest are switched.
        accessoryProducts     = val;
        addressFormats        = val;
        audit                 = val;
        bundledProducts       = val;
        categories            = val;
        categoriesToTagGroups = val;
        configurationGroups   = val;
        configurations        = val;
        countries             = val;
        coupons               = val;
        crossSellProducts     = val;
        customerGroups        = val;
        currencies            = val;
        customers             = val;
        customerTags          = val;
        customerTagsForCusts  = val;
        dependentProducts     = val;
        digitalDownloads      = val;
        expressions           = val;
        geoZones              = val;
        ipnHistory            = val;
        languages             = val;
        manufacturers         = val;
        messages              = val;
        productOptions        = val;
        orderStatuses         = val;
        orders                = val;
        productCategories     = val;
        productOptionValues   = val;
        products              = val;
        productTags           = val;
        productsToStores      = val;
        reviews               = val;
        subZones              = val;
        tagGroups             = val;
        tagGroupToTags        = val;
        tags                  = val;
        taxClasses            = val;
        taxRates              = val;
        upSellProducts        = val;
        wishLists             = val;
        zones                 = val;
    }

    public boolean isAccessoryProducts()
    {
        return accessoryProducts;
    }

    /**
     * Like every single-flag setter in this class, this changes one field only; the value is
     * overwritten by a later setFromFile or setAllProperties call, so apply such changes after
     * loading.
     */
    public void setAccessoryProducts(boolean accessoryProducts)
    {
        this.accessoryProducts = accessoryProducts;
    }

    public boolean isAudit()
    {
        return audit;
    }

    public void setAudit(boolean audit)
    {
        this.audit = audit;
    }

    public boolean isBundledProducts()
    {
        return bundledProducts;
    }

    public void setBundledProducts(boolean bundledProducts)
    {
        this.bundledProducts = bundledProducts;
    }

    public boolean isCategories()
    {
        return categories;
    }

    public void setCategories(boolean categories)
    {
        this.categories = categories;
    }

    public boolean isConfigurationGroups()
    {
        return configurationGroups;
    }

    public void setConfigurationGroups(boolean configurationGroups)
    {
        this.configurationGroups = configurationGroups;
    }

    public boolean isConfigurations()
    {
        return configurations;
    }

    public void setConfigurations(boolean configurations)
    {
        this.configurations = configurations;
    }

    public boolean isCountries()
    {
        return countries;
    }

    public void setCountries(boolean countries)
    {
        this.countries = countries;
    }

    public boolean isCoupons()
    {
        return coupons;
    }

    public void setCoupons(boolean coupons)
    {
        this.coupons = coupons;
    }

    public boolean isCrossSellProducts()
    {
        return crossSellProducts;
    }

    public void setCrossSellProducts(boolean crossSellProducts)
    {
        this.crossSellProducts = crossSellProducts;
    }

    public boolean isCustomerGroups()
    {
        return customerGroups;
    }

    public void setCustomerGroups(boolean customerGroups)
    {
        this.customerGroups = customerGroups;
    }

    public boolean isCurrencies()
    {
        return currencies;
    }

    public void setCurrencies(boolean currencies)
    {
        this.currencies = currencies;
    }

    public boolean isCustomers()
    {
        return customers;
    }

    public void setCustomers(boolean customers)
    {
        this.customers = customers;
    }

    public boolean isDependentProducts()
    {
        return dependentProducts;
    }

    public void setDependentProducts(boolean dependentProducts)
    {
        this.dependentProducts = dependentProducts;
    }

    public boolean isGeoZones()
    {
        return geoZones;
    }

    public void setGeoZones(boolean geoZones)
    {
        this.geoZones = geoZones;
    }

    public boolean isIpnHistory()
    {
        return ipnHistory;
    }

    public void setIpnHistory(boolean ipnHistory)
    {
        this.ipnHistory = ipnHistory;
    }

    public boolean isLanguages()
    {
        return languages;
    }

    public void setLanguages(boolean languages)
    {
        this.languages = languages;
    }

    public boolean isManufacturers()
    {
        return manufacturers;
    }

    public void setManufacturers(boolean manufacturers)
    {
        this.manufacturers = manufacturers;
    }

    public boolean isProductOptions()
    {
        return productOptions;
    }

    public void setProductOptions(boolean productOptions)
    {
        this.productOptions = productOptions;
    }

    public boolean isProductOptionValues()
    {
        return productOptionValues;
    }

    public void setProductOptionValues(boolean productOptionValues)
    {
        this.productOptionValues = productOptionValues;
    }

    public boolean isProducts()
    {
        return products;
    }

    public void setProducts(boolean products)
    {
        this.products = products;
    }

    public boolean isReviews()
    {
        return reviews;
    }

    public void setReviews(boolean reviews)
    {
        this.reviews = reviews;
    }

    public boolean isSubZones()
    {
        return subZones;
    }

    public void setSubZones(boolean subZones)
    {
        this.subZones = subZones;
    }

    public boolean isTagGroups()
    {
        return tagGroups;
    }

    public void setTagGroups(boolean tagGroups)
    {
        this.tagGroups = tagGroups;
    }

    public boolean isTagGroupToTags()
    {
        return tagGroupToTags;
    }

    public void setTagGroupToTags(boolean tagGroupToTags)
    {
        this.tagGroupToTags = tagGroupToTags;
    }

    public boolean isTags()
    {
        return tags;
    }

    public void setTags(boolean tags)
    {
        this.tags = tags;
    }

    public boolean isTaxClasses()
    {
        return taxClasses;
    }

    public void setTaxClasses(boolean taxClasses)
    {
        this.taxClasses = taxClasses;
    }

    public boolean isTaxRates()
    {
        return taxRates;
    }

    public void setTaxRates(boolean taxRates)
    {
        this.taxRates = taxRates;
    }

    public boolean isUpSellProducts()
    {
        return upSellProducts;
    }

    public void setUpSellProducts(boolean upSellProducts)
    {
        this.upSellProducts = upSellProducts;
    }

    public boolean isZones()
    {
        return zones;
    }

    public void setZones(boolean zones)
    {
        this.zones = zones;
    }

    public boolean isAddressFormats()
    {
        return addressFormats;
    }

    public void setAddressFormats(boolean addressFormats)
    {
        this.addressFormats = addressFormats;
    }

    public boolean isOrderStatuses()
    {
        return orderStatuses;
    }

    public void setOrderStatuses(boolean orderStatuses)
    {
        this.orderStatuses = orderStatuses;
    }

    public boolean isProductsToStores()
    {
        return productsToStores;
    }

    public void setProductsToStores(boolean productsToStores)
    {
        this.productsToStores = productsToStores;
    }

    public boolean isCategoriesToTagGroups()
    {
        return categoriesToTagGroups;
    }

    public void setCategoriesToTagGroups(boolean categoriesToTagGroups)
    {
        this.categoriesToTagGroups = categoriesToTagGroups;
    }

    public boolean isOrders()
    {
        return orders;
    }

    public void setOrders(boolean orders)
    {
        this.orders = orders;
    }

    public boolean isProductCategories()
    {
        return productCategories;
    }

    public void setProductCategories(boolean productCategories)
    {
        this.productCategories = productCategories;
    }

    public boolean isWishLists()
    {
        return wishLists;
    }

    /**
     * Assigns the same wishLists field as setWishLists further down, so either spelling has the
     * same effect.
     */
    public void setWishlists(boolean wishLists)
    {
        this.wishLists = wishLists;
    }

    /**
     * Returns null unless setValidatorSet has been called.
     */
    public AdminCustomValidatorSet getValidatorSet()
    {
        return validatorSet;
    }

    public void setValidatorSet(AdminCustomValidatorSet validatorSet)
    {
        this.validatorSet = validatorSet;
    }

    /**
     * Returns the stored map itself, not a copy, so entries a caller adds or removes change this
     * configuration's map directly.
     */
    public HashMap<String, AdminCustomValidator> getCustomValidatorsHash()
    {
        return customValidatorsHash;
    }

    /**
     * Replaces the map reference; passing null makes getCustomValidatorsHash return null, losing
     * the empty-map default.
     */
    public void setCustomValidatorsHash(HashMap<String, AdminCustomValidator> customValidatorsHash)
    {
        this.customValidatorsHash = customValidatorsHash;
    }

    public boolean isExpressions()
    {
        return expressions;
    }

    public void setExpressions(boolean expressions)
    {
        this.expressions = expressions;
    }

    /**
     * Same field as setWishlists above; toString and setAllProperties see whichever value was
     * assigned last.
     */
    public void setWishLists(boolean wishLists)
    {
        this.wishLists = wishLists;
    }

    public boolean isCustomerTags()
    {
        return customerTags;
    }

    public void setCustomerTags(boolean customerTags)
    {
        this.customerTags = customerTags;
    }

    public boolean isCustomerTagsForCusts()
    {
        return customerTagsForCusts;
    }

    public void setCustomerTagsForCusts(boolean customerTagsForCusts)
    {
        this.customerTagsForCusts = customerTagsForCusts;
    }

    public boolean isDigitalDownloads()
    {
        return digitalDownloads;
    }

    public void setDigitalDownloads(boolean digitalDownloads)
    {
        this.digitalDownloads = digitalDownloads;
    }

    public boolean isMessages()
    {
        return messages;
    }

    public void setMessages(boolean messages)
    {
        this.messages = messages;
    }

    /**
     * Like the other getters, this returns the flag as last assigned, which is true on a fresh
     * instance even if no file was loaded.
     */
    public boolean isProductTags()
    {
        return productTags;
    }

    public void setProductTags(boolean productTags)
    {
        this.productTags = productTags;
    }
}
