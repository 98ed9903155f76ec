/*
 * Holds one link between a product option and one of its option values, made of a link id, the
 * option id and the option value id. Instances are either built empty and filled through setters,
 * or built from a database row. For a row, the constructor walks the query's selected columns in
 * order and copies each one it recognises.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseProdOptValsToProdOptPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * The ProdOptionValToProdOption class
 */
public class AdminProdOptionValToProdOption implements AdminObjectIf
{
    /**
     * All three ids are 0 after the empty constructor, and also after the row constructor when
     * their column is not selected.
     */
    private int id;
    private int optionId;
    private int optionValueId;

    /**
     * Default constructor
     */
    public AdminProdOptionValToProdOption()
    {

    }

    /**
     * @param record
     * @param criteria
     * @throws DataSetException
     */
    public AdminProdOptionValToProdOption(Record record, KKCriteria criteria)
            throws DataSetException
    {
        KKRecord kkRecord = new KKRecord(record);

        UniqueColumnList colList = criteria.getSelectColumns();
        // The index is incremented as the name is read, so values come 1-based from the record:
        // list index 0 maps to getValue(1), list index 2 to getValue(3).
        for (int i = 0; i < colList.size();)
        {
            String colname = colList.get(i++).getColumnName();

            // Matching uses bare column names rather than full SQL expressions; a selected column
            // that matches none of the three branches is skipped.
            if (colname.equals(BaseProdOptValsToProdOptPeer.PROD_OPT_VALS_TO_PROD_OPT_ID
                    .getColumnName()))
            {
                id = kkRecord.getValue(i).asInt();
                
            } else if (colname.equals(BaseProdOptValsToProdOptPeer.PRODUCTS_OPTIONS_VALUES_ID
                    .getColumnName()))
            {
                optionValueId = kkRecord.getValue(i).asInt();
                
            } else if (colname.equals(BaseProdOptValsToProdOptPeer.PRODUCTS_OPTIONS_ID
                    .getColumnName()))
            {
                optionId = kkRecord.getValue(i).asInt();
            }
        }
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Builds multi-line text of the three ids, one per line.
        StringBuffer buf = new StringBuffer();
        
        buf.append("ProductOptionValue to ProductOption:\n");
        buf.append("Id = ").append(getId());
        buf.append("\n");
        buf.append("optionId = ").append(getOptionId());
        buf.append("\n");
        buf.append("optionValueId = ").append(getOptionValueId());
        buf.append("\n");
        return buf.toString();
    }
    
    /**
     * @return the id
     */
    public int getId()
    {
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
     * @return the optionId
     */
    public int getOptionId()
    {
        return optionId;
    }

    /**
     * @param optionId the optionId to set
     */
    public void setOptionId(int optionId)
    {
        this.optionId = optionId;
    }

    /**
     * @return the optionValueId
     */
    public int getOptionValueId()
    {
        return optionValueId;
    }

    /**
     * @param optionValueId the optionValueId to set
     */
    public void setOptionValueId(int optionValueId)
    {
        this.optionValueId = optionValueId;
    }   
}
