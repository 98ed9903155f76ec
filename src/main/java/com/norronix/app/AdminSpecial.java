package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseSpecialsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;
import com.workingdogs.village.Value;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/** 
 * This is a java class representation of an entry in the Specials table.
 * A special is, in effect, a product discount.
 */
public class AdminSpecial implements AdminObjectIf {

    /**
     * Numeric fields default to 0 and dates to null. The record constructor only overwrites fields
     * whose columns were selected.
     */
    private int id;

    private int productId;

    private BigDecimal newPrice;

    private String formattedNewPrice;

    private Date dateAdded;

    private Date lastModified;

    private Date expirationDate;

    private Date startDate;

    private Date statusChangeDate;

    /**
     * Holds 1 or 0 when the status column arrives as a boolean, otherwise the raw byte value.
     */
    private byte status;

    public AdminSpecial() {
    }

    /**
     * Builds a special from a row whose value order matches crit.getSelectColumns(). Columns are
     * matched by name, names not listed below are skipped, and a column selected twice is assigned
     * twice, so the later value wins. formattedNewPrice is never filled from the row.
     */
    public AdminSpecial(Record rec, 
                        KKCriteria crit)
            throws DataSetException {
        KKRecord kkrec = new KKRecord(rec);
        UniqueColumnList ucl = crit.getSelectColumns();
        int numCols = ucl.size();
        int i = 0;
        // Record values are 1-based, so the index is incremented before reading
        while (i < numCols) {
            Value val;
            Column col = ucl.get(i++);
            String name = col.getColumnName();
            if (name.equals(BaseSpecialsPeer.SPECIALS_ID.getColumnName())) {
                id = kkrec.getValue(i).asInt();
            } else if (name.equals(BaseSpecialsPeer.PRODUCTS_ID.getColumnName())) {
                productId = kkrec.getValue(i).asInt();
            } else if (name.equals(BaseSpecialsPeer.SPECIALS_NEW_PRODUCTS_PRICE.getColumnName())) {
                newPrice = kkrec.getValue(i).asBigDecimal();
            } else if (name.equals(BaseSpecialsPeer.SPECIALS_DATE_ADDED.getColumnName())) {
                dateAdded = kkrec.getValue(i).asDate();
            } else if (name.equals(BaseSpecialsPeer.SPECIALS_LAST_MODIFIED.getColumnName())) {
                lastModified = kkrec.getValue(i).asDate();
            } else if (name.equals(BaseSpecialsPeer.EXPIRES_DATE.getColumnName())) {
                expirationDate = kkrec.getValue(i).asDate();
            } else if (name.equals(BaseSpecialsPeer.STARTS_DATE.getColumnName())) {
                startDate = kkrec.getValue(i).asDate();
            } else if (name.equals(BaseSpecialsPeer.DATE_STATUS_CHANGE.getColumnName())) {
                statusChangeDate = kkrec.getValue(i).asDate();
            } else if (name.equals(BaseSpecialsPeer.STATUS.getColumnName())) {
                // The status value may arrive as a boolean or as a number. Both forms are reduced
                // to a byte so getStatus() has one type.
                val = kkrec.getValue(i);
                if (val.isBoolean()) {
                    if (val.asBoolean()) {
                        status = 1;
                    } else {
                        status = 0;
                    }
                } else {
                    status = val.asByte();
                }
            }
        }
    }

    /**
     * formattedNewPrice is not printed here.
     */
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Special:\n");
        buf.append("id = ").append(getId()).append("\n");
        buf.append("productId = ").append(getProductId()).append("\n");
        buf.append("new price = ").append(getNewPrice()).append("\n");
        buf.append("date added = ").append(getDateAdded()).append("\n");
        buf.append("last modified = ").append(getLastModified()).append("\n");
        buf.append("expiration date = ").append(getExpirationDate()).append("\n");
        buf.append("start date = ").append(getStartDate()).append("\n");
        buf.append("status change date = ").append(getStatusChangeDate()).append("\n");
        buf.append("status = ").append(getStatus()).append("\n");
        return buf.toString();
    }
    
    /**
     * Indicates whether the current date is after the date returned by the
     * method getExpirationDate()
     * 
     * @return true if the current date is after the special expiration date
     */
    public boolean hasExpired(){
        // A null expiration date never expires. The test is strict, so a special whose expiry
        // equals the current millisecond is still live. The clock is read on each call, so two
        // calls can disagree.
        if (expirationDate != null && expirationDate.getTime() < System.currentTimeMillis()){
            return true;
        }
        return false;
    }
    
    /**
     * Indicates whether the current date is before the date returned by the
     * method getStartDate()
     * 
     * @return true if the current date is before the special starting date
     */
    public boolean yetToStart(){
        // A null start date counts as already started. The strict test means a start time equal to
        // now is no longer yet to start.
        if (startDate != null && startDate.getTime() > System.currentTimeMillis()){
            return true;
        }
        return false;
    }

    /**
     * @return Returns the dateAdded.
     */
    public Date getDateAdded() {
        return dateAdded;
    }

    /**
     * @param dateAdded The dateAdded to set.
     */
    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * @return Returns the expirationDate.
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * @param expirationDate The expirationDate to set.
     */
    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * @return Returns the id.
     */
    @Override
    public int getId() {
        return id;
    }

    /**
     * @param id The id to set.
     */
    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return Returns the lastModified.
     */
    public Date getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified The lastModified to set.
     */
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return Returns the newPrice.
     */
    public BigDecimal getNewPrice() {
        return newPrice;
    }

    /**
     * @param newPrice The newPrice to set.
     */
    public void setNewPrice(BigDecimal newPrice) {
        this.newPrice = newPrice;
    }

    /**
     * @return Returns the productId.
     */
    public int getProductId() {
        return productId;
    }

    /**
     * @param productId The productId to set.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * @return Returns the status.
     */
    public byte getStatus() {
        return status;
    }

    /**
     * @param status The status to set.
     */
    public void setStatus(byte status) {
        this.status = status;
    }

    /**
     * @return Returns the statusChangeDate.
     */
    public Date getStatusChangeDate() {
        return statusChangeDate;
    }

    /**
     * @param statusChangeDate The statusChangeDate to set.
     */
    public void setStatusChangeDate(Date statusChangeDate) {
        this.statusChangeDate = statusChangeDate;
    }

    /**
     * @return Returns the formattedNewPrice.
     */
    public String getFormattedNewPrice() {
        return formattedNewPrice;
    }

    /**
     * Sets a formatted version of the new price
     * 
     * @param formattedNewPrice
     *            The formattedNewPrice to set.
     */
    public void setFormattedNewPrice(String formattedNewPrice) {
        this.formattedNewPrice = formattedNewPrice;
    }

    /**
     * Returns the date from which this special starts. A null date indicates
     * that there is no start date.
     * 
     * @return Returns the startDate.
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * @param startDate The startDate to set.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
