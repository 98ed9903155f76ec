package com.norronix.blif;

import com.norronix.app.AdminSearchRule;
import com.norronix.app.KKAdminException;

/**
 * KonaKart API Search Rule interface declaration
 */
public interface AdminSearchRuleMgrIf
{

    /**
     * Get all the Search Rule that have been defined for the store.
     * 
     * @return Returns an array of SearchRules
     * @throws KKAdminException
     */
    public AdminSearchRule[] getSearchRules()
            throws KKAdminException;

    /**
     * Reloads the engine
     * 
     * @throws KKAdminException
     */
    public void refreshConfigs()
            throws KKAdminException;
}
