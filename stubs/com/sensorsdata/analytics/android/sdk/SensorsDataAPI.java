// Stand-in for the SensorsData analytics SDK (the served versions lack the sharedInstance with a configure URL
// that the code calls): an analytics service, so events and profiles are sent nowhere.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class SensorsDataAPI {
    public enum DebugMode { DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK }

    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, String configureUrl, DebugMode mode) {
        return INSTANCE;
    }

    public void enableLog(boolean enable) {
    }

    public void login(String loginId) {
    }

    public void logout() {
    }

    public void flush() {
    }

    public void identify(String distinctId) {
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
    }

    public void registerSuperProperties(JSONObject properties) {
    }

    public void trackTimerBegin(String eventName) {
    }

    public void trackTimerEnd(String eventName, JSONObject properties) {
    }

    public void profileSet(JSONObject properties) {
    }

    public void profileUnset(String key) {
    }

    public void profileSetOnce(JSONObject properties) {
    }

    public void profileIncrement(java.util.Map<String, ? extends Number> properties) {
    }

    public void profileAppend(String property, Set<String> values) {
    }

    public void setFlushNetworkPolicy(int policy) {
    }

    public void setMaxCacheSize(long size) {
    }

    public void trackInstallation(String eventName, JSONObject properties) {
    }
}
