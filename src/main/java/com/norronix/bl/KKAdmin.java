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
    public static final String COMMUNITY_ENGINE_ID = "C";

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
        engConf.setEngineId(COMMUNITY_ENGINE_ID);
        loadProperties((engConf.getPropertiesFileName() == null) ? DEFAULT_PROPERTIES_FILE : engConf
                .getPropertiesFileName());
        initTorque();
        mgrFactory = new AdminMgrFactory(this);
    }

    /*
     * Torque is initialised once in the JVM, with the connection password decrypted where the
     * file gives its key
     */
    private void initTorque() throws KKAdminException
    {
        synchronized (Torque.class)
        {
            if (Torque.isInit())
            {
                return;
            }
            try
            {
                String store = (engConf.getStoreId() == null) ? "store1" : engConf.getStoreId();
                String pwKey = "torque.dsfactory." + store + ".connection.password";
                Configuration conf = (Configuration) ((org.apache.commons.configuration.PropertiesConfiguration) kkConfig)
                        .clone();
                if (conf.getString(pwKey + ".key") != null)
                {
                    conf.setProperty(pwKey,
                            TripleDES.decrypt(conf.getString(pwKey + ".key"), conf.getString(pwKey)));
                }
                Torque.init(conf);
            } catch (Exception e)
            {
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
        try
        {
            return mgrFactory.getAdminSecMgr(false).login(user, password);
        } catch (Exception e)
        {
            throw toKKAdminException(e);
        }
    }

    /**
     * The manager answers true when no errors were found; this call answers true when problems
     * were found, as the data integrity tool reads it.
     */
    public boolean checkDataIntegrity(String sessionId, AdminDataIntegrityOptions options)
            throws KKAdminException
    {
        try
        {
            checkSession(sessionId, "checkDataIntegrity");
            AdminDataIntegrityMgrIf mgr = mgrFactory.getAdminDataIntegrityMgr(false);
            if (mgr == null)
            {
                throw new KKAdminException("The data integrity manager is not present");
            }
            return !mgr.checkDataIntegrity(options);
        } catch (Exception e)
        {
            throw toKKAdminException(e);
        }
    }

    public void setConfigurationValue(String sessionId, String key, String value)
            throws KKAdminException
    {
        try
        {
            checkSession(sessionId, "setConfigurationValue");
            mgrFactory.getAdminConfigMgr(false).setConfigurationValue(key, value);
        } catch (Exception e)
        {
            throw toKKAdminException(e);
        }
    }

    public void addAllProductsToSearchEngine(String sessionId, boolean async)
            throws KKAdminException
    {
        try
        {
            checkSession(sessionId, "addAllProductsToSearchEngine");
            AdminSolrMgrIf mgr = mgrFactory.getAdminSolrMgr(false);
            if (mgr == null)
            {
                throw new KKAdminException("The search engine manager is not present");
            }
            mgr.addAllProductsToSearchEngine(async);
        } catch (Exception e)
        {
            throw toKKAdminException(e);
        }
    }

    public KKConfiguration[] getAllConfigurations(String sessionId) throws KKAdminException
    {
        try
        {
            checkSession(sessionId, "getAllConfigurations");
            return mgrFactory.getAdminConfigMgr(false).getAllConfigurations();
        } catch (Exception e)
        {
            throw toKKAdminException(e);
        }
    }

    public void updateConfiguration(String sessionId, KKConfiguration cfg) throws KKAdminException
    {
        try
        {
            checkSession(sessionId, "updateConfiguration");
            mgrFactory.getAdminConfigMgr(false).updateConfiguration(cfg);
        } catch (Exception e)
        {
            throw toKKAdminException(e);
        }
    }

    public AdminLanguage[] getAllLanguages() throws KKAdminException
    {
        try
        {
            return mgrFactory.getAdminLanguageMgr(false).getAllLanguages();
        } catch (Exception e)
        {
            throw toKKAdminException(e);
        }
    }

    public AdminKkMsgSearchResult searchMsg(AdminKkMsgSearch search, int maxReturn, int offset)
            throws KKAdminException
    {
        try
        {
            return mgrFactory.getAdminMessageMgr(false).searchMsg(search, maxReturn, offset);
        } catch (Exception e)
        {
            throw toKKAdminException(e);
        }
    }

    public void importMsgs(String sessionId, int type, String locale, String msgs, boolean replace)
            throws KKAdminException
    {
        try
        {
            checkSession(sessionId, "importMsgs");
            mgrFactory.getAdminMessageMgr(false).importMsgs(type, locale, msgs, replace);
        } catch (Exception e)
        {
            throw toKKAdminException(e);
        }
    }

    public String exportMsgs(int type, String locale) throws KKAdminException
    {
        try
        {
            return mgrFactory.getAdminMessageMgr(false).exportMsgs(type, locale);
        } catch (Exception e)
        {
            throw toKKAdminException(e);
        }
    }

    /*
     * Checks the session for the API call; a missing or expired session throws
     */
    private void checkSession(String sessionId, String apiCall) throws Exception
    {
        mgrFactory.getAdminSecMgr(false).checkSession(sessionId, apiCall);
    }

    private static KKAdminException toKKAdminException(Exception e)
    {
        return (e instanceof KKAdminException) ? (KKAdminException) e : new KKAdminException(e);
    }
}
