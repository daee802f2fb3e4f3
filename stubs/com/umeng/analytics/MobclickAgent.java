// Stand-in for the Umeng analytics SDK: an analytics service, so every call records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onEventValue(Context context, String event, Map<String, String> map, int value) {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
