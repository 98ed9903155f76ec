package com.norronix.ws;

import com.konakart.util.PropertyFileFinder;
import com.norronix.app.AdminEngineConfig;
import com.norronix.app.KKAdminException;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;
import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//############################################################################
/**
 * Web Services Admin API for KonaKart Administration App
 * 
 */
public class KKWSAdminBase
{
    /*
     * The KKWSAdminSoapBindingStub created by Axis.
     */
    protected KKWSAdminIf impl;

    /**
     * Commons logging instance
     */
    protected static Log log = LogFactory.getLog(KKWSAdminBase.class);

    /**
     * Web Services configuration properties
     */
     protected Configuration wsConf;
    /**
     * Configuration used for creating the adminEngine object on the server
     */
    protected AdminEngineConfig adminEngConfig;

    /**
     * Constructor which takes an AdminEngineConfig object and creates a web services
     * link to the KonaKart Admin server.
     * 
     * @param adminEngConfig
     * @throws KKAdminException
     */
    public KKWSAdminBase(AdminEngineConfig adminEngConfig) throws KKAdminException
    {
        this.adminEngConfig = adminEngConfig;
        // With a null argument a default config for store1 replaces it, so the field is never null
        // past this point.
        if (adminEngConfig == null)
        {
            setDefaultEngineConfig();
        }

        // Defaults only the file name and keeps the rest of the caller's config.
        if (this.adminEngConfig.getAxisClientFileName() == null) {
            this.adminEngConfig.setAxisClientFileName("norronix_axis_client.properties");
        }

        // Must run after the config is settled, because init reads the properties and the store id
        // from it.
        init();
    }

    /**
     * Constructor to be used if the default configuration is to be used
     * @throws KKAdminException
     */
    @Deprecated
    public KKWSAdminBase() throws KKAdminException
    {
        // Always ignores any properties file name other than the default one.
        setDefaultEngineConfig();
        init();
    }

    /**
     * Sets up a default engine configuration for store1 using the norronix_axis_client.properties file
     */
    protected void setDefaultEngineConfig()
    {
        adminEngConfig = new AdminEngineConfig();
        adminEngConfig.setAxisClientFileName("norronix_axis_client.properties");
        // Single-store settings: mode 0, customers not shared, store "store1".
        adminEngConfig.setMode(AdminEngineConfig.MODE_SINGLE_STORE);
        adminEngConfig.setCustomersShared(false);
        adminEngConfig.setStoreId("store1");
        // A null properties array makes setupKonaKartConfig read the axis client properties file.
        adminEngConfig.setProperties(null);
    }

    /**
     * Using the norronix_axis_client.properties file (or the properties passed in), this method
     * creates a connection to the Web Services server application.
     * 
     * @throws KKAdminException
     */
    protected void init() throws KKAdminException
    {
        try
        {
            /*
             * Setup the KonaKart config 
             * 
             * If the properties were passed in, then we use them and don't need to
             * read the norronix_axis_client.properties file
             */
            setupKonaKartConfig();
            
            // Get the URL of the server from the norronix_axis_client.properties file
            String serverURL = (String) wsConf.getProperty("norronix.webservice.URL");
            if (serverURL == null)
            {
                // Only logged; a null URL then fails inside setMyEndpoint, and that failure
                // surfaces as a KKAdminException.
                log.error("Warning: 'norronix.webservice.URL' not found");
            }
            // The endpoint must be created before the timeout is set, because the timeout is
            // applied to impl.
            setMyEndpoint(serverURL);

            // Set a default timeout in the axis_client properties if available
            String timeoutSecs = (String) wsConf.getProperty("norronix.webservice.timeoutSecs");
            if (timeoutSecs == null)
            {
                if (log.isInfoEnabled())
                {
                    log.info("'norronix.webservice.timeoutSecs' not found");
                }
            } else
            {
                KKWSAdminSoapMgr storeIdMgr = new KKWSAdminSoapMgr();
                // The property is in seconds and the stub expects milliseconds, e.g. "30" gives
                // 30000; a non-numeric value ends in a KKAdminException.
                storeIdMgr.setSoapTimeout(impl, Integer.parseInt(timeoutSecs) * 1000);
            }

        } catch (Exception e)
        {
            // Only the message is kept; the original exception and its stack trace are lost.
            throw new KKAdminException(e.getMessage());
        }
    }

    /**
     * Setup the configuration for Konakart. If the engConfig contains properties, we assume the norronix_axis_client.properties file does not
     * exist and we use the properties passed in. If the properties object is null we will read the norronix_axis_client.properties file.
     * 
     * @throws Exception
     */
    protected void setupKonaKartConfig() throws Exception
    {
        // Properties are a flat array of key, value pairs: element i is a key and element i+1 its
        // value.
        if (adminEngConfig.getProperties() != null) {
            // Use the properties passed in
            if (wsConf == null) {
                wsConf = new BaseConfiguration();
            } else {
                // Clears values left from an earlier call, so no old keys remain.
                wsConf.clear();
            }
            for (int i = 0; i < adminEngConfig.getProperties().length; i +=2 ) {
                // An array of odd length throws ArrayIndexOutOfBoundsException on the last key.
                wsConf.addProperty(adminEngConfig.getProperties()[i], adminEngConfig.getProperties()[i+1]);
            }
        } else {
            // Find the norronix_axis_client.properties file
            URL propsFileURL = PropertyFileFinder.findPropertiesURL(adminEngConfig.getAxisClientFileName());
    
            if (log.isInfoEnabled()) {
                log.info("Creating KKWSAdmin client using " + adminEngConfig.getAxisClientFileName());
            }
            // The file is loaded from the URL that PropertyFileFinder returned.
            wsConf = new PropertiesConfiguration(propsFileURL);
            // An empty file is rejected here, so a missing URL key is not reported later as a less
            // clear failure.
            if (wsConf.isEmpty()) {
                throw new KKAdminException("The configuration file: " + propsFileURL + " does not appear to contain any keys");
            }
        }
    }
    
    /**
     * Creates a connection to the webservices interface at the specified address
     * 
     * @param url
     * @throws RemoteException
     */
    protected void setMyEndpoint(String url) throws RemoteException
    {
        KKWSAdminIfService service;
        try
        {
            URL u = new URL(url);
            service = new KKWSAdminIfServiceLocator();
            impl = service.getKKWSAdmin(u);
            KKWSAdminSoapMgr storeIdMgr = new KKWSAdminSoapMgr();
            // Every call made through this stub carries the store id in a SOAP header, and the
            // server reads it back from there.
            storeIdMgr.addStoreIdTag(impl, adminEngConfig.getStoreId());
            if (log.isInfoEnabled())
            {
                log.info("KKWSAdmin created, pointing to " + u);
                log.info("will add " + adminEngConfig.getStoreId() + " to SOAP messages");
            }
        } catch (Exception e)
        {
            // Both a malformed URL and a failure to add the header are reported as RemoteException
            // with the message only.
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Finds out what type of exception has been thrown by the Admin Engine and returns an appropriate KKAdminException
     * 
     * @param te
     * @return returns a KKAdminException
     */
    protected KKAdminException manageThrowable(Throwable te)
    {
        // Exact class name match: subclasses fall through to the generic wrapping.
        if (te.getClass().getName().equals("com.norronix.app.KKAdminException"))
        {
            return (KKAdminException) te;
        } else if (te.getClass().getName().equals("org.apache.axis.AxisFault"))
        {
            // Pulls a numeric error code out of the fault message when one is present.
            return KKWSAdminSoapMgr.createKKAdminExceptionFromAxisFault((AxisFault) te);
        } else
        {
            return new KKAdminException(te);
        }
    }

}
