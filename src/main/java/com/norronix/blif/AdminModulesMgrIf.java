package com.norronix.blif;

import com.konakart.app.KKException;
import com.konakart.app.NameValue;
import com.konakart.app.PaymentOptions;
import com.norronix.app.KKAdminException;
import com.norronix.app.KKModule;
import com.norronix.modules.OrderTotalModule;
import com.norronix.modules.OtherModule;
import com.norronix.modules.PaymentModule;
import com.norronix.modules.ShippingModule;
import com.norronix.modules.ShippingModuleInterface;

/**
 * Retrieves different sets of modules which are payment modules, order total modules, shipping modules or other modules.
 */
public interface AdminModulesMgrIf
{

    /**
     * Initialises the manager
     * 
     * @throws KKAdminException
     */
    public abstract void init() throws KKAdminException;

    /**
     * Fetch the modules
     * 
     * @throws KKAdminException
     */
    public abstract void fetchModules() throws KKAdminException;

    /**
     * Get the modules for a particular type of module.
     * 
     * @param moduleType
     *            The type of modules to be returned.
     * @return the modules
     * @throws KKException
     * @throws KKAdminException
     */
    public abstract KKModule[] getModules(int moduleType) throws KKException,
            KKAdminException;

    /**
     * Return the current payment modules for the store
     * 
     * @return current payment modules for the store
     */
    public abstract PaymentModule[] getPaymentModules();

    /**
     * Set the current payment modules for the store
     * 
     * @param paymentModules
     *            payment modules
     */
    public abstract void setPaymentModules(PaymentModule[] paymentModules);

    /**
     * Return the current order total modules for the store
     * 
     * @return current order total modules for the store
     */
    public abstract OrderTotalModule[] getOrderTotalModules();

    /**
     * Set the current order total modules for the store
     * 
     * @param orderTotalModules
     *            order total modules
     */
    public abstract void setOrderTotalModules(
            OrderTotalModule[] orderTotalModules);

    /**
     * Return the current shipping modules for the store
     * 
     * @return current shipping modules for the store
     */
    public abstract ShippingModule[] getShippingModules();

    /**
     * Set the current shipping modules for the store
     * 
     * @param shippingModules
     *            shipping modules
     */
    public abstract void setShippingModules(ShippingModule[] shippingModules);

    /**
     * Return the current other modules for the store
     * 
     * @return current other modules for the store
     */
    public abstract OtherModule[] getOtherModules();

    /**
     * Set the current other modules for the store
     * 
     * @param otherModules
     *            other modules
     */
    public abstract void setOtherModules(OtherModule[] otherModules);

    /**
     * @return numPaymentModules
     */
    public abstract int getNumPaymentModules();

    /**
     * @param numPaymentModules
     */
    public abstract void setNumPaymentModules(int numPaymentModules);

    /**
     * @return numOrderTotalModules
     */
    public abstract int getNumOrderTotalModules();

    /**
     * @param numOrderTotalModules
     */
    public abstract void setNumOrderTotalModules(int numOrderTotalModules);

    /**
     * @return numShippingModules
     */
    public abstract int getNumShippingModules();

    /**
     * @param numShippingModules
     */
    public abstract void setNumShippingModules(int numShippingModules);

    /**
     * @return numOtherModules
     */
    public abstract int getNumOtherModules();

    /**
     * @param numOtherModules
     */
    public abstract void setNumOtherModules(int numOtherModules);

    /**
     * Returns the shipping module indicated by the code
     * 
     * @param code
     * @return the shipping module indicated by the code
     */
    public abstract ShippingModuleInterface getShippingModuleByCode(String code);

    /**
     * Refresh the configurations in memory with those stored in the database
     * 
     * @throws Exception
     */
    public abstract void refreshConfigs() throws Exception;

    /**
     * Makes a call to a payment module class.
     * 
     * @param className
     *            full class name of the payment module to call
     * @param options
     *            This carries the arguments for the call
     * @return an array of NameValue objects containing the result of the call
     * @throws Exception
     */
    public abstract NameValue[] callPaymentModule(String className,
            PaymentOptions options) throws Exception;

}
