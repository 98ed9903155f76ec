package com.norronix.bl;

import org.apache.commons.configuration.Configuration;
import org.apache.torque.Torque;

import com.konakart.util.TripleDES;
import com.norronix.app.AdminDataIntegrityOptions;
import com.norronix.app.AdminEngineConfig;
import com.norronix.app.AdminKkMsgSearch;
import com.norronix.app.AdminKkMsgSearchResult;
import com.norronix.app.AdminLanguage;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKConfiguration;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminDataIntegrityMgrIf;
import com.norronix.blif.AdminSolrMgrIf;

/**
 * The admin engine. Each call that takes a session id checks the session, then hands the work to
 * the manager that does it, through an AdminMgrFactory.
 */
public class KKAdmin extends KKAdminBase implements KKAdminIf
{
    /** The edition id this engine gives its configuration */
    private static final String COMMUNITY_ENGINE_ID = "C";

    private static final String DEFAULT_PROPERTIES_FILE = "norronix.properties";

    private final AdminEngineConfig engConf;

    private final AdminMgrFactory mgrFactory;

    /**
     * Reads the properties file the configuration names, initialises Torque for the store from it
     * and creates the managers' factory.
     * 
     * @param engConf
     * @throws KKAdminException
     */
    public KKAdmin(AdminEngineConfig engConf) throws KKAdminException
    {
        this.engConf = engConf;
        // Set before anything else, overwriting any engine id the caller put in the configuration.
        engConf.setEngineId(COMMUNITY_ENGINE_ID);
        loadProperties((engConf.getPropertiesFileName() == null) ? DEFAULT_PROPERTIES_FILE : engConf
                .getPropertiesFileName());
        // Must follow loadProperties, because initTorque clones kkConfig.
        initTorque();
        // Built last, once the database connection exists for the managers.
        mgrFactory = new AdminMgrFactory(this);
    }

    /*
     * Torque is initialised once in the JVM, with the connection password decrypted where the
     * file gives its key
     */
    private void initTorque() throws KKAdminException
    {
        // The lock stops two engines being built at once from both initialising Torque. A later
        // engine returns here, so its own properties file never reaches Torque.
        synchronized (Torque.class)
        {
            if (Torque.isInit())
            {
                return;
            }
            try
            {
                // With no store id in the configuration, the password key of the default store is
                // used.
                String store = (engConf.getStoreId() == null) ? NorroNixConstants.KONAKART_DEFAULT_STORE_ID
                        : engConf.getStoreId();
                String pwKey = "torque.dsfactory." + store + ".connection.password";
                // The decrypted password goes only onto this copy, so kkConfig, and with it
                // getKonakartPropertyValue, keeps the value as the file gives it.
                Configuration conf = (Configuration) kkConfig.clone();
                // Without a .key property the password is passed to Torque as written.
                if (conf.getString(pwKey + ".key") != null)
                {
                    conf.setProperty(pwKey,
                            TripleDES.decrypt(conf.getString(pwKey + ".key"), conf.getString(pwKey)));
                }
                Torque.init(conf);
            } catch (Exception e)
            {
                // Any failure, including a failed decryption, leaves Torque uninitialised, so a
                // later engine tries again.
                throw new KKAdminException("Could not initialise the database connection", e);
            }
        }
    }

    public AdminEngineConfig getEngConf()
    {
        return engConf;
    }

    public String getNorroNixPropsFilePath()
    {
        return propsFilePath;
    }

    public String login(String user, String password) throws KKAdminException
    {
        // No session exists yet at login, so none is checked.
        return call(null, null, () -> mgrFactory.getAdminSecMgr(false).login(user, password));
    }

    /**
     * The manager answers true when no errors were found; this call answers true when problems
     * were found, as the data integrity tool reads it.
     */
    public boolean checkDataIntegrity(String sessionId, AdminDataIntegrityOptions options)
            throws KKAdminException
    {
        return call(sessionId, "checkDataIntegrity", () -> {
            AdminDataIntegrityMgrIf mgr = mgrFactory.getAdminDataIntegrityMgr(false);
            // The factory can answer null when no such manager is present; this turns that into a
            // clear error.
            if (mgr == null)
            {
                throw new KKAdminException("The data integrity manager is not present");
            }
            return !mgr.checkDataIntegrity(options);
        });
    }

    public void setConfigurationValue(String sessionId, String key, String value)
            throws KKAdminException
    {
        call(sessionId, "setConfigurationValue",
                () -> mgrFactory.getAdminConfigMgr(false).setConfigurationValue(key, value));
    }

    public void addAllProductsToSearchEngine(String sessionId, boolean async)
            throws KKAdminException
    {
        call(sessionId, "addAllProductsToSearchEngine", () -> {
            AdminSolrMgrIf mgr = mgrFactory.getAdminSolrMgr(false);
            if (mgr == null)
            {
                throw new KKAdminException("The search engine manager is not present");
            }
            mgr.addAllProductsToSearchEngine(async);
            // The call needs a value, so this void work answers null.
            return null;
        });
    }

    public KKConfiguration[] getAllConfigurations(String sessionId) throws KKAdminException
    {
        return call(sessionId, "getAllConfigurations",
                () -> mgrFactory.getAdminConfigMgr(false).getAllConfigurations());
    }

    public void updateConfiguration(String sessionId, KKConfiguration cfg) throws KKAdminException
    {
        call(sessionId, "updateConfiguration", () -> {
            mgrFactory.getAdminConfigMgr(false).updateConfiguration(cfg);
            return null;
        });
    }

    public AdminLanguage[] getAllLanguages() throws KKAdminException
    {
        // No session is checked for this call, nor for searchMsg and exportMsgs.
        return call(null, null, () -> mgrFactory.getAdminLanguageMgr(false).getAllLanguages());
    }

    public AdminKkMsgSearchResult searchMsg(AdminKkMsgSearch search, int maxReturn, int offset)
            throws KKAdminException
    {
        return call(null, null,
                () -> mgrFactory.getAdminMessageMgr(false).searchMsg(search, maxReturn, offset));
    }

    public void importMsgs(String sessionId, int type, String locale, String msgs, boolean replace)
            throws KKAdminException
    {
        call(sessionId, "importMsgs", () -> {
            mgrFactory.getAdminMessageMgr(false).importMsgs(type, locale, msgs, replace);
            return null;
        });
    }

    public String exportMsgs(int type, String locale) throws KKAdminException
    {
        return call(null, null, () -> mgrFactory.getAdminMessageMgr(false).exportMsgs(type, locale));
    }

    /** The work of an API call */
    private interface Call<T>
    {
        T run() throws Exception;
    }

    /*
     * Checks the session for the API call, when one is named (a missing or expired session
     * throws), then does the work; any failure reaches the caller as a KKAdminException
     */
    private <T> T call(String sessionId, String apiCall, Call<T> work) throws KKAdminException
    {
        try
        {
            // With no API call named, the session id is not looked at.
            if (apiCall != null)
            {
                mgrFactory.getAdminSecMgr(false).checkSession(sessionId, apiCall);
            }
            return work.run();
        } catch (KKAdminException e)
        {
            // Rethrown as it is, so it is not wrapped a second time.
            throw e;
        } catch (Exception e)
        {
            // Every other failure, including the UnsupportedOperationException the Solr manager
            // throws, is wrapped with its cause.
            throw new KKAdminException(e);
        }
    }
}
