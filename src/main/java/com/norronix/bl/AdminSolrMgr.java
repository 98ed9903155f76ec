package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseLanguagesPeer;
import com.konakart.om.BaseProductsDescriptionPeer;
import com.konakart.om.BaseProductsPeer;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminSolrMgrIf;
import com.workingdogs.village.Record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.impl.Http2SolrClient;
import org.apache.solr.common.SolrInputDocument;

/**
 * Loads the products into the Solr core that the configuration value SOLR_URL names: one document
 * for each product and language, with the product's name and description in that language.
 */
public class AdminSolrMgr extends AdminBaseMgr implements AdminSolrMgrIf
{
    /**
     * The log.
     */
    protected static Log log = LogFactory.getLog(AdminSolrMgr.class);

    /**
     * The URL of the Solr core for each store, read from SOLR_URL by refreshConfigs and shared by
     * all instances.
     */
    private static Map<String, String> solrUrlHM = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Constructor
     * 
     * @param eng
     * @throws Exception
     */
    public AdminSolrMgr(KKAdminIf eng) throws Exception
    {
        init(eng);

        // The URL is read once per store for the whole JVM, so later instances for the same store
        // reuse it until refreshConfigs runs again.
        if (!solrUrlHM.containsKey(getStoreId()))
        {
            refreshConfigs();
        }
    }

    /**
     * With async true this returns at once and the load runs on a new thread for each call;
     * nothing here stops two loads for one store from running together.
     */
    public void addAllProductsToSearchEngine(boolean async) throws Exception
    {
        if (!async)
        {
            addAllProductsToSearchEngineSync();
            return;
        }

        // The caller has returned by the time a failure happens, so it can only be logged.
        new Thread("AdminSolrMgr-" + getStoreId())
        {
            public void run()
            {
                try
                {
                    addAllProductsToSearchEngineSync();
                } catch (Exception e)
                {
                    log.error("Problem loading the products into Solr", e);
                }
            }
        }.start();
    }

    /**
     * Sends a document for each product and language, then commits them.
     */
    public void addAllProductsToSearchEngineSync() throws Exception
    {
        // Products without a description have no row here, so they get no document
        KKCriteria crit = getNewCriteria();
        crit.addSelectColumn(BaseProductsPeer.PRODUCTS_ID);
        crit.addSelectColumn(BaseProductsPeer.PRODUCTS_MODEL);
        crit.addSelectColumn(BaseLanguagesPeer.LOCALE);
        crit.addSelectColumn(BaseProductsDescriptionPeer.PRODUCTS_NAME);
        crit.addSelectColumn(BaseProductsDescriptionPeer.PRODUCTS_DESCRIPTION);
        crit.addJoin(BaseProductsPeer.PRODUCTS_ID, BaseProductsDescriptionPeer.PRODUCTS_ID);
        crit.addJoin(BaseProductsDescriptionPeer.LANGUAGE_ID, BaseLanguagesPeer.LANGUAGES_ID);

        // The whole catalog is held in this list and sent in a single add, so memory grows with
        // products times languages.
        List<SolrInputDocument> docs = new ArrayList<SolrInputDocument>();
        // Record values are 1-based in the order of the addSelectColumn calls above: 1 id, 2
        // model, 3 locale, 4 name, 5 description. Reordering those calls changes which value each
        // field gets.
        for (Record rec : KKBasePeer.doSelect(crit))
        {
            SolrInputDocument doc = new SolrInputDocument();
            // Product 42 in locale en_GB gets the id "42_en_GB", so each language of a product has
            // its own id.
            doc.addField("id", rec.getValue(1).asInt() + "_" + rec.getValue(3).asString());
            doc.addField("product_id", rec.getValue(1).asInt());
            doc.addField("model", rec.getValue(2).asString());
            doc.addField("locale", rec.getValue(3).asString());
            doc.addField("name", rec.getValue(4).asString());
            doc.addField("description", rec.getValue(5).asString());
            docs.add(doc);
        }

        // A client is built and closed for each load, on the URL refreshConfigs last stored for
        // this store.
        try (SolrClient solr = new Http2SolrClient.Builder(solrUrlHM.get(getStoreId())).build())
        {
            // Solr refuses an add without documents; an empty catalog only commits
            if (!docs.isEmpty())
            {
                solr.add(docs);
            }
            solr.commit();
        }

        if (log.isDebugEnabled())
        {
            // The URL is read again here, so a refreshConfigs during the load can make the log
            // name a different core than the one loaded.
            log.debug(docs.size() + " product documents loaded into " + solrUrlHM.get(getStoreId()));
        }
    }

    public void removeAllProductsFromSearchEngine(boolean async) throws Exception
    {
        throw new UnsupportedOperationException("removeAllProductsFromSearchEngine");
    }

    public void removeAllProductsFromSearchEngineSync() throws Exception
    {
        throw new UnsupportedOperationException("removeAllProductsFromSearchEngineSync");
    }

    public void removeProductFromSearchEngine(int productId) throws Exception
    {
        throw new UnsupportedOperationException("removeProductFromSearchEngine");
    }

    public void removeProductFromSearchEngine(int productId, String locale) throws Exception
    {
        throw new UnsupportedOperationException("removeProductFromSearchEngine");
    }

    public void addProductToSearchEngine(int productId) throws Exception
    {
        throw new UnsupportedOperationException("addProductToSearchEngine");
    }

    public void addProductToSearchEngine(int productId, String locale) throws Exception
    {
        throw new UnsupportedOperationException("addProductToSearchEngine");
    }

    /**
     * Reads the URL of the store's Solr core from SOLR_URL.
     */
    public void refreshConfigs() throws Exception
    {
        // Replaces the URL for this store in every instance, because the map is static.
        solrUrlHM.put(getStoreId(), getAdminConfigMgr().getConfigurationValue("SOLR_URL"));
    }

    public boolean useSolr() throws Exception
    {
        throw new UnsupportedOperationException("useSolr");
    }

    public int getSolrCommitFrequency()
    {
        throw new UnsupportedOperationException("getSolrCommitFrequency");
    }
}
