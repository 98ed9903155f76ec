package com.norronix.blif;

import com.norronix.app.AdminSearch;
import com.norronix.app.AdminTag;
import com.norronix.app.AdminTagGroup;
import com.norronix.app.AdminTagGroupSearchResult;
import com.norronix.app.AdminTagGroupToTag;
import com.norronix.app.AdminTagSearchResult;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Interface to the manager object which handles Admin Tags
 */
public interface AdminTagMgrIf
{
    /**
     * Returns tag entries according to the specified search criteria
     */
    public AdminTagSearchResult getTags(String languageCode, AdminSearch search, int offset, int limit)
            throws KKAdminException;

    /**
     * Returns tag group entries according to the specified search criteria
     */
    public AdminTagGroupSearchResult getTagGroups(String languageCode, AdminSearch search, int offset, int limit)
            throws KKAdminException;

    /**
     * Returns tag-to-tag group entries according to the specified search criteria
     */
    public AdminTagGroupToTag[] getTagGroupToTags(String languageCode, AdminSearch search, int offset, int limit)
            throws KKAdminException;

    /**
     * Inserts a new tag element
     */
    int insertTags(String languageCode, AdminTag[] ati) throws Exception;
    /**
     * Single-tag form of insertTags, taking one AdminTag rather than an array. Unlike most methods
     * here, it declares the broad Exception, so callers must handle any checked exception, not
     * just KKAdminException. The meaning of the returned int is not stated for either form.
     */
    int insertTag(String languageCode, AdminTag ati) throws Exception;

    /**
     * Inserts a new tag group element
     */
    int insertTagGroups(String languageCode, AdminTagGroup[] atgi) throws KKAdminException;
    /**
     * Single-group form of insertTagGroups, taking one AdminTagGroup rather than an array. It
     * declares only KKAdminException, which differs from insertTag, so callers can catch the
     * narrower type. Keep this signature in step with the array form if either changes.
     */
    int insertTagGroup(String languageCode, AdminTagGroup atgi) throws KKAdminException;

    /**
     * Inserts a new tag-to-tag group entry
     */
    void insertTagGroupToTags(AdminTagGroupToTag atgti) throws KKAdminException;

    /**
     * Updates a tag element
     */
    int updateTag(String languageCode, AdminTag ati) throws KKAdminException;

    /**
     * Updates a tag group element
     */
    int updateTagGroup(String languageCode, AdminTagGroup atgi) throws KKAdminException;

    /**
     * Deletes a tag element
     */
    void deleteTag(String languageCode, int tagId) throws KKAdminException;

    /**
     * Deletes a tag group element
     */
    void deleteTagGroup(String languageCode, int tagGroupId) throws KKAdminException;
    
    /**
     * Gets an array of tag groups per category
     * @param categoryId
     *            the category ID
     * @param languageId
     *            the language ID
     * @return Returns an array of Tag Groups
     * @throws Exception
     */
    public abstract AdminTagGroup[] getTagGroupsPerCategory(int categoryId,
            int languageId) throws Exception;

    /**
     * Adds tag groups to a category
     * @param tagGroups
     *            the array of tag groups to be added to the category
     * @param categoryId
     *            the category ID
     * @throws TorqueException
     * @throws DataSetException
     * @throws KKAdminException
     */
    public abstract void addTagGroupsToCategory(AdminTagGroup[] tagGroups,
            int categoryId) throws TorqueException, DataSetException, KKAdminException;

    /**
     * Adds the specified tagGroupId to the cateogory entries specified as an array of category
     * ID's
     * @param tagGroupId
     *            Id of the tag group to be added to the categories
     * @param categoryIds
     *            the array of category ID's
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract void addCategoriesToTagGroups(int tagGroupId, int[] categoryIds)
            throws TorqueException, KKAdminException;;

    /**
     * Remove associations between tag groups and category
     * @param tagGroups
     *            The array of tag groups
     * @param categoryId
     *            The category ID
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract void removeTagGroupsFromCategory(AdminTagGroup[] tagGroups, int categoryId)
            throws TorqueException, KKAdminException;
    
    /**
     * Gets an array of tags per product
     * @param productId
     *            the product ID
     * @param languageId
     *            the language ID
     * @return Returns a AdminTag array
     * @throws Exception
     */
    public abstract AdminTag[] getTagsPerProduct(int productId, int languageId) throws Exception;

    /**
     * Adds tags to a product
     * @param tags
     *            the array of tags to be added to the product
     * @param productId
     *            the product ID
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract void addTagsToProduct(AdminTag[] tags, int productId) throws TorqueException, KKAdminException;

    /**
     * Remove associations between tags and product
     * @param tags
     *            The array of tags
     * @param productId
     *            The product ID
     * @throws TorqueException
     * @throws KKAdminException
     */
    public abstract void removeTagsFromProduct(AdminTag[] tags, int productId) throws TorqueException, KKAdminException;

    /**
     * Refresh the Configs objects for managing the tags. This is useful if the source
     * properties file has changed.
     * <p>
     * Note that this method is not normally required to have effect
     * @throws Exception
     */
    public void refreshConfigs() throws Exception;
}
