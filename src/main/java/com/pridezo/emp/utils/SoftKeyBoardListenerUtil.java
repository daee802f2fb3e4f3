/*
 * Detects the soft keyboard opening and closing over an activity by comparing the visible height
 * of its window's decor view across global layout passes. A single shared object keeps the watched
 * view, its observer, the layout listener, the last accepted height and the callback.
 * setSoftKeyBoardListenerUtil resets everything, the callback included, before attaching, so the
 * callback must be set afterwards. clearInstance detaches the listener and should be called when
 * the activity is finished.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListenerUtil {

    /**
     * 声明一个单例对象
     */
    private volatile static SoftKeyBoardListenerUtil instance;
    private ViewTreeObserver viewTreeObserver;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private View rootView;//activity的根视图
    /**
     * Baseline height; 0 marks that the next layout pass only sets the baseline.
     */
    private int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    /**
     * 默认的取单例对象的函数
     */
    public static SoftKeyBoardListenerUtil newInstance() {
        if (instance == null) { //防止不必要的同步
            synchronized (SoftKeyBoardListenerUtil.class) {
                // Second check under the lock keeps racing threads from creating two objects.
                if (instance == null) {
                    instance = new SoftKeyBoardListenerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 清空单例对象里面的所有对象和资源
     */
    public void clearInstance() {
        if (viewTreeObserver != null) {
            // An observer that is no longer alive throws IllegalStateException on removal, so it
            // is skipped.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
        rootView = null;
        viewTreeObserver = null;
        onSoftKeyBoardChangeListener = null;
        rootViewVisibleHeight = 0;
    }

    /**
     * 设置监听的activity
     */
    public SoftKeyBoardListenerUtil setSoftKeyBoardListenerUtil(Activity activity) {
        // With a null activity the previous registration stays active.
        if (activity == null) {
            return instance;
        }
        // Detaches any earlier view and resets the baseline so only one activity is watched.
        clearInstance();
        rootView = activity.getWindow().getDecorView();
        setListener();
        return instance;
    }

    private void setListener() {
        if (rootView == null) {
            return;
        }
        viewTreeObserver = rootView.getViewTreeObserver();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                if (rootView == null) {
                    return;
                }
                Rect r = new Rect();
                // The visible frame excludes the area the keyboard covers, so its height drops
                // while the keyboard is open.
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                System.out.println("visibleHeight = " + visibleHeight);
                // The first pass after a reset reports keyBoardShow(0) and records the height as
                // the baseline.
                if (rootViewVisibleHeight == 0) {
                    //初始第一次呼叫，刷新高度的标准
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(0);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以看作软件盘没有显示或隐藏
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                //根视图显示高度变小，可以看作软件盘显示了，如果大于200，我们就认为软件盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //根视图显示高度变大，可以看作软件盘隐藏了，如果大于200，我们就认为软件盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        };
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Call after setSoftKeyBoardListenerUtil; that method sets the listener to null.
     */
    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * Values passed are the change in visible height in pixels, or 0 for the first measurement.
     */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }
}
