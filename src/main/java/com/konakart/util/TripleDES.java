package com.konakart.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of short texts (card details, a database password) with DESede. Keys and
 * ciphertexts are Base64 text so that they can be stored in columns and properties files.
 */
public class TripleDES
{
    private static final String ALGORITHM = "DESede";

    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    /**
     * @return a new random key, Base64 encoded
     * @throws Exception
     */
    public static String generateEncodedKey() throws Exception
    {
        KeyGenerator gen = KeyGenerator.getInstance(ALGORITHM);
        // 168 bits is the three-key size. The encoded key is 24 bytes, or 32 Base64 characters,
        // since each byte keeps a parity bit.
        gen.init(168);
        return Base64.getEncoder().encodeToString(gen.generateKey().getEncoded());
    }

    /**
     * @param encodedKey
     *            a key from generateEncodedKey
     * @param clearText
     * @return the Base64 encoded ciphertext
     * @throws Exception
     */
    public static String encrypt(String encodedKey, String clearText) throws Exception
    {
        // A Cipher keeps state between calls, so each call builds its own instead of sharing one.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(encodedKey));
        return Base64.getEncoder().encodeToString(
                cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * @param encodedKey
     *            the key that encrypted the text
     * @param encryptedText
     *            Base64 encoded ciphertext
     * @return the clear text
     * @throws Exception
     */
    public static String decrypt(String encodedKey, String encryptedText) throws Exception
    {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(encodedKey));
        // The bytes are read back as UTF-8, matching encrypt, which took the clear text's UTF-8
        // bytes.
        return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText)),
                StandardCharsets.UTF_8);
    }

    private static SecretKey getKey(String encodedKey)
    {
        // The key must decode to the 24 bytes generateEncodedKey makes. A bad length is caught
        // only by cipher.init, not here.
        return new SecretKeySpec(Base64.getDecoder().decode(encodedKey), ALGORITHM);
    }
}
