package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkWishlistPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.torque.util.UniqueColumnList;

/**
 * The Class AdminWishList.
 */
public class AdminWishList implements AdminObjectIf
{

    /**
     * Id for this wishList
     */
    private int id;

    /**
     * The id of the customer to which this list belongs
     */
    private int customerId;

    /**
     * Is the list public
     */
    private boolean publicWishList;

    /**
     * Name given to the wishList
     */
    private String name;

    /**
     * A description of the wishList
     */
    private String description;

    /**
     * Customer's first name
     */
    private String customerFirstName;

    /**
     * Customer's last name
     */
    private String customerLastName;

    /**
     * Second customer's first name
     */
    private String customer1FirstName;

    /**
     * Second customer's last name
     */
    private String customer1LastName;

    /**
     * City that the customer is in
     */
    private String customerCity;

    /**
     * State that the customer is in
     */
    private String customerState;

    /**
     * Customers date of birth
     */
    private Calendar customerBirthDate;

    /**
     * The Final Price including applicable taxes of the wishList
     */
    private java.math.BigDecimal finalPriceIncTax;

    /**
     * The Final Price excluding applicable taxes of the wishList
     */
    private java.math.BigDecimal finalPriceExTax;

    /**
     * Date and time when the wishList was added
     * 
     */
    private Calendar dateAdded;

    /**
     * A custom link URL that is applicable to the wishList entries as a whole.
     */
    private String linkUrl;

    /**
     * The type of the WishList list
     */
    private int listType;

    /**
     * The shippingAddress
     */
    private AdminAddress shippingAddress;

    /**
     * The id of the shipping address
     */
    private int addressId;

    /**
     * The event date - may be null
     */
    private Calendar eventDate;

    /**
     * A custom field - free text
     */
    private String custom1;

    /**
     * A custom field - free text
     */
    private String custom2;

    /**
     * A custom field - free text
     */
    private String custom3;

    /**
     * A custom field - free text
     */
    private String custom4;

    /**
     * A custom field - free text
     */
    private String custom5;

    /**
     * WishList Items on this list
     */
    private AdminWishListItem[] wishListItems;




    /**
     * Constructor
     */
    public AdminWishList()
    {
    }

    /**
     * Constructor
     * 
     * @param rec
     * @param crit
     * @throws DataSetException
     */
    public AdminWishList(Record rec, KKCriteria crit) throws DataSetException
    {

        // Builds the list from one result row of a query made with crit. Each value is read by its
        // position in crit's select column list, so the row must hold its values in that same
        // order. Reordering one without the other puts values into the wrong fields without any
        // error.
        KKRecord record = new KKRecord(rec);
        UniqueColumnList uCols = crit.getSelectColumns();
        // The counter is advanced inside the body instead of in the loop header. After the column
        // name has been read, it already holds that column's record position.
        for (int i = 0; i < uCols.size();)
        {
            // The post-increment turns the zero-based list index into the one-based position the
            // record uses. The first select column is read from value 1 and the third from value
            // 3.
            String colName = uCols.get(i++).getColumnName();

            // Columns are matched by name only, so a select column that matches no branch is
            // skipped and its value ignored. A field whose column was not selected keeps its
            // default: 0 for ints, false for the flag, null for strings and dates.
            if (colName.equals(BaseKkWishlistPeer.KK_WISHLIST_ID.getColumnName()))
            {
                id = record.getValue(i).asInt();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOMERS_ID.getColumnName()))
            {
                customerId = record.getValue(i).asInt();
            } else if (colName.equals(BaseKkWishlistPeer.NAME.getColumnName()))
            {
                name = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.DESCRIPTION.getColumnName()))
            {
                description = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOMERS_FIRSTNAME.getColumnName()))
            {
                customerFirstName = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOMERS_LASTNAME.getColumnName()))
            {
                customerLastName = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOMERS1_FIRSTNAME.getColumnName()))
            {
                customer1FirstName = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOMERS1_LASTNAME.getColumnName()))
            {
                customer1LastName = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOMERS_CITY.getColumnName()))
            {
                customerCity = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOMERS_STATE.getColumnName()))
            {
                customerState = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOMERS_DOB.getColumnName()))
            {
                // A null date leaves customerBirthDate null instead of creating a calendar.
                // toString relies on that null to drop the date of birth line.
                java.util.Date date = record.getValue(i).asUtilDate();
                if (date != null)
                {
                    // A new calendar is made for every row, so two lists built from different rows
                    // never share a Calendar instance.
                    customerBirthDate = new GregorianCalendar();
                    customerBirthDate.setTime(date);
                }
            } else if (colName.equals(BaseKkWishlistPeer.PUBLIC_OR_PRIVATE.getColumnName()))
            {
                // Any non-zero value counts as public. 0 gives false, while 1, 2 or -1 all give
                // true.
                if (record.getValue(i).asInt() == 0)
                {
                    publicWishList = false;
                } else
                {
                    publicWishList = true;
                }
            } else if (colName.equals(BaseKkWishlistPeer.DATE_ADDED.getColumnName()))
            {
                // A null date leaves dateAdded null; it is not replaced by the current time that a
                // new GregorianCalendar would hold.
                java.util.Date date = record.getValue(i).asUtilDate();
                if (date != null)
                {
                    dateAdded = new GregorianCalendar();
                    dateAdded.setTime(date);
                }
            } else if (colName.equals(BaseKkWishlistPeer.EVENT_DATE.getColumnName()))
            {
                // eventDate ends up null both when its column is not selected and when the
                // selected value is null.
                java.util.Date date = record.getValue(i).asUtilDate();
                if (date != null)
                {
                    eventDate = new GregorianCalendar();
                    eventDate.setTime(date);
                }
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOM1.getColumnName()))
            {
                custom1 = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOM2.getColumnName()))
            {
                custom2 = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOM3.getColumnName()))
            {
                custom3 = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOM4.getColumnName()))
            {
                custom4 = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.CUSTOM5.getColumnName()))
            {
                custom5 = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.LINK_URL.getColumnName()))
            {
                linkUrl = record.getValue(i).asString();
            } else if (colName.equals(BaseKkWishlistPeer.LIST_TYPE.getColumnName()))
            {
                listType = record.getValue(i).asInt();
            } else if (colName.equals(BaseKkWishlistPeer.ADDRESS_ID.getColumnName()))
            {
                // Only the address id is read here. The prices, shippingAddress and wishListItems
                // are never filled from the record and stay null until their setters are called.
                addressId = record.getValue(i).asInt();
            }
        }
    }

    /**
     * Returns a multi-line description of the wish list
     */
    @Override
	public String toString()
    {
        // Dates and the shipping address are printed only when set, so an unset one has no line at
        // all. The string fields are printed even when null and then read "null". Prices and items
        // are not included.
        StringBuffer ret = new StringBuffer();
        ret.append("WishList:\n");
        ret.append("id           = ").append(getId()).append("\n");
        ret.append("customerId   = ").append(getCustomerId()).append("\n");
        ret.append("name         = ").append(getName()).append("\n");
        ret.append("description  = ").append(getDescription()).append("\n");
        ret.append("FirstName    = ").append(getCustomerFirstName()).append("\n");
        ret.append("LastName     = ").append(getCustomerLastName()).append("\n");
        ret.append("FirstName1   = ").append(getCustomer1FirstName()).append("\n");
        ret.append("LastName1    = ").append(getCustomer1LastName()).append("\n");
        ret.append("publicIfTrue = ").append(isPublicWishList()).append("\n");
        ret.append("LinkUrl      = ").append(getLinkUrl()).append("\n");
        ret.append("ListType     = ").append(getListType()).append("\n");
        ret.append("AddressId    = ").append(getAddressId()).append("\n");
        ret.append("City         = ").append(getCustomerCity()).append("\n");
        ret.append("State        = ").append(getCustomerState()).append("\n");
        if (getCustomerBirthDate() != null)
        {
            // Calendar's own toString is used, which lists every calendar field rather than a
            // formatted date.
            ret.append("DateOfBirth  = ").append(getCustomerBirthDate().toString()).append("\n");
        }
        if (getEventDate() != null)
        {
            // Appending the calendar object gives the same full field listing as the date of birth
            // line.
            ret.append("EventDate    = ").append(getEventDate()).append("\n");
        }
        ret.append("custom1      = ").append(getCustom1()).append("\n");
        ret.append("custom2      = ").append(getCustom2()).append("\n");
        ret.append("custom3      = ").append(getCustom3()).append("\n");
        ret.append("custom4      = ").append(getCustom4()).append("\n");
        ret.append("custom5      = ").append(getCustom5()).append("\n");
        if (getDateAdded() != null)
        {
            ret.append("dateAdded    = ").append(getDateAdded().toString()).append("\n");
        }
        if (getShippingAddress() != null)
        {
            ret.append("shipping addr= ").append(getShippingAddress().toString()).append("\n");
        }
        return ret.toString();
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
        this.id = id;
    }

    /**
     * @return the wishListItems
     */
    public AdminWishListItem[] getWishListItems()
    {
        // Returns the stored array itself, not a copy. Changes made through it are seen by this
        // list. It is null for a list built from a record until setWishListItems is called.
        return wishListItems;
    }

    /**
     * @param wishListItems
     *            the wishListItems to set
     */
    public void setWishListItems(AdminWishListItem[] wishListItems)
    {
        // The caller's array is kept as given, so later changes the caller makes to it show up
        // here as well.
        this.wishListItems = wishListItems;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the finalPriceIncTax
     */
    public java.math.BigDecimal getFinalPriceIncTax()
    {
        return finalPriceIncTax;
    }

    /**
     * @param finalPriceIncTax
     *            the finalPriceIncTax to set
     */
    public void setFinalPriceIncTax(java.math.BigDecimal finalPriceIncTax)
    {
        this.finalPriceIncTax = finalPriceIncTax;
    }

    /**
     * @return the finalPriceExTax
     */
    public java.math.BigDecimal getFinalPriceExTax()
    {
        return finalPriceExTax;
    }

    /**
     * @param finalPriceExTax
     *            the finalPriceExTax to set
     */
    public void setFinalPriceExTax(java.math.BigDecimal finalPriceExTax)
    {
        this.finalPriceExTax = finalPriceExTax;
    }

    /**
     * @return the dateAdded
     */
    public Calendar getDateAdded()
    {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            the dateAdded to set
     */
    public void setDateAdded(Calendar dateAdded)
    {
        this.dateAdded = dateAdded;
    }

    /**
     * @return the custom1
     */
    public String getCustom1()
    {
        return custom1;
    }

    /**
     * @param custom1
     *            the custom1 to set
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
     * @param custom2
     *            the custom2 to set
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
     * @param custom3
     *            the custom3 to set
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
     * @param custom4
     *            the custom4 to set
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
     * @param custom5
     *            the custom5 to set
     */
    public void setCustom5(String custom5)
    {
        this.custom5 = custom5;
    }

    /**
     * @return the customerId
     */
    public int getCustomerId()
    {
        return customerId;
    }

    /**
     * @param customerId
     *            the customerId to set
     */
    public void setCustomerId(int customerId)
    {
        this.customerId = customerId;
    }

    /**
     * True if this is a public wish list
     * 
     * @return Returns the publicWishList.
     */
    public boolean isPublicWishList()
    {
        return publicWishList;
    }

    /**
     * Set the wish list to the given status
     * 
     * @param publicWishList
     *            The publicWishList to set.
     */
    public void setPublicWishList(boolean publicWishList)
    {
        this.publicWishList = publicWishList;
    }

    /**
     * @return Returns the customerFirstName.
     */
    public String getCustomerFirstName()
    {
        return customerFirstName;
    }

    /**
     * @param customerFirstName
     *            The customerFirstName to set.
     */
    public void setCustomerFirstName(String customerFirstName)
    {
        this.customerFirstName = customerFirstName;
    }

    /**
     * @return Returns the customerLastName.
     */
    public String getCustomerLastName()
    {
        return customerLastName;
    }

    /**
     * @param customerLastName
     *            The customerLastName to set.
     */
    public void setCustomerLastName(String customerLastName)
    {
        this.customerLastName = customerLastName;
    }

    /**
     * @return Returns the customerCity.
     */
    public String getCustomerCity()
    {
        return customerCity;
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
     * @return the customerBirthDate
     */
    public Calendar getCustomerBirthDate()
    {
        return customerBirthDate;
    }

    /**
     * @param customerBirthDate
     *            the customerBirthDate to set
     */
    public void setCustomerBirthDate(Calendar customerBirthDate)
    {
        this.customerBirthDate = customerBirthDate;
    }

    /**
     * @return the customerState
     */
    public String getCustomerState()
    {
        return customerState;
    }

    /**
     * @param customerState
     *            the customerState to set
     */
    public void setCustomerState(String customerState)
    {
        this.customerState = customerState;
    }

    /**
     * @return the customer1FirstName
     */
    public String getCustomer1FirstName()
    {
        return customer1FirstName;
    }

    /**
     * @param customer1FirstName
     *            the customer1FirstName to set
     */
    public void setCustomer1FirstName(String customer1FirstName)
    {
        this.customer1FirstName = customer1FirstName;
    }

    /**
     * @return the customer1LastName
     */
    public String getCustomer1LastName()
    {
        return customer1LastName;
    }

    /**
     * @param customer1LastName
     *            the customer1LastName to set
     */
    public void setCustomer1LastName(String customer1LastName)
    {
        this.customer1LastName = customer1LastName;
    }

    /**
     * @return the linkUrl
     */
    public String getLinkUrl()
    {
        return linkUrl;
    }

    /**
     * @param linkUrl
     *            the linkUrl to set
     */
    public void setLinkUrl(String linkUrl)
    {
        this.linkUrl = linkUrl;
    }

    /**
     * @return the listType
     */
    public int getListType()
    {
        return listType;
    }

    /**
     * @param listType
     *            the listType to set
     */
    public void setListType(int listType)
    {
        this.listType = listType;
    }

    /**
     * @return the addressId
     */
    public int getAddressId()
    {
        return addressId;
    }

    /**
     * @param addressId
     *            the addressId to set
     */
    public void setAddressId(int addressId)
    {
        this.addressId = addressId;
    }

    /**
     * @return the eventDate
     */
    public Calendar getEventDate()
    {
        return eventDate;
    }

    /**
     * @param eventDate
     *            the eventDate to set
     */
    public void setEventDate(Calendar eventDate)
    {
        this.eventDate = eventDate;
    }

    /**
     * @return the shippingAddress
     */
    public AdminAddress getShippingAddress()
    {
        return shippingAddress;
    }

    /**
     * @param shippingAddress
     *            the shippingAddress to set
     */
    public void setShippingAddress(AdminAddress shippingAddress)
    {
        this.shippingAddress = shippingAddress;
    }

}
