package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseAddressFormatPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * A template that lays out the lines of an address, with its one-line summary form.
 */
public class AdminAddressFormat
{
    /**
     * Stays 0, and the two strings stay null, when built from a row whose query did not select
     * that column.
     */
    private int addressFormatId;
    private String addressFormat;
    private String addressSummary;

    /**
     * An empty one, for a caller to fill in
     */
    public AdminAddressFormat()
    {
    }

    /**
     * Builds the object from a query row. Fields whose column is not selected keep their
     * defaults.
     * 
     * @param rec
     *            the row
     * @param c
     *            the criteria that selected it, in column order
     * @throws DataSetException
     */
    public AdminAddressFormat(Record rec, KKCriteria c) throws DataSetException
    {
        KKRecord krec = new KKRecord(rec);
        // Select columns are listed in the same order as the row's values, which is what lets a
        // column's list position pick its value.
        UniqueColumnList cols = c.getSelectColumns();

        // i is the 0-based column index before the increment and the 1-based record position
        // after it
        int i = 0;
        while (i < cols.size())
        {
            String col = cols.get(i++).getSqlExpression();
            // Columns are matched on their SQL expression text; a selected column with any other
            // expression is skipped and its field keeps its default.
            if (col.equals(BaseAddressFormatPeer.ADDRESS_FORMAT_ID.getSqlExpression()))
            {
                // Moving the increment below this read would shift every field onto the previous
                // column's value.
                addressFormatId = krec.getValue(i).asInt();
            } else if (col.equals(BaseAddressFormatPeer.ADDRESS_FORMAT.getSqlExpression()))
            {
                addressFormat = krec.getValue(i).asString();
            } else if (col.equals(BaseAddressFormatPeer.ADDRESS_SUMMARY.getSqlExpression()))
            {
                addressSummary = krec.getValue(i).asString();
            }
        }
    }

    /**
     * @return Returns the addressFormatId.
     */
    public int getAddressFormatId()
    {
        return addressFormatId;
    }

    /**
     * @param addressFormatId
     *            The addressFormatId to set.
     */
    public void setAddressFormatId(int addressFormatId)
    {
        this.addressFormatId = addressFormatId;
    }

    /**
     * @return Returns the addressFormat.
     */
    public String getAddressFormat()
    {
        return addressFormat;
    }

    /**
     * @param addressFormat
     *            The addressFormat to set.
     */
    public void setAddressFormat(String addressFormat)
    {
        this.addressFormat = addressFormat;
    }

    /**
     * @return Returns the addressSummary.
     */
    public String getAddressSummary()
    {
        return addressSummary;
    }

    /**
     * @param addressSummary
     *            The addressSummary to set.
     */
    public void setAddressSummary(String addressSummary)
    {
        this.addressSummary = addressSummary;
    }
}
