/*
 * Background task that decodes a local image at the requested width and height, keeps it in
 * ImageShower's cache and returns it to the callback on the main thread.
 */
package com.pridezo.emp.common.manager.image.task;

import android.graphics.Bitmap;

import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.utils.ImageUtil;

public class LoadLocalImageTask extends BaseTask {

    int w, h;
    String path;
    Callback callback;

    public LoadLocalImageTask(int w, int h, String path, Callback callback) {
        this.path = path;
        this.w = w;
        this.h = h;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            // Decoding is skipped only when the cache holds an entry under the bare path. The
            // decoded bitmap is stored and read back under path_w_h, for example /a.jpg_200_100.
            if (ImageShower.getInstance().getCache().getBitmap(path) == null) {
                Bitmap bitmap = ImageUtil.getImage(path, w, h);
                ImageShower.getInstance().getCache().putBitmap(path + "_" + w + "_" + h, bitmap);
            }
            ImageShower.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(ImageShower.getInstance().getCache().getBitmap(path + "_" + w + "_" + h));
                }
            });

        } catch (Exception e) {
            // onSuccess is posted to the main thread, but onFail runs on the pool thread that
            // executed the task.
            callback.onFail(e);
        }
    }


    public interface Callback {
        /***
         * 成功
         *
         * @param bitmap
         */
        void onSuccess(Bitmap bitmap);

        /***
         * 失败
         *
         * @param e
         */
        void onFail(Exception e);
    }
}
