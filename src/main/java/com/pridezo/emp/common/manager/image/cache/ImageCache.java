/*
 * Bitmap cache contract keyed by string, shared through ImageShower.getCache.
 */
package com.pridezo.emp.common.manager.image.cache;

import android.graphics.Bitmap;

public interface ImageCache {

    Bitmap getBitmap(String url);

    void putBitmap(String url, Bitmap bitmap);

}
