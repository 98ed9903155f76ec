/*
 * Fetches the text at a URL for the admin engine: readFromUrl checks the argument with
 * checkRequired, opens a connection with a 5-second connect timeout and an empty User-Agent
 * header, and reads the whole response.
 */
package com.norronix.bl;

import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminRemoteAccessMgrIf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Implements the remote access manager.
 */
public class AdminRemoteAccessMgr extends AdminBaseMgr implements AdminRemoteAccessMgrIf
{

    /**
     * Constructor
     * 
     * @param kkAdminIf
     * @throws Exception
     */
    public AdminRemoteAccessMgr(KKAdminIf kkAdminIf) throws Exception
    {
        super.init(kkAdminIf);
    }

    /**
     * @see com.norronix.blif.AdminRemoteAccessMgrIf#readFromUrl(java.lang.String)
     */
    public String readFromUrl(String url) throws KKAdminException, IOException
    {
        BufferedReader br = null;

        try
        {
            checkRequired(url, "String", "url");

            URLConnection connection = (new URL(url)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestProperty("User-Agent", "");
            br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            String line;
            StringBuffer tmp = new StringBuffer();
            // readLine drops line terminators and they are not added back, so "a\nb" comes back as
            // "ab"; the reader decodes with the platform default charset.
            while ((line = br.readLine()) != null)
                tmp.append(line);

            return tmp.toString();
        } finally
        {
            if (br != null)
            {
                br.close();
            }
        }
    }

}
