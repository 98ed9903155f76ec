package com.norronix.blif;

import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.AdminReview;
import com.norronix.app.AdminReviewSearch;
import com.norronix.app.AdminReviews;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import java.sql.Connection;

import org.apache.torque.TorqueException;

/**
 * KonaKart AdminReviews API Reviews interface declaration
 */
public interface AdminReviewMgrIf
{

    /**
     * Gets a collection of all the reviews ordered by date.
     * 
     * @param dataDesc
     *            Data descriptor specifies returned data information
     * @return a list of all reviews
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminReviews getAllReviews(AdminDataDescriptor dataDesc)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Gets a collection of the reviews for the product specified ordered by
     * date.
     * 
     * @param dataDesc
     *            Data descriptor specifies returned data information
     * @param productId
     *            product id
     * @return list of all reviews per product
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminReviews getReviewsPerProduct(AdminDataDescriptor dataDesc,
            int productId)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Get a collection of the reviews for the search criteria specified ordered
     * by date.
     * 
     * @param dataDesc
     *            Data descriptor specifies returned data information
     * @param search
     * @return list of all reviews
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminReviews getReviews(AdminDataDescriptor dataDesc,
            AdminReviewSearch search)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Get original Review object using reviewId
     * 
     * @param reviewId
     *            id of the review to be fetched
     * @return AdminReview
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public AdminReview getReview(int reviewId)
            throws TorqueException, DataSetException, KKAdminException;

    /**
     * Delete Review using reviewId
     * 
     * @param reviewId
     *            id of the review to be deleted
     * @throws Exception
     */
    public void deleteReview(int reviewId)
            throws Exception;

    /**
     * Delete Reviews using a productId
     * 
     * @param productId
     *            Id of product for which reviews are to be deleted
     * @param coreDbObject
     *            Optional external DB adapter connection
     * @throws Exception
     */
    public void deleteReviewsPerProduct(int productId, Connection coreDbObject)
            throws Exception;

    /**
     * Edit the AdminReview object
     * 
     * @param review
     *            AdminReview object to be edited
     * @throws Exception
     */
    public void editReview(AdminReview review)
            throws Exception;

    /**
     * Insert a AdminReview object into DB
     * 
     * @param review
     *            AdminReview object to be inserted
     * @return review id which is new for this review object
     * @throws Exception
     */
    public int insertReview(AdminReview review)
            throws Exception;
}
