package com.konakart;

/**
 * Version numbers of the store-side package. The admin exception appends the application version
 * to its messages, and the SOAP client skips a bracketed admin version when it reads an error code
 * from a fault, so both hold the same dotted value that never parses as an integer.
 */
public final class KonaKartVersion
{
    /** Version of the application, appended to exception messages */
    public static final String KKAPP_VERSION_NUMBER = "1.0.0.0";

    /** Version of the admin application */
    public static final String KKADMIN_VERSION_NUMBER = KKAPP_VERSION_NUMBER;

    /**
     * Only constants live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private KonaKartVersion()
    {
    }
}
