/*
 * Caches decoded bitmaps in memory by URL through an LruCache sized in kilobytes.
 */
package com.pridezo.emp.common.manager.image.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存图片缓存：最多占用进程可用内存的八分之一，超出时丢弃最久未用的图片
 */
public class BitmapLruCache implements ImageCache {

    private final LruCache<String, Bitmap> mCache;

    public BitmapLruCache() {
        // The budget is in KB. A 256 MB heap gives 268435456 / 1024 / 8 = 32768 KB.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes must be in KB to match maxSize. A bitmap under 1 KB counts as 0.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        // Null URLs or bitmaps are skipped because LruCache throws on null keys or values.
        if (url != null && bitmap != null) {
            mCache.put(url, bitmap);
        }
    }
}
