/*
 * The Solr server stub: a real Solr 9.10.1 (solr-core in Jetty, from the solr-test-framework)
 * serving the one core "norronix" at http://localhost:<port>/solr/norronix, the configuration
 * value SOLR_URL that AdminSolrMgr reads. The core's files are stubs/solr/solr.xml and
 * stubs/solr/conf; each start copies them to a new temporary Solr home, so the index starts empty.
 * Start it from the project root after the build:
 *   java -cp "target/test-classes:$(cat target/solr.classpath)" com.norronix.stubs.SolrServer 8983
 */
package com.norronix.stubs;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.apache.solr.embedded.JettyConfig;
import org.apache.solr.embedded.JettySolrRunner;

/**
 * Starts and stops a Solr server with the core "norronix".
 */
public class SolrServer
{
    /** The core that AdminSolrMgr loads */
    private static final String CORE = "norronix";

    /** The stub's files, from the project root */
    private static final File STUB_DIR = new File("stubs/solr");

    private final File home;

    private final JettySolrRunner runner;

    /**
     * Starts Solr on the port (0 for a free one) with a new Solr home.
     * 
     * @param port
     * @throws Exception
     */
    public SolrServer(int port) throws Exception
    {
        home = Files.createTempDirectory("solr-home").toFile();
        FileUtils.copyFileToDirectory(new File(STUB_DIR, "solr.xml"), home);
        File core = new File(home, CORE);
        FileUtils.copyDirectoryToDirectory(new File(STUB_DIR, "conf"), core);
        FileUtils.writeStringToFile(new File(core, "core.properties"), "name=" + CORE + "\n", "UTF-8");
        runner = new JettySolrRunner(home.getAbsolutePath(),
                JettyConfig.builder().setPort(port).setContext("/solr").build());
        runner.start();
    }

    /**
     * @return the URL of the core, as SOLR_URL names it
     */
    public String getUrl()
    {
        return "http://localhost:" + runner.getLocalPort() + "/solr/" + CORE;
    }

    /**
     * Stops Solr and removes its home.
     * 
     * @throws Exception
     */
    public void stop() throws Exception
    {
        runner.stop();
        FileUtils.deleteDirectory(home);
    }

    /**
     * Starts Solr and runs until the process is ended.
     * 
     * @param args
     *            [port] - default 8983
     * @throws Exception
     */
    public static void main(String[] args) throws Exception
    {
        SolrServer solr = new SolrServer(args.length > 0 ? Integer.parseInt(args[0]) : 8983);
        System.out.println("Solr is running at " + solr.getUrl());
        Thread.currentThread().join();
    }
}
