package com.norronix.app;

/**
 * Contains information about reports available to the Admin app.
 * 
 */
public class AdminReport {

    /**
     * Null until set; toString then prints "null".
     */
    private String displayName;

    private String fileName;

    public AdminReport() {
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("AdminReport:\n");

        // Shows both fields, each on its own line.
        result.append("display name     = ").append(getDisplayName())
                .append("\n");
        result.append("file name        = ").append(getFileName()).append("\n");

        return result.toString();
    }

    /**
     * Puts both fields on one line after the header.
     */
    public String toStringBrief() {
        StringBuffer result = new StringBuffer();
        result.append("AdminReport:\n");
        result.append("display name = ").append(getDisplayName());
        result.append(" file name = ").append(getFileName()).append("\n");
        return result.toString();
    }

    /**
     * @return Returns the displayName.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName
     *            The displayName to set.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return Returns the fileName.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName
     *            The fileName to set.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
