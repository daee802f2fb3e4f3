/*
 * Builds random strings of letters and digits using a shared SecureRandom.
 */
package com.pridezo.emp.utils;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class RandomChar {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomChar() {
    }

    /**
     * length 个字母和数字
     */
    public static String getRandomString(int length) {
        // A length of 0 gives "". A negative length makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
