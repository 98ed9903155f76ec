package com.norronix.blif;

import com.norronix.app.AdminMiscItem;
import com.norronix.app.AdminMiscItemSearchResult;
import com.norronix.app.AdminMiscItemType;
import com.norronix.app.AdminSearch;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * The Misc Items Manager is responsible for managing miscellaneous items.
 */
public interface AdminMiscItemMgrIf
{

    /**
     * Returns an array of the misc items types
     * 
     * @param search
     * @param offset
     *            Index of the first object to retrieve.
     * @param limit
     *            Number of objects required.
     * @return an array of the misc item types
     * @throws KKAdminException
     * @throws Exception
     */
    public AdminMiscItemType[] getMiscItemTypes(AdminSearch search,
            int offset, int limit) throws KKAdminException, Exception;

    /**
     * Inserts miscellaneous item types
     * 
     * @param itemType
     *            the objects containing all the item type fields
     * @return new id of item type
     * @throws KKAdminException
     * @throws Exception
     */
    public int insertMiscItemType(AdminMiscItemType[] itemType)
            throws KKAdminException, Exception;

    /**
     * Updates miscellaneous item types.
     * 
     * @param itemType
     *            the objects containing all the item type fields
     * @throws KKAdminException
     * @throws TorqueException
     */
    public void updateMiscItemType(AdminMiscItemType[] itemType)
            throws KKAdminException, TorqueException;

    /**
     * Delete a misc item type
     * 
     * @param miscItemTypeId
     *            Id of the item type to delete
     * @param forceDelete
     * @throws KKAdminException
     * @throws TorqueException
     * @throws Exception
     */
    public void deleteMiscItemType(int miscItemTypeId,
            boolean forceDelete) throws KKAdminException, TorqueException,
            Exception;

    /**
     * Insert new miscellaneous items
     * 
     * @param items
     *            an array of objects to insert
     * @return the result of the insert
     * @throws KKAdminException
     * @throws Exception
     */
    public int insertMiscItems(AdminMiscItem[] items)
            throws KKAdminException, Exception;

    /**
     * Updates miscellaneous items
     * 
     * @param items
     *            the objects to update
     * @throws KKAdminException
     * @throws TorqueException
     */
    public void updateMiscItems(AdminMiscItem[] items)
            throws KKAdminException, TorqueException;

    /**
     * Deletes a miscellaneous item
     * 
     * @param itemId
     *            the item's ID
     * @throws KKAdminException
     * @throws TorqueException
     */
    public void deleteMiscItem(int itemId) throws KKAdminException,
            TorqueException;

    /**
     * Returns misc items from the database according to a given search
     * criteria.
     * 
     * @param search
     *            object to carry out the search
     * @param offset
     *            Index of the first object to retrieve.
     * @param count
     *            Number of objects required.
     * @return the search result
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminMiscItemSearchResult getMiscItems(AdminSearch search, int offset,
            int count) throws KKAdminException, TorqueException,
            DataSetException;

    /**
     * Refresh the configurations in memory with those stored in the database
     * 
     * @throws Exception
     */
    public void refreshConfigs() throws Exception;

    /**
     * Returns an array of misc items per product
     * 
     * @param productId
     * @return an array of AdminMiscItem objects
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     */
    public AdminMiscItem[] getMiscItemsPerProduct(int productId)
            throws KKAdminException, TorqueException, DataSetException;

}
