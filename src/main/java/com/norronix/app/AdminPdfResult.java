package com.norronix.app;

/**
 * Object encapsulating the result from generating a PDF.
 */
public class AdminPdfResult
{
    private String fileName;
    private String fileNameAfterBase;
    private byte[] pdfBytes;
    private AdminOrder[] orders;
    /**
     * resultCode stays -1 until setResultCode is called, so -1 in the output means either no code
     * was set or -1 was set explicitly.
     */
    private int resultCode = -1;

    /**
     * Returns a string representation of the object
     * @return a string representation of the this object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("PDF Result:");
        sb.append("\n").append("Result Code       = ").append(getResultCode());
        sb.append("\n").append("FileName          = ").append(getFileName());
        sb.append("\n").append("FileNameAfterBase = ").append(getFileNameAfterBase());
        // The byte count is printed only when bytes are present. orders and their count are never
        // printed.
        if (getPdfBytes() != null){
            sb.append("\n").append("Number of Bytes = ").append(getPdfBytes().length);
        }
        
        return sb.toString();
    }
    
    /**
     * Returns a brief string representation of the object
     * @return a brief string representation of the this object
     */
    public String toStringBrief()  
    {
        StringBuffer sb = new StringBuffer();
        // Only the result code and file name are included. A file name that was never set prints
        // as null.
        sb.append("PDF Result: ");
        sb.append("code=").append(getResultCode()).append(" ");
        sb.append("file=").append(getFileName());
        
        return sb.toString();
    }
    
    /**
     * @return Returns the fileName.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName The fileName to set.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return Returns the pdfBytes.
     */
    public byte[] getPdfBytes() {
        return pdfBytes;
    }

    /**
     * @param pdfBytes The pdfBytes to set.
     */
    public void setPdfBytes(byte[] pdfBytes) {
        this.pdfBytes = pdfBytes;
    }

    /**
     * @return Returns the orders.
     */
    public AdminOrder[] getOrders() {
        return orders;
    }

    /**
     * @param orders The orders to set.
     */
    public void setOrders(AdminOrder[] orders) {
        this.orders = orders;
    }

    /**
     * @return Returns the resultCode.
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * @param resultCode The resultCode to set.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * @return Returns the fileNameAfterBase.
     */
    public String getFileNameAfterBase() {
        return fileNameAfterBase;
    }

    /**
     * @param fileNameAfterBase the fileNameAfterBase to set
     */
    public void setFileNameAfterBase(String fileNameAfterBase) {
        this.fileNameAfterBase = fileNameAfterBase;
    }

}
