package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkCustomerGroupPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * Minimal customer group record
 */
public class AdminCustomerGroup implements AdminObjectIf {
    private int id;
    private int languageId;
    private String name;
    private String description;
    private java.util.Date lastModified;
    private java.util.Date dateAdded;
    private int priceId;
    private String custom1;
    private String custom2;
    private String custom3;
    private String custom4;
    private String custom5;

    public AdminCustomerGroup() {
    }

    /**
     * Builds the object from a query result. Only the columns listed in the criteria's select list
     * are read, so any column left out of the select keeps its default value.
     */
    public AdminCustomerGroup(Record rec, KKCriteria critField) throws DataSetException {
        KKRecord krec = new KKRecord(rec);

        UniqueColumnList ucList = critField.getSelectColumns();

        int i = 0;
        while (i < ucList.size()) {
            Column col = ucList.get(i);
            // Columns are matched by bare column name, so a select list holding two columns with
            // the same name from different tables would fill the same field.
            String colName = col.getColumnName();
            // Record values are read by 1-based position, so incrementing before the lookup maps
            // select-list index 0 to record value 1. Moving this increment after the branches
            // would shift every field by one column.
            i++;

            if (colName.equals(BaseKkCustomerGroupPeer.CUSTOMER_GROUP_ID
                    .getColumnName())) {
                id = krec.getValue(i).asInt();
            } else if (colName.equals(BaseKkCustomerGroupPeer.LANGUAGE_ID
                    .getColumnName())) {
                languageId = krec.getValue(i).asInt();
            } else if (colName.equals(BaseKkCustomerGroupPeer.NAME
                    .getColumnName())) {
                name = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkCustomerGroupPeer.DESCRIPTION
                    .getColumnName())) {
                description = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkCustomerGroupPeer.LAST_MODIFIED
                    .getColumnName())) {
                lastModified = krec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseKkCustomerGroupPeer.DATE_ADDED
                    .getColumnName())) {
                dateAdded = krec.getValue(i).asUtilDate();
            } else if (colName.equals(BaseKkCustomerGroupPeer.CUSTOM1
                    .getColumnName())) {
                custom1 = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkCustomerGroupPeer.CUSTOM2
                    .getColumnName())) {
                custom2 = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkCustomerGroupPeer.CUSTOM3
                    .getColumnName())) {
                custom3 = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkCustomerGroupPeer.CUSTOM4
                    .getColumnName())) {
                custom4 = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkCustomerGroupPeer.CUSTOM5
                    .getColumnName())) {
                custom5 = krec.getValue(i).asString();
            } else if (colName.equals(BaseKkCustomerGroupPeer.PRICE_ID
                    .getColumnName())) {
                priceId = krec.getValue(i).asInt();
            }
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The two dates are not included in this output.
        StringBuffer dest = new StringBuffer();

        dest.append("Customer Group:\n");
        dest.append("id           = " + getId() + "\n");
        dest.append("lang Id      = " + getLanguageId() + "\n");
        dest.append("name         = " + getName() + "\n");
        dest.append("description  = " + getDescription() + "\n");
        dest.append("priceId      = " + getPriceId() + "\n");
        dest.append("custom1      = " + getCustom1() + "\n");
        dest.append("custom2      = " + getCustom2() + "\n");
        dest.append("custom3      = " + getCustom3() + "\n");
        dest.append("custom4      = " + getCustom4() + "\n");
        dest.append("custom5      = " + getCustom5() + "\n");

        return dest.toString();
    }

    /**
     * @return A brief representation of the customer group as a string
     */
    public String toStringBrief() {
        StringBuffer dest = new StringBuffer();

        dest.append("Customer Group:");
        dest.append(" id: " + getId());
        dest.append(" lang: " + getLanguageId());
        dest.append(" name: " + getName());

        return dest.toString();
    }

    /**
     * @return The common id of the customer group object from the other language instances
     */
    public int getId() {
        // The same id is shared by every language instance of a group, so the id together with
        // languageId picks out a single row.
        return id;
    }

    /**
     * @param id
     *            The common id of the customer group object from the other language instances
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return Returns the languageId.
     */
    public int getLanguageId() {
        return languageId;
    }

    /**
     * @param languageId
     *            The languageId to set.
     */
    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Both dates are filled only when their columns were selected; otherwise they stay null.
     */
    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @return Returns the dateAdded.
     */
    public Date getDateAdded() {
        return dateAdded;
    }

    /**
     * @param dateAdded
     *            The dateAdded to set.
     */
    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * @return Returns the priceId.
     */
    public int getPriceId() {
        // An int, so a row read without the price column reports 0 here rather than null.
        return priceId;
    }

    /**
     * @param priceId
     *            The priceId to set.
     */
    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    /**
     * @return Returns the custom1.
     */
    public String getCustom1() {
        return custom1;
    }

    /**
     * @param custom1
     *            The custom1 to set.
     */
    public void setCustom1(String custom1) {
        this.custom1 = custom1;
    }

    /**
     * @return Returns the custom2.
     */
    public String getCustom2() {
        return custom2;
    }

    /**
     * @param custom2
     *            The custom2 to set.
     */
    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    /**
     * @return Returns the custom3.
     */
    public String getCustom3() {
        return custom3;
    }

    /**
     * @param custom3
     *            The custom3 to set.
     */
    public void setCustom3(String custom3) {
        this.custom3 = custom3;
    }

    /**
     * @return Returns the custom4.
     */
    public String getCustom4() {
        return custom4;
    }

    /**
     * @param custom4
     *            The custom4 to set.
     */
    public void setCustom4(String custom4) {
        this.custom4 = custom4;
    }

    /**
     * @return Returns the custom5.
     */
    public String getCustom5() {
        return custom5;
    }

    /**
     * @param custom5
     *            The custom5 to set.
     */
    public void setCustom5(String custom5) {
        this.custom5 = custom5;
    }

}
