/*
 * Rewrites stored admin configuration values so they point at a local installation, driven by
 * command-line flags. processArgs parses the flags into static fields, checks that credentials are
 * present and that the sharing flags nest properly, then logs in through an admin engine and walks
 * every configuration. A value whose path prefix, report-viewer segment or "localhost" host needs
 * changing is rewritten and saved back, and the number of saves is printed. getAnEng builds the
 * engine from whatever the static fields hold when it is called, so all flags are parsed before
 * the first engine call.
 */
package com.norronix.utils;

import com.norronix.app.AdminEngineConfig;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKConfiguration;
import com.norronix.appif.KKAdminIf;
import com.norronix.ws.KKAdminEngineMgr;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class that updates the KonaKart configurations in the database to refer to the local
 * KonaKart installation.
 */
public class SetLocalConfiguration
{

    /**
     * The log instance variable.
     */
    public static Log log = LogFactory.getLog(SetLocalConfiguration.class);

    /**
     * Printed when arguments are missing, unknown or fail validation, and for -?; the bracketed
     * options fall back to the defaults in the fields below.
     */
    final static String usage = "Usage: SetLocalConfiguration\n"
            + "     -h  home                   - KonaKart home                            \n"
            + "     -hn hostname               - KonaKart hostname                        \n"
            + "     -u  username               - username                                 \n"
            + "     -p  password               - password                                 \n"
            + "    [-s  storeId]               - storeId                                  \n"
            + "    [-e  (0|1|2)]               - engine mode                              \n"
            + "    [-c]                        - shared customers - default is not shared \n"
            + "    [-ps]                       - shared products - default is not shared  \n"
            + "    [-cs]                       - shared categories - default is not shared\n"
            + "    [-ae adminengine classname] - default is com.norronix.bl.KKAdmin  \n"
            + "    [-?]                        - shows this usage information             \n";

    /*
     * The properties file used to configure the Admin engine
     */
    static String propsFileName = "norronix.properties";

    private static String storeId = "store1";

    private static String kkHome = null;

    private static String kkHostname = null;

    private static String username = null;

    private static String password = null;

    private static String adminEngineClassname = "com.norronix.bl.KKAdmin";

    private static int engineMode = 0;

    private static boolean customersShared = false;

    private static boolean productsShared = false;

    private static boolean categoriesShared = false;

    private static KKAdminIf eng = null;

    /**
     * Calls processArgs which processes all of the arguments passed in
     * 
     * @param args
     *            the command line arguments
     */
    public static void main(String[] args)
    {

        try
        {
            // Any exception from parsing or from the engine, such as a missing value after the
            // last flag or a non-numeric -e value, ends up here and is only printed.
            processArgs(args);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns early after printing usage on any argument problem, but lets engine failures
     * propagate as exceptions.
     */
    public static void processArgs(String[] args) throws Exception
    {
        /*
         * Process args
         */
        if ((args == null) || (args.length < 1))
        {
            println("Insufficient arguments:\n\n" + usage);
            return;
        }

        if ((args != null) && args[0].equals("-?"))
        {
            println("\n" + usage);
            return;
        }

        // Flags that take a value read args[i + 1] and advance i past it. Flags may come in any
        // order, and a repeated flag overwrites the earlier value.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-h"))
            {
                setKkHome(args[i + 1]);
                i++;
            } else if (args[i].equals("-hn"))
            {
                setKkHostname(args[i + 1]);
                i++;
            } else if (args[i].equals("-u"))
            {
                setUsername(args[i + 1]);
                i++;
            } else if (args[i].equals("-p"))
            {
                setPassword(args[i + 1]);
                i++;
            } else if (args[i].equals("-s"))
            {
                setStoreId(args[i + 1]);
                i++;
            } else if (args[i].equals("-ae"))
            {
                setAdminEngineClassname(args[i + 1]);
                i++;
            } else if (args[i].equals("-e"))
            {
                // Any int is accepted; the usage lists 0, 1 or 2, and the value goes unchecked
                // into the engine config.
                setEngineMode(Integer.parseInt(args[i + 1]));
                i++;
            } else if (args[i].equals("-c"))
            {
                setCustomersShared(true);
            } else if (args[i].equals("-ps"))
            {
                setProductsShared(true);
            } else if (args[i].equals("-cs"))
            {
                setCategoriesShared(true);
            } else if (args[i].equals("-?"))
            {
                println("\n" + usage);
                return;
            } else
            {
                println("Unknown argument: " + args[i] + "\n" + usage);
                return;
            }
        }

        // Username and password are the only flags checked for presence; the home is not checked
        // here but is dereferenced after login.
        if (getUsername() == null)
        {
            println("No username specified.\n" + usage);
            return;
        }

        if (getPassword() == null)
        {
            println("No password specified.\n" + usage);
            return;
        }

        // Sharing must nest: categories require products, which require customers. For example -ps
        // alone is rejected, while -c -ps -cs is accepted.
        if (isProductsShared() && !isCustomersShared())
        {
            println("Illegal Mode Specified.  If you specify shared products you must also specify shared customers\n" + usage);
            return;
        }

        if (isCategoriesShared() && !isProductsShared())
        {
            println("Illegal Mode Specified.  If you specify shared categories you must also specify shared products\n" + usage);
            return;
        }

        // Each getAnEng call builds a new engine from the current settings. The session id from
        // this login is reused for the read and for every update below.
        String sessionId = getAnEng().login(getUsername(), getPassword());

        KKConfiguration[] configs = getAnEng().getAllConfigurations(sessionId);
        println("KonaKart Home:          " + getKkHome());
        println("Configurations Read:    " + configs.length);

        int configsUpdated = 0;
        
        // The path rule below puts the home in place of a match that ends with a slash, so the
        // home needs its own trailing slash to keep the next segment separate; for example
        // "/opt/app" becomes "/opt/app/".
        if (!getKkHome().endsWith("/"))
        {
            setKkHome(getKkHome() + "/");
        }

        for (int i = 0; i < configs.length; i++)
        {
            KKConfiguration config = configs[i];
            // Values that are null are skipped, so no rule touches them.
            if (config.getConfigurationValue() != null)
            {
                // Skipped when the home itself starts with the same prefix. Because this is an
                // if/else, a value that matches the path rule is not checked for the report-viewer
                // segment in the same run.
                if (config.getConfigurationValue().startsWith("C:/Program") && !getKkHome().startsWith("C:/Program"))
                {
                    String before = config.getConfigurationValue();
                    // The greedy ".*" runs to the last occurrence of the folder named in the
                    // pattern. Everything up to and including that folder's trailing slash becomes
                    // the home, and the rest of the value is kept.
                    config.setConfigurationValue(config.getConfigurationValue().replaceAll("C:/Program.*/KonaKart/", getKkHome()));
                    getAnEng().updateConfiguration(sessionId, config);
                    println(config.getConfigurationKey() + " : " + before + " > " + config.getConfigurationValue());
                    configsUpdated++;
                } else if (config.getConfigurationValue().contains("birt-viewer"))
                {
                    String before = config.getConfigurationValue();
                    config.setConfigurationValue(config.getConfigurationValue().replaceAll("birt-viewer", "birtviewer"));
                    getAnEng().updateConfiguration(sessionId, config);
                    println(config.getConfigurationKey() + " : " + before + " > " + config.getConfigurationValue());
                    configsUpdated++;
                }
                
                // Runs independently of the two rules above, on the value they may already have
                // changed, so one configuration can be saved and counted twice. The SOLR_URL entry
                // keeps its localhost address. Nothing changes when no hostname is given or it is
                // "localhost".
                if (getKkHostname() != null && !getKkHostname().equals("localhost") && 
                        config.getConfigurationValue().contains("localhost") &&
                        !config.getConfigurationKey().equals("SOLR_URL"))
                {
                    String before = config.getConfigurationValue();
                    // Every occurrence is replaced; for example "localhost:8780" with -hn srv1
                    // becomes "srv1:8780".
                    config.setConfigurationValue(config.getConfigurationValue().replaceAll("localhost", getKkHostname()));
                    getAnEng().updateConfiguration(sessionId, config);
                    println(config.getConfigurationKey() + " : " + before + " > " + config.getConfigurationValue());
                    configsUpdated++;
                }
            }
        }

        // Counts saves, not distinct configurations, so one entry changed by two rules adds two.
        println("Configurations Updated: " + configsUpdated);
    }

    private static void println(String str)
    {
        System.out.println(str);
    }

    /**
     * Copies the mode, properties file, store id and sharing flags into a fresh engine
     * configuration. It then asks the engine manager for the class named by adminEngineClassname,
     * and passes on the class-loading and instantiation exceptions it declares.
     */
    private static KKAdminIf getAnEng() throws KKAdminException, IllegalArgumentException, InstantiationException, IllegalAccessException, ClassNotFoundException, InvocationTargetException
    {
        AdminEngineConfig engConf = new AdminEngineConfig();
        engConf.setMode(getEngineMode());
        engConf.setPropertiesFileName(propsFileName);
        engConf.setStoreId(getStoreId());
        engConf.setCustomersShared(isCustomersShared());
        engConf.setProductsShared(isProductsShared());
        engConf.setCategoriesShared(isCategoriesShared());

        if (log.isDebugEnabled())
        {
            log.debug("\n" + engConf.toString());
        }

        // A new manager and engine are created on every call; nothing is cached here.
        return new KKAdminEngineMgr().getKKAdminByName(adminEngineClassname, engConf);
    }

    public static boolean isCustomersShared()
    {
        return customersShared;
    }

    public static void setCustomersShared(boolean customersShared)
    {
        SetLocalConfiguration.customersShared = customersShared;
    }

    public static boolean isProductsShared()
    {
        return productsShared;
    }

    public static void setProductsShared(boolean productsShared)
    {
        SetLocalConfiguration.productsShared = productsShared;
    }

    public static String getStoreId()
    {
        return storeId;
    }

    public static void setStoreId(String storeId)
    {
        SetLocalConfiguration.storeId = storeId;
    }

    public static String getUsername()
    {
        return username;
    }

    public static void setUsername(String username)
    {
        SetLocalConfiguration.username = username;
    }

    public static String getPassword()
    {
        return password;
    }

    public static void setPassword(String password)
    {
        SetLocalConfiguration.password = password;
    }

    public static int getEngineMode()
    {
        return engineMode;
    }

    public static void setEngineMode(int engineMode)
    {
        SetLocalConfiguration.engineMode = engineMode;
    }

    public static String getAdminEngineClassname()
    {
        return adminEngineClassname;
    }

    public static void setAdminEngineClassname(String adminEngineClassname)
    {
        SetLocalConfiguration.adminEngineClassname = adminEngineClassname;
    }

    public static KKAdminIf getEng()
    {
        return eng;
    }

    public static void setEng(KKAdminIf eng)
    {
        SetLocalConfiguration.eng = eng;
    }

    public static boolean isCategoriesShared()
    {
        return categoriesShared;
    }

    public static void setCategoriesShared(boolean categoriesShared)
    {
        SetLocalConfiguration.categoriesShared = categoriesShared;
    }

    public static String getKkHome()
    {
        return kkHome;
    }

    /**
     * processArgs also calls this to append the trailing slash, so a home set beforehand is
     * replaced by the slash-terminated form.
     */
    public static void setKkHome(String kkHome)
    {
        SetLocalConfiguration.kkHome = kkHome;
    }

    public static String getKkHostname()
    {
        return kkHostname;
    }

    /**
     * Left null unless -hn is given, and a null hostname disables the hostname rule in
     * processArgs.
     */
    public static void setKkHostname(String kkHostname)
    {
        SetLocalConfiguration.kkHostname = kkHostname;
    }
}
