/*
 * A KKException with a null message, so its type alone carries the meaning.
 */
package com.konakart.app;

/**
 * The user already exists.
 */
public class KKUserExistsException extends KKException
{
    private static final long serialVersionUID = 1L;

    public KKUserExistsException()
    {
        // The cast selects the String constructor; a bare null would match both String and
        // Throwable.
        super((String) null);
    }
}
