package com.norronix.utils;

import com.konakart.app.KKException;
import com.konakart.util.FileUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.filefilter.WildcardFileFilter;

/**
 * This program can be used to replace text in files.  Use with great care.
 *
 */
public class ReplaceTextInFile {

    /**
     * usage - holds the usage terminal command line text.
     */
    final static String usage = "Usage: ReplaceTextInFile"
            + "\n     -b  base-directory         - Base Directory to start searching for files "
            + "\n     -p  file-pattern           - File pattern to change                      "
            + "\n     -f  from-text              - from text (^ separated list)                "
            + "\n     -t  to-text                - to text (^ separated list                   "
            + "\n    [-e  encoding]              - encoding (default is UTF-8)                 "
            + "\n    [-?]                        - shows this usage information                "
            + "\n";

    /**
     * The base directory where the files to change are held.  All sub-directories 
     * will be searched recursively.
     */
    private static String baseDirectory = null;

    /**
     * A pattern used to find the files to change
     */
    private static String filePattern = null;

    /**
     * A list of strings to change
     */
    private static String fromText = null;

    /**
     * A list of strings to change to
     */
    private static String toText = null;

    /**
     * The encoding
     */
    private static String encoding = "UTF-8";

    /**
     * Set to true once we've printed the list of tokens that will be replaced 
     */
    private static boolean havePrintedTokens = false;

    /**
     * The number of token strings that will be replaced
     */
    private static int replacePatterns = 0;

    /**
     * Parses the command line arguments and replaces the text in the matching files
     * 
     * @param args
     *            command line arguments
     */
    public static void main(String[] args) {
        // With no arguments the usage text is printed and no files are touched.
        if (args == null || args.length < 1) {
            println("Insufficient arguments:\n\n" + usage);
            return;
        }

        // A leading -? prints the usage text even if other arguments follow it.
        if (args != null && args[0].equals("-?")) {
            println("\n" + usage);
            return;
        }

        // Each option except -? consumes the following token as its value.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-p")) {
                setFilePattern(args[i + 1]);
                i++;
            } else if (args[i].equals("-b")) {
                setBaseDirectory(args[i + 1]);
                i++;
            } else if (args[i].equals("-f")) {
                setFromText(args[i + 1]);
                i++;
            } else if (args[i].equals("-t")) {
                setToText(args[i + 1]);
                i++;
            } else if (args[i].equals("-e")) {
                setEncoding(args[i + 1]);
                i++;
            } else if (args[i].equals("-?")) {
                println("\n" + usage);
                return;
            } else {
                println("Unknown argument: " + args[i] + "\n"
                        + usage);
                return;
            }
        }

        // IOException and KKException are printed and not rethrown. A failure on one file stops
        // the walk for every file after it.
        try {
            replaceInFilesFromBase(new File(getBaseDirectory()));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KKException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches recursively within the supplied directory for files to change.
     * 
     * @param directory the directory to search
     * @throws IOException 
     * @throws KKException 
     */
    public static void replaceInFilesFromBase(File directory) throws IOException, KKException {

        println("Find the files to process under " + directory + " that match the pattern: " + getFilePattern());
        println("Then replace '" + getFromText() + "' with '" + getToText() + "' in all files using " + encoding + " encoding");

        // Find any sub-directories
        File[] subEntries = directory.listFiles();

        // Subdirectories are handled first, depth first. Directories named .svn are never entered.
        for (int i = 0; i < subEntries.length; i++) {
            File subEntry = subEntries[i];
            if (subEntry.isDirectory()) {
                if (!subEntry.getName().equals(".svn")) {
                    replaceInFilesFromBase(subEntry);
                }
            }
        }

        // Find the files that match the filePattern

        File[] files = directory.listFiles((java.io.FileFilter) new WildcardFileFilter(getFilePattern()));

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                continue;
            }
            // The canonical path is passed on, so relative base directories still resolve to the
            // real file.
            replaceAll(getFromText(), getToText(), files[i].getCanonicalPath(), getEncoding());
        }
    }

    /**
     * replaceAll finds all strings in the from array and replaces them in the file with the equivalent
     * string in the to array.
     * 
     * @param fromText A list of strings to be replaced in ^ separated format
     * @param toText The list of strings to replace them with in ^ separated format
     * @param fileName The name of the file in which the strings are to be replaced
     * @param encoding The character set encoding 
     * @throws IOException
     * @throws KKException 
     */
    public static void replaceAll(String fromText, String toText, String fileName, String encoding) throws IOException, KKException {
        // The caret is escaped because split takes a regular expression. For example, "a^b" with
        // "x^y" gives the pairs a>x and b>y, paired by position.
        String[] fromStrings = fromText.split("\\^");
        String[] toStrings = toText.split("\\^", -1);

        // Print the tokens that will replaced the first time we're called
        if (!isHavePrintedTokens()) {
            setReplacePatterns(0);
            for (int i = 0; i < fromStrings.length; i++) {
                // Pairs whose from and to text are equal are skipped and do not count as replace
                // patterns.
                if (!toStrings[i].equals(fromStrings[i])) {
                    println("Replace " + fromStrings[i] + " > " + toStrings[i]);
                    incReplacePatterns();
                }
            }
            println();
            setHavePrintedTokens(true);
        }

        // If every pair is identical, no file is read or written at all.
        if(getReplacePatterns() > 0){
            println(fileName);
            String content = FileUtils.readFileContentsFromFilename(fileName, encoding);
            for (int i = 0; i < fromStrings.length; i++) {
                if (!toStrings[i].equals(fromStrings[i])) {
                    // Both texts are taken literally: "a.b" matches only "a.b", and $ or \ in
                    // the to text is written as it is. The pairs are applied in order, so a
                    // later pair can match text produced by an earlier one.
                    content = content.replace(fromStrings[i], toStrings[i]);
                }
            }
            // The file is overwritten in place using the same encoding it was read with.
            FileUtils.writeStringToFile(fileName, content, encoding);
        }
    }

    private static void println(String s) {
        System.out.println(s);
    }

    private static void println() {
        System.out.println();
    }

    public static String getFilePattern() {
        return filePattern;
    }

    public static void setFilePattern(String filePattern) {
        ReplaceTextInFile.filePattern = filePattern;
    }

    public static String getFromText() {
        return fromText;
    }

    public static void setFromText(String fromText) {
        ReplaceTextInFile.fromText = fromText;
    }

    public static String getToText() {
        return toText;
    }

    public static void setToText(String toText) {
        ReplaceTextInFile.toText = toText;
    }

    public static String getEncoding() {
        return encoding;
    }

    public static void setEncoding(String encoding) {
        ReplaceTextInFile.encoding = encoding;
    }

    public static String getBaseDirectory() {
        return baseDirectory;
    }

    public static void setBaseDirectory(String baseDirectory) {
        ReplaceTextInFile.baseDirectory = baseDirectory;
    }

    /**
     * 
     * @return true if the token strings that replace the tokens being replaced have been printed
     */
    private static boolean isHavePrintedTokens() {
        return havePrintedTokens;
    }

    /**
     * 
     * @param havePrintedTokens
     */
    private static void setHavePrintedTokens(boolean havePrintedTokens) {
        ReplaceTextInFile.havePrintedTokens = havePrintedTokens;
    }

    private static int getReplacePatterns() {
        return replacePatterns;
    }

    private static void incReplacePatterns() {
        ReplaceTextInFile.replacePatterns++;
    }

    private static void setReplacePatterns(int replacePatterns) {
        ReplaceTextInFile.replacePatterns = replacePatterns;
    }
}
