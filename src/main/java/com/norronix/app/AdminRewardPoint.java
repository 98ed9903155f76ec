/*
 * Holds one reward point entry: points first granted and points left, the owning customer and
 * store, a code, description, transaction type, expiry flag and date added. It is built either
 * empty and filled through setters, or from a database row. In the row case, each selected
 * column's SQL expression is matched against the reward points peer constants, and the value at
 * the same position in the row is copied into the field. toString lists every field, one per line.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseKkRewardPointsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.util.Date;

/**
 * Loyalty (Rewards) Point object
 */
public class AdminRewardPoint implements AdminObjectIf {

    private int id;

    private String storeId;

    private String code;

    private String description;

    private int customerId;

    /**
     * initialPoints and remainingPoints are separate columns, and nothing here checks one against
     * the other.
     */
    private int initialPoints;

    private int remainingPoints;

    /**
     * Read from the EXPIRED column as an int and turned into a boolean by the row constructor.
     */
    private boolean expired;

    /**
     * Read from the TX_TYPE column; no codes are interpreted here.
     */
    private int transactionType;

    private Date dateAdded;

    /**
     * Leaves all fields at their Java defaults, with expired false, for filling through setters.
     */
    public AdminRewardPoint() {
    }

    /**
     * A selected column that matches no branch is skipped without error, unlike in AdminReview.
     * Extra columns in the criteria are harmless, and fields whose columns were not selected keep
     * their defaults.
     */
    public AdminRewardPoint(Record row, KKCriteria crit) throws DataSetException {

        KKRecord krow = new KKRecord(row);

        // Record values are 1-based, so the index is advanced before reading
        for (int j = 0; j < crit.getSelectColumns().size();) {

            // With criteria selecting CODE then INITIAL_POINTS, the first pass moves j to 1 and
            // reads value 1 as the code. The second pass moves j to 2 and reads value 2 as the
            // initial points.
            String colName = crit.getSelectColumns().get(j++).getSqlExpression();

            if (colName.equals(BaseKkRewardPointsPeer.CODE.getSqlExpression())) {
                setCode(krow.getValue(j).asString());
            } else if (colName.equals(BaseKkRewardPointsPeer.CUSTOMERS_ID.getSqlExpression())) {
                setCustomerId(krow.getValue(j).asInt());
            } else if (colName.equals(BaseKkRewardPointsPeer.DATE_ADDED.getSqlExpression())) {
                setDateAdded(krow.getValue(j).asUtilDate());
            } else if (colName.equals(BaseKkRewardPointsPeer.DESCRIPTION.getSqlExpression())) {
                setDescription(krow.getValue(j).asString());
            } else if (colName.equals(BaseKkRewardPointsPeer.EXPIRED.getSqlExpression())) {
                // This local shadows the field of the same name; only the setter calls below
                // change the object.
                int expired = krow.getValue(j).asInt();
                // For example, 0 gives false and 3 gives true. A negative value such as -1 matches
                // neither branch and leaves expired at its default of false.
                if (expired == 0) {
                    setExpired(false);
                } else if (expired > 0) {
                    setExpired(true);
                }
            } else if (colName.equals(BaseKkRewardPointsPeer.INITIAL_POINTS.getSqlExpression())) {
                setInitialPoints(krow.getValue(j).asInt());
            } else if (colName.equals(BaseKkRewardPointsPeer.KK_REWARD_POINTS_ID.getSqlExpression())) {
                setId(krow.getValue(j).asInt());
            } else if (colName.equals(BaseKkRewardPointsPeer.REMAINING_POINTS.getSqlExpression())) {
                setRemainingPoints(krow.getValue(j).asInt());
            } else if (colName.equals(BaseKkRewardPointsPeer.STORE_ID.getSqlExpression())) {
                setStoreId(krow.getValue(j).asString());
            } else if (colName.equals(BaseKkRewardPointsPeer.TX_TYPE.getSqlExpression())) {
                setTransactionType(krow.getValue(j).asInt());
            }
        }
    }

    /**
     * Prints expired through isExpired as true or false; there is no toStringBrief in this class.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("AdminRewardPoint:\n");
        result.append("id = ").append(getId()).append("\n");
        result.append("storeId = ").append(getStoreId()).append("\n");
        result.append("code = ").append(getCode()).append("\n");
        result.append("description = ").append(getDescription()).append("\n");
        result.append("customerId = ").append(getCustomerId()).append("\n");
        result.append("initialPoints = ").append(getInitialPoints()).append("\n");
        result.append("remainingPoints = ").append(getRemainingPoints()).append("\n");
        result.append("expired = ").append(isExpired()).append("\n");
        result.append("transactionType = ").append(getTransactionType()).append("\n");
        result.append("dateAdded = ").append(getDateAdded()).append("\n");

        return result.toString();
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

    /**
     * @return Returns the code.
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code
     *            The code to set.
     */
    public void setCode(String code) {
        this.code = code;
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
     * @return Returns the customerId.
     */
    public int getCustomerId() {
        return customerId;
    }

    /**
     * @param customerId
     *            The customerId to set.
     */
    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * @return Returns the initialPoints.
     */
    public int getInitialPoints() {
        return initialPoints;
    }

    /**
     * @param initialPoints
     *            The initialPoints to set.
     */
    public void setInitialPoints(int initialPoints) {
        this.initialPoints = initialPoints;
    }

    /**
     * @return Returns the remainingPoints.
     */
    public int getRemainingPoints() {
        return remainingPoints;
    }

    /**
     * @param remainingPoints
     *            The remainingPoints to set.
     */
    public void setRemainingPoints(int remainingPoints) {
        this.remainingPoints = remainingPoints;
    }

    /**
     * @return Returns the expired.
     */
    public boolean isExpired() {
        // Boolean getter named with the "is" prefix, so bean tools see a property called expired.
        return expired;
    }

    /**
     * @param expired
     *            The expired to set.
     */
    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /**
     * @return Returns the transactionType.
     */
    public int getTransactionType() {
        return transactionType;
    }

    /**
     * @param transactionType
     *            The transactionType to set.
     */
    public void setTransactionType(int transactionType) {
        // Stores any int as given; no value is validated.
        this.transactionType = transactionType;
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
        // Also filled by the row constructor from DATE_ADDED through asUtilDate.
        this.dateAdded = dateAdded;
    }

}
