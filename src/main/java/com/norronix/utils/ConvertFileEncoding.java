package com.norronix.utils;

import com.konakart.app.KKException;
import com.konakart.util.FileUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.filefilter.WildcardFileFilter;

/**
 * This utility converts all the files under a given directory with a given name pattern
 * from one encoding to another. The default for the two encodings is ISO8859-1 and UTF-8
 * respectively.
 * 
 */
public class ConvertFileEncoding {

	final static String usage = "Usage: ConvertFileEncoding\n"
			+ "     -b  base-directory         - Base Directory to start searching for files \n"
			+ "     -p  file-pattern           - File pattern to change                      \n"
			+ "     -ef encoding-from          - original encoding (default is ISO8859-1)    \n"
			+ "     -et encoding-to            - target encoding (default is UTF-8           \n"
			+ "    [-?]                        - shows this usage information                \n";

	/**
	 * Static state shared by every call, so the settings of one run persist into later calls in
	 * the same JVM.
	 */
	private static String baseDirectory = null;
	private static String filePattern = null;
	private static String encodingFrom = "ISO8859-1";
	private static String encodingTo = "UTF-8";

	/**
	 * Converts all files under baseDirectory. Can be called as follows :
	 * 
	 * <pre>
	 * 
	 * java com.norronix.utils.ConvertFileEncoding -b baseDirectory -p filePattern -ef ISO8859-1 -et UTF-8
	 * 
	 * </pre>
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Make sure there were arguments entered on the command line
		if (args == null || args.length < 1) {
			println("Insufficient arguments:\n\n" + usage);
			return;
		}

		if (args != null && args[0].equals("-?")) {
			println("\n" + usage);
			return;
		}

		// Process the arguments
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-p")) {
				setFilePattern(args[i + 1]);
				i++;
				continue;
			} else if (args[i].equals("-b")) {
				setBaseDirectory(args[i + 1]);
				i++;
				continue;
			} else if (args[i].equals("-ef")) {
				setEncodingFrom(args[i + 1]);
				i++;
				continue;
			} else if (args[i].equals("-et")) {
				setEncodingTo(args[i + 1]);
				i++;
				continue;
			}
			if (args[i].equals("-?")) {
				println("\n" + usage);
				return;
			}

			println("Unknown argument: " + args[i] + "\n" + usage);
			return;
		}

		try {
			// With no -b given, getBaseDirectory is null and new File(null) throws
			// NullPointerException, which is not caught here.
			convertFilesFromBase(new File(getBaseDirectory()));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (KKException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called recursively
	 * 
	 * @param baseDir
	 * @throws IOException
	 * @throws KKException
	 */
	public static void convertFilesFromBase(File baseDir) throws IOException, KKException {
		println("Find the files to process under " + baseDir + " that match the pattern: " + getFilePattern());
		println("Then change the encoding from '" + getEncodingFrom() + "' to '" + getEncodingTo() + "'");
		// listFiles returns null when baseDir is not a readable directory, and the loop below then
		// throws NullPointerException.
		File[] files = baseDir.listFiles();
		for (int i = 0; i < files.length; i++) {
			File f2 = files[i];
			// Subdirectories are handled first, depth first, and .svn folders are skipped so their
			// metadata is not rewritten.
			if (f2.isDirectory() && !f2.getName().equals(".svn")) {
				convertFilesFromBase(f2);
			}
		}

		// The pattern is matched against file names in this directory only, and directories whose
		// names match are skipped.
		File[] fileArr = baseDir.listFiles((java.io.FileFilter) new WildcardFileFilter(getFilePattern()));
		for (int i = 0; i < fileArr.length; i++) {
			if (fileArr[i].isDirectory()) {
				continue;
			}
			convertEncoding(ConvertFileEncoding.getEncodingFrom(), ConvertFileEncoding.getEncodingTo(),
					fileArr[i].getCanonicalPath());
		}
	}

	/**
	 * Rewrites the file in place by reading it fully in the source encoding and writing it back in
	 * the target encoding. Running it twice on the same file decodes it again using the source
	 * encoding.
	 */
	public static void convertEncoding(String from, String to, String fileName) throws IOException, KKException {
		println(fileName);
		FileUtils.writeStringToFile(fileName, FileUtils.readFileContentsFromFilename(fileName, from), to);
	}

	/**
	 * A shortcut for System.out.println()
	 */
	private static void println(String s) {
		System.out.println(s);
	}

	public static String getFilePattern() {
		return filePattern;
	}

	public static void setFilePattern(String filePattern) {
		ConvertFileEncoding.filePattern = filePattern;
	}

	public static String getBaseDirectory() {
		return baseDirectory;
	}

	public static void setBaseDirectory(String baseDirectory) {
		ConvertFileEncoding.baseDirectory = baseDirectory;
	}

	public static String getEncodingFrom() {
		return encodingFrom;
	}

	public static void setEncodingFrom(String encodingFrom) {
		ConvertFileEncoding.encodingFrom = encodingFrom;
	}

	public static String getEncodingTo() {
		return encodingTo;
	}

	public static void setEncodingTo(String encodingTo) {
		ConvertFileEncoding.encodingTo = encodingTo;
	}
}
