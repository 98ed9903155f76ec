/*
 * Holds one product review for admin use. It is filled either through setters or by the
 * constructor that reads a database row fetched with a KKCriteria. That constructor walks the
 * criteria's select columns in order and matches each column's SQL expression against the review,
 * review-description and language peer constants. It copies the value at the same position in the
 * row into the matching field. averageRating and product are never read from a row, so callers set
 * them with their setters. toString and toStringBrief only read the fields and change nothing.
 */
package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.konakart.db.KKRecord;
import com.konakart.om.BaseLanguagesPeer;
import com.konakart.om.BaseReviewsDescriptionPeer;
import com.konakart.om.BaseReviewsPeer;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Main database object for a product review
 */
public class AdminReview implements AdminObjectIf {

    /**
     * Primary key, read from the REVIEWS_ID column; stays 0 when that column is not selected.
     */
    private int id;

    private String customerName;

    private int rating;

    /**
     * A BigDecimal, unlike the int rating. No row column maps to it, so it is null unless
     * setAverageRating is called.
     */
    private BigDecimal averageRating;

    /**
     * Converted with asUtilDate from the DATE_ADDED column, as dateLastModified is from
     * LAST_MODIFIED.
     */
    private Date dateAdded;

    private Date dateLastModified;

    /**
     * Read from the REVIEWS_READ column.
     */
    private int timesRead;

    /**
     * Comes from the review description peer's REVIEWS_TEXT column, not from the reviews peer, so
     * the criteria must select that column for it to be filled.
     */
    private String reviewText;

    private int customerId;

    private int productId;

    /**
     * Read as a plain int from the STATE column; no values are interpreted here.
     */
    private int status;
    
    /**
     * Never filled by the row constructor, so it is null until setProduct is called.
     */
    private AdminProduct product;

    /**
     * Taken from the languages peer's NAME column, while languageId comes from the review
     * description's LANGUAGES_ID column, so the two are read from different tables.
     */
    private String languageName;

    private int languageId;
	
    /**
     * custom1 to custom3 are read as strings from the CUSTOM1 to CUSTOM3 columns.
     */
    private String custom1;
	
    private String custom2;
	
    private String custom3;

    /**
     * Leaves every field at its Java default (0 for ints, null for objects) for callers that fill
     * the object through setters.
     */
    public AdminReview() {
    }

    /**
     * Reads only the columns the criteria selects; a field whose column was not selected keeps its
     * default. A selected column that matches no branch ends construction with a DataSetException
     * naming it, so any column added to the criteria needs a branch here.
     */
    public AdminReview(Record row, KKCriteria crit) throws DataSetException {

        // Wraps the record so each value can be read by position and converted with asInt,
        // asString or asUtilDate.
        KKRecord krow = new KKRecord(row);

        // Record values are 1-based, so the index is advanced before reading
        for (int j = 0; j < crit.getSelectColumns().size();) {

            // For criteria selecting REVIEWS_ID then REVIEWS_RATING, the first pass takes
            // expression 0, moves j to 1 and reads value 1 into id. The second pass takes
            // expression 1, moves j to 2 and reads value 2 into rating.
            String colName = crit.getSelectColumns().get(j++).getSqlExpression();

            // Matching uses exact string equality of the SQL expression, so the criteria must be
            // built from these same peer constants for a column to be recognised.
            if (colName.equals(BaseReviewsPeer.REVIEWS_ID
                    .getSqlExpression())) {
                setId(krow.getValue(j).asInt());
            } else if (colName.equals(BaseReviewsPeer.CUSTOMERS_NAME
                    .getSqlExpression())) {
                setCustomerName(krow.getValue(j).asString());
            } else if (colName.equals(BaseReviewsPeer.REVIEWS_RATING
                    .getSqlExpression())) {
                setRating(krow.getValue(j).asInt());
            } else if (colName.equals(BaseReviewsPeer.DATE_ADDED
                    .getSqlExpression())) {
                setDateAdded(krow.getValue(j).asUtilDate());
            } else if (colName.equals(BaseReviewsPeer.LAST_MODIFIED
                    .getSqlExpression())) {
                setDateLastModified(krow.getValue(j).asUtilDate());
            } else if (colName.equals(BaseReviewsPeer.REVIEWS_READ
                    .getSqlExpression())) {
                setTimesRead(krow.getValue(j).asInt());
            } else if (colName.equals(BaseReviewsDescriptionPeer.REVIEWS_TEXT
                    .getSqlExpression())) {
                setReviewText(krow.getValue(j).asString());
            } else if (colName.equals(BaseReviewsPeer.CUSTOMERS_ID
                    .getSqlExpression())) {
                setCustomerId(krow.getValue(j).asInt());
            } else if (colName.equals(BaseReviewsPeer.PRODUCTS_ID
                    .getSqlExpression())) {
                setProductId(krow.getValue(j).asInt());
            } else if (colName.equals(BaseLanguagesPeer.NAME
                    .getSqlExpression())) {
                setLanguageName(krow.getValue(j).asString());
            } else if (colName.equals(BaseReviewsDescriptionPeer.LANGUAGES_ID
                    .getSqlExpression())) {
                setLanguageId(krow.getValue(j).asInt());
            } else if (colName.equals(BaseReviewsPeer.STATE
                    .getSqlExpression())) {
                setStatus(krow.getValue(j).asInt());
            } else if (colName.equals(BaseReviewsPeer.CUSTOM1
            		.getSqlExpression())) {
            	setCustom1(krow.getValue(j).asString());
            } else if (colName.equals(BaseReviewsPeer.CUSTOM2
					.getSqlExpression())) {
            	setCustom2(krow.getValue(j).asString());
			} else if (colName.equals(BaseReviewsPeer.CUSTOM3
					.getSqlExpression())) {
				setCustom3(krow.getValue(j).asString());
			} else {
                // The exception leaves the constructor, so the partly filled object is never
                // returned to the caller.
                throw new DataSetException("Unknown AdminReview column: " + colName);
            }
        }
    }

    /**
     * Prints fields one per line in "name = value" form; product and dateLastModified are not
     * included.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("Review:\n");

        result.append("id = ").append(getId()).append("\n");
        result.append("customerName = ").append(getCustomerName()).append("\n");
        result.append("rating = ").append(getRating()).append("\n");
        result.append("averageRating = ").append(getAverageRating()).append("\n");
        result.append("dateAdded = ").append(getDateAdded()).append("\n");
        result.append("timesRead = ").append(getTimesRead()).append("\n");
        result.append("reviewText = ").append(getReviewText()).append("\n");
        result.append("customerId = ").append(getCustomerId()).append("\n");
        result.append("productId = ").append(getProductId()).append("\n");
        result.append("languageName = ").append(getLanguageName()).append("\n");
        result.append("languageId = ").append(getLanguageId()).append("\n");
        result.append("status = ").append(getStatus()).append("\n");
        result.append("custom1 = ").append(getCustom1()).append("\n");
        result.append("custom2 = ").append(getCustom2()).append("\n");
        result.append("custom3 = ").append(getCustom3()).append("\n");
        
        return result.toString();
    }

    /**
     * Produces one line such as "Review: 7 null 4" for id 7, no customer name read, and rating 4.
     * A null string is appended as the text "null".
     */
    public String toStringBrief() {
        StringBuffer result = new StringBuffer();
        result.append("Review: ");
        result.append(getId()).append(" ");
        result.append(getCustomerName()).append(" ");
        result.append(getRating());
        return result.toString();
    }

    /**
     * @return Returns the customerId.
     */
    public int getCustomerId() {
        // Read from the reviews peer's CUSTOMERS_ID column.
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
     * @return Returns the customerName.
     */
    public String getCustomerName() {
        // Read from the reviews peer's CUSTOMERS_NAME column, so it is held on the review itself
        // and not looked up from the customer.
        return customerName;
    }

    /**
     * @param customerName
     *            The customerName to set.
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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
     * @return Returns the languageName.
     */
    public String getLanguageName() {
        return languageName;
    }

    /**
     * @param languageName
     *            The languageName to set.
     */
    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    /**
     * @return Returns the productId.
     */
    public int getProductId() {
        // Read from the PRODUCTS_ID column; the product object itself is held separately in
        // product.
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
     * @return Returns the rating.
     */
    public int getRating() {
        return rating;
    }

    /**
     * @param rating
     *            The rating to set.
     */
    public void setRating(int rating) {
        // Stores any int as given; no range is checked here.
        this.rating = rating;
    }

    /**
     * @return Returns the averageRating.
     */
    public BigDecimal getAverageRating() {
        return averageRating;
    }

    /**
     * @param averageRating
     *            The averageRating to set.
     */
    public void setAverageRating(BigDecimal averageRating) {
        // The only way this value is set; the row constructor never touches it.
        this.averageRating = averageRating;
    }

    /**
     * @return Returns the reviewText.
     */
    public String getReviewText() {
        return reviewText;
    }

    /**
     * @param reviewText
     *            The reviewText to set.
     */
    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    /**
     * @return Returns the timesRead.
     */
    public int getTimesRead() {
        return timesRead;
    }

    /**
     * @param timesRead
     *            The timesRead to set.
     */
    public void setTimesRead(int timesRead) {
        this.timesRead = timesRead;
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
     * @return Returns the product.
     */
    public AdminProduct getProduct() {
        return product;
    }

    /**
     * @param product
     *            The product to set.
     */
    public void setProduct(AdminProduct product) {
        // Holds the reference passed in; nothing keeps productId in step with it.
        this.product = product;
    }

    /**
     * @return the custom1
     */
    public String getCustom1() {
    	return custom1;
    }

	/**
	 * @param custom1 the custom1 to set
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
	 * @param custom2 the custom2 to set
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
	 * @param custom3 the custom3 to set
	 */
	public void setCustom3(String custom3) {
		this.custom3 = custom3;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		// Returns the value read from the STATE column, or whatever setStatus last stored.
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return dateLastModified
	 */
	public Date getDateLastModified() {
		// Filled from the LAST_MODIFIED column; toString does not print it.
		return dateLastModified;
	}

	/**
	 * @param dateLastModified
	 */
	public void setDateLastModified(Date dateLastModified) {
		this.dateLastModified = dateLastModified;
	}

}
