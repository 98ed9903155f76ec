package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseAddressBookPeer;
import com.konakart.om.BaseCustomersPeer;
import com.konakart.om.BaseKkAddrToProductPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * An address of a customer, a manufacturer, a store or a product, read from the address book.
 */
public class AdminAddress
{
    /**
     * Each field keeps its default (0, null or false) when the query that built this object did
     * not select its column.
     */
    private int id;
    private String addrStoreId;
    private int customerId;
    private int manufacturerId;
    private String gender;
    private String firstName;
    private String lastName;
    private String company;
    private String streetAddress;
    private String streetAddress1;
    private String suburb;
    private String city;
    private String postcode;
    private String state;
    private int zoneId;
    private int countryId;
    private String telephoneNumber;
    private String telephoneNumber1;
    private String emailAddr;
    private String custom1;
    private String custom2;
    private String custom3;
    private String custom4;
    private String custom5;
    /**
     * Set from a product link's relation type or from the customer's default address; see the
     * constructor.
     */
    private boolean isPrimary;

    /**
     * An empty one, for a caller to fill in
     */
    public AdminAddress()
    {
    }

    /**
     * Builds the address from a query row. Fields whose column is not selected keep their
     * defaults. The address is primary when the row's customer default address id is this
     * address, or when the row's link to a product has a non-zero relation type.
     * 
     * @param rec
     *            the row
     * @param c
     *            the criteria that selected it, in column order
     * @throws DataSetException
     */
    public AdminAddress(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // The select columns are in the same order as the row's values, which is what lets
        // position i find a column's value.
        UniqueColumnList cols = c.getSelectColumns();
        // Stays -1 when the customer's default address id is not selected, and -1 fails the
        // positive test after the loop.
        int defaultAddrId = -1;

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        // Every selected column is visited, matched or not, so i stays in step with the record's
        // positions.
        while (i < cols.size())
        {
            // A column matches only when its SQL expression equals a peer constant's. Columns no
            // branch names are skipped, but their position still counts.
            String col = cols.get(i++).getSqlExpression();
            if (col.equals(BaseAddressBookPeer.ADDRESS_BOOK_ID.getSqlExpression()))
            {
                id = krec.getValue(i).asInt();
            } else if (col.equals(BaseAddressBookPeer.ADDR_STORE_ID.getSqlExpression()))
            {
                addrStoreId = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.CUSTOMERS_ID.getSqlExpression()))
            {
                customerId = krec.getValue(i).asInt();
            } else if (col.equals(BaseAddressBookPeer.MANUFACTURERS_ID.getSqlExpression()))
            {
                manufacturerId = krec.getValue(i).asInt();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_GENDER.getSqlExpression()))
            {
                gender = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_FIRSTNAME.getSqlExpression()))
            {
                firstName = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_LASTNAME.getSqlExpression()))
            {
                lastName = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_COMPANY.getSqlExpression()))
            {
                company = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_STREET_ADDRESS.getSqlExpression()))
            {
                streetAddress = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_STREET_ADDRESS_1.getSqlExpression()))
            {
                streetAddress1 = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_SUBURB.getSqlExpression()))
            {
                suburb = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_CITY.getSqlExpression()))
            {
                city = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_POSTCODE.getSqlExpression()))
            {
                postcode = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_STATE.getSqlExpression()))
            {
                state = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_ZONE_ID.getSqlExpression()))
            {
                zoneId = krec.getValue(i).asInt();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_COUNTRY_ID.getSqlExpression()))
            {
                countryId = krec.getValue(i).asInt();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_TELEPHONE.getSqlExpression()))
            {
                telephoneNumber = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_TELEPHONE_1.getSqlExpression()))
            {
                telephoneNumber1 = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.ENTRY_EMAIL_ADDRESS.getSqlExpression()))
            {
                emailAddr = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.CUSTOM1.getSqlExpression()))
            {
                custom1 = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.CUSTOM2.getSqlExpression()))
            {
                custom2 = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.CUSTOM3.getSqlExpression()))
            {
                custom3 = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.CUSTOM4.getSqlExpression()))
            {
                custom4 = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressBookPeer.CUSTOM5.getSqlExpression()))
            {
                custom5 = krec.getValue(i).asString();
            } else if (col.equals(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID.getSqlExpression()))
            {
                // Kept aside rather than compared here, because the id column may come later in
                // the select list.
                defaultAddrId = krec.getValue(i).asInt();
            } else if (col.equals(BaseKkAddrToProductPeer.RELATION_TYPE.getSqlExpression()))
            {
                // Set directly from the row. The default address check after the loop can only
                // turn it on, never off.
                isPrimary = krec.getValue(i).asInt() != 0;
            }
        }
        // Done after the loop because the two ids may be selected in either order. The positive
        // test stops an unselected id of 0 from matching a default id of 0.
        if (defaultAddrId > 0 && defaultAddrId == id)
        {
            isPrimary = true;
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
        // The constructor compared the id with the customer's default address id once. Changing it
        // here does not update isPrimary.
        this.id = id;
    }

    /**
     * @return Returns the addrStoreId.
     */
    public String getAddrStoreId()
    {
        return addrStoreId;
    }

    /**
     * @param addrStoreId
     *            The addrStoreId to set.
     */
    public void setAddrStoreId(String addrStoreId)
    {
        this.addrStoreId = addrStoreId;
    }

    /**
     * @return Returns the customerId.
     */
    public int getCustomerId()
    {
        return customerId;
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
     * @return Returns the gender.
     */
    public String getGender()
    {
        return gender;
    }

    /**
     * @param gender
     *            The gender to set.
     */
    public void setGender(String gender)
    {
        this.gender = gender;
    }

    /**
     * @return Returns the firstName.
     */
    public String getFirstName()
    {
        return firstName;
    }

    /**
     * @param firstName
     *            The firstName to set.
     */
    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    /**
     * @return Returns the lastName.
     */
    public String getLastName()
    {
        return lastName;
    }

    /**
     * @param lastName
     *            The lastName to set.
     */
    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    /**
     * @return Returns the company.
     */
    public String getCompany()
    {
        return company;
    }

    /**
     * @param company
     *            The company to set.
     */
    public void setCompany(String company)
    {
        this.company = company;
    }

    /**
     * @return Returns the streetAddress.
     */
    public String getStreetAddress()
    {
        return streetAddress;
    }

    /**
     * @param streetAddress
     *            The streetAddress to set.
     */
    public void setStreetAddress(String streetAddress)
    {
        this.streetAddress = streetAddress;
    }

    /**
     * @return Returns the streetAddress1.
     */
    public String getStreetAddress1()
    {
        return streetAddress1;
    }

    /**
     * @param streetAddress1
     *            The streetAddress1 to set.
     */
    public void setStreetAddress1(String streetAddress1)
    {
        this.streetAddress1 = streetAddress1;
    }

    /**
     * @return Returns the suburb.
     */
    public String getSuburb()
    {
        return suburb;
    }

    /**
     * @param suburb
     *            The suburb to set.
     */
    public void setSuburb(String suburb)
    {
        this.suburb = suburb;
    }

    /**
     * @return Returns the city.
     */
    public String getCity()
    {
        return city;
    }

    /**
     * @param city
     *            The city to set.
     */
    public void setCity(String city)
    {
        this.city = city;
    }

    /**
     * @return Returns the postcode.
     */
    public String getPostcode()
    {
        return postcode;
    }

    /**
     * @param postcode
     *            The postcode to set.
     */
    public void setPostcode(String postcode)
    {
        this.postcode = postcode;
    }

    /**
     * @return Returns the state.
     */
    public String getState()
    {
        return state;
    }

    /**
     * @param state
     *            The state to set.
     */
    public void setState(String state)
    {
        this.state = state;
    }

    /**
     * @return Returns the zoneId.
     */
    public int getZoneId()
    {
        return zoneId;
    }

    /**
     * @param zoneId
     *            The zoneId to set.
     */
    public void setZoneId(int zoneId)
    {
        this.zoneId = zoneId;
    }

    /**
     * @return Returns the countryId.
     */
    public int getCountryId()
    {
        return countryId;
    }

    /**
     * @param countryId
     *            The countryId to set.
     */
    public void setCountryId(int countryId)
    {
        this.countryId = countryId;
    }

    /**
     * @return Returns the telephoneNumber.
     */
    public String getTelephoneNumber()
    {
        return telephoneNumber;
    }

    /**
     * @param telephoneNumber
     *            The telephoneNumber to set.
     */
    public void setTelephoneNumber(String telephoneNumber)
    {
        this.telephoneNumber = telephoneNumber;
    }

    /**
     * @return Returns the telephoneNumber1.
     */
    public String getTelephoneNumber1()
    {
        return telephoneNumber1;
    }

    /**
     * @param telephoneNumber1
     *            The telephoneNumber1 to set.
     */
    public void setTelephoneNumber1(String telephoneNumber1)
    {
        this.telephoneNumber1 = telephoneNumber1;
    }

    /**
     * @return Returns the emailAddr.
     */
    public String getEmailAddr()
    {
        return emailAddr;
    }

    /**
     * @param emailAddr
     *            The emailAddr to set.
     */
    public void setEmailAddr(String emailAddr)
    {
        this.emailAddr = emailAddr;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1()
    {
        return custom1;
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
     * @return Returns the isPrimary.
     */
    public boolean getIsPrimary()
    {
        return isPrimary;
    }

    /**
     * @param isPrimary
     *            The isPrimary to set.
     */
    public void setIsPrimary(boolean isPrimary)
    {
        // Changes only this object. Nothing in this class writes the flag back to a customer or a
        // product link.
        this.isPrimary = isPrimary;
    }
}
