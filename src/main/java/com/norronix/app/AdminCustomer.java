/*
 * Holds one customer's data for the admin layer, filled either through setters or by the
 * constructor that reads one result row. That constructor walks the query's selected columns in
 * order and matches each column's SQL expression against known columns of the customers, customer
 * info and promotion-to-customer tables. For each match it copies the value at that column's
 * position into the field. It then builds the default address from the same row. The address,
 * order, role and notification arrays are never filled by either constructor; only their setters
 * assign them. toString and toStringBrief read the state back through the getters.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseCustomersInfoPeer;
import com.konakart.om.BaseCustomersPeer;
import com.konakart.om.BasePromotionToCustomerPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;
import com.workingdogs.village.Value;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * Plain data holder; apart from the record constructor and the two string builders, every method
 * only reads or assigns one field.
 */
public class AdminCustomer implements AdminObjectIf
{
    private int id;
    private String gender;
    private String firstName;
    private String lastName;
    private Date birthDate;
    private String emailAddr;
    /**
     * Always set by the record constructor from the same row; left null by the no-arg constructor
     * until setDefaultAddr is called.
     */
    private AdminAddress defaultAddr;
    /**
     * Only assigned through setAddresses; neither constructor fills it, so it stays null until a
     * caller sets it.
     */
    private AdminAddress[] addresses;
    private AdminOrder[] orders;
    /**
     * The no-arg constructor sets this to -1, but the record constructor leaves it at 0 when the
     * default address id column is not among the selected columns.
     */
    private int defaultAddrId;
    private String telephoneNumber;
    private String telephoneNumber1;
    private String faxNumber;
    private String password;
    private String newsletter;
    private java.util.Date lastLogon;
    private int numberOfLogons;
    private Date accountCreated;
    private Date accountLastModified;
    /**
     * Like defaultAddrId, this starts at -1 only through the no-arg constructor; a record-built
     * object without this column selected holds 0.
     */
    private int globalProdNotifier;
    private int groupId;
    /**
     * A zero value means visible. toString reports "visible?" as true only when this is 0, and the
     * record constructor normalises a boolean column to 1 or 0.
     */
    private byte invisible = 0;
    private String custom1;
    private String custom2;
    private String custom3;
    private String custom4;
    private String custom5;
    /**
     * Together with promotionTimesUsed, this is filled only when the query selected the
     * promotion-to-customer columns; otherwise both stay 0.
     */
    private int promotionMaxUse;
    private int promotionTimesUsed;

    /**
     * @deprecated
     */
    @Deprecated
    private AdminProduct[] productNotifications;
    private AdminProductNotification[] prodNotifications;
    private int type;
    /**
     * The record constructor stores the column as an int and converts it, so any nonzero stored
     * value reads as true.
     */
    private boolean enabled;
    private AdminRole[] roles;
    private String locale;
    private String taxIdentifier;
    private String taxExemption;
    private String taxEntity;
    private String extReference1;
    private String extReference2;

	/**
	 * Sets non-zero defaults that the record constructor does not apply: -1 for the notifier and
	 * the default address id, and 0 for the type.
	 */
	public AdminCustomer()
	{
		// The -1 values mark unset for objects built in code; the record constructor leaves these
		// at 0 when the column is absent, so the two constructors give different defaults.
		globalProdNotifier = -1;
		defaultAddrId = -1;
		type = 0;
	}

    /**
     * Construct from a Record
     * 
     * @param re
     * @param criteria
     * @throws DataSetException
     */
    public AdminCustomer(Record re, KKCriteria criteria) throws DataSetException
    {
        // Wraps the raw row so that values can be read by position through getValue; the unwrapped
        // re is kept for the default address below.
        KKRecord kkre = new KKRecord(re);
        // The selected-column list fixes both which fields are read and the position of each value
        // in the row, so the criteria must be the same one that produced this record.
        UniqueColumnList ucl = criteria.getSelectColumns();
        // The loop header has no update step; i is advanced inside get(i++) on the next line.
        for (int i = 0; i < ucl.size();)
        {
            // The post-increment makes the row index one greater than the list index, so the
            // column at list index 2 is read from row position 3, and the first selected column
            // from position 1.
            String selVo = ucl.get(i++).getSqlExpression();

            // Columns are matched by exact SQL-expression text, and a selected column that matches
            // no branch is skipped without error. The query can therefore select other columns,
            // such as the address ones read further down.
            if (selVo.equals(BaseCustomersPeer.CUSTOMERS_ID.getSqlExpression()))
            {
                id = kkre.getValue(i).asInt();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_GENDER.getSqlExpression()))
            {
                gender = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_FIRSTNAME.getSqlExpression()))
            {
                firstName = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_LASTNAME.getSqlExpression()))
            {
                lastName = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID
                    .getSqlExpression()))
            {
                // Only set when the column is selected; without it the field keeps the Java
                // default 0, not the -1 the no-arg constructor uses.
                defaultAddrId = kkre.getValue(i).asInt();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_EMAIL_ADDRESS.getSqlExpression()))
            {
                emailAddr = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_TELEPHONE.getSqlExpression()))
            {
                telephoneNumber = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_TELEPHONE_1.getSqlExpression()))
            {
                telephoneNumber1 = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_FAX.getSqlExpression()))
            {
                faxNumber = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_PASSWORD.getSqlExpression()))
            {
                password = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_NEWSLETTER.getSqlExpression()))
            {
                newsletter = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_DOB.getSqlExpression()))
            {
            	// Read as a java.util.Date, so any time part stored with the date is kept.
            	birthDate = kkre.getValue(i).asUtilDate();
            } else if (selVo.equals(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_LAST_LOGON
            		.getSqlExpression()))
            {
                // This and the following three branches come from the customer info table. The
                // query must join that table for them to match; otherwise the fields keep their
                // defaults.
                lastLogon = kkre.getValue(i).asUtilDate();
            } else if (selVo.equals(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_CREATED
                    .getSqlExpression()))
            {
                accountCreated = kkre.getValue(i).asUtilDate();
            } else if (selVo.equals(BaseCustomersInfoPeer.CUSTOMERS_INFO_DATE_MODIFIED
                    .getSqlExpression()))
            {
                accountLastModified = kkre.getValue(i).asUtilDate();
            } else if (selVo.equals(BaseCustomersInfoPeer.CUSTOMERS_INFO_NUMBER_OF_LOGON
                    .getSqlExpression()))
            {
                numberOfLogons = kkre.getValue(i).asInt();
            } else if (selVo.equals(BaseCustomersInfoPeer.GLOBAL_PRODUCT_NOTIFICATIONS
                    .getSqlExpression()))
            {
                // If this column is not selected, the field stays 0 here rather than the -1 the
                // no-arg constructor gives.
                globalProdNotifier = kkre.getValue(i).asInt();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOM1.getSqlExpression()))
            {
                custom1 = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOM2.getSqlExpression()))
            {
                custom2 = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOM3.getSqlExpression()))
            {
                custom3 = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOM4.getSqlExpression()))
            {
                custom4 = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOM5.getSqlExpression()))
            {
                custom5 = kkre.getValue(i).asString();
            } else if (selVo.equals(BasePromotionToCustomerPeer.TIMES_USED
                    .getSqlExpression()))
            {
                // The promotion-to-customer columns match only when the query joins that table, so
                // these two counts depend on how the criteria was built.
                promotionTimesUsed = kkre.getValue(i).asInt();
            } else if (selVo
                    .equals(BasePromotionToCustomerPeer.MAX_USE.getSqlExpression()))
            {
                promotionMaxUse = kkre.getValue(i).asInt();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_TYPE.getSqlExpression()))
            {
                type = kkre.getValue(i).asInt();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_GROUP_ID.getSqlExpression()))
            {
                groupId = kkre.getValue(i).asInt();
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_ENABLED.getSqlExpression()))
            {
                // Converts the numeric column to a boolean: a stored 0 gives false, while 1 or 2
                // give true.
                enabled = kkre.getValue(i).asInt() != 0;
            } else if (selVo.equals(BaseCustomersPeer.CUSTOMERS_LOCALE.getSqlExpression()))
            {
                locale = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.TAX_IDENTIFIER.getSqlExpression()))
            {
                taxIdentifier = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.TAX_EXEMPTION.getSqlExpression()))
            {
                taxExemption = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.TAX_ENTITY.getSqlExpression()))
            {
                taxEntity = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.EXT_REFERENCE_1.getSqlExpression()))
            {
                extReference1 = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.EXT_REFERENCE_2.getSqlExpression()))
            {
                extReference2 = kkre.getValue(i).asString();
            } else if (selVo.equals(BaseCustomersPeer.INVISIBLE.getSqlExpression()))
            {
                // The invisible column may come back either as a boolean or as a number, depending
                // on how the database reports it, so the type is tested before converting.
                Value v = kkre.getValue(i);
                if (v.isBoolean())
                {
                    // A boolean true is stored as 1 and false as 0, which keeps the byte
                    // consistent with numeric rows.
                    if (v.asBoolean())
                    {
                        invisible = 1;
                    } else
                    {
                        invisible = 0;
                    }
                } else
                {
                    // Numeric values are kept as they are, so a stored 1 stays 1; a value outside
                    // the byte range would be narrowed by asByte.
                    invisible = v.asByte();
                }
            }
        }

        // The default address is read from the same record and criteria
        defaultAddr = new AdminAddress(re, criteria);
    }

    /**
     * Builds a multi-line dump in a fixed order. Fields that always exist are printed even when
     * null, while the tax, external reference, custom and locale fields appear only when set. The
     * default address is appended last using its own toString.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Customer:\n");
        sb.append("accountCreated        = ").append(getAccountCreated()).append("\n");
        sb.append("accountLastModified   = ").append(getAccountLastModified()).append("\n");
        // The explicit null branch is needed because the else branch calls toString() on the date,
        // which would throw on null.
        if (getBirthDate() == null)
        {
        	sb.append("birthdate             = null").append("\n");
        } else 
        {
        	sb.append("birthdate             = ").append(getBirthDate().toString()).append("\n");
        }
        sb.append("emailAddr             = ").append(getEmailAddr()).append("\n");
        sb.append("faxNumber             = ").append(getFaxNumber()).append("\n");
        sb.append("firstName             = ").append(getFirstName()).append("\n");
        sb.append("lastName              = ").append(getLastName()).append("\n");
        sb.append("gender                = ").append(getGender()).append("\n");
        sb.append("globalProdNotifier    = ").append(getGlobalProdNotifier()).append("\n");
        sb.append("id                    = ").append(getId()).append("\n");
        sb.append("type                  = ").append(getType()).append("\n");
        sb.append("groupId               = ").append(getGroupId()).append("\n");
        // Prints the inverse of the stored flag: invisible 0 gives true, and any nonzero byte such
        // as 1 gives false.
        sb.append("visible?              = ").append(getInvisible() == 0).append("\n");
        sb.append("enabled               = ").append(isEnabled()).append("\n");
        // The date is appended through String.valueOf, so a null lastLogon prints as "null" with
        // no separate check needed.
        sb.append("lastLogon             = ").append(getLastLogon()).append("\n");
        sb.append("newsletter            = ").append(getNewsletter()).append("\n");
        sb.append("numberOfLogons        = ").append(getNumberOfLogons()).append("\n");
        sb.append("password              = ").append(getPassword()).append("\n");
        sb.append("globalProdNotifier    = ").append(getGlobalProdNotifier()).append("\n");
        sb.append("telephoneNumber       = ").append(getTelephoneNumber()).append("\n");
        sb.append("telephoneNumber1      = ").append(getTelephoneNumber1()).append("\n");
        // From here on, each optional field is skipped when null, so it adds no line at all rather
        // than a "null" line.
        if (getTaxIdentifier() != null)
        {
        	sb.append("taxIdentifier         = ").append(getTaxIdentifier()).append("\n");
        }
        if (getTaxExemption() != null)
        {
        	sb.append("taxExemption          = ").append(getTaxExemption()).append("\n");
        }
        if (getTaxEntity() != null)
        {
        	sb.append("taxEntity             = ").append(getTaxEntity()).append("\n");
        }
        if (getExtReference1() != null)
        {
        	sb.append("extReference1         = ").append(getExtReference1()).append("\n");
        }
        if (getExtReference2() != null)
        {
        	sb.append("extReference2         = ").append(getExtReference2()).append("\n");
        }
        if (getCustom1() != null)
        {
        	sb.append("custom1               = ").append(getCustom1()).append("\n");
        }
        if (getCustom2() != null)
        {
        	sb.append("custom2               = ").append(getCustom2()).append("\n");
        }
        if (getCustom3() != null)
        {
        	sb.append("custom3               = ").append(getCustom3()).append("\n");
        }
        if (getCustom4() != null)
        {
        	sb.append("custom4               = ").append(getCustom4()).append("\n");
        }
        if (getCustom5() != null)
        {
        	sb.append("custom5               = ").append(getCustom5()).append("\n");
        }
        if (getLocale() != null)
        {
        	// Uses string concatenation inside the append, but the output format matches the other
        	// lines.
        	sb.append("Locale                = " + getLocale()).append("\n");
        }
        // Null when the object came from the no-arg constructor and setDefaultAddr was never
        // called; the record constructor always sets it.
        if (defaultAddr != null)
        {
            sb.append(defaultAddr.toString()).append("\n");
        }
        return sb.toString();
    }

    /**
     * One-line form for logs: id 42 with first name "X" and last name "Y" gives "Customer: 42 X
     * Y", and a null name is printed as "null".
     */
    public String toStringBrief()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Customer: ").append(getId()).append(" ");
        sb.append(getFirstName()).append(" ");
        sb.append(getLastName());
        return sb.toString();
    }

    /**
     * @return the defaultAddr
     */
    public AdminAddress getDefaultAddr()
    {
        // Returns the address built by the record constructor or whatever setDefaultAddr last
        // stored; its id is kept separately in defaultAddrId and the two are not kept in sync
        // here.
        return defaultAddr;
    }

    /**
     * @param defaultAddr
     *            the defaultAddr to set
     */
    public void setDefaultAddr(AdminAddress defaultAddr)
    {
        // Only the reference is replaced; defaultAddrId is not updated to match.
        this.defaultAddr = defaultAddr;
    }

    /**
     * @return the emailAddr
     */
    public String getEmailAddr()
    {
        return emailAddr;
    }

    /**
     * @param emailAddr
     *            the emailAddr to set
     */
    public void setEmailAddr(String emailAddr)
    {
        this.emailAddr = emailAddr;
    }

    /**
     * @return the faxNumber
     */
    public String getFaxNumber()
    {
        return faxNumber;
    }

    /**
     * @param faxNumber
     *            the faxNumber to set
     */
    public void setFaxNumber(String faxNumber)
    {
        this.faxNumber = faxNumber;
    }

    /**
     * @return the firstName
     */
    public String getFirstName()
    {
        return firstName;
    }

    /**
     * @param firstName
     *            the firstName to set
     */
    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    /**
     * @return the gender
     */
    public String getGender()
    {
        return gender;
    }

    /**
     * @param gender
     *            the gender to set
     */
    public void setGender(String gender)
    {
        this.gender = gender;
    }

    /**
     * @return the id
     */
    public int getId()
    {
        // 0 for a no-arg instance until setId is called; the record constructor fills it only when
        // the customer id column was selected.
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return the lastName
     */
    public String getLastName()
    {
        return lastName;
    }

    /**
     * @param lastName
     *            the lastName to set
     */
    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    /**
     * @return the newsletter
     */
    public String getNewsletter()
    {
        return newsletter;
    }

    /**
     * @param newsletter
     *            the newsletter to set
     */
    public void setNewsletter(String newsletter)
    {
        this.newsletter = newsletter;
    }

    /**
     * @return the numberOfLogons
     */
    public int getNumberOfLogons()
    {
        return numberOfLogons;
    }

    /**
     * @param numberOfLogons
     *            the numberOfLogons to set
     */
    public void setNumberOfLogons(int numberOfLogons)
    {
        this.numberOfLogons = numberOfLogons;
    }

    /**
     * @return the password
     */
    public String getPassword()
    {
        // Holds whatever string the column or caller supplied; nothing here transforms it.
        return password;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * @return the telephoneNumber
     */
    public String getTelephoneNumber()
    {
        return telephoneNumber;
    }

    /**
     * @param telephoneNumber
     *            the telephoneNumber to set
     */
    public void setTelephoneNumber(String telephoneNumber)
    {
        this.telephoneNumber = telephoneNumber;
    }

    /**
     * @return the accountCreated
     */
    public Date getAccountCreated()
    {
        return accountCreated;
    }

    /**
     * @param accountCreated
     *            the accountCreated to set
     */
    public void setAccountCreated(Date accountCreated)
    {
        this.accountCreated = accountCreated;
    }

    /**
     * @return the accountLastModified
     */
    public Date getAccountLastModified()
    {
        return accountLastModified;
    }

    /**
     * @param accountLastModified
     *            the accountLastModified to set
     */
    public void setAccountLastModified(Date accountLastModified)
    {
        this.accountLastModified = accountLastModified;
    }

    /**
     * @return the birthDate
     */
    public Date getBirthDate()
    {
        return birthDate;
    }

    /**
     * @param birthDate
     *            the birthDate to set
     */
    public void setBirthDate(Date birthDate)
    {
        this.birthDate = birthDate;
    }

    /**
     * @return the lastLogon
     */
    public Date getLastLogon()
    {
        return lastLogon;
    }

    /**
     * @param lastLogon
     *            the lastLogon to set
     */
    public void setLastLogon(Date lastLogon)
    {
        this.lastLogon = lastLogon;
    }

    /**
     * @return the defaultAddrId
     */
    public int getDefaultAddrId()
    {
        // Returns -1 for a no-arg instance that has not been set, and 0 for a record-built one
        // where the column was not selected.
        return defaultAddrId;
    }

    /**
     * @param defaultAddrId
     *            the defaultAddrId to set - the default address id for the customer
     */
    public void setDefaultAddrId(int defaultAddrId)
    {
        this.defaultAddrId = defaultAddrId;
    }

    /**
     * @return the addresses
     */
    public AdminAddress[] getAddresses()
    {
        // Returns null until setAddresses is called, since neither constructor fills this array.
        return addresses;
    }

    /**
     * @param addresses
     *            the addresses to set - the customer's full list of address
     */
    public void setAddresses(AdminAddress[] addresses)
    {
        // Stores the caller's array reference directly, so later changes to that array are visible
        // through getAddresses.
        this.addresses = addresses;
    }

    /**
     * @return the globalProdNotifier
     */
    public int getGlobalProdNotifier()
    {
        // Defaults to -1 through the no-arg constructor or to 0 through the record constructor
        // when the column is absent; toString prints this value twice.
        return globalProdNotifier;
    }

    /**
     * @param globalProdNotifier
     *            the globalProdNotifier to set
     */
    public void setGlobalProdNotifier(int globalProdNotifier)
    {
        this.globalProdNotifier = globalProdNotifier;
    }

    /**
     * @return the products
     * 
     * @deprecated Use the getProdNotifications() instead
     */
    @Deprecated
    public AdminProduct[] getProductNotifications()
    {
        // Independent of getProdNotifications; reading this returns only what
        // setProductNotifications stored.
        return productNotifications;
    }

    /**
     * @param products
     *            the products to set
     * @deprecated
     */
    @Deprecated
    public void setProductNotifications(AdminProduct[] products)
    {
        this.productNotifications = products;
    }

    /**
     * @return the orderArray
     */
    public AdminOrder[] getOrders()
    {
        // Null until setOrders is called; no constructor loads orders.
        return orders;
    }

    /**
     * @param orderArray
     *            the orderArray to set
     */
    public void setOrders(AdminOrder[] orderArray)
    {
        // Stores the reference as given, without copying it.
        this.orders = orderArray;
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
     * @return the promotionMaxUse
     */
    public int getPromotionMaxUse()
    {
        // 0 unless the promotion-to-customer join selected this column or the setter assigned it.
        return promotionMaxUse;
    }

    /**
     * @param promotionMaxUse
     *            the promotionMaxUse to set
     */
    public void setPromotionMaxUse(int promotionMaxUse)
    {
        this.promotionMaxUse = promotionMaxUse;
    }

    /**
     * @return the promotionTimesUsed
     */
    public int getPromotionTimesUsed()
    {
        return promotionTimesUsed;
    }

    /**
     * @param promotionTimesUsed
     *            the promotionTimesUsed to set
     */
    public void setPromotionTimesUsed(int promotionTimesUsed)
    {
        this.promotionTimesUsed = promotionTimesUsed;
    }

    /**
     * @return the customer type
     */
    public int getType()
    {
        // Set to 0 by the no-arg constructor and left at 0 by the record constructor when the type
        // column is not selected.
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * @return the roles
     */
    public AdminRole[] getRoles()
    {
        // Null until setRoles is called; no constructor reads roles.
        return roles;
    }

    /**
     * @param roles
     *            the roles to set
     */
    public void setRoles(AdminRole[] roles)
    {
        this.roles = roles;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled()
    {
        // For record-built objects this is true exactly when the stored int was nonzero.
        return enabled;
    }

    /**
     * @param enabled
     *            the enabled to set
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * @return the groupId
     */
    public int getGroupId()
    {
        return groupId;
    }

    /**
     * @param groupId
     *            the groupId to set
     */
    public void setGroupId(int groupId)
    {
        this.groupId = groupId;
    }

    /**
     * @return the prodNotifications
     */
    public AdminProductNotification[] getProdNotifications()
    {
        // Replaces the deprecated product array; null until setProdNotifications is called.
        return prodNotifications;
    }

    /**
     * @param prodNotifications
     *            the prodNotifications to set
     */
    public void setProdNotifications(AdminProductNotification[] prodNotifications)
    {
        this.prodNotifications = prodNotifications;
    }

    /**
     * @return the locale
     */
    public String getLocale()
    {
        // Kept as a plain string with no parsing; toString includes it only when non-null.
        return locale;
    }

    /**
     * @param locale
     *            the locale to set
     */
    public void setLocale(String locale)
    {
        this.locale = locale;
    }

    /**
     * @return the telephoneNumber1
     */
    public String getTelephoneNumber1()
    {
        return telephoneNumber1;
    }

    /**
     * @param telephoneNumber1 the telephoneNumber1 to set
     */
    public void setTelephoneNumber1(String telephoneNumber1)
    {
        this.telephoneNumber1 = telephoneNumber1;
    }

    /**
     * @return the invisible flag
     */
    public byte getInvisible()
    {
        // 0 means visible, as used by toString; values read from a boolean column are always 0 or
        // 1.
        return invisible;
    }

    /**
     * @param invisible the invisible flag to set
     */
    public void setInvisible(byte invisible)
    {
        // Accepts any byte, and toString treats every nonzero value as invisible.
        this.invisible = invisible;
    }

    /**
     * @return the taxIdentifier
     */
    public String getTaxIdentifier()
    {
        // toString prints this only when non-null, and the same holds for the other tax and
        // external reference fields below.
        return taxIdentifier;
    }

    /**
     * @param taxIdentifier the taxIdentifier to set
     */
    public void setTaxIdentifier(String taxIdentifier)
    {
        this.taxIdentifier = taxIdentifier;
    }

    /**
     * @return the extReference1
     */
    public String getExtReference1()
    {
        return extReference1;
    }

    /**
     * @param extReference1 the extReference1 to set
     */
    public void setExtReference1(String extReference1)
    {
        this.extReference1 = extReference1;
    }

    /**
     * @return the extReference2
     */
    public String getExtReference2()
    {
        return extReference2;
    }

    /**
     * @param extReference2 the extReference2 to set
     */
    public void setExtReference2(String extReference2)
    {
        this.extReference2 = extReference2;
    }

    /**
     * @return the taxExemption
     */
    public String getTaxExemption()
    {
        return taxExemption;
    }

    /**
     * @param taxExemption the taxExemption to set
     */
    public void setTaxExemption(String taxExemption)
    {
        this.taxExemption = taxExemption;
    }

    /**
     * @return the taxEntity
     */
    public String getTaxEntity()
    {
        // Filled from the tax entity column when selected, and otherwise null.
        return taxEntity;
    }

    /**
     * @param taxEntity the taxEntity to set
     */
    public void setTaxEntity(String taxEntity)
    {
        // A plain assignment; setting null removes the line from toString output.
        this.taxEntity = taxEntity;
    }
}
