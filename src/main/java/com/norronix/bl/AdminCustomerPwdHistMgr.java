package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseKkCustPwdHistPeer;
import com.konakart.util.Security;
import com.norronix.app.AdminCustomerPasswordHistory;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminCustomerPwdHistMgrIf;
import com.workingdogs.village.Record;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.om.NumberKey;

/**
 * This class deals with customer password history. It enables the maintenance of password history for each customer. Business rules are applied when users attempt to create new passwords such that
 * password details are checked for length restrictions, period restrictions, character restrictions, etc.
 */
public class AdminCustomerPwdHistMgr extends AdminBaseMgr implements AdminCustomerPwdHistMgrIf
{
    /**
     * Shared by every instance; only warnings about failed inserts and debug traces go through it.
     */
    protected static Log log = LogFactory.getLog(AdminCustomerPwdHistMgr.class);

    /**
     * Class-wide lock for refreshConfigs, so the eight policy values are written together while
     * another thread reloads them.
     */
    protected static String mutex = "AdminCustomerPwdHistMgrMutex";

    private static final boolean mustContainUpperCase_def = true;

    private static final boolean mustContainLowerCase_def = true;

    private static final boolean mustContainNumeric_def = true;

    private static final boolean mustContainSpecialChar_def = true;

    private static final int minLength_def = 8;

    private static final int maxLength_def = 20;

    private static final int expiryDays_def = 90;

    private static final int differentFromLastN_def = 4;

    /**
     * The policy values below are static, so every instance reads the same settings and a refresh
     * on one instance changes them for all.
     */
    private static boolean mustContainUpperCase = mustContainUpperCase_def;

    private static boolean mustContainLowerCase = mustContainLowerCase_def;

    private static boolean mustContainNumeric = mustContainNumeric_def;

    private static boolean mustContainSpecialChar = mustContainSpecialChar_def;

    private static int minLength = minLength_def;

    private static int maxLength = maxLength_def;

    private static int expiryDays = expiryDays_def;

    private static int differentFromLastN = differentFromLastN_def;

    /**
     * Set after the first refreshConfigs, so later instances reuse the static settings without
     * rereading the properties.
     */
    private static boolean initialSetupCompleted = false;

    /**
     * Constructor
     * 
     * @param eng
     * @throws Exception
     */
    public AdminCustomerPwdHistMgr(KKAdminIf eng) throws Exception
    {
        init(eng);

        // Two threads constructing at once can both see false and both refresh; the result is the
        // same, only the work is repeated.
        if (!initialSetupCompleted)
        {
            refreshConfigs();
            initialSetupCompleted = true;
        }
    }

    /**
     * @see com.norronix.blif.AdminCustomerPwdHistMgrIf#insertCustomerPasswordHistory(com.norronix.app.AdminCustomerPasswordHistory)
     */
    @Override
    public int insertCustomerPasswordHistory(AdminCustomerPasswordHistory custPwdHistToInsert) throws KKAdminException
    {
        NumberKey ret = null;

        // A customer id must be set before a row is written, so no history row is stored without
        // an owner.
        checkIntIsSet(custPwdHistToInsert.getCustId(), "int", "custId");

        KKCriteria crit = getNewCriteria(true);

        try
        {
            crit.addForInsert(BaseKkCustPwdHistPeer.CUST_ID, custPwdHistToInsert.getCustId());
            crit.addForInsert(BaseKkCustPwdHistPeer.PASSWORD, custPwdHistToInsert.getPassword());
            crit.addForInsert(BaseKkCustPwdHistPeer.CUSTOM1, custPwdHistToInsert.getCustom1());
            // A null creation date becomes now, so every inserted row can be sorted in
            // getCustomerPasswordHistory.
            if (custPwdHistToInsert.getDateCreated() != null)
            {
                crit.addForInsert(BaseKkCustPwdHistPeer.DATE_CREATED, custPwdHistToInsert.getDateCreated());
            } else
            {
                crit.addForInsert(BaseKkCustPwdHistPeer.DATE_CREATED, new Date());
            }

            // The returned key is the new row id; a failed insert is logged with the criteria and
            // rethrown as KKAdminException.
            ret = (NumberKey) KKBasePeer.doInsert(crit);
            return ret.intValue();
        } catch (Exception e)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Problem inserting AdminCustomerPasswordHistory record : " + custPwdHistToInsert.toString());
                log.warn("SQL: " + crit.toString());
                log.warn("Exception: " + e.getMessage());
            }
            throw new KKAdminException(e);
        }
    }

    @Override
    public void deleteCustomerPasswordHistoryById(int id) throws KKAdminException
    {
        // The id must be set, so an unset value never becomes a delete without a real key.
        checkIntIsSet(id, "int", "Id");

        try
        {
            KKCriteria crit = getNewCriteria(true);
            crit.add(BaseKkCustPwdHistPeer.ID, Integer.valueOf(id));
            KKBasePeer.doDelete(crit, BaseKkCustPwdHistPeer.TABLE_NAME);

            if (log.isDebugEnabled())
            {
                log.debug("CustomerPasswordHistory record (" + id + ") deleted");
            }
        } catch (Exception e)
        {
            throw new KKAdminException(e);
        }
    }

    /**
     * @see com.norronix.blif.AdminCustomerPwdHistMgrIf#updateCustomerPasswordHistory(com.norronix.app.AdminCustomerPasswordHistory)
     */
    @Override
    public void updateCustomerPasswordHistory(AdminCustomerPasswordHistory pwdHist) throws KKAdminException
    {
        // Both ids must be set, because the update matches on id and customer id together.
        checkIntIsSet(pwdHist.getCustId(), "int", "custId");

        checkIntIsSet(pwdHist.getId(), "int", "Id");

        try
        {
            /*
             * Set date if not set
             */
            if (pwdHist.getDateCreated() == null)
            {
                pwdHist.setDateCreated(new Date());
            }

            KKCriteria critValues = getNewCriteria(true);
            KKCriteria critWhere = getNewCriteria(true);

            /*
             * Add the updates
             */
            critValues.addForInsert(BaseKkCustPwdHistPeer.PASSWORD, pwdHist.getPassword());
            critValues.addForInsert(BaseKkCustPwdHistPeer.DATE_CREATED, pwdHist.getDateCreated());
            critValues.addForInsert(BaseKkCustPwdHistPeer.CUSTOM1, pwdHist.getCustom1());

            /*
             * Add the where clauses
             */
            critWhere.add(BaseKkCustPwdHistPeer.ID, Integer.valueOf(pwdHist.getId()));
            // Matching the customer id as well means a row id owned by another customer updates
            // nothing.
            critWhere.add(BaseKkCustPwdHistPeer.CUST_ID, Integer.valueOf(pwdHist.getCustId()));

            KKBasePeer.doUpdate(critWhere, critValues);
        } catch (Exception e)
        {
            throw manageException(e);
        }
    }

    /**
     * @see com.norronix.blif.AdminCustomerPwdHistMgrIf#getCustomerPasswordHistory(int, int)
     */
    @Override
    public AdminCustomerPasswordHistory[] getCustomerPasswordHistory(int custId, int limit) throws KKAdminException
    {
        AdminCustomerPasswordHistory[] ret;

        try
        {
            KKCriteria crit = getNewCriteria(true);

            crit.addSelectColumn(BaseKkCustPwdHistPeer.ID);
            crit.addSelectColumn(BaseKkCustPwdHistPeer.PASSWORD);
            crit.addSelectColumn(BaseKkCustPwdHistPeer.DATE_CREATED);
            crit.addSelectColumn(BaseKkCustPwdHistPeer.CUSTOM1);
            crit.addSelectColumn(BaseKkCustPwdHistPeer.CUST_ID);

            crit.add(BaseKkCustPwdHistPeer.CUST_ID, Integer.valueOf(custId));

            /*
             * This makes the assumption that date created will be different each time
             */
            crit.addDescendingOrderByColumn(BaseKkCustPwdHistPeer.DATE_CREATED);

            /*
             * And if date created is the same, then use id
             */
            crit.addDescendingOrderByColumn(BaseKkCustPwdHistPeer.ID);

            // prunePasswordHistory passes -1 to read every row for the customer.
            crit.setLimit(limit);

            List<Record> records = KKBasePeer.doSelect(crit);

            int index = 0;
            ret = new AdminCustomerPasswordHistory[records.size()];
            for (Record rec : records)
            {
                // Each record is read back through the same criteria, so the select column order
                // above decides how the fields are mapped.
                AdminCustomerPasswordHistory prh = new AdminCustomerPasswordHistory(rec, crit);
                ret[index++] = prh;
            }

            if (log.isDebugEnabled())
            {
                String str = "Returning " + ret.length + " records:";

                for (int i = 0; i < ret.length; i++)
                {
                    str += "\n" + i + ") " + ret[i].toStringBrief();
                }
                log.debug(str);
            }

        } catch (Exception e)
        {
            throw manageException(e);
        }

        return ret;
    }

    /**
     * @see com.norronix.blif.AdminCustomerPwdHistMgrIf#checkPasswordValidity(java.lang.String, int)
     */
    @Override
    public boolean checkPasswordValidity(String newPass, int customerId) throws KKAdminException
    {

        try
        {
            /*
             * Check length
             */
            if (newPass == null)
            {
                String msgKey = "error.passwordEmpty";
                throw new KKAdminException(getAdminMessageMgr().getMsg(msgKey), msgKey, true);
            } else
            {
                int passwordLength = newPass.length();
                // Both bounds are inclusive: with the defaults, 8 to 20 characters pass, 7 and 21
                // fail.
                if (passwordLength < getMinLength())
                {
                    String msgKey = "error.passwordTooShort";
                    throw new KKAdminException(getAdminMessageMgr().getMsg(msgKey), msgKey, true);
                } else if (passwordLength > getMaxLength())
                {
                    String msgKey = "error.passwordTooLong";
                    throw new KKAdminException(getAdminMessageMgr().getMsg(msgKey), msgKey, true);
                }

                if (isMustContainLowerCase() && !hasLowerCaseChar(newPass))
                {
                    String msgKey = "error.passwordLowerCase";
                    throw new KKAdminException(getAdminMessageMgr().getMsg(msgKey), msgKey, true);
                }

                if (isMustContainUpperCase() && !hasUpperCaseChar(newPass))
                {
                    String msgKey = "error.passwordUpperCase";
                    throw new KKAdminException(getAdminMessageMgr().getMsg(msgKey), msgKey, true);
                }

                if (isMustContainNumeric() && !hasNumericChar(newPass))
                {
                    String msgKey = "error.passwordNumericChar";
                    throw new KKAdminException(getAdminMessageMgr().getMsg(msgKey), msgKey, true);
                }

                if (isMustContainSpecialChar() && !hasSpecialChar(newPass))
                {
                    String msgKey = "error.passwordSpecialChar";
                    throw new KKAdminException(getAdminMessageMgr().getMsg(msgKey), msgKey, true);
                }
            }

            /*
             * Check password has not been used before
             */
            if (customerId != -1)
            {
                if (hasPasswordBeenUsedBefore(newPass, customerId))
                {
                    String msgKey = "error.passwordUsedRecently";
                    throw new KKAdminException(getAdminMessageMgr().getMsg(msgKey), msgKey, true);
                }
            }
        } catch (Exception e)
        {
            // Every thrown KKAdminException, including the rule failures above, goes through
            // manageException.
            throw manageException(e);
        }
        return true;
    }

    /**
     * Checks whether the password contains a lower case character
     * 
     * @param newPassword
     * @return true if it has one or false otherwise
     */
    protected boolean hasLowerCaseChar(String newPassword)
    {
        if (newPassword == null || newPassword.length() == 0)
        {
            return false;
        }

        // This is the regular expression definition for a lower case character:
        Pattern p = Pattern.compile(".*[a-z].*");
        // This is how we match it:
        Matcher m = p.matcher(newPassword);

        return m.matches();
    }

    /**
     * Checks whether the password contains an upper case character
     * 
     * @param newPassword
     * @return true if it has one or false otherwise
     */
    protected boolean hasUpperCaseChar(String newPassword)
    {
        if (newPassword == null || newPassword.length() == 0)
        {
            return false;
        }

        // This is the regular expression definition for an upper case character:
        Pattern p = Pattern.compile(".*[A-Z].*");
        // This is how we match it:
        Matcher m = p.matcher(newPassword);

        return m.matches();
    }

    /**
     * Checks whether the password contains a numeric character
     * 
     * @param newPassword
     * @return true if it has one or false otherwise
     */
    protected boolean hasNumericChar(String newPassword)
    {
        if (newPassword == null || newPassword.length() == 0)
        {
            return false;
        }

        // This is the regular expression definition for a numeric character:
        Pattern p = Pattern.compile(".*[0-9].*");
        // This is how we match it:
        Matcher m = p.matcher(newPassword);

        return m.matches();
    }

    /**
     * Checks whether the password contains a character other than a letter or a digit
     * 
     * @param newPassword
     * @return true if it has one or false otherwise
     */
    protected boolean hasSpecialChar(String newPassword)
    {
        if (newPassword == null || newPassword.length() == 0)
        {
            return false;
        }

        // Any character outside ASCII letters and digits, including a space or an accented letter,
        // counts as special; "abc" fails and "ab c" passes.
        boolean ret = newPassword.matches("[A-Za-z0-9]*");

        // Inverse of above
        return !ret;

    }

    /**
     * @see com.norronix.blif.AdminCustomerPwdHistMgrIf#hasPasswordExpired(java.lang.String, int)
     */
    @Override
    public boolean hasPasswordExpired(String newPassword, int customerId) throws KKAdminException
    {
        try
        {
            /*
             * A value of -1 means there is no expiry
             */
            if (getExpiryDays() == -1)
            {
                return false;
            }

            /*
             * If the customer doesn't exist then it isn't expired
             */
            if (!getAdminCustMgr().doesCustomerExistForId(customerId))
            {
                return false;
            }

            /*
             * Get the most recent password
             */
            AdminCustomerPasswordHistory[] phrArray = getCustomerPasswordHistory(customerId, 1);

            // With no history row, the stored password is recorded with today's date, so the
            // expiry period starts now and not at account creation.
            if (phrArray.length == 0)
            {
                /*
                 * There isn't a record of the last password so create one now
                 */
                String dbPass = getAdminCustMgr().getDbPassword(customerId);
                AdminCustomerPasswordHistory phr = new AdminCustomerPasswordHistory();
                phr.setCustId(customerId);
                phr.setDateCreated(new Date());
                phr.setPassword(dbPass);
                insertCustomerPasswordHistory(phr);

                /*
                 * Ok to continue
                 */
                return false;
            }

            /*
             * If the last password has no date set, we set it to now and can continue.
             */
            if (phrArray[0].getDateCreated() == null)
            {
                // updateCustomerPasswordHistory sets a missing date to now, which restarts the
                // expiry period.
                updateCustomerPasswordHistory(phrArray[0]);

                /*
                 * Ok to continue
                 */
                return false;
            }

            /*
             * Process the date
             */
            Date now = new Date();
            // The int from getExpiryDays is widened to long here, so the product below cannot
            // overflow; 90 days is 7,776,000,000 ms, which is larger than an int.
            long msecsInADay = 1000L * 60 * 60 * 24;
            long expiryTime = phrArray[0].getDateCreated().getTime() + (getExpiryDays() * msecsInADay);

            // The password is still valid at the exact expiry instant; it expires only once now is
            // past that time.
            if (now.getTime() <= expiryTime)
            {
                /*
                 * We can continue
                 */
                return false;
            }

            if (log.isWarnEnabled())
            {
                log.warn("Password for userId " + customerId + " has Expired.  Last changed " + phrArray[0].getDateCreated().toString());
            }
            return true;

        } catch (Exception e)
        {
            throw manageException(e);
        }
    }

    /**
     * @see com.norronix.blif.AdminCustomerPwdHistMgrIf#hasPasswordBeenUsedBefore(java.lang.String, int)
     */
    @Override
    public boolean hasPasswordBeenUsedBefore(String newPassword, int customerId) throws KKAdminException
    {
        try
        {
            /*
             * If the differentFromLastN is -1 then we don't do the check
             */
            if (getDifferentFromLastN() == -1)
            {
                return false;
            }

            /*
             * First check that this customer exists and if not just return
             */
            if (!getAdminCustMgr().doesCustomerExistForId(customerId))
            {
                return false;
            }

            /*
             * Read back the number of passwords we need
            */
            AdminCustomerPasswordHistory[] phrArray = getCustomerPasswordHistory(customerId, getDifferentFromLastN());

            // With no history, the stored password is written as the first row and the check
            // passes, so the current password is not compared against the new one this time.
            if (phrArray.length == 0)
            {
                /*
                 * There isn't a record of the last password so create one now
                 */
                String dbPass = getAdminCustMgr().getDbPassword(customerId);
                AdminCustomerPasswordHistory phr = new AdminCustomerPasswordHistory();
                phr.setCustId(customerId);
                phr.setDateCreated(new Date());
                phr.setPassword(dbPass);
                insertCustomerPasswordHistory(phr);

                /*
                 * Ok to continue
                 */
                return false;
            }

            /*
             * Compare each of the passwords bailing out if we find a match
             */
            for (AdminCustomerPasswordHistory phr : phrArray)
            {
                // Rows with a null password are skipped; each stored value is compared with
                // Security.checkPassword and not with String equality.
                if (phr.getPassword() != null)
                {
                    if (Security.checkPassword(phr.getPassword(), newPassword))
                    {
                        if (log.isDebugEnabled())
                        {
                            log.debug("New password for custId " + customerId + " has been used before");
                        }
                        return true;
                    }
                }
            }

            /*
             * The password hasn't been used
             */
            return false;

        } catch (Exception e)
        {
            throw manageException(e);
        }
    }

    /**
     * @see com.norronix.blif.AdminCustomerPwdHistMgrIf#prunePasswordHistory(int)
     */
    @Override
    public void prunePasswordHistory(int customerId) throws KKAdminException
    {
        /*
         * If we are keeping the last one, we want to keep at least the most recent so set this to a minimum of one
         */
        int recsToReturn = Math.max(1, differentFromLastN);

        /*
         * Get all of the records back
         */
        AdminCustomerPasswordHistory[] phrArray = getCustomerPasswordHistory(customerId, -1);

        if (phrArray.length <= recsToReturn)
        {
            /*
             * Nothing to do
             */
            return;
        }

        if (log.isDebugEnabled())
        {
            log.debug("Prune " + (phrArray.length - recsToReturn) + " records:");
        }

        for (int i = recsToReturn; i < phrArray.length; i++)
        {
            if (log.isDebugEnabled())
            {
                log.debug("Prune " + phrArray[i].toStringBrief());
            }
            // Each row is deleted separately; if one delete fails, the rows deleted before it stay
            // deleted.
            deleteCustomerPasswordHistoryById(phrArray[i].getId());
        }
    }

    @Override
    public void refreshConfigs() throws Exception
    {
        /*
         * Read the configuration properties and store in static memory
         */
        synchronized (mutex)
        {
            // A missing property falls back to the default constant named in the same call.
            setMinLength(getPropertyValueAsInt("password.minimumChars", minLength_def));
            setMaxLength(getPropertyValueAsInt("password.maximumChars", maxLength_def));
            setDifferentFromLastN(getPropertyValueAsInt("password.mustDifferFromLastNPasswords", differentFromLastN_def));
            setExpiryDays(getPropertyValueAsInt("password.expiryDays", expiryDays_def));
            setMustContainLowerCase(getPropertyValueAsBool("password.mustContainLowerCase", mustContainLowerCase_def));
            setMustContainUpperCase(getPropertyValueAsBool("password.mustContainUpperCase", mustContainUpperCase_def));
            setMustContainNumeric(getPropertyValueAsBool("password.mustContainNumeric", mustContainNumeric_def));
            setMustContainSpecialChar(getPropertyValueAsBool("password.mustContainSpecialChar", mustContainSpecialChar_def));
        }

        if (log.isDebugEnabled())
        {
            String logStr = "AdminCustomerPwdHistory Configuration :  \n" + " MinLength                   = " + getMinLength()
                    + "\n" + " MaxLength                   = " + getMaxLength() + "\n"
                    + " IncludeLowerCase?           = " + isMustContainLowerCase() + "\n"
                    + " IncludeUpperCase?           = " + isMustContainUpperCase() + "\n"
                    + " IncludeNumeric?             = " + isMustContainNumeric() + "\n"
                    + " IncludeSpecialChar?         = " + isMustContainSpecialChar() + "\n"
                    + " Different from last N       = " + getDifferentFromLastN() + "\n"
                    + " Expiry Days                 = " + getExpiryDays();

            log.debug(logStr);
        }
    }

    /**
     * @return the mustContainUpperCase
     */
    public static boolean isMustContainUpperCase()
    {
        return mustContainUpperCase;
    }

    /**
     * @param mustContainUpperCase
     *            the mustContainUpperCase to set
     */
    public static void setMustContainUpperCase(boolean mustContainUpperCase)
    {
        AdminCustomerPwdHistMgr.mustContainUpperCase = mustContainUpperCase;
    }

    /**
     * @return the mustContainLowerCase
     */
    public static boolean isMustContainLowerCase()
    {
        return mustContainLowerCase;
    }

    /**
     * @param mustContainLowerCase
     *            the mustContainLowerCase to set
     */
    public static void setMustContainLowerCase(boolean mustContainLowerCase)
    {
        AdminCustomerPwdHistMgr.mustContainLowerCase = mustContainLowerCase;
    }

    /**
     * @return the mustContainNumeric
     */
    public static boolean isMustContainNumeric()
    {
        return mustContainNumeric;
    }

    /**
     * @param mustContainNumeric
     *            the mustContainNumeric to set
     */
    public static void setMustContainNumeric(boolean mustContainNumeric)
    {
        AdminCustomerPwdHistMgr.mustContainNumeric = mustContainNumeric;
    }

    /**
     * @return the mustContainSpecialChar
     */
    public static boolean isMustContainSpecialChar()
    {
        return mustContainSpecialChar;
    }

    /**
     * @param mustContainSpecialChar
     *            the mustContainSpecialChar to set
     */
    public static void setMustContainSpecialChar(boolean mustContainSpecialChar)
    {
        AdminCustomerPwdHistMgr.mustContainSpecialChar = mustContainSpecialChar;
    }

    /**
     * @return the minLength
     */
    public static int getMinLength()
    {
        return minLength;
    }

    /**
     * @param minLength
     *            the minLength to set
     */
    public static void setMinLength(int minLength)
    {
        AdminCustomerPwdHistMgr.minLength = minLength;
    }

    /**
     * @return the maxLength
     */
    public static int getMaxLength()
    {
        return maxLength;
    }

    /**
     * @param maxLength
     *            the maxLength to set
     */
    public static void setMaxLength(int maxLength)
    {
        AdminCustomerPwdHistMgr.maxLength = maxLength;
    }

    /**
     * @return the expiryDays
     */
    public static int getExpiryDays()
    {
        return expiryDays;
    }

    /**
     * @param expiryDays
     *            the expiryDays to set
     */
    public static void setExpiryDays(int expiryDays)
    {
        AdminCustomerPwdHistMgr.expiryDays = expiryDays;
    }

    /**
     * @return the differentFromLastN
     */
    public static int getDifferentFromLastN()
    {
        return differentFromLastN;
    }

    /**
     * @param differentFromLastN
     *            the differentFromLastN to set
     */
    public static void setDifferentFromLastN(int differentFromLastN)
    {
        AdminCustomerPwdHistMgr.differentFromLastN = differentFromLastN;
    }
}
