package com.pridezo.emp.common.manager.image;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.manager.image.cache.BitmapLruCache;
import com.pridezo.emp.common.manager.image.cache.ImageCache;
import com.pridezo.emp.utils.GlideUtils;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageShower implements IImageShower {

    private static volatile ImageShower sInstance;

    private ImageShower() {
    }

    public static ImageShower getInstance() {
        if (sInstance == null) {
            synchronized (ImageShower.class) {
                if (sInstance == null) {
                    sInstance = new ImageShower();
                }
            }
        }
        return sInstance;
    }

    /**
     * Taken from ThreadManager when the singleton is built, so all image work shares one pool.
     */
    ThreadManager.ThreadProxyPool executor = ThreadManager.getThreadProxyPool();

    private ImageCache lruCache = new BitmapLruCache();

    /**
     * Bound to the main looper, so tasks on pool threads can post UI work through it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public Handler getMainHandler() {
        return mainHandler;
    }

    public ImageCache getCache() {
        return lruCache;
    }

    /***
     * @param v   ： 加载的ImageView
     * @param url :  图片地址
     * @param isGlide :  未使用
     */
    public void showImage(final ImageView v, final String url, boolean isGlide) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 如果 url 中 包含 http字符串
        if (url.matches("\\w+|https?.*") || url.matches("\\w+|http?.*")) {
            // 在线图片
            showOnlineImageGlide(v, url);
        } else if (url.contains("/") && !url.startsWith(FILE_PREFIX) && !url.startsWith(ASSERTS_PREFIX)) {
            // 本地图片
            showLocalImage(v, url);
        } else {
            // 其余地址直接交给 ImageLoader 加载
            ImageLoader.getInstance().displayImage(url, v, ImageLoaderHelper.getInstance(BaseApplication.getInstance()).getDisplayOptions(BaseApplication.getInstance().getResources().getDrawable(R.mipmap.big_default)));
        }
    }


    public void showLocalImage(ImageView v, String url) {
        ImageLoader.getInstance().displayImage("file://" + url, v, ImageLoaderHelper.getInstance(BaseApplication.getInstance()).getDisplayOptions(BaseApplication.getInstance().getResources().getDrawable(R.mipmap.stance_icon)));
    }

    public void showOnlineImage(ImageView v, String summary) {
        String url = summary;
        if (!summary.toLowerCase().startsWith("http")) {
            url = ImageUrlUtil.getImageUrl(summary);
        }

        ImageLoader.getInstance().displayImage(url, v, ImageLoaderHelper.getInstance(BaseApplication.getInstance()).getDisplayOptions(BaseApplication.getInstance().getResources().getDrawable(R.mipmap.big_default)));
    }

    public void showOnlineImageGlide(ImageView v, String summary) {
        String url = summary;
        // Same address rule as showOnlineImage, but the display goes through GlideUtils.
        if (!summary.toLowerCase().startsWith("http")) {
            url = ImageUrlUtil.getImageUrl(summary);
        }

        GlideUtils.getInstance().showOnlineImage(v, url);
    }


}
