/*
 * Checks that the report manager lists report definition files from the directory named by
 * configuration. Each test first calls reportMgr, which writes the three configuration keys,
 * builds a manager from them and reloads its reports. The @After method removes the same keys
 * again through the factory that reportMgr created. The files written here cover a title inside
 * the file, a file with no title, an upper-case extension, a file with another extension and a
 * directory that has the report extension.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norronix.TestDb;
import com.norronix.app.AdminReport;
import com.norronix.app.KKConfiguration;
import com.norronix.blif.AdminReportMgrIf;

/**
 * AdminReportMgr: the report list from the definition files the configuration names.
 */
public class AdminReportMgrTest
{
    /**
     * Keys for the directory, the extension and the viewer URL, in the same order as the values
     * reportMgr builds.
     */
    private static final String[] KEYS = { "REPORTS_DEFN_PATH", "REPORTS_EXTENSION", "REPORTS_URL" };

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AdminMgrFactory factory;

    /**
     * Uses the factory set by reportMgr, so each test must call reportMgr before it ends.
     */
    @After
    public void removeKeys() throws Exception
    {
        factory.getAdminConfigMgr(false).removeConfigs(KEYS);
    }

    /**
     * Removes any earlier values before inserting, so that each test gets only the path it passes;
     * reloadReports is called last so the manager reads the directory with these settings.
     */
    private AdminReportMgrIf reportMgr(String path) throws Exception
    {
        factory = new AdminMgrFactory(TestDb.engine());
        factory.getAdminConfigMgr(false).removeConfigs(KEYS);
        String[] values = { path, ".rptdesign", "http://localhost:1/viewer?__report=" };
        KKConfiguration[] configs = new KKConfiguration[KEYS.length];
        for (int i = 0; i < KEYS.length; i++)
        {
            // The key is also used for the other text arguments of the constructor; only the value
            // differs from key to key.
            configs[i] = new KKConfiguration(KEYS[i], KEYS[i], values[i], KEYS[i], 0, 0, null, null, null);
        }
        factory.getAdminConfigMgr(false).insertConfigs(configs);
        AdminReportMgrIf mgr = factory.getAdminReportMgr(false);
        mgr.reloadReports();
        return mgr;
    }

    @Test
    public void listsReportsWithTheirTitles() throws Exception
    {
        File dir = tmp.newFolder("defns");
        Files.writeString(new File(dir, "sales.rptdesign").toPath(),
                "<report>\n  <text-property name=\"title\">Sales</text-property>\n</report>");
        Files.writeString(new File(dir, "Orders.RPTDESIGN").toPath(),
                "<text-property name=\"title\">Orders by day</text-property>");
        // Has no title property, so its display name falls back to the file name, as the last
        // assertion shows.
        Files.writeString(new File(dir, "untitled.rptdesign").toPath(), "<report/>");
        // Has a title but the wrong extension, and the directory created next has the right
        // extension; neither is counted in the three reports.
        Files.writeString(new File(dir, "notes.txt").toPath(), "<text-property name=\"title\">No</text-property>");
        new File(dir, "folder.rptdesign").mkdir();

        AdminReportMgrIf mgr = reportMgr(dir.getPath());
        AdminReport[] reports = mgr.getReports();
        assertEquals(3, reports.length);
        // Orders.RPTDESIGN is listed, so the extension match ignores case; the expected order is
        // Orders by day, Sales, untitled.rptdesign, which is ascending order of display name.
        assertEquals("Orders by day|Orders.RPTDESIGN", reports[0].getDisplayName() + "|" + reports[0].getFileName());
        assertEquals("Sales", reports[1].getDisplayName());
        assertEquals("untitled.rptdesign", reports[2].getDisplayName());
        // The viewer URL from REPORTS_URL is kept in the static map under the key store1.
        assertEquals("http://localhost:1/viewer?__report=",
                AdminReportMgr.staticDataHM.get("store1").getReportsViewerUrl());
    }

    @Test
    public void aMissingDirectoryHasNoReports() throws Exception
    {
        // A directory that does not exist gives an empty report array, not an exception.
        AdminReportMgrIf mgr = reportMgr(new File(tmp.getRoot(), "missing").getPath());
        assertEquals(0, mgr.getReports().length);
    }
}
