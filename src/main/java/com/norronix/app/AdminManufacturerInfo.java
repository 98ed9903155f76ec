package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseManufacturersInfoPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.util.UniqueColumnList;

/**
 * The manufacturer information class stores information about the number of clicks on a manufacturers
 * website and when the last click occurred
 */
public class AdminManufacturerInfo
{
    private int     manufacturerId; // Unique identifier
    private int     languageId; // Language ID
    private String  url; // URL of manufacturer
    private int     urlClicked; // Number of times URL was clicked
    private Date    lastClick; // Last time the URL was clicked
    
    /**
     * Basic constructor
     */
    public AdminManufacturerInfo() 
    {
        
    }
    
    /**
     * Construct using a village record
     * 
     * @param rec
     * @param criteria
     * @throws DataSetException
     */
    public AdminManufacturerInfo(Record rec, KKCriteria criteria) throws DataSetException
    {
        // Wraps the village record so each column can be read through KKRecord's value accessors.
        KKRecord r = new KKRecord(rec);
        // The selected columns come back in the same order as the record's columns, so a column's
        // position in this list gives its position in the record.
        UniqueColumnList ucl = criteria.getSelectColumns();
        int index = 0;
        while (index < ucl.size())
        {
            // Record values are 1-based, so the incremented index addresses the current column
            String columnName = ucl.get(index++).getColumnName();
            
            // Columns are matched by bare column name. Unmatched columns are skipped, but the
            // index still advances, so later columns stay aligned with the record.
            if (columnName.equals(BaseManufacturersInfoPeer.MANUFACTURERS_ID.getColumnName()))
            {
                // A field whose column was not selected keeps its default: 0 for ints, null for
                // url and lastClick.
                this.manufacturerId = r.getValue(index).asInt();
            } else if (columnName.equals(BaseManufacturersInfoPeer.LANGUAGES_ID.getColumnName()))
            {
                this.languageId = r.getValue(index).asInt();
            } else if (columnName.equals(BaseManufacturersInfoPeer.MANUFACTURERS_URL.getColumnName()))
            {
                this.url = r.getValue(index).asString();
            } else if (columnName.equals(BaseManufacturersInfoPeer.URL_CLICKED.getColumnName()))
            {
                this.urlClicked = r.getValue(index).asInt();
            } else if (columnName.equals(BaseManufacturersInfoPeer.DATE_LAST_CLICK.getColumnName()))
            {
                // lastClick stays null when the column holds no date.
                this.lastClick = r.getValue(index).asUtilDate();
            }
        }
    }

    /**
     * @return Returns a string representation of the object (useful for test programs)
     */
    public String toString()
    {
        // Null fields such as url or lastClick are printed as "null" rather than skipped.
        StringBuffer buf = new StringBuffer();
        buf.append("Manufacturer Info:\n");
        buf.append("manufacturerId = ").append(this.getManufacturerId()).append("\n");
        buf.append("languageId = ").append(this.getLanguageId()).append("\n");
        buf.append("lastClick = ").append(this.getLastClick()).append("\n");
        buf.append("url = ").append(this.getUrl()).append("\n");
        buf.append("urlClicked = ").append(this.getUrlClicked()).append("\n");
        return buf.toString();
    }

    /**
     * @return Returns languageId.
     */
    public int getLanguageId()
    {
        return languageId;
    }

    /**
     * @param languageId
     *            The languageId to set.
     */
    public void setLanguageId(int languageId)
    {
        this.languageId = languageId;
    }

    /**
     * @return Returns lastClick.
     */
    public Date getLastClick()
    {
        return lastClick;
    }

    /**
     * @param lastClick
     *            The lastClick to set.
     */
    public void setLastClick(Date lastClick)
    {
        this.lastClick = lastClick;
    }

    /**
     * @return Returns manufacturerId.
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
     * @return Returns url.
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * @param url
     *            The url to set.
     */
    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * @return Returns urlClicked.
     */
    public int getUrlClicked()
    {
        return urlClicked;
    }

    /**
     * @param urlClicked
     *            The urlClicked to set.
     */
    public void setUrlClicked(int urlClicked)
    {
        this.urlClicked = urlClicked;
    }

}
