/*
 * Encrypts strings with AES in CFB mode and returns the result as Base64, and decrypts by
 * reversing both steps. The one-argument methods pass the class key to the two-argument ones. Each
 * method catches any failure and returns its input unchanged, so a failed call looks the same as a
 * string that was not converted.
 */
package com.pridezo.emp.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    public static final String key = "AES_KEY_16_BYTES";

    /**
     * 加密
     */
    public static String encrypt(String msg) {
        return encrypt(msg, key);
    }

    /**
     * 加密，失败时返回原字符串
     */
    public static String encrypt(String msg, String key) {
        try {
            // The same key bytes are used as both the AES key and the IV. The CFB cipher needs a
            // 16-byte IV, so init succeeds only when the key's UTF-8 form is exactly 16 bytes.
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec iv = new IvParameterSpec(raw);//使用CFB模式，需要一个向量iv
            Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(msg.getBytes(StandardCharsets.UTF_8));

            // Base64.DEFAULT wraps long output with newline characters, so the returned string can
            // contain line breaks.
            return new String(Base64.encode(encrypted, Base64.DEFAULT));//此处使用BASE64做转码功能
        } catch (Exception e) {

        }

        // Reached only when a step above threw.
        return msg;
    }

    /**
     * 解密
     */
    public static String decrypt(String msg) {
        return decrypt(msg, key);
    }

    /**
     * 解密，失败时返回原字符串
     */
    public static String decrypt(String msg, String key) {

        try {
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec iv = new IvParameterSpec(raw);//使用CFB模式，需要一个向量iv
            Cipher cipher = Cipher.getInstance("AES/CFB/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // Flag 0 is Base64.DEFAULT, the same flag encrypt uses, so the line breaks encrypt
            // inserts are accepted.
            byte[] encrypted = cipher.doFinal(Base64.decode(msg, 0));
            return new String(encrypted, StandardCharsets.UTF_8);
        } catch (Exception ex) {
        }

        return msg;
    }

    /**
     * Runs an encrypt-then-decrypt round trip with the class key and prints both results.
     */
    public static void main(String[] args) {
        String msg = "侃大山激动的扫地机偶就是大家撒零售价是佛教发哦是的奇偶发";

        msg = AESUtil.encrypt(msg, key);
        System.out.println("加密后字符串：" + msg);

        msg = AESUtil.decrypt(msg, key);
        System.out.println("解密后字符串：" + msg);

    }
}
