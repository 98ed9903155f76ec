package com.norronix.bl;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.configuration.PropertiesConfiguration;

import com.konakart.util.PropertyFileFinder;
import com.norronix.app.KKAdminException;

/**
 * Base of the admin engine: the engine's properties file and its time stamps.
 */
public class KKAdminBase
{
    /** The engine's properties */
    protected PropertiesConfiguration kkConfig;

    /** Where the properties were read from */
    protected String propsFilePath;

    /**
     * Reads the engine's properties file, found with PropertyFileFinder.
     * 
     * @param fileName
     * @throws KKAdminException
     */
    protected void loadProperties(String fileName) throws KKAdminException
    {
        try
        {
            URL url = PropertyFileFinder.findPropertiesURL(fileName);
            kkConfig = new PropertiesConfiguration(url);
            // Only the %20 escape is undone: "/opt/my%20app/norronix.properties" becomes "/opt/my
            // app/norronix.properties", and any other percent escape stays.
            propsFilePath = url.getPath().replaceAll("%20", " ");
        } catch (Exception e)
        {
            throw new KKAdminException("Could not read the properties file " + fileName, e);
        }
    }

    /**
     * @param prefix
     * @param key
     * @return the value of the property prefix.key, or null when it is absent
     */
    public String getKonakartPropertyValue(String prefix, String key)
    {
        // Also null before loadProperties has run.
        return (kkConfig == null) ? null : kkConfig.getString(prefix + "." + key);
    }

    /**
     * @return the current time
     */
    public static Calendar getKonakartTimeStamp()
    {
        // A new Calendar on every call, in the default time zone and locale.
        return Calendar.getInstance();
    }

    /**
     * @return the current time
     */
    public static Date getKonakartTimeStampDate()
    {
        return new Date();
    }
}
