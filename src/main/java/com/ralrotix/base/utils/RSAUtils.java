/*
 * Decodes the key and encrypts the UTF-8 text with PKCS#1 v1.5 padding. It returns the ciphertext
 * as one-line Base64, or "" on any failure.
 */
package com.ralrotix.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a Base64 X.509 public key; the result is Base64.
 */
public class RSAUtils {
    public static String encrypt(String publicKey, String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 padding takes 11 bytes, so a 2048-bit key encrypts at most 245 bytes; longer
            // text throws and yields "".
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
