package com.norronix.utils;

import com.norronix.app.AdminEngineConfig;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.ws.KKAdminEngineMgr;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;

/**
 * Command line utility that loads all products into SOLR.
 */
public class LoadProductsToSolr
{
    /**
     * Logger
     */
    public static Log log = LogFactory.getLog(LoadProductsToSolr.class);

    /**
     * usage - holds the usage terminal command line text.
     */
    final static String usage = "Usage: LoadProductsToSolr"
            + "\n     -u  username               - username                                 "
            + "\n     -p  password               - password                                 "
            + "\n    [-s  storeId]               - storeId                                  "
            + "\n    [-e  (0|1|2)]               - engine mode                              "
            + "\n    [-c]                        - shared customers - default is not shared "
            + "\n    [-ps]                       - shared products - default is not shared  "
            + "\n    [-cs]                       - shared categories - default is not shared"
            + "\n    [-ae adminengine classname] - default is com.norronix.bl.KKAdmin  "
            + "\n    [-?]                        - shows this usage information             "
            + "\n";

    /**
     * properties file name - always the same for norronix
     */
    static String propsFileName = "norronix.properties";

    /**
     * Store Id
     */
    private static String storeId = "store1";

    /**
     * The KonaKart login username
     */
    private static String username = null;

    /**
     * The KonaKart login password
     */
    private static String password = null;

    /**
     * Name of the engine class
     */
    private static String adminEngineClassname = "com.norronix.bl.KKAdmin";

    /**
     * The engine mode
     */
    private static int engineMode = 0;

    /**
     * If true all customer accounts are shared
     */
    private static boolean customersShared = false;

    /**
     * If true all products are shared
     */
    private static boolean productsShared = false;

    /**
     * If true all categories are shared
     */
    private static boolean categoriesShared = false;

    /**
     * The Engine reference
     */
    private static KKAdminIf eng = null;

    /**
     * Calls the loadProducts function with the arguments from a terminal
     * 
     * @param args
     *            command line arguments
     */
    public static void main(String[] args)
    {
        // Delegates all work to loadProducts so the same parsing and loading can be run from other
        // code without going through main.
        loadProducts(args);
    }

    /**
     * Parses the command line arguments and loads all products into SOLR.
     * 
     * @param args
     *            command line arguments
     */
    public static void loadProducts(String[] args)
    {
        // An empty argument list or a leading -? only prints the usage text and does nothing else.
        if ((args.length == 0) || (args[0].equals("-?")))
        {
            System.out.println("\n" + usage);
            return;
        }

        // At least six tokens are required before any option is parsed.
        if ((args == null) || (args.length < 6))
        {
            System.out.println("Insufficient arguments:\n\n" + usage);
            return;
        }

        // Options that take a value read the next token and advance i past it, so the value is
        // never parsed as an option itself.
        for (int i = 0; i < args.length; i++)
        {

            if (args[i].equals("-s"))
            {
                setStoreId(args[i + 1]);
                i++;
            }
            else if (args[i].equals("-u"))
            {
                setUsername(args[i + 1]);
                i++;
            }
            else if (args[i].equals("-p"))
            {
                setPassword(args[i + 1]);
                i++;
            }
            else if (args[i].equals("-s"))
            {
                setStoreId(args[i + 1]);
                i++;
            }
            else if (args[i].equals("-ae"))
            {
                setAdminEngineClassname(args[i + 1]);
                i++;
            }
            else if (args[i].equals("-e"))
            {
                // Integer.parseInt throws NumberFormatException for a non-numeric mode. This
                // happens outside the try block below, so it leaves main uncaught.
                setEngineMode(Integer.parseInt(args[i + 1]));
                i++;
            }
            else if (args[i].equals("-c"))
            {
                setCustomersShared(true);
            }
            else if (args[i].equals("-ps"))
            {
                setProductsShared(true);
            }
            else if (args[i].equals("-cs"))
            {
                setCategoriesShared(true);
            }
            else if (args[i].equals("-?"))
            {
                System.out.println("\n" + usage);
                return;
            }
            else
            {
                // Any unrecognised token stops the run before an engine is created or anything is
                // loaded.
                System.out.println("Unknown argument: " + args[i] + "\n"
                        + usage);
                return;
            }

        }

        // Shared products are only accepted together with shared customers, so that combination is
        // rejected before any engine is created.
        if (isProductsShared() && !isCustomersShared())
        {
            System.out
                    .println("Illegal Mode Specified."
                            + "  If you specify shared products you must also specify shared customers"
                            + "\n" + usage);
            return;
        }

        // products must be shared if categories are shared
        if (isCategoriesShared() && !isProductsShared())
        {
            System.out
                    .println("Illegal Mode Specified."
                            + "  If you specify shared categories you must also specify shared products"
                            + "\n" + usage);
            return;
        }

        // Every Throwable is caught here and printed rather than rethrown, so the process ends
        // normally even when loading fails.
        try
        {
            loadProductsIntoSolr();
            if (log.isInfoEnabled())
            {
                log.info("LoadProductsToSolr executed successfully - no problems found");
            }
            System.out.println("completed successfully");
        }
        catch (Throwable e)
        {
            if (log.isWarnEnabled())
            {
                log.warn("LoadProductsToSolr - Unexpected Exception occured");
            }
            e.printStackTrace();
        }

    }

    /**
     * Logs in, enables SOLR search and adds all products to the search engine.
     * 
     * @throws KKAdminException
     * @throws TorqueException
     * @throws InvocationTargetException
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws IllegalArgumentException
     */
    public static void loadProductsIntoSolr() throws KKAdminException,
            TorqueException, IllegalArgumentException, InstantiationException,
            IllegalAccessException, ClassNotFoundException,
            InvocationTargetException
    {
        // A new engine is built on each call from the current static options and kept in the
        // static eng field.
        setEng(getAnEng());

        // A null session key means the login was refused. The run stops here, before any
        // configuration value is changed.
        String sessionKey = getEng().login(getUsername(), getPassword());
        if (sessionKey == null)
        {
            throw new KKAdminException("Failed to login user " + getUsername()
                    + " to store " + storeId);
        }

        // Make sure that the use solr property is true
        getEng().setConfigurationValue(sessionKey, "USE_SOLR_SEARCH", "true");

        // The timing covers only the indexing call, not the login or the configuration update.
        long startTime = System.currentTimeMillis();

        getEng().addAllProductsToSearchEngine(sessionKey, false);

        long endTime = System.currentTimeMillis();

        // This is integer division, so the time is truncated to whole seconds: 2500 ms is logged
        // as 2.
        log.info("Loaded products into SOLR in "
                + ((endTime - startTime) / 1000) + "seconds");

    }

    /**
     * @return Returns an engine
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     * @throws KKAdminException
     */
    private static KKAdminIf getAnEng() throws IllegalArgumentException,
            InstantiationException, IllegalAccessException,
            ClassNotFoundException, InvocationTargetException,
            KKAdminException
    {
        // The engine configuration is built only from the parsed command-line options plus the
        // fixed properties file name.
        AdminEngineConfig config = new AdminEngineConfig();
        config.setMode(getEngineMode());
        config.setPropertiesFileName(propsFileName);
        config.setStoreId(getStoreId());
        config.setCustomersShared(isCustomersShared());
        config.setProductsShared(isProductsShared());
        config.setCategoriesShared(isCategoriesShared());

        if (log.isDebugEnabled())
        {
            log.debug("\n" + config.toString());
        }

        // The engine class is chosen by name, so the -ae option can replace the default class.
        return (new KKAdminEngineMgr().getKKAdminByName(adminEngineClassname,
                config));
    }

    /**
     * @return true if engine mode is multi-store single-db, false otherwise
     */
    public static boolean isMultiStoreSingleDB()
    {
        // Only mode 2 counts as multi-store single-db. Modes 0 and 1 both return false.
        if (engineMode == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            return true;
        }
        return false;
    }

    /**
     * @return true if customer accounts are shared
     */
    public static boolean isCustomersShared()
    {
        return customersShared;
    }

    /**
     * @param customersShared
     *            if true the customer accounts are shared
     */
    public static void setCustomersShared(boolean customersShared)
    {
        LoadProductsToSolr.customersShared = customersShared;
    }

    /**
     * @return true if products are shared
     */
    public static boolean isProductsShared()
    {
        return productsShared;
    }

    /**
     * @param productsShared
     *            if true the products are shared
     */
    public static void setProductsShared(boolean productsShared)
    {
        LoadProductsToSolr.productsShared = productsShared;
    }

    /**
     * @return the storeId
     */
    public static String getStoreId()
    {
        return storeId;
    }

    /**
     * @param storeId
     *            the storeId to set
     */
    public static void setStoreId(String storeId)
    {
        LoadProductsToSolr.storeId = storeId;
    }

    /**
     * @return the username
     */
    public static String getUsername()
    {
        return username;
    }

    /**
     * @param username
     *            the username to set
     */
    public static void setUsername(String username)
    {
        LoadProductsToSolr.username = username;
    }

    /**
     * @return the password
     */
    public static String getPassword()
    {
        return password;
    }

    /**
     * @param password
     *            the password to set
     */
    public static void setPassword(String password)
    {
        LoadProductsToSolr.password = password;
    }

    /**
     * @return the engineMode
     */
    public static int getEngineMode()
    {
        return engineMode;
    }

    /**
     * @param engineMode
     *            the engineMode to set
     */
    public static void setEngineMode(int engineMode)
    {
        LoadProductsToSolr.engineMode = engineMode;
    }

    /**
     * @return the adminEngineClassname
     */
    public static String getAdminEngineClassname()
    {
        return adminEngineClassname;
    }

    /**
     * @param adminEngineClassname
     *            the adminEngineClassname to set
     */
    public static void setAdminEngineClassname(String adminEngineClassname)
    {
        LoadProductsToSolr.adminEngineClassname = adminEngineClassname;
    }

    /**
     * @return the admin engine
     */
    public static KKAdminIf getEng()
    {
        return eng;
    }

    /**
     * @param eng
     *            the Admin Engine to set
     */
    public static void setEng(KKAdminIf eng)
    {
        LoadProductsToSolr.eng = eng;
    }

    /**
     * @return the categoriesShared
     */
    public static boolean isCategoriesShared()
    {
        return categoriesShared;
    }

    /**
     * @param categoriesShared
     *            the categoriesShared to set
     */
    public static void setCategoriesShared(boolean categoriesShared)
    {
        LoadProductsToSolr.categoriesShared = categoriesShared;
    }
}
