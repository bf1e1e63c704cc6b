/*
 * Encrypts strings to Base64 text with DES3Utils and Base64Util, and decodes them back. Encoding
 * runs the bytes through the cipher and then Base64; decoding reverses that order and then strips
 * whitespace.
 */
package com.zaldatra.wskj.util.crypt;

import android.text.TextUtils;

public class EncryptionHelper {
    /**
     * 加密
     */
    public static final String encodeString(String text) {
        // A null input returns an empty string and is not encrypted.
        if (text != null) {
            return encodeString(text.getBytes());
        }
        return "";
    }

    public static final String encodeString(byte[] bytes) {
        return Base64Util.encode(DES3Utils.encryptMode(bytes));
    }

    /**
     * 解密
     */
    public static final String decodeString(String encodeStr) {
        if (! TextUtils.isEmpty(encodeStr)) {
            byte[] bytes = Base64Util.decode(encodeStr);
            // If Base64 decoding or decryption yields null, the input string itself is returned
            // (stripped) in place of plaintext.
            if (bytes != null && DES3Utils.decryptMode(bytes) != null) {
                encodeStr = new String(DES3Utils.decryptMode(bytes));
            }
        }
        if (encodeStr == null) {
            return "";
        }
        // Removes every whitespace character, including interior spaces, so plaintext that
        // contained spaces comes back run together.
        return encodeStr.replaceAll("\\r", "").replaceAll("\\n", "").
                replaceAll("\\s", "");
    }
}
