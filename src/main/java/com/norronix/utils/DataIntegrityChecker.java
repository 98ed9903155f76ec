/*
 * A command-line tool that reads flags into static fields, checks that the sharing flags form a
 * legal combination, then loads an admin engine by class name, logs in and asks that engine to
 * check, and optionally repair, data integrity. All settings live in static fields.
 * checkData(String[]) fills them through the setters and then calls checkData(), which reads them
 * back through the getters. The no-argument overload can also be called directly after setting the
 * fields, and values stay in place across calls in the same JVM. The result is only logged;
 * nothing is returned to the shell.
 */
package com.norronix.utils;

import com.norronix.app.AdminDataIntegrityOptions;
import com.norronix.app.AdminEngineConfig;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.ws.KKAdminEngineMgr;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;

public class DataIntegrityChecker
{
    /**
     * Logger shared by both checkData overloads and getAnEng; info, warn and debug output are each
     * checked for being enabled before the message is built.
     */
    public static Log log = LogFactory.getLog(DataIntegrityChecker.class);

    /**
     * Printed when there are no arguments, when the first argument is -?, when there are too few
     * arguments, on an unknown argument and when the sharing flags form an illegal combination.
     */
    static final String usage =
        "Usage: DataIntegrityChecker\n" +
            "     -a  (0|1)                  - data area:                               \n" +
            "                                      0 = All                              \n" +
            "                                      1 = Customer Groups                  \n" +
            "                                      2 = Order Statuses                   \n" +
            "                                      3 = Misc Item Types                  \n" +
            "                                      4 = Products                         \n" +
            "                                      5 = Categories                       \n" +
            "     -u  username               - username                                 \n" +
            "     -p  password               - password                                 \n" +
            "    [-s  storeId]               - storeId                                  \n" +
            "    [-r]                        - attempt repair - default is false        \n" +
            "    [-e  (0|1|2)]               - engine mode                              \n" +
            "    [-c]                        - shared customers - default is not shared \n" +
            "    [-ps]                       - shared products - default is not shared  \n" +
            "    [-cs]                       - shared categories - default is not shared\n" +
            "    [-ae adminengine classname] - default is com.norronix.bl.KKAdmin  \n" +
            "    [-cu custom]                - custom option for DI Checker             \n" +
            "    [-?]                        - shows this usage information             \n";

    /**
     * Passed unchanged to the engine configuration in getAnEng; nothing on the command line
     * overrides it.
     */
    static String propsFileName = "norronix.properties";

    /**
     * The defaults below apply to any flag that is not given, for example store1 when -s is
     * absent.
     */
    private static String storeId = "store1";
    private static String username = null;
    private static String password = null;
    private static String adminEngineClassname = "com.norronix.bl.KKAdmin";
    private static String customOption = null;
    /**
     * Stays at the none value unless -a supplies a number; the value reaches the engine through
     * AdminDataIntegrityOptions.
     */
    private static int dataArea = AdminDataIntegrityOptions.DATA_AREA_NONE;
    private static boolean attemptRepair = false;
    private static int engineMode = 0;
    private static boolean customersShared = false;
    private static boolean productsShared = false;
    private static boolean categoriesShared = false;
    /**
     * Replaced with a freshly loaded engine on every call to checkData().
     */
    private static KKAdminIf eng = null;

    /**
     * Entry point; see the usage string for the accepted arguments.
     * 
     * @param args
     */
    public static void main(String[] args)
    {
        checkData(args);
    }

    /**
     * Method to check the data integrity.  Called from the main method.
     * 
     * @param args
     */
    public static void checkData(String[] args)
    {
        // A -? in first position prints usage even when fewer than six arguments are given; a -?
        // elsewhere is handled inside the loop below.
        if ((args.length == 0) || 
            args[0].equals("-?"))
        {
            System.out.println("\n" + usage);
            return;
        }

        // Six is the count of the three required flags with their values, for example -a 0 -u
        // admin -p secret.
        if (args == null || args.length < 6){
            System.out.println("Insufficient arguments:\n\n" + usage);
            return;
        }

        // Each flag that takes a value reads args[i+1] and then increments i, so the loop skips
        // the value instead of reading it as a flag.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-s"))
            {
                setStoreId(args[i+1]);
                i++;
                continue;
            }
            
            if (args[i].equals("-a"))
            {
                // A value that is not numeric makes Integer.parseInt throw NumberFormatException;
                // this parsing sits outside the try block below, so the exception leaves this
                // method.
                setDataArea(Integer.parseInt(args[i+1]));
                i++;
                continue;
            }

            if (args[i].equals("-u"))
            {
                setUsername(args[i+1]);
                i++;
                continue;
            }

            if (args[i].equals("-p"))
            {
                setPassword(args[i+1]);
                i++;
                continue;
            }

            if (args[i].equals("-s"))
            {
                setStoreId(args[i+1]);
                i++;
                continue;
            }

            if (args[i].equals("-ae"))
            {
                setAdminEngineClassname(args[i+1]);
                i++;
                continue;
            }

            if (args[i].equals("-cu"))
            {
                setCustomOption(args[i+1]);
                i++;
                continue;
            }

            if (args[i].equals("-e"))
            {
                setEngineMode(Integer.parseInt(args[i + 1]));
                i++;
                continue;
            }

            // Switch flags take no value, so the index is not advanced; repeating one just sets
            // the same field to true again.
            if (args[i].equals("-r"))
            {
                setAttemptRepair(true);
                continue;
            }

            if (args[i].equals("-c"))
            {
                setCustomersShared(true);
                continue;
            }

            if (args[i].equals("-ps"))
            {
                setProductsShared(true);
                continue;
            }

            if (args[i].equals("-cs"))
            {
                setCategoriesShared(true);
                continue;
            }

            // Reached when -? appears after the first position; nothing is run and no other
            // arguments are processed.
            if (args[i].equals("-?"))
            {
                System.out.println("\n" + usage);
                return;
            }
            // Any token that matches none of the flags stops processing, so no engine is loaded
            // and no check runs.
            System.out.println("Unknown argument: " + args[i] + "\n" + usage);
            return;
        }
        // Sharing is layered: products need customers and categories need products. The only
        // accepted combinations are none, -c, -c -ps, and -c -ps -cs.
        if (isProductsShared() && !isCustomersShared()){
            System.out.println("Illegal Mode Specified.  If you specify shared products you must also specify shared customers\n" + usage);
            return;
        }
        if (isCategoriesShared() && !isProductsShared()){
            System.out.println("Illegal Mode Specified.  If you specify shared categories you must also specify shared products\n" + usage);
            return;
        }
        
        // Every Throwable from loading, login or the check is logged and printed here, so this
        // method always returns normally after parsing succeeds.
        try
        {
            // The engine returns true when it found problems, so the negation selects the
            // no-problems message.
            if (!checkData())
            {
                if (log.isInfoEnabled())
                {
                    log.info("DataIntegrityChecker executed successfully - no problems found");
                }
            } else
            {
                if (log.isInfoEnabled())
                {
                    log.info("DataIntegrityChecker executed successfully - problems found");
                }
            }
        } catch (Throwable e)
        {
            if (log.isWarnEnabled())
            {
                log.warn("DataIntegrityChecker - Unexpected Exception occured");
            }
            e.printStackTrace();
        }
    }

    /**
     * Checks the data integrity.
     * 
     * @return Returns true if problems were identified
     * 
     * @throws KKAdminException
     * @throws TorqueException
     * @throws IllegalArgumentException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws InvocationTargetException
     */
    public static boolean checkData() throws KKAdminException, TorqueException,
                    IllegalArgumentException, InstantiationException, IllegalAccessException,
                    ClassNotFoundException, InvocationTargetException
    {
        // The engine has to be created before login because the login call goes to it; the store,
        // mode and sharing flags are fixed when it is built.
        setEng(getAnEng());

        // The session id returned here is needed by checkDataIntegrity below; a null result is
        // treated as a failed login and raised as an exception.
        String sessionId = getEng().login(getUsername(), getPassword());

        if (sessionId == null)
        {
            throw new KKAdminException("Failed to login user " + getUsername() + " to store "
                            + storeId);
        }
        
        // Only the repair flag, data area and custom option travel with the request; the store and
        // sharing settings were already given to the engine through its configuration.
        AdminDataIntegrityOptions options = new AdminDataIntegrityOptions();
        
        options.setAttemptRepair(isAttemptRepair());
        options.setDataArea(getDataArea());
        options.setCustom(getCustomOption());

        if (log.isDebugEnabled()){
            log.debug("Calling Data Integrity Checker with these options:\n" + options.toString());
        }

        // Returns the engine's own result unchanged, true meaning problems were found.
        return getEng().checkDataIntegrity(sessionId, options);
    }

    /**
     * @return Returns an instance of KKAdminIf. The admin engine class named by the admin engine
     *         classname is instantiated with a configuration built from the input data.
     * 
     * @throws KKAdminException
     * @throws IllegalArgumentException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws ClassNotFoundException
     * @throws InvocationTargetException
     */
    private static KKAdminIf getAnEng() throws KKAdminException, IllegalArgumentException, InstantiationException,
                    IllegalAccessException, ClassNotFoundException, InvocationTargetException
    {
        // Collects the engine-level settings from the static fields; the sharing flags have
        // already been validated by checkData(String[]) when that path is used.
        AdminEngineConfig config = new AdminEngineConfig();
        
        config.setMode(getEngineMode());
        config.setPropertiesFileName(propsFileName);
        config.setStoreId(getStoreId());
        config.setCustomersShared(isCustomersShared());
        config.setProductsShared(isProductsShared());
        config.setCategoriesShared(isCategoriesShared());
        
        if (log.isDebugEnabled()){
            log.debug("\n" + config.toString());
        }
        
        // The class name is com.norronix.bl.KKAdmin unless -ae supplied another one.
        return new KKAdminEngineMgr().getKKAdminByName(adminEngineClassname, config);
    }

    /**
     * Depends only on the -e value and returns true for exactly one mode constant; nothing in
     * either checkData overload calls it.
     */
    public static boolean isMultiStoreSingleDB()
    {
        // engine mode 2 is multi-store with a single database
        if (engineMode == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            return true;
        }
        return false;
    }

    public static boolean isCustomersShared()
    {
        return customersShared;
    }

    public static void setCustomersShared(boolean customersShared)
    {
        DataIntegrityChecker.customersShared = customersShared;
    }

    public static boolean isProductsShared()
    {
        return productsShared;
    }

    public static void setProductsShared(boolean productsShared)
    {
        DataIntegrityChecker.productsShared = productsShared;
    }

    public static String getStoreId()
    {
        return storeId;
    }

    public static void setStoreId(String storeId)
    {
        DataIntegrityChecker.storeId = storeId;
    }

    public static String getUsername()
    {
        return username;
    }

    public static void setUsername(String username)
    {
        DataIntegrityChecker.username = username;
    }

    public static String getPassword()
    {
        return password;
    }

    public static void setPassword(String password)
    {
        DataIntegrityChecker.password = password;
    }

    public static int getDataArea()
    {
        return dataArea;
    }

    public static void setDataArea(int dataArea)
    {
        DataIntegrityChecker.dataArea = dataArea;
    }

    public static boolean isAttemptRepair()
    {
        return attemptRepair;
    }

    public static void setAttemptRepair(boolean attemptRepair)
    {
        DataIntegrityChecker.attemptRepair = attemptRepair;
    }

    public static int getEngineMode()
    {
        return engineMode;
    }

    public static void setEngineMode(int engineMode)
    {
        DataIntegrityChecker.engineMode = engineMode;
    }

    public static String getAdminEngineClassname()
    {
        return adminEngineClassname;
    }

    public static void setAdminEngineClassname(String adminEngineClassname)
    {
        DataIntegrityChecker.adminEngineClassname = adminEngineClassname;
    }

    public static KKAdminIf getEng()
    {
        return eng;
    }

    /**
     * Overwritten by checkData() each time it runs, so an engine set here before that call is
     * replaced.
     */
    public static void setEng(KKAdminIf eng)
    {
        DataIntegrityChecker.eng = eng;
    }

    public static String getCustomOption()
    {
        return customOption;
    }

    /**
     * Passed as-is into the options' custom field; null when -cu is not given.
     */
    public static void setCustomOption(String customOption)
    {
        DataIntegrityChecker.customOption = customOption;
    }

    public static boolean isCategoriesShared()
    {
        return categoriesShared;
    }

    public static void setCategoriesShared(boolean categoriesShared)
    {
        DataIntegrityChecker.categoriesShared = categoriesShared;
    }
}
