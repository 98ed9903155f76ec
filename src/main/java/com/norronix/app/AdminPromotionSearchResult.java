package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Promotion search result. Used to return promotions which match the
 * specified criteria.
 */
public class AdminPromotionSearchResult {

    /**
     * May be null; toString prints "null" for it instead of the nested search.
     */
    private AdminPromotionSearch promSearch;

    /**
     * May be null. Both toString methods then report zero promotions rather than failing on
     * length.
     */
    private AdminPromotion[] promotions;

    /**
     * An int field, so it is 0 until set.
     */
    private int offset;

    private int maxGroupSize;

    /**
     * Stored separately from the promotions array. It is not derived from the array's length and
     * may differ from it.
     */
    private int totalSetSize;

    /**
     * Constructor
     */
    public AdminPromotionSearchResult() {
    }

    /**
     * Constructor taking a Torque record; the record is not read.
     */
    public AdminPromotionSearchResult(Record row, KKCriteria crit)
            throws DataSetException {
    }

    /**
     * Includes the full multi-line output of the nested search, followed by the counts and sizes.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();

        result.append("Promotion Search Result:\n");

        result.append("Search = ");
        if (getPromSearch() == null) {
            result.append("null");
        } else {
            result.append(getPromSearch().toString());
        }
        result.append("\n");

        // The count line is always written; a null array is reported as 0.
        if (getPromotions() != null) {
            result.append("No of promotions = ").append(getPromotions().length)
                    .append("\n");
        } else {
            result.append("No of promotions = 0\n");
        }

        result.append("Offset = ").append(getOffset()).append("\n");
        result.append("Max Group Size = ").append(getMaxGroupSize())
                .append("\n");
        result.append("Total Set Sise = ").append(getTotalSetSize())
                .append("\n");

        return result.toString();
    }

    /**
     * Leaves out the nested search and maxGroupSize.
     */
    public String toStringBrief() {
        StringBuffer result = new StringBuffer();

        result.append("Promotion Search Result:\n");

        if (getPromotions() != null) {
            result.append("No of promotions = ").append(getPromotions().length)
                    .append("\n");
        } else {
            result.append("No of promotions = 0\n");
        }

        result.append("Offset = ").append(getOffset()).append("\n");
        result.append("Total Set Sise = ").append(getTotalSetSize())
                .append("\n");

        return result.toString();
    }

    /**
     * @return Returns the maxGroupSize.
     */
    public int getMaxGroupSize() {
        return maxGroupSize;
    }

    /**
     * @param maxGroupSize
     *            The maxGroupSize to set.
     */
    public void setMaxGroupSize(int maxGroupSize) {
        this.maxGroupSize = maxGroupSize;
    }

    /**
     * @return Returns the offset.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @param offset
     *            The offset to set.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * @return Returns the promSearch.
     */
    public AdminPromotionSearch getPromSearch() {
        return promSearch;
    }

    /**
     * @param promSearch
     *            The promSearch to set.
     */
    public void setPromSearch(AdminPromotionSearch promSearch) {
        this.promSearch = promSearch;
    }

    /**
     * @return Returns the totalSetSize.
     */
    public int getTotalSetSize() {
        return totalSetSize;
    }

    /**
     * @param totalSetSize
     *            The totalSetSize to set.
     */
    public void setTotalSetSize(int totalSetSize) {
        this.totalSetSize = totalSetSize;
    }

    /**
     * @return Returns the promotions.
     */
    public AdminPromotion[] getPromotions() {
        return promotions;
    }

    /**
     * @param promotions
     *            The promotions to set.
     */
    public void setPromotions(AdminPromotion[] promotions) {
        this.promotions = promotions;
    }

}
