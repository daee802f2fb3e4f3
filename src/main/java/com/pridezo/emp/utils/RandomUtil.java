/*
 * Supplies a random cap for the simulated download progress.
 */
package com.pridezo.emp.utils;

import java.util.Random;

/**
 * 下载时显示的假进度的上限，每次下载随机取，让进度条不总停在同一处
 */
public class RandomUtil {

    private static final int MIN_PROGRESS = 50;
    private static final int MAX_PROGRESS = 80;
    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    /**
     * MIN_PROGRESS 到 MAX_PROGRESS 之间（含两端）的随机数
     */
    public static int getHttpRequestMaxProgress() {
        // nextInt(31) returns 0 to 30, and adding 50 gives 50 to 80.
        return MIN_PROGRESS + RANDOM.nextInt(MAX_PROGRESS - MIN_PROGRESS + 1);
    }
}
