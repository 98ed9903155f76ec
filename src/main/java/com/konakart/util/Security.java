package com.konakart.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * One-way password hashing: a SHA-256 digest of a random salt and the password, stored as
 * "digest:salt" in hex, so that the same password hashes differently each time.
 */
public class Security
{
    private static final SecureRandom random = new SecureRandom();

    /**
     * @param clear
     *            the password
     * @return the salted hash to store
     * @throws NoSuchAlgorithmException
     */
    public static String encrypt(String clear) throws NoSuchAlgorithmException
    {
        // A fresh 8-byte salt on each call, 16 hex characters, is why two hashes of one password
        // differ.
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        String saltHex = toHex(salt);
        // The salt goes after the colon. checkPassword splits at the first colon, which a hex
        // digest never contains.
        return hash(saltHex, clear) + ":" + saltHex;
    }

    /**
     * @param stored
     *            a value made by encrypt
     * @param clear
     *            the password to check
     * @return true when the password is the one that was hashed
     * @throws NoSuchAlgorithmException
     */
    public static boolean checkPassword(String stored, String clear) throws NoSuchAlgorithmException
    {
        // A null stored value or a null password never matches.
        if (stored == null || clear == null)
        {
            return false;
        }
        int colon = stored.indexOf(':');
        // A value without a colon was not made by encrypt and fails.
        if (colon < 0)
        {
            return false;
        }
        // MessageDigest.isEqual takes the same time wherever the bytes differ.
        return MessageDigest.isEqual(stored.substring(0, colon).getBytes(StandardCharsets.UTF_8),
                hash(stored.substring(colon + 1), clear).getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String saltHex, String clear) throws NoSuchAlgorithmException
    {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The salt is hashed as its hex text, not its bytes. encrypt and checkPassword both rely
        // on this.
        return toHex(md.digest((saltHex + clear).getBytes(StandardCharsets.UTF_8)));
    }

    private static String toHex(byte[] bytes)
    {
        StringBuffer buf = new StringBuffer();
        for (byte b : bytes)
        {
            // %02x keeps leading zeros and reads the byte as unsigned, so -1 gives "ff".
            buf.append(String.format("%02x", b));
        }
        return buf.toString();
    }
}
