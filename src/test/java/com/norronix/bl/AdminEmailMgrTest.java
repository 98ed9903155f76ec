/*
 * Sends real mail through the store's mailer to a GreenMail SMTP server, started on a free port
 * before each test and stopped after it. setUp resets the database and points the mail properties
 * file and SMTP_SERVER at that server. It also inserts two enabled customers, each with an
 * address. Each test triggers a password reset, an order status change or a template mail and
 * inspects the one message that arrives. The template test also reads the send log the manager
 * writes.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.konakart.util.Security;
import com.norronix.TestDb;
import com.norronix.TestOrders;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminCustomerSearch;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminConfigurationMgrIf;

import jakarta.mail.internet.MimeMessage;

/**
 * Mail through the store-side Emailer to a GreenMail SMTP server: the new password of a reset,
 * the status change of an order, and a template mail to the customers an expression picks.
 */
public class AdminEmailMgrTest
{
    /**
     * Holds the mail properties, the templates and the log folder; JUnit deletes it after each
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private GreenMail smtp;

    private KKAdminIf eng;

    private AdminMgrFactory mgrs;

    private AdminConfigurationMgrIf config;

    @Before
    public void setUp() throws Exception
    {
        // A dynamic port lets the server start even when the standard test port is taken.
        smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        smtp.start();
        TestDb.reset();
        eng = TestDb.engine();
        mgrs = new AdminMgrFactory(eng);
        config = mgrs.getAdminConfigMgr(false);
        File props = tmp.newFile("mail.properties");
        // The properties file carries only the port; the host comes from the SMTP_SERVER value set
        // next.
        Files.writeString(props.toPath(), "mail.smtp.port=" + smtp.getSmtp().getPort() + "\n");
        config.setConfigurationValue("KONAKART_MAIL_PROPERTIES_FILE", props.getPath());
        config.setConfigurationValue("SMTP_SERVER", smtp.getSmtp().getBindTo());
        // customers 10 and 11, each with an address
        TestDb.sql("INSERT INTO customers (customers_id, customers_firstname, customers_lastname, "
                + "customers_email_address, customers_default_address_id, customers_type, customers_enabled, "
                + "customers_group_id, invisible) VALUES (10, 'Sven', 'Sweden', 'sven@x.com', 10, 0, 1, 1, 0), "
                + "(11, 'Nora', 'Norway', 'nora@x.com', 11, 0, 1, 1, 0)");
        // Each customer gets a customers_info row under the same id, and an address whose id
        // matches its customers_default_address_id.
        TestDb.sql("INSERT INTO customers_info (customers_info_id, customers_info_date_created) VALUES (10, NOW()), (11, NOW())");
        TestDb.sql("INSERT INTO address_book (address_book_id, customers_id) VALUES (10, 10), (11, 11)");
    }

    @After
    public void tearDown()
    {
        smtp.stop();
    }

    /** Waits for the one mail the call sends */
    private MimeMessage onlyMail() throws Exception
    {
        // Waits up to ten seconds for a mail, then requires exactly one, so an extra mail fails
        // the test.
        assertTrue(smtp.waitForIncomingEmail(10000, 1));
        MimeMessage[] msgs = smtp.getReceivedMessages();
        assertEquals(1, msgs.length);
        return msgs[0];
    }

    @Test
    public void passwordResetMailsTheNewPassword() throws Exception
    {
        mgrs.getAdminCustMgr(false).resetCustomerPassword(10);
        MimeMessage msg = onlyMail();
        assertEquals("sven@x.com", msg.getAllRecipients()[0].toString());
        assertEquals("Your new password at Norronix Store", msg.getSubject());
        // Takes the new password from a line indented by four spaces, accepting either line
        // ending; checking it against the stored hash proves the mailed password is the one saved.
        Matcher m = Pattern.compile("\n    (\\S+)\r?\n").matcher(GreenMailUtil.getBody(msg));
        assertTrue(GreenMailUtil.getBody(msg), m.find());
        assertTrue(Security.checkPassword(mgrs.getAdminCustMgr(false).getDbPassword(10), m.group(1)));
    }

    @Test
    public void statusChangeMailsTheCustomerWhenAsked() throws Exception
    {
        int id = TestOrders.insert(eng);
        // The true flag asks for the customer mail; the order moves to status 2 with the comment
        // "Packed".
        mgrs.getAdminOrderMgr(false).updateOrderStatus(id, 2, "Packed", true);
        MimeMessage msg = onlyMail();
        assertEquals("jane@example.com", msg.getAllRecipients()[0].toString());
        assertEquals("Your order N-1001 at Norronix Store", msg.getSubject());
        String body = GreenMailUtil.getBody(msg);
        // The body greets the order's customer and shows the new status as its number along with
        // the comment.
        assertTrue(body, body.contains("Dear Jane Buyer") && body.contains("is now 2") && body.contains("Packed"));

        // The mail manager is built straight from the engine; an unknown order id fails with a
        // message.
        Mgrs.assertFails("Cannot find order for Id = 999", () -> new AdminEmailMgr(eng).sendStatusChangeEmail(999));
    }

    @Test
    public void templateMailGoesToTheCustomersTheExpressionPicks() throws Exception
    {
        // Reuses the tag data: customer 10 is tagged Sweden and 11 Norway, and the expression
        // "Swedes" picks only 10.
        AdminCustomerTagMgrTest.insertTagsAndSwedes();
        // Templates are looked up as base/store1/name_en.vm, as the missing-template message at
        // the end shows.
        new File(tmp.getRoot(), "store1").mkdir();
        Files.writeString(tmp.newFile("store1/News_en.vm").toPath(),
                "<html><head><title>News for $cust.firstName</title></head><body>$obj1 at $storeName</body></html>");
        config.setConfigurationValue("TEMPLATE_BASE_DIRECTORY", tmp.getRoot().getPath());
        config.setConfigurationValue("KONAKART_LOG_FILE_DIRECTORY", tmp.getRoot().getPath() + "/logs");

        AdminCustomerSearch search = new AdminCustomerSearch();
        search.setExpressionName("Swedes");
        mgrs.getAdminCustMgr(false).sendTemplateEmailToCustomers(search, "News", "Midsummer sale", null, null,
                null, null, 2);
        MimeMessage msg = onlyMail();
        assertEquals("sven@x.com", msg.getAllRecipients()[0].toString());
        assertEquals("News for Sven", msg.getSubject());
        assertTrue(msg.getContentType(), msg.getContentType().startsWith("text/html"));
        assertTrue(GreenMailUtil.getBody(msg).contains("Midsummer sale at Norronix Store"));
        // SendTemplateEmail.log under the log directory lists the addresses mailed, so Nora's
        // absence shows the expression filtered her out.
        String log = Files.readString(new File(tmp.getRoot(), "logs/SendTemplateEmail.log").toPath());
        assertTrue(log, log.contains("sven@x.com") && !log.contains("nora@x.com"));

        AdminCustomer cust = new AdminCustomer();
        cust.setEmailAddr("sven@x.com");
        // A template name with no file fails with the path that was searched.
        Mgrs.assertFails("store1/Missing_en.vm could not be found",
                () -> new AdminEmailMgr(eng).sendTemplateEmail(cust, "Missing", null, null, null, null, null, null));
    }
}
