/*
 * Runs KKMessages as a separate program against a freshly reset test database and checks its
 * results through the program output, exported files and direct counts on kk_msg. A properties
 * import for locale en_GB and type 2 is followed by a properties export (-x) and an SQL export
 * (-q). A re-import with -r then replaces the messages, and running the SQL export through
 * ExecuteSQL brings the first set back. A UTF-8 import and the locale listing (-ll) close the
 * test.
 */
package com.norronix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norronix.Programs;
import com.norronix.TestDb;

public class KKMessagesTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Programs.Result run(String... args) throws Exception
    {
        return Programs.run("com.norronix.utils.KKMessages", args);
    }

    /**
     * Each call writes to its own new temp file; the extra flags, such as -r or -en, come after
     * the fixed import arguments.
     */
    private Programs.Result importFile(String msgs, String... extra) throws Exception
    {
        File in = tmp.newFile();
        Files.writeString(in.toPath(), msgs);
        List<String> args = new ArrayList<String>(Arrays.asList("-i", in.getPath(), "-l", "en_GB", "-t",
                "2", "-u", TestDb.ADMIN, "-p", TestDb.ADMIN_PASSWORD));
        args.addAll(Arrays.asList(extra));
        return run(args.toArray(new String[0]));
    }

    @Test
    public void importsListsAndExportsMessages() throws Exception
    {
        TestDb.reset();
        Programs.Result r = importFile(
                "hello.key = Hello\nbye.key = Bye O'Brien, sir C:\\\\temp Gr\\u00f6\\u00dfe\\\\\n");
        assertTrue(r.output, r.output.contains("Imported Type 2 messages for locale en_GB"));

        File x = tmp.newFile();
        File q = tmp.newFile();
        run("-x", x.getPath(), "-l", "en_GB", "-t", "2");
        assertTrue(Files.readString(x.toPath(), StandardCharsets.ISO_8859_1)
                .contains("hello.key  = Hello"));
        r = run("-q", q.getPath(), "-l", "en_GB", "-t", "2", "-en", "UTF-8");
        // Two inserts, one each for hello.key and bye.key from the first import.
        assertTrue(r.output, r.output.contains("containing inserts for 2 messages"));

        // -r removes the messages of that type and locale first
        importFile("hello.key = Hi\n", "-r");
        r = run("-lm");
        assertTrue(r.output, r.output.contains("hello.key   Hi"));
        assertFalse(r.output, r.output.contains("bye.key"));

        // The SQL export puts the messages back as they were, backslashes and letters included
        Programs.run("com.norronix.db.ExecuteSQL", "-i", q.getPath(), "-p", Programs.PROPS, "-e",
                "UTF-8");
        // The expected value is bound as a parameter, so a count of 1 means the stored text
        // matches character for character.
        assertEquals(1, TestDb.count("select count(*) from kk_msg where msg_key = ? and msg_value = ?",
                "bye.key", "Bye O'Brien, sir C:\\temp Gr\u00f6\u00dfe\\"));
        r = run("-lm");
        assertTrue(r.output, r.output.contains("bye.key     Bye O'Brien, sir"));
        assertTrue(r.output, r.output.contains("hello.key   Hello"));

        // A UTF-8 file read with -en UTF-8 keeps its letters
        importFile("city.key = \u0141\u00f3d\u017a\n", "-en", "UTF-8");
        assertEquals(1, TestDb.count("select count(*) from kk_msg where msg_key = ? and msg_value = ?",
                "city.key", "\u0141\u00f3d\u017a"));

        r = run("-ll");
        assertTrue(r.output, r.output.contains("English      en       en_GB"));
    }
}
