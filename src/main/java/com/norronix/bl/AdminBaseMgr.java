package com.norronix.bl;

import com.konakart.app.KKEvent;
import com.konakart.app.KKException;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.mqif.MqMgrIf;
import com.konakart.util.FileUtils;
import com.konakart.util.PropertyFileFinder;
import com.norronix.app.AdminEngineConfig;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminAddressMgrIf;
import com.norronix.blif.AdminAuditMgrIf;
import com.norronix.blif.AdminBillingMgrIf;
import com.norronix.blif.AdminBookableProductMgrIf;
import com.norronix.blif.AdminCategoryMgrIf;
import com.norronix.blif.AdminConfigurationMgrIf;
import com.norronix.blif.AdminCurrencyMgrIf;
import com.norronix.blif.AdminCustomerMgrIf;
import com.norronix.blif.AdminCustomerPwdHistMgrIf;
import com.norronix.blif.AdminCustomerTagMgrIf;
import com.norronix.blif.AdminEmailMgrIf;
import com.norronix.blif.AdminEventMgrIf;
import com.norronix.blif.AdminFileMgrIf;
import com.norronix.blif.AdminHtmlMgrIf;
import com.norronix.blif.AdminLanguageMgrIf;
import com.norronix.blif.AdminManufacturerMgrIf;
import com.norronix.blif.AdminMessageMgrIf;
import com.norronix.blif.AdminMiscItemMgrIf;
import com.norronix.blif.AdminMiscPriceMgrIf;
import com.norronix.blif.AdminModulesMgrIf;
import com.norronix.blif.AdminMultiStoreMgrIf;
import com.norronix.blif.AdminOrderMgrIf;
import com.norronix.blif.AdminPdfMgrIf;
import com.norronix.blif.AdminProdAttrMgrIf;
import com.norronix.blif.AdminProductMgrIf;
import com.norronix.blif.AdminPromotionMgrIf;
import com.norronix.blif.AdminReviewMgrIf;
import com.norronix.blif.AdminRewardPointMgrIf;
import com.norronix.blif.AdminSearchRuleMgrIf;
import com.norronix.blif.AdminSecurityMgrIf;
import com.norronix.blif.AdminShipmentMgrIf;
import com.norronix.blif.AdminSolrMgrIf;
import com.norronix.blif.AdminStoreMgrIf;
import com.norronix.blif.AdminTagMgrIf;
import com.norronix.blif.AdminTaxMgrIf;
import com.norronix.blif.AdminValidationMgrIf;
import com.norronix.blif.AdminVelocityContextMgrIf;
import com.norronix.blif.AdminWishListMgrIf;
import com.norronix.blif.ExportXMLDataIf;
import com.norronix.blif.Xml_io_If;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.io.BufferedWriter;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.map.ColumnMap;
import org.apache.torque.sql.Query;
import org.apache.velocity.Template;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * Base class of the managers.
 * 
 * It uses a protected member variable called <code>adminEng</code>. It determines whether it is
 * operating in Single Store or Multi Store modes from the adminEng variable.
 * 
 * Use the {@link #getNewCriteria()} method to obtain a criteria object when running queries.
 * Use the {@link #getStoreId()} method to get the store id so that it can be used as a
 * where constraint if it is a query or to set the appropriate storeId column if it
 * is an update.
 */
public class AdminBaseMgr
{

    /**
     * The log.
     */
    private static Log log = LogFactory.getLog(AdminBaseMgr.class);

    /**
     * Used only as a lock object in refreshConfigs. The lock is shared by every manager instance
     * in the JVM, because the field is static.
     */
    protected static String baseMgrMutex = "AdminBaseMgrMutex";

    protected static final String STORE_ID = "store_id";

    protected static final String cDataStart = "<![CDATA[";
    protected static final String cDataEnd = "]]>";

    protected KKAdminIf adminEng;

    protected String templateBaseDir = null;

    /**
     * Wildcard settings for each store, keyed by store id and shared by all manager instances. The
     * map is synchronized for single get and put calls. The get-then-put in refreshConfigs also
     * needs baseMgrMutex so that two threads cannot both create an entry for the same store.
     */
    protected static Map<String, StaticData> baseStaticDataHM = Collections.synchronizedMap(new HashMap<String, StaticData>());

    protected AdminMgrFactory mgrFactory;

    protected Configuration kkConf;

    /**
     * Cached statically after the first non-null read. It is then reused by every instance,
     * whatever properties file that instance was configured with.
     */
    protected static String kkInstanceId = null;

    /**
     * The factory is built before adminEng is set. The diagnostics below run only when debug
     * logging is on, and they catch every exception so that logging can never make initialisation
     * fail.
     */
    protected void init(KKAdminIf adminEng) throws Exception
    {
        mgrFactory = new AdminMgrFactory(adminEng);
        setAdminEng(adminEng);
        if (log.isDebugEnabled())
        {
            try
            {
                if (adminEng.getEngConf() == null)
                {
                    log.warn("Initialising Mgr with a null AdminEngineConfig");
                } else if (adminEng.getEngConf().getStoreId() == null)
                {
                    log.warn("Initialising Mgr with a null AdminEngineConfig.getStoreId() (" + getModeString() + ")");
                } else
                {
                    log.debug("Initialising Mgr for "
                            + adminEng.getEngConf().getStoreId()
                            + " ("
                            + getModeString()
                            + ", CS="
                            + adminEng.getEngConf().isCustomersShared()
                            + ", PS="
                            + adminEng.getEngConf().isProductsShared()
                            + ", CatS="
                            + adminEng.getEngConf().isCategoriesShared()
                            + ")");
                }
            } catch (Exception e)
            {
                log.warn("This is for diagnostics only... it shouldn't happen...");
                e.printStackTrace();
            }
        }
    }

    /**
     * Gets a value from the properties file. If the property is not defined, null is returned.
     * 
     * @param propertyName
     * @return Value
     * @throws KKAdminException
     */
    protected String getPropertyValue(String propertyName) throws KKAdminException
    {
        // getKkConfig loads and parses the properties file on first use, so this call can throw
        // KKAdminException if the file is missing or has no keys.
        String val = getKkConfig().getString(propertyName);
        if (log.isDebugEnabled())
        {
            log.debug("Property Value for " + propertyName + " = " + val);
        }
        return val;
    }

    /**
     * Gets a value from the properties file. If the property is not defined, then
     * the defaultValue is returned.
     * 
     * @param propertyName
     * @param defaultValue
     * @return Value
     * @throws KKAdminException
     */
    protected String getPropertyValue(String propertyName, String defaultValue) throws KKAdminException
    {
        // An absent key gives null here, so the default is used. A key that is present but empty
        // is returned as it stands.
        String val = getKkConfig().getString(propertyName);
        if (val == null)
        {
            val = defaultValue;
        }
        if (log.isDebugEnabled())
        {
            log.debug("Property Value for " + propertyName + " = " + val);
        }
        return val;
    }

    /**
     * Gets an int value from the properties file. If the property is not defined, then
     * the defaultValue is returned. If the property is not an integer then the defaultValue is returned.
     * 
     * @param propertyName
     * @param defaultValue
     * @return Value
     * @throws KKAdminException
     */
    protected int getPropertyValueAsInt(String propertyName, int defaultValue) throws KKAdminException
    {
        String val = getKkConfig().getString(propertyName);
        int ret = defaultValue;
        if (val != null)
        {
            try
            {
                // A value with surrounding spaces, such as " 5", fails to parse and falls back to
                // the default.
                ret = Integer.parseInt(val);
            } catch (NumberFormatException e)
            {
                log.warn("Property value (" + val + ") defined for " + propertyName + " cannot be converted to an Integer");
            }
        }
        if (log.isDebugEnabled())
        {
            log.debug("Property Value for " + propertyName + " = " + ret);
        }
        return ret;
    }

    /**
     * Gets an boolean value from the properties file. If the property is not defined, then
     * the defaultValue is returned.
     * 
     * @param propertyName
     * @param defaultValue
     * @return Value
     * @throws KKAdminException
     */
    protected boolean getPropertyValueAsBool(String propertyName, boolean defaultValue) throws KKAdminException
    {
        String val = getKkConfig().getString(propertyName);
        boolean ret = defaultValue;
        if (val != null)
        {
            try
            {
                // Boolean.parseBoolean never throws. Any text other than "true", ignoring case,
                // gives false rather than the default, so "yes" gives false.
                ret = Boolean.parseBoolean(val);
            } catch (NumberFormatException e)
            {
                log.warn("Property value (" + val + ") defined for " + propertyName + " cannot be converted to a Boolean");
            }
        }
        if (log.isDebugEnabled())
        {
            log.debug("Property Value for " + propertyName + " = " + ret);
        }
        return ret;
    }

    /**
     * Determines the number of records that should be returned for the given <code>criteria</code>.
     * 
     * @param criteria
     * @return the number of records
     * @throws TorqueException
     * @throws DataSetException
     */
    protected int getRecordCount(KKCriteria criteria) throws TorqueException, DataSetException
    {
        // A limit of -1 removes the row limit, so paging set on the caller's criteria cannot hide
        // the single count row.
        criteria.setLimit(-1);
        criteria.setOffset(0);
        List<Record> list = KKBasePeer.doSelect(criteria);
        // Only a result of exactly one row is read, and the value comes from its first column
        // (village records are 1-based). No rows or several rows give 0.
        if (list != null && list.size() == 1)
        {
            Record r = list.get(0);
            return r.getValue(1).asInt();
        }
        return 0;
    }

    /**
     * Works the same way as getRecordCount: it clears paging and returns column 1 of a single-row
     * result, or 0 otherwise.
     */
    protected int getSingleIntResult(KKCriteria criteria) throws TorqueException, DataSetException
    {
        criteria.setLimit(-1);
        criteria.setOffset(0);
        List<Record> list = KKBasePeer.doSelect(criteria);
        if (list != null && list.size() == 1)
        {
            Record r = list.get(0);
            return r.getValue(1).asInt();
        }
        return 0;
    }

    /**
     * @return the kkConfig
     * @throws KKAdminException
     */
    protected Configuration getKkConfig() throws KKAdminException
    {
        // Loaded lazily and cached for each instance. The first caller pays the cost of finding
        // and parsing the file. The check is not synchronized, so concurrent first calls may each
        // parse the file.
        if (kkConf == null)
        {
            if (getAdminEng().getEngConf() == null)
            {
                throw new KKAdminException("Cannot read properties, engine config is null");
            }
            String propertyFileName = getAdminEng().getEngConf().getPropertiesFileName();

            /*
             * Use default properties name if not set
             */
            if (propertyFileName == null)
            {
                // Used when the engine config names no properties file.
                propertyFileName = "norronix.properties";
            }

            if (log.isDebugEnabled())
            {
                log.debug("Attempt to read properties from " + propertyFileName);
            }

            URL propertiesURL = null;
            try
            {
                propertiesURL = PropertyFileFinder.findPropertiesURL(propertyFileName);
            } catch (KKException e)
            {
                log.warn("Problems finding properties file: " + propertyFileName);
                throw new KKAdminException(e);
            }

            try
            {
                // Any failure here, including the empty-file check just below, is wrapped in a
                // KKAdminException. kkConf has already been assigned by then, so an empty
                // configuration stays cached and later calls return it without throwing.
                kkConf = new PropertiesConfiguration(propertiesURL);

                // A file that is found but has no keys is treated as an error, which stops every
                // property silently falling back to its default.
                if (kkConf.isEmpty())
                {
                    throw new KKAdminException("The configuration file: " + propertiesURL
                            + " does not appear to contain any keys");
                }
            } catch (Exception e)
            {
                log.warn("Problems parsing properties file: " + propertiesURL);
                throw new KKAdminException(e);
            }
        }
        return kkConf;
    }

    /**
     * Gets the konakart.instance.id from the properties file
     * 
     * @return konakart.instance.id
     * @throws KKAdminException
     */
    protected String getKkInstanceId() throws KKAdminException
    {
        if (kkInstanceId == null)
        {
            // Stays null when the property is missing, so the file is read again on every call
            // until a value is found.
            kkInstanceId = getPropertyValue("konakart.instance.id");
        }

        if (kkInstanceId == null)
        {
        }

        return kkInstanceId;
    }

    /**
     * Used internally to set up the wildcard rules. Do not use directly.
     * 
     * @param sd
     */
    public void setupWildCardRules(StaticData sd)
    {
        // Any failure while reading the configuration is logged and swallowed. The StaticData
        // object keeps whatever values it already had, which are '%' for a new object.
        try
        {
            /*
             * Set up wildcards based on configuration parameters
             */
            setWildCardBefore(sd);
            setWildCardAfter(sd);
        } catch (Exception e)
        {
            log.warn("Unable to read Configuration Parameters: " + e.getMessage());
        }
    }

    protected boolean isEnterprise() throws KKAdminException
    {
        try
        {
            // Any failure here, such as a null engine, null config or null id, is caught below and
            // turned into a specific message.
            return adminEng.getEngConf().getEngineId().equals("E");
        } catch (Exception e)
        {
            // The checks run in order from the outermost object to the innermost, so the message
            // names the first reference that is null.
            if (adminEng == null)
            {
                throw new KKAdminException("This manager has been instantiated with KKAdminEng set to null");
            }
            if (adminEng.getEngConf() == null)
            {
                throw new KKAdminException("This manager has a null EngineConfig");
            }
            if (adminEng.getEngConf().getEngineId() == null)
            {
                throw new KKAdminException("This manager has a null EngineConfig.EngineId");
            }
            throw new KKAdminException(e);
        }
    }

    /**
     * Converts a string to a boolean. If the <code>str</code> argument is null or
     * empty, the <code>defaultBool</code> is returned Otherwise,
     * it is parsed based on the following rules:
     * <ul>
     * <li>A string of TRUE, YES or ON (ignoring case) will be converted to true</li>
     * <li>A string of FALSE, NO or OFF (ignoring case) will be converted to false</li>
     * <li>Any other values will cause the defaultBool to be returned</li>
     * </ul>
     * 
     * @param str
     *            string to convert to a boolean
     * @param defaultBool
     *            the default value to be used if the string does not convert
     * @return boolean from string
     */
    public boolean getBooleanFromString(String str, boolean defaultBool)
    {
        // Only null is checked here. An empty or unknown string reaches the final else and also
        // gives defaultBool.
        if (str == null)
        {
            return defaultBool;
        }

        if (str.equalsIgnoreCase("TRUE") || str.equalsIgnoreCase("YES") || str.equalsIgnoreCase("ON"))
        {
            return true;
        } else if (str.equalsIgnoreCase("FALSE") || str.equalsIgnoreCase("NO") || str.equalsIgnoreCase("OFF"))
        {
            return false;
        } else
        {
            // Could not convert to a boolean
            return defaultBool;
        }
    }

    /**
     * Converts a string to an integer. If the <code>str</code> argument is null or empty,
     * the <code>defaultInt</code> is returned. If a NumberFormatException is thrown
     * when trying to convert the string to a number, the NumberFormatException is caught, a warning
     * is logged and the <code>defaultInt</code> is returned.
     * 
     * @param str
     *            string to convert to an int
     * @param defaultInt
     *            the default value to be used if the string does not convert
     * @return int from string
     */
    public int getIntFromString(String str, int defaultInt)
    {
        // An empty string is not checked here. It makes parseInt throw, so it logs a warning and
        // returns defaultInt.
        if (str == null)
        {
            return defaultInt;
        }

        try
        {
            return Integer.parseInt(str);
        } catch (NumberFormatException e)
        {
            log.warn("NumberFormatException converting " + str + " to an integer");
            return defaultInt;
        }
    }

    /**
     * Logs a KonaKart event (Enterprise only). The int value is turned into a String.
     * 
     * The code and subcode allow you to class a particular type of event
     * 
     * @param code
     *            The code
     * @param subcode
     *            The subcode
     * @param value
     *            The int value
     * @return Returns the primary key of the event that has been inserted, or -1 if not Enterprise
     * 
     * @throws KKAdminException
     */
    protected int insertKKEvent(int code, int subcode, int value) throws KKAdminException
    {
        // For example, a value of 42 is stored as the string "42".
        return insertKKEvent(code, subcode, String.valueOf(value));
    }

    /**
     * Logs a KonaKart event (Enterprise only).
     * 
     * The code and subcode allow you to class a particular type of event
     * 
     * @param code
     *            The code
     * @param subcode
     *            The subcode
     * @param value
     *            The string value
     * @return Returns the primary key of the event that has been inserted, or -1 if not Enterprise
     * 
     * @throws KKAdminException
     */
    protected int insertKKEvent(int code, int subcode, String value) throws KKAdminException
    {
        // Events are stored only when the engine id is "E". Otherwise nothing is written and -1 is
        // returned.
        if (isEnterprise())
        {
            KKEvent kke = new KKEvent();

            kke.setCode(code);
            kke.setSubcode(subcode);
            kke.setValue(value);

            try
            {
                // Any failure from the event manager, checked or not, reaches the caller wrapped
                // in a KKAdminException.
                return getAdminEventMgr().insertKKEvent(kke);
            } catch (Exception e)
            {
                throw new KKAdminException(e);
            }
        }
        return -1;
    }

    /**
     * @return the Tax Manager interface
     * @throws Exception
     */
    protected AdminTaxMgrIf getAdminTaxMgr() throws Exception
    {
        // Every manager accessor passes false to the factory, except getAdminEmailMgr, which takes
        // no argument.
        return mgrFactory.getAdminTaxMgr(false);
    }

    /**
     * @return the Address Manager interface
     * @throws Exception
     */
    protected AdminAddressMgrIf getAdminAddressMgr() throws Exception
    {
        return mgrFactory.getAdminAddressMgr(false);
    }

    /**
     * @return the Manufacturer Manager interface
     * @throws Exception
     */
    protected AdminManufacturerMgrIf getAdminManuMgr() throws Exception
    {
        return mgrFactory.getAdminManuMgr(false);
    }

    /**
     * @return the Customer Manager interface
     * @throws Exception
     */
    protected AdminCustomerMgrIf getAdminCustMgr() throws Exception
    {
        return mgrFactory.getAdminCustMgr(false);
    }

    /**
     * @return the KKEvent Manager interface
     * @throws Exception
     */
    protected AdminEventMgrIf getAdminEventMgr() throws Exception
    {
        return mgrFactory.getAdminEventMgr(false);
    }

    /**
     * @return the Configuration Manager interface
     * @throws Exception
     */
    protected AdminConfigurationMgrIf getAdminConfigMgr() throws Exception
    {
        return mgrFactory.getAdminConfigMgr(false);
    }

    /**
     * @return the Product Manager interface
     * @throws Exception
     */
    protected AdminProductMgrIf getAdminProdMgr() throws Exception
    {
        return mgrFactory.getAdminProdMgr(false);
    }

    /**
     * @return the Promotion Manager interface
     * @throws Exception
     */
    protected AdminPromotionMgrIf getAdminPromMgr() throws Exception
    {
        return mgrFactory.getAdminPromMgr(false);
    }

    /**
     * @return the Modules Manager interface
     * @throws Exception
     */
    protected AdminModulesMgrIf getAdminModulesMgr() throws Exception
    {
        return mgrFactory.getAdminModulesMgr(false);
    }

    /**
     * @return the Tag Manager interface
     * @throws Exception
     */
    protected AdminTagMgrIf getAdminTagMgr() throws Exception
    {
        return mgrFactory.getAdminTagMgr(false);
    }

    /**
     * @return the Currency Manager interface
     * @throws Exception
     */
    protected AdminCurrencyMgrIf getAdminCurrMgr() throws Exception
    {
        return mgrFactory.getAdminCurrMgr(false);
    }

    /**
     * @return the AdminCustomerPwdHist Manager interface
     * @throws Exception
     */
    protected AdminCustomerPwdHistMgrIf getAdminCustPwdHistMgr() throws Exception
    {
        return mgrFactory.getAdminCustPwdHistMgr(false);
    }

    /**
     * @return the Security Manager interface
     * @throws Exception
     */
    protected AdminSecurityMgrIf getAdminSecMgr() throws Exception
    {
        return mgrFactory.getAdminSecMgr(false);
    }

    /**
     * @return the Category Manager interface
     * @throws Exception
     */
    protected AdminCategoryMgrIf getAdminCatMgr() throws Exception
    {
        return mgrFactory.getAdminCatMgr(false);
    }

    /**
     * @return the email Manager interface
     * @throws Exception
     */
    protected AdminEmailMgrIf getAdminEmailMgr() throws Exception
    {
        return mgrFactory.getAdminEmailMgr();
    }

    /**
     * @return the Order Manager interface
     * @throws Exception
     */
    protected AdminOrderMgrIf getAdminOrderMgr() throws Exception
    {
        return mgrFactory.getAdminOrderMgr(false);
    }

    /**
     * @return the PDF Manager interface
     * @throws Exception
     */
    protected AdminPdfMgrIf getAdminPdfMgr() throws Exception
    {
        return mgrFactory.getAdminPdfMgr(false);
    }

    /**
     * @return the Misc. Price Manager interface
     * @throws Exception
     */
    protected AdminMiscPriceMgrIf getAdminMiscPriceMgr() throws Exception
    {
        return mgrFactory.getAdminMiscPriceMgr(false);
    }

    /**
     * @return the Misc. Item Manager interface
     * @throws Exception
     */
    protected AdminMiscItemMgrIf getAdminMiscItemMgr() throws Exception
    {
        return mgrFactory.getAdminMiscItemMgr(false);
    }

    /**
     * @return the Shipment Manager interface
     * @throws Exception
     */
    protected AdminShipmentMgrIf getAdminShipmentMgr() throws Exception
    {
        return mgrFactory.getAdminShipmentMgr(false);
    }

    /**
     * @return the Language Manager interface
     * @throws Exception
     */
    protected AdminLanguageMgrIf getAdminLanguageMgr() throws Exception
    {
        return mgrFactory.getAdminLanguageMgr(false);
    }

    /**
     * @return the Audit Manager interface
     * @throws Exception
     */
    protected AdminAuditMgrIf getAdminAuditMgr() throws Exception
    {
        return mgrFactory.getAdminAuditMgr(false);
    }

    /**
     * @return the Html Manager interface
     * @throws Exception
     */
    public AdminHtmlMgrIf getAdminHtmlMgr() throws Exception
    {
        return mgrFactory.getAdminHtmlMgr(false);
    }

    /**
     * @return the Review Manager interface
     * @throws Exception
     */
    public AdminReviewMgrIf getAdminReviewMgr() throws Exception
    {
        return mgrFactory.getAdminReviewMgr(false);
    }

    /**
     * @return the Message Manager interface
     * @throws Exception
     */
    public AdminMessageMgrIf getAdminMessageMgr() throws Exception
    {
        return mgrFactory.getAdminMessageMgr(false);
    }

    /**
     * @return the File Manager interface
     * @throws Exception
     */
    public AdminFileMgrIf getAdminFileMgr() throws Exception
    {
        return mgrFactory.getAdminFileMgr(false);
    }

    /**
     * @return the Validation Manager interface
     * @throws Exception
     */
    public AdminValidationMgrIf getAdminValidationMgr() throws Exception
    {
        return mgrFactory.getAdminValidationMgr(false);
    }

    /**
     * @return the Solr Manager interface
     * @throws Exception
     */
    public AdminSolrMgrIf getAdminSolrMgr() throws Exception
    {
        return mgrFactory.getAdminSolrMgr(false);
    }

    /**
     * @return the Velocity Context Manager interface, or null if not Enterprise
     * @throws Exception
     */
    public AdminVelocityContextMgrIf getAdminVelocityContextMgr() throws Exception
    {
        // Callers must handle a null return when the engine is not Enterprise.
        if (!isEnterprise())
        {
            if (log.isDebugEnabled())
            {
                log.debug("AdminVelocityContextMgr only available in the Enterprise Version");
            }
            return null;
        }
        return mgrFactory.getAdminVelocityContextMgr(false);
    }

    /**
     * @return the WishList Manager interface
     * @throws Exception
     */
    public AdminWishListMgrIf getAdminWishListMgr() throws Exception
    {
        return mgrFactory.getAdminWishListMgr(false);
    }

    /**
     * @return the Multi-Store Manager interface
     */
    public AdminMultiStoreMgrIf getAdminMultiStoreMgr()
    {
        // getNewCriteria calls this and uses plain KKCriteria when it returns null.
        return mgrFactory.getAdminMultiStoreMgr(false);
    }

    /**
     * @return the Store Manager interface
     * @throws Exception
     */
    public AdminStoreMgrIf getAdminStoreMgr() throws Exception
    {
        return mgrFactory.getAdminStoreMgr(false);
    }

    /**
     * @return the Customer Tag Manager interface
     * @throws Exception
     */
    protected AdminCustomerTagMgrIf getAdminCustTagMgr() throws Exception
    {
        return mgrFactory.getAdminCustomerTagMgr(false);
    }

    /**
     * @return the Reward Point Manager interface
     * @throws Exception
     */
    protected AdminRewardPointMgrIf getRewardPointMgr() throws Exception
    {
        return mgrFactory.getAdminRewardPointMgr(false);
    }

    /**
     * @return the Search Rule Manager interface
     * @throws Exception
     */
    protected AdminSearchRuleMgrIf getAdminSearchRuleMgr() throws Exception
    {
        return mgrFactory.getAdminSearchRuleMgr(false);
    }

    /**
     * @return the Billing Manager interface
     * @throws Exception
     */
    protected AdminBillingMgrIf getAdminBillingMgr() throws Exception
    {
        return mgrFactory.getAdminBillingMgr(false);
    }

    /**
     * @return the BookableProduct Manager interface
     * @throws Exception
     */
    protected AdminBookableProductMgrIf getAdminBookableProductMgr() throws Exception
    {
        return mgrFactory.getAdminBookableProductMgr(false);
    }

    /**
     * @return the ProdAttr Manager interface
     * @throws Exception
     */
    protected AdminProdAttrMgrIf getAdminProdAttrMgr() throws Exception
    {
        return mgrFactory.getAdminProdAttrMgr(false);
    }

    /**
     * @return the MQ Manager
     * @throws Exception
     */
    protected MqMgrIf getMqMgr() throws Exception
    {
        return mgrFactory.getMqMgr(false);
    }

    /**
     * Add value to criteria object if the value is not -1.
     * 
     * @param criteria
     * @param key
     * @param value
     */
    protected static void addInsertAttr(KKCriteria criteria, String key, int value)
    {
        // -1 marks an int that was not set, so such attributes are left out of the insert.
        if (value != -1)
        {
            criteria.add(key, Integer.valueOf(value));
        }
    }

    /**
     * Remove any <code>&lt;![CDATA[</code> and <code>]]&gt;</code> strings that wrap the input text
     * 
     * @param text
     *            the string to process
     * @return stripped string
     */
    public String removeCData(String text)
    {
        String ret = text;
        // The text must be at least as long as both markers together (9 + 3 = 12 characters).
        // Shorter text is returned unchanged, even when it starts with "<![CDATA[".
        if (text != null && text.length() >= (cDataStart.length() + cDataEnd.length()))
        {
            // The start and end markers are checked on their own, so text that has only one of
            // them loses just that one.
            if (text.substring(0, cDataStart.length()).equals(cDataStart))
            {
                ret = text.substring(cDataStart.length());
            }
            // This tests the original text but trims ret, which may already have lost its start
            // marker. For example, "<![CDATA[abc]]>" becomes "abc".
            if (text.substring(text.length() - cDataEnd.length(), text.length()).equals(cDataEnd))
            {
                ret = ret.substring(0, ret.length() - cDataEnd.length());
            }
            return ret;
        } else
        {
            return text;
        }
    }

    /**
     * Add value to criteria object if the value is not null
     * 
     * @param criteria
     * @param key
     * @param value
     */
    protected static void addInsertAttr(KKCriteria criteria, String key, Object value)
    {
        if (value != null)
        {
            criteria.add(key, value);
        }
    }

    /**
     * Check that the value passed in has been initialized. Check that the String
     * value has been set. Otherwise a KKAdminException is thrown
     * 
     * @param value
     * @param type
     *            - the type of the parameter, used in the error message; "string" also
     *            rejects empty values
     * @param name
     *            - the name of the member variable
     * @throws KKAdminException
     */
    protected void checkRequired(Object value, String type, String name) throws KKAdminException
    {
        // The type name selects the check. Only "string", ignoring case, also rejects the empty
        // string, and the value must then really be a String or the cast throws
        // ClassCastException.
        if (type.equalsIgnoreCase("string"))
        {
            if (value == null)
            {
                throw new KKAdminException("The " + type + " parameter called " + name + " (value=null) "
                        + "must be given a value. It cannot be set to null or be left empty.");
            }
            if (((String) value).length() == 0)
            {
                throw new KKAdminException("The " + type + " parameter called " + name + " (value is empty) "
                        + "must be given a value. It cannot be set to null or be left empty.");
            }
        } else
        {
            if (value == null)
            {
                throw new KKAdminException("The " + type + " parameter called " + name
                        + " must be given a value. It cannot be set to null.");
            }
        }
    }

    /**
     * Check that the value passed in has been initialized. That is that it's value
     * is not -1. Otherwise a KKAdminException is thrown
     * 
     * @param value
     * @param type
     *            - the type of the parameter, used in the error message
     * @param name
     *            - the name of the member variable
     * @throws KKAdminException
     */
    protected void checkIntIsSet(int value, String type, String name) throws KKAdminException
    {
        // -1 is the marker for unset ints, the same one addInsertAttr uses.
        if (value == -1)
        {
            throw new KKAdminException("The " + type + " parameter called " + name + " must be given a value that is not "
                    + -1);
        }
    }

    /**
     * Check that the value passed in lies within the given range. Otherwise a KKAdminException
     * is thrown
     * 
     * @param value
     * @param min
     *            - the minimum value to accept
     * @param max
     *            - the max value to accept
     * @param name
     *            - the name of the member variable
     * @throws KKAdminException
     */
    protected void checkIntInRange(int value, int min, int max, String name) throws KKAdminException
    {
        // Both bounds are inclusive.
        if (value < min || value > max)
        {
            throw new KKAdminException("The parameter called " + name + " must be given a value in the range " + min + " to "
                    + max);
        }
    }

    /**
     * Sets the pre-search wildcard. It queries the value of the Configuration
     * Variable called ADMIN_APP_ADD_WILDCARD_BEFORE and uses this to decide whether the wildcard
     * should be used or not.
     * 
     * @param ss
     * @throws Exception
     */
    public void setWildCardBefore(StaticData ss) throws Exception
    {
        // Only an explicit "false", ignoring case, turns the leading wildcard off. A missing value
        // or any other value keeps '%'.
        String val = getAdminConfigMgr().getConfigurationValue("ADMIN_APP_ADD_WILDCARD_BEFORE");
        // val is a string. If it is present and set to False then we must not Wildcard. Otherwise we
        // must wildcard.
        if (val != null && val.equalsIgnoreCase("false"))
        {
            ss.setPreSearchText("");
        } else
        {
            ss.setPreSearchText("%");
        }
        if (log.isDebugEnabled())
        {
            log.debug("Wildcard before = '" + ss.getPreSearchText() + "'");
        }
    }

    /**
     * Returns whether the boolean configuration parameter is set or not using
     * the getBooleanFromString method. If the configuration parameter is not found,
     * the defaultBool is returned
     * 
     * @param configName
     * @param defaultBool
     * @return true if the boolean configuration parameter is set, false if not
     * @throws KKAdminException
     */
    protected boolean isConfigSet(String configName, boolean defaultBool) throws TorqueException, KKAdminException,
            DataSetException, Exception
    {
        String val = getAdminConfigMgr().getConfigurationValue(configName);
        // An unknown or missing value gives defaultBool.
        return getBooleanFromString(val, defaultBool);
    }

    /**
     * Sets the post-search wildcard. It queries the value of the Configuration
     * Variable called ADMIN_APP_ADD_WILDCARD_AFTER and uses this to decide whether the wildcard
     * should be used or not.
     * 
     * @param ss
     * @throws Exception
     */
    public void setWildCardAfter(StaticData ss) throws Exception
    {
        // Same rule as for the leading wildcard: only "false" turns the trailing wildcard off.
        String val = getAdminConfigMgr().getConfigurationValue("ADMIN_APP_ADD_WILDCARD_AFTER");
        // val is a string. If it is present and set to False then we mustn't WildCard. Otherwise we must.
        if (val != null && val.equalsIgnoreCase("false"))
        {
            ss.setPostSearchText("");
        } else
        {
            ss.setPostSearchText("%");
        }
        if (log.isDebugEnabled())
        {
            log.debug("Wildcard after = '" + ss.getPostSearchText() + "'");
        }
    }

    /**
     * Returns the String used to build wildcard search before strings
     * 
     * @return the preSearchText
     */
    public String getPreSearchText()
    {
        try
        {
            // '%' is returned until refreshConfigs has created an entry for this store, and also
            // when the store id cannot be found.
            StaticData ss = baseStaticDataHM.get(getStoreId());
            if (ss == null)
            {
                return "%";
            }
            return ss.getPreSearchText();
        } catch (KKAdminException e)
        {
            return "%";
        }
    }

    /**
     * Returns the String used to build wildcard search after strings
     * 
     * @return the postSearchText
     */
    public String getPostSearchText()
    {
        try
        {
            // '%' is returned until refreshConfigs has created an entry for this store, and also
            // when the store id cannot be found.
            StaticData ss = baseStaticDataHM.get(getStoreId());
            if (ss == null)
            {
                return "%";
            }
            return ss.getPostSearchText();
        } catch (KKAdminException e)
        {
            return "%";
        }
    }

    /**
     * @return the adminEng
     */
    public KKAdminIf getAdminEng()
    {
        return adminEng;
    }

    /**
     * @param adminEng
     *            the adminEng to set
     */
    public void setAdminEng(KKAdminIf adminEng)
    {
        this.adminEng = adminEng;
    }

    /**
     * Adds a string criterion to this object based on the <code>searchText</code>
     * and the <code>searchType</code>. The searchType is an integer that identifies the search
     * criteria.<br>
     * For the given column, the search will be rendered with wildcards and escape characters
     * where necessary.
     * 
     * @param criteria
     * @param searchText
     * @param searchType
     * @param column
     *            the column in the table that we are searching
     * @return count - the number of Criterion added (0 or 1)
     */
    public int addStringRuleConstraint(KKCriteria criteria, String searchText, int searchType, ColumnMap column)
    {
        return addStringRuleConstraint(criteria, searchText, searchType, column.getColumnName());
    }

    /**
     * Adds a string criterion to this object based on the <code>searchText</code>
     * and the <code>searchType</code>. The searchType is an integer that identifies the search
     * criteria.<br>
     * For the given column, the search will be rendered with wildcards and
     * escape characters where necessary.
     * 
     * @param criteria
     * @param searchText
     * @param searchType
     * @param columnName
     *            the name of the column in the table that we are searching
     * @return count - the number of Criterion added (0 or 1)
     */
    protected int addStringRuleConstraint(KKCriteria criteria, String searchText, int searchType, String columnName)
    {
        int count = 0;

        // Null or empty search text adds nothing and returns 0, so callers can pass optional
        // fields straight in.
        if (searchText != null && searchText.length() > 0)
        {
            // Search type 4 is a LIKE search
            if (searchType == 4)
            {
                // Add the configured wildcards before and after
                criteria.add(criteria.getNewCriterion(columnName,
                        getPreSearchText() + searchText + getPostSearchText(), KKCriteria.LIKE));
            } else
            {
                // Other search types leave the pattern and operator to KKCriteria.getSearch.
                KKSearch ks = KKCriteria.getSearch(searchText, searchType);
                criteria.add(criteria.getNewCriterion(columnName, ks.getSearchString(),
                        ks.getSearchCriteria()));
            }
            count += 1;
        }

        return count;
    }

    /**
     * Determines the mode from the AdminEngineConfig and returns it
     * 
     * @return whether this is a Multi-Store or Single Store implementation
     * @throws KKAdminException
     */
    protected int getMode() throws KKAdminException
    {
        // A null engine is an error, but a null engine config is allowed and treated as single
        // store.
        if (adminEng == null)
        {
            throw new KKAdminException("This manager has been instantiated with KKAdmin set to null");
        }
        if (adminEng.getEngConf() == null)
        {
            /*
             * Without an engine configuration the mode is single store (0)
             */
            return AdminEngineConfig.MODE_SINGLE_STORE;
        }
        return adminEng.getEngConf().getMode();
    }

    /**
     * Determines the mode from the AdminEngineConfig and returns a string describing
     * the mode.
     * 
     * @return the mode string
     */
    protected String getModeString()
    {
        int mode;
        try
        {
            mode = getMode();
        } catch (KKAdminException e)
        {
            return "Unknown Mode (KKAdmin is null)";
        }
        if (mode == AdminEngineConfig.MODE_SINGLE_STORE)
        {
            return "Single Store";
        } else if (mode == AdminEngineConfig.MODE_MULTI_STORE_NON_SHARED_DB)
        {
            return "Multi-Store Multiple Databases";
        } else if (mode == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            return "Multi-Store Single Database";
        } else
        {
            return "Unknown Mode (" + mode + ")";
        }
    }

    /**
     * Determines the mode from the AdminEngineConfig and returns whether this is
     * any multi store mode.
     * 
     * @return whether this is a multi-store implementation
     * @throws KKAdminException
     */
    protected boolean isMultiStoreMode() throws KKAdminException
    {
        int mode = getMode();
        if (mode == AdminEngineConfig.MODE_SINGLE_STORE)
        {
            return false;
        } else if (mode == AdminEngineConfig.MODE_MULTI_STORE_NON_SHARED_DB)
        {
            return true;
        } else if (mode == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            return true;
        } else
        {
            // Any mode outside 0 to 2 is rejected rather than guessed.
            throw new KKAdminException("Unknown Mode (" + mode + ")");
        }
    }

    /**
     * Determines the mode from the AdminEngineConfig and returns whether this is
     * the single database multi store mode.
     * 
     * @return whether this is a multi-store single database implementation
     * @throws KKAdminException
     */
    protected boolean isMultiStoreSingleDBMode() throws KKAdminException
    {
        int mode = getMode();
        if (mode == AdminEngineConfig.MODE_SINGLE_STORE)
        {
            return false;
        } else if (mode == AdminEngineConfig.MODE_MULTI_STORE_NON_SHARED_DB)
        {
            return false;
        } else if (mode == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            return true;
        } else
        {
            throw new KKAdminException("Unknown Mode (" + mode + ")");
        }
    }

    /**
     * Determines the mode from the AdminEngineConfig and returns whether this is
     * the single database multi store customer shared mode. This will return false
     * if the mode is single store, multi-store multi-db or multi-store single-db non
     * customer shared
     * 
     * @return whether this is a multi-store single database customer shared implementation
     * @throws KKAdminException
     */
    protected boolean isMultiStoreSingleDBCSMode() throws KKAdminException
    {
        int mode = getMode();
        if (mode == AdminEngineConfig.MODE_SINGLE_STORE)
        {
            return false;
        } else if (mode == AdminEngineConfig.MODE_MULTI_STORE_NON_SHARED_DB)
        {
            return false;
        } else if (mode == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            // Customer sharing matters only in mode 2. In the other modes this always returns
            // false.
            if (isMultiStoreShareCustomers())
            {
                return true;
            }
            return false;
        } else
        {
            throw new KKAdminException("Unknown Mode (" + mode + ")");
        }
    }

    /**
     * Determines the mode from the AdminEngineConfig and returns whether this is
     * the single database multi store NON customer shared mode. This will return false
     * if the mode is single store, multi-store multi-db or multi-store single-db
     * customer shared
     * 
     * @return whether this is a multi-store single database non customer shared implementation
     * @throws KKAdminException
     */
    protected boolean isMultiStoreSingleDBNonCSMode() throws KKAdminException
    {
        int mode = getMode();
        if (mode == AdminEngineConfig.MODE_SINGLE_STORE)
        {
            return false;
        } else if (mode == AdminEngineConfig.MODE_MULTI_STORE_NON_SHARED_DB)
        {
            return false;
        } else if (mode == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            if (isMultiStoreShareCustomers())
            {
                return false;
            }
            return true;
        } else
        {
            throw new KKAdminException("Unknown Mode (" + mode + ")");
        }
    }

    /**
     * Returns the storeId set in the Engine Configuration section of the adminEng
     * variable. If the adminEng is null, a KKAdminException is thrown. If the storeId
     * is not set, the default store id is returned.
     * 
     * @return Returns the storeId
     * @throws KKAdminException
     */
    protected String getStoreId() throws KKAdminException
    {
        if (adminEng == null)
        {
            throw new KKAdminException("This manager has been instantiated with KKAdmin set to null");
        }
        // With no engine config or no configured store id, every store-scoped lookup uses
        // "store1".
        if (adminEng.getEngConf() == null || adminEng.getEngConf().getStoreId() == null)
        {
            /*
             * Fall back to the default store id
             */
            return "store1";
        }
        return adminEng.getEngConf().getStoreId();
    }

    /**
     * Returns a new criteria object
     * 
     * @return criteria
     */
    protected KKCriteria getNewCriteria()
    {
        return getNewCriteria(false, Query.Type.SELECT);
    }

    /**
     * Get a new criteria object of the given type
     * 
     * @param queryType
     * @return new creiteria
     */
    protected KKCriteria getNewCriteria(Query.Type queryType)
    {
        return getNewCriteria(false, queryType);
    }

    /**
     * Returns a new criteria object. If distinct is true, the "DISTINCT" modifier is added to the
     * SELECT FROM statement.
     * 
     * @param distinct
     *            whether to set the distinct attribute
     * @return criteria the new criteria object
     */
    protected KKCriteria getNewCriteria(boolean distinct)
    {
        return getNewCriteria(distinct, Query.Type.SELECT);
    }

    /**
     * Get a new criteria object of the given type and set distinct if appropriate
     * 
     * @param distinct
     * @param queryType
     * @return new criteria
     */
    protected KKCriteria getNewCriteria(boolean distinct, Query.Type queryType)
    {
        if (log.isDebugEnabled())
        {
            try
            {
                // Diagnostics only. A null adminEng would throw NullPointerException here, which
                // this catch does not handle. That can only happen while debug logging is on.
                if (adminEng.getEngConf() == null)
                {
                    log.debug("returning default KKCriteria because adminEngConf() is null");
                } else if (adminEng.getEngConf().getStoreId() == null)
                {
                    log.debug("returning default KKCriteria because adminEngConf().getStoreId() is null");
                } else if (isMultiStoreMode())
                {
                    log.debug("returning KKCriteria for " + adminEng.getEngConf().getStoreId());
                }
            } catch (KKAdminException e)
            {
                log.warn("This is for diagnostics only... it shouldn't happen...");
                e.printStackTrace();
            }
        }
        KKCriteria ret = null;
        AdminMultiStoreMgrIf admin = getAdminMultiStoreMgr();
        // Where the multi-store manager is available it builds the criteria, presumably scoped to
        // the store. Otherwise a plain KKCriteria is used.
        if (admin != null)
        {
            ret = admin.getNewCriteria(distinct);
        } else
        {
            ret = new KKCriteria();
        }
        // The query type is set after construction, so both branches return the requested type.
        ret.setType(queryType);
        return ret;
    }

    /**
     * Determines from the configuration whether customers are shared (true) or not (false) between
     * different stores
     * 
     * @return Returns true if customers are shared between stores
     * @throws KKAdminException
     */
    protected boolean isMultiStoreShareCustomers() throws KKAdminException
    {
        if (adminEng == null)
        {
            throw new KKAdminException("This manager has been instantiated with KKAdmin set to null");
        }

        if (adminEng.getEngConf() != null)
        {
            return adminEng.getEngConf().isCustomersShared();
        } else
        {
            return false;
        }
    }

    /**
     * Determines from the configuration whether products are shared (true) or not (false) between
     * different stores
     * 
     * @return Returns true if products are shared
     * @throws KKAdminException
     */
    protected boolean isMultiStoreShareProducts() throws KKAdminException
    {
        if (adminEng == null)
        {
            throw new KKAdminException("This manager has been instantiated with KKAdmin set to null");
        }
        // Products are treated as shared only in mode 2 with a store id. In every other case the
        // flag in the config is ignored.
        if (adminEng.getEngConf() != null && adminEng.getEngConf().getStoreId() != null
                && adminEng.getEngConf().getMode() == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            return adminEng.getEngConf().isProductsShared();
        } else
        {
            return false;
        }
    }

    /**
     * Determines from the configuration whether categories are shared (true) or not (false)
     * between different stores
     * 
     * @return Returns true if categories are shared
     * @throws KKAdminException
     */
    protected boolean isMultiStoreShareCategories() throws KKAdminException
    {
        if (adminEng == null)
        {
            throw new KKAdminException("This manager has been instantiated with KKAdmin set to null");
        }

        // Categories follow the same mode-2 and store-id rule as products.
        if (adminEng.getEngConf() != null && adminEng.getEngConf().getStoreId() != null
                && adminEng.getEngConf().getMode() == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            return adminEng.getEngConf().isCategoriesShared();
        } else
        {
            return false;
        }
    }

    /**
     * Determines from the configuration whether languages are shared (true) or not (false) between
     * different stores
     * 
     * @return Returns true if languages are shared
     * @throws KKAdminException
     */
    protected boolean isMultiStoreLanguagesShared() throws KKAdminException
    {
        // use the same property as for products
        return isMultiStoreShareProducts();
    }

    /**
     * Manages the exception on the way out
     * 
     * @param exp
     * @return KKAdminException
     */
    protected KKAdminException manageException(Exception exp)
    {
        // This compares the exact class name, so a subclass of KKAdminException is wrapped again
        // instead of being returned as it is.
        if (exp.getClass().getName().equals("com.norronix.app.KKAdminException"))
        {
            return (KKAdminException) exp;
        }
        return new KKAdminException(exp);
    }

    /**
     * Manages the throwable on the way out
     * 
     * @param t
     * @return KKAdminException
     */
    protected KKAdminException manageThrowable(Throwable t)
    {
        if (t.getClass().getName().equals("com.norronix.app.KKAdminException"))
        {
            return (KKAdminException) t;
        }
        return new KKAdminException(t);
    }

    /**
     * Executes an SQL query string. In multi-store multiple databases mode the query is run
     * against the database of the current store.
     * 
     * @param sqlQuery
     *            the query to execute
     * @return list of records returned
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected List<Record> executeQuery(String sqlQuery) throws TorqueException, KKAdminException
    {
        return executeQuery(sqlQuery, null);
    }

    /**
     * Executes an SQL query string. In multi-store multiple databases mode the query is run
     * against the database of the current store.
     * 
     * @param sqlQuery
     *            the query to execute
     * @param args
     *            not used
     * @return list of records returned
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected List<Record> executeQuery(String sqlQuery, List<Object> args) throws TorqueException, KKAdminException
    {
        String dbName = null;

        // Only mode 1 has a database for each store, so only then is the criteria's database name
        // used.
        if (getMode() == AdminEngineConfig.MODE_MULTI_STORE_NON_SHARED_DB)
        {
            dbName = getNewCriteria().getDbName();
        }

        // A missing database name, or any mode other than 1, falls back to the default database.
        if (dbName == null || getMode() != AdminEngineConfig.MODE_MULTI_STORE_NON_SHARED_DB)
        {
            return KKBasePeer.executeQuery(sqlQuery);
        } else
        {
            return KKBasePeer.executeQuery(sqlQuery, dbName);
        }
    }

    /**
     * Refresh the configuration settings for this Mgr
     * 
     * @throws Exception
     * 
     */
    public void refreshConfigs() throws Exception
    {
        synchronized (baseMgrMutex)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Refresh configs for storeId " + this.getStoreId());
            }
            // getStoreId is called twice. Both calls happen inside the lock and read the same
            // configuration, so the get and the put use the same key.
            StaticData ss = baseStaticDataHM.get(getStoreId());
            if (ss == null)
            {
                ss = new StaticData();
                baseStaticDataHM.put(getStoreId(), ss);
            }

            // Setup the wildcard rules
            setupWildCardRules(ss);
        }
    }

    /**
     * Shutdown the executor in a proper manner
     * 
     * @param exec
     * @param bw
     * @throws IOException
     * @throws InterruptedException
     */
    protected void shutdownGracefully(ExecutorService exec, BufferedWriter bw) throws IOException, InterruptedException
    {
        // Without an executor, only the writer is closed.
        if (exec == null)
        {
            shutdownGracefully(bw);
            return;
        }

        // Shut down the threads
        exec.shutdown();

        // Wait for the threads to end
        int timeoutSeconds = 60;
        int sleepSeconds = 5;
        int seconds = 0;

        while (!exec.isTerminated() && seconds < timeoutSeconds)
        {
            if (bw != null)
            {
                // Write a message to the report
                bw.write(timestampStr() + " Waiting for eMail threads to end.");
                bw.newLine();
            }
            Thread.sleep(sleepSeconds * 1000);
            seconds += sleepSeconds;
        }

        // seconds reaches 60 only when the loop ended because of the time limit. In that case a
        // timeout is reported even if the pool finished during the last sleep.
        if (seconds >= timeoutSeconds)
        {
            if (bw != null)
            {
                // Write a message to the report
                bw.write(timestampStr() + " There was a timeout waiting for all eMail threads to be sent.");
                bw.newLine();
            }
        } else
        {
            if (bw != null)
            {
                // Write a message to the report
                if (seconds > 0)
                {
                    bw.write(timestampStr() + " All eMail threads ended successfully in " + seconds + " seconds.");
                    bw.newLine();
                } else
                {
                    bw.write(timestampStr() + " All eMail threads ended successfully.");
                    bw.newLine();
                }
            }
        }

        shutdownGracefully(bw);
    }

    /**
     * Closes the writer
     * 
     * @param bw
     * @throws IOException
     * @throws InterruptedException
     */
    protected void shutdownGracefully(BufferedWriter bw) throws IOException, InterruptedException
    {
        if (bw != null)
        {
            // Write a message to the report
            bw.write(timestampStr() + " Shutting down.");
            bw.newLine();

            // Close the writer
            bw.flush();
            // Closing the writer here means the caller must not write to it afterwards.
            bw.close();
        }
    }

    /**
     * @return a timestamp string
     */
    protected String timestampStr()
    {
        // A new formatter is created on every call because SimpleDateFormat is not thread-safe.
        // The format has no year, for example "05-Mar 14:02:09".
        return (new SimpleDateFormat("dd-MMM HH:mm:ss")).format(new java.util.Date());
    }

    /**
     * Gets a velocity template. The path is concatenated as follows
     * <ul>
     * <li>templateBase (from configuration table)</li>
     * <li>/</li>
     * <li>templateName</li>
     * </ul>
     * 
     * @param velocityEng
     *            the velocity engine to use
     * @param base
     *            the key in the configuration table that points to the directory
     *            base for this template
     * @param templateName
     * @return velocity template
     * @throws ResourceNotFoundException
     * @throws ParseErrorException
     * @throws KKAdminException
     * @throws Exception
     */
    protected Template getTemplate(VelocityEngine velocityEng, String base, String templateName)
            throws ResourceNotFoundException, ParseErrorException, KKAdminException, Exception
    {

        String slash = FileUtils.FILE_SEPARATOR;

        String template = null;

        // For example, a configured base of "/t" with store "store1" gives "/t/store1/name.vm". If
        // the key is not defined the path is "./name.vm", with no store directory.
        template = getTemplateBase(base) + slash + templateName;

        // Make sure that the template exists
        Template tmpl = null;
        try
        {
            tmpl = velocityEng.getTemplate(template);

        } catch (Exception e1)
        {
            // Any Velocity failure, including a parse error, is reported as "could not be found",
            // with the original exception as the cause.
            throw new KKAdminException("Velocity Template " + template + " could not be found", e1);
        }

        return tmpl;
    }

    protected String getTemplateBase(String base) throws TorqueException, DataSetException, KKAdminException, Exception
    {
        String slash = FileUtils.FILE_SEPARATOR;

        String templateBase = null;

        String val = getAdminConfigMgr().getConfigurationValue(base);
        if (val == null)
        {
            log.warn(base + " configuration variable not defined");
            templateBase = ".";
        } else
        {
            // Templates are kept in a separate directory for each store, under the configured
            // base.
            templateBase = val + slash + getStoreId();
            if (log.isDebugEnabled())
            {
                log.debug("Template Base = " + templateBase);
            }
        }

        return templateBase;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to the manager that
     * created it. The fields are not synchronized, so writes depend on the lock taken in
     * refreshConfigs.
     */
    protected class StaticData
    {
        public static final String WILDCARD_PRE_SEARCH_DEFAULT = "%";
        public static final String WILDCARD_POST_SEARCH_DEFAULT = "%";

        private String preSearchText = WILDCARD_PRE_SEARCH_DEFAULT;
        private String postSearchText = WILDCARD_POST_SEARCH_DEFAULT;

        /**
         * @return the preSearchText
         */
        protected String getPreSearchText()
        {
            return preSearchText;
        }

        /**
         * @param preSearchText
         *            the preSearchText to set
         */
        protected void setPreSearchText(String preSearchText)
        {
            this.preSearchText = preSearchText;
        }

        /**
         * @return the postSearchText
         */
        protected String getPostSearchText()
        {
            return postSearchText;
        }

        /**
         * @param postSearchText
         *            the postSearchText to set
         */
        protected void setPostSearchText(String postSearchText)
        {
            this.postSearchText = postSearchText;
        }
    }

    protected Xml_io_If getXml_io() throws KKAdminException
    {
        String clazz = "com.konakart.importer.xml.Xml_io";
        Xml_io_If util;
        try
        {
            // Loaded by name through reflection, so the class must be on the classpath at runtime.
            // A new instance is returned on every call.
            util = (Xml_io_If) Class.forName(clazz).newInstance();
        } catch (Exception e)
        {
            log.warn("Failed to load " + clazz + " : " + e);
            throw new KKAdminException("Failed to load " + clazz, e);
        }

        return util;
    }

    protected ExportXMLDataIf getExportXMLData() throws KKAdminException
    {
        String clazz = "com.konakart.importer.xml.ExportXMLData";
        ExportXMLDataIf util;
        try
        {
            // Loaded by name through reflection, so the class must be on the classpath at runtime.
            // A new instance is returned on every call.
            util = (ExportXMLDataIf) Class.forName(clazz).newInstance();
        } catch (Exception e)
        {
            log.warn("Failed to load " + clazz + " : " + e);
            throw new KKAdminException("Failed to load " + clazz, e);
        }

        return util;
    }
}
