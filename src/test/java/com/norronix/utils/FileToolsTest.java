package com.norronix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norronix.Programs;

/**
 * ConvertFileEncoding and ReplaceTextInFile on a tree of files.
 */
public class FileToolsTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void convertsMatchingFilesInTheTree() throws Exception
    {
        File sub = tmp.newFolder("a", "b");
        File deep = new File(sub, "deep.txt");
        File other = new File(sub, "other.xml");
        Files.write(deep.toPath(), "caf\u00e9".getBytes(StandardCharsets.ISO_8859_1));
        Files.write(other.toPath(), "caf\u00e9".getBytes(StandardCharsets.ISO_8859_1));

        Programs.Result r = Programs.run("com.norronix.utils.ConvertFileEncoding", "-b",
                tmp.getRoot().getPath(), "-p", "*.txt");
        assertTrue(r.output, r.output.contains("deep.txt"));
        assertEquals("caf\u00e9", Files.readString(deep.toPath(), StandardCharsets.UTF_8));
        assertEquals(4, Files.size(other.toPath()));

        // An unknown argument stops the tool before any file is touched
        r = Programs.run("com.norronix.utils.ConvertFileEncoding", "-b", tmp.getRoot().getPath(),
                "-p", "*.xml", "-x");
        assertTrue(r.output, r.output.contains("Unknown argument: -x"));
        assertEquals(4, Files.size(other.toPath()));

        // A pattern that also matches the folders converts the files and passes the folders by
        r = Programs.run("com.norronix.utils.ConvertFileEncoding", "-b", tmp.getRoot().getPath(),
                "-p", "*");
        assertFalse(r.output, r.output.contains("Exception"));
        assertEquals(5, Files.size(other.toPath()));
    }

    @Test
    public void replacesSeparatedTextsInMatchingFiles() throws Exception
    {
        File sub = tmp.newFolder("c");
        File f = new File(sub, "page.html");
        Files.writeString(f.toPath(), "Hello world, hello moon");

        Programs.Result r = Programs.run("com.norronix.utils.ReplaceTextInFile", "-b",
                tmp.getRoot().getPath(), "-p", "*.html", "-f", "world^moon", "-t", "there^sun");
        assertTrue(r.output, r.output.contains("page.html"));
        assertEquals("Hello there, hello sun", Files.readString(f.toPath()));

        // Pairs whose two sides are equal replace nothing, and no file is written
        f.setLastModified(1000000000L);
        r = Programs.run("com.norronix.utils.ReplaceTextInFile", "-b", tmp.getRoot().getPath(),
                "-p", "*.html", "-f", "sun", "-t", "sun");
        assertEquals(r.output, 1000000000L, f.lastModified());

        // A last text replaced by nothing, in every file that a folder-matching pattern finds
        r = Programs.run("com.norronix.utils.ReplaceTextInFile", "-b", tmp.getRoot().getPath(),
                "-p", "*", "-f", "sun^there", "-t", "moon^");
        assertFalse(r.output, r.output.contains("Exception"));
        assertEquals("Hello , hello moon", Files.readString(f.toPath()));

        // The texts are taken as they are, not as patterns
        Files.writeString(f.toPath(), "v1.0 v100");
        r = Programs.run("com.norronix.utils.ReplaceTextInFile", "-b", tmp.getRoot().getPath(),
                "-p", "*.html", "-f", "v1.0", "-t", "$1");
        assertEquals(r.output, "$1 v100", Files.readString(f.toPath()));

        // No arguments print the usage and touch nothing
        r = Programs.run("com.norronix.utils.ReplaceTextInFile");
        assertTrue(r.output, r.output.contains("Insufficient arguments"));
    }
}
