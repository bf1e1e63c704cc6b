/*
 * Decrypts a Base64 string laid out as a 12-byte nonce, a 16-byte GCM tag and then the ciphertext,
 * using AES-GCM with a fixed 256-bit key held in Base64. The tag is moved behind the ciphertext
 * because the Cipher API expects it there, and the plaintext is returned as a String.
 */
package com.zaldatra.wskj.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * GCM解密
 */
public class AES256GCMDecryptor {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int TAG_LENGTH = 128; // 标签长度为128位
    private static final String KEY = "iNRwHkUiwfMt8C7FyMEheHh+gwvDktxZKqq3XB612PQ="; // 256位的Base64编码密钥

    /**
     * Input under 28 decoded bytes throws before the cipher runs, and a tag that does not match
     * makes doFinal throw AEADBadTagException. For example, 40 decoded bytes give 12 ciphertext
     * bytes and a 28-byte buffer for doFinal.
     */
    public static String decrypt(String cipherTextBase64) throws Exception {
        byte[] cipherTextWithTag = Base64.decode(cipherTextBase64, Base64.DEFAULT);
        byte[] key = Base64.decode(KEY, Base64.DEFAULT);

        // 提取nonce（前12字节）
        byte[] nonce = Arrays.copyOfRange(cipherTextWithTag, 0, 12);

        // 提取MAC（接下来的16字节）
        byte[] mac = Arrays.copyOfRange(cipherTextWithTag, 12, 28);

        // 提取实际的密文
        byte[] cipherText = Arrays.copyOfRange(cipherTextWithTag, 28, cipherTextWithTag.length);

        // 重新组合密文和MAC，因为JCE实现通常将MAC附加到密文后面
        byte[] cipherTextWithMac = new byte[cipherText.length + mac.length];
        System.arraycopy(cipherText, 0, cipherTextWithMac, 0, cipherText.length);
        System.arraycopy(mac, 0, cipherTextWithMac, cipherText.length, mac.length);

        SecretKeySpec secretKey = new SecretKeySpec(key, ALGORITHM);
        GCMParameterSpec parameterSpec = new GCMParameterSpec(TAG_LENGTH, nonce);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);

        byte[] decryptedText = cipher.doFinal(cipherTextWithMac); // 使用正确的密文和MAC进行解密

        // The bytes are turned into text with the platform default charset.
        return new String(decryptedText);
    }
}
