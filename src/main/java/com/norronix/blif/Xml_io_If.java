package com.norronix.blif;

import com.norronix.app.XmlIoDataConfig;
import com.norronix.appif.KKAdminIf;

/**
 * Interface to the object which writes and reads data to and from XML.
 */
public interface Xml_io_If
{
    /**
     * Performs I/O operations according to the mode specified via the configuration
     * object. Parameters passed in are used if they are set.
     * 
     * @param sessionId
     * @param storeId
     *            Id of the store where I/O is to be performed
     * @param mode
     *            the I/O mode
     * @param fileName
     *            the file name prefix for source of input data/write location for output data
     * @param directory
     *            the directory to read from or write to. If not specified uses the data
     *            dir of the default store.
     * @param host
     *            the host name or IP address of the server if using FTP
     * @param user
     *            the user name for the FTP server
     * @param secure
     *            set to true if using FTPS
     * @param password
     *            the password for the FTP server
     * @param remoteDirectory
     *            the directory on the remote server
     * @param port
     *            the port number to be user by ftp
     * @param overwrite
     *            set to true if the files can be overwritten in an FTP get operation
     * @param verbose
     *            if set to true process information is sent to stdout
     * @param quiet
     *            if set to true stifles the generation of certain messages such as
     *            single element tags for FTP and empty list messages for import
     * @param config
     *            the configuration object (if this is passed in the other parameters are ignored)
     * @param force
     *            set to true if the export or import is to be done web store engine null
     *            or off or in clientServer mode (clientServer mode is useful for using an
     *            instance of Admin_io running on a remote server which has talks to the
     *            admin application direct via its engine api calls rather than via the web
     *            store)
     * @return 0 for success
     * @throws Exception
     */
    public int do_io(String sessionId, String storeId, int mode, String fileName, 
            String directory, String host, String user, boolean secure, String password, String remoteDirectory, 
            int port, boolean overwrite, boolean verbose, boolean quiet, XmlIoDataConfig config, boolean force) throws Exception;

    /**
     * Performs I/O operations according to the mode specified via the configuration
     * object. Parameters passed in are used if they are set.
     * 
     * @param sessionId
     *            a pre-authorised sessionId. If null, method will attempt to use anonymous
     *            credentials
     * @param engine
     *            An object implementing the KKAdminIf interface
     * @param storeId
     *            Id of the store where I/O is to be performed
     * @param fileName
     *            the file name of a configuration file from which the configuration object
     *            is read
     * @param mode
     *            Use one of the constants starting with MODE_EXPORT
     * @param directory
     *            the root prefix directory
     * @param host
     *            the host name or IP address of the server if using FTP
     * @param remoteDirectory
     *            the directory on the remote server
     * @param config
     *            the configuration object (if this is passed in the other parameters are ignored)
     * @param force
     *            set to true if the export or import is to be done web store engine null
     *            or off or in clientServer mode (clientServer mode is useful for using an
     *            instance of Admin_io running on a remote server which has talks to the
     *            admin application direct via its engine api calls rather than via the web
     *            store)
     * @return 0 for success
     * @throws Exception
     */
    public int do_io(String sessionId, KKAdminIf engine, String storeId, String fileName, int mode, String directory, 
            String host, String remoteDirectory, XmlIoDataConfig config, boolean force) throws Exception;

}
