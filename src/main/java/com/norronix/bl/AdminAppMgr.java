package com.norronix.bl;

import com.konakart.app.KKException;
import com.konakart.util.PropertyFileFinder;
import com.konakart.util.PropertyFileNames;
import com.norronix.app.KKAdminException;
import com.norronix.blif.AdminAppMgrIf;

import java.net.URL;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manages the administration application properties.
 */
public class AdminAppMgr implements AdminAppMgrIf
{

    protected static Log log = LogFactory.getLog(AdminAppMgr.class);

    /**
     * Holds the loaded admin app properties for every instance; stays null until the first read or
     * refreshCache, so the first getter call loads the file.
     */
    private static Configuration adminAppConfigs = null;

    private static String mutex = "AdminAppMgrMutex";

    /**
     * General Constructor 
     */
    public AdminAppMgr()
    {

    }

    @Override
    public String getAdminAppProperty(String key, String defaultVal)
            throws KKAdminException
    {
        // Returns defaultVal when the key is absent; the file is loaded on the first call if
        // needed.
        return getAdminAppConfigs().getString(key, defaultVal);
    }

    @Override
    public int getAdminAppPropertyAsInt(String key, int defaultVal)
            throws KKAdminException
    {

        return getAdminAppConfigs().getInteger(key, defaultVal);
    }

    /**
     * @param key
     * @param defaultVal
     * @return the property as a boolean, or defaultVal if it is not set
     * @throws KKAdminException
     */
    public boolean getAdminAppPropertyAsBoolean(String key, boolean defaultVal)
            throws KKAdminException
    {

        return getAdminAppConfigs().getBoolean(key, defaultVal);
    }

    @Override
    public void refreshCache() throws KKAdminException
    {
        // Serialises reloads so two threads never build the configuration at once; the field is
        // only replaced after a complete, non-empty load.
        synchronized (mutex)
        {
            Configuration tempConfigs = null;

            String propertiesFileName = null;

            try
            {
                propertiesFileName = getAdminAppPropertiesFileName();

                // Build a config object from a properties file
                URL propurl = PropertyFileFinder
                        .findPropertiesURL(propertiesFileName);

                // Built into a local first so a failed or empty load leaves any previously cached
                // configuration in place.
                tempConfigs = new PropertiesConfiguration(propurl);

            } catch (KKException e)
            {
                throw new KKAdminException(e);
            } catch (ConfigurationException e)
            {
                throw new KKAdminException(e);
            }

            // Check that there are some keys in the file
            if (tempConfigs.isEmpty())
            {
                String msg = "The configuration file: " + propertiesFileName
                        + " does not seem to contain any keys";
                if (log.isWarnEnabled())
                {
                    log.warn(msg);
                }
                throw new KKAdminException(msg);
            }
            // Published only after the checks pass, so readers see either the old or the new
            // complete configuration.
            setAdminAppConfigs(tempConfigs);
        }
    }

    /**
     * Provides the configuration object holding the Admin App properties
     * 
     * @return - A configuration object
     * @throws KKAdminException
     */
    private Configuration getAdminAppConfigs() throws KKAdminException
    {
        // Lazy load on first use; a load failure propagates as KKAdminException and nothing is
        // cached.
        if (adminAppConfigs == null)
        {
            refreshCache();
        }
        return adminAppConfigs;
    }

    /**
     * @param adminAppConfigs
     *            the adminAppConfigs to set
     */
    public void setAdminAppConfigs(Configuration adminAppConfigs)
    {
        AdminAppMgr.adminAppConfigs = adminAppConfigs;
    }

    /**
     * @return Returns the name of the file containing the app properties
     * @throws KKException
     */
    private String getAdminAppPropertiesFileName() throws KKException
    {
        PropertyFileNames pfn = new PropertyFileNames();

        // Looks up the properties file name under index 3, falling back to
        // "norronix_gwt.properties".
        return pfn.getFileName(3, "norronix_gwt.properties");

    }
}
