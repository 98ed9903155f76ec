package com.norronix.app;

import com.konakart.util.Utils;

/**
 * CustomEngineConfig object for defining the mode of the Admin Engine.
 */
public class AdminEngineConfig
{
    /** The admin engine is configured for a single store. */
    public static final int MODE_SINGLE_STORE = 0;

    /** The admin engine is configured for multiple-stores with a seperate database for each store. */
    public static final int MODE_MULTI_STORE_NON_SHARED_DB = 1;

    /** The admin engine is configured for multiple-stores with a single database shared between the stores. */
    public static final int MODE_MULTI_STORE_SHARED_DB = 2;

    private String storeId;

    /**
     * One of the MODE_ constants. The default of 0 means single store. setMode accepts any int,
     * and toString labels other values as unrecognised.
     */
    private int mode;

    private String propertiesFileName;

    private String axisClientFileName;
    
    private String rmiClientFileName;

    /**
     * All three sharing flags default to false.
     */
    private boolean customersShared = false;

    private boolean productsShared = false;

    private boolean categoriesShared = false;

    /**
     * A flat key/value list: each even index holds a key and the next odd index holds its value,
     * e.g. {"a","1","bb","2"}. toString needs an even length and non-null keys, or it throws.
     */
    private String properties[] = null;

    private String engineId = null;

    /**
     * Generates a report of the contained information
     * 
     * @return String
     */
    public String toString()
    {
        String modeString = null;
        if (this.getMode() == MODE_SINGLE_STORE)
        {
            modeString = "Single Store";
        } else if (this.getMode() == MODE_MULTI_STORE_NON_SHARED_DB)
        {
            modeString = "Multi-Store Multi-DB";
        } else if (this.getMode() == MODE_MULTI_STORE_SHARED_DB)
        {
            modeString = "Multi-Store Single-DB";
        } else
        {
            // The raw number is kept in the label, so an unknown mode still shows its value.
            modeString = "Unrecognised Engine Mode (" + this.getMode() + ")";
        }

        StringBuffer buf = new StringBuffer();
        buf.append("AdminEngineConfig:\n");
        buf.append("store Id                = ").append(this.getStoreId()).append("\n");
        buf.append("engine mode             = ").append(this.getMode()).append(" (" + modeString + ")")
                .append("\n");
        buf.append("propsFileName           = ").append(this.getPropertiesFileName()).append("\n");
        buf.append("axisClientPropsFileName = ").append(this.getAxisClientFileName()).append("\n");
        buf.append("rmiClientPropsFileName  = ").append(this.getRmiClientFileName()).append("\n");
        buf.append("customersShared?        = ").append(this.isCustomersShared()).append("\n");
        buf.append("productsShared?         = ").append(this.isProductsShared()).append("\n");
        buf.append("categoriesShared?       = ").append(this.isCategoriesShared()).append("\n");

        if (this.getProperties() != null)
        {
            // Find the maximum key length
            int maxKeyLen = 0;
            // Steps over keys only, so the values have no effect on the padding width.
            for (int i = 0; i < this.getProperties().length; i = i + 2)
            {
                if (this.getProperties()[i].length() > maxKeyLen)
                {
                    maxKeyLen = this.getProperties()[i].length();
                }
            }

            buf.append("properties:\n");
            for (int i = 0; i < this.getProperties().length; i = i + 2)
            {
                // Keys are padded to the longest key so the equals signs line up. With keys "a"
                // and "bb" the width is 2, giving "a  = 1" and "bb = 2".
                buf.append(Utils.padRight(this.getProperties()[i], maxKeyLen)).append(" = ")
                        .append(this.getProperties()[i + 1]).append("\n");
            }
        }

        return buf.toString();
    }

    /**
     * @return String
     */
    public String getStoreId()
    {
        return storeId;
    }

    /**
     * @param storeId
     */
    public void setStoreId(String storeId)
    {
        this.storeId = storeId;
    }

    /**
     * @return Returns an int representing the mode.
     */
    public int getMode()
    {
        return mode;
    }

    /**
     * @param mode
     */
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * @return String
     */
    public String getPropertiesFileName()
    {
        return propertiesFileName;
    }

    /**
     * @param propertiesFileName
     */
    public void setPropertiesFileName(String propertiesFileName)
    {
        this.propertiesFileName = propertiesFileName;
    }

    /**
     * @return String
     */
    public String getAxisClientFileName()
    {
        return axisClientFileName;
    }

    /**
     * @param axisClientFileName
     *            the axisClientFileName to set
     */
    public void setAxisClientFileName(String axisClientFileName)
    {
        this.axisClientFileName = axisClientFileName;
    }

    /**
     * @return True is customers are shared
     */
    public boolean isCustomersShared()
    {
        // Customer sharing counts only in shared-DB mode, and the flag is ignored in any other
        // mode. The product and category flags, by contrast, are returned exactly as set, whatever
        // the mode.
        if ((this.mode == MODE_MULTI_STORE_SHARED_DB) && customersShared)
        {
            return true;
        }
        return false;
    }

    /**
     * @param customersShared
     */
    public void setCustomersShared(boolean customersShared)
    {
        this.customersShared = customersShared;
    }

    /**
     * @return True if the products are shared
     */
    public boolean isProductsShared()
    {
        return productsShared;
    }

    /**
     * @param productsShared
     */
    public void setProductsShared(boolean productsShared)
    {
        this.productsShared = productsShared;
    }

    /**
     * @return True if the categories are shared
     */
    public boolean isCategoriesShared()
    {
        return categoriesShared;
    }

    /**
     * @param categoriesShared
     */
    public void setCategoriesShared(boolean categoriesShared)
    {
        this.categoriesShared = categoriesShared;
    }

    /**
     * @return the engineId
     */
    public String getEngineId()
    {
        return engineId;
    }

    /**
     * @param engineId
     *            the engineId to set
     */
    public void setEngineId(String engineId)
    {
        this.engineId = engineId;
    }

    /**
     * @return the properties
     */
    public String[] getProperties()
    {
        return properties;
    }

    /**
     * @param properties
     *            the properties to set
     */
    public void setProperties(String[] properties)
    {
        this.properties = properties;
    }

    /**
     * @return the rmiClientFileName
     */
    public String getRmiClientFileName()
    {
        return rmiClientFileName;
    }

    /**
     * @param rmiClientFileName the rmiClientFileName to set
     */
    public void setRmiClientFileName(String rmiClientFileName)
    {
        this.rmiClientFileName = rmiClientFileName;
    }

}
