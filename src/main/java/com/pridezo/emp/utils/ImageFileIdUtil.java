/*
 * Derives an identifier for an image file: the lowercase hex MD5 of its bytes, or, when no hash is
 * produced, the name between the last slash and ".jpg". fileToMD5 does the hashing, the path
 * methods wrap it, and getSummaryByPath2 adds the name fallback.
 */
package com.pridezo.emp.utils;

import com.pridezo.dataaccess.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class ImageFileIdUtil {

    /**
     * 获取文件的MD5-32位字节值
     *
     * @param file
     * @return
     */
    public static String fileToMD5(File file) {
        StringBuilder sb = null;
        FileInputStream in = null;
        try {
            // A missing file yields null rather than an exception.
            if (!file.exists()) {
                return null;
            }
            in = new FileInputStream(file);
            // Maps the whole file read-only, from offset 0 to its length, and the digest consumes
            // that buffer in one update.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            byte[] b = md5.digest();
            sb = new StringBuilder();
            for (byte aB : b) {
                // Masking with 0xFF stops sign extension: byte -1 gives "ff", not "ffffffff".
                String temp = Integer.toHexString(aB & 0xFF);
                // Pads single hex digits, e.g. 0x0a becomes "0a", so the result is always 32
                // characters.
                if (temp.length() == 1) {
                    sb.append("0").append(temp);
                } else {
                    sb.append(temp);
                }
            }
        } catch (Exception e) {
            // On any failure sb stays null, so the method returns null.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb != null ? sb.toString() : null;
    }

    /**
     * 通过图片路径获取 MD5值
     *
     * @param path
     * @return
     */
    public static String getSummaryByPath(String path) {
        return fileToMD5(new File(path));
    }

    /**
     * 通过图片路径获取 MD5值，如果MD5值为空，则获取图片的文件名
     *
     * @param path
     * @return
     */
    public static String getSummaryByPath2(String path) {
        String summary = fileToMD5(new File(path));

        // A null or empty hash, such as for a missing file, falls back to the file name.
        if (StringUtils.isEmpty(summary)) {
            try {
                summary = getSubStringSummary(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return summary;
    }

    /**
     * 通过图片路径获取图片文件名
     *
     * @param imagePath
     * @return
     */
    public static String getSubStringSummary(String imagePath) {
        if (StringUtils.isEmpty(imagePath)) {
            return "";
        }

        // For "/sdcard/pic/img_01.jpg" this gives "img_01". Without ".jpg", indexOf returns -1 and
        // substring throws, which getSummaryByPath2 catches, keeping the null hash.
        String str = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.indexOf(".jpg"));
        return str;
    }
}
