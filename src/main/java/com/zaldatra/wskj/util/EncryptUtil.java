/*
 * Hashes text with MD5 and returns the 32-character lower-case hex form; null is hashed as the
 * empty string.
 */
package com.zaldatra.wskj.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class EncryptUtil {

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 prints as
                // "ff" and a byte of 10 as "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
