package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseStorePeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * This object contains details about a store
 */
public class AdminStore {

    /**
     * String fields stay null unless their column is selected. adminEmail is the exception and
     * starts as an empty string.
     */
    private String storeId = null;
    
    private String storeName = null;
    
    private String storeDesc = null;
    
    private String logoFileName = null;
    
    private String cssFileName = null;
    
    private String storeHome = null;
    
    private String storeUrl = null;
    
    private String custom1 = null;
    
    private String custom2 = null;
    
    private String custom3 = null;
    
    private String custom4 = null;
    
    private String custom5 = null;
        
    /**
     * These flag defaults apply whenever a flag column is not selected. A store read without
     * STORE_ENABLED is treated as enabled and not deleted.
     */
    private boolean deleted = false;

    private boolean enabled = true;
    
    private boolean underMaintenance = false;
    
    /**
     * Both dates default to the time this object was created, not null. They are replaced only
     * when LAST_UPDATED or DATE_ADDED is among the selected columns.
     */
    private Date lastUpdated = new Date();
    
    private Date dateAdded = new Date();
    
    private String adminEmail = "";
    
    private boolean template = false;
    
    /**
     * Stays -1 unless STORE_MAX_PRODUCTS is selected or setMaxProducts is called.
     */
    private int maxProducts = -1;
    
    /**
     * Never read from the record, so every store built here reports true until setLocal is called.
     */
    private boolean local = true;
    
	/**
	 * Constructor
	 */
	public AdminStore() {
	}

    /**
     * Fills fields from a row whose value order matches crit.getSelectColumns(). Each column is
     * matched by name, and names not handled below are ignored. Fields whose columns were not
     * selected keep their declared defaults.
     */
    public AdminStore(Record rec, 
                      KKCriteria crit)
            throws DataSetException {
        KKRecord kkrec = new KKRecord(rec);
        UniqueColumnList ucl = crit.getSelectColumns();
        int numCols = ucl.size();
        int i = 0;
        // Record values are 1-based, so the index is incremented before reading
        while (i < numCols) {
            Column col = ucl.get(i++);
            String name = col.getColumnName();
            if (name.equals(BaseStorePeer.STORE_ID.getColumnName())) {
                storeId = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.STORE_NAME.getColumnName())) {
                storeName = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.STORE_DESC.getColumnName())) {
                storeDesc = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.STORE_ADMIN_EMAIL.getColumnName())) {
                adminEmail = kkrec.getValue(i).asString();
			} else if (name.equals(BaseStorePeer.STORE_LOGO_FILENAME.getColumnName())) {
				logoFileName = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.STORE_CSS_FILENAME.getColumnName())) {
				cssFileName = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.STORE_HOME.getColumnName())) {
				storeHome = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.STORE_URL.getColumnName())) {
				storeUrl = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.CUSTOM1.getColumnName())) {
				custom1 = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.CUSTOM2.getColumnName())) {
				custom2 = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.CUSTOM3.getColumnName())) {
				custom3 = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.CUSTOM4.getColumnName())) {
				custom4 = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.CUSTOM5.getColumnName())) {
				custom5 = kkrec.getValue(i).asString();
            } else if (name.equals(BaseStorePeer.STORE_DELETED.getColumnName())) {
                // Flag columns hold integers. Only exactly 1 becomes true, so 0, 2 or any other
                // value reads as false.
                deleted = kkrec.getValue(i).asInt() == 1;
            } else if (name.equals(BaseStorePeer.STORE_UNDER_MAINT.getColumnName())) {
                underMaintenance = kkrec.getValue(i).asInt() == 1;
            } else if (name.equals(BaseStorePeer.STORE_ENABLED.getColumnName())) {
                enabled = kkrec.getValue(i).asInt() == 1;
            } else if (name.equals(BaseStorePeer.STORE_TEMPLATE.getColumnName())) {
                template = kkrec.getValue(i).asInt() == 1;
            } else if (name.equals(BaseStorePeer.STORE_MAX_PRODUCTS.getColumnName())) {
                maxProducts = kkrec.getValue(i).asInt();
            } else if (name.equals(BaseStorePeer.LAST_UPDATED.getColumnName())) {
                // asUtilDate gives a java.util.Date, matching the field type.
                lastUpdated = kkrec.getValue(i).asUtilDate();
            } else if (name.equals(BaseStorePeer.DATE_ADDED.getColumnName())) {
                dateAdded = kkrec.getValue(i).asUtilDate();
            }
        }
    }
    
    /**
     * Utility method for viewing the object in text mode
     */
    @Override
    public String toString(){
        // Prints identity, email, limits, custom fields and flags. Logo, CSS file, store home,
        // local and both dates are not included.
        StringBuffer sb = new StringBuffer();
        sb.append("Store:\n");
        sb.append("Store Id          = ").append(getStoreId()).append("\n");
        sb.append("Store Name        = ").append(getStoreName()).append("\n");
        sb.append("Store Description = ").append(getStoreDesc()).append("\n");
        sb.append("Admin Email       = ").append(getAdminEmail()).append("\n");
        sb.append("Maximum Products  = ").append(getMaxProducts()).append("\n");
        sb.append("Store Url         = ").append(getStoreUrl()).append("\n");
        sb.append("Custom1           = ").append(getCustom1()).append("\n");
        sb.append("Custom2           = ").append(getCustom2()).append("\n");
        sb.append("Custom3           = ").append(getCustom3()).append("\n");
        sb.append("Custom4           = ").append(getCustom4()).append("\n");
        sb.append("Custom5           = ").append(getCustom5()).append("\n");
        sb.append("Deleted?          = ").append(isDeleted()).append("\n");
        sb.append("Enabled?          = ").append(isEnabled()).append("\n");
        sb.append("Maintenance?      = ").append(isUnderMaintenance()).append("\n");
        sb.append("Template?         = ").append(isTemplate()).append("\n");
        return sb.toString();
    }

    /**
     * Utility method for viewing the object in text mode - produces a brief description rather 
     * than a long one
     */
    public String toStringBrief(){
        // Prints the enabled flag as true/false, then a label for each flag that is set. The
        // maintenance label has no trailing space because it is always last.
        StringBuffer sb = new StringBuffer();
        sb.append("Store: ");
        sb.append(getStoreId()).append(" ");
        sb.append(getStoreName()).append(" ");
        sb.append(isEnabled()).append(" ");
        if (isEnabled()){
        	sb.append("Enabled ");
        }
        if (isDeleted()){
        	sb.append("Deleted ");
        }
        if (isUnderMaintenance()){
        	sb.append("Under Maintenance");
        }
        return sb.toString();
    }

	/**
	 * @return the storeId
	 */
	public String getStoreId() {
		return storeId;
	}

	/**
	 * @param storeId the storeId to set
	 */
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
	 * @return the storeName
	 */
    public String getStoreName() {
        return storeName;
    }

	/**
	 * @param storeName the storeName to set
	 */
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * @return the deleted
	 */
    public boolean isDeleted() {
        return deleted;
    }

	/**
	 * @param deleted the deleted to set
	 */
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * @return the lastUpdated
	 */
    public Date getLastUpdated() {
        return lastUpdated;
    }

	/**
	 * @param lastUpdated the lastUpdated to set
	 */
	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	/**
	 * @return the storeDesc
	 */
    public String getStoreDesc() {
        return storeDesc;
    }

	/**
	 * @param storeDesc the storeDesc to set
	 */
	public void setStoreDesc(String storeDesc) {
		this.storeDesc = storeDesc;
	}

	/**
	 * @return the logoFileName
	 */
    public String getLogoFileName() {
        return logoFileName;
    }

	/**
	 * @param logoFileName the logoFileName to set
	 */
	public void setLogoFileName(String logoFileName) {
		this.logoFileName = logoFileName;
	}

	/**
	 * @return the cssFileName
	 */
    public String getCssFileName() {
        return cssFileName;
    }

	/**
	 * @param cssFileName the cssFileName to set
	 */
	public void setCssFileName(String cssFileName) {
		this.cssFileName = cssFileName;
	}

	/**
	 * @return the enabled
	 */
    public boolean isEnabled() {
        return enabled;
    }

	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return the underMaintenance
	 */
    public boolean isUnderMaintenance() {
        return underMaintenance;
    }

	/**
	 * @param underMaintenance the underMaintenance to set
	 */
	public void setUnderMaintenance(boolean underMaintenance) {
		this.underMaintenance = underMaintenance;
	}

    /**
     * @return the admin email
     */
    public String getAdminEmail() {
        return adminEmail;
    }

    /**
     * @param adminEmail
     */
    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    /**
     * @return true if this store is a template, else false
     */
    public boolean isTemplate() {
        return template;
    }

    /**
     * Set to true if this store is a template
     * @param template
     */
    public void setTemplate(boolean template) {
        this.template = template;
    }

    /**
     * Indicates the maximum number of products in the store
     * @return max products
     */
    public int getMaxProducts() {
        return maxProducts;
    }

    /**
     * Sets the maximum products in the store
     * @param maxProducts
     */
    public void setMaxProducts(int maxProducts) {
        // Stored as given, with no range check.
        this.maxProducts = maxProducts;
    }

    /**
	 * @return the storeHome
	 */
    public String getStoreHome() {
        return storeHome;
    }

	/**
	 * @param storeHome the storeHome to set
	 */
	public void setStoreHome(String storeHome) {
		this.storeHome = storeHome;
	}

	/**
	 * @return the storeUrl
	 */
    public String getStoreUrl() {
        return storeUrl;
    }

	/**
	 * @param storeUrl the storeUrl to set
	 */
	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}

	/**
	 * @return the custom1
	 */
    public String getCustom1() {
        return custom1;
    }

	/**
	 * @param custom1 the custom1 to set
	 */
	public void setCustom1(String custom1) {
		this.custom1 = custom1;
	}

	/**
	 * @return the custom2
	 */
    public String getCustom2() {
        return custom2;
    }

	/**
	 * @param custom2 the custom2 to set
	 */
	public void setCustom2(String custom2) {
		this.custom2 = custom2;
	}

	/**
	 * @return the custom3
	 */
    public String getCustom3() {
        return custom3;
    }

	/**
	 * @param custom3 the custom3 to set
	 */
	public void setCustom3(String custom3) {
		this.custom3 = custom3;
	}

	/**
	 * @return the custom4
	 */
    public String getCustom4() {
        return custom4;
    }

	/**
	 * @param custom4 the custom4 to set
	 */
	public void setCustom4(String custom4) {
		this.custom4 = custom4;
	}

	/**
	 * @return the custom5
	 */
    public String getCustom5() {
        return custom5;
    }

	/**
	 * @param custom5 the custom5 to set
	 */
	public void setCustom5(String custom5) {
		this.custom5 = custom5;
	}

    /**
     * @return indicator that shows whether or not this store is 'local'
     */
    public boolean isLocal() {
        return local;
    }

    /**
     * Set to true if this store is 'local'
     * 
     * @param local the local indicator to set
     */
    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * @return the date added
     */
    public Date getDateAdded() {
        return dateAdded;
    }

    /**
     * @param dateAdded the dateAdded to set
     */
    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }
}
