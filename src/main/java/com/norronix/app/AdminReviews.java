/*
 * Carries an array of reviews together with an offset and a total count, each set separately
 * through its own setter with no check linking them.
 */
package com.norronix.app;

/**
 * List of reviews returned by a method that queries reviews.
 */
public class AdminReviews {

    /**
     * Not derived from reviewArray's length; whoever fills the object sets it.
     */
    private int totalNumReviews;

    private int offset;

    private AdminReview[] reviewArray;

    public AdminReview[] getReviewArray() {
        return reviewArray;
    }

    public void setReviewArray(AdminReview[] reviewArray) {
        this.reviewArray = reviewArray;
    }

    public int getTotalNumReviews() {
        return totalNumReviews;
    }

    public void setTotalNumReviews(int totalNumReviews) {
        this.totalNumReviews = totalNumReviews;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
