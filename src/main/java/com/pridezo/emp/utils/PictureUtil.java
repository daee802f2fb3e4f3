/*
 * Turns a camera photo into an upload-ready JPEG. decodeScaled reads it downsampled so the long
 * side is at most 1280 px, drawWatermark optionally stamps text lines in the lower-left corner,
 * and compress lowers the JPEG quality until the bytes fit the size limit. compressTo then writes
 * the bytes under a per-order folder. The public variants differ only in error handling:
 * getCompressPath returns "" on failure, while getCompressedImagePath(path, orderId, watermark,
 * max) throws. realTimeUpload copies a photo into the meter or security queue folder under a new
 * name.
 */
package com.pridezo.emp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.text.TextUtils;

import com.pridezo.emp.bean.WatermarkBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 照片的压缩和水印，以及照片存放的目录。
 * 压缩后的照片按工单存在 IMAGE_PATH/compress/工单号/ 下，文件名同原图。
 */
public class PictureUtil {

    /** 照片根目录（签名图也存这里） */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/emp/image";
    /** 等待上传的抄表照片 */
    public static final String IMAGE_METER_PATH = IMAGE_PATH + "/meter";
    /** 等待上传的安检照片 */
    public static final String IMAGE_SECURITY_PATH = IMAGE_PATH + "/security";
    /** 照片文件的扩展名 */
    public static final String SUFFIX_NAME = "jpg";

    /** 压缩后长边不超过这个像素数 */
    private static final int MAX_SIDE = 1280;

    private PictureUtil() {
    }

    /**
     * 压缩（并在 watermarkBean 不为 null 时加水印）path 处的照片，使文件不超过 maxSizeKb KB，
     * 存到工单 orderId 的目录下，返回新文件的路径；读不了或写不了时返回 ""
     */
    public static String getCompressPath(String path, String orderId, WatermarkBean watermarkBean, int maxSizeKb) {
        // An IOException from any step, including a non-image file, is printed and turned into "".
        try {
            return compressTo(path, orderId, watermarkBean, maxSizeKb);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String compressTo(String path, String orderId, WatermarkBean watermarkBean, int maxSizeKb) throws IOException {
        Bitmap bitmap = decodeScaled(path);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        // drawWatermark may return a different bitmap, so the result is reassigned and that bitmap
        // is the one encoded and recycled.
        if (watermarkBean != null) {
            bitmap = drawWatermark(bitmap, watermarkBean);
        }
        byte[] data = compress(bitmap, maxSizeKb);
        // The pixels are freed as soon as the JPEG bytes exist. The bitmap is not touched after
        // this line.
        bitmap.recycle();
        // An empty or null orderId goes to folder "0".
        File dir = new File(IMAGE_PATH + "/compress/" + (TextUtils.isEmpty(orderId) ? "0" : orderId));
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        // The output keeps the source file's name, so compressing the same photo for the same
        // order again overwrites the earlier result.
        File out = new File(dir, new File(path).getName());
        FileOutputStream fos = new FileOutputStream(out);
        try {
            fos.write(data);
        } finally {
            IOUtil.close(fos);
        }
        return out.getPath();
    }

    /**
     * 同 getCompressPath，读不了或写不了时抛 IOException
     */
    public static String getCompressedImagePath(String path, String orderId, WatermarkBean watermarkBean, int maxSizeKb) throws IOException {
        return compressTo(path, orderId, watermarkBean, maxSizeKb);
    }

    /**
     * 只压缩，不加水印
     */
    public static String getCompressedImagePath(String path, String orderId, int maxSizeKb) {
        return getCompressPath(path, orderId, null, maxSizeKb);
    }

    /**
     * 逐张压缩，键为原图路径，值为压缩后的路径
     */
    public static Map<String, String> getCompressedImagePaths(List<String> paths, String orderId, int maxSizeKb) {
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (String path : paths) {
            // LinkedHashMap keeps the input order. A photo that fails maps to "" instead of being
            // left out.
            result.put(path, getCompressedImagePath(path, orderId, maxSizeKb));
        }
        return result;
    }

    /**
     * 把 path 处的照片以 id 命名放进等待上传的目录（type 0 为抄表，其余为安检），下次同步时上传
     */
    public static boolean realTimeUpload(int type, String path, String id) {
        // Type 0 goes to the meter folder and any other value goes to the security folder. The
        // copy is named id.jpg, and the result of cpFile is returned as is.
        String dir = type == 0 ? IMAGE_METER_PATH : IMAGE_SECURITY_PATH;
        return WUtil.cpFile(path, dir + "/" + id + "." + SUFFIX_NAME);
    }

    /**
     * 按长边不超过 MAX_SIDE 的比例读入
     */
    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, with no pixels allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Example: a 4000×3000 photo doubles sample from 1 to 2 to 4 (4000 > 2560 but not > 5120)
        // and decodes at 1000×750. A file that is not an image reports -1 as its size, so sample
        // stays 1 and the second decode returns null.
        while (side > MAX_SIDE * sample) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A mutable result lets drawWatermark draw on the decoded bitmap without making a copy.
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 左下角写名称、地址、时间和经纬度
     */
    private static Bitmap drawWatermark(Bitmap source, WatermarkBean bean) {
        Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        // The text scales with the image width but is never smaller than 12 px. A 960 px wide
        // image gets 32 px text.
        float textSize = Math.max(12f, bitmap.getWidth() / 30f);
        paint.setTextSize(textSize);
        List<String> lines = new ArrayList<String>();
        if (!TextUtils.isEmpty(bean.name)) {
            lines.add(bean.name);
        }
        if (!TextUtils.isEmpty(bean.address)) {
            lines.add(bean.address);
        }
        if (!TextUtils.isEmpty(bean.time)) {
            lines.add(bean.time);
        }
        // The coordinate line is added when either value is present, and a missing one prints as
        // empty text.
        if (!TextUtils.isEmpty(bean.longitude) || !TextUtils.isEmpty(bean.latitude)) {
            lines.add("经度:" + (bean.longitude == null ? "" : bean.longitude) + " 纬度:" + (bean.latitude == null ? "" : bean.latitude));
        }
        // The lines are spaced 1.3 × textSize apart and the last baseline sits half a text size
        // above the bottom. Example: height 720, text size 32, 4 lines: the first line is at 720 −
        // 16 − 3 × 41.6 = 579.2 and the last at 704.
        float y = bitmap.getHeight() - textSize * 0.5f - (lines.size() - 1) * textSize * 1.3f;
        for (String line : lines) {
            canvas.drawText(line, textSize * 0.5f, y, paint);
            y += textSize * 1.3f;
        }
        return bitmap;
    }

    /**
     * JPEG 压缩，质量逐步降低直到不超过 maxSizeKb KB（质量最低到 10）
     */
    private static byte[] compress(Bitmap bitmap, int maxSizeKb) {
        // The quality starts at 90 and drops by 10 until the size fits or the quality reaches 10.
        // At 10 the result is returned even if it is still too large. Whole kilobytes are
        // compared, so 205,000 bytes counts as 200 and passes a limit of 200.
        int quality = 90;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }
}
