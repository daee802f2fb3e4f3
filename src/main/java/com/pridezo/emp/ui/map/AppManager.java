/*
 * Tracks the app's open activities in one static stack, with the most recently pushed activity on
 * top. Screens register through pushActivity and leave through deleteActivity, and the
 * killActivity, killAllActivity and exit methods finish them in bulk. A separate weak reference
 * holds whichever activity was marked active. An optional static listener is told of creations,
 * removals and the moment the stack becomes empty. All state is static, so every caller of
 * getInstance shares the same stack and listener.
 */
package com.pridezo.emp.ui.map;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class AppManager {
    private static AppManager instance;
    /**
     * Null until the first pushActivity call. The methods that check it return early or return
     * null while it is unset.
     */
    private static Stack<Activity> activityStack;
    /**
     * Held weakly, so marking an activity active does not keep it from being garbage collected.
     */
    private static WeakReference<Activity> activeActivity;
    private static OnActivityStatusChangeListener onActivityStatusChangeListener;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
        if (onActivityStatusChangeListener != null) {
            onActivityStatusChangeListener.onActivityCreate(activity);
        }
    }

    /**
     * Fires the same create callback as pushActivity but leaves the stack untouched.
     */
    public void preCreate(Activity activity) {
        if (onActivityStatusChangeListener != null) {
            onActivityStatusChangeListener.onActivityCreate(activity);
        }
    }

    /**
     * 设置当前活跃的Activity（弱引用持有）
     */
    public static void setActiveActivity(Activity activity) {
        activeActivity = new WeakReference<Activity>(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        if (activityStack == null) {
            return null;
        }
        Activity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * Returns null if no activity was ever set or if the referenced activity has since been
     * collected.
     */
    public Activity getActiveActivity() {
        if (activeActivity == null) {
            return null;
        }
        return activeActivity.get();
    }


    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishActivity() {
        if (activityStack == null) {
            return;
        }
        Activity activity = activityStack.lastElement();
        killActivity(activity);
    }

    /**
     * 结束指定的Activity(重载)
     */
    public void killActivity(Activity activity) {
        if (activity == null || activityStack == null) {
            return;
        }
        if (activity != null) {
            activity.finish();
        }
        activityStack.remove(activity);

    }

    /**
     * Matches the exact runtime class, so subclasses do not count. The stack is read without a
     * null check, so pushActivity must have run first.
     */
    public Boolean isActivity(Class<?> cls) {
        boolean isHave = false;
        for (int i = 0; i < activityStack.size(); i++) {
            if (cls.equals(activityStack.get(i).getClass())) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * 按照指定类名找到activity 并结束相关activity(重载)
     */
    public void killActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }

        Activity target = null;
        for (Activity activity : activityStack) {
            if (activity != null && activity.getClass().equals(cls)) {
                target = activity;
            }
        }
        if (target != null) {
            target.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void killAllActivity() {
        if (activityStack == null) {
            return;
        }
        while (!activityStack.empty()) {
            Activity activity = currentActivity();
            killActivity(activity);
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     *
     * @param context 上下文
     */
    public void exit(Context context) {
        try {
            killAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    @Deprecated
    public void AppExit(Context context) {
        exit(context);
    }

    /**
     * Removes the entry without calling finish. With a listener set, onActivityDestroy fires, and
     * onAllActivityClose follows if the removal emptied the stack. For example, with a stack of
     * [A], deleting A fires both callbacks. Exceptions thrown by the listener are swallowed.
     */
    public void deleteActivity(Activity activity) {
        try {
            if (activity == null || activityStack == null) {
                return;
            }
            activityStack.remove(activity);
            if (onActivityStatusChangeListener != null) {
                onActivityStatusChangeListener.onActivityDestroy(activity);
                if (activityStack.isEmpty()) {
                    onActivityStatusChangeListener.onAllActivityClose();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 结束除本类之外的其他所有Activity
     */
    public void killOtherActivityExclude(Class<?>... classes) {
        List<Class<?>> listClass = Arrays.asList(classes);
        if (activityStack == null) {
            return;
        }
        Stack<Activity> clones = new Stack<Activity>();
        clones.addAll(activityStack);
        for (Iterator<Activity> it = clones.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity == null || !listClass.contains(activity.getClass())) {
                it.remove();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * After reversing the copy, the loop keeps the last match it sees, which is the earliest
     * pushed instance. For example, with [A1, B, A2] the reversed order is [A2, B, A1], and A1 is
     * returned.
     */
    public Activity getActivityInstance(Class<?> claszz) {
        if (activityStack == null) {
            return null;
        }
        Activity activity = null;
        if (!activityStack.empty()) {
            Stack<Activity> clones = new Stack<Activity>();

            clones.addAll(activityStack);
            Collections.reverse(clones);
            Activity target = null;
            for (Iterator<Activity> it = clones.iterator(); it.hasNext(); ) {
                target = it.next();
                if (target != null && target.getClass().equals(claszz)) {
                    activity = target;
                }
            }


            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Swaps in a fresh empty stack without finishing any activity and without firing any callback.
     */
    public void onDestroy() {
        activityStack = new Stack<Activity>();
    }


    /**
     * Returns the live static stack itself, so changes made through it affect every method here.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public static OnActivityStatusChangeListener getOnActivityStatusChangeListener() {
        return onActivityStatusChangeListener;
    }

    public static void setOnActivityStatusChangeListener(OnActivityStatusChangeListener onActivityStatusChangeListener) {
        AppManager.onActivityStatusChangeListener = onActivityStatusChangeListener;
    }

    /**
     * Every callback has an empty body, so subclasses override only the events they need.
     */
    public abstract static class OnActivityStatusChangeListener {

        public void onActivityCreate(Activity activity) {

        }

        public void onActivityDestroy(Activity activity) {

        }

        public void onAllActivityClose() {

        }

    }

}
