package com.norronix.app;

/**
 * Options applied when carrying out a data integrity check on the database.
 */
public class AdminDataIntegrityOptions {
 
    /** Used to specify that no data area is to be checked. */
    public static final int DATA_AREA_NONE = -1;
    /** Used to specify that all data areas should be checked. */
    public static final int DATA_AREA_ALL = 0;
    /** Used to specify that the customer group data area should be checked. */
    public static final int DATA_AREA_CUSTOMER_GROUPS = 1;
    /** Used to specify that the order status data area should be checked. */
    public static final int DATA_AREA_ORDER_STATUSES = 2;
    /** Used to specify that the miscellaneous item data areas should be checked. */
    public static final int DATA_AREA_MISC_ITEM_TYPES = 3;
    /** Used to specify that the product data area should be checked. */
    public static final int DATA_AREA_PRODUCTS = 4;
    /** Used to specify that the category data area should be checked. */
    public static final int DATA_AREA_CATEGORIES = 5;
    /** Used to specify that the manufacturer data area should be checked. */
    public static final int DATA_AREA_MANUFACTURERS = 6;
    
    /**
     * Defines which data area to check.
     */
    private int dataArea = DATA_AREA_NONE;
    
    /**
     * Allows the admin application to attempt to repair any data integrity problems which are identified.
     */
    private boolean attemptRepair = false;
    
    /**
     * The custom member could be used to pass data from a custom method to the engine.
     */
    private String custom;
    
    /**
     * Constructor
     */
    public AdminDataIntegrityOptions(){
        
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
        // The data area is printed as its raw int code, for example -1 for DATA_AREA_NONE or 0 for
        // DATA_AREA_ALL.
        StringBuffer sb = new StringBuffer();
        sb.append("AdminDataIntegrityOptions:\n");
        // Holds one of the DATA_AREA codes; the default is DATA_AREA_NONE, so nothing is checked
        // unless a caller sets it.
        sb.append(" dataArea:      ").append(this.getDataArea()).append("\n");
        sb.append(" attemptRepair: ").append(this.isAttemptRepair()).append("\n");
        sb.append(" custom:        ").append(this.getCustom()).append("\n");
        
        return sb.toString();
	}

    /**
     * @return the dataArea
     */
    public int getDataArea() {
        return dataArea;
    }

    /**
     * @param dataArea the dataArea to set
     */
    public void setDataArea(int dataArea) {
        this.dataArea = dataArea;
    }

    /**
     * @return the attemptRepair
     */
    public boolean isAttemptRepair() {
        return attemptRepair;
    }

    /**
     * @param attemptRepair the attemptRepair to set
     */
    public void setAttemptRepair(boolean attemptRepair) {
        this.attemptRepair = attemptRepair;
    }

    /**
     * @return the custom
     */
    public String getCustom() {
        return custom;
    }

    /**
     * @param custom the custom to set
     */
    public void setCustom(String custom) {
        this.custom = custom;
    }
}
