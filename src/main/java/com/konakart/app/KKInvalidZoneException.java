package com.konakart.app;

/**
 * A zone that does not belong to the country given.
 */
public class KKInvalidZoneException extends KKException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message
     */
    public KKInvalidZoneException(String message)
    {
        // A catch of KKException also catches this, so catch this one first to tell them apart.
        super(message);
    }
}
