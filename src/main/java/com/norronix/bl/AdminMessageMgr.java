/*
 * Serves the admin application's message texts and help texts for each store. It reads them either
 * from catalog properties files located by PropertyFileFinder or from the message table through
 * Torque criteria, depending on the USE_DB_FOR_MESSAGES configuration value. A per-store
 * StaticData entry records that choice and holds the default-locale catalog. The constructor
 * creates this entry through refreshConfigs the first time a store is seen, and most other methods
 * read it without checking for null. Lookups by id and locale go through a static cache that is
 * built from getMsgs and emptied by refreshConfigs. The remaining methods search, count, insert,
 * update, delete, import and export rows of the message table, matched by key, type and locale.
 */
package com.norronix.bl;

import com.konakart.app.KKException;
import com.konakart.bl.KKApiMgr;
import com.konakart.blif.KKApiMgrIf;
import com.konakart.blif.KKApiObjIf;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseKkMsgPeer;
import com.konakart.util.FileUtils;
import com.konakart.util.KKSubstitutionVariable;
import com.konakart.util.PropertyFileFinder;
import com.konakart.util.Utils;
import com.norronix.app.AdminKkMsg;
import com.norronix.app.AdminKkMsgSearch;
import com.norronix.app.AdminKkMsgSearchResult;
import com.norronix.app.AdminMessageSet;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminMessageMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * Class is responsible for implementing Admin Application messages
 */
public class AdminMessageMgr extends AdminBaseMgr implements
		AdminMessageMgrIf
{
    protected static Log log = LogFactory.getLog(AdminMessageMgr.class);

    /**
     * Prefix for catalog of help message keys for the Admin app.
     */
    protected static final String HELP_MESSAGE_CAT_PREFIX = "AdminHelpMessages";

    /**
     * Prefix for catalog of all message keys for the Admin app.
     */
    protected static final String MESSAGE_CAT_PREFIX = "AdminMessages";

    /**
     * Mutex for making thread-safe.
     */
    protected static String mutex = "AdminMessageMgrMutex";

    /**
     * Used to hold config data that is unique to a store
     */
    protected static Map<String, StaticData> staticDataHM = Collections.synchronizedMap(new HashMap<String, StaticData>());

    /**
     * Constructor
     * 
     * @param kkAdminIf
     * @throws Exception
     */
    public AdminMessageMgr(KKAdminIf kkAdminIf) throws Exception
    {
        // The base initialisation runs before anything else, because every lookup that follows is
        // keyed on getStoreId.
        super.init(kkAdminIf);

        // This is a double-checked lookup. The unlocked read skips the mutex once the store
        // already has data, and only a store seen for the first time pays for locking.
        StaticData sd = staticDataHM.get(getStoreId());
        if (sd == null)
        {
            synchronized (mutex)
            {
                // The map is read again inside the lock, so when two threads both saw null, the
                // second thread finds the entry the first one stored and does not refresh again.
                sd = staticDataHM.get(getStoreId());
                if (sd == null)
                {
                    // refreshConfigs puts the StaticData entry into the map before reading the
                    // catalog. If the read fails, the entry stays with readDefaultCatalog false,
                    // later constructors skip the refresh because the entry exists, and
                    // getMsg(String) is the path that retries the load.
                    refreshConfigs();
                }
            }
        }
    }

    /**
     * Returns every message of the language's catalog as two parallel arrays, ids and texts. The
     * store's StaticData must already exist, which the constructor ensures. In database mode the
     * work is delegated to getMsgsFromDatabase. Otherwise the catalog file is located by the full
     * locale first and then by the two-letter code, and all of its entries are copied out.
     */
    @Override
    public AdminMessageSet getMsgs(String language) throws KKAdminException
    {
        StaticData sd = staticDataHM.get(getStoreId());
        if (!sd.isFileBasedMessages())
        {
            return getMsgsFromDatabase(language);
        }

        // Get the name of the properties file based on the language code
        String propertiesFileName = getPropertiesFileNameForLocale(MESSAGE_CAT_PREFIX, language);

        Properties props = null;

        // Find the URL
        URL url = null;

        // The first attempt uses the full-locale name: "de_DE" gives
        // AdminMessages_de_DE.properties, and "en_GB" gives plain AdminMessages.properties. If
        // that file is not found, the catch builds the two-letter name, so "de_DE" then tries
        // AdminMessages_de.properties.
        try
        {
            url = PropertyFileFinder.findPropertiesURL(propertiesFileName);
        } catch (KKException e)
        {
            // We didn't find the full language code so let's just match first two characters
            propertiesFileName = getPropertiesFileNameForCode(MESSAGE_CAT_PREFIX, language);

            // If the two-letter name is also missing, the failure is logged as a warning and
            // thrown as KKAdminException with the last attempted file name. No partial set is ever
            // returned.
            try
            {
                url = PropertyFileFinder.findPropertiesURL(propertiesFileName);
            } catch (KKException e2)
            {
                String msg = "Problems finding message catalog file by language code: " + propertiesFileName;
                if (log.isWarnEnabled())
                {
                    log.warn(msg);
                }
                throw new KKAdminException(msg, e2);
            }
        }

        // Get the messages
        props = loadMessageProperties(url.getPath());

        if (log.isDebugEnabled())
        {
            log.debug("Read Message Catalog at " + url.getPath());
        }

        // Determine the maximum number of keys
        int noOfMessages = props.size();
        // The arrays are sized from props.size() before iterating. loadMessageProperties builds
        // its Properties with no defaults, so propertyNames yields exactly size() keys, every slot
        // is filled, and ids[i] always pairs with msgs[i].
        AdminMessageSet am = new AdminMessageSet();

        // Store the actual number of added messages
        am.setTotalMsgs(noOfMessages);
        am.setLanguage(language);
        am.setMsgIds(new String[noOfMessages]);
        am.setMsgs(new String[noOfMessages]);

        // Iterate over all keys
        int i = 0;
        // The order of ids follows the Properties table's iteration order, not the order of lines
        // in the file. Callers must match ids and texts by index, not by position in the file.
        for (Enumeration<?> e = props.propertyNames(); e.hasMoreElements();)
        {
            String key = (String) e.nextElement();
            String value = props.getProperty(key);
            am.getMsgIds()[i] = key;
            am.getMsgs()[i] = value;
            i++;
        }

        if (log.isDebugEnabled())
        {
            log.debug(am.toString());
        }

        return am;
    }

    /**
     * Builds the same parallel-array set from message rows of type 2 for the locale, using the
     * default locale when language is null. The rows come from searchMsg with limit -1 and offset
     * 0. The search sets no orderBy1, so the rows come back sorted by key and then by locale.
     */
    @Override
    public AdminMessageSet getMsgsFromDatabase(String language) throws KKAdminException
    {
        String locale = language;
        if (locale == null)
        {
            locale = getDefaultLocale();
        }

        AdminKkMsgSearch search = new AdminKkMsgSearch();
        search.setMsgLocale(locale);
        // Locale rule 0 and type 2 feed addKkMsgSearchCriteria. Key and value are left unset, so
        // no key or value condition is added.
        search.setMsgLocaleRule(0);
        search.setMsgType(2);
        AdminKkMsgSearchResult res;
        try
        {
            // A failure in either the count query or the select query inside searchMsg is wrapped
            // here, so callers only ever see KKAdminException.
            res = searchMsg(search, -1, 0);
        } catch (Exception e)
        {
            throw new KKAdminException("Problem reading messages", e);
        }
        AdminMessageSet am = new AdminMessageSet();

        // Store the actual number of added messages
        int noOfMessages = res.getMessages().length;
        am.setTotalMsgs(noOfMessages);
        // The set records the resolved locale, so a null argument comes back labelled with the
        // default locale that was actually used.
        am.setLanguage(locale);
        am.setMsgIds(new String[noOfMessages]);
        am.setMsgs(new String[noOfMessages]);

        AdminKkMsg[] msgs = res.getMessages();

        for (int i = 0; i < msgs.length; i++)
        {
            AdminKkMsg msg = msgs[i];
            am.getMsgIds()[i] = msg.getMsgKey();
            am.getMsgs()[i] = msg.getMsgValue();
        }

        // No matching rows gives an empty set that is only logged as a warning.
        // readDefaultCatalogFromDatabase treats the same condition as an error instead.
        if (noOfMessages == 0)
        {
            if (log.isWarnEnabled())
            {
                log.warn("No messages found of type 2 for locale " + locale);
            }
        }

        if (log.isDebugEnabled())
        {
            log.debug(am.toString());
        }

        return am;
    }

    /**
     * Looks up one message text by id and locale. On first use it loads and caches the whole set
     * for the store and locale. A null id gives null, and so does a null locale whose default is
     * also null. An id missing from the set gives null as well. For example, store "1" with locale
     * "de_DE" uses cache key "1~de_DE".
     */
    @Override
    public String getMsg(String msgId, String locale) throws KKAdminException
    {
        String locale2 = locale;

        if (msgId == null)
            return null;

        if (locale2 == null)
        {
            locale2 = getDefaultLocale();

            if (locale2 == null)
            {
                return null;
            }
        }

        // Cache the messages per locale, loading them once under the mutex
        String cacheKey = getStoreId() + "~" + locale2;
        HashMap<String, String> messagesMap = msgsMap.get(cacheKey);
        // The cache is keyed on store and locale, and is emptied by refreshConfigs so that
        // changes to a catalog are picked up after a refresh.
        if (messagesMap == null)
        {
            synchronized (mutex)
            {
                // The second read under the lock stops a thread that waited for the mutex from
                // rebuilding a map that another thread has just stored.
                messagesMap = msgsMap.get(cacheKey);
                if (messagesMap == null)
                {
                    // getMsgs throws when no catalog matches. The exception propagates and nothing
                    // is cached, so the next call tries the load again.
                    AdminMessageSet msgs = getMsgs(locale2);
                    // A set with null arrays returns null and is not cached, so a later call loads
                    // it again.
                    if (msgs == null || msgs.getMsgs() == null || msgs.getMsgIds() == null)
                    {
                        return null;
                    }
                    messagesMap = new HashMap<String, String>();
                    for (int i = 0; i < msgs.getMsgIds().length; i++)
                    {
                        // Ids are paired with texts by index. If an id appears twice in the set,
                        // the later text overwrites the earlier one.
                        messagesMap.put(msgs.getMsgIds()[i], msgs.getMsgs()[i]);
                    }
                    msgsMap.put(cacheKey, messagesMap);
                }
            }
        }
        return messagesMap.get(msgId);
    }

    /**
     * Map indexed on store id and locale name containing a map of messages
     */
    protected static HashMap<String, HashMap<String, String>> msgsMap = new HashMap<String, HashMap<String, String>>();

    /**
     * Fetches a help text by id from file or database, as StaticData selects. It then expands each
     * substitution variable that Utils.getSubstitutionVariable finds in it, using another help
     * entry from the same source and locale. The variable's text, from its dollar index through
     * its end curly index, is replaced. A null id gives null.
     */
    @Override
    public String getHelpMsg(String msgId, String locale) throws KKAdminException
    {
        String helpMsg = null;
        if (msgId == null)
            return null;

        // The store's StaticData must exist. The same sd also decides, inside the loop, which
        // source the substitution values come from, so they always come from the same source as
        // the main text.
        StaticData sd = staticDataHM.get(getStoreId());
        // props stays null in database mode. The loop reads it only in file mode, so it is never
        // dereferenced when messages come from the database.
        Properties props = null;

        if (!sd.isFileBasedMessages())
        {
            helpMsg = getHelpMsgFromDatabase(msgId, locale);
        } else
        {
            // In file mode the help catalog is located and read from disk again on every call.
            // Help texts are not cached the way getMsg caches messages.
            URL url = getHelpMessageFileURL(locale);

            // Get the messages
            props = loadMessageProperties(url.getPath());

            if (log.isDebugEnabled())
            {
                log.debug("Read Message Catalog at " + url.getPath());
            }
            // In both branches a non-null id always produces a non-null string: the file path
            // returns a not-found text, and the database path returns either such a text or the
            // placeholder from getMsgValue. The loop below can therefore call string methods on
            // helpMsg.
            helpMsg = getHelpMsgFromProperties(props, msgId);
        }

        // Look for substitutions in the help message
        KKSubstitutionVariable subVar = null;

        // The search start only advances past variables that could not be resolved. After a
        // replacement it stays where it was, so text inserted by a replacement is scanned again
        // and can itself contain variables that get expanded.
        int startSearchIdx = 0;

        // Each pass returns the first variable at or after startSearchIdx, or null, which ends the
        // loop.
        while ((subVar = Utils.getSubstitutionVariable(helpMsg, startSearchIdx)) != null)
        {
            String replacement = null;

            // In file mode a variable is replaced only when the catalog has its key. An unknown
            // name is left in the text as written, instead of being replaced by the not-found text
            // that getHelpMsgFromProperties would return.
            if (sd.isFileBasedMessages())
            {
                // Check if there is a substitution value
                if (props.containsKey(subVar.getName()))
                {
                    // retrieve the value for that key from the properties file
                    replacement = getHelpMsgFromProperties(props, subVar.getName());
                }
            } else
            {
                // Check for the existence of the key first since a missing key would otherwise return placeholder text
                if (doesMsgExist(subVar.getName(), 3, locale))
                {
                    // retrieve the value for that key from the database
                    replacement = getHelpMsgFromDatabase(subVar.getName(), locale);
                }
            }

            if (replacement != null)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("Replacement Text for key: " + subVar.getName() + " = " + replacement);
                }

                // Replace the substitution variable name with the actual text found in the help file
                helpMsg = helpMsg.substring(0, subVar.getDollarIdx()) + replacement + helpMsg.substring(subVar.getEndCurlyIdx() + 1);
            } else
            {
                // An unresolved variable is left in place and the search start moves to its end
                // curly index, so the next search continues after that variable.
                startSearchIdx = subVar.getEndCurlyIdx();
            }
        }

        if (log.isDebugEnabled())
        {
            log.debug("Read Help Message:  " + msgId + " = " + helpMsg);
        }
        return helpMsg;
    }

    /**
     * Get the file URL of the help messages file
     * 
     * @param locale
     * @return file URL of the help messages file
     * @throws KKAdminException
     */
    protected URL getHelpMessageFileURL(String locale) throws KKAdminException
    {
        // Get the help file
        String propertiesFileName = getPropertiesFileNameForLocale(HELP_MESSAGE_CAT_PREFIX, locale);

        // Find the URL
        URL url = null;

        // Uses the same two-step lookup as getMsgs, but with the help prefix. For example, "fr_FR"
        // tries AdminHelpMessages_fr_FR.properties, then AdminHelpMessages_fr.properties, and then
        // throws KKAdminException after logging a warning.
        try
        {
            url = PropertyFileFinder.findPropertiesURL(propertiesFileName);
        } catch (KKException e)
        {
            // We didn't find the full language code so let's just match first two characters
            propertiesFileName = getPropertiesFileNameForCode(HELP_MESSAGE_CAT_PREFIX, locale);

            try
            {
                url = PropertyFileFinder.findPropertiesURL(propertiesFileName);
            } catch (KKException e2)
            {
                String msg = "Problems finding message catalog file by language code: " + propertiesFileName;
                if (log.isWarnEnabled())
                {
                    log.warn(msg);
                }
                throw new KKAdminException(msg, e2);
            }
        }
        return url;
    }

    /**
     * Helper method for getting the help message from the properties
     * 
     * @param props
     * @param msgId
     * @return The help message
     * @throws KKAdminException
     */
    protected String getHelpMsgFromProperties(Properties props, String msgId) throws KKAdminException
    {
        // A null id or null props returns null. Otherwise the result is never null, because a
        // missing key is replaced by a not-found text.
        if (msgId == null || props == null)
            return null;

        // Get the general help text for the help item
        String helpMsg = props.getProperty(msgId);

        // The fallback embeds the id. For example, id "prodName" gives "</br>No help message found
        // for prodName".
        if (helpMsg == null)
        {
            helpMsg = "</br>No help message found for " + msgId;
        }

        if (log.isDebugEnabled())
        {
            log.debug("Help for " + msgId + " = " + helpMsg);
        }
        return helpMsg;
    }

    /**
     * Reads the type 3 row for the key and locale through getMsgValue, using the default locale
     * when the given one is null. A missing row yields getMsgValue's placeholder, such as
     * "[save:3:en_GB]", rather than null, so the not-found text below is only used when the query
     * itself returns a null value.
     */
    @Override
    public String getHelpMsgFromDatabase(String key, String locale2) throws KKAdminException
    {
        if (key == null)
            return null;

        String locale = locale2;
        if (locale == null)
        {
            locale = getDefaultLocale();
        }

        // Get the general help text for the help item
        String helpMsg = null;
        try
        {
            // Any exception from the query is wrapped with the key in the message, so getHelpMsg
            // fails as a whole rather than returning partial text.
            helpMsg = getMsgValue(key, 3, locale);
        } catch (Exception e)
        {
            throw new KKAdminException("Problem finding message for key " + key, e);
        }

        if (helpMsg == null)
        {
            helpMsg = "</br>No help message found for " + key;
        }

        if (log.isDebugEnabled())
        {
            log.debug("Help for " + key + " = " + helpMsg);
        }
        return helpMsg;
    }

    /**
     * Returns a fresh Properties object, with no defaults, holding the entries of the file at the
     * given URL path. The file is read with getFileEncoding(). Each of the three caught read
     * failures becomes a KKAdminException carrying the path and the cause's message text. A file
     * with no keys is rejected too, so a returned object always holds at least one key.
     */
    @Override
    public Properties loadMessageProperties(String path) throws KKAdminException
    {
        String filepath = path;
        // URL paths encode spaces and other characters, so the path is decoded before it is read
        // as a filename.
        filepath = PropertyFileFinder.decodePath(filepath);
        Properties props = new Properties();
        try
        {
            String msgs = FileUtils.readFileContentsFromFilename(filepath, getFileEncoding());
            // The decoded contents are loaded through a reader, so characters read with the
            // file encoding are kept as they are.
            props.load(new StringReader(msgs));
        } catch (KKException e)
        {
            throw new KKAdminException("Cannot read message catalog file: " + filepath + " : " + e.getLocalizedMessage());
        } catch (UnsupportedEncodingException e)
        {
            throw new KKAdminException("Cannot read message catalog file: " + filepath + " : " + e.getLocalizedMessage());
        } catch (IOException e)
        {
            throw new KKAdminException("Cannot read message catalog file: " + filepath + " : " + e.getLocalizedMessage());
        }

        if (props.isEmpty())
        {
            throw new KKAdminException("The message catalog file: " + filepath + " does not seem to contains any keys");
        }

        return props;
    }

    /**
     * Looks up one message in the store's default-locale catalog held in StaticData, using
     * whichever source the last refresh chose. A missing key comes back as the key with a leading
     * underscore, so "title" gives "_title", and a non-null key never yields null.
     */
    @Override
    public String getMsg(String key) throws KKAdminException
    {
        if (key == null)
            return null;

        StaticData sd = staticDataHM.get(getStoreId());

        // Check that the catalog has been read from the file
        if (!sd.isReadDefaultCatalog() || sd.getMessagesConf() == null)
        {
            // When the last load did not finish, the catalog is reloaded here. refreshConfigs sets
            // the new catalog on the StaticData object already in the map, which is the same
            // object held in sd, so sd does not need to be fetched again. A failed reload
            // propagates as KKAdminException.
            refreshConfigs();
        }

        // Retrieve the messages from the catalog
        String msg = sd.getMessagesConf().getString(key);

        if (msg == null)
        {
            msg = '_' + key;
        }

        if (log.isDebugEnabled())
        {
            log.debug(key + " = " + msg);
        }

        return msg;
    }

    /**
     * Derives the name of the messages property file from the supplied messages code. Only the first two characters
     * of the code are used, e.g. supply "de" or "de_DE" to get back "AdminMessages_de.properties". For "en" no
     * suffix is added. The filename does not include any file path.
     * 
     * @param prefix
     *            Prefix used to name messages property files e.g. "AdminMessages"
     * @param messagesCode
     *            Language code
     * @return Return the name of the messages property file
     */
    protected String getPropertiesFileNameForCode(String prefix, String messagesCode)
    {
        // Only the first two characters of the code are used. "de_DE" gives "de", so the name is
        // "AdminMessages_de.properties". "en_US" gives "en", so the name is plain
        // "AdminMessages.properties". A null code takes getDefaultLanguageCode. An empty code
        // gives "AdminMessages_.properties".
        String msgCatalogFilename = prefix;
        String language = messagesCode;
        if (language == null)
        {
            language = getDefaultLanguageCode();
        }
        if (language.length() > 2)
        {
            language = language.substring(0, 2);
        }
        if (!language.equals("en"))
        {
            msgCatalogFilename += "_" + language;
        }

        msgCatalogFilename += ".properties";
        return msgCatalogFilename;
    }

    /**
     * Derives the name of the messages property file from the supplied locale. e.g. supply "de_DE" to get back
     * "AdminMessages_de_DE.properties". For "en_GB" no suffix is added. The filename does not include any file path.
     * 
     * @param prefix
     *            Prefix used to name messages property files e.g. "AdminMessages"
     * @param locale
     *            Locale
     * @return Return the name of the messages property file
     */
    protected String getPropertiesFileNameForLocale(String prefix, String locale)
    {
        // The locale is used whole. Only the exact string "en_GB" maps to the bare name, so
        // "en_US" gives "AdminMessages_en_US.properties". When that file is absent, callers fall
        // back to getPropertiesFileNameForCode, where "en" again yields the bare name.
        String msgCatalogFilename = prefix;
        String mLocale = locale;
        if (mLocale == null)
        {
            mLocale = getDefaultLocale();
        }
        if (!mLocale.equals("en_GB"))
        {
            msgCatalogFilename += "_" + mLocale;
        }
        msgCatalogFilename += ".properties";

        return msgCatalogFilename;
    }

    /**
     * Read the default message catalogue
     * 
     * @return a set of values from the catalog
     * @throws KKAdminException
     */
    protected Configuration readDefaultCatalog() throws KKAdminException
    {
        // Loads the default-locale catalog file into a Configuration for getMsg(String). It uses
        // the same full-locale then two-letter lookup as getMsgs, and throws KKAdminException if
        // neither file is found.
        String locale = getDefaultLocale();

        // Get the name of the properties file based on the language code
        String propertiesFileName = getPropertiesFileNameForLocale(MESSAGE_CAT_PREFIX, locale);

        // Find the URL
        URL url = null;

        try
        {
            url = PropertyFileFinder.findPropertiesURL(propertiesFileName);
        } catch (KKException e)
        {
            // We didn't find the full language code so let's just match first two characters
            propertiesFileName = getPropertiesFileNameForCode(MESSAGE_CAT_PREFIX, locale);

            try
            {
                url = PropertyFileFinder.findPropertiesURL(propertiesFileName);
            } catch (KKException e2)
            {
                String msg = "Problems finding message catalog file by language code: " + propertiesFileName;
                if (log.isWarnEnabled())
                {
                    log.warn(msg);
                }
                throw new KKAdminException(msg, e2);
            }
        }

        // Read the default messages into our configuration
        Configuration messagesConf;

        try
        {
            // PropertiesConfiguration reads straight from the URL. Unlike loadMessageProperties,
            // this path does not use getFileEncoding and does not decode the path.
            messagesConf = new PropertiesConfiguration(url);
        } catch (ConfigurationException e)
        {
            throw new KKAdminException("The message catalog file: " + url + " does not seem to be valid.  " + e.getLocalizedMessage());
        }

        // An empty catalog is rejected, which makes refreshConfigs fail and leaves
        // readDefaultCatalog false, so getMsg(String) tries the load again on its next call.
        if (messagesConf.isEmpty())
        {
            throw new KKAdminException("The help message catalog file: " + url + " does not seem to contain any keys");
        }

        return messagesConf;
    }

    /**
     * Read the default message catalogue from the database
     * 
     * @return a set of values from the catalog
     * @throws KKAdminException
     */
    protected Configuration readDefaultCatalogFromDatabase() throws KKAdminException
    {
        // Builds the same kind of Configuration from the type 2 rows of the default locale, so
        // that getMsg(String) works unchanged in database mode.
        String locale = getDefaultLocale();

        AdminKkMsgSearch search = new AdminKkMsgSearch();
        search.setMsgLocale(locale);
        search.setMsgLocaleRule(0);
        search.setMsgType(2);
        AdminKkMsgSearchResult res;
        try
        {
            res = searchMsg(search, -1, 0);
        } catch (Exception e)
        {
            throw new KKAdminException("Problem reading admin application messages from the database", e);
        }

        AdminKkMsg[] msgs = res.getMessages();
        Configuration messagesConf = new BaseConfiguration();
        for (int i = 0; i < msgs.length; i++)
        {
            AdminKkMsg msg = msgs[i];
            // addProperty adds to any existing value for the key. A key found in more than one row
            // therefore holds several values, and getString returns only the first one.
            messagesConf.addProperty(msg.getMsgKey(), msg.getMsgValue());
        }

        if (messagesConf.isEmpty())
        {
            throw new KKAdminException("No admin application messages found in the database for the " + locale + " locale");
        }

        return messagesConf;
    }

    /**
     * @return Returns the default locale
     */
    protected String getDefaultLocale()
    {
        // Any failure from the language manager falls back to "en_GB" after printing the stack
        // trace. This includes a null manager, which would throw a NullPointerException that is
        // caught here. A null result comes back only if the manager itself returns null.
        try
        {
            return getAdminLanguageMgr().getDefaultLocale();
        } catch (Exception e)
        {
            e.printStackTrace();
            if (log.isWarnEnabled())
            {
                log.warn("Using en_GB as the locale as no default was found");
            }
        }

        return "en_GB";
    }

    /**
     * @return Returns the default language code
     */
    protected String getDefaultLanguageCode()
    {
        // Works like getDefaultLocale, with "en" as the fallback language code.
        try
        {
            return getAdminLanguageMgr().getDefaultLanguageCode();
        } catch (Exception e)
        {
            e.printStackTrace();
            if (log.isWarnEnabled())
            {
                log.warn("Using en as the language code as no default was found");
            }
        }

        return "en";
    }

    /**
     * Returns true when at least one row matches the key, type and locale exactly, using the
     * default locale for a null locale. Only the number of rows returned matters, not the selected
     * value. Torque failures are wrapped in KKAdminException.
     */
    @Override
    public boolean doesMsgExist(String key, int type, String locale) throws KKAdminException
    {
        String locale2 = locale;
        if (locale2 == null)
        {
            locale2 = getDefaultLocale();
        }

        try
        {
            KKCriteria criteria = getNewCriteria(true);
            criteria.addSelectColumn(BaseKkMsgPeer.MSG_VALUE);
            criteria.add(BaseKkMsgPeer.MSG_KEY, key);
            criteria.add(BaseKkMsgPeer.MSG_TYPE, type);
            criteria.add(BaseKkMsgPeer.MSG_LOCALE, locale2);
            List<Record> res = KKBasePeer.doSelect(criteria);
            if (res.size() > 0)
            {
                return true;
            } else
            {
                return false;
            }
        } catch (TorqueException e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Deletes every row of one type and locale in a single statement, with no existence check, so
     * a type and locale with no rows is not an error. checkRequired validates the locale, and type
     * is passed through as given. importMsgs calls this when deleteExisting is set.
     */
    public void deleteMsgs(int type, String locale) throws KKAdminException, TorqueException
    {

        checkRequired(locale, "string", "locale");

        KKCriteria criteria = getNewCriteria(true);
        // clear() leaves the criteria holding only the two conditions added next, so only type and
        // locale restrict the delete.
        criteria.clear();
        criteria.add(BaseKkMsgPeer.MSG_TYPE, type);
        criteria.add(BaseKkMsgPeer.MSG_LOCALE, locale);
        KKBasePeer.doDelete(criteria, BaseKkMsgPeer.TABLE_NAME);
        if (log.isDebugEnabled())
        {
            log.debug("Deleted all messages with locale = " + locale + " and type " + type);
        }
    }

    /**
     * Deletes the single row identified by key, type and locale, using the default locale for a
     * null locale. It throws KKAdminException when doesMsgExist finds no such row, so deleting a
     * missing message is always reported rather than ignored.
     */
    @Override
    public void deleteMsg(String key, int type, String locale) throws KKAdminException
    {
        String locale2 = locale;

        try
        {
            if (locale2 == null)
            {
                locale2 = getDefaultLocale();
            }
            if (doesMsgExist(key, type, locale2))
            {
                KKCriteria criteria = getNewCriteria(true);
                criteria.clear();
                criteria.add(BaseKkMsgPeer.MSG_KEY, key);
                criteria.add(BaseKkMsgPeer.MSG_TYPE, type);
                criteria.add(BaseKkMsgPeer.MSG_LOCALE, locale2);
                KKBasePeer.doDelete(criteria, BaseKkMsgPeer.TABLE_NAME);
                if (log.isDebugEnabled())
                {
                    log.debug("Msg " + key + " has been deleted");
                }
            } else
            {
                String msg = "Cannot find message with key = " + key + " type = " + type + " locale = " + locale2;
                if (log.isDebugEnabled())
                {
                    log.debug(msg);
                }
                throw new KKAdminException(msg);
            }

        } catch (KKAdminException e)
        {
            // KKAdminException passes through unchanged, including the not-found error thrown
            // above, so its message is kept. Any other exception is wrapped.
            throw e;
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Writes all rows of one type and locale as properties-style text sorted by key, headed by a
     * comment line. Each key is padded to one more than the longest key so the " = " separators
     * line up. For example, keys "a" and "abc" give maxLength 3, producing "a    = ..." and "abc
     * = ...".
     */
    @Override
    public String exportMsgs(int type, String locale) throws KKAdminException, TorqueException, DataSetException
    {
        KKCriteria criteria = getNewCriteria(true);
        criteria.addSelectColumn(BaseKkMsgPeer.MSG_KEY);
        criteria.addSelectColumn(BaseKkMsgPeer.MSG_VALUE);
        criteria.add(BaseKkMsgPeer.MSG_TYPE, type);
        criteria.add(BaseKkMsgPeer.MSG_LOCALE, locale);
        criteria.addAscendingOrderByColumn(BaseKkMsgPeer.MSG_KEY);
        List<Record> res = KKBasePeer.doSelect(criteria);

        // returns an array of AdminKkMsg objects
        AdminKkMsg[] msgs = new AdminKkMsg[res.size()];

        int i = 0;
        // maxLength must be known before any line is written, so the rows are collected in a first
        // pass and formatted in a second.
        int maxLength = 0;
        for (Record rec : res)
        {
            AdminKkMsg msg = new AdminKkMsg(rec, criteria);
            msgs[i] = msg;
            System.out.println("Export " + msg.getMsgKey());
            maxLength = Math.max(maxLength, msg.getMsgKey().length());
            i++;
        }

        // The header starts with "#", so reading the text back in as Properties, as importMsgs
        // does, ignores it.
        String msgStr = "# Export of messages of type " + type + " and locale " + locale + FileUtils.LINE_SEPARATOR;
        for (i = 0; i < msgs.length; i++)
        {
            msgStr += StringUtils.rightPad(msgs[i].getMsgKey(), maxLength + 1) + " = " + msgs[i].getMsgValue() + FileUtils.LINE_SEPARATOR;
        }

        if (log.isDebugEnabled())
        {
            log.debug("Returning " + msgs.length + " messages of type " + type + " and locale " + locale + " for export");
        }

        return msgStr;
    }

    /**
     * Returns the value of the first matching row. When no row matches, it returns a placeholder
     * built from the key, type and resolved locale: key "save", type 3 and a null locale with
     * default "en_GB" give "[save:3:en_GB]". A missing row therefore never yields null, and
     * callers that must detect absence use doesMsgExist.
     */
    @Override
    public String getMsgValue(String key, int type, String locale) throws Exception, KKAdminException, TorqueException,
            DataSetException
    {
        String locale2 = locale;

        if (locale2 == null)
        {
            locale2 = getDefaultLocale();
        }

        KKCriteria criteria = getNewCriteria(true);
        criteria.addSelectColumn(BaseKkMsgPeer.MSG_VALUE);
        criteria.add(BaseKkMsgPeer.MSG_KEY, key);
        criteria.add(BaseKkMsgPeer.MSG_TYPE, type);
        criteria.add(BaseKkMsgPeer.MSG_LOCALE, locale2);
        List<Record> res = KKBasePeer.doSelect(criteria);

        if (res.size() > 0)
        {
            // Village record columns are numbered from 1, and MSG_VALUE is the only column
            // selected, so index 1 is that value.
            String value = res.get(0).getValue(1).asString();
            return value;
        }

        return "[" + key + ":" + type + ":" + locale2 + "]";
    }

    /**
     * Parses msgs as properties text and writes each entry for the given type and locale. Keys
     * already present are updated and the rest are inserted. With deleteExisting, every row of
     * that type and locale is removed first, so all entries become inserts. The key set is read
     * once and grows as keys are inserted, so the loop needs no query per key to choose between
     * update and insert.
     */
    @Override
    public void importMsgs(int type, String locale, String msgs, boolean deleteExisting) throws KKAdminException, TorqueException,
            DataSetException
    {
        checkRequired(locale, "string", "locale");

        Properties props = new Properties();
        try
        {
            // Loading through a reader keeps characters as they are in the string. A null msgs
            // makes the StringReader constructor throw before anything is deleted.
            props.load(new StringReader(msgs));
        } catch (IOException e)
        {
            throw new KKAdminException("I/O problem importing messages", e);
        }

        if (deleteExisting)
        {
            deleteMsgs(type, locale);
        }

        // The keys are read after the optional delete, so deleted keys are not mistaken for
        // existing rows and updated instead of inserted.
        Set<String> keys = getKeys(locale, type);

        KKApiMgrIf kkApiMgr = new KKApiMgr();
        // The api object is used here only by getElapsedMS, which supplies the timing figure for
        // the summary log line.
        KKApiObjIf kkApiObj = kkApiMgr.apiStart("importMsgs", false);

        int insertTotal = 0;
        int upTotal = 0;
        for (Enumeration<?> e = props.propertyNames(); e.hasMoreElements();)
        {
            String key = (String) e.nextElement();
            String value = props.getProperty(key);
            if (keys.contains(key))
            {
                updateMsg(key, type, locale, value);
                upTotal++;
            } else
            {
                // checkExists is false because the key set already shows the row is absent, which
                // saves one existence query per inserted key.
                insertMsg(key, type, locale, value, false);
                insertTotal++;
                keys.add(key);
            }
        }
        if (log.isInfoEnabled())
        {
            String msg = "Imported " + insertTotal + " and Updated " + upTotal + " messages of type " + type + " for locale " + locale;
            // The average is in whole milliseconds. For example, 400 ms over 8 keys gives 50 ms
            // per key. The ttl check avoids dividing by zero when the text had no entries.
            long ttl = insertTotal + upTotal;
            if (ttl > 0)
            {
                long avg = kkApiMgr.getElapsedMS(kkApiObj) / ttl;
                msg += " - " + avg + "ms per key";
            }
            log.info(msg);
        }
    }

    /**
     * This public form always checks for an existing row first, so inserting a key, type and
     * locale that already exist throws KKAdminException.
     */
    @Override
    public void insertMsg(String key, int type, String locale, String msg) throws KKAdminException
    {
        insertMsg(key, type, locale, msg, true);
    }

    /**
     * Inserts a new message in the database
     * 
     * @param key
     * @param type
     * @param locale
     * @param msg
     * @param checkExists
     *            Optionally check for the message existence
     * @throws KKAdminException
     */
    public void insertMsg(String key, int type, String locale, String msg, boolean checkExists) throws KKAdminException
    {
        // A validation failure is logged with all four values and rethrown unchanged, so
        // importMsgs stops at the first entry that fails.
        try
        {
            checkRequired(key, "AdminKkMsg", "key");
            checkRequired(locale, "AdminKkMsg", "locale");
            checkRequired(msg, "AdminKkMsg", "value");
            checkIntIsSet(type, "AdminKkMsg", "type");
        } catch (KKAdminException e)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Failed to Import Message: key=" + key + " type=" + type + " locale=" + locale + " value=" + msg);
            }
            throw e;
        }

        // With checkExists true, an existing row is reported as an error before any insert is
        // attempted.
        if (checkExists)
        {
            if (doesMsgExist(key, type, locale))
            {
                String exceptionMsg = "Failed to insert Msg \"" + key + " = " + msg + "\" " + "(locale=" + locale + ", type=" + type
                        + " because it already exists";
                if (log.isWarnEnabled())
                {
                    log.warn(exceptionMsg);
                }
                throw new KKAdminException(exceptionMsg);
            }
        }

        // Any failure during the insert itself is wrapped in KKAdminException.
        try
        {
            KKCriteria criteria = getNewCriteria(true);
            criteria.addForInsert(BaseKkMsgPeer.MSG_KEY, key);
            criteria.addForInsert(BaseKkMsgPeer.MSG_LOCALE, locale);
            criteria.addForInsert(BaseKkMsgPeer.MSG_TYPE, type);
            criteria.addForInsert(BaseKkMsgPeer.MSG_VALUE, msg);
            KKBasePeer.doInsert(criteria);
            if (log.isDebugEnabled())
            {
                log.debug("Msg " + key + " = " + msg + " has been inserted");
            }
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * Get Count of the number of messages found for the given search criteria
     * 
     * @param search
     * @return number of messages found
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getKkMsgCount(AdminKkMsgSearch search) throws TorqueException, DataSetException, KKAdminException
    {
        // Counts rows with the same conditions as searchMsg but without ordering, offset or limit.
        // The total therefore covers all matches, while searchMsg returns only one page of them.
        KKCriteria criteria = getNewCriteria(true);
        criteria.addSelectColumn("COUNT(" + BaseKkMsgPeer.MSG_KEY + ")");
        addKkMsgSearchCriteria(criteria, search);
        return getRecordCount(criteria);
    }

    /**
     * Add the search conditions to the criteria object
     * 
     * @param criteria
     *            Criteria object
     * @param search
     *            Search conditions
     */
    public void addKkMsgSearchCriteria(KKCriteria criteria, AdminKkMsgSearch search)
    {
        // Adds one condition for each search field that is set. Null or empty strings and a type
        // of -1 add nothing, so a search with nothing set matches every row.
        KKSearch s1;
        String ks = search.getMsgKey();
        if (ks != null && ks.length() > 0)
        {
            // Rule 4 wraps the key between getPreSearchText and getPostSearchText and matches it
            // with LIKE. Any other rule value is turned by KKCriteria.getSearch into both the
            // search string and the comparison used.
            if (search.getMsgKeyRule() == 4)
            {
                ks = getPreSearchText() + ks + getPostSearchText();
                criteria.add(criteria.getNewCriterion(BaseKkMsgPeer.MSG_KEY, ks, Criteria.LIKE));
            } else
            {
                s1 = KKCriteria.getSearch(search.getMsgKey(), search.getMsgKeyRule());
                criteria.add(criteria.getNewCriterion(BaseKkMsgPeer.MSG_KEY, s1.getSearchString(), s1.getSearchCriteria()));
            }
        }

        // A type of -1 means no type filter. getMsgsFromDatabase and
        // readDefaultCatalogFromDatabase set type 2, so only rows of that type are returned.
        if (search.getMsgType() != -1)
        {
            criteria.add(BaseKkMsgPeer.MSG_TYPE, search.getMsgType());
        }

        ks = search.getMsgLocale();
        if (ks != null && ks.length() > 0)
        {
            if (search.getMsgKeyRule() == 4)
            {
                ks = getPreSearchText() + ks + getPostSearchText();
                criteria.add(criteria.getNewCriterion(BaseKkMsgPeer.MSG_LOCALE, ks, Criteria.LIKE));
            } else
            {
                s1 = KKCriteria.getSearch(search.getMsgLocale(), search.getMsgLocaleRule());
                criteria.add(criteria.getNewCriterion(BaseKkMsgPeer.MSG_LOCALE, s1.getSearchString(), s1.getSearchCriteria()));
            }
        }

        ks = search.getMsgValue();
        if (ks != null && ks.length() > 0)
        {
            if (search.getMsgKeyRule() == 4)
            {
                ks = getPreSearchText() + ks + getPostSearchText();
                criteria.add(criteria.getNewCriterion(BaseKkMsgPeer.MSG_VALUE, ks, Criteria.LIKE));
            } else
            {
                s1 = KKCriteria.getSearch(search.getMsgValue(), search.getMsgValueRule());
                criteria.add(criteria.getNewCriterion(BaseKkMsgPeer.MSG_VALUE, s1.getSearchString(), s1.getSearchCriteria()));
            }
        }

    }

    /**
     * Adds order by parameters (if any) to the criteria
     * 
     * @param criteria
     * @param search
     */
    public void addKkMsgOrderBy(KKCriteria criteria, AdminKkMsgSearch search)
    {
        // Order the set of returned messages if necessary
        if (search == null || search.getOrderBy1() == null || search.getOrderBy1().length() == 0)
        {
            // With a null search or no first order, rows are sorted by key and then by locale. The
            // second order is only read when a first one is given.
            criteria.addAscendingOrderByColumn(BaseKkMsgPeer.MSG_KEY);
            criteria.addAscendingOrderByColumn(BaseKkMsgPeer.MSG_LOCALE);
            return;
        }

        // orderBy2 adds a secondary sort after orderBy1. A null or empty second value adds
        // nothing.
        addKkMsgOrderBy(criteria, search.getOrderBy1());
        addKkMsgOrderBy(criteria, search.getOrderBy2());
    }

    /**
     * Helper method to set the table and column for ordering
     * 
     * @param criteria
     * @param orderBy
     */
    protected void addKkMsgOrderBy(KKCriteria criteria, String orderBy)
    {
        // Each recognised constant adds one ascending or descending column. An unknown value only
        // logs a warning and leaves the criteria unordered by that entry.
        if (orderBy == null || orderBy.length() == 0)
        {
            return;
        }

        if (orderBy.equals("ORDER_BY_KEY_ASCENDING"))
        {
            criteria.addAscendingOrderByColumn(BaseKkMsgPeer.MSG_KEY);
        } else if (orderBy.equals("ORDER_BY_KEY_DESCENDING"))
        {
            criteria.addDescendingOrderByColumn(BaseKkMsgPeer.MSG_KEY);
        } else if (orderBy.equals("ORDER_BY_LOCALE_ASCENDING"))
        {
            criteria.addAscendingOrderByColumn(BaseKkMsgPeer.MSG_LOCALE);
        } else if (orderBy.equals("ORDER_BY_LOCALE_DESCENDING"))
        {
            criteria.addDescendingOrderByColumn(BaseKkMsgPeer.MSG_LOCALE);
        } else if (orderBy.equals("ORDER_BY_TYPE_ASCENDING"))
        {
            criteria.addAscendingOrderByColumn(BaseKkMsgPeer.MSG_TYPE);
        } else if (orderBy.equals("ORDER_BY_TYPE_DESCENDING"))
        {
            criteria.addDescendingOrderByColumn(BaseKkMsgPeer.MSG_TYPE);
        } else if (orderBy.equals("ORDER_BY_VALUE_ASCENDING"))
        {
            criteria.addAscendingOrderByColumn(BaseKkMsgPeer.MSG_VALUE);
        } else if (orderBy.equals("ORDER_BY_VALUE_DESCENDING"))
        {
            criteria.addDescendingOrderByColumn(BaseKkMsgPeer.MSG_VALUE);
        } else
        {
            log.warn("Unknown order by column specified: " + orderBy);
        }
    }

    /**
     * Returns one page of matching rows as AdminKkMsg objects, together with the total number of
     * matches, the offset and the requested page size. The total comes from a separate count query
     * run first with the same conditions. search must not be null, because its fields are read
     * directly when building the conditions.
     */
    @Override
    public AdminKkMsgSearchResult searchMsg(AdminKkMsgSearch search, int maxReturn, int offset) throws KKAdminException, TorqueException,
            DataSetException
    {
        // get the count of returned rows
        AdminKkMsgSearchResult res = new AdminKkMsgSearchResult();
        res.setSearch(search);
        res.setOffset(offset);
        res.setMaxGroupSize(maxReturn);
        res.setTotalSetSize(getKkMsgCount(search));

        // Get the objects
        KKCriteria criteria = getNewCriteria(true);

        criteria.addSelectColumn(BaseKkMsgPeer.MSG_KEY);
        criteria.addSelectColumn(BaseKkMsgPeer.MSG_LOCALE);
        criteria.addSelectColumn(BaseKkMsgPeer.MSG_TYPE);
        criteria.addSelectColumn(BaseKkMsgPeer.MSG_VALUE);

        addKkMsgSearchCriteria(criteria, search);

        // Order the set of returned messages if necessary
        addKkMsgOrderBy(criteria, search);

        // offset and maxReturn go straight to the criteria. The internal callers pass offset 0 and
        // limit -1.
        criteria.setOffset(offset);
        criteria.setLimit(maxReturn);
        List<Record> dsRes = KKBasePeer.doSelect(criteria);

        // returns an array of AdminKkMsg objects
        AdminKkMsg[] msgs = new AdminKkMsg[dsRes.size()];

        int i = 0;
        for (Record rec : dsRes)
        {
            AdminKkMsg msg = new AdminKkMsg(rec, criteria);
            msgs[i] = msg;
            i++;
        }

        if (log.isDebugEnabled())
        {
            log.debug("Search (key = " + search.getMsgKey() + " locale = " + search.getMsgLocale() + " type = " + search.getMsgType()
                    + ") - Returns " + msgs.length + " messages");
        }

        res.setMessages(msgs);

        return res;
    }

    /**
     * Replaces the value of one existing row identified by key, type and locale. The update runs
     * inside a transaction opened on the select criteria's database. A missing row throws
     * KKAdminException, and each failure path rolls the transaction back before rethrowing.
     */
    @Override
    public void updateMsg(String key, int type, String locale, String value) throws KKAdminException
    {
        try
        {
            checkRequired(key, "AdminKkMsg", "key");
            checkRequired(locale, "AdminKkMsg", "locale");
            checkRequired(value, "AdminKkMsg", "value");
            checkIntIsSet(type, "AdminKkMsg", "type");
        } catch (KKAdminException e)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Failed to Update Message: key=" + key + " type=" + type + " locale=" + locale + " value=" + value);
            }
            throw e;
        }

        Connection conn = null;

        try
        {
            KKCriteria updateCriteria = getNewCriteria(true);
            KKCriteria selectCriteria = getNewCriteria(true);

            // Get a transactional dbConnection
            conn = KKTorque.beginTransaction(selectCriteria.getDbName());

            // A missing row is reported as an error, instead of letting the update run and change
            // nothing.
            if (!doesMsgExist(key, type, locale))
            {
                String msg = "Cannot find message with key=" + key + " type=" + type + " locale=" + locale;
                if (log.isDebugEnabled())
                {
                    log.debug(msg);
                }
                throw new KKAdminException(msg);
            }

            // Prepare the action.
            updateCriteria.addForInsert(BaseKkMsgPeer.MSG_VALUE, value);

            // selectCriteria supplies the conditions that identify the row, and updateCriteria
            // carries the new value. doUpdate runs the change on the transactional connection.
            selectCriteria.add(BaseKkMsgPeer.MSG_KEY, key);
            selectCriteria.add(BaseKkMsgPeer.MSG_LOCALE, locale);
            selectCriteria.add(BaseKkMsgPeer.MSG_TYPE, type);

            KKBasePeer.doUpdate(selectCriteria, updateCriteria, conn);

            // Complete the transaction.
            Transaction.commit(conn);

            if (log.isDebugEnabled())
            {
                log.debug("Message updated " + key + " = " + Utils.trim(value, 50, true));
            }
        } catch (SQLException e)
        {
            // The SQL, Torque and runtime failure paths all roll back, log the value and its
            // length, and wrap the exception in KKAdminException.
            Transaction.safeRollback(conn);
            if (log.isWarnEnabled())
            {
                log.warn("SqlException Trying to Update Message: key=" + key + " type=" + type + " locale=" + locale + " value-length="
                        + value.length() + " value=" + value);
            }
            throw new KKAdminException(e);
        } catch (RuntimeException e)
        {
            Transaction.safeRollback(conn);
            if (log.isWarnEnabled())
            {
                log.warn("RuntimeException Trying to Update Message: key=" + key + " type=" + type + " locale=" + locale + " value-length="
                        + value.length() + " value=" + value);
            }
            throw new KKAdminException(e);
        } catch (TorqueException e)
        {
            Transaction.safeRollback(conn);
            if (log.isWarnEnabled())
            {
                log.warn("TorqueException Trying to Update Message: key=" + key + " type=" + type + " locale=" + locale + " value-length="
                        + value.length() + " value=" + value);
            }
            throw new KKAdminException(e);
        } catch (KKAdminException e)
        {
            // The not-found exception thrown inside the try arrives here. It still rolls back the
            // open transaction before being rethrown unchanged.
            Transaction.safeRollback(conn);
            throw e;
        }
    }

    /**
     * Rebuilds the store's StaticData under the mutex. It reads USE_DB_FOR_MESSAGES, with false
     * given as the default, to choose between file and database mode, clears the message cache,
     * and then loads the default catalog from that source. Any failure is printed and rethrown
     * wrapped in KKAdminException.
     */
    @Override
    public void refreshConfigs() throws KKAdminException
    {
        synchronized (mutex)
        {
            if (log.isInfoEnabled())
            {
                log.info("Refresh configs for AdminMessageMgr of storeId " + getStoreId());
            }

            // Get the static data for this store
            StaticData sd = staticDataHM.get(getStoreId());

            // The entry is created and published before loading, so it exists even if the load
            // below fails, and callers that read sd without a null check still find it.
            if (sd == null)
            {
                sd = new StaticData();
                staticDataHM.put(getStoreId(), sd);
            }

            try
            {
                sd.setFileBasedMessages(!getAdminConfigMgr().getConfigurationValueAsBool("USE_DB_FOR_MESSAGES", false));
                if (log.isDebugEnabled())
                {
                    log.debug("File based Messages? " + sd.isFileBasedMessages());
                }
                // The flag is cleared before the load and set again only after it succeeds, so an
                // exception leaves it false and getMsg(String) tries the load again.
                sd.setReadDefaultCatalog(false);
                // msgsMap is static and keyed by store, so this empties the cached messages of
                // every store, not only this one.
                msgsMap.clear();
                // Read the default message catalog at initialization time or when a refresh is called
                if (sd.isFileBasedMessages())
                {
                    sd.setMessagesConf(readDefaultCatalog());
                } else
                {
                    sd.setMessagesConf(readDefaultCatalogFromDatabase());
                }
                sd.setReadDefaultCatalog(true);
            } catch (Exception e)
            {
                e.printStackTrace();
                throw new KKAdminException("Exception caught refreshing configurations", e);
            }
        }
    }

    /**
     * Returns a set of the message keys of the given type and locale
     * 
     * @param locale
     * @param type
     * @return set of message keys that have the given type and locale
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    protected Set<String> getKeys(String locale, int type) throws KKAdminException, TorqueException, DataSetException
    {

        // Collects the existing keys of one type and locale into a sorted set. importMsgs uses the
        // set to choose between update and insert, and adds to it as it inserts.
        KKCriteria criteria = getNewCriteria(true);
        criteria.addSelectColumn(BaseKkMsgPeer.MSG_KEY);
        criteria.add(BaseKkMsgPeer.MSG_LOCALE, locale);
        criteria.add(BaseKkMsgPeer.MSG_TYPE, type);
        criteria.setOffset(0);
        criteria.setLimit(-1);
        List<Record> dsRes = KKBasePeer.doSelect(criteria);

        Set<String> keySet = new TreeSet<String>();
        for (Record rec : dsRes)
        {
            AdminKkMsg msg = new AdminKkMsg(rec, criteria);
            keySet.add(msg.getMsgKey());
        }

        if (log.isDebugEnabled())
        {
            log.debug("Retrieved " + keySet.size() + " keys of type " + type + " and locale " + locale);
        }
        return keySet;
    }

    /**
     * Holds per-store state kept in staticDataHM: whether messages come from files, the
     * default-locale catalog used by getMsg(String), and whether the last load of that catalog
     * finished. A new entry starts in file mode with no catalog until refreshConfigs fills it in.
     */
    protected class StaticData
    {
        private boolean readDefaultCatalog = false;
        private Configuration messagesConf;
        private boolean fileBasedMessages = true;

        public boolean isReadDefaultCatalog()
        {
            return readDefaultCatalog;
        }

        public void setReadDefaultCatalog(boolean readDefaultCatalog)
        {
            this.readDefaultCatalog = readDefaultCatalog;
        }

        public Configuration getMessagesConf()
        {
            return messagesConf;
        }

        public void setMessagesConf(Configuration messagesConf)
        {
            this.messagesConf = messagesConf;
        }

        public boolean isFileBasedMessages()
        {
            return fileBasedMessages;
        }

        public void setFileBasedMessages(boolean fileBasedMessages)
        {
            this.fileBasedMessages = fileBasedMessages;
        }
    }

    /**
     * @return the fileEncoding
     */
    public static String getFileEncoding()
    {
        // The encoding is static, so it applies to every store. loadMessageProperties uses it,
        // while readDefaultCatalog reads through PropertiesConfiguration instead.
        return fileEncoding;
    }

    /**
     * @param fileEncoding
     *            the fileEncoding to set
     */
    public static void setFileEncoding(String fileEncoding)
    {
        // A new encoding affects catalog files read after the change. Maps already held in the
        // getMsg cache keep the texts decoded with the old encoding until refreshConfigs clears
        // them.
        AdminMessageMgr.fileEncoding = fileEncoding;
    }

    /**
     * The file encoding used to read message catalog files
     */
    private static String fileEncoding = "ISO-8859-1";
}
