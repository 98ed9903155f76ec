package com.norronix.app;

/**
 * Options containing information about a PDF that needs to be generated. 
 */
public class AdminPdfOptions 
{
    /**
     * id, languageId and type start at -1, so a value that was never set stays distinct from a
     * real 0.
     */
    private int id = -1;
    
    private int languageId = -1;
    private int type = -1;
    /**
     * The string fields start null and are printed as null by toString until set.
     */
    private String templateName = null;
    private String targetFileName = null;
    /**
     * All three flags start false and stay false unless set explicitly.
     */
    private boolean createFile = false;
    private boolean returnFileName = false;
    private boolean returnBytes = false;
    private String custom1 = null;
    private String custom2 = null;
    
    /**
     * Returns a string representation of this Object
     * @return a string representation of this Object
     */
    public String toString() 
    {
        StringBuffer sb = new StringBuffer();
        sb.append("AdminPdfOptions:\n");
        sb.append("id                 = ").append(getId()).append("\n");
        sb.append("LanguageId         = ").append(getLanguageId()).append("\n");
        sb.append("Type               = ").append(getType()).append("\n");
        sb.append("Template Name      = ").append(getTemplateName()).append("\n");
        sb.append("Custom1            = ").append(getCustom1()).append("\n");
        sb.append("Custom2            = ").append(getCustom2()).append("\n");
        sb.append("Target File Name   = ").append(getTargetFileName()).append("\n");
        sb.append("CreateFile?        = ").append(isCreateFile()).append("\n");
        sb.append("Return File Name?  = ").append(isReturnFileName()).append("\n");
        // Unlike the lines above it, this last line has no trailing newline.
        sb.append("Return Bytes?      = ").append(isReturnBytes());
        
        return sb.toString();
    }
    
    /**
     * Returns a brief string representation of this Object
     * @return a brief string representation of this Object
     */
    public String toStringBrief() 
    {
        // The brief form starts with a header line and ends with a newline. Only id, type and
        // custom1 are included, separated by spaces.
        StringBuffer sb = new StringBuffer();
        sb.append("AdminPdfOptions:\n");
        sb.append("id=").append(getId()).append(" ");
        sb.append("type=").append(getType()).append(" ");
        sb.append("custom1=").append(getCustom1());
        sb.append("\n");
        
        return sb.toString();
    }
    
    /**
     * @return the id
     */
    public int getId() {
        return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }
    
    /**
     * @return Returns the custom1.
     */
    public String getCustom1() {
        return custom1;
    }

    /**
     * @param custom1 The custom1 to set.
     */
    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2() {
        return custom2;
    }

    /**
     * @param custom2 The custom2 to set.
     */
    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    /**
     * @return Returns the languageId.
     */
    public int getLanguageId() {
        return languageId;
    }

    /**
     * @param languageId The languageId to set.
     */
    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    /**
     * @return Returns the type.
     */
    public int getType() {
        return type;
    }

    /**
     * @param type The type to set.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return Returns the returnFileName.
     */
    public boolean isReturnFileName() {
        return returnFileName;
    }

    /**
     * @param returnFileName The returnFileName to set.
     */
    public void setReturnFileName(boolean returnFileName) {
        this.returnFileName = returnFileName;
    }

    /**
     * @return Returns the returnBytes.
     */
    public boolean isReturnBytes() {
        return returnBytes;
    }

    /**
     * @param returnBytes The returnBytes to set.
     */
    public void setReturnBytes(boolean returnBytes) {
        this.returnBytes = returnBytes;
    }

    /**
     * @return Returns the createFile.
     */
    public boolean isCreateFile() {
        return createFile;
    }

    /**
     * @param createFile The createFile to set.
     */
    public void setCreateFile(boolean createFile) {
        this.createFile = createFile;
    }

    /**
     * @return Returns the filename.
     */
    public String getTargetFileName() {
        return targetFileName;
    }

    /**
     * @param filename The filename to set.
     */
    public void setTargetFileName(String filename) {
        // The parameter is named filename but sets targetFileName.
        this.targetFileName = filename;
    }

    /**
     * @return Returns the templateName.
     */
    public String getTemplateName() {
        return templateName;
    }

    /**
     * @param templateName The templateName to set.
     */
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
