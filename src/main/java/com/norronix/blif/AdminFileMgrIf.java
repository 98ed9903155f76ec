package com.norronix.blif;

import com.norronix.app.AdminFile;
import com.norronix.app.AdminImageOptions;
import com.norronix.app.AdminScaleOptions;
import com.norronix.app.KKAdminException;

/**
 * Interface used to manage files and images.
 */
public interface AdminFileMgrIf
{
    /**
     * Retrieves the contents of a file.
     * 
     * @param name
     *            the name of the file
     * @return the contents of the file as a String
     * @throws KKAdminException
     */
    public abstract String getFileContents(String name)
            throws KKAdminException;

    /**
     * Retrieves the first <code>numBytes</code> bytes of a file.
     * 
     * @param name
     *            the name of the file
     * @param offset
     *            the number of characters to skip from the start of the file
     * @return the contents of the file as a String
     * @throws KKAdminException
     */
    public abstract String getFileContents(String name, int offset)
            throws KKAdminException;

    /**
     * Retrieves the contents of a file into a byte array.
     * 
     * @param name
     *            the name of the file
     * @return the contents of the file as a byte array
     * @throws KKAdminException
     */
    public abstract byte[] getFileContentsAsByteArray(String name)
            throws KKAdminException;

    /**
     * Saves contents to a named file.
     * 
     * @param name
     *            the name of the file
     * @param contents
     *            the contents of the file
     * @throws KKAdminException
     */
    public abstract void saveFileContents(String name, String contents)
            throws KKAdminException;

    /**
     * Deletes a file
     * 
     * @param name
     *            name of the file to delete
     * @return All OK flag
     * @throws KKAdminException
     */
    public abstract boolean deleteFile(String name) throws KKAdminException;

    /**
     * Copies <code>srcName</code> to <code>dstName</code>
     * 
     * @param srcName
     * @param dstName
     * @return All OK flag
     * @throws KKAdminException
     */
    public abstract boolean copyFile(String srcName, String dstName)
            throws KKAdminException;

    /**
     * Returns an array of files representing the config files.
     * 
     * @return an array of config files
     * @throws KKAdminException
     */
    public abstract AdminFile[] getConfigFiles() throws KKAdminException;

    /**
     * Returns an array of files found in the directory specified by path that
     * match the search specification.
     * 
     * @param path
     *            path of the directory to search
     * @param extension
     *            File name ending to match, or null for all files
     * @return An array of files matching the search
     * @throws KKAdminException
     */
    public AdminFile[] getFiles(String path, String extension)
            throws KKAdminException;

    /**
     * Scales an image according to the options passed in.
     * 
     * @param options
     *            Defines the scaling options
     * @return true if successful else false
     * @throws KKAdminException
     */
    public boolean scaleImage(AdminScaleOptions options)
            throws KKAdminException;

    /**
     * Stores an image according to the <code>options</code> passed in.
     * 
     * @param options
     * @throws KKAdminException
     */
    public abstract void addImage(AdminImageOptions options)
            throws KKAdminException;

    /**
     * Removes an image or group of images according to the
     * <code>options</code> passed in.
     * 
     * @param options
     * @throws KKAdminException
     */
    public abstract void removeImage(AdminImageOptions options)
            throws KKAdminException;

}
