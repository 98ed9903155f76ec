package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseDigitalDownloadPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

import org.apache.torque.Column;
import org.apache.torque.util.UniqueColumnList;

/**
 * Information about a Digital Download.
 */
public class AdminDigitalDownload implements AdminObjectIf
{
    /**
     * Plain data holder for one download entitlement; every int field defaults to 0 when not read
     * from a record.
     */
    private int id;
	private int productId;
	private int customerId;
	private int maxDownloads;
	private int timesDownloaded;
	private Date expirationDate;
	private Date lastModified;
	private Date dateAdded;
	private String filePath;

	private String custom1;
	private String custom2;
	private String custom3;

	public AdminDigitalDownload()
	{

	}

	/**
	 * Fills this object with data from a record set
	 * 
	 * @param rec
	 * @param criteria
	 * @throws DataSetException
	 */
	public AdminDigitalDownload(Record rec, KKCriteria criteria) throws DataSetException
	{
		KKRecord kkR = new KKRecord(rec);
		UniqueColumnList cols = criteria.getSelectColumns();
		int i = 0;
		while (i < cols.size())
		{
			// Get the column name
			Column col = cols.get(i++);
			// Unlike AdminCustomerTag, matching here is by bare column name, so every selected
			// column has to come from the digital download table.
			String colName = col.getColumnName();

			// We have to check for each one
			if (colName.equals(BaseDigitalDownloadPeer.CUSTOMERS_ID.getColumnName()))
			{
                // The index has already been incremented, so value i is the one-based record
                // position of the column just read.
                customerId = kkR.getValue(i).asInt();
            } else if (colName.equals(BaseDigitalDownloadPeer.KK_DIGITAL_DOWNLOAD_ID.getColumnName()))
			{
                id = kkR.getValue(i).asInt();
            } else if (colName.equals(BaseDigitalDownloadPeer.PRODUCTS_ID.getColumnName()))
			{
                productId = kkR.getValue(i).asInt();
            } else if (colName.equals(BaseDigitalDownloadPeer.MAX_DOWNLOADS.getColumnName()))
			{
                maxDownloads = kkR.getValue(i).asInt();
            } else if (colName.equals(BaseDigitalDownloadPeer.PRODUCTS_FILE_PATH.getColumnName()))
			{
                filePath = kkR.getValue(i).asString();
            } else if (colName.equals(BaseDigitalDownloadPeer.TIMES_DOWNLOADED.getColumnName()))
			{
                timesDownloaded = kkR.getValue(i).asInt();
            } else if (colName.equals(BaseDigitalDownloadPeer.CUSTOM1.getColumnName()))
			{
                custom1 = kkR.getValue(i).asString();
            } else if (colName.equals(BaseDigitalDownloadPeer.CUSTOM2.getColumnName()))
			{
                custom2 = kkR.getValue(i).asString();
            } else if (colName.equals(BaseDigitalDownloadPeer.CUSTOM3.getColumnName()))
			{
                custom3 = kkR.getValue(i).asString();
            } else if (colName.equals(BaseDigitalDownloadPeer.EXPIRATION_DATE.getColumnName()))
			{
                expirationDate = kkR.getValue(i).asUtilDate();
            } else if (colName.equals(BaseDigitalDownloadPeer.LAST_MODIFIED.getColumnName()))
			{
                lastModified = kkR.getValue(i).asUtilDate();
            } else if (colName.equals(BaseDigitalDownloadPeer.DATE_ADDED.getColumnName()))
			{
                dateAdded = kkR.getValue(i).asUtilDate();
            } else
			{
                // Any selected column not handled above aborts construction, so adding a column to
                // the query requires a matching branch here.
                throw new DataSetException("Unhandled column named " + colName);
            }
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// The custom fields are not included in this output.
		StringBuffer sb = new StringBuffer();
		sb.append("DigitalDownload:\n");
        sb.append("id              = ").append(getId()).append("\n");
		sb.append("customerId      = ").append(this.getCustomerId()).append("\n");
		sb.append("productId       = ").append(this.getProductId()).append("\n");
		sb.append("file Path       = ").append(this.getFilePath()).append("\n");
		sb.append("maxDownloads    = ").append(this.getMaxDownloads()).append("\n");
		sb.append("timesDownloaded = ").append(this.getTimesDownloaded()).append("\n");
		sb.append("expirationDate  = ").append(getExpirationDate()).append("\n");
		sb.append("lastModified    = ").append(getLastModified()).append("\n");
		sb.append("dateAdded       = ").append(getDateAdded()).append("\n");

		return sb.toString();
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
	 * @return Returns the maxDownloads.
	 */
	public int getMaxDownloads()
	{
		return maxDownloads;
	}

	/**
	 * @param maxDownloads
	 *            The maxDownloads to set.
	 */
	public void setMaxDownloads(int maxDownloads)
	{
		this.maxDownloads = maxDownloads;
	}

	/**
	 * @return Returns the productId.
	 */
	public int getProductId()
	{
		return productId;
	}

	/**
	 * @param productId
	 *            The productId to set.
	 */
	public void setProductId(int productId)
	{
		this.productId = productId;
	}

	/**
	 * @return Returns the timesDownloaded.
	 */
	public int getTimesDownloaded()
	{
		return timesDownloaded;
	}

	/**
	 * @param timesDownloaded
	 *            The timesDownloaded to set.
	 */
	public void setTimesDownloaded(int timesDownloaded)
	{
		this.timesDownloaded = timesDownloaded;
	}

	/**
	 * @return Returns the expirationDate.
	 */
	public Date getExpirationDate()
	{
		return expirationDate;
	}

	/**
	 * @param expirationDate
	 *            The expirationDate to set.
	 */
	public void setExpirationDate(java.util.Date expirationDate)
	{
		this.expirationDate = expirationDate;
	}

	/**
	 * @return Returns the lastModified.
	 */
	public Date getLastModified()
	{
		return lastModified;
	}

	/**
	 * @param lastModified
	 *            The lastModified to set.
	 */
	public void setLastModified(Date lastModified)
	{
		this.lastModified = lastModified;
	}

	/**
	 * @return Returns the dateAdded.
	 */
	public Date getDateAdded()
	{
		return dateAdded;
	}

	/**
	 * @param dateAdded
	 *            The dateAdded to set.
	 */
	public void setDateAdded(java.util.Date dateAdded)
	{
		this.dateAdded = dateAdded;
	}

    /**
     * @return Returns the id.
     */
    public int getId() {
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id) {
        this.id = id;
    }

	/**
	 * @return the filePath
	 */
	public String getFilePath()
	{
		return filePath;
	}

	/**
	 * @param filePath the filePath to set
	 */
	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	/**
	 * @return the custom1
	 */
	public String getCustom1()
	{
		return custom1;
	}

	/**
	 * @param custom1 the custom1 to set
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
	 * @param custom2 the custom2 to set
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
	 * @param custom3 the custom3 to set
	 */
	public void setCustom3(String custom3)
	{
		this.custom3 = custom3;
	}
}
