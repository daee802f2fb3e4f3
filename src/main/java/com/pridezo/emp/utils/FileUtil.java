package com.pridezo.emp.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地文件操作：待上传图片的列举与分批、删除、复制、改名、读成字节
 */
public class FileUtil {

    /**
     * 每次上传请求携带的文件数
     */
    public static final int BATCH_SIZE = 10;

    /**
     * 待上传的文件；fileName 为去掉扩展名的文件名（即图片摘要），上传时作为参数名
     */
    public static class FileBean {
        public String fileName;
        public File file;

        public FileBean(String fileName, File file) {
            this.fileName = fileName;
            this.file = file;
        }
    }

    /**
     * 目录下的全部文件（不含子目录），按文件名排序；目录不存在时返回空列表
     */
    public static List<FileBean> getAllFiles(String dirPath) {
        List<FileBean> list = new ArrayList<>();
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                list.add(new FileBean(dot > 0 ? name.substring(0, dot) : name, file));
            }
        }
        return list;
    }

    /**
     * 目录下的文件按 BATCH_SIZE 分批，键从 0 起连续编号
     */
    public static Map<Integer, List<FileBean>> getAllFileData(String dirPath) {
        List<FileBean> all = getAllFiles(dirPath);
        Map<Integer, List<FileBean>> map = new HashMap<>();
        for (int i = 0; i < all.size(); i += BATCH_SIZE) {
            map.put(i / BATCH_SIZE, new ArrayList<>(all.subList(i, Math.min(i + BATCH_SIZE, all.size()))));
        }
        return map;
    }

    /**
     * 删除文件；不存在或不是文件时返回 false
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * 复制文件，目标所在目录不存在时先创建
     */
    public static void copySdcardFile(String fromPath, String toPath) throws IOException {
        File to = new File(toPath);
        if (to.getParentFile() != null && !to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(fromPath);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * 文件改名（可移到同一存储上的其他目录）
     */
    public static boolean renameFile(String oldPath, String newPath) {
        File from = new File(oldPath);
        return from.exists() && from.renameTo(new File(newPath));
    }

    /**
     * 把文件读成字节数组；读取失败时返回 null
     */
    public static byte[] File2byte(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int len;
            while (off < data.length && (len = in.read(data, off, data.length - off)) != -1) {
                off += len;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
