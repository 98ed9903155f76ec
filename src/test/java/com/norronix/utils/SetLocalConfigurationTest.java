/*
 * Runs SetLocalConfiguration against the reset test database with a home, hostname and admin
 * login. It checks that a PDF viewer URL is rewritten in two steps and that localhost is swapped
 * for the given hostname, both in the console log and in the stored values.
 */
package com.norronix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.norronix.Programs;
import com.norronix.TestDb;
import com.norronix.bl.AdminMgrFactory;
import com.norronix.blif.AdminConfigurationMgrIf;

public class SetLocalConfigurationTest
{
    @Test
    public void rewritesViewerPathsAndHostnames() throws Exception
    {
        TestDb.reset();
        AdminConfigurationMgrIf cfg = new AdminMgrFactory(TestDb.engine()).getAdminConfigMgr(false);
        // Seeds a URL with the "birt-viewer" path so that the path rewrite has something to
        // change.
        cfg.setConfigurationValue("PDF_BASE_DIRECTORY", "http://localhost/birt-viewer/pdf");

        Programs.Result r = Programs.run("com.norronix.utils.SetLocalConfiguration", "-h", "/opt/shop",
                "-hn", "shop.example.com", "-u", TestDb.ADMIN, "-p", TestDb.ADMIN_PASSWORD);
        assertTrue(r.output, r.output.contains("Home:          /opt/shop\n"));
        // Each change is logged as "KEY : old > new". The path is fixed first and the hostname
        // second, so the second line starts from the result of the first.
        assertTrue(r.output, r.output.contains(
                "PDF_BASE_DIRECTORY : http://localhost/birt-viewer/pdf > http://localhost/birtviewer/pdf"));
        assertTrue(r.output, r.output.contains(
                "PDF_BASE_DIRECTORY : http://localhost/birtviewer/pdf > http://shop.example.com/birtviewer/pdf"));
        assertTrue(r.output, r.output.contains("SMTP_SERVER : localhost > shop.example.com"));
        assertEquals("http://shop.example.com/birtviewer/pdf", cfg.getConfigurationValue("PDF_BASE_DIRECTORY"));
        assertEquals("shop.example.com", cfg.getConfigurationValue("SMTP_SERVER"));
    }
}
