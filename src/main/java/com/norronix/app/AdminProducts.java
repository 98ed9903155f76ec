package com.norronix.app;

/**
 * Structure used to pass products back.
 * 
 */
public class AdminProducts {

    public AdminProducts() {
    }

    /**
     * Total number of matches, which can exceed the length of productArray when only one page of
     * products is returned.
     */
    private int totalNumProducts;

    /**
     * Position of the first returned product within that total.
     */
    private int offset;

    private AdminProduct[] productArray;

    private AdminProductRelationship[] relationData;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("AdminProducts:\n");
        sb.append("TotalNumProducts      = ").append(
                this.getTotalNumProducts()).append("\n");
        sb.append("Offset                = ").append(
                this.getOffset()).append("\n");
        // The array can be null, so its length is only read after the null check.
        if (this.getProductArray() == null) {
            sb.append("Products Array Length = null");
        } else {
            sb.append("Products Array Length = ").append(
                    this.getProductArray().length);
        }
        return sb.toString();
    }

    /**
     * Leaves out the array, so it is safe to call when the array is null.
     */
    public String toStringBrief() {
        StringBuffer sb = new StringBuffer();
        sb.append("AdminProducts:");
        sb.append(" Total = ").append(this.getTotalNumProducts());
        sb.append(" Offset = ").append(this.getOffset());
        return sb.toString();
    }

    /**
     * @return Returns the productArray.
     */
    public AdminProduct[] getProductArray() {
        return productArray;
    }

    /**
     * @param productArray
     *            The productArray to set.
     */
    public void setProductArray(AdminProduct[] productArray) {
        this.productArray = productArray;
    }

    /**
     * @return Returns the totalNumProducts.
     */
    public int getTotalNumProducts() {
        return totalNumProducts;
    }

    /**
     * @param totalNumProducts
     *            The totalNumProducts to set.
     */
    public void setTotalNumProducts(int totalNumProducts) {
        this.totalNumProducts = totalNumProducts;
    }

    /**
     * @return Returns the offset.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @param offset
     *            The offset to set.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * @return Returns the relationData.
     */
    public AdminProductRelationship[] getRelationData() {
        return relationData;
    }

    /**
     * @param relationData
     *            The relationData to set.
     */
    public void setRelationData(AdminProductRelationship[] relationData) {
        this.relationData = relationData;
    }
}
