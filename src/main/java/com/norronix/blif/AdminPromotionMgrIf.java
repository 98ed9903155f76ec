package com.norronix.blif;

import com.norronix.app.AdminCategory;
import com.norronix.app.AdminCoupon;
import com.norronix.app.AdminCouponSearch;
import com.norronix.app.AdminCouponSearchResult;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminExpression;
import com.norronix.app.AdminManufacturer;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminProduct;
import com.norronix.app.AdminProductSearch;
import com.norronix.app.AdminProducts;
import com.norronix.app.AdminPromotion;
import com.norronix.app.AdminPromotionSearch;
import com.norronix.app.AdminPromotionSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import java.util.Calendar;

import org.apache.torque.TorqueException;

/**
 * KonaKart AdminPromotions API promotion interface declaration
 */
public interface AdminPromotionMgrIf
{

    /**
     * Returns the number of customers who can be added to a promotion, because
     * they have not placed an order since 'lastOrderDate'.
     * 
     * @param lastOrderDate
     *            If any customer has placed an order since this date they are
     *            not eligible for this promotion
     * @return count
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int getCustomersCountWhoHaventPlacedAnOrderSince(
            Calendar lastOrderDate)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Returns the number of customers who can be added to a promotion, because
     * they have placed an order since 'lastOrderDate'.
     * 
     * @param lastOrderDate
     *            If any customer has not placed an order since this date they
     *            are not eligible for this promotion
     * @return count
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public int getCustomersCountWhoHavePlacedAnOrderSince(Calendar lastOrderDate)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Creates associations between a promotion and customers, based on a
     * certain criteria: orders date. We can add customers who placed an order
     * since lastOrderDate, or we can add customers who didn't place an order
     * since lastOrderDate. In case lastOrderDate is null, we add all the
     * customers that satisfy all the criteria, regardless of their last
     * associated order.
     * 
     * @param lastOrderDate
     *            the date of the last associated order
     * @param addWithOrderSince
     *            add the customers with the last order date after the value
     *            mentioned, or before that specified. true works with >, false
     *            works with <
     * @param promotionId
     *            the id of promotion
     * @param customerRule
     *            the customer rule to set on the promotion
     * @param maxUse
     *            the maximum number of uses allowed for each added customer
     * 
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public void addCustomersToPromotion(Calendar lastOrderDate,
            boolean addWithOrderSince, int promotionId, int customerRule,
            int maxUse)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Insert Promotion Object
     * 
     * @param promotion
     *            Promotion object to be inserted
     * @return promotionId which is new for this promotion object
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertPromotion(AdminPromotion promotion)
            throws Exception;

    /**
     * Insert Coupon Object
     * 
     * @param coupon
     *            Coupon object to be inserted
     * @return couponId which is new for this coupon object
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertCoupon(AdminCoupon coupon)
            throws Exception;

    /**
     * Insert Coupon Object
     * 
     * @param coupon
     *            Coupon object to be inserted
     * @param promotionId
     *            the promotion id to associat the coupon to
     * @return couponId which is new for this coupon object
     * @throws KKAdminException
     * @throws TorqueException
     */
    public int insertCoupon(AdminCoupon coupon, int promotionId)
            throws Exception;

    /**
     * Delete Promotion using promotionId
     * 
     * @param promotionId
     *            Id of the promotion object to be deleted
     * @throws KKAdminException
     * @throws TorqueException
     */
    public void deletePromotion(int promotionId)
            throws Exception;

    /**
     * Delete Coupon Object using coupnId
     * 
     * @param couponId
     *            Id of the coupon object to be deleted
     * @throws TorqueException
     */
    public void deleteCoupon(int couponId)
            throws TorqueException;

    /**
     * Edit the Promotion Object
     * 
     * @param promotion
     *            Promotion object to be edited
     * @throws Exception
     */
    public void editPromotion(AdminPromotion promotion)
            throws Exception;

    /**
     * Edit the Coupon Object
     * 
     * @param coupon
     *            Coupon object to be edited
     * @throws Exception
     */
    public void editCoupon(AdminCoupon coupon)
            throws Exception;

    /**
     * Get the Promotion Object using promotionId
     * 
     * @param promotionId
     *            Id of the promotion object to be fetch
     * @param includeCoupons
     *            If true will include the coupons of the promotion
     * @param includeCounts
     *            If true will include the counts of linked objects
     * @return AdminPromotion Object is returned
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminPromotion getPromotion(int promotionId,
            boolean includeCoupons, boolean includeCounts)
            throws TorqueException, DataSetException;

    /**
     * Get Coupon Objects for a promotion id
     * 
     * @param promotionId
     *            Id of the promotion to which the coupons are associated with
     * @return list of associated coupon object
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCoupon[] getCouponsPerPromotion(int promotionId)
            throws TorqueException, DataSetException;

    /**
     * Returns a Collection of Products that are in one or more of the from
     * categories associated with the promotion object.
     * 
     * @param productSearch
     *            Options to limit, sort and filter objects returned in the
     *            search.
     * @param offset
     *            the offset of the first product to return
     * @param limit
     *            the maximum number of products to return
     * @return list of products with details
     * @throws Exception
     */
    public AdminProducts getProductsPerPromotion(
            AdminProductSearch productSearch, int offset, int limit)
            throws Exception;

    /**
     * Returns the gift certificates associated with the promotion as AdminProducts. It takes the
     * same search options, promotion id and language id as getProductsPerPromotion, and is the
     * read side of addGiftCertificatesToPromotion and removeGiftCertificatesFromPromotion, which
     * also pass gift certificates as AdminProduct arrays.
     */
    public AdminProducts getGiftCertificatesPerPromotion(
            AdminProductSearch productSearch, int offset, int limit)
            throws Exception;

    /**
     * Get the associated promotions with couponId
     * 
     * @param couponId
     *            Id of the coupon object for which promotions are searched
     * @return list of associated promotions
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminPromotion[] getPromotionsPerCoupon(int couponId)
            throws TorqueException, DataSetException;

    /**
     * 
     * Get a list of promotions matching the search criteria
     * 
     * @param promotionSearch
     * @param rowOffset
     * @param limit
     * @return AdminPromotionSearchResult
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminPromotionSearchResult getPromotions(
            AdminPromotionSearch promotionSearch, int rowOffset, int limit)
            throws TorqueException, DataSetException;

    /**
     * 
     * Get a list of coupons matching the search criteria
     * 
     * @param couponSearch
     * @param rowOffset
     * @param limit
     * @return AdminCouponSearchResult
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminCouponSearchResult getCoupons(AdminCouponSearch couponSearch,
            int rowOffset, int limit)
            throws TorqueException, DataSetException;

    /**
     * Add customers to a promotion
     * 
     * @param customerArray
     * @param promotionId
     * @param customerRule
     *            the customer rule to set on the promotion
     * @param maxUse
     *            the maximum number of uses allowed for each added customer
     * @throws TorqueException
     */
    public void addCustomersToPromotion(AdminCustomer[] customerArray,
            int promotionId, int customerRule, int maxUse)
            throws TorqueException;

    /**
     * Adds specific customers based on their <i>customer group</i> to a
     * promotion. Specify the group ids that comprise valid customers for the
     * promotion's criteria.
     * 
     * @param customerGroupIds
     * @param promotionId
     * @param customerGroupRule
     *            the customer group rule to set on the promotion
     */
    public void addCustomerGroupsToPromotion(int[] customerGroupIds,
            int promotionId, int customerGroupRule)
            throws Exception;

    /**
     * Add manufacturers to a promotion
     * 
     * @param manufacturerArray
     * @param promotionId
     * @param manufacturerRule
     *            the manufacturer rule to set on the promotion
     * @throws KKAdminException
     * @throws TorqueException
     */
    public void addManufacturersToPromotion(AdminManufacturer[] manufacturerArray,
            int promotionId, int manufacturerRule)
            throws TorqueException, KKAdminException;

    /**
     * Add expressions to a promotion
     * 
     * @param criterionArray
     * @param promotionId
     * @throws TorqueException
     */
    public void addExpressionsToPromotion(AdminExpression[] criterionArray,
            int promotionId)
            throws TorqueException;

    /**
     * Add category to a promotion
     * 
     * @param categoryArray
     * @param promotionId
     * @param categoryRule
     *            the category rule to set on the promotion
     * @throws TorqueException
     */
    public void addCategoriesToPromotion(AdminCategory[] categoryArray,
            int promotionId, int categoryRule)
            throws TorqueException;

    /**
     * Add products to a promotion
     * 
     * @param productArray
     * @param promotionId
     * @param productRule
     *            the product rule to set on the promotion
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void addProductsToPromotion(AdminProduct[] productArray,
            int promotionId, int productRule)
            throws TorqueException, KKAdminException;

    /**
     * 
     * Remove Customers from a promotion
     * 
     * @param customerArray
     * @param promotionId
     * @throws TorqueException
     */
    public void removeCustomersFromPromotion(AdminCustomer[] customerArray,
            int promotionId)
            throws TorqueException;

    /**
     * 
     * Remove Manufacturers from a promotion
     * 
     * @param manufacturerArray
     * @param promotionId
     * @throws TorqueException
     */
    public void removeManufacturersFromPromotion(
            AdminManufacturer[] manufacturerArray, int promotionId)
            throws TorqueException;

    /**
     * 
     * Remove Expressions from a promotion
     * 
     * @param criterionArray
     * @param promotionId
     * @throws TorqueException
     */
    public void removeExpressionsFromPromotion(AdminExpression[] criterionArray,
            int promotionId)
            throws TorqueException;

    /**
     * 
     * Remove Categories from a promotion
     * 
     * @param categoryArray
     * @param promotionId
     * @throws TorqueException
     */
    public void removeCategoriesFromPromotion(AdminCategory[] categoryArray,
            int promotionId)
            throws TorqueException;

    /**
     * Remove customer groups from promotion
     * @param customerGroupId
     * @param promotionId
     * @throws TorqueException
     */
    public void removeCustomerGroupsFromPromotion(int customerGroupId[], int promotionId)
            throws TorqueException;
    
    /**
     * 
     * Remove Products from a promotion
     * 
     * @param productArray
     * @param promotionId
     * @throws TorqueException
     */
    public void removeProductsFromPromotion(AdminProduct[] productArray,
            int promotionId)
            throws TorqueException;

    /**
     * 
     * Remove Coupons from a promotion
     * 
     * @param couponArray
     * @param promotionId
     * @throws TorqueException
     */
    public void removeCouponsFromPromotion(AdminCoupon[] couponArray,
            int promotionId)
            throws TorqueException;

    /**
     * 
     * Remove Promotions from a coupon
     * 
     * @param promotionArray
     * @param couponId
     * @throws TorqueException
     */
    public void removePromotionsFromCoupon(AdminPromotion[] promotionArray,
            int couponId)
            throws TorqueException;

    /**
     * 
     * Add Coupons to a promotion
     * 
     * @param couponArray
     * @param promotionId
     * @throws TorqueException
     */
    public void addCouponsToPromotion(AdminCoupon[] couponArray, int promotionId)
            throws TorqueException;

    /**
     * 
     * Add Promotions to a coupon
     * 
     * @param promotionArray
     * @param couponId
     * @throws TorqueException
     */
    public void addPromotionsToCoupon(AdminPromotion[] promotionArray,
            int couponId)
            throws TorqueException;

    /**
     * Get Promotions count
     * 
     * @param promotionSearch
     * @return Returns count
     * @throws TorqueException
     * @throws DataSetException
     */
    public int getPromotionsCount(AdminPromotionSearch promotionSearch)
            throws TorqueException, DataSetException;

    /**
     * Get coupons count
     * 
     * @param couponSearch
     * @return Returns count
     * @throws TorqueException
     * @throws DataSetException
     */
    public int getCouponsCount(AdminCouponSearch couponSearch)
            throws TorqueException, DataSetException;

    /**
     * Reloads promotions
     * 
     * @throws Exception
     */
    public void refreshConfigs()
            throws Exception;

    /**
     * In order to know the id of the promotion that created a GC, we need to
     * look through the promotions and find the one that created that specific
     * GC
     * 
     * @param orderProduct
     * @return the id of the promotion or -1 if the promotion is not found
     * @throws KKAdminException
     * @throws DataSetException
     * @throws TorqueException
     */
    public int getPromotionIdForGiftCertificate(AdminOrderProduct orderProduct)
            throws KKAdminException, TorqueException, DataSetException;

    /**
     * Remove gift certificates from a promotion
     * 
     * @param giftCertificateArray
     * @param promotionId
     * @throws TorqueException
     */
    public void removeGiftCertificatesFromPromotion(
            AdminProduct[] giftCertificateArray, int promotionId)
            throws TorqueException;

    /**
     * Add GCs to a promotion
     * 
     * @param giftCertificateConditions
     * @param promotionId
     * @throws TorqueException
     * @throws KKAdminException
     */
    public void addGiftCertificatesToPromotion(
            AdminProduct[] giftCertificateConditions, int promotionId)
            throws TorqueException, KKAdminException;
}
