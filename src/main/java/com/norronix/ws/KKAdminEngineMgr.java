package com.norronix.ws;

import com.konakart.util.Utils;
import com.norronix.app.AdminEngineConfig;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class deals with the instantiation of KKAdmin an engineering encapsulation for Admin Application
 * 
 */
public class KKAdminEngineMgr
{
 
//############################################################################
//   Constants
//############################################################################

 public static final String DEFAULT_KKADMIN_ENGINE_CLASS_NAME = "com.norronix.bl.KKAdmin";  

//############################################################################
//   Static Variables
//############################################################################

    protected static Log log = LogFactory.getLog(KKAdminEngineMgr.class);    

//############################################################################
//   Public Methods
//############################################################################
    

    /**
     * Instantiates an KonaKartEngine instance using the properties file used by the calling client.
     * If the properties file does not contain a key designating the name of the KKAdmin class to
     * open, then the default KKAdmin implementation is used, namely com.norronix.bl.KKAdmin
     * @param conf
     * @param clientPropFileName propertyName
     * @param fileName propertiesFileName
     * @return the KKAdminIf engine
     * @throws KKAdminException
     */
    public KKAdminIf createKKAdminEngine(Configuration conf, 
                                        String clientPropFileName,
                                        String fileName, AdminEngineConfig engConfig) throws KKAdminException
    {
        // Stays null until the engine is built; any failure below leaves by an exception, so a
        // null is never returned.
        KKAdminIf eng = null;

        try
        {
            // Get name of the implementation of KKAdmin to open
            String engineName = (String) conf.getProperty(clientPropFileName);
            // A missing key is not an error; it is logged and the default engine class is used
            // instead.
            if (engineName == null)
            {
                log.warn("No definition found for " + clientPropFileName + " in " + fileName + " properties file");                
                log.warn("Using com.norronix.bl.KKAdmin as the default engine");
                engineName = DEFAULT_KKADMIN_ENGINE_CLASS_NAME;
            }

            eng = getKKAdminByName(engineName, engConfig);
        } catch (InvocationTargetException ite)
        {
            // The class is matched by name, not by instanceof, so a subclass of KKAdminException
            // raised by the constructor is wrapped here, not rethrown as is.
            if (ite.getTargetException()!= null && ite.getTargetException().getClass().getName().equals("com.norronix.app.KKAdminException"))
            {
                // Rethrows the engine's own KKAdminException unwrapped, so callers see its message
                // and code instead of a reflection wrapper.
                throw (KKAdminException) ite.getTargetException();
            }
            throw new KKAdminException(ite);
        } catch (Exception e)
        {
            // Also reached by ClassNotFoundException, a failed cast to KKAdminIf and the
            // reflection access errors; the config is logged to help trace the store.
            log.warn("Unexpected exception trying to create a KKAdmin engine for store '" + engConfig.getStoreId() + "', using:\n" + engConfig.  toString()); 
            throw new KKAdminException(e);
        }
        
        return eng;
    }

    /**
     * Creates an instance of the provided KonaKartEngine implementation
     * @param kkAdminClass the name of KKAdmin implementation
     * @return the Konakart Engine instance
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     */
    public KKAdminIf getKKAdminByName(String kkAdminClass, AdminEngineConfig engConfig) throws InstantiationException, IllegalAccessException,
            ClassNotFoundException, IllegalArgumentException, InvocationTargetException
    {
        KKAdminIf eng = null;

        // Throws ClassNotFoundException if the configured name cannot be loaded.
        Class kkEngClass = Class.forName(kkAdminClass);
        Constructor kkEngConstruct = null;

        // See if the class has a constructor that takes an AdminEngineConfig
        Constructor[] constructors = kkEngClass.getConstructors();
        // Only public constructors are seen here, so a non-public AdminEngineConfig constructor is
        // never picked.
        if (constructors != null && constructors.length > 0)
        {
            for (int i = 0; i < constructors.length; i++)
            {
                Constructor consa = constructors[i];
                Class[] paramTypes = consa.getParameterTypes();
                if (paramTypes != null && paramTypes.length == 1)
                {
                    String paramName = paramTypes[0].getName();
                    // The parameter is matched by class name, so a subclass of AdminEngineConfig
                    // in the signature does not match.
                    if (paramName != null && paramName.equals("com.norronix.app.AdminEngineConfig"))
                    {
                        // No break, so if several constructors matched, the last one found would
                        // win.
                        kkEngConstruct = consa;
                    }
                }
            }
        }

        // A constructor taking AdminEngineConfig is preferred; the no-arg constructor is the
        // fallback, and then engConfig is not passed to the engine.
        if (kkEngConstruct != null)
        {
            if (log.isInfoEnabled())
            {
                log.info("Create: " + kkAdminClass + " using AdminEngineConfig constructor for store '" + engConfig.getStoreId() + "'");
                if (log.isDebugEnabled())
                {
                    log.debug(engConfig.toString());
                }
            }
            // Exceptions thrown inside the engine constructor arrive wrapped in
            // InvocationTargetException, which createKKAdminEngine unwraps.
            eng = (KKAdminIf) kkEngConstruct.newInstance(engConfig);

            if (log.isInfoEnabled())
            {
                log.info("Created " + kkAdminClass + " using AdminEngineConfig constructor for store '" + engConfig.getStoreId() + "'");
            }
        } else
        {
            if (log.isInfoEnabled())
            {
                log.info("Create: " + kkAdminClass + " using default constructor");
            }
            // Needs a public no-arg constructor, otherwise InstantiationException or
            // IllegalAccessException is thrown.
            eng = (KKAdminIf) kkEngClass.newInstance();
            
            if (log.isInfoEnabled())
            {
                log.info("Created " + kkAdminClass + " using default constructor");
            }
        }
        
        if (log.isInfoEnabled())
        {
            log.info("Created Admine Engine: " + kkAdminClass + " using properties in '"
                    + engConfig.getPropertiesFileName() + "'");
        }

        return (eng);
    }

    /**
     * Check that the provided storeId is included in the list of supported stores.
     * @param supportedStoresStr the list of supported stores in a comma separated format e.g. "store1, store2, store3" or "*"
     * @param storeId the store of interest e.g. "store1"
     * @throws KKAdminException
     */
    public void checkStoreIsSupportedInMultiStoreMode(String supportedStoresStr, String storeId) throws KKAdminException
    {
        // Check if the store is supported
        boolean foundStore = false;
        
        // A null list or a null storeId leaves foundStore false, so the store is rejected.
        if (supportedStoresStr != null && storeId != null)
        {
            // Entries are compared with equals; a "*" entry matches every store.
            List<String> supportedStoreList = Utils.getListOfItemsFromString(supportedStoresStr);

            for (String supportedStore : supportedStoreList)
            {
                if (supportedStore.equals("*") || supportedStore.equals(storeId))
                {
                    foundStore = true;
                    break;
                }
            }
        }

        if (!foundStore)
        {
            throw new KKAdminException(storeId + " is not a supported store on this server");
        }
    }

    /**
     * Check that the provided store is supported in single store mode.
     * @param storeId the store er.g "store1" or null
     * @throws KKAdminException
     */
    public void checkStoreIsSupportedInSingleStoreMode(String storeId) throws KKAdminException
    {
        // A null storeId is accepted; any value other than "store1" is rejected.
        if (storeId != null && !storeId.equals("store1"))
        {
            throw new KKAdminException(storeId + " is not a supported store on this server");
        }
    }
    
    /**
     * Instantiates the default KonaKartEngine implementation (KKAdmin)
     * @return the KKAdmin instance
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     */
    public KKAdminIf getKKAdminByName(AdminEngineConfig engConfig) throws InstantiationException, IllegalAccessException,
            ClassNotFoundException, IllegalArgumentException, InvocationTargetException
    {
        // Same as the two-argument form, always with the default engine class.
        return getKKAdminByName(DEFAULT_KKADMIN_ENGINE_CLASS_NAME, engConfig); 
    }


}
