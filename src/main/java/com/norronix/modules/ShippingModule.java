package com.norronix.modules;

import com.konakart.app.ExportOrderOptions;
import com.konakart.app.ExportOrderResponse;
import com.konakart.app.KKException;
import com.konakart.util.FileUtils;
import com.norronix.app.AdminOrder;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.bl.AdminMgrFactory;
import com.norronix.blif.AdminConfigurationMgrIf;
import com.norronix.blif.AdminOrderMgrIf;
import com.workingdogs.village.DataSetException;

import java.io.File;
import java.math.BigDecimal;

import org.apache.torque.TorqueException;

/**
 * This class is the top level class for modules of type Shipping. Shipping modules are also used for Fulfilment.
 */
public class ShippingModule extends Module implements ShippingModuleInterface
{
    /**
     * With this prefix, init("Foo") loads the bundle "com.norronix.modules.shipping.foo.Foo".
     */
    private static String classPrefix = "com.norronix.modules.shipping.";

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
        return ModuleInterface.MODULE_TYPE_SHIPPING;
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
        // An explicitly set stub takes precedence. Otherwise the parent returns "MODULE", giving
        // "MODULE_SHIPPING".
        return super.getConfigKeyStub() + "_SHIPPING";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ModuleInterface#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Shipping Module: ");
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

    /*
     * (non-Javadoc)
     * 
     * @see com.norronix.modules.ShippingModuleInterface#exportOrderForShipping(com.norronix.app.AdminOrder,
     *      com.konakart.app.ExportOrderOptions, com.norronix.appif.KKAdminIf)
     */
    public ExportOrderResponse exportOrderForShipping(AdminOrder order, ExportOrderOptions options, KKAdminIf kkAdmin) throws KKAdminException
    {
        ExportOrderResponse resp = new ExportOrderResponse();
        resp.setCode(2);
        resp.setConfirmationText("not yet implemented");
        return resp;
    }

    /**
     * Returns the total weight of an order
     * 
     * @param order
     *            AdminOrder object
     * @return Returns the total weight as a BigDecimal
     */
    protected BigDecimal getWeightOfOrder(AdminOrder order)
    {
        // A null order weighs zero rather than causing an error.
        if (order == null)
        {
            return new BigDecimal("0.0");
        }

        // An order with a null or empty product list also weighs zero.
        if (order.getOrderProducts() == null || order.getOrderProducts().length == 0)
        {
            return new BigDecimal("0.0");
        }

        BigDecimal weight = new BigDecimal("0.0");

        // Calculate total weight
        for (int i = 0; i < order.getOrderProducts().length; i++)
        {
            AdminOrderProduct prod = order.getOrderProducts()[i];
            // Products with no weight add nothing. Otherwise the unit weight is multiplied by the
            // quantity. For example, 1.5 x 3 plus 0.25 x 2 gives 5.00, since BigDecimal keeps the
            // larger scale.
            if (prod.getWeight() != null)
            {
                BigDecimal quantity = new BigDecimal(prod.getQuantity());
                weight = weight.add(prod.getWeight().multiply(quantity));
            }
        }
        return weight;
    }

    /**
     * Gets the order export base directory, creates it if necessary and returns it.
     * 
     * @param kkAdmin
     * @return the order export base directory
     * @throws KKAdminException
     */
    protected String getOrderExportBase(KKAdminIf kkAdmin) throws KKAdminException
    {
        String baseDir = getConfigVariable(kkAdmin, "EXPORT_ORDERS_BASE_DIRECTORY");
        // The path is <base>/<storeId>/2/<moduleCode>/, where 2 is MODULE_TYPE_SHIPPING. For
        // example, base "/exp", store "store1" and code "abc" give "/exp/store1/2/abc/". The
        // trailing separator lets callers append a file name directly.
        String baseDirName = baseDir + FileUtils.FILE_SEPARATOR + kkAdmin.getEngConf().getStoreId() + FileUtils.FILE_SEPARATOR
                + ModuleInterface.MODULE_TYPE_SHIPPING + FileUtils.FILE_SEPARATOR + this.getModuleCode() + FileUtils.FILE_SEPARATOR;
        // This creates any missing parent directories as well. A directory that already exists is
        // left as it is.
        new File(baseDirName).mkdirs();
        return baseDirName;
    }

    /**
     * Gets the value of a configuration variable
     * 
     * @param kkAdmin
     * @param cfgKey
     * @return the value of a configuration variable
     * @throws KKAdminException
     */
    protected String getConfigVariable(KKAdminIf kkAdmin, String cfgKey) throws KKAdminException
    {
        // Get a manager object
        AdminMgrFactory amf = new AdminMgrFactory(kkAdmin);
        AdminConfigurationMgrIf acMgr = null;
        try
        {
            acMgr = amf.getAdminConfigMgr(false);
        } catch (Exception e)
        {
            // Any failure while creating the manager becomes a KKAdminException that carries only
            // the original message.
            throw new KKAdminException("Exception trying to create an AdminConfigurationMgr: " + e.getMessage());
        }

        String baseDirectory = null;
        try
        {
            baseDirectory = acMgr.getConfigurationValue(cfgKey);
        } catch (TorqueException e)
        {
            // Database read failures are rethrown as KKAdminException with the original message.
            throw new KKAdminException("Exception trying to read a configuration variable: " + e.getMessage());
        } catch (DataSetException e)
        {
            throw new KKAdminException("Exception trying to read a configuration variable: " + e.getMessage());
        }

        // An undefined key is reported as an error, so callers never receive null.
        if (baseDirectory == null)
        {
            throw new KKAdminException("The configuration variable " + cfgKey + " is not defined in the database");
        }

        return baseDirectory;
    }

    /**
     * Gets an AdminOrderMgr manager
     * 
     * @param kkAdmin
     * @return AdminOrderMgrIf object
     * @throws KKAdminException
     */
    protected AdminOrderMgrIf getAdminOrderMgr(KKAdminIf kkAdmin) throws KKAdminException
    {
        // Get a manager object
        AdminMgrFactory amf = new AdminMgrFactory(kkAdmin);
        AdminOrderMgrIf aoMgr = null;
        try
        {
            aoMgr = amf.getAdminOrderMgr(true);
        } catch (Exception e)
        {
            // Any failure while creating the manager becomes a KKAdminException that carries only
            // the original message.
            throw new KKAdminException("Exception trying to create an AdminOrderMgr: " + e.getMessage());
        }
        return aoMgr;
    }
}
