package com.norronix.blif;

import com.norronix.app.AdminApiCall;
import com.norronix.app.AdminPanel;
import com.norronix.app.AdminRole;
import com.norronix.app.KKAdminException;
import com.norronix.bl.AdminSession;
import com.workingdogs.village.DataSetException;

import java.security.NoSuchAlgorithmException;

import org.apache.torque.TorqueException;

/**
 * KonaKart Admin API Security interface declaration
 */
public interface AdminSecurityMgrIf
{

    /**
     * Login
     * 
     * @param username
     *            username for admin user
     * @param password
     *            password for admin user
     * @return a session id
     * @throws Exception
     */
    public String login(String username, String password)
            throws Exception;

    /**
     * Logout
     * 
     * @param sessionId
     * @throws Exception
     */
    public void logout(String sessionId)
            throws Exception;

    /**
     * Get the session data given a session id
     * 
     * @param sessionId
     * @return Returns the session data
     * @throws Exception
     */
    public AdminSession getSession(String sessionId)
            throws Exception;

    /**
     * Checks that the session is still valid
     * 
     * @param sessionId
     * @param functionName
     * @return Returns the admin user's id
     * @throws Exception
     */
    public int checkSession(String sessionId, String functionName)
            throws Exception;

    /**
     * Change the admin user's password. The new password must be different from
     * the old one. In addition any implementations should also check if the
     * password has expired. This method should be used to ensure that users
     * change their passwords when they are forced to rather than just calling
     * editAdminUser. If the old password is supplied, we check that the user is
     * allowed to change the password and that they are supplying the old
     * password before allowing any change.
     * 
     * @param userId
     * @param oldPassword
     * @param newPassword
     * @throws Exception
     */
    public void changePassword(int userId, String oldPassword,
            String newPassword)
            throws Exception;

    /**
     * Delete sessions that have expired
     * 
     * @return number of sessions deleted
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int deleteExpiredSessions()
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Time that a session exists for since the last call from the client.
     * 
     * @return the time in seconds
     */
    public int getTimeInSecs();

    /**
     * Encrypts the string supplied
     * 
     * @param string
     * @return String representation of the encrypted value
     * @throws NoSuchAlgorithmException
     */
    public String encrypt(String string)
            throws NoSuchAlgorithmException;

    /**
     * Get all the roles for the specified admin user
     * 
     * @param userId
     * @return an array of AdminRole
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminRole[] getRolesPerUser(int userId)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * @param userId
     * @return super user flag
     * @throws KKAdminException
     */
    public boolean isSuperUser(int userId)
            throws KKAdminException;

    /**
     * Get all the admin roles
     * 
     * @return an array of AdminRole
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminRole[] getAllRoles()
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Get all the panels that belong to the specified role
     * 
     * @param roleId
     * @return an array of AdminPanel
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminPanel[] getPanelsPerRole(int roleId)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Get all the AdminApiCall objects that belong to the specified role
     * 
     * @param roleId
     * @return an array of AdminApiCall
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminApiCall[] getApiCallsPerRole(int roleId)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Gets all possible panels
     * 
     * @return an array of AdminPanel
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminPanel[] getAllPanels()
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Gets all possible AdminApiCall objects
     * 
     * @return an array of AdminApiCall
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminApiCall[] getAllApiCalls()
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Insert an AdminRole
     * 
     * @param role
     * @return the role id
     * @throws TorqueException
     * @throws KKAdminException
     */
    public int insertRole(AdminRole role)
            throws TorqueException, KKAdminException;

    /**
     * Edit an AdminRole
     * 
     * @param role
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void editRole(AdminRole role)
            throws TorqueException, KKAdminException;

    /**
     * Get an AdminRole
     * 
     * @param roleId
     * @return an AdminRole
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminRole getRole(int roleId)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Delete an AdminRole
     * 
     * @param roleId
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void deleteRole(int roleId)
            throws TorqueException, KKAdminException;

    /**
     * Associates an array of roles with an admin user
     * 
     * @param roles
     * @param userId
     * @throws Exception
     */
    public void addRolesToUser(AdminRole[] roles, int userId)
            throws Exception;

    /**
     * Removes an array of roles from an admin user
     * 
     * @param roles
     * @param userId
     * @throws Exception
     */
    public void removeRolesFromUser(AdminRole[] roles, int userId)
            throws Exception;

    /**
     * Insert an AdminPanel
     * 
     * @param panel
     * @return the panel id
     * @throws TorqueException
     * @throws KKAdminException
     */
    public int insertPanel(AdminPanel panel)
            throws TorqueException, KKAdminException;

    /**
     * Insert an AdminApiCall
     * 
     * @param apiCall
     * @return the apiCall id
     * @throws TorqueException
     * @throws KKAdminException
     */
    public int insertApiCall(AdminApiCall apiCall)
            throws TorqueException, KKAdminException;

    /**
     * Edit an AdminPanel
     * 
     * @param panel
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void editPanel(AdminPanel panel)
            throws TorqueException, KKAdminException;

    /**
     * Edit an AdminApiCall
     * 
     * @param apiCall
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void editApiCall(AdminApiCall apiCall)
            throws TorqueException, KKAdminException;

    /**
     * Delete an AdminPanel
     * 
     * @param panelId
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void deletePanel(int panelId)
            throws TorqueException, KKAdminException;

    /**
     * Delete an AdminApiCall
     * 
     * @param apiCallId
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void deleteApiCall(int apiCallId)
            throws TorqueException, KKAdminException;

    /**
     * Get an AdminPanel
     * 
     * @param panelId
     * @return an AdminPanel
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminPanel getPanel(int panelId)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Get an AdminApiCall
     * 
     * @param apiCallId
     * @return an AdminApiCall
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminApiCall getApiCall(int apiCallId)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Associates an array of panels with a role
     * 
     * @param panels
     * @param roleId
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public void addPanelsToRole(AdminPanel[] panels, int roleId)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Associates an array of AdminApiCall objects with a role
     * 
     * @param apiCalls
     * @param roleId
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public void addApiCallsToRole(AdminApiCall[] apiCalls, int roleId)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Removes an array of panels from a role
     * 
     * @param panels
     * @param roleId
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public void removePanelsFromRole(AdminPanel[] panels, int roleId)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Removes an array of AdminApiCall objects from a role
     * 
     * @param apiCalls
     * @param roleId
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public void removeApiCallsFromRole(AdminApiCall[] apiCalls, int roleId)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Reloads the engine
     * 
     * @throws KKAdminException
     */
    public void refreshConfigs()
            throws KKAdminException;

    /**
     * Adds a custom string to the session.
     * 
     * @param sessionId
     *            The session Id
     * @param data
     *            The custom string to add
     * @param index
     *            The location in the list of data strings to save the custom
     *            data.
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void addCustomDataToSession(String sessionId, String data, int index)
            throws TorqueException, KKAdminException;

    /**
     * Extracts a custom string saved in a session.
     * 
     * @param sessionId
     *            The session Id
     * @param index
     *            The location of the string in the list of data strings.
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public String getCustomDataFromSession(String sessionId, int index)
            throws KKAdminException, TorqueException, DataSetException;
}
