package com.norronix.bl;

import com.konakart.util.PropertyFileFinder;
import com.konakart.util.PropertyFileNames;
import com.norronix.app.AdminLanguage;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderSearch;
import com.norronix.app.AdminOrderSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminHtmlMgrIf;
import com.norronix.blif.AdminVelocityContextMgrIf;
import com.workingdogs.village.DataSetException;

import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.tools.generic.DateTool;
import org.apache.velocity.tools.generic.EscapeTool;
import org.apache.velocity.tools.generic.ListTool;

/**
 * <p/>
 * Implements Html management functions
 */
public class AdminHtmlMgr extends AdminBaseMgr implements AdminHtmlMgrIf
{
    /**
     * Logger.
     */
    @SuppressWarnings("hiding")
    protected static Log log = LogFactory.getLog(AdminHtmlMgr.class);

    /**
     * Mutex object for synchronizing static variable initialization.
     */
    @SuppressWarnings("hiding")
    protected static String mutex = "AdminHtmlMgrMutex";

    /**
     * Parameters imported from the configuration system.
     */
    @SuppressWarnings("hiding")
    protected static Map<String, StaticData> staticDataHM = Collections.synchronizedMap(new HashMap<String, StaticData>());

    /**
     * Constructor
     *
     * @param kkAdmin
     * @throws Exception
     */
    public AdminHtmlMgr(KKAdminIf kkAdmin) throws Exception
    {
        super.init(kkAdmin);

        // Configuration is cached per store id and shared across all instances, so only the first
        // manager built for a store pays for refreshConfigs(); later ones reuse the cached entry.
        StaticData sd = staticDataHM.get(getStoreId());

        if (sd == null)
        {
            synchronized (mutex)
            {
                // Re-read inside the lock because another thread may have filled the entry while
                // this one waited on the mutex, which would otherwise cause a second, redundant
                // refresh.
                sd = staticDataHM.get(getStoreId());
                if (sd == null)
                {
                    refreshConfigs();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminHtmlMgrIf#getHtml(int, int, int, java.lang.String,
     * java.lang.String)
     */
    @Override
    public String getHtml(int type, int orderId, int languageId, String templateName, String custom1) throws Exception
    {
        // 9 = order produced from a custom template
        if (type != 9)
        {
            // Any type other than 9 drops the templateName argument and passes custom1 into the
            // templateName slot of the four-argument overload, so custom1 only names the template
            // when that overload routes to type 9.
            return getHtml(type, orderId, languageId, custom1);
        }
        
        if (languageId == AdminLanguageMgr.DEFAULT_LANG)
        {
            // -1 means "use the store default"; the default comes from the cached StaticData and
            // throws if no configuration has been loaded for this store.
            languageId = getDefaultLanguageId();
        }

        return getHtmlOrderFromTemplate(orderId, languageId, templateName, custom1);
    }
    
    /*
     * (non-Javadoc)
     * @see com.norronix.blif.AdminHtmlMgrIf#getHtml(int, int, int, java.lang.String)
     */
    @Override
    public String getHtml(int type, int orderId, int languageId, String templateName) throws Exception
    {
        if (languageId == AdminLanguageMgr.DEFAULT_LANG)
        {
            languageId = getDefaultLanguageId();
        }
        
        // 1 = order detail, 2 = invoice, 3 = packing list, 9 = custom template
        switch (type)
        {
        case NorroNixConstants.HTML_ORDER_INVOICE:
            return getHtmlOrderInvoice(orderId, languageId);
        case NorroNixConstants.HTML_ORDER_PACKING_LIST:
            return getHtmlOrderPackingList(orderId, languageId);
        case NorroNixConstants.HTML_ORDER_DETAIL:
            return getHtmlOrderDetail(orderId, languageId);
        case 9:
            // Type 9 here renders the caller's template with custom1 left null; only the
            // five-argument getHtml passes a custom1 value into the template context.
            return getHtmlOrderFromTemplate(orderId, languageId, templateName);
        }

        // Unknown types return a visible HTML error fragment instead of throwing, so the caller
        // always receives a string it can display.
        return "<B>Unknown HTML Type = " + type + "</B>";
    }

    /**
     * Returns an Order HTML page produced from a custom template.
     * 
     * @param orderId
     * @param languageId
     * @param templateName
     * @return Returns the HTML string
     * @throws Exception
     */
    protected String getHtmlOrderFromTemplate(int orderId, int languageId, String templateName)
            throws Exception
    {
        return getHtmlOrderFromTemplate(orderId, languageId, templateName, null);
    }
    
    /**
     * Returns an Order HTML page produced from a custom template.
     * 
     * @param orderId
     * @param languageId
     * @param templateName
     * @param custom1
     * @return Returns the HTML string
     * @throws Exception
     */
    protected String getHtmlOrderFromTemplate(int orderId, int languageId, String templateName, String custom1)
            throws Exception
    {
        if (log.isDebugEnabled())
        {
            log.debug("getHtmlOrderFromTemplate(" + orderId + ")");
        }
        
        return getHtmlOrder(orderId, languageId, templateName, custom1);
    }
    
    /**
     * Returns the HTML for an order invoice page. Before calling this method you must have
     * refreshed the static data by calling refreshConfigs().
     * 
     * @param orderId
     * @param languageId
     * @return Returns the HTML string
     * @throws Exception
     */
    protected String getHtmlOrderInvoice(int orderId, int languageId)
            throws Exception
    {
        if (log.isDebugEnabled())
        {
            log.debug("getHtmlOrderInvoice(" + orderId + ")");
        }
        
        return getHtmlOrder(orderId, languageId, "OrderInvoice");
    }

    /**
     * Returns the HTML for an order packing list page. Before calling this method you must have
     * refreshed the static data by calling refreshConfigs().
     * 
     * @param orderId
     * @param languageId
     * @return Returns the HTML string
     * @throws Exception
     */
    protected String getHtmlOrderPackingList(int orderId, int languageId)
            throws Exception
    {
        if (log.isDebugEnabled())
        {
            log.debug("getHtmlOrderPackingList(" + orderId + ")");
        }
        
        return getHtmlOrder(orderId, languageId, "OrderPackingList");
    }

    /**
     * Returns the HTML for an order detail page. Before calling this method you must have refreshed
     * the static data by calling refreshConfigs().
     * 
     * @param orderId
     * @param languageId
     * @return Returns the HTML string
     * @throws Exception
     */
    protected String getHtmlOrderDetail(int orderId, int languageId)
            throws Exception
    {
        if (log.isDebugEnabled())
        {
            log.debug("getHtmlOrderDetail(" + orderId + ")");
        }
        
        return getHtmlOrder(orderId, languageId, "OrderDetails");
    }

    /**
     * Retrieves general detail for an Order and forms it as a String containing HTML. The actual
     * rendering is performed by the Velocity Template Engine.
     * 
     * @param orderId
     * @param languageId
     * @param templateName
     * @return An HTML string describing the order
     * @throws Exception
     */
    protected String getHtmlOrder(int orderId, int languageId, String templateName)
            throws Exception
    {
        return getHtmlOrder(orderId, languageId, templateName, null);
    }

    /**
     * Retrieves general detail for an Order and forms it as a String containing HTML. The actual
     * rendering is performed by the Velocity Template Engine.
     * 
     * @param orderId
     * @param languageId
     * @param templateName
     * @param custom1
     * @return An HTML string describing the order
     * @throws Exception
     */
    protected String getHtmlOrder(int orderId, int languageId, String templateName, String custom1)
            throws Exception
    {
        if (log.isDebugEnabled())
        {
            log.debug("getHtmlOrder()");
        }

        checkRequired(orderId, "int", "Order Id");
        checkRequired(templateName, "String", "Order Template");

        StaticData sd = staticDataHM.get(getStoreId());

        // Retrieve order data
        AdminOrder order = getAdminOrderMgr().getOrderForOrderId(orderId, languageId);

        if (order == null)
        {
            throw new KKAdminException("Cannot find order for Id = " + orderId);
        }

        // =================================================================================
        // Hack for Vendor support in a Multi-Vendor scenario. In this case we want to retrieve
        // the orders associated together with this order (i.e. the ones with the same parentId)
        // and put them in an array that the template uses for looping round when printing
        // the orders.
        // =================================================================================
        AdminOrder[] orders = null;
        // Only when both multi-vendor mode and shared products are on are the orders whose
        // parentId equals this order's id fetched for the template to loop over. The search is
        // capped at the first 1000 results, so any beyond that are silently left out.
        if (sd.isMultiVendorMode() && isMultiStoreShareProducts())
        {
            AdminOrderSearch aos = new AdminOrderSearch();
            aos.setParentId(order.getId());
            AdminOrderSearchResult aosr = ((AdminOrderMgr) getAdminOrderMgr()).getOrders(aos, 0, 1000, AdminLanguageMgr.DEFAULT_LANG);
            if (aosr != null)
            {
                // vendorOrders stays null when the search returns nothing or an empty array, and
                // then it is never put into the context. Templates must therefore allow for the
                // variable being absent.
                if (aosr.getOrders() != null && aosr.getOrders().length > 0)
                {
                    orders = aosr.getOrders();
                }
            }
        }
        // =================================================================================
        // End of vendor support hack
        // =================================================================================

        // Remove the Cdata delimiters from the addresses
        order.setDeliveryFormattedAddress(removeCData(order.getDeliveryFormattedAddress()));
        // Formatted addresses are stored with CDATA delimiters; they are removed here so the
        // template prints the bare address text.
        order.setBillingFormattedAddress(removeCData(order.getBillingFormattedAddress()));
        order.setCustomerFormattedAddress(removeCData(order.getCustomerFormattedAddress()));

        // Get the appropriate language
        AdminLanguage language = getAdminLanguageMgr().getLanguageById(languageId);

        // The language is needed for both the locale and the template file suffix, so a missing
        // language is fatal instead of falling back to a default.
        if (language == null)
        {
            throw new KKAdminException("Cannot find language for Id = " + languageId);
        }

        if (log.isDebugEnabled())
        {
            log.debug("getHtmlOrderDetail() Using language " + language.getName());
        }

        // Make a velocity context and store our objects within it.
        VelocityContext context = new VelocityContext();

        context.put("order", order);
        context.put("currencyMgr", getAdminCurrMgr());

        // Set up other common fields
        context.put("storeOwner", sd.getStoreOwner());
        context.put("storeName", sd.getStoreName());
        context.put("storeOwnerEmailAddr", sd.getStoreOwnerEmail());
        // The locale is built from the language code alone, with no country part.
        context.put("locale", new Locale(language.getCode())); // Set the locale
        context.put("imageBaseUrl", sd.getImageBaseUrl());
        context.put("dateTool", new DateTool());
        context.put("listTool", new ListTool());
        context.put("esc", new EscapeTool());
        // custom1 is put into the context even when it is null, so templates see it as an
        // undefined reference in that case.
        context.put("custom1", custom1);
        context.put("displayPricesWithTax", sd.isDisplayPricesWithTax());
        context.put("storeId", getStoreId());
        context.put("templateBase", sd.getTemplateBase());

        // =================================================================================
        // Part of the vendor support hack
        // =================================================================================
        if (orders != null)
        {
            context.put("vendorOrders", orders);
        }

        // =================================================================================
        // Allow custom velocity context
        // =================================================================================
        AdminVelocityContextMgrIf vcm = getAdminVelocityContextMgr();
        // Each template name maps to an event type that the custom context manager can switch on.
        // Any name that is not one of the three built-in templates counts as custom (12). Note
        // that these numbers differ from the getHtml type codes, where 9 means custom.
        if (vcm != null)
        {
            // Event types: 9 = invoice, 10 = order details, 11 = packing list, 12 = custom
            int type = -1;
            if (templateName.equals("OrderInvoice"))
            {
                type = AdminVelocityContextMgrIf.ORDER_INVOICE;
            } else if (templateName.equals("OrderDetails"))
            {
                type = AdminVelocityContextMgrIf.ORDER_DETAIL;
            } else if (templateName.equals("OrderPackingList"))
            {
                type = AdminVelocityContextMgrIf.ORDER_PACKING_LIST;
            } else
            {
                type = AdminVelocityContextMgrIf.ORDER_NAMED_TEMPLATE;
            }
            // The default language id is passed here, not the language being rendered, so custom
            // context additions are made for the default language.
            vcm.addToContext(context, getAdminEng(), type, getAdminLanguageMgr().getDefaultLanguageId(), null, order.getId(), null);
        }

        // ==========================================================================
        // Evaluate the Velocity template
        // ==========================================================================

        VelocityEngine velocityEngine = null;

        try
        {
            velocityEngine = getVelocityEngine();
        } catch (Exception e)
        {
            throw new KKAdminException("Couldn't locate the Velocity Engine", e);
        }

        if (log.isDebugEnabled())
        {
            log.debug("file.resource.loader.path = "
                    + velocityEngine.getProperty("file.resource.loader.path"));
        }

        // The template file name is the template name plus "_" plus the language code plus ".vm".
        // For example, templateName "OrderInvoice" with code "en" gives "OrderInvoice_en.vm". The
        // directory is resolved from TEMPLATE_BASE_DIRECTORY.
        Template template = getTemplate(velocityEngine, "TEMPLATE_BASE_DIRECTORY", templateName
                + "_" + language.getCode() + ".vm");

        StringWriter sw = new StringWriter();
        // The whole rendered page is built in memory and, when debug is enabled, logged in full
        // before it is returned.
        template.merge(context, sw);
        if (log.isDebugEnabled())
        {
            log.debug(sw.toString());
        }

        return (sw.toString());
    }

    /**
     * Retrieves a velocity engine object. For use by other engines.
     * 
     * @return a velocity engine object
     * @throws Exception
     */
    @Override
    public VelocityEngine getVelocityEngine() throws Exception
    {
        // A new engine is created and initialised on every call, so no engine state is shared
        // between renders or threads.
        VelocityEngine velocityEngine = new VelocityEngine();

        // Velocity setup
        // Force the resource.loader.file.path to an empty one as we will always specify an
        // absolute path in the template name
        velocityEngine.setProperty("file.resource.loader.path", "");

        // Any %20 sequence in the found properties path is turned back into a space before the
        // engine reads the file.
        String vProperties = PropertyFileFinder.findProperties(
                new PropertyFileNames().getFileName(19,
                        "konakart_velocity.properties")).replaceAll("%20", " "); // Some systems
                                                                                 // might use the
                                                                                 // %20
                                                                                 // characters for
                                                                                 // spaces
        if (log.isDebugEnabled())
        {
            log.debug("Velocity Properties file:           " + vProperties);
        }
        // The settings in the properties file are applied on top of the loader path set above.
        velocityEngine.init(vProperties);

        return velocityEngine;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.blif.AdminHtmlMgrIf#sendOrderConfirmationEmail(java.lang.String, int,
     * java.lang.String, int)
     */
    @Override
    public void sendOrderConfirmationEmail(String tempBaseDir, int orderId, String templateName,
            int languageId) throws Exception
    {
    }

    // =================================================================================
    // Get / Set functions
    // =================================================================================

    /**
     * Returns the default language id retrieved from the configuration values. -1 if not found.
     * 
     * @return Returns the default language id retrieved from the configuration values. -1 if not
     *         found.
     * @throws Exception
     */
    @Override
    public int getDefaultLanguageId() throws Exception
    {
        // This never queries the database. It relies on refreshConfigs() having filled the cache
        // for this store, which the constructor ensures.
        StaticData sd = staticDataHM.get(getStoreId());
        if (sd == null)
        {
            throw new Exception("The Default Language Id for store " + getStoreId()
                    + " could not be found. No StaticData.");
        }
        // This may still return -1 if the language manager found no default during the last
        // refresh.
        return sd.getDefaultLanguageId();
    }

    /**
     * @param defaultLanguageId The default language id
     */
    @Override
    public void setDefaultLanguageId(int defaultLanguageId)
    {
        // The argument is ignored. The default language is re-read from the language manager along
        // with all other settings, and any failure is only logged.
        try
        {
            refreshConfigs();
        } catch (Exception e)
        {
            log.warn("Problem refreshing configs: " + e.getMessage());
        }
    }

    /**
     * Refresh configuration information for html management. Should be called after each
     * configuration parameter modification.
     * 
     * @throws Exception
     */
    @Override
    public void refreshConfigs() throws Exception
    {
        // Refreshes for every store share one lock, so a refresh for one store blocks other
        // stores' refreshes and first-time construction.
        synchronized (mutex)
        {
            if (log.isInfoEnabled())
            {
                log.info("Refresh configs for AdminHtmlMgr of storeId " + getStoreId());
            }

            StaticData sd = staticDataHM.get(getStoreId());
            // The entry is published to the map before its fields are filled. A reader outside the
            // lock can briefly see nulls, a -1 language id and false flags.
            if (sd == null)
            {
                sd = new StaticData();
                staticDataHM.put(getStoreId(), sd);
            }

            // A database or configuration failure part-way through leaves the earlier fields
            // updated and the later ones holding their previous values. The exception is logged
            // and not rethrown.
            try
            {
                sd.setStoreOwner(getAdminConfigMgr().getConfigurationValue("STORE_OWNER"));
                if (sd.getStoreOwner() == null)
                {
                    log.warn("The STORE_OWNER configuration parameter has not been defined");
                }
                sd.setStoreName(getAdminConfigMgr().getConfigurationValue("STORE_NAME"));
                if (sd.getStoreName() == null)
                {
                    log.warn("The STORE_NAME configuration parameter has not been defined");
                }
                sd.setImageBaseUrl(getAdminConfigMgr().getConfigurationValue("IMG_BASE_URL"));
                if (sd.getImageBaseUrl() == null)
                {
                    log.warn("The IMG_BASE_URL configuration parameter has not been defined");
                }
                sd.setStoreOwnerEmail(getAdminConfigMgr().getConfigurationValue("STORE_OWNER_EMAIL_ADDRESS"));
                if (sd.getStoreOwnerEmail() == null)
                {
                    log.warn("The STORE_OWNER_EMAIL_ADDRESS configuration parameter has not been defined");
                }

                sd.setDefaultLanguageId(this.getAdminLanguageMgr().getDefaultLanguageId());
                if (sd.getDefaultLanguageId() == -1)
                {
                    log.warn("The Default Language Id for store " + getStoreId()
                            + " could not be found");
                }
                sd.setTemplateBase(getTemplateBase("TEMPLATE_BASE_DIRECTORY"));
                if (sd.getTemplateBase() == null)
                {
                    log.warn("The TEMPLATE_BASE_DIRECTORY configuration parameter has not been defined");
                }

                String displayPricesWithTax = getAdminConfigMgr().getConfigurationValue(
                        "DISPLAY_PRICE_WITH_TAX");
                // When the setting is absent, displayPricesWithTax keeps its previous value, which
                // is false for a new entry. Any text other than "true" (case-insensitive) parses
                // as false.
                if (displayPricesWithTax != null)
                {
                    sd.setDisplayPricesWithTax(Boolean.valueOf(displayPricesWithTax));
                } else
                {
                    log.warn("The DISPLAY_PRICE_WITH_TAX configuration parameter has not been defined");
                }
                // If the setting is absent, multi-vendor mode defaults to false, so the vendor
                // order lookup is skipped.
                sd.setMultiVendorMode(getAdminConfigMgr().getConfigurationValueAsBool("MULTI_VENDOR_MODE", false));

            } catch (TorqueException e)
            {
                log.warn("Problems getting configuration parameters from the database");
                e.printStackTrace();
            } catch (DataSetException e)
            {
                log.warn("Problems getting configuration parameters from the database");
                e.printStackTrace();
            } catch (KKAdminException e)
            {
                log.warn("Problems getting configuration parameters from the database");
                e.printStackTrace();
            }
        }
    }

    /**
     * This holds the per-store configuration snapshot cached in staticDataHM. Fields are written
     * only by refreshConfigs() under the mutex and are read without locking.
     */
    protected class StaticData
    {
        public StaticData()
        {
        }

        /**
         * -1 marks "no default language known" until a refresh succeeds. getHtml callers passing
         * -1 then get this value back unchanged.
         */
        private int defaultLanguageId = -1;

        private String storeOwner;

        private String storeName;

        private String storeOwnerEmail;

        private String imageBaseUrl;

        private String templateBase;

        private boolean displayPricesWithTax;

        private boolean multiVendorMode = false;
        
        /**
         * @return the imageBaseUrl
         */
        public String getImageBaseUrl()
        {
            return imageBaseUrl;
        }

        /**
         * @param imageBaseUrl the imageBaseUrl to set
         */
        public void setImageBaseUrl(String imageBaseUrl)
        {
            this.imageBaseUrl = imageBaseUrl;
        }

        /**
         * @return the storeOwner
         */
        public String getStoreOwner()
        {
            return storeOwner;
        }

        /**
         * @param storeOwner the storeOwner to set
         */
        public void setStoreOwner(String storeOwner)
        {
            this.storeOwner = storeOwner;
        }

        /**
         * @return the storeName
         */
        public String getStoreName()
        {
            return storeName;
        }

        /**
         * @param storeName the storeName to set
         */
        public void setStoreName(String storeName)
        {
            this.storeName = storeName;
        }

        /**
         * @return the storeOwnerEmail
         */
        public String getStoreOwnerEmail()
        {
            return storeOwnerEmail;
        }

        /**
         * @param storeOwnerEmail the storeOwnerEmail to set
         */
        public void setStoreOwnerEmail(String storeOwnerEmail)
        {
            this.storeOwnerEmail = storeOwnerEmail;
        }

        /**
         * @return the defaultLanguageId
         */
        public int getDefaultLanguageId()
        {
            return defaultLanguageId;
        }

        /**
         * @param defaultLanguageId the defaultLanguageId to set
         */
        public void setDefaultLanguageId(int defaultLanguageId)
        {
            this.defaultLanguageId = defaultLanguageId;
        }

        /**
         * @return the templateBase
         */
        public String getTemplateBase()
        {
            return templateBase;
        }

        /**
         * @param templateBase the templateBase to set
         */
        public void setTemplateBase(String templateBase)
        {
            this.templateBase = templateBase;
        }

        /**
         * @return the displayPricesWithTax
         */
        public boolean isDisplayPricesWithTax()
        {
            return displayPricesWithTax;
        }

        /**
         * @param displayPricesWithTax the displayPricesWithTax to set
         */
        public void setDisplayPricesWithTax(boolean displayPricesWithTax)
        {
            this.displayPricesWithTax = displayPricesWithTax;
        }

        /**
         * @return the multiVendorMode
         */
        public boolean isMultiVendorMode()
        {
            return multiVendorMode;
        }

        /**
         * @param multiVendorMode the multiVendorMode to set
         */
        public void setMultiVendorMode(boolean multiVendorMode)
        {
            this.multiVendorMode = multiVendorMode;
        }
    }
}
