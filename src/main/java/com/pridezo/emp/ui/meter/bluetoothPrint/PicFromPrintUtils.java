/*
 * Turns a Bitmap into ESC/POS bytes for a thermal printer. The image is cut into bands 24 dots
 * high, each sent as an ESC * mode-33 bit image of three bytes per column and ended by a line
 * feed; before and after the bands the line spacing is set to 0 and then back to default.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Description:图片转打印机的位图指令（ESC * 33，24 点双密度），逐 24 行一条打印
 */
public class PicFromPrintUtils {

    /**
     * 一个点的灰度低于此值时打印（黑点）
     */
    private static final int BLACK_LIMIT = 128;

    /**
     * 行距先设为 0（ESC 3 0），使各 24 点条带首尾相接；每条带为 ESC * 33 nL nH 加每列 3 字节，
     * 以换行结束；最后恢复默认行距（ESC 2）。透明点按白色处理。
     */
    public static byte[] draw2PxPoint(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // Rounds up, so a 50-row image needs 3 bands, the last one padded with white.
        int bands = (height + 23) / 24;
        // 3 bytes for ESC 3 0, then per band 5 header bytes, 3 per column and 1 line feed, then 2
        // for ESC 2; width 384 and height 50 give 3 + 3 × 1158 + 2 = 3479.
        byte[] data = new byte[3 + bands * (5 + width * 3 + 1) + 2];
        int k = 0;
        data[k++] = 0x1B;
        data[k++] = 0x33;
        data[k++] = 0x00;
        for (int band = 0; band < bands; band++) {
            data[k++] = 0x1B;
            data[k++] = 0x2A;
            data[k++] = 33;
            // nL and nH carry the width low byte first; width 384 gives 128 and 1.
            data[k++] = (byte) (width % 256);
            data[k++] = (byte) (width / 256);
            for (int x = 0; x < width; x++) {
                for (int m = 0; m < 3; m++) {
                    int b = 0;
                    for (int n = 0; n < 8; n++) {
                        // The most significant bit is the top dot of each 8-dot group; rows past
                        // the image height are left as 0, which prints white.
                        int y = band * 24 + m * 8 + n;
                        b = (b << 1) | (y < height && isBlack(bmp.getPixel(x, y)) ? 1 : 0);
                    }
                    data[k++] = (byte) b;
                }
            }
            data[k++] = 10;
        }
        data[k++] = 0x1B;
        // Last byte, so k is not advanced.
        data[k] = 0x32;
        return data;
    }

    private static boolean isBlack(int pixel) {
        // Pixels under half opacity print as white whatever their color.
        if (Color.alpha(pixel) < BLACK_LIMIT) {
            return false;
        }
        // Weighted gray with weights 30, 59, 11 out of 100; RGB (200, 100, 0) gives (6000 + 5900 +
        // 0) / 100 = 119, below 128, so it prints black.
        int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
        return gray < BLACK_LIMIT;
    }
}
