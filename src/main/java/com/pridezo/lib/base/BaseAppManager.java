/*
 * Process-wide registry of open activities, kept in a static list in the order they were added;
 * BaseAppCompatActivity adds itself in onCreate and removes itself in onDestroy.
 * getForwardActivity returns the most recently added entry, and clear finishes entries from newest
 * to oldest until the list is empty.
 */
package com.pridezo.lib.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录打开着的页面，clear 时全部关闭
 */
public class BaseAppManager {

    private static BaseAppManager instance = null;
    private static List<Activity> mActivities = new LinkedList<Activity>();

    private BaseAppManager() {

    }

    public static BaseAppManager getInstance() {
        if (null == instance) {
            synchronized (BaseAppManager.class) {
                if (null == instance) {
                    instance = new BaseAppManager();
                }
            }
        }
        return instance;
    }

    public int size() {
        return mActivities.size();
    }

    public synchronized Activity getForwardActivity() {
        return size() > 0 ? mActivities.get(size() - 1) : null;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭所有记录的页面
     */
    public synchronized void clear() {
        while (!mActivities.isEmpty()) {
            // Removing the entry before finish means the later removeActivity call from onDestroy
            // finds nothing and leaves the list unchanged.
            Activity activity = mActivities.remove(mActivities.size() - 1);
            activity.finish();
        }
    }
}
