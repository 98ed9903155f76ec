package com.norronix.app;

/**
 * A bean holding the options required to change the scale of an image managed by KonaKart.
 *
 */
public class AdminImageOptions
{

    /**
     * An id and subject of zero are indistinguishable from unset values, because neither field is
     * given a default.
     */
    private int id;

    /**
     * This holds a full path, while the target holds only a file name, so any code that builds the
     * target path must supply its own directory.
     */
    private String sourceFullFilename;

    private String targetFilename;

    private int subject;

    /**
     * Returns a text representation of this object
     */
    public String toString()
    {
        // The header says AdminScaleOptions rather than the class name, so searches of log output
        // must use that label.
        StringBuffer sb = new StringBuffer();
        sb.append("AdminScaleOptions:\n");
        sb.append(" id:          ").append(this.getId()).append("\n");
        sb.append(" subject:     ").append(this.getSubject()).append("\n");
        // Null file names are left out of the text entirely instead of being printed as "null", so
        // a missing line means the name was not set.
        if (this.getSourceFullFilename() != null)
        {
            sb.append(" sourceFile:  ").append(this.getSourceFullFilename())
                    .append("\n");
        }
        if (this.getTargetFilename() != null)
        {
            sb.append(" targetFile:  ").append(this.getTargetFilename())
                    .append("\n");
        }

        return sb.toString();
    }

    /**
     * Returns a brief text representation of this object
     */
    public String toStringBrief()
    {
        // This produces the same fields as toString but on a single line, so it suits log lines
        // where multi-line output would be split.
        StringBuffer sb = new StringBuffer();
        sb.append("AdminScaleOptions:");
        sb.append(" id: ").append(this.getId());
        sb.append(" subject: ").append(this.getSubject());
        if (this.getSourceFullFilename() != null)
        {
            sb.append(" sourceFile: ").append(this.getSourceFullFilename());
        }
        if (this.getTargetFilename() != null)
        {
            sb.append(" targetFile: ").append(this.getTargetFilename());
        }

        return sb.toString();
    }

    /**
     * @return the id
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return the sourceFullFilename
     */
    public String getSourceFullFilename()
    {
        return sourceFullFilename;
    }

    /**
     * @param sourceFullFilename
     *            the sourceFullFilename to set
     */
    public void setSourceFullFilename(String sourceFullFilename)
    {
        this.sourceFullFilename = sourceFullFilename;
    }

    /**
     * @return the targetFilename
     */
    public String getTargetFilename()
    {
        return targetFilename;
    }

    /**
     * @param targetFilename
     *            the targetFilename to set
     */
    public void setTargetFilename(String targetFilename)
    {
        this.targetFilename = targetFilename;
    }

    /**
     * @return the subject
     */
    public int getSubject()
    {
        return subject;
    }

    /**
     * @param subject
     *            the subject to set
     */
    public void setSubject(int subject)
    {
        this.subject = subject;
    }

}
