package com.zaldatra.wskj.util.crypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES (DESede/ECB/PKCS5Padding) with the key shared with the server. The key is the
 * service's placeholder; encrypted traffic only works once the real 24-byte key is set.
 */
public class DES3Utils {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    /** 24 bytes shared with the server. */
    private static final String KEY = "YOUR_DES3_24_BYTE_KEY___";

    private static SecretKey getKey() {
        return new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), ALGORITHM);
    }

    /** The encrypted bytes, null when encryption failed. */
    public static byte[] encryptMode(byte[] src) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The decrypted bytes, null when the data does not decrypt with the key. */
    public static byte[] decryptMode(byte[] src) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey());
            return cipher.doFinal(src);
        } catch (Exception e) {
            return null;
        }
    }
}
