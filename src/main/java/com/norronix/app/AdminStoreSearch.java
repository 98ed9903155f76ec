package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Encapsulates fields that can be used to select a set of stores
 */
public class AdminStoreSearch {

    /** Indicates that results should only return objects for which the enabled field is true */
    public static final int ENABLED_TRUE = 1;
    
    /** Indicates that results should only return objects for which the enabled field is false */
    public static final int ENABLED_FALSE = 2;
    
    /** 
     *  Indicates that results should only return objects irrespective of the value of the enabled 
     *  field 
     */
    public static final int ENABLED_BOTH = 3;

    
    /** Indicates that results should only return objects for which the deleted field is true */
    public static final int DELETED_TRUE = 1;
    
    /** Indicates that results should only return objects for which the deleted field is false */
    public static final int DELETED_FALSE = 2;
    
    /** 
     *  Indicates that results should only return objects irrespective of the value of the deleted 
     *  field 
     */
    public static final int DELETED_BOTH = 3;

    
    /** Indicates that results should only return objects for which the maintenance field is true */
    public static final int MAINTENANCE_TRUE = 1;
    
    /** Indicates that results should only return objects for which the maintenance field is false */
    public static final int MAINTENANCE_FALSE = 2;
    
    /** 
     *  Indicates that results should only return objects irrespective of the value of the maintenance 
     *  field 
     */
    public static final int MAINTENANCE_BOTH = 3;


    /**
     * Valid value for setOrderBy() - order results by StoreEnabled field - ascending order
     */
    public static final String ORDER_BY_STORE_ENABLED_ASCENDING = "ORDER_BY_STORE_ENABLED_ASCENDING";

    
    /**
     * Valid value for setOrderBy() - order results by StoreEnabled field - descending order
     */
    public static final String ORDER_BY_STORE_ENABLED_DESCENDING = "ORDER_BY_STORE_ENABLED_DESCENDING";

    
    /**
     * Valid value for setOrderBy() - order results by StoreDeleted field - ascending order
     */
    public static final String ORDER_BY_STORE_DELETED_ASCENDING = "ORDER_BY_STORE_DELETED_ASCENDING";

    
    /**
     * Valid value for setOrderBy() - order results by StoreDeleted field - descending order
     */
    public static final String ORDER_BY_STORE_DELETED_DESCENDING = "ORDER_BY_STORE_DELETED_DESCENDING";

    
    /**
     * Valid value for setOrderBy() - order results by StoreUnderMaint field - descending order
     */
    public static final String ORDER_BY_STORE_UNDER_MAINT_DESCENDING = "ORDER_BY_STORE_UNDER_MAINT_DESCENDING";
    
    
    /**
     * Valid value for setOrderBy() - order results by StoreUnderMaint field - ascending order
     */
    public static final String ORDER_BY_STORE_UNDER_MAINT_ASCENDING = "ORDER_BY_STORE_UNDER_MAINT_ASCENDING";
    
    
    /**
     * Each criterion starts as null and is paired with a rule field below that says how it is
     * compared.
     */
    private String storeId = null;
    
    /**
     * The same default rule value of 4 is used for storeId, name and description. Its meaning is
     * defined by KKCriteria, not here.
     */
    private int storeIdRule = 4;
    
    private boolean useDefaultWildCardsWithStoreId = true;
    
    private String name = null;

    private int nameRule = 4;

    private String description = null;

    private int descriptionRule = 4;

    /**
     * The ENABLED_, DELETED_ and MAINTENANCE_ groups all use the values 1, 2 and 3. A constant
     * from the wrong group sets the same number without any error.
     */
    private int enabledChoice = ENABLED_BOTH;

    /**
     * Unlike the other two choices, this defaults to DELETED_FALSE. A new search therefore asks
     * only for stores that are not deleted until setDeletedChoice is called.
     */
    private int deletedChoice = DELETED_FALSE;

    private int maintenanceChoice = MAINTENANCE_BOTH;

    /**
     * Null means no ordering has been chosen. Each valid value is a string equal to its own
     * constant name.
     */
    private String orderBy = null;


    /**
     * Constructor
     */
    public AdminStoreSearch() {
    }

    public AdminStoreSearch(Record rec, 
                            KKCriteria crit)
            throws DataSetException {
    }

    
    /**
     * Utility method for viewing the object in text mode
     */
    @Override
    public String toString(){
        // Prints every criterion, its rule and the order-by value on separate lines for logging.
        StringBuffer sb = new StringBuffer();
        sb.append("AdminStoreSearch:\n");
        sb.append("StoreId                = ").append(getStoreId()).append("\n");
        sb.append("StoreIdRule            = ").append(getStoreIdRule()).append("\n");
        sb.append("Use Default Wildcards? = ").append(isUseDefaultWildCardsWithStoreId()).append("\n");
        sb.append("Name                   = ").append(getName()).append("\n");
        sb.append("NameRule               = ").append(getNameRule()).append("\n");
        sb.append("Description            = ").append(getDescription()).append("\n");
        sb.append("DescriptionRule        = ").append(getDescriptionRule()).append("\n");
        sb.append("Enabled Choice         = ").append(getEnabledChoice()).append("\n");
        sb.append("Maintenance Choice     = ").append(getMaintenanceChoice()).append("\n");
        sb.append("Deleted Choice         = ").append(getDeletedChoice()).append("\n");
        sb.append("Order by               = ").append(getOrderBy()).append("\n");
        return sb.toString();
    }

    /**
     * Utility method for viewing the object in text mode - produces a brief description rather than a 
     * long one
     */
    public String toStringBrief(){
        // Leaves out description, all three rules and orderBy. The "(add % ?" part prints the
        // deprecated wildcard flag for storeId.
        StringBuffer sb = new StringBuffer();
        sb.append("AdminStoreSearch: ");
        sb.append(getStoreId()).append(" ");
        sb.append("(add % ? " + isUseDefaultWildCardsWithStoreId()).append(") ");
        sb.append(getName()).append(" ");
        sb.append(getEnabledChoice()).append(" ");
        sb.append(getMaintenanceChoice()).append(" ");
        sb.append(getDeletedChoice()).append(" ");
        return sb.toString();
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * Restricts the selection of stores by the name field
     * 
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * @return Returns the storeId.
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * Restricts the selection of stores by the storeId field
     * 
     * @param storeId The storeId to set.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * @return Returns the deletedChoice.
     */
    public int getDeletedChoice() {
        return deletedChoice;
    }

    /**
     * A number indicating whether the deleted field is to be ignored (DELETED_BOTH), required to be true
     * (DELETED_TRUE) or required to be false (DELETED_FALSE).
     * 
     * @param deletedChoice The deletedChoice to set.
     */
    public void setDeletedChoice(int deletedChoice) {
        // Any int is stored. Values outside 1 to 3 are not rejected here.
        this.deletedChoice = deletedChoice;
    }
    
    /**
     * @return Returns the maintenanceChoice.
     */
    public int getMaintenanceChoice() {
        return maintenanceChoice;
    }

    /**
     * A number indicating whether the under maintenance field is to be ignored (MAINTENANCE_BOTH), required to
     * be true (MAINTENANCE_TRUE) or required to be false (MAINTENANCE_FALSE).
     * 
     * @param maintenanceChoice The maintenanceChoice to set.
     */
    public void setMaintenanceChoice(int maintenanceChoice) {
        // Any int is stored. Values outside 1 to 3 are not rejected here.
        this.maintenanceChoice = maintenanceChoice;
    }

    /**
     * @return Returns the orderBy.
     */
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * Specify which fields to order by and whether ascending or descending.<p>
     * Valid values include:
     * <pre>
     * {@link AdminStoreSearch#ORDER_BY_STORE_ENABLED_ASCENDING}
     * {@link AdminStoreSearch#ORDER_BY_STORE_ENABLED_DESCENDING}
     * {@link AdminStoreSearch#ORDER_BY_STORE_DELETED_ASCENDING}
     * {@link AdminStoreSearch#ORDER_BY_STORE_DELETED_DESCENDING}
     * {@link AdminStoreSearch#ORDER_BY_STORE_UNDER_MAINT_DESCENDING}
     * {@link AdminStoreSearch#ORDER_BY_STORE_UNDER_MAINT_ASCENDING}
     * </pre> 
     * @param orderBy The orderBy to set.
     */
    public void setOrderBy(String orderBy) {
        // The string is stored without checking it against the ORDER_BY_ constants.
        this.orderBy = orderBy;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Restricts the selection of stores by the store description field
     * 
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return Returns the enabledChoice.
     */
    public int getEnabledChoice() {
        return enabledChoice;
    }

    /**
     * A number indicating whether the enabled field is to be ignored (ENABLED_BOTH), required to be true
     * (ENABLED_TRUE) or required to be false (ENABLED_FALSE).
     * 
     * @param enabledchoice The enabledChoice to set.
     */
    public void setEnabledChoice(int enabledchoice) {
        // Any int is stored. Values outside 1 to 3 are not rejected here.
        this.enabledChoice = enabledchoice;
    }


    /**
     * @return Returns whether default wildcards are used with the StoreId string
     * 
     * @see AdminStoreSearch#setUseDefaultWildCardsWithStoreId(boolean)
     */
    @Deprecated
    public boolean isUseDefaultWildCardsWithStoreId() {
        // Defaults to true. Both toString methods still print it, so removing it changes their
        // output.
        return useDefaultWildCardsWithStoreId;
    }


    /** 
     * Specifies whether default wildcards should be used with the StoreId string when performing the search.
     * 
     * @param useDefaultWildCardsWithStoreId
     */
    @Deprecated
    public void setUseDefaultWildCardsWithStoreId(boolean useDefaultWildCardsWithStoreId) {
        this.useDefaultWildCardsWithStoreId = useDefaultWildCardsWithStoreId;
    }


    /**
     * @return the store id rule
     * @see AdminStoreSearch#setStoreIdRule(int)
     */
    public int getStoreIdRule() {
        return storeIdRule;
    }


    /**
     * Sets the rule used for the storeId condition.
     * 
     * @param storeIdRule
     * 
     * @see KKCriteria for details of valid values
     */
    public void setStoreIdRule(int storeIdRule) {
        // Stored unchecked. Valid values are the rule values defined by KKCriteria.
        this.storeIdRule = storeIdRule;
    }


    /**
     * @return the name rule
     * @see AdminStoreSearch#setNameRule(int)
     */
    public int getNameRule() {
        return nameRule;
    }


    /**
     * Sets the rule used for the name condition.
     * 
     * @param nameRule
     * 
     * @see KKCriteria for details of valid values
     */
    public void setNameRule(int nameRule) {
        // Stored unchecked. Valid values are the rule values defined by KKCriteria.
        this.nameRule = nameRule;
    }


    /**
     * @return the description rule
     * @see AdminStoreSearch#setDescriptionRule(int)
     */
    public int getDescriptionRule() {
        return descriptionRule;
    }


    /**
     * Sets the rule used for the description condition.
     * 
     * @param descriptionRule
     * 
     * @see KKCriteria for details of valid values
     */
    public void setDescriptionRule(int descriptionRule) {
        // Stored unchecked. Valid values are the rule values defined by KKCriteria.
        this.descriptionRule = descriptionRule;
    }
}
