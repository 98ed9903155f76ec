package com.norronix.app;

import com.konakart.db.KKCriteria;
import com.workingdogs.village.DataSetException;
import com.workingdogs.village.Record;

/**
 * Card details attached to a record identified by id. Both dump methods mask the card number and
 * the CVV; owner and expiry are printed as stored.
 */
public class AdminCreditCard implements AdminObjectIf
{

    private int id;
    private String ccType;
    private String ccOwner;
    private String ccNumber;
    private String ccExpires;
    private String ccCVV;
    
    /**
     * Empty constructor
     */
    public AdminCreditCard()
    {

    }

    /** 
     * Dump a description of the CreditCard
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("CreditCard:\n");
        
        // The label reads orderId, but the value printed is this object's id.
        buf.append("\t orderId   = ").append(getId()).append("\n");

        // Just include the last four digits of the credit card
        if (getCcNumber() != null && getCcNumber().length() > 4)
        {
            // Only numbers longer than four characters are printed, as **** plus the last four, so
            // "1234567890123456" gives "****3456". A null number, or one of four characters or
            // fewer, leaves the ccNumber line out entirely and is never shown in full.
            int len = getCcNumber().length();
            buf.append("\t ccNumber  = ****").append(getCcNumber().substring(len - 4))
                    .append("\n");
        }
        buf.append("\t ccType    = ").append(getCcType()).append("\n");
        buf.append("\t ccOwner   = ").append(getCcOwner()).append("\n");
        buf.append("\t ccExpires = ").append(getCcExpires()).append("\n");
        // The CVV is never shown
        buf.append("\t ccCVV     = ").append(getCcCVV() == null ? "null" : "***").append("\n");
        
        return buf.toString();
    }
    
    /**
     * Dumps brief details of the object
     * 
     * @return Returns a string containing brief information about the object
     */
    public String toStringBrief()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("CreditCard:\n");
        
        // Just include the last four digits of the credit card
        if (getCcNumber() != null && getCcNumber().length() > 4)
        {
            // The same masking rule as toString applies. No newline follows the masked number, so
            // the remaining fields continue on the same line, each starting with a space.
            int len = getCcNumber().length();
            buf.append("ccNumber = ****").append(getCcNumber().substring(len - 4));
        }
        buf.append(" ccType = ").append(getCcType());
        buf.append(" ccOwner = ").append(getCcOwner());
        buf.append(" ccExpires = ").append(getCcExpires());
        // The CVV is never shown
        buf.append(" ccCVV = ").append(getCcCVV() == null ? "null" : "***").append("\n");
        
        return buf.toString();
    }
    
    /**
     * Instantiates a new AdminCreditCard
     * 
     * @param row
     * @param table
     * @throws DataSetException
     */
    public AdminCreditCard(Record row, KKCriteria table) throws DataSetException
    {
    }

    /**
     * @return Returns the ccType.
     */
    public String getCcType()
    {
        return ccType;
    }

    /**
     * @param ccType
     *            The ccType to set.
     */
    public void setCcType(String ccType)
    {
        this.ccType = ccType;
    }

    /**
     * @return Returns the ccOwner.
     */
    public String getCcOwner()
    {
        return ccOwner;
    }

    /**
     * @param ccOwner
     *            The ccOwner to set.
     */
    public void setCcOwner(String ccOwner)
    {
        this.ccOwner = ccOwner;
    }

    /**
     * @return Returns the ccNumber.
     */
    public String getCcNumber()
    {
        return ccNumber;
    }

    /**
     * @param ccNumber
     *            The ccNumber to set.
     */
    public void setCcNumber(String ccNumber)
    {
        this.ccNumber = ccNumber;
    }

    /**
     * @return Returns the ccExpires.
     */
    public String getCcExpires()
    {
        return ccExpires;
    }

    /**
     * @param ccExpires
     *            The ccExpires to set.
     */
    public void setCcExpires(String ccExpires)
    {
        this.ccExpires = ccExpires;
    }

    /**
     * @return the ccCVV
     */
    public String getCcCVV()
    {
        return ccCVV;
    }

    /**
     * @param ccCVV the ccCVV to set
     */
    public void setCcCVV(String ccCVV)
    {
        this.ccCVV = ccCVV;
    }

    /** 
     * @return Returns the id.
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id)
    {
        this.id = id;
    }

}
