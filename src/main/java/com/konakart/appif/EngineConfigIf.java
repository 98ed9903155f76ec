package com.konakart.appif;

/**
 * The configuration of an engine: its store, mode, sharing of data between stores and the files it
 * reads.
 */
public interface EngineConfigIf
{
    /**
     * @return the store id
     */
    public String getStoreId();

    /**
     * @return the mode: single store, or multi-store with separate or shared databases
     */
    public int getMode();

    /**
     * @return true when customers are shared between stores
     */
    public boolean isCustomersShared();

    /**
     * @return true when products are shared between stores
     */
    public boolean isProductsShared();

    /**
     * @return true when categories are shared between stores
     */
    public boolean isCategoriesShared();

    /**
     * @return the name of the engine's properties file
     */
    public String getPropertiesFileName();

    /**
     * @return the name of the RMI client's properties file
     */
    public String getRmiClientPropertiesFileName();

    /**
     * @return the name of the SOAP client's properties file
     */
    public String getSoapClientPropertiesFileName();
}
