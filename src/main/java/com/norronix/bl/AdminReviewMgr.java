/*
 * Reads, counts, inserts, edits and deletes product reviews and their per-language text rows
 * through Torque criteria, on behalf of the admin interface. Queries start from a shared set of
 * review select columns, optional filters from a review search object, joins to the description
 * and language tables, and paging and sort rules from a data descriptor. The same criteria is then
 * stripped down to count all matches. Each write runs inside its own transaction unless the caller
 * passes a connection. After a successful commit, writes may refresh the product's review info
 * and, in enterprise mode with the config flag on, post an event for the product.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseLanguagesPeer;
import com.konakart.om.BaseProductToStoresPeer;
import com.konakart.om.BaseReviewsDescriptionPeer;
import com.konakart.om.BaseReviewsPeer;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.AdminEngineConfig;
import com.norronix.app.AdminReview;
import com.norronix.app.AdminReviewSearch;
import com.norronix.app.AdminReviews;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminReviewMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Date;
import java.util.List;

import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * The Class AdminReviewMgr.
 */
public class AdminReviewMgr extends AdminBaseMgr implements AdminReviewMgrIf
{

    /**
     * Initialises the manager with the admin interface.
     * 
     * @param ai
     *            the ai
     * @throws Exception
     *             the exception
     */
    public AdminReviewMgr(KKAdminIf ai) throws Exception
    {
        // Stores the admin interface in the base manager; the other managers, configuration and
        // store settings used below are reached through it.
        super.init(ai);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminReviewMgrIf#getAllReviews(com.norronix.app.AdminDataDescriptor
     * )
     */
    @Override
    public AdminReviews getAllReviews(AdminDataDescriptor dataDesc) throws TorqueException,
            DataSetException, KKAdminException
    {
        // A product id of -1 is the "no filter" value in getReviews, so every review that passes
        // the store restriction is returned.
        return getReviewsPerProduct(dataDesc, -1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminReviewMgrIf#getReviewsPerProduct(com.norronix.app.AdminDataDescriptor
     * , int)
     */
    @Override
    public AdminReviews getReviewsPerProduct(AdminDataDescriptor dataDesc, int productId)
            throws TorqueException, DataSetException, KKAdminException
    {
        // A new search object is used so that every field except the product id keeps its default;
        // this path relies on those defaults being the "no filter" value.
        AdminReviewSearch rs = new AdminReviewSearch();
        rs.setProductId(productId);
        return getReviews(dataDesc, rs);
    }

    /**
     * @param dataDesc
     * @param rs
     * @return AdminReviews
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminReviews getReviews(AdminDataDescriptor dataDesc, AdminReviewSearch rs)
            throws TorqueException, DataSetException, KKAdminException
    {
        // The descriptor is required here even though manageDataDescriptor accepts null, because
        // its offset is copied into the result at the end.
        checkRequired(dataDesc, "DataDescriptor", "dataDesc");

        KKCriteria c = getNewCriteria(isMultiStoreShareProducts());

        // The standard select columns must be added before any joins or extra columns, so every
        // query in this class shares the same leading column layout.
        setCriteriaWithStandardAttributes(c);

        if (rs != null)
        {
            // A review id takes precedence: when it is set, the status, customer, product and
            // rating filters are ignored. A value of -1 in any field means that field does not
            // filter.
            if (rs.getId() != -1)
            {
                c.add(BaseReviewsPeer.REVIEWS_ID, Integer.valueOf(rs.getId()));
            } else
            {
                if (rs.getStatus() != -1)
                {
                    c.add(BaseReviewsPeer.STATE, Integer.valueOf(rs.getStatus()));
                }
                if (rs.getCustomerId() != -1)
                {
                    c.add(BaseReviewsPeer.CUSTOMERS_ID, Integer.valueOf(rs.getCustomerId()));
                }
                if (rs.getProductId() != -1)
                {
                    c.add(BaseReviewsPeer.PRODUCTS_ID, Integer.valueOf(rs.getProductId()));
                }
                if (rs.getRating() != -1)
                {
                    c.add(BaseReviewsPeer.REVIEWS_RATING, Integer.valueOf(rs.getRating()));
                }
            }
        }

        // Joining each review to its description rows gives one row per language in which the
        // review has text. A review stored in two languages therefore appears twice in the array
        // and counts twice toward the total and the average.
        c.addJoin(BaseReviewsPeer.REVIEWS_ID, BaseReviewsDescriptionPeer.REVIEWS_ID);
        c.addSelectColumn(BaseReviewsDescriptionPeer.REVIEWS_TEXT);
        c.addSelectColumn(BaseReviewsDescriptionPeer.LANGUAGES_ID);

        c.addJoin(BaseReviewsDescriptionPeer.LANGUAGES_ID, BaseLanguagesPeer.LANGUAGES_ID);
        c.addSelectColumn(BaseLanguagesPeer.NAME);

        // Adds custom-field filters, sort order, limit and offset. This must happen after all
        // filters so that the page is taken from the fully filtered result.
        manageDataDescriptor(dataDesc, c);

        List<Record> list = KKBasePeer.doSelect(c);

        AdminReview[] revArray = new AdminReview[list.size()];
        int arraycnt = 0;
        int total = 0;

        // The rating sum covers only the rows on this page, because the select already applied the
        // descriptor's limit and offset.
        for (Record r : list)
        {
            AdminReview rev = new AdminReview(r, c);
            revArray[arraycnt++] = rev;
            total += rev.getRating();
        }

        /*
         * Calculate the average rating
         */
        BigDecimal tot = new BigDecimal(total);
        BigDecimal size = new BigDecimal(list.size());
        // Skipping an empty result avoids dividing by zero, and no average is set.
        if (size.intValue() != 0)
        {
            // The average is rounded up to one decimal place. For example, ratings 5, 4 and 4 sum
            // to 13, and 13 / 3 = 4.33 becomes 4.4; ratings 4 and 5 give exactly 4.5.
            BigDecimal avg = tot.divide(size, 1, BigDecimal.ROUND_UP);

            for (int i = 0; i < revArray.length; i++)
            {
                revArray[i].setAverageRating(avg);
            }
        }

        AdminReviews revs = new AdminReviews();

        revs.setReviewArray(revArray);
        // getCount clears the select columns, order, limit and offset of c, so it must run only
        // after the rows have been read and turned into AdminReview objects. The filters and joins
        // stay in place, so the count covers all matches rather than just this page.
        revs.setTotalNumReviews(getCount(c));
        // Taking the offset from the descriptor lets callers place this page within the total
        // count.
        revs.setOffset(dataDesc.getOffset());

        return revs;
    }

    /**
     * @param reviewId
     * @return AdminReview
     * @throws TorqueException
     * @throws DataSetException
     */
    @Override
    @SuppressWarnings("unchecked")
    public AdminReview getReview(int reviewId) throws TorqueException, DataSetException,
            KKAdminException
    {

        // Builds the same columns and joins as getReviews, but applies no paging or sort and no
        // custom-field filters; only the id and any store restriction apply.
        KKCriteria c = getNewCriteria(isMultiStoreShareProducts());

        setCriteriaWithStandardAttributes(c);

        c.add(BaseReviewsPeer.REVIEWS_ID, Integer.valueOf(reviewId));
        c.addJoin(BaseReviewsPeer.REVIEWS_ID, BaseReviewsDescriptionPeer.REVIEWS_ID);
        c.addSelectColumn(BaseReviewsDescriptionPeer.REVIEWS_TEXT);
        c.addSelectColumn(BaseReviewsDescriptionPeer.LANGUAGES_ID);

        c.addJoin(BaseReviewsDescriptionPeer.LANGUAGES_ID, BaseLanguagesPeer.LANGUAGES_ID);
        c.addSelectColumn(BaseLanguagesPeer.NAME);

        List<Record> list = KKBasePeer.doSelect(c);

        // If the review has text in several languages, only the first row is used. With no order
        // set, which language comes first depends on the database. A missing id returns null
        // rather than throwing.
        if (!list.isEmpty())
        {
            Record r = list.get(0);
            AdminReview rev = new AdminReview(r, c);

            return rev;
        }
        return null;
    }

    /**
     * @param reviewId
     * @return Product id
     * @throws TorqueException
     * @throws DataSetException
     */
    @SuppressWarnings("unchecked")
    protected int getProductIdForReview(int reviewId) throws TorqueException, DataSetException,
            KKAdminException
    {

        // Uses only a single column and no store join, so the product id is found even when the
        // review's product is not listed for the current store.
        KKCriteria c = getNewCriteria(isMultiStoreShareProducts());

        c.addSelectColumn(BaseReviewsPeer.PRODUCTS_ID);
        c.add(BaseReviewsPeer.REVIEWS_ID, Integer.valueOf(reviewId));

        List<Record> list = KKBasePeer.doSelect(c);

        if (!list.isEmpty())
        {
            Record r = list.get(0);
            // Village record values are 1-based, and PRODUCTS_ID is the only selected column, so
            // index 1 is the product id.
            return r.getValue(1).asInt();
        }
        // A result of -1 means no review with this id exists; callers use it to skip the product
        // refresh.
        return -1;
    }

    /**
     * @param reviewId
     * @throws Exception
     */
    @Override
    public void deleteReview(int reviewId) throws Exception
    {
        Connection cnn = null;
        // The product id has to be read before the delete, because afterwards the review row is
        // gone and the lookup would return -1.
        int productId = getProductIdForReview(reviewId);

        /*
         * Firstly delete the review and its related descriptions
         */
        try
        {
            KKCriteria c = getNewCriteria(isMultiStoreShareProducts());

            // The review row and its description rows are removed in one transaction, so a failure
            // in either delete undoes both.
            cnn = KKTorque.beginTransaction(c.getDbName());

            c.add(BaseReviewsPeer.REVIEWS_ID, Integer.valueOf(reviewId));
            KKBasePeer.doDelete(c, BaseReviewsPeer.TABLE_NAME, cnn);
            // Clearing the criteria removes the review-table condition so it can be reused for the
            // description table under the same connection.
            c.clear();

            c.add(BaseReviewsDescriptionPeer.REVIEWS_ID, Integer.valueOf(reviewId));
            KKBasePeer.doDelete(c, BaseReviewsDescriptionPeer.TABLE_NAME, cnn);
            Transaction.commit(cnn);
        } catch (Exception e)
        {
            // Any failure rolls back and rethrows, so the product refresh and event below run only
            // after a successful commit.
            Transaction.safeRollback(cnn);
            throw e;
        }

        // The product's review info is refreshed only when the review was found. Deleting an
        // unknown id still commits and may still post an event, carrying -1 as the product id.
        if (productId > -1)
        {
            getAdminProdMgr().updateProductReviewInfo(productId);
        }

        // Post an event notifying that review data has been modified
        if (isEnterprise()
                && getAdminConfigMgr().getConfigurationValueAsBool(
                        "CREATE_PRODUCT_REVIEW_EVENTS", true))
        {
            // The event is posted only in enterprise mode when CREATE_PRODUCT_REVIEW_EVENTS is
            // true, and the flag defaults to true when unset. The same guard and arguments appear
            // in every write method here.
            insertKKEvent(3, 4, productId);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminReviewMgrIf#deleteReviewsPerProduct(int,
     * java.sql.Connection)
     */
    @Override
    public void deleteReviewsPerProduct(int productId, Connection cnn) throws Exception
    {
        // When the caller passes a connection, the caller owns the transaction: this method
        // neither commits nor rolls back and only runs its statements on that connection.
        boolean tranInProgress = false;

        if (cnn == null)
        {
            cnn = KKTorque
                    .beginTransaction(getNewCriteria(isMultiStoreShareProducts()).getDbName());
            tranInProgress = true;
        }

        try
        {
            String deleteDescriptions;

            // In the shared-database multi-store mode, both deletes are limited to rows whose
            // store_id matches the current store. Other stores' reviews of the same product stay
            // untouched.
            if (getMode() == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
            {
                // Restrict the deletion to the reviews of the current store
                String storeId = getStoreId();
                deleteDescriptions = "delete from reviews_description where reviews_id in (select reviews_id from reviews where products_id="
                        + productId + " AND " + "store_id" + "='" + storeId + "')";
            }
            else
            {
                // Descriptions are found through a subquery on the reviews table, so this
                // statement must run before the reviews are deleted; otherwise the subquery would
                // match nothing and the description rows would remain.
                deleteDescriptions = "delete from reviews_description where reviews_id in (select reviews_id from reviews where products_id="
                        + productId + ")";
            }

            String deleteReviews = "delete from reviews where products_id=" + productId;

            if (getMode() == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
            {
                String storeId = getStoreId();
                deleteReviews = deleteReviews + " AND " + "store_id" + "='" + storeId + "'";
            }

            // The descriptions go first, for the subquery reason given above.
            KKBasePeer.executeStatement(deleteDescriptions, cnn);
            KKBasePeer.executeStatement(deleteReviews, cnn);

            if (tranInProgress)
            {
                Transaction.commit(cnn);
            }

        } catch (Exception e)
        {
            // Rollback happens only on a connection opened here. A caller-supplied connection is
            // left for the caller to roll back, and the exception is still rethrown.
            if (tranInProgress)
            {
                Transaction.safeRollback(cnn);
            }
            throw e;
        }

        // Only update the product when the transaction was started here
        if (tranInProgress)
        {
            // When the caller owns the transaction, nothing is committed yet at this point, so the
            // product refresh is left to the caller. The event below is still posted in both
            // cases.
            getAdminProdMgr().updateProductReviewInfo(productId);
        }
        // Post an event notifying that review data has been modified
        if (isEnterprise()
                && getAdminConfigMgr().getConfigurationValueAsBool(
                        "CREATE_PRODUCT_REVIEW_EVENTS", true))
        {
            insertKKEvent(3, 4, productId);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminReviewMgrIf#editReview(com.norronix.app.AdminReview)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void editReview(AdminReview review) throws Exception
    {
        Connection cnn = null;
        // Validation, including the checks that the language, product and customer exist, runs
        // before anything is written.
        validateReview(review);

        // The existence check goes through getReview, which applies the store restriction. A
        // review whose product is not in the current store is reported as missing.
        if (getReview(review.getId()) == null)
        {
            throw new KKAdminException("The review with id = " + review.getId()
                    + " does not exist in the database and so cannot be edited.");
        }

        /*
         * First find out the existing status of the review
         */
        int oldStatus = -1;

        try
        {
            KKCriteria c = getNewCriteria(isMultiStoreShareProducts());
            KKCriteria whereCriteria = getNewCriteria(isMultiStoreShareProducts());

            cnn = KKTorque.beginTransaction(c.getDbName());

            whereCriteria.addSelectColumn(BaseReviewsPeer.STATE);
            whereCriteria.add(BaseReviewsPeer.REVIEWS_ID, Integer.valueOf(review.getId()));

            List<Record> list = KKBasePeer.doSelect(whereCriteria, cnn);

            // If the row vanished since the existence check, the empty transaction is committed
            // and the method returns with no update, no product refresh and no event.
            if (list == null || list.size() != 1)
            {
                Transaction.commit(cnn);
                return;
            }

            Record r = list.get(0);
            // The old status is kept so the product's review info is refreshed only when the
            // status actually changes.
            oldStatus = r.getValue(1).asInt();

            whereCriteria.clear();

            // addForInsert here supplies the values for the UPDATE's SET clause, and whereCriteria
            // supplies the WHERE clause. DATE_ADDED is left alone, while LAST_MODIFIED is set to
            // now.
            c.addForInsert(BaseReviewsPeer.CUSTOMERS_NAME, review.getCustomerName());
            c.addForInsert(BaseReviewsPeer.CUSTOMERS_ID, review.getCustomerId());
            c.addForInsert(BaseReviewsPeer.LAST_MODIFIED, new Date());
            c.addForInsert(BaseReviewsPeer.REVIEWS_RATING, review.getRating());
            c.addForInsert(BaseReviewsPeer.REVIEWS_READ, review.getTimesRead());
            c.addForInsert(BaseReviewsPeer.PRODUCTS_ID, review.getProductId());
            c.addForInsert(BaseReviewsPeer.STATE, review.getStatus());
            c.addForInsert(BaseReviewsPeer.CUSTOM1, review.getCustom1());
            c.addForInsert(BaseReviewsPeer.CUSTOM2, review.getCustom2());
            c.addForInsert(BaseReviewsPeer.CUSTOM3, review.getCustom3());

            whereCriteria.add(BaseReviewsPeer.REVIEWS_ID, Integer.valueOf(review.getId()));

            KKBasePeer.doUpdate(whereCriteria, c, cnn);
            c.clear();
            whereCriteria.clear();

            // Only the text of the description in the review's language is updated. If the review
            // has no description row in that language, the update matches nothing and no text is
            // stored.
            c.addForInsert(BaseReviewsDescriptionPeer.REVIEWS_TEXT, review.getReviewText());

            whereCriteria.add(BaseReviewsDescriptionPeer.REVIEWS_ID, Integer.valueOf(review.getId()));
            whereCriteria.add(BaseReviewsDescriptionPeer.LANGUAGES_ID,
                    Integer.valueOf(review.getLanguageId()));

            KKBasePeer.doUpdate(whereCriteria, c, cnn);
            Transaction.commit(cnn);

        } catch (Exception e)
        {
            Transaction.safeRollback(cnn);
            throw e;
        }

        // A change of rating alone does not trigger the product refresh; only a change of status
        // does.
        if (oldStatus != review.getStatus())
        {
            getAdminProdMgr().updateProductReviewInfo(review.getProductId());
        }
        // Post an event notifying that review data has been modified
        if (isEnterprise()
                && getAdminConfigMgr().getConfigurationValueAsBool(
                        "CREATE_PRODUCT_REVIEW_EVENTS", true))
        {
            insertKKEvent(3, 4, review.getProductId());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norronix.blif.AdminReviewMgrIf#insertReview(com.norronix.app.AdminReview)
     */
    @Override
    public int insertReview(AdminReview review) throws Exception
    {
        validateReview(review);
        // The customer is loaded so the stored customer name can be built from the customer's
        // first and last name. Any customer name set on the review object is ignored on insert.
        AdminCustomer cust = getAdminCustMgr().getCustomerForId(review.getCustomerId());
        Connection cnn = null;
        NumberKey id = null;

        try
        {
            KKCriteria c = getNewCriteria(isMultiStoreShareProducts());

            // The review row and its first description row are inserted in one transaction, so a
            // review is never left without its text.
            cnn = KKTorque.beginTransaction(c.getDbName());

            c.addForInsert(BaseReviewsPeer.PRODUCTS_ID, review.getProductId());
            c.addForInsert(BaseReviewsPeer.CUSTOMERS_ID, review.getCustomerId());
            c.addForInsert(BaseReviewsPeer.CUSTOMERS_NAME, cust.getFirstName() + " "
                    + cust.getLastName());
            c.addForInsert(BaseReviewsPeer.REVIEWS_RATING, review.getRating());
            c.addForInsert(BaseReviewsPeer.DATE_ADDED, new Date());
            // A new review always starts with zero reads and the current time as its date added,
            // whatever the review object holds.
            c.addForInsert(BaseReviewsPeer.REVIEWS_READ, 0);
            c.add(BaseReviewsPeer.STATE, Integer.valueOf(review.getStatus()));
            c.addForInsert(BaseReviewsPeer.CUSTOM1, review.getCustom1());
            c.addForInsert(BaseReviewsPeer.CUSTOM2, review.getCustom2());
            c.addForInsert(BaseReviewsPeer.CUSTOM3, review.getCustom3());

            // doInsert returns the generated key of the new review row. That key links the
            // description row and becomes the method's return value.
            id = (NumberKey) KKBasePeer.doInsert(c, cnn);

            /*
             * Insert review descriptions
             */
            c.clear();

            c.addForInsert(BaseReviewsDescriptionPeer.REVIEWS_ID, id.intValue());
            c.addForInsert(BaseReviewsDescriptionPeer.LANGUAGES_ID, review.getLanguageId());
            c.addForInsert(BaseReviewsDescriptionPeer.REVIEWS_TEXT, review.getReviewText());

            KKBasePeer.doInsert(c, cnn);

            Transaction.commit(cnn);

        } catch (Exception e)
        {
            Transaction.safeRollback(cnn);
            throw e;
        }

        // Only a review saved with the visible status refreshes the product's review info. A
        // review inserted with any other status leaves the product unchanged until its status is
        // edited.
        if (review.getStatus() == NorroNixConstants.REVIEW_VISIBLE)
        {
            getAdminProdMgr().updateProductReviewInfo(review.getProductId());
        }
        // Post an event notifying that review data has been modified
        if (isEnterprise()
                && getAdminConfigMgr().getConfigurationValueAsBool(
                        "CREATE_PRODUCT_REVIEW_EVENTS", true))
        {
            insertKKEvent(3, 4, review.getProductId());
        }
        return id.intValue();
    }

    /**
     * @param dataDesc
     * @param c
     */
    protected void manageDataDescriptor(AdminDataDescriptor dataDesc, KKCriteria c)
    {
        // A null descriptor is replaced by a default one, so its default limit, offset and order
        // still apply.
        if (dataDesc == null)
        {
            dataDesc = new AdminDataDescriptor();
        }

        if (dataDesc.getCustom1() != null)
        {
            // Each custom field that is set adds a filter whose matching rule comes from the
            // corresponding rule value. A null field adds no filter.
            KKSearch ks = KKCriteria.getSearch(dataDesc.getCustom1(), dataDesc.getCustom1Rule());
            c.add(c.getNewCriterion(BaseReviewsPeer.CUSTOM1,
                    ks.getSearchString(), ks.getSearchCriteria()));
        }

        if (dataDesc.getCustom2() != null)
        {
            KKSearch ks = KKCriteria.getSearch(dataDesc.getCustom2(), dataDesc.getCustom2Rule());
            c.add(c.getNewCriterion(BaseReviewsPeer.CUSTOM2,
                    ks.getSearchString(), ks.getSearchCriteria()));
        }

        if (dataDesc.getCustom3() != null)
        {
            KKSearch ks = KKCriteria.getSearch(dataDesc.getCustom3(), dataDesc.getCustom3Rule());
            c.add(c.getNewCriterion(BaseReviewsPeer.CUSTOM3,
                    ks.getSearchString(), ks.getSearchCriteria()));
        }

        // Sort the columns

        if (dataDesc.getOrderBy() != null)
        {
            // Plain names such as ORDER_BY_DATE_ADDED sort descending, the same as their
            // _DESCENDING forms. ORDER_BY_TIMES_READ has only a descending form.
            if (dataDesc.getOrderBy().equals("ORDER_BY_DATE_ADDED")
                    || dataDesc.getOrderBy().equals("ORDER_BY_DATE_ADDED_DESCENDING"))
            {
                c.addDescendingOrderByColumn(BaseReviewsPeer.DATE_ADDED);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_DATE_ADDED_ASCENDING"))
            {
                c.addAscendingOrderByColumn(BaseReviewsPeer.DATE_ADDED);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_LAST_MODIFIED")
                    || dataDesc.getOrderBy().equals("ORDER_BY_LAST_MODIFIED_DESCENDING"))
            {
                c.addDescendingOrderByColumn(BaseReviewsPeer.LAST_MODIFIED);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_LAST_MODIFIED_ASCENDING"))
            {
                c.addAscendingOrderByColumn(BaseReviewsPeer.LAST_MODIFIED);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_TIMES_READ"))
            {
                c.addDescendingOrderByColumn(BaseReviewsPeer.REVIEWS_READ);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_RATING")
                    || dataDesc.getOrderBy().equals("ORDER_BY_RATING_DESCENDING"))
            {
                c.addDescendingOrderByColumn(BaseReviewsPeer.REVIEWS_RATING);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_RATING_ASCENDING"))
            {
                c.addAscendingOrderByColumn(BaseReviewsPeer.REVIEWS_RATING);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_REVIEWID_ASCENDING"))
            {
                c.addAscendingOrderByColumn(BaseReviewsPeer.REVIEWS_ID);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_REVIEWID_DESCENDING"))
            {
                c.addDescendingOrderByColumn(BaseReviewsPeer.REVIEWS_ID);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_PRODUCT_ID_ASCENDING"))
            {
                c.addAscendingOrderByColumn(BaseReviewsPeer.PRODUCTS_ID);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_PRODUCT_ID_DESCENDING"))
            {
                c.addDescendingOrderByColumn(BaseReviewsPeer.PRODUCTS_ID);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_CUSTOMERS_ID_ASCENDING"))
            {
                c.addAscendingOrderByColumn(BaseReviewsPeer.CUSTOMERS_ID);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_CUSTOMERS_ID_DESCENDING"))
            {
                c.addDescendingOrderByColumn(BaseReviewsPeer.CUSTOMERS_ID);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_STATUS_ASCENDING"))
            {
                c.addAscendingOrderByColumn(BaseReviewsPeer.STATE);
            } else if (dataDesc.getOrderBy().equals("ORDER_BY_STATUS_DESCENDING"))
            {
                c.addDescendingOrderByColumn(BaseReviewsPeer.STATE);
            } else
            {
                // Default behaviour Reviews ID
                c.addDescendingOrderByColumn(BaseReviewsPeer.REVIEWS_ID);
            }
        } else
        {
            // Default behaviour Reviews ID
            c.addDescendingOrderByColumn(BaseReviewsPeer.REVIEWS_ID);
        }

        // The limit is always applied, but the offset is set only when non-zero, so an offset of 0
        // leaves the criteria's own default in place.
        c.setLimit(dataDesc.getLimit());

        if (dataDesc.getOffset() != 0)
        {
            c.setOffset(dataDesc.getOffset());
        }
    }

    /**
     * @param review
     * @throws Exception
     */
    protected void validateReview(AdminReview review) throws Exception
    {
        // The review and its text must be non-null; checkRequired reports a missing value with the
        // given type and field name.
        checkRequired(review, "Review", "review");
        checkRequired(review.getReviewText(), "String", "reviewText");

        if (getAdminLanguageMgr().getLanguageById(review.getLanguageId()) == null)
        {
            throw new KKAdminException("A language with id = " + review.getLanguageId()
                    + " does not exist");
        }
        if (getAdminProdMgr().getProduct(review.getProductId()) == null)
        {
            throw new KKAdminException("A product with id = " + review.getProductId()
                    + " does not exist");
        }
        if (!getAdminCustMgr().doesCustomerExistForId(review.getCustomerId()))
        {
            throw new KKAdminException("A customer with id = " + review.getCustomerId()
                    + " does not exist");
        }
        // Both ends are inclusive: ratings 0 to 5 pass, while -1 or 6 is rejected.
        if (review.getRating() < 0 || review.getRating() > 5)
        {
            throw new KKAdminException("The review rating must be between 0 and 5");
        }
    }

    /**
     * Apply the KonaKart criteria that has already been built and see how many Reviews there are.
     * 
     * @param c
     * @return the number of reviews matching the criteria
     * @throws TorqueException
     * @throws DataSetException
     */
    @SuppressWarnings("unchecked")
    protected int getCount(KKCriteria c) throws TorqueException, DataSetException
    {

        /*
         * There might be other order by's, selects and groupbys and these need to be removed here.
         */
        c.getSelectColumns().clear();
        // Leftover order, group-by and alias columns would turn the COUNT(*) into an invalid query
        // or one that returns several rows, so all of them are removed first. The where conditions
        // and joins are kept.
        c.getOrderByColumns().clear();
        c.getGroupByColumns().clear();
        c.getAsColumns().clear();

        c.addSelectColumn("COUNT(*)");

        // Removing the limit and offset makes the count cover every matching row, not just the
        // current page.
        c.setLimit(-1);
        c.setOffset(0);

        List<Record> list = KKBasePeer.doSelect(c);

        // Anything other than exactly one row is treated as a count of zero.
        if (list == null || list.size() != 1)
        {
            return 0;
        }

        Record r = list.get(0);

        return r.getValue(1).asInt();
    }

    /**
     * Sets up a Review search criteria with the attributes common to all calls to this manager
     * class
     * 
     * @param c
     */
    protected void setCriteriaWithStandardAttributes(KKCriteria c) throws KKAdminException
    {
        // Every review query begins with these twelve columns in this order. Extra columns such as
        // the text, language id and language name are added after them.
        c.addSelectColumn(BaseReviewsPeer.REVIEWS_ID);
        c.addSelectColumn(BaseReviewsPeer.CUSTOMERS_NAME);
        c.addSelectColumn(BaseReviewsPeer.CUSTOMERS_ID);
        c.addSelectColumn(BaseReviewsPeer.DATE_ADDED);
        c.addSelectColumn(BaseReviewsPeer.LAST_MODIFIED);
        c.addSelectColumn(BaseReviewsPeer.REVIEWS_RATING);
        c.addSelectColumn(BaseReviewsPeer.REVIEWS_READ);
        c.addSelectColumn(BaseReviewsPeer.PRODUCTS_ID);
        c.addSelectColumn(BaseReviewsPeer.STATE);
        c.addSelectColumn(BaseReviewsPeer.CUSTOM1);
        c.addSelectColumn(BaseReviewsPeer.CUSTOM2);
        c.addSelectColumn(BaseReviewsPeer.CUSTOM3);

        if (isMultiStoreShareProducts())
        {
            /*
             * If the products (and dependent other entities) are shared between stores then we
             * restrict the product id list according to the products valid in this store
             */
            c.setStoreId(null);

            c.addJoin(BaseReviewsPeer.PRODUCTS_ID, BaseProductToStoresPeer.PRODUCTS_ID);
            c
                    .add(c.getNewCriterion(BaseProductToStoresPeer.STORE_ID,
                            getAdminEng().getEngConf().getStoreId(), Criteria.EQUAL));
        }
    }    
}
