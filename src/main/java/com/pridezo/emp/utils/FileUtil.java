/*
 * Lists the plain files of one directory and groups them in batches of ten. It also wraps copy,
 * rename, delete and read-all operations that report failure as false or null. getAllFileData
 * builds on getAllFiles. The listing follows whatever order File.listFiles returns, which is not
 * sorted.
 */
package com.pridezo.emp.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件的列出、分批、复制、改名和删除
 */
public class FileUtil {

    /** getAllFileData 每批的文件数 */
    private static final int BATCH_SIZE = 10;

    /**
     * 目录里的一个文件：fileName 为不带扩展名的文件名
     */
    public static class FileBean {
        public String fileName;
        public File file;

        public FileBean(String fileName, File file) {
            this.fileName = fileName;
            this.file = file;
        }
    }

    private FileUtil() {
    }

    /**
     * 目录下的所有文件（不含子目录），目录不存在时为空
     */
    public static List<FileBean> getAllFiles(String dirPath) {
        List<FileBean> list = new ArrayList<FileBean>();
        File[] files = new File(dirPath).listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, so that case
        // gives an empty list.
        if (files == null) {
            return list;
        }
        for (File file : files) {
            if (file.isFile()) {
                String name = file.getName();
                // Only the last extension is dropped, so "a.b.mp3" becomes "a.b". The dot > 0 test
                // keeps a name with a leading dot, such as ".nomedia", whole.
                int dot = name.lastIndexOf('.');
                list.add(new FileBean(dot > 0 ? name.substring(0, dot) : name, file));
            }
        }
        return list;
    }

    /**
     * 目录下的文件按 BATCH_SIZE 个一批分组，键从 0 起连续
     */
    public static Map<Integer, List<FileBean>> getAllFileData(String dirPath) {
        Map<Integer, List<FileBean>> map = new LinkedHashMap<Integer, List<FileBean>>();
        List<FileBean> all = getAllFiles(dirPath);
        for (int i = 0; i < all.size(); i += BATCH_SIZE) {
            // Each batch is copied out of subList, so later changes to a batch do not touch the
            // full list. For example, 23 files give keys 0, 1 and 2 holding 10, 10 and 3 entries.
            map.put(i / BATCH_SIZE, new ArrayList<FileBean>(all.subList(i, Math.min(i + BATCH_SIZE, all.size()))));
        }
        return map;
    }

    /**
     * 删除文件，不存在时什么也不做
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Directories are never deleted. False means the path was not a file or the deletion
        // failed.
        return file.isFile() && file.delete();
    }

    /**
     * 复制文件，成功为 true
     */
    public static boolean copySdcardFile(String fromPath, String toPath) {
        return WUtil.cpFile(fromPath, toPath);
    }

    /**
     * 改名（移动），成功为 true
     */
    public static boolean renameFile(String oldPath, String newPath) {
        File from = new File(oldPath);
        // renameTo can return false, for example when moving across file systems or when the
        // target already exists.
        return from.exists() && from.renameTo(new File(newPath));
    }

    /**
     * 读出文件的全部字节，读不了时为 null
     */
    public static byte[] File2byte(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // The file is read in 8 KB chunks until -1, and the whole file is held in memory.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs after both the return and the catch, so the stream is closed in each case.
            IOUtil.close(in);
        }
    }
}
