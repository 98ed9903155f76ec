package com.norronix.blif;

import com.norronix.app.AdminLanguage;
import com.norronix.app.AdminLanguageSearch;
import com.norronix.app.AdminLanguageSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * The Language Manager provides methods to add/edit/delete languages as well as
 * providing objects which hold the actual languages in use by the store.
 */
public interface AdminLanguageMgrIf
{
    /**
     * Returns an array of all the languages used by the store.
     * 
     * @return an array of language objects
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminLanguage[] getAllLanguages() throws TorqueException, DataSetException, KKAdminException;

    /**
     * Returns a subset of the languages used by the store according to a search criteria
     * 
     * @param search
     *            the search object
     * @return a search result containing the language objects
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException 
     */
    public AdminLanguageSearchResult getLanguages(AdminLanguageSearch search) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Returns the language Id of the default language
     * 
     * @return the language Id
     * @throws Exception
     */
    public int getDefaultLanguageId() throws Exception;

    /**
     * Returns the default language object
     * 
     * @return the language object
     * @throws Exception
     */
    public AdminLanguage getDefaultLanguage() throws Exception;

    /**
     * Returns the number of languages available
     * 
     * @return the number of languages
     * @throws Exception
     */
    public int getNumLanguages() throws Exception;

    /**
     * Returns a language object given a languageId
     * 
     * @param languageId
     * @return a language object
     * @throws Exception 
     */
    public AdminLanguage getLanguageById(int languageId) throws Exception;

    /**
     * Returns a language object given a language code ('en' for example)
     * 
     * @param code
     * @return a language object
     * @throws Exception 
     */
    public AdminLanguage getLanguageByCode(String code) throws Exception;

    /**
     * Returns the language Id for a locale string
     * 
     * @param locale
     * @return the language Id
     * @throws Exception 
     */
    public int getLanguageIdForLocale(String locale) throws Exception;

    /**
     * Returns the language object for a locale string
     * 
     * @param locale
     * @return the language object
     * @throws Exception 
     */
    public AdminLanguage getLanguageForLocale(String locale) throws Exception;

    /**
     * Set the default language to the language matching the language code passed
     * in (i.e. 'en' for English)
     * 
     * @param code
     *            the language code
     * @throws Exception
     */
    public void setDefaultLanguage(String code) throws Exception;

    /**
     * Returns the default locale
     * 
     * @return The default locale
     * @throws KKAdminException 
     */
    public String getDefaultLocale() throws KKAdminException;

    /**
     * Returns the default language code ('en' for example)
     * 
     * @return The default language code
     * @throws KKAdminException 
     */
    public String getDefaultLanguageCode() throws KKAdminException;

    /**
     * Delete the language corresponding to the Id passed in
     * 
     * @param languageId
     *            id of the language to delete
     * @return the result of the delete
     * @throws KKAdminException 
     */
    public int deleteLanguage(int languageId) throws KKAdminException;

    /**
     * Insert a new language
     * 
     * @param language
     *            the language to insert
     * @return the id of the language inserted
     * @throws KKAdminException
     */
    public int insertLanguage(AdminLanguage language) throws KKAdminException;

    /**
     * Update a language
     * 
     * @param language
     *            the language to update
     * @return the result of the update
     * @throws Exception
     */
    public int updateLanguage(AdminLanguage language) throws Exception;

    /**
     * Checks for the existence of a language given the languageId argument
     * 
     * @param languageId
     * @return true if found and false if not found.
     * @throws TorqueException
     * @throws KKAdminException 
     */
    public boolean doesLanguageExistForId(int languageId) throws TorqueException, KKAdminException;

    /**
     * Refresh the configurations in memory with those stored in the database
     * 
     * @throws Exception
     */
    public void refreshConfigs() throws Exception;

}
