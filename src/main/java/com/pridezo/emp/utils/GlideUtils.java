package com.pridezo.emp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pridezo.emp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片的显示和保存到相册目录
 */
public class GlideUtils {

    public interface GlideUtilsListener {
        void onData(boolean isSuccess, String filePath);
    }

    private static GlideUtils instance;

    private GlideUtils() {
    }

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * 显示网络图片，加载中和失败时显示默认大图
     */
    public void showOnlineImage(ImageView view, String url) {
        ImageLoaderHelper helper = ImageLoaderHelper.getInstance(view.getContext());
        ImageLoader.getInstance().displayImage(url, view, helper.getDisplayOptions(R.mipmap.big_default));
    }

    /**
     * 显示图片，加载中显示 placeholderResId，失败或地址为空时显示 errorResId
     */
    public void loadLocalImage(Context context, String url, int placeholderResId, int errorResId, ImageView view) {
        ImageLoaderHelper.getInstance(context);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderResId)
                .showImageOnFail(errorResId)
                .showImageForEmptyUri(errorResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /**
     * 在后台把图片（完整地址，或图片摘要）下载到相册目录，完成后在主线程回调是否成功和文件路径
     */
    public void downloadOnlineImage(final String summary, final GlideUtilsListener listener) {
        new Thread() {
            @Override
            public void run() {
                String url = summary.toLowerCase().startsWith("http") ? summary : ImageUrlUtil.getImageUrl(summary);
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ecej");
                final File file = new File(dir, summary.replaceAll(".*/", "").replaceAll("[?#].*", "") + (summary.contains(".") ? "" : ".jpg"));
                final boolean success = download(url, dir, file);
                WUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onData(success, file.getPath());
                    }
                });
            }
        }.start();
    }

    private static boolean download(String url, File dir, File file) {
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtil.close(in);
            IOUtil.close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
