package com.norronix.app;

import com.konakart.KonaKartVersion;

/**
 * Custom exception thrown by the admin application. It carries an optional code, a message key
 * and a flag telling the GUI whether to hide the stack trace details.
 */
public class KKAdminException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Invalid session error. This could mean that the session <b>id</b> is {@literal null} or that
     * the session has timed out.
     */
    public static final int INVALID_SESSION = 10;

    /**
     * Indicates that the customer cannot be found in the DB.
     */
    public static final int CUSTOMER_NOT_FOUND = 11;

    /**
     * Values for code. Nothing in this class sets code, so it stays 0 unless setCode is called.
     */
    public static final int KK_PASSWORD_EXPIRED = 6;
    
    private static final String EXCEPTION_MSG = "Exception Message = ";

    public int code;

    public String msgKey;

    // Flag used by the GUI to not display the Exception Stack Trace
    public boolean hideMoreDetails = false;

    /**
     * Default constructor
     */
    public KKAdminException()
    {
        super();
    }

    /**
     * @param message
     */
    public KKAdminException(String message)
    {
        // message must be non-null, because the version suffix check calls endsWith on it.
        super(getExceptionMessagePrefic() + getExceptionMessage(message));
    }

    /**
     * @param message
     * @param msgKey
     */
    public KKAdminException(String message, String msgKey)
    {
        super(getExceptionMessagePrefic() + getExceptionMessage(message));
        this.setMsgKey(msgKey);
    }

    /**
     * Constructor that accepts an indicator to indicate whether a message should be displayed.
     * 
     * @param message
     * @param msgKey
     * @param hideMoreDetails
     */
    public KKAdminException(String message, String msgKey, boolean hideMoreDetails)
    {
        super(getExceptionMessagePrefic() + getExceptionMessage(message));
        this.setHideMoreDetails(hideMoreDetails);
        this.setMsgKey(msgKey);
    }

    /**
     * @param message
     * @param hideMoreDetails
     */
    public KKAdminException(String message, boolean hideMoreDetails)
    {
        super(getExceptionMessagePrefic() + getExceptionMessage(message));
        this.setHideMoreDetails(hideMoreDetails);
    }

    /**
     * @param throwable
     */
    public KKAdminException(Throwable throwable)
    {
        // throwable must be non-null, since its message, class and stack are read right away.
        super(getExceptionMessage(null, throwable));
    }

    /**
     * @param message
     * @param throwable
     */
    public KKAdminException(String message, Throwable throwable)
    {
        super(getExceptionMessage(getExceptionMessage(message), throwable));
    }

    /**
     * @param message
     * @param msgKey
     * @param throwable
     */
    public KKAdminException(String message, String msgKey, Throwable throwable)
    {
        super(getExceptionMessage(getExceptionMessage(message), throwable));
        this.setMsgKey(msgKey);
    }

    /**
     * The Exception message returned from the constructor will be prefixed with the string
     * returned from this method.
     * <p>
     * 
     * @return the prefix used in the exception message
     */
    public static String getExceptionMessagePrefic()
    {
        return EXCEPTION_MSG;
    }

    /*
     * Appends the version number to the message unless it is already there
     */
    private static String getExceptionMessage(String msg)
    {

        // Appending is idempotent. "Bad input" becomes "Bad input [v]", and passing that result in
        // again leaves it unchanged.
        String suffix = " [" + KonaKartVersion.KKAPP_VERSION_NUMBER + "]";

        if (msg.endsWith(suffix))
        {
            return msg;
        }
        return msg + suffix;
    }

    /*
     * Returns a message containing the exception stack trace.
     */
    private static String getExceptionMessage(String msg, Throwable e)
    {
        // True when the message of the wrapped exception already carries the prefix
        boolean alreadyPrefixed = false;

        // A wrapped exception whose message already starts with the prefix has its text moved to
        // the end, so the prefix is not repeated at the start.
        if (e.getMessage() != null && e.getMessage().startsWith(getExceptionMessagePrefic()))
        {
            alreadyPrefixed = true;
        }

        StringBuffer msgBuf = new StringBuffer();

        if (alreadyPrefixed)
        {
            // When the wrapped message is already prefixed and msg is null, the result starts
            // straight with the stack trace.
            if (msg != null)
            {
                msgBuf.append(getExceptionMessagePrefic());
                // The class name is left out only for this exact class. Subclasses and other
                // exceptions are named in brackets.
                if (!e.getClass().getName().equalsIgnoreCase("com.norronix.app.KKAdminException"))
                {
                    msgBuf.append("(").append(e.getClass().getName()).append(") - ");
                }
                msgBuf.append(getExceptionMessage(msg));
            }
        } else
        {
            msgBuf.append(getExceptionMessagePrefic());
            if (!e.getClass().getName().equalsIgnoreCase("com.norronix.app.KKAdminException"))
            {
                msgBuf.append("(").append(e.getClass().getName()).append(") - ");
            }

            if (msg != null)
            {
                msgBuf.append(getExceptionMessage(msg));
                msgBuf.append(" - ");
            }
            msgBuf.append(e.getMessage());
        }

        // The message is built as HTML with <br/> breaks for display in the GUI.
        msgBuf.append("<br/><br/>Exception Stack Trace = ");
        StackTraceElement[] stack = e.getStackTrace();
        for (int i = 0; i < stack.length; i++)
        {
            msgBuf.append("<br/>   at ");
            msgBuf.append(stack[i].toString());
        }

        // Only the direct cause's stack frames are added, not its message, and deeper causes are
        // not followed.
        Throwable thowable = e.getCause();
        if (thowable != null)
        {
            msgBuf.append("<br/><br/>Exception Cause = ");
            StackTraceElement[] cause = thowable.getStackTrace();
            for (int i = 0; i < cause.length; i++)
            {
                msgBuf.append("<br/>   at ");
                msgBuf.append(cause[i].toString());
            }
        }

        // Example: wrapping an exception whose message is "Exception Message = x" with msg "y"
        // gives "Exception Message = y [v]", then the stack trace, then "Exception Message = x"
        // last.
        if (alreadyPrefixed)
        {
            msgBuf.append("<br/><br/>");
            msgBuf.append(e.getMessage());
        }

        return msgBuf.toString();
    }

    /**
     * Return the code - one of the class constants, e.g. {@link #CUSTOMER_NOT_FOUND} or
     * {@link #INVALID_SESSION}
     * 
     * @return code
     */
    public int getCode()
    {
        return code;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(int code)
    {
        this.code = code;
    }

    /**
     * @return Returns the hideMoreDetails.
     */
    public boolean isHideMoreDetails()
    {
        return hideMoreDetails;
    }

    /**
     * @param hideMoreDetails
     *            The hideMoreDetails to set.
     */
    public void setHideMoreDetails(boolean hideMoreDetails)
    {
        this.hideMoreDetails = hideMoreDetails;
    }

    /**
     * @return Returns the msgKey.
     */
    public String getMsgKey()
    {
        return msgKey;
    }

    /**
     * @param msgKey
     *            The msgKey to set.
     */
    public void setMsgKey(String msgKey)
    {
        this.msgKey = msgKey;
    }

}
