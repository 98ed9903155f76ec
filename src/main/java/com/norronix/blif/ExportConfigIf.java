package com.norronix.blif;

import com.konakart.app.KKException;
import com.norronix.app.KKAdminException;
import com.norronix.app.XmlIoDataConfig;
import com.norronix.appif.KKAdminIf;

import java.io.File;

/**
 * An interface to the configuration object needed to export documents from the admin application
 */
public interface ExportConfigIf
{

    /**
     * @return the data to be exported
     */
    public abstract XmlIoDataConfig getData();

    /**
     * @param data
     *            the data to be exported
     */
    public abstract void setData(XmlIoDataConfig data);

    /**
     * This method validates the configuration object
     * 
     * @throws KKException
     * @throws KKAdminException
     */
    public abstract void validate() throws KKException, KKAdminException;
    
    /**
     * @return the engine
     */
    public KKAdminIf getEng();

    /**
     * @param eng
     *            the engine to set
     */
    public void setEng(KKAdminIf eng);
    
    /**
     * @return the session Id
     */
    public String getSessionId();
    
    /**
     * @param sessionId
     *            the session Id to set
     */
    public void setSessionId(String sessionId);
    
    /**
     * @return the root directory to which files should be written
     */
    public File getRootDir();
    
    /**
     * @param rootDir
     *            the root directory to write files to
     */
    public void setRootDir(File rootDir);
    
    /**
     * @return the storeId
     */
    public String getStoreId();
    
    /**
     * @param storeId
     *            the storeId to set
     */
    public void setStoreId(String storeId);
}
