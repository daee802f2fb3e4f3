/*
 * Shows network images in ImageViews and saves a downloaded image as a JPEG, all through the
 * Universal Image Loader singleton. Both display methods first call ImageLoaderHelper.getInstance,
 * whose first call initializes the loader; downloadOnlineImage does not, so something must have
 * done that earlier. The download reports its outcome once through GlideUtilsListener, as true
 * with the saved path or false with null.
 */
package com.pridezo.emp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pridezo.emp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 网络图片的显示和下载（经 Universal Image Loader）
 */
public class GlideUtils {

    private static GlideUtils instance;

    private GlideUtils() {
    }

    /**
     * Lazily creates the single instance under the class lock. The object holds no fields, so
     * every caller shares an instance with no state.
     */
    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * 加载中显示 placeholderId，地址为空或加载失败显示 errorId
     */
    public void loadLocalImage(Context context, String url, int placeholderId, int errorId, ImageView imageView) {
        // Called only for its side effect: the first call initializes the global ImageLoader, and
        // displayImage cannot run before that.
        ImageLoaderHelper.getInstance(context);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderId)
                .showImageForEmptyUri(errorId)
                .showImageOnFail(errorId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    public void showOnlineImage(ImageView v, String url) {
        // Uses the view's own context to make sure the loader is initialized, then shows
        // big_default while loading, for an empty URL and on failure.
        ImageLoader.getInstance().displayImage(url, v, ImageLoaderHelper.getInstance(v.getContext()).getDisplayOptions(R.mipmap.big_default));
    }

    /**
     * 下载图片存到相册目录（Pictures），成功时回传文件路径，失败时为 false 和 null
     */
    public void downloadOnlineImage(String url, final GlideUtilsListener listener) {
        // The loader must already be initialized here. A cancelled load reaches neither overridden
        // callback, so the listener is not called in that case.
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The file name is the current time in milliseconds, so each download gets its own
                // file in the shared Pictures directory.
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                FileOutputStream out = null;
                try {
                    // The result of mkdirs is not checked. If the directory is missing, the
                    // FileOutputStream constructor throws an IOException, and the catch below
                    // reports false.
                    dir.mkdirs();
                    out = new FileOutputStream(file);
                    loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    listener.onData(true, file.getAbsolutePath());
                } catch (IOException e) {
                    listener.onData(false, null);
                } finally {
                    // The stream is closed after the listener has already run, and a failure to
                    // close is ignored.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onData(false, null);
            }
        });
    }

    public interface GlideUtilsListener {
        void onData(boolean isSuccess, String filePath);
    }
}
