package com.zaldatra.wskj.util.crypt;

import android.util.Base64;

/**
 * Base64 text for bytes and back, without line breaks.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** null when the text is not Base64. */
    public static byte[] decode(String text) {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
