/*
 * Turns image path strings into File objects and skips null or empty paths.
 */
package com.pridezo.emp.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PathToFileUtil {

    /**
     * 通过图片路径获得 File list
     * @param imagePaths
     * @return
     */
    public static List<File> getListFile(List<String> imagePaths){
        List<File> fileList = new ArrayList<>();

        // Skipped entries shift positions, so ["a", "", "b"] yields two files; a null list throws.
        for (int i = 0; i < imagePaths.size(); i++) {
            String imagePath = imagePaths.get(i);

            if (!TextUtils.isEmpty(imagePath)) {
                fileList.add(new File(imagePath));
            }
        }

        return fileList;
    }

    public static File getFile(String imagePath){
        File file = null;
        // A null or empty path yields null instead of a File.
        if (!TextUtils.isEmpty(imagePath)) {
            file = new File(imagePath);
        }
        return file;
    }
}
