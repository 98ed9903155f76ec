/*
 * Runs the ExecuteSQL program on SQL scripts written to temporary files and checks its exit code
 * and output. Each run stands alone, so state passes between runs only through database tables.
 * The cases cover version markers, with -v ending execution and -sv starting it, and an exit line
 * that ends a script early.
 */
package com.norronix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norronix.Programs;

public class ExecuteSQLTest
{
    private static final String MAIN = "com.norronix.db.ExecuteSQL";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Programs.Result exec(String script, String... extra) throws Exception
    {
        File f = tmp.newFile();
        Files.writeString(f.toPath(), script);
        String[] args = new String[4 + extra.length];
        args[0] = "-i";
        args[1] = f.getPath();
        args[2] = "-p";
        args[3] = Programs.PROPS;
        System.arraycopy(extra, 0, args, 4, extra.length);
        return Programs.run(MAIN, args);
    }

    @Test
    public void runsScriptPrintsRowsAndStopsAtVersion() throws Exception
    {
        Programs.Result r = exec("DROP TABLE IF EXISTS exec_sql_t;\n"
                + "# a comment\n"
                + "CREATE TABLE exec_sql_t (id INT, name VARCHAR(20));\n"
                + "CREATE INDEX exec_sql_i ON exec_sql_t (id);\n"
                + "CREATE INDEX exec_sql_i ON exec_sql_t (id);\n"
                + "INSERT INTO exec_sql_t VALUES (1,\n 'first');\n"
                + "-- v1.0.0.1\n"
                + "INSERT INTO exec_sql_t VALUES (2, 'second');\n"
                + "-- v1.0.0.2\n"
                + "INSERT INTO exec_sql_t VALUES (3, 'third');\n"
                + "SELECT id, name FROM exec_sql_t ORDER BY id;\n", "-v", "1.0.0.1");
        assertEquals(r.output, 0, r.exitCode);
        assertTrue(r.output, r.output.contains("SQL executed successfully"));
        assertTrue(r.output, r.output.contains("second"));
        assertFalse(r.output, r.output.contains("third"));

        // The table is left over from the first run; the lines after exit never run, so "after
        // exit" is not printed.
        r = exec("SELECT id, name FROM exec_sql_t ORDER BY id;\nexit\nSELECT 'after exit';\n");
        assertTrue(r.output, r.output.contains("id: 1 name: first"));
        assertTrue(r.output, r.output.contains("id: 2 name: second"));
        assertFalse(r.output, r.output.contains("after exit"));
    }

    @Test
    public void startVersionSkipsEarlierLinesAndRunsTheRest() throws Exception
    {
        exec("DROP TABLE IF EXISTS exec_sql_sv;\n");
        String after = "-- v2.0.0.0\n"
                + "INSERT INTO exec_sql_sv VALUES (1);\n"
                + "SELECT COUNT(*) AS n FROM exec_sql_sv;\n";
        // The CREATE before the marker is skipped, so the INSERT after it fails
        Programs.Result r = exec("CREATE TABLE exec_sql_sv (id INT);\n" + after, "-sv", "2.0.0.0");
        assertEquals(r.output, 1, r.exitCode);
        assertTrue(r.output, r.output.contains("SQL execution failed."));

        exec("CREATE TABLE exec_sql_sv (id INT);\n");
        // Here -sv skips the DROP, so the table created just above survives and the INSERT gives a
        // count of 1.
        r = exec("DROP TABLE exec_sql_sv;\n" + after, "-sv", "2.0.0.0");
        assertEquals(r.output, 0, r.exitCode);
        assertTrue(r.output, r.output.contains("n: 1"));
    }
}
