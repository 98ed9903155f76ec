package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseOrdersPeer;
import com.konakart.om.BaseOrdersTotalPeer;
import com.norronix.bl.NorroNixConstants;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * An order with its three addresses, payment and shipping details, products, totals, status
 * trail, returns and refunds.
 */
public class AdminOrder
{
    /**
     * Int fields default to 0 and object fields to null. The row constructor leaves every field
     * whose column the criteria do not select at that default. A 0 or null here may mean "not
     * loaded" rather than a stored value.
     */
    private int id;
    private String orderNumber;
    private int lifecycleId;
    private String trackingNumber;
    private String storeName;
    private int parentId;
    private int customerId;
    private String customerName;
    private String locale;
    private String customerCompany;
    private String customerStreetAddress;
    private String customerStreetAddress1;
    private String customerSuburb;
    private String customerCity;
    private String customerPostcode;
    private String customerState;
    private String customerCountry;
    private String customerTelephone;
    private String customerTelephone1;
    private String customerEmail;
    /**
     * The three address format ids are only stored. Layout reads the separate AddrFormatTemplate
     * fields instead, and falls back to the default template when one is null.
     */
    private int customerAddrFormatId;
    private String deliveryName;
    private String deliveryCompany;
    private String deliveryStreetAddress;
    private String deliveryStreetAddress1;
    private String deliverySuburb;
    private String deliveryCity;
    private String deliveryPostcode;
    private String deliveryState;
    private String deliveryCountry;
    private String deliveryTelephone;
    private String deliveryTelephone1;
    private String deliveryEmail;
    private int deliveryAddrFormatId;
    private String billingName;
    private String billingCompany;
    private String billingStreetAddress;
    private String billingStreetAddress1;
    private String billingSuburb;
    private String billingCity;
    private String billingPostcode;
    private String billingState;
    private String billingCountry;
    private String billingTelephone;
    private String billingTelephone1;
    private String billingEmail;
    private int billingAddrFormatId;
    private String paymentMethod;
    /**
     * This class does no decryption or masking. The getters return the card fields exactly as the
     * row or a setter gave them.
     */
    private String ccOwner;
    private String ccNumber;
    private String ccExpires;
    private String ccCVV;
    private String ccType;
    private String encKey;
    private Date datePurchased;
    private Date lastModified;
    private Date dateFinished;
    private int status;
    private String currencyCode;
    /**
     * Null unless the CURRENCY_VALUE column was selected or the setter was called.
     */
    private BigDecimal currencyValue;
    private String custom1;
    private String custom2;
    private String custom3;
    private String custom4;
    private String custom5;
    private String creator;
    private String affiliateId;
    private String promotionIds;
    private String couponIds;
    private String shippingModuleCode;
    private String shippingServiceCode;
    private String paymentModuleCode;
    private String paymentModuleSubCode;
    /**
     * These are loaded from POINTS_AWARDED and POINTS_USED. The redeemed count's name differs from
     * its column.
     */
    private int pointsAwarded;
    private int pointsRedeemed;
    private int pointsReservationId;
    private String invoiceFilename;
    /**
     * Loaded only from the order-total VALUE column. It stays null when the query joins no total
     * row.
     */
    private BigDecimal totalIncTax;
    /**
     * formattedTotalIncTax and numProducts are never read from the row. They stay null and 0 until
     * a caller sets them.
     */
    private String formattedTotalIncTax;
    private int numProducts;
    /**
     * The child arrays are null until set, not empty, so code that walks them must check for null
     * first. Setters store, and getters return, the same array rather than a copy.
     */
    private AdminOrderProduct[] orderProducts;
    private AdminOrderTotal[] orderTotals;
    private AdminOrderStatusHistory[] statusTrail;
    private AdminOrderReturn[] orderReturns;
    private AdminOrderRefund[] orderRefunds;
    /**
     * The delivery country and zone objects are never filled from the row; only their setters fill
     * them.
     */
    private AdminCountry deliveryCountryObject;
    private AdminZone deliveryZoneObject;
    /**
     * A null template selects the default layout. An empty template is used as it is and yields an
     * empty address.
     */
    private String customerAddrFormatTemplate;
    private String billingAddrFormatTemplate;
    private String deliveryAddrFormatTemplate;
    /**
     * These are filled only by createFormattedAddresses and already carry the CDATA wrapper. The
     * address setters do not refresh them, so call that method again after changing any address
     * field or template.
     */
    private String customerFormattedAddress;
    private String billingFormattedAddress;
    private String deliveryFormattedAddress;
    private String shippingMethod;

    /**
     * Constructor
     */
    public AdminOrder()
    {
    }

    /**
     * Builds the order from a query row. Fields whose column is not selected keep their
     * defaults. The card details come from the encrypted columns E1 to E5, which is where the
     * order is written, with the key in E6; the total comes from a joined ot_total row.
     * 
     * @param rec
     *            the row
     * @param c
     *            the criteria that selected it, in column order
     * @throws DataSetException
     */
    public AdminOrder(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // The select columns give both the names to match and the order of the values in rec.
        // Nothing else ties a value to its column, so the two must line up.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            // The index advances before any match is tried. Columns this class does not know still
            // use up their position, which keeps later values aligned. Matching uses the exact SQL
            // expression text, so a column written in another form is skipped and its field keeps
            // its default. If the same column is selected twice, the later value wins.
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseOrdersPeer.ORDERS_ID.getSqlExpression()))
            {
                // ORDERS_ID fills the id, which is also what setId overwrites.
                id = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.ORDERS_NUMBER.getSqlExpression()))
            {
                orderNumber = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.LIFECYCLE_ID.getSqlExpression()))
            {
                lifecycleId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.TRACKING_NUMBER.getSqlExpression()))
            {
                trackingNumber = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.STORE_NAME.getSqlExpression()))
            {
                storeName = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.PARENT_ID.getSqlExpression()))
            {
                parentId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_ID.getSqlExpression()))
            {
                customerId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_NAME.getSqlExpression()))
            {
                customerName = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_LOCALE.getSqlExpression()))
            {
                // CUSTOMERS_LOCALE fills the plain locale field, not a customer-prefixed one.
                locale = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_COMPANY.getSqlExpression()))
            {
                customerCompany = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_STREET_ADDRESS.getSqlExpression()))
            {
                customerStreetAddress = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_STREET_ADDRESS_1.getSqlExpression()))
            {
                customerStreetAddress1 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_SUBURB.getSqlExpression()))
            {
                customerSuburb = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_CITY.getSqlExpression()))
            {
                customerCity = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_POSTCODE.getSqlExpression()))
            {
                customerPostcode = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_STATE.getSqlExpression()))
            {
                customerState = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_COUNTRY.getSqlExpression()))
            {
                customerCountry = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_TELEPHONE.getSqlExpression()))
            {
                customerTelephone = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_TELEPHONE_1.getSqlExpression()))
            {
                customerTelephone1 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_EMAIL_ADDRESS.getSqlExpression()))
            {
                customerEmail = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOMERS_ADDRESS_FORMAT_ID.getSqlExpression()))
            {
                // Each address format id is read as a number only; its template is never read from
                // this row.
                customerAddrFormatId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_NAME.getSqlExpression()))
            {
                deliveryName = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_COMPANY.getSqlExpression()))
            {
                deliveryCompany = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_STREET_ADDRESS.getSqlExpression()))
            {
                deliveryStreetAddress = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_STREET_ADDRESS_1.getSqlExpression()))
            {
                deliveryStreetAddress1 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_SUBURB.getSqlExpression()))
            {
                deliverySuburb = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_CITY.getSqlExpression()))
            {
                deliveryCity = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_POSTCODE.getSqlExpression()))
            {
                deliveryPostcode = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_STATE.getSqlExpression()))
            {
                deliveryState = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_COUNTRY.getSqlExpression()))
            {
                deliveryCountry = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_TELEPHONE.getSqlExpression()))
            {
                deliveryTelephone = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_TELEPHONE_1.getSqlExpression()))
            {
                deliveryTelephone1 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_EMAIL_ADDRESS.getSqlExpression()))
            {
                deliveryEmail = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DELIVERY_ADDRESS_FORMAT_ID.getSqlExpression()))
            {
                deliveryAddrFormatId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.BILLING_NAME.getSqlExpression()))
            {
                billingName = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_COMPANY.getSqlExpression()))
            {
                billingCompany = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_STREET_ADDRESS.getSqlExpression()))
            {
                billingStreetAddress = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_STREET_ADDRESS_1.getSqlExpression()))
            {
                billingStreetAddress1 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_SUBURB.getSqlExpression()))
            {
                billingSuburb = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_CITY.getSqlExpression()))
            {
                billingCity = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_POSTCODE.getSqlExpression()))
            {
                billingPostcode = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_STATE.getSqlExpression()))
            {
                billingState = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_COUNTRY.getSqlExpression()))
            {
                billingCountry = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_TELEPHONE.getSqlExpression()))
            {
                billingTelephone = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_TELEPHONE_1.getSqlExpression()))
            {
                billingTelephone1 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_EMAIL_ADDRESS.getSqlExpression()))
            {
                billingEmail = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.BILLING_ADDRESS_FORMAT_ID.getSqlExpression()))
            {
                billingAddrFormatId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.PAYMENT_METHOD.getSqlExpression()))
            {
                paymentMethod = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.E1.getSqlExpression()))
            {
                // E1 to E5 map in order to owner, number, expiry, CVV and type. Changing one
                // branch without the others would put values in the wrong fields.
                ccOwner = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.E2.getSqlExpression()))
            {
                ccNumber = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.E3.getSqlExpression()))
            {
                ccExpires = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.E4.getSqlExpression()))
            {
                ccCVV = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.E5.getSqlExpression()))
            {
                ccType = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.E6.getSqlExpression()))
            {
                encKey = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.DATE_PURCHASED.getSqlExpression()))
            {
                // Date columns are read with asUtilDate, so all three date fields hold
                // java.util.Date values.
                datePurchased = krec.getValue(i).asUtilDate();
            } else if (col.equals(BaseOrdersPeer.LAST_MODIFIED.getSqlExpression()))
            {
                lastModified = krec.getValue(i).asUtilDate();
            } else if (col.equals(BaseOrdersPeer.ORDERS_DATE_FINISHED.getSqlExpression()))
            {
                dateFinished = krec.getValue(i).asUtilDate();
            } else if (col.equals(BaseOrdersPeer.ORDERS_STATUS.getSqlExpression()))
            {
                status = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.CURRENCY.getSqlExpression()))
            {
                // The CURRENCY column fills currencyCode. CURRENCY_VALUE in the next branch fills
                // currencyValue.
                currencyCode = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CURRENCY_VALUE.getSqlExpression()))
            {
                currencyValue = krec.getValue(i).asBigDecimal();
            } else if (col.equals(BaseOrdersPeer.CUSTOM1.getSqlExpression()))
            {
                custom1 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOM2.getSqlExpression()))
            {
                custom2 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOM3.getSqlExpression()))
            {
                custom3 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOM4.getSqlExpression()))
            {
                custom4 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.CUSTOM5.getSqlExpression()))
            {
                custom5 = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.ORDER_CREATOR.getSqlExpression()))
            {
                // ORDER_CREATOR fills the creator field.
                creator = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.AFFILIATE_ID.getSqlExpression()))
            {
                affiliateId = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.PROMOTION_IDS.getSqlExpression()))
            {
                promotionIds = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.COUPON_IDS.getSqlExpression()))
            {
                couponIds = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.SHIPPING_MODULE_CODE.getSqlExpression()))
            {
                shippingModuleCode = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.SHIPPING_SERVICE_CODE.getSqlExpression()))
            {
                shippingServiceCode = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.PAYMENT_MODULE_CODE.getSqlExpression()))
            {
                paymentModuleCode = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.PAYMENT_MODULE_SUBCODE.getSqlExpression()))
            {
                paymentModuleSubCode = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersPeer.POINTS_AWARDED.getSqlExpression()))
            {
                pointsAwarded = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.POINTS_USED.getSqlExpression()))
            {
                // POINTS_USED fills pointsRedeemed. Trace redeemed points by this column name, not
                // by the field name.
                pointsRedeemed = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.POINTS_RESERVATION_ID.getSqlExpression()))
            {
                pointsReservationId = krec.getValue(i).asInt();
            } else if (col.equals(BaseOrdersPeer.INVOICE_FILENAME.getSqlExpression()))
            {
                invoiceFilename = krec.getValue(i).asString();
            } else if (col.equals(BaseOrdersTotalPeer.VALUE.getSqlExpression()))
            {
                // This takes whatever total row the query joined. Restricting the join to the
                // ot_total row is left to the criteria. Because this branch is tested last, any
                // orders column with the same expression text would match first.
                totalIncTax = krec.getValue(i).asBigDecimal();
            }
        }
    }

    /**
     * @return Returns the id.
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id)
    {
        // The setter overwrites the loaded id with no check, so 0 or a negative value is kept as
        // given.
        this.id = id;
    }

    /**
     * @return Returns the orderNumber.
     */
    public String getOrderNumber()
    {
        return orderNumber;
    }

    /**
     * @return Returns the lifecycleId.
     */
    public int getLifecycleId()
    {
        return lifecycleId;
    }

    /**
     * @param lifecycleId
     *            The lifecycleId to set.
     */
    public void setLifecycleId(int lifecycleId)
    {
        this.lifecycleId = lifecycleId;
    }

    /**
     * @return Returns the trackingNumber.
     */
    public String getTrackingNumber()
    {
        return trackingNumber;
    }

    /**
     * @param trackingNumber
     *            The trackingNumber to set.
     */
    public void setTrackingNumber(String trackingNumber)
    {
        this.trackingNumber = trackingNumber;
    }

    /**
     * @return Returns the storeName.
     */
    public String getStoreName()
    {
        return storeName;
    }

    /**
     * @param storeName
     *            The storeName to set.
     */
    public void setStoreName(String storeName)
    {
        this.storeName = storeName;
    }

    /**
     * @return Returns the parentId.
     */
    public int getParentId()
    {
        return parentId;
    }

    /**
     * @param parentId
     *            The parentId to set.
     */
    public void setParentId(int parentId)
    {
        this.parentId = parentId;
    }

    /**
     * @return Returns the customerId.
     */
    public int getCustomerId()
    {
        return customerId;
    }

    /**
     * @return Returns the customerName.
     */
    public String getCustomerName()
    {
        return customerName;
    }

    /**
     * @return Returns the locale.
     */
    public String getLocale()
    {
        return locale;
    }

    /**
     * @param locale
     *            The locale to set.
     */
    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    /**
     * @return Returns the customerCompany.
     */
    public String getCustomerCompany()
    {
        return customerCompany;
    }

    /**
     * @param customerCompany
     *            The customerCompany to set.
     */
    public void setCustomerCompany(String customerCompany)
    {
        this.customerCompany = customerCompany;
    }

    /**
     * @return Returns the customerStreetAddress.
     */
    public String getCustomerStreetAddress()
    {
        return customerStreetAddress;
    }

    /**
     * @return Returns the customerStreetAddress1.
     */
    public String getCustomerStreetAddress1()
    {
        return customerStreetAddress1;
    }

    /**
     * @param customerStreetAddress1
     *            The customerStreetAddress1 to set.
     */
    public void setCustomerStreetAddress1(String customerStreetAddress1)
    {
        this.customerStreetAddress1 = customerStreetAddress1;
    }

    /**
     * @return Returns the customerSuburb.
     */
    public String getCustomerSuburb()
    {
        return customerSuburb;
    }

    /**
     * @param customerSuburb
     *            The customerSuburb to set.
     */
    public void setCustomerSuburb(String customerSuburb)
    {
        this.customerSuburb = customerSuburb;
    }

    /**
     * @return Returns the customerCity.
     */
    public String getCustomerCity()
    {
        return customerCity;
    }

    /**
     * @return Returns the customerPostcode.
     */
    public String getCustomerPostcode()
    {
        return customerPostcode;
    }

    /**
     * @return Returns the customerState.
     */
    public String getCustomerState()
    {
        return customerState;
    }

    /**
     * @return Returns the customerCountry.
     */
    public String getCustomerCountry()
    {
        return customerCountry;
    }

    /**
     * @return Returns the customerTelephone.
     */
    public String getCustomerTelephone()
    {
        return customerTelephone;
    }

    /**
     * @return Returns the customerTelephone1.
     */
    public String getCustomerTelephone1()
    {
        return customerTelephone1;
    }

    /**
     * @param customerTelephone1
     *            The customerTelephone1 to set.
     */
    public void setCustomerTelephone1(String customerTelephone1)
    {
        this.customerTelephone1 = customerTelephone1;
    }

    /**
     * @return Returns the customerEmail.
     */
    public String getCustomerEmail()
    {
        return customerEmail;
    }

    /**
     * @return Returns the customerAddrFormatId.
     */
    public int getCustomerAddrFormatId()
    {
        return customerAddrFormatId;
    }

    /**
     * @param customerAddrFormatId
     *            The customerAddrFormatId to set.
     */
    public void setCustomerAddrFormatId(int customerAddrFormatId)
    {
        this.customerAddrFormatId = customerAddrFormatId;
    }

    /**
     * @return Returns the deliveryName.
     */
    public String getDeliveryName()
    {
        return deliveryName;
    }

    /**
     * @return Returns the deliveryCompany.
     */
    public String getDeliveryCompany()
    {
        return deliveryCompany;
    }

    /**
     * @param deliveryCompany
     *            The deliveryCompany to set.
     */
    public void setDeliveryCompany(String deliveryCompany)
    {
        this.deliveryCompany = deliveryCompany;
    }

    /**
     * @return Returns the deliveryStreetAddress.
     */
    public String getDeliveryStreetAddress()
    {
        return deliveryStreetAddress;
    }

    /**
     * @return Returns the deliveryStreetAddress1.
     */
    public String getDeliveryStreetAddress1()
    {
        return deliveryStreetAddress1;
    }

    /**
     * @param deliveryStreetAddress1
     *            The deliveryStreetAddress1 to set.
     */
    public void setDeliveryStreetAddress1(String deliveryStreetAddress1)
    {
        this.deliveryStreetAddress1 = deliveryStreetAddress1;
    }

    /**
     * @return Returns the deliverySuburb.
     */
    public String getDeliverySuburb()
    {
        return deliverySuburb;
    }

    /**
     * @param deliverySuburb
     *            The deliverySuburb to set.
     */
    public void setDeliverySuburb(String deliverySuburb)
    {
        this.deliverySuburb = deliverySuburb;
    }

    /**
     * @return Returns the deliveryCity.
     */
    public String getDeliveryCity()
    {
        return deliveryCity;
    }

    /**
     * @return Returns the deliveryPostcode.
     */
    public String getDeliveryPostcode()
    {
        return deliveryPostcode;
    }

    /**
     * @return Returns the deliveryState.
     */
    public String getDeliveryState()
    {
        return deliveryState;
    }

    /**
     * @return Returns the deliveryCountry.
     */
    public String getDeliveryCountry()
    {
        return deliveryCountry;
    }

    /**
     * @return Returns the deliveryTelephone.
     */
    public String getDeliveryTelephone()
    {
        return deliveryTelephone;
    }

    /**
     * @param deliveryTelephone
     *            The deliveryTelephone to set.
     */
    public void setDeliveryTelephone(String deliveryTelephone)
    {
        this.deliveryTelephone = deliveryTelephone;
    }

    /**
     * @return Returns the deliveryTelephone1.
     */
    public String getDeliveryTelephone1()
    {
        return deliveryTelephone1;
    }

    /**
     * @param deliveryTelephone1
     *            The deliveryTelephone1 to set.
     */
    public void setDeliveryTelephone1(String deliveryTelephone1)
    {
        this.deliveryTelephone1 = deliveryTelephone1;
    }

    /**
     * @return Returns the deliveryEmail.
     */
    public String getDeliveryEmail()
    {
        return deliveryEmail;
    }

    /**
     * @param deliveryEmail
     *            The deliveryEmail to set.
     */
    public void setDeliveryEmail(String deliveryEmail)
    {
        this.deliveryEmail = deliveryEmail;
    }

    /**
     * @return Returns the deliveryAddrFormatId.
     */
    public int getDeliveryAddrFormatId()
    {
        return deliveryAddrFormatId;
    }

    /**
     * @param deliveryAddrFormatId
     *            The deliveryAddrFormatId to set.
     */
    public void setDeliveryAddrFormatId(int deliveryAddrFormatId)
    {
        this.deliveryAddrFormatId = deliveryAddrFormatId;
    }

    /**
     * @return Returns the billingName.
     */
    public String getBillingName()
    {
        return billingName;
    }

    /**
     * @return Returns the billingCompany.
     */
    public String getBillingCompany()
    {
        return billingCompany;
    }

    /**
     * @param billingCompany
     *            The billingCompany to set.
     */
    public void setBillingCompany(String billingCompany)
    {
        this.billingCompany = billingCompany;
    }

    /**
     * @return Returns the billingStreetAddress.
     */
    public String getBillingStreetAddress()
    {
        return billingStreetAddress;
    }

    /**
     * @return Returns the billingStreetAddress1.
     */
    public String getBillingStreetAddress1()
    {
        return billingStreetAddress1;
    }

    /**
     * @param billingStreetAddress1
     *            The billingStreetAddress1 to set.
     */
    public void setBillingStreetAddress1(String billingStreetAddress1)
    {
        this.billingStreetAddress1 = billingStreetAddress1;
    }

    /**
     * @return Returns the billingSuburb.
     */
    public String getBillingSuburb()
    {
        return billingSuburb;
    }

    /**
     * @param billingSuburb
     *            The billingSuburb to set.
     */
    public void setBillingSuburb(String billingSuburb)
    {
        this.billingSuburb = billingSuburb;
    }

    /**
     * @return Returns the billingCity.
     */
    public String getBillingCity()
    {
        return billingCity;
    }

    /**
     * @return Returns the billingPostcode.
     */
    public String getBillingPostcode()
    {
        return billingPostcode;
    }

    /**
     * @return Returns the billingState.
     */
    public String getBillingState()
    {
        return billingState;
    }

    /**
     * @return Returns the billingCountry.
     */
    public String getBillingCountry()
    {
        return billingCountry;
    }

    /**
     * @return Returns the billingTelephone.
     */
    public String getBillingTelephone()
    {
        return billingTelephone;
    }

    /**
     * @param billingTelephone
     *            The billingTelephone to set.
     */
    public void setBillingTelephone(String billingTelephone)
    {
        this.billingTelephone = billingTelephone;
    }

    /**
     * @return Returns the billingTelephone1.
     */
    public String getBillingTelephone1()
    {
        return billingTelephone1;
    }

    /**
     * @param billingTelephone1
     *            The billingTelephone1 to set.
     */
    public void setBillingTelephone1(String billingTelephone1)
    {
        this.billingTelephone1 = billingTelephone1;
    }

    /**
     * @return Returns the billingEmail.
     */
    public String getBillingEmail()
    {
        return billingEmail;
    }

    /**
     * @param billingEmail
     *            The billingEmail to set.
     */
    public void setBillingEmail(String billingEmail)
    {
        this.billingEmail = billingEmail;
    }

    /**
     * @return Returns the billingAddrFormatId.
     */
    public int getBillingAddrFormatId()
    {
        return billingAddrFormatId;
    }

    /**
     * @param billingAddrFormatId
     *            The billingAddrFormatId to set.
     */
    public void setBillingAddrFormatId(int billingAddrFormatId)
    {
        this.billingAddrFormatId = billingAddrFormatId;
    }

    /**
     * @return Returns the paymentMethod.
     */
    public String getPaymentMethod()
    {
        return paymentMethod;
    }

    /**
     * @return Returns the ccOwner.
     */
    public String getCcOwner()
    {
        return ccOwner;
    }

    /**
     * @param ccOwner
     *            The ccOwner to set.
     */
    public void setCcOwner(String ccOwner)
    {
        this.ccOwner = ccOwner;
    }

    /**
     * @return Returns the ccNumber.
     */
    public String getCcNumber()
    {
        return ccNumber;
    }

    /**
     * @param ccNumber
     *            The ccNumber to set.
     */
    public void setCcNumber(String ccNumber)
    {
        this.ccNumber = ccNumber;
    }

    /**
     * @return Returns the ccExpires.
     */
    public String getCcExpires()
    {
        return ccExpires;
    }

    /**
     * @param ccExpires
     *            The ccExpires to set.
     */
    public void setCcExpires(String ccExpires)
    {
        this.ccExpires = ccExpires;
    }

    /**
     * @return Returns the ccCVV.
     */
    public String getCcCVV()
    {
        return ccCVV;
    }

    /**
     * @param ccCVV
     *            The ccCVV to set.
     */
    public void setCcCVV(String ccCVV)
    {
        this.ccCVV = ccCVV;
    }

    /**
     * @return Returns the ccType.
     */
    public String getCcType()
    {
        return ccType;
    }

    /**
     * @param ccType
     *            The ccType to set.
     */
    public void setCcType(String ccType)
    {
        this.ccType = ccType;
    }

    /**
     * @return Returns the encKey.
     */
    public String getEncKey()
    {
        return encKey;
    }

    /**
     * @param encKey
     *            The encKey to set.
     */
    public void setEncKey(String encKey)
    {
        this.encKey = encKey;
    }

    /**
     * @return Returns the datePurchased.
     */
    public Date getDatePurchased()
    {
        return datePurchased;
    }

    /**
     * @return Returns the lastModified.
     */
    public Date getLastModified()
    {
        return lastModified;
    }

    /**
     * @param lastModified
     *            The lastModified to set.
     */
    public void setLastModified(Date lastModified)
    {
        this.lastModified = lastModified;
    }

    /**
     * @return Returns the dateFinished.
     */
    public Date getDateFinished()
    {
        return dateFinished;
    }

    /**
     * @param dateFinished
     *            The dateFinished to set.
     */
    public void setDateFinished(Date dateFinished)
    {
        this.dateFinished = dateFinished;
    }

    /**
     * @return Returns the status.
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * @return Returns the currencyCode.
     */
    public String getCurrencyCode()
    {
        return currencyCode;
    }

    /**
     * @return Returns the currencyValue.
     */
    public BigDecimal getCurrencyValue()
    {
        return currencyValue;
    }

    /**
     * @param currencyValue
     *            The currencyValue to set.
     */
    public void setCurrencyValue(BigDecimal currencyValue)
    {
        this.currencyValue = currencyValue;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2()
    {
        return custom2;
    }

    /**
     * @param custom2
     *            The custom2 to set.
     */
    public void setCustom2(String custom2)
    {
        this.custom2 = custom2;
    }

    /**
     * @return Returns the custom3.
     */
    public String getCustom3()
    {
        return custom3;
    }

    /**
     * @param custom3
     *            The custom3 to set.
     */
    public void setCustom3(String custom3)
    {
        this.custom3 = custom3;
    }

    /**
     * @return Returns the custom4.
     */
    public String getCustom4()
    {
        return custom4;
    }

    /**
     * @param custom4
     *            The custom4 to set.
     */
    public void setCustom4(String custom4)
    {
        this.custom4 = custom4;
    }

    /**
     * @return Returns the custom5.
     */
    public String getCustom5()
    {
        return custom5;
    }

    /**
     * @param custom5
     *            The custom5 to set.
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

    /**
     * @return Returns the creator.
     */
    public String getCreator()
    {
        return creator;
    }

    /**
     * @param creator
     *            The creator to set.
     */
    public void setCreator(String creator)
    {
        this.creator = creator;
    }

    /**
     * @return Returns the affiliateId.
     */
    public String getAffiliateId()
    {
        return affiliateId;
    }

    /**
     * @param affiliateId
     *            The affiliateId to set.
     */
    public void setAffiliateId(String affiliateId)
    {
        this.affiliateId = affiliateId;
    }

    /**
     * @return Returns the promotionIds.
     */
    public String getPromotionIds()
    {
        return promotionIds;
    }

    /**
     * @param promotionIds
     *            The promotionIds to set.
     */
    public void setPromotionIds(String promotionIds)
    {
        this.promotionIds = promotionIds;
    }

    /**
     * @return Returns the couponIds.
     */
    public String getCouponIds()
    {
        return couponIds;
    }

    /**
     * @param couponIds
     *            The couponIds to set.
     */
    public void setCouponIds(String couponIds)
    {
        this.couponIds = couponIds;
    }

    /**
     * @return Returns the shippingModuleCode.
     */
    public String getShippingModuleCode()
    {
        return shippingModuleCode;
    }

    /**
     * @return Returns the shippingServiceCode.
     */
    public String getShippingServiceCode()
    {
        return shippingServiceCode;
    }

    /**
     * @param shippingServiceCode
     *            The shippingServiceCode to set.
     */
    public void setShippingServiceCode(String shippingServiceCode)
    {
        this.shippingServiceCode = shippingServiceCode;
    }

    /**
     * @return Returns the paymentModuleCode.
     */
    public String getPaymentModuleCode()
    {
        return paymentModuleCode;
    }

    /**
     * @return Returns the paymentModuleSubCode.
     */
    public String getPaymentModuleSubCode()
    {
        return paymentModuleSubCode;
    }

    /**
     * @param paymentModuleSubCode
     *            The paymentModuleSubCode to set.
     */
    public void setPaymentModuleSubCode(String paymentModuleSubCode)
    {
        this.paymentModuleSubCode = paymentModuleSubCode;
    }

    /**
     * @return Returns the pointsAwarded.
     */
    public int getPointsAwarded()
    {
        return pointsAwarded;
    }

    /**
     * @param pointsAwarded
     *            The pointsAwarded to set.
     */
    public void setPointsAwarded(int pointsAwarded)
    {
        this.pointsAwarded = pointsAwarded;
    }

    /**
     * @return Returns the pointsRedeemed.
     */
    public int getPointsRedeemed()
    {
        return pointsRedeemed;
    }

    /**
     * @param pointsRedeemed
     *            The pointsRedeemed to set.
     */
    public void setPointsRedeemed(int pointsRedeemed)
    {
        this.pointsRedeemed = pointsRedeemed;
    }

    /**
     * @return Returns the pointsReservationId.
     */
    public int getPointsReservationId()
    {
        return pointsReservationId;
    }

    /**
     * @param pointsReservationId
     *            The pointsReservationId to set.
     */
    public void setPointsReservationId(int pointsReservationId)
    {
        this.pointsReservationId = pointsReservationId;
    }

    /**
     * @return Returns the invoiceFilename.
     */
    public String getInvoiceFilename()
    {
        return invoiceFilename;
    }

    /**
     * @param invoiceFilename
     *            The invoiceFilename to set.
     */
    public void setInvoiceFilename(String invoiceFilename)
    {
        this.invoiceFilename = invoiceFilename;
    }

    /**
     * @return Returns the totalIncTax.
     */
    public BigDecimal getTotalIncTax()
    {
        return totalIncTax;
    }

    /**
     * @param totalIncTax
     *            The totalIncTax to set.
     */
    public void setTotalIncTax(BigDecimal totalIncTax)
    {
        // formattedTotalIncTax is not refreshed from this value. Set both together so that they
        // agree.
        this.totalIncTax = totalIncTax;
    }

    /**
     * @param formattedTotalIncTax
     *            The formattedTotalIncTax to set.
     */
    public void setFormattedTotalIncTax(String formattedTotalIncTax)
    {
        // Kept as given. Nothing here checks it against totalIncTax.
        this.formattedTotalIncTax = formattedTotalIncTax;
    }

    /**
     * @param numProducts
     *            The numProducts to set.
     */
    public void setNumProducts(int numProducts)
    {
        // numProducts is independent of orderProducts. The two can disagree unless the caller sets
        // both.
        this.numProducts = numProducts;
    }

    /**
     * @return Returns the numProducts.
     */
    public int getNumProducts()
    {
        return numProducts;
    }

    /**
     * @return Returns the orderProducts.
     */
    public AdminOrderProduct[] getOrderProducts()
    {
        return orderProducts;
    }

    /**
     * @param orderProducts
     *            The orderProducts to set.
     */
    public void setOrderProducts(AdminOrderProduct[] orderProducts)
    {
        this.orderProducts = orderProducts;
    }

    /**
     * @return Returns the orderTotals.
     */
    public AdminOrderTotal[] getOrderTotals()
    {
        return orderTotals;
    }

    /**
     * @param orderTotals
     *            The orderTotals to set.
     */
    public void setOrderTotals(AdminOrderTotal[] orderTotals)
    {
        this.orderTotals = orderTotals;
    }

    /**
     * @return Returns the statusTrail.
     */
    public AdminOrderStatusHistory[] getStatusTrail()
    {
        return statusTrail;
    }

    /**
     * @param statusTrail
     *            The statusTrail to set.
     */
    public void setStatusTrail(AdminOrderStatusHistory[] statusTrail)
    {
        this.statusTrail = statusTrail;
    }

    /**
     * @param orderReturns
     *            The orderReturns to set.
     */
    public void setOrderReturns(AdminOrderReturn[] orderReturns)
    {
        this.orderReturns = orderReturns;
    }

    /**
     * @param orderRefunds
     *            The orderRefunds to set.
     */
    public void setOrderRefunds(AdminOrderRefund[] orderRefunds)
    {
        this.orderRefunds = orderRefunds;
    }

    /**
     * @return Returns the orderRefunds.
     */
    public AdminOrderRefund[] getOrderRefunds()
    {
        return orderRefunds;
    }

    /**
     * @param deliveryCountryObject
     *            The deliveryCountryObject to set.
     */
    public void setDeliveryCountryObject(AdminCountry deliveryCountryObject)
    {
        this.deliveryCountryObject = deliveryCountryObject;
    }

    /**
     * @param deliveryZoneObject
     *            The deliveryZoneObject to set.
     */
    public void setDeliveryZoneObject(AdminZone deliveryZoneObject)
    {
        this.deliveryZoneObject = deliveryZoneObject;
    }

    /**
     * @param customerAddrFormatTemplate
     *            The customerAddrFormatTemplate to set.
     */
    public void setCustomerAddrFormatTemplate(String customerAddrFormatTemplate)
    {
        // A new template takes effect only on the next createFormattedAddresses call.
        this.customerAddrFormatTemplate = customerAddrFormatTemplate;
    }

    /**
     * @return Returns the customerAddrFormatTemplate.
     */
    public String getCustomerAddrFormatTemplate()
    {
        return customerAddrFormatTemplate;
    }

    /**
     * @param billingAddrFormatTemplate
     *            The billingAddrFormatTemplate to set.
     */
    public void setBillingAddrFormatTemplate(String billingAddrFormatTemplate)
    {
        this.billingAddrFormatTemplate = billingAddrFormatTemplate;
    }

    /**
     * @return Returns the billingAddrFormatTemplate.
     */
    public String getBillingAddrFormatTemplate()
    {
        return billingAddrFormatTemplate;
    }

    /**
     * @param deliveryAddrFormatTemplate
     *            The deliveryAddrFormatTemplate to set.
     */
    public void setDeliveryAddrFormatTemplate(String deliveryAddrFormatTemplate)
    {
        this.deliveryAddrFormatTemplate = deliveryAddrFormatTemplate;
    }

    /**
     * @return Returns the deliveryAddrFormatTemplate.
     */
    public String getDeliveryAddrFormatTemplate()
    {
        return deliveryAddrFormatTemplate;
    }

    /**
     * @return Returns the customerFormattedAddress.
     */
    public String getCustomerFormattedAddress()
    {
        return customerFormattedAddress;
    }

    /**
     * @param customerFormattedAddress
     *            The customerFormattedAddress to set.
     */
    public void setCustomerFormattedAddress(String customerFormattedAddress)
    {
        this.customerFormattedAddress = customerFormattedAddress;
    }

    /**
     * @return Returns the billingFormattedAddress.
     */
    public String getBillingFormattedAddress()
    {
        return billingFormattedAddress;
    }

    /**
     * @param billingFormattedAddress
     *            The billingFormattedAddress to set.
     */
    public void setBillingFormattedAddress(String billingFormattedAddress)
    {
        this.billingFormattedAddress = billingFormattedAddress;
    }

    /**
     * @return Returns the deliveryFormattedAddress.
     */
    public String getDeliveryFormattedAddress()
    {
        return deliveryFormattedAddress;
    }

    /**
     * @param deliveryFormattedAddress
     *            The deliveryFormattedAddress to set.
     */
    public void setDeliveryFormattedAddress(String deliveryFormattedAddress)
    {
        this.deliveryFormattedAddress = deliveryFormattedAddress;
    }

    /**
     * Lays out the customer, billing and delivery addresses with their address format templates,
     * or with NorroNixConstants.DEFAULT_ADDRESS_FORMAT_TEMPLATE where a template is missing. The
     * template variables are $firstname (the name), $lastname (empty, as an order holds one name),
     * $company, $streets (the street lines), $suburb, $city, $postcode, $state, $statecomma (the
     * state and a comma, or nothing), $country and $cr (a line break, written as &lt;br&gt;). Each
     * result is wrapped in CDATA delimiters, which the managers remove before use.
     */
    public void createFormattedAddresses()
    {
        // Each address is laid out on its own, so a missing template on one falls back to the
        // default without affecting the others. Every call overwrites all three results.
        customerFormattedAddress = formatAddress(customerAddrFormatTemplate, customerName, customerCompany,
                customerStreetAddress, customerStreetAddress1, customerSuburb, customerCity, customerPostcode,
                customerState, customerCountry);
        billingFormattedAddress = formatAddress(billingAddrFormatTemplate, billingName, billingCompany,
                billingStreetAddress, billingStreetAddress1, billingSuburb, billingCity, billingPostcode,
                billingState, billingCountry);
        deliveryFormattedAddress = formatAddress(deliveryAddrFormatTemplate, deliveryName, deliveryCompany,
                deliveryStreetAddress, deliveryStreetAddress1, deliverySuburb, deliveryCity, deliveryPostcode,
                deliveryState, deliveryCountry);
    }

    /**
     * All three addresses share this layout, so they follow the same null, empty and ordering
     * rules.
     */
    private static String formatAddress(String template, String name, String company, String street,
            String street1, String suburb, String city, String postcode, String state, String country)
    {
        // Only null selects the default template. An empty template yields just the CDATA
        // delimiters.
        String text = (template == null) ? NorroNixConstants.DEFAULT_ADDRESS_FORMAT_TEMPLATE : template;
        // A null first street line becomes empty. The second line is added after a $cr marker only
        // when it is non-empty, so a single street line gives no stray break.
        String streets = orEmpty(street);
        if (street1 != null && street1.length() > 0)
        {
            streets += "$cr" + street1;
        }
        // The comma and space come with the state, so a null or empty state leaves no dangling
        // comma. For example, state "WY" gives "WY, " and an empty state gives "".
        String stateComma = (state == null || state.length() == 0) ? "" : state + ", ";
        // The order of replacements matters. "$firstname $lastname" goes first, so the pair
        // becomes just the name with no trailing space. "$statecomma" goes before "$state", which
        // would otherwise match its first six characters and leave "comma" behind. "$cr" goes
        // last, so the marker added between street lines also becomes <br>. String.replace is
        // literal and replaces every occurrence, so "$" needs no escaping and a variable used
        // twice is filled both times. Example: template "$streets$cr$city, $statecomma$postcode"
        // with streets "1 High St" and "Flat 2", city "Leeds", state "WY" and postcode "LS1" gives
        // "1 High St<br>Flat 2<br>Leeds, WY, LS1". With no state it gives "1 High St<br>Flat
        // 2<br>Leeds, LS1".
        text = text.replace("$firstname $lastname", orEmpty(name)).replace("$firstname", orEmpty(name))
                .replace("$lastname", "").replace("$company", orEmpty(company)).replace("$streets", streets)
                .replace("$suburb", orEmpty(suburb)).replace("$city", orEmpty(city))
                .replace("$postcode", orEmpty(postcode)).replace("$statecomma", stateComma)
                .replace("$state", orEmpty(state)).replace("$country", orEmpty(country))
                .replace("$cr", "<br>");
        return "<![CDATA[" + text + "]]>";
    }

    /**
     * String.replace throws on a null replacement, so every value passes through here before it is
     * substituted.
     */
    private static String orEmpty(String s)
    {
        return (s == null) ? "" : s;
    }

    /**
     * Sets the shipping method to the title of the order's shipping total (class ot_shipping, as
     * OrderTotalModule.SHIPPING names it) without its closing colon, or to null when the order has
     * no such total.
     */
    public void calculateShippingMethod()
    {
        shippingMethod = null;
        if (orderTotals == null)
        {
            return;
        }
        for (int i = 0; i < orderTotals.length; i++)
        {
            String title = orderTotals[i].getTitle();
            if ("ot_shipping".equals(orderTotals[i].getClassName()) && title != null)
            {
                title = title.trim();
                shippingMethod = title.endsWith(":") ? title.substring(0, title.length() - 1) : title;
            }
        }
    }

    /**
     * @param orderNumber
     *            The orderNumber to set.
     */
    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    /**
     * @param customerId
     *            The customerId to set.
     */
    public void setCustomerId(int customerId)
    {
        this.customerId = customerId;
    }

    /**
     * @param customerName
     *            The customerName to set.
     */
    public void setCustomerName(String customerName)
    {
        this.customerName = customerName;
    }

    /**
     * @param customerStreetAddress
     *            The customerStreetAddress to set.
     */
    public void setCustomerStreetAddress(String customerStreetAddress)
    {
        this.customerStreetAddress = customerStreetAddress;
    }

    /**
     * @param customerCity
     *            The customerCity to set.
     */
    public void setCustomerCity(String customerCity)
    {
        this.customerCity = customerCity;
    }

    /**
     * @param customerPostcode
     *            The customerPostcode to set.
     */
    public void setCustomerPostcode(String customerPostcode)
    {
        this.customerPostcode = customerPostcode;
    }

    /**
     * @param customerState
     *            The customerState to set.
     */
    public void setCustomerState(String customerState)
    {
        this.customerState = customerState;
    }

    /**
     * @param customerCountry
     *            The customerCountry to set.
     */
    public void setCustomerCountry(String customerCountry)
    {
        this.customerCountry = customerCountry;
    }

    /**
     * @param customerTelephone
     *            The customerTelephone to set.
     */
    public void setCustomerTelephone(String customerTelephone)
    {
        this.customerTelephone = customerTelephone;
    }

    /**
     * @param customerEmail
     *            The customerEmail to set.
     */
    public void setCustomerEmail(String customerEmail)
    {
        this.customerEmail = customerEmail;
    }

    /**
     * @param deliveryName
     *            The deliveryName to set.
     */
    public void setDeliveryName(String deliveryName)
    {
        this.deliveryName = deliveryName;
    }

    /**
     * @param deliveryStreetAddress
     *            The deliveryStreetAddress to set.
     */
    public void setDeliveryStreetAddress(String deliveryStreetAddress)
    {
        this.deliveryStreetAddress = deliveryStreetAddress;
    }

    /**
     * @param deliveryCity
     *            The deliveryCity to set.
     */
    public void setDeliveryCity(String deliveryCity)
    {
        this.deliveryCity = deliveryCity;
    }

    /**
     * @param deliveryPostcode
     *            The deliveryPostcode to set.
     */
    public void setDeliveryPostcode(String deliveryPostcode)
    {
        this.deliveryPostcode = deliveryPostcode;
    }

    /**
     * @param deliveryState
     *            The deliveryState to set.
     */
    public void setDeliveryState(String deliveryState)
    {
        this.deliveryState = deliveryState;
    }

    /**
     * @param deliveryCountry
     *            The deliveryCountry to set.
     */
    public void setDeliveryCountry(String deliveryCountry)
    {
        this.deliveryCountry = deliveryCountry;
    }

    /**
     * @param billingName
     *            The billingName to set.
     */
    public void setBillingName(String billingName)
    {
        this.billingName = billingName;
    }

    /**
     * @param billingStreetAddress
     *            The billingStreetAddress to set.
     */
    public void setBillingStreetAddress(String billingStreetAddress)
    {
        this.billingStreetAddress = billingStreetAddress;
    }

    /**
     * @param billingCity
     *            The billingCity to set.
     */
    public void setBillingCity(String billingCity)
    {
        this.billingCity = billingCity;
    }

    /**
     * @param billingPostcode
     *            The billingPostcode to set.
     */
    public void setBillingPostcode(String billingPostcode)
    {
        this.billingPostcode = billingPostcode;
    }

    /**
     * @param billingState
     *            The billingState to set.
     */
    public void setBillingState(String billingState)
    {
        this.billingState = billingState;
    }

    /**
     * @param billingCountry
     *            The billingCountry to set.
     */
    public void setBillingCountry(String billingCountry)
    {
        this.billingCountry = billingCountry;
    }

    /**
     * @param datePurchased
     *            The datePurchased to set.
     */
    public void setDatePurchased(Date datePurchased)
    {
        this.datePurchased = datePurchased;
    }

    /**
     * @param paymentMethod
     *            The paymentMethod to set.
     */
    public void setPaymentMethod(String paymentMethod)
    {
        this.paymentMethod = paymentMethod;
    }

    /**
     * @param paymentModuleCode
     *            The paymentModuleCode to set.
     */
    public void setPaymentModuleCode(String paymentModuleCode)
    {
        this.paymentModuleCode = paymentModuleCode;
    }

    /**
     * @param shippingModuleCode
     *            The shippingModuleCode to set.
     */
    public void setShippingModuleCode(String shippingModuleCode)
    {
        this.shippingModuleCode = shippingModuleCode;
    }

    /**
     * @param status
     *            The status to set.
     */
    public void setStatus(int status)
    {
        this.status = status;
    }

    /**
     * @param currencyCode
     *            The currencyCode to set.
     */
    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    /**
     * @param custom1
     *            The custom1 to set.
     */
    public void setCustom1(String custom1)
    {
        this.custom1 = custom1;
    }

    /**
     * @return Returns the orderReturns.
     */
    public AdminOrderReturn[] getOrderReturns()
    {
        return orderReturns;
    }

    /**
     * @return Returns the deliveryCountryObject.
     */
    public AdminCountry getDeliveryCountryObject()
    {
        return deliveryCountryObject;
    }

    /**
     * @return Returns the deliveryZoneObject.
     */
    public AdminZone getDeliveryZoneObject()
    {
        return deliveryZoneObject;
    }

    /**
     * @return Returns the formattedTotalIncTax.
     */
    public String getFormattedTotalIncTax()
    {
        return formattedTotalIncTax;
    }
}
