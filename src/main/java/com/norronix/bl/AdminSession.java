package com.norronix.bl;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseSessionsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import org.apache.torque.util.UniqueColumnList;

/**
 * Session holder
 */
public class AdminSession {
	/**
	 * The session key
	 */
	public String sessKey;

	/**
	 * The expiry time in seconds of the session.
	 */
	public int expiryInSecs;

	/**
	 * The value stored in the session
	 */
	public String value;

	/**
	 * The customer id
	 */
	public int customerId;

	/**
	 * Default constructor
	 */
	public AdminSession() {
		// The default of -1 makes a new session count as expired until an expiry is set.
		expiryInSecs = -1;
	}

	/**
	 * Constructor that takes a Record object
	 * 
	 * @param record
	 * @param criteria
	 * @throws DataSetException
	 */
	@SuppressWarnings("rawtypes")
	public AdminSession(Record record, KKCriteria criteria)
			throws DataSetException {
		// Fields are filled by matching each selected column by name, so the select order in the
		// criteria need not be fixed; columns not listed here are ignored.
		KKRecord krecord = new KKRecord(record);
		UniqueColumnList ucl = criteria.getSelectColumns();
		for (int i = 0; i < ucl.size();) {
			// The index is bumped before getValue because record values are 1-based while the
			// column list is 0-based.
			String column = ucl.get(i++).getColumnName();
			if (column.equals(BaseSessionsPeer.SESSKEY.getColumnName())) {
				sessKey = krecord.getValue(i).asString();
			} else if (column.equals(BaseSessionsPeer.EXPIRY.getColumnName())) {
				expiryInSecs = krecord.getValue(i).asInt();
			} else if (column.equals(BaseSessionsPeer.VALUE.getColumnName())) {
				value = krecord.getValue(i).asString();
			} else if (column.equals(BaseSessionsPeer.CUSTOMER_ID.getColumnName())) {
				customerId = krecord.getValue(i).asInt();
			}
		}
	}

	/**
	 * Returns false if the session hasn't expired
	 * 
	 * @return true if expired, false otherwise
	 */
	protected boolean hasExpired() {
		// Compares against wall-clock seconds since the epoch, so expiryInSecs must be an absolute
		// time, not a duration; equal times still count as live.
		if (getTimeInSecs() > expiryInSecs) {
			return true;
		}

		return false;
	}

	/**
	 * @return the time in seconds
	 */
	protected int getTimeInSecs() {
		// The cast to int holds epoch seconds up to 2147483647, so this and expiryInSecs share
		// that range.
		return (int) (System.currentTimeMillis() / 1000);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("Session:\n");
		sbuf.append("sessKey     = ").append(getSessKey()).append("\n");
		sbuf.append("expiry      = ").append(getExpiryInSecs()).append("\n");
		sbuf.append("value       = ").append(getValue()).append("\n");
		sbuf.append("customer_id = ").append(getCustomerId()).append("\n");
		return sbuf.toString();
	}

	/**
	 * @return the expiryInSecs
	 */
	public int getExpiryInSecs() {
		return expiryInSecs;
	}

	/**
	 * @param expiryInSecs
	 *            the expiryInSecs to set
	 */
	public void setExpiryInSecs(int expiryInSecs) {
		this.expiryInSecs = expiryInSecs;
	}

	/**
	 * @return the sessKey
	 */
	public String getSessKey() {
		return sessKey;
	}

	/**
	 * @param sessKey
	 *            the sessKey to set
	 */
	public void setSessKey(String sessKey) {
		this.sessKey = sessKey;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @param customerId
	 *            the customerId to set
	 */
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	/**
	 * @return customerId
	 */
	public int getCustomerId() {
		return customerId;
	}

}
