package com.konakart.app;

/**
 * The password does not match.
 */
public class KKPasswordDoesntMatchException extends KKException
{
    private static final long serialVersionUID = 1L;

    public KKPasswordDoesntMatchException()
    {
        // The cast is needed because super(null) is ambiguous between the String and Throwable
        // constructors.
        super((String) null);
    }
}
