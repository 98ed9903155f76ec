package com.konakart.app;

import com.konakart.appif.EngineConfigIf;
import com.norronix.app.AdminEngineConfig;

/**
 * The configuration of an engine, as the store side names it: the admin engine's
 * AdminEngineConfig, whose client file names it gives under the store-side names.
 */
public class EngineConfig extends AdminEngineConfig implements EngineConfigIf
{
    /**
     * @return the name of the RMI client's properties file
     */
    public String getRmiClientPropertiesFileName()
    {
        // Meets EngineConfigIf by giving the admin engine's RMI client file name under the
        // store-side name.
        return getRmiClientFileName();
    }

    /**
     * @return the name of the SOAP client's properties file
     */
    public String getSoapClientPropertiesFileName()
    {
        // The SOAP client file is the admin engine's Axis client file.
        return getAxisClientFileName();
    }
}
