package com.norronix.blif;

import com.norronix.app.AdminJobStatusRequest;
import com.norronix.app.AdminJobStatusResponse;
import com.norronix.app.KKAdminException;

/**
 * KonaKart Admin API Scheduler interface declaration
 */
public interface AdminSchedulerMgrIf
{

    /**
     * Check up on all scheduled jobs and return status.
     * 
     * @param request
     * @return status object
     * @throws KKAdminException
     */
    public AdminJobStatusResponse getJobStatus(AdminJobStatusRequest request)
            throws KKAdminException;

    /**
     * Run a batch job
     * 
     * @param jobName
     * @param jobGroup
     * @param args
     * @return Returns true if the job has been started successfully and false if
     *         it is already running
     * @throws KKAdminException
     */
    public boolean runBatchJob(String jobName, String jobGroup, String[] args)
            throws KKAdminException;

    /**
     * Must be called on server start up. Creates the beans that will perform
     * repeatable jobs.
     * 
     * @throws KKAdminException
     */
    public void init()
            throws KKAdminException;

    /**
     * Reloads the engine
     * 
     * @throws Exception
     */
    public void refreshConfigs()
            throws Exception;
}
