/*
 * Keeps one process-wide list of Activities so that a multi-screen flow can be closed at once.
 * Screens register through addActivity, which skips duplicates. finishAllActivity finishes each
 * registered screen that is not already finishing and then empties the list. Every method is
 * synchronized, so the instance and the list are guarded.
 */
package com.pridezo.emp.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组页面（如营业厅办卡流程）的登记，流程结束时一起关闭
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 关闭登记过的全部页面并清空登记
     */
    public synchronized void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
