/*
 * Deletes a file by path, rejecting a null or empty path before calling the app-wide FileUtil.
 */
package com.pridezo.emp.utils.camera.util;

import android.text.TextUtils;

/**
 * 相机模块拍下的照片、录下的视频文件
 */
public class FileUtil {

    /**
     * 删除一个文件；路径为空或文件不存在时返回 false
     */
    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && com.pridezo.emp.utils.FileUtil.deleteFile(path);
    }
}
