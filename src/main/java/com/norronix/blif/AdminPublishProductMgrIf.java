package com.norronix.blif;

import com.norronix.app.AdminProduct;
import com.norronix.app.AdminProductFeedItem;
import com.norronix.app.AdminPublishConfig;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Contract for keeping a store's products in step with an external product feed. Google is the
 * only publisher this interface exposes. It works at two levels: whole-feed operations driven by
 * an AdminPublishConfig, and single-row operations on the product feed item table. Table reads and
 * bulk deletes are limited to one store id, and reads are paged by start and limit. Several
 * methods declare Torque or Village exceptions, so any caller of this interface compiles against
 * those persistence libraries. Others declare plain Exception and leave the caller to work out the
 * cause.
 */
public interface AdminPublishProductMgrIf 
{
    /**
     * Publishes all previously unpublished or updated products.
     * 
     * @param config
     * @throws Exception
     */
    public void publishAllProducts(AdminPublishConfig config) throws Exception;

    /**
     * Publishes any changes to the product that might come from an update. If a product
     * that hasn't been published previously is found then it's just added.
     * 
     * @param p
     * @param config
     * @throws Exception
     */
    public void publishProduct(AdminProduct p, AdminPublishConfig config) throws Exception;

    /**
     * Removes all previously published products
     * 
     * @param config
     * @throws Exception
     */
    public void removeAllProducts(AdminPublishConfig config) throws Exception;

    /**
     * Remove product if it's found in the list of published products
     * 
     * @param productId
     * @param config
     * @throws Exception
     */
    public void removeProduct(int productId, AdminPublishConfig config) throws Exception;

    /**
     * Decides whether the product should be published
     * 
     * @param p
     * @param storeId
     * @return True if the product should be published
     */
    public boolean shouldWePublishProduct(AdminProduct p, int storeId);

    /**
     * Inserts the product feed item in the table
     * 
     * @param pfi
     */
    public void insertProductFeedItem(AdminProductFeedItem pfi)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Deletes the product feed item in the table
     * 
     * @param pfi
     * @throws TorqueException
     */
    public void deleteProductFeedItem(AdminProductFeedItem pfi)
            throws TorqueException;

    /**
     * Deletes all the products in the product feed item table
     * 
     * @param storeId
     * @throws TorqueException
     */
    public void deleteAllProductFeedItems(int storeId)
            throws TorqueException;

    /**
     * Reads and returns the current list of product feed items
     * 
     * @param storeId
     * @param start
     * @param limit
     * @return Returns an array of product feed items
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminProductFeedItem[] getProductFeedItems(int storeId,
                                                      int start, int limit)
            throws TorqueException, DataSetException;

    /**
     * Checks an individual product feed item
     * 
     * @param pfi
     * @throws KKAdminException
     */
    public void validateProductFeedItem(AdminProductFeedItem pfi)
            throws KKAdminException;
    
    /**
     * @return Returns an API for publishing to Google
     * @throws KKAdminException 
     */
    public PublishProductsIf getGooglePublisher() throws KKAdminException;
    
    /**
     * Force a reload of the store configuration properties
     * @throws Exception 
     */
    public void refreshConfigs() throws Exception;
    
    /**
     * @return Returns true if Google Shopping API is being used
     * @throws KKAdminException 
     */
    public boolean useGoogleShopping() throws KKAdminException;   
    
    /**
     * Read product feed file
     * 
     * @param config
     * @return Results message
     * @throws Exception
     */
    public String readProducts(AdminPublishConfig config) throws Exception;
}
