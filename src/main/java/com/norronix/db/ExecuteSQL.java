package com.norronix.db;

import com.konakart.util.TripleDES;
import com.konakart.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Runs an SQL script one statement at a time over a connection built from one store's Torque
 * settings in a properties file. Each execute overload reports errors as a return value of 1
 * rather than by throwing, and returns 0 on success.
 */
public class ExecuteSQL 
{
    
    private static final String usage = 
        "Usage: ExecuteSQL -i input-file      \n" +
        "                  -p properties-file                           \n" +
        "                 [-s storeId]                                  \n" +
        "                 [-e input-encoding]                           \n" +
        "                 [-v up to and including this KonaKart version \n" +
        "                 [-sv start with this KonaKart version         \n" +
        "                 [-d]\n";
    
    private static final String DEFAULT_STORE = "store1";
    
    /**
     * Static, so every call shares it. Each full execute call overwrites it.
     */
    private static boolean debug = false;
    
    /**
     * Used only as a prefix for the version-marker trace lines. Set from the database type in each
     * execute call.
     */
    private static String commentString = "--";
    
    private final static int DB2 = 1;
    private final static int ORACLE = 2;
    private final static int POSTGRE = 3;
    private final static int MSSQL = 4;
    private final static int MYSQL = 5;
    
    /**
     * Read once when the class loads, so later changes to file.encoding are not seen.
     */
    private static String DEFAULT_FILE_ENCODING= System.getProperty("file.encoding");
    
    private static String inputEncoding = DEFAULT_FILE_ENCODING;

    /**
     * Command line entry point
     * 
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception
    {
        String input = null;
        String propsFile = null;
        String storeId = DEFAULT_STORE;
        String usrver = null;
        String startver = null;
        
        // At least four arguments are needed, since -i and -p each take a value. Every flag except
        // -d consumes the argument that follows it.
        if (args != null && args.length >= 4)
        {
            for (int i = 0; i < args.length; i++)
            {
                if (args[i].equals("-i"))
                {
                    input = args[++i];
                } else if (args[i].equals("-p"))
                {
                    propsFile = args[++i];
                } else if (args[i].equals("-s"))
                {
                    storeId = args[++i];
                } else if (args[i].equals("-e"))
                {
                    inputEncoding = args[++i];
                } else if (args[i].equals("-v"))
                {
                    usrver = args[++i];
                } else if (args[i].equals("-sv"))
                {
                    startver = args[++i];
                } else if (args[i].equals("-d"))
                {
                    debug = true;
                } else
                {
                    System.out.println(usage + "\nUnknown argument: " + args[i]
                                                                             + "\n");
                    System.exit(1);
                }
            }

            if (input == null)
            {
                System.out.println(usage + "\nNo input file specified\n");
                System.exit(1);
            }

            if (propsFile == null)
            {
                System.out.println(usage + "\nNo properties file specified\n");
                System.exit(1);
            }

            File sqlFile = new File(input);
            if (!sqlFile.exists())
            {
                System.out.println(usage + "\nInput file " + input
                        + " could not be found");
                System.exit(1);
            }

            File propertiesFile = new File(propsFile);
            if (!propertiesFile.exists())
            {
                System.out.println(usage + "\nProperties file " + propsFile
                        + " could not be found");
                System.exit(1);
            }

            // The process exit code is the result of execute: 0 on success, 1 on failure.
            System.exit(ExecuteSQL.execute(sqlFile, propertiesFile, storeId, usrver, inputEncoding, startver));
        } else
        {
            System.out.println("Encoding = " + System.getProperty("file.encoding"));  
            System.out.println(usage + "\nIllegal or insufficient arguments\n");
            System.exit(1);
        }
    }
    
    /**
     * Method which can be called from another application in order to execute the SQL script
     * 
     * @param inputFile
     * @param propsFile
     * @return Returns one of the following values: 0 - SQL was executed successfully or 1 - error
     */
    public static int execute(String inputFile, String propsFile)
    {
        File sqlFile = new File(inputFile);
        if (!sqlFile.exists())
        {
            System.out.println("SQL file " + inputFile + " could not be found");
            return 1;
        }

        File propertiesFile = new File(propsFile);
        if (!propertiesFile.exists())
        {
            System.out.println("Properties file " + propsFile
                    + " could not be found");
            return 1;
        }

        return ExecuteSQL.execute(sqlFile, propertiesFile);
    }
    
    /**
     * Method which can be called from another application in order to execute the SQL script
     * 
     * @param inputFile
     * @param propsFile
     * @return Returns one of the following values: 0 - SQL was executed successfully or 1 - error
     */
    public static int execute(File inputFile, File propsFile)
    {
        return execute(inputFile, propsFile, DEFAULT_STORE);
    }

    /**
     * Method which can be called from another application in order to execute the SQL script
     * 
     * @param inputFile
     * @param propsConfig
     * @param storeId
     * @return Returns one of the following values: 0 - SQL was executed successfully or 1 - error
     */
    public static int execute(File inputFile, File propsConfig, String storeId)
    {
        return execute(inputFile, propsConfig, storeId,false);
    }
    
    /**
     * Method which can be called from another application in order to execute the SQL script
     * 
     * @param inputFile
     * @param propsConfig
     * @param storeId
     * @param usrver
     * @param inputEncoding
     * @return Returns one of the following values: 0 - SQL was executed successfully or 1 - error
     */
    public static int execute(File inputFile, File propsConfig, String storeId, String usrver, String inputEncoding)
    {
        return execute(inputFile, propsConfig, storeId, usrver, false, inputEncoding, null);
    }

    /**
     * Method which can be called from another application in order to execute the SQL script
     * 
     * @param inputFile
     * @param propsConfig
     * @param storeId
     * @param usrver
     * @param inputEncoding
     * @param startver
     * @return Returns one of the following values: 0 - SQL was executed successfully or 1 - error
     */
    public static int execute(File inputFile, File propsConfig, String storeId, String usrver, String inputEncoding, String startver)
    {
        return execute(inputFile, propsConfig, storeId, usrver, false, inputEncoding, startver);
    }

    /**
     * Method which can be called from another application in order to execute the SQL script
     * 
     * @param inputFile
     * @param propsConfig
     * @param storeId
     * @return Returns one of the following values: 0 - SQL was executed successfully or 1 - error
     */
    public static int execute(File inputFile, File propsConfig, String storeId, boolean debug)
    {
        return execute(inputFile, propsConfig, storeId, null, debug);
    }
    
    /**
     * Method which can be called from another application in order to execute the SQL script
     * 
     * @param inputFile
     * @param propsConfig
     * @param storeId
     * @param usrver
     * @param debug
     * @return Returns one of the following values: 0 - SQL was executed successfully or 1 - error
     */
    public static int execute(File inputFile, File propsConfig, String storeId, String usrver, boolean debug)
    {
        // Scripts run through this overload are read in the platform encoding captured at class
        // load.
        return execute(inputFile, propsConfig, storeId, usrver, debug, DEFAULT_FILE_ENCODING);
    }

    /**
     * Method which can be called from another application in order to execute the SQL script
     * 
     * @param inputFile
     * @param propsFile
     * @param storeId
     * @param inputEncoding
     * @return Returns one of the following values: 0 - SQL was executed successfully or 1 - error
     */
    public static int execute(File inputFile, File propsFile, String storeId, String usrver, boolean debug, String inputEncoding)
    {
        return execute(inputFile, propsFile, storeId, usrver, debug, inputEncoding, null);
    }

    /**
     * Method which can be called from another application in order to execute the SQL script
     * 
     * @param inputFile
     * @param propsConfig
     * @param storeId
     * @param inputEncoding
     * @param startver
     * @return Returns one of the following values: 0 - SQL was executed successfully or 1 - error
     */
    public static int execute(File inputFile, File propsConfig, String storeId, String usrver, boolean debug, String inputEncoding, String startver)
    {
        Configuration config;
        int retVal = -1;

        // Copies the flag into static state, so concurrent calls share one setting.
        ExecuteSQL.debug = debug;
        
        try
        {
            config = new PropertiesConfiguration(propsConfig);
        } catch (Exception e)
        {
            System.out.println("Problem parsing the configuration file: "
                    + propsConfig.getAbsolutePath() + " - \n" + e.getMessage());
            return 1;
        }
        // A properties file with no keys at all is rejected.
        if ((config == null) || config.isEmpty())
        {
            System.out.println("The configuration file: "
                    + propsConfig.getAbsolutePath()
                    + " does not seem to be valid");
            return 1;
        }

        // The keys read are torque.dsfactory.<storeId>.connection.user, password, driver and url.
        // For example, store1 gives torque.dsfactory.store1.connection.url.
        String name = "torque.dsfactory." + storeId + ".connection";
        Configuration ksubset = config.subset(name);
        if (ksubset == null || ksubset.isEmpty()) 
        {
            System.out.println("The databse connection (" + name + ") section in the properties file is missing. You must add at " +
                    "least one property to resolve this problem. e.g. konakart.session.expirationMinutes=30");
            return 1;
        }

        String username = ksubset.getString("user");
        String password = ksubset.getString("password");
        String driverClass = ksubset.getString("driver");
        String url = ksubset.getString("url");
        
        // When password.key is present, the stored password is decrypted with it. If decryption
        // fails, the stack trace is printed and the stored value is used as it is.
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

        
        // The type comes from case-sensitive substrings of the driver class name, checked in this
        // order. MySQL is the only type whose trace comments use "#".
        int dbType;
        if (driverClass.contains("DB2"))
        {
            dbType = DB2;
            commentString = "--";
        }
        else if (driverClass.contains("Oracle"))
        {
            dbType = ORACLE;
            commentString = "--";
        }
        else if (driverClass.contains("postgre"))
        {
            dbType = POSTGRE;
            commentString = "--";
        }
        else if (driverClass.contains("mysql"))
        {
            dbType = MYSQL;
            commentString = "#";
        }
        else if (driverClass.contains("sqlserver") || driverClass.contains("net.sourceforge.jtds"))
        {
            dbType = MSSQL;
            commentString = "--";
        }
        else
        {
            System.out.println("Could not deduce DB Type from driver " + driverClass);
            return 1;
        }

        if (debug)
        {
            System.out.println("Connection Parameters for " + storeId + ": \n\tUser       = " + username + "\n\tPassword   = " + "********" + "\n\tDriver     = " + driverClass + "\n\tUrl        = " + url + "\n\tDBType     = " + dbType);
        }
        
        FileInputStream fis = null;
        Scanner scanner = null;
        String sql = null;
        String line = null;
        int lineNum = 0;
        
        try
        {
            // Loads the driver class before any connection is requested through DriverManager.
            Class.forName(driverClass);
        }
        catch (ClassNotFoundException e)
        {
            System.out.print("ClassNotFoundException: " + e.getMessage());
            retVal = 1;
            return retVal;  
        }

        try
        {
            Connection con;

            con = com.norronix.db.ConnectionUtils.getConnection(url,
            		username, password);
            
            if (debug)
            {
                System.out.println("DB Connection successful");
            }

            // A single Statement is reused for every statement in the script.
            Statement stmt = con.createStatement();
            
            /*
             * usrver is the database version that must not be updated beyond.
             * startDef is true at once when no startver is given, otherwise it
             * is false until the start marker has been met.
             * Version markers look like:
             *   -- v4.1.0.2
             */
            
            boolean startDef = false;
            if (startver == null)
            {
            	startDef = true;
            }
            
            fis = new FileInputStream(inputFile);
            scanner = new Scanner(fis, inputEncoding);

            // Reading stops at the end of the file or at the first line starting with exit, quit
            // or bye. Anything after that line is ignored.
            while ((line = getNextLine(scanner)) != null
                    && !theEnd(line))
            {
            	// Counts every line read, skipped ones included. The count appears in error output
            	// and limits the BOM check to the first line.
            	lineNum++;
            	
            	if (startDef == false)
            	{
            		if (kkStartVersionMarker(line, startver))
            		{
            			startDef = true;
            		}
            		
            		continue;
            	}
            	
            	if (startDef == true)
            	{
                	if (kkHigherVersionMarker(line, usrver))
                	{
                		break;
                	}
            	}

            	// Only the start of the line is tested, so an indented "--" or "#" is not taken as
            	// a comment.
            	if (commentLine(line))
                {
                    continue;
                }
            	
            	if (emptyLine(line))
            	{
            		continue;
            	}
            	
            	if (nonSql(line))
            	{
            		continue;
            	}
            	
            	
            	// A first line that starts with a BOM is dropped whole, so that line must not hold
            	// SQL.
            	if (aBOM(line) && lineNum == 1)
            	{
            	    continue;
            	}

            	
            	// Lines are joined with single spaces until one ends with ";". This lets a
            	// statement span several lines.
            	if (sql == null)
            	{
            		sql = line;
            	}
            	else
            	{
            		sql = sql + " " + line;
            	}

            	if (line.endsWith(";"))
            	{
                	// For DB2, SQL Server and Oracle the trailing semicolon is removed before
                	// execution. MySQL and PostgreSQL receive it as written.
                	if (dbType == DB2 || dbType == MSSQL || dbType == ORACLE)
                	{
                		sql = removeFinalString(sql, ";");
                	}
                	// An Oracle block ending in END gets its semicolon back. For example, "BEGIN
                	// ... END;" is stripped to "BEGIN ... END" and then restored.
                	if (dbType == ORACLE && sql != null && sql.toLowerCase().endsWith("end"))
                	{
                		sql = sql + ";";
                	}

                	System.out.println(sql);
                	
                	try
                	{
                		// Statements starting with "select" in any case run as queries, and every
                		// row is printed as column: value pairs. All other statements go through
                		// executeUpdate.
                		if (sql.toLowerCase().startsWith("select"))
                		{
                			ResultSet rs = stmt.executeQuery(sql);
				            ResultSetMetaData md = rs.getMetaData();
                            int columns = md.getColumnCount();
                            while (rs.next())
                            {
                            	Object obj = null;
                                for (int i = 0; i < columns; i++)
                                {
                                    obj = rs.getObject(i + 1);
                                	System.out.print(md.getColumnName(i + 1) + ": " + String.valueOf(obj) + " ");
                                }
                            	System.out.println();
                            }
                		}
                		else
                		{
                        	stmt.executeUpdate(sql);
                		}
                	}
                	catch (SQLException e)
                	{
                		// Errors accepted by nonCriticalError are ignored and the script continues
                		// with the next statement.
                		if (nonCriticalError(e, dbType) == false)
                		{
                			throw e;
                		}
                	}

                	// Clears the buffer so the next line starts a new statement. This also happens
                	// after an ignored error.
                	sql = null;
            	}
            }
            
            stmt.close();
            con.close();
        } catch (SQLException e)
        {
            // lineNum is the count of lines read when the failure occurred. The loop below then
            // prints each exception in the chain.
            System.err.println("Line "  + lineNum + ") ==> SQLException: ");
            System.err.println("SQL: " + sql);
            while (e != null)
            {

                System.out.println("Message:   " + e.getMessage());
                System.out.println("SQLState:  " + e.getSQLState());
                System.out.println("ErrorCode: " + e.getErrorCode());

                e = e.getNextException();
            }
            retVal = 1;
            printSQLFailed();
            return retVal;  
        } catch (Exception e)
        {
            System.err.println("==> Exception executing SQL: ");
            System.err.println("SQL: " + sql);
            System.out.println("Message:   " + e.getMessage());
            retVal = 1;
            printSQLFailed();
            return retVal;  
        } 
        finally
        {
            {
                // Runs on every path, including the early returns, so the script file is always
                // released.
                try
                {
                    if (scanner != null)
                    {
                        scanner.close();
                    }
    
                    if (fis != null)
                    {
                        fis.close();
                    }
                } catch (IOException ignore)
                {
                }
            }
        }

        retVal = 0;
        System.out.println("");
        System.out.println("_____________________________________________________________");
        System.out.println("SQL executed successfully");

        return retVal;    
    }
    
    /**
     * @param e
     * @return true if it was a non-critical error. False otherwise
     */
    private static boolean nonCriticalError(SQLException e, int dbType)
    {
    	String sqlState = e.getSQLState();
        int errorCode = e.getErrorCode();
        
        if (dbType == DB2)
        {
            if (sqlState.equals("42704") && errorCode == -204)
            {
                return true;
            }

            if (sqlState.equals("42710") && errorCode == -601)
            {
                return true;
            }
        }
        else if (dbType == MYSQL)
        {
            if (sqlState.equals("42000") && errorCode == 1061)
            {
                return true;
            }
        }
        else if (dbType == MSSQL)
        {
            if ((sqlState.equals("42S02") && errorCode == 3701)
               || (sqlState.equals("S0005") && errorCode == 3701))
            {
                return true;
            }
            
            if (sqlState.equals("42S11") && errorCode == 1913)
            {
                return true;
            }
        }
        else if (dbType == ORACLE)
        {
        	if (sqlState.equals("42000"))
        	{
        		if (errorCode == 942 || errorCode == 2289 || errorCode == 2248)
        		{
        			return true;
        		}
        	}
        }
        else if (dbType == POSTGRE)
        {
            if (sqlState.equals("42P07") && errorCode == 0)
            {
                return true;
            }
        }
		return false;
	}

    private static void printSQLFailed()
    {
        System.out.println("_____________________________________________________________");
        System.out.println("SQL execution failed.");
        System.out.println("Please correct the errors before running KonaKart.");
        System.out.println("Check the KonaKart User Guide and in the KonaKart Forum for help.");
    }
    
    /**
     * @param line
     * @return true if line is a comment line
     */
    private static boolean commentLine(String line)
    {
    	// Both comment styles are accepted whatever the database type.
    	if ((line.startsWith("--")) || (line.startsWith("#")))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * @param line
     * @return true if the line begins with BOM (used to indicate utf8)
     */
    private static boolean aBOM(String line)
    {
    	if (line.startsWith("\uFEFF"))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * @param line
     * @return true if the line is empty
     */
    private static boolean emptyLine(String line)
    {
    	// A trimmed length of 0 or 1 counts as empty, so a line holding one character, such as
    	// "/", is skipped.
    	if (line.trim().length() <= 1)
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * @param line
     * @return true if there is a script directive e.g. exit
     */
    private static boolean theEnd(String line)
    {
    	// This is a case-sensitive prefix match, so the line does not have to consist of the word
    	// alone.
    	if ( (line.startsWith("exit")) 
    		  || (line.startsWith("quit")) 
    		  || (line.startsWith("bye"))  )
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Check if this is the release version marker for the version to start from
     * e.g. -- v4.2.0.0
     * @param line
     * @return true if it is a release version marker
     */
    private static boolean kkStartVersionMarker(String line, String usrver)
    {
    	if (usrver == null)
    	{
    		return false;
    	}
    	
    	String verMarker = null;

    	if (line.startsWith("# v"))
    	{
    		verMarker = line.substring(3, 10);
    	}
    	else if (line.startsWith("-- v"))
    	{
    		verMarker =  line.substring(4, 11);
    	}
    	else
    	{
    		return false;
    	}
    	
    	int verNum = 0;
    	int usrverNum = 0; 
    	String verNumStr;
    	try
    	{
    		// Remove all dots
    		verNumStr = verMarker.replaceAll("\\.", "");

    		verNum = Integer.parseInt(verNumStr);

    		usrverNum = Integer.parseInt(usrver.replaceAll("\\.", ""));
    	} catch (NumberFormatException e)
    	{
    		return false;
    	}

    	if (verNum < 1000)
    	{
    		return false;
    	}
    		
    	if (verNum == usrverNum)
    	{
    		System.out.println(commentString + " '" + verNumStr + "' == '" + usrver + "'  TRUE");
    		return true;
    	}
    	else
    	{
    		System.out.println(commentString + " '" + verNumStr + "' != '" + usrver + "'  FALSE");
    		return false;
    	}
    }

    
    
    /**
     * Check if this is a release version marker where the version number is higher than 
     * the version to be applied
     * @param usrver 
     * 
     * @param line
     * @return true if it is a higher release version marker
     */
    private static boolean kkHigherVersionMarker(String line, String usrver)
    {
    	if (usrver == null)
    	{
    		return false;
    	}
    	
    	String verMarker = null;

    	if (line.startsWith("# v"))
    	{
    		verMarker = line.substring(3, 10);
    	}
    	else if (line.startsWith("-- v"))
    	{
    		verMarker =  line.substring(4, 11);
    	}
    	else
    	{
    		return false;
    	}
    	
    	int verNum = 0;
    	int usrverNum = 0; 
    	String verNumStr;
    	try
    	{
    		// Remove all dots
    		verNumStr = verMarker.replaceAll("\\.", "");

    		verNum = Integer.parseInt(verNumStr);

    		usrverNum = Integer.parseInt(usrver.replaceAll("\\.", ""));
    	} catch (NumberFormatException e)
    	{
    		return false;
    	}

    	if (verNum < 1000)
    	{
    		return false;
    	}
    		
    	if (verNum > usrverNum)
    	{
    		System.out.println(commentString + " '" + verNumStr + "' > '" + usrver + "'  TRUE");
    		return true;
    	}
    	else
    	{
    		System.out.println(commentString + " '" + verNumStr + "' > '" + usrver + "'  FALSE");
    		return false;
    	}
    	
    }
    
    /**
     * Remove character suffix from string if there
     * @param line
     */
    private static String removeFinalString(String line, String suffix)
    {
    	// Exactly one character is removed, so the suffix must be a single character long.
    	if (line.endsWith(suffix))
    	{
    		return line.substring(0, line.length() - 1);
    	}
    	
    	return line;
    }
    
    /**
     * @param line
     * @return true if this is not an SQL line
     */
    private static boolean nonSql(String line)
    {
    	// SQL*Plus settings lines are skipped and never sent to the database.
    	if (line.startsWith("set echo on") 
    			|| line.startsWith("set escape "))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Scan the next line, trim it at the end in order to remove tabs, spaces etc
     * 
     * @param scanner
     * @return line read
     */
    private static String getNextLine(Scanner scanner)
    {
        String line = null;
        try
        {
            line = scanner.nextLine();
            if (line != null)
            {
                line = Utils.trimTrailing(line);
            }
        } catch (NoSuchElementException e)
        {
            // Do nothing
        }
        return line;
    }
    

}
