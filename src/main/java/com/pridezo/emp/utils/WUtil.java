/*
 * Static helpers that convert dp to pixels using the system display density, read the screen and
 * navigation bar sizes, run work on the main thread, walk view trees and copy a file.
 * getMainHandler lazily creates one Handler on the main looper, and runOnMainThread uses it only
 * when called from another thread. The two view methods recurse depth-first through ViewGroup
 * children.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 尺寸、主线程、视图查找和文件复制的小工具
 */
public class WUtil {

    /**
     * Created on first use by getMainHandler and then shared by every caller.
     */
    private static Handler mainHandler;

    /**
     * Private, so the class is used only through its static methods.
     */
    private WUtil() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10 dp
        // at density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 导航栏高度；屏幕高度不超过 1500 px 时为 0
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        if (resources.getDisplayMetrics().heightPixels <= 1500) {
            return 0;
        }
        // The platform dimen is looked up by name; an id of 0 means it was not found, and the
        // method then returns 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Synchronized so that concurrent first calls still create only one Handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 在主线程执行：已在主线程时直接执行
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs inline, before this method returns; from any other
        // thread it is queued behind messages already pending on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * 在 parent 及其子孙中按先序找第一个 clazz 类型的视图，没有时为 null
     */
    public static <T extends View> T findView(ViewGroup parent, Class<T> clazz) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A match is returned before its own children are searched, so a ViewGroup of type
            // clazz is preferred over its descendants.
            if (clazz.isInstance(child)) {
                return clazz.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = findView((ViewGroup) child, clazz);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 去掉 view 及其所有子视图的点击监听，并让它们不再接收点击
     */
    public static void removeAllClickListener(View view) {
        view.setOnClickListener(null);
        view.setClickable(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                removeAllClickListener(group.getChildAt(i));
            }
        }
    }

    /**
     * 复制文件，目标目录不存在时先建；成功为 true
     */
    public static boolean cpFile(String srcPath, String destPath) {
        File src = new File(srcPath);
        // isFile is false for a missing path and for a directory, so dest is never created in
        // those cases.
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // A mkdirs failure counts only when the parent is missing; a parent that already exists is
        // used as it is.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // Opening dest this way truncates any file that already exists there.
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams go to IOUtil.close on every path, including when opening the output
            // fails after the input was opened.
            IOUtil.close(in);
            IOUtil.close(out);
        }
    }
}
