package com.konakart.app;

/**
 * Checked exception of the store-side package.
 */
public class KKException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message
     */
    public KKException(String message)
    {
        super(message);
    }

    /**
     * @param message
     * @param cause
     */
    public KKException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * @param cause
     */
    public KKException(Throwable cause)
    {
        // Java sets the message to the cause's toString, or null when the cause is null.
        super(cause);
    }
}
