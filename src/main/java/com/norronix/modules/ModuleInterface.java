package com.norronix.modules;

import com.konakart.app.KKException;
import com.norronix.app.KKConfiguration;

/**
 * The ModuleInterface interface defines methods used by module interface classes.
 * <p>
 * It is extended by the Module class that implements the interface and several other interfaces that extend the ModuleInterface.
 * <ul>
 * <li>PaymentModuleInterface: interface implemented by all Payment type modules
 * <li>ShippingModuleInterface: interface implemented by all Shipping and Fulfilment type modules
 * <li>OrderTotalModuleInterface: interface implemented by all Order Total type modules
 * <li>OtherModuleInterface: interface implemented by all Other modules which handle other type of functionality 
 * <ul>
 */
public interface ModuleInterface
{
    /**
     * Payment Module type
     */
    public final static int MODULE_TYPE_PAYMENT = 1;

    /**
     * Used for Shipping and Fulfilment Modules
     */
    public final static int MODULE_TYPE_SHIPPING = 2;

    /**
     * Used for Order Total Modules
     */
    public final static int MODULE_TYPE_ORDER_TOTAL = 3;

    /**
     * Other Module type - handles other type of functionality
     */
    public final static int MODULE_TYPE_OTHER = 5;

    /**
     * Promotion Module sub type
     */
    public final static int MODULE_SUB_TYPE_PROMOTION = 4;

    /**
     * Initialise the module, loading its messages from the bundle with the given name
     * 
     * @param name
     */
    public void init(String name);

    /**
     * 
     * @return Returns the type of module, for example payment, shipping etc. See the final static integers defined in this file.
     */
    public int getModuleType();

    /**
     * 
     * @return Returns the sub type of the module or zero if no sub-type is defined
     */
    public int getModuleSubType();

    /**
     * 
     * @return Returns the module code, e.g. "ot_loworderfee". This code must be unique.
     */
    public String getModuleCode();

    /**
     * 
     * @return Returns the class prefix for this module. For example, the prefix for Payment modules is com.norronix.modules.payment. This is
     *         used for finding the message bundle associated with a module.
     */
    public String getClassPrefix();

    /**
     * 
     * @return Returns the configKeyStub. This is used to create the configuration key used for storing a module's configurations.
     */
    public String getConfigKeyStub();

    /**
     * This is used to set the configuration key used for storing a module's configurations.
     * 
     * @param configKeyStub
     */
    public void setConfigKeyStub(String configKeyStub);

    /**
     * Has the module been installed?
     * 
     * @return Returns true if installed, false otherwise
     * @throws KKException
     */
    public boolean installed() throws KKException;

    /**
     * Install the module
     * 
     * @throws KKException
     */
    public void install() throws KKException;

    /**
     * Returns an array of KKConfiguration objects holding the configurations of the module.
     * 
     * @return Returns an array of KKConfiguration objects
     */
    public com.norronix.app.KKConfiguration[] getConfigs();

    /**
     * Remove the module
     * 
     * @throws KKException
     */
    public void remove() throws KKException;

    /**
     * Returns an array of key names. These keys are the configuration keys of the module's configurations.
     * 
     * @return Returns an array of key names
     * @throws KKException
     */
    public String[] getKeys() throws KKException;

    /**
     * Returns the name of the Java class file associated with this module.
     * 
     * @return Returns the implementationFileName.
     */
    public String getImplementationFileName();

    /**
     * 
     * @return Returns the module title
     */
    public String getModuleTitle();

    /**
     * Returns a String representing the data in the module
     */
    public String toString();
}
