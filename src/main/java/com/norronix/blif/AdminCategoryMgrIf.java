package com.norronix.blif;

import com.norronix.app.AdminCategory;
import com.norronix.app.AdminCategoryToTagGroup;
import com.norronix.app.AdminDataDescriptor;
import com.norronix.app.KKAdminException;

import org.apache.torque.TorqueException;

/**
 * Interface providing methods for dealing with Category entities for the
 * KonaKart Admin application. This interface is what could be referred to as the
 * business layer.
 * <p>
 * Different implementations of this interface give different behaviours.
 */
public interface AdminCategoryMgrIf
{

    // ===========================================================================
    // Read operations
    // ===========================================================================

    /**
     * Returns a multi-level structure rooted at the categoryId specified. For each
     * category at each level in the tree, delivers:
     * <ul>
     * <li>KonaKart AdminCategory object
     * <li>An array (possibly an array of length zero) of AdminCategory objects
     * representing children of this level, each with the same multi-level
     * structure.
     * </ul>
     * If the categoryId is zero, then the top level categories (those categories
     * with no parent) are included and will each have their own tree structures as
     * detailed above.
     *
     * @param languageId
     *            The language id used for the category names
     * @param addProductNumbers
     *            If true the number of products in each category is added
     * @return array of AdminCategory objects
     * @throws Exception
     */
    public AdminCategory[] getCategoryTree(int languageId, boolean addProductNumbers) throws Exception;

    /**
     * Return a list of all categories, active and inactive
     *
     * @param languageId
     * @return Returns the array of AdminCategory objects corresponding to all
     *         categories existing in the catalog.
     * @throws Exception
     */
    public AdminCategory[] getAllCategories(int languageId) throws Exception;

    /**
     * Returns an ordered list of categories from the database which are at the top
     * of the hierarchy.
     *
     * @param languageId
     * @param dataDesc
     *
     * @return array of AdminCategory objects corresponding to categories that have
     *         no parent
     * @throws Exception
     *             error
     */
    public AdminCategory[] getTopLevelCategories(int languageId, AdminDataDescriptor dataDesc) throws Exception;

    /**
     * @param categoryId
     * @return Returns the immediate child category IDs for the category in the
     *         argument
     * @throws Exception
     */
    public int[] getChildren(int categoryId) throws Exception;

    /**
     * Returns a category.
     *
     * @param languageId
     * @param categoryId
     * @param includeChildren
     *            If true the child categories are included
     * @return Returns the category identified by the categoryId or null if doesn't
     *         exist
     * @throws Exception
     */
    public AdminCategory getCategory(int categoryId, boolean includeChildren, int languageId) throws Exception;

    /**
     *
     * @param categoryId
     * @param includeChildren
     *            If true the child categories are included
     * @param languageId
     * @param storeId
     *            The store to read from, or null for the current store
     * @return Returns a category identified by the categoryId or null if doesn't
     *         exist.
     * @throws Exception
     */
    public AdminCategory getCategory(int categoryId, boolean includeChildren, int languageId, String storeId) throws Exception;

    /**
     * Determines if a category exists
     *
     * @param categoryId
     *            Category ID to check for
     * @return boolean
     * @throws TorqueException
     * @throws KKAdminException
     */
    public boolean doesCategoryExist(int categoryId) throws TorqueException, KKAdminException;

    // ===========================================================================
    // Write operations
    // ===========================================================================

    /**
     * Adds a new category.
     *
     * @param category
     *            This object should be filled with the information needed to
     *            create an active category and should at least have the following
     *            fields filled in:
     *            <ul>
     *            <li>parentId
     *            <li>sortOrder
     *            <li>imageUrl (optional)
     *            </ul>
     * @return int Returns the category id of the category created.
     * @throws Exception
     *             error
     */
    public int insertCategory(AdminCategory category) throws Exception;

    /**
     * This method edits/updates a category that exists.
     *
     * @param category
     *            This is the category object that contains the information that
     *            should be updated.
     * @throws Exception
     */
    public void editCategory(AdminCategory category) throws Exception;

    /**
     * Deletes the categories starting with the one passed as a parameter and its
     * subcategories. If one of the categories forming part of this collection is
     * used for a product entry in the catalog, no category at all is deleted and
     * the categories retained are left with a parent_id equal to the parent id of
     * the first category deleted. Links between categories and products
     * (products_to_categories) are not deleted.
     * <p>
     *
     * @param categoryId
     *            The categoryId of the category root that should get deleted.
     * @param childrenOption
     *            DELETE_CHILDREN (1) to delete the child categories, or
     *            ATTACH_CHILDREN_TO_PARENT (2) to attach them to the parent
     * @throws Exception
     */
    public void deleteCategoryTree(int categoryId, int childrenOption) throws Exception;

    /**
     * Deletes a single category if it is not linked with products or if it is not a
     * parent category.
     *
     * @param id
     *            categoryId to be deleted
     * @throws Exception
     */
    public void deleteSingleCategory(int id) throws Exception;

    /**
     * Moves a category to another location in the category hierarchy, identified
     * by the parentId that it is being moved to.
     *
     * @param categoryId
     * @param parentId
     * @throws Exception
     */
    public void moveCategory(int categoryId, int parentId) throws Exception;

    /**
     * Returns active categories containing products having the promotionId given in
     * the argument list.
     *
     * @param promotionId
     * @param languageId
     * @return Returns an array of AdminCategory objects or null if no categories
     *         contain products with this promotionId
     * @throws Exception
     *             catalog exception
     */
    public AdminCategory[] getCategoriesPerPromotion(int promotionId, int languageId) throws Exception;

    /**
     * Returns all the categories containing the tagGroupId given in the argument.
     *
     * @param tagGroupId
     * @return Returns an array containing the categoryId's or null if no
     *         categories contain this tagGroupId.
     * @throws Exception
     */
    public int[] getCategoriesPerTagGroup(int tagGroupId) throws Exception;

    /**
     * Returns the associations between tagGroups and categories (which tagGroups
     * are allowed for which categories)
     * <p>
     *
     * @return Returns an array of CategoryToTagGroup objects or null if there are
     *         no linkages between tag groups and categories
     * @throws Exception
     */
    public AdminCategoryToTagGroup[] getCategoriesToTagGroups() throws Exception;

    /**
     * Get a list of categories to which a given product is linked.
     * <p>
     *
     * @param productId
     *            ID of the product
     * @param languageId
     *            Language used to display category information
     * @return Returns an array of AdminCategory objects
     * @throws Exception
     */
    public AdminCategory[] getCategoriesPerProduct(int productId, int languageId) throws Exception;

}
