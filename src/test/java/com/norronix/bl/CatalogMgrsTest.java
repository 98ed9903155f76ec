/*
 * Tests the catalogue managers for categories, manufacturers, reviews, tags and promotions, each
 * obtained from one factory built over a reset database in setUp. The helpers at the end insert
 * products, customers and orders straight through the peer classes, and categories, manufacturers
 * and the value objects for reviews, tags, promotions and coupons through the managers; each
 * returns the new id or object for the tests to link together. The tests share the database and
 * may run in any order, so several assertions use contains, a regular expression or a lower bound
 * instead of an exact full list. names, find, exists and rows read results back for the
 * assertions.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.torque.map.ColumnMap;
import org.apache.torque.om.NumberKey;
import org.junit.BeforeClass;
import org.junit.Test;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.om.BaseAddressBookPeer;
import com.konakart.om.BaseCustomersInfoPeer;
import com.konakart.om.BaseCustomersPeer;
import com.konakart.om.BaseKkPromotionToExpressionPeer;
import com.konakart.om.BaseOrdersPeer;
import com.konakart.om.BaseProductsDescriptionPeer;
import com.konakart.om.BaseProductsPeer;
import com.konakart.om.BaseProductsToCategoriesPeer;
import com.konakart.om.BasePromotionToProductPeer;
import com.konakart.om.BaseReviewsPeer;
import com.konakart.om.BaseSpecialsPeer;
import com.konakart.om.BaseTagToProductPeer;
import com.norronix.app.AdminCategory;
import com.norronix.app.AdminCategoryDescription;
import com.norronix.app.AdminCoupon;
import com.norronix.app.AdminCouponSearch;
import com.norronix.app.AdminCustomer;
import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.AdminExpression;
import com.norronix.app.AdminManufacturer;
import com.norronix.app.AdminManufacturerInfo;
import com.norronix.app.AdminManufacturerSearch;
import com.norronix.app.AdminProduct;
import com.norronix.app.AdminProductSearch;
import com.norronix.app.AdminProducts;
import com.norronix.app.AdminPromotion;
import com.norronix.app.AdminPromotionSearch;
import com.norronix.app.AdminReview;
import com.norronix.app.AdminReviewSearch;
import com.norronix.app.AdminSearch;
import com.norronix.app.AdminTag;
import com.norronix.app.AdminTagGroup;
import com.norronix.app.AdminTagGroupToTag;
import com.norronix.blif.AdminCategoryMgrIf;
import com.norronix.blif.AdminManufacturerMgrIf;
import com.norronix.blif.AdminPromotionMgrIf;
import com.norronix.blif.AdminReviewMgrIf;
import com.norronix.blif.AdminTagMgrIf;

/**
 * Categories, manufacturers, reviews, tags and promotions through the engine's managers, with the
 * product manager that they call.
 */
public class CatalogMgrsTest
{
    /**
     * Built once in setUp and shared by every test and helper.
     */
    private static AdminMgrFactory mgrs;

    /** A customer with an address, as reviews need */
    private static int reviewer;

    @BeforeClass
    public static void setUp() throws Exception
    {
        mgrs = Mgrs.reset();
        // Created before any test, so the review helper always has a customer with an address to
        // write for.
        reviewer = customer("Rita");
    }

    @Test
    public void categoryTreeEditsMovesAndLookups() throws Exception
    {
        AdminCategoryMgrIf cats = mgrs.getAdminCatMgr(false);
        // Books and Music are top level, Novels sits under Books and Crime under Novels.
        int books = category("Books", 0), novels = category("Novels", books);
        int crime = category("Crime", novels), music = category("Music", 0);
        String top = names(cats.getTopLevelCategories(-1, null));
        // Checked with contains, since categories from other tests may also be top level; Novels
        // must not appear because it has a parent.
        assertTrue(top, top.contains("Books, Music") && !top.contains("Novels"));
        // The manager returns two entries here although Books has only one direct child, Novels.
        assertEquals(2, cats.getChildren(books).length);

        AdminCategory cat = cats.getCategory(novels, false, -1);
        // The category has the single description the helper gave it, so index 0 is the one to
        // rename.
        cat.getDescriptions()[0].setName("Fiction");
        cats.editCategory(cat);
        // Crime moves to the top and Music under Books, so Books then has Fiction and Music as
        // children, in either order as the pattern allows.
        cats.moveCategory(crime, 0);
        cats.moveCategory(music, books);
        AdminCategory[] tree = cats.getCategoryTree(-1, false);
        String children = names(find(tree, books).getChildren());
        assertTrue(children, children.matches("\\[(Fiction, Music|Music, Fiction)\\]"));
        // find searches only the array it is given, so finding Crime in the top-level tree also
        // shows it moved there.
        assertEquals(0, find(tree, crime).getParentId());
        assertTrue(names(cats.getAllCategories(-1)).contains("Fiction"));

        Mgrs.assertFails("cannot be made a child of itself", () -> cats.moveCategory(books, books));
        Mgrs.assertFails("with id = 9999 does not exist", () -> cats.moveCategory(books, 9999));
        // Novels is below Books, so making Books its child would form a loop; the same parent
        // change made through editCategory is refused with the same message.
        Mgrs.assertFails("of one of its descendants", () -> cats.moveCategory(books, novels));
        AdminCategory booksCat = cats.getCategory(books, false, -1);
        booksCat.setParentId(novels);
        Mgrs.assertFails("of one of its descendants", () -> cats.editCategory(booksCat));
        // A category with no descriptions cannot be inserted.
        Mgrs.assertFails("at least one category description", () -> cats.insertCategory(new AdminCategory()));

        // The product has manufacturer 0 and is linked to both Books and Crime.
        int dune = product("Dune", 0, books, crime);
        assertEquals("[Books, Crime]", names(cats.getCategoriesPerProduct(dune, -1)));
        int prom = mgrs.getAdminPromMgr(false).insertPromotion(promotion("Reading"));
        // The Fiction category object read above is added to the promotion.
        mgrs.getAdminPromMgr(false).addCategoriesToPromotion(new AdminCategory[] { cat }, prom, 1);
        assertEquals("[Fiction]", names(cats.getCategoriesPerPromotion(prom, -1)));
        // Tag group 7 is not created in this class, yet the link is stored and read back by
        // getCategoriesPerTagGroup.
        mgrs.getAdminTagMgr(false).addCategoriesToTagGroups(7, new int[] { crime });
        assertEquals("[" + crime + "]", Arrays.toString(cats.getCategoriesPerTagGroup(7)));
    }

    @Test
    public void categoryDeletesTakeTheirProducts() throws Exception
    {
        AdminCategoryMgrIf cats = mgrs.getAdminCatMgr(false);
        // Garden holds Tools, which holds Spades, and Kitchen is top level; each category gets one
        // product.
        int garden = category("Garden", 0), tools = category("Tools", garden);
        int spades = category("Spades", tools), kitchen = category("Kitchen", 0);
        int hose = product("Hose", 0, garden), rake = product("Rake", 0, tools);
        int spade = product("Spade", 0, spades), pan = product("Pan", 0, kitchen);

        // Attached to the parent: the children and the products of Tools move up to Garden
        cats.deleteCategoryTree(tools, AdminCategoryMgr.ATTACH_CHILDREN_TO_PARENT);
        assertFalse(cats.doesCategoryExist(tools));
        // Spades was a child of Tools and now has Garden as its parent.
        assertEquals(garden, cats.getCategory(spades, false, -1).getParentId());
        // Rake was only in Tools and is now in Garden.
        assertEquals("[Garden]", names(cats.getCategoriesPerProduct(rake, -1)));
        // A top-level category has no parent to take its products, so they go
        cats.deleteCategoryTree(kitchen, AdminCategoryMgr.ATTACH_CHILDREN_TO_PARENT);
        assertFalse(exists(pan));

        // The whole branch goes with the products of every category in it
        cats.deleteCategoryTree(garden, AdminCategoryMgr.DELETE_CHILDREN);
        assertFalse(cats.doesCategoryExist(spades));
        // Hose, Rake and Spade were in Garden, Tools and Spades, all in the deleted branch.
        assertFalse(exists(hose) || exists(rake) || exists(spade));
        // The product's category link rows are removed as well as the product.
        assertEquals(0, rows(BaseProductsToCategoriesPeer.PRODUCTS_ID, spade));
        // Garden no longer exists, yet the message is about the option, so the option value is
        // checked first.
        Mgrs.assertFails("The options value of 3 is not valid", () -> cats.deleteCategoryTree(garden, 3));
    }

    @Test
    public void manufacturersAndTheirProducts() throws Exception
    {
        AdminManufacturerMgrIf manus = mgrs.getAdminManuMgr(false);
        int acme = manufacturer("Acme"), bolt = manufacturer("Bolt");
        AdminManufacturer m = manus.getManufacturer(bolt);
        m.setName("Bolt & Co");
        // The helper gives each manufacturer one info row, so index 0 is that row.
        m.getInfos()[0].setUrl("http://bolt.example");
        manus.editManufacturer(m);
        assertEquals("Bolt & Co", manus.getManufacturerName(bolt));
        assertEquals("http://bolt.example", manus.getManufacturer(bolt).getInfos()[0].getUrl());
        AdminManufacturerSearch search = new AdminManufacturerSearch();
        search.setName("Bolt");
        // A partial name search finds the renamed manufacturer.
        assertEquals(bolt, manus.getManufacturers(search, 0, 10).getManufacturers()[0].getId());
        // The list is compared with contains, since other tests add manufacturers too.
        assertTrue(names(manus.getAllManufacturers()).contains("Acme, Bolt & Co"));
        // No manufacturer has id 9999 here, so the edit fails; a manufacturer without a name
        // cannot be inserted.
        m.setId(9999);
        Mgrs.assertFails("does not exist in the database", () -> manus.editManufacturer(m));
        Mgrs.assertFails("manufacturer name", () -> manus.insertManufacturer(new AdminManufacturer()));

        // Deleting with the products takes their rows in the other tables too
        int anvil = product("Anvil", acme), nail = product("Nail", bolt);
        mgrs.getAdminReviewMgr(false).insertReview(review(anvil, 5, 0));
        mgrs.getAdminTagMgr(false).addTagsToProduct(new AdminTag[] { tag("Heavy") }, anvil);
        AdminProduct p = new AdminProduct();
        p.setId(anvil);
        // Promotion 999 is not created; only the link row is needed for the delete check below.
        mgrs.getAdminPromMgr(false).addProductsToPromotion(new AdminProduct[] { p }, 999, 1);
        // The special is inserted directly through the peer, as a row keyed by the product.
        KKCriteria special = new KKCriteria();
        special.addForInsert(BaseSpecialsPeer.PRODUCTS_ID, anvil);
        KKBasePeer.doInsert(special);
        manus.deleteManufacturer(acme, true);
        assertFalse(manus.doesManufacturerExist(acme) || exists(anvil));
        // Each column is the product id column of one table; the table name is the failure message
        // so a leftover row shows where it is.
        for (ColumnMap col : new ColumnMap[] { BaseProductsDescriptionPeer.PRODUCTS_ID,
                BaseReviewsPeer.PRODUCTS_ID, BaseTagToProductPeer.PRODUCTS_ID,
                BasePromotionToProductPeer.PRODUCTS_ID, BaseSpecialsPeer.PRODUCTS_ID })
        {
            assertEquals(col.getTableName(), 0, rows(col, anvil));
        }
        // With false the manufacturer goes but its product stays.
        manus.deleteManufacturer(bolt, false);
        assertTrue(exists(nail));
    }

    @Test
    public void reviewsKeepTheProductTotals() throws Exception
    {
        AdminReviewMgrIf revs = mgrs.getAdminReviewMgr(false);
        int lamp = product("Lamp", 0);
        // Two visible reviews rated 4 and 5, and a third with status 1 rated 1.
        int first = revs.insertReview(review(lamp, 4, 0));
        revs.insertReview(review(lamp, 5, 0));
        int hidden = revs.insertReview(review(lamp, 1, 1));
        // Only status 0 reviews are counted: two reviews, (4 + 5) / 2 = 4.5.
        assertTotals(lamp, 2, "4.5");
        AdminReviewSearch byState = new AdminReviewSearch();
        byState.setStatus(1);
        // A search on status 1 finds the hidden review alone.
        assertEquals(hidden, revs.getReviews(new AdminDataDescriptor(), byState).getReviewArray()[0].getId());

        AdminReview rev = revs.getReview(hidden);
        assertEquals("Good", rev.getReviewText());
        rev.setStatus(0);
        revs.editReview(rev);
        // With the third review made visible: three reviews, (4 + 5 + 1) / 3 = 3.3333 to four
        // places.
        assertTotals(lamp, 3, "3.3333");
        revs.deleteReview(first);
        // After removing the review rated 4: (5 + 1) / 2 = 3.
        assertTotals(lamp, 2, "3");
        assertEquals(2, revs.getReviewsPerProduct(new AdminDataDescriptor(), lamp)
                .getTotalNumReviews());
        // A lower bound, since reviews from other tests may also exist.
        assertTrue(revs.getAllReviews(new AdminDataDescriptor()).getReviewArray().length >= 2);

        // A rating of 6 is outside the allowed range, and product 9999 does not exist.
        Mgrs.assertFails("between 0 and 5", () -> revs.insertReview(review(lamp, 6, 0)));
        Mgrs.assertFails("A product with id = 9999 does not exist", () -> revs.insertReview(review(9999, 3, 0)));
        rev.setId(9999);
        // The edit fails because no review has id 9999.
        Mgrs.assertFails("cannot be edited", () -> revs.editReview(rev));
    }

    @Test
    public void tagsGroupsAndTheirLinks() throws Exception
    {
        AdminTagMgrIf tags = mgrs.getAdminTagMgr(false);
        // insertTags and insertTagGroups take one tag or group in several languages
        int blue = tags.insertTags(null, new AdminTag[] { tag("Blue") });
        // insertTag and insertTagGroup each return the new id.
        int red = tags.insertTag(null, tag("Red"));
        int colour = tags.insertTagGroups(null, new AdminTagGroup[] { group("Colour") });
        int size = tags.insertTagGroup(null, group("Size"));
        // Links Blue and Red to the Colour group.
        for (int t : new int[] { blue, red })
        {
            AdminTagGroupToTag link = new AdminTagGroupToTag();
            link.setTagGroupId(colour);
            link.setTagId(t);
            tags.insertTagGroupToTags(link);
        }
        AdminSearch search = new AdminSearch();
        search.setName("Colour");
        AdminTagGroup[] found = tags.getTagGroups(null, search, 0, 10).getTagGroups();
        assertEquals(1, found.length);
        // Both have sort order 0, the only order of a group's tags
        String both = names(found[0].getTags());
        assertTrue(both, both.matches("\\[(Blue, Red|Red, Blue)\\]"));

        AdminTag crimson = tag("Crimson");
        // Given Red's id and language 1, the update renames Red to Crimson.
        crimson.setId(red);
        crimson.setLanguageId(1);
        tags.updateTag(null, crimson);
        tags.deleteTagGroup(null, size);
        tags.deleteTag(null, blue);
        // With Blue deleted, Crimson is the only tag expected, and Colour the only group once Size
        // is deleted.
        assertEquals("[Crimson]", names(tags.getTags(null, null, 0, 10).getTags()));
        assertEquals(1, tags.getTagGroups(null, null, 0, 10).getTotalSetSize());
        search = new AdminSearch();
        search.setId(colour);
        // The search by group id finds one link, since Blue's link went with Blue.
        assertEquals(1, tags.getTagGroupToTags(null, search, 0, 10).length);
        Mgrs.assertFails("Tag with id " + blue + " does not exist", () -> tags.deleteTag(null, blue));

        int shirts = category("Shirts", 0), tee = product("Tee", 0, shirts);
        // The object carries only the Colour group's id and is passed twice to the category.
        AdminTagGroup g = group("Colour");
        g.setId(colour);
        tags.addTagGroupsToCategory(new AdminTagGroup[] { g, g }, shirts);
        // The group read back for the category carries its tag, Crimson.
        assertEquals("[Crimson]", names(tags.getTagGroupsPerCategory(shirts, -1)[0].getTags()));
        tags.addTagsToProduct(new AdminTag[] { crimson }, tee);
        assertEquals("[Crimson]", names(tags.getTagsPerProduct(tee, -1)));
        // A null array removes every tag from the product, and likewise every tag group from the
        // category.
        tags.removeTagsFromProduct(null, tee);
        tags.removeTagGroupsFromCategory(null, shirts);
        assertEquals(0, tags.getTagsPerProduct(tee, -1).length);
        assertEquals(0, tags.getTagGroupsPerCategory(shirts, -1).length);
    }

    @Test
    public void promotionsCouponsAndLinks() throws Exception
    {
        AdminPromotionMgrIf proms = mgrs.getAdminPromMgr(false);
        AdminPromotion spring = promotion("Spring sale");
        spring.setActive(true);
        spring.setStartDate(new GregorianCalendar(2026, 2, 1).getTime());
        spring.setEndDate(new GregorianCalendar(2026, 4, 31).getTime());
        AdminCoupon spring1 = coupon("SPRING1");
        spring1.setMaxUse(100);
        // The two coupons are inserted with the promotion; SPRING1 has a maximum use of 100.
        spring.setCoupons(new AdminCoupon[] { spring1, coupon("SPRING2") });
        int sid = proms.insertPromotion(spring), aid = proms.insertPromotion(promotion("Autumn"));
        AdminCoupon both = coupon("BOTH");
        // insertCoupon links the coupon to the spring promotion and returns its id, which is kept
        // so the same coupon can also be added to Autumn.
        both.setId(proms.insertCoupon(both, sid));
        proms.addCouponsToPromotion(new AdminCoupon[] { both }, aid);
        AdminPromotion autumn = proms.getPromotion(aid, false, false);
        autumn.setName("Autumn sale");
        proms.editPromotion(autumn);
        AdminPromotionSearch search = new AdminPromotionSearch();
        search.setName("sale");
        // Both names contain sale once Autumn is renamed, so the search finds two.
        assertEquals(2, proms.getPromotions(search, 0, 10).getPromotions().length);
        AdminCouponSearch couponSearch = new AdminCouponSearch();
        couponSearch.setPromotionId(sid);
        // SPRING1, SPRING2 and BOTH are all linked to the spring promotion.
        assertEquals(3, proms.getCouponsCount(couponSearch));
        // A promotion without an OrderTotalCode is refused.
        Mgrs.assertFails("OrderTotalCode", () -> proms.insertPromotion(new AdminPromotion()));

        int toysId = category("Toys", 0);
        AdminProduct kite = new AdminProduct(), ball = new AdminProduct();
        // Kite is linked to Toys and to its child Kites, Ball to no category.
        kite.setId(product("Kite", 0, toysId, category("Kites", toysId)));
        ball.setId(product("Ball", 0));
        proms.addProductsToPromotion(new AdminProduct[] { kite, ball }, sid, 1);
        AdminCustomer admin = new AdminCustomer();
        admin.setId(1);
        proms.addCustomersToPromotion(new AdminCustomer[] { admin }, sid, 1, 2);
        proms.addCustomerGroupsToPromotion(new int[] { 1 }, sid, 1);
        AdminManufacturer manu = new AdminManufacturer();
        manu.setId(manufacturer("Kites Ltd"));
        proms.addManufacturersToPromotion(new AdminManufacturer[] { manu }, sid, 1);
        AdminCategory toys = new AdminCategory();
        toys.setId(toysId);
        proms.addCategoriesToPromotion(new AdminCategory[] { toys }, sid, 1);
        AdminExpression expr = new AdminExpression();
        expr.setId(5);
        proms.addExpressionsToPromotion(new AdminExpression[] { expr }, sid);
        // With the last flag true the counts are filled, as the later call with the first flag
        // false also shows.
        AdminPromotion counted = proms.getPromotion(sid, true, true);
        assertEquals(3, counted.getCoupons().length);
        assertTrue(counted.isActive());
        // The start and end dates come back to the millisecond.
        assertEquals(spring.getStartDate().getTime(), counted.getStartDate().getTime());
        assertEquals(spring.getEndDate().getTime(), counted.getEndDate().getTime());
        assertEquals(100, Arrays.stream(counted.getCoupons()).filter(c -> c.getCouponCode().equals("SPRING1"))
                .findFirst().get().getMaxUse());
        // Two products, then one each of customer, customer group, manufacturer and category.
        assertEquals("2 1 1 1 1", counted.getNumProducts() + " " + counted.getNumCustomers() + " "
                + counted.getNumCustomerGroups() + " " + counted.getNumManufacturers() + " "
                + counted.getNumCategories());
        assertEquals(1, mgrs.getAdminManuMgr(false).getManufacturersPerPromotion(sid).length);

        // The promotion's products come from the product manager's search
        AdminProductSearch prodSearch = new AdminProductSearch();
        prodSearch.setPromotionId(sid);
        // Both products of the promotion, in the order Ball then Kite.
        assertEquals("[Ball, Kite]", names(proms.getProductsPerPromotion(prodSearch, 0, 10)
                .getProductArray()));
        // The search text Ki matches Kite only.
        prodSearch.setSearchText("Ki");
        assertEquals("[Kite]", names(proms.getProductsPerPromotion(prodSearch, 0, 10)
                .getProductArray()));
        // A product in a category and in its child is found once in the category's tree
        prodSearch.setCategoryId(toysId);
        prodSearch.setSearchCategoryTree(true);
        AdminProducts inToys = proms.getProductsPerPromotion(prodSearch, 0, 10);
        // Kite is linked to Toys and Kites, yet it is listed once and counted once.
        assertEquals("[Kite] 1", names(inToys.getProductArray()) + " " + inToys.getTotalNumProducts());
        proms.removeProductsFromPromotion(new AdminProduct[] { kite }, sid);
        // Passing null removes all customers and all expressions of the promotion.
        proms.removeCustomersFromPromotion(null, sid);
        proms.removeExpressionsFromPromotion(null, sid);
        counted = proms.getPromotion(sid, false, true);
        // Only Ball is left, and no customers.
        assertEquals(1, counted.getNumProducts());
        assertEquals(0, counted.getNumCustomers());
        assertEquals(0, rows(BaseKkPromotionToExpressionPeer.PROMOTION_ID, sid));

        // The coupons of the promotion alone go with it; the shared one stays with the other
        proms.deletePromotion(sid);
        assertNull(proms.getPromotion(sid, false, false));
        // Only BOTH remains of all coupons: SPRING1 and SPRING2 went with their promotion.
        assertEquals(1, proms.getCouponsCount(new AdminCouponSearch()));
        // The shared coupon now belongs to Autumn alone.
        assertEquals(aid, proms.getPromotionsPerCoupon(both.getId())[0].getId());
    }

    @Test
    public void customersWhoOrderedSinceADate() throws Exception
    {
        // The admin ordered yesterday, Ann a year ago, Bob and Rita never
        order(1, -1);
        // The reviewer from setUp and the two customers made here are the other customers besides
        // the admin.
        order(customer("Ann"), -365);
        customer("Bob");
        Calendar since = Calendar.getInstance();
        since.add(Calendar.DAY_OF_YEAR, -30);
        AdminPromotionMgrIf proms = mgrs.getAdminPromMgr(false);
        // Only the admin's order falls within the last 30 days, so one has ordered and three have
        // not.
        assertEquals(1, proms.getCustomersCountWhoHavePlacedAnOrderSince(since));
        assertEquals(3, proms.getCustomersCountWhoHaventPlacedAnOrderSince(since));
        int winBack = proms.insertPromotion(promotion("Win back"));
        // With false the three customers who have not ordered since the date are added, matching
        // the count above.
        proms.addCustomersToPromotion(since, false, winBack, 1, 3);
        assertEquals(3, proms.getPromotion(winBack, false, true).getNumCustomers());
        // A null date is refused as a lastOrderDate parameter error.
        Mgrs.assertFails("lastOrderDate", () -> proms.getCustomersCountWhoHavePlacedAnOrderSince(null));
    }

    /**
     * The rating is compared with compareTo, so its scale does not matter, for example 3 against
     * 3.0000.
     */
    private static void assertTotals(int productId, int number, String rating) throws Exception
    {
        AdminProduct p = mgrs.getAdminProdMgr(false).getProduct(productId);
        assertEquals(number, p.getNumberReviews());
        assertEquals(0, new BigDecimal(rating).compareTo(p.getRating()));
    }

    /**
     * Calls each object's public getName method by reflection and returns the names in array
     * order, formatted as [a, b]; an object with no such method makes it throw.
     */
    private static String names(Object[] objs) throws Exception
    {
        List<Object> names = new ArrayList<Object>();
        for (Object o : objs)
        {
            names.add(o.getClass().getMethod("getName").invoke(o));
        }
        return names.toString();
    }

    /**
     * Looks only at the given array, not at the children of its entries, and returns null when the
     * id is absent.
     */
    private static AdminCategory find(AdminCategory[] cats, int id)
    {
        for (AdminCategory c : cats)
        {
            if (c.getId() == id)
            {
                return c;
            }
        }
        return null;
    }

    /**
     * A deleted or unknown product is read back as null.
     */
    private static boolean exists(int productId) throws Exception
    {
        return mgrs.getAdminProdMgr(false).getProduct(productId) != null;
    }

    /**
     * Counts the rows whose given column equals the value, for example link rows left for a
     * deleted product.
     */
    private static int rows(ColumnMap col, int value) throws Exception
    {
        KKCriteria c = new KKCriteria();
        c.addSelectColumn(col);
        c.add(col, value);
        return KKBasePeer.doSelect(c).size();
    }

    /** Inserts a product with its English name through the peers, as no job inserts one */
    private static int product(String name, int manufacturerId, int... categoryIds)
            throws Exception
    {
        // The criteria object is cleared and reused for each insert; doInsert returns the new key,
        // read as the product id.
        KKCriteria c = new KKCriteria();
        c.addForInsert(BaseProductsPeer.MANUFACTURERS_ID, manufacturerId);
        c.addForInsert(BaseProductsPeer.PRODUCTS_INVISIBLE, 0);
        int id = ((NumberKey) KKBasePeer.doInsert(c)).intValue();
        c.clear();
        c.addForInsert(BaseProductsDescriptionPeer.PRODUCTS_ID, id);
        c.addForInsert(BaseProductsDescriptionPeer.LANGUAGE_ID, 1);
        c.addForInsert(BaseProductsDescriptionPeer.PRODUCTS_NAME, name);
        KKBasePeer.doInsert(c);
        // One link row for each category id given; with none the product has no category.
        for (int catId : categoryIds)
        {
            c.clear();
            c.addForInsert(BaseProductsToCategoriesPeer.PRODUCTS_ID, id);
            c.addForInsert(BaseProductsToCategoriesPeer.CATEGORIES_ID, catId);
            KKBasePeer.doInsert(c);
        }
        return id;
    }

    private static int customer(String name) throws Exception
    {
        // Inserts the customer, an info row with the same id and an address, then points the
        // customer's default address at that address.
        KKCriteria c = new KKCriteria();
        c.addForInsert(BaseCustomersPeer.CUSTOMERS_FIRSTNAME, name);
        int id = ((NumberKey) KKBasePeer.doInsert(c)).intValue();
        c.clear();
        c.addForInsert(BaseCustomersInfoPeer.CUSTOMERS_INFO_ID, id);
        KKBasePeer.doInsert(c);
        c.clear();
        c.addForInsert(BaseAddressBookPeer.CUSTOMERS_ID, id);
        // values holds the new column value and c the customer id to update, so the update sets
        // only that column on that one customer.
        KKCriteria values = new KKCriteria();
        values.addForInsert(BaseCustomersPeer.CUSTOMERS_DEFAULT_ADDRESS_ID, KKBasePeer.doInsert(c));
        c.clear();
        c.add(BaseCustomersPeer.CUSTOMERS_ID, id);
        KKBasePeer.doUpdate(c, values);
        return id;
    }

    private static void order(int customerId, int daysAgo) throws Exception
    {
        // A negative day count puts the order in the past, for example -365 is a year ago.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_YEAR, daysAgo);
        KKCriteria c = new KKCriteria();
        c.addForInsert(BaseOrdersPeer.CUSTOMERS_ID, customerId);
        c.addForInsert(BaseOrdersPeer.DATE_PURCHASED, when.getTime());
        KKBasePeer.doInsert(c);
    }

    /**
     * The category gets one description in language 1, which insertCategory requires.
     */
    private static int category(String name, int parentId) throws Exception
    {
        AdminCategoryDescription desc = new AdminCategoryDescription();
        desc.setLanguageId(1);
        desc.setName(name);
        AdminCategory cat = new AdminCategory();
        cat.setParentId(parentId);
        cat.setDescriptions(new AdminCategoryDescription[] { desc });
        return mgrs.getAdminCatMgr(false).insertCategory(cat);
    }

    private static int manufacturer(String name) throws Exception
    {
        // The manufacturer gets one info row in language 1, which editManufacturer later updates.
        AdminManufacturerInfo info = new AdminManufacturerInfo();
        info.setLanguageId(1);
        AdminManufacturer m = new AdminManufacturer();
        m.setName(name);
        m.setInfos(new AdminManufacturerInfo[] { info });
        return mgrs.getAdminManuMgr(false).insertManufacturer(m);
    }

    /**
     * Every review is written by the customer from setUp with the text Good, which the review test
     * reads back.
     */
    private static AdminReview review(int productId, int rating, int status)
    {
        AdminReview r = new AdminReview();
        r.setProductId(productId);
        r.setCustomerId(reviewer);
        r.setLanguageId(1);
        r.setRating(rating);
        r.setStatus(status);
        r.setReviewText("Good");
        return r;
    }

    private static AdminTag tag(String name) throws Exception
    {
        AdminTag t = new AdminTag();
        t.setName(name);
        // Language -1 is set on every tag and tag group built here.
        t.setLanguageId(-1);
        return t;
    }

    private static AdminTagGroup group(String name)
    {
        AdminTagGroup g = new AdminTagGroup();
        g.setName(name);
        g.setLanguageId(-1);
        return g;
    }

    private static AdminPromotion promotion(String name)
    {
        AdminPromotion p = new AdminPromotion();
        p.setName(name);
        // The order total code is needed for an insert, as the test of an empty promotion shows.
        p.setOrderTotalCode("ot_product_discount");
        return p;
    }

    private static AdminCoupon coupon(String code)
    {
        AdminCoupon c = new AdminCoupon();
        c.setCouponCode(code);
        // The code also serves as the coupon's name.
        c.setName(code);
        return c;
    }
}
