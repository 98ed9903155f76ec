/*
 * Runs ApiAnalysis and SqlAnalysis as separate programs through Programs.run on small logs written
 * to a temporary folder. It then checks the console summary and the HTML report each program
 * writes, plus one file or argument error for each.
 */
package com.norronix.utils;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.norronix.Programs;

/**
 * ApiAnalysis and SqlAnalysis on log files.
 */
public class LogAnalysisTest
{
    /**
     * The folder and the files created in it are removed after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void apiAnalysisReportsSlowestCalls() throws Exception
    {
        File log = tmp.newFile("api.log");
        // getOrder averages (10+30)/2 = 20 ms, login takes 5 ms and searchCustomers 400 ms; the
        // "noise" line has no marker, and the expected figures leave it out.
        Files.writeString(log.toPath(), "[KK-S-API] 10 ms : getOrder\n[KK-S-API] 30 ms : getOrder\n"
                + "[KK-S-API] 5 ms : login\nnoise\n[KK-S-API] 400 ms : searchCustomers\n");
        File out = new File(tmp.getRoot(), "api.html");
        Programs.Result r = Programs.run("com.norronix.utils.ApiAnalysis", "-i", log.getPath(), "-o",
                out.getPath(), "-n", "2");
        // The single searchCustomers call, at 400 ms, gives the largest mean.
        assertTrue(r.output, r.output.contains("Longest Mean API call Time = 400ms"));
        String html = Files.readString(out.toPath());
        assertTrue(html, html.contains("searchCustomers") && html.contains("getOrder"));

        r = Programs.run("com.norronix.utils.ApiAnalysis", "-i", "missing.log", "-o", out.getPath());
        assertTrue(r.output, r.output.contains("Could not find file: missing.log"));
    }

    @Test
    public void sqlAnalysisReportsSlowestStatements() throws Exception
    {
        File log = tmp.newFile("sql.log");
        // The two identical SELECTs average (20+40)/2 = 30 ms, above the UPDATE's 7 ms and the 3
        // ms of select 1.
        Files.writeString(log.toPath(), "*** SELECT took 20 ms : select * from orders where id < 5\n"
                + "*** SELECT took 40 ms : select * from orders where id < 5\n"
                + "*** UPDATE took 7 ms : UPDATE orders SET x=1\n"
                + "*** SELECT took 3 ms : select 1\n");
        File out = new File(tmp.getRoot(), "sql.html");
        Programs.Result r = Programs.run("com.norronix.utils.SqlAnalysis", "-i", log.getPath(), "-o",
                out.getPath());
        assertTrue(r.output, r.output.contains("Longest Mean Query Time = 30ms"));
        String html = Files.readString(out.toPath());
        // The "<" in the statement must appear HTML-escaped in the report.
        assertTrue(html, html.contains("select * from orders where id &lt; 5"));
        assertTrue(html, html.contains(
                "<tr><td>UPDATE orders SET x=1</td><td class=\"occurrences\">1</td><td class=\"time\">7</td></tr>"));

        // Without -o the arguments are refused.
        r = Programs.run("com.norronix.utils.SqlAnalysis", "-i", log.getPath());
        assertTrue(r.output, r.output.contains("Insufficient arguments"));
    }
}
