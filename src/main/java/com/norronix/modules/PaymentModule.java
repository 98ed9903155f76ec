/*
 * Supplies the payment package prefix that init uses to find the module's message bundle, reports
 * the payment module type, and derives a default configuration key stub. toString lists the
 * configuration keys that the inherited getKeys builds from the module's configurations.
 */
package com.norronix.modules;

import com.konakart.app.KKException;

/**
 * This class is the top level class for modules of type Payment.
 */
public class PaymentModule extends Module implements PaymentModuleInterface
{
    /**
     * With this prefix, init("Foo") loads the bundle "com.norronix.modules.payment.foo.Foo".
     */
    private static String classPrefix = "com.norronix.modules.payment.";

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getClassPrefix()
     */
    public String getClassPrefix()
    {
        return classPrefix;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getModuleType()
     */
    public int getModuleType()
    {
        return ModuleInterface.MODULE_TYPE_PAYMENT;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getConfigKeyStub()
     */
    public String getConfigKeyStub()
    {
        if (configKeyStub != null)
        {
            return configKeyStub;
        }
        // With no stub set, the base class returns "MODULE", so the default here is
        // "MODULE_PAYMENT".
        return super.getConfigKeyStub() + "_PAYMENT";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Payment Module: ");
        buf.append("title=" + getModuleTitle() + "  type=" + getModuleType() + "  ");
        buf.append("keys = {");
        try
        {
            // getKeys fills the keys field from configs on first call, so the repeated calls below
            // reuse that array.
            if (this.getKeys() != null)
            {
                for (int i = 0; i < this.getKeys().length; i++)
                {
                    if (i > 0)
                    {
                        buf.append(",");
                    }
                    buf.append(this.getKeys()[i]);
                }
            }
        } catch (KKException e)
        {
            // A null configuration makes getKeys throw; the string is still closed and returned,
            // with an empty key list.
            e.printStackTrace();
        }
        buf.append("}\n");
        return buf.toString();
    }

}
