/*
 * Holds a file's display name, file name and numeric type, and formats them as text for logging.
 */
package com.norronix.app;

/**
 * Class containing file information
 */
public class AdminFile
{
    private String displayName;

    private String fileName;

    private int fileType;

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Prints all three fields, each on its own line.
        StringBuffer res = new StringBuffer();
        res.append("AdminFile:\n");
        res.append("display name     = ").append(getDisplayName()).append("\n");
        res.append("file name        = ").append(getFileName()).append("\n");
        res.append("file type        = ").append(getFileType()).append("\n");

        return res.toString();
    }

    /**
     * @return Returns a brief descriptive string of this object's attributes
     */
    public String toStringBrief()
    {
        // The brief form leaves out the file type and puts the display name and file name on a
        // single line.
        StringBuffer res = new StringBuffer();
        res.append("AdminFile:\n");
        res.append("display name = ").append(getDisplayName());
        res.append(" file name = ").append(getFileName()).append("\n");
        return res.toString();
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public int getFileType()
    {
        return fileType;
    }

    public void setFileType(int fileType)
    {
        this.fileType = fileType;
    }
}
