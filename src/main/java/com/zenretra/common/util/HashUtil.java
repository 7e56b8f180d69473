/*
 * Hashes bytes with MD5 and returns 32 lower-case hex characters, or "" if hashing fails.
 */
package com.zenretra.common.util;

import java.security.MessageDigest;

public final class HashUtil {
    private HashUtil() {
    }

    /** MD5 of the bytes as lower-case hex. */
    public static String hash(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // %02x gives each byte two characters, with a leading zero. For example, byte 0x0a
                // becomes "0a" and byte -1 becomes "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A failure, such as a null input, returns the empty string rather than null.
            return "";
        }
    }
}
