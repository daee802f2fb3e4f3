package com.pridezo.emp.utils.camera.util;

import android.text.TextUtils;

import java.io.File;

/**
 * 相机模块拍下的照片、录下的视频文件
 */
public class FileUtil {

    /**
     * 删除一个文件；路径为空或文件不存在时返回 false
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
