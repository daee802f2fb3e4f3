/*
 * Builds image URLs from a file id, a two-letter group code per image category and a size code for
 * original ("s0") or thumbnail ("s1"), and strips a URL back to its file name. Each public getter
 * fixes the group and size and delegates to getImage.
 */
package com.pridezo.emp.utils;

import android.text.TextUtils;

public class ImageUrlUtil {

    public final static String SI_FILE_TYPE = "si";// si 缩写 为 上门服务系统fastdfs 的 group 名称
    public final static String SI_EXAMPLE_TYPE = "di";// example文件的上传的图片缩写 为 上门服务系统fastdfs 的 group 名称 di

    public final static String HEAD_FILE_TYPE = "eh";
    public final static String DEVICE_FILE_TYPE = "bi";
    public final static String DOOR_FILE_TYPE = "dp";

    public final static String ORIGINAL_CODE = "s0";// 原图
    public final static String THUMBNAILS_CODE = "s1";// 缩略图

    public static String getJzffImageUrl(String id) {
        return getImage(id, SI_FILE_TYPE, ORIGINAL_CODE);
    }


    public static String getHeadImageUrl(String id) {
        return getImage(id, HEAD_FILE_TYPE, ORIGINAL_CODE);
    }

    public static String getDeviceImageUrl(String id) {
        return getImage(id, DEVICE_FILE_TYPE, ORIGINAL_CODE);
    }

    public static String getImageUrl(String id) {
        return getImage(id, DOOR_FILE_TYPE, ORIGINAL_CODE);
    }

    public static String getExampleUrl(String id) {
        return getImage(id, SI_EXAMPLE_TYPE, ORIGINAL_CODE);
    }

    public static String getImageUrlThumbnails(String id) {
        return getImage(id, DOOR_FILE_TYPE, THUMBNAILS_CODE);
    }

    public static String getImage(String id, String fileType, String s0) {
        // A null or empty id yields an empty string, not a URL.
        if (StringUtil.isEmpty(id)) {
            return "";
        }

        // For id "abc", group "dp" and size "s1", the path ends in "/dp/abc/s1".
        String path = "http://s0.image-host.example/" + fileType + "/" + id + "/" + s0;

        return path;
    }


    /*
     * fun 校验并提取图片名称
     * */
    public static String getImageName(String url) {
        // Non-http input, including null or empty, is returned unchanged.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            String[] split = url.split("/");
            String str = split[split.length - 1];
            // Keeps the text before the first dot of the last segment: ".../a.b.jpg" gives "a".
            String[] split1 = str.split("\\.");
            if (split1 != null && split1.length > 0) {
                url = split1[0];
            }
        }

        return url;
    }

}
