/*
 * Holds one customer password history row (id, customer id, password, creation date and custom1)
 * as a plain bean. The Record constructor fills the fields by walking the criteria's select
 * columns and matching each one's SQL expression against the password history peer's columns.
 * Fields whose columns were not selected keep their defaults. Both string methods read back
 * through the getters, and toString adds a whole-day age worked out from the creation date.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkCustPwdHistPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * Minimal customer password history record
 */
public class AdminCustomerPasswordHistory implements AdminObjectIf {

    private int id;
    /**
     * Starts at -1 rather than 0, so an object built by the default constructor or from a query
     * that did not select CUST_ID reports -1.
     */
    private int custId = -1;
    private String password;
    private java.util.Date dateCreated;
    private String custom1;

    /**
     * The default constructor
     */
    public AdminCustomerPasswordHistory() {

    }

    /**
     * Constructor used to build an object from a Village Record
     * 
     * @param rec
     * @param critField
     * @throws DataSetException
     */
    public AdminCustomerPasswordHistory(Record rec, KKCriteria critField)
            throws DataSetException {
        KKRecord krec = new KKRecord(rec);

        UniqueColumnList ucList = critField.getSelectColumns();

        // The select column list is 0-based but Record values are 1-based, so i is incremented
        // before reading; the column at list index 0 is read with getValue(1).
        int i = 0;
        while (i < ucList.size()) {
            Column col = ucList.get(i);
            // Matching is by SQL expression on both sides, so a selected column must be written
            // the same way as the peer's column to be recognised.
            String colName = col.getSqlExpression();
            i++;

            // Columns that match no branch are skipped without error, and a column selected twice
            // overwrites the earlier value.
            if (colName.equals(BaseKkCustPwdHistPeer.ID.getSqlExpression())) {
                id = krec.getValue(i).asInt();
            } else if (colName.equals(BaseKkCustPwdHistPeer.CUST_ID
                    .getSqlExpression())) {
                custId = krec.getValue(i).asInt();
            } else if (colName.equals(BaseKkCustPwdHistPeer.PASSWORD
                    .getSqlExpression())) {
                password = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkCustPwdHistPeer.DATE_CREATED
                    .getSqlExpression())) {
                dateCreated = krec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseKkCustPwdHistPeer.CUSTOM1
                    .getSqlExpression())) {
                custom1 = krec.getValue(i).asString();
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer dest = new StringBuffer();

        dest.append("id                    = " + getId() + "\n");
        dest.append("custId                = " + getCustId() + "\n");
        dest.append("password              = " + getPassword() + "\n");
        // With no creation date, both date lines are left out rather than printing null.
        if (getDateCreated() != null) {
            dest.append("dateCreated           = "
                    + getDateCreated().toString() + "\n");
            // Milliseconds are divided by 86400000 (one day) with integer division, which
            // truncates toward zero: a row created 36 hours ago shows 1, and one created 20 hours
            // ago shows 0.
            long daysSinceCreated = (new java.util.Date().getTime() -
            		getDateCreated().getTime()) / 86400000L;				
				dest.append("days since created    = "
        		    + daysSinceCreated + "\n");
        }
        dest.append("custom1               = " + getCustom1() + "\n");

        return dest.toString();
    }

    /**
     * @return A brief utterance of the history object as a <code>String</code>
     */
    public String toStringBrief() {
        StringBuffer dest = new StringBuffer();

        dest.append("Customer: ").append(getCustId()).append(" ");
        dest.append(getPassword()).append(" ");
        // A null creation date is appended as the text "null".
        dest.append(getDateCreated());

        return dest.toString();
    }

    /**
     * @return the Id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id
     *            the Id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the custom1
     */
    public String getCustom1() {
        return custom1;
    }

    /**
     * @param custom1
     *            the custom1 to set
     */
    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    /**
     * @return the custId
     */
    public int getCustId() {
        return custId;
    }

    /**
     * @param custId
     *            the custId to set
     */
    public void setCustId(int custId) {
        this.custId = custId;
    }

    /**
     * @return the dateCreated
     */
    public Date getDateCreated() {
        return dateCreated;
    }

    /**
     * @param dateCreated
     *            the dateCreated to set
     */
    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

}
