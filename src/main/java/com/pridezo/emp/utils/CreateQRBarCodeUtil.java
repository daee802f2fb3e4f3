/*
 * Turns a string into an Android Bitmap in one of three forms: a black-on-white QR code with an
 * optional centered logo, a Code 128 barcode, or a QR code whose dark modules are painted one by
 * one as squares, circles or star shapes in caller-chosen colors. The plain QR and barcode paths
 * let a ZXing writer produce a BitMatrix at the requested size, then copy it into an opaque pixel
 * array. The styled path takes the unscaled module matrix from Encoder, works out a pixel block
 * size per module itself, and hands the three corner finder patterns to separate anchor-drawing
 * code. Both QR paths can pass their result through addLogo. No state is shared between calls, and
 * encoding failures are printed and turned into a null return.
 */
package com.pridezo.emp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Static helpers only; each method builds a new Bitmap and none keeps a reference to it.
 */
public class CreateQRBarCodeUtil {

    /**
     * Charset hint used only by createQRImage; the other encoders pass the same "utf-8" literal
     * directly.
     */
    private static final String CODE = "utf-8";


    /**
     * @param content  内容
     * @param width    图片宽度
     * @param height   图片高度
     * @param resource 中间的logo，可为空
     * @return bm
     */
    public static Bitmap createQRImage(String content, final int width,
                                       final int height, Bitmap resource) {// 中间有logo
        // Only WriterException is caught here; the result is the plain bitmap, the logo composite,
        // or null for empty content or a failed encode.
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hashtable = new HashMap<>();
            hashtable.put(EncodeHintType.CHARACTER_SET, CODE);
            // Level H lets about 30% of the codewords be restored, which leaves room for a logo
            // covering the center.
            hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A one-module quiet zone instead of the writer's default of four, so more of the
            // requested size goes to the code itself.
            hashtable.put(EncodeHintType.MARGIN, 1);
            // 二维码的矩阵
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, width, height, hashtable);
            // 生成二维码的像素数组
            int[] pixels = new int[width * height];
            // Index y * width + x lays rows out back to back, matching the stride of width given
            // to setPixels below.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap
                    .createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // 有logo的二维码
            if (resource != null) {
                // The logo is drawn onto a new bitmap; if that fails addLogo returns null, and so
                // does this call.
                return addLogo(bitmap, resource);// 添加logo
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the source is missing or has a zero dimension, and the source itself when
     * the logo is missing or empty; otherwise it returns a new bitmap.
     */
    private static Bitmap addLogo(final Bitmap srcBitmap, final Bitmap logoBitmap) {
        if (srcBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return srcBitmap;
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }
        // One factor for both axes keeps the logo's aspect ratio while its width becomes one
        // eighth of the code's; e.g. a 400 px code and a 100 px logo give 400 / 8 / 100 = 0.5, a
        // 50 px logo.
        float scaleLogoWidth = srcWidth * 1.0F / 8 / logoWidth;
        Bitmap retBitmap = null;
        try {
            retBitmap = Bitmap.createBitmap(srcWidth, srcHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(retBitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // Scaling about the image center and then drawing the logo at its full-size centered
            // offset keeps it centered: with the numbers above the logo at 150..250 maps to
            // 175..225 around center 200.
            canvas.scale(scaleLogoWidth, scaleLogoWidth, srcWidth / 2,
                    srcHeight / 2);
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2,
                    (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure discards the partial result, so callers get null rather than a
            // half-drawn image.
            retBitmap = null;
            e.getStackTrace();
        }
        return retBitmap;
    }

    /**
     * Null sizes, widths below 200 and heights below 50 are raised to those minimums before
     * encoding; every exception thrown while encoding is printed and ends in a null return.
     */
    public static Bitmap getBarcode(String info, Integer width, Integer height) {
        if (width == null || width < 200) {
            width = 200;
        }
        if (height == null || height < 50) {
            height = 50;
        }
        final Integer imgheight = height;
        final Integer imgwidth = width;
        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
            BitMatrix bitMatrix = new MultiFormatWriter().encode(info,
                    BarcodeFormat.CODE_128, imgwidth, imgheight, hst);
            return BitMatrixToBitmap(bitMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * BitMatrix类转换成Bitmap类
     */
    private static Bitmap BitMatrixToBitmap(BitMatrix bm) {
        // Set cells become opaque black and clear cells opaque white, one pixel per cell, in
        // row-major order.
        int w = bm.getWidth();
        int h = bm.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (bm.get(x, y)) {
                    pixels[y * w + x] = 0xff000000;
                } else {
                    pixels[y * w + x] = 0xffffffff;
                }
            }
        }
        return createBitmap(w, h, pixels);
    }

    /**
     * 由像素数组生成新的位图
     */
    private static Bitmap createBitmap(int px, int py, int[] pixels) {
        Bitmap bitmap = Bitmap.createBitmap(px, py, Bitmap.Config.ARGB_8888);
        // The stride equals px, so pixels must hold px * py entries laid out row by row.
        bitmap.setPixels(pixels, 0, px, 0, 0, px, py);
        return bitmap;
    }

    /**
     * Passes anchortype 0 and contenttype 0 with both ratios at 1, so the finder patterns and data
     * modules are all full squares filling their blocks; desity only affects circles and is unused
     * on this path. bgcolor needs the foreground first and the background second. The result is
     * null when createQRCode throws.
     */
    public static Bitmap createCircle(String content, int[] bgcolor, Bitmap resource) {
        Bitmap bitmap = null;
        try {
            // For a 21-module code at 5000 px, blockpadding is 5000 / 23 = 217 and blockSize is
            // (5000 - 434) / 21 = 217, leaving a border of about 221 px on each side.
            bitmap = createQRCode(content, 1f, new int[]{5000, 5000}, bgcolor, 0, 0, 0, 1.0f, 1.0F);  // 此方法中，生成类似正方形的模块二维码
            if (resource != null) { //  中间有logo
                bitmap = addLogo(bitmap, resource);// 添加logo
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 生成二维码
     *
     * @param content       二维码的内容
     * @param desity        弥散的程度 0-1之间
     * @param size          图片的宽和高
     * @param bgcolor       前景色和背景色
     * @param padding       留白部分
     * @param anchortype    定位点的风格
     * @param contenttype   0全部矩形，1圆形，大于2的为多边形边数
     * @param ratio         圆形定位点的缩放比例
     * @param contentratiod 缩放大小百分比 0-1
     * @return 二维码图片
     * @throws Exception
     */
    private static Bitmap createQRCode(String content,
                                       float desity, int[] size, int[] bgcolor, int padding,
                                       int anchortype, int contenttype, float ratio, float contentratiod) throws Exception {
        // Both arrays are read at indexes 0 and 1, so each needs at least two entries.
        int codeWidth = size[0];
        int codeHeight = size[1];
        int foregroundcolor = bgcolor[0];
        int backgroundcolor = bgcolor[1];
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        // 二维码数据
        QRCode code = Encoder.encode(content, ErrorCorrectionLevel.H, hints);
        ByteMatrix oldboolarray = code.getMatrix();
        int oldH = oldboolarray.getHeight();
        int oldW = oldboolarray.getWidth();
        // The image is never smaller than the module count, so with padding 0 each module gets at
        // least one pixel.
        int width = Math.max(oldW, codeWidth);
        int height = Math.max(oldH, codeHeight);
        // 计算缩放大小(中文会以一块乘以缩放像素）
        int blockpadding = Math.max(
                padding,
                Math.min(width / (oldW + 2),
                        height / (oldH + 2)));
        // The border is the larger of padding and one module's share of the size spread over two
        // extra modules, roughly a one-module quiet zone; blockSize is then the largest whole
        // pixel count per module that fits inside it on both axes.
        int blockSize = Math.min((width - blockpadding * 2) / oldW,
                (height - blockpadding * 2) / oldH);
        // 缩放后二维码大小
        int newCodeWidth = oldW * blockSize;
        // Integer division can leave up to oldW - 1 spare pixels, which the start offsets split
        // between the two sides.
        int newCodeHeight = oldH * blockSize;
        int newImageWidth = width;// 图片实际大小
        int newImageHeight = height;// 图片实际大小
        // 计算开始位置
        int startimageX = (newImageWidth - newCodeWidth) / 2;
        int startimageY = (newImageHeight - newCodeHeight) / 2;
        // Half a block, which is both the radius of a full-size circle and the offset from a
        // block's corner to its center.
        float dah = (float) (blockSize * (1d) / 2);
        // The largest relative change to a circle's radius is a quarter of desity; desity 1 allows
        // up to ±25%.
        double radom = desity * 0.5 * 0.5;
        Paint paint = new Paint();
        paint.setColor(foregroundcolor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        Bitmap bmp;
        bmp = Bitmap.createBitmap(newImageWidth, newImageHeight, Bitmap.Config.ARGB_8888);
        // The background fills the whole image up front, so the loop only has to paint dark
        // modules.
        bmp.eraseColor(backgroundcolor);
        Canvas can = new Canvas(bmp);
        // 标记定位点所在的区域

        BitMatrix oldmatrix = new BitMatrix(oldW, oldH);

        // Style 2 paints the three finder patterns here as rings with center dots; drawAnchor2
        // draws nothing for type 2, so the loop leaves those modules alone.
        if (anchortype == 2) {
            drawCircle2(newImageWidth, newImageHeight, oldW, oldH, dah, paint,
                    can, foregroundcolor, oldmatrix, ratio);

        }
        // Integer quarter block, the radius of a star's inner points; blockSize 217 gives 54.
        int halfblock = blockSize / 4; // 稀疏时候所用到的 块的大小（一般应该是1/5再进行判定，但是这里注意所有的块应该只有二八组合）
        int spectype = contenttype; // 随机多边形的类型
        for (int y = 0; y < oldH; y++) {
            for (int x = 0; x < oldW; x++) {
                if (oldboolarray.get(x, y) == 1) { // 原本为黑色的点

                    // 判断点儿是不是二维码特殊的悬浮点儿
                    if ((x < 7 && y < 7) || (x >= oldW - 7 && y < 7) || (x < 7 && y >= oldH - 7)) {

                        // The Y offset is passed before X, matching drawAnchor2's parameter order.
                        drawAnchor2(
                                anchortype,
                                startimageY,
                                startimageX,
                                blockSize,
                                paint,
                                can, x, y, contentratiod);
                    } else {
                        if (contenttype == 1) {
                            // 根据点不同的绘制方式绘制部分 1 圆形
                            float blockleft = startimageX + x * blockSize + dah;
                            float blockTop = startimageY + y * blockSize + dah;
                            // 渐变计算公式渐变后半径，弥散程度为0时不做随机
                            float newdah = radom == 0 ? dah * contentratiod
                                    : (int) (((Math.random() - 0.5) * radom * 2 + 1) * dah) * contentratiod;
                            // With desity 0 the radius is dah * contentratiod; otherwise
                            // Math.random() picks a factor in [1 - radom, 1 + radom) and the
                            // product is cut to an int before scaling. With dah 108.5 and desity 1
                            // this gives 81 to 135, so output differs between calls.
                            can.drawCircle(blockleft, blockTop, newdah, paint);

                        } else if (contenttype == 0) {
                            // 绘制正方形矩阵
                            int realnewblocksize = blockSize;
                            // The square's side is blockSize * contentratiod, and newdah is the
                            // inset on each side that centers it; blockSize 217 and 0.8 give a
                            // 173.6 px square inset by 21.7.
                            float newdah = (1F - contentratiod) * realnewblocksize / 2F;
                            float blockleft = startimageX + x * blockSize + newdah;
                            float blockTop = startimageY + y * blockSize + newdah;
                            float newblocksize = realnewblocksize * contentratiod;
                            can.drawRect(blockleft, blockTop, blockleft + newblocksize, blockTop + newblocksize, paint);
                        } else {
                            // 其它 绘制多边形
                            int realnewblocksize = blockSize;
                            float newdah = (1F - contentratiod) * realnewblocksize / 2F;
                            float blockleft = startimageX + x * blockSize + newdah;
                            float blockTop = startimageY + y * blockSize + newdah;
                            // Builds a star with spectype tips: outer vertices at i * angle from
                            // straight up with radius dah * contentratiod, and inner vertices
                            // halfway between them at radius halfblock. Subtracting π/2 points
                            // angle 0 upward because Canvas y grows downward; for example 5 tips
                            // put outer points every 72° and inner points at 36°, 108°, and so on.
                            double angle = (2 * Math.PI) / (spectype); // 每一次旋转度数
                            float r = dah; // 半径
                            double newangle = angle / 2;
                            double shof = newangle - ((Math.PI) / 2); // 对于默认点所需要的偏移量
                            Path p = new Path();
                            float middley = blockTop + r, middlex = blockleft + r;
                            // The first vertex sits a full dah above the center and, unlike the
                            // other outer vertices, is not scaled by contentratiod.
                            p.moveTo(middlex, blockTop);
                            int cr = halfblock;
                            int x1 = (int) (middlex + cr * Math.cos(shof)), y1 = (int) (middley + cr
                                    * Math.sin(shof));
                            p.lineTo(x1, y1);
                            // Adds the remaining spectype - 1 outer vertices, each followed by its
                            // inner point; close() joins the last inner point back to the top
                            // vertex.
                            for (int i = 1; i < spectype; i++) {
                                double radiantemp = i * angle;
                                double x2 = Math.cos(radiantemp - (Math.PI) / 2)
                                        * r * contentratiod, y2 = Math
                                        .sin(radiantemp - Math.PI / 2) * r * contentratiod;
                                // Vertices are truncated to whole pixels.
                                int ix = (int) (middlex + x2), iy = (int) (middley + y2);
                                p.lineTo(ix, iy);
                                int ix1 = (int) (middlex + cr
                                        * Math.cos(radiantemp + newangle - Math.PI / 2)),
                                        iy1 = (int) (middley + cr
                                                * Math.sin(radiantemp + newangle - Math.PI / 2));
                                p.lineTo(ix1, iy1);
                            }
                            p.close();
                            can.drawPath(p, paint);
                        }
                    }
                }
            }
        }

        return bmp;
    }

    /*
     * 重绘定位点, contentratiod 缩放比率
     */
    private static void drawAnchor2(int type, float startimageY,
                                    float startimageX, int blockSize, Paint paint, Canvas can,
                                    int x, int y, float contentratiod) {
        // Draws one dark finder module at cell (x, y): type 0 is a centered square scaled by
        // contentratiod, type 1 a circle of radius blockSize * contentratiod / 2, and types 3 to 6
        // a star with that many tips. Any other type, including 2, draws nothing.
        switch (type) {
            case 0: // 部分矩形
                int realnewblocksize = blockSize;
                float newdah = (1F - contentratiod) * realnewblocksize / 2F;
                float blockTop = (startimageY + y * blockSize + newdah);
                float blockleft = (startimageX + blockSize * x + newdah);
                float newblocksize = realnewblocksize * contentratiod;
                can.drawRect(blockleft, blockTop, blockleft + newblocksize, blockTop + newblocksize, paint);
                break;
            case 1:
                float dah = (float) (blockSize * (1d) / 2);
                can.drawCircle(startimageX + x * blockSize + dah, startimageY + y * blockSize + dah, (float) (blockSize * contentratiod * (1d) / 2), paint);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                // This star fills the block: the outer radius is half a block and the inner radius
                // a quarter, neither scaled by contentratiod. For type 4 with blockSize 217 these
                // are 108 and 54, with outer points every 90°.
                blockleft = startimageX + x * blockSize;
                blockTop = startimageY + y * blockSize;
                int flow = type;
                double angle = (2 * Math.PI) / flow; // 每一次旋转度数
                int r = blockSize / 2; // 半径
                int halfblock = blockSize / 4; // 小圈子的半径
                double newangle = angle / 2;
                double shof = newangle - ((Math.PI) / 2); // 对于默认点所需要的偏移量
                Path p = new Path();
                float middley = blockTop + r, middlex = blockleft + r;
                p.moveTo(middlex, middley - r);
                int cr = halfblock;
                int x1 = (int) (middlex + cr * Math.cos(shof)), y1 = (int) (middley + cr
                        * Math.sin(shof));
                p.lineTo(x1, y1);
                for (int i = 1; i < flow; i++) {
                    double radiantemp = i * angle;
                    double x2 = Math.cos(radiantemp - (Math.PI) / 2) * r, y2 = Math
                            .sin(radiantemp - Math.PI / 2) * r;
                    int ix = (int) (middlex + x2), iy = (int) (middley + y2);
                    p.lineTo(ix, iy);
                    int ix1 = (int) (middlex + cr
                            * Math.cos(radiantemp + newangle - Math.PI / 2)),
                            iy1 = (int) (middley + cr
                                    * Math.sin(radiantemp + newangle - Math.PI / 2));
                    p.lineTo(ix1, iy1);
                }
                p.close();
                can.drawPath(p, paint);
                break;
            default:
                break;
        }
    }

    /**
     * Paints all three finder patterns at once, each as a filled dot inside a stroked ring, placed
     * from the image size and module count rather than per-module offsets.
     */
    private static void drawCircle2(int newImageWidth, int newImageHeight,
                                    int oldW, int oldH, float dah, Paint paint, Canvas can,
                                    int foregroundcolor, BitMatrix oldmatrix, float ratio) {
        float delay = dah * 2;
        float realWidth = delay * oldW;
        float realHeight = delay * oldH;
        // delay is one block, so realWidth is the code's pixel width and these values are where
        // the module grid starts and ends.
        float leftTopX = (newImageWidth - realWidth) / 2;
        float leftTopY = (newImageHeight - realHeight) / 2;
        float rightTopX = leftTopX + realWidth;
        float leftDownY = leftTopY + realHeight;
        // Each finder is 7 modules wide, so its center lies 3.5 blocks (7 * dah) in from the
        // code's edges.
        float ctps = 7 * dah; // 定位点中心相对二维码边缘的偏移
        float r2 = dah * 6;

        float centerpointr = dah * 3;
        centerpointr = centerpointr * ratio;

        Paint temppaint3 = new Paint();// 定位点外圈
        temppaint3.setColor(foregroundcolor);
        temppaint3.setStyle(Paint.Style.STROKE);
        temppaint3.setAntiAlias(true);
        // A stroke is centered on its radius, so the 3-block ring, ratio blocks wide, spans 2.5 to
        // 3.5 blocks when ratio is 1 and meets the finder's edge; the dot's radius of 1.5 * ratio
        // blocks matches the 3×3 center square.
        float strokewidth = ratio * dah * 2;
        temppaint3.setStrokeWidth(strokewidth);
        // The dots use the caller's fill paint and the rings the stroke paint, both in the
        // foreground color.
        can.drawCircle(leftTopX + ctps, leftTopY + ctps, centerpointr, paint);
        can.drawCircle(rightTopX - ctps, leftTopY + ctps, centerpointr, paint);
        can.drawCircle(leftTopX + ctps, leftDownY - ctps, centerpointr, paint);
        can.drawCircle(leftTopX + ctps, leftTopY + ctps, r2, temppaint3);
        can.drawCircle(rightTopX - ctps, leftTopY + ctps, r2, temppaint3);
        can.drawCircle(leftTopX + ctps, leftDownY - ctps, r2, temppaint3);
        oldmatrix.setRegion(0, 0, 7, 7);
        oldmatrix.setRegion(oldW - 7, 0, 7, 7);
        oldmatrix.setRegion(0, oldH - 7, 7, 7);
    }
}
