/*
 * Starts screens from code that may hold any Context, not only an Activity. readyGo builds the
 * Intent, copies in the optional Bundle, and adds FLAG_ACTIVITY_NEW_TASK when the context is not
 * an Activity. readyGoForResult uses readyGo for a non-Activity context, so in that case no result
 * ever comes back.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 在页面之外（adapter、view、工具类）打开页面
 */
public class ActivityIntentUtil {

    private ActivityIntentUtil() {
    }

    public static void readyGo(Context context, Class<?> clazz) {
        readyGo(context, clazz, null);
    }

    public static void readyGo(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android throws when a non-Activity context starts an activity without a new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * context 是页面时结果回到它；不是页面时只打开，没有结果
     */
    public static void readyGoForResult(Context context, Class<?> clazz, int requestCode, Bundle bundle) {
        if (!(context instanceof Activity)) {
            readyGo(context, clazz, bundle);
            return;
        }
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
