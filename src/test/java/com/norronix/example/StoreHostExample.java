package com.norronix.example;

import com.konakart.app.EngineConfig;
import com.konakart.app.ExportOrderOptions;
import com.konakart.app.ExportOrderResponse;
import com.konakart.app.NameValue;
import com.konakart.app.PaymentOptions;
import com.norronix.TestOrders;
import com.norronix.bl.AdminEngineMgr;
import com.norronix.modules.payment.examplepay.ExamplePay;

/**
 * The part of the store engine, a host outside this project: it builds an EngineConfig naming
 * settings with its own shipping module (norronix_modules.properties), then through
 * AdminEngineMgr exports an order to a file (code 1), through the shipping module (2) and to a
 * string (3), and runs its own payment class on the order.
 */
public class StoreHostExample
{
    public static void main(String[] args) throws Exception
    {
        EngineConfig ec = new EngineConfig();
        ec.setStoreId("store1");
        // Names the properties file that adds the example shipping module to the engine settings.
        ec.setPropertiesFileName("norronix_modules.properties");
        AdminEngineMgr adminEngMgr = new AdminEngineMgr(ec);

        // An order as the store takes it
        int orderId = TestOrders.insert(adminEngMgr.getAdminEng(ec));

        // Codes 1 to 3: to a file, through the shipping module, to a string.
        for (int code = 1; code <= 3; code++)
        {
            ExportOrderOptions opts = new ExportOrderOptions();
            opts.setOrderId(orderId);
            opts.setCode(code);
            ExportOrderResponse resp = (ExportOrderResponse) adminEngMgr.exportOrder(ec, opts);
            System.out.println("Export code " + code + ": " + resp.getConfirmationText());
            // Printed only when the response carries the order as XML.
            if (resp.getOrderAsXml() != null)
            {
                System.out.println(resp.getOrderAsXml());
            }
        }

        PaymentOptions pay = new PaymentOptions();
        pay.setOrderId(orderId);
        // Runs ExamplePay by class name and prints each answered name/value pair.
        for (NameValue nv : adminEngMgr.callPaymentModule(ec, ExamplePay.class.getName(), pay))
        {
            System.out.println(nv.getName() + " = " + nv.getValue());
        }
    }
}
