/*
 * Encrypts text with an RSA public key given as Base64. getPublicKey turns the key text into a
 * PublicKey, and encrypt uses it to produce Base64 ciphertext. Any failure is passed to the caller
 * as Exception.
 */
package com.pridezo.emp.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（登录和改密时加密密码）
 */
public class RSAUtils {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

    private RSAUtils() {
    }

    /**
     * Base64 编码的 X.509 公钥
     */
    public static PublicKey getPublicKey(String base64Key) throws Exception {
        byte[] keyBytes = Base64.decode(base64Key, Base64.NO_WRAP);
        // X509EncodedKeySpec expects a DER SubjectPublicKeyInfo structure. A bare RSA key in
        // another encoding fails with InvalidKeySpecException.
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * 用公钥加密 UTF-8 文字，结果 Base64 编码
     */
    public static String encrypt(String plain, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS1 padding is random, so the same text encrypts differently on each call. Input is
        // limited to the key size minus 11 bytes, for example 117 bytes with a 1024-bit key;
        // longer text throws.
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
