package com.norronix.app;

/**
 * The addresses found by a search, with the number of all the addresses that match it.
 */
public class AdminAddressSearchResult
{
    private AdminAddress[] addresses;
    /**
     * Counts every match, so it can exceed addresses.length, e.g. 10 addresses held with a total
     * of 45.
     */
    private int totalNumAddresses;

    /**
     * @return Returns the addresses.
     */
    public AdminAddress[] getAddresses()
    {
        // Returns the stored array, not a copy.
        return addresses;
    }

    /**
     * @param addresses
     *            The addresses to set.
     */
    public void setAddresses(AdminAddress[] addresses)
    {
        this.addresses = addresses;
    }

    /**
     * @return Returns the totalNumAddresses.
     */
    public int getTotalNumAddresses()
    {
        return totalNumAddresses;
    }

    /**
     * @param totalNumAddresses
     *            The totalNumAddresses to set.
     */
    public void setTotalNumAddresses(int totalNumAddresses)
    {
        this.totalNumAddresses = totalNumAddresses;
    }
}
