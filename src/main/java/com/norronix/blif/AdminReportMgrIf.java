package com.norronix.blif;

import com.norronix.app.AdminReport;
import com.norronix.app.KKAdminException;

/**
 * KonaKart Admin API report interface declaration
 */
public interface AdminReportMgrIf
{
    /**
     * Must be called after the reports list is updated
     * 
     * @throws KKAdminException
     */
    public void reloadReports()
            throws KKAdminException;

    /**
     * Reload all the reports from the database and put those which are activated
     * in the reportList
     * 
     * @throws KKAdminException
     */
    public void init()
            throws KKAdminException;

    /**
     * Sorts the reports based on their hierarchy level
     * 
     * @param reportList
     */
    public void sortReportList(AdminReport[] reportList);

    /**
     * Return an array of AdminReport objects
     *
     * @return the report array
     */
    public AdminReport[] getReports()
            throws KKAdminException;
    
    /**
     * Reloads the engine
     * 
     * @throws Exception
     */
    public void refreshConfigs()
            throws Exception;
}
