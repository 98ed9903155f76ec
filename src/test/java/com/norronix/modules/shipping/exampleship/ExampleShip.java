/*
 * Writes each exported order as one semicolon-separated line (id, delivery name, delivery city,
 * weight) to a text file named after the order id. It then returns a response with code 1 whose
 * text names the file.
 */
package com.norronix.modules.shipping.exampleship;

import java.io.File;
import java.nio.file.Files;

import com.konakart.app.ExportOrderOptions;
import com.konakart.app.ExportOrderResponse;
import com.norronix.app.AdminOrder;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.modules.ShippingModule;

/**
 * An installation's shipping module: it exports an order as one line (order id, delivery name and
 * city, weight) to a file under the shipping export directory.
 */
public class ExampleShip extends ShippingModule
{
    public String getModuleCode()
    {
        return "exampleship";
    }

    public String getModuleTitle()
    {
        return getMsgs().getString("module.title");
    }

    public ExportOrderResponse exportOrderForShipping(AdminOrder order, ExportOrderOptions options,
            KKAdminIf kkAdmin) throws KKAdminException
    {
        // The base is joined by plain concatenation, so it must end with a separator; order 7 goes
        // to <base>7.txt, and exporting it again overwrites that file.
        File file = new File(getOrderExportBase(kkAdmin) + order.getId() + ".txt");
        try
        {
            Files.writeString(file.toPath(), order.getId() + ";" + order.getDeliveryName() + ";"
                    + order.getDeliveryCity() + ";" + getWeightOfOrder(order) + "\n");
        } catch (Exception e)
        {
            // Any write failure is rethrown as KKAdminException with its cause attached, the only
            // checked type the method declares.
            throw new KKAdminException("Could not write " + file, e);
        }
        ExportOrderResponse resp = new ExportOrderResponse();
        resp.setCode(1);
        resp.setConfirmationText("Exported to " + file);
        return resp;
    }
}
