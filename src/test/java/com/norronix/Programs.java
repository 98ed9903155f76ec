package com.norronix;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Starts a program as the README does: java -cp "target/classes:target/lib/*" main args.
 */
public class Programs
{
    /** The exit code and the output (stdout and stderr) of a run */
    public static class Result
    {
        public final int exitCode;

        public final String output;

        Result(int exitCode, String output)
        {
            this.exitCode = exitCode;
            this.output = output;
        }
    }

    /** The built engine properties file */
    public static final String PROPS = "target/classes/norronix.properties";

    public static Result run(String mainClass, String... args) throws Exception
    {
        List<String> cmd = new ArrayList<String>();
        // The child runs on the same Java installation as the tests, not on whatever java comes
        // first on the PATH.
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-cp");
        // pathSeparator gives ":" or ";" per platform. No shell is involved, so the java launcher
        // itself expands the "*" wildcard.
        cmd.add("target/classes" + File.pathSeparator + "target/lib/*");
        cmd.add(mainClass);
        cmd.addAll(Arrays.asList(args));
        // stderr is merged into stdout, and everything is read before waitFor, so a full pipe
        // cannot stall the child.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Result(p.waitFor(), out);
    }

    /** A value of the built norronix.properties */
    public static String property(String key) throws Exception
    {
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(PROPS))
        {
            props.load(in);
        }
        // Null when the key is absent from the file.
        return props.getProperty(key);
    }
}
