package com.norronix.blif;

import com.norronix.app.KKAdminException;

import java.io.IOException;

/**
 * Interface declaration for methods that allow the installation process to pick
 * up data from the KonaKart server.
 */
public interface AdminRemoteAccessMgrIf
{

    /**
     * Get data from a file on the KonaKart server
     * 
     * @param url
     *            the URL to read from
     * @return the zip or csv data
     * @throws KKAdminException
     * @throws IOException
     */
    public String readFromUrl(String url)
            throws KKAdminException, IOException;
}
