package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseProductsToProductsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * Holds information about a relationship between two products.
 */
public class AdminProductToProduct implements AdminObjectIf {

    public AdminProductToProduct() {
    }

    /**
     * Construct an Object from a Village record. Given all of the values of the record, loop through all of the columns defined in the selected
     * columns of the criteria object, and using the associated objects Peer defining what the column names are, fill in this object.
     * 
     * @param record
     *            The village record object
     * @param criteria
     *            This contains the list of column names that were requested in the query
     * @throws DataSetException
     */
    public AdminProductToProduct(Record record, KKCriteria criteria) throws DataSetException {
        // Wraps the Village record, so values are read by position through KKRecord.
        KKRecord mrec = new KKRecord(record);
        UniqueColumnList selectColumns = criteria.getSelectColumns();
        int index = 0;
        // Walks the selected columns in query order; the position of each column in this list must
        // match its position in the record, or values land in the wrong fields.
        while (index < selectColumns.size()) {
            // The index is increased before the read, so the record is read at 1-based positions:
            // the first selected column is read with index 1, as Village records number their
            // columns from one.
            Column c = selectColumns.get(index++);
            String name = c.getColumnName();
            // For every available attribute ...
            if (name.equals(BaseProductsToProductsPeer.ID_FROM.getColumnName())) {
                // Set the appropriate attribute of this object
                prodIdFrom = mrec.getValue(index).asInt();
                // A column is mapped to at most one field, so the loop moves on once it matches.
                // Columns that match no name are skipped, and fields whose column was not selected
                // keep their Java defaults (0 or null).
                continue;
            }
            if (name.equals(BaseProductsToProductsPeer.ID_TO.getColumnName())) {
                prodIdTo = mrec.getValue(index).asInt();
                continue;
            }
            if (name.equals(BaseProductsToProductsPeer.PRODUCTS_OPTIONS.getColumnName())) {
                options = mrec.getValue(index).asString();
                continue;
            }
            if (name.equals(BaseProductsToProductsPeer.CUSTOM1.getColumnName())) {
                custom1 = mrec.getValue(index).asString();
                continue;
            }
            if (name.equals(BaseProductsToProductsPeer.CUSTOM2.getColumnName())) {
                custom2 = mrec.getValue(index).asString();
                continue;
            }
            if (name.equals(BaseProductsToProductsPeer.PRODUCTS_QUANTITY.getColumnName())) {
                quantity = mrec.getValue(index).asInt();
                continue;
            }
            if (name.equals(BaseProductsToProductsPeer.PRODUCTS_TO_PRODUCTS_ID.getColumnName())) {
                id = mrec.getValue(index).asInt();
                continue;
            }
            if (name.equals(BaseProductsToProductsPeer.RELATION_TYPE.getColumnName())) {
                relationType = mrec.getValue(index).asInt();
                continue;
            }
            if (name.equals(BaseProductsToProductsPeer.STORE_ID.getColumnName())) {
                // The last check needs no continue, because the loop ends here anyway.
                storeId = mrec.getValue(index).asString();
            }
        }
    }

    /**
     * Zero until a database id is assigned or read.
     */
    private int id;

    private int prodIdFrom;

    private int prodIdTo;

    private int relationType;

    private int quantity;

    private String options;

    private String custom1;

    private String custom2;

    private String storeId;

    /**
     * Some fields are separated by two spaces rather than newlines, so the output mixes
     * single-line and multi-line parts.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ProductToProduct: ");
        sb.append("id              = ").append(getId()).append("  ");
        sb.append("prodIdFrom      = ").append(getProdIdFrom()).append("\n");
        sb.append("prodIdTo        = ").append(getProdIdTo()).append("\n");
        sb.append("quantity        = ").append(getQuantity()).append("\n");
        sb.append("relation type   = ").append(getRelationType()).append("\n");
        sb.append("options         = ").append(getOptions()).append("\n");
        sb.append("custom1         = ").append(getCustom1()).append("\n");
        sb.append("custom2         = ").append(getCustom2()).append("\n");
        sb.append("storeId         = ").append(getStoreId()).append("  ");
        return sb.toString();
    }

    /**
     * @return Returns the id. For newly created objects with no database id, this id will be zero.
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the "id" property.
     * 
     * @param id
     *            The id to set.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return Returns the prodIdFrom.
     */
    public int getProdIdFrom() {
        return prodIdFrom;
    }

    /**
     * @param prodIdFrom
     *            The prodIdFrom to set.
     */
    public void setProdIdFrom(int prodIdFrom) {
        this.prodIdFrom = prodIdFrom;
    }

    /**
     * @return Returns the prodIdTo.
     */
    public int getProdIdTo() {
        return prodIdTo;
    }

    /**
     * @param prodIdTo
     *            The prodIdTo to set.
     */
    public void setProdIdTo(int prodIdTo) {
        this.prodIdTo = prodIdTo;
    }

    /**
     * @return Returns the relationType.
     */
    public int getRelationType() {
        return relationType;
    }

    /**
     * @param relationType
     *            The relationType to set.
     */
    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    /**
     * @return Returns the quantity.
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * @param quantity
     *            The quantity to set.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * @return Returns the options.
     */
    public String getOptions() {
        return options;
    }

    /**
     * @param options
     *            The options to set.
     */
    public void setOptions(String options) {
        this.options = options;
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
     * @return Returns the storeId.
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * @param storeId
     *            The storeId to set.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
