package com.norronix.appif;

import com.norronix.app.AdminDataIntegrityOptions;
import com.norronix.app.AdminEngineConfig;
import com.norronix.app.AdminKkMsgSearch;
import com.norronix.app.AdminKkMsgSearchResult;
import com.norronix.app.AdminLanguage;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKConfiguration;

/**
 * The admin engine API. The calls that take a session id check it first.
 */
public interface KKAdminIf
{
    /**
     * @return the configuration the engine was created with
     * @throws KKAdminException
     */
    public AdminEngineConfig getEngConf() throws KKAdminException;

    /**
     * @return the path of the properties file the engine read
     * @throws KKAdminException
     */
    public String getNorroNixPropsFilePath() throws KKAdminException;

    /**
     * @param user
     * @param password
     * @return a session id, or null when the credentials are wrong
     * @throws KKAdminException
     */
    public String login(String user, String password) throws KKAdminException;

    /**
     * @param sessionId
     * @param options
     * @return true when problems were found
     * @throws KKAdminException
     */
    public boolean checkDataIntegrity(String sessionId, AdminDataIntegrityOptions options)
            throws KKAdminException;

    /**
     * @param sessionId
     * @param key
     * @param value
     * @throws KKAdminException
     */
    public void setConfigurationValue(String sessionId, String key, String value)
            throws KKAdminException;

    /**
     * @param sessionId
     * @param async
     * @throws KKAdminException
     */
    public void addAllProductsToSearchEngine(String sessionId, boolean async)
            throws KKAdminException;

    /**
     * @param sessionId
     * @return all the configuration rows
     * @throws KKAdminException
     */
    public KKConfiguration[] getAllConfigurations(String sessionId) throws KKAdminException;

    /**
     * @param sessionId
     * @param cfg
     * @throws KKAdminException
     */
    public void updateConfiguration(String sessionId, KKConfiguration cfg) throws KKAdminException;

    /**
     * @return all the languages
     * @throws KKAdminException
     */
    public AdminLanguage[] getAllLanguages() throws KKAdminException;

    /**
     * @param search
     * @param maxReturn
     * @param offset
     * @return the messages found
     * @throws KKAdminException
     */
    public AdminKkMsgSearchResult searchMsg(AdminKkMsgSearch search, int maxReturn, int offset)
            throws KKAdminException;

    /**
     * @param sessionId
     * @param type
     * @param locale
     * @param msgs
     *            the messages in properties format
     * @param replace
     *            when true, the messages of that type and locale are removed first
     * @throws KKAdminException
     */
    public void importMsgs(String sessionId, int type, String locale, String msgs, boolean replace)
            throws KKAdminException;

    /**
     * @param type
     * @param locale
     * @return the messages in properties format
     * @throws KKAdminException
     */
    public String exportMsgs(int type, String locale) throws KKAdminException;
}
