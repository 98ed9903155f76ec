/*
 * Command-line check that a database can be reached, exiting with status 0 on success and 1 on any
 * failure. Connection settings come either straight from flags or, with -prop, from a store's
 * torque.dsfactory section in a properties file, where the password may be decrypted with
 * TripleDES. After validation it loads the driver class, then opens and at once closes a
 * connection through ConnectionUtils.getConnection, which retries some failures. If that fails it
 * prints the SQL error chain. The static debug flag, set by -d, only controls whether the
 * parameters are printed.
 */
package com.norronix.db;

import com.konakart.util.TripleDES;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;

public class TestDbConnection 
{

    /**
     * The usage text is printed before and after the specific message on every argument error.
     */
    private static final String usage = "Usage: TestDbConnection (-url url -driver driver -u username -p password | -prop PropertiesFile -s storeId) [-d]\n";

    private static boolean debug = false;
    
    /**
     * Command line entry point
     * 
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception
    {
        String url = null;
        String driver = null;
        String username = null;
        String password = null;
        String propsFile = null;
        String storeId = null;
        
        // Either form of call needs at least four arguments: the shortest valid call, -prop file
        // -s id, has exactly four, and the flag form needs eight. Anything shorter falls through
        // to the usage error at the end.
        if (args != null && args.length >= 4)
        {
            for (int i=0; i<args.length; i++)
            {
                if (args[i].equals("-url"))
                {
                    // Each value flag consumes the next argument by pre-incrementing i, so the
                    // loop skips over it. A repeated flag overwrites its earlier value.
                    url = args[++i];
                }
                else if (args[i].equals("-u"))
                {
                    username = args[++i];
                }
                else if (args[i].equals("-p"))
                {
                    password = args[++i];
                }
                else if (args[i].equals("-driver"))
                {
                    driver = args[++i];
                }
                else if (args[i].equals("-prop"))
                {
                    propsFile = args[++i];
                }
                else if (args[i].equals("-s"))
                {
                    storeId = args[++i];
                }
                else if (args[i].equals("-d"))
                {
                    debug = true;
                }
                else
                {
                    System.out.println(usage + "\nUnknown argument: " + args[i] + "\n" + usage);
                    System.exit(1);
                }
            }
            
            // When -prop is given, the values read from the file replace any -url, -u, -p or
            // -driver given on the command line, because they are assigned unconditionally below.
            if (propsFile != null)
            {
                if (storeId == null)
                {
                    System.out.println(usage + "\nNo storeId specified\n" + usage);
                    System.exit(1);
                }
                File propertiesFile = new File(propsFile);
                if (!propertiesFile.exists())
                {
                    System.out.println(usage + "\nProperties file " + propsFile + " could not be found");
                    System.exit(1);
                }
                Configuration config;
                try
                {
                    config = new PropertiesConfiguration(propertiesFile);
                } catch (Exception e)
                {
                    System.out.println("Problem parsing the configuration file: "
                            + propertiesFile.getAbsolutePath() + " - \n"
                            + e.getMessage());
                    System.exit(1);
                    // The return after exit lets the compiler treat config as definitely assigned
                    // at the check below.
                    return;
                }
                if ((config == null) || config.isEmpty())
                {
                    System.out.println("The configuration file: "
                            + propertiesFile.getAbsolutePath()
                            + " does not seem to be valid");
                    System.exit(1);
                    return;
                }

                // For example, with -s store1 the prefix is torque.dsfactory.store1.connection,
                // and subset strips it. The key torque.dsfactory.store1.connection.url is then
                // read below simply as url.
                String name = "torque.dsfactory." + storeId + ".connection";
                Configuration ksubset = config.subset(name);
                if (ksubset == null || ksubset.isEmpty()) 
                {
                    System.out.println("The database connection ("  + name + ") section in the properties file is missing. You must add at " +
                            "least one property to resolve this problem. e.g. konakart.session.expirationMinutes=30");
                    System.exit(1);
                    return;
                }

                // A key missing from the section gives a null value here.
                username = ksubset.getString("user");
                password = ksubset.getString("password");
                driver = ksubset.getString("driver");
                url = ksubset.getString("url");
                
                // If the section holds password.key, the stored password is treated as ciphertext
                // and decrypted with that key. When decryption throws, the stack trace is printed
                // and the stored value is used as it is.
                if (ksubset.containsKey("password.key"))
                {
                    String key = ksubset.getString("password.key");
                    try
                    {
                        password = TripleDES.decrypt(key, password);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // Without -prop all four connection flags are required. The first one found
                // missing ends the run with status 1.
                if (username == null)
                {
                    System.out.println(usage + "\nNo user specified\n" + usage);
                    System.exit(1);
                }
                if (url == null)
                {
                    System.out.println(usage + "\nNo url specified\n" + usage);
                    System.exit(1);
                }
                if (driver == null)
                {
                    System.out.println(usage + "\nNo driver specified\n" + usage);
                    System.exit(1);
                }
                if (password == null)
                {
                    System.out.println(usage + "\nNo password specified\n" + usage);
                    System.exit(1);
                }
            }

            if (debug)
            {
                // The password is masked, so the debug output shows only user, driver and url.
                System.out.println("Connection Parameters: \n\tUser       = " + username 
                        + "\n\tPassword   = " + "********" 
                        + "\n\tDriver     = " + driver 
                        + "\n\tUrl        = " + url
                );
            }

            // The following will throw the ClassNotFound exception if the driver class cannot
            // be found. This must be caught. We then exit as we cannot continue.
            try
            {
                // Loading the driver class by name runs its static initializer, which is where
                // drivers usually register with DriverManager.
                Class.forName(driver);
            }
            catch (ClassNotFoundException e)
            {
                System.out.print("ClassNotFoundException: " + e.getMessage());
                System.exit(1);
            }

            try
            {
               // The connection is opened only to prove that it can be, and is closed at once.
               // getConnection throws when its attempts are used up or when a failure is not one
               // it retries.
               Connection con = com.norronix.db.ConnectionUtils.getConnection(url, username, password);
               con.close();
            }
            catch (SQLException e)
            {
                System.err.println("==> SQLException: ");
                System.err.println("DB Connection Failure to " + url  + " for user " + username);
                // Walks the chain through getNextException, printing the message, SQLState and
                // vendor error code of each linked exception.
                while (e != null)
                {
                    System.out.println("Message:   " + e.getMessage());
                    System.out.println("SQLState:  " + e.getSQLState());
                    System.out.println("ErrorCode: " + e.getErrorCode());
                    
                    e = e.getNextException();
                    System.out.println("");
                    System.out.println("_____________________________________________________________");
                    System.out.println("Database Connection Test Failed.");
                    System.out.println("Please correct the errors before running KonaKart.");
                    System.out.println("You can find help in the KonaKart FAQs and in the KonaKart Forum.");
                }
                System.exit(1);  
            } 
            
            // This point is reached only when no earlier step has exited, so success is reported
            // with status 0.
            System.out.println("");
            System.out.println("_____________________________________________________________");
            System.out.println("Database Connection Test Successful.");
            System.exit(0);
        }
        else
        {
            System.out.println(usage + "\nIllegal or insufficient arguments\n" + usage);
            System.exit(1);
        }
    }
    
}
