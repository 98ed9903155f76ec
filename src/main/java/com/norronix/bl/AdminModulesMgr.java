/*
 * Loads the payment, shipping, order-total and other plug-in modules listed in configuration
 * properties, creates them by reflection, and caches the resulting arrays per store in a static
 * map that every manager instance shares. The constructor makes sure the current store has an
 * entry by calling refreshConfigs under a shared lock with a double check. refreshConfigs creates
 * the entry if needed and reloads all four lists through fetchModules, loadModules and
 * getModuleInstanceByName. getModules and the lookup methods read those cached arrays, with
 * getModules copying them into KKModule objects. callPaymentModule instead builds a new payment
 * object from a class name on every call and runs its execute method.
 */
package com.norronix.bl;

import com.konakart.app.KKException;
import com.konakart.app.NameValue;
import com.konakart.app.PaymentOptions;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKModule;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminModulesMgrIf;
import com.norronix.modules.ModuleInterface;
import com.norronix.modules.OrderTotalModule;
import com.norronix.modules.OtherModule;
import com.norronix.modules.OtherModuleInterface;
import com.norronix.modules.PaymentModule;
import com.norronix.modules.ShippingModule;
import com.norronix.modules.ShippingModuleInterface;
import com.norronix.modules.payment.AdminPaymentIf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the Modules Manager
 */
public class AdminModulesMgr extends AdminBaseMgr implements AdminModulesMgrIf
{
    protected static Log log = LogFactory.getLog(AdminModulesMgr.class);

    /**
     * A String literal is used as the lock for creating and refreshing store entries; literals are
     * interned, so any other code that locks on the same literal shares this monitor.
     */
    protected static String mutex = "AdminModulesMgrMutex";

    /**
     * Static, so all manager instances for one store see the same arrays; the synchronized wrapper
     * serialises single get and put calls, while the check-then-create sequence in the constructor
     * and refreshConfigs depends on mutex.
     */
    protected static Map<String, StaticData> staticDataHM = Collections.synchronizedMap(new HashMap<String, StaticData>());

    /**
     * Constructor
     * 
     * @param kkAdminIf
     * @throws Exception
     */
    public AdminModulesMgr(KKAdminIf kkAdminIf) throws Exception
    {
        super.init(kkAdminIf);

        // The first check skips the lock in the common case where the store is already loaded; the
        // second check inside the lock stops two threads that both saw null from loading the same
        // store twice.
        if (getStaticDataForStore() == null)
        {
            synchronized (mutex)
            {
                if (getStaticDataForStore() == null)
                {
                    refreshConfigs();
                }
            }
        }
    }

    /**
     * Loads the modules if this hasn't been done yet.
     * 
     * @throws KKAdminException
     */
    public void init() throws KKAdminException
    {
        StaticData staticData = getStaticDataForStore();

        // Normally true after construction, because refreshConfigs sets the flag; it is false
        // while a refresh is running or after a refresh whose fetchModules threw, in which case
        // this call loads the modules again.
        if (staticData.isInitDone())
        {
            return;
        }

        fetchModules();

        staticData.setInitDone(true);
    }

    /**
     * @see com.norronix.blif.AdminModulesMgrIf#fetchModules()
     */
    public void fetchModules() throws KKAdminException
    {
        // Replaces all four arrays for the current store; each StaticData array setter also sets
        // the matching count, which becomes 0 when loadModules returns null because the property
        // is absent. The casts work because loadModules creates arrays of the concrete element
        // type.
        StaticData staticData = getStaticDataForStore();

        // Keep payment modules in an array (type 1)
        staticData.setPaymentModules((PaymentModule[]) loadModules("modules.payment", ModuleInterface.MODULE_TYPE_PAYMENT));

        // Keep shipping modules in an array (type 2)
        staticData.setShippingModules((ShippingModule[]) loadModules("modules.shipping", ModuleInterface.MODULE_TYPE_SHIPPING));

        // Keep order total modules in an array (type 3)
        staticData.setOrderTotalModules((OrderTotalModule[]) loadModules("modules.ordertotal", ModuleInterface.MODULE_TYPE_ORDER_TOTAL));

        // Keep the other modules in an array (type 5)
        staticData.setOtherModules((OtherModule[]) loadModules("modules.others", ModuleInterface.MODULE_TYPE_OTHER));

        // Only the shipping and other module lists are written out in debug mode.
        if (log.isDebugEnabled())
        {
            log.debug("numShippingModules = " + staticData.getNumShippingModules());

            for (int i = 0; i < staticData.getNumShippingModules(); i++)
            {
                ShippingModuleInterface shippingMod = staticData.getShippingModules()[i];
                log.debug("Shipping Module " + (i + 1) + " = " + shippingMod.getModuleCode());
            }

            log.debug("numOtherModules = " + staticData.getNumOtherModules());

            for (int i = 0; i < staticData.getNumOtherModules(); i++)
            {
                OtherModuleInterface otherMod = staticData.getOtherModules()[i];
                log.debug("Other Module " + (i + 1) + " = " + otherMod.getModuleCode());
            }
        }
    }

    /**
     * Instantiate the modules
     * 
     * @param propertyName
     * @param moduleType
     *            1 = payment, 2 = shipping, 3 = order total, 5 = other
     * @return an array of modules
     * @throws KKAdminException
     */
    protected ModuleInterface[] loadModules(String propertyName, int moduleType) throws KKAdminException
    {
        // The property value is a list of short module names, and each name is mapped to a fully
        // qualified class below.
        String classes = ((KKAdminBase) getAdminEng()).getKonakartPropertyValue("konakart", propertyName);

        if (log.isDebugEnabled())
        {
            log.debug("classes defined in properties file: " + propertyName + " = " + classes);
        }

        // A missing property gives null rather than an empty array, and callers store that as a
        // count of 0.
        if (classes == null)
        {
            if (log.isDebugEnabled())
            {
                log.debug("No modules defined for " + propertyName);
            }
            return null;
        }

        // Separators are space, semicolon, tab, CR and LF, so "Flat; Table" gives the two tokens
        // Flat and Table; a blank value gives zero tokens and so an empty array rather than null.
        StringTokenizer st = new StringTokenizer(classes, " ;\t\n\r");
        int numModules = st.countTokens();

        ArrayList<ModuleInterface> modules = new ArrayList<ModuleInterface>();

        if (numModules > 0)
        {
            for (int i = 0; i < numModules; i++)
            {
                String moduleName = st.nextToken();

                ModuleInterface mi = null;

                // This first instance is only needed for getClassPrefix; it is replaced by the
                // instance created from the real class further down.
                switch (moduleType)
                {
                case ModuleInterface.MODULE_TYPE_PAYMENT:
                    mi = new PaymentModule();
                    break;

                case ModuleInterface.MODULE_TYPE_SHIPPING:
                    mi = new ShippingModule();
                    break;

                case ModuleInterface.MODULE_TYPE_ORDER_TOTAL:
                    mi = new OrderTotalModule();
                    break;

                case ModuleInterface.MODULE_TYPE_OTHER:
                    mi = new OtherModule();
                    break;
                }

                // An unsupported type stops the whole load with an exception, whereas a single
                // class that fails to load is only logged and skipped.
                if (mi == null)
                {
                    throw new KKAdminException("Unknown module type: '" + moduleType + "'");
                }

                // The class name is the prefix, then the lowercased name as a package, then the
                // name as given as the class; with prefix P, the token Flat becomes P +
                // "flat.Flat".
                String classFullName = mi.getClassPrefix() + moduleName.toLowerCase() + "." + moduleName;
                try
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Try to load module class: '" + classFullName + "'");
                    }
                    mi = getModuleInstanceByName(classFullName);

                    // init receives the short token name, not the full class name.
                    mi.init(moduleName);

                    // Force a call to getKeys
                    mi.getKeys();

                    // Sets the stub of the configuration key
                    mi.setConfigKeyStub(mi.getConfigKeyStub());

                    // Only modules whose creation, init and getKeys all succeeded reach the list,
                    // so the result can be shorter than the token count.
                    modules.add(mi);
                    if (log.isInfoEnabled())
                    {
                        log.info("Loaded module: '" + moduleName + "' title: '" + mi.getModuleTitle() + "'");
                    }

                }
                catch (NoClassDefFoundError e)
                {
                    // NoClassDefFoundError is an Error rather than an Exception, so it needs its
                    // own catch; the module is skipped and loading continues with the next token.
                    if (log.isWarnEnabled())
                    {
                        log.warn("Class " + classFullName + " not found but defined in " + getAdminEng().getNorroNixPropsFilePath());
                        e.printStackTrace();
                    }
                }
                catch (Exception e)
                {
                    if (log.isWarnEnabled())
                    {
                        // This branch also catches ClassNotFoundException, reflection failures and
                        // any exception thrown by the module's init or getKeys, all reported with
                        // the same message.
                        log.warn("Class " + classFullName + " not found but defined in " + getAdminEng().getNorroNixPropsFilePath());
                        e.printStackTrace();
                    }
                }
            }
        }

        ModuleInterface[] mis = null;

        // The array is created with the concrete element type so that the casts in fetchModules to
        // PaymentModule[] and the others succeed; a plain ModuleInterface[] would throw
        // ClassCastException there.
        switch (moduleType)
        {
        case ModuleInterface.MODULE_TYPE_PAYMENT:
            mis = new PaymentModule[modules.size()];
            break;

        case ModuleInterface.MODULE_TYPE_SHIPPING:
            mis = new ShippingModule[modules.size()];
            break;

        case ModuleInterface.MODULE_TYPE_ORDER_TOTAL:
            mis = new OrderTotalModule[modules.size()];
            break;

        case ModuleInterface.MODULE_TYPE_OTHER:
            mis = new OtherModule[modules.size()];
            break;

        default:
            // Reached only when there were no tokens, because an unknown type with at least one
            // token has already thrown inside the loop.
            if (log.isWarnEnabled())
            {
                log.warn("Unknown Module Type " + moduleType);
            }
            return null;
        }

        int i = 0;
        for (ModuleInterface mi : modules)
        {
            mis[i++] = mi;
        }

        return mis;
    }

    /**
     * Instantiates and returns an instance of the module from its class name
     * 
     * @param classFullName
     * @return ModuleInterface
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     */
    @SuppressWarnings("unchecked")
    protected ModuleInterface getModuleInstanceByName(String classFullName) throws InstantiationException, IllegalAccessException, ClassNotFoundException,
            IllegalArgumentException, InvocationTargetException
    {
        // A public constructor taking exactly one KKAdminIf parameter is preferred and receives
        // this manager's admin engine; otherwise the public no-argument constructor is used. The
        // match is on the exact type name, so a constructor declared with a subtype or supertype
        // is not chosen, and only one constructor can have that exact signature.
        Class<ModuleInterface> clazz = null;
        ModuleInterface moduleInterface = null;

        // Class.forName initialises the class; a missing class throws ClassNotFoundException,
        // which loadModules catches and logs.
        clazz = (Class<ModuleInterface>) Class.forName(classFullName);
        Constructor kkAdminConstructor = null;

        Constructor[] constructors = clazz.getConstructors();

        if (constructors != null && constructors.length > 0)
        {
            for (int i = 0; i < constructors.length; i++)
            {
                Constructor constructor = constructors[i];

                Class[] types = constructor.getParameterTypes();

                if (types != null && types.length == 1)
                {
                    String paramType = types[0].getName();
                    if (paramType != null && paramType.equals("com.norronix.appif.KKAdminIf"))
                    {
                        kkAdminConstructor = constructor;
                    }
                }
            }
        }

        // We have found the KKAdminIf constructor
        if (kkAdminConstructor != null)
        {
            moduleInterface = (ModuleInterface) kkAdminConstructor.newInstance(new Object[] { getAdminEng() });
            if (log.isDebugEnabled())
            {
                log.debug("Called KKAdmin constructor for " + classFullName);
            }
        }
        else
        // No KKAdminIf constructor, so use the empty one
        {
            // Class.newInstance needs an accessible no-argument constructor and passes on any
            // exception that constructor throws.
            moduleInterface = clazz.newInstance();
            if (log.isDebugEnabled())
            {
                log.debug("Called empty constructor for " + classFullName);
            }
        }

        return moduleInterface;
    }

    /**
     * @see com.norronix.blif.AdminModulesMgrIf#getModules(int)
     */
    public KKModule[] getModules(int moduleType) throws KKException, KKAdminException
    {
        // Loads this store's modules on first use; after that, the branch below picks the cached
        // array for the requested type.
        init();

        ModuleInterface[] modInt = null;

        if (moduleType == ModuleInterface.MODULE_TYPE_PAYMENT)
        {
            modInt = getPaymentModules();
        } else if (moduleType == ModuleInterface.MODULE_TYPE_SHIPPING)
        {
            modInt = getShippingModules();
        } else if (moduleType == ModuleInterface.MODULE_TYPE_ORDER_TOTAL)
        {
            modInt = getOrderTotalModules();
        } else if (moduleType == ModuleInterface.MODULE_TYPE_OTHER)
        {
            modInt = getOtherModules();
        } else if (moduleType == ModuleInterface.MODULE_SUB_TYPE_PROMOTION)
        {
            // Order total modules whose sub type is 4
            OrderTotalModule[] omt = getOrderTotalModules();
            // The result keeps the order of the cached order-total array, and when no module
            // matches it is an empty array, not null.
            List<ModuleInterface> omtt = new ArrayList<ModuleInterface>();
            for (int i = 0; omt != null && i < omt.length; i++)
            {
                ModuleInterface mod = omt[i];
                if (mod.getModuleSubType() == ModuleInterface.MODULE_SUB_TYPE_PROMOTION)
                {
                    omtt.add(mod);
                }
            }
            modInt = new ModuleInterface[omtt.size()];
            int i = 0;
            for (ModuleInterface mi : omtt)
            {
                modInt[i++] = mi;
            }
        } else
        {
            // Any value other than the four module types and the promotion sub type is rejected.
            throw new KKException("Unknown module type specified : " + moduleType);
        }

        KKModule[] kkMods = null;

        // When a type's property was absent its cached array is null, so null is returned; the
        // promotion branch always produces a non-null array.
        if (modInt != null)
        {
            // Copy into a KKModule object
            kkMods = new KKModule[modInt.length];
            for (int i = 0; i < kkMods.length; i++)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Copy From: " + modInt[i].toString());
                }
                // Only these seven fields are set on the KKModule; the module object itself is not
                // returned to the caller.
                kkMods[i] = new KKModule();
                kkMods[i].setTitle(modInt[i].getModuleTitle());
                kkMods[i].setModuleType(modInt[i].getModuleType());
                kkMods[i].setModuleCode(modInt[i].getModuleCode());
                kkMods[i].setImplementationFileName(modInt[i].getImplementationFileName());
                kkMods[i].setKeys(modInt[i].getKeys());
                kkMods[i].setConfigKeyStub(modInt[i].getConfigKeyStub());
                kkMods[i].setConfigs(modInt[i].getConfigs());

                if (log.isDebugEnabled())
                {
                    log.debug("Copy To: " + kkMods[i].toString());
                }
            }
        }

        return kkMods;
    }

    /**
     * @see com.norronix.blif.AdminModulesMgrIf#getShippingModuleByCode(java.lang.String)
     */
    public ShippingModuleInterface getShippingModuleByCode(String moduleCode)
    {
        // Searches the cached shipping modules in order and returns the first whose code is equal
        // to moduleCode with exact, case-sensitive matching. init is not called here, so when the
        // count is 0 the loop is skipped and null is returned.
        if (log.isDebugEnabled())
        {
            log.debug("getShippingModuleByCode for " + moduleCode);
        }

        // A null code returns null without searching.
        if (moduleCode == null)
            return null;

        StaticData staticData = getStaticDataForStore();

        for (int i = 0; i < staticData.getNumShippingModules(); i++)
        {
            ShippingModuleInterface shippingMod = staticData.getShippingModules()[i];

            if (log.isDebugEnabled())
            {
                log.debug("Compare " + moduleCode + " and " + shippingMod.getModuleCode());
            }

            if (shippingMod.getModuleCode().equals(moduleCode))
            {
                return shippingMod;
            }
        }
        return null;
    }

    /**
     * Calls the execute method of the custom payment module
     * 
     * @param className
     *            - name of the custom module
     * @param options
     *            - payment parameters
     * @throws Exception
     */
    @Override
    public NameValue[] callPaymentModule(String className, PaymentOptions options) throws Exception
    {
        // A new instance is built on every call and not cached; className must be the fully
        // qualified name of a class implementing AdminPaymentIf, otherwise the cast in
        // getPaymentModuleForName throws ClassCastException, and all exceptions reach the caller.
        AdminPaymentIf adminPayIf = getPaymentModuleForName(className);

        return adminPayIf.execute(options);
    }

    /**
     * Get an implementation of the specified class
     * 
     * @param classFullName
     * @return AdminPaymentIf
     * @throws IllegalArgumentException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws ClassNotFoundException
     */
    @SuppressWarnings("unchecked")
    protected AdminPaymentIf getPaymentModuleForName(String classFullName) throws IllegalArgumentException, InstantiationException, IllegalAccessException,
            InvocationTargetException, ClassNotFoundException
    {
        // Constructor choice follows the same rule as getModuleInstanceByName: a public
        // constructor taking exactly KKAdminIf gets the admin engine, otherwise the no-argument
        // constructor is used.
        Class<AdminPaymentIf> clazz = null;
        AdminPaymentIf paymentModuleInterface = null;

        clazz = (Class<AdminPaymentIf>) Class.forName(classFullName);
        Constructor kkAdminConstructor = null;

        Constructor[] constructors = clazz.getConstructors();

        if (constructors != null && constructors.length > 0)
        {
            for (int i = 0; i < constructors.length; i++)
            {
                Constructor constructor = constructors[i];

                Class[] types = constructor.getParameterTypes();

                if (types != null && types.length == 1)
                {
                    String paramType = types[0].getName();
                    if (paramType != null && paramType.equals("com.norronix.appif.KKAdminIf"))
                    {
                        kkAdminConstructor = constructor;
                    }
                }
            }
        }

        // We have found the KKAdminIf constructor
        if (kkAdminConstructor != null)
        {
            paymentModuleInterface = (AdminPaymentIf) kkAdminConstructor.newInstance(new Object[] { getAdminEng() });
            if (log.isDebugEnabled())
            {
                log.debug("Called KKAdminIf constructor for " + classFullName);
            }
        }
        else
        // No KKAdminIf constructor, so use the empty one
        {
            paymentModuleInterface = clazz.newInstance();
            if (log.isDebugEnabled())
            {
                log.debug("Called empty constructor for " + classFullName);
            }
        }

        return paymentModuleInterface;
    }

    // ***************************************************************************
    // /////// Methods that manage static data for different stores ///////////////
    // ***************************************************************************
    private StaticData getStaticDataForStore()
    {
        // Returns null when the store has no entry yet, which the constructor relies on to trigger
        // refreshConfigs. If the store id cannot be read, a new StaticData that is not in the map
        // is returned, so anything written through it is not kept.
        try
        {
            return staticDataHM.get(getStoreId());
        } catch (KKAdminException e)
        {
            log.warn("Could not retrieve StaticData for store");
            e.printStackTrace();
            return new StaticData();
        }
    }

    /**
     * The counts stay in step with the arrays because StaticData's array setters update them.
     */
    public int getNumOrderTotalModules()
    {
        return getStaticDataForStore().getNumOrderTotalModules();
    }

    public int getNumPaymentModules()
    {
        return getStaticDataForStore().getNumPaymentModules();
    }

    public int getNumShippingModules()
    {
        return getStaticDataForStore().getNumShippingModules();
    }

    public int getNumOtherModules()
    {
        return getStaticDataForStore().getNumOtherModules();
    }

    public OrderTotalModule[] getOrderTotalModules()
    {
        return getStaticDataForStore().getOrderTotalModules();
    }

    public OtherModule[] getOtherModules()
    {
        return getStaticDataForStore().getOtherModules();
    }

    public PaymentModule[] getPaymentModules()
    {
        return getStaticDataForStore().getPaymentModules();
    }

    public ShippingModule[] getShippingModules()
    {
        return getStaticDataForStore().getShippingModules();
    }

    /**
     * These setters write to the shared entry for the store, so every manager instance for that
     * store sees the change. Setting a count directly leaves the array unchanged, while setting an
     * array resets its count.
     */
    public void setNumOrderTotalModules(int numOrderTotalModules)
    {
        getStaticDataForStore().setNumOrderTotalModules(numOrderTotalModules);
    }

    public void setNumPaymentModules(int numPaymentModules)
    {
        getStaticDataForStore().setNumPaymentModules(numPaymentModules);
    }

    public void setNumShippingModules(int numShippingModules)
    {
        getStaticDataForStore().setNumShippingModules(numShippingModules);
    }

    public void setNumOtherModules(int numOtherModules)
    {
        getStaticDataForStore().setNumOtherModules(numOtherModules);
    }

    public void setOrderTotalModules(OrderTotalModule[] orderTotalModules)
    {
        getStaticDataForStore().setOrderTotalModules(orderTotalModules);
    }

    public void setPaymentModules(PaymentModule[] paymentModules)
    {
        getStaticDataForStore().setPaymentModules(paymentModules);
    }

    public void setShippingModules(ShippingModule[] shippingModules)
    {
        getStaticDataForStore().setShippingModules(shippingModules);
    }

    public void setOtherModules(OtherModule[] otherModules)
    {
        getStaticDataForStore().setOtherModules(otherModules);
    }

    /**
     * Refreshes the configs for the store
     */
    public void refreshConfigs() throws Exception
    {
        // Holds mutex for the whole reload so it cannot interleave with the constructor's creation
        // check or with another refresh.
        synchronized (mutex)
        {
            if (log.isInfoEnabled())
            {
                log.info("Refresh configs for AdminModulesMgr of storeId " + getStoreId());
            }

            StaticData staticData = staticDataHM.get(getStoreId());

            // The entry must be in the map before loading, because fetchModules reads it back
            // through getStaticDataForStore.
            if (staticData == null)
            {
                staticData = new StaticData();
                staticDataHM.put(getStoreId(), staticData);
            }

            // Clearing the flag first means a concurrent init call sees the store as not loaded
            // and loads it itself instead of returning early. If fetchModules throws, the flag
            // stays false, so a later init tries again.
            staticData.setInitDone(false);
            fetchModules();
            staticData.setInitDone(true);
            // The base class refresh runs only after this store's modules have been reloaded.
            super.refreshConfigs();
        }
    }

    /**
     * Per-store holder of the four module arrays, their counts and the loaded flag. Each array
     * setter also sets its count, 0 for null, so the counts match array lengths unless a count
     * setter is called directly. Each instance is tied to the manager that created it because this
     * is a non-static inner class.
     */
    protected class StaticData
    {
        private boolean initDone = false;
        private PaymentModule[] paymentModules;
        private ShippingModule[] shippingModules;
        private OrderTotalModule[] orderTotalModules;
        private OtherModule[] otherModules;
        private int numPaymentModules = 0;
        private int numShippingModules = 0;
        private int numOrderTotalModules = 0;
        private int numOtherModules = 0;

        /**
         * @return the initDone
         */
        public boolean isInitDone()
        {
            return initDone;
        }

        /**
         * @param initDone
         *            the initDone to set
         */
        public void setInitDone(boolean initDone)
        {
            this.initDone = initDone;
        }

        /**
         * @return Returns the paymentModules.
         */
        public PaymentModule[] getPaymentModules()
        {
            return paymentModules;
        }

        /**
         * @param paymentModules
         *            The paymentModules to set.
         */
        public void setPaymentModules(PaymentModule[] paymentModules)
        {
            this.paymentModules = paymentModules;
            if (paymentModules != null)
            {
                setNumPaymentModules(paymentModules.length);
            } else
            {
                setNumPaymentModules(0);
            }
        }

        /**
         * @return Returns the orderTotalModules.
         */
        public OrderTotalModule[] getOrderTotalModules()
        {
            return orderTotalModules;
        }

        /**
         * @param orderTotalModules
         *            The orderTotalModules to set.
         */
        public void setOrderTotalModules(OrderTotalModule[] orderTotalModules)
        {
            this.orderTotalModules = orderTotalModules;
            if (orderTotalModules != null)
            {
                setNumOrderTotalModules(orderTotalModules.length);
            } else
            {
                setNumOrderTotalModules(0);
            }
        }

        /**
         * @return Returns the shippingModules.
         */
        public ShippingModule[] getShippingModules()
        {
            return shippingModules;
        }

        /**
         * @param shippingModules
         *            The shippingModules to set.
         */
        public void setShippingModules(ShippingModule[] shippingModules)
        {
            this.shippingModules = shippingModules;
            if (shippingModules != null)
            {
                setNumShippingModules(shippingModules.length);
            } else
            {
                setNumShippingModules(0);
            }
        }

        /**
         * @return Returns the numPaymentModules.
         */
        public int getNumPaymentModules()
        {
            return numPaymentModules;
        }

        /**
         * @param numPaymentModules
         *            The numPaymentModules to set.
         */
        public void setNumPaymentModules(int numPaymentModules)
        {
            this.numPaymentModules = numPaymentModules;
        }

        /**
         * @return Returns the numOrderTotalModules.
         */
        public int getNumOrderTotalModules()
        {
            return numOrderTotalModules;
        }

        /**
         * @param numOrderTotalModules
         *            The numOrderTotalModules to set.
         */
        public void setNumOrderTotalModules(int numOrderTotalModules)
        {
            this.numOrderTotalModules = numOrderTotalModules;
        }

        /**
         * @return Returns the numShippingModules.
         */
        public int getNumShippingModules()
        {
            return numShippingModules;
        }

        /**
         * @param numShippingModules
         *            The numShippingModules to set.
         */
        public void setNumShippingModules(int numShippingModules)
        {
            this.numShippingModules = numShippingModules;
        }

        /**
         * @return Returns the otherModules.
         */
        public OtherModule[] getOtherModules()
        {
            return otherModules;
        }

        /**
         * @param otherModules
         *            The otherModules to set.
         */
        public void setOtherModules(OtherModule[] otherModules)
        {
            this.otherModules = otherModules;
            if (otherModules != null)
            {
                setNumOtherModules(otherModules.length);
            } else
            {
                setNumOtherModules(0);
            }
        }

        /**
         * @return Returns the numOtherModules.
         */
        public int getNumOtherModules()
        {
            return numOtherModules;
        }

        /**
         * @param numOtherModules
         *            The numOtherModules to set.
         */
        public void setNumOtherModules(int numOtherModules)
        {
            this.numOtherModules = numOtherModules;
        }
    }

}
