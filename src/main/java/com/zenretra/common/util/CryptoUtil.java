/*
 * Encrypts and decrypts text for the ad SDK with AES under one fixed key built into the class.
 * Text is UTF-8, and ciphertext travels as Base64 without line breaks. Every failure returns null
 * instead of throwing.
 */
package com.zenretra.common.util;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts what the ad SDK stores and sends. */
public final class CryptoUtil {
    private static final byte[] KEY = "zenretra-ad-sdk!".getBytes(StandardCharsets.UTF_8);

    private CryptoUtil() {
    }

    /** AES of the UTF-8 text, Base64 (no wrap); null on failure. */
    public static String encrypt(String text) {
        try {
            // ECB with PKCS5 padding, so every 16-byte block of input is encrypted on its own and
            // the output length is rounded up to the next 16-byte block.
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Covers a null input, which throws on getBytes, as well as any cipher error. Callers
            // must check for null.
            return null;
        }
    }

    /**
     * Reverses encrypt: Base64 decode, AES decrypt, UTF-8 text. Bad Base64, a wrong length or bad
     * padding all return null.
     */
    public static String decrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(c.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
