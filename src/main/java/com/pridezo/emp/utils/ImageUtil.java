/*
 * Shrinks bitmaps by JPEG quality and by decode-time sampling. compress re-encodes to JPEG until
 * the byte size fits a KB limit, and compressQuality decodes those bytes back into a bitmap.
 * getImage and compressSize first choose an inSampleSize from the image bounds and the target
 * size, decode at that sampling, then pass the result through compressQuality with a 100 KB limit.
 */
package com.pridezo.emp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * @describe 图片处理工具类
 */
public class ImageUtil {

    /**
     * @param bitmap
     * @param kb
     * @return
     * @describe 质量压缩到指定大小(Kb)
     */
    public static Bitmap compressQuality(Bitmap bitmap, int kb) {
        byte[] data = compress(bitmap, kb);
        return BitmapFactoryInstrumentation.decodeStream(new ByteArrayInputStream(data), null, null);
    }

    /**
     * @param path
     * @param kb
     * @return
     * @describe 质量压缩到指定大小(Kb)
     */
    public static Bitmap compressQuality(String path, int kb) {
        byte[] data = compress(BitmapFactoryInstrumentation.decodeFile(path), kb);
        return BitmapFactoryInstrumentation.decodeStream(new ByteArrayInputStream(data), null, null);
    }

    /**
     * @param image
     * @param kb
     * @return
     * @describe 压缩为JPEG数据，直到不大于指定大小(Kb)
     */
    public static byte[] compress(Bitmap image, int kb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        // The first pass is at quality 80; the loop runs only if that output is still over the
        // limit.
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // Size is counted in whole KB by integer division, so 103,000 bytes counts as 100 and
        // passes a limit of 100. The loop re-encodes at 100, 90, ... 0 and stops after the quality
        // 0 pass even if the output is still too large.
        while (baos.toByteArray().length / 1024 > kb && quality >= 0) { // 循环判断如果压缩后图片是否大于kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 这里压缩quality%，把压缩后的数据存放到baos中
            quality -= 10; // 每次都减少10
        }
        return baos.toByteArray();
    }

///////////////////////////////////////////////// 尺寸压缩 //////////////////////////////////////////////////////////////

    public static Bitmap getImage(String srcPath, float width, float height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, so the sample size is chosen without
        // loading pixels.
        options.inJustDecodeBounds = true;// 只读边,不读内容
        BitmapFactoryInstrumentation.decodeFile(srcPath, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = height;
        float ww = width;
        int inSampleSize = 1;
        // Example: a 4000x3000 image with width 800 gives inSampleSize 5, which the decoder rounds
        // down to a power of two, here 4. A square image is scaled by the smaller of the two
        // targets.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            inSampleSize = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            inSampleSize = (int) (options.outHeight / hh);
        } else if (w == h && w > ww && ww > hh) {// 宽高相等且目标宽度大于目标高度时根据高度缩放
            inSampleSize = (int) (options.outWidth / hh);
        } else if (w == h && h > hh && ww <= hh) {
            inSampleSize = (int) (options.outHeight / ww);
        }
        // Clamps a zero or negative factor so the decode always uses at least 1.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(srcPath, options);
        return compressQuality(bitmap, 100);
    }

    public static Bitmap compressSize(Bitmap image, float width, float height) {
        // Caps the encoded source at 1024 KB first; the bounds below are read from these JPEG
        // bytes.
        byte[] bm = compress(image, 1024); // 如果图片大于1Mb则压缩
        ByteArrayInputStream isBm = new ByteArrayInputStream(bm);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 只读边,不读内容
        BitmapFactoryInstrumentation.decodeStream(isBm, null, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = height;
        float ww = width;
        int inSampleSize = 1;
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            inSampleSize = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            inSampleSize = (int) (options.outHeight / hh);
        } else if (w == h && w > ww && ww > hh) {// 宽高相等且目标宽度大于目标高度时根据高度缩放
            inSampleSize = (int) (options.outWidth / hh);
        } else if (w == h && h > hh && ww <= hh) {
            inSampleSize = (int) (options.outHeight / ww);
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        // The bounds decode consumed the first stream, so the real decode needs a fresh stream
        // over the same bytes.
        isBm = new ByteArrayInputStream(bm);
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeStream(isBm, null, options);
        // The final pass re-encodes to at most 100 KB, or to quality 0, and decodes again.
        bitmap = compressQuality(bitmap, 100);
        return bitmap;
    }
}
