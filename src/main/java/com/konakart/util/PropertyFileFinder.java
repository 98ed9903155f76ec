package com.konakart.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.konakart.app.KKException;

/**
 * Finds a properties file: a path that exists, else a class-path resource. Callers read the URL's
 * path as a file name, so the class-path directories must be directories, not jars.
 */
public class PropertyFileFinder
{
    /**
     * @param fileName
     *            a file path, or a name on the class path
     * @return the URL of the file
     * @throws KKException
     *             when the file is not found
     */
    public static URL findPropertiesURL(String fileName) throws KKException
    {
        // Checked first because new File(null) would throw a NullPointerException.
        if (fileName == null)
        {
            throw new KKException("No properties file name given");
        }
        try
        {
            File f = new File(fileName);
            // isFile is false for directories and missing paths, which then fall through to the
            // class path.
            if (f.isFile())
            {
                return f.toURI().toURL();
            }
        } catch (MalformedURLException e)
        {
            throw new KKException("Bad properties file name " + fileName, e);
        }
        URL url = null;
        // The thread's context loader is tried first; this class's own loader is the fallback.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl != null)
        {
            url = cl.getResource(fileName);
        }
        if (url == null)
        {
            url = PropertyFileFinder.class.getClassLoader().getResource(fileName);
        }
        if (url == null)
        {
            throw new KKException("Could not find the properties file " + fileName);
        }
        return url;
    }

    /**
     * @param fileName
     *            a file path, or a name on the class path
     * @return the path of the file, decoded from its URL
     * @throws KKException
     *             when the file is not found
     */
    public static String findProperties(String fileName) throws KKException
    {
        // getPath keeps URL escapes such as %20, so they are decoded before the path is used as a
        // file name.
        return decodePath(findPropertiesURL(fileName).getPath());
    }

    /**
     * @param urlPath
     *            the path of a file URL
     * @return the path as a file name: escapes such as %20 decoded, a + kept
     */
    public static String decodePath(String urlPath)
    {
        // URLDecoder turns + into a space, so a literal + is escaped first. For example,
        // "/a%20b/c+d" becomes "/a b/c+d".
        return URLDecoder.decode(urlPath.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
