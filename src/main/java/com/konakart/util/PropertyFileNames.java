package com.konakart.util;

import com.konakart.app.KKException;

/**
 * Names of the settings files, each known by an index (3 the admin app's properties, 19 the
 * Velocity properties). No file is renamed, so each index has its default name.
 */
public class PropertyFileNames
{
    /**
     * @param index
     *            the index of the file
     * @param defaultName
     *            the file's default name
     * @return the name of the file
     * @throws KKException
     */
    public String getFileName(int index, String defaultName) throws KKException
    {
        // Gives back defaultName for any index, so callers must always pass the name they want.
        return defaultName;
    }
}
