package com.norronix.modules;

import com.konakart.app.KKException;

/**
 * This class is the top level class for modules of type Order Total.
 */
public class OrderTotalModule extends Module implements OrderTotalModuleInterface
{

    /**
     * With this prefix, init("Foo") loads the bundle
     * "com.norronix.modules.ordertotal.foo.Foo".
     */
    private static String classPrefix = "com.norronix.modules.ordertotal.";

    /**
     * These constants define the codes of standard order total modules
     */
    public final static String TOTAL = "ot_total";

    public final static String SUBTOTAL = "ot_subtotal";

    public final static String SHIPPING = "ot_shipping";

    public final static String TAX = "ot_tax";

    public final static String LOWORDERFEE = "ot_loworderfee";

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
        return ModuleInterface.MODULE_TYPE_ORDER_TOTAL;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getModuleSubType()
     */
    public int getModuleSubType()
    {
        // Order total modules define no sub type.
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#getConfigKeyStub()
     */
    public String getConfigKeyStub()
    {
        // An explicitly set stub takes precedence. Otherwise the parent sees the same null field
        // and returns "MODULE", giving "MODULE_ORDER_TOTAL".
        if (configKeyStub != null)
        {
            return configKeyStub;
        }
        return super.getConfigKeyStub() + "_ORDER_TOTAL";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("OrderTotal Module: ");
        buf.append("title=" + getModuleTitle() + "  type=" + getModuleType() + "  ");
        buf.append("keys = {");
        try
        {
            // getKeys() may build and cache the keys on its first call. If it throws, the trace is
            // printed and the text still closes with "}".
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
            e.printStackTrace();
        }
        buf.append("}\n");
        return buf.toString();
    }
}
