package com.norronix.app;

/**
 * EMail map holder.
 * 
 */
public class AdminEmail
{
    private String toAddress;

    private String fromAddress;

    private String replyToAddress;

    private String subject;
    
    private String message;
    
    /**
     * All blind copy addresses are held as one string. This class does not split or check it.
     */
    private String bccEmails;

    /**
     * Defaults to false, so blind copies are sent only when this is set.
     */
    private boolean sendBlindCopies = false;

    /**
     * Stays at -1 until set. No value is interpreted within this class; toString prints the raw
     * number, so an unset value shows as -1.
     */
    private int synchronousity = -1;
    
    /**
     * Uses the same -1 default as synchronousity, and is likewise passed on without
     * interpretation.
     */
    private int contentType = -1;

    /**
     * Returns a copy of this object
     * 
     * @return AdminEmail
     */
    public AdminEmail cloneMe()
    {
        // Builds the copy through the setters. The String fields are shared references, and since
        // String is immutable neither object can change them through the other.
        AdminEmail o = new AdminEmail();

        o.setToAddress(this.toAddress);
        o.setFromAddress(this.fromAddress);
        o.setReplyToAddress(this.replyToAddress);
        o.setSubject(this.subject);
        o.setMessage(this.message);
        o.setSendBlindCopies(this.sendBlindCopies);
        o.setBccEmails(this.bccEmails);
        o.setContentType(this.contentType);
        o.setSynchronousity(this.synchronousity);
        
        return o;
    }

    /**
     * Generates a detailed report of the contained information
     * 
     * @return String
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("Email:\n");
        buf.append("toAddress       = ").append(this.getToAddress()).append("\n");
        buf.append("fromAddress     = ").append(this.getFromAddress()).append("\n");
        buf.append("replyToAddress  = ").append(this.getReplyToAddress()).append("\n");
        buf.append("sendBlindCopies = ").append(this.isSendBlindCopies()).append("\n");
        buf.append("synchronicity   = ").append(this.getSynchronousity()).append("\n");
        buf.append("subject         = ").append(this.getSubject()).append("\n");
        buf.append("contentType     = ").append(this.getContentType()).append("\n");
        // The message goes last and has no trailing newline, so a body that spans several lines
        // ends the report instead of splitting the other fields.
        buf.append("message         = ").append(this.getMessage());
        return buf.toString();
    }

    /**
     * Generates a brief report of the contained information
     * 
     * @return String
     */
    public String toStringBrief()
    {
        StringBuffer buf = new StringBuffer();
        // Kept to one line with only the recipient and subject, leaving out the body.
        buf.append("Email: ");
        buf.append("to: ").append(this.getToAddress());
        buf.append(" subject: ").append(this.getSubject());
        return buf.toString();
    }

    /**
     * @return the fromAddress
     */
    public String getFromAddress()
    {
        return fromAddress;
    }

    /**
     * @param fromAddress
     *            the fromAddress to set
     */
    public void setFromAddress(String fromAddress)
    {
        this.fromAddress = fromAddress;
    }

    /**
     * @return the message
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * @param message
     *            the message to set
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * @return the replyToAddress
     */
    public String getReplyToAddress()
    {
        return replyToAddress;
    }

    /**
     * @param replyToAddress
     *            the replyToAddress to set
     */
    public void setReplyToAddress(String replyToAddress)
    {
        this.replyToAddress = replyToAddress;
    }

    /**
     * @return the subject
     */
    public String getSubject()
    {
        return subject;
    }

    /**
     * @param subject
     *            the subject to set
     */
    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    /**
     * @return the toAddress
     */
    public String getToAddress()
    {
        return toAddress;
    }

    /**
     * @param toAddress
     *            the toAddress to set
     */
    public void setToAddress(String toAddress)
    {
        this.toAddress = toAddress;
    }

    /**
     * @return the sendBlindCopies
     */
    public boolean isSendBlindCopies()
    {
        return sendBlindCopies;
    }

    /**
     * @param sendBlindCopies
     *            the sendBlindCopies to set
     */
    public void setSendBlindCopies(boolean sendBlindCopies)
    {
        this.sendBlindCopies = sendBlindCopies;
    }

    /**
     * @return the contentType
     */
    public int getContentType()
    {
        return contentType;
    }

    /**
     * @param contentType the contentType to set
     */
    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    /**
     * @return the synchronousity
     */
    public int getSynchronousity()
    {
        return synchronousity;
    }

    /**
     * @param synchronousity the synchronousity to set
     */
    public void setSynchronousity(int synchronousity)
    {
        this.synchronousity = synchronousity;
    }

	/**
	 * @return the bccEmails
	 */
	public String getBccEmails() {
		return bccEmails;
	}

	/**
	 * @param bccEmails the bccEmails to set
	 */
	public void setBccEmails(String bccEmails) {
		this.bccEmails = bccEmails;
	}
}
