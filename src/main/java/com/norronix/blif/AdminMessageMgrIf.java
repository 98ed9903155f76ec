package com.norronix.blif;

import com.norronix.app.AdminKkMsgSearch;
import com.norronix.app.AdminKkMsgSearchResult;
import com.norronix.app.AdminMessageSet;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import java.util.Properties;

import org.apache.torque.TorqueException;

/**
 * The Message Manager is responsible for managing messages.
 */
public interface AdminMessageMgrIf
{
    /**
     * Get all the messages.
     * 
     * @param language
     *            Locale of the messages, or null for the default locale
     * @return an AdminMessageSet object
     * @throws KKAdminException
     */
    public AdminMessageSet getMsgs(String language)
            throws KKAdminException;

    /**
     * Get all the messages from the database.
     * 
     * @param language
     *            Locale of the messages, or null for the default locale
     * @return an AdminMessageSet object
     * @throws KKAdminException
     */
    public AdminMessageSet getMsgsFromDatabase(String language)
            throws KKAdminException;

    /**
     * Get a help message specified by key
     * 
     * @param key
     * @param locale the locale of the help message
     * @return the help message
     * @throws KKAdminException
     */
    public String getHelpMsg(String key, String locale) throws KKAdminException;

    /**
     * Get a help message specified by key from the database.
     * 
     * @param key
     * @param locale the locale of the help message, or null for the default locale
     * @return the help message
     * @throws KKAdminException
     */
    public String getHelpMsgFromDatabase(String key, String locale)
            throws KKAdminException;

    /**
     * Used to load messages out of message file.
     * 
     * @param path the path of the properties file to read
     * @return a java.util.Properties object
     * @throws KKAdminException
     */
    public Properties loadMessageProperties(String path)
            throws KKAdminException;

    /**
     * Get a message specified by key
     * 
     * @param key
     * @return the message
     * @throws KKAdminException
     */
    public String getMsg(String key) throws KKAdminException;

    /**
     * Get a message specified by key
     * 
     * @param key
     * @param locale the locale of the message, or null for the default locale
     * @return the message
     * @throws KKAdminException
     */
    public String getMsg(String key, String locale)
            throws KKAdminException;

    /**
     * Does a message with the key and languageId specified exist
     * 
     * @param key
     * @param type the message type
     * @param locale the locale of the message, or null for the default locale
     * @return true if the message exists or else false
     * @throws KKAdminException
     */
    public boolean doesMsgExist(String key, int type, String locale)
            throws KKAdminException;

    /**
     * Search for messages.
     * 
     * @param search
     * @param maxReturn
     *            Maximum number of objects to retrieve, or -1 for all.
     * @param offset
     *            Index of the first object to retrieve.
     * @return the search result
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public AdminKkMsgSearchResult searchMsg(AdminKkMsgSearch search, int maxReturn, int offset) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Get a message specified by key and the languageId from the database
     * 
     * @param key
     * @param type the message type
     * @param locale the locale of the message, or null for the default locale
     * @return the message
     * @throws Exception 
     * @throws KKAdminException 
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public String getMsgValue(String key, int type, String locale) throws Exception, KKAdminException, TorqueException, DataSetException;

    /**
     * Deletes a message.
     * 
     * @param key
     * @param type the message type
     * @param locale the locale of the message, or null for the default locale
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public void deleteMsg(String key, int type, String locale) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Inserts a message to be stored in the database.
     * 
     * @param key
     * @param type the message type
     * @param locale the locale of the message
     * @param value the message text
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public void insertMsg(String key, int type, String locale, String value) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Updates a message that is stored in the database.
     * 
     * @param key
     * @param type the message type
     * @param locale the locale of the message
     * @param value the new message text
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public void updateMsg(String key, int type, String locale, String value) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Imports messages from a file into the database.
     * 
     * @param type the message type
     * @param locale the locale of the messages
     * @param msgs the messages in properties format
     * @param deleteExisting if true then the existing messages of that type and locale are deleted first
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public void importMsgs(int type, String locale, String msgs, boolean deleteExisting) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Exports messages in the database to a file.
     * 
     * @param type
     *            The message type
     * @param locale
     *            The locale of the messages
     * @return the full path of the file
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public String exportMsgs(int type, String locale) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Refresh the configurations in memory with those stored in the database
     * 
     * @throws KKAdminException
     */
    public void refreshConfigs() throws KKAdminException;
    
}
