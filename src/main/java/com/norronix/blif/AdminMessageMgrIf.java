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
     * @param sessionId
     *            Id of the session
     * @return an AdminMessageSet object
     * @throws KKAdminException
     */
    public AdminMessageSet getMsgs(String sessionId)
            throws KKAdminException;

    /**
     * Get all the messages from the database.
     * 
     * @param sessionId
     *            Id of the session
     * @return an AdminMessageSet object
     * @throws KKAdminException
     */
    public AdminMessageSet getMsgsFromDatabase(String sessionId)
            throws KKAdminException;

    /**
     * Get a help message specified by key
     * 
     * @param key
     * @param sessionId
     * @return the help message
     * @throws KKAdminException
     */
    public String getHelpMsg(String key, String sessionId) throws KKAdminException;

    /**
     * Get a help message specified by key from the database.
     * 
     * @param key
     * @param sessionId
     * @return the help message
     * @throws KKAdminException
     */
    public String getHelpMsgFromDatabase(String key, String sessionId)
            throws KKAdminException;

    /**
     * Used to load messages out of message file.
     * 
     * @param sessionId
     * @return a java.util.Properties object
     * @throws KKAdminException
     */
    public Properties loadMessageProperties(String sessionId)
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
     * @param sessionId
     * @return the message
     * @throws KKAdminException
     */
    public String getMsg(String key, String sessionId)
            throws KKAdminException;

    /**
     * Does a message with the key and languageId specified exist
     * 
     * @param key
     * @param languageId
     * @param sessionId
     * @return true if the message exists or else false
     * @throws KKAdminException
     */
    public boolean doesMsgExist(String key, int languageId, String sessionId)
            throws KKAdminException;

    /**
     * Search for messages.
     * 
     * @param search
     * @param offset
     *            Index of the first object to retrieve.
     * @param limit
     *            Number of objects required.
     * @return the search result
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public AdminKkMsgSearchResult searchMsg(AdminKkMsgSearch search, int offset, int limit) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Get a message specified by key and the languageId from the database
     * 
     * @param key
     * @param languageId
     * @param sessionId
     * @return the message
     * @throws Exception 
     * @throws KKAdminException 
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public String getMsgValue(String key, int languageId, String sessionId) throws Exception, KKAdminException, TorqueException, DataSetException;

    /**
     * Deletes a message.
     * 
     * @param key
     * @param languageId
     * @param sessionId
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public void deleteMsg(String key, int languageId, String sessionId) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Inserts a message to be stored in the database.
     * 
     * @param key
     * @param languageId
     * @param sessionId
     * @param text
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public void insertMsg(String key, int languageId, String sessionId, String text) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Updates a message that is stored in the database.
     * 
     * @param key
     * @param languageId
     * @param sessionId
     * @param text
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public void updateMsg(String key, int languageId, String sessionId, String text) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Imports messages from a file into the database.
     * 
     * @param languageId
     * @param sessionId
     * @param filepath
     * @param missingOnly
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public void importMsgs(int languageId, String sessionId, String filepath, boolean missingOnly) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Exports messages in the database to a file.
     * 
     * @param languageId
     * @param filepath
     *            The filepath of the file
     * @return the full path of the file
     * @throws KKAdminException
     * @throws DataSetException 
     * @throws TorqueException 
     */
    public String exportMsgs(int languageId, String filepath) throws KKAdminException, TorqueException, DataSetException;

    /**
     * Refresh the configurations in memory with those stored in the database
     * 
     * @throws KKAdminException
     */
    public void refreshConfigs() throws KKAdminException;
    
}
