/*
 * Manages promotions and coupons in the store database. It creates, edits and deletes promotion
 * and coupon rows, links promotions to customers, customer groups, manufacturers, categories,
 * products, gift certificates, coupons and expressions through link tables, and answers paged
 * searches and counts. Most work goes through KKCriteria objects passed to KKBasePeer, but the
 * customer-selection methods build raw SQL with the last-order date spliced in and, in the
 * shared-database multi-store mode, a store id filter. Only insertPromotion, insertCoupon and
 * deletePromotion use an explicit Torque transaction; every other write is a separate statement.
 * Product links carry a relation type, so regular promotion products and gift certificate products
 * share one table but are read, counted and removed apart.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKDbMapMgr;
import com.konakart.db.KKSearch;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseCouponPeer;
import com.konakart.om.BaseKkPromotionToExpressionPeer;
import com.konakart.om.BaseProductsOptionsPeer;
import com.konakart.om.BaseProductsOptionsValuesPeer;
import com.konakart.om.BasePromotionPeer;
import com.konakart.om.BasePromotionToCategoryPeer;
import com.konakart.om.BasePromotionToCouponPeer;
import com.konakart.om.BasePromotionToCustGroupPeer;
import com.konakart.om.BasePromotionToCustomerPeer;
import com.konakart.om.BasePromotionToCustomerUsePeer;
import com.konakart.om.BasePromotionToManufacturerPeer;
import com.konakart.om.BasePromotionToProductPeer;
import com.norronix.app.AdminCategory;
import com.norronix.app.AdminCoupon;
import com.norronix.app.AdminCouponSearch;
import com.norronix.app.AdminCouponSearchResult;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.AdminEngineConfig;
import com.norronix.app.AdminExpression;
import com.norronix.app.AdminManufacturer;
import com.norronix.app.AdminOption;
import com.norronix.app.AdminOrderProduct;
import com.norronix.app.AdminProduct;
import com.norronix.app.AdminProductSearch;
import com.norronix.app.AdminProducts;
import com.norronix.app.AdminPromotion;
import com.norronix.app.AdminPromotionSearch;
import com.norronix.app.AdminPromotionSearchResult;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminCustomerTagMgrIf;
import com.norronix.blif.AdminPromotionMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Transaction;

/**
 * Relies on helpers it does not define itself, such as getNewCriteria, getMode, getStoreId,
 * executeQuery, checkRequired, the language and product managers and the customer tag manager.
 * Every public method builds fresh criteria objects per call, so instances keep no per-request
 * state beyond what the base initialisation sets up.
 */
public class AdminPromotionMgr extends AdminBaseMgr implements
        AdminPromotionMgrIf  {

    protected static Log log = LogFactory.getLog(AdminPromotionMgr.class);

    /**
     * Rule value written back to a promotion's customer, customer group, manufacturer, category or
     * product rule when the matching remove method is called with a null array, that is, when
     * every link of that kind is deleted.
     */
    public final static int ALL = 0;

    /**
     * Rule values from callers are stored exactly as passed; none of the add methods here checks
     * them against these constants.
     */
    public final static int EXCLUDE = -1;

    public final static int INCLUDE = 1;
    
    /**
     * Value stored in the product link table's RELATION_TYPE column for ordinary promotion
     * products. Reads, counts and removals filter on it, so gift certificate links kept in the
     * same table are not mixed in.
     */
    protected final static int PROMOTION_RELATION_TYPE = 0;
    
    /**
     * RELATION_TYPE value for gift certificate links. The gift certificate lookups match only rows
     * carrying this value, and the product rule of the promotion is never touched for them.
     */
    protected final static int GIFT_CERTIFICATE_RELATION_TYPE = 1;

    // Used for synchronising access
    protected static String mutex = "AdminPromotionMgrMutex";

    /**
     * Constructor
     * 
     * @param admin
     * @throws Exception
     */
    public AdminPromotionMgr(KKAdminIf admin) throws Exception
    {
        // Base initialisation runs before refreshConfigs, whose logging already reads the store
        // id.
        super.init(admin);

        // Synchronise retrieval of config variables
        synchronized (mutex)
        {
            // The lock is a static string shared by all instances, so two managers constructed at
            // the same time refresh their configuration one after the other rather than together.
            refreshConfigs();
        }
    }

    /**
     * Counts customers whose most recent order is older than the given date, including customers
     * who have never ordered. In the shared-database multi-store mode only the current store's
     * customers are counted.
     */
    @Override
    public int getCustomersCountWhoHaventPlacedAnOrderSince(Calendar lastOrderDate) throws KKAdminException,
            TorqueException, DataSetException
    {
        // The date is passed to checkRequired before getTime is called on it.
        checkRequired(lastOrderDate, "Calendar", "lastOrderDate");

        // The formatted date is concatenated into the SQL text as is, so its string form has to be
        // one the database accepts in a comparison with the purchase date column.
        String lDate = KKDbMapMgr.getDateString(lastOrderDate.getTime());

        String query;
        // In mode 2 the customers are restricted to the current store
        if (getMode() == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            String storeId = getStoreId();
            // The inner query groups by customer and keeps each customer's latest purchase date.
            // The left outer join keeps customers without orders, whose maximum is null and who
            // pass the "is null" test. Example: customers whose latest orders fall before the
            // date, after it, or who have none are counted, not counted and counted.
            query = "select count(t1.o1) from (SELECT customers.customers_id as o1, max(orders.date_purchased) as o2 FROM customers left outer join orders on "
                    + "customers.customers_id=orders.customers_id where customers.store_id='" + storeId + "' group by customers.customers_id) t1 where "
                    + "((t1.o2<"+lDate+") or (t1.o2 is null))";
        } else
        {
           // Same query without the store restriction, so every customer in the shared tables is
           // considered.
           query = "select count(t1.o1) from (SELECT customers.customers_id as o1, max(orders.date_purchased) as o2 FROM customers left outer join orders on "
                    + "customers.customers_id=orders.customers_id group by customers.customers_id) t1 where "
                    + "((t1.o2<"+lDate+") or (t1.o2 is null))";
        }
 
        List res = executeQuery(query);

        // An empty or missing result gives 0 instead of an exception.
        if (res == null || res.size() == 0)
        {
            return 0;
        }

        Record record = (Record) res.get(0);
        // Village record columns are numbered from 1, so this reads the single count column.
        int result = record.getValue(1).asInt();

        return result;
    }
    
    /**
     * Counts distinct customers with at least one order dated strictly after the given date. The
     * inner join means customers without orders never appear. A customer whose latest order falls
     * exactly on the date passes neither the "<" test of the other count nor the ">" test here, so
     * the two counts need not add up to every customer.
     */
    @Override
    public int getCustomersCountWhoHavePlacedAnOrderSince(Calendar lastOrderDate) throws KKAdminException,
            TorqueException, DataSetException
    {
        checkRequired(lastOrderDate, "Calendar", "lastOrderDate");

        String lDate = KKDbMapMgr.getDateString(lastOrderDate.getTime());

        // count(distinct) is needed because the join gives one row per qualifying order. A
        // customer with three recent orders is still counted once.
        String query = "SELECT count(distinct customers.customers_id) FROM customers, orders  WHERE "
                + "customers.customers_id=orders.customers_id AND orders.date_purchased>" + lDate;

        // In mode 2 the customers are restricted to the current store
        if (getMode() == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
        {
            String storeId = getStoreId();
            // In the shared-database mode the customer rows are further limited to the current
            // store.
            query += "AND customers." + "store_id" + "='" + storeId + "'";
        }

        List res = executeQuery(query);

        if (res == null || res.size() == 0)
        {
            return 0;
        }

        Record record = (Record) res.get(0);
        int result = record.getValue(1).asInt();

        return result;
    }

    /**
     * Selects the ids of customers who have ordered since the date, or, with havePlacedOneOrder
     * false, who have not. It then links them to the promotion in pages of 100 through the array
     * overload, which also writes customerRule onto the promotion and skips customers already
     * linked.
     */
    @Override
    public void addCustomersToPromotion(Calendar lastOrderDate, boolean havePlacedOneOrder, int promotionId, int customerRule, int maxUse) throws KKAdminException,
            TorqueException, DataSetException
    {
        checkRequired(lastOrderDate, "Calendar", "lastOrderDate");

        String lDate = KKDbMapMgr.getDateString(lastOrderDate.getTime());

        String query;
        // Both branches use the same conditions as the two count methods above. For the same date,
        // the number of customers selected here therefore matches the count those methods report.
        if (havePlacedOneOrder)
        {
            query = "SELECT distinct customers.customers_id FROM customers, orders "
                    + " WHERE customers.customers_id=orders.customers_id AND orders.date_purchased>"+lDate;

            if (getMode() == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
            {
                String storeId = getStoreId();
                query += "AND customers." + "store_id" + "='" + storeId + "'";
            }
        }
        else
        {
            if (getMode() == AdminEngineConfig.MODE_MULTI_STORE_SHARED_DB)
            {
                String storeId = getStoreId();
                query = "select t1.o1 from (SELECT customers.customers_id as o1, max(orders.date_purchased) as o2 FROM customers left outer join orders on "
                    + "customers.customers_id=orders.customers_id where customers.store_id='" + storeId + "' group by customers.customers_id) t1 where "
                    + "(t1.o2<"+lDate+" or t1.o2 is null)";
            } else
            {
               query = "select t1.o1 from (SELECT customers.customers_id as o1, max(orders.date_purchased) as o2 FROM customers left outer join orders on "
                    + "customers.customers_id=orders.customers_id group by customers.customers_id) t1 where "
                    + "(t1.o2<"+lDate+" or t1.o2 is null)";
            }
        }
        
        // Raw paged queries need the database name, which is taken from a fresh criteria.
        String dbName = getNewCriteria().getDbName();
        int offset = 0;
        // Worked example: 250 matching customers arrive as pages of 100, 100 and 50, and the loop
        // stops after the short page. With exactly 200, a third call returns no rows, and the
        // array overload returns at once for the empty array.
        int pageSize = 100;
        List res = null;

        do
        {
            // The loop relies on each call returning at most pageSize rows starting at offset. A
            // page shorter than pageSize is taken as the last one.
            res = KKBasePeer.executeQuery(query, offset, pageSize, dbName, false);
            AdminCustomer[] customerArray = new AdminCustomer[res.size()];

            int i = 0;
            for (Iterator iterator = res.iterator(); iterator.hasNext();)
            {
                Record record = (Record) iterator.next();

                AdminCustomer customer = new AdminCustomer();
                // Only the id is filled in; the array overload reads nothing else from each
                // customer.
                customer.setId(record.getValue(1).asInt());
                customerArray[i++] = customer;
            }

            // Each page is written by the overload as separate inserts. The promotion's customer
            // rule is rewritten with the same value once per page.
            addCustomersToPromotion(customerArray, promotionId, customerRule, maxUse);

            // The offset moves on by a full page even when customers on it were already linked.
            // Skipping happens after the query and does not shrink the result set being paged
            // through.
            offset += pageSize;
        }
        while (res.size() == pageSize);
    }

    /**
     * Inserts a promotion row and any coupons it carries in one transaction and returns the new
     * promotion id. Validation runs before the connection is opened.
     */
    @Override
    public int insertPromotion(AdminPromotion promotion) throws Exception
    {
        Connection dbConn = null;

        validatePromotion(promotion);

        try
        {
            KKCriteria criteria = getNewCriteria();
            // This connection is handed to insertCoupon below, so the promotion row, the coupon
            // rows and their link rows commit or roll back together.
            dbConn = KKTorque.beginTransaction(criteria.getDbName());
            
            // Boolean flags are stored as 1 or 0 in this and the other flag columns.
            criteria.add(BasePromotionPeer.ACTIVE, promotion.isActive() ? 1 : 0);
            criteria.add(BasePromotionPeer.CATEGORY_RULE, promotion.getCategoryRule());
            criteria.add(BasePromotionPeer.CUMULATIVE, promotion.isCumulative() ? 1 : 0);
            criteria.addForInsert(BasePromotionPeer.CUSTOM1, promotion.getCustom1());
            criteria.addForInsert(BasePromotionPeer.CUSTOM2, promotion.getCustom2());
            criteria.addForInsert(BasePromotionPeer.CUSTOM3, promotion.getCustom3());
            criteria.addForInsert(BasePromotionPeer.CUSTOM4, promotion.getCustom4());
            criteria.addForInsert(BasePromotionPeer.CUSTOM5, promotion.getCustom5());
            criteria.addForInsert(BasePromotionPeer.CUSTOM6, promotion.getCustom6());
            criteria.addForInsert(BasePromotionPeer.CUSTOM7, promotion.getCustom7());
            criteria.addForInsert(BasePromotionPeer.CUSTOM8, promotion.getCustom8());
            criteria.addForInsert(BasePromotionPeer.CUSTOM9, promotion.getCustom9());
            criteria.addForInsert(BasePromotionPeer.CUSTOM10, promotion.getCustom10());
            criteria.add(BasePromotionPeer.CUSTOMER_RULE, promotion.getCustomerRule());
            criteria.add(BasePromotionPeer.CUSTOMER_GROUP_RULE, promotion.getCustomerGroupRule());
            // DATE_ADDED is stamped with the current time here. editPromotion does not include it
            // in its update, so it keeps the insert time.
            criteria.addForInsert(BasePromotionPeer.DATE_ADDED, new Date());
            criteria.addForInsert(BasePromotionPeer.DESCRIPTION, promotion.getDescription());
            criteria.addForInsert(BasePromotionPeer.END_DATE, promotion.getEndDate());
            criteria.add(BasePromotionPeer.MANUFACTURER_RULE, promotion.getManufacturerRule());
            criteria.addForInsert(BasePromotionPeer.NAME, promotion.getName());            
            criteria.add(BasePromotionPeer.MAX_USE, promotion.getMaxUse());
            criteria.addForInsert(BasePromotionPeer.ORDER_TOTAL_CODE, promotion.getOrderTotalCode());            
            criteria.add(BasePromotionPeer.PRODUCT_RULE, promotion.getProductRule());
            criteria.add(BasePromotionPeer.REQUIRES_COUPON, promotion.isRequiresCoupon() ? 1 : 0);
            criteria.addForInsert(BasePromotionPeer.START_DATE, promotion.getStartDate());
            
            // The generated key comes back as a NumberKey. Its int value is used both for the
            // coupon links and as the return value.
            NumberKey id = (NumberKey) KKBasePeer.doInsert(criteria, dbConn);
            int promotionId = id.intValue();

            if (log.isDebugEnabled())
            {
                log.debug("Promotion " + promotion.getName() + " with id = " + id.intValue() + " has been inserted");
            }
            
            // Insert the coupon(s) if there are any
            if (promotion.getCoupons() != null && promotion.getCoupons().length > 0)
            {
                for (int i = 0; i < promotion.getCoupons().length; i++)
                {
                    // Because dbConn is passed, insertCoupon neither opens nor commits its own
                    // transaction. Each coupon is also linked to the new promotion id.
                    insertCoupon(promotion.getCoupons()[i], promotionId, dbConn);
                }
            }

            // Commit happens only after every coupon is inserted. Any exception before this point
            // rolls back the promotion row as well.
            Transaction.commit(dbConn);

            return promotionId;

        } catch (Exception e)
        {
            // Rolls back, then rethrows the original exception unchanged, so callers see the
            // underlying failure.
            Transaction.safeRollback(dbConn);
            throw e;
        }
    }

    /**
     * Inserts a stand-alone coupon. The -1 makes the three-argument form skip the link row, and
     * the null connection makes it run and commit its own transaction.
     */
    @Override
    public int insertCoupon(AdminCoupon coupon) throws Exception
    {
        return insertCoupon(coupon, -1, null);
    }
    
    /**
     * Inserts a coupon and links it to promotionId, in a transaction of its own.
     */
    @Override
    public int insertCoupon(AdminCoupon coupon, int promotionId) throws Exception
    {
        return insertCoupon(coupon, promotionId, null);
    }
    
    /**
     * Inserts one coupon and returns its id. When promotionId is 0 or more, it also inserts a
     * promotion-to-coupon link row. With a null conn it opens and commits its own transaction;
     * with a caller's connection it leaves the commit to that caller.
     */
    protected int insertCoupon(AdminCoupon coupon, int promotionId, Connection conn) throws Exception
    {
        // Records whether this call opened the connection, which decides whether it commits.
        Boolean blConnNull = false;
        Connection dbConn = conn;

        // The code and name are checked before any connection is opened.
        validateCoupon(coupon);

        try
        {
            KKCriteria criteria = getNewCriteria();
            if (dbConn == null)
            {
                dbConn = KKTorque.beginTransaction(criteria.getDbName());
                blConnNull = true;
            }
            
            criteria.addForInsert(BaseCouponPeer.COUPON_CODE, coupon.getCouponCode());
            criteria.addForInsert(BaseCouponPeer.CUSTOM1, coupon.getCustom1());
            criteria.addForInsert(BaseCouponPeer.CUSTOM2, coupon.getCustom2());
            criteria.addForInsert(BaseCouponPeer.CUSTOM3, coupon.getCustom3());
            criteria.addForInsert(BaseCouponPeer.CUSTOM4, coupon.getCustom4());
            criteria.addForInsert(BaseCouponPeer.CUSTOM5, coupon.getCustom5());
            // DATE_ADDED is set only on insert; editCoupon writes LAST_MODIFIED instead.
            criteria.addForInsert(BaseCouponPeer.DATE_ADDED, new Date());
            criteria.addForInsert(BaseCouponPeer.DESCRIPTION, coupon.getDescription());
            criteria.add(BaseCouponPeer.MAX_USE, coupon.getMaxUse());
            criteria.addForInsert(BaseCouponPeer.NAME, coupon.getName());
            // TIMES_USED is copied from the coupon as given, not reset to zero.
            criteria.add(BaseCouponPeer.TIMES_USED, coupon.getTimesUsed());
            
            NumberKey id = (NumberKey) KKBasePeer.doInsert(criteria, dbConn);
            int couponId = id.intValue();

            if (log.isDebugEnabled())
            {
                log.debug("Coupon " + coupon.getName() + " with id = " + id.intValue() + " has been inserted");
            }
            
            // The one-argument overload passes -1; any value from 0 up creates the link. Example:
            // insertCoupon(c, 12) inserts the coupon, then a link row pairing 12 with the new
            // coupon id.
            if (promotionId > -1)
            {
                // Clearing lets the same criteria be reused for the link table. Without it, the
                // coupon columns would be part of the link insert.
                criteria.clear();
                criteria.addForInsert(BasePromotionToCouponPeer.PROMOTION_ID, promotionId);
                criteria.addForInsert(BasePromotionToCouponPeer.COUPON_ID, couponId);
                KKBasePeer.doInsert(criteria, dbConn);
            }
            
            // When the caller supplied the connection, the caller commits, together with its own
            // rows.
            if (blConnNull)
            {
                Transaction.commit(dbConn);
            }
            return couponId;

        } catch (Exception e)
        {
            // The rollback is applied to dbConn whether it was opened here or supplied by the
            // caller, and the exception is then rethrown.
            Transaction.safeRollback(dbConn);
            throw e;
        }
    }
    
    /**
     * Deletes a promotion, its coupon links and the coupons used by it alone, and all of its
     * customer, customer-use, customer group, product, manufacturer, category and expression link
     * rows.
     */
    @Override
    public void deletePromotion(int promotionId) throws Exception
    {
        Connection dbConn = null;
        
        try
        {
            // Must delete coupons before the promotion, so we can tell which relationships 
            // still exist.
            deleteCouponsPerPromotion(promotionId);
            
            // The promotion row and the link rows below are deleted in one transaction. The coupon
            // clean-up above runs through calls that take no connection, so it has already
            // happened by the time this transaction begins.
            KKCriteria criteria = getNewCriteria();
            
            dbConn = KKTorque.beginTransaction(criteria.getDbName());
            
            criteria.add(BasePromotionPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteria, BasePromotionPeer.TABLE_NAME, dbConn);
            
            criteria.clear();
            criteria.add(BasePromotionToCustomerPeer.PROMOTION_ID, promotionId);
            // The customer links and the customer-use rows are both keyed by promotion id and are
            // cleared together with the rest.
            KKBasePeer.doDelete(criteria, BasePromotionToCustomerPeer.TABLE_NAME, dbConn);
            
            criteria.clear();
            criteria.add(BasePromotionToCustomerUsePeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteria, BasePromotionToCustomerUsePeer.TABLE_NAME, dbConn);
            
            criteria.clear();
            criteria.add(BasePromotionToCustGroupPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteria, BasePromotionToCustGroupPeer.TABLE_NAME, dbConn);
            
            criteria.clear();
            // Product link rows of both relation types are removed, because no RELATION_TYPE
            // condition is added.
            criteria.add(BasePromotionToProductPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteria, BasePromotionToProductPeer.TABLE_NAME, dbConn);
            
            criteria.clear();
            criteria.add(BasePromotionToManufacturerPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteria, BasePromotionToManufacturerPeer.TABLE_NAME, dbConn);
            
            criteria.clear();
            criteria.add(BasePromotionToCategoryPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteria, BasePromotionToCategoryPeer.TABLE_NAME, dbConn);
            
            // Expression links are deleted only when a customer tag manager is returned. If
            // getAdminCustTagMgr throws here, the exception reaches the catch below and the whole
            // transaction is rolled back.
            if (getAdminCustTagMgr() != null)
            {
                criteria.clear();
                criteria.add(BaseKkPromotionToExpressionPeer.PROMOTION_ID, promotionId);
                KKBasePeer.doDelete(criteria, BaseKkPromotionToExpressionPeer.TABLE_NAME, dbConn);
            }
            
            Transaction.commit(dbConn);
            
        } catch (Exception e)
        {
            Transaction.safeRollback(dbConn);
            throw e;
        }
    }
    
    /**
     * Reads all the coupons associated with a promotion and deletes them if they are not
     * associated with another promotion
     * 
     * @param promotionId
     * @throws DataSetException
     * @throws TorqueException
     */
    protected void deleteCouponsPerPromotion(int promotionId) throws TorqueException, DataSetException
    {
        KKCriteria criteria = getNewCriteria();
        // Coupons are found through their link rows, so this lookup must run before those link
        // rows are deleted at the end of the method.
        AdminCoupon[] couponArray = getCouponsPerPromotion(promotionId);
        if ((couponArray == null) || couponArray.length == 0)
        {
            return;
        }
        
        for (int i = 0; i < couponArray.length; i++)
        {
            AdminCoupon couponLoc = couponArray[i];
            AdminPromotion[] promotionArray = getPromotionsPerCoupon(couponLoc.getId());
            // A coupon linked only to this promotion returns exactly one promotion, and its coupon
            // row is deleted. Example: coupon A is linked to promotions 5 and 9, and coupon B only
            // to 5. Deleting promotion 5 removes B's coupon row and keeps A's.
            if ((promotionArray != null) && (promotionArray.length == 1))
            {
                criteria.clear();
                criteria.add(BaseCouponPeer.COUPON_ID, couponLoc.getId());
                KKBasePeer.doDelete(criteria, BaseCouponPeer.TABLE_NAME);
            }
       }
        
        // Finally, every coupon link row of this promotion goes, including those of shared
        // coupons. In the example, A then stays linked only to promotion 9.
        criteria.clear();
        criteria.add(BasePromotionToCouponPeer.PROMOTION_ID, promotionId);
        KKBasePeer.doDelete(criteria, BasePromotionToCouponPeer.TABLE_NAME);
    }
    
    /**
     * Deletes the coupon row, then every promotion link that points at it. The two deletes are
     * separate statements.
     */
    @Override
    public void deleteCoupon(int couponId) throws TorqueException
    {
        KKCriteria criteria = getNewCriteria();
        
        criteria.add(BaseCouponPeer.COUPON_ID, couponId);
        KKBasePeer.doDelete(criteria, BaseCouponPeer.TABLE_NAME);

        criteria.clear();
        criteria.add(BasePromotionToCouponPeer.COUPON_ID, couponId);
        KKBasePeer.doDelete(criteria, BasePromotionToCouponPeer.TABLE_NAME);
    }
    
    /**
     * Overwrites the editable columns of the promotion row chosen by its id with the values in the
     * object. DATE_ADDED is left untouched and LAST_MODIFIED is set to now. Coupons carried by the
     * object are not written.
     */
    @Override
    public void editPromotion(AdminPromotion promotion) throws Exception
    {
        validatePromotion(promotion);

        // Two criteria are needed: one holds the new column values, the other the condition on the
        // promotion id.
        KKCriteria criteriaUpdate = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();
        
        criteriaUpdate.add(BasePromotionPeer.ACTIVE, promotion.isActive() ? 1 : 0);
        criteriaUpdate.add(BasePromotionPeer.CATEGORY_RULE, promotion.getCategoryRule());
        criteriaUpdate.add(BasePromotionPeer.CUMULATIVE, promotion.isCumulative() ? 1 : 0);
        criteriaUpdate.addForInsert(BasePromotionPeer.CUSTOM1, promotion.getCustom1());
        criteriaUpdate.addForInsert(BasePromotionPeer.CUSTOM2, promotion.getCustom2());
        criteriaUpdate.addForInsert(BasePromotionPeer.CUSTOM3, promotion.getCustom3());
        criteriaUpdate.addForInsert(BasePromotionPeer.CUSTOM4, promotion.getCustom4());
        criteriaUpdate.addForInsert(BasePromotionPeer.CUSTOM5, promotion.getCustom5());
        criteriaUpdate.addForInsert(BasePromotionPeer.CUSTOM6, promotion.getCustom6());
        criteriaUpdate.addForInsert(BasePromotionPeer.CUSTOM7, promotion.getCustom7());
        criteriaUpdate.addForInsert(BasePromotionPeer.CUSTOM8, promotion.getCustom8());
        criteriaUpdate.addForInsert(BasePromotionPeer.CUSTOM9, promotion.getCustom9());
        criteriaUpdate.addForInsert(BasePromotionPeer.CUSTOM10, promotion.getCustom10());
        criteriaUpdate.add(BasePromotionPeer.CUSTOMER_RULE, promotion.getCustomerRule());
        criteriaUpdate.add(BasePromotionPeer.CUSTOMER_GROUP_RULE, promotion.getCustomerGroupRule());
        criteriaUpdate.addForInsert(BasePromotionPeer.DESCRIPTION, promotion.getDescription());
        criteriaUpdate.addForInsert(BasePromotionPeer.END_DATE, promotion.getEndDate());
        criteriaUpdate.addForInsert(BasePromotionPeer.LAST_MODIFIED, new Date());
        criteriaUpdate.add(BasePromotionPeer.MANUFACTURER_RULE, promotion.getManufacturerRule());
        criteriaUpdate.addForInsert(BasePromotionPeer.NAME, promotion.getName());            
        criteriaUpdate.add(BasePromotionPeer.MAX_USE, promotion.getMaxUse());
        criteriaUpdate.addForInsert(BasePromotionPeer.ORDER_TOTAL_CODE, promotion.getOrderTotalCode());            
        criteriaUpdate.add(BasePromotionPeer.PRODUCT_RULE, promotion.getProductRule());
        criteriaUpdate.add(BasePromotionPeer.REQUIRES_COUPON, promotion.isRequiresCoupon() ? 1 : 0);
        criteriaUpdate.addForInsert(BasePromotionPeer.START_DATE, promotion.getStartDate());
            
        criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotion.getId());
        
        // If the id matches no row, the update changes nothing.
        KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);
    }

    /**
     * Rewrites the coupon row's code, custom fields, description, max use, name and times used,
     * and stamps LAST_MODIFIED. Promotion links are not touched.
     */
    @Override
    public void editCoupon(AdminCoupon coupon) throws Exception
    {
        validateCoupon(coupon);

        KKCriteria criteriaUpdate = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();
        
        criteriaUpdate.addForInsert(BaseCouponPeer.COUPON_CODE, coupon.getCouponCode());
        criteriaUpdate.addForInsert(BaseCouponPeer.CUSTOM1, coupon.getCustom1());
        criteriaUpdate.addForInsert(BaseCouponPeer.CUSTOM2, coupon.getCustom2());
        criteriaUpdate.addForInsert(BaseCouponPeer.CUSTOM3, coupon.getCustom3());
        criteriaUpdate.addForInsert(BaseCouponPeer.CUSTOM4, coupon.getCustom4());
        criteriaUpdate.addForInsert(BaseCouponPeer.CUSTOM5, coupon.getCustom5());
        criteriaUpdate.addForInsert(BaseCouponPeer.DESCRIPTION, coupon.getDescription());
        criteriaUpdate.addForInsert(BaseCouponPeer.LAST_MODIFIED, new Date());
        criteriaUpdate.add(BaseCouponPeer.MAX_USE, coupon.getMaxUse());
        criteriaUpdate.addForInsert(BaseCouponPeer.NAME, coupon.getName());
        criteriaUpdate.add(BaseCouponPeer.TIMES_USED, coupon.getTimesUsed());
            
        criteriaWhere.add(BaseCouponPeer.COUPON_ID, coupon.getId());
        
        KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);
    }

    /**
     * Reads one promotion by id and returns null when it does not exist. With includeCoupons it
     * attaches the linked coupons. With includeCounts it fills in how many customers,
     * manufacturers, categories, regular products, coupons and customer groups are linked, plus
     * expressions when the tag manager is available.
     */
    @Override
    public AdminPromotion getPromotion(int promotionId, boolean includeCoupons, boolean includeCounts) throws TorqueException,
            DataSetException
    {
        KKCriteria criteria = getNewCriteria();
        // Adding every promotion column first gives the AdminPromotion constructor the same column
        // set as the other promotion reads.
        setAllPromotionAttrs(criteria);

        criteria.add(BasePromotionPeer.PROMOTION_ID, promotionId);

        List res = KKBasePeer.doSelect(criteria);

        if (res.isEmpty())
        {
            return null;
        }
        Record record = (Record) res.get(0);
        // The record and the criteria that produced it are passed to the constructor together.
        AdminPromotion promotionLoc = new AdminPromotion(record, criteria);
        
        /*
         * Get the coupons if requested
         */
        if (includeCoupons)
        {
            AdminCoupon[] couponArray = getCouponsPerPromotion(promotionLoc.getId());
            // Coupons are set only when at least one exists.
            if (couponArray != null && couponArray.length > 0)
            {
                promotionLoc.setCoupons(couponArray);
            }
        }
        
        /*
         * Get the counts if requested
         */
        if (includeCounts)
        {
            // The same criteria is cleared and reused for each count. getCount resets the limit
            // and offset, so nothing from the main select carries over.
            criteria.clear();
            criteria.add(BasePromotionToCustomerPeer.PROMOTION_ID, promotionId);
            criteria.addSelectColumn("COUNT(" + BasePromotionToCustomerPeer.PROMOTION_ID + ")");
            promotionLoc.setNumCustomers(getCount(criteria));
            
            criteria.clear();
            criteria.add(BasePromotionToManufacturerPeer.PROMOTION_ID, promotionId);
            criteria.addSelectColumn("COUNT(" + BasePromotionToManufacturerPeer.PROMOTION_ID + ")");
            promotionLoc.setNumManufacturers(getCount(criteria));
            
            criteria.clear();
            criteria.add(BasePromotionToCategoryPeer.PROMOTION_ID, promotionId);
            criteria.addSelectColumn("COUNT(" + BasePromotionToCategoryPeer.PROMOTION_ID + ")");
            promotionLoc.setNumCategories(getCount(criteria));
            
            criteria.clear();
            criteria.add(BasePromotionToProductPeer.PROMOTION_ID, promotionId);
            // Only regular product links are counted; gift certificate links in the same table are
            // excluded by the relation type.
            criteria.add(BasePromotionToProductPeer.RELATION_TYPE, PROMOTION_RELATION_TYPE);
            criteria.addSelectColumn("COUNT(" + BasePromotionToProductPeer.PROMOTION_ID + ")");
            promotionLoc.setNumProducts(getCount(criteria));
            
            criteria.clear();
            criteria.add(BasePromotionToCouponPeer.PROMOTION_ID, promotionId);
            criteria.addSelectColumn("COUNT(" + BasePromotionToCouponPeer.PROMOTION_ID + ")");
            promotionLoc.setNumCoupons(getCount(criteria));
            
            criteria.clear();
            criteria.add(BasePromotionToCustGroupPeer.PROMOTION_ID, promotionId);
            criteria.addSelectColumn("COUNT(" + BasePromotionToCustGroupPeer.PROMOTION_ID + ")");
            promotionLoc.setNumCustomerGroups(getCount(criteria));
            
            // mgr stays null both when no manager exists and when fetching it throws. In either
            // case the expression count is left unset, and the promotion is still returned.
            AdminCustomerTagMgrIf mgr = null;
            try
            {
                mgr = getAdminCustTagMgr();
            } catch (Exception e)
            {
                // The customer tag manager is not available, so expressions aren't counted
            }
            if (mgr != null)
            {
                criteria.clear();
                criteria.add(BaseKkPromotionToExpressionPeer.PROMOTION_ID, promotionId);
                criteria.addSelectColumn("COUNT(" + BaseKkPromotionToExpressionPeer.PROMOTION_ID + ")");
                promotionLoc.setNumExpressions(getCount(criteria));            
            }
        }

        if (log.isDebugEnabled()) log.debug("Returning:\n" + promotionLoc.toString());

        return promotionLoc;
    }

    /**
     * Joins the link table to the coupon table and returns the coupons linked to the promotion in
     * database order. Unlike getPromotionsPerCoupon, it returns an empty array rather than null
     * when there are none.
     */
    @Override
    public AdminCoupon[] getCouponsPerPromotion(int promotionId) throws TorqueException, DataSetException
    {
        KKCriteria criteria = getNewCriteria();
        setAllCouponAttrs(criteria);

        criteria.add(BasePromotionToCouponPeer.PROMOTION_ID, promotionId);
        criteria.addJoin(BasePromotionToCouponPeer.COUPON_ID, BaseCouponPeer.COUPON_ID);

        List res = KKBasePeer.doSelect(criteria);

        if (res.isEmpty())
        {
            return new AdminCoupon[0];
        }

        AdminCoupon[] result = new AdminCoupon[res.size()];
        Iterator iterator = res.iterator();
        int i = 0;

        while (iterator.hasNext())
        {
            Record rec = (Record) iterator.next();
            AdminCoupon coupon = new AdminCoupon(rec, criteria);
            result[i++] = coupon;
        }

        return result;
    }

    /**
     * Pages through the regular products linked to the promotion named in prodSearch.
     */
    @Override
    public AdminProducts getProductsPerPromotion(AdminProductSearch prodSearch, int offset, int limit) throws Exception
    {
        return getProductsPerPromotion(prodSearch, offset, limit, false);
    }

    /**
     * Same as getProductsPerPromotion, but for gift certificate links.
     */
    @Override
    public AdminProducts getGiftCertificatesPerPromotion(AdminProductSearch prodSearch, int offset, int limit) throws Exception
    {
        return getProductsPerPromotion(prodSearch, offset, limit, true);
    }
    
    /**
     * Runs a product search and attaches to each product the option pairs it is linked to the
     * promotion with. The promotion id is read from prodSearch, so the search is expected to carry
     * it.
     */
    protected AdminProducts getProductsPerPromotion(AdminProductSearch prodSearch, int offset, int limit, boolean giftCerts) throws Exception
    {
        checkRequired(prodSearch, "AdminProductSearch", "search");

        if (giftCerts)
        {
            // The flag is set on the caller's own search object and stays set after the call. The
            // regular path leaves whatever flag the caller had set.
            prodSearch.setGiftCertificates(true);
        }
        
        HashMap<Integer, AdminProduct> hashMap = new HashMap<Integer, AdminProduct>();
        AdminDataDescriptor dataDescriptor = new AdminDataDescriptor();
        dataDescriptor.setOffset(offset);
        dataDescriptor.setLimit(limit);
        // Hidden products are returned as well, so a link to an invisible product is still listed.
        dataDescriptor.setShowInvisible(true);

        // Offset and limit apply to the search results before duplicates are removed below, so a
        // page can hold fewer than limit products.
        AdminProducts adminProds = getAdminProdMgr().searchForProducts(dataDescriptor, prodSearch, AdminLanguageMgr.DEFAULT_LANG);

        ArrayList<AdminProduct> prodList = new ArrayList<AdminProduct>();
        if ((adminProds != null) && (adminProds.getProductArray() != null))
        {
            for (int i = 0; i < adminProds.getProductArray().length; i++)
            {
                AdminProduct prod = adminProds.getProductArray()[i];
                // A product id already seen is skipped. Example: ids 4, 4, 9 give a two-product
                // array, with options fetched once for 4 and once for 9.
                if (hashMap.get(prod.getId()) == null)
                {
                    hashMap.put(prod.getId(), prod);
                    // One options query runs per product. A null result, meaning no
                    // option-specific links, is set as it is.
                    prod.setOpts(getProductOptionsPerProductAndPromotion(prodSearch.getPromotionId(), prod.getId(), giftCerts));
                    prodList.add(prod);
                }
            }
        }

        AdminProduct[] results = new AdminProduct[prodList.size()];

        int i = 0;
        for (Iterator<AdminProduct> iterator2 = prodList.iterator(); iterator2.hasNext();)
        {
            results[i++] = iterator2.next();
        }

        // When the search itself returned null, null is returned.
        if (adminProds != null)
        {
            adminProds.setProductArray(results);
        }

        return adminProds;
    }


    /**
     * This method takes a promotion id and product id and returns the options and option
     * values associated with this product.
     * <p>
     * A flag is also passed in.  This can either mean that this is a regular promotion 
     * relationship or a gift certificate promotion relationship.
     * <p>
     * The option names and option value names are returned in the default language.
     * 
     * @param promotionId
     * @param productId
     * @param giftCert true for the gift certificate relationship, false for the regular promotion relationship
     * @return array of options
     * @throws Exception
     */
    protected AdminOption[] getProductOptionsPerProductAndPromotion(int promotionId, int productId, boolean giftCert) throws Exception
    {
        int relationType = PROMOTION_RELATION_TYPE;
        if (giftCert)
        {
            relationType = GIFT_CERTIFICATE_RELATION_TYPE;
        }
        
        // The default language id filters both the option name and the option value name joins
        // below.
        int languageId = getAdminLanguageMgr().getDefaultLanguageId();
        
        KKCriteria criteria = getNewCriteria();
        
        // Select columns are added in this order, which fixes the record positions read later: 1
        // option id, 2 option value id, 3 option name, 4 option value name.
        criteria.addSelectColumn(BasePromotionToProductPeer.PRODUCTS_OPTIONS_ID);
        criteria.addSelectColumn(BasePromotionToProductPeer.PRODUCTS_OPTIONS_VALUES_ID);
        criteria.add(BasePromotionToProductPeer.PRODUCTS_ID, productId);
        criteria.add(BasePromotionToProductPeer.PROMOTION_ID, promotionId);
        criteria.add(BasePromotionToProductPeer.RELATION_TYPE, relationType);
        // The option and option value tables are joined as left joins on the ids stored in the
        // link row.
        criteria.addJoin(BasePromotionToProductPeer.PRODUCTS_OPTIONS_ID, BaseProductsOptionsPeer.PRODUCTS_OPTIONS_ID, KKCriteria.LEFT_JOIN);
        criteria.addSelectColumn(BaseProductsOptionsPeer.PRODUCTS_OPTIONS_NAME);
        criteria.add(BaseProductsOptionsPeer.LANGUAGE_ID, languageId);
        criteria.addJoin(BasePromotionToProductPeer.PRODUCTS_OPTIONS_VALUES_ID, BaseProductsOptionsValuesPeer.PRODUCTS_OPTIONS_VALUES_ID,
                KKCriteria.LEFT_JOIN);
        criteria.addSelectColumn(BaseProductsOptionsValuesPeer.PRODUCTS_OPTIONS_VALUES_NAME);
        criteria.add(BaseProductsOptionsValuesPeer.LANGUAGE_ID, languageId);
        
        List res = KKBasePeer.doSelect(criteria);
       
        // No link rows at all gives null, not an empty array.
        if (res.isEmpty())
        {
            return null;
        }

        List<AdminOption> tempList = new ArrayList<AdminOption>();       
       
        Iterator iterator = res.iterator();

        while (iterator.hasNext())
        {
            Record rec = (Record) iterator.next();

            AdminOption prodOption = new AdminOption();
            prodOption.setId(rec.getValue(1).asInt());
            prodOption.setValueId(rec.getValue(2).asInt());          
            prodOption.setName(rec.getValue(3).asString());
            prodOption.setValue(rec.getValue(4).asString());

            // Rows with -1 as the option or value id are the "any" entries written by
            // addProductsToPromotion, and they are not returned. Example: rows (-1,-1) and (3,7)
            // give a one-element array for option 3, value 7; a (3,-1) row would be dropped.
            if (prodOption.getId() > -1 && prodOption.getValueId() > -1)
            {
                tempList.add(prodOption);
            }
        }
       
        // Null is also returned when every row was an "any" entry, so a product linked without
        // specific options carries null options.
        if (tempList.size() == 0)
        {
            return null;
        }
        AdminOption[] result = new AdminOption[tempList.size()];

        int i = 0;
        for (Iterator<AdminOption> iterator2 = tempList.iterator(); iterator2.hasNext();)
        {
            AdminOption adminOption = iterator2.next();
            result[i++] = adminOption;
        }

        return result;        
    }


    /**
     * Returns the promotions linked to a coupon, sorted by name, or null when there are none.
     * deleteCouponsPerPromotion relies on a length of 1 to tell that a coupon belongs only to the
     * promotion being deleted.
     */
    @Override
    public AdminPromotion[] getPromotionsPerCoupon(int couponId) throws TorqueException, DataSetException
    {
        KKCriteria criteria = getNewCriteria();
        setAllPromotionAttrs(criteria);

        criteria.add(BasePromotionToCouponPeer.COUPON_ID, couponId);
        criteria.addJoin(BasePromotionToCouponPeer.PROMOTION_ID, BasePromotionPeer.PROMOTION_ID);
        criteria.addAscendingOrderByColumn(BasePromotionPeer.NAME);
        
        List res = KKBasePeer.doSelect(criteria);

        if (res.isEmpty())
        {
            return null;
        }

        AdminPromotion[] result = new AdminPromotion[res.size()];
        Iterator iterator = res.iterator();
        int i = 0;

        while (iterator.hasNext())
        {
            Record rec = (Record) iterator.next();
            AdminPromotion promotion = new AdminPromotion(rec, criteria);
            result[i++] = promotion;
        }

        return result;
    }
    
    /**
     * Builds a paged search result in two queries. The total size comes from a count with the same
     * search conditions, and then the page itself is selected with ordering, offset and limit.
     */
    @Override
    public AdminPromotionSearchResult getPromotions(AdminPromotionSearch promSearch, int offset, int limit) throws TorqueException,
            DataSetException
    {
        AdminPromotionSearchResult result = new AdminPromotionSearchResult();

        result.setPromSearch(promSearch);
        result.setMaxGroupSize(limit);
        result.setOffset(offset);

        // Following call determines totalSetSize
        result.setTotalSetSize(getPromotionsCount(promSearch));

        KKCriteria criteria = getNewCriteria();
        setAllPromotionAttrs(criteria);
        // Search conditions go in before ordering and paging. When the search carries an id, that
        // id condition replaces all the other filters.
        addPromotionSearchCriteria(criteria, promSearch);
        addPromotionOrderBy(criteria, promSearch);

        // Paging is set only on this criteria; the count above used its own criteria, so the total
        // covers the whole matching set.
        criteria.setOffset(offset);
        criteria.setLimit(limit);

        List res = KKBasePeer.doSelect(criteria);
        AdminPromotion[] promotionList = new AdminPromotion[res.size()];

        Iterator iterator = res.iterator();
        int i = 0;
        while (iterator.hasNext())
        {
            Record rec = (Record) iterator.next();

            AdminPromotion promotion = new AdminPromotion(rec, criteria);
            promotionList[i++] = promotion;
        }

        result.setPromotions(promotionList);
        return result;
    }

    /**
     * Same two-step paging as getPromotions, applied to coupons. When the search names a
     * promotion, the link table is joined in both the count and the page query, so both are
     * restricted alike.
     */
    @Override
    public AdminCouponSearchResult getCoupons(AdminCouponSearch couponSearch, int offset, int limit) throws TorqueException,
            DataSetException
    {
        AdminCouponSearchResult result = new AdminCouponSearchResult();

        result.setCouponSearch(couponSearch);
        result.setMaxGroupSize(limit);
        result.setOffset(offset);

        // Following call determines totalSetSize
        result.setTotalSetSize(getCouponsCount(couponSearch));

        KKCriteria criteria = getNewCriteria();
        setAllCouponAttrs(criteria);
        addCouponSearchCriteria(criteria, couponSearch);
        addCouponOrderBy(criteria, couponSearch);

        criteria.setOffset(offset);
        criteria.setLimit(limit);

        List res = KKBasePeer.doSelect(criteria);
        AdminCoupon[] couponList = new AdminCoupon[res.size()];

        Iterator iterator = res.iterator();
        int i = 0;
        while (iterator.hasNext())
        {
            Record rec = (Record) iterator.next();
            AdminCoupon coupon = new AdminCoupon(rec, criteria);
            couponList[i++] = coupon;
        }

        result.setCoupons(couponList);
        return result;
    }

    /**
     * Writes customerRule onto the promotion, then links each customer with the given maxUse and a
     * zero use count, skipping customers already linked. A null or empty array returns before the
     * rule is written.
     */
    @Override
    public void addCustomersToPromotion(AdminCustomer[] customers, int promotionId, int customerRule, int maxUse) throws TorqueException
    {
        if (customers == null || customers.length == 0)
        {
            if (log.isDebugEnabled())
            {
                log.debug("No customers specified");
            }
            return;
        }

        KKCriteria criteriaInsert = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();
        KKCriteria criteriaUpdate = getNewCriteria();

        // The rule update is issued even when every customer in the array is already linked.
        criteriaUpdate.add(BasePromotionPeer.CUSTOMER_RULE, customerRule);
        criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotionId);
        KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);

        criteriaWhere.clear();

        for (int i = 0; i < customers.length; i++)
        {
            AdminCustomer customer = customers[i];

            criteriaWhere.clear();
            criteriaWhere.addSelectColumn(BasePromotionToCustomerPeer.PROMOTION_ID);
            criteriaWhere.add(BasePromotionToCustomerPeer.PROMOTION_ID, promotionId);
            criteriaWhere.add(BasePromotionToCustomerPeer.CUSTOMERS_ID, customer.getId());

            // Check if the customer has not been added already
            List res = KKBasePeer.doSelect(criteriaWhere);

            // Duplicates within the array are handled as well: for the second occurrence, the
            // select finds the row the first occurrence inserted. Each insert is its own
            // statement, so a failure partway leaves the earlier customers linked.
            if (res.size() == 0)
            {
                criteriaInsert.clear();
                criteriaInsert.addForInsert(BasePromotionToCustomerPeer.PROMOTION_ID, promotionId);
                criteriaInsert.addForInsert(BasePromotionToCustomerPeer.CUSTOMERS_ID, customer.getId());
                // maxUse is stored on each customer link, and TIMES_USED starts at zero.
                criteriaInsert.add(BasePromotionToCustomerPeer.MAX_USE, maxUse);
                criteriaInsert.addForInsert(BasePromotionToCustomerPeer.TIMES_USED, 0);
                if (log.isDebugEnabled())
                {
                    log.debug("Insert PromotionToCustomer : PromotionId=" + promotionId + " customerId=" + customer.getId() + " maxUse=" + maxUse);
                }
                KKBasePeer.doInsert(criteriaInsert);
            }
        }
    }

    /**
     * Same pattern for customer group ids. It writes customerGroupRule to the promotion, then
     * inserts one link per group id not yet linked. A null or empty array returns before any
     * write.
     */
    @Override
    public void addCustomerGroupsToPromotion(int[] customerGroups, int promotionId, int customerGroupRule) throws Exception
    {
        if (customerGroups == null || customerGroups.length == 0)
        {
            return;
        }

        KKCriteria criteriaInsert = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();
        KKCriteria criteriaUpdate = getNewCriteria();

        criteriaUpdate.add(BasePromotionPeer.CUSTOMER_GROUP_RULE, customerGroupRule);
        criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotionId);
        KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);

        criteriaWhere.clear();

        for (int i = 0; i < customerGroups.length; i++)
        {
            int customerGroupId = customerGroups[i];

            criteriaWhere.clear();
            criteriaWhere.addSelectColumn(BasePromotionToCustGroupPeer.PROMOTION_ID);
            criteriaWhere.add(BasePromotionToCustGroupPeer.PROMOTION_ID, promotionId);
            criteriaWhere.add(BasePromotionToCustGroupPeer.CUSTOMERS_GROUP_ID, customerGroupId);

            // Check if the customer group has not been added already
            List res = KKBasePeer.doSelect(criteriaWhere);

            if (res.size() == 0)
            {
                criteriaInsert.clear();
                criteriaInsert.add(BasePromotionToCustGroupPeer.PROMOTION_ID, promotionId);
                criteriaInsert.add(BasePromotionToCustGroupPeer.CUSTOMERS_GROUP_ID, customerGroupId);
                KKBasePeer.doInsert(criteriaInsert);
            }
        }
    }

    /**
     * Writes manufacturerRule to the promotion and links each manufacturer not yet linked. When
     * isEnterprise is true, it then records an event for the promotion after all the inserts. A
     * null or empty array returns before the rule update and the event.
     */
    @Override
    public void addManufacturersToPromotion(AdminManufacturer[] manufacturers, int promotionId, int manufacturerRule) throws TorqueException,
            KKAdminException
    {
        if (manufacturers == null || manufacturers.length == 0)
        {
            return;
        }

        KKCriteria criteriaInsert = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();
        KKCriteria criteriaUpdate = getNewCriteria();

        criteriaUpdate.add(BasePromotionPeer.MANUFACTURER_RULE, manufacturerRule);
        criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotionId);
        KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);

        criteriaWhere.clear();

        for (int i = 0; i < manufacturers.length; i++)
        {
            AdminManufacturer manufacturer = manufacturers[i];

            criteriaWhere.clear();
            criteriaWhere.addSelectColumn(BasePromotionToManufacturerPeer.PROMOTION_ID);
            criteriaWhere.add(BasePromotionToManufacturerPeer.PROMOTION_ID, promotionId);
            criteriaWhere.add(BasePromotionToManufacturerPeer.MANUFACTURERS_ID, manufacturer.getId());

            // Check if the manufacturer has not been added already
            List res = KKBasePeer.doSelect(criteriaWhere);

            if (res.size() == 0)
            {
                criteriaInsert.clear();
                criteriaInsert.addForInsert(BasePromotionToManufacturerPeer.PROMOTION_ID, promotionId);
                criteriaInsert.addForInsert(BasePromotionToManufacturerPeer.MANUFACTURERS_ID, manufacturer.getId());
                KKBasePeer.doInsert(criteriaInsert);
            }
        }

        // Record an event in the enterprise version
        if (isEnterprise())  insertKKEvent(3, 7, promotionId);
    }

    /**
     * Links expressions to the promotion, skipping links that already exist. It takes no rule and
     * leaves the promotion row untouched.
     */
    @Override
    public void addExpressionsToPromotion(AdminExpression[] expressions, int promotionId) throws TorqueException
    {
        if (expressions == null || expressions.length == 0)
        {
            return;
        }

        KKCriteria criteriaInsert = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();

        for (int i = 0; i < expressions.length; i++)
        {
            AdminExpression exp = expressions[i];

            criteriaWhere.clear();
            criteriaWhere.addSelectColumn(BaseKkPromotionToExpressionPeer.PROMOTION_ID);
            criteriaWhere.add(BaseKkPromotionToExpressionPeer.PROMOTION_ID, promotionId);
            criteriaWhere.add(BaseKkPromotionToExpressionPeer.KK_EXPRESSION_ID, exp.getId());

            // Check if the expression has not been added already
            List res = KKBasePeer.doSelect(criteriaWhere);

            if (res.size() == 0)
            {
                criteriaInsert.clear();
                criteriaInsert.addForInsert(BaseKkPromotionToExpressionPeer.PROMOTION_ID, promotionId);
                criteriaInsert.addForInsert(BaseKkPromotionToExpressionPeer.KK_EXPRESSION_ID, exp.getId());
                KKBasePeer.doInsert(criteriaInsert);
            }
        }
    }

    /**
     * Writes categoryRule to the promotion and links each category not yet linked. A null or empty
     * array returns before the rule update.
     */
    @Override
    public void addCategoriesToPromotion(AdminCategory[] categories, int promotionId, int categoryRule) throws TorqueException
    {
        if (categories == null || categories.length == 0)
        {
            return;
        }

        KKCriteria criteriaInsert = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();
        KKCriteria criteriaUpdate = getNewCriteria();

        criteriaUpdate.add(BasePromotionPeer.CATEGORY_RULE, categoryRule);
        criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotionId);
        KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);

        criteriaWhere.clear();

        for (int i = 0; i < categories.length; i++)
        {
            AdminCategory category = categories[i];

            criteriaWhere.clear();
            criteriaWhere.addSelectColumn(BasePromotionToCategoryPeer.PROMOTION_ID);
            criteriaWhere.add(BasePromotionToCategoryPeer.PROMOTION_ID, promotionId);
            criteriaWhere.add(BasePromotionToCategoryPeer.CATEGORIES_ID, category.getId());

            // Check if the category has not been added already
            List res = KKBasePeer.doSelect(criteriaWhere);

            if (res.size() == 0)
            {
                criteriaInsert.clear();
                criteriaInsert.add(BasePromotionToCategoryPeer.PROMOTION_ID, promotionId);
                criteriaInsert.add(BasePromotionToCategoryPeer.CATEGORIES_ID, category.getId());
                KKBasePeer.doInsert(criteriaInsert);
            }
        }
    }

    /**
     * Regular product links; productRule is written to the promotion.
     */
    @Override
    public void addProductsToPromotion(AdminProduct[] products, int promotionId, int productRule) throws TorqueException,
            KKAdminException
    {
        addProductsToPromotion(products, promotionId, productRule, false);
    }
    
    /**
     * Gift certificate links. The 0 passed as the rule is never used, because the gift certificate
     * path skips the rule update.
     */
    @Override
    public void addGiftCertificatesToPromotion(AdminProduct[] products, int promotionId) throws TorqueException, KKAdminException
    {
        addProductsToPromotion(products, promotionId, 0, true);
    }

    /**
     * This fairly complicated method adds each product that is passed in to the promotion. Products can be passed in
     * with or without options and option values. There are 4 possible scenarios:
     * <ol>
     *  <li>Product with any option and any option value</li>
     *  <li>Product with specific option and any option value</li>
     *  <li>Product with any option and specific option value</li>
     *  <li>Product with specific option and specific option value</li>
     * </ol>
     * <p>
     * Each one of the scenarios is represented by a separate record. Each product will have at least
     * one associated record, and there will be at least one record per option/option value.
     * 
     * @param products
     * @param promotionId
     * @param productRule
     * @param giftCerticate true if this is for giftCertificates and false if it is for regular promotions
     * @throws TorqueException
     * @throws KKAdminException
     */
    protected void addProductsToPromotion(AdminProduct[] products, int promotionId, int productRule, boolean giftCerticate) throws TorqueException, KKAdminException
    {
        if (products == null || products.length == 0)
        {
            return;
        }
        
        int relationType = PROMOTION_RELATION_TYPE;
        if (giftCerticate)
        {
            relationType = GIFT_CERTIFICATE_RELATION_TYPE;
        }

        KKCriteria criteriaInsert = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();
        KKCriteria criteriaUpdate = getNewCriteria();

        // The product rule applies only to regular product links, so the gift certificate path
        // leaves the promotion row alone.
        if (!giftCerticate)
        {
            criteriaUpdate.add(BasePromotionPeer.PRODUCT_RULE, productRule);
            criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);

            criteriaWhere.clear();
        }

        for (int i = 0; i < products.length; i++)
        {
            AdminProduct product = products[i];

            // Products of another type are skipped with a warning rather than failing the call, so
            // the rest of the array is still linked.
            if (giftCerticate)
            {
                // 5 is the gift certificate product type
                if (product.getType() != NorroNixConstants.GIFT_CERTIFICATE_PRODUCT_TYPE)
                {
                    log.warn("Product id = " + product.getId() + " was not added to the promotion id = " + promotionId
                            + " because it is not a gift certificate.");
                    continue;
                }
            }
                
            // Each option becomes its own row, keyed by option id and value id. Either may be -1
            // to cover the "any" cases the javadoc lists.
            if (product.getOpts() != null && product.getOpts().length > 0)
            {
                for (int j = 0; j < product.getOpts().length; j++)
                {
                    AdminOption option = product.getOpts()[j];

                    criteriaWhere.clear();
                    criteriaWhere.addSelectColumn(BasePromotionToProductPeer.PROMOTION_ID);
                    criteriaWhere.add(BasePromotionToProductPeer.PROMOTION_ID, promotionId);
                    criteriaWhere.add(BasePromotionToProductPeer.PRODUCTS_ID, product.getId());
                    criteriaWhere.add(BasePromotionToProductPeer.PRODUCTS_OPTIONS_ID, option.getId());
                    criteriaWhere.add(BasePromotionToProductPeer.PRODUCTS_OPTIONS_VALUES_ID, option.getValueId());
                    // The existence check matches all five columns, so one product can hold
                    // several option rows in the same promotion.
                    criteriaWhere.add(BasePromotionToProductPeer.RELATION_TYPE, relationType);

                    // Check if the product has not been added already
                    List res = KKBasePeer.doSelect(criteriaWhere);

                    if (res.size() == 0)
                    {
                        criteriaInsert.clear();
                        criteriaInsert.addForInsert(BasePromotionToProductPeer.PROMOTION_ID, promotionId);
                        criteriaInsert.addForInsert(BasePromotionToProductPeer.PRODUCTS_ID, product.getId());
                        criteriaInsert.addForInsert(BasePromotionToProductPeer.PRODUCTS_OPTIONS_ID, option.getId());
                        criteriaInsert.addForInsert(BasePromotionToProductPeer.PRODUCTS_OPTIONS_VALUES_ID, option.getValueId());
                        criteriaInsert.addForInsert(BasePromotionToProductPeer.RELATION_TYPE, relationType);
                        KKBasePeer.doInsert(criteriaInsert);
                    }
                }
            } else
            {
                criteriaWhere.clear();
                criteriaWhere.addSelectColumn(BasePromotionToProductPeer.PROMOTION_ID);
                criteriaWhere.add(BasePromotionToProductPeer.PROMOTION_ID, promotionId);
                criteriaWhere.add(BasePromotionToProductPeer.PRODUCTS_ID, product.getId());
                // Without options, the check ignores the option columns, so any existing row for
                // this product and relation type blocks the insert, even an option-specific one.
                // Example: product 12 already linked with option 3, value 7 is not given a (-1,-1)
                // row.
                criteriaWhere.add(BasePromotionToProductPeer.RELATION_TYPE, relationType);

                // Check if the product has not been added already
                List res = KKBasePeer.doSelect(criteriaWhere);

                if (res.size() == 0)
                {
                    criteriaInsert.clear();
                    criteriaInsert.addForInsert(BasePromotionToProductPeer.PROMOTION_ID, promotionId);
                    criteriaInsert.addForInsert(BasePromotionToProductPeer.PRODUCTS_ID, product.getId());
                    // -1 in both option columns marks the product as linked for any option and
                    // value. getProductOptionsPerProductAndPromotion filters such rows out, and
                    // the gift certificate lookup finds them only through -1, -1.
                    criteriaInsert.add(BasePromotionToProductPeer.PRODUCTS_OPTIONS_ID, -1);
                    criteriaInsert.add(BasePromotionToProductPeer.PRODUCTS_OPTIONS_VALUES_ID, -1);
                    criteriaInsert.addForInsert(BasePromotionToProductPeer.RELATION_TYPE, relationType);
                    KKBasePeer.doInsert(criteriaInsert);
                }
            }
        }
    }

    /**
     * A null array removes every customer link and resets the customer rule to ALL. A non-null
     * array deletes only the listed customers' links and keeps the rule, so an empty array changes
     * nothing.
     */
    @Override
    public void removeCustomersFromPromotion(AdminCustomer[] customers, int promotionId) throws TorqueException
    {
        KKCriteria criteriaDelete = getNewCriteria();
        KKCriteria criteriaUpdate = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();

        if (customers == null)
        {
            criteriaDelete.add(BasePromotionToCustomerPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteriaDelete, BasePromotionToCustomerPeer.TABLE_NAME);

            criteriaUpdate.add(BasePromotionPeer.CUSTOMER_RULE, ALL);
            criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);
        } else
        {
            for (int i = 0; i < customers.length; i++)
            {
                AdminCustomer customer = customers[i];

                criteriaDelete.clear();
                criteriaDelete.add(BasePromotionToCustomerPeer.PROMOTION_ID, promotionId);
                criteriaDelete.add(BasePromotionToCustomerPeer.CUSTOMERS_ID, customer.getId());

                KKBasePeer.doDelete(criteriaDelete, BasePromotionToCustomerPeer.TABLE_NAME);
            }
        }
    }

    /**
     * A null array removes every manufacturer link and resets the manufacturer rule to ALL.
     * Otherwise only the listed links go and the rule is kept.
     */
    @Override
    public void removeManufacturersFromPromotion(AdminManufacturer[] manufacturers, int promotionId) throws TorqueException
    {
        KKCriteria criteriaDelete = getNewCriteria();
        KKCriteria criteriaUpdate = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();

        if (manufacturers == null)
        {
            criteriaDelete.add(BasePromotionToManufacturerPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteriaDelete, BasePromotionToManufacturerPeer.TABLE_NAME);

            criteriaUpdate.add(BasePromotionPeer.MANUFACTURER_RULE, ALL);
            criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);
        } else
        {
            for (int i = 0; i < manufacturers.length; i++)
            {
                AdminManufacturer manufacturer = manufacturers[i];

                criteriaDelete.clear();
                criteriaDelete.add(BasePromotionToManufacturerPeer.PROMOTION_ID, promotionId);
                criteriaDelete.add(BasePromotionToManufacturerPeer.MANUFACTURERS_ID, manufacturer.getId());

                KKBasePeer.doDelete(criteriaDelete, BasePromotionToManufacturerPeer.TABLE_NAME);
            }
        }
    }

    /**
     * A null array removes every expression link of the promotion. There is no rule to reset for
     * expressions.
     */
    @Override
    public void removeExpressionsFromPromotion(AdminExpression[] expressions, int promotionId) throws TorqueException
    {
        KKCriteria criteriaDelete = getNewCriteria();

        if (expressions == null)
        {
            criteriaDelete.add(BaseKkPromotionToExpressionPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteriaDelete, BaseKkPromotionToExpressionPeer.TABLE_NAME);
        } else
        {
            for (int i = 0; i < expressions.length; i++)
            {
                AdminExpression exp = expressions[i];

                criteriaDelete.clear();
                criteriaDelete.add(BaseKkPromotionToExpressionPeer.PROMOTION_ID, promotionId);
                criteriaDelete.add(BaseKkPromotionToExpressionPeer.KK_EXPRESSION_ID, exp.getId());

                KKBasePeer.doDelete(criteriaDelete, BaseKkPromotionToExpressionPeer.TABLE_NAME);
            }
        }
    }

    /**
     * A null array removes every category link and resets the category rule to ALL. Otherwise only
     * the listed links go and the rule is kept.
     */
    @Override
    public void removeCategoriesFromPromotion(AdminCategory[] categories, int promotionId) throws TorqueException
    {
        KKCriteria criteriaDelete = getNewCriteria();
        KKCriteria criteriaUpdate = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();

        if (categories == null)
        {
            criteriaDelete.add(BasePromotionToCategoryPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteriaDelete, BasePromotionToCategoryPeer.TABLE_NAME);

            criteriaUpdate.add(BasePromotionPeer.CATEGORY_RULE, ALL);
            criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);
        } else
        {
            for (int i = 0; i < categories.length; i++)
            {
                AdminCategory category = categories[i];

                criteriaDelete.clear();
                criteriaDelete.add(BasePromotionToCategoryPeer.PROMOTION_ID, promotionId);
                criteriaDelete.add(BasePromotionToCategoryPeer.CATEGORIES_ID, category.getId());

                KKBasePeer.doDelete(criteriaDelete, BasePromotionToCategoryPeer.TABLE_NAME);
            }
        }
    }

    /**
     * A null array removes every customer group link and resets the customer group rule to ALL.
     * Otherwise only the listed group ids are unlinked.
     */
    @Override
    public void removeCustomerGroupsFromPromotion(int[] customerGroups, int promotionId) throws TorqueException
    {
        KKCriteria criteriaDelete = getNewCriteria();
        KKCriteria criteriaUpdate = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();
        
        if (customerGroups == null)
        {
            criteriaDelete.add(BasePromotionToCustGroupPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteriaDelete, BasePromotionToCustGroupPeer.TABLE_NAME);

            criteriaUpdate.add(BasePromotionPeer.CUSTOMER_GROUP_RULE, ALL);
            criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);
        } else
        {
            for (int i = 0; i < customerGroups.length; i++)
            {
                int customerGrpId = customerGroups[i];

                criteriaDelete.clear();
                criteriaDelete.add(BasePromotionToCustGroupPeer.PROMOTION_ID, promotionId);
                criteriaDelete.add(BasePromotionToCustGroupPeer.CUSTOMERS_GROUP_ID, customerGrpId);

                KKBasePeer.doDelete(criteriaDelete, BasePromotionToCustGroupPeer.TABLE_NAME);
            }
        }
    }

    @Override
    public void removeProductsFromPromotion(AdminProduct[] products, int promotionId) throws TorqueException
    {
        removeProductsFromPromotion(products, promotionId, false);
    }

    @Override
    public void removeGiftCertificatesFromPromotion(AdminProduct[] products, int promotionId) throws TorqueException
    {
        removeProductsFromPromotion(products, promotionId, true);
    }

    /**
     * A null array deletes every link of the chosen relation type, and for regular products also
     * resets the product rule to ALL. Gift certificate removal never touches the rule.
     */
    protected void removeProductsFromPromotion(AdminProduct[] products, int promotionId, boolean giftCertificate) throws TorqueException
    {
        int relationType = PROMOTION_RELATION_TYPE;
        if (giftCertificate)
        {
            relationType = GIFT_CERTIFICATE_RELATION_TYPE;
        }
        
        KKCriteria criteriaDelete = getNewCriteria();
        KKCriteria criteriaUpdate = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();

        if (products == null)
        {
            criteriaDelete.add(BasePromotionToProductPeer.PROMOTION_ID, promotionId);
            criteriaDelete.add(BasePromotionToProductPeer.RELATION_TYPE, relationType);
            KKBasePeer.doDelete(criteriaDelete, BasePromotionToProductPeer.TABLE_NAME);

            if (!giftCertificate)
            {
                criteriaUpdate.add(BasePromotionPeer.PRODUCT_RULE, ALL);
                criteriaWhere.add(BasePromotionPeer.PROMOTION_ID, promotionId);
                KKBasePeer.doUpdate(criteriaWhere, criteriaUpdate);
            }
        } else
        {
            for (int i = 0; i < products.length; i++)
            {
                AdminProduct product = products[i];

                // With options, only the exact option and value rows are deleted. A (-1,-1) row
                // survives unless an option with those ids is passed.
                if (product.getOpts() != null && product.getOpts().length > 0)
                {
                    for (int j = 0; j < product.getOpts().length; j++)
                    {
                        AdminOption option = product.getOpts()[j];

                        criteriaDelete.clear();
                        criteriaDelete.add(BasePromotionToProductPeer.PROMOTION_ID, promotionId);
                        criteriaDelete.add(BasePromotionToProductPeer.PRODUCTS_ID, product.getId());
                        criteriaDelete.add(BasePromotionToProductPeer.PRODUCTS_OPTIONS_ID, option.getId());
                        criteriaDelete.add(BasePromotionToProductPeer.PRODUCTS_OPTIONS_VALUES_ID, option.getValueId());
                        criteriaDelete.add(BasePromotionToProductPeer.RELATION_TYPE, relationType);

                        KKBasePeer.doDelete(criteriaDelete, BasePromotionToProductPeer.TABLE_NAME);
                    }
                } else
                {
                    // Without options, every row for the product and relation type is deleted,
                    // whatever its option ids.
                    criteriaDelete.clear();
                    criteriaDelete.add(BasePromotionToProductPeer.PROMOTION_ID, promotionId);
                    criteriaDelete.add(BasePromotionToProductPeer.PRODUCTS_ID, product.getId());
                    criteriaDelete.add(BasePromotionToProductPeer.RELATION_TYPE, relationType);

                    KKBasePeer.doDelete(criteriaDelete, BasePromotionToProductPeer.TABLE_NAME);
                }
            }
        }
    }

    /**
     * Only link rows are removed. The coupon rows remain and can be linked again or deleted
     * through deleteCoupon.
     */
    @Override
    public void removeCouponsFromPromotion(AdminCoupon[] coupons, int promotionId) throws TorqueException
    {
        KKCriteria criteriaDelete = getNewCriteria();

        if (coupons == null)
        {
            criteriaDelete.add(BasePromotionToCouponPeer.PROMOTION_ID, promotionId);
            KKBasePeer.doDelete(criteriaDelete, BasePromotionToCouponPeer.TABLE_NAME);
        } else
        {
            for (int i = 0; i < coupons.length; i++)
            {
                AdminCoupon coupon = coupons[i];

                criteriaDelete.clear();
                criteriaDelete.add(BasePromotionToCouponPeer.PROMOTION_ID, promotionId);
                criteriaDelete.add(BasePromotionToCouponPeer.COUPON_ID, coupon.getId());

                KKBasePeer.doDelete(criteriaDelete, BasePromotionToCouponPeer.TABLE_NAME);
            }
        }
    }

    /**
     * Mirror of removeCouponsFromPromotion seen from the coupon side. A null array unlinks the
     * coupon from every promotion, and the promotion rows themselves stay.
     */
    @Override
    public void removePromotionsFromCoupon(AdminPromotion[] promotions, int couponId) throws TorqueException
    {
        KKCriteria criteriaDelete = getNewCriteria();

        if (promotions == null)
        {
            criteriaDelete.add(BasePromotionToCouponPeer.COUPON_ID, couponId);
            KKBasePeer.doDelete(criteriaDelete, BasePromotionToCouponPeer.TABLE_NAME);
        } else
        {
            for (int i = 0; i < promotions.length; i++)
            {
                AdminPromotion promotion = promotions[i];

                criteriaDelete.clear();
                criteriaDelete.add(BasePromotionToCouponPeer.PROMOTION_ID, promotion.getId());
                criteriaDelete.add(BasePromotionToCouponPeer.COUPON_ID, couponId);

                KKBasePeer.doDelete(criteriaDelete, BasePromotionToCouponPeer.TABLE_NAME);
            }
        }
    }

    /**
     * Links existing coupons by id, skipping links already present. No coupon rows are inserted
     * here, and the ids are used as given.
     */
    @Override
    public void addCouponsToPromotion(AdminCoupon[] coupons, int promotionId) throws TorqueException
    {
        if (coupons == null || coupons.length == 0)
        {
            return;
        }

        KKCriteria criteriaInsert = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();

        for (int i = 0; i < coupons.length; i++)
        {
            AdminCoupon coupon = coupons[i];

            criteriaWhere.clear();
            criteriaWhere.addSelectColumn(BasePromotionToCouponPeer.PROMOTION_ID);
            criteriaWhere.add(BasePromotionToCouponPeer.PROMOTION_ID, promotionId);
            criteriaWhere.add(BasePromotionToCouponPeer.COUPON_ID, coupon.getId());

            // Check if the coupon has not been added already
            List res = KKBasePeer.doSelect(criteriaWhere);

            if (res.size() == 0)
            {
                criteriaInsert.clear();
                criteriaInsert.addForInsert(BasePromotionToCouponPeer.PROMOTION_ID, promotionId);
                criteriaInsert.addForInsert(BasePromotionToCouponPeer.COUPON_ID, coupon.getId());
                KKBasePeer.doInsert(criteriaInsert);
            }
        }
    }

    /**
     * Mirror of addCouponsToPromotion: links one coupon to several promotions, skipping pairs
     * already linked.
     */
    @Override
    public void addPromotionsToCoupon(AdminPromotion[] promotions, int couponId) throws TorqueException
    {
        if (promotions == null || promotions.length == 0)
        {
            return;
        }

        KKCriteria criteriaInsert = getNewCriteria();
        KKCriteria criteriaWhere = getNewCriteria();

        for (int i = 0; i < promotions.length; i++)
        {
            AdminPromotion promotion = promotions[i];

            criteriaWhere.clear();
            criteriaWhere.addSelectColumn(BasePromotionToCouponPeer.PROMOTION_ID);
            criteriaWhere.add(BasePromotionToCouponPeer.PROMOTION_ID, promotion.getId());
            criteriaWhere.add(BasePromotionToCouponPeer.COUPON_ID, couponId);

            // Check if the coupon has not been added already
            List res = KKBasePeer.doSelect(criteriaWhere);

            if (res.size() == 0)
            {
                criteriaInsert.clear();
                criteriaInsert.addForInsert(BasePromotionToCouponPeer.PROMOTION_ID, promotion.getId());
                criteriaInsert.addForInsert(BasePromotionToCouponPeer.COUPON_ID, couponId);
                KKBasePeer.doInsert(criteriaInsert);
            }
        }
    }

    /**
     * Returns the number of promotions that satisfy the search criteria
     * 
     * @param promSearch
     * @return count
     * @throws TorqueException
     * @throws DataSetException
     */
    @Override
    public int getPromotionsCount(AdminPromotionSearch promSearch) throws TorqueException, DataSetException
    {
        KKCriteria criteria = getNewCriteria();
        // No ordering is added, so the count query holds only the count column and the search
        // filters.
        criteria.addSelectColumn("COUNT(" + BasePromotionPeer.PROMOTION_ID + ")");

        addPromotionSearchCriteria(criteria, promSearch);

        return getCount(criteria);
    }
    
    /**
     * Returns the number of coupons that satisfy the search criteria
     * 
     * @param couponSearch
     * @return count
     * @throws TorqueException
     * @throws DataSetException
     */
    @Override
    public int getCouponsCount(AdminCouponSearch couponSearch) throws TorqueException, DataSetException
    {
        KKCriteria criteria = getNewCriteria();
        // Uses the same search conditions as getCoupons, so the promotion join, when requested,
        // applies here too.
        criteria.addSelectColumn("COUNT(" + BaseCouponPeer.COUPON_ID + ")");

        addCouponSearchCriteria(criteria, couponSearch);

        return getCount(criteria);
    }

    /**
     * Given a criteria object that contains a "select count(x)" clause this method executes it and returns an int
     * 
     * @param criteria
     * @return the number of records
     * @throws TorqueException
     * @throws DataSetException
     */
    protected int getCount(KKCriteria criteria) throws TorqueException, DataSetException
    {
        // A limit of -1 and an offset of 0 clear any paging left on a reused criteria, so the
        // count covers all matching rows.
        criteria.setLimit(-1);
        criteria.setOffset(0);

        List res = KKBasePeer.doSelect(criteria);

        // Anything other than exactly one row gives 0.
        if (res != null && res.size() == 1)
        {
            Record rec = (Record) res.get(0);
            return rec.getValue(1).asInt();
        }

        return 0;
    }

    /**
     * Adds a clause to the criteria specifying how the search results should be sorted
     * 
     * @param criteria
     * @param promSearch
     */
    protected void addPromotionOrderBy(KKCriteria criteria, AdminPromotionSearch promSearch)
    {
        // A null or empty order string falls back to name ascending. An unrecognised string only
        // logs a warning and adds no ordering, which leaves the row order to the database.
        if (promSearch != null && promSearch.getOrderBy() != null && !promSearch.getOrderBy().equals(""))
        {
            if (promSearch.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BasePromotionPeer.NAME);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BasePromotionPeer.NAME);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_START_DATE_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BasePromotionPeer.START_DATE);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_START_DATE_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BasePromotionPeer.START_DATE);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_DATE_ADDED_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BasePromotionPeer.DATE_ADDED);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_DATE_ADDED_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BasePromotionPeer.DATE_ADDED);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_END_DATE_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BasePromotionPeer.END_DATE);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_END_DATE_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BasePromotionPeer.END_DATE);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_STATUS_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BasePromotionPeer.ACTIVE);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_STATUS_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BasePromotionPeer.ACTIVE);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_CUMULATIVE_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BasePromotionPeer.CUMULATIVE);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_CUMULATIVE_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BasePromotionPeer.CUMULATIVE);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_ID_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BasePromotionPeer.PROMOTION_ID);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_ID_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BasePromotionPeer.PROMOTION_ID);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_CODE_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BasePromotionPeer.ORDER_TOTAL_CODE);
            } else if (promSearch.getOrderBy().equals("ORDER_BY_CODE_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BasePromotionPeer.ORDER_TOTAL_CODE);
            } else
            {
                log.warn("Unknown order by column specified: " + promSearch.getOrderBy());
            }
        } else
        {
            criteria.addAscendingOrderByColumn(BasePromotionPeer.NAME);
        }
    }
    
    /**
     * Adds a clause to the criteria specifying how the search results should be sorted
     * 
     * @param criteria
     * @param couponSearch
     */
    protected void addCouponOrderBy(KKCriteria criteria, AdminCouponSearch couponSearch)
    {
        // Coupons sort on name, code, date added or times used, defaulting to name ascending.
        // Unknown strings are handled as for promotions.
        if (couponSearch != null && couponSearch.getOrderBy() != null && !couponSearch.getOrderBy().equals(""))
        {
            if (couponSearch.getOrderBy().equals("ORDER_BY_NAME_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BaseCouponPeer.NAME);
            } else if (couponSearch.getOrderBy().equals("ORDER_BY_NAME_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BaseCouponPeer.NAME);
            } else if (couponSearch.getOrderBy().equals("ORDER_BY_CODE_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BaseCouponPeer.COUPON_CODE);
            } else if (couponSearch.getOrderBy().equals("ORDER_BY_CODE_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BaseCouponPeer.COUPON_CODE);
            } else if (couponSearch.getOrderBy().equals("ORDER_BY_DATE_ADDED_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BaseCouponPeer.DATE_ADDED);
            } else if (couponSearch.getOrderBy().equals("ORDER_BY_DATE_ADDED_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BaseCouponPeer.DATE_ADDED);            
            } else if (couponSearch.getOrderBy().equals("ORDER_BY_TIMES_USED_ASCENDING"))
            {
                criteria.addAscendingOrderByColumn(BaseCouponPeer.TIMES_USED);
            } else if (couponSearch.getOrderBy().equals("ORDER_BY_TIMES_USED_DESCENDING"))
            {
                criteria.addDescendingOrderByColumn(BaseCouponPeer.TIMES_USED);            
            } else
            {
                log.warn("Unknown order by column specified: " + couponSearch.getOrderBy());
            }
        } else
        {
            criteria.addAscendingOrderByColumn(BaseCouponPeer.NAME);
        }
    }

    /**
     * Examines the search object and adds the appropriate search parameters to the criteria object
     * 
     * @param criteria
     * @param promSearch
     * @return number of parameters set
     */
    protected int addPromotionSearchCriteria(KKCriteria criteria, AdminPromotionSearch promSearch)
    {
        // The returned count is the number of conditions added. Example: a name plus an active
        // flag gives 2, while an id alone gives 1.
        int paramCount = 0;

        // A null search adds nothing, so counts and pages then cover every promotion.
        if (promSearch == null)
        {
            return paramCount;
        }

        // A search id of 0 or more selects that promotion alone, and every other filter is
        // ignored.
        if (promSearch.getId() >= 0)
        {
            criteria.add(BasePromotionPeer.PROMOTION_ID, promSearch.getId());
            paramCount++;
        } else
        {
            if (promSearch.getName() != null && promSearch.getName().length() > 0)
            {
                // Rule 4 is a wild card search
                if (promSearch.getNameRule() == 4)
                {
                    // The text placed around the name comes from getPreSearchText and
                    // getPostSearchText, not from the caller.
                    criteria.add(criteria.getNewCriterion(BasePromotionPeer.NAME, getPreSearchText() + promSearch.getName() + getPostSearchText(), KKCriteria.LIKE));
                } else
                {
                    // Other rules are turned into a search string and an operator by
                    // KKCriteria.getSearch.
                    KKSearch search = KKCriteria.getSearch(promSearch.getName(), promSearch.getNameRule());
                    criteria.add(criteria.getNewCriterion(BasePromotionPeer.NAME, search.getSearchString(), search.getSearchCriteria()));
                }
                paramCount++;
            }

    		if (promSearch.getOrderTotalCode() != null && promSearch.getOrderTotalCode().length() > 0)
    		{
    			// The order total code follows the same rule handling as the name.
    			if (promSearch.getOrderTotalCodeRule() == 4)
    			{
    				criteria.add(criteria.getNewCriterion(BasePromotionPeer.ORDER_TOTAL_CODE, getPreSearchText()
    						+ promSearch.getOrderTotalCode() + getPostSearchText(), KKCriteria.LIKE));
    			} else
    			{
    				KKSearch search = KKCriteria.getSearch(promSearch.getOrderTotalCode(), promSearch
    						.getOrderTotalCodeRule());
    				criteria.add(criteria.getNewCriterion(BasePromotionPeer.ORDER_TOTAL_CODE, search
    						.getSearchString(), search.getSearchCriteria()));
    			}
    			paramCount++;
    		}

            // Start and end dates are matched for equality, not as ranges.
            if (promSearch.getStartDate() != null)
            {
                criteria.add(criteria.getNewCriterion(BasePromotionPeer.START_DATE, promSearch.getStartDate(),
                        KKCriteria.EQUAL));
                paramCount++;
            }
            
            if (promSearch.getEndDate() != null)
            {
                criteria.add(criteria.getNewCriterion(BasePromotionPeer.END_DATE, promSearch.getEndDate(),
                        KKCriteria.EQUAL));
                paramCount++;
            }
            
            // The active, cumulative and requires-coupon filters apply only when set to a non-null
            // value. Each one adds an equality condition combined with the others.
            if (promSearch.getActive() != null)
            {
                criteria.add(criteria.getNewCriterion(BasePromotionPeer.ACTIVE, promSearch.getActive(),
                        KKCriteria.EQUAL));
                paramCount++;
            }
            
            if (promSearch.getCumulative() != null)
            {
                criteria.add(criteria.getNewCriterion(BasePromotionPeer.CUMULATIVE, promSearch.getCumulative(),
                        KKCriteria.EQUAL));
                paramCount++;
            }
            
            if (promSearch.getRequiresCoupon() != null)
            {
                criteria.add(criteria.getNewCriterion(BasePromotionPeer.REQUIRES_COUPON, promSearch.getRequiresCoupon(),
                        KKCriteria.EQUAL));
                paramCount++;
            }
        }

        return paramCount;
    }
    
    
    /**
     * Examines the search object and adds the appropriate search parameters to the criteria object
     * 
     * @param criteria
     * @param couponSearch
     * @return number of parameters set
     */
    protected int addCouponSearchCriteria(KKCriteria criteria, AdminCouponSearch couponSearch)
    {
        int paramCount = 0;

        if (couponSearch == null)
        {
            return paramCount;
        }

        // As for promotions, a coupon id of 0 or more overrides every other coupon filter.
        if (couponSearch.getId() >= 0)
        {
            criteria.add(BaseCouponPeer.COUPON_ID, couponSearch.getId());
            paramCount++;
        } else
        {
            if (couponSearch.getName() != null && couponSearch.getName().length() > 0)
            {
                // Rule 4 is a wild card search
                if (couponSearch.getNameRule() == 4)
                {
                    criteria.add(criteria.getNewCriterion(BaseCouponPeer.NAME, getPreSearchText() + couponSearch.getName() + getPostSearchText(), KKCriteria.LIKE));
                } else
                {
                    KKSearch search = KKCriteria.getSearch(couponSearch.getName(), couponSearch.getNameRule());
                    criteria.add(criteria.getNewCriterion(BaseCouponPeer.NAME, search.getSearchString(), search.getSearchCriteria()));
                }
                paramCount++;
            }

            if (couponSearch.getCouponCode() != null && couponSearch.getCouponCode().length() > 0)
            {
                if (couponSearch.getCouponCodeRule() == 4)
                {
                    criteria.add(criteria.getNewCriterion(BaseCouponPeer.COUPON_CODE, getPreSearchText() + couponSearch.getCouponCode() + getPostSearchText(),
                            KKCriteria.LIKE));
                } else
                {
                    KKSearch search = KKCriteria.getSearch(couponSearch.getCouponCode(), couponSearch.getCouponCodeRule());
                    criteria.add(criteria.getNewCriterion(BaseCouponPeer.COUPON_CODE, search.getSearchString(), search.getSearchCriteria()));
                }
                paramCount++;
            }

            // Filtering by promotion joins the coupon table to the link table. A promotion id
            // below 0 means no such filter.
            if (couponSearch.getPromotionId() >= 0)
            {
                criteria.add(BasePromotionToCouponPeer.PROMOTION_ID, couponSearch.getPromotionId());
                criteria.addJoin(BaseCouponPeer.COUPON_ID, BasePromotionToCouponPeer.COUPON_ID);
                paramCount++;
            }
        }

        return paramCount;
    }

    /**
     * Validation for new or updated promotion
     * 
     * @param promotion
     * @throws KKAdminException
     */
    protected void validatePromotion(AdminPromotion promotion) throws KKAdminException
    {
        // The promotion, its order total code and its name are each passed to checkRequired; no
        // other field is checked.
        checkRequired(promotion, "AdminPromotion", "Promotion");
        checkRequired(promotion.getOrderTotalCode(), "String", "OrderTotalCode");
        checkRequired(promotion.getName(), "String", "Name");
    }

    /**
     * Validation for new or updated coupon
     * 
     * @param coupon
     * @throws KKAdminException
     */
    protected void validateCoupon(AdminCoupon coupon) throws KKAdminException
    {
        // The coupon, its code and its name are each passed to checkRequired; no other field is
        // checked.
        checkRequired(coupon, "AdminCoupon", "Coupon");
        checkRequired(coupon.getCouponCode(), "String", "CouponCode");
        checkRequired(coupon.getName(), "String", "Name");
    }
    
    /**
     * Adds all database columns to the criteria
     * 
     * @param criteria
     * @return criteria
     */
    protected KKCriteria setAllPromotionAttrs(KKCriteria criteria)
    {
        // getPromotion, getPromotionsPerCoupon and getPromotions call this before selecting and
        // pass the same criteria to the AdminPromotion constructor. The constructor therefore
        // receives these columns in every case.
        criteria.addSelectColumn(BasePromotionPeer.ACTIVE);
        criteria.addSelectColumn(BasePromotionPeer.CATEGORY_RULE);
        criteria.addSelectColumn(BasePromotionPeer.CUMULATIVE);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOM1);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOM2);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOM3);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOM4);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOM5);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOM6);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOM7);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOM8);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOM9);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOM10);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOMER_RULE);
        criteria.addSelectColumn(BasePromotionPeer.CUSTOMER_GROUP_RULE);
        criteria.addSelectColumn(BasePromotionPeer.DATE_ADDED);
        criteria.addSelectColumn(BasePromotionPeer.DESCRIPTION);
        criteria.addSelectColumn(BasePromotionPeer.END_DATE);
        criteria.addSelectColumn(BasePromotionPeer.LAST_MODIFIED);
        criteria.addSelectColumn(BasePromotionPeer.MANUFACTURER_RULE);
        criteria.addSelectColumn(BasePromotionPeer.NAME);
        criteria.addSelectColumn(BasePromotionPeer.MAX_USE);
        criteria.addSelectColumn(BasePromotionPeer.ORDER_TOTAL_CODE);
        criteria.addSelectColumn(BasePromotionPeer.PRODUCT_RULE);
        criteria.addSelectColumn(BasePromotionPeer.PROMOTION_ID);
        criteria.addSelectColumn(BasePromotionPeer.REQUIRES_COUPON);
        criteria.addSelectColumn(BasePromotionPeer.START_DATE);
        return criteria;
    }
    
    /**
     * Adds all database columns to the criteria
     * 
     * @param criteria
     * @return criteria
     */
    protected KKCriteria setAllCouponAttrs(KKCriteria criteria)
    {
        // getCouponsPerPromotion and getCoupons call this before selecting and hand the same
        // criteria to the AdminCoupon constructor.
        criteria.addSelectColumn(BaseCouponPeer.COUPON_CODE);
        criteria.addSelectColumn(BaseCouponPeer.COUPON_ID);
        criteria.addSelectColumn(BaseCouponPeer.CUSTOM1);
        criteria.addSelectColumn(BaseCouponPeer.CUSTOM2);
        criteria.addSelectColumn(BaseCouponPeer.CUSTOM3);
        criteria.addSelectColumn(BaseCouponPeer.CUSTOM4);
        criteria.addSelectColumn(BaseCouponPeer.CUSTOM5);
        criteria.addSelectColumn(BaseCouponPeer.DATE_ADDED);
        criteria.addSelectColumn(BaseCouponPeer.DESCRIPTION);
        criteria.addSelectColumn(BaseCouponPeer.LAST_MODIFIED);
        criteria.addSelectColumn(BaseCouponPeer.MAX_USE);
        criteria.addSelectColumn(BaseCouponPeer.NAME);
        criteria.addSelectColumn(BaseCouponPeer.TIMES_USED);
        return criteria;
    }

    /**
     * Refreshes the configuration of this manager
     * 
     * @throws Exception
     */
    @Override
    public void refreshConfigs() throws Exception
    {
        if (log.isInfoEnabled())
        {
            log.info("Refresh configs for AdminPromotionMgr of storeId " + getStoreId());
        }

        super.refreshConfigs();
    }

    /**
     * Finds the promotion a gift certificate order line belongs to. A null order product gives -1,
     * and a product of any other type throws KKAdminException.
     */
    @Override
    public int getPromotionIdForGiftCertificate(AdminOrderProduct orderProduct) 
        throws KKAdminException, TorqueException, DataSetException
    {
        int promotionId = -1;
        
        if (orderProduct == null)
        {
            return promotionId;
        }
        
        // 5 is the gift certificate product type
        if (orderProduct.getType() != NorroNixConstants.GIFT_CERTIFICATE_PRODUCT_TYPE)
        {
            throw new KKAdminException("The order product must be of type AdminProductMgr.GIFT_CERTIFICATE_PRODUCT_TYPE. The type = "
                + orderProduct.getType() + ", is not valid for this API call.");

        }
        // Each option pair is tried in turn, and the first id above 0 wins. Example: options (3,7)
        // and (4,9), where only the second is linked to promotion 15, give 15. A non-null but
        // empty option array skips the loop and returns -1 without trying -1, -1.
        if (orderProduct.getOpts() != null)
        {
            for (int i = 0; i < orderProduct.getOpts().length; i++)
            {
                AdminOption option = orderProduct.getOpts()[i];
                promotionId = getPromotionIdForGiftCertificate(orderProduct.getProductId(), option.getId(), option.getValueId());
                if (promotionId > 0)
                {
                    break;
                }
            }
        } else
        {
            // A product without options is looked up under the -1, -1 "any" entry that
            // addProductsToPromotion writes.
            promotionId = getPromotionIdForGiftCertificate(orderProduct.getProductId(), -1, -1);
        }
        
        return promotionId;
    }
    
    /**
     * Given a product id, an option id and an option value id, returns the associated promotion id
     * 
     * @param productId
     * @param optionId
     * @param optionValueId
     * @return promotion id
     * @throws TorqueException 
     * @throws DataSetException 
     */
    protected int getPromotionIdForGiftCertificate(int productId, int optionId, int optionValueId) throws TorqueException, DataSetException
    {
        // Matching is exact on all three ids, so a link stored with -1, -1 is found only when -1,
        // -1 is passed. -1 is returned when nothing matches.
        int promotionId = -1;
        KKCriteria criteria = getNewCriteria();

        criteria.addSelectColumn(BasePromotionToProductPeer.PROMOTION_ID);
        criteria.add(BasePromotionToProductPeer.PRODUCTS_ID, productId);
        criteria.add(BasePromotionToProductPeer.PRODUCTS_OPTIONS_ID, optionId);
        criteria.add(BasePromotionToProductPeer.PRODUCTS_OPTIONS_VALUES_ID, optionValueId);
        criteria.add(BasePromotionToProductPeer.RELATION_TYPE, GIFT_CERTIFICATE_RELATION_TYPE);

        List res = KKBasePeer.doSelect(criteria);

        // No ordering is set, so with several matches the first row the database returns is used;
        // the warning below reports that case.
        if (res.size() > 0)
        {
            Record rec = (Record) res.get(0);
            promotionId = rec.getValue(1).asInt();
        }
        
        if (res.size() > 1)
        {
            log.warn("The gift certificate product with id = " + productId + " productOptionId = " + optionId 
                    + " and productOptionValueId = " + optionValueId 
                    + " is associated with more than one promotion. A gift certificate should only be associated with a single promotion.");
        }
        
        return promotionId;
    }
}
