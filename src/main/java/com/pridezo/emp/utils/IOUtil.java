/*
 * Closes any Closeable without throwing. Null is skipped and an IOException is printed, so callers
 * can close inside finally blocks.
 */
package com.pridezo.emp.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流
 */
public class IOUtil {

    private IOUtil() {
    }

    /**
     * 关闭，null 和关闭时的异常都忽略
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
