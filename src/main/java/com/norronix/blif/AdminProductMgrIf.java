package com.norronix.blif;

import com.konakart.app.ProductImages;
import com.konakart.appif.ProductImagesOptionsIf;
import com.konakart.db.KKCriteria;
import com.norronix.app.AdminCatalog;
import com.norronix.app.AdminCatalogSearch;
import com.norronix.app.AdminCatalogSearchResult;
import com.norronix.app.AdminCopyProductOptions;
import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.AdminDigitalDownload;
import com.norronix.app.AdminDigitalDownloadSearch;
import com.norronix.app.AdminDigitalDownloadSearchResult;
import com.norronix.app.AdminDiscount;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminProdOptionValToProdOption;
import com.norronix.app.AdminProduct;
import com.norronix.app.AdminProductAttribute;
import com.norronix.app.AdminProductMgrOptions;
import com.norronix.app.AdminProductOption;
import com.norronix.app.AdminProductOptionSearch;
import com.norronix.app.AdminProductOptionSearchResult;
import com.norronix.app.AdminProductOptionValue;
import com.norronix.app.AdminProductSearch;
import com.norronix.app.AdminProductToStore;
import com.norronix.app.AdminProducts;
import com.norronix.app.AdminSearch;
import com.norronix.app.AdminSpecial;
import com.norronix.app.AdminSynchProductsOptions;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import java.util.Calendar;
import java.util.Set;

import org.apache.torque.TorqueException;

/**
 * KonaKart Admin API Product interface declaration
 */
public interface AdminProductMgrIf
{

    /**
     * Insert a product
     * 
     * @param product
     *            Product to insert
     * @return Returns the productId of the new product
     * @throws TorqueException
     * @throws KKAdminException
     * @throws SQLException
     */
    public int insertProduct(AdminProduct product)
            throws Exception;

    /**
     * 
     * Inserts a product with specific options
     * 
     * @param product
     *            the product to be inserted
     * @param options
     *            the options
     * @return the id of the inserted product
     * @throws Exception
     *             (KKBLException) depending on the value returned by the
     *             database
     */
    public int insertProductWithOptions(AdminProduct product,
            AdminProductMgrOptions options)
            throws Exception;

    /**
     * Insert a special
     * 
     * @param special
     *            Special to insert
     * @return Returns the specialId of the new special
     * @throws TorqueException
     * @throws KKAdminException
     * @throws SQLException
     */
    public int insertSpecial(AdminSpecial special)
            throws Exception;

    /**
     * Insert a product category relation
     * 
     * @param productId
     *            The id of the product
     * @param categoryId
     *            The id of the category
     * @return Returns true if the product category is inserted. Returns false if
     *         the product category already exists.
     * @throws Exception
     */
    public boolean insertProductCategory(int productId, int categoryId)
            throws Exception;

    /**
     * Get a list of category ids that this product is linked to
     * 
     * @param productId
     *            product id
     * @return Returns an array of category ids for the product. Returns null if
     *         the product does not exist or is not in a category
     * @throws TorqueException
     * @throws KKAdminException
     * @throws SQLException
     */
    public int[] getProductCategoryIds(int productId)
            throws Exception;

    /**
     * Edit an existing special
     * 
     * @param special
     *            Special to edit
     * @throws KKAdminException
     * @throws TorqueException
     * @throws SQLException
     */
    public void editSpecial(AdminSpecial special)
            throws Exception;

    /**
     * Edit an existing product
     * 
     * @param product
     *            Product to edit
     * @throws SQLException
     * @throws KKAdminException
     * @throws TorqueException
     */
    public void editProduct(AdminProduct product)
            throws Exception;

    /**
     * Edit an existing product with specific options.
     * 
     * @param product
     *            the product to edit
     * @param options
     * @throws Exception
     *             (KKBLException) depending on the value returned by the
     *             database
     */
    public void editProductWithOptions(AdminProduct product,
            AdminProductMgrOptions options)
            throws Exception;

    /**
     * Returns true if a product exists and false if it doesn't
     * 
     * @param productId
     *            product id
     * @return Returns true if the product exists
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesProductExist(int productId)
            throws TorqueException, KKAdminException;

    /**
     * Get a product using a productId
     * 
     * @param productId
     *            product id
     * @return Returns the Product object
     * @throws Exception
     */
    public AdminProduct getProduct(int productId)
            throws Exception;

    /**
     * Get a product using a productId
     * 
     * @param productId
     *            Product id
     * @param incSuppliers
     *            Include a list of suppliers
     * @param options
     * @param incAttributes
     * @return Returns the Product object
     * @throws Exception
     */
    public AdminProduct getProduct(int productId, boolean incSuppliers,
            AdminProductMgrOptions options, boolean incAttributes)
            throws Exception;

    /**
     * Get a product using a productId with specific options
     * 
     * @param productId
     *            product id
     * @param options
     * @return the product, including its options
     * @throws Exception
     */
    public AdminProduct getProductWithOptions(int productId,
            AdminProductMgrOptions options)
            throws Exception;

    /**
     * Get a Special using a specialId
     * 
     * @param specialId
     *            Special id
     * @return Returns the Special object
     * @throws Exception
     */
    public AdminSpecial getSpecial(int specialId)
            throws Exception;

    /**
     * Delete a Special using a specialId
     * 
     * @param specialId
     *            Special id
     * @throws Exception
     */
    public void deleteSpecial(int specialId)
            throws Exception;

    /**
     * Delete a product using a productId
     * 
     * @param productId
     *            product id
     * @throws Exception
     */
    public void deleteProduct(int productId)
            throws Exception;

    /**
     * Product list per category
     * 
     * @param dataDesc
     *            Data descriptor specifies returned data information
     * @param categoryId
     *            Id of category
     * @param languageId
     *            Language id
     * @return Returns list of products matching the criteria
     * @throws Exception
     */
    public AdminProducts getProductsPerCategory(AdminDataDescriptor dataDesc,
            int categoryId, int languageId)
            throws Exception;

    /**
     * 
     * Retrieves the products per category using specific options.
     * 
     * @param dataDesc
     *            data description specifying how many results are returned, the
     *            sorting, the language etc.
     * @param categoryId
     *            the category Id
     * @param languageId
     *            the id of the language
     * @param options
     * @return the products per category; KKBLException if a problem occurs.
     * @throws Exception
     */
    public AdminProducts getProductsPerCategoryWithOptions(
            AdminDataDescriptor dataDesc, int categoryId, int languageId,
            AdminProductMgrOptions options)
            throws Exception;

    /**
     * Product list per manufacturer
     * 
     * @param dataDesc
     *            Data descriptor specifies returned data information
     * @param manufacturerId
     *            Id of manufacturer
     * @param languageId
     *            Language id
     * @return Returns list of products matching the criteria
     * @throws Exception
     */
    public AdminProducts getProductsPerManufacturer(
            AdminDataDescriptor dataDesc, int manufacturerId, int languageId)
            throws Exception;

    /**
     * Get a list of product ids for a supplied manufacturer
     * 
     * @param dataDesc
     * @param manufacturerId
     * @return Returns an array of products
     * @throws Exception
     */
    public int[] getProductIdsPerManufacturer(AdminDataDescriptor dataDesc,
            int manufacturerId)
            throws Exception;

    /**
     * Product list per manufacturer
     * 
     * @param dataDesc
     *            Data descriptor specifies returned data information
     * @param manufacturerId
     *            Id of manufacturer
     * @param languageId
     *            Language id
     * @return Returns list of products matching the criteria
     * @throws Exception
     */
    public AdminProducts getProductsPerManufacturerWithOptions(
            AdminDataDescriptor dataDesc, int manufacturerId, int languageId,
            AdminProductMgrOptions options)
            throws Exception;

    /**
     * Search The Product List
     * 
     * @param dataDesc
     *            Data descriptor specifies returned data information
     * @param prodSearch
     *            Search parameters
     * @param languageId
     *            Language id
     * @return Returns list of products matching the criteria
     * @throws Exception
     */
    public AdminProducts searchForProducts(AdminDataDescriptor dataDesc,
            AdminProductSearch prodSearch, int languageId)
            throws Exception;

    /**
     * Search The Product List with specific options
     * 
     * @param dataDesc
     *            Data descriptor specifies returned data information
     * @param prodSearch
     *            Search parameters
     * @param languageId
     *            Language id
     * @param  options
     * @return Returns list of products matching the criteria
     * @throws Exception
     */
    public AdminProducts searchForProductsWithOptions(AdminDataDescriptor dataDesc,
            AdminProductSearch prodSearch, int languageId, AdminProductMgrOptions options)
            throws Exception;

    /**
     * Deletes all the products belonging to a category. Also deletes the
     * descendants of the category.
     * 
     * @param categoryId
     *            Category Id
     * @throws Exception
     */
    public void deleteProductsPerCategory(int categoryId)
            throws Exception;

    /**
     * Delete the products (not the descendants) belonging to a category.
     * 
     * @param categoryId
     *            Category Id
     * @throws Exception
     */
    public void deleteDirectProductsPerCategory(int categoryId)
            throws Exception;

    /**
     * Deletes all the products from a manufacturer.
     * 
     * @param manufacturerId
     *            Manufacturer Id
     * @throws Exception
     */
    public void deleteProductsPerManufacturer(int manufacturerId)
            throws Exception;

    /**
     * Get all specials given dataDesc and languageId Only get specials that are
     * in a category that is active. If dataDesc.targetStoreId is “”, get all
     * specials
     * 
     * @param dataDesc
     * @param languageId
     * @return Returns the product specials
     * @throws Exception
     */
    public AdminProducts getAllSpecials(AdminDataDescriptor dataDesc,
            int languageId)
            throws Exception;

    /**
     * Get specials per categoryId
     * 
     * @param dataDesc
     *            the data descriptor
     * @param categoryId
     *            id of the category
     * @param getSubCategories
     *            if true get the specials of the subcategories too
     * @param languageId
     * @return Returns the product specials
     * @throws Exception
     */
    public AdminProducts getSpecialsPerCategory(AdminDataDescriptor dataDesc,
            int categoryId, boolean getSubCategories, int languageId)
            throws Exception;

    /**
     * Get a list of all product options
     * 
     * @param languageId
     * @return an array list of product options
     * @throws Exception
     */
    public AdminProductOption[] getAllProductOptions(int languageId)
            throws Exception;

    /**
     * Get a list of all product option values
     * 
     * @param languageId
     * @return an array list of product option value
     * @throws Exception
     */
    public AdminProductOptionValue[] getAllProductOptionValues(int languageId)
            throws Exception;

    /**
     * Get a list of product options
     * 
     * @param prodOptSearch
     * @param languageId
     *            the language id for the options
     * @param offset
     *            from set
     * @return an array of product options
     * @throws Exception
     */
    public AdminProductOptionSearchResult getProductOptions(
            AdminProductOptionSearch prodOptSearch, int languageId, int offset)
            throws Exception;

    /**
     * Get a list of product options values for a product option id
     * 
     * @param productOptionId
     * @param languageId
     * @return an array of product options values
     * @throws Exception
     */
    public AdminProductOptionValue[] getProductOptionValuesPerOption(
            int productOptionId, int languageId)
            throws Exception;

    /**
     * Get a list of product options values for a product option name
     * 
     * @param productOptionName
     * @param languageId
     *            the language id/code for the options
     * @return an array of product options values
     * @throws Exception
     */
    public AdminProductOptionValue[] getProductOptionValuesPerName(
            String productOptionName, int languageId)
            throws Exception;

    /**
     * Get a list of product attributes for a product id
     * 
     * @param productId
     * @return an array list of product attributes
     * @throws Exception
     */
    public AdminProductAttribute[] getProductAttributesPerProduct(int productId)
            throws Exception;

    /**
     * Delete a product attribute
     * 
     * @param productAttributeId
     * @throws Exception
     */
    public void deleteProductAttribute(int productAttributeId)
            throws Exception;

    /**
     * Delete product attributes for a product id
     * 
     * @param productId
     * @throws Exception
     */
    public void deleteProductAttributesPerProduct(int productId)
            throws Exception;

    /**
     * Edit a product attribute
     * 
     * @param pa
     * @throws Exception
     */
    public void editProductAttribute(AdminProductAttribute pa)
            throws Exception;

    /**
     * Insert a product attribute
     * 
     * @param pa
     * @return the productAttributeId
     * @throws Exception
     */
    public int insertProductAttribute(AdminProductAttribute pa)
            throws Exception;

    /**
     * Delete a product option
     * 
     * @param productOptionId
     * @throws Exception
     */
    public void deleteProductOptions(int productOptionId)
            throws Exception;

    /**
     * Delete a product option value
     * 
     * @param productOptionValueId
     * @throws Exception
     */
    public void deleteProductOptionValues(int productOptionValueId)
            throws Exception;

    /**
     * Get detailed information about the product options for a certain option
     * Id. This is an array list because more than one might be returned, each
     * with a different language.
     * 
     * @param productOptionsId
     * @return an array list of product options
     * @throws DataSetException
     * @throws TorqueException
     * @throws KKAdminException
     */
    public AdminProductOption[] getProductOptionsPerId(int productOptionsId)
            throws DataSetException, TorqueException, KKAdminException;

    /**
     * Load product option details for a certain name
     * 
     * @param name
     * @param languageId
     * @return an array list of product options
     * @throws DataSetException
     * @throws TorqueException
     * @throws KKAdminException
     */
    public AdminProductOption[] getProductOptionsPerName(String name,
            int languageId)
            throws DataSetException, TorqueException, KKAdminException;

    /**
     * Get the AdminProductOptionValueToProductOption objects that will help
     * building the options per certain product
     * 
     * @param prodOptValToProdOpt
     * @return an array of product option values to product options
     * @throws Exception
     */
    public AdminProdOptionValToProdOption[] getProductOptionValueToProductOptions(
            AdminProdOptionValToProdOption prodOptValToProdOpt)
            throws Exception;

    /**
     * Get detailed information about the product option values for a certain
     * option value Id. This is an array list because more than one might be
     * returned, each with a different language.
     * 
     * @param productOptionValuesId
     * @return an array list of product option values
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminProductOptionValue[] getProductOptionValuesPerId(
            int productOptionValuesId)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Insert an array of product options
     * 
     * @param productOptions
     * @return the product option id
     * @throws Exception
     */
    public int insertProductOptions(AdminProductOption[] productOptions)
            throws Exception;

    /**
     * Insert a product option
     * 
     * @param productOption
     * @throws Exception
     */
    public void insertProductOption(AdminProductOption productOption)
            throws Exception;

    /**
     * Edit a product option
     * 
     * @param productOption
     * @throws Exception
     */
    public void editProductOption(AdminProductOption productOption)
            throws Exception;

    /**
     * Insert an array of product option values
     * 
     * @param productOptionsValues
     * @param productOptionId
     * @return the product option value id
     * @throws Exception
     */
    public int insertProductOptionValues(
            AdminProductOptionValue[] productOptionsValues, int productOptionId)
            throws Exception;

    /**
     * Inserts a product option value
     * 
     * @param productOptionValue
     * @param poptId
     * @throws Exception
     */
    public void insertProductOptionValue(
            AdminProductOptionValue productOptionValue, int poptId)
            throws Exception;

    /**
     * Insert a product option to product option value
     * 
     * @param value
     * @return the number of records inserted
     * @throws Exception
     */
    public int insertProductsOptionsValuesToProductsOptions(
            AdminProdOptionValToProdOption value)
            throws Exception;

    /**
     * Edit a product option value
     * 
     * @param productOptionValue
     * @throws Exception
     */
    public void editProductOptionValue(
            AdminProductOptionValue productOptionValue)
            throws Exception;

    /**
     * Get next product options Id
     * 
     * @return the next product option id
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getNextProductOptionId()
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Get next product option values Id
     * 
     * @return the next product option value id
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public int getNextProductOptionValuesId()
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Gets a list of products related to the product specified
     * 
     * @param dataDesc
     *            Data descriptor specifies returned data information
     * @param productId
     *            the id of the product for which we want to get the related
     *            products
     * @param relType
     *            the type of relation - up selling, cross-selling etc
     * @param languageId
     * @return the list of products (simpler data set)
     * @throws Exception
     */
    public AdminProducts getRelatedProducts(AdminDataDescriptor dataDesc,
            int productId, int relType, int languageId)
            throws Exception;

    /**
     * Get the related products for a specific product
     * 
     * @param dataDesc
     *            Data descriptor specifies returned data information
     * @param productId
     *            the id of the product for which we want to get the related
     *            products
     * @param relType
     *            the type of relation - up selling, cross-selling etc
     * @param languageId
     * @param  options 
     * @return the list of products (simpler data set)
     * @throws Exception
     */
    public AdminProducts getRelatedProductsWithOptions(AdminDataDescriptor dataDesc,
            int productId, int relType, int languageId, AdminProductMgrOptions options)
            throws Exception;

    /**
     * Removes product relation
     * 
     * @param productId
     *            the id of the product for which we want to get the related
     *            products
     * @param relatedType
     *            the type of relation - up selling, cross-selling etc
     * @throws Exception
     */
    public void removeRelatedProducts(int productId, int relatedType)
            throws Exception;

    /**
     * Adds related products for one product
     * 
     * @param relProducts
     *            the related products
     * @param productId
     *            the id of the product
     * @param relType
     *            the type of relation - up selling, cross-selling etc
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void addRelatedProducts(AdminProduct[] relProducts, int productId,
            int relType)
            throws TorqueException, KKAdminException;

    /**
     * Get an array with the SKUs for the corresponding order products Uses the
     * Modelnumber field in products table, or if the product is not found, it
     * looks for it in the products_bundles table to compute the SKU from the
     * modelNumbers of the bundle products. The format is modelNo1modelNo2....
     * (bundleno)
     * 
     * @param oProducts
     *            array od OrderProducts
     * @return array of String for SKUs
     * @throws KKAdminException
     *             if SKU can't be found
     * @throws DataSetException
     * @throws TorqueException
     */
    public String[] getSkus(AdminOrderProduct[] oProducts)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Get a SKU for a product from an order
     * 
     * @param oProduct
     * @return SKU for the order product
     * @throws KKAdminException
     * @throws DataSetException
     * @throws TorqueException
     */
    public String getSku(AdminOrderProduct oProduct)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Inserts a digital download using the order product passed as argument
     * 
     * @param productId
     *            product id
     * @param orderProductId
     *            order product id
     * @throws Exception
     */
    public void insertDigitalDownload(int productId, int orderProductId)
            throws Exception;

    /**
     * Allow subclasses to modify the digital download criteria
     * 
     * @param digitalDownloadCrit
     *            criteria
     */
    public void setDigitalDownloadCriteria(KKCriteria digitalDownloadCrit);

    /**
     * @param search
     * @param offset
     * @param languageId
     * @return return the search result for digital downloads
     * @throws Exception
     */
    public AdminDigitalDownloadSearchResult searchDigitalDownloads(
            AdminDigitalDownloadSearch search, int offset, int languageId)
            throws Exception;

    /**
     * @param digitalDownload
     * @return digital download id
     * @throws Exception
     */
    public int importDigitalDownload(AdminDigitalDownload digitalDownload)
            throws Exception;

    /**
     * Fills in the details of a bundle product
     * 
     * @param bundleProductId
     *            the id of the bundle product
     * @param allProducts
     *            the list of products, extracted previously
     * @param discount
     *            bundle discount
     * @return the new updated bundle product
     * @throws TorqueException
     * @throws DataSetException
     * @throws Exception
     */
    public AdminProduct getBundleProductDetails(int bundleProductId,
            AdminProduct[] allProducts,
            AdminDiscount discount)
            throws TorqueException, DataSetException, Exception;

    /**
     * Sets the quantity for a product. Can handle the following complexish
     * cases:
     * <ul>
     * <li>if a product has options we set the quantity in the option, not the
     * product (because options are the sellable entity)
     * <li>if a product has options, find the correct option by looking for
     * options whose model number starts with the sku
     * </ul>
     * 
     * @param productId
     * @param sku
     * @param quantity
     * @param languageId
     * @throws Exception
     */
    public void setProductQuantity(String sku, int productId, int quantity,
            int languageId)
            throws Exception;

    /**
     * Sets the quantity for a product with specific options.
     * 
     * @param productId
     *            the ID of the product/option to update
     * @param sku
     *            the product SKU or model number, only if the product ID was
     *            set to -1; it's used to locate product options whose SKU
     *            starts with the one specified
     * @param quantity
     *            the new product/option new quantity in stock
     * @param languageId
     *            the ID of the language; when SKUs are searched, the method
     *            returns the result in the specified language
     * @param options
     *            the update options
     * @throws Exception
     */
    public void setProductQuantityWithOptions(String sku, int productId,
            int quantity, int languageId, AdminProductMgrOptions options)
            throws Exception;

    /**
     * Gets the quantity for a product. Can handle the following more complex
     * cases:
     * <ul>
     * <li>if a product has options we get the sum of the quantities in the
     * options (because options are the sellable entity)
     * <li>if a product has options, find the correct option by looking for
     * options whose model number starts with the sku
     * </ul>
     * 
     * @param sku
     * @param languageId
     * @throws Exception
     */
    public int getProductQuantity(String sku, int languageId)
            throws Exception;

    /**
     * Gets the quantity for a product with specific options.
     * 
     * @param sku
     *            the product SKU or model number; it's used to locate product
     *            options whose SKU starts with the one specified
     * @param languageId
     *            the ID of the language; when SKUs are searched, the method
     *            returns the result in the specified language
     * @param options
     * @throws Exception
     */
    public int getProductQuantityWithOptions(String sku,
            int languageId, AdminProductMgrOptions options)
            throws Exception;

    /**
     * Sets the availability date for the product
     * 
     * @param sku
     * @param availabilityDate
     */
    public void setProductAvailability(String sku,
            int languageId,
            Calendar availabilityDate)
            throws Exception;

    /**
     *
     * @param sku the product SKU
     * @param languageId the ID of the language
     * @param availabilityDate the new date when the product should be available
     * @param options the operation options
     * @throws Exception in case of an error
     */
    public void setProductAvailabilityWithOptions(String sku,
            int languageId,
            Calendar availabilityDate, AdminProductMgrOptions options)
            throws Exception;

    /**
     * Gets the availability date for the product
     * 
     * @param sku
     * @param languageId
     */
    public Calendar getProductAvailability(String sku,
            int languageId)
            throws Exception;

    /**
     * Gets the availability date for the product
     * 
     * @param sku
     * @param languageId
     * @param options
     */
    public Calendar getProductAvailabilityWithOptions(String sku,
            int languageId, AdminProductMgrOptions options)
            throws Exception;

    /**
     * Gets the productsToStores based on the criteria specified. This is used by
     * the webstore application to determine if a product is visible in a
     * particular store.
     * @param dataDesc 
     * @param whereClause Optional additional where clause to apply to results
     *
     * @return Returns a list of ProductsToStores objects
     * @throws Exception
     */
    public AdminProductToStore[] getProductsToStores(AdminDataDescriptor dataDesc, AdminSearch whereClause)
            throws Exception;

    /**
     * Inserts specified productsToStores in the database
     * @param productsToStores
     * @throws Exception
     */
    public void insertProductsToStores(AdminProductToStore[] productsToStores)
            throws Exception;

    /**
     * Removes the productsToStores from the database
     * @param productsToStores
     * @throws Exception
     */
    public void removeProductsToStores(AdminProductToStore[] productsToStores)
            throws Exception;

    /**
     * Insert a digital download when a gift certificate is bought.
     * @param customerId
     * @param orderProductId
     * @param giftCertificateFileName filename of the PDF that needs to be downloaded.
     * @return  a digital download id
     * @throws Exception
     */
    public int insertGiftCertificateDigitalDownload(int customerId, int orderProductId, String giftCertificateFileName)
            throws Exception;

    /**
     * Delete the catalog
     * @param catalogId
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void deleteCatalog(int catalogId)
            throws TorqueException, KKAdminException;

    /**
     * Search for the catalog
     * @param search
     * @param offset
     * @param limit
     * @return a search result
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminCatalogSearchResult getCatalogs(AdminCatalogSearch search,
            int offset, int limit)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Insert catalog
     * @param catalog
     * @return a catalog id
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertCatalog(AdminCatalog catalog)
            throws KKAdminException, TorqueException;

    /**
     * Update a catalog
     * @param catalog
     * @throws Exception
     */
    public void updateCatalog(AdminCatalog catalog)
            throws Exception;

    /**
     * Get catalog by id
     * @param id
     * @return a catalog
     * @throws Exception
     */
    public AdminCatalog getCatalogById(int id)
            throws Exception;

    /** Copies a product from a source store to a target store.
     * The source product's SourceProductId should be equal to the target productId.
     *
     * @param sourceProductId The target productId that should be updated with by the source product.
     * @param options The copy options
     * @return Returns the number of products copied
     * @throws KKAdminException if there is an error
     * @throws TorqueException
     * @throws SQLException
     */
    public int copyProductToStore(int sourceProductId, String sourceStoreId,
            String targetStoreId,
            AdminCopyProductOptions options)
            throws Exception;

    /** Get a list of products that need synchronising from one store to another
     * @param returnStoreId 
     *
     * @param dataDesc Data descriptor specifies returned data information
     * @return Returns a list of products that need synchronising
     * @throws Exception
     */
    public AdminProducts getProductsToSynchronize(String returnStoreId, String optionsStoreId,
            AdminDataDescriptor dataDesc, int languageId, AdminSynchProductsOptions options, AdminProductMgrOptions prodOptions)
            throws Exception;

    /**
     * Maintains the integrity of the number of likes/dislikes/thumbsdown that
     * belong to a certain product based on the existing reviews and the data in
     * KK_ProductUserAction
     *
     * @param prodId the ID of the product to be maintained
     *
     * @throws Exception
     */
    public void updateProductReviewInfo(int prodId)
            throws Exception;

    /**
     * Returns the language ids associated with the product descriptions table
     *
     * @param prodId the ID of the product
     *
     * @throws Exception
     */
    public Set<Integer> getProductDescriptionLanguageIds(int prodId)
            throws Exception;

    /**
     * @return the product criteria based on client requirements
     */
    public KKCriteria getProductCriteria() throws KKAdminException;

    /**
     * @param prodId the ID of the product
     *
     * @return the product with image fields set
     * @throws KKAdminException if there is an error
     */
    public AdminProduct getProductImageFields(int prodId)
            throws KKAdminException;

    /**
     * Update the image fields of the specified product
     *
     * @param prod the product image fields to be updated
     *
     * @throws KKAdminException if there is an error
     */
    public void updateProductImageFields(AdminProduct prod)
            throws KKAdminException;

    /**
     * Find all the images that match the given search criteria
     * @param productImagesOptions The search criteria and under some options
     * @return All the matching image locations grouped by products
     * @throws KKAdminException if there is an error
     */
    public ProductImages getProductImages(ProductImagesOptionsIf productImagesOptions)
            throws KKAdminException;
    
    /**
     * Find all the images that exist in the specified object and match the given search criteria
     * @param product The product to be searched
     * @param productImagesOptions The search criteria and under some options
     * @return The matching image locations grouped by products
     * @throws KKAdminException if there is an error
     */
    public ProductImages getProductImagesForProduct(AdminProduct product, ProductImagesOptionsIf productImagesOptions)
            throws KKAdminException;


    /**
     * Remove the product from a catalog
     * @param catalogId the catalog ID
     * @param sku the product code
     * @throws Exception if there is an error
     */
    public void removeProductFromCatalog(int catalogId, String sku) throws Exception;
}
