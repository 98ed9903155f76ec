/*
 * Authenticates admin users and manages their database-backed sessions, roles, panels and API-call
 * permissions, keeping per-store caches in static maps. login asks an optional integration
 * manager, then optional LDAP, then the customers table with failed-attempt blocking. On success
 * it inserts a random session key with an expiry, caches the user's roles and super-user flag,
 * and, when API_CALL_SECURITY is "true", caches the set of API call names those roles grant.
 * checkSession validates a key on each request, pushes its expiry forward and checks the requested
 * API call against that cached set, loading it lazily if needed. The other methods read and write
 * roles, panels, API calls and their link tables. refreshConfigs creates the store entry, which
 * the constructor runs once per store id, and every cache method assumes that entry exists.
 */
package com.norronix.bl;

import com.konakart.app.KKException;
import com.konakart.app.KKPasswordDoesntMatchException;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseApiCallPeer;
import com.konakart.om.BaseCustomersPeer;
import com.konakart.om.BaseCustomersToRolePeer;
import com.konakart.om.BasePanelPeer;
import com.konakart.om.BaseRolePeer;
import com.konakart.om.BaseRoleToApiCallPeer;
import com.konakart.om.BaseRoleToPanelPeer;
import com.konakart.om.BaseSessionsPeer;
import com.konakart.util.Security;
import com.norronix.app.AdminApiCall;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminCustomerPasswordHistory;
import com.norronix.app.AdminPanel;
import com.norronix.app.AdminRole;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminLDAPMgrIf;
import com.norronix.blif.AdminSecurityMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;

/**
 * <p>
 * Security manager for the admin engine: logins, sessions, roles, panels and API calls.
 * </p>
 * <p>
 * An object that implements the <code>KKAdminIf</code> interface is passed to the constructor.
 * </p>
 */
public class AdminSecurityMgr extends AdminBaseMgr implements AdminSecurityMgrIf
{
    /**
     * Logger
     */
    protected static Log log = LogFactory.getLog(AdminSecurityMgr.class);
    
    /**
     * Fallback passed to getIntFromString for the session.durationMinutes property; with it a
     * session gets 60 * 30 = 1800 seconds of life after each refresh.
     */
    final static int DEFAULT_SESSION_DURATION = 30; // Default session duration in minutes
    
    final static int ADMIN_USER_ID = 0;
    
    /**
     * One lock shared by every instance and every store: store setup in the constructor and
     * refreshConfigs and the per-user cache rebuilds in setUpSecurityData and setUpSessionData all
     * synchronize on it, so none of them run at the same time.
     */
    protected static String mutex = "AdminSecurityMgrMutex";
    
    /**
     * Per-store caches keyed by the store id string. Entries are created only by refreshConfigs
     * and are never removed in this class, so they last as long as the class is loaded.
     */
    protected static Map<String, AdminSecurityMgr.StaticData> staticDataHM = Collections.synchronizedMap(new HashMap<String, AdminSecurityMgr.StaticData>());
    

    
    /**
     * @param kkAdmin
     * @throws Exception 
     */
    public AdminSecurityMgr(KKAdminIf kkAdmin) throws Exception 
    {
        // Base initialisation runs first; the store lookup below and refreshConfigs both rely on
        // getStoreId and getAdminEng from the base class.
        super.init(kkAdmin);   
        // Double-checked creation: the unlocked test skips the lock on every construction after
        // the first for a store, and the repeat test inside the lock stops two threads that both
        // saw null from each running refreshConfigs.
        if (staticDataHM.get(getStoreId()) == null)
        {
            synchronized (mutex) 
            {
                if (staticDataHM.get(getStoreId()) == null)
                {
                    // Builds this store's StaticData and loads its login limits; without it every
                    // later staticDataHM.get for the store returns null and the cache methods
                    // fail.
                    refreshConfigs();
                }
            }
        }
    }
    
    /**
     * For an admin user we keep a hashMap containing all the API calls that can be accessed by the
     * user. 
     * <p>
     * This map is reinitialised every time the user logs in.
     * 
     * @param id
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    protected void setUpSecurityData(int id) 
                                    throws KKAdminException, TorqueException, DataSetException
    {
        // The lock covers the read of the roles and the remove-then-put, so two logins of the same
        // user cannot leave a half-built entry.
        synchronized (mutex) 
        {
            // Get the data for this store
            AdminSecurityMgr.StaticData staticData = staticDataHM.get(getStoreId());        

            // Cache keys are the decimal user id, e.g. 42 becomes "42"; checkSession looks the map
            // up with the same conversion of the session's customer id.
            String userId = Integer.toString(id);

            // Reads the roles with their panels and API calls from the database: one super-user
            // query, one role query, then two more queries per role.
            AdminRole[] roles = getRolesPerUser(id);
            
            // Remove any old entries
            staticData.getUserIdToApiCalls().remove(userId);
            
            // Generate the hashMap
            HashMap<String, String> hm = getAPICallHashMap(roles);
            // Replaces any earlier entry; from now on checkSession allows an apiCall for this user
            // only if its name is a key of this map.
            staticData.getUserIdToApiCalls().put(userId, hm);
        }
    }
    
    /**
     * Maintain caches of the roles that can be used for checking <code>is super user</code>.
     * <p>
     * This map is reinitialised every time the user logs in.
     * 
     * @param id
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    protected void setUpSessionData(int id) 
                                    throws KKAdminException, TorqueException, DataSetException
    {
        // Same lock as the API-call cache, so the two per-user rebuilds run one after the other.
        synchronized (mutex) 
        {
            // Get the data for this store
            AdminSecurityMgr.StaticData staticData = staticDataHM.get(getStoreId());        

            // Keyed by the decimal user id, the same key isSuperUser builds from its int argument.
            String userId = Integer.toString(id);
            
            // Fresh roles on every login, so role changes take effect for this cache at the user's
            // next login.
            AdminRole[] roles = getRolesPerUser(id);

            // Remove any old entries
            staticData.getSessionDataMap().remove(userId);
            
            // The flag is derived from the loaded roles: it starts false and turns true at the
            // first role with isSuperUser set, e.g. roles A (not super) and B (super) give true.
            SessionData sessionData = new SessionData();
            sessionData.setRoles(roles);
            sessionData.setSuperUser(false);
            for (int i = 0; i < roles.length; i++) 
            {
                if (roles[i].isSuperUser())
                {
                    sessionData.setSuperUser(true);
                    break;
                }
            }
            
            // isSuperUser answers only from this entry, so until a login stores it that method
            // returns false for the user.
            staticData.getSessionDataMap().put(userId, sessionData);
        }
    }

    /**
     * @param arole
     * @return A hash map of the api calls for the user 
     */
    protected HashMap<String, String> getAPICallHashMap(AdminRole[] arole)
    {
        // Names are keys with empty-string values, so the map acts as a set; a name granted by two
        // roles appears once.
        HashMap<String, String> hm = new HashMap<String, String>();
        // A null or empty role array yields an empty map; in checkSession a non-null empty map
        // rejects every API call for the user.
        if (arole == null || arole.length == 0)
        {
            return hm;
        }
        
        for(int i = 0; i < arole.length; i++)
        {
            AdminRole role = arole[i];
            // Roles whose API-call array is null add nothing to the set.
            if (role.getApiCalls() != null)
            {
                for(int j = 0; j < role.getApiCalls().length; j++)
                {
                    AdminApiCall apiCall = role.getApiCalls()[j];
                    hm.put(apiCall.getName(), "");                    
                }
            }
        }
        return hm;
    }
        
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#login(java.lang.String, java.lang.String)
     */
    @Override
    public String login(String email, String password) throws Exception
    {
        // Both values must be present before any credential source is asked.
        checkRequired(email, "String", "user");
        checkRequired(password, "String", "password");
        
        // Result codes from the external checks: negative rejects the login, positive accepts it
        // and skips the database password, zero hands over to the next source.
        int loginFromIntegrationModule = 0;
        // Built by reflection on every login; null when the class cannot be loaded or built, which
        // leaves the code at zero.
        AdminLoginIntegrationMgrInterface mgr = getAdminLoginIntegrationMgr();
        
        if (mgr != null)
        {
            // Check if the username and password are correct using the external system
            loginFromIntegrationModule = mgr.checkCredentials(email, password);
            // A negative answer ends the login with null before LDAP or the database is consulted.
            if (loginFromIntegrationModule < 0)
            {
                return null;                
            }            
        }
        
        int loginFromLDAPModule = 0;
        // Null unless MODULE_OTHER_LDAP_STATUS is "true" and a manager class with a KKAdminIf
        // constructor can be built.
        AdminLDAPMgrIf ldapMgr = getLDAPMgr();

        if (ldapMgr != null)
        {
            // Check if the username and password are correct using LDAP
            loginFromLDAPModule = ldapMgr.checkCredentials(email, password);
            // As with the integration manager, a negative LDAP answer ends the login with null.
            if (loginFromLDAPModule < 0)
            {
                return null;                
            }            
        }

        int userId = -1;

        // Either external source accepting is enough; the password is then not compared with the
        // database and the failed-attempt counter is neither checked nor changed, since
        // isUserBlocked runs only in checkPasswordFromDatabase.
        if (loginFromIntegrationModule > 0 || loginFromLDAPModule > 0)
        {
            // External acceptance still needs a local customer row with that email to supply the
            // user id for the session.
            AdminCustomer cust = getAdminCustMgr().getCustomerForEmail(email);
            if (cust == null)
            {
                if (log.isWarnEnabled())
                {
                    log.warn("User with email address (" + email + ") passed external credential " +
                            "verification but login failed because user is not registered in KonaKart");
                }
                // An accepted external login with no matching customer row fails with an exception
                // rather than null.
                throw new KKAdminException("Cannot find customer with email address = " + email);
            }
            userId = cust.getId();
        } else
        {
            // Check if the username and password are correct using the database
            userId = checkPasswordFromDatabase(email, password);
        }

        // -1 from the database check covers unknown email, wrong customer type, disabled user and
        // wrong password alike, so the caller gets null with no reason.
        if (userId < 0)
        {
            return null;
        }

        String sessionId = null;
        // Absolute expiry in epoch seconds, e.g. now 1,000,000 plus the default 1800 gives
        // 1,001,800.
        int expiry = getExpiryTimeInSecs();

        // Retry loop: any TorqueException from the insert is treated as a key collision and a new
        // key is tried. dupCount is tested before it is incremented, so the exception comes on the
        // eleventh failure, after eleven insert attempts.
        int dupCount = 0;
        boolean retry = false;

        do
        {
            try
            {
                // A fresh key is generated on every pass, so a retry never reuses the key that
                // failed.
                sessionId = createSessionId();
                insertSessionId(sessionId, expiry, userId);
                retry = false;
            } catch (TorqueException e)
            {
                retry = true;
                log.warn("Duplicate sessionId created. We advise to clear out old sessions using the admin app since thi will affect performance.");
                if (dupCount >= 10)
                {
                    String msg = "Login was not successful since a unique session id could not be created. Please clear out timed out sessions using the admin app";
                    throw new KKAdminException(msg);
                }
                dupCount++;
            }
        } while (retry);

        if (log.isInfoEnabled())
        {
            log.info("User '" + email + "' has just logged in to the Admin Engine for " + this.getStoreId());
        }
        
        // Set up data for performance
        setUpSessionData(userId);
        
        // Update count of successful logins
        getAdminCustMgr().incrementLogonCount(userId);

        // If API_CALL_SECURITY is enabled then cache the list of API calls that the user can see.
        String apiCallSecurityEnabledStr = getAdminConfigMgr().getConfigurationValue("API_CALL_SECURITY");
        // Only the text "true", in any letter case, enables the API-call cache here; any other
        // value, including a missing one, leaves whatever map was cached for this user before.
        if (apiCallSecurityEnabledStr != null && apiCallSecurityEnabledStr.equalsIgnoreCase("true"))
        {
            setUpSecurityData(userId);
        }

        // The caller passes this key to checkSession on each later request and to logout at the
        // end.
        return sessionId;
    }

    /**
     * Insert the sessionId into the database
     * 
     * @param sessionId
     * @param expiry
     * @param cust_id
     * @throws TorqueException
     * @throws KKAdminException 
     */
    protected void insertSessionId(String sessionId, int expiry, int cust_id)
            throws TorqueException, KKAdminException
    {
        // Session rows build their criteria from the share-customers setting, unlike the role,
        // panel and API-call tables, which always pass true.
        KKCriteria c = getNewCriteria(this.isMultiStoreShareCustomers());
        c.setPeerImpl(BaseSessionsPeer.getSessionsPeerImpl());
        c.addForInsert(BaseSessionsPeer.SESSKEY, sessionId);
        c.addForInsert(BaseSessionsPeer.EXPIRY, expiry);
        c.addForInsert(BaseSessionsPeer.CUSTOMER_ID, cust_id);

        // Any failure of this insert reaches login as a TorqueException, which login treats as a
        // duplicate key and retries.
        KKBasePeer.doInsert(c);
    }

    /**
     * Generate a sessionId. This can be overridden if required.
     * 
     * @return The generated sessionId
     */
    protected String createSessionId()
    {
        // 16 random bytes become 32 lowercase hex characters, two per byte.
        byte[] ranArr = new byte[16];
        // SecureRandom gives unpredictable keys; a new generator is created on every call.
        Random ranGen = new SecureRandom();
        ranGen.nextBytes(ranArr);
        StringBuffer hexString = new StringBuffer();    
        for (int i=0; i < ranArr.length; i++) 
        {
            // byteToHex always returns two characters, so the result length is fixed at 32.
            hexString.append(byteToHex(ranArr[i]));
        }
        String sessId = hexString.toString();
        if (log.isDebugEnabled()) log.debug("Generated a new Session Id");
        return sessId; 
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#logout(java.lang.String)
     */
    @Override
    public void logout(String sessionId) throws Exception
    {
        // Validates first, so an unknown or expired key raises INVALID_SESSION instead of
        // deleting; the null apiCall skips the permission check. The check also extends the expiry
        // just before the row is deleted.
        checkSession(sessionId, null);
        removeSession(sessionId);
    }

    /**
     * @param sessionId
     * @throws Exception
     */
    protected void removeSession(String sessionId) throws Exception
    {
        // Matches the session row by its key alone.
        KKCriteria c = getNewCriteria(this.isMultiStoreShareCustomers());
        c.add(BaseSessionsPeer.SESSKEY, sessionId);
        KKBasePeer.doDelete(c, BaseSessionsPeer.TABLE_NAME);
    }
    
    /**
     * Check the password from the database.
     * 
     * @param email
     * @param password
     * @return the customer id if the password is correct
     * @throws TorqueException
     * @throws DataSetException
     * @throws NoSuchAlgorithmException
     * @throws KKAdminException
     */
    protected int checkPasswordFromDatabase(String email, String password) throws TorqueException,
            DataSetException, NoSuchAlgorithmException, KKAdminException
    {
        // Both values are required even though login already checked them, since this method can
        // be called on its own.
        checkRequired(email, "String", "user");
        checkRequired(password, "String", "password");
        
        // Get the data for this store
        AdminSecurityMgr.StaticData staticData = staticDataHM.get(getStoreId());

        // Checked before the password and for any email, even one with no customer row: each call
        // counts one attempt through LoginAttempt.isBlocked, and only a successful login clears
        // the count.
        if (isUserBlocked(email)) 
        {
            // Minutes shown are blockedMillis / 60000, e.g. the default 600000 ms prints 10; a
            // value below one minute prints 0.
            String msg = "User (" + email + ") has been blocked. Please try again in about "
                    + (staticData.getBlockedMillis() / (60*1000))
                    + " minutes";
            throw new KKAdminException(msg);
        }

        KKCriteria c = getNewCriteria(this.isMultiStoreShareCustomers());

        // Village Record values are 1-based in select order: 1 password, 2 type, 3 id, 4 enabled;
        // the getValue indexes below depend on this order.
        c.addSelectColumn(BaseCustomersPeer.CUSTOMERS_PASSWORD);
        c.addSelectColumn(BaseCustomersPeer.CUSTOMERS_TYPE);
        c.addSelectColumn(BaseCustomersPeer.CUSTOMERS_ID);
        c.addSelectColumn(BaseCustomersPeer.CUSTOMERS_ENABLED);

        c.add(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS, email);

        List<Record> results = KKBasePeer.doSelect(c);

        // An unknown email returns -1; the attempt counted above still stands.
        if (results.isEmpty())
        {
            return (-1);
        }
        
        // Two customers sharing an email make the login fail with an exception rather than pick
        // one.
        if (results.size() > 1)
        {
            String msg = "More than one customer exists with email address = " + email;
            throw new KKAdminException(msg);
        }

        Record rec = results.get(0);
        
        int type = rec.getValue(2).asInt();
        
        // Only customers of type 1 may log in
        if (type != 1)
        {
            return (-1);
        }
        
        int customersId = rec.getValue(3).asInt();
        int enabled = rec.getValue(4).asInt();
        // Disabled users are rejected before the password is compared, so even a correct password
        // leaves their failed-attempt count as it was.
        if (enabled == 0)
        {
            if (log.isWarnEnabled())
            {
                log.warn("User with email address (" + email + ") failed to login because the user is not enabled in KonaKart");
            }
            return (-1);
        }
        
        // Get the password from the Record
        String pwd = rec.getValue(1).asString();
        
        // Security.checkPassword compares the stored value with the supplied clear text; a
        // mismatch returns -1 and the counted attempt remains.
        if (!Security.checkPassword(pwd, password))
        {
            if (log.isDebugEnabled())
            {
                log.debug("Password for " + email + " was incorrect");
            }
            return (-1);
        } else
        {
            // Check password policy regulations
            try
            {
                // Expiry is checked only after the password matched; hasPasswordExpired receives
                // the clear-text password and the customer id.
                if (getAdminCustPwdHistMgr().hasPasswordExpired(password, customersId))
                {
                    KKAdminException kae = new KKAdminException("Password has expired");
                    kae.setCode(KKAdminException.KK_PASSWORD_EXPIRED);
                    throw kae;
                }
            } catch (Exception e)
            {
                // Every exception here, including the KK_PASSWORD_EXPIRED one built above, leaves
                // through manageException.
                throw manageException(e);
            }
            
            // Clears the failed-attempt entry so the next login starts again from zero; reached
            // only when the password matched and has not expired.
            this.removeUser(email);
        }
        return customersId;
    }

    /**
     * @param email
     * @return Return true if the user fails to login a certain number of times within an elapsed
     *         time
     * @throws KKAdminException 
     */
    protected boolean isUserBlocked(String email) throws KKAdminException
    {
        // Get the data for this store
        AdminSecurityMgr.StaticData staticData = staticDataHM.get(getStoreId());

        // Entries are keyed by the exact email string, so the same address in different letter
        // case is counted separately.
        LoginAttempt attempt = staticData.getLoginMap().get(email);
        if (attempt == null)
        {
            // A first-seen email gets a fresh entry whose isBlocked call counts as attempt one and
            // returns false.
            LoginAttempt newAttempt = new LoginAttempt();
            staticData.getLoginMap().put(email, newAttempt);
            return newAttempt.isBlocked();
        }
        // Existing entries decide through isBlocked, which also counts this check.
        return attempt.isBlocked();
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#isSuperUser(int)
     */
    @Override
    public boolean isSuperUser(int customerId) throws KKAdminException
    {
        try
        {
            // Same decimal-string key that setUpSessionData used at login.
            String cust_id = Integer.toString(customerId);
            
            // Get the data for this store
            AdminSecurityMgr.StaticData staticData = staticDataHM.get(getStoreId());

            // Answers only from the cache filled at login by setUpSessionData; there is no
            // database lookup here.
            AdminSecurityMgr.SessionData sessionData = staticData.getSessionDataMap().get(cust_id);
            if (sessionData == null)
            {
                log.warn("No SessionData found for user " + customerId);
                // A user with no cached entry, e.g. one who has not logged in since the cache was
                // created, is treated as not a super user.
                return false;
            }
            if (log.isDebugEnabled()) log.debug("isSuperUser(" + customerId + ") ? " + sessionData.isSuperUser());
            return sessionData.isSuperUser();
        }catch(Exception e)
        {
            // Failures, such as a missing store entry, are wrapped by manageException.
            throw manageException(e);
        }
    }
    
    /**
     * Remove the user from the hash map of logins
     * 
     * @param email
     * @throws KKAdminException
     */
    protected void removeUser(String email) throws KKAdminException
    {
        // Get the data for this store
        AdminSecurityMgr.StaticData staticData = staticDataHM.get(getStoreId());
        
        // Dropping the entry resets the failed-attempt count for this email.
        staticData.getLoginMap().remove(email);
        staticData.getSessionDataMap().remove(email);
    }
    

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getSession(java.lang
     * .String)
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminSession getSession(String sessionId) throws Exception
    {
        List<Record> results = null;
        KKCriteria c = getNewCriteria(this.isMultiStoreShareCustomers());

        // A null or empty id skips the query and falls into the not-found branch below.
        if (sessionId != null && sessionId.length() > 0)
        {
            c.addSelectColumn(BaseSessionsPeer.EXPIRY);
            c.addSelectColumn(BaseSessionsPeer.CUSTOMER_ID);
            c.add(BaseSessionsPeer.SESSKEY, sessionId);

            results = KKBasePeer.doSelect(c);
        }

        // Unknown keys raise INVALID_SESSION, the same code checkSession uses.
        if (results == null || results.isEmpty())
        {
            if (log.isDebugEnabled())
            {
                log.debug("The session " + sessionId + " cannot be found");
            }
            KKAdminException e = new KKAdminException("The session " + sessionId + " cannot be found");
            e.setCode(KKAdminException.INVALID_SESSION);
            throw e;
        }

        // Only the first row is used; the expiry is neither checked nor extended here, unlike
        // checkSession.
        Record row = results.get(0);

        return new AdminSession(row, c);
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#checkSession(java.lang
     * .String, java.lang.String)
     */
    @Override
    @SuppressWarnings("unchecked")
    public int checkSession(String sessionId, String apiCall) throws Exception
    {
        // Get the data for this store
        AdminSecurityMgr.StaticData staticData = staticDataHM.get(getStoreId());

        try
        {
            // If the security is disabled then return 0 for the session id
            if (super.getBooleanFromString(((KKAdminBase)getAdminEng()).getKonakartPropertyValue("konakart", "security.disabled"), false))
            {
                return 0;
            }
            List<Record> results = null;
            KKCriteria c = getNewCriteria(this.isMultiStoreShareCustomers());

            // A null or empty id skips the query and is reported as not found.
            if (sessionId != null && sessionId.length() > 0)
            {
                c.addSelectColumn(BaseSessionsPeer.EXPIRY);
                c.addSelectColumn(BaseSessionsPeer.CUSTOMER_ID);
                c.add(BaseSessionsPeer.SESSKEY, sessionId);

                results = KKBasePeer.doSelect(c);
            }

            // Unknown keys and empty ids share the INVALID_SESSION code.
            if (results == null || results.isEmpty())
            {
                if (log.isDebugEnabled())
                {
                    log.debug("The session " + sessionId + " cannot be found");
                }
                KKAdminException e = new KKAdminException("The session " + sessionId + " cannot be found");
                e.setCode(KKAdminException.INVALID_SESSION);
                throw e;
            }

            Record row = results.get(0);

            AdminSession sess = new AdminSession(row, c);

            // Expired sessions are deleted and reported with the same INVALID_SESSION code as
            // unknown ones.
            if (sess.hasExpired())
            {
                if (log.isDebugEnabled())
                {
                    log.debug("The session " + sessionId + " has expired");
                }
                KKAdminException e = new KKAdminException("The session " + sessionId + " has expired");
                e.setCode(KKAdminException.INVALID_SESSION);
                // Remove the expired session from the database
                try
                {
                    // A failed delete is ignored so the caller still receives the expiry error.
                    removeSession(sessionId);
                } catch (Exception e2)
                {
                    // Ignore exception
                }
                throw e;
            }

            // Sliding expiry: each successful check moves the deadline to now plus the duration,
            // so by default a session lives 30 minutes past its last use.
            int expiry = getExpiryTimeInSecs();

            // Update the expiry time of the session id

            KKCriteria c1 = getNewCriteria(this.isMultiStoreShareCustomers());
            KKCriteria crit = getNewCriteria(this.isMultiStoreShareCustomers());

            // c1 holds the new EXPIRY value and crit the WHERE clause on SESSKEY; doUpdate takes
            // the WHERE criteria first.
            c1.add(BaseSessionsPeer.EXPIRY, new Integer(expiry));
            crit.add(BaseSessionsPeer.SESSKEY, sessionId);

            KKBasePeer.doUpdate(crit, c1);

            // Check if the user can use the API call
            if (apiCall != null)
            {
                // Permissions are looked up by the session's customer id as a decimal string.
                String userCustIdStr = Integer.toString(sess.getCustomerId());
                Map<String, String> map = staticData.getUserIdToApiCalls().get(userCustIdStr);
                // No cached map, e.g. after a restart or when login ran with API_CALL_SECURITY
                // off, triggers a load, but only if the setting is "true" now.
                if (map == null)
                {
                    // Load the API calls for the user if API_CALL_SECURITY is enabled
                    String apiCallSecurityEnabledStr = getAdminConfigMgr().getConfigurationValue("API_CALL_SECURITY");
                    if (apiCallSecurityEnabledStr != null && apiCallSecurityEnabledStr.equalsIgnoreCase("true"))
                    {
                        setUpSecurityData(sess.getCustomerId());
                        map = staticData.getUserIdToApiCalls().get(userCustIdStr);
                    }
                }
                // A null map here means API-call security is off for this user, so any apiCall is
                // allowed; a present map must contain the exact name.
                if (map != null)
                {
                    if (map.get(apiCall) == null)
                    {
                        // User cannot use the API call
                        if (log.isInfoEnabled())
                        {
                            log.info("User with id = " + sess.getCustomerId()
                                    + " cannot access the API call : " + apiCall);
                        }
                        // A refused call throws after the expiry was already extended.
                        throw new KKAdminException("User with id = " + sess.getCustomerId()
                                + " cannot access the API call : " + apiCall );
                    }
                } else
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Map containing userIds and API calls is empty for customer " + sess.getCustomerId());
                    }
                }
            }

            // The customer id from the session row is what callers treat as the authenticated
            // user.
            return sess.getCustomerId();
        } catch (Exception e)
        {
            throw e;
        }
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#changePassword(int, java.lang.String, java.lang.String)
     */
    @Override
    public void changePassword(int customerId, String current, String next) throws Exception
    {
        // Both passwords are required before anything else happens.
        checkRequired(current, "String", "currentPassword");
        checkRequired(next, "String", "newPassword");
        
        // Identical passwords return at once, before the customer or current password is checked.
        if (current.equals(next))
        {
            return;
        }
               
        AdminCustomer cust = getAdminCustMgr().getCustomerForId(customerId);
        
        // An unknown id throws KKException, not KKAdminException.
        if (cust == null)
        {
            String msg = "Cannot find a customer with the customer id = " + customerId;
            throw new KKException(msg);
        }
 
        // checkPassword does not touch the failed-attempt map, so wrong current passwords here
        // never block the user; a disabled user also fails this test.
        if (checkPassword(cust.getEmailAddr(), current) < 0)
        {
            throw new KKException("Cannot change the password since the current password doesn't match", new KKPasswordDoesntMatchException());
        }
        
        // Only type 1 customers have their password changed; other types pass the checks above and
        // return without any update.
        if (cust.getType() == 1)
        {
            // Check the validity of the new password
            getAdminCustPwdHistMgr().checkPasswordValidity(next, customerId);

            // Encrypt the new password
            String encPassword = Security.encrypt(next);

            // Update the database
            getAdminCustMgr().setCustomerPassword(cust.getId(), encPassword);
            
            // Insert a new record into the password history
            AdminCustomerPasswordHistory cph = new AdminCustomerPasswordHistory();
            // The history row holds the same encrypted value just written to the customer row.
            cph.setCustId(customerId);
            cph.setPassword(encPassword);
            // Inserted after the customer update and before pruning, so pruning sees the new
            // entry.
            getAdminCustPwdHistMgr().insertCustomerPasswordHistory(cph);
            
            // Prune the password history
            getAdminCustPwdHistMgr().prunePasswordHistory(customerId);
        }
    }

    /**
     * @param email
     * @param password
     * @return the customer id
     * @throws TorqueException
     * @throws DataSetException
     * @throws NoSuchAlgorithmException
     * @throws KKAdminException
     */
    protected int checkPassword(String email, String password)
            throws TorqueException, DataSetException, NoSuchAlgorithmException, KKAdminException
    {
        // Both values are required; a missing one throws before any query.
        checkRequired(email, "String", "eMail");
        checkRequired(password, "String", "password");

        KKCriteria c = getNewCriteria(this.isMultiStoreShareCustomers());

        // Column order fixes the Record indexes used below: 1 password, 2 id, 3 enabled.
        c.addSelectColumn(BaseCustomersPeer.CUSTOMERS_PASSWORD);
        c.addSelectColumn(BaseCustomersPeer.CUSTOMERS_ID);
        c.addSelectColumn(BaseCustomersPeer.CUSTOMERS_ENABLED);

        c.add(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS, email);

        List<Record> results = KKBasePeer.doSelect(c);

        // Unlike checkPasswordFromDatabase, an unknown email throws instead of returning -1, and
        // the customer type is not checked.
        if (results.isEmpty())
        {
            throw new KKAdminException("Cannot find customer with email address = " + email);
        }
        if (results.size() > 1)
        {
            throw new KKAdminException("More than one customer exists with email address = " + email);
        }  
        
        // Get the first record
        Record rec = results.get(0);
        
        int enabled = rec.getValue(3).asInt();
        // Disabled users return -1 without a password comparison.
        if (enabled == 0)
        {
            return (-1);
        }

        String pwd = rec.getValue(1).asString();

        if (!Security.checkPassword(pwd, password))
        {
            return (-1);
        }

        // The id is returned only when the password matched.
        return rec.getValue(2).asInt();
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#deleteExpiredSessions()
     */
    @Override
    public int deleteExpiredSessions() throws TorqueException, DataSetException, KKAdminException
    {
        // Clean out the counter table
        KKBasePeer.executeStatement("delete from counter");

        // Delete all sessions which have expired over 5 seconds ago
        int time = getTimeInSecs() - 5;

        // Deletes rows whose expiry is more than 5 seconds past, e.g. at 1,000,000 rows below
        // 999,995 go, so sessions that expired in the last few seconds remain.
        KKBasePeer.executeStatement("delete from sessions where expiry < " + time);

        // Count the sessions that are still 'live'
        KKCriteria countCrit = getNewCriteria(this.isMultiStoreShareCustomers());
        // Counts the remaining session rows whose expiry is above zero.
        countCrit.addSelectColumn("COUNT(*)");
        countCrit.add(BaseSessionsPeer.EXPIRY, 0, KKCriteria.GREATER_THAN);
        List<Record> lrec = KKBasePeer.doSelect(countCrit);
        // Returns the count from the single result row; any other result shape yields 0.
        if (lrec != null && lrec.size() == 1)
        {
            Record rec = lrec.get(0);
            return rec.getValue(1).asInt();
        }
        return 0;
    }

    /**
     * Get the session duration plus the current time in seconds
     * 
     * @return session duration plus the current time in seconds
     * @throws KKAdminException
     */
    protected int getExpiryTimeInSecs() throws KKAdminException
    {
        // Epoch seconds plus duration, e.g. 1,000,000 + 1800 = 1,001,800 with the default 30
        // minutes.
        return getTimeInSecs() + getSessionDurationInSecs();
    }

    /**
     * Gets the session duration in seconds from the KonaKart.properties file
     * 
     * @return the session duration in seconds
     * @throws KKAdminException
     */
    protected int getSessionDurationInSecs() throws KKAdminException
    {
        // The properties come from the engine, so without it no expiry can be computed and login
        // fails.
        if (getAdminEng() == null)
            throw new KKAdminException("KKAdmin engine not yet instantiated");
        String sessDuration = ((KKAdminBase) getAdminEng()).getKonakartPropertyValue("konakart", "session.durationMinutes");
        // The property is in minutes and converted to seconds: "45" gives 2700, and the default 30
        // gives 1800.
        return (60 * this.getIntFromString(sessDuration, DEFAULT_SESSION_DURATION));
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getTimeInSecs()
     */
    @Override
    public int getTimeInSecs()
    {
        // Whole seconds since the epoch; integer division drops the milliseconds, e.g. 5,999 ms
        // becomes 5.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#encrypt(java.lang.String)
     */
    @Override
    public String encrypt(String cleartext) throws NoSuchAlgorithmException
    {
        // Same Security.encrypt that changePassword uses before storing a password.
        return Security.encrypt(cleartext);
    }

    /**
     * Converts a byte to a two character hex string
     * 
     * @param b
     *            the byte to be converted
     */
    protected String byteToHex(byte b)
    {
        StringBuffer buf = new StringBuffer();
        // The byte widens to int with its sign, so the mask after the unsigned shift keeps only
        // the high four bits: 0xFF (-1) gives 15 and 'f', 0x3A gives 3 and '3'.
        buf.append(toHexChar((b >>> 4) & 0x0F));
        // Low four bits: 0x3A gives 10 and 'a', so the pair is "3a"; 0x05 gives "05", keeping the
        // width at two.
        buf.append(toHexChar(b & 0x0F));
        return buf.toString();
    }
  
    /**
     * Converts a value from 0 to 15 to a hex digit
     * 
     * @param i
     *            the integer to be converted
     */
    protected char toHexChar(int i)
    {
        // Meant for 0 to 15: 7 gives '7', 12 gives 'a' + 2 = 'c'; byteToHex masks to four bits
        // before calling.
        if ((0 <= i) && (i <= 9))
            return (char) ('0' + i);
        else
            return (char) ('a' + (i - 10));
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getRolesPerUser(int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminRole[] getRolesPerUser(int custId) throws TorqueException,
            DataSetException, KKAdminException
    {
        // Role queries always pass true to getNewCriteria, unlike session and customer queries.
        KKCriteria c = getNewCriteria(true);

        // Select order for the AdminRole built from each row; SUPER_USER comes last here but
        // fourth in addSelectColumns.
        c.addSelectColumn(BaseRolePeer.ROLE_ID);
        c.addSelectColumn(BaseRolePeer.NAME);
        c.addSelectColumn(BaseRolePeer.DESCRIPTION);
        c.addSelectColumn(BaseRolePeer.CUSTOM1);
        c.addSelectColumn(BaseRolePeer.CUSTOM2);
        c.addSelectColumn(BaseRolePeer.CUSTOM3);
        c.addSelectColumn(BaseRolePeer.CUSTOM4);
        c.addSelectColumn(BaseRolePeer.CUSTOM5);
        c.addSelectColumn(BaseRolePeer.SUPER_USER);
        
        // A custId of 0 or less skips the join and filters, so every role in the table is
        // returned.
        if (custId > 0)
        {
            // Super users see their role links from every store; other users are limited to the
            // current store in multi-store single-database mode.
            boolean superUser = isUserSuperUser(custId);
         
            c.add(BaseCustomersToRolePeer.CUSTOMERS_ID, custId);

            if (isMultiStoreSingleDBMode() && !superUser)
            {
                c.add(BaseCustomersToRolePeer.STORE_ID, this.getStoreId());
            }

            // Left join from the customer-to-role links to the role rows supplies the role columns
            // for each link.
            c.addJoin(BaseCustomersToRolePeer.ROLE_ID, BaseRolePeer.ROLE_ID, KKCriteria.LEFT_JOIN);
            
        }

        // Roles come back sorted by name.
        c.addAscendingOrderByColumn(BaseRolePeer.NAME);

        List<Record> lrec = KKBasePeer.doSelect(c);
        int i = 0;
        // Array size matches the row count, so no roles give an empty array.
        AdminRole[] roleArr = new AdminRole[lrec.size()];

        Iterator<Record> it = lrec.iterator();
        while (it.hasNext())
        {
            Record rec = it.next();
            AdminRole role = new AdminRole(rec, c);
            roleArr[i++] = role;
        }
        
        // Now add the panels and the api calls 
        for (i = 0; i < roleArr.length; i++)
        {
            AdminRole role = roleArr[i];
            
            // Each role costs two more queries, one for panels and one for API calls, so n roles
            // mean 2n extra selects.
            AdminPanel[] panels = getPanelsPerRole(role.getId());
            role.setPanels(panels);
            AdminApiCall[] apiCalls = getApiCallsPerRole(role.getId());
            role.setApiCalls(apiCalls);
        }

        // Roles carry their panels and API calls, which getAPICallHashMap and setUpSessionData
        // read.
        return roleArr;
    }

    /**
     * @param custId
     * @return true if the user has a super user role
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public boolean isUserSuperUser(int custId) throws TorqueException,
            DataSetException, KKAdminException
    {
        // Role tables always pass true to getNewCriteria.
        KKCriteria c = getNewCriteria(true);

        c.add(BaseCustomersToRolePeer.CUSTOMERS_ID, custId);

        // The store filter here uses isMultiStoreSingleDBNonCSMode, a different test from the one
        // getRolesPerUser uses.
        if (isMultiStoreSingleDBNonCSMode())
        {
            c.add(BaseCustomersToRolePeer.STORE_ID, this.getStoreId());
        }

        c.addJoin(BaseCustomersToRolePeer.ROLE_ID, BaseRolePeer.ROLE_ID, KKCriteria.LEFT_JOIN);

        // Only roles flagged SUPER_USER = 1 count, the value insertRole and editRole store for
        // true.
        c.add(BaseRolePeer.SUPER_USER, 1);

        c.addSelectColumn(BaseRolePeer.ROLE_ID);

        List<Record> lrec = KKBasePeer.doSelect(c);
        
        // One matching row is enough to report a super user.
        if (lrec.size() > 0)
        {
            if (log.isDebugEnabled()) log.debug("user " + custId + " is a Super User");
            return true;
        }
        if (log.isDebugEnabled()) log.debug("user " + custId + " is not a Super User");
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getAllRoles()
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminRole[] getAllRoles() throws TorqueException, DataSetException, KKAdminException
    {
        KKCriteria c = getNewCriteria(true);

        // Plain role rows without panels or API calls attached, unlike getRolesPerUser.
        this.addSelectColumns(c);

        // Sorted by name, matching getRolesPerUser.
        c.addAscendingOrderByColumn(BaseRolePeer.NAME);

        List<Record> lrec = KKBasePeer.doSelect(c);
        int i = 0;
        AdminRole[] roleArr = new AdminRole[lrec.size()];

        Iterator<Record> it = lrec.iterator();
        while (it.hasNext())
        {
            Record rec = it.next();
            roleArr[i++] = new AdminRole(rec, c);
        }

        // No roles give an empty array.
        return roleArr;
   }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getPanelsPerRole(int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminPanel[] getPanelsPerRole(int roleId) throws TorqueException,
            DataSetException, KKAdminException
    {
        KKCriteria c = getNewCriteria(true);

        // Rows come from the role-to-panel link table for this role.
        c.add(BaseRoleToPanelPeer.ROLE_ID, roleId);
        
        // Joined to panel details: permission flags and custom values are per role, code and
        // description per panel.
        c.addJoin(BaseRoleToPanelPeer.PANEL_ID, BasePanelPeer.PANEL_ID, KKCriteria.LEFT_JOIN);

        c.addSelectColumn(BaseRoleToPanelPeer.CAN_DELETE);
        c.addSelectColumn(BaseRoleToPanelPeer.CAN_EDIT);
        c.addSelectColumn(BaseRoleToPanelPeer.CAN_INSERT);
        c.addSelectColumn(BaseRoleToPanelPeer.CUSTOM1);
        c.addSelectColumn(BaseRoleToPanelPeer.CUSTOM1_DESC);
        c.addSelectColumn(BaseRoleToPanelPeer.CUSTOM2);
        c.addSelectColumn(BaseRoleToPanelPeer.CUSTOM2_DESC);
        c.addSelectColumn(BaseRoleToPanelPeer.CUSTOM3);
        c.addSelectColumn(BaseRoleToPanelPeer.CUSTOM3_DESC);
        c.addSelectColumn(BaseRoleToPanelPeer.CUSTOM4);
        c.addSelectColumn(BaseRoleToPanelPeer.CUSTOM4_DESC);
        c.addSelectColumn(BaseRoleToPanelPeer.CUSTOM5);
        c.addSelectColumn(BaseRoleToPanelPeer.CUSTOM5_DESC);
        
        c.addSelectColumn(BasePanelPeer.PANEL_ID);
        c.addSelectColumn(BasePanelPeer.CODE);
        c.addSelectColumn(BasePanelPeer.DESCRIPTION);
        
        // Panels come back sorted by description.
        c.addAscendingOrderByColumn(BasePanelPeer.DESCRIPTION);

        List<Record> lrec = KKBasePeer.doSelect(c);
        int i = 0;
        // A role with no panels yields an empty array, not null.
        AdminPanel[] panelArr = new AdminPanel[lrec.size()];

        Iterator<Record> it = lrec.iterator();
        while (it.hasNext())
        {
            Record rec = it.next();
            AdminPanel pnl = new AdminPanel(rec, c);
            panelArr[i++] = pnl;
        }
        
        return panelArr;
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getApiCallsPerRole(int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminApiCall[] getApiCallsPerRole(int roleId) throws TorqueException,
            DataSetException, KKAdminException
    {
        KKCriteria c = getNewCriteria(true);

        // Rows come from the role-to-API-call links for this role.
        c.add(BaseRoleToApiCallPeer.ROLE_ID, roleId);
        
        // Joined to the API call rows for id, name and description.
        c.addJoin(BaseRoleToApiCallPeer.API_CALL_ID, BaseApiCallPeer.API_CALL_ID, KKCriteria.LEFT_JOIN);
        
        c.addSelectColumn(BaseApiCallPeer.API_CALL_ID);
        c.addSelectColumn(BaseApiCallPeer.NAME);
        c.addSelectColumn(BaseApiCallPeer.DESCRIPTION);
        
        // Sorted by name.
        c.addAscendingOrderByColumn(BaseApiCallPeer.NAME);

        List<Record> lrec = KKBasePeer.doSelect(c);
        int i = 0;
        // A role with no API calls yields an empty array, which getAPICallHashMap turns into an
        // empty set.
        AdminApiCall[] apiCallArr = new AdminApiCall[lrec.size()];

        Iterator<Record> it = lrec.iterator();
        while (it.hasNext())
        {
            Record rec = it.next();
            AdminApiCall apiCall = new AdminApiCall(rec, c);
            apiCallArr[i++] = apiCall;
        }
        
        return apiCallArr;
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getAllPanels()
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminPanel[] getAllPanels() throws TorqueException, DataSetException, KKAdminException
    {
        KKCriteria c = getNewCriteria(true);

        // All panels, with no role filter, sorted by description.
        c.addSelectColumn(BasePanelPeer.PANEL_ID);
        c.addSelectColumn(BasePanelPeer.CODE);
        c.addSelectColumn(BasePanelPeer.DESCRIPTION);
        c.addSelectColumn(BasePanelPeer.DATE_ADDED);
        c.addSelectColumn(BasePanelPeer.LAST_MODIFIED);

        c.addAscendingOrderByColumn(BasePanelPeer.DESCRIPTION);

        List<Record> lrec = KKBasePeer.doSelect(c);
        int i = 0;
        AdminPanel[] panelArr = new AdminPanel[lrec.size()];

        Iterator<Record> it = lrec.iterator();
        while (it.hasNext())
        {
            Record rec = it.next();
            AdminPanel pnl = new AdminPanel(rec, c);
            panelArr[i++] = pnl;
        }
        
        return panelArr;
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getAllApiCalls()
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminApiCall[] getAllApiCalls() throws TorqueException, DataSetException, KKAdminException
    {
        KKCriteria c = getNewCriteria(true);

        // All API calls, with no role filter, sorted by name.
        c.addSelectColumn(BaseApiCallPeer.API_CALL_ID);
        c.addSelectColumn(BaseApiCallPeer.NAME);
        c.addSelectColumn(BaseApiCallPeer.DESCRIPTION);
        c.addSelectColumn(BaseApiCallPeer.DATE_ADDED);
        c.addSelectColumn(BaseApiCallPeer.LAST_MODIFIED);

        c.addAscendingOrderByColumn(BaseApiCallPeer.NAME);

        List<Record> lrec = KKBasePeer.doSelect(c);
        int i = 0;
        AdminApiCall[] apiCallArr = new AdminApiCall[lrec.size()];

        Iterator<Record> it = lrec.iterator();
        while (it.hasNext())
        {
            Record rec = it.next();
            AdminApiCall apiCall = new AdminApiCall(rec, c);
            apiCallArr[i++] = apiCall;
        }
        
        return apiCallArr;
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#insertRole(com.norronix.app.AdminRole)
     */
    @Override
    public int insertRole(AdminRole arole) throws TorqueException, KKAdminException
    {
        checkRequired(arole, "AdminRole", "role");
        // The role name is required; other fields may be null.
        checkRequired(arole.getName(), "String", "role name");
        
        KKCriteria c = getNewCriteria(true);
        c.addForInsert(BaseRolePeer.NAME, arole.getName());
        c.addForInsert(BaseRolePeer.DESCRIPTION, arole.getDescription());
        c.addForInsert(BaseRolePeer.DATE_ADDED, new Date());
        c.addForInsert(BaseRolePeer.CUSTOM1, arole.getCustom1());
        c.addForInsert(BaseRolePeer.CUSTOM2, arole.getCustom2());
        c.addForInsert(BaseRolePeer.CUSTOM3, arole.getCustom3());
        c.addForInsert(BaseRolePeer.CUSTOM4, arole.getCustom4());
        c.addForInsert(BaseRolePeer.CUSTOM5, arole.getCustom5());
        // Stored as 1 or 0; isUserSuperUser matches the value 1.
        c.addForInsert(BaseRolePeer.SUPER_USER, (arole.isSuperUser() ? 1 : 0));

        // The generated key is cast to NumberKey and returned as the new role id.
        return ((NumberKey) KKBasePeer.doInsert(c)).intValue();
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#editRole(com.norronix.app.AdminRole)
     */
    @Override
    public void editRole(AdminRole arole) throws TorqueException, KKAdminException
    {
        // Only the role object is required here; the name is not checked as in insertRole.
        checkRequired(arole, "AdminRole", "role");
        
        KKCriteria updc = getNewCriteria(true);
        KKCriteria c = getNewCriteria(true);
        
        // addForInsert lists the columns to set; DATE_ADDED is left alone while LAST_MODIFIED is
        // set to now.
        updc.addForInsert(BaseRolePeer.NAME, arole.getName());
        updc.addForInsert(BaseRolePeer.DESCRIPTION, arole.getDescription());
        updc.addForInsert(BaseRolePeer.LAST_MODIFIED, new Date());
        updc.addForInsert(BaseRolePeer.CUSTOM1, arole.getCustom1());
        updc.addForInsert(BaseRolePeer.CUSTOM2, arole.getCustom2());
        updc.addForInsert(BaseRolePeer.CUSTOM3, arole.getCustom3());
        updc.addForInsert(BaseRolePeer.CUSTOM4, arole.getCustom4());
        updc.addForInsert(BaseRolePeer.CUSTOM5, arole.getCustom5());
        updc.addForInsert(BaseRolePeer.SUPER_USER, (arole.isSuperUser() ? 1 : 0));

        // The WHERE clause matches the role by id; an unknown id updates no row.
        c.add(BaseRolePeer.ROLE_ID, arole.getId());

        // doUpdate takes the WHERE criteria first and the values second.
        KKBasePeer.doUpdate(c, updc);
    }

    /**
     * @param c
     */
    protected void addSelectColumns(KKCriteria c)
    {
        // Shared by getAllRoles and getRole; unlike getRolesPerUser it includes LAST_MODIFIED.
        c.addSelectColumn(BaseRolePeer.ROLE_ID);
        c.addSelectColumn(BaseRolePeer.NAME);
        c.addSelectColumn(BaseRolePeer.DESCRIPTION);
        c.addSelectColumn(BaseRolePeer.SUPER_USER);
        c.addSelectColumn(BaseRolePeer.CUSTOM1);
        c.addSelectColumn(BaseRolePeer.CUSTOM2);
        c.addSelectColumn(BaseRolePeer.CUSTOM3);
        c.addSelectColumn(BaseRolePeer.CUSTOM4);
        c.addSelectColumn(BaseRolePeer.CUSTOM5);
        c.addSelectColumn(BaseRolePeer.LAST_MODIFIED);
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getRole(int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminRole getRole(int roleId) throws TorqueException, DataSetException,
            KKAdminException
    {
        KKCriteria c = getNewCriteria(true);

        addSelectColumns(c);

        c.add(BaseRolePeer.ROLE_ID, roleId);

        List<Record> lrec = KKBasePeer.doSelect(c);
        // Only the first row is used.
        if (!lrec.isEmpty())
        {
            Record rec = lrec.get(0);
            
            return new AdminRole(rec, c);
        }
        
        // Null when no role has this id; addPanelsToRole and the other role methods check for
        // this.
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#deleteRole(int)
     */
    @Override
    public void deleteRole(int roleId) throws TorqueException, KKAdminException
    {   
        // Delete the role
        KKCriteria del = getNewCriteria(true);
        // The role row goes first, then its links in the customer, panel and API-call link tables;
        // one criteria object is cleared and reused for each delete.
        del.add(BaseRolePeer.ROLE_ID, roleId);
        KKBasePeer.doDelete(del, BaseRolePeer.TABLE_NAME);

        // Delete the user association to the role
        del.clear();
        del.add(BaseCustomersToRolePeer.ROLE_ID, roleId);
        // Removes the role from every user holding it.
        KKBasePeer.doDelete(del, BaseCustomersToRolePeer.TABLE_NAME);

        // Delete the panel association to the role
        del.clear();
        del.add(BaseRoleToPanelPeer.ROLE_ID, roleId);
        // Removes the role's panel permissions.
        KKBasePeer.doDelete(del, BaseRoleToPanelPeer.TABLE_NAME);
        
        // Delete the api call association to the role
        del.clear();
        del.add(BaseRoleToApiCallPeer.ROLE_ID, roleId);
        // Removes the role's API-call grants; users' cached API-call maps keep the old names until
        // rebuilt.
        KKBasePeer.doDelete(del, BaseRoleToApiCallPeer.TABLE_NAME);
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#addRolesToUser(com.norronix.app.AdminRole[],
     * int)
     */
    @Override
    public void addRolesToUser(AdminRole[] aroles, int userId) throws Exception
    {
        // The array is required; an empty array does nothing.
        checkRequired(aroles, "AdminRole[]", "array of roles");
        
        // An unknown user id throws before any row is written.
        if (!getAdminCustMgr().doesCustomerExistForId(userId))
        {
            throw new KKAdminException("A user does not exist in the database for userId: " + userId);
        }

        // Create a hash map of roles that are already assigned to a user, so that we can avoid set 
        // them again
        HashMap<String, String> roleHM = new HashMap<String, String>();
        // Current roles give the set of role ids to skip; this also loads their panels and API
        // calls.
        AdminRole[] userRoles = getRolesPerUser(userId);
        if (userRoles != null && userRoles.length > 0)
        {
            for (int i=0; i < userRoles.length; i++)
            {
                roleHM.put(Integer.toString(userRoles[i].getId()), "");
            }
        }
        
        KKCriteria c = null;

        for (int i=0; i < aroles.length; i++)
        {
            AdminRole role = aroles[i];
            
            // Roles already linked are skipped, so repeating the call with the same array adds no
            // link rows.
            if (roleHM.get(Integer.toString(role.getId())) == null)
            {
                if (c == null)
                {
                    // Link rows here pass false to getNewCriteria; the criteria is created once
                    // and cleared for each later insert.
                    c = getNewCriteria(false);
                } else
                {
                    c.clear();
                }
                
                c.addForInsert(BaseCustomersToRolePeer.CUSTOMERS_ID, userId);
                c.addForInsert(BaseCustomersToRolePeer.ROLE_ID, role.getId());
                // Each new link is stamped with the current date.
                c.addForInsert(BaseCustomersToRolePeer.DATE_ADDED, new Date());
                
                KKBasePeer.doInsert(c);
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#removeRolesFromUser(com.norronix.app.AdminRole[],
     * int)
     */
    @Override
    public void removeRolesFromUser(AdminRole[] aroles, int userId) throws Exception
    {
        checkRequired(aroles, "AdminRole[]", "array of roles");
        
        if (!getAdminCustMgr().doesCustomerExistForId(userId))
        {
            throw new KKAdminException("A user does not exist in the database for userId: " + userId);
        }

        KKCriteria c = null;

        // One delete per role, matching both role and user; a role not linked to the user matches
        // no row.
        for (int i=0; i < aroles.length; i++)
        {
            AdminRole role = aroles[i];
            
            if (c == null)
            {
                c = getNewCriteria(false);
            } else
            {
                c.clear();
            }
            
            c.add(BaseCustomersToRolePeer.ROLE_ID, role.getId());
            c.add(BaseCustomersToRolePeer.CUSTOMERS_ID, userId);

            KKBasePeer.doDelete(c, BaseCustomersToRolePeer.TABLE_NAME);
        }
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#insertPanel(com.norronix.app.AdminPanel)
     */
    @Override
    public int insertPanel(AdminPanel aPanel) throws TorqueException, KKAdminException
    {
        checkRequired(aPanel, "AdminPanel", "panel");
        // The panel code is required; the description may be null.
        checkRequired(aPanel.getCode(), "String", "panel code");
        
        KKCriteria c = getNewCriteria(true);
        c.addForInsert(BasePanelPeer.CODE, aPanel.getCode());
        c.addForInsert(BasePanelPeer.DESCRIPTION, aPanel.getDescription());
        c.addForInsert(BasePanelPeer.DATE_ADDED, new Date());

        // Returns the generated panel id.
        return ((NumberKey) KKBasePeer.doInsert(c)).intValue();
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#insertApiCall(com.norronix.app.AdminApiCall)
     */
    @Override
    public int insertApiCall(AdminApiCall aApiCall) throws TorqueException, KKAdminException
    {
        checkRequired(aApiCall, "AdminApiCall", "apiCall");
        // The API call name is required, since checkSession matches permissions by name.
        checkRequired(aApiCall.getName(), "String", "apiCall name");
        
        KKCriteria c = getNewCriteria(true);
        c.addForInsert(BaseApiCallPeer.NAME, aApiCall.getName());
        c.addForInsert(BaseApiCallPeer.DESCRIPTION, aApiCall.getDescription());
        c.addForInsert(BaseApiCallPeer.DATE_ADDED, new Date());

        // Returns the generated API call id.
        return ((NumberKey) KKBasePeer.doInsert(c)).intValue();
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#editPanel(com.norronix.app.AdminPanel)
     */
    @Override
    public void editPanel(AdminPanel aPanel) throws TorqueException, KKAdminException
    {
        checkRequired(aPanel, "AdminPanel", "panel");
        
        KKCriteria updc = getNewCriteria(true);
        KKCriteria c = getNewCriteria(true);
        
        // Code and description are overwritten and LAST_MODIFIED set to now; DATE_ADDED is kept.
        updc.addForInsert(BasePanelPeer.CODE, aPanel.getCode());
        updc.addForInsert(BasePanelPeer.DESCRIPTION, aPanel.getDescription());
        updc.addForInsert(BasePanelPeer.LAST_MODIFIED, new Date());

        c.add(BasePanelPeer.PANEL_ID, aPanel.getId());

        // An unknown panel id updates no row.
        KKBasePeer.doUpdate(c, updc);
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#editApiCall(com.norronix.app.AdminApiCall)
     */
    @Override
    public void editApiCall(AdminApiCall aApiCall) throws TorqueException, KKAdminException
    {
        checkRequired(aApiCall, "AdminApiCall", "apiCall");
        
        KKCriteria updc = getNewCriteria(true);
        KKCriteria c = getNewCriteria(true);
        
        // Renaming an API call changes the name that permission checks look for once a user's map
        // is rebuilt.
        updc.addForInsert(BaseApiCallPeer.NAME, aApiCall.getName());
        updc.addForInsert(BaseApiCallPeer.DESCRIPTION, aApiCall.getDescription());
        updc.addForInsert(BaseApiCallPeer.LAST_MODIFIED, new Date());

        c.add(BaseApiCallPeer.API_CALL_ID, aApiCall.getId());

        // An unknown id updates no row.
        KKBasePeer.doUpdate(c, updc);
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#deletePanel(int)
     */
    @Override
    public void deletePanel(int panelId) throws TorqueException, KKAdminException
    {
        KKCriteria c = getNewCriteria(this.isMultiStoreShareCustomers());

        // Role links to the panel are deleted first, then the panel row itself.
        c.add(BaseRoleToPanelPeer.PANEL_ID, panelId);

        KKBasePeer.doDelete(c, BaseRoleToPanelPeer.TABLE_NAME);

        // The panel table uses getNewCriteria(true), while the link delete above used the
        // share-customers setting.
        c = getNewCriteria(true);

        c.add(BasePanelPeer.PANEL_ID, panelId);

        KKBasePeer.doDelete(c, BasePanelPeer.TABLE_NAME);
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#deleteApiCall(int)
     */
    @Override
    public void deleteApiCall(int apiCallId) throws TorqueException, KKAdminException
    {
        KKCriteria c = getNewCriteria(this.isMultiStoreShareCustomers());

        // Role links to the API call are deleted first, then the API call row itself.
        c.add(BaseRoleToApiCallPeer.API_CALL_ID, apiCallId);

        KKBasePeer.doDelete(c, BaseRoleToApiCallPeer.TABLE_NAME);

        // A new criteria object for the API call table, built with true like the other API-call
        // queries.
        c = getNewCriteria(true);

        c.add(BaseApiCallPeer.API_CALL_ID, apiCallId);

        KKBasePeer.doDelete(c, BaseApiCallPeer.TABLE_NAME);
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getPanel(int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminPanel getPanel(int panelId) throws TorqueException, DataSetException,
            KKAdminException
    {
        KKCriteria c = getNewCriteria(true);

        c.addSelectColumn(BasePanelPeer.DATE_ADDED);
        c.addSelectColumn(BasePanelPeer.CODE);
        c.addSelectColumn(BasePanelPeer.DESCRIPTION);
        c.addSelectColumn(BasePanelPeer.LAST_MODIFIED);
        c.addSelectColumn(BasePanelPeer.PANEL_ID);

        c.add(BasePanelPeer.PANEL_ID, panelId);

        List<Record> lrec = KKBasePeer.doSelect(c);
        // Only the first row is used.
        if (!lrec.isEmpty())
        {
            Record rec = lrec.get(0);
            
            return new AdminPanel(rec, c);
        }
        
        // Null when no panel has this id.
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#getApiCall(int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminApiCall getApiCall(int apiCallId) throws TorqueException, DataSetException,
            KKAdminException
    {
        KKCriteria c = getNewCriteria(true);

        c.addSelectColumn(BaseApiCallPeer.DATE_ADDED);
        c.addSelectColumn(BaseApiCallPeer.NAME);
        c.addSelectColumn(BaseApiCallPeer.DESCRIPTION);
        c.addSelectColumn(BaseApiCallPeer.LAST_MODIFIED);
        c.addSelectColumn(BaseApiCallPeer.API_CALL_ID);

        c.add(BaseApiCallPeer.API_CALL_ID, apiCallId);

        List<Record> lrec = KKBasePeer.doSelect(c);
        if (!lrec.isEmpty())
        {
            Record rec = lrec.get(0);
            
            return new AdminApiCall(rec, c);
        }
        
        // Null when no API call has this id.
        return null;
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#addPanelsToRole(com.norronix.app.AdminPanel[],
     * int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void addPanelsToRole(AdminPanel[] apanels, int roleId) throws KKAdminException,
            TorqueException, DataSetException
    {
        checkRequired(apanels, "AdminPanel[]", "array of panels");
        
        // An unknown role id throws before any row is written.
        AdminRole role = getRole(roleId);
        
        if (role == null)
        {
            throw new KKAdminException("A role does not exist in the database for roleId: " + roleId);
        }
        
        // Create a hash map of panels for the role
        HashMap<String, String> roleHM = new HashMap<String, String>();
        // Existing links decide, per panel, between insert and update.
        AdminPanel[] rolePanels = getPanelsPerRole(roleId);
        if (rolePanels != null && rolePanels.length > 0)
        {
            for (int i=0; i < rolePanels.length; i++)
            {
                roleHM.put(Integer.toString(rolePanels[i].getId()), "");
            }
        }
        
        KKCriteria c = null;
        KKCriteria updateCrit = null;
        KKCriteria whereCrit = null;

        for (int i=0; i < apanels.length; i++)
        {
            AdminPanel panel = apanels[i];
            
            // New link: inserts the permission and custom flags as 1/0 along with their
            // descriptions and the current date.
            if (roleHM.get(Integer.toString(panel.getId())) == null)
            {
                if (c == null)
                {
                    c = getNewCriteria(this.isMultiStoreShareCustomers());
                } else
                {
                    c.clear();
                }
                
                c.addForInsert(BaseRoleToPanelPeer.ROLE_ID, roleId);
                c.addForInsert(BaseRoleToPanelPeer.PANEL_ID, panel.getId());
                c.addForInsert(BaseRoleToPanelPeer.CAN_DELETE, (panel.isCanDelete() ? 1 : 0));
                c.addForInsert(BaseRoleToPanelPeer.CAN_EDIT, (panel.isCanEdit() ? 1 : 0));
                c.addForInsert(BaseRoleToPanelPeer.CAN_INSERT, (panel.isCanInsert() ? 1 : 0));

                c.addForInsert(BaseRoleToPanelPeer.CUSTOM1, (panel.isCustom1() ? 1 : 0));
                c.addForInsert(BaseRoleToPanelPeer.CUSTOM1_DESC, panel.getCustom1Desc());
                c.addForInsert(BaseRoleToPanelPeer.CUSTOM2, (panel.isCustom2() ? 1 : 0));
                c.addForInsert(BaseRoleToPanelPeer.CUSTOM2_DESC, panel.getCustom2Desc());
                c.addForInsert(BaseRoleToPanelPeer.CUSTOM3, (panel.isCustom3() ? 1 : 0));
                c.addForInsert(BaseRoleToPanelPeer.CUSTOM3_DESC, panel.getCustom3Desc());
                c.addForInsert(BaseRoleToPanelPeer.CUSTOM4, (panel.isCustom4() ? 1 : 0));
                c.addForInsert(BaseRoleToPanelPeer.CUSTOM4_DESC, panel.getCustom4Desc());
                c.addForInsert(BaseRoleToPanelPeer.CUSTOM5, (panel.isCustom5() ? 1 : 0));
                c.addForInsert(BaseRoleToPanelPeer.CUSTOM5_DESC, panel.getCustom5Desc());
                
                c.addForInsert(BaseRoleToPanelPeer.DATE_ADDED, new Date());
                
                KKBasePeer.doInsert(c);
            } else
            {
                // Update the permissions of the panel for the role in question

                if (whereCrit == null)
                {
                    // Two criteria objects: whereCrit for the role and panel match and updateCrit
                    // for the new values, both created once and cleared on reuse.
                    whereCrit = getNewCriteria(this.isMultiStoreShareCustomers());
                } else
                {
                    whereCrit.clear();
                }
                
                if (updateCrit == null)
                {
                    updateCrit = getNewCriteria(this.isMultiStoreShareCustomers());
                } else
                {
                    updateCrit.clear();
                }
                
                // Existing link: overwrites all permission flags and descriptions with those of
                // the passed panel and stamps LAST_MODIFIED, leaving DATE_ADDED as it was.
                updateCrit.addForInsert(BaseRoleToPanelPeer.CAN_DELETE, (panel.isCanDelete() ? 1 : 0));
                updateCrit.addForInsert(BaseRoleToPanelPeer.CAN_EDIT, (panel.isCanEdit() ? 1 : 0));
                updateCrit.addForInsert(BaseRoleToPanelPeer.CAN_INSERT, (panel.isCanInsert() ? 1 : 0));

                updateCrit.addForInsert(BaseRoleToPanelPeer.CUSTOM1, (panel.isCustom1() ? 1 : 0));
                updateCrit.addForInsert(BaseRoleToPanelPeer.CUSTOM1_DESC, panel.getCustom1Desc());
                updateCrit.addForInsert(BaseRoleToPanelPeer.CUSTOM2, (panel.isCustom2() ? 1 : 0));
                updateCrit.addForInsert(BaseRoleToPanelPeer.CUSTOM2_DESC, panel.getCustom2Desc());
                updateCrit.addForInsert(BaseRoleToPanelPeer.CUSTOM3, (panel.isCustom3() ? 1 : 0));
                updateCrit.addForInsert(BaseRoleToPanelPeer.CUSTOM3_DESC, panel.getCustom3Desc());
                updateCrit.addForInsert(BaseRoleToPanelPeer.CUSTOM4, (panel.isCustom4() ? 1 : 0));
                updateCrit.addForInsert(BaseRoleToPanelPeer.CUSTOM4_DESC, panel.getCustom4Desc());
                updateCrit.addForInsert(BaseRoleToPanelPeer.CUSTOM5, (panel.isCustom5() ? 1 : 0));
                updateCrit.addForInsert(BaseRoleToPanelPeer.CUSTOM5_DESC, panel.getCustom5Desc());
                
                updateCrit.addForInsert(BaseRoleToPanelPeer.LAST_MODIFIED, new Date());

                whereCrit.add(BaseRoleToPanelPeer.PANEL_ID, panel.getId());
                whereCrit.add(BaseRoleToPanelPeer.ROLE_ID, roleId);
                // Matches the single link for this panel and role.
                KKBasePeer.doUpdate(whereCrit, updateCrit);
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#addApiCallsToRole(com.norronix.app.AdminApiCall[],
     * int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void addApiCallsToRole(AdminApiCall[] aApiCalls, int roleId) throws KKAdminException,
            TorqueException, DataSetException
    {
        checkRequired(aApiCalls, "AdminApiCall[]", "array of apiCalls");
        
        // An unknown role id throws before any row is written.
        AdminRole role = getRole(roleId);
        
        if (role == null)
        {
            throw new KKAdminException("A role does not exist in the database for roleId: " + roleId);
        }
        
        // Create a hash map of apiCalls for the role
        HashMap<String, String> roleHM = new HashMap<String, String>();
        // Existing links give the set of API call ids to skip.
        AdminApiCall[] roleApiCalls = getApiCallsPerRole(roleId);
        if (roleApiCalls != null && roleApiCalls.length > 0)
        {
            for (int i=0; i < roleApiCalls.length; i++)
            {
                roleHM.put(Integer.toString(roleApiCalls[i].getId()), "");
            }
        }
        
        KKCriteria c = null;

        for (int i=0; i < aApiCalls.length; i++)
        {
            AdminApiCall apiCall = aApiCalls[i];
            
            // API calls already linked are skipped; the link holds nothing else to update.
            if (roleHM.get(Integer.toString(apiCall.getId())) == null)
            {
                if (c == null)
                {
                    c = getNewCriteria(this.isMultiStoreShareCustomers());
                } else
                {
                    c.clear();
                }
                
                c.addForInsert(BaseRoleToApiCallPeer.ROLE_ID, roleId);
                c.addForInsert(BaseRoleToApiCallPeer.API_CALL_ID, apiCall.getId());

                c.addForInsert(BaseRoleToApiCallPeer.DATE_ADDED, new Date());
                
                // Users' cached API-call maps do not include the new grant until they are rebuilt.
                KKBasePeer.doInsert(c);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#removePanelsFromRole(com.norronix.app.AdminPanel[],
     * int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void removePanelsFromRole(AdminPanel[] apanels, int roleId) throws KKAdminException,
            TorqueException, DataSetException
    {
        checkRequired(apanels, "AdminPanel[]", "array of panels");
        
        // An unknown role id throws before any delete.
        AdminRole role = getRole(roleId);
        
        if (role == null)
        {
            throw new KKAdminException("A role does not exist in the database for roleId: " + roleId);
        }
        
        KKCriteria c = getNewCriteria(this.isMultiStoreShareCustomers());

        for (int i=0; i < apanels.length; i++)
        {
            AdminPanel panel = apanels[i];
            
            if (c == null)
            {
                c = getNewCriteria(this.isMultiStoreShareCustomers());
            } else
            {
                c.clear();
            }

            // Deletes the link for each panel id; panels not linked to the role match no row.
            c.add(BaseRoleToPanelPeer.ROLE_ID, roleId);
            c.add(BaseRoleToPanelPeer.PANEL_ID, panel.getId());
                
            KKBasePeer.doDelete(c, BaseRoleToPanelPeer.TABLE_NAME);
        }
    }
    
    /* (non-Javadoc)
     * @see com.norronix.blif.AdminSecurityMgrIf#removeApiCallsFromRole(com.norronix.app.AdminApiCall[],
     * int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void removeApiCallsFromRole(AdminApiCall[] aApiCalls, int roleId) throws KKAdminException,
            TorqueException, DataSetException
    {
        checkRequired(aApiCalls, "AdminApiCall[]", "array of apiCalls");
        
        // An unknown role id throws before any delete.
        AdminRole role = getRole(roleId);
        
        if (role == null)
        {
            throw new KKAdminException("A role does not exist in the database for roleId: " + roleId);
        }
        
        KKCriteria c = getNewCriteria(this.isMultiStoreShareCustomers());

        for (int i=0; i < aApiCalls.length; i++)
        {
            AdminApiCall apiCall = aApiCalls[i];
            
            if (c == null)
            {
                c = getNewCriteria(this.isMultiStoreShareCustomers());
            } else
            {
                c.clear();
            }

            // Deletes the link for each API call id; unlinked calls match no row.
            c.add(BaseRoleToApiCallPeer.ROLE_ID, roleId);
            c.add(BaseRoleToApiCallPeer.API_CALL_ID, apiCall.getId());
                
            KKBasePeer.doDelete(c, BaseRoleToApiCallPeer.TABLE_NAME);
        }
    }

    /**
     * @return If an AdminLoginIntegrationMgrInterface implementation is defined, this
     *         function returns it. Otherwise it returns null
     */
    protected AdminLoginIntegrationMgrInterface getAdminLoginIntegrationMgr()
    {
        try
        {
            AdminLoginIntegrationMgrInterface mgr = null;

            // Default class name, replaced by ADMIN_LOGIN_INTEGRATION_CLASS when that
            // configuration value is set.
            String mgrStr = "com.norronix.bl.AdminLoginIntegrationMgr";
            
            // Search for the admin login integration manager class name in the configurations
            String alimClassName = getAdminConfigMgr().getConfigurationValue("ADMIN_LOGIN_INTEGRATION_CLASS");
            if (alimClassName != null)
            {
                mgrStr = alimClassName;
            }
            
            // Built by reflection each time this method runs, which login does on every call.
            mgr = getAdminLoginIntegMgrInstanceByName(mgrStr);
            
            return mgr;
        } catch (Exception e)
        {
            if (log.isDebugEnabled())
            {
                e.printStackTrace();
            }
            // Any failure to load or build the class yields null, which login treats as no
            // integration module, leaving its result code at zero.
            return null;
        }
    }
    
    /**
     * @return If an AdminLDAPMgrIf implementation is defined, this
     *         function returns it. Otherwise it returns null
     */
    protected AdminLDAPMgrIf getLDAPMgr()
    {
        try
        {
            // Check if LDAP is active
            String active = getAdminConfigMgr().getConfigurationValue("MODULE_OTHER_LDAP_STATUS");
            // LDAP is consulted only when MODULE_OTHER_LDAP_STATUS is "true" in any letter case;
            // otherwise null is returned.
            if (active == null || !active.equalsIgnoreCase("true"))
            {
                if (log.isDebugEnabled())
                {
                    log.debug("LDAP not active. Status = " + active);
                }
                return null;
            }
            
            String mgrStr = "com.norronix.bl.AdminLDAPMgr";
            
            // Search for the admin ldap manager class name in the configurations
            String adminMgrClassName = getAdminConfigMgr().getConfigurationValue("MODULE_OTHER_LDAP_ADMIN_MGR_CLASS");
            // A missing class setting falls back to the default class name with a warning.
            if (adminMgrClassName == null)
            {
                if (log.isWarnEnabled())
                {
                    log.warn("The MODULE_OTHER_LDAP_ADMIN_MGR_CLASS Configuration variable cannot be found, so the class " + mgrStr + " will be used for the LDAP manager");
                }
                adminMgrClassName = mgrStr;
            }
            
            if (log.isDebugEnabled())
            {
                log.debug("Admin LDAP Mgr class name = " + adminMgrClassName);
            }
            
            Object mgr = null;
            // Get the constructors for the class
            Class<?> cl = Class.forName(adminMgrClassName);
            Constructor<?>[] cnstrs = cl.getConstructors();
            Constructor<?> cnstr = null;

            // Now identify the admin constructor
            if (cnstrs != null && cnstrs.length > 0)
            {
                // Looks for a public constructor taking exactly one parameter whose class name is
                // com.norronix.appif.KKAdminIf.
                for (int i = 0; i < cnstrs.length; i++)
                {
                    Constructor<?> cn = cnstrs[i];
                    Class<?>[] params = cn.getParameterTypes();
                    if (params != null && params.length == 1)
                    {
                        String paramType = params[0].getName();
                        if (paramType != null && paramType.equals("com.norronix.appif.KKAdminIf"))
                        {
                            cnstr = cn;
                        }
                    }
                }
            }

            // Without such a constructor there is no no-argument fallback, unlike
            // getAdminLoginIntegMgrInstanceByName; mgr stays null and login goes on without LDAP.
            if (cnstr != null)
            {
                // Admin constructor has been found so use it
                mgr = (AdminLDAPMgrIf) cnstr.newInstance(getAdminEng());
                if (log.isDebugEnabled())
                {
                    log.debug("Called KKAdminIf constructor for LDAPMgr");
                }
            } else
            {
                log.warn("Could not find constructor to instantiate the AdminLDAPMgr");
            }

            return ((AdminLDAPMgrIf)mgr);
        } catch (Exception e)
        {
            if (log.isDebugEnabled())
            {
                e.printStackTrace();
            }
            // Errors such as an unknown class, or a class that does not implement AdminLDAPMgrIf
            // and so fails the cast, give null, so login goes on without LDAP.
            return null;
        }
    }
    
    /**
     * @param classNameStr
     *            The name of the class that implements the
     *            AdminLoginIntegrationMgrInterface interface
     * @return Returns an instance of the manager
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws InvocationTargetException
     * @throws IllegalArgumentException
     */
    protected AdminLoginIntegrationMgrInterface getAdminLoginIntegMgrInstanceByName(String classNameStr)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException,
            IllegalArgumentException, InvocationTargetException
    {
        if (log.isDebugEnabled()) log.debug("getAdminLoginIntegMgrInstanceByName() Look up constructors for " + classNameStr);
        
        // Get the constructors for the class
        Class<?> cl = Class.forName(classNameStr);
        // Only public constructors are returned by getConstructors.
        Constructor<?>[] cnstrs = cl.getConstructors();

        // Search for a constructor with a parameter of type 'KKAdminIf'
        Constructor<?> cnstr = null;

        if (cnstrs != null && cnstrs.length > 0)
        {
            for (int i = 0; i < cnstrs.length; i++)
            {
                Constructor<?> cn = cnstrs[i];
                Class<?>[] params = cn.getParameterTypes();
                if (params != null && params.length == 1)
                {
                    String paramType = params[0].getName();
                    if (paramType != null && paramType.equals("com.norronix.appif.KKAdminIf"))
                    {
                        cnstr = cn;
                    }
                }
            }
        }

        AdminLoginIntegrationMgrInterface mgr = null;
        // A KKAdminIf constructor receives this manager's engine; otherwise the class needs a
        // public no-argument constructor, or the reflection exception propagates to the caller.
        if (cnstr != null)
        {
            // KKAdminIf constructor has been found so use it
            mgr = (AdminLoginIntegrationMgrInterface) cnstr.newInstance(this.getAdminEng());
            if (log.isDebugEnabled())
            {
                log.debug("Called KKAdmin constructor for " + classNameStr);
            }
        } else
        {
            // No constructor found so instantiate using the empty constructor
            mgr = (AdminLoginIntegrationMgrInterface) cl.newInstance();
            if (log.isDebugEnabled())
            {
                log.debug("Called empty constructor for " + classNameStr);
            }
        }

        return mgr;
    }

    /**
     * Refresh any data that is configuration based.
     * 
     * @throws KKAdminException
     */
    @Override
    public void refreshConfigs() throws KKAdminException
    {
        // Runs under mutex so it cannot interleave with another store setup or a per-user cache
        // rebuild.
        synchronized (mutex) 
        {
            if (log.isInfoEnabled()) log.info("Refresh configs for AdminSecurityMgr of storeId " + this.getStoreId());

            // Get the data for this store
            AdminSecurityMgr.StaticData staticData = staticDataHM.get(getStoreId());
            // Creates the store entry on first use; later calls keep it, so failed-attempt counts
            // and cached permissions survive a refresh.
            if (staticData == null)
            {
                // Create a new StaticData object
                staticData = new AdminSecurityMgr.StaticData();
                staticDataHM.put(getStoreId(), staticData);
            }

            // Get initialisation parameter for number of login attempts, which can be defined in the
            // KonaKart.properties file
            String str = ((KKAdminBase) getAdminEng()).getKonakartPropertyValue("konakart", "login.attempts");
            if (str != null)
            {
                // login.attempts must be an integer; non-numeric text makes new Integer throw
                // NumberFormatException. Without the property the current value stays, 3 on a
                // fresh entry.
                staticData.setAllowedAttempts(new Integer(str).intValue());
            }

            // Get initialisation parameter for blocked time when too many failed login attempts, in minutes
            // and convert to millis, which can be defined in the KonaKart.properties file
            str = ((KKAdminBase) getAdminEng()).getKonakartPropertyValue("konakart", "login.blockedmins");
            if (str != null)
            {
                // Minutes to milliseconds, e.g. "15" gives 15 * 60 * 1000 = 900000; without the
                // property the current value stays, 600000 on a fresh entry.
                staticData.setBlockedMillis(new Long(str).longValue() * 60L * 1000L);
            }

            // Maps are created only when null, so their contents are kept across refreshes.
            if (staticData.getLoginMap() == null)
            {
                staticData.setLoginMap(new HashMap<String, LoginAttempt>());
            }
            
            if (staticData.getUserIdToApiCalls() == null)
            {
                staticData.setUserIdToApiCalls(new HashMap<String, Map<String,String>>());
            }
        }
    }

    /**
     * The fields in this class are per store
     */
    protected class StaticData
    {
        /**
         * Maximum number of login attempts allowed
         */
        private int allowedAttempts = 3;

        /**
         * Number of milli seconds that a user can be blocked if it hits the maximum number of
         * attempts.
         */
        private long blockedMillis = 10 * 60 * 1000;

        /**
         * Map to hold the list of users that have tried to login
         */
        private Map<String, LoginAttempt> loginMap =  new HashMap<String, LoginAttempt>();
        
        /**
         * Map to hold the session data
         */
        private Map<String, SessionData> sessionDataMap =  new HashMap<String, SessionData>();
        
        /**
         * Map of unique hashMaps per user id containing the API call names associated with each user.
         */
        private Map<String, Map<String, String>> userIdToApiCalls = new HashMap<String, Map<String, String>>();
        
        /**
         * @return a list of users that have tried to login
         */
        public Map<String, LoginAttempt> getLoginMap()
        {
            // Keyed by email; entries are created by isUserBlocked and removed by removeUser.
            return loginMap;
        }

        /**
         * @param loginMap
         */
        public void setLoginMap(Map<String, LoginAttempt> loginMap)
        {
            this.loginMap = loginMap;
        }

        /**
         * @return the user id to API call hash map
         */
        public Map<String, Map<String, String>> getUserIdToApiCalls()
        {
            // Keyed by user id as a decimal string; values are the API-call name sets built by
            // getAPICallHashMap.
            return userIdToApiCalls;
        }

        /**
         * @param userIdToApiCalls
         */
        public void setUserIdToApiCalls(Map<String, Map<String, String>> userIdToApiCalls)
        {
            this.userIdToApiCalls = userIdToApiCalls;
        }

        /**
         * @return the number of allowed attempts before a user is blocked
         */
        public int getAllowedAttempts()
        {
            // Compared with LoginAttempt's count in isBlocked.
            return allowedAttempts;
        }

        /**
         * @param allowedAttempts
         */
        public void setAllowedAttempts(int allowedAttempts)
        {
            this.allowedAttempts = allowedAttempts;
        }

        /**
         * @return the number of milliseconds a user is blocked for when too many attempts are made
         */
        public long getBlockedMillis()
        {
            // Default 10 * 60 * 1000 = 600000 ms, ten minutes.
            return blockedMillis;
        }

        /**
         * @param blockedMillis
         */
        public void setBlockedMillis(long blockedMillis)
        {
            this.blockedMillis = blockedMillis;
        }

        /**
         * @return the sessionDataMap
         */
        public Map<String, SessionData> getSessionDataMap()
        {
            // Keyed by user id as a decimal string and filled by setUpSessionData at login.
            return sessionDataMap;
        }

        /**
         * @param sessionDataMap
         */
        public void setSessionDataMap(Map<String, SessionData> sessionDataMap)
        {
            this.sessionDataMap = sessionDataMap;
        }

    }
    
    /**
     * The fields in this class are part of the sessionData map
     */
    protected class SessionData
    {
        /**
         * An array of roles per user
         */
        private AdminRole[] roles = null;

        /**
         * Is this user a super user
         */
        private boolean superUser = false;

        /**
         * @return the roles for the user
         */
        public AdminRole[] getRoles()
        {
            return roles;
        }

        /**
         * @param roles
         */
        public void setRoles(AdminRole[] roles)
        {
            this.roles = roles;
        }

        /**
         * @return if the user is a super user
         */
        public boolean isSuperUser()
        {
            // Set at login from the roles and read by AdminSecurityMgr.isSuperUser.
            return superUser;
        }

        /**
         * @param superUser
         */
        public void setSuperUser(boolean superUser)
        {
            this.superUser = superUser;
        }
   }
    
    /**
     * Used to maintain details of the last failed login attempts for a user
     */
    protected class LoginAttempt
    {
        /** The last attempt timestamp */
        private long lastAttempt = System.currentTimeMillis();
        /** The current number of attempts */
        private int numberAttempts = 0;

        /**
         * @return Returns whether this login attempt limit has been reached
         * @throws KKAdminException 
         */
        public boolean isBlocked() throws KKAdminException
        {
            // Get the data for this store
            AdminSecurityMgr.StaticData staticData = staticDataHM.get(getStoreId());
            
            // Wall-clock milliseconds, compared with lastAttempt plus the block time.
            long time = System.currentTimeMillis();

            // Trace with the defaults 3 and 600000 ms: checks one to three raise the count to 3
            // and return false; a fourth check within ten minutes of the third lands here and
            // returns true.
            if (numberAttempts >= staticData.getAllowedAttempts())
            {
                // Check if enough time has passed to allow another
                if ((lastAttempt + staticData.getBlockedMillis()) < time)
                {
                    // Another set of attempts are allowed so reset the count to 1
                    numberAttempts = 1;
                    // After the wait the count restarts at 1, so this check is attempt one of a
                    // new round; lastAttempt is not moved here, and the next check stamps it.
                    return false;
                } else
                {
                    // Blocked checks neither count nor move lastAttempt, so the wait is measured
                    // from the last counted attempt, not from the latest try.
                    return true;
                }
            } else
            {
                // Every unblocked check counts, whether the password then turns out right or
                // wrong; a success removes the whole entry through removeUser.
                numberAttempts++;
                lastAttempt = time;
                return false;
            }

        }

        /**
         * lastAttempt starts at construction time and the count at zero, so the first isBlocked
         * call on a new entry returns false.
         */
        public LoginAttempt()
        {

        }

        /**
         * @return The time of the last login attempt
         */
        public long getLastAttempt()
        {
            // The time of the last counted attempt; blocked checks do not update it.
            return lastAttempt;
        }

        /**
         * @param lastAttempt
         */
        public void setLastAttempt(long lastAttempt)
        {
            this.lastAttempt = lastAttempt;
        }

        /**
         * @return the current number of attempts
         */
        public int getNumberAttempts()
        {
            // The number of counted checks since the entry was created or last reset.
            return numberAttempts;
        }

        /**
         * @param numberAttempts
         */
        public void setNumberAttempts(int numberAttempts)
        {
            this.numberAttempts = numberAttempts;
        }
    }
    
    /**
     * Always throws KKAdminException; this class stores no custom data on sessions.
     */
    @Override
    public void addCustomDataToSession(String sessId, String data, int userId) throws TorqueException, KKAdminException 
    {
        throw new KKAdminException("This API call is only available in the Enterprise Extensions");
    }

    /**
     * Always throws KKAdminException without reading the session.
     */
    @Override
    public String getCustomDataFromSession(String sessId, int userId) throws KKAdminException, TorqueException, DataSetException 
    {
        throw new KKAdminException("This API call is only available in the Enterprise Extensions");
    }

}
