package com.norronix.blif;

import com.norronix.app.AdminProduct;
import com.norronix.app.AdminPublishConfig;

/**
 * Interface to the object which publishes products.
 */
public interface PublishProductsIf
{

    /**
     * Publishes all products according to the configuration specified.
     * @param configFileName
     *            the name of the configuration file for the AdminPublishConfig object
     * @throws Exception
     */
    public void publishAllProducts(String configFileName) throws Exception;

    /**
     * Publishes the single product provided as a parameter
     * 
     * @param prod
     *            The product to publish
     * @return a string representation of the product
     * @throws Exception
     */
    public String publishProduct(AdminProduct prod) throws Exception;

    /**
     * Reads a subset of products from the default array
     * 
     * @param config
     *            The publishing configuration object which contains an array of products.
     * @return A string representing the products found
     * @throws Exception
     */
    public String readProducts(AdminPublishConfig config) throws Exception;

    /**
     * Reads a single product from the default array
     * @param config
     *            The publishing configuration object
     * @param productId
     *            The id of the product
     * @return Returns the product converted to string
     * @throws Exception
     */
    public abstract String readProduct(AdminPublishConfig config, String productId) throws Exception;

    /**
     * Removes all products
     * @throws Exception
     */
    public void removeAllProducts() throws Exception;

    /**
     * Removes a single product
     * @param productId
     *            the product ID
     * @throws Exception
     */
    public void removeProduct(int productId) throws Exception;
}
