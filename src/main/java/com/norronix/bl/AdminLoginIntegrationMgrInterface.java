package com.norronix.bl;

/**
 * Interface to the object that checks admin credentials against an outside system. The class
 * named by ADMIN_LOGIN_INTEGRATION_CLASS implements it; it is the installation's plug-in.
 */
public interface AdminLoginIntegrationMgrInterface
{
    /**
     * @param user
     * @param password
     * @return a negative number to refuse the login, 0 to let the engine check the database, or a
     *         positive number to accept it
     * @throws Exception
     */
    public abstract int checkCredentials(String user, String password) throws Exception;
}
