package com.konakart.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.io.IOUtils;

import com.konakart.app.KKException;

/**
 * Static file helpers of the store-side package.
 */
public class FileUtils
{
    /** The file separator of this platform */
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    /** The line separator of this platform */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * @param src
     * @param dst
     * @throws IOException
     */
    public static void copyFile(File src, File dst) throws IOException
    {
        // Commons IO overwrites an existing dst and keeps the file date of src.
        org.apache.commons.io.FileUtils.copyFile(src, dst);
    }

    /**
     * @param fileName
     * @param encoding
     * @return the contents of the file
     * @throws KKException
     *             when the file cannot be read
     */
    public static String readFileContentsFromFilename(String fileName, String encoding)
            throws KKException
    {
        // Any IOException, a missing file included, is wrapped so that callers only handle
        // KKException.
        try
        {
            return org.apache.commons.io.FileUtils.readFileToString(new File(fileName), encoding);
        } catch (IOException e)
        {
            throw new KKException("Could not read the file " + fileName, e);
        }
    }

    /**
     * Overwrites the file with the content in the given encoding.
     * 
     * @param fileName
     * @param content
     * @param encoding
     * @throws IOException
     */
    public static void writeStringToFile(String fileName, String content, String encoding)
            throws IOException
    {
        // Commons IO creates missing parent directories before writing.
        org.apache.commons.io.FileUtils.writeStringToFile(new File(fileName), content, encoding);
    }

    /**
     * @param resource
     * @return the contents of a class-path resource, read as UTF-8
     * @throws KKException
     *             when the resource is not found or cannot be read
     */
    public static String readFileContentsFromClasspath(String resource) throws KKException
    {
        // Looked up through this class's loader, so a resource name is relative to the class-path
        // root and has no leading slash.
        InputStream in = FileUtils.class.getClassLoader().getResourceAsStream(resource);
        // A missing resource gives null rather than an exception, so it is turned into a
        // KKException here.
        if (in == null)
        {
            throw new KKException("Could not find " + resource + " on the classpath");
        }
        try
        {
            return IOUtils.toString(in, "UTF-8");
        } catch (IOException e)
        {
            throw new KKException("Could not read " + resource + " from the classpath", e);
        } finally
        {
            // Runs on success and failure alike, so the stream is always closed.
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * @param resource
     * @return where a class-path resource was found, or null when it was not
     */
    public static String getFullFileNameOnClasspath(String resource)
    {
        URL url = FileUtils.class.getClassLoader().getResource(resource);
        // The URL's text form, such as a file: or jar: URL, not a plain file path.
        return (url == null) ? null : url.toString();
    }

    /**
     * @param fileName
     * @return the bytes of the file
     * @throws IOException
     */
    public static byte[] getBytesFromFile(String fileName) throws IOException
    {
        // Reads the whole file into memory at once.
        return org.apache.commons.io.FileUtils.readFileToByteArray(new File(fileName));
    }
}
