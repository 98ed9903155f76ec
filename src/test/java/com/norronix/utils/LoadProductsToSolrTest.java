/*
 * Loads products into a Solr stub, once through the LoadProductsToSolr program and once through
 * the admin Solr manager. One stub and one client serve every test in the class. Before each test,
 * the database and index are emptied, a German language is added beside language 1, and SOLR_URL
 * is pointed at the stub. Products are inserted straight through the peers with one description
 * per given name, so each test fixes exactly which product and language pairs exist.
 */
package com.norronix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.Http2SolrClient;
import org.apache.solr.common.SolrDocumentList;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseLanguagesPeer;
import com.konakart.om.BaseProductsDescriptionPeer;
import com.konakart.om.BaseProductsPeer;
import com.norronix.Programs;
import com.norronix.TestDb;
import com.norronix.bl.AdminMgrFactory;
import com.norronix.bl.Mgrs;
import com.norronix.blif.AdminConfigurationMgrIf;
import com.norronix.blif.AdminSolrMgrIf;
import com.norronix.stubs.SolrServer;

/**
 * Loading the products into the Solr server stub: the program, and the Solr manager's branches.
 */
public class LoadProductsToSolrTest
{
    private static SolrServer solr;

    private static SolrClient client;

    private AdminConfigurationMgrIf configMgr;

    @BeforeClass
    public static void startSolr() throws Exception
    {
        solr = new SolrServer(0);
        client = new Http2SolrClient.Builder(solr.getUrl()).build();
    }

    @AfterClass
    public static void stopSolr() throws Exception
    {
        client.close();
        solr.stop();
    }

    /** Empty database and index, a second language, and SOLR_URL naming the stub */
    @Before
    public void reset() throws Exception
    {
        TestDb.reset();
        TestDb.initTorque();
        // Clearing and committing starts each test from zero documents, which the count assertions
        // rely on.
        client.deleteByQuery("*:*");
        client.commit();
        KKCriteria c = new KKCriteria();
        c.addForInsert(BaseLanguagesPeer.LANGUAGES_ID, 2);
        c.addForInsert(BaseLanguagesPeer.NAME, "Deutsch");
        c.addForInsert(BaseLanguagesPeer.CODE, "de");
        c.addForInsert(BaseLanguagesPeer.LOCALE, "de_DE");
        KKBasePeer.doInsert(c);
        // SOLR_URL is set on every reset, so each test starts on the live stub even if an earlier
        // test left a dead URL.
        configMgr = new AdminMgrFactory(TestDb.engine()).getAdminConfigMgr(false);
        configMgr.setConfigurationValue("SOLR_URL", solr.getUrl());
    }

    @Test
    public void programLoadsEachProductInEachLanguageAndFailsWithoutSolr() throws Exception
    {
        product(1, "Red Chair", "Roter Stuhl");
        product(2, "Blue Table", "Blauer Tisch");
        product(3, "Green Lamp", "Gruene Lampe");
        Programs.Result r = run();
        assertTrue(r.output, r.output.contains("completed successfully"));
        assertEquals("true", configMgr.getConfigurationValue("USE_SOLR_SEARCH"));
        // Three products in two languages give six documents.
        assertEquals(6, find("*:*").getNumFound());
        SolrDocumentList docs = find("product_id:2 AND locale:de_DE");
        assertEquals(1, docs.getNumFound());
        assertEquals("Blauer Tisch", docs.get(0).getFieldValue("name"));
        // The lower-case query must find only the English Green Lamp and not the German Gruene
        // Lampe.
        assertEquals(1, find("name:lamp AND locale:en_GB").getNumFound());

        // The program reads SOLR_URL from the database, so the next run goes to a port with no
        // listener.
        configMgr.setConfigurationValue("SOLR_URL", deadUrl());
        r = run();
        assertFalse(r.output, r.output.contains("completed successfully"));
        assertTrue(r.output, r.output.contains("Connection refused"));
    }

    @Test
    public void managerFollowsSolrUrlLoadsEmptyCatalogAsyncAndSkipsProductsWithoutDescription()
            throws Exception
    {
        AdminSolrMgrIf mgr = new AdminMgrFactory(TestDb.engine()).getAdminSolrMgr(false);

        // refreshConfigs reads a changed SOLR_URL
        String dead = deadUrl();
        configMgr.setConfigurationValue("SOLR_URL", dead);
        mgr.refreshConfigs();
        // The message naming the dead URL shows the manager uses the value that refreshConfigs
        // read.
        Mgrs.assertFails("refused connection at: " + dead, () -> mgr.addAllProductsToSearchEngine(false));
        configMgr.setConfigurationValue("SOLR_URL", solr.getUrl());
        mgr.refreshConfigs();

        // A catalog with no product loads no document and succeeds
        mgr.addAllProductsToSearchEngine(false);
        assertEquals(0, find("*:*").getNumFound());
        product(1, "Red Chair", "Roter Stuhl");
        // Product 2 gets no description, so it yields no document; product 1 yields one per
        // language.
        product(2);
        mgr.addAllProductsToSearchEngine(true);
        // Loading with true runs asynchronously, so the test polls up to 100 times, 100 ms apart
        // (about 10 seconds), until a document appears.
        for (int i = 0; i < 100 && find("*:*").getNumFound() == 0; i++)
        {
            Thread.sleep(100);
        }
        assertEquals(2, find("product_id:1").getNumFound());
        assertEquals(0, find("product_id:2").getNumFound());
    }

    private static Programs.Result run() throws Exception
    {
        return Programs.run("com.norronix.utils.LoadProductsToSolr", "-u", TestDb.ADMIN, "-p",
                TestDb.ADMIN_PASSWORD, "-s", "store1");
    }

    private static SolrDocumentList find(String q) throws Exception
    {
        return client.query(new SolrQuery(q)).getResults();
    }

    /** A URL where no server listens */
    private static String deadUrl() throws Exception
    {
        // Binding port 0 takes a free port from the system; the socket closes when the block ends,
        // so nothing listens at the returned URL.
        try (ServerSocket s = new ServerSocket(0))
        {
            return "http://localhost:" + s.getLocalPort() + "/solr/norronix";
        }
    }

    /** A product with a name in language 1, 2... */
    private static void product(int id, String... names) throws Exception
    {
        KKCriteria c = new KKCriteria();
        c.addForInsert(BaseProductsPeer.PRODUCTS_ID, id);
        c.addForInsert(BaseProductsPeer.PRODUCTS_MODEL, "M" + id);
        KKBasePeer.doInsert(c);
        // Language ids are 1-based: names[0] goes to language 1 and names[1] to language 2, the
        // Deutsch row added in reset.
        for (int lang = 1; lang <= names.length; lang++)
        {
            c = new KKCriteria();
            c.addForInsert(BaseProductsDescriptionPeer.PRODUCTS_ID, id);
            c.addForInsert(BaseProductsDescriptionPeer.LANGUAGE_ID, lang);
            c.addForInsert(BaseProductsDescriptionPeer.PRODUCTS_NAME, names[lang - 1]);
            KKBasePeer.doInsert(c);
        }
    }
}
