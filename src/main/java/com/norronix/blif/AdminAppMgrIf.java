package com.norronix.blif;

import com.norronix.app.KKAdminException;

/**
 * Interface providing application methods for the KonaKart Admin application.
 * This interface is what could be referred to as the business layer.
 */
public interface AdminAppMgrIf
{

    /**
     * @param name
     *            Name of property to look up
     * @param dfault
     *            Default value to return if property not found
     * @return Returns the value of a property from the norronix.properties
     *         file
     * @throws KKAdminException
     */
    public String getAdminAppProperty(String name, String dfault) throws KKAdminException;

    /**
     * @param name
     *            Name of property to look up
     * @param dfault
     *            Default value to return if property not found
     * @return Returns the value of a property, converted to an int
     * @throws KKAdminException
     */
    public int getAdminAppPropertyAsInt(String name, int dfault) throws KKAdminException;

    /**
     * Refresh the cache of norronix.properties from the file. In order to do
     * this, in KKAdminAppPropertyMgr.java have access to an instance of
     * ConfigMgr. We then use ConfigMgr.refreshConfigs() to refresh the properties
     * from the file
     *
     * @throws KKAdminException
     */
    public void refreshCache() throws KKAdminException;

}
