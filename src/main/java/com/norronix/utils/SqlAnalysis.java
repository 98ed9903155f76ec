/*
 * Reads a SQL log file, groups SELECT, INSERT, UPDATE and DELETE lines by statement text, and
 * writes an HTML report ranking them by mean and by total time. sqlAnalysis parses the flags into
 * the instance fields, then analyseSql streams the log, optionally between a start line and an end
 * line, and adds up times per statement in one map per kind. writeResults then turns each
 * non-empty map into two sorted tables. The report rows are also echoed to the console, and
 * maxTime is raised as the rows are written, so it holds the highest mean seen across all four
 * kinds.
 */
package com.norronix.utils;

import com.norronix.app.KKAdminException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This utility gets passed a log file and analyses all the SELECTs, DELETEs, UPDATEs and INSERTs
 * and then creates a report showing some interesting highlights. The report is written in <strong>html</strong>.
 * <p>
 * The utility is called with the following parameters
 * 
 * <pre>
 * Usage: SqlAnalysis
 *   -i  logFileName           - the file containing the SQL logging                
 *   -o  resultsFileName       - the output file                                    
 *  [-n  top n statements]     - show the top n sqls (default 10)
 *  [-s  starting-text]        - start from line starting with this text            
 *  [-e  ending-text]          - end at line starting with this text                
 *  [-?]                       - shows this usage information                       
 * </pre>
 */
public class SqlAnalysis {

    /**
     * Used only to warn about log lines whose timing or statement text cannot be parsed.
     */
    public static Log log = LogFactory.getLog(SqlAnalysis.class);

    /**
     * The default number of statements to show in the summary.
     */
    private static final int DEFAULT_TOP_N = 10;

    /**
     * Printed for "-?" and when fewer than four arguments are given.
     */
    static final String usage = 
    "Usage: SqlAnalysis\n"
    + "  -i  logFileName           - the file containing the SQL logging                \n"
    + "  -o  resultsFileName       - the output file                                    \n"
    + " [-n  top n statements]     - show the top n sqls (default 10)\n"
    + " [-s  starting-text]        - start from line starting with this text            \n"
    + " [-e  ending-text]          - end at line starting with this text                \n"
    + " [-?]                       - shows this usage information                       \n";

    /**
     * Text to start processing from
     */
    public String startText = null;

    /**
     * Text to stop processing from
     */
    public String endingText = null;

    /**
     * The input log file
     */
    public String inputFileName = null;

    /**
     * The output results file
     */
    public String outputFileName = null;

    /**
     * The number of statements to show in the summary
     */
    public int topN = DEFAULT_TOP_N;

    /**
     * The mean execution time of the longest query. 
     */
    public long maxTime = -1;

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

        // A fresh instance starts each run with default fields: topN of 10, maxTime of -1 and no
        // start or end text.
        new SqlAnalysis().sqlAnalysis(args);
    }

    /**
     * Parses the command line arguments and runs the analysis.
     * 
     * @param args the command line arguments
     */
    public void sqlAnalysis(String[] args) {
                
        // "-?" is honoured only as the first argument; elsewhere it falls through to the
        // unknown-argument branch.
        if (args == null || (args.length > 0 && args[0].equals("-?"))) {
            System.out.println("\n" + usage);
            return;
        }

        // Four is the count for "-i file -o file"; this check does not confirm that those two
        // flags are the ones given.
        if (args.length < 4) {
            System.out.println("Insufficient arguments:\n\n" + usage);
            return;
        }

        // Each flag takes the next argument as its value, so i is advanced past it. A non-numeric
        // "-n" value throws NumberFormatException here, before the try block below.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-i")) {
                setInputFileName(args[i + 1]);
                ++i;
            } else if (args[i].equals("-o")) {
                setOutputFileName(args[i + 1]);
                ++i;
            } else if (args[i].equals("-s")) {
                setStartText(args[i + 1]);
                ++i;
            } else if (args[i].equals("-e")) {
                setEndingText(args[i + 1]);
                ++i;
            } else if (args[i].equals("-n")) {
                setTopN(Integer.parseInt(args[i + 1]));
                ++i;
            } else {
                System.out.println("Unknown argument: " + args[i] + "\nUsage: SqlAnalysis\n  -i  logFileName           - the file containing the SQL logging                \n  -o  resultsFileName       - the output file                                    \n [-n  top n statements]     - show the top n sqls (default 10)\n [-s  starting-text]        - start from line starting with this text            \n [-e  ending-text]          - end at line starting with this text                \n [-?]                       - shows this usage information                       \n");
                return;
            }
        }

        // Catches anything thrown by the analysis, including the missing-input KKAdminException
        // and I/O errors, and reports it with a stack trace instead of letting it leave the
        // method.
        try {
            if (analyseSql()) {
                System.out.println("SqlAnalysis executed successfully - no problems found");
                // maxTime stays -1 if no table rows were written, for example when the log held no
                // matching lines.
                System.out.println("Longest Mean Query Time = " + maxTime + "ms");
            } else {
                System.out.println("SqlAnalysis executed successfully - problems found");
            }
        } catch (Throwable t) {
            System.out.println("SqlAnalysis - Unexpected Exception occured");
            t.printStackTrace();
            return;
        }
    }

    /**
     * Reads the input log file and writes the html report to the output file.
     * 
     * @return true
     * @throws KKAdminException
     * @throws IOException 
     */
    public boolean analyseSql() throws KKAdminException, IOException {

        boolean success = true;

        // The input's existence is checked before the output FileWriter is opened, so a missing
        // input leaves any existing output file untouched.
        File inputFile = new File(getInputFileName());

        File outputFile = new File(getOutputFileName());

        if (!inputFile.exists()) {
            throw new KKAdminException("Could not find file: " + getInputFileName());
        }

        // One map per statement kind, keyed by the statement text taken from the log line, so
        // repeated executions of the same text add up in one SqlStatement.
        Map<String, SqlStatement> selects = new HashMap<String, SqlStatement>();

        Map<String, SqlStatement> inserts = new HashMap<String, SqlStatement>();

        Map<String, SqlStatement> updates = new HashMap<String, SqlStatement>();

        Map<String, SqlStatement> deletes = new HashMap<String, SqlStatement>();

        BufferedWriter outputBW = new BufferedWriter(new FileWriter(outputFile));

        BufferedReader inputBR = new BufferedReader(new FileReader(inputFile));

        String line = null;

        boolean started = false;

        // With no start text, processing starts at the first line.
        if (getStartText() == null) {
            started = true;
        }

        while ((line = inputBR.readLine()) != null) {
            line = line.trim();

            // Have we started to process yet?
            if (!started) {
                // The matching start line itself is processed, since started is set before the
                // parse step.
                if (getStartText() != null && line.startsWith(getStartText())) {
                    started = true;
                }
            }

            // Have we reached the end yet?
            if (getEndingText() != null) {
                // The end check runs even before the start text has been seen, so a matching line
                // stops reading at any point, and that line itself is not parsed.
                if (line.startsWith(getEndingText())) {
                    break;
                }
            }

            if (!started) {
                continue;
            }

            // Keeps the whole trimmed line for the warning, because line is cut down to the
            // statement text while it is parsed.
            final String trimmedLine = line;

            try {
                // For "*** SELECT took 9 ms : select count(*) from tb_order", the text from
                // "SELECT took" yields 9 ms, and the key becomes "select count(*) from tb_order",
                // the text after "ms : ".
                if (line.contains("*** SELECT took")) {
                    line = line.substring(line.indexOf("SELECT took"));
                    int millis = getMillisFromLine(line);
                    line = line.substring(line.indexOf("ms : ") + 5);
                    SqlStatement s = selects.get(line.trim());
                    if (s == null) {
                        s = new SqlStatement();
                        s.setSql(line);
                    }
                    s.setTotalMs(s.getTotalMs() + millis);
                    s.setOccurrences(s.getOccurrences() + 1);
                    // Integer division truncates the mean: 10 ms over 3 occurrences stores 3.
                    s.setMeanMs(s.getTotalMs() / s.getOccurrences());
                    selects.put(line, s);
                } else if (line.contains("*** INSERT ")) {
                    // The time is read from the whole line, at the first " took" in it.
                    int millis = getMillisFromLine(line);
                    // Get everything between ": INSERT" and " ("
                    int startPos = line.indexOf(": INSERT") + 2;
                    // The key runs from "INSERT" to the first " (" after it. For example, "INSERT
                    // INTO tb_order_product (order_id, ...)" becomes "INSERT INTO
                    // tb_order_product", so inserts into one table group together whatever their
                    // values.
                    line = line.substring(startPos, line.indexOf(" (", startPos));
                    SqlStatement s = inserts.get(line);
                    if (s == null) {
                        s = new SqlStatement();
                        s.setSql(line);
                    }
                    s.setTotalMs(s.getTotalMs() + millis);
                    s.setOccurrences(s.getOccurrences() + 1);
                    s.setMeanMs(s.getTotalMs() / s.getOccurrences());
                    inserts.put(line, s);
                } else if (line.contains("*** UPDATE ")) {
                    line = line.substring(line.indexOf("UPDATE took"));
                    int millis = getMillisFromLine(line);
                    // Unlike INSERT, the key is the full text from "UPDATE " onward, so updates
                    // that differ in literal values are counted as separate statements.
                    line = line.substring(line.indexOf(": UPDATE ") + 2);
                    SqlStatement s = updates.get(line);
                    if (s == null) {
                        s = new SqlStatement();
                        s.setSql(line);
                    }
                    s.setTotalMs(s.getTotalMs() + millis);
                    s.setOccurrences(s.getOccurrences() + 1);
                    s.setMeanMs(s.getTotalMs() / s.getOccurrences());
                    updates.put(line, s);
                } else if (line.toUpperCase().contains("*** DELETE ")) {
                    int startPos = line.indexOf(" took") + 6;
                    int millis = Integer.parseInt(line.substring(startPos, line.indexOf(" ms", startPos)));
                    // Adding 4 skips "*** ", so the key runs from "DELETE" up to the " took" that
                    // follows the statement.
                    startPos = line.toUpperCase().indexOf("*** DELETE ") + 4;
                    line = line.substring(startPos, line.indexOf(" took", startPos));
                    SqlStatement s = deletes.get(line);
                    if (s == null) {
                        s = new SqlStatement();
                        s.setSql(line);
                    }
                    s.setTotalMs(s.getTotalMs() + millis);
                    s.setOccurrences(s.getOccurrences() + 1);
                    s.setMeanMs(s.getTotalMs() / s.getOccurrences());
                    deletes.put(line, s);
                }
            } catch (Exception e) {
                // Any parse failure, such as a missing marker giving a bad substring index or a
                // non-numeric time, skips just this line and reading goes on.
                log.warn("Error parsing : " + trimmedLine);
            }
        }

        // *** SELECT took
        // *** INSERT
        // *** UPDATE
        // *** DELETE
        // *** INSERT INTO tb_order_product (order_id, final_price, name, model) VALUES
        // (16839, 99.9900, '8GB iPod Nano - White', 'IPOD-NANO-WHI-8')
        // *** SELECT took 9 ms : select count(*) from tb_order

        outputBW.write("<html>");
        // The style rules set borders and padding for the report tables and the alignment of the
        // SQL, occurrences and time columns used by writeResults.
        outputBW.write("<title>KonaKart SQL Report</title>");
        outputBW.write("<style type=\"text/css\">");
        outputBW.write("table.sqlTable {");
        outputBW.write("font-family: verdana,arial,sans-serif;");
        outputBW.write("font-size:11px;");
        outputBW.write("color:#333333;");
        outputBW.write("border-width: 1px;");
        outputBW.write("border-color: #666666;");
        outputBW.write("border-collapse: collapse;");
        outputBW.write("}");
        outputBW.write("table.sqlTable th {");
        outputBW.write("border-width: 1px;");
        outputBW.write("padding: 8px;");
        outputBW.write("border-style: solid;");
        outputBW.write("border-color: #666666;");
        outputBW.write("background-color: #dedede;");
        outputBW.write("}");
        outputBW.write("table.sqlTable td {");
        outputBW.write("border-width: 1px;");
        outputBW.write("padding: 8px;");
        outputBW.write("border-style: solid;");
        outputBW.write("border-color: #666666;");
        outputBW.write("background-color: #ffffff;");
        outputBW.write("}");
        outputBW.write("th.sql {");
        outputBW.write("text-align: left;");
        outputBW.write("}");
        outputBW.write("td.sql {");
        outputBW.write("text-align: left;");
        outputBW.write("}");
        outputBW.write("td.occurrences {");
        outputBW.write("text-align: center;");
        outputBW.write("}");
        outputBW.write("td.time {");
        outputBW.write("text-align: center;");
        outputBW.write("}");
        outputBW.write("</style>");
        outputBW.write("</head>");
        outputBW.write("<body>");

        // Section order in the report is SELECT, INSERT, UPDATE, DELETE. A kind with no parsed
        // lines produces no section at all.
        writeResults(outputBW, selects, getTopN() + " slowest SELECTs (by Mean Execution time)", getTopN()
                + " slowest SELECTs (by Total Execution time)");
        writeResults(outputBW, inserts, getTopN() + " slowest INSERTs (by Mean Execution time)", getTopN()
                + " slowest INSERTs (by Total Execution time)");
        writeResults(outputBW, updates, getTopN() + " slowest UPDATEs (by Mean Execution time)", getTopN()
                + " slowest UPDATEs (by Total Execution time)");
        writeResults(outputBW, deletes, getTopN() + " slowest DELETEs (by Mean Execution time)", getTopN()
                + " slowest DELETEs (by Total Execution time)");

        outputBW.write("</body>");
        outputBW.write("</html>");

        outputBW.close();

        inputBR.close();

        return success;
    }
    
    /**
     * Takes the text between the first " took " and the next " ms". For "SELECT took 9 ms : ...",
     * " took" is at 6, so parsing starts at 12 and ends at 13, giving 9. A missing marker throws,
     * which the caller's catch turns into a warning.
     */
    private int getMillisFromLine(String line){
        int millisStartIndex = line.indexOf(" took") + 6;
        int millisEndIndex = line.indexOf(" ms", millisStartIndex);
        return Integer.parseInt(line.substring(millisStartIndex, millisEndIndex));
    }

    // Escapes text so that it can be written safely into the html report
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // The ampersand is replaced first, so the "&" inside the newly added "&lt;" and "&gt;" is
        // not escaped a second time.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Running totals for one distinct statement text. It is an inner class, so each instance
     * belongs to the SqlAnalysis that made it.
     */
    public class SqlStatement {
        private String sql;

        private int occurrences;

        private long totalMs;

        /**
         * Kept equal to totalMs / occurrences by analyseSql after each added execution, truncated
         * to whole milliseconds.
         */
        private long meanMs;

        /**
         * @return occurrences
         */
        public int getOccurrences() {
            return occurrences;
        }

        /**
         * @param occurrences
         */
        public void setOccurrences(int occurrences) {
            this.occurrences = occurrences;
        }

        /**
         * @return meanMs
         */
        public long getMeanMs() {
            return meanMs;
        }

        /**
         * @param meanMs
         */
        public void setMeanMs(long meanMs) {
            this.meanMs = meanMs;
        }

        /**
         * @return totalMs
         */
        public long getTotalMs() {
            return totalMs;
        }

        /**
         * @param totalMs
         */
        public void setTotalMs(long totalMs) {
            this.totalMs = totalMs;
        }

        /**
         * @return sql
         */
        public String getSql() {
            return sql;
        }

        /**
         * @param sql
         */
        public void setSql(String sql) {
            this.sql = sql;
        }
    }

    /**
     * @param writer
     * @param map
     * @param meanTitle
     * @param totalTitle
     * @throws IOException 
     */
    private void writeResults(BufferedWriter writer, Map<String, SqlStatement> map, String meanTitle, String totalTitle)
            throws IOException {

        // Writes nothing, not even the headings, for an empty map.
        if (map.isEmpty()) {
            return;
        }

        writer.write("<h1>" + meanTitle + "</h1>");
        writer.write("<table class=\"sqlTable\">");
        writer.write("<tr>");
        writer.write("<th class=\"sql\">SQL Statement</th>");
        writer.write("<th>Occurrences</th>");
        writer.write("<th>Mean</th>");
        writer.write("</tr>");

        // A copy of the values is sorted, so the map itself is left as it is.
        List<SqlStatement> mapList = new ArrayList<SqlStatement>(map.values());

        // Sorts by mean in descending order. Ties return 0, so tied entries keep the HashMap's
        // iteration order, which is unspecified.
        Collections.sort(mapList, new Comparator<SqlStatement>() {
            public int compare(SqlStatement o1, SqlStatement o2) {
                if (o1.getMeanMs() < o2.getMeanMs()) {
                    return 1;
                }
                if (o1.getMeanMs() == o2.getMeanMs()) {
                    return 0;
                }
                return -1;
            }
        });

        int n = 0;
        for (SqlStatement s : mapList) {
            // The pre-increment lets rows 1 to topN through: with topN 10, the eleventh entry
            // breaks. A topN of 0 or less gives an empty table under its heading.
            if (++n > getTopN()) {
                break;
            }
            System.out.println(s.getSql() + "  :  " + s.getMeanMs() + " ms");
            // Only rows shown in a mean table raise maxTime, and the field carries over between
            // calls, so after all four kinds it is the highest mean across them.
            if (s.getMeanMs() > maxTime) {
                maxTime = s.getMeanMs();
            }
            writer.write("<tr>");
            writer.write("<td>" + escapeHtml(s.getSql()) + "</td>");
            writer.write("<td class=\"occurrences\">" + s.getOccurrences() + "</td>");
            writer.write("<td class=\"time\">" + s.getMeanMs() + "</td>");
            writer.write("</tr>");
        }

        writer.write("</table>");

        writer.write("<h1>" + totalTitle + "</h1>");
        writer.write("<table class=\"sqlTable\">");
        writer.write("<tr>");
        writer.write("<th class=\"sql\">SQL Statement</th>");
        writer.write("<th>Occurrences</th>");
        writer.write("<th>Total</th>");
        writer.write("</tr>");

        // The values are copied again for the second ranking, this time by total time.
        mapList = new ArrayList<SqlStatement>(map.values());

        // Same descending order as above, but on totalMs, so a cheap statement run often can rank
        // above a slow one run once.
        Collections.sort(mapList, new Comparator<SqlStatement>() {
            public int compare(SqlStatement o1, SqlStatement o2) {
                if (o1.getTotalMs() < o2.getTotalMs()) {
                    return 1;
                }
                if (o1.getTotalMs() == o2.getTotalMs()) {
                    return 0;
                }
                return -1;
            }
        });

        // The counter is reset so the total table also gets up to topN rows.
        n = 0;
        for (SqlStatement s : mapList) {
            if (++n > getTopN()) {
                break;
            }
            // The console echo shows totals here, where the first loop printed means.
            System.out.println(s.getSql() + "  :  " + s.getTotalMs() + " ms");
            writer.write("<tr>");
            writer.write("<td>" + escapeHtml(s.getSql()) + "</td>");
            writer.write("<td class=\"occurrences\">" + s.getOccurrences() + "</td>");
            writer.write("<td class=\"time\">" + s.getTotalMs() + "</td>");
            writer.write("</tr>");
        }

        writer.write("</table>");
    }

    /**
     * @return the inputFileName
     */
    public String getInputFileName() {
        return inputFileName;
    }

    /**
     * @param s the input file name
     */
    public void setInputFileName(String s) {
        this.inputFileName = s;
    }

    /**
     * @return the outputFileName
     */
    public String getOutputFileName() {
        return outputFileName;
    }

    /**
     * @param s the output file name
     */
    public void setOutputFileName(String s) {
        this.outputFileName = s;
    }

    /**
     * @return the top n statements to show in the summary sections
     */
    public int getTopN() {
        return topN;
    }

    /**
     * @param top the number of statements to show in the summary sections
     */
    public void setTopN(int top) {
        // No range check is made; the value sets both the row limit and the number shown in each
        // section heading.
        this.topN = top;
    }

    /**
     * @return the startText
     */
    public String getStartText() {
        return startText;
    }

    /**
     * @param startText
     */
    public void setStartText(String startText) {
        // Matched with startsWith against trimmed log lines, so leading spaces in the log do not
        // matter.
        this.startText = startText;
    }

    /**
     * @return the endingText
     */
    public String getEndingText() {
        return endingText;
    }

    /**
     * @param endingText
     */
    public void setEndingText(String endingText) {
        // Reading stops before the first trimmed line that begins with this text.
        this.endingText = endingText;
    }
}
