package com.norronix.blif;

/**
 * Checks admin credentials against LDAP. The class named by MODULE_OTHER_LDAP_ADMIN_MGR_CLASS
 * implements it; it is the installation's plug-in.
 */
public interface AdminLDAPMgrIf
{
    /**
     * @param user
     * @param password
     * @return a negative number to refuse the login, 0 to let the engine check the database, or a
     *         positive number to accept it
     * @throws Exception
     */
    public int checkCredentials(String user, String password) throws Exception;
}
