/*
 * Sets up the Universal Image Loader singleton once and builds the display options the app passes
 * to it. Getting this helper's instance is what initializes the loader, which is why GlideUtils
 * calls getInstance before displaying. The two option builders differ only in whether the
 * placeholder is a Drawable or a resource id.
 */
package com.pridezo.emp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal Image Loader 的配置和显示参数
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper instance;

    private ImageLoaderHelper(Context context) {
        // displayImage 要求 ImageLoader 先初始化
        if (!ImageLoader.getInstance().isInited()) {
            // The application context keeps the global loader from holding an Activity. A thread
            // priority of NORM_PRIORITY - 2 (that is, 3) lets decoding yield to the UI. Denying
            // multiple sizes keeps only one decoded size per URI in the memory cache.
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .build());
        }
    }

    /**
     * The context of the first call is the one used. Once the instance exists, later context
     * arguments are ignored.
     */
    public static synchronized ImageLoaderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderHelper(context);
        }
        return instance;
    }

    /**
     * 不设占位图
     */
    public DisplayImageOptions getDisplayOptions() {
        return getDisplayOptions((Drawable) null);
    }

    /**
     * 加载中、加载失败和地址为空时都显示 defaultDrawable
     */
    public DisplayImageOptions getDisplayOptions(Drawable defaultDrawable) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha: a 1000×750 image takes
        // about 1.5 MB instead of 3 MB. considerExifParams rotates photos according to their EXIF
        // orientation.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultDrawable)
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 加载中、加载失败和地址为空时都显示图片资源 defaultResId
     */
    public DisplayImageOptions getDisplayOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
