/*
 * Scans a log file for lines tagged "[KK-S-API]", totals the milliseconds per call name, and
 * writes an HTML report with two tables: the slowest calls by mean time and by total time. main
 * builds an instance, and apiAnalysis parses the flags into its fields before calling analyseApi.
 * analyseApi reads the log between optional start and end lines into a map of ApiCall entries
 * keyed by name. writeResults then sorts copies of the map's values twice and writes the first
 * topN of each. writeResults also records the largest mean written in maxTime, which apiAnalysis
 * prints afterwards.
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
 *  Takes a KonaKart log file and finds the time taken by the specified number of API calls. The
 *  starting point and the end point of the analysis can also be specified.<br>
 *  <br>
 *  Example of Usage:<br>
 *  <br>
 *      ApiAnalysis -i catalina.out -o resultsFile.html -n 10<br>
 *  <br>
 *  This analyses the top 10 slowest API calls found in the log file.
 */
public class ApiAnalysis {

	public static Log log = LogFactory.getLog(ApiAnalysis.class);

	private static final int DEFAULT_TOP_N = 10;

	/**
	 * Shown for -? and when there are too few arguments; the unknown-argument message repeats the
	 * same text inline.
	 */
	final static String usage = "Usage: ApiAnalysis\n"
			+ "  -i  logFileName          - the file containing the API call logging           \n"
			+ "  -o  resultsFileName      - the output file                                    \n"
			+ " [-n  top n statements]    - show the top n calls (default " + DEFAULT_TOP_N + ")\n"
			+ " [-s  starting-text]       - start from line starting with this text            \n"
			+ " [-e  ending-text]         - end at line starting with this text                \n"
			+ " [-?]                      - shows this usage information                       \n";

	/**
	 * When null, counting starts at the first line; otherwise it starts at the first trimmed line
	 * beginning with this text, and that line itself is also examined.
	 */
	public String startText = null;
	/**
	 * When non-null, reading stops at the first trimmed line beginning with this text, whether or
	 * not the start text has been seen yet.
	 */
	public String endingText = null;
	public String inputFileName = null;
	public String outputFileName = null;
	/**
	 * A value of zero or less makes both tables empty, because each row loop breaks on its first
	 * pass.
	 */
	public int topN = DEFAULT_TOP_N;
	/**
	 * Starts at -1 and only rises in writeResults, so it stays -1 when no tagged lines were found.
	 */
	public long maxTime = -1L;

	/**
	 * Runs the API analysis using the command line arguments.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		ApiAnalysis api = new ApiAnalysis();

		api.apiAnalysis(args);
	}

	public void apiAnalysis(String[] args) {

		// Make sure there were arguments entered on the command line
		if (args == null) {
			System.out.println("\n" + usage);
			return;
		}
		if (args.length > 0) {
			if (args[0].equals("-?")) {
				System.out.println("\n" + usage);
				return;
			}
		}
		// Four is the minimum for "-i file -o file", the two flags every run needs.
		if (args.length < 4) {
			System.out.println("Insufficient arguments:\n\n" + usage);
			return;
		}

		// Process the arguments
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-i")) {
				setInputFileName(args[i + 1]);
				i++;
				continue;
			} else if (args[i].equals("-o")) {
				setOutputFileName(args[i + 1]);
				i++;
				continue;
			} else if (args[i].equals("-s")) {
				setStartText(args[i + 1]);
				i++;
				continue;
			} else if (args[i].equals("-e")) {
				setEndingText(args[i + 1]);
				i++;
				continue;
			} else if (args[i].equals("-n")) {
				setTopN(Integer.parseInt(args[i + 1]));
				i++;
				continue;
			}
			System.out.println("Unknown argument: " + args[i] + "\n" + "Usage: ApiAnalysis\n"
					+ "  -i  logFileName          - the file containing the API call logging           \n"
					+ "  -o  resultsFileName      - the output file                                    \n"
					+ " [-n  top n statements]    - show the top n calls (default " + DEFAULT_TOP_N + ")\n"
					+ " [-s  starting-text]       - start from line starting with this text            \n"
					+ " [-e  ending-text]         - end at line starting with this text                \n"
					+ " [-?]                      - shows this usage information                       \n");
			return;
		}

		// Only the analysis is guarded; any Throwable from it is reported and its stack trace
		// printed instead of propagating.
		try {
			// Process the core of the application
			if (analyseApi()) {
				System.out.println("ApiAnalysis executed successfully - no problems found");
				System.out.println("Longest Mean API call Time = " + maxTime + "ms");
			} else {
				System.out.println("ApiAnalysis executed successfully - problems found");
			}
		} catch (Throwable t) {
			System.out.println("ApiAnalysis - Unexpected Exception occured");
			t.printStackTrace();
		}
	}

	/**
	 * Analyses the API call timings in the input file and creates the outputFile with an HTML
	 * report of the results.
	 * 
	 * @return Returns true when the analysis completes.
	 * @throws KKAdminException
	 * @throws IOException
	 */
	public boolean analyseApi() throws KKAdminException, IOException {
		String line;

		File input = new File(getInputFileName());
		File output = new File(getOutputFileName());

		// Checked before the output writer is opened, so a missing input leaves no output file
		// created.
		if (!input.exists()) {
			throw new KKAdminException("Could not find file: " + getInputFileName());
		}

		Map<String, ApiCall> apiCallsMap = new HashMap<String, ApiCall>();

		// FileWriter creates or truncates the output at once, before any line is read.
		BufferedWriter out = new BufferedWriter(new FileWriter(output));
		BufferedReader in = new BufferedReader(new FileReader(input));

		boolean started = false;
		if (getStartText() == null) {
			started = true;
		}

		while ((line = in.readLine()) != null) {
			// Start and end texts are matched against the trimmed line, so leading spaces in the
			// log do not matter.
			line = line.trim();

			// Don't start until we have actually encountered the starting phrase
			if (!started) {
				if (getStartText() != null) {
					if (line.startsWith(getStartText())) {
						started = true;
					}
				}
			}

			// Stop if we have encountered the ending phrase
			if (getEndingText() != null) {
				if (line.startsWith(getEndingText())) {
					break;
				}
			}

			if (started) {
				if (line.contains("[KK-S-API]")) {
					// Adding 10 skips the tag itself, which is ten characters long, so the
					// substring begins at the timing number.
					int start = line.indexOf("[KK-S-API]") + 10;
					int end = line.indexOf(" ms", start);
					// The number lies between the tag and the first " ms" after it; a line with a
					// tag but no " ms" gives end = -1 and substring throws.
					int time = Integer.parseInt(line.substring(start, end).trim());
					// The name begins five characters past the start of " ms": the three
					// characters of " ms" and two more.
					String funcName = line.substring(end + 5).trim();

					ApiCall apiCall = apiCallsMap.get(funcName);
					if (apiCall == null) {
						apiCall = new ApiCall();
						apiCall.setName(funcName);
					}
					apiCall.setTotalMs(apiCall.getTotalMs() + time);
					apiCall.setOccurrences(apiCall.getOccurrences()+1);
					// Recomputed on every hit with long division, so it truncates: hits of 30 ms
					// and 45 ms give total 75, occurrences 2, mean 37.
					apiCall.setMeanMs(apiCall.getTotalMs()/(long)apiCall.getOccurrences());
					// Needed for a newly created entry; for an existing one it stores the same
					// object again.
					apiCallsMap.put(funcName, apiCall);
				}
			}
		}

		/*
		 * Write HTML Header
		 */
		out.write("<html>");
		out.write("<title>KonaKart API Calls Report</title>");
		out.write("<style type=\"text/css\">");
		out.write("table.apiTable {");
		out.write("font-family: verdana,arial,sans-serif;");
		out.write("font-size:11px;");
		out.write("color:#333333;");
		out.write("border-width: 1px;");
		out.write("border-color: #666666;");
		out.write("border-collapse: collapse;");
		out.write("}");
		out.write("table.apiTable th {");
		out.write("border-width: 1px;");
		out.write("padding: 8px;");
		out.write("border-style: solid;");
		out.write("border-color: #666666;");
		out.write("background-color: #dedede;");
		out.write("}");
		out.write("table.apiTable td {");
		out.write("border-width: 1px;");
		out.write("padding: 8px;");
		out.write("border-style: solid;");
		out.write("border-color: #666666;");
		out.write("background-color: #ffffff;");
		out.write("}");
		out.write("th.api {");
		out.write("text-align: left;");
		out.write("}");
		out.write("td.api {");
		out.write("text-align: left;");
		out.write("}");
		out.write("td.occurrences {");
		out.write("text-align: center;");
		out.write("}");
		out.write("td.time {");
		out.write("text-align: center;");
		out.write("}");
		out.write("</style>");
		out.write("</head>");
		out.write("<body>");

		/*
		 * Write the Mean and Total reports
		 */
		writeResults(out, apiCallsMap, getTopN() + " slowest API Calls (by Mean Execution time)", getTopN()
				+ " slowest API Calls (by Total Execution time)");

		// The closing tags are written even when writeResults returned early, so an empty run
		// still yields a page with no tables.
		out.write("</body>");
		out.write("</html>");

		out.close();
		in.close();

		return true;
	}

	/**
	 * @param out
	 * @param apiCallsMap
	 * @param meanHeading
	 * @param totalHeading
	 * @throws IOException
	 */
	private void writeResults(BufferedWriter out, Map<String, ApiCall> apiCallsMap, String meanHeading,
			String totalHeading) throws IOException {

		// With no tagged lines nothing is written, and maxTime keeps its initial -1.
		if (apiCallsMap.isEmpty()) {
			return;
		}

		// Output mean API Calls Times to file
		out.write("<h1>" + meanHeading + "</h1>");

		out.write("<table class=\"apiTable\">");
		out.write("<tr>");
		out.write("<th class=\"api\">API Call Name</th>");
		out.write("<th>Occurrences</th>");
		out.write("<th>Mean</th>");
		out.write("</tr>");

		// Sorting a copy leaves the map untouched, so the totals table below can sort its own copy
		// independently.
		List<ApiCall> values = new ArrayList<ApiCall>(apiCallsMap.values());
		Collections.sort(values, new Comparator<ApiCall>() {
			@Override
			public int compare(ApiCall o1, ApiCall o2) {
				// Orders by descending mean; Collections.sort is stable, so entries with equal
				// means keep their order from the map's value iteration.
				if (o1.getMeanMs() < o2.getMeanMs()) {
					return 1;
				} else if (o1.getMeanMs() == o2.getMeanMs()) {
					return 0;
				} else {
					return -1;
				}
			}
		});

		// Counts before the check, so exactly topN rows are written, or fewer when there are fewer
		// distinct names.
		int i = 0;
		for (ApiCall apiCall : values) {
			i++;
			if (i > getTopN()) {
				break;
			}
			System.out.println(apiCall.getName() + "  :  " + apiCall.getMeanMs() + " ms");
			// The list is sorted by mean, so the first row written sets maxTime to the largest
			// mean.
			if (apiCall.getMeanMs() > maxTime) {
				maxTime = apiCall.getMeanMs();
			}

			out.write("<tr>");
			// The name is written as taken from the log line, without HTML escaping.
			out.write("<td>" + apiCall.getName() + "</td>");
			out.write("<td class=\"occurrences\">" + apiCall.getOccurrences() + "</td>");
			out.write("<td class=\"time\">" + apiCall.getMeanMs() + "</td>");
			out.write("</tr>");
		}
		out.write("</table>");

		// Output total API Calls Times to file
		out.write("<h1>" + totalHeading + "</h1>");

		out.write("<table class=\"apiTable\">");
		out.write("<tr>");
		out.write("<th class=\"api\">API Call Name</th>");
		out.write("<th>Occurrences</th>");
		out.write("<th>Total</th>");
		out.write("</tr>");

		// Fresh copy sorted by total, so a call with many fast hits can rank above one with a slow
		// mean.
		List<ApiCall> totalValues = new ArrayList<ApiCall>(apiCallsMap.values());
		Collections.sort(totalValues, new Comparator<ApiCall>() {
			@Override
			public int compare(ApiCall o1, ApiCall o2) {
				// Same descending, stable ordering as the mean table, but on totalMs.
				if (o1.getTotalMs() < o2.getTotalMs()) {
					return 1;
				} else if (o1.getTotalMs() == o2.getTotalMs()) {
					return 0;
				} else {
					return -1;
				}
			}
		});

		int count = 0;
		for (ApiCall apiCall : totalValues) {
			count++;
			if (count > getTopN()) {
				break;
			}
			// Unlike the mean loop, this loop does not touch maxTime.
			System.out.println(apiCall.getName() + "  :  " + apiCall.getTotalMs() + " ms");
			
			out.write("<tr>");
			out.write("<td>" + apiCall.getName() + "</td>");
			out.write("<td class=\"occurrences\">" + apiCall.getOccurrences() + "</td>");
			out.write("<td class=\"time\">" + apiCall.getTotalMs() + "</td>");
			out.write("</tr>");
		}
		out.write("</table>");

	}

	public String getInputFileName() {
		return inputFileName;
	}

	public void setInputFileName(String inputFileName) {
		this.inputFileName = inputFileName;
	}

	public String getOutputFileName() {
		return outputFileName;
	}

	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	public int getTopN() {
		return topN;
	}

	public void setTopN(int topN) {
		this.topN = topN;
	}

	public String getStartText() {
		return startText;
	}

	public void setStartText(String startText) {
		this.startText = startText;
	}

	public String getEndingText() {
		return endingText;
	}

	public void setEndingText(String endingText) {
		this.endingText = endingText;
	}
	
	/**
	 * Non-static inner class, so it can only be created through an ApiAnalysis instance, as
	 * analyseApi does.
	 */
	public class ApiCall{
		
		private String name;
		/**
		 * Each tagged line adds one to this count.
		 */
		private int occurrences;
		/**
		 * Stored as a long even though each parsed time is an int, so large sums do not overflow
		 * an int.
		 */
		private long totalMs;
		/**
		 * Kept in step with totalMs and occurrences only because analyseApi resets it after each
		 * hit; the setters do not recompute it.
		 */
		private long meanMs;
		
		
		public int getOccurrences() {
			return occurrences;
		}
		public void setOccurrences(int occurrences) {
			this.occurrences = occurrences;
		}
		public long getMeanMs() {
			return meanMs;
		}
		public void setMeanMs(long meanMs) {
			this.meanMs = meanMs;
		}
		public long getTotalMs() {
			return totalMs;
		}
		public void setTotalMs(long totalMs) {
			this.totalMs = totalMs;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		

	}
}
