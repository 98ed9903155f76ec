package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseProductToStoresPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * Class holding information on which stores a product is sold in.
 */
public class AdminProductToStore implements AdminObjectIf {

    /**
     * Marks the product as not set with -1. The record constructor does not do this, so there a
     * row without the product column leaves productId at zero.
     */
    public AdminProductToStore() {
        productId = -1;
    }

    /**
     * Construct an Object from a Village record. Given all of the values of the record, loop through all of the
     * columns defined in the selected columns of the criteria object, and using the associated objects Peer defining
     * what the column names are, fill in this object.
     * 
     * @param record
     *            The village record object
     * @param criteria
     *            This contains the list of column names that were requested in the query
     * @throws DataSetException
     */
    public AdminProductToStore(Record record, KKCriteria criteria) throws DataSetException {
        // Values are read by column position, so the selected columns must be in the same order as
        // the record.
        KKRecord mrec = new KKRecord(record);
        UniqueColumnList selectColumns = criteria.getSelectColumns();
        int index = 0;
        // The index is increased before getValue, so reads are 1-based: the first selected column
        // is read at position one.
        while (index < selectColumns.size()) {
            Column c = selectColumns.get(index++);
            String name = c.getColumnName();
            // For every available attribute ...
            if (name.equals(BaseProductToStoresPeer.PRODUCTS_ID.getColumnName())) {
                // Set the appropriate attribute of this object
                productId = mrec.getValue(index).asInt();
                // Once a column is matched the loop skips the other checks. Unknown columns are
                // ignored.
                continue;
            }
            if (name.equals(BaseProductToStoresPeer.STORE_ID.getColumnName())) {
                storeId = mrec.getValue(index).asString();
                continue;
            }
            if (name.equals(BaseProductToStoresPeer.PRICE_ID.getColumnName())) {
                priceId = mrec.getValue(index).asInt();
                continue;
            }
            if (name.equals(BaseProductToStoresPeer.CUSTOM1.getColumnName())) {
                custom1 = mrec.getValue(index).asString();
                continue;
            }
            if (name.equals(BaseProductToStoresPeer.CUSTOM2.getColumnName())) {
                custom2 = mrec.getValue(index).asString();
                continue;
            }
            if (name.equals(BaseProductToStoresPeer.CUSTOM3.getColumnName())) {
                // The last branch has no continue because nothing follows it in the loop.
                custom3 = mrec.getValue(index).asString();
            }
        }
    }

    private int productId;

    private String storeId;

    /**
     * This field initializer runs for both constructors, so priceId is -1 unless the price column
     * is selected or setPriceId is called.
     */
    private int priceId = -1;

    private String custom1;

    private String custom2;

    private String custom3;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ProductToStore:\n");
        sb.append("productId = ").append(getProductId()).append("\n");
        sb.append("storeId   = ").append(getStoreId()).append("\n");
        sb.append("priceId   = ").append(getPriceId()).append("\n");
        sb.append("custom1   = ").append(getCustom1()).append("\n");
        sb.append("custom2   = ").append(getCustom2()).append("\n");
        sb.append("custom3   = ").append(getCustom3()).append("\n");
        return sb.toString();
    }

    public String toStringBrief() {
        StringBuffer sb = new StringBuffer();
        sb.append("ProductToStore: ");
        sb.append("productId = ").append(getProductId())
                .append(" ");
        sb.append("storeId = ").append(getStoreId()).append(" ");
        sb.append("priceId = ").append(getPriceId()).append("\n");
        return sb.toString();
    }

    /**
     * This object has no id of its own; the product id serves as its id for AdminObjectIf.
     */
    public int getId() {
        return productId;
    }

    /**
     * Writing the id changes productId.
     */
    public void setId(int id) {
        setProductId(id);
    }

    /**
     * @return the priceId
     */
    public int getPriceId() {
        return priceId;
    }

    /**
     * @param priceId
     *            the priceId to set
     */
    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    /**
     * @return Returns the productId.
     */
    public int getProductId() {
        return productId;
    }

    /**
     * @param productId
     *            The productId to set.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * @return the storeId
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * @param storeId
     *            the storeId to set
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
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
     * @return the custom2
     */
    public String getCustom2() {
        return custom2;
    }

    /**
     * @param custom2
     *            the custom2 to set
     */
    public void setCustom2(String custom2) {
        this.custom2 = custom2;
    }

    /**
     * @return the custom3
     */
    public String getCustom3() {
        return custom3;
    }

    /**
     * @param custom3
     *            the custom3 to set
     */
    public void setCustom3(String custom3) {
        this.custom3 = custom3;
    }
}
