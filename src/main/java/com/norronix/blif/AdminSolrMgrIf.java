package com.norronix.blif;

import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Interface to the admin management object which handles loading the 
 * search engine.
 */
public interface AdminSolrMgrIf
{

    /**
     * Adds all the products to the search engine.
     * <p>
     * Normally, this method should be called asynchronously as it performs a lot 
     * of work. See {@link #addAllProductsToSearchEngine(boolean)}.
     * <p>
     * However, this method can also be called synchronously.
     * 
     * @param async
     *            if true the engine will be loaded asynchronously in a separate thread,
     *            otherwise it will be loaded synchronously.
     * 
     * @throws Exception
     */
    public void addAllProductsToSearchEngine(boolean async) throws Exception;

    /**
     * Adds all the products to the search engine synchronously.
     * 
     * @throws Exception
     */
    public void addAllProductsToSearchEngineSync() throws Exception;

    /**
     * Removes all the products from the search engine.
     * <p>
     * Normally, this method should be called asynchronously as it performs a lot 
     * of work. See {@link #removeAllProductsFromSearchEngine(boolean)}.
     * <p>
     * However, this method can also be called synchronously.
     * 
     * @param async
     *            if true the products will be removed asynchronously in a separate thread,
     *            otherwise they will be removed synchronously.
     * @throws Exception
     */
    public void removeAllProductsFromSearchEngine(boolean async) throws TorqueException, DataSetException, Exception;

    /**
     * Removes all the products from the search engine synchronously.
     * 
     * @throws Exception
     */
    public void removeAllProductsFromSearchEngineSync() throws TorqueException, DataSetException, Exception;

    /**
     * Removes the product from the search engine.
     * 
     * @param productId
     *            The ID of the product to remove
     * @throws TorqueException
     * @throws DataSetException
     * @throws Exception
     */
    public void removeProductFromSearchEngine(int productId) throws TorqueException, DataSetException, Exception;

    /**
     * Removes the product from the search engine.
     * 
     * @param productId
     *            The ID of the product to remove
     * @param locale
     *             The locale for the engine
     * @throws TorqueException
     * @throws DataSetException
     * @throws Exception
     */
    public void removeProductFromSearchEngine(int productId, String locale) throws TorqueException, DataSetException, Exception;

    /**
     * Adds the product to the search engine.
     * 
     * @param productId
     *            The ID of the product to add
     * @throws Exception
     */
    public void addProductToSearchEngine(int productId) throws Exception;

    /**
     * Adds the product to the search engine.
     * 
     * @param productId
     *            The ID of the product to add
     * @param locale
     *            The locale for the engine
     * @throws Exception
     */
    public void addProductToSearchEngine(int productId, String locale) throws Exception;

    /**
     * Refresh the SearchMgr objects for managing the index. This is useful if the source
     * properties file has changed.
     * @throws Exception
     */
    public void refreshConfigs() throws Exception;

    /**
     * @return true if a search engine has been configured by the KonaKart Engine 
     * @throws Exception
     */
    public boolean useSolr() throws Exception;
    
    /**
     * @return The configured frequency of committing to Solr
     */
    public int getSolrCommitFrequency();
}
