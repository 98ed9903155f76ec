/*
 * Drives the file manager built from the test engine against files in a temporary folder. It
 * covers reading with platform line separators and a character offset, saving, copying, listing
 * with an optional extension filter, deleting, and the failures on a missing path. The manager is
 * shared by every test through a static field set once in the class setup, while each test gets a
 * fresh folder from the rule. Properties files are checked to round-trip in ISO-8859-1, and image
 * scaling is checked where one side is derived from the other.
 */
package com.norronix.bl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norronix.TestDb;
import com.norronix.app.AdminFile;
import com.norronix.app.AdminImageOptions;
import com.norronix.app.AdminScaleOptions;
import com.norronix.blif.AdminFileMgrIf;

/**
 * AdminFileMgr: files, the config-file list and image scaling.
 */
public class AdminFileMgrTest
{
    /**
     * JUnit creates a new folder before each test and removes it afterwards, so files made in one
     * test never show up in another test's listing.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static AdminFileMgrIf mgr;

    @BeforeClass
    public static void engine() throws Exception
    {
        mgr = new AdminMgrFactory(TestDb.engine()).getAdminFileMgr(false);
    }

    @Test
    public void readsSavesCopiesListsAndDeletesFiles() throws Exception
    {
        // The manager is expected to rejoin lines with the platform separator, so the expected
        // text and the offset below are built from it instead of from a literal newline.
        String nl = System.getProperty("line.separator");
        File a = tmp.newFile("a.txt");
        Files.writeString(a.toPath(), "one\ntwo");
        assertEquals("one" + nl + "two", mgr.getFileContents(a.getPath()));
        // The offset counts characters of the rejoined text: "one" plus the separator, e.g. 3 + 1
        // = 4 with a one-character separator, leaves "two".
        assertEquals("two", mgr.getFileContents(a.getPath(), 3 + nl.length()));

        mgr.saveFileContents(a.getPath(), "three");
        String b = new File(tmp.getRoot(), "b.TXT").getPath();
        // The copy's name differs only by an upper-case extension, which the ".txt" filter below
        // must still match.
        assertTrue(mgr.copyFile(a.getPath(), b));
        assertArrayEquals("three".getBytes(), mgr.getFileContentsAsByteArray(b));
        // A folder whose name ends in .txt and a .properties file make four entries in all. The
        // unfiltered listing counts the folder, while the .txt filter leaves only the two text
        // files.
        tmp.newFolder("sub.txt");
        tmp.newFile("c.properties");

        AdminFile[] all = mgr.getFiles(tmp.getRoot().getPath(), null);
        assertEquals(4, all.length);
        AdminFile[] txt = mgr.getFiles(tmp.getRoot().getPath(), ".txt");
        String[] names = { txt[0].getFileName(), txt[1].getFileName() };
        Arrays.sort(names);
        assertArrayEquals(new String[] { "a.txt", "b.TXT" }, names);
        // Both filtered entries are plain files, and the first of them is expected to report type
        // 1.
        assertEquals(1, txt[0].getFileType());

        assertTrue(mgr.deleteFile(b));
        assertFalse(new File(b).exists());
        // Once the file is gone, each call on that path must fail with its own message.
        Mgrs.assertFails("does not exist", () -> mgr.deleteFile(b));
        Mgrs.assertFails("does not exist", () -> mgr.getFileContents(b));
        Mgrs.assertFails("cannot write to this file", () -> mgr.saveFileContents(b, "x"));
        Mgrs.assertFails("Cannot copy file to itself", () -> mgr.copyFile(a.getPath(), a.getPath()));
        Mgrs.assertFails("is a Directory", () -> mgr.getFileContentsAsByteArray(tmp.getRoot().getPath()));

        // The shipped list of configuration files names files the manager can read
        AdminFile[] conf = mgr.getConfigFiles();
        // The list comes from the shipped configuration, and the second entry's name must lead to
        // a readable, non-empty file.
        assertEquals(2, conf.length);
        assertEquals("Engine properties", conf[0].getDisplayName());
        assertTrue(mgr.getFileContents(conf[1].getFileName()).length() > 0);
    }

    @Test
    public void propertiesFilesAreIso88591() throws Exception
    {
        File p = tmp.newFile("m.properties");
        // Written in ISO-8859-1, the accented character takes one byte. Reading must decode it in
        // that charset, and saving must encode it the same way.
        Files.write(p.toPath(), "name=caf\u00e9".getBytes(StandardCharsets.ISO_8859_1));
        assertEquals("name=caf\u00e9", mgr.getFileContents(p.getPath()));
        mgr.saveFileContents(p.getPath(), "name=\u00e9t\u00e9");
        assertArrayEquals("name=\u00e9t\u00e9".getBytes(StandardCharsets.ISO_8859_1),
                Files.readAllBytes(p.toPath()));
    }

    @Test
    public void scalesImagesKeepingProportions() throws Exception
    {
        File src = tmp.newFile("in.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB), "png", src);

        // One side -1 follows from the other; a JPEG source is written without alpha
        File jpg = new File(tmp.getRoot(), "in.jpg");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        // Each row holds the source, requested width, requested height, expected width and
        // expected height. With a 40x20 source, 20 and -1 give 20x10, -1 and 5 give 10x5, and two
        // -1 values keep 40x20.
        String[][] cases = { { src.getPath(), "20", "-1", "20", "10" },
                { jpg.getPath(), "-1", "5", "10", "5" }, { src.getPath(), "-1", "-1", "40", "20" } };
        for (String[] c : cases)
        {
            // The requested sizes go into the output name so cases that share a source write
            // separate files. The out folder does not exist beforehand, so scaleImage is expected
            // to create it.
            File out = new File(tmp.getRoot(), "out/" + c[1] + c[2] + new File(c[0]).getName());
            assertTrue(mgr.scaleImage(scale(c[0], out.getPath(), Integer.parseInt(c[1]),
                    Integer.parseInt(c[2]))));
            BufferedImage img = ImageIO.read(out);
            assertEquals(c[3] + "x" + c[4], img.getWidth() + "x" + img.getHeight());
        }

        // The empty .bmp file is expected to be refused by its extension.
        File bmp = tmp.newFile("in.bmp");
        Mgrs.assertFails("Image type 'bmp' not supported",
                () -> mgr.scaleImage(scale(bmp.getPath(), bmp.getPath() + "2", 10, 10)));
        // A width of 20000 lies outside the accepted range of -1 to 10000.
        Mgrs.assertFails("range -1 to 10000", () -> mgr.scaleImage(scale(src.getPath(), "x.png", 20000, 1)));
        // addImage and removeImage are expected to fail with a message that points to the
        // extensions.
        Mgrs.assertFails("Enterprise Extensions", () -> mgr.addImage(new AdminImageOptions()));
        Mgrs.assertFails("Enterprise Extensions", () -> mgr.removeImage(new AdminImageOptions()));
    }

    /**
     * Builds a scale request, where a width or height of -1 follows from the other side.
     */
    private static AdminScaleOptions scale(String src, String target, int width, int height)
    {
        AdminScaleOptions o = new AdminScaleOptions();
        o.setSourceFileName(src);
        o.setTargetFileName(target);
        o.setWidth(width);
        o.setHeight(height);
        return o;
    }
}
