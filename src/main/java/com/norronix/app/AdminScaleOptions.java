package com.norronix.app;

/**
 * Options for scaling an image file. A width and height of -1 copy the file unscaled.
 */
public class AdminScaleOptions
{
    /**
     * The file names have no default and stay null until set.
     */
    private String sourceFileName;
    private String targetFileName;
    /**
     * Only when width and height are both -1 is the file copied unscaled. If just one is -1, it is
     * worked out from the other so the proportions are kept.
     */
    private int width = -1;
    private int height = -1;

    /**
     * @return Returns the sourceFileName.
     */
    public String getSourceFileName()
    {
        return sourceFileName;
    }

    /**
     * @return Returns the targetFileName.
     */
    public String getTargetFileName()
    {
        return targetFileName;
    }

    /**
     * @return Returns the width.
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * @return Returns the height.
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * @param sourceFileName
     *            The sourceFileName to set.
     */
    public void setSourceFileName(String sourceFileName)
    {
        this.sourceFileName = sourceFileName;
    }

    /**
     * @param targetFileName
     *            The targetFileName to set.
     */
    public void setTargetFileName(String targetFileName)
    {
        this.targetFileName = targetFileName;
    }

    /**
     * @param width
     *            The width to set, -1 to keep the proportions from the height.
     */
    public void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * @param height
     *            The height to set, -1 to keep the proportions from the width.
     */
    public void setHeight(int height)
    {
        this.height = height;
    }
}
