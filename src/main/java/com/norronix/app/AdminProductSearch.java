package com.norronix.app;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Used as input to a product search
 */
public class AdminProductSearch {

    /*
     * Value of whereToSearch for a search in the product description
     */
    public static final int SEARCH_IN_PRODUCT_DESCRIPTION = -99;

    /*
     * Searches everything. It is also the default for the category and manufacturer ids.
     */
    public static final int SEARCH_ALL = -100;

    /**
     * Matched against products using skuRule and skuIgnoreCase; null leaves the SKU out of the
     * output of toString as "null" and is the default.
     */
    private String sku;

    /**
     * Defaults to 4 unless setSkuRule is called; the value is passed through unchanged, so callers
     * must use the same numbering as whatever reads it.
     */
    private int skuRule = 4;

    /**
     * Defaults to a case-sensitive SKU match.
     */
    private boolean skuIgnoreCase = false;

    /**
     * Lower price bound; null, the default, means no lower bound is set.
     */
    private BigDecimal priceFrom;

    private BigDecimal priceTo;

    /**
     * Each date range is a From/To pair of Calendar values; any end left null stays null, and
     * toString prints it as "null" rather than calling getTime on it.
     */
    private Calendar dateAddedFrom;

    private Calendar dateAddedTo;

    private Calendar dateAvailableFrom;

    private Calendar dateAvailableTo;

    private Calendar dateLastModifiedFrom;

    private Calendar dateLastModifiedTo;

    /**
     * Unlike the other date ranges, the start, end and expiry-from/to pairs are not all printed by
     * toString: start and end dates are left out of it entirely.
     */
    private Calendar startDateFrom;

    private Calendar startDateTo;

    private Calendar endDateFrom;

    private Calendar endDateTo;

    private Calendar expiryDateFrom;

    private Calendar expiryDateTo;

    /**
     * Set to SEARCH_ALL by the constructor, not left at the int default of zero.
     */
    private int manufacturerId;

    private int categoryId;

    /**
     * The constructor turns this on, so a category search covers sub categories unless it is
     * switched off.
     */
    private boolean searchCategoryTree;

    /**
     * The constructor sets zero; SEARCH_IN_PRODUCT_DESCRIPTION is one of the values it may take.
     */
    private int whereToSearch;

    private String searchText;

    /**
     * Defaults to 4, the same starting value as skuRule.
     */
    private int searchTextRule = 4;

    private boolean searchTextIgnoreCase = false;

    private boolean onlySpecials;

    private boolean onlyProductsExpected;

    /**
     * The constructor sets -1, which the accessors describe as meaning no promotions.
     */
    private int promotionId;

    private int paymentScheduleId;

    private boolean giftCertificates;

    /**
     * The constructor sets -1 rather than zero, so zero stays available as a real product type.
     */
    private int productType;

    /**
     * Has no default and is not printed by toString.
     */
    private String productUUID;

    /**
     * Sets the "not set" markers explicitly. The id fields use SEARCH_ALL or -1 rather than zero,
     * because a Java int field would otherwise start at zero, which could be read as a real id.
     */
    public AdminProductSearch() {
        categoryId = SEARCH_ALL;
        manufacturerId = SEARCH_ALL;
        searchCategoryTree = true;

        // These false and zero assignments match the Java defaults; they are kept so every
        // starting value can be read in one place.
        onlySpecials = false;
        onlyProductsExpected = false;
        whereToSearch = 0;
        productType = -1;
        promotionId = -1;
        paymentScheduleId = -1;

        giftCertificates = false;
    }

    /**
     * Multi-line dump of the criteria, one field per line. Price and text fields are appended
     * directly, so a null shows as "null".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ProductSearch:\n");
        sb.append("SKU                  = ").append(this.getSku()).append("\n");
        sb.append("SKURule              = ").append(this.getSkuRule()).append("\n");
        sb.append("SKUIgnoreCase        = ").append(this.isSkuIgnoreCase()).append("\n");
        sb.append("priceFrom            = ").append(this.getPriceFrom()).append("\n");
        sb.append("priceTo              = ").append(this.getPriceTo()).append("\n");
        // Calendar values are printed through getTime, so each one needs a null check first, or an
        // unset date would throw a NullPointerException.
        if (getDateAddedFrom() != null) {
            sb.append("dateAddedFrom        = ").append(this.getDateAddedFrom().getTime()).append("\n");
        } else {
            sb.append("dateAddedFrom        = null \n");
        }
        if (getDateAddedTo() != null) {
            sb.append("dateAddedTo          = ").append(this.getDateAddedTo().getTime()).append("\n");
        } else {
            sb.append("dateAddedTo          = null \n");
        }
        if (getDateAvailableFrom() != null) {
            sb.append("DateAvailableFrom    = ").append(this.getDateAvailableFrom().getTime()).append("\n");
        } else {
            sb.append("DateAvailableFrom    = null \n");
        }
        if (getDateAvailableTo() != null) {
            sb.append("DateAvailableTo      = ").append(this.getDateAvailableTo().getTime()).append("\n");
        } else {
            sb.append("DateAvailableTo      = null \n");
        }
        if (getDateLastModifiedFrom() != null) {
            sb.append("DateLastModifiedFrom = ").append(this.getDateLastModifiedFrom().getTime()).append("\n");
        } else {
            sb.append("DateLastModifiedFrom = null \n");
        }
        if (getDateLastModifiedTo() != null) {
            sb.append("DateLastModifiedTo = ").append(this.getDateLastModifiedTo().getTime()).append("\n");
        } else {
            sb.append("DateLastModifiedTo = null \n");
        }
        if (getExpiryDateFrom() != null) {
            sb.append("ExpiryDateFrom       = ").append(this.getExpiryDateFrom().getTime()).append("\n");
        } else {
            sb.append("ExpiryDateFrom       = null \n");
        }
        if (getExpiryDateTo() != null) {
            sb.append("ExpiryDateTo         = ").append(this.getExpiryDateTo().getTime()).append("\n");
        } else {
            sb.append("ExpiryDateTo         = null \n");
        }
        sb.append("manufacturerId       = ").append(this.getManufacturerId()).append("\n");
        sb.append("categoryId           = ").append(this.getCategoryId()).append("\n");
        sb.append("searchCategoryTree   = ").append(this.isSearchCategoryTree()).append("\n");
        sb.append("whereToSearch        = ").append(this.getWhereToSearch()).append("\n");
        sb.append("searchText           = ").append(this.getSearchText()).append("\n");
        sb.append("searchTextRule       = ").append(this.getSearchTextRule()).append("\n");
        sb.append("searchTextIgnoreCase = ").append(this.isSearchTextIgnoreCase()).append("\n");
        sb.append("onlySpecials         = ").append(this.isOnlySpecials()).append("\n");
        sb.append("onlyProductsExpected = ").append(this.isOnlyProductsExpected()).append("\n");
        // Values of -1 here mean no promotion, schedule or type was set, following the constructor
        // defaults.
        sb.append("promotionId          = ").append(this.getPromotionId()).append("\n");
        sb.append("paymentScheduleId    = ").append(this.getPaymentScheduleId()).append("\n");
        sb.append("productType          = ").append(this.getProductType()).append("\n");
        return sb.toString();
    }

    /**
     * Short one-line form showing only the search text and where it is searched, e.g.
     * "ProductSearch: 'shoe'  search in 0".
     */
    public String toStringBrief() {
        StringBuffer sb = new StringBuffer();
        sb.append("ProductSearch: '");
        sb.append(this.getSearchText()).append("' ");
        sb.append(" search in ").append(this.getWhereToSearch());
        return sb.toString();
    }

    /**
     * @return the categoryId ({@link AdminProductSearch#SEARCH_ALL} if not set)
     */
    public int getCategoryId() {
        // Returns SEARCH_ALL (-100) when no category was chosen, because the constructor sets that
        // value.
        return categoryId;
    }

    /**
     * @param categoryId
     *            the category id to which the search is restricted. {@link AdminProductSearch#SEARCH_ALL} if not set
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * @return the manufacturerID ({@link AdminProductSearch#SEARCH_ALL} if not set)
     */
    public int getManufacturerId() {
        // Returns SEARCH_ALL (-100) when no manufacturer was chosen.
        return manufacturerId;
    }

    /**
     * @param manufacturerId
     *            the manufacturerID to set. {@link AdminProductSearch#SEARCH_ALL} if not set
     */
    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    /**
     * @return the priceFrom (null if not set)
     */
    public BigDecimal getPriceFrom() {
        return priceFrom;
    }

    /**
     * @param priceFrom
     *            the priceFrom to set (set to null it not needed)
     */
    public void setPriceFrom(BigDecimal priceFrom) {
        this.priceFrom = priceFrom;
    }

    /**
     * @return the priceTo (null if not set)
     */
    public BigDecimal getPriceTo() {
        return priceTo;
    }

    /**
     * @param priceTo
     *            the priceTo to set (set to null it not needed)
     */
    public void setPriceTo(BigDecimal priceTo) {
        this.priceTo = priceTo;
    }

    /**
     * @return the searchText associated with this search
     */
    public String getSearchText() {
        return searchText;
    }

    /**
     * @param searchText
     *            text to match
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * @return the whereToSearch
     */
    public int getWhereToSearch() {
        // Zero after construction; SEARCH_IN_PRODUCT_DESCRIPTION (-99) and SEARCH_ALL (-100) are
        // the named values defined in this class.
        return whereToSearch;
    }

    /**
     * @param whereToSearch
     *            the whereToSearch to set
     */
    public void setWhereToSearch(int whereToSearch) {
        this.whereToSearch = whereToSearch;
    }

    /**
     * @return the dateAddedFrom (null if not set)
     */
    public Calendar getDateAddedFrom() {
        return dateAddedFrom;
    }

    /**
     * @param dateAddedFrom
     *            the date to set (set to null if not needed)
     */
    public void setDateAddedFrom(Calendar dateAddedFrom) {
        this.dateAddedFrom = dateAddedFrom;
    }

    /**
     * @return the dateAddedTo (null if not set)
     */
    public Calendar getDateAddedTo() {
        return dateAddedTo;
    }

    /**
     * @param dateAddedTo
     *            the date to set (set to null if not needed)
     */
    public void setDateAddedTo(Calendar dateAddedTo) {
        this.dateAddedTo = dateAddedTo;
    }

    /**
     * @return the sEARCH_ALL
     */
    public static int getSEARCH_ALL() {
        // Static accessor for the SEARCH_ALL constant, so callers can read the value through a
        // method.
        return SEARCH_ALL;
    }

    /**
     * @return true if the search is limited to specials
     */
    public boolean isOnlySpecials() {
        return onlySpecials;
    }

    /**
     * @param onlySpecials
     *            true to limit the search to specials
     */
    public void setOnlySpecials(boolean onlySpecials) {
        this.onlySpecials = onlySpecials;
    }

    /**
     * @return true to limit the search to products that are expected
     */
    public boolean isOnlyProductsExpected() {
        return onlyProductsExpected;
    }

    /**
     * @param onlyProductsExpected
     *            true to limit the search to products that are expected
     */
    public void setOnlyProductsExpected(boolean onlyProductsExpected) {
        this.onlyProductsExpected = onlyProductsExpected;
    }

    /**
     * @return the promotionId (-1 if no promotions)
     */
    public int getPromotionId() {
        // Starts at -1 after construction.
        return promotionId;
    }

    /**
     * @param promotionId
     *            the promotionId to set. -1 for no promotions
     */
    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * @return the sku
     */
    public String getSku() {
        return sku;
    }

    /**
     * @param sku
     *            the sku to set
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * @return the productType
     */
    public int getProductType() {
        // Starts at -1 after construction, not zero.
        return productType;
    }

    /**
     * @param productType
     *            the productType to set
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * @return the giftCertificates flag
     */
    public boolean isGiftCertificates() {
        return giftCertificates;
    }

    /**
     * @param giftCertificates
     *            set the object to look for gift certificates
     */
    public void setGiftCertificates(boolean giftCertificates) {
        this.giftCertificates = giftCertificates;
    }

    /**
     * @return the skuRule
     */
    public int getSkuRule() {
        // 4 unless changed; stored without checks.
        return skuRule;
    }

    /**
     * @param skuRule
     *            the skuRule to set
     */
    public void setSkuRule(int skuRule) {
        this.skuRule = skuRule;
    }

    /**
     * @return the searchTextRule
     */
    public int getSearchTextRule() {
        // 4 unless changed; stored without checks.
        return searchTextRule;
    }

    /**
     * @param searchTextRule
     *            the searchTextRule to set
     */
    public void setSearchTextRule(int searchTextRule) {
        this.searchTextRule = searchTextRule;
    }

    /**
     * @return the availableDateFrom
     */
    public Calendar getDateAvailableFrom() {
        return dateAvailableFrom;
    }

    /**
     * @param availableDateFrom
     *            the availableDateFrom to set
     */
    public void setDateAvailableFrom(Calendar availableDateFrom) {
        this.dateAvailableFrom = availableDateFrom;
    }

    /**
     * @return the availableDateTo
     */
    public Calendar getDateAvailableTo() {
        return dateAvailableTo;
    }

    /**
     * @param availableDateTo
     *            the availableDateTo to set
     */
    public void setDateAvailableTo(Calendar availableDateTo) {
        this.dateAvailableTo = availableDateTo;
    }

    /**
     * @return the dateLastModifiedFrom
     */
    public Calendar getDateLastModifiedFrom() {
        return dateLastModifiedFrom;
    }

    /**
     * @param dateLastModifiedFrom
     *            the dateLastModifiedFrom to set
     */
    public void setDateLastModifiedFrom(Calendar dateLastModifiedFrom) {
        this.dateLastModifiedFrom = dateLastModifiedFrom;
    }

    /**
     * @return the dateLastModifiedTo
     */
    public Calendar getDateLastModifiedTo() {
        return dateLastModifiedTo;
    }

    /**
     * @param dateLastModifiedTo
     *            the dateLastModifiedTo to set
     */
    public void setDateLastModifiedTo(Calendar dateLastModifiedTo) {
        this.dateLastModifiedTo = dateLastModifiedTo;
    }

    /**
     * @return the expiryDateFrom
     */
    public Calendar getExpiryDateFrom() {
        return expiryDateFrom;
    }

    /**
     * @param expiryDateFrom
     *            the expiryDateFrom to set
     */
    public void setExpiryDateFrom(Calendar expiryDateFrom) {
        this.expiryDateFrom = expiryDateFrom;
    }

    /**
     * @return the expiryDateTo
     */
    public Calendar getExpiryDateTo() {
        return expiryDateTo;
    }

    /**
     * @param expiryDateTo
     *            the expiryDateTo to set
     */
    public void setExpiryDateTo(Calendar expiryDateTo) {
        this.expiryDateTo = expiryDateTo;
    }

    /**
     * @return the paymentScheduleId
     */
    public int getPaymentScheduleId() {
        // Starts at -1 after construction.
        return paymentScheduleId;
    }

    /**
     * @param paymentScheduleId
     *            the paymentScheduleId to set
     */
    public void setPaymentScheduleId(int paymentScheduleId) {
        this.paymentScheduleId = paymentScheduleId;
    }

    /**
     * @return whether the search should extend to sub catagories of the specified category or not
     */
    public boolean isSearchCategoryTree() {
        // True after construction.
        return searchCategoryTree;
    }

    /**
     * @param searchCategoryTree
     *            whether the search should extend to sub categories of the specified category or not
     */
    public void setSearchCategoryTree(boolean searchCategoryTree) {
        this.searchCategoryTree = searchCategoryTree;
    }

    /**
     * @return the startDateFrom
     */
    public Calendar getStartDateFrom() {
        return startDateFrom;
    }

    /**
     * @param startDateFrom
     *            the startDateFrom to set
     */
    public void setStartDateFrom(Calendar startDateFrom) {
        this.startDateFrom = startDateFrom;
    }

    /**
     * @return the startDateTo
     */
    public Calendar getStartDateTo() {
        return startDateTo;
    }

    /**
     * @param startDateTo
     *            the startDateTo to set
     */
    public void setStartDateTo(Calendar startDateTo) {
        this.startDateTo = startDateTo;
    }

    /**
     * @return the endDateFrom
     */
    public Calendar getEndDateFrom() {
        return endDateFrom;
    }

    /**
     * @param endDateFrom
     *            the endDateFrom to set
     */
    public void setEndDateFrom(Calendar endDateFrom) {
        this.endDateFrom = endDateFrom;
    }

    /**
     * @return the endDateTo
     */
    public Calendar getEndDateTo() {
        return endDateTo;
    }

    /**
     * @param endDateTo
     *            the endDateTo to set
     */
    public void setEndDateTo(Calendar endDateTo) {
        this.endDateTo = endDateTo;
    }

    /**
     * @return the productUUID
     */
    public String getProductUUID() {
        return productUUID;
    }

    /**
     * @param productUUID
     *            the productUUID to set
     */
    public void setProductUUID(String productUUID) {
        this.productUUID = productUUID;
    }

    /**
     * @return the searchTextIgnoreCase
     */
    public boolean isSearchTextIgnoreCase() {
        return searchTextIgnoreCase;
    }

    /**
     * @param searchTextIgnoreCase
     *            the searchTextIgnoreCase to set
     */
    public void setSearchTextIgnoreCase(boolean searchTextIgnoreCase) {
        this.searchTextIgnoreCase = searchTextIgnoreCase;
    }

    /**
     * @return the skuIgnoreCase
     */
    public boolean isSkuIgnoreCase() {
        return skuIgnoreCase;
    }

    /**
     * @param skuIgnoreCase
     *            the skuIgnoreCase to set
     */
    public void setSkuIgnoreCase(boolean skuIgnoreCase) {
        this.skuIgnoreCase = skuIgnoreCase;
    }
}
