/*
 * Parses command-line options into static settings, then runs one task against an admin engine:
 * list languages, list messages, import a message file, export messages as text, or export them as
 * SQL statements. processArgs first stores every option, then rejects invalid combinations, then
 * runs the first matching task in a fixed order: languages, messages, import, export, SQL export.
 * Each task gets a fresh engine from getAnEng, which reads the stored settings, so every setter
 * must run before the first engine call. All console text goes through println, which lazily wraps
 * System.out in the chosen console encoding.
 */
package com.norronix.utils;

import com.konakart.util.FileUtils;
import com.konakart.util.Utils;
import com.norronix.app.AdminEngineConfig;
import com.norronix.app.AdminKkMsg;
import com.norronix.app.AdminKkMsgSearch;
import com.norronix.app.AdminLanguage;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.ws.KKAdminEngineMgr;

import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All settings are static, so they hold for the whole process; a second processArgs call in the
 * same JVM starts from the values the first call left.
 */
public class KKMessages
{
    /**
     * The commons logger.
     */
    public static Log log = LogFactory.getLog(KKMessages.class);

    //...................................
    // ARGUMENTS
    //...................................

    /**
     * Platform dependent encoding to use for output to the console
     */
    private static String consoleEncoding = (System.getProperty("os.name")).startsWith("Win") ? "Cp850" : "utf-8";

    /**
     * File encoding to use for input and output files
     */
    private static String fileEncoding = "ISO-8859-1";
    
    /**
     * Usage message
     */
    final static String usage =
        "Usage: KKMessages\n" +
        "     -i  file                   - import a file of messages                \n" +
        "    [-en file encoding]         - file encoding (default is " + fileEncoding + ")\n" +
        "    [-ce console encoding]      - console encoding (default is " + consoleEncoding + ")\n" +
        "     -r                         - when importing first remove all existing \n" +
        "                                  messages with the specified type and     \n" +
        "                                  locale (default is not to remove them)   \n" +
        "     -x  file                   - export messages to a file                \n" +
        "     -q  file                   - export messages as SQL to a file that can\n" +
        "                                  be used to import the messages elsewhere \n" +
        "     -l  locale                 - locale (eg en_GB)                        \n" +
        "     -t  (1|2|3)                - message type                             \n" +
        "                                    1 = Application Message                \n" +
        "                                    2 = Admin App Message                  \n" +
        "                                    3 = Admin App Help Message             \n" +
        "     -ll                        - print a list of the current langauges    \n" +
        "     -lm                        - print a list of the current messages     \n" +
        "     -u  username               - username                                 \n" +
        "     -p  password               - password                                 \n" +
        "    [-s  storeId]               - storeId                                  \n" +
        "    [-e  (0|1|2)]               - engine mode                              \n" +
        "    [-c]                        - shared customers - default is not shared \n" +
        "    [-ps]                       - shared products - default is not shared  \n" +
        "    [-cs]                       - shared categories - default is not shared\n" +
        "    [-ae adminengine classname] - default is com.norronix.bl.KKAdmin  \n" +
        "    [-?]                        - shows this usage information             \n";   

    /**
     * Passed to the engine configuration in getAnEng; no command-line option changes it.
     */
    static String propsFileName = "norronix.properties";

    /**
     * Default store id, replaced by -s before any engine is built.
     */
    private static String storeId = "store1";

    /**
     * Only checked for import, where it is used to log in; the list and export tasks never read
     * it.
     */
    private static String username = null;

    private static String password = null;

    /**
     * Class name handed to KKAdminEngineMgr.getKKAdminByName; -ae replaces it.
     */
    private static String adminEngineClassname = "com.norronix.bl.KKAdmin";

    /**
     * Required for import and both exports; -lm also uses it as a search filter, even when it was
     * never given and is still null.
     */
    private static String locale = null;
    
    private static String importFilename = null;
    
    /**
     * Shared by -x and -q, so the file name given with the later of the two wins, although using
     * both is rejected after parsing.
     */
    private static String exportFilename = null;
    
    /**
     * Passed as the last argument of importMsgs when -r was given.
     */
    private static boolean replace = false;
    
    private static boolean listLanguages = false;
    
    private static boolean listMessages = false;
    
    /**
     * The three task flags below are checked pairwise after parsing, so at most one of them can be
     * set when a task runs.
     */
    private static boolean doImport = false;

    private static boolean doExport = false;

    private static boolean doSqlExport = false;

    /**
     * -1 means no -t was given; import and both exports refuse to run with it.
     */
    private static int msgType = -1;
    
    /**
     * Compared with AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB in isMultiStoreSingleDB and
     * copied into the engine configuration.
     */
    private static int engineMode = 0;
    
    /**
     * The three sharing flags form a chain: categories need products and products need customers,
     * checked after parsing.
     */
    private static boolean customersShared = false;
    
    private static boolean productsShared = false;
    
    private static boolean categoriesShared = false;
    
    //...................................
    // Other
    //...................................
    private static KKAdminIf eng = null;
    
    /**
     * Created on the first println call and then reused, so the console encoding in force at that
     * moment holds for all later output.
     */
    private static PrintStream outPrintStream = null;
    
    /**
     * @param args command line arguments
     */
    public static void main(String[] args)
    {
        // Any exception from parsing or the engine, such as a NumberFormatException from a
        // non-numeric -t value, is printed as a stack trace and main then returns normally.
        try {
            processArgs(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Process command line arguments.
     * 
     * @param args
     * @throws Exception
     */
    public static void processArgs(String[] args) 
    	throws Exception
    {
        // With no arguments only the usage text is printed; no engine is built.
        if (args == null || args.length < 1)
        {
            println("Insufficient arguments:\n\n" + usage);
            return;
        }

        // A leading -? shows usage before any option is stored.
        if (args != null && args[0].equals("-?"))
        {
            println("\n" + usage);
            return;
        }

        // Options that take a value read args[i+1] and then advance i once more, so the value is
        // not parsed as an option.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-s"))
            {
                setStoreId(args[i+1]);
                i++;
            }
            else if (args[i].equals("-i"))
            {
                // -i sets both the import flag and the file to read.
                setDoImport(true);
                setImportFilename(args[i+1]);
                i++;
            }
            else if (args[i].equals("-en"))
            {
            	// The file encoding applies both to reading the import file and to writing either
            	// export file.
            	setFileEncoding(args[i+1]);
            	i++;
            }
            else if (args[i].equals("-ce"))
            {
            	// No println runs before parsing ends unless parsing fails, so -ce in any position
            	// governs the normal output.
            	setConsoleEncoding(args[i+1]);
            	i++;
            }
            else if (args[i].equals("-r"))
            {
                setReplace(true);
            }
            else if (args[i].equals("-x"))
            {
                setDoExport(true);
                setExportFilename(args[i+1]);
                i++;
            }
            else if (args[i].equals("-q"))
            {
                // -q writes to the same exportFilename field that -x uses.
                setDoSqlExport(true);
                setExportFilename(args[i+1]);
                i++;
            }
            else if (args[i].equals("-l"))
            {
                setLocale(args[i+1]);
                i++;
            }
            else if (args[i].equals("-t"))
            {
                // The type is not range-checked here; any integer is stored and only -1 is treated
                // as missing.
                setMsgType(Integer.parseInt(args[i+1]));
                i++;
            }
            else if (args[i].equals("-ll"))
            {
                setListLanguages(true);
            }
            else if (args[i].equals("-lm"))
            {
                setListMessages(true);
            }
            else if (args[i].equals("-u"))
            {
                setUsername(args[i+1]);
                i++;
            }
            else if (args[i].equals("-p"))
            {
                setPassword(args[i+1]);
                i++;
            }
            else if (args[i].equals("-s"))
            {
                setStoreId(args[i+1]);
                i++;
            }
            else if (args[i].equals("-ae"))
            {
                setAdminEngineClassname(args[i+1]);
                i++;
            }
            else if (args[i].equals("-e"))
            {
                // The mode is not range-checked; it goes as it is into AdminEngineConfig.setMode.
                setEngineMode(Integer.parseInt(args[i+1]));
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
                println("\n" + usage);
                return;
            }
            else
            {
                // One unknown option stops the run after printing usage, even when all earlier
                // options were valid.
                println("Unknown argument: " + args[i] + "\n" + usage);
                return;
            }
        }
        
        // For example -ps alone is rejected here, while -c -ps -cs passes both sharing checks.
        if (isProductsShared() && !isCustomersShared()){
            println("Illegal Mode Specified.  If you specify shared products you must also specify shared customers\n" + usage);
            return;
        }
        
        if (isCategoriesShared() && !isProductsShared()){
            println("Illegal Mode Specified.  If you specify shared categories you must also specify shared products\n" + usage);
            return;
        }
        
        // Checking each pair rejects any two or all three of import, export and SQL export.
        if ((isDoImport() && isDoExport()) ||
            (isDoImport() && isDoSqlExport()) || 
            (isDoExport() && isDoSqlExport())){
            println("Illegal Arguments Specified.  Please specify either import or an export but not both!\n" + usage);
            return;
        }
        
        // Locale and type are needed by every data task, but the list tasks skip this check.
        if (isDoImport() || isDoExport() || isDoSqlExport()){
            if (getLocale() == null){
                println("Illegal Arguments Specified.  Please specify the locale.\n" + usage);
                return;
            }
            
            if (getMsgType() == -1){
                println("Illegal Arguments Specified.  Please specify the message type.\n" + usage);
                return;
            }
        }
        
        // Only import logs in; the list and export tasks call the engine without a session id.
        if (isDoImport()){
            if (getUsername() == null){
                println("Illegal Arguments Specified.  Please specify the username of the Admin User.\n" + usage);
                return;
            }
            
            if (getPassword() == null){
                println("Illegal Arguments Specified.  Please specify the password of the Admin User.\n" + usage);
                return;
            }
        }
        
        // Listing languages returns at once, so with -ll any -lm, import or export option given
        // alongside is ignored.
        if (isListLanguages()){
            AdminLanguage[] langs = getAnEng().getAllLanguages();
            println("Languages:");
            println("  ID   Name         Code     Locale  ");
            for (int i = 0; i < langs.length; i++) {
                AdminLanguage l = langs[i];
                
                // The id is centered in six columns and name, code and locale are padded to 12, 6
                // and 8 columns, so rows line up under the header.
                println(Utils.padCenter(l.getId() + "", 6) + " " + Utils.padRight(l.getName(), 12)  + " " +
                        Utils.padRight(l.getCode(), 6) + "   " + Utils.padRight(l.getLocale(), 8));
            }
            return;
        }
        
        // Listing messages also returns at once, so it takes precedence over import and both
        // exports.
        if (isListMessages()){
            AdminKkMsgSearch search = new AdminKkMsgSearch();
            search.setMsgLocale(getLocale());
            search.setMsgType(getMsgType());
            AdminKkMsg msgs[] = getAnEng().searchMsg(search, -1, 0).getMessages();
            
            // The key column is as wide as the longest key but never narrower than 10; with a
            // longest key of 14 characters the key column is padded to 16.
            int max = 10;
            for (int i = 0; i < msgs.length; i++) {
                AdminKkMsg msg = msgs[i];
                if (msg.getMsgKey().length() > max){
                    max = msg.getMsgKey().length();
                }
            }
            
            println("Messages:");
            println("Type Locale   " + Utils.padRight("Key", max+2) + "Value");
            for (int i = 0; i < msgs.length; i++) {
                AdminKkMsg msg = msgs[i];
                
                // Each value is passed through Utils.escapePropertiesValue before Utils.trim with
                // 60 and true, so values show in escaped form.
                println(" " + msg.getMsgType() + "   " + Utils.padRight(msg.getMsgLocale(), 8) + " " + 
                        Utils.padRight(msg.getMsgKey(), max+2) + 
                        Utils.trim(Utils.escapePropertiesValue(msg.getMsgValue()), 60, true));
            }
            return;
        }

        if (isDoImport()){
            
            // Import
            
            if (!(new File(getImportFilename())).exists()){
                println("Import file not found: " + getImportFilename());
                return;
            }
            
            // The file has already been checked to exist, so a missing file stops the run before
            // any login; the whole file is read into one string in the file encoding.
            String msgs = FileUtils.readFileContentsFromFilename(getImportFilename(), getFileEncoding());
            
            // login returns the session id that importMsgs needs; a failed login throws and the
            // import does not run.
            String sessionId = getAnEng().login(getUsername(), getPassword());

            // The engine gets the raw file text and does the parsing itself; the replace flag
            // decides whether existing messages of this type and locale are removed first.
            getAnEng().importMsgs(sessionId, getMsgType(), getLocale(), msgs, isReplace());

            println("Imported Type " + getMsgType() + " messages for locale " + getLocale() + " from " + getImportFilename());
            return;
        } else if (isDoExport()){

            // Perform Export
            
            String msgs = getAnEng().exportMsgs(getMsgType(), getLocale());
            
            // The engine returns the exported text and it is written in the file encoding, not the
            // console encoding.
            FileUtils.writeStringToFile(getExportFilename(), msgs, getFileEncoding());
            println("Exported messages to " + getExportFilename());
            return;
        } else if (isDoSqlExport()){
            
            // Peform SQL Export
            
            String msgSql = "" + FileUtils.LINE_SEPARATOR;
            
            // Finds the messages of the chosen locale and type that become INSERT rows.
            AdminKkMsgSearch search = new AdminKkMsgSearch();
            search.setMsgLocale(getLocale());
            search.setMsgLocaleRule(0);
            search.setMsgType(getMsgType());
            AdminKkMsg msgs[] = getAnEng().searchMsg(search, -1, 0).getMessages();
            
            // The script begins with a DELETE for the same locale and type, so running it removes
            // those messages before the INSERTs that follow.
            msgSql += "DELETE FROM kk_msg WHERE msg_locale = '" + getLocale() + 
                      "' and msg_Type = " + getMsgType() + ";" + FileUtils.LINE_SEPARATOR + FileUtils.LINE_SEPARATOR;
            
            for (int i = 0; i < msgs.length; i++) {
                AdminKkMsg msg = msgs[i];
                
                // Values are listed in the order key, locale, type, value, and only the value is
                // escaped; for key k1, locale en_GB and type 1 the row begins INSERT INTO kk_msg
                // VALUES ('k1', 'en_GB', 1, ' followed by the quoted value and ');.
                msgSql += "INSERT INTO kk_msg VALUES ('" + msg.getMsgKey() + "', '" + msg.getMsgLocale() + "', " + msg.getMsgType() + ", " + 
                                            "'" + quoteForSQL(msg.getMsgValue()) + "');" + FileUtils.LINE_SEPARATOR;
            }
            
            // The file is written even when the search found no messages; it then holds only the
            // DELETE statement.
            FileUtils.writeStringToFile(getExportFilename(), msgSql, getFileEncoding());
            
            // The count is the number of INSERT rows written.
            println("Created " + getExportFilename() + " containing inserts for " + msgs.length + " messages");
            return;
        }
    }
    
    /**
     * The PrintStream is built with autoflush on, so every line appears at once; an unknown
     * console encoding name makes its constructor throw UnsupportedEncodingException.
     */
    private static void println(String st) throws UnsupportedEncodingException{
        if (outPrintStream == null){
            outPrintStream = new PrintStream(System.out, true, getConsoleEncoding());
        }
        outPrintStream.println(st);
    }
  
    /**
     * Only the message value passes through here. Each backslash is doubled and each single quote
     * becomes a backslash followed by the quote, so O'Brien is written as O\'Brien and C:\temp as
     * C:\\temp. The result then goes through Utils.escapePropertiesValue.
     */
    private static String quoteForSQL(String in){
        // A null value throws NullPointerException at the first replace, which ends the SQL
        // export.
        String s = in;
        // Backslashes must be doubled before quotes are escaped; in the other order the backslash
        // added before each quote would be doubled too, giving O\\'Brien.
        s = s.replace("\\", "\\\\");
        // replaceAll treats its replacement as a pattern in which a double backslash means one
        // literal backslash, so this adds exactly one backslash before each quote.
        s = s.replaceAll("'", "\\\\'");
        s = s.replaceAll(",", "\\,");
        s = Utils.escapePropertiesValue(s);
        return s;
    }
    
    /**
     * Creates a new admin engine from the current settings on every call.
     */
    private static KKAdminIf getAnEng()
        throws KKAdminException, IllegalArgumentException, InstantiationException, IllegalAccessException, 
               ClassNotFoundException, InvocationTargetException
    {
        // Settings are copied into a new configuration on each call, so they must be stored before
        // the first engine call.
        AdminEngineConfig ec = new AdminEngineConfig();
        ec.setMode(getEngineMode());
        ec.setPropertiesFileName(propsFileName);
        ec.setStoreId(getStoreId());
        ec.setCustomersShared(isCustomersShared());
        ec.setProductsShared(isProductsShared());
        ec.setCategoriesShared(isCategoriesShared());           

        // The debug check avoids building the configuration text when debug logging is off.
        if (log.isDebugEnabled()){
            log.debug("\n" + ec.toString());
        }
        
        // Instantiate the local engine
        KKAdminEngineMgr mgr = new KKAdminEngineMgr();
        // The engine is created by class name, and any reflection failure propagates as one of the
        // declared exceptions to main.
        return mgr.getKKAdminByName(adminEngineClassname, ec);
    }

    /**
     * @return true if the engine mode is 2 (multi-store, single database)
     */
    public static boolean isMultiStoreSingleDB(){
        // The result follows whatever value setEngineMode or -e last stored.
        if (engineMode == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB){
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return the customersShared
     */
    public static boolean isCustomersShared()
    {
        return customersShared;
    }

    /**
     * @param customersShared the customersShared to set
     */
    public static void setCustomersShared(boolean customersShared)
    {
        KKMessages.customersShared = customersShared;
    }

    /**
     * @return the productsShared
     */
    public static boolean isProductsShared()
    {
        return productsShared;
    }

    /**
     * @param productsShared the productsShared to set
     */
    public static void setProductsShared(boolean productsShared)
    {
        KKMessages.productsShared = productsShared;
    }

    public static String getStoreId()
    {
        return storeId;
    }

    /**
     * Read only when getAnEng builds the engine configuration.
     */
    public static void setStoreId(String storeId)
    {
        KKMessages.storeId = storeId;
    }

    public static String getUsername()
    {
        return username;
    }

    public static void setUsername(String username)
    {
        KKMessages.username = username;
    }

    public static String getPassword()
    {
        return password;
    }

    public static void setPassword(String password)
    {
        KKMessages.password = password;
    }

    public static int getEngineMode()
    {
        return engineMode;
    }

    public static void setEngineMode(int engineMode)
    {
        KKMessages.engineMode = engineMode;
    }

    public static String getAdminEngineClassname()
    {
        return adminEngineClassname;
    }

    public static void setAdminEngineClassname(String adminEngineClassname)
    {
        KKMessages.adminEngineClassname = adminEngineClassname;
    }

    public static KKAdminIf getEng()
    {
        return eng;
    }

    public static void setEng(KKAdminIf eng)
    {
        KKMessages.eng = eng;
    }

    public static String getLocale()
    {
        return locale;
    }

    /**
     * Also used as the search locale for -lm and the SQL export, and written as it is into the
     * DELETE statement.
     */
    public static void setLocale(String locale)
    {
        KKMessages.locale = locale;
    }
    
    public static String getImportFilename()
    {
        return importFilename;
    }

    public static void setImportFilename(String importFilename)
    {
        KKMessages.importFilename = importFilename;
    }
    
    public static String getExportFilename()
    {
        return exportFilename;
    }

    /**
     * Used by -x and -q alike.
     */
    public static void setExportFilename(String exportFilename)
    {
        KKMessages.exportFilename = exportFilename;
    }
    
    public static boolean isReplace()
    {
        return replace;
    }

    public static void setReplace(boolean replace)
    {
        KKMessages.replace = replace;
    }
    
    public static boolean isListLanguages()
    {
        return listLanguages;
    }

    public static void setListLanguages(boolean listLanguages)
    {
        KKMessages.listLanguages = listLanguages;
    }

    public static boolean isListMessages()
    {
        return listMessages;
    }

    public static void setListMessages(boolean listMessages)
    {
        KKMessages.listMessages = listMessages;
    }
    
    public static boolean isDoImport()
    {
        return doImport;
    }

    public static void setDoImport(boolean doImport)
    {
        KKMessages.doImport = doImport;
    }

    public static boolean isDoExport()
    {
        return doExport;
    }

    public static void setDoExport(boolean doExport)
    {
        KKMessages.doExport = doExport;
    }

    public static int getMsgType()
    {
        return msgType;
    }

    /**
     * A value of -1 counts as no type given.
     */
    public static void setMsgType(int msgType)
    {
        KKMessages.msgType = msgType;
    }

    public static boolean isDoSqlExport()
    {
        return doSqlExport;
    }

    public static void setDoSqlExport(boolean doSqlExport)
    {
        KKMessages.doSqlExport = doSqlExport;
    }

	public static String getFileEncoding() {
		return fileEncoding;
	}

	/**
	 * Changing this after class load does not change the default shown in the usage text, which
	 * was built from the first value.
	 */
	public static void setFileEncoding(String fileEncoding) {
		KKMessages.fileEncoding = fileEncoding;
	}

	public static String getConsoleEncoding() {
		return consoleEncoding;
	}

	/**
	 * Takes effect only if called before the first println, since the print stream is created once
	 * and then kept.
	 */
	public static void setConsoleEncoding(String consoleEncoding) {
		KKMessages.consoleEncoding = consoleEncoding;
	}

	/**
	 * Checked after parsing together with isProductsShared to enforce the sharing chain.
	 */
	public static boolean isCategoriesShared()
    {
        return categoriesShared;
    }

    public static void setCategoriesShared(boolean categoriesShared)
    {
        KKMessages.categoriesShared = categoriesShared;
    }



}
