package com.norronix.ws;

import com.norronix.appif.KKAdminIf;

import org.apache.commons.configuration.Configuration;

/**
 *  This class is used by the KonaKart Web Services Admin
 *          
 */
public class KKWSAdminStaticData
{

    /**
     * KonaKart Engine used by the app
     */
    private KKAdminIf eng;
    
    /**
     * KonaKart configuration
     */
    private Configuration kkConf;
    
    /**
     * @return the eng
     */
    public KKAdminIf getEng()
    {
        return eng;
    }

    /**
     * @param eng the eng to set
     */
    public void setEng(KKAdminIf eng)
    {
        this.eng = eng;
    }

    /**
     * @return the kkConf
     */
    public Configuration getKkConf()
    {
        return kkConf;
    }

    /**
     * @param kkConf the kkConf to set
     */
    public void setKkConf(Configuration kkConf)
    {
        this.kkConf = kkConf;
    }  
    
}
