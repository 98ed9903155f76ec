/*
 * Reads, searches and deletes products through Torque criteria, and keeps a product's review count
 * and rating in step with its reviews. getProductSelect builds the product-and-description select
 * that getProduct and searchForProducts extend; addProductSearchCriteria adds a search's filters
 * to it. Deletion runs from a category or manufacturer select through deleteProducts to
 * deleteProduct. deleteProduct removes one product's rows from each table in PRODUCT_ROWS, plus
 * its reviews, in one transaction per product.
 */
package com.norronix.bl;

import com.konakart.app.ProductImages;
import com.konakart.appif.ProductImagesOptionsIf;
import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseProductsDescriptionPeer;
import com.konakart.om.BaseProductsPeer;
import com.konakart.om.BaseProductsToCategoriesPeer;
import com.konakart.om.BaseProductsToProductsPeer;
import com.konakart.om.BasePromotionToProductPeer;
import com.konakart.om.BaseReviewsPeer;
import com.konakart.om.BaseSpecialsPeer;
import com.konakart.om.BaseTagToProductPeer;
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
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminProductMgrIf;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.util.Transaction;

/**
 * Product manager: the work on the product tables that the category, manufacturer, review and
 * promotion managers call. The other members of the interface are not implemented.
 */
public class AdminProductMgr extends AdminBaseMgr implements AdminProductMgrIf
{
    /**
     * The columns, each holding a product id, whose rows go when a product is deleted. The
     * products row is the first.
     */
    protected static final ColumnMap[] PRODUCT_ROWS = new ColumnMap[]
    { BaseProductsPeer.PRODUCTS_ID, BaseProductsDescriptionPeer.PRODUCTS_ID,
            BaseProductsToCategoriesPeer.PRODUCTS_ID, BaseSpecialsPeer.PRODUCTS_ID,
            BaseTagToProductPeer.PRODUCTS_ID, BasePromotionToProductPeer.PRODUCTS_ID,
            BaseProductsToProductsPeer.ID_FROM, BaseProductsToProductsPeer.ID_TO };

    /**
     * @param kkAdmin
     * @throws Exception
     */
    public AdminProductMgr(KKAdminIf kkAdmin) throws Exception
    {
        super.init(kkAdmin);
    }

    /**
     * Returns the product with its name and description in the default language, or null when
     * there is none.
     */
    @Override
    public AdminProduct getProduct(int productId) throws Exception
    {
        // DEFAULT_LANG makes getProductSelect resolve the default language id, so a product with
        // no description in that language yields no row.
        KKCriteria c = getProductSelect(AdminLanguageMgr.DEFAULT_LANG);
        c.add(BaseProductsPeer.PRODUCTS_ID, productId);
        // Only the first row is read.
        List<Record> rows = KKBasePeer.doSelect(c);
        return rows.isEmpty() ? null : new AdminProduct(rows.get(0), c);
    }

    /**
     * Searches by name, sku, manufacturer, category (with its descendants when the search asks
     * for the tree), product type and promotion, in name order. A product linked to a promotion
     * through several option rows comes once per row. Invisible products are left out unless the
     * data descriptor shows them.
     */
    @Override
    public AdminProducts searchForProducts(AdminDataDescriptor dataDesc,
            AdminProductSearch prodSearch, int languageId) throws Exception
    {
        // A null descriptor becomes a default one, which then supplies the visibility flag, limit
        // and offset below.
        if (dataDesc == null)
        {
            dataDesc = new AdminDataDescriptor();
        }
        KKCriteria c = getProductSelect(languageId);
        if (!dataDesc.isShowInvisible())
        {
            c.add(BaseProductsPeer.PRODUCTS_INVISIBLE, NorroNixConstants.PRODUCT_VISIBLE);
        }
        if (prodSearch != null)
        {
            addProductSearchCriteria(c, prodSearch);
        }
        // Ordering by name and then by id gives products with the same name a fixed order, so
        // pages taken with limit and offset neither overlap nor skip rows.
        c.addAscendingOrderByColumn(BaseProductsDescriptionPeer.PRODUCTS_NAME);
        c.addAscendingOrderByColumn(BaseProductsPeer.PRODUCTS_ID);
        // Limit and offset apply only to the page of rows fetched here; the offset is also copied
        // into the result.
        c.setLimit(dataDesc.getLimit());
        c.setOffset(dataDesc.getOffset());

        // Each record is turned into a product together with the criteria, keeping the order of
        // the rows.
        List<Record> rows = KKBasePeer.doSelect(c);
        AdminProduct[] prods = new AdminProduct[rows.size()];
        for (int i = 0; i < prods.length; i++)
        {
            prods[i] = new AdminProduct(rows.get(i), c);
        }

        AdminProducts ret = new AdminProducts();
        ret.setProductArray(prods);
        ret.setOffset(dataDesc.getOffset());
        // The total counts the same rows without the page
        c.getSelectColumns().clear();
        c.getOrderByColumns().clear();
        // COUNT(DISTINCT id) counts each product once, so the total can be lower than the number
        // of rows when the promotion join repeats a product.
        c.addSelectColumn("COUNT(DISTINCT " + BaseProductsPeer.PRODUCTS_ID + ")");
        // The count query keeps every join and filter added above; only the select and order
        // columns were replaced.
        ret.setTotalNumProducts(getRecordCount(c));
        return ret;
    }

    /**
     * Adds the filters of a product search to the criteria
     * 
     * @param c
     * @param search
     * @throws Exception
     */
    protected void addProductSearchCriteria(KKCriteria c, AdminProductSearch search)
            throws Exception
    {
        // Null or empty text skips the name filter; otherwise getNewCriterion applies the search
        // rule and case setting, with getPreSearchText and getPostSearchText passed alongside the
        // text.
        if (search.getSearchText() != null && search.getSearchText().length() > 0)
        {
            c.add(c.getNewCriterion(BaseProductsDescriptionPeer.PRODUCTS_NAME,
                    search.getSearchText(), getPreSearchText(), getPostSearchText(),
                    search.getSearchTextRule(), search.isSearchTextIgnoreCase()));
        }
        // The sku filter follows the same pattern, with its own rule and case flag.
        if (search.getSku() != null && search.getSku().length() > 0)
        {
            c.add(c.getNewCriterion(BaseProductsPeer.PRODUCTS_SKU, search.getSku(),
                    getPreSearchText(), getPostSearchText(), search.getSkuRule(),
                    search.isSkuIgnoreCase()));
        }
        // SEARCH_ALL for the manufacturer or the category means that field is not filtered.
        if (search.getManufacturerId() != AdminProductSearch.SEARCH_ALL)
        {
            c.add(BaseProductsPeer.MANUFACTURERS_ID, search.getManufacturerId());
        }
        if (search.getCategoryId() != AdminProductSearch.SEARCH_ALL)
        {
            // Children are fetched only for a tree search. For category 4 with children 7 and 9,
            // catIds becomes [4, 7, 9]; without the tree it is just [4].
            int[] children = search.isSearchCategoryTree() ? getAdminCatMgr().getChildren(
                    search.getCategoryId()) : null;
            // A null children array yields a one-element array holding only the searched category.
            int[] catIds = new int[(children == null) ? 1 : children.length + 1];
            catIds[0] = search.getCategoryId();
            for (int i = 1; i < catIds.length; i++)
            {
                catIds[i] = children[i - 1];
            }
            // A product in several of these categories is returned once
            c.setDistinct();
            // The join to the category link table is what lets the IN filter apply to a product's
            // categories.
            c.addJoin(BaseProductsPeer.PRODUCTS_ID, BaseProductsToCategoriesPeer.PRODUCTS_ID);
            c.addIn(BaseProductsToCategoriesPeer.CATEGORIES_ID, catIds);
        }
        // -1 for the product type, as for the promotion id below, means that filter is not
        // applied.
        if (search.getProductType() != -1)
        {
            c.add(BaseProductsPeer.PRODUCTS_TYPE, search.getProductType());
        }
        if (search.getPromotionId() != -1)
        {
            // Joining the promotion link table and fixing the relation type means only links of
            // the kind asked for, gift certificate or promotion, select a product.
            c.addJoin(BaseProductsPeer.PRODUCTS_ID, BasePromotionToProductPeer.PRODUCTS_ID);
            c.add(BasePromotionToProductPeer.PROMOTION_ID, search.getPromotionId());
            c.add(BasePromotionToProductPeer.RELATION_TYPE,
                    search.isGiftCertificates() ? AdminPromotionMgr.GIFT_CERTIFICATE_RELATION_TYPE
                            : AdminPromotionMgr.PROMOTION_RELATION_TYPE);
        }
    }

    /**
     * A select of the product columns joined to the product's description in a language
     * 
     * @param languageId
     *            the language of the description, -1 for the default language
     * @return the criteria
     * @throws Exception
     */
    protected KKCriteria getProductSelect(int languageId) throws Exception
    {
        // -1 is replaced by the default language id before it is used in the description filter.
        if (languageId == AdminLanguageMgr.DEFAULT_LANG)
        {
            languageId = getAdminLanguageMgr().getDefaultLanguageId();
        }
        // isMultiStoreShareProducts is passed to getNewCriteria for every criteria built in this
        // class, so all selects, deletes and updates get the same multi-store setting.
        KKCriteria c = getNewCriteria(isMultiStoreShareProducts());
        // getProduct and searchForProducts add only filters, ordering and paging to this select,
        // so every product they return is built from these columns.
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_ID);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_MODEL);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_SKU);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_IMAGE);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_PRICE);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_QUANTITY);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_STATUS);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_INVISIBLE);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_TYPE);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_TAX_CLASS_ID);
        c.addSelectColumn(BaseProductsPeer.MANUFACTURERS_ID);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_DATE_ADDED);
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_LAST_MODIFIED);
        c.addSelectColumn(BaseProductsPeer.NUMBER_REVIEWS);
        c.addSelectColumn(BaseProductsPeer.RATING);
        c.addSelectColumn(BaseProductsDescriptionPeer.PRODUCTS_NAME);
        c.addSelectColumn(BaseProductsDescriptionPeer.PRODUCTS_DESCRIPTION);
        // The join plus the language condition drop any product with no description in that
        // language.
        c.addJoin(BaseProductsPeer.PRODUCTS_ID, BaseProductsDescriptionPeer.PRODUCTS_ID);
        c.add(BaseProductsDescriptionPeer.LANGUAGE_ID, languageId);
        return c;
    }

    /**
     * Deletes the products of the category and of all its descendants
     */
    @Override
    public void deleteProductsPerCategory(int categoryId) throws Exception
    {
        // The category's own products go first, then those of each id getChildren returns, each
        // through its own direct delete.
        deleteDirectProductsPerCategory(categoryId);
        int[] children = getAdminCatMgr().getChildren(categoryId);
        // A null children array means there are no child categories to process.
        if (children != null)
        {
            for (int childId : children)
            {
                deleteDirectProductsPerCategory(childId);
            }
        }
    }

    /**
     * Selects the ids linked to the category and deletes each product entirely, with all its
     * category links, not only its link to this category.
     */
    @Override
    public void deleteDirectProductsPerCategory(int categoryId) throws Exception
    {
        KKCriteria c = getNewCriteria(isMultiStoreShareProducts());
        c.addSelectColumn(BaseProductsToCategoriesPeer.PRODUCTS_ID);
        c.add(BaseProductsToCategoriesPeer.CATEGORIES_ID, categoryId);
        deleteProducts(c);
    }

    /**
     * Selects the ids of the manufacturer's products from the products table and deletes each one
     * fully.
     */
    @Override
    public void deleteProductsPerManufacturer(int manufacturerId) throws Exception
    {
        KKCriteria c = getNewCriteria(isMultiStoreShareProducts());
        c.addSelectColumn(BaseProductsPeer.PRODUCTS_ID);
        c.add(BaseProductsPeer.MANUFACTURERS_ID, manufacturerId);
        deleteProducts(c);
    }

    /**
     * Deletes each product whose id the criteria selects
     * 
     * @param c
     *            a select of product ids
     * @throws Exception
     */
    protected void deleteProducts(KKCriteria c) throws Exception
    {
        // doSelect returns the whole list before any delete, so removing rows does not disturb the
        // loop. Each product is deleted in its own transaction, so a failure leaves earlier
        // products deleted.
        for (Record r : KKBasePeer.doSelect(c))
        {
            // Village records are 1-based, so value 1 is the single selected id column.
            deleteProduct(r.getValue(1).asInt());
        }
    }

    /**
     * Deletes the product with its descriptions, its links to categories, tags, promotions and
     * other products, its specials and its reviews, in one transaction.
     */
    @Override
    public void deleteProduct(int productId) throws Exception
    {
        Connection cnn = null;
        try
        {
            // One criteria object is reused for every table; its database name decides which
            // connection the transaction uses.
            KKCriteria c = getNewCriteria(isMultiStoreShareProducts());
            cnn = KKTorque.beginTransaction(c.getDbName());
            for (ColumnMap col : PRODUCT_ROWS)
            {
                // Clearing first leaves only this column's condition, so each delete matches the
                // product id in one table; without it, the conditions of earlier columns would
                // pile up on later deletes.
                c.clear();
                c.add(col, productId);
                // The table comes from the column, so the two products-to-products columns delete
                // links where the product is at either end.
                KKBasePeer.doDelete(c, col.getTableName(), cnn);
            }
            // Reviews are removed on the same connection, so they commit or roll back together
            // with the product rows.
            getAdminReviewMgr().deleteReviewsPerProduct(productId, cnn);
            Transaction.commit(cnn);
        } catch (Exception e)
        {
            // Any failure rolls back every delete made on the connection and rethrows the original
            // exception.
            Transaction.safeRollback(cnn);
            throw e;
        }
    }

    /**
     * Sets the product's number of reviews and rating from its reviews of state 0, the ones that
     * are shown. A product with none gets 0 reviews and no rating.
     */
    @Override
    public void updateProductReviewInfo(int prodId) throws Exception
    {
        KKCriteria c = getNewCriteria(isMultiStoreShareProducts());
        // COUNT and AVG with no GROUP BY yield one row even when no review matches, so get(0)
        // always finds a record.
        c.addSelectColumn("COUNT(" + BaseReviewsPeer.REVIEWS_ID + ")");
        c.addSelectColumn("AVG(" + BaseReviewsPeer.REVIEWS_RATING + ")");
        c.add(BaseReviewsPeer.PRODUCTS_ID, prodId);
        // Only reviews in state REVIEW_VISIBLE count; three such reviews store a count of 3.
        c.add(BaseReviewsPeer.STATE, NorroNixConstants.REVIEW_VISIBLE);
        Record r = KKBasePeer.doSelect(c).get(0);

        // values holds the new column values and where picks the product row; doUpdate writes
        // values to each row matching where.
        KKCriteria values = getNewCriteria(isMultiStoreShareProducts());
        values.addForInsert(BaseProductsPeer.NUMBER_REVIEWS, r.getValue(1).asInt());
        // The rating is read as a BigDecimal, so the fractional part of the average is kept.
        values.addForInsert(BaseProductsPeer.RATING, r.getValue(2).asBigDecimal());
        KKCriteria where = getNewCriteria(isMultiStoreShareProducts());
        where.add(BaseProductsPeer.PRODUCTS_ID, prodId);
        KKBasePeer.doUpdate(where, values);
    }

    /**
     * The throwing members below offer no fallback: a caller that reaches one gets an
     * UnsupportedOperationException carrying the method's name.
     */
    @Override
    public int insertProduct(AdminProduct product)
    {
        throw new UnsupportedOperationException("insertProduct");
    }

    @Override
    public int insertProductWithOptions(AdminProduct product, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("insertProductWithOptions");
    }

    @Override
    public int insertSpecial(AdminSpecial special)
    {
        throw new UnsupportedOperationException("insertSpecial");
    }

    @Override
    public boolean insertProductCategory(int productId, int categoryId)
    {
        throw new UnsupportedOperationException("insertProductCategory");
    }

    @Override
    public int[] getProductCategoryIds(int productId)
    {
        throw new UnsupportedOperationException("getProductCategoryIds");
    }

    @Override
    public void editSpecial(AdminSpecial special)
    {
        throw new UnsupportedOperationException("editSpecial");
    }

    @Override
    public void editProduct(AdminProduct product)
    {
        throw new UnsupportedOperationException("editProduct");
    }

    @Override
    public void editProductWithOptions(AdminProduct product, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("editProductWithOptions");
    }

    @Override
    public boolean doesProductExist(int productId)
    {
        throw new UnsupportedOperationException("doesProductExist");
    }

    /**
     * Unlike getProduct(int) above, this overload with suppliers, options and attributes is not
     * available.
     */
    @Override
    public AdminProduct getProduct(int productId, boolean incSuppliers, AdminProductMgrOptions options, boolean incAttributes)
    {
        throw new UnsupportedOperationException("getProduct");
    }

    @Override
    public AdminProduct getProductWithOptions(int productId, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("getProductWithOptions");
    }

    @Override
    public AdminSpecial getSpecial(int specialId)
    {
        throw new UnsupportedOperationException("getSpecial");
    }

    /**
     * A product's specials are removed only as part of deleteProduct; a single special cannot be
     * deleted here.
     */
    @Override
    public void deleteSpecial(int specialId)
    {
        throw new UnsupportedOperationException("deleteSpecial");
    }

    @Override
    public AdminProducts getProductsPerCategory(AdminDataDescriptor dataDesc, int categoryId, int languageId)
    {
        throw new UnsupportedOperationException("getProductsPerCategory");
    }

    @Override
    public AdminProducts getProductsPerCategoryWithOptions( AdminDataDescriptor dataDesc, int categoryId, int languageId, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("getProductsPerCategoryWithOptions");
    }

    @Override
    public AdminProducts getProductsPerManufacturer( AdminDataDescriptor dataDesc, int manufacturerId, int languageId)
    {
        throw new UnsupportedOperationException("getProductsPerManufacturer");
    }

    @Override
    public int[] getProductIdsPerManufacturer(AdminDataDescriptor dataDesc, int manufacturerId)
    {
        throw new UnsupportedOperationException("getProductIdsPerManufacturer");
    }

    @Override
    public AdminProducts getProductsPerManufacturerWithOptions( AdminDataDescriptor dataDesc, int manufacturerId, int languageId, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("getProductsPerManufacturerWithOptions");
    }

    /**
     * Searching works only through searchForProducts without options.
     */
    @Override
    public AdminProducts searchForProductsWithOptions(AdminDataDescriptor dataDesc, AdminProductSearch prodSearch, int languageId, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("searchForProductsWithOptions");
    }

    @Override
    public AdminProducts getAllSpecials(AdminDataDescriptor dataDesc, int languageId)
    {
        throw new UnsupportedOperationException("getAllSpecials");
    }

    @Override
    public AdminProducts getSpecialsPerCategory(AdminDataDescriptor dataDesc, int categoryId, boolean getSubCategories, int languageId)
    {
        throw new UnsupportedOperationException("getSpecialsPerCategory");
    }

    @Override
    public AdminProductOption[] getAllProductOptions(int languageId)
    {
        throw new UnsupportedOperationException("getAllProductOptions");
    }

    @Override
    public AdminProductOptionValue[] getAllProductOptionValues(int languageId)
    {
        throw new UnsupportedOperationException("getAllProductOptionValues");
    }

    @Override
    public AdminProductOptionSearchResult getProductOptions( AdminProductOptionSearch prodOptSearch, int languageId, int offset)
    {
        throw new UnsupportedOperationException("getProductOptions");
    }

    @Override
    public AdminProductOptionValue[] getProductOptionValuesPerOption( int productOptionId, int languageId)
    {
        throw new UnsupportedOperationException("getProductOptionValuesPerOption");
    }

    @Override
    public AdminProductOptionValue[] getProductOptionValuesPerName( String productOptionName, int languageId)
    {
        throw new UnsupportedOperationException("getProductOptionValuesPerName");
    }

    @Override
    public AdminProductAttribute[] getProductAttributesPerProduct(int productId)
    {
        throw new UnsupportedOperationException("getProductAttributesPerProduct");
    }

    @Override
    public void deleteProductAttribute(int productAttributeId)
    {
        throw new UnsupportedOperationException("deleteProductAttribute");
    }

    @Override
    public void deleteProductAttributesPerProduct(int productId)
    {
        throw new UnsupportedOperationException("deleteProductAttributesPerProduct");
    }

    @Override
    public void editProductAttribute(AdminProductAttribute pa)
    {
        throw new UnsupportedOperationException("editProductAttribute");
    }

    @Override
    public int insertProductAttribute(AdminProductAttribute pa)
    {
        throw new UnsupportedOperationException("insertProductAttribute");
    }

    @Override
    public void deleteProductOptions(int productOptionId)
    {
        throw new UnsupportedOperationException("deleteProductOptions");
    }

    @Override
    public void deleteProductOptionValues(int productOptionValueId)
    {
        throw new UnsupportedOperationException("deleteProductOptionValues");
    }

    @Override
    public AdminProductOption[] getProductOptionsPerId(int productOptionsId)
    {
        throw new UnsupportedOperationException("getProductOptionsPerId");
    }

    @Override
    public AdminProductOption[] getProductOptionsPerName(String name, int languageId)
    {
        throw new UnsupportedOperationException("getProductOptionsPerName");
    }

    @Override
    public AdminProdOptionValToProdOption[] getProductOptionValueToProductOptions( AdminProdOptionValToProdOption prodOptValToProdOpt)
    {
        throw new UnsupportedOperationException("getProductOptionValueToProductOptions");
    }

    @Override
    public AdminProductOptionValue[] getProductOptionValuesPerId( int productOptionValuesId)
    {
        throw new UnsupportedOperationException("getProductOptionValuesPerId");
    }

    @Override
    public int insertProductOptions(AdminProductOption[] productOptions)
    {
        throw new UnsupportedOperationException("insertProductOptions");
    }

    @Override
    public void insertProductOption(AdminProductOption productOption)
    {
        throw new UnsupportedOperationException("insertProductOption");
    }

    @Override
    public void editProductOption(AdminProductOption productOption)
    {
        throw new UnsupportedOperationException("editProductOption");
    }

    @Override
    public int insertProductOptionValues( AdminProductOptionValue[] productOptionsValues, int productOptionId)
    {
        throw new UnsupportedOperationException("insertProductOptionValues");
    }

    @Override
    public void insertProductOptionValue( AdminProductOptionValue productOptionValue, int poptId)
    {
        throw new UnsupportedOperationException("insertProductOptionValue");
    }

    @Override
    public int insertProductsOptionsValuesToProductsOptions( AdminProdOptionValToProdOption value)
    {
        throw new UnsupportedOperationException("insertProductsOptionsValuesToProductsOptions");
    }

    @Override
    public void editProductOptionValue( AdminProductOptionValue productOptionValue)
    {
        throw new UnsupportedOperationException("editProductOptionValue");
    }

    @Override
    public int getNextProductOptionId()
    {
        throw new UnsupportedOperationException("getNextProductOptionId");
    }

    @Override
    public int getNextProductOptionValuesId()
    {
        throw new UnsupportedOperationException("getNextProductOptionValuesId");
    }

    @Override
    public AdminProducts getRelatedProducts(AdminDataDescriptor dataDesc, int productId, int relType, int languageId)
    {
        throw new UnsupportedOperationException("getRelatedProducts");
    }

    @Override
    public AdminProducts getRelatedProductsWithOptions(AdminDataDescriptor dataDesc, int productId, int relType, int languageId, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("getRelatedProductsWithOptions");
    }

    @Override
    public void removeRelatedProducts(int productId, int relatedType)
    {
        throw new UnsupportedOperationException("removeRelatedProducts");
    }

    @Override
    public void addRelatedProducts(AdminProduct[] relProducts, int productId, int relType)
    {
        throw new UnsupportedOperationException("addRelatedProducts");
    }

    @Override
    public String[] getSkus(AdminOrderProduct[] oProducts)
    {
        throw new UnsupportedOperationException("getSkus");
    }

    @Override
    public String getSku(AdminOrderProduct oProduct)
    {
        throw new UnsupportedOperationException("getSku");
    }

    @Override
    public void insertDigitalDownload(int productId, int orderProductId)
    {
        throw new UnsupportedOperationException("insertDigitalDownload");
    }

    @Override
    public void setDigitalDownloadCriteria(KKCriteria digitalDownloadCrit)
    {
        throw new UnsupportedOperationException("setDigitalDownloadCriteria");
    }

    @Override
    public AdminDigitalDownloadSearchResult searchDigitalDownloads( AdminDigitalDownloadSearch search, int offset, int languageId)
    {
        throw new UnsupportedOperationException("searchDigitalDownloads");
    }

    @Override
    public int importDigitalDownload(AdminDigitalDownload digitalDownload)
    {
        throw new UnsupportedOperationException("importDigitalDownload");
    }

    @Override
    public AdminProduct getBundleProductDetails(int bundleProductId, AdminProduct[] allProducts, AdminDiscount discount)
    {
        throw new UnsupportedOperationException("getBundleProductDetails");
    }

    @Override
    public void setProductQuantity(String sku, int productId, int quantity, int languageId)
    {
        throw new UnsupportedOperationException("setProductQuantity");
    }

    @Override
    public void setProductQuantityWithOptions(String sku, int productId, int quantity, int languageId, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("setProductQuantityWithOptions");
    }

    @Override
    public int getProductQuantity(String sku, int languageId)
    {
        throw new UnsupportedOperationException("getProductQuantity");
    }

    @Override
    public int getProductQuantityWithOptions(String sku, int languageId, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("getProductQuantityWithOptions");
    }

    @Override
    public void setProductAvailability(String sku, int languageId, Calendar availabilityDate)
    {
        throw new UnsupportedOperationException("setProductAvailability");
    }

    @Override
    public void setProductAvailabilityWithOptions(String sku, int languageId, Calendar availabilityDate, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("setProductAvailabilityWithOptions");
    }

    @Override
    public Calendar getProductAvailability(String sku, int languageId)
    {
        throw new UnsupportedOperationException("getProductAvailability");
    }

    @Override
    public Calendar getProductAvailabilityWithOptions(String sku, int languageId, AdminProductMgrOptions options)
    {
        throw new UnsupportedOperationException("getProductAvailabilityWithOptions");
    }

    @Override
    public AdminProductToStore[] getProductsToStores(AdminDataDescriptor dataDesc, AdminSearch whereClause)
    {
        throw new UnsupportedOperationException("getProductsToStores");
    }

    @Override
    public void insertProductsToStores(AdminProductToStore[] productsToStores)
    {
        throw new UnsupportedOperationException("insertProductsToStores");
    }

    @Override
    public void removeProductsToStores(AdminProductToStore[] productsToStores)
    {
        throw new UnsupportedOperationException("removeProductsToStores");
    }

    @Override
    public int insertGiftCertificateDigitalDownload(int customerId, int orderProductId, String giftCertificateFileName)
    {
        throw new UnsupportedOperationException("insertGiftCertificateDigitalDownload");
    }

    @Override
    public void deleteCatalog(int catalogId)
    {
        throw new UnsupportedOperationException("deleteCatalog");
    }

    @Override
    public AdminCatalogSearchResult getCatalogs(AdminCatalogSearch search, int offset, int limit)
    {
        throw new UnsupportedOperationException("getCatalogs");
    }

    @Override
    public int insertCatalog(AdminCatalog catalog)
    {
        throw new UnsupportedOperationException("insertCatalog");
    }

    @Override
    public void updateCatalog(AdminCatalog catalog)
    {
        throw new UnsupportedOperationException("updateCatalog");
    }

    @Override
    public AdminCatalog getCatalogById(int id)
    {
        throw new UnsupportedOperationException("getCatalogById");
    }

    @Override
    public int copyProductToStore(int sourceProductId, String sourceStoreId, String targetStoreId, AdminCopyProductOptions options)
    {
        throw new UnsupportedOperationException("copyProductToStore");
    }

    @Override
    public AdminProducts getProductsToSynchronize(String returnStoreId, String optionsStoreId, AdminDataDescriptor dataDesc, int languageId, AdminSynchProductsOptions options, AdminProductMgrOptions prodOptions)
    {
        throw new UnsupportedOperationException("getProductsToSynchronize");
    }

    @Override
    public Set<Integer> getProductDescriptionLanguageIds(int prodId)
    {
        throw new UnsupportedOperationException("getProductDescriptionLanguageIds");
    }

    /**
     * The product select exists only as the protected getProductSelect; no criteria is handed out
     * here.
     */
    @Override
    public KKCriteria getProductCriteria()
    {
        throw new UnsupportedOperationException("getProductCriteria");
    }

    @Override
    public AdminProduct getProductImageFields(int prodId)
    {
        throw new UnsupportedOperationException("getProductImageFields");
    }

    @Override
    public void updateProductImageFields(AdminProduct prod)
    {
        throw new UnsupportedOperationException("updateProductImageFields");
    }

    @Override
    public ProductImages getProductImages(ProductImagesOptionsIf productImagesOptions)
    {
        throw new UnsupportedOperationException("getProductImages");
    }

    @Override
    public ProductImages getProductImagesForProduct(AdminProduct product, ProductImagesOptionsIf productImagesOptions)
    {
        throw new UnsupportedOperationException("getProductImagesForProduct");
    }

    @Override
    public void removeProductFromCatalog(int catalogId, String sku)
    {
        throw new UnsupportedOperationException("removeProductFromCatalog");
    }
}
