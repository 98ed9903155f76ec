package com.norronix.blif;

import com.norronix.app.AdminWishList;
import com.norronix.app.AdminWishListItem;
import com.norronix.app.AdminWishListSearch;
import com.norronix.app.AdminWishLists;
import com.norronix.app.KKAdminException;
import com.workingdogs.village.DataSetException;

import org.apache.torque.TorqueException;

/**
 * Interface to the manager object which handles a Customer's Wish Lists.
 */
public interface AdminWishListMgrIf
{
    /**
     * Updates the quantity of a wish list item that has been bought.
     * 
     * @param wishListItemId
     * @param quantityBought
     * @throws TorqueException
     * @throws DataSetException
     */
    public void updateWishListItemQuantityBought(int wishListItemId, int quantityBought)
            throws TorqueException, DataSetException;

    /**
     * @param search
     *            The search criteria
     * @param offset
     *            The offset
     * @param limit
     *            The limit
     * @return Returns a list of entities or null
     * @throws KKAdminException
     * @throws TorqueException
     * @throws DataSetException
     * @throws Exception
     */
    public AdminWishLists getWishLists(AdminWishListSearch search, int offset, int limit)
            throws KKAdminException, TorqueException, DataSetException, Exception;

    /**
     * 
     * @param wishList
     * @return Returns id of successfully inserted entity
     * @throws KKAdminException
     */
    public int insertWishList(AdminWishList wishList) throws KKAdminException;

    /**
     * Marks a wish list as deleted. Note that this method marks the wish list entry as logically deleted.
     * 
     * @param id
     *            the wish list id (primary key)
     * @throws KKAdminException
     */
    public void deleteWishList(int id) throws KKAdminException;

    /**
     * 
     * @param wishListItem
     * @return Returns id of successfully inserted entity
     * @throws KKAdminException
     */
    public int insertWishListItem(AdminWishListItem wishListItem) throws KKAdminException;

    /**
     * Marks a wish list item as deleted. Note that this method marks the wish list item
     * entry as logically deleted.
     * 
     * @param id
     *            the wish list item id (primary key)
     * @throws KKAdminException
     */
    public void deleteWishListItem(int id) throws KKAdminException;}
