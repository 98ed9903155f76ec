package com.norronix.blif;

import com.konakart.db.KKCriteria;
import com.norronix.app.AdminStore;
import com.norronix.app.KKAdminException;

import org.apache.commons.configuration.Configuration;

/**
 * Class to manage multi-store related objects and methods.
 */
public interface AdminMultiStoreMgrIf
{

    /**
     * Returns a new instance of a Criteria object to build the request to get and
     * store data in the database.
     * 
     * @return the criteria object
     */
    public abstract KKCriteria getNewCriteria();

    /**
     * Returns a new instance of a Criteria object to build the request to get and
     * store data in the database.
     * 
     * @param distinct
     *            flag to indicate if the search is distinct or not
     * @return the criteria object
     */
    public abstract KKCriteria getNewCriteria(boolean distinct);

    /**
     * Generates a list of the stores.
     * 
     * @param storeId
     *            the storeId needed to provide the defaults
     * @return an array of AdminStore objects
     * @throws KKAdminException
     */
    public abstract AdminStore[] getStores(String storeId)
            throws KKAdminException;

    /**
     * Generates a list of the stores based on information passed in via a
     * configuration
     * 
     * @param c
     *            Configuration containing the KonaKart configuration items
     * @return an array of AdminStore objects
     */
    public abstract AdminStore[] getStores(Configuration c);

}
