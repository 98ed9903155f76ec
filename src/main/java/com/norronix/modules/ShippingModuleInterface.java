package com.norronix.modules;

import com.konakart.app.ExportOrderOptions;
import com.konakart.app.ExportOrderResponse;
import com.norronix.app.AdminOrder;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;

/**
 * The ShippingModuleInterface interface must be implemented by all modules used for shipping or fulfilment.
 */
public interface ShippingModuleInterface extends ModuleInterface
{
    /**
     * This method is used to export the details of an order
     * 
     * @param order
     * @param options
     * @param kkAdmin
     * @return ExportOrderResponse object containing confirmation text and an exit code
     * @throws KKAdminException
     */
    public ExportOrderResponse exportOrderForShipping(AdminOrder order, ExportOrderOptions options, KKAdminIf kkAdmin) throws KKAdminException;

}
