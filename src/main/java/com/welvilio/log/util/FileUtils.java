/*
 * Groups file helpers for the logging code: writing a string to a path, creating directories and
 * files, and reading a file back as text. It also deletes files older than a given age and lists a
 * directory tree as one flat sorted list. writeFile relies on createFileIfAbsent to build any
 * missing parent directories before it opens a stream. Every stream opened here is closed in a
 * finally block through CommonUtils.closeAll. Most failures come back as false or null results,
 * and only the methods that declare IOException throw it.
 */
package com.welvilio.log.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.welvilio.log.logging.Logger2;

public final class FileUtils {

    public static boolean writeFile(File file, String value) throws IOException {
        return writeFile(file.getAbsolutePath(), value);
    }

    /**
     * Returns false for an empty name, for a file that cannot be created, or for an empty value.
     * In the empty-value case the file may already have been created with no content. A non-empty
     * value replaces the whole file, because FileOutputStream opens without append, and it is
     * written in the platform default charset.
     */
    public static boolean writeFile(String fileName, String value) throws IOException {
        if (CommonUtils.isEmpty(fileName)) {
            return false;
        } else {
            boolean success = createFileIfAbsent(fileName);
            if (success && !CommonUtils.isEmpty(value)) {
                OutputStreamWriter out = null;
                BufferedWriter bWriter = null;
                FileOutputStream outputStream = null;

                try {
                    outputStream = new FileOutputStream(fileName);
                    out = new OutputStreamWriter(outputStream);
                    bWriter = new BufferedWriter(out);
                    bWriter.write(value);
                    bWriter.flush();
                } finally {
                    CommonUtils.closeAll(bWriter, out, outputStream);
                }

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * create directory
     *
     * @param dir directory name
     */
    public static File createDirectory(String dir) {
        // Returns the File even when mkdirs reports false, so the directory is not certain to
        // exist afterwards. Only an exception thrown by mkdirs yields null.
        if (CommonUtils.isEmpty(dir)) {
            return null;
        } else {
            File file = new File(dir);
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (Exception e) {
                    return null;
                }
            }

            return file;
        }
    }

    /**
     * Creates missing parent directories first, because createNewFile fails when the parent is
     * absent. Returns true if the file already existed or was created, and false if either step
     * fails.
     */
    private static boolean createFileIfAbsent(String fileName) throws IOException {
        if (CommonUtils.isEmpty(fileName)) {
            return false;
        } else {
            File file = new File(fileName);
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    boolean reault = parentFile.mkdirs();
                    if (!reault) {
                        return false;
                    }
                }

                boolean success = file.createNewFile();
                if (!success) {
                    return false;
                }
            }

            return true;
        }
    }


    private static String readFile(File file) throws IOException {
        return file == null ? "" : readText(file.getAbsolutePath());
    }

    /**
     * Every line in the result ends with "\r\n", including the last one, whatever line endings the
     * file used; for example, "a\nb" reads back as "a\r\nb\r\n". Any Throwable during reading is
     * rethrown wrapped in an IOException.
     */
    private static String readText(String fileName) throws IOException {
        if (CommonUtils.isEmpty(fileName)) {
            return "";
        }
        FileInputStream inputStream = null;
        InputStreamReader fReader = null;
        BufferedReader bReader = null;

        try {
            inputStream = new FileInputStream(fileName);
            fReader = new InputStreamReader(inputStream);
            bReader = new BufferedReader(fReader);
            StringBuilder builder = new StringBuilder();

            String line;
            while ((line = bReader.readLine()) != null) {
                builder.append(line).append("\r\n");
            }

            return builder.toString();
        } catch (Throwable e) {
            throw new IOException(e);
        } finally {
            CommonUtils.closeAll(bReader, fReader, inputStream);
        }
    }

    /**
     * expireTime is an age in milliseconds, measured from lastModified; a file modified 10,000 ms
     * ago is deleted when expireTime is 5,000. A null array or a non-positive expireTime does
     * nothing. A Throwable from any file stops the loop for the remaining files.
     */
    public static void deleteExpiredFiles(File[] files, long expireTime) {
        if (files != null && expireTime > 0L) {
            try {
                for (File file : files) {
                    long modifyTs = file.lastModified();
                    if (System.currentTimeMillis() - modifyTs > expireTime) {
                        boolean delete = file.delete();
                        if (!delete) {
                            Logger2.getInstance().error("file del failed %s. ", file.getName());
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * The order comes from FileComparator. An empty tree, or one that cannot be listed, yields an
     * empty list.
     */
    public static List<File> listFilesSorted(String path) {
        List<File> files = new ArrayList<>();
        files = collectFiles(path, files);
        if (files != null && files.size() > 0) {
            Collections.sort(files, new com.welvilio.log.util.FileComparator());
        }
        return files;
    }

    /**
     * Walks depth-first, adds only non-directory entries to the list it is given, and returns that
     * same list. A path that is not a directory, or whose listing fails, adds nothing.
     */
    private static List<File> collectFiles(String path, List<File> files) {
        File f = new File(path);
        if (f.isDirectory()) {
            File[] array = f.listFiles();
            if (array == null) {
                return files;
            }
            for (File file : array) {
                if (file.isDirectory()) {
                    collectFiles(file.getAbsolutePath(), files);
                } else {
                    files.add(file);
                }
            }
        }
        return files;
    }

}
