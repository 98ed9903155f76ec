package com.norronix.app;

/**
 * One page of wish lists from a search. totalNumWishLists counts every match, so it can be larger
 * than the length of wishListArray.
 */
public class AdminWishLists
{
    /** The total No of WishLists matching the select criteria */
    private int totalNumWishLists;

    /** The WishLists returned after a search */
    private AdminWishList[] wishListArray;

    /**
     * @return Returns the totalNumWishLists.
     */
    public int getTotalNumWishLists()
    {
        return totalNumWishLists;
    }

    /**
     * @param totalNumWishLists
     *            The totalNumWishLists to set.
     */
    public void setTotalNumWishLists(int totalNumWishLists)
    {
        this.totalNumWishLists = totalNumWishLists;
    }

    /**
     * @return Returns the wishListArray.
     */
    public AdminWishList[] getWishListArray()
    {
        return wishListArray;
    }

    /**
     * @param wishListArray
     *            The wishListArray to set.
     */
    public void setWishListArray(AdminWishList[] wishListArray)
    {
        this.wishListArray = wishListArray;
    }
}
