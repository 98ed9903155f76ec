package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkCatalogQuantityPeer;
import com.konakart.om.BaseKkCustAttrTmplPeer;
import com.konakart.om.BaseKkProductPricesPeer;
import com.konakart.om.BaseManufacturersPeer;
import com.konakart.om.BaseProductToStoresPeer;
import com.konakart.om.BaseProductsDescriptionPeer;
import com.konakart.om.BaseProductsPeer;
import com.konakart.om.BaseProductsToCategoriesPeer;
import com.konakart.om.BaseSpecialsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;
import com.workingdogs.village.Value;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * A KonaKart product. Contains the getter and setter methods.
 */
public class AdminProduct implements AdminObjectIf
{
    private int id;

    private int quantity;

    /**
     * null means no catalog quantity; when it is non-null, the record constructor copies it into
     * quantity.
     */
    private Integer extQuantity = null;
    
    private int bundledProdQuantity;

    private String model;
    
    private String image;
    
    private String image2;

    private String image3;

    private String image4;
    
    private String imageDir;
    
    private BigDecimal priceExTax;

    private String formattedPriceExTax;
    
    private BigDecimal specialPriceExTax;

    private String formattedSpecialPriceExTax;
    
    private BigDecimal priceIncTax;
    
    private String formattedPriceIncTax;
    
    private BigDecimal specialPriceIncTax;
    
    private String formattedSpecialPriceIncTax;

    private Date dateAvailable;
    
    private Date dateAdded;
    
    private Date expiryDate;

    private Date dateLastModified;
    
    private BigDecimal weight;
    
    private int length;
    private int width;
    private int depth;
    
    private byte status;
    
    private byte invisible;

    private String name;

    private String manufacturerName;

    private int manufacturerId;

    private AdminManufacturer manufacturer;

    private int categoryId;
    
    private String sku;

    private AdminCategory[] categories;

    private String description;
    
    private String comparison;

    private String url;

    private int viewedCount;

    private int numberReviews;

    private int taxClassId;

    private AdminOption[] opts = null;

    private int ordered;

    private AdminProductDescription[] descriptions;

    private AdminProductAttribute[] attributes;

    private Date specialExpiryDate;
    
    private Date specialStartDate;

    private byte specialStatus;

    private int specialId;

    private AdminProductQuantity[] productQuantities;
    
    private String filePath;
    
    private AdminBookableProduct bookableProd;
    
    private String contentType;
    
    private int type;
    
    /**
     * The field starts at -1 for no template; this value survives the record constructor whenever
     * the template id column is not selected.
     */
    @Deprecated
    private int templateId = -1;
    
    @Deprecated
    private String templateName;
    
    private AdminProdAttrTemplate[] attrTemplates;
    
    private String customAttrs;
    
    private AdminProdAttrDesc[] customAttrArray;
    
    private String customd1;
    private String customd2;
    private String customd3;
    private String customd4;
    private String customd5;
    private String customd6;
    
    private String custom1;
    private String custom2;
    private String custom3;
    private String custom4;
    private String custom5;
    private String custom6;
    private String custom7;
    private String custom8;
    private String custom9;
    private String custom10;
    private int custom1Int;
    private int custom2Int;
    private BigDecimal custom1Dec;
    private BigDecimal custom2Dec;
    
    private String storeCustom1;
    private String storeCustom2;
    private String storeCustom3;
    
    private BigDecimal price0;
    private BigDecimal price1;
    private BigDecimal price2;
    private BigDecimal price3;
    
    private String encodedOptionValues;
    
    /**
     * -1 is the value used when nothing is set; the record constructor overwrites it only when the
     * matching column is selected.
     */
    private int maxNumDownloads = -1;
    
    private int maxDownloadDays = -1;
    
    private int stockReorderLevel = -1;
    
    /**
     * null means no setting was read, which is distinct from an explicit true or false.
     */
    private Boolean canOrderWhenNotInStock = null;
    
    /**
     * -1 means no price id was read from the product-to-stores table.
     */
    private int priceId = -1;
    
    private boolean indexAttachment;
    
	private int paymentScheduleId = -1;
    
    private BigDecimal rating;
    
    private AdminPaymentSchedule paymentSchedule;
    
    private AdminTierPrice[] tierPrices;
    
    /**
     * When any of these is non-null after reading a record, it replaces the matching price;
     * extPrice0 also replaces priceExTax.
     */
    private BigDecimal extPrice0;
    private BigDecimal extPrice1;
    private BigDecimal extPrice2;
    private BigDecimal extPrice3;
    
    private AdminMiscItem[] miscItems;
    
    private AdminMiscPrice[] miscPrices;
    
    private Date masterProdDate;
    
    private String uuid;
    
    /**
     * When the record constructor reads a non-null value here, it replaces dateAvailable.
     */
    private Date extDateAvailable;
    
    /**
     * Constructs an empty Product.
     */
    public AdminProduct()
    {
        // -1 marks a product that has no id yet; the record constructor does not set this, so
        // there id stays 0 unless the id column is selected.
        id = -1;
    }
    
    /**
     * Takes a torque record and uses that to fill an AdminProduct
     * 
     * @param rec Torque Record
     * @param crit the criteria whose select columns describe the record
     * @throws DataSetException
     */
    public AdminProduct(Record rec, KKCriteria crit)
            throws DataSetException
    {
        // Each selected column is matched by its SQL expression, so the record can hold columns in
        // any order and any subset; fields whose column was not selected keep their Java defaults
        // (0, null, or the -1 set on the field).
        KKRecord kkRec = new KKRecord(rec);

        UniqueColumnList cols = crit.getSelectColumns();

        // The index is advanced inside the loop body, before getValue, because Village record
        // values are numbered from 1 while the select column list is numbered from 0. Column 0 of
        // the list is therefore read as value 1 of the record.
        for (int i = 0; i < cols.size();)
        {
            // The counter is incremented here so that every following getValue(i) in this pass
            // reads the record value that matches this column.
            String colName = cols.get(i++).getSqlExpression();

            if (colName.equals(BaseProductsPeer.PRODUCTS_DATE_ADDED.getSqlExpression()))
            {
                // The products table and the catalog quantity table both have a date available
                // column; this branch takes the products one, and the catalog one goes to
                // extDateAvailable so it can override this value after the loop.
                dateAdded = kkRec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_DATE_AVAILABLE.getSqlExpression()))
            {
                dateAvailable = kkRec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseKkCatalogQuantityPeer.PRODUCTS_DATE_AVAILABLE.getSqlExpression()))
            {
                extDateAvailable = kkRec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_DATE_EXPIRY.getSqlExpression()))
            {
                expiryDate = kkRec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_LAST_MODIFIED.getSqlExpression()))
            {
                dateLastModified = kkRec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseSpecialsPeer.EXPIRES_DATE.getSqlExpression()))
            {
                specialExpiryDate = kkRec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseSpecialsPeer.STARTS_DATE.getSqlExpression()))
            {
                specialStartDate = kkRec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_ID.getSqlExpression()))
            {
                id = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_ORDERED.getSqlExpression()))
            {
                ordered = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_IMAGE.getSqlExpression()))
            {
                image = kkRec.getValue(i).asString();
                
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_IMAGE2.getSqlExpression()))
            {
                image2 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_IMAGE3.getSqlExpression()))
            {
                image3 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_IMAGE4.getSqlExpression()))
            {
                image4 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.PRODUCT_IMAGE_DIR.getSqlExpression()))
            {
                imageDir = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_SKU.getSqlExpression()))
            {
                sku = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_MODEL.getSqlExpression()))
            {
                model = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_PRICE.getSqlExpression()))
            {
                // The base price column fills both priceExTax and price0, so the two start equal;
                // if a catalog price 0 is present, both are replaced after the loop.
                priceExTax = kkRec.getValue(i).asBigDecimal();
                price0 = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_PRICE_1.getSqlExpression()))
            {
                price1 = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_PRICE_2.getSqlExpression()))
            {
                price2 = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_PRICE_3.getSqlExpression()))
            {
                price3 = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseSpecialsPeer.SPECIALS_NEW_PRODUCTS_PRICE.getSqlExpression()))
            {
                // Only the price excluding tax is read for the special; the tax-inclusive and
                // formatted prices are never filled from the record.
                specialPriceExTax = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseProductsPeer.RATING.getSqlExpression()))
            {
                rating = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_QUANTITY.getSqlExpression()))
            {
                quantity = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.PRODUCT_LENGTH.getSqlExpression()))
            {
                length = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.PRODUCT_WIDTH.getSqlExpression()))
            {
                width = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.PRODUCT_DEPTH.getSqlExpression()))
            {
                depth = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_TAX_CLASS_ID.getSqlExpression()))
            {
                taxClassId = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_STATUS.getSqlExpression()))
            {
                // Some databases return this flag as a boolean and others as a number, so both are
                // folded into a byte: true becomes 1, false becomes 0, and a numeric value is kept
                // as it is.
                Value value = kkRec.getValue(i);
                if (value.isBoolean())
                {
                    if (value.asBoolean())
                    {
                        status = 1;
                    } else
                    {
                        status = 0;
                    }
                } else
                {
                    status = value.asByte();
                }
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_INVISIBLE.getSqlExpression()))
            {
                // Read the same way as the status flag so that boolean and numeric columns both
                // end up as a 0 or 1 style byte.
                Value value = kkRec.getValue(i);
                if (value.isBoolean())
                {
                    if (value.asBoolean())
                    {
                        invisible = 1;
                    } else
                    {
                        invisible = 0;
                    }
                } else
                {
                    invisible = value.asByte();
                }
            } else if (colName.equals(BaseSpecialsPeer.STATUS.getSqlExpression()))
            {
                // Read the same way as the product status so that a boolean column and a numeric
                // column give the same byte.
                Value value = kkRec.getValue(i);
                if (value.isBoolean())
                {
                    if (value.asBoolean())
                    {
                        specialStatus = 1;
                    } else
                    {
                        specialStatus = 0;
                    }
                } else
                {
                    specialStatus = value.asByte();
                }
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_WEIGHT.getSqlExpression()))
            {
                weight = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseProductsDescriptionPeer.PRODUCTS_NAME.getSqlExpression()))
            {
                name = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseManufacturersPeer.MANUFACTURERS_NAME.getSqlExpression()))
            {
                manufacturerName = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.MANUFACTURERS_ID.getSqlExpression()))
            {
                manufacturerId = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsToCategoriesPeer.CATEGORIES_ID.getSqlExpression()))
            {
                categoryId = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.NUMBER_REVIEWS.getSqlExpression()))
            {
                numberReviews = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsDescriptionPeer.PRODUCTS_URL.getSqlExpression()))
            {
                url = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsDescriptionPeer.PRODUCTS_VIEWED.getSqlExpression()))
            {
                viewedCount = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseSpecialsPeer.SPECIALS_ID.getSqlExpression()))
            {
                specialId = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsDescriptionPeer.PRODUCTS_DESCRIPTION.getSqlExpression()))
            {
                description = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsDescriptionPeer.PRODUCTS_COMPARISON.getSqlExpression()))
            {
                comparison = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_TYPE.getSqlExpression()))
            {
                type = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_FILE_PATH.getSqlExpression()))
            {
                filePath = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.PRODUCTS_CONTENT_TYPE.getSqlExpression()))
            {
                contentType = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsDescriptionPeer.CUSTOMD1.getSqlExpression())) {
            	customd1 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsDescriptionPeer.CUSTOMD2.getSqlExpression())) {
            	customd2 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsDescriptionPeer.CUSTOMD3.getSqlExpression())) {
            	customd3 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsDescriptionPeer.CUSTOMD4.getSqlExpression())) {
            	customd4 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsDescriptionPeer.CUSTOMD5.getSqlExpression())) {
            	customd5 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsDescriptionPeer.CUSTOMD6.getSqlExpression())) {
            	customd6 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.CUSTOM1.getSqlExpression())) {
            	custom1 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.CUSTOM2.getSqlExpression())) {
            	custom2 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.CUSTOM3.getSqlExpression())) {
            	custom3 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.CUSTOM4.getSqlExpression())) {
            	custom4 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.CUSTOM5.getSqlExpression())) {
            	custom5 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.CUSTOM6.getSqlExpression())) {
            	custom6 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.CUSTOM7.getSqlExpression())) {
            	custom7 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.CUSTOM8.getSqlExpression())) {
            	custom8 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.CUSTOM9.getSqlExpression())) {
            	custom9 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.CUSTOM10.getSqlExpression())) {
            	custom10 = kkRec.getValue(i).asString();
            }  else if (colName.equals(BaseProductsPeer.CUSTOM1INT.getSqlExpression())) {
            	custom1Int = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.CUSTOM2INT.getSqlExpression())) {
            	custom2Int = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.CUSTOM1DEC.getSqlExpression())) {
            	custom1Dec = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseProductsPeer.CUSTOM2DEC.getSqlExpression())) {
            	custom2Dec = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseProductsPeer.MAX_DOWNLOAD_DAYS.getSqlExpression())) {
            	maxDownloadDays = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.MAX_NUM_DOWNLOADS.getSqlExpression())) {
            	maxNumDownloads = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.STOCK_REORDER_LEVEL.getSqlExpression())) {
            	stockReorderLevel = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.PAYMENT_SCHEDULE_ID.getSqlExpression())) {
            	paymentScheduleId = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.CAN_ORDER_WHEN_NOT_IN_STOCK.getSqlExpression())) {
            	// A zero gives false and any positive value gives true; a negative value leaves
            	// the field null, so null means no per-product setting was read.
            	int b = kkRec.getValue(i).asInt();
            	if (b == 0) {
            		canOrderWhenNotInStock = new Boolean(false);
            	} else if (b > 0) {
            		canOrderWhenNotInStock = new Boolean(true);
            	}
            } else if (colName.equals(BaseProductToStoresPeer.PRICE_ID.getSqlExpression())) {
            	priceId = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductToStoresPeer.CUSTOM1.getSqlExpression())) {
            	storeCustom1 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductToStoresPeer.CUSTOM2.getSqlExpression())) {
            	storeCustom2 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductToStoresPeer.CUSTOM3.getSqlExpression())) {
            	storeCustom3 = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.INDEX_ATTACHMENT.getSqlExpression())) {
                // Any non-zero value counts as true, including negative values.
                int b = kkRec.getValue(i).asInt();
                if (b == 0){
                	indexAttachment = false;
                } else {
                	indexAttachment = true;
                }
            } else if (colName.equals(BaseKkProductPricesPeer.PRODUCTS_PRICE_0.getSqlExpression())) {
            	extPrice0 = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseKkProductPricesPeer.PRODUCTS_PRICE_1.getSqlExpression())) {
            	extPrice1 = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseKkProductPricesPeer.PRODUCTS_PRICE_2.getSqlExpression())) {
            	extPrice2 = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseKkProductPricesPeer.PRODUCTS_PRICE_3.getSqlExpression())) {
            	extPrice3 = kkRec.getValue(i).asBigDecimal();
            } else if (colName.equals(BaseKkCatalogQuantityPeer.PRODUCTS_QUANTITY.getSqlExpression())) {
            	// Read as an Integer object so that a missing catalog quantity stays null and does
            	// not override the product quantity after the loop.
            	extQuantity = kkRec.getValue(i).asIntegerObj();
            } else if (colName.equals(BaseProductsPeer.CUST_ATTR_TMPL_ID.getSqlExpression())) {
            	// Overwrites the -1 field default only when the template id column is selected.
            	templateId = kkRec.getValue(i).asInt();
            } else if (colName.equals(BaseProductsPeer.CUSTOM_ATTRS.getSqlExpression())) {
            	customAttrs = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseKkCustAttrTmplPeer.NAME.getSqlExpression())) {
            	templateName = kkRec.getValue(i).asString();
            } else if (colName.equals(BaseProductsPeer.SOURCE_LAST_MODIFIED.getSqlExpression())) {
            	masterProdDate = kkRec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseProductsPeer.PRODUCT_UUID.getSqlExpression())) {
            	uuid = kkRec.getValue(i).asString();
            }
        }
        
        // Swap in the external prices, date available and quantity, if they exist
        if (extPrice0 != null){
        	// priceExTax and price0 are both replaced, keeping them equal just as the base price
        	// branch sets them.
        	priceExTax = extPrice0;
        	price0 = extPrice0;
        }
        if (extPrice1 != null){
        	price1 = extPrice1;
        }
        if (extPrice2 != null){
        	price2 = extPrice2;
        }
        if (extPrice3 != null){
        	price3 = extPrice3;
        }
        if (extDateAvailable != null){
        	dateAvailable = extDateAvailable;
        }
        if (extQuantity != null){
        	// Auto-unboxing is safe here because the null check above guards it.
        	quantity = extQuantity;
        }
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // Optional fields such as the extra images, uuid and the custom strings are printed only
        // when they are not null, and the dimensions only when they are non-zero, so that unset
        // values do not clutter the output.
        sb.append("Product:\n");
        sb.append("dateAvailable          = ").append(getDateAvailable()).append("\n");
        sb.append("expiryDate             = ").append(getExpiryDate()).append("\n");
        sb.append("dateAdded              = ").append(getDateAdded()).append("\n");
        sb.append("dateLastModified       = ").append(getDateLastModified()).append("\n");
        sb.append("description            = ").append(getDescription()).append("\n");
        if (getComparison() != null){
        	sb.append("comparison             = ").append(getComparison()).append("\n");
        }
        sb.append("product Id             = ").append(getId()).append("\n");
        sb.append("image                  = ").append(getImage()).append("\n");
        if (getImage2() != null){
        	sb.append("image2                 = ").append(getImage2()).append("\n");
        }
        if (getImage3() != null){
        	sb.append("image3                 = ").append(getImage3()).append("\n");
        }
        if (getImage4() != null){
        	sb.append("image4                 = ").append(getImage4()).append("\n");
        }
        if (getImageDir() != null){
        	sb.append("imageDir               = ").append(getImageDir()).append("\n");
        }
        if (getUuid() != null){
        	sb.append("UUID                   = ").append(getUuid()).append("\n");
        }
        sb.append("model                  = ").append(getModel()).append("\n");
        sb.append("name                   = ").append(getName()).append("\n");
        sb.append("manufacturerName       = ").append(getManufacturerName()).append("\n");
        sb.append("ordered                = ").append(getOrdered()).append("\n");
        sb.append("priceExTax             = ").append(getPriceExTax()).append("\n");
        sb.append("priceIncTax            = ").append(getPriceIncTax()).append("\n");
        sb.append("specialPriceExTax      = ").append(getSpecialPriceExTax()).append("\n");
        sb.append("specialPriceIncTax     = ").append(getSpecialPriceIncTax()).append("\n");
        sb.append("price0                 = ").append(getPrice0()).append("\n");
        sb.append("price1                 = ").append(getPrice1()).append("\n");
        sb.append("price2                 = ").append(getPrice2()).append("\n");
        sb.append("price3                 = ").append(getPrice3()).append("\n");
        sb.append("quantity               = ").append(getQuantity()).append("\n");
        sb.append("rating                 = ").append(getRating()).append("\n");
        sb.append("status                 = ").append(getStatus()).append("\n");
        sb.append("url                    = ").append(getUrl()).append("\n");
        sb.append("viewedCount            = ").append(getViewedCount()).append("\n");
        sb.append("numberReviews          = ").append(getNumberReviews()).append("\n");
        sb.append("weight                 = ").append(getWeight()).append("\n");
        if (getLength() != 0){
        	sb.append("length                 = ").append(getLength()).append("\n");
        }
        if (getWidth() != 0){
        	sb.append("width                  = ").append(getWidth()).append("\n");
        }
        if (getDepth() != 0){
        	sb.append("depth                  = ").append(getDepth()).append("\n");
        }
        sb.append("manufacturerId         = ").append(getManufacturerId()).append("\n");
        sb.append("categoryId             = ").append(getCategoryId()).append("\n");
        sb.append("specialId              = ").append(getSpecialId()).append("\n");
        sb.append("sku                    = ").append(getSku()).append("\n");
        sb.append("indexAttachment        = ").append(isIndexAttachment()).append("\n");
        sb.append("paymentScheduleId      = ").append(getPaymentScheduleId()).append("\n");
        sb.append("templateId             = ").append(getTemplateId()).append("\n");
        sb.append("template               = ").append(getTemplateName()).append("\n");
        sb.append("custom attrs           = ").append(getCustomAttrs()).append("\n");
        if (getCustomd1() != null){
        	sb.append("customd1               = ").append(getCustomd1()).append("\n");
        }
        if (getCustomd2() != null){
        	sb.append("customd2               = ").append(getCustomd2()).append("\n");
        }
        if (getCustomd3() != null){
        	sb.append("customd3               = ").append(getCustomd3()).append("\n");
        }
        if (getCustomd4() != null){
        	sb.append("customd4               = ").append(getCustomd4()).append("\n");
        }
        if (getCustomd5() != null){
        	sb.append("customd5               = ").append(getCustomd5()).append("\n");
        }
        if (getCustomd6() != null){
        	sb.append("customd6               = ").append(getCustomd6()).append("\n");
        }
        if (getCustom1() != null){
        	sb.append("custom1                = ").append(getCustom1()).append("\n");
        }
        if (getCustom2() != null){
        	sb.append("custom2                = ").append(getCustom2()).append("\n");
        }
        if (getCustom3() != null){
        	sb.append("custom3                = ").append(getCustom3()).append("\n");
        }
        if (getCustom4() != null){
        	sb.append("custom4                = ").append(getCustom4()).append("\n");
        }
        if (getCustom5() != null){
        	sb.append("custom5                = ").append(getCustom5()).append("\n");
        }
        if (getCustom6() != null){
        	sb.append("custom6                = ").append(getCustom6()).append("\n");
        }
        if (getCustom7() != null){
        	sb.append("custom7                = ").append(getCustom7()).append("\n");
        }
        if (getCustom8() != null){
        	sb.append("custom8                = ").append(getCustom8()).append("\n");
        }
        if (getCustom9() != null){
        	sb.append("custom9                = ").append(getCustom9()).append("\n");
        }
        if (getCustom10() != null){
        	sb.append("custom10               = ").append(getCustom10()).append("\n");
        }
        sb.append("custom1Int             = ").append(getCustom1Int()).append("\n");
        sb.append("custom2Int             = ").append(getCustom2Int()).append("\n");
        sb.append("custom1Dec             = ").append(getCustom1Dec()).append("\n");
        sb.append("custom2Dec             = ").append(getCustom2Dec()).append("\n");
      
        // The bookable product details are appended without a label or a trailing newline, relying
        // on the toString of the bookable product for its own layout.
        if (bookableProd != null){
            sb.append(bookableProd.toString());
        }

        if (categories != null)
        {
            sb.append("Categories:\n");
            for (int i = 0; i < categories.length; i++)
            {
                // The list is numbered from 1 for reading, while the array index still starts at
                // 0.
                sb.append(i + 1).append("] ").append(categories[i].getId())
                        .append(" - ").append(categories[i].getName()).append("\n");
            }
        }

        if (descriptions != null)
        {
            sb.append("Descriptions:\n");
            for (int i = 0; i < descriptions.length; i++)
            {
                sb.append(i + 1).append("] ").append(descriptions[i].toString()).append("\n");
            }
        }

        if (opts != null)
        {
            // Every option is preceded by a header that carries this product's id, so each option
            // can be traced to its product when several dumps are mixed in one log.
            for (int i = 0; i < opts.length; i++)
            {
                AdminOption opt = opts[i];

                sb.append(">> Option of Product Id = ").append(getId()).append("\n");
                sb.append(opt.toString());
            }
        }
      
        if (tierPrices != null)
        {
            for (int i = 0; i < tierPrices.length; i++)
            {
                AdminTierPrice tp = tierPrices[i];

                sb.append(">> Tier Price of Product Id = ").append(getId()).append("\n");
                sb.append(tp.toString());
            }
        }
    
        if (customAttrArray != null)
        {
        	sb.append("Custom Attributes:\n");
            for (int i = 0; i < customAttrArray.length; i++){
                // Null entries are skipped, but the numbering still follows the array index, so
                // gaps in the numbers show where the null slots are.
                if (customAttrArray[i] != null){
                    sb.append(i + 1).append("] ").append(customAttrArray[i].toString()).append("\n");
                }
            }
        }
        
        if (attrTemplates != null)
        {
        	sb.append("Attribute Templates:\n");
            for (int i = 0; i < attrTemplates.length; i++){
                // As with the custom attributes, null templates are skipped and the numbers keep
                // their array positions.
                if (attrTemplates[i] != null){
                    sb.append(i + 1).append("] ").append(attrTemplates[i].toString()).append("\n");
                }
            }
        }
        
        return sb.toString();
    }

    /**
     * Brief string representation for the product
     * @return String
     */
    public String toStringBrief(){
        StringBuffer sb = new StringBuffer();

        // Output has the form "Product: [id] 'name' incTax exTax"; either price prints as "null"
        // when it is unset.
        sb.append("Product: [").append(getId());
        sb.append("] '").append(getName());
        sb.append("' ").append(getPriceIncTax());
        sb.append(" ").append(getPriceExTax());

        return sb.toString();

    }

    /**
     * Calculates the quantity of the product across all warehouses, or just
     * returns the product quantity if no warehouse exists.
     * 
     * @return int
     */
    public int calculateProductQuantity(){
        // This local shadows the quantity field; the field is read only through getQuantity in the
        // fallback branch.
        int quantity = 0;

        // If warehouses are supported
        if ((getProductQuantities() != null) && (getProductQuantities().length > 0)){

            for (int i = 0; i < getProductQuantities().length; i++){
                // The warehouse quantities are added with no check, so any negative entries lower
                // the total.
                quantity += getProductQuantities()[i].getQuantity();
            }
        } else {
            quantity = getQuantity();
        }
        return quantity;
    }

    /**
     * @return Returns the taxClassId.
     */
    public int getTaxClassId()
    {
        return taxClassId;
    }

    /**
     * @param taxClassId
     *            The taxClassId to set.
     */
    public void setTaxClassId(int taxClassId)
    {
        this.taxClassId = taxClassId;
    }

    /**
     * @return Returns the manufacturerName.
     */
    public String getManufacturerName()
    {
        return manufacturerName;
    }

    /**
     * @param manufacturerName
     *            The manufacturerName to set.
     */
    public void setManufacturerName(String manufacturerName)
    {
        this.manufacturerName = manufacturerName;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description
     *            The description to set.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return Returns the product id.
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            The product id to set.
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return Returns the image.
     */
    public String getImage()
    {
        return image;
    }

    /**
     * @param image
     *            The image to set.
     */
    public void setImage(String image)
    {
        this.image = image;
    }

    /**
     * @return Returns the model.
     */
    public String getModel()
    {
        return model;
    }

    /**
     * @param model
     *            The model to set.
     */
    public void setModel(String model)
    {
        this.model = model;
    }

    /**
     * @return Returns the name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return Returns the opts.
     */
    public AdminOption[] getOpts()
    {
        return opts;
    }

    /**
     * @param opts
     *            The opts to set.
     */
    public void setOpts(AdminOption[] opts)
    {
        this.opts = opts;
    }

    /**
     * @return Returns the quantity.
     */
    public int getQuantity()
    {
        return quantity;
    }

    /**
     * @param quantity
     *            The quantity to set.
     */
    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    /**
     * @return Returns the status.
     */
    public byte getStatus()
    {
        return status;
    }

    /**
     * @param status
     *            The status to set.
     */
    public void setStatus(byte status)
    {
        this.status = status;
    }

    /**
     * @return Returns the URL.
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * @param url
     *            The URL to set.
     */
    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * @return Returns the viewed count.
     */
    public int getViewedCount()
    {
        return viewedCount;
    }

    /**
     * @param viewedCount
     *            The viewed count to set.
     */
    public void setViewedCount(int viewedCount)
    {
        this.viewedCount = viewedCount;
    }

    /**
     * @return Returns the weight.
     */
    public BigDecimal getWeight()
    {
        return weight;
    }

    /**
     * @param weight
     *            The weight to set.
     */
    public void setWeight(BigDecimal weight)
    {
        this.weight = weight;
    }

    /**
     * @return Returns the numberReviews.
     */
    public int getNumberReviews()
    {
        return numberReviews;
    }

    /**
     * @param numberReviews
     *            The numberReviews to set.
     */
    public void setNumberReviews(int numberReviews)
    {
        this.numberReviews = numberReviews;
    }

    /**
     * @return Returns the dateAdded.
     */
    public Date getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            The dateAdded to set.
     */
    public void setDateAdded(Date dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    /**
     * @return Returns the dateAvailable.
     */
    public Date getDateAvailable()
    {
        return dateAvailable;
    }

    /**
     * @param dateAvailable
     *            The dateAvailable to set.
     */
    public void setDateAvailable(Date dateAvailable)
    {
        this.dateAvailable = dateAvailable;
    }

    /**
     * @return Returns manufacturer object
     */
    public AdminManufacturer getManufacturer()
    {
        return manufacturer;
    }

    /**
     * @param manufacturer
     *            The manufacturer to set.
     */
    public void setManufacturer(AdminManufacturer manufacturer)
    {
        this.manufacturer = manufacturer;
    }

    /**
     * @return Returns the manufacturerId.
     */
    public int getManufacturerId()
    {
        return manufacturerId;
    }

    /**
     * @param manufacturerId
     *            The manufacturerId to set.
     */
    public void setManufacturerId(int manufacturerId)
    {
        this.manufacturerId = manufacturerId;
    }

    /**
     * @return Returns the categoryId.
     */
    public int getCategoryId()
    {
        return categoryId;
    }

    /**
     * @param categoryId
     *            The categoryId to set.
     */
    public void setCategoryId(int categoryId)
    {
        this.categoryId = categoryId;
    }

    /**
     * @return Returns the ordered.
     */
    public int getOrdered()
    {
        return ordered;
    }

    /**
     * @param ordered
     *            The ordered to set.
     */
    public void setOrdered(int ordered)
    {
        this.ordered = ordered;
    }

    /**
     * @return Returns the price of the product excluding tax.
     */
    public BigDecimal getPriceExTax()
    {
        return priceExTax;
    }

    /**
     * @param priceExTax
     *            The price of the product excluding tax to set.
     */
    public void setPriceExTax(BigDecimal priceExTax)
    {
        this.priceExTax = priceExTax;
    }

    /**
     * @return Returns the special price of the product excluding tax.
     */
    public BigDecimal getSpecialPriceExTax()
    {
        return specialPriceExTax;
    }

    /**
     * @param specialPriceExTax
     *            The special price of the product excluding tax to set.
     */
    public void setSpecialPriceExTax(BigDecimal specialPriceExTax)
    {
        this.specialPriceExTax = specialPriceExTax;
    }

    /**
     * @return Returns the special price of the product including tax.
     */
    public BigDecimal getSpecialPriceIncTax()
    {
        return specialPriceIncTax;
    }

    /**
     * @param specialPriceIncTax
     *            The special price of the product including tax to set.
     */
    public void setSpecialPriceIncTax(BigDecimal specialPriceIncTax)
    {
        this.specialPriceIncTax = specialPriceIncTax;
    }

    /**
     * @return Returns the complete price of the product including tax.
     */
    public BigDecimal getPriceIncTax()
    {
        return priceIncTax;
    }

    /**
     * @param priceIncTax
     *            The complete price of the product including tax to set.
     */
    public void setPriceIncTax(BigDecimal priceIncTax)
    {
        this.priceIncTax = priceIncTax;
    }

    /**
     * @return the descriptions
     */
    public AdminProductDescription[] getDescriptions()
    {
        return descriptions;
    }

    /**
     * @param descriptions the descriptions to set
     */
    public void setDescriptions(AdminProductDescription[] descriptions)
    {
        this.descriptions = descriptions;
    }

    /**
     * @return the formattedPriceExTax
     */
    public String getFormattedPriceExTax()
    {
        return formattedPriceExTax;
    }

    /**
     * @param formattedPriceExTax the formattedPriceExTax to set
     */
    public void setFormattedPriceExTax(String formattedPriceExTax)
    {
        this.formattedPriceExTax = formattedPriceExTax;
    }

    /**
     * @return the formattedPriceIncTax
     */
    public String getFormattedPriceIncTax()
    {
        return formattedPriceIncTax;
    }

    /**
     * @param formattedPriceIncTax the formattedPriceIncTax to set
     */
    public void setFormattedPriceIncTax(String formattedPriceIncTax)
    {
        this.formattedPriceIncTax = formattedPriceIncTax;
    }

    /**
     * @return the formattedSpecialPriceExTax
     */
    public String getFormattedSpecialPriceExTax()
    {
        return formattedSpecialPriceExTax;
    }

    /**
     * @param formattedSpecialPriceExTax the formattedSpecialPriceExTax to set
     */
    public void setFormattedSpecialPriceExTax(String formattedSpecialPriceExTax)
    {
        this.formattedSpecialPriceExTax = formattedSpecialPriceExTax;
    }

    /**
     * @return the formattedSpecialPriceIncTax
     */
    public String getFormattedSpecialPriceIncTax()
    {
        return formattedSpecialPriceIncTax;
    }

    /**
     * @param formattedSpecialPriceIncTax the formattedSpecialPriceIncTax to set
     */
    public void setFormattedSpecialPriceIncTax(String formattedSpecialPriceIncTax)
    {
        this.formattedSpecialPriceIncTax = formattedSpecialPriceIncTax;
    }

    /**
     * @return the specialExpiryDate
     */
    public Date getSpecialExpiryDate()
    {
        return specialExpiryDate;
    }

    /**
     * @param specialExpiryDate the specialExpiryDate to set
     */
    public void setSpecialExpiryDate(Date specialExpiryDate)
    {
        this.specialExpiryDate = specialExpiryDate;
    }

    /**
     * @return the specialStatus
     */
    public byte getSpecialStatus()
    {
        return specialStatus;
    }

    /**
     * @param specialStatus the specialStatus to set
     */
    public void setSpecialStatus(byte specialStatus)
    {
        this.specialStatus = specialStatus;
    }

    /**
     * @return the categories
     */
    public AdminCategory[] getCategories()
    {
        return categories;
    }

    /**
     * @param categories the categories to set
     */
    public void setCategories(AdminCategory[] categories)
    {
        this.categories = categories;
    }

    /**
     * @return the attributes
     */
    public AdminProductAttribute[] getAttributes()
    {
        return attributes;
    }

    /**
     * @param attributes the attributes to set
     */
    public void setAttributes(AdminProductAttribute[] attributes)
    {
        this.attributes = attributes;
    }

    /**
     * @return the specialId
     */
    public int getSpecialId()
    {
        return specialId;
    }

    /**
     * @param specialId the specialId to set
     */
    public void setSpecialId(int specialId)
    {
        this.specialId = specialId;
    }

    /**
     * @return the custom1
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1 the custom1 to set
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return the custom2
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2 the custom2 to set
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return the custom3
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3 the custom3 to set
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return the custom4
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @param custom4 the custom4 to set
     */
    public void setCustom4(String custom4)
    {
        this.custom4 = custom4;
    }

    /**
     * @return the custom5
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @param custom5 the custom5 to set
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

    /**
     * @return the productQuantities
     */
    public AdminProductQuantity[] getProductQuantities()
    {
        return productQuantities;
    }

    /**
     * @param productQuantities the productQuantities to set
     */
    public void setProductQuantities(AdminProductQuantity[] productQuantities)
    {
        this.productQuantities = productQuantities;
    }

    /**
     * @return the invisible
     */
    public byte getInvisible()
    {
        return invisible;
    }

    /**
     * @param invisible the invisible to set
     */
    public void setInvisible(byte invisible)
    {
        this.invisible = invisible;
    }

    /**
     * @return the sku
     */
    public String getSku()
    {
        return sku;
    }

    /**
     * @param sku the sku to set
     */
    public void setSku(String sku)
    {
        this.sku = sku;
    }

    /**
     * @return the contentType
     */
    public String getContentType()
    {
        return contentType;
    }

    /**
     * @param contentType the contentType to set
     */
    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    /**
     * @return the filePath
     */
    public String getFilePath()
    {
        return filePath;
    }

    /**
     * @param filePath the filePath to set
     */
    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    /**
     * @return the type
     */
    public int getType()
    {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type)
    {
        this.type = type;
    }

	/**
	 * @return the image2
	 */
	public String getImage2() {
		return image2;
	}

	/**
	 * @param image2 the image2 to set
	 */
	public void setImage2(String image2) {
		this.image2 = image2;
	}

	/**
	 * @return the image3
	 */
	public String getImage3() {
		return image3;
	}

	/**
	 * @param image3 the image3 to set
	 */
	public void setImage3(String image3) {
		this.image3 = image3;
	}

	/**
	 * @return the image4
	 */
	public String getImage4() {
		return image4;
	}

	/**
	 * @param image4 the image4 to set
	 */
	public void setImage4(String image4) {
		this.image4 = image4;
	}

	/**
	 * @return the imageDir
	 */
	public String getImageDir() {
		return imageDir;
	}

	/**
	 * @param imageDir the imageDir to set
	 */
	public void setImageDir(String imageDir) {
		this.imageDir = imageDir;
	}

	/**
	 * @return the comparison
	 */
	public String getComparison() {
		return comparison;
	}

	/**
	 * @param comparison the comparison to set
	 */
	public void setComparison(String comparison) {
		this.comparison = comparison;
	}

	/**
	 * @return the price0
	 */
	public BigDecimal getPrice0() {
		return price0;
	}

	/**
	 * @param price0 the price0 to set
	 */
	public void setPrice0(BigDecimal price0) {
		this.price0 = price0;
	}

	/**
	 * @return the price1
	 */
	public BigDecimal getPrice1() {
		return price1;
	}

	/**
	 * @param price1 the price1 to set
	 */
	public void setPrice1(BigDecimal price1) {
		this.price1 = price1;
	}

	/**
	 * @return the price2
	 */
	public BigDecimal getPrice2() {
		return price2;
	}

	/**
	 * @param price2 the price2 to set
	 */
	public void setPrice2(BigDecimal price2) {
		this.price2 = price2;
	}

	/**
	 * @return the price3
	 */
	public BigDecimal getPrice3() {
		return price3;
	}

	/**
	 * @param price3 the price3 to set
	 */
	public void setPrice3(BigDecimal price3) {
		this.price3 = price3;
	}

	/**
	 * @return the encodedOptionValues
	 */
	public String getEncodedOptionValues() {
		return encodedOptionValues;
	}

	/**
	 * @param encodedOptionValues the encodedOptionValues to set
	 */
	public void setEncodedOptionValues(String encodedOptionValues) {
		this.encodedOptionValues = encodedOptionValues;
	}

	/**
	 * @return the bundledProdQuantity
	 */
	public int getBundledProdQuantity() {
		return bundledProdQuantity;
	}

	/**
	 * @param bundledProdQuantity the bundledProdQuantity to set
	 */
	public void setBundledProdQuantity(int bundledProdQuantity) {
		this.bundledProdQuantity = bundledProdQuantity;
	}

	/**
	 * @return the dateLastModified
	 */
	public Date getDateLastModified() {
		return dateLastModified;
	}

	/**
	 * @param dateLastModified the dateLastModified to set
	 */
	public void setDateLastModified(Date dateLastModified) {
		this.dateLastModified = dateLastModified;
	}

	/**
	 * @return the maxNumDownloads
	 */
	public int getMaxNumDownloads() {
		return maxNumDownloads;
	}

	/**
	 * @param maxNumDownloads the maxNumDownloads to set
	 */
	public void setMaxNumDownloads(int maxNumDownloads) {
		this.maxNumDownloads = maxNumDownloads;
	}

	/**
	 * @return the maxDownloadDays
	 */
	public int getMaxDownloadDays() {
		return maxDownloadDays;
	}

	/**
	 * @param maxDownloadDays the maxDownloadDays to set
	 */
	public void setMaxDownloadDays(int maxDownloadDays) {
		this.maxDownloadDays = maxDownloadDays;
	}

	/**
	 * @return the stockReorderLevel
	 */
	public int getStockReorderLevel() {
		return stockReorderLevel;
	}

	/**
	 * @param stockReorderLevel the stockReorderLevel to set
	 */
	public void setStockReorderLevel(int stockReorderLevel) {
		this.stockReorderLevel = stockReorderLevel;
	}

	/**
	 * @return the canOrderWhenNotInStock
	 */
	public Boolean getCanOrderWhenNotInStock() {
		return canOrderWhenNotInStock;
	}

	/**
	 * @param canOrderWhenNotInStock the canOrderWhenNotInStock to set
	 */
	public void setCanOrderWhenNotInStock(Boolean canOrderWhenNotInStock) {
		this.canOrderWhenNotInStock = canOrderWhenNotInStock;
	}

	/**
	 * @return the priceId
	 */
	public int getPriceId() {
		return priceId;
	}

	/**
	 * @param priceId the priceId to set
	 */
	public void setPriceId(int priceId) {
		this.priceId = priceId;
	}

	/**
	 * Returns true if the assets associated with the product should be indexed
	 * 
	 * @return the indexAttachment true or false.
	 */
	public boolean isIndexAttachment() {
		return indexAttachment;
	}

	/**
	 * Sets whether the assets associated with the product should be indexed
	 * 
	 * @param indexAttachment the indexAttachment to set
	 */
	public void setIndexAttachment(boolean indexAttachment) {
		this.indexAttachment = indexAttachment;
	}

	/**
	 * @return the rating
	 */
	public BigDecimal getRating() {
		return rating;
	}

	/**
	 * @param rating the rating to set
	 */
	public void setRating(BigDecimal rating) {
		this.rating = rating;
	}

	/**
	 * @return the expiryDate
	 */
	public Date getExpiryDate() {
		return expiryDate;
	}

	/**
	 * @param expiryDate the expiryDate to set
	 */
	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	/**
	 * @return the custom6
	 */
	public String getCustom6() {
		return custom6;
	}

	/**
	 * @param custom6 the custom6 to set
	 */
	public void setCustom6(String custom6) {
		this.custom6 = custom6;
	}

	/**
	 * @return the custom7
	 */
	public String getCustom7() {
		return custom7;
	}

	/**
	 * @param custom7 the custom7 to set
	 */
	public void setCustom7(String custom7) {
		this.custom7 = custom7;
	}

	/**
	 * @return the custom8
	 */
	public String getCustom8() {
		return custom8;
	}

	/**
	 * @param custom8 the custom8 to set
	 */
	public void setCustom8(String custom8) {
		this.custom8 = custom8;
	}

	/**
	 * @return the custom9
	 */
	public String getCustom9() {
		return custom9;
	}

	/**
	 * @param custom9 the custom9 to set
	 */
	public void setCustom9(String custom9) {
		this.custom9 = custom9;
	}

	/**
	 * @return the custom10
	 */
	public String getCustom10() {
		return custom10;
	}

	/**
	 * @param custom10 the custom10 to set
	 */
	public void setCustom10(String custom10) {
		this.custom10 = custom10;
	}

	/**
	 * @return the custom1Int
	 */
	public int getCustom1Int() {
		return custom1Int;
	}

	/**
	 * @param custom1Int the custom1Int to set
	 */
	public void setCustom1Int(int custom1Int) {
		this.custom1Int = custom1Int;
	}

	/**
	 * @return the custom2Int
	 */
	public int getCustom2Int() {
		return custom2Int;
	}

	/**
	 * @param custom2Int the custom2Int to set
	 */
	public void setCustom2Int(int custom2Int) {
		this.custom2Int = custom2Int;
	}

	/**
	 * @return the custom1Dec
	 */
	public BigDecimal getCustom1Dec() {
		return custom1Dec;
	}

	/**
	 * @param custom1Dec the custom1Dec to set
	 */
	public void setCustom1Dec(BigDecimal custom1Dec) {
		this.custom1Dec = custom1Dec;
	}

	/**
	 * @return the custom2Dec
	 */
	public BigDecimal getCustom2Dec() {
		return custom2Dec;
	}

	/**
	 * @param custom2Dec the custom2Dec to set
	 */
	public void setCustom2Dec(BigDecimal custom2Dec) {
		this.custom2Dec = custom2Dec;
	}

	/**
	 * @return the paymentScheduleId
	 */
	public int getPaymentScheduleId() {
		return paymentScheduleId;
	}

	/**
	 * @param paymentScheduleId the paymentScheduleId to set
	 */
	public void setPaymentScheduleId(int paymentScheduleId) {
		this.paymentScheduleId = paymentScheduleId;
	}

	/**
	 * @return the paymentSchedule
	 */
	public AdminPaymentSchedule getPaymentSchedule() {
		return paymentSchedule;
	}

	/**
	 * @param paymentSchedule the paymentSchedule to set
	 */
	public void setPaymentSchedule(AdminPaymentSchedule paymentSchedule) {
		this.paymentSchedule = paymentSchedule;
	}

	/**
	 * @return the specialStartDate
	 */
	public Date getSpecialStartDate() {
		return specialStartDate;
	}

	/**
	 * @param specialStartDate the specialStartDate to set
	 */
	public void setSpecialStartDate(Date specialStartDate) {
		this.specialStartDate = specialStartDate;
	}

	/**
	 * @return the tierPrices
	 */
	public AdminTierPrice[] getTierPrices() {
		return tierPrices;
	}

	/**
	 * @param tierPrices the tierPrices to set
	 */
	public void setTierPrices(AdminTierPrice[] tierPrices) {
		this.tierPrices = tierPrices;
	}

	/**
	 * @return the templateId
	 */
	@Deprecated
	public int getTemplateId() {
		return templateId;
	}

	/**
	 * @param templateId the templateId to set
	 */
	@Deprecated
	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	/**
	 * @return the templateName
	 */
	@Deprecated
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * @param templateName the templateName to set
	 */
	@Deprecated
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	/**
	 * @return the customAttrs
	 */
	public String getCustomAttrs() {
		return customAttrs;
	}

	/**
	 * @param customAttrs the customAttrs to set
	 */
	public void setCustomAttrs(String customAttrs) {
		this.customAttrs = customAttrs;
	}

	/**
	 * @return the customAttrArray
	 */
	public AdminProdAttrDesc[] getCustomAttrArray() {
		return customAttrArray;
	}

	/**
	 * @param customAttrArray the customAttrArray to set
	 */
	public void setCustomAttrArray(AdminProdAttrDesc[] customAttrArray) {
		this.customAttrArray = customAttrArray;
	}

	/**
	 * @return the storeCustom1
	 */
	public String getStoreCustom1() {
		return storeCustom1;
	}

	/**
	 * @param storeCustom1 the storeCustom1 to set
	 */
	public void setStoreCustom1(String storeCustom1) {
		this.storeCustom1 = storeCustom1;
	}

	/**
	 * @return the storeCustom2
	 */
	public String getStoreCustom2() {
		return storeCustom2;
	}

	/**
	 * @param storeCustom2 the storeCustom2 to set
	 */
	public void setStoreCustom2(String storeCustom2) {
		this.storeCustom2 = storeCustom2;
	}

	/**
	 * @return the storeCustom3
	 */
	public String getStoreCustom3() {
		return storeCustom3;
	}

	/**
	 * @param storeCustom3 the storeCustom3 to set
	 */
	public void setStoreCustom3(String storeCustom3) {
		this.storeCustom3 = storeCustom3;
	}

	/**
	 * @return the bookableProd
	 */
	public AdminBookableProduct getBookableProd() {
		return bookableProd;
	}

	/**
	 * @param bookableProd the bookableProd to set
	 */
	public void setBookableProd(AdminBookableProduct bookableProd) {
		this.bookableProd = bookableProd;
	}

	/**
	 * @return the extQuantity
	 */
	public Integer getExtQuantity() {
		return extQuantity;
	}

	/**
	 * @param extQuantity the extQuantity to set
	 */
	public void setExtQuantity(Integer extQuantity) {
		this.extQuantity = extQuantity;
	}

	/**
	 * @return the extPrice0
	 */
	public BigDecimal getExtPrice0() {
		return extPrice0;
	}

	/**
	 * @param extPrice0 the extPrice0 to set
	 */
	public void setExtPrice0(BigDecimal extPrice0) {
		this.extPrice0 = extPrice0;
	}

	/**
	 * @return the extPrice1
	 */
	public BigDecimal getExtPrice1() {
		return extPrice1;
	}

	/**
	 * @param extPrice1 the extPrice1 to set
	 */
	public void setExtPrice1(BigDecimal extPrice1) {
		this.extPrice1 = extPrice1;
	}

	/**
	 * @return the extPrice2
	 */
	public BigDecimal getExtPrice2() {
		return extPrice2;
	}

	/**
	 * @param extPrice2 the extPrice2 to set
	 */
	public void setExtPrice2(BigDecimal extPrice2) {
		this.extPrice2 = extPrice2;
	}

	/**
	 * @return the extPrice3
	 */
	public BigDecimal getExtPrice3() {
		return extPrice3;
	}

	/**
	 * @param extPrice3 the extPrice3 to set
	 */
	public void setExtPrice3(BigDecimal extPrice3) {
		this.extPrice3 = extPrice3;
	}

	/**
	 * @return the miscItems
	 */
	public AdminMiscItem[] getMiscItems() {
		return miscItems;
	}

	/**
	 * @param miscItems the miscItems to set
	 */
	public void setMiscItems(AdminMiscItem[] miscItems) {
		this.miscItems = miscItems;
	}

	/**
	 * @return the masterProdDate
	 */
	public Date getMasterProdDate() {
		return masterProdDate;
	}

	/**
	 * @param masterProdDate the masterProdDate to set
	 */
	public void setMasterProdDate(Date masterProdDate) {
		this.masterProdDate = masterProdDate;
	}

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * @return the length
	 */
	public int getLength() {
		return length;
	}

	/**
	 * @param length the length to set
	 */
	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return the depth
	 */
	public int getDepth() {
		return depth;
	}

	/**
	 * @param depth the depth to set
	 */
	public void setDepth(int depth) {
		this.depth = depth;
	}

	public String getCustomd1() {
		return customd1;
	}

	public void setCustomd1(String customd1) {
		this.customd1 = customd1;
	}

	public String getCustomd2() {
		return customd2;
	}

	public void setCustomd2(String customd2) {
		this.customd2 = customd2;
	}

	public String getCustomd3() {
		return customd3;
	}

	public void setCustomd3(String customd3) {
		this.customd3 = customd3;
	}

	public String getCustomd4() {
		return customd4;
	}

	public void setCustomd4(String customd4) {
		this.customd4 = customd4;
	}

	public String getCustomd5() {
		return customd5;
	}

	public void setCustomd5(String customd5) {
		this.customd5 = customd5;
	}

	public String getCustomd6() {
		return customd6;
	}

	public void setCustomd6(String customd6) {
		this.customd6 = customd6;
	}

	/**
	 * @return the attrTemplates
	 */
	public AdminProdAttrTemplate[] getAttrTemplates() {
		return attrTemplates;
	}

	/**
	 * @param attrTemplates the attrTemplates to set
	 */
	public void setAttrTemplates(AdminProdAttrTemplate[] attrTemplates) {
		this.attrTemplates = attrTemplates;
	}

	/**
	 * @return the miscPrices
	 */
	public AdminMiscPrice[] getMiscPrices() {
		return miscPrices;
	}

	/**
	 * @param miscPrices the miscPrices to set
	 */
	public void setMiscPrices(AdminMiscPrice[] miscPrices) {
		this.miscPrices = miscPrices;
	}

	/**
	 * @return the extDateAvailable
	 */
	public Date getExtDateAvailable() {
		return extDateAvailable;
	}

	/**
	 * @param extDateAvailable the extDateAvailable to set
	 */
	public void setExtDateAvailable(Date extDateAvailable) {
		this.extDateAvailable = extDateAvailable;
	}
}
