/*
 * Manages store product categories for administration. It reads categories and their per-language
 * descriptions through criteria queries, assembles them into parent/child trees and counts their
 * products, and inserts, edits, moves and deletes them inside database transactions.
 * getCategoryTree serves trees from a per-store StaticData cache that holds one top-level array
 * per language. On each call it compares the newest modification date and the category count from
 * getLastModifiedData with the cached pair, and rebuilds every language's tree under the
 * StaticData lock when they differ. Inserts, edits and moves stamp LAST_MODIFIED, and inserts and
 * deletes change the count, which is how the cache detects them.
 */
package com.norronix.bl;

import com.konakart.db.KKBasePeer;
import com.konakart.db.KKCriteria;
import com.konakart.db.KKTorque;
import com.konakart.om.BaseCategoriesDescriptionPeer;
import com.konakart.om.BaseCategoriesPeer;
import com.konakart.om.BaseCategoryToTagGroupPeer;
import com.konakart.om.BaseMiscItemPeer;
import com.konakart.om.BaseProductsPeer;
import com.konakart.om.BaseProductsToCategoriesPeer;
import com.konakart.om.BasePromotionToCategoryPeer;
import com.norronix.app.AdminCategory;
import com.norronix.app.AdminCategoryDescription;
import com.norronix.app.AdminCategoryToTagGroup;
import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.AdminLanguage;
import com.norronix.app.AdminMiscItem;
import com.norronix.app.AdminMiscItemSearchResult;
import com.norronix.app.AdminSearch;
import com.norronix.app.KKAdminException;
import com.norronix.appif.KKAdminIf;
import com.norronix.blif.AdminCategoryMgrIf;
import com.norronix.blif.AdminMiscItemMgrIf;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.util.Transaction;

/**
 * Manager for category functions
 */
@SuppressWarnings("unchecked")
public class AdminCategoryMgr extends AdminBaseMgr implements
        AdminCategoryMgrIf {

    protected static Log log = LogFactory.getLog(AdminCategoryMgr.class);

    /**
     * Options to use when deleting a category. This option means delete all children
     * when deleting the category.
     */
    public static final int DELETE_CHILDREN = 1;

    /**
     * Options to use when deleting a category. This option means attach the
     * category children to the parent of the deleted category.
     */
    public static final int ATTACH_CHILDREN_TO_PARENT = 2;

    /** Mutex for accessing static data */
    protected static String mutex = "AdminCFategoryMgrMutex";

    /** Our category maps keyed by storeId */
    protected static Map<String, StaticData> staticDataHM = Collections
            .synchronizedMap(new HashMap<String, StaticData>());

    /**
     * Constructor
     * 
     * @param kkAdminIf
     *            a KKAdminIf object
     * @throws Exception
     */
    public AdminCategoryMgr(KKAdminIf kkAdminIf) throws Exception {
        // Initialises the base manager from kkAdminIf before getStoreId is read below to find this
        // store's cache entry.
        super.init(kkAdminIf);

        // Double-checked creation: a cheap unsynchronised lookup first, then a second lookup under
        // mutex. This stops two constructors for the same store from each putting a StaticData,
        // which would split them across different locks and maps.
        StaticData sd = staticDataHM.get(getStoreId());

        if (sd == null) {
            synchronized (mutex) {
                sd = staticDataHM.get(getStoreId());
                if (sd == null) {
                    sd = new StaticData();
                    staticDataHM.put(getStoreId(), sd);
                }
            }
        }
    }

    /**
     * Returns the top-level categories for a language, each holding its children arrays, served
     * from the cache and optionally carrying product counts. The stats queries run on every call,
     * so even a cache hit costs two small database selects.
     */
    public AdminCategory[] getCategoryTree(int languageId,
            boolean addProductNumbers) throws Exception {

        // The constructor has already put an entry for this store id, so sd is not null here.
        StaticData sd = staticDataHM.get(getStoreId());

        // The DEFAULT_LANG sentinel is swapped for the real default language id, because real ids
        // are the keys of the cached map.
        if (languageId == AdminLanguageMgr.DEFAULT_LANG) {
            languageId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        CategoryStats catStats = getLastModifiedData();

        // On the first call for a store the cached date is null. Seeding it from the fresh stats
        // lets catStats.changed run below, since it calls equals on the cached date. The rebuild
        // on this first call then happens only because the language has no map entry yet.
        if (sd.getLastModifiedCategory() == null) {
            /*
             * Initialise Static variables from database The first time we call
             * this method
             */
            initStaticVariables(catStats);
        }

        if (log.isDebugEnabled()) {
            if (sd.getCatMap().get(new Integer(languageId)) == null) {
                log.debug("Cached Cat Map is null");
            }
            log.debug("sd.getLastModifiedCategory() = "
                    + sd.getLastModifiedCategory());
            log.debug("catStats.getLastModified()   = "
                    + catStats.getLastModified());
            log.debug("sd.getNumberOfCategories()   = "
                    + sd.getNumberOfCategories());
            log.debug("catStats.getNumber())        = " + catStats.getNumber());
            log
                    .debug("catStats.changed())          = "
                            + catStats.changed(
                                    sd.getLastModifiedCategory(), sd
                                            .getNumberOfCategories()));
        }

        // Rebuild when this language has no tree yet, or when the database date or count differs
        // from the cached pair. For example, cached count 12 with an insert since then gives a
        // count of 13, changed returns true, and every language is rebuilt.
        if (sd.getCatMap().get(new Integer(languageId)) == null
                || catStats.changed(sd.getLastModifiedCategory(), sd
                        .getNumberOfCategories())) {

            boolean lockAcquired = true;

            // Only the thread whose tryLock succeeds rebuilds. A thread that fails blocks in
            // lock() until the builder releases, then skips the rebuild because lockAcquired is
            // false, and reads the map the builder just filled.
            if (!sd.getLock().tryLock()) {
                lockAcquired = false;
            }

            if (!lockAcquired) {
                // Wait for the thread that is building the cached map
                sd.getLock().lock();
            }
            // Both paths hold the lock at this point, so the finally block must unlock in either
            // case or later rebuilds would block forever.
            try {

                if (lockAcquired) {

                    if (log.isInfoEnabled()) {
                        log
                                .info("Creating category tree from database for storeId "
                                        + getStoreId());
                    }

                    // There is no catMap entry in the Static Data, or
                    // cats have changed so we will have to rebuild it

                    // Get all the languages
                    AdminLanguage[] langs = getAdminLanguageMgr()
                            .getAllLanguages();

                    // For each language create the category array
                    if (langs != null && langs.length > 0) {
                        // Every language is rebuilt, not only the requested one, so all cached
                        // trees match the single stats snapshot stored afterwards.
                        for (int ii = 0; ii < langs.length; ii++) {
                            AdminLanguage lang = langs[ii];
                            AdminCategory[] tree = createCategoryTree(lang
                                    .getId());
                            // The new array replaces the old entry. Readers that already fetched
                            // the previous array keep using it unchanged.
                            sd.getCatMap().put(new Integer(lang.getId()), tree);
                        }
                    }

                    // Set the last modified date
                    sd.setLastModifiedCategory(catStats.getLastModified());

                    // Set the number of categories
                    sd.setNumberOfCategories(catStats.getNumber());
                }
            } finally {
                // Unlock 
                sd.getLock().unlock();
            }
        }
        
        // cloneTree copies the array and clones each top-level entry, so the cached array itself
        // is never handed to callers. If no tree exists for the language, for example when no
        // languages are defined, it returns null.
        AdminCategory[] retArray = cloneTree(sd.getCatMap().get(new Integer(languageId)));

        // Product counts are not cached. They come from a fresh grouped query on each call that
        // asks for them.
        if (addProductNumbers) {
            // Add the product numbers
            fillCatTreeWithProductNumbers(retArray);
        }
        return retArray;
    }

    /**
     * Returns every category in the store as a flat array holding only its id and its name in the
     * given language. The inner join on descriptions leaves out categories that have no
     * description row for that language.
     */
    public AdminCategory[] getAllCategories(int languageId) throws Exception {

        if (languageId == AdminLanguageMgr.DEFAULT_LANG) {
            languageId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.addSelectColumn(BaseCategoriesPeer.CATEGORIES_ID);
        selCrit.addJoin(BaseCategoriesPeer.CATEGORIES_ID,
                BaseCategoriesDescriptionPeer.CATEGORIES_ID);
        selCrit.addSelectColumn(BaseCategoriesDescriptionPeer.CATEGORIES_NAME);
        selCrit
                .add(BaseCategoriesDescriptionPeer.LANGUAGE_ID, languageId);

        List list = KKBasePeer.doSelect(selCrit);

        AdminCategory[] retArray = new AdminCategory[list.size()];

        int i = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Record rec = (Record) it.next();
            AdminCategory cat = new AdminCategory(rec, selCrit);
            retArray[i++] = cat;
        }
        return retArray;

    }

    /**
     * Returns categories whose PARENT_ID is 0, ordered by SORT_ORDER and then by name, without
     * children. A data descriptor can add custom-field filters, a limit and an offset.
     */
    public AdminCategory[] getTopLevelCategories(int languageId,
            AdminDataDescriptor dd) throws Exception {

        if (languageId == AdminLanguageMgr.DEFAULT_LANG) {
            languageId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit = setAllCategoryAttrs(selCrit, languageId);
        selCrit.add(BaseCategoriesPeer.PARENT_ID, 0);
        selCrit.addAscendingOrderByColumn(BaseCategoriesPeer.SORT_ORDER);
        selCrit
                .addAscendingOrderByColumn(BaseCategoriesDescriptionPeer.CATEGORIES_NAME);

        // When dd is null no limit or offset is set, whereas manageDataDescriptor would always
        // apply the limit of a default descriptor.
        if (dd != null) {
            manageDataDescriptor(dd, selCrit);
        }

        List list = KKBasePeer.doSelect(selCrit);

        AdminCategory[] retArray = new AdminCategory[list.size()];

        int i = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Record rec = (Record) it.next();
            AdminCategory cat = new AdminCategory(rec, selCrit);
            retArray[i++] = cat;
        }
        return retArray;
    }

    /**
     * Builds a search with id3 set to the category id and id4 set to 2, and delegates to the
     * search-based overload. deleteSingleCategory uses the same object-type value 2 when it
     * removes these items.
     */
    public AdminMiscItem[] getMiscItems(int categoryId)
            throws TorqueException, KKAdminException, DataSetException,
            Exception {

        AdminSearch srch = new AdminSearch();
        srch.setId3(categoryId);
        srch.setId4(2);
        return getMiscItems(srch);
    }

    /**
     * Returns null rather than an empty array when there is no misc item manager, or when the
     * search yields no result or no item array. The search starts at offset 0 and passes -1 as its
     * second paging argument.
     */
    public AdminMiscItem[] getMiscItems(AdminSearch srch)
            throws TorqueException, KKAdminException, DataSetException,
            Exception {
        AdminMiscItemMgrIf amIf = getAdminMiscItemMgr();
        if (amIf == null) {
            return null;
        }

        AdminMiscItemSearchResult res = amIf.getMiscItems(srch, 0, -1);
        if (res == null || res.getMiscItems() == null) {
            return null;
        }
        return res.getMiscItems();
    }

    /**
     * Returns the category tree associated with a particular languageId.
     * 
     * @param languageId
     *            the language id
     * @return an array of tree/branch categories
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    protected AdminCategory[] createCategoryTree(int languageId)
            throws TorqueException, DataSetException, KKAdminException {

        // Builds the whole tree for one language from a single query. Ordering by PARENT_ID and
        // then SORT_ORDER makes siblings contiguous, so one pass can group each run of equal
        // PARENT_ID into its parent's children array. Example: rows
        // (1,p0),(2,p0),(3,p1),(4,p1),(5,p2) give tops [1,2]. Rows 3 and 4 collect under 1; at row
        // 5 the parent changes, so 1 gets [3,4]; the final flush gives 2 the children [5].
        HashMap<Integer, AdminCategory> catHM = new HashMap<Integer, AdminCategory>();

        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.setLimit(-1);
        selCrit = setAllCategoryAttrs(selCrit, languageId);
        selCrit.addAscendingOrderByColumn(BaseCategoriesPeer.PARENT_ID);
        selCrit.addAscendingOrderByColumn(BaseCategoriesPeer.SORT_ORDER);

        List list = KKBasePeer.doSelect(selCrit);

        ArrayList<AdminCategory> topLevelList = new ArrayList<AdminCategory>();
        ArrayList<AdminCategory> currentCatList = new ArrayList<AdminCategory>();
        // Two passes are needed because a parent can appear after its children in this ordering,
        // for example parent 9 with PARENT_ID 5 after its children with PARENT_ID 2. Every object
        // must therefore exist in catHM before any parent lookup.
        ArrayList<AdminCategory> allCatList = new ArrayList<AdminCategory>();

        AdminCategory currentParentCat = null;

        // Initialise the cat objects and store them in a list and a map
        Iterator<Record> it = list.iterator();
        while (it.hasNext()) {
            Record rec = it.next();
            AdminCategory cat = new AdminCategory(rec, selCrit);
            allCatList.add(cat);
            // Children are attached to these same objects, so nodes at any depth link into the
            // tree once their parent object is itself reachable.
            catHM.put(cat.getId(), cat);
        }

        // Create the tree branches
        Iterator<AdminCategory> iterAll = allCatList.iterator();
        while (iterAll.hasNext()) {
            AdminCategory cat = iterAll.next();

            // Create the top level list
            if (cat.getParentId() == 0) {
                topLevelList.add(cat);
            } else {
                // Create the main branch
                if (currentParentCat == null) {
                    // First child row after the top-level rows. If the parent id is unknown, the
                    // row is dropped with a warning and currentParentCat stays null, so the next
                    // row repeats this lookup.
                    currentParentCat = catHM.get(cat.getParentId());
                    if (currentParentCat != null) {
                        currentCatList.add(cat);
                    } else {
                        if (log.isWarnEnabled()) {
                            log
                                    .warn("Category Id = "
                                            + cat.getId()
                                            + " and parentId = "
                                            + cat.getParentId()
                                            + " has not been added to the category tree because the parentId points to an unknown category");
                        }
                    }
                } else if (cat.getParentId() == currentParentCat.getId()) {
                    // Same parent as the previous row, so the row joins the current sibling run in
                    // SORT_ORDER order.
                    currentCatList.add(cat);
                } else {
                    // The category has a different parent from the previous
                    // one. Therefore set the children of the current parent
                    // and start the current cat list again
                    currentParentCat.setChildren(currentCatList
                            .toArray(new AdminCategory[currentCatList.size()]));
                    currentCatList.clear();
                    // If this parent is unknown, currentParentCat becomes null with an empty run,
                    // and the next row takes the first-lookup branch again.
                    currentParentCat = catHM.get(cat.getParentId());
                    if (currentParentCat != null) {
                        currentCatList.add(cat);
                    } else {
                        if (log.isWarnEnabled()) {
                            log
                                    .warn("Category Id = "
                                            + cat.getId()
                                            + " and parentId = "
                                            + cat.getParentId()
                                            + " has not been added to the category tree because the parentId points to an unknown category");
                        }
                    }
                }
                if (currentParentCat != null) {
                    cat.setParentId(currentParentCat.getId());
                }
            }
        }

        // The loop closes a run only when the parent changes, so the final run must be attached
        // here.
        if (currentParentCat != null && currentCatList.size() > 0) {
            // Where we have reached the end of the list we set the children
            // into the current parent cat
            currentParentCat.setChildren(currentCatList
                    .toArray(new AdminCategory[currentCatList.size()]));
        }

        if (log.isDebugEnabled()) {
            log.debug("returning " + topLevelList.size()
                    + " top level categories");
        }

        // Only roots are returned. Rows dropped for unknown parents, and their own descendants,
        // are unreachable from them.
        return topLevelList.toArray(new AdminCategory[topLevelList.size()]);
    }

    
    /**
     * Uses recursion to get all the children categories of a category
     * 
     * @param parentId
     * @param languageId
     * @return Returns an array of children categories
     * @throws KKAdminException
     * @throws Exception
     */
    protected AdminCategory[] getChildren(int parentId, int languageId)
            throws KKAdminException, Exception {

        // Loads one level per query and recurses depth-first, so a subtree of n categories costs
        // n+1 selects. The recursion ends only because PARENT_ID links form a tree, which
        // checkParentIsNotADescendant enforces on edit and move.
        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit = setAllCategoryAttrs(selCrit, languageId);
        selCrit.add(BaseCategoriesPeer.PARENT_ID, parentId);
        selCrit.addAscendingOrderByColumn(BaseCategoriesPeer.SORT_ORDER);
        selCrit
                .addAscendingOrderByColumn(BaseCategoriesDescriptionPeer.CATEGORIES_NAME);
        List list = KKBasePeer.doSelect(selCrit);

        AdminCategory[] retArray = new AdminCategory[list.size()];

        int i = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Record rec = (Record) it.next();
            AdminCategory cat = new AdminCategory(rec, selCrit);
            retArray[i++] = cat;
        }

        // Go through the list of children categories and get their children
        for (int j = 0; j < retArray.length; j++) {
            AdminCategory cat = retArray[j];
            AdminCategory[] children = getChildren(cat.getId(), languageId);
            cat.setChildren(children);
        }
        return retArray;
    }

    /**
     * Returns the ids of all descendants of a category, collected by
     * AdminCategory.getAllChildrenIds from a fully loaded subtree. It returns null, never an empty
     * array, when the category is missing or has no descendants.
     */
    public int[] getChildren(int categoryId)
            throws Exception {
        // Loading with includeChildren runs the recursive child queries and the product-count fill
        // as well, which is costly for large subtrees.
        AdminCategory cat = getCategory(categoryId, true, AdminLanguageMgr.DEFAULT_LANG);
        if (cat != null){
            List<Integer> list = new ArrayList<Integer>();
            cat.getAllChildrenIds(list);
            if (list.isEmpty()) {
                return null;
            }
            int[] retInt = new int[list.size()];
            int i = 0;
            Iterator<Integer> it = list.iterator();
            while (it.hasNext()) {
                retInt[i++] = it.next();
            }
            return retInt;
        }
        return null;
    }

    /**
     * Deletes a category and all its children recursively. Also deletes the
     * associated products.
     * 
     * @param categoryId
     *            the category id to be deleted
     * @throws Exception
     */
    protected void deleteCatAndChildren(int categoryId) throws Exception {

        // Deletes depth-first: first the category's product data, then each child subtree, then
        // the category row, so no child row is left behind pointing at a removed parent. Each
        // deleteSingleCategory commits on its own, so a failure part way leaves the categories
        // already processed deleted.
        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.addSelectColumn(BaseCategoriesPeer.CATEGORIES_ID);
        selCrit.add(BaseCategoriesPeer.PARENT_ID, categoryId);
        List list = KKBasePeer.doSelect(selCrit);
        // Both branches delete products first and the category last. The only difference is
        // whether there are children to recurse into.
        if (list.size() == 0) {
            // No more children
            getAdminProdMgr().deleteProductsPerCategory(categoryId);
            deleteSingleCategory(categoryId);
        } else {
            // Use recursion. Delete children and delete products found in the
            // category
            getAdminProdMgr().deleteProductsPerCategory(categoryId);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Record rec = (Record) it.next();
                AdminCategory cat = new AdminCategory(rec, selCrit);
                deleteCatAndChildren(cat.getId());
            }
            deleteSingleCategory(categoryId);
        }
    }

    /**
     * Finds the number of products (active and in-active) associated with each
     * category.
     * 
     * @return Returns a map containing categoryId key and numProducts value
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException 
     */
    protected HashMap<Integer, Integer> getProductIdsPerCategory() throws TorqueException,
            DataSetException, KKAdminException {

        // One grouped query counts every product link per category, with no visibility filter.
        // Village record values are 1-based, so value 1 is the category id and value 2 is the
        // count. Categories with no links are absent from the map rather than mapped to 0.
        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.addSelectColumn(BaseProductsToCategoriesPeer.CATEGORIES_ID);
        selCrit.addSelectColumn("COUNT("
                + BaseProductsToCategoriesPeer.PRODUCTS_ID + ")");
        selCrit.addGroupByColumn(BaseProductsToCategoriesPeer.CATEGORIES_ID);

        List list = KKBasePeer.doSelect(selCrit);

        HashMap<Integer, Integer> retHM = new HashMap<Integer, Integer>(50);

        Iterator it = list.iterator();
        while (it.hasNext()) {
            Record rec = (Record) it.next();
            retHM.put(rec.getValue(1).asIntegerObj(), rec.getValue(2)
                    .asIntegerObj());
        }
        return retHM;
    }

    /**
     * Finds the number of active products associated with a particular category
     * 
     * @param categoryId
     *            the category id
     * @return Returns the number of active products in the category
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException 
     */
    protected int getNumProductsPerCategory(int categoryId)
            throws TorqueException, DataSetException, KKAdminException {

        // Counts only links whose joined product has PRODUCTS_INVISIBLE equal to PRODUCT_VISIBLE.
        // It returns 0 when the grouped query yields no row.
        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.addSelectColumn(BaseProductsToCategoriesPeer.CATEGORIES_ID);
        selCrit.addSelectColumn("COUNT("
                + BaseProductsToCategoriesPeer.PRODUCTS_ID + ")");
        selCrit.addGroupByColumn(BaseProductsToCategoriesPeer.CATEGORIES_ID);
        selCrit.add(BaseProductsToCategoriesPeer.CATEGORIES_ID, categoryId);
        selCrit.addJoin(BaseProductsToCategoriesPeer.PRODUCTS_ID,
                BaseProductsPeer.PRODUCTS_ID);
        selCrit.add(BaseProductsPeer.PRODUCTS_INVISIBLE, NorroNixConstants.PRODUCT_VISIBLE);

        List list = KKBasePeer.doSelect(selCrit);

        if (list.size() > 0) {
            Record rec = (Record) list.get(0);
            return (rec.getValue(2).asInt());
        }
        return 0;
    }

    /**
     * Calls setChildrenProductNumbers first for the complete category
     * branch then calls calculate number of products recursively
     * 
     * @param cats
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    protected void fillCatTreeWithProductNumbers(AdminCategory[] cats)
            throws TorqueException, DataSetException, KKAdminException {

        // Fetches all counts once and writes each category's own count through the whole branch.
        // calculateNumberOfProducts runs on the roots only in a second loop, after every node in
        // the branch has its direct count. Categories absent from the map keep whatever number
        // they already held.
        HashMap<Integer, Integer> prodPerCatHM = getProductIdsPerCategory();
        for (int j = 0; j < cats.length; j++) {
            AdminCategory cat = cats[j];

            // Update the number of products in each child
            setChildrenProductNumbers(cat, prodPerCatHM);

            // Update the number of products in the category
            Integer nProds = prodPerCatHM.get(new Integer(cat.getId()));
            if (nProds != null) {
                cat.setNumberOfProducts(nProds);
            }
        }

        // Update the total tree. Do it now as the numbers might have
        // changed
        for (int j = 0; j < cats.length; j++) {
            cats[j].calculateNumberOfProducts();
        }
    }

    /**
     * Tree navigation using recursion to add the number of products to the
     * category objects using the HashMap object.
     * 
     * @param cat
     *            the parent category
     * @param prodPerCatHM
     *            a HashMap containing the number of products associated with each
     *            category
     * @throws DataSetException
     */
    protected void setChildrenProductNumbers(AdminCategory cat,
            HashMap<Integer, Integer> prodPerCatHM) throws DataSetException {

        // Recurses into every child whether or not the child has a count entry, so grandchildren
        // of product-less categories are still filled.
        if (cat.getChildren() != null && cat.getChildren().length > 0) {
            for (int ii = 0; ii < cat.getChildren().length; ii++) {
                AdminCategory cc = cat.getChildren()[ii];
                // Update the number of products in the attached category
                Integer nProdsChild = prodPerCatHM.get(new Integer(cc.getId()));
                if (nProdsChild != null) {
                    cc.setNumberOfProducts(nProdsChild);
                }

                // Now update the child's children
                setChildrenProductNumbers(cc, prodPerCatHM);
            }
        }
    }

    /**
     * A null store id makes the overload use the manager's own store criteria.
     */
    public AdminCategory getCategory(int categoryId, boolean includeChildren,
            int languageId) throws Exception {
        return getCategory(categoryId, includeChildren, languageId, null);
    }
    
    public AdminCategory getCategory(int categoryId, boolean includeChildren,
            int languageId, String storeId) throws Exception {
        if (languageId == AdminLanguageMgr.DEFAULT_LANG) {
            languageId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        // With an explicit store id a bare KKCriteria is scoped to that store; otherwise
        // getNewCriteria applies this manager's store and category-sharing setting.
        KKCriteria selCrit = null;
        if (storeId == null){
            selCrit = getNewCriteria(isMultiStoreShareCategories());
        } else {            
            selCrit = new KKCriteria();
            selCrit.setStoreId(storeId);
        }
        // The attribute-only variant adds no description join, so the category is found even
        // without a description in the requested language.
        selCrit = setAllCategoryAttrs(selCrit);
        selCrit.add(BaseCategoriesPeer.CATEGORIES_ID, categoryId);
        List categories = KKBasePeer.doSelect(selCrit);
        if (categories.isEmpty()) {
            return null;
        }
        Record rec = (Record) categories.get(0);
        AdminCategory cat = new AdminCategory(rec, selCrit);

        // Populate a category descriptions array
        selCrit.clear();
        selCrit.addSelectColumn(BaseCategoriesDescriptionPeer.LANGUAGE_ID);
        selCrit.addSelectColumn(BaseCategoriesDescriptionPeer.CATEGORIES_ID);
        selCrit.addSelectColumn(BaseCategoriesDescriptionPeer.CATEGORIES_NAME);
        selCrit.addSelectColumn(BaseCategoriesDescriptionPeer.DESCRIPTION);
        selCrit.add(BaseCategoriesDescriptionPeer.CATEGORIES_ID, categoryId);
        List list2 = KKBasePeer.doSelect(selCrit);
        AdminCategoryDescription[] descriptions = new AdminCategoryDescription[list2.size()];
        int k = 0;
        Iterator it2 = list2.iterator();
        while (it2.hasNext()) {
            Record rec2 = (Record) it2.next();
            AdminCategoryDescription desc = new AdminCategoryDescription(rec2,
                    selCrit);

            descriptions[k++] = desc;
            // Name and description come from the matching language's row. If no row matches, they
            // stay as the constructor set them from the category-only record.
            if (desc.getLanguageId() == languageId) {
                cat.setName(desc.getName());
                cat.setDescription(desc.getDescription());
            }
        }

        cat.setDescriptions(descriptions);

        // Set the number of products in the category
        cat.setNumberOfProducts(getNumProductsPerCategory(categoryId));

        // Misc items are loaded only in enterprise mode.
        if (isEnterprise()) {
            cat.setMiscItems(this.getMiscItems(categoryId));
        }

        // Get the children of this category
        if (includeChildren) {
            cat.setChildren(getChildren(cat.getId(), languageId));

            // Fill the category with product numbers
            AdminCategory[] catArray = new AdminCategory[1];
            catArray[0] = cat;
            fillCatTreeWithProductNumbers(catArray);
        }
        return cat;
    }

    /**
     * A single-column select on the id, used by validateCategory to check that a parent exists.
     */
    public boolean doesCategoryExist(int categoryId) throws TorqueException,
            KKAdminException {
        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.addSelectColumn(BaseCategoriesPeer.CATEGORIES_ID);
        selCrit.add(BaseCategoriesPeer.CATEGORIES_ID, categoryId);
        List list = KKBasePeer.doSelect(selCrit);
        if (list.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Validation runs before the transaction is opened. The category row and one description row
     * per language are then written in one transaction, the generated key is used as the
     * descriptions' foreign key, and any failure rolls back and rethrows.
     */
    public int insertCategory(AdminCategory category) throws Exception {

        Connection dbConn = null;

        validateCategory(category);

        try {
            KKCriteria insCrit = getNewCriteria(isMultiStoreShareCategories());
            dbConn = KKTorque.beginTransaction(insCrit.getDbName());

            insCrit.addForInsert(BaseCategoriesPeer.CATEGORIES_IMAGE, category
                    .getImage());
            insCrit.addForInsert(BaseCategoriesPeer.CATEGORIES_INVISIBLE,
                    category.isInvisible() ? 1 : 0);
            insCrit.addForInsert(BaseCategoriesPeer.PARENT_ID, category
                    .getParentId());
            insCrit.addForInsert(BaseCategoriesPeer.SORT_ORDER, category
                    .getSortOrder());
            // LAST_MODIFIED is set to now as well, so the next getLastModifiedData returns a new
            // date and the count rises, both of which trigger a tree rebuild.
            insCrit.addForInsert(BaseCategoriesPeer.DATE_ADDED, new Date());
            // Set the LAST_MODIFIED to now
            insCrit.addForInsert(BaseCategoriesPeer.LAST_MODIFIED, new Date());
            insCrit.addForInsert(BaseCategoriesPeer.CUSTOM1, category
                    .getCustom1());
            insCrit.addForInsert(BaseCategoriesPeer.CUSTOM2, category
                    .getCustom2());
            insCrit.addForInsert(BaseCategoriesPeer.CUSTOM3, category
                    .getCustom3());

            NumberKey key = (NumberKey) KKBasePeer.doInsert(insCrit, dbConn);
            int categoryId = key.intValue();

            // The same criteria object is cleared and reused, so each description insert carries
            // only its own four columns.
            for (int i = 0; i < category.getDescriptions().length; i++) {
                insCrit.clear();
                AdminCategoryDescription desc = category.getDescriptions()[i];
                insCrit.addForInsert(
                        BaseCategoriesDescriptionPeer.CATEGORIES_ID, categoryId);
                insCrit.addForInsert(BaseCategoriesDescriptionPeer.LANGUAGE_ID,
                        desc.getLanguageId());
                insCrit.addForInsert(
                        BaseCategoriesDescriptionPeer.CATEGORIES_NAME, desc
                                .getName());
                insCrit.addForInsert(BaseCategoriesDescriptionPeer.DESCRIPTION,
                        desc.getDescription());
                KKBasePeer.doInsert(insCrit, dbConn);
            }
            Transaction.commit(dbConn);

            return categoryId;

        } catch (Exception e) {
            Transaction.safeRollback(dbConn);
            throw e;
        }
    }

    /**
     * Overwrites the category's columns, except DATE_ADDED, and replaces its descriptions
     * wholesale. Any language missing from the passed array loses its description row. Validation
     * and the cycle check run before the transaction is opened.
     */
    public void editCategory(AdminCategory category) throws Exception {

        Connection dbConn = null;

        validateCategory(category);
        // Rejects a parent that is the category itself or lies below it, which would detach the
        // subtree and make getChildren recurse without end.
        checkParentIsNotADescendant(category.getId(), category.getParentId());

        try {
            KKCriteria insCrit = getNewCriteria(isMultiStoreShareCategories());
            // updCrit is the WHERE part and insCrit holds the SET values passed to doUpdate.
            KKCriteria updCrit = getNewCriteria(isMultiStoreShareCategories());
            dbConn = KKTorque.beginTransaction(insCrit.getDbName());
            insCrit.addForInsert(BaseCategoriesPeer.CATEGORIES_IMAGE, category
                    .getImage());
            insCrit.addForInsert(BaseCategoriesPeer.CATEGORIES_INVISIBLE,
                    category.isInvisible() ? 1 : 0);
            insCrit.addForInsert(BaseCategoriesPeer.PARENT_ID, category
                    .getParentId());
            insCrit.addForInsert(BaseCategoriesPeer.SORT_ORDER, category
                    .getSortOrder());
            Date now = new Date();
            // The new LAST_MODIFIED is what makes cached trees rebuild after an edit, since an
            // edit leaves the category count unchanged.
            insCrit.addForInsert(BaseCategoriesPeer.LAST_MODIFIED, now); // Last
            // modified
            // now
            insCrit.addForInsert(BaseCategoriesPeer.CUSTOM1, category
                    .getCustom1());
            insCrit.addForInsert(BaseCategoriesPeer.CUSTOM2, category
                    .getCustom2());
            insCrit.addForInsert(BaseCategoriesPeer.CUSTOM3, category
                    .getCustom3());
            updCrit.add(BaseCategoriesPeer.CATEGORIES_ID, category.getId());

            if (log.isDebugEnabled()) {
                log
                        .debug("Update Category " + category.getId()
                                + " setting LAST_MODIFIED = " + now.getTime());
            }
            KKBasePeer.doUpdate(updCrit, insCrit, dbConn);

            // Delete and re-insert the category descriptions
            updCrit = getNewCriteria(isMultiStoreShareCategories());
            updCrit.add(BaseCategoriesDescriptionPeer.CATEGORIES_ID, category
                    .getId());
            // Descriptions are deleted and re-inserted inside the same transaction, so a failed
            // insert restores the old rows on rollback.
            KKBasePeer.doDelete(updCrit,
                    BaseCategoriesDescriptionPeer.TABLE_NAME, dbConn);

            insCrit = getNewCriteria(isMultiStoreShareCategories());
            for (int i = 0; i < category.getDescriptions().length; i++) {
                insCrit.clear();
                AdminCategoryDescription desc = category.getDescriptions()[i];
                insCrit.addForInsert(
                        BaseCategoriesDescriptionPeer.CATEGORIES_ID, category
                                .getId());
                insCrit.addForInsert(BaseCategoriesDescriptionPeer.LANGUAGE_ID,
                        desc.getLanguageId());
                insCrit.addForInsert(
                        BaseCategoriesDescriptionPeer.CATEGORIES_NAME, desc
                                .getName());
                insCrit.addForInsert(BaseCategoriesDescriptionPeer.DESCRIPTION,
                        desc.getDescription());
                KKBasePeer.doInsert(insCrit, dbConn);
            }
            Transaction.commit(dbConn);
        } catch (Exception e) {
            Transaction.safeRollback(dbConn);
            throw e;
        }
    }

    /**
     * Requires a non-null category and at least one description, each with a name and an existing
     * language. A parent id of 0 or below skips the existence check, so only positive parent ids
     * must refer to a stored category.
     */
    protected void validateCategory(AdminCategory cat) throws Exception {
        checkRequired(cat, "AdminCategory", "cat");

        if (cat.getParentId() > 0 && !doesCategoryExist(cat.getParentId())) {
            throw new KKAdminException(
                    "The parent category with id = " + cat.getParentId() 
                    + " does not exist in the database.");
        }

        if (cat.getDescriptions() == null || cat.getDescriptions().length == 0) {
            throw new KKAdminException(
                    "There must be at least one category description object.");
        }

        for (int i = 0; i < cat.getDescriptions().length; i++) {
            AdminCategoryDescription desc = cat.getDescriptions()[i];
            checkRequired(desc.getName(), "String", "name");
            AdminLanguage lang = getAdminLanguageMgr().getLanguageById(desc.getLanguageId());
            if (lang == null){
                throw new KKAdminException(
                        "The language with id = " + desc.getLanguageId() 
                        + " does not exist in the database.");            	
            }
        }
    }

    /**
     * With DELETE_CHILDREN the whole subtree and its product data are removed. With
     * ATTACH_CHILDREN_TO_PARENT the direct children move up to the deleted category's parent, and
     * products that belonged only to this category are relinked to that parent. Any other option
     * throws.
     */
    public void deleteCategoryTree(int categoryId, int childrenOption)
            throws Exception {

        if (childrenOption == DELETE_CHILDREN) {
            // Delete the complete category tree
            deleteCatAndChildren(categoryId);
        } else if (childrenOption == ATTACH_CHILDREN_TO_PARENT) {
            // Delete all children associated with the category and attach them
            // to the parent of the category to be deleted
            AdminCategory cat = getCategory(categoryId, false, AdminLanguageMgr.DEFAULT_LANG);
            if (cat == null) {
                return;
            }

            // This deletes products associated with a top level category, not
            // its children
            if (cat.getParentId() == 0) {
                // Runs only for a top-level category, before its child links and product links are
                // handled below.
                getAdminProdMgr().deleteDirectProductsPerCategory(categoryId);
            }

            KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
            selCrit.addSelectColumn(BaseCategoriesPeer.CATEGORIES_ID);
            selCrit.add(BaseCategoriesPeer.PARENT_ID, cat.getId());
            List list = KKBasePeer.doSelect(selCrit);

            // Each direct child gets the deleted category's PARENT_ID. For a top-level category
            // that is 0, so its children become top-level. Grandchildren keep their parents and
            // move up along with them.
            if (list.size() > 0) {
                KKCriteria updCrit = getNewCriteria(isMultiStoreShareCategories());
                KKCriteria updWhereCrit = getNewCriteria(isMultiStoreShareCategories());

                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Record rec = (Record) it.next();
                    AdminCategory catChild = new AdminCategory(rec, selCrit);
                    updCrit.addForInsert(BaseCategoriesPeer.PARENT_ID, cat
                            .getParentId());
                    updWhereCrit.add(BaseCategoriesPeer.CATEGORIES_ID,
                            catChild.getId());
                    KKBasePeer.doUpdate(updWhereCrit, updCrit);
                    // Clearing both criteria per child keeps each update to exactly one SET column
                    // and one WHERE id.
                    updCrit.clear();
                    updWhereCrit.clear();
                }
            }

            // Now update products in this category. 
            KKCriteria prodsToCatSelCrit = getNewCriteria(isMultiStoreShareCategories());
            KKCriteria prodsToCatInsCrit = getNewCriteria(isMultiStoreShareCategories());
            prodsToCatSelCrit.addSelectColumn(BaseProductsToCategoriesPeer.PRODUCTS_ID);
            prodsToCatSelCrit.add(BaseProductsToCategoriesPeer.CATEGORIES_ID, categoryId);
            // Pages through the category's product links 100 at a time, stopping on a short page.
            // For example, 250 links read pages at offsets 0, 100 and 200, and the last page
            // returns 50 rows. Inserts go to the parent category, so the rows being paged stay in
            // place.
            int offSet = 0;
            int limit = 100;
            prodsToCatSelCrit.setLimit(limit);

            List recList = null;
            do {
                prodsToCatSelCrit.setOffset(offSet);
                recList = KKBasePeer.doSelect(prodsToCatSelCrit);
                Iterator iter = recList.iterator();
                while (iter.hasNext()) {
                    Record rec = (Record) iter.next();
                    int productId = rec.getValue(1).asInt();

                    // Only add a product to the parent category
                    // if the product is not associated with any other
                    // category
                    AdminCategory[] prodCatMapCats = this.getCategoriesPerProduct(productId, AdminLanguageMgr.DEFAULT_LANG);
                    if (prodCatMapCats == null || prodCatMapCats.length <= 1){
                        prodsToCatInsCrit.addForInsert(BaseProductsToCategoriesPeer.PRODUCTS_ID, productId);
                        prodsToCatInsCrit.addForInsert(BaseProductsToCategoriesPeer.CATEGORIES_ID, cat.getParentId());
                        KKBasePeer.doInsert(prodsToCatInsCrit);
                        prodsToCatInsCrit.clear();
                    }
                }
                
                // Increment offset to get the rest of the products
                offSet += recList.size();
                
            } while (recList.size() == limit);
                
            // Delete products from category where the category
            // is going to be deleted         
            KKCriteria prodsToCatDelCrit = getNewCriteria(isMultiStoreShareCategories());
            // The deleted category's links are removed only after paging has finished, so removing
            // them could not shift the offsets.
            prodsToCatDelCrit.add(BaseProductsToCategoriesPeer.CATEGORIES_ID, categoryId);
            KKBasePeer.doDelete(prodsToCatDelCrit, BaseProductsToCategoriesPeer.TABLE_NAME);
            
            // Finally delete the category
            deleteSingleCategory(categoryId);

        } else {
            throw new KKAdminException("The options value of " + childrenOption
                    + " is not valid.");
        }
    }

    /**
     * Removes the category row, its descriptions, its product links and, in enterprise mode, its
     * misc items in one transaction. Child rows are not touched, so callers move or delete the
     * children first, as both deleteCategoryTree paths do.
     */
    public void deleteSingleCategory(int categoryId) throws Exception {

        Connection dbConn = null;

        try {
            KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
            dbConn = KKTorque.beginTransaction(selCrit.getDbName());
            selCrit.add(BaseCategoriesPeer.CATEGORIES_ID, categoryId);
            KKBasePeer.doDelete(selCrit, BaseCategoriesPeer.TABLE_NAME,
                    dbConn);

            selCrit.clear();
            selCrit.add(BaseCategoriesDescriptionPeer.CATEGORIES_ID, categoryId);
            KKBasePeer.doDelete(selCrit,
                    BaseCategoriesDescriptionPeer.TABLE_NAME, dbConn);

            selCrit.clear();
            selCrit.add(BaseProductsToCategoriesPeer.CATEGORIES_ID, categoryId);
            KKBasePeer.doDelete(selCrit,
                    BaseProductsToCategoriesPeer.TABLE_NAME, dbConn);

            if (isEnterprise()) {
                // Delete misc Items associated with the category
                if (isMultiStoreShareProducts()) {
                    selCrit = getNewCriteria(isMultiStoreShareProducts());
                } else {
                    selCrit.clear();
                }
                // Misc items are matched by the object type value 2, the same value
                // getMiscItems(int) sets through id4, together with the category id.
                selCrit.add(BaseMiscItemPeer.KK_OBJ_TYPE_ID, 2);
                selCrit.add(BaseMiscItemPeer.KK_OBJ_ID, categoryId);
                KKBasePeer.doDelete(selCrit, BaseMiscItemPeer.TABLE_NAME, dbConn);
            }
            Transaction.commit(dbConn);
        } catch (Exception e){
            Transaction.safeRollback(dbConn);
            throw e;
        }
    }
    

    /**
     * A new parent of 0 makes the category top-level and skips all checks. Otherwise the target
     * must differ from the category, must exist, and must not lie below it. Stamping LAST_MODIFIED
     * lets cached trees detect the move.
     */
    public void moveCategory(int categoryId, int newParentId) throws Exception {
        if (newParentId != 0){
            if (newParentId == categoryId){
                throw new KKAdminException("The category cannot be made a child of itself.");
            }
            if (getCategory(newParentId, false, AdminLanguageMgr.DEFAULT_LANG) == null){
                throw new KKAdminException("The category with id = " + newParentId 
                        + " does not exist in the database.");            
            }
            checkParentIsNotADescendant(categoryId, newParentId);
        }
        KKCriteria updCrit = getNewCriteria(isMultiStoreShareCategories());
        KKCriteria wherCrit = getNewCriteria(isMultiStoreShareCategories());
        updCrit.addForInsert(BaseCategoriesPeer.PARENT_ID, newParentId);
        // Set last modified to now
        updCrit.addForInsert(BaseCategoriesPeer.LAST_MODIFIED, new Date());
        wherCrit.add(BaseCategoriesPeer.CATEGORIES_ID, categoryId);
        KKBasePeer.doUpdate(wherCrit, updCrit);
    }

    /**
     * Throws when the new parent is the category itself or one of its descendants, since the
     * category would then hang under itself.
     */
    protected void checkParentIsNotADescendant(int categoryId, int newParentId) throws Exception {
        // Walks up from the proposed parent through PARENT_ID until it reaches 0 or a missing row,
        // and fails if categoryId appears on the way. For the chain 1 to 2 to 3, moving 1 under 3
        // visits 3, 2, 1 and throws; moving 3 under 1 visits 1, then 0, and passes. Each step
        // calls getCategory, which costs several queries.
        int ancestorId = newParentId;
        while (ancestorId > 0) {
            if (ancestorId == categoryId) {
                throw new KKAdminException("The category cannot be made a child of itself or of one of its descendants.");
            }
            AdminCategory ancestor = getCategory(ancestorId, false, AdminLanguageMgr.DEFAULT_LANG);
            if (ancestor == null) {
                break;
            }
            ancestorId = ancestor.getParentId();
        }
    }

    /**
     * Returns the categories linked to a promotion, ordered like the top-level list. The
     * description join leaves out linked categories that have no row in the language.
     */
    public AdminCategory[] getCategoriesPerPromotion(int promotionId,
            int languageId) throws Exception {
        if (languageId == AdminLanguageMgr.DEFAULT_LANG) {
            languageId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.add(BasePromotionToCategoryPeer.PROMOTION_ID, promotionId);
        selCrit
                .addJoin(BasePromotionToCategoryPeer.CATEGORIES_ID,
                        BaseCategoriesPeer.CATEGORIES_ID);
        selCrit = setAllCategoryAttrs(selCrit, languageId);
        selCrit.addAscendingOrderByColumn(BaseCategoriesPeer.SORT_ORDER);
        selCrit
                .addAscendingOrderByColumn(BaseCategoriesDescriptionPeer.CATEGORIES_NAME);
        List list = KKBasePeer.doSelect(selCrit);
        AdminCategory[] retArray = new AdminCategory[list.size()];

        int i = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Record rec = (Record) it.next();
            AdminCategory cat = new AdminCategory(rec, selCrit);
            retArray[i++] = cat;
        }
        return retArray;
    }

    /**
     * Returns the categories a product is linked to, without children. deleteCategoryTree uses the
     * length to decide whether a product would be left with no category.
     */
    public AdminCategory[] getCategoriesPerProduct(int productId,
            int languageId) throws Exception {
        if (languageId == AdminLanguageMgr.DEFAULT_LANG) {
            languageId = getAdminLanguageMgr().getDefaultLanguageId();
        }

        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.add(BaseProductsToCategoriesPeer.PRODUCTS_ID, productId);
        selCrit.addJoin(BaseProductsToCategoriesPeer.CATEGORIES_ID,
                BaseCategoriesPeer.CATEGORIES_ID);
        selCrit = setAllCategoryAttrs(selCrit, languageId);
        selCrit.addAscendingOrderByColumn(BaseCategoriesPeer.SORT_ORDER);
        selCrit
                .addAscendingOrderByColumn(BaseCategoriesDescriptionPeer.CATEGORIES_NAME);
        List list = KKBasePeer.doSelect(selCrit);

        AdminCategory[] retArray = new AdminCategory[list.size()];

        int i = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Record rec = (Record) it.next();
            AdminCategory cat = new AdminCategory(rec, selCrit);
            retArray[i++] = cat;
        }
        return retArray;
    }

    /**
     * Adds the base columns and then an inner join to descriptions filtered by language, so only
     * categories with a description in that language are returned.
     */
    protected KKCriteria setAllCategoryAttrs(KKCriteria selCrit, int languageId) {
        selCrit = setAllCategoryAttrs(selCrit);
        selCrit.addJoin(BaseCategoriesPeer.CATEGORIES_ID,
                BaseCategoriesDescriptionPeer.CATEGORIES_ID);
        selCrit.addSelectColumn(BaseCategoriesDescriptionPeer.CATEGORIES_NAME);
        selCrit.addSelectColumn(BaseCategoriesDescriptionPeer.DESCRIPTION);
        selCrit.add(BaseCategoriesDescriptionPeer.LANGUAGE_ID, languageId);
        return selCrit;
    }

    /**
     * The shared column set for category rows, without a join. getCategory uses this variant so
     * that categories without a description in a given language are still found.
     */
    protected KKCriteria setAllCategoryAttrs(KKCriteria selCrit) {
        selCrit.addSelectColumn(BaseCategoriesPeer.CATEGORIES_ID);
        selCrit.addSelectColumn(BaseCategoriesPeer.CATEGORIES_IMAGE);
        selCrit.addSelectColumn(BaseCategoriesPeer.CATEGORIES_INVISIBLE);
        selCrit.addSelectColumn(BaseCategoriesPeer.SORT_ORDER);
        selCrit.addSelectColumn(BaseCategoriesPeer.DATE_ADDED);
        selCrit.addSelectColumn(BaseCategoriesPeer.LAST_MODIFIED);
        selCrit.addSelectColumn(BaseCategoriesPeer.PARENT_ID);
        selCrit.addSelectColumn(BaseCategoriesPeer.CUSTOM1);
        selCrit.addSelectColumn(BaseCategoriesPeer.CUSTOM2);
        selCrit.addSelectColumn(BaseCategoriesPeer.CUSTOM3);
        return selCrit;
    }

    /**
     * Puts the parts of the dataDescriptor into the criteria object.
     * 
     * @param dataDesc
     * @param selCrit
     */
    protected void manageDataDescriptor(AdminDataDescriptor dataDesc,
            KKCriteria selCrit) {
        // A null descriptor is replaced by a default one, so the limit below is always set from a
        // descriptor.
        if (dataDesc == null) {
            dataDesc = new AdminDataDescriptor();
        }
        if (dataDesc.getCustom1() != null) {
            selCrit.add(BaseCategoriesPeer.CUSTOM1, dataDesc.getCustom1());
        }
        if (dataDesc.getCustom2() != null) {
            selCrit.add(BaseCategoriesPeer.CUSTOM2, dataDesc.getCustom2());
        }
        if (dataDesc.getCustom3() != null) {
            selCrit.add(BaseCategoriesPeer.CUSTOM3, dataDesc.getCustom3());
        }
        // The limit is always applied, while the offset is set only when it is nonzero.
        selCrit.setLimit(dataDesc.getLimit());
        if (dataDesc.getOffset() != 0) {
            selCrit.setOffset(dataDesc.getOffset());
        }
    }

    /**
     * Returns the ids of categories linked to a tag group, read from record value 1.
     */
    public int[] getCategoriesPerTagGroup(int tagGroupId) throws Exception {

        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.addSelectColumn(BaseCategoriesPeer.CATEGORIES_ID);
        selCrit.addJoin(BaseCategoriesPeer.CATEGORIES_ID,
                BaseCategoryToTagGroupPeer.CATEGORIES_ID);
        selCrit.add(BaseCategoryToTagGroupPeer.TAG_GROUP_ID, tagGroupId);

        List list = KKBasePeer.doSelect(selCrit);

        int[] retArray = new int[list.size()];

        int i = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Record rec = (Record) it.next();
            retArray[i++] = rec.getValue(1).asInt();
        }
        return retArray;
    }

    /**
     * Returns every category-to-tag-group link with no store-specific filter beyond the criteria's
     * own.
     */
    public AdminCategoryToTagGroup[] getCategoriesToTagGroups()
            throws Exception {

        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.addSelectColumn(BaseCategoryToTagGroupPeer.CATEGORIES_ID);
        selCrit.addSelectColumn(BaseCategoryToTagGroupPeer.TAG_GROUP_ID);

        List list = KKBasePeer.doSelect(selCrit);

        AdminCategoryToTagGroup[] retArray = new AdminCategoryToTagGroup[list
                .size()];

        int i = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Record rec = (Record) it.next();
            AdminCategoryToTagGroup catToG = new AdminCategoryToTagGroup(rec,
                    selCrit);
            retArray[i++] = catToG;
        }
        if (log.isDebugEnabled()) {
            log.debug("Returning " + retArray.length
                    + " AdminCategoryToTagGroup records");
        }
        return retArray;
    }

    /**
     * @param cats
     *            array of categories.
     * @return Returns a clone of the tree of categories.
     * @throws Exception
     */
    protected AdminCategory[] cloneTree(AdminCategory[] cats) throws Exception {
        AdminCategory[] clone = null;

        // A null input stays null, so a language with no cached tree reaches the caller as null.
        if (cats == null) {
            if (log.isDebugEnabled()) {
                log.debug("Clone Category Tree - No categories found");
            }
            return clone;
        }

        if (log.isDebugEnabled()) {
            log.debug("Clone Category Tree - " + cats.length + " categories");
        }

        clone = new AdminCategory[cats.length];

        for (int ii = 0; ii < cats.length; ii++) {
            // Each top-level entry is cloned with AdminCategory.clone, and the copies fill a new
            // array of the same length.
            clone[ii] = (AdminCategory) cats[ii].clone();
        }
        return clone;
    }

    /**
     * Initializes the static variables
     * 
     * @param catStats
     * @throws KKAdminException
     */
    protected void initStaticVariables(CategoryStats catStats)
            throws KKAdminException {
        // First time through
        if (log.isDebugEnabled()) {
            log.debug("Initialising Category Statistics");
        }

        // Stores the fresh stats without building any tree. The first getCategoryTree then
        // rebuilds only because the language key is missing from the map.
        StaticData sd = staticDataHM.get(getStoreId());

        // Set the last modified date
        sd.setLastModifiedCategory(catStats.getLastModified());

        // Set the number of categories
        sd.setNumberOfCategories(catStats.getNumber());
    }

    /**
     * Gets the statistics used to determine whether the category branch
     * should be recreated from the database or can be retrieved from the
     * static map.
     * 
     * @return the category statistics
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public CategoryStats getLastModifiedData() throws TorqueException, DataSetException,
            KKAdminException {
        // The stats pair compared by getCategoryTree: the newest non-null LAST_MODIFIED, falling
        // back to the newest DATE_ADDED and then to a fixed calendar date, plus the total row
        // count.
        CategoryStats catStats = new CategoryStats();

        KKCriteria selCrit = getNewCriteria(isMultiStoreShareCategories());
        selCrit.addSelectColumn(BaseCategoriesPeer.LAST_MODIFIED);
        // A custom condition excludes null dates, so the descending order with limit 1 returns the
        // newest real date.
        selCrit.add(BaseCategoriesPeer.LAST_MODIFIED, "LAST_MODIFIED is not null", KKCriteria.CUSTOM);
        selCrit.addDescendingOrderByColumn(BaseCategoriesPeer.LAST_MODIFIED);
        selCrit.setLimit(1);

        Date date = null;

        List list = KKBasePeer.doSelect(selCrit);
        if (list != null && list.size() > 0) {
            Record rec = (Record) list.get(0);
            date = rec.getValue(1).asUtilDate();
            catStats.setLastModified(date);
            if (log.isDebugEnabled()) {
                log
                        .debug("Last Modified Category Date from database (LAST_MODIFIED) = "
                                + date);
            }

        } else {
            // Get the date_added
            selCrit.clear();
            selCrit.addSelectColumn(BaseCategoriesPeer.DATE_ADDED);
            selCrit.add(BaseCategoriesPeer.DATE_ADDED, "DATE_ADDED is not null", KKCriteria.CUSTOM);
            selCrit.addDescendingOrderByColumn(BaseCategoriesPeer.DATE_ADDED);
            selCrit.setLimit(1);
            list = KKBasePeer.doSelect(selCrit);
            if (list != null && list.size() > 0) {
                Record rec = (Record) list.get(0);
                date = rec.getValue(1).asUtilDate();
                catStats.setLastModified(date);
                if (log.isDebugEnabled()) {
                    log
                            .debug("Last Modified Category Date from database (DATE_ADDED) = "
                                    + date);
                }
            } else {
                // A fixed date rather than now, so repeated calls with no dated rows give equal
                // dates and changed() does not force a rebuild on every request.
                catStats.setLastModified(new GregorianCalendar(2010, 7, 25).getTime());
                if (log.isDebugEnabled()) {
                    log
                            .debug("Last Modified Category Date from GregorianCalendar = "
                                    + catStats.getLastModified());
                }
            }
        }

        // Get the number of categories
        selCrit.clear();
        selCrit.addSelectColumn("COUNT("
                + BaseCategoriesPeer.CATEGORIES_ID + ")");
        list = KKBasePeer.doSelect(selCrit);
        // A COUNT select returns one row even for an empty table, so list.get(0) is present and
        // yields 0 in that case.
        Record rec = (Record) list.get(0);
        catStats.setNumber(rec.getValue(1).asInt());

        if (log.isDebugEnabled()) {
            log.debug("Last Modified Category Date = "
                    + catStats.getLastModified());
            log.debug("Number of Categories = " + catStats.getNumber());
        }

        return catStats;
    }

    /**
     * This class is used to hold static information about categories
     * 
     */
    protected class StaticData {

        /** Map defining categories keyed by languageId **/
        Map<Integer, AdminCategory[]> catMap = Collections
                .synchronizedMap(new HashMap<Integer, AdminCategory[]>());

        /** The last modified date of all the categories */
        Date lastModifiedCategory = null;

        /** The number of categories */
        int numberOfCategories = 0;

        /** Lock object for controlling build/refresh of category map **/
        Lock lock = new ReentrantLock();

        public Date getLastModifiedCategory() {
            return lastModifiedCategory;
        }

        public void setLastModifiedCategory(Date lastModifiedCategory) {
            this.lastModifiedCategory = lastModifiedCategory;
        }

        public int getNumberOfCategories() {
            return numberOfCategories;
        }

        public void setNumberOfCategories(int numberOfCategories) {
            this.numberOfCategories = numberOfCategories;
        }

        /**
         * The map is synchronised because readers call get without the lock while a rebuilding
         * thread calls put under it.
         */
        public Map<Integer, AdminCategory[]>  getCatMap() {
            return catMap;
        }

        public void setCatMap(Map<Integer, AdminCategory[]> catMap) {
            this.catMap = catMap;
        }

        /**
         * One lock per store, shared by every manager instance for that store through
         * staticDataHM, so only one rebuild runs per store at a time.
         */
        public Lock getLock() {
            return lock;
        }

        public void setLock(Lock lock) {
            this.lock = lock;
        }

    }

    /**
     * This class is used to hold category statistics
     * 
     */
    protected class CategoryStats {

        /** Date when categories were last modified */
        private Date lastModified = new Date();

        /** Number of categories */
        private int number = 0;
        
        /**
         * Returns true unless both the date and the count equal this object's values. Date
         * equality is by millisecond. For example, the same date with counts 12 and 13 returns
         * true. The date argument must be non-null, which is why getCategoryTree seeds the cache
         * first.
         */
        protected boolean changed(Date lastModified, int number) {
            if (lastModified.equals(this.lastModified) && number == this.number) {
                return false;
            }
            return true;
        }

        /**
         * @return the lastModified
         */
        public Date getLastModified() {
            return lastModified;
        }

        /**
         * @param lastModified
         *            the lastModified to set
         */
        public void setLastModified(Date lastModified) {
            this.lastModified = lastModified;
        }

        /**
         * @return the number
         */
        public int getNumber() {
            return number;
        }

        /**
         * @param number
         *            the number to set
         */
        public void setNumber(int number) {
            this.number = number;
        }

    }

}
