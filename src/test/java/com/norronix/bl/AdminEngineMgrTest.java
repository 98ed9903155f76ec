/*
 * Drives the engine manager that the store side calls. It is built from an EngineConfig naming
 * store1 and a module properties file, and hands back the admin engine the other managers use.
 * setUp resets the database, refreshes the module configuration, points order export at a
 * temporary folder and inserts one test order. The tests export that order as an XML string, an
 * XML file or a shipping-module file, render two kinds of PDF for it, and call a payment class by
 * name. Failures are checked by message for an unknown code, id or class.
 */
package com.norronix.bl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.konakart.app.EngineConfig;
import com.konakart.app.ExportOrderOptions;
import com.konakart.app.ExportOrderResponse;
import com.konakart.app.NameValue;
import com.konakart.app.PaymentOptions;
import com.konakart.app.PdfOptions;
import com.konakart.app.PdfResult;
import com.norronix.TestDb;
import com.norronix.TestOrders;
import com.norronix.app.AdminOrder;
import com.norronix.appif.KKAdminIf;
import com.norronix.modules.payment.examplepay.ExamplePay;

/**
 * The store side's calls through AdminEngineMgr: exporting an order, the PDF of an invoice and running a
 * payment class.
 */
public class AdminEngineMgrTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Names the store and properties file; it is passed to the hook's constructor and to every
     * hook call.
     */
    private EngineConfig ec;

    private AdminEngineMgr hook;

    private int orderId;

    @Before
    public void setUp() throws Exception
    {
        TestDb.reset();
        ec = new EngineConfig();
        ec.setStoreId("store1");
        ec.setPropertiesFileName("norronix_modules.properties");
        hook = new AdminEngineMgr(ec);
        KKAdminIf eng = hook.getAdminEng(ec);
        AdminMgrFactory mgrs = new AdminMgrFactory(eng);
        // Module settings are refreshed before any export or payment call uses a module.
        mgrs.getAdminModulesMgr(false).refreshConfigs();
        // Exports land under base/store1/code, for example store1/1/id.xml for code 1.
        mgrs.getAdminConfigMgr(false).setConfigurationValue("EXPORT_ORDERS_BASE_DIRECTORY",
                tmp.getRoot().getPath());
        orderId = TestOrders.insert(eng);
    }

    /**
     * The code picks the export kind: 3 returns the XML in the response, 1 writes it to a file, 2
     * hands the order to its shipping module, and any other code fails.
     */
    private ExportOrderResponse export(int id, int code) throws Exception
    {
        ExportOrderOptions opts = new ExportOrderOptions();
        opts.setOrderId(id);
        opts.setCode(code);
        return (ExportOrderResponse) hook.exportOrder(ec, opts);
    }

    @Test
    public void exportsAnOrderToAnXmlStringAndFile() throws Exception
    {
        ExportOrderResponse resp = export(orderId, 3);
        // A response code of 1 means success; the shipping test shows 2 for a failure reported
        // inside the response.
        assertEquals(1, resp.getCode());
        assertEquals(orderId, resp.getOrderId());
        assertEquals("The order was exported successfully", resp.getConfirmationText());
        assertTrue(resp.getOrderAsXml(), resp.getOrderAsXml().contains("<customerName>Jane Buyer</customerName>"));
        assertTrue(resp.getOrderAsXml(), resp.getOrderAsXml().contains("<name>Tea Box</name>"));

        resp = export(orderId, 1);
        File file = new File(tmp.getRoot(), "store1/1/" + orderId + ".xml");
        assertTrue(resp.getConfirmationText(), resp.getConfirmationText().endsWith(file.getPath()));
        assertTrue(Files.readString(file.toPath()).contains("<className>ot_total</className>"));

        // An unknown code or order id throws instead of returning a response.
        Mgrs.assertFails("Unknown exportOrder code specified: 4", () -> export(orderId, 4));
        Mgrs.assertFails("Order 99 does not exist", () -> export(99, 3));
    }

    @Test
    public void exportsAnOrderThroughItsShippingModule() throws Exception
    {
        ExportOrderResponse resp = export(orderId, 2);
        assertEquals(resp.getConfirmationText(), 1, resp.getCode());
        File file = new File(tmp.getRoot(), "store1/2/exampleship/" + orderId + ".txt");
        // The example shipping module writes one semicolon-separated line: order id, customer
        // name, city and a number.
        assertEquals(orderId + ";Jane Buyer;San Jose;0.0\n", Files.readString(file.toPath()));

        AdminOrder flat = TestOrders.newOrder();
        flat.setShippingModuleCode("flat");
        // An order whose shipping module is "flat", which the export cannot find, gets code 2 with
        // a message instead of an exception.
        resp = export(new AdminMgrFactory(hook.getAdminEng(ec)).getAdminOrderMgr(false).insertOrder(flat), 2);
        assertEquals(2, resp.getCode());
        assertEquals("Shipping Module flat could not be found", resp.getConfirmationText());
    }

    @Test
    public void makesThePdfOfAnInvoice() throws Exception
    {
        new AdminMgrFactory(hook.getAdminEng(ec)).getAdminConfigMgr(false).setConfigurationValue(
                "PDF_BASE_DIRECTORY", tmp.getRoot().getPath());
        PdfOptions opts = new PdfOptions();
        opts.setId(orderId);
        // Type 2 is the invoice, with bill-to and total; type 3, used in the next test, is the
        // delivery form without a total.
        opts.setType(2);
        opts.setCreateFile(true);
        opts.setReturnFileName(true);
        // Both file and bytes are asked for, so the test can check that the bytes returned equal
        // the file written.
        opts.setReturnBytes(true);
        PdfResult res = hook.getPdf(ec, opts);
        File file = new File(tmp.getRoot(), "store1/invoice_" + orderId + ".pdf");
        assertEquals(file.getPath(), res.getFileName());
        assertArrayEquals(Files.readAllBytes(file.toPath()), res.getPdfBytes());
        try (PDDocument pdf = Loader.loadPDF(res.getPdfBytes()))
        {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("Invoice for order N-1001") && text.contains("2 x Blue Mug (Size: Large)  $10.00")
                    && text.contains("1 x Tea Box  $5.50") && text.contains("Total: $33.05"));
        }

        opts.setId(99);
        // The same options are reused with an id that has no order.
        Mgrs.assertFails("Cannot find order for Id = 99", () -> hook.getPdf(ec, opts));
    }

    @Test
    public void writesEachLetterThatThePdfFontLacksAsAQuestionMark() throws Exception
    {
        AdminOrder order = TestOrders.newOrder();
        // The name starts with a letter the PDF font lacks, so it is written as a question mark.
        order.setBillingName("\u0141ukasz Nowak");
        order.setDeliveryName("\u0141ukasz Nowak");
        PdfOptions opts = new PdfOptions();
        opts.setId(new AdminMgrFactory(hook.getAdminEng(ec)).getAdminOrderMgr(false).insertOrder(order));
        opts.setReturnBytes(true);
        for (int type : new int[] { 2, 3 })
        {
            opts.setType(type);
            try (PDDocument pdf = Loader.loadPDF(hook.getPdf(ec, opts).getPdfBytes()))
            {
                String text = new PDFTextStripper().getText(pdf);
                assertTrue(text, text.contains((type == 2 ? "Bill to: " : "Deliver to: ") + "?ukasz Nowak")
                        && text.contains("2 x Blue Mug (Size: Large)") && text.contains("1 x Tea Box"));
                // Only the invoice, type 2, prints the total.
                assertEquals(text, type == 2, text.contains("Total: $33.05"));
            }
        }
    }

    @Test
    public void callsThePaymentClassTheCallerNames() throws Exception
    {
        PaymentOptions opts = new PaymentOptions();
        opts.setOrderId(orderId);
        // The example payment class returns name-value pairs whose first three values are the
        // order number, total and currency.
        NameValue[] nvs = hook.callPaymentModule(ec, ExamplePay.class.getName(), opts);
        assertEquals("N-1001 33.0500 USD", nvs[0].getValue() + " " + nvs[1].getValue() + " " + nvs[2].getValue());
        // A class name that cannot be loaded fails with a message naming ClassNotFoundException.
        Mgrs.assertFails("ClassNotFoundException", () -> hook.callPaymentModule(ec, "com.example.NoPay", opts));
    }
}
