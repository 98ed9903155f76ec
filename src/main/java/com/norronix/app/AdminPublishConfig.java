package com.norronix.app;

/**
 *   Publishing configuration
 */
public class AdminPublishConfig {

    /**
     * Indicates a Google data feed type
     */
    public static final int DATA_FEED_TYPE_GOOGLE = 1;

    /**
     * An int with no initializer, so it is 0 until set, which is not DATA_FEED_TYPE_GOOGLE.
     */
    private int feedType;

    private String storeId;

    private String logFileName;

    private String command;

    /**
     * Defaults to 10. toString shows it only when the command is "Read".
     */
    private int maxProducts = 10;

    /**
     * Constructor
     */
    public AdminPublishConfig() {
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("AdminPublishConfig:\n");
        result.append(" FeedType:     ").append(getFeedType()).append("\n");
        result.append(" StoreId:      ").append(getStoreId()).append("\n");
        result.append(" LogFileName:  ").append(getLogFileName()).append("\n");
        result.append(" Command:      ").append(getCommand()).append("\n");
        // The null check runs first so an unset command does not throw. The match is
        // case-sensitive, so "read" does not show the product limit.
        if (command != null && command.equals("Read")) {
            result.append(" Max Prods:    ").append(getMaxProducts()).append("\n");
        }

        return result.toString();
    }

    /**
     * Same text as toString; there is no shorter form.
     */
    public String toStringBrief() {
        return toString();
    }

    /**
     * @return Returns the feedType.
     */
    public int getFeedType() {
        return feedType;
    }

    /**
     * @param feedType
     *            The feedType to set.
     */
    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    /**
     * @return Returns the storeId.
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * @param storeId
     *            The storeId to set.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * @return Returns the logFileName.
     */
    public String getLogFileName() {
        return logFileName;
    }

    /**
     * @param logFileName
     *            The logFileName to set.
     */
    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    /**
     * @return Returns the command.
     */
    public String getCommand() {
        return command;
    }

    /**
     * @param command
     *            The command to set.
     */
    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * @return Returns the maxProducts.
     */
    public int getMaxProducts() {
        return maxProducts;
    }

    /**
     * @param maxProducts
     *            The maxProducts to set.
     */
    public void setMaxProducts(int maxProducts) {
        this.maxProducts = maxProducts;
    }

}
