package com.norronix.app;

/**
 * Options for copying a product. The defaults are mode 0, which is MODE_COPY_CREATING_NEW_PRODUCT,
 * and related products not copied.
 */
public class AdminCopyProductOptions
{
    /**
     * Copy product. Creates a new product row in the database.
     */
    final static public int MODE_COPY_CREATING_NEW_PRODUCT = 0;

    /**
     * Copy product using an entry in the kk_products_to_stores table.
     */
    final static public int MODE_COPY_USING_PRODUCT_TO_STORES = 1;

    /**
     * Move product using an entry in the kk_products_to_stores table.
     */
    final static public int MODE_MOVE_USING_PRODUCT_TO_STORES = 2;

    private int mode = 0;

    private boolean copyRelatedProducts = false;

    /**
     * @return the mode
     */
    public int getMode()
    {
        return mode;
    }

    /**
     * @param mode
     *            the mode to set
     * 
     *            Set the mode to one of:<br>
     *            {@link #MODE_COPY_CREATING_NEW_PRODUCT} - (default)<br>
     *            {@link #MODE_COPY_USING_PRODUCT_TO_STORES}<br>
     *            {@link #MODE_MOVE_USING_PRODUCT_TO_STORES}<br>
     */
    public void setMode(int mode)
    {
        // The value is stored as given, with no check against the three MODE_ constants.
        this.mode = mode;
    }

    /**
     * @return the copyRelatedProducts
     */
    public boolean isCopyRelatedProducts()
    {
        return copyRelatedProducts;
    }

    /**
     * @param copyRelatedProducts
     *            the copyRelatedProducts to set
     * 
     *            if set to true, then related products will also be copied.<br>
     *            False by default ie. related products are NOT copied by
     *            default
     */
    public void setCopyRelatedProducts(boolean copyRelatedProducts)
    {
        this.copyRelatedProducts = copyRelatedProducts;
    }

}
