/*
 * Wraps the Sensors Analytics SDK behind the IDataAcquisition interface as a lazily created
 * singleton. getInstance builds the one instance and captures the application context, which the
 * SDK calls pass through sharedInstance(mContext). initSDK configures the SDK with the BuildInfo
 * URLs and debug mode and can turn on automatic tracking. sendData is the single entry point: it
 * matches a method-name string against SensorsAnalyticsEnum and routes the map and event name to
 * one private helper. Most helpers turn the map into a JSONObject through getJsonObject before
 * calling the SDK.
 */
package com.pridezo.emp.common.acquisition.scensorsanalytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import android.webkit.WebView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.acquisition.BuildInfo;
import com.pridezo.emp.common.acquisition.IDataAcquisition;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据采集
 */
public class SensorsAnalytics implements IDataAcquisition {

    // 初始化 SDK 传入的 Context
    private static Context mContext;
    /**
     * Stays null until the first getInstance call, which also assigns mContext in the same step.
     */
    private static SensorsAnalytics mSensorsAnalytics = null;

    // DeBug模式，用于校验数据导入是否正确。该模式下，事件会逐条实时发送到 SensorsAnalytics，并根据返回值检查
    // 数据导入是否正确。分为以下三个模式：
    // DebugMode.DEBUG_OFF - 关闭DEBUG模式
    // DebugMode.DEBUG_ONLY - 打开DEBUG模式，但该模式下发送的数据仅用于调试，不进行数据导入
    // DebugMode.DEBUG_AND_TRACK - 打开DEBUG模式，并将数据导入到SensorsAnalytics中
    public SensorsDataAPI.DebugMode SA_DEBUG_MODE;

    // 数据接收的 URL
    public final String SA_SERVER_URL = BuildInfo.SENSORS_ANALYTICS_CLOUD_RECEIVE_HOST;

    // 用于配置的 URL
    public final String SA_CONFIGURE_URL = BuildInfo.SENSORS_ANALYTICS_CLOUD_DISTRIBUTE_HOST;

    private SensorsAnalytics() {
    }

    /**
     * Only the first call creates the instance and captures the application context; later calls
     * return the same object and leave mContext unchanged.
     */
    public static SensorsAnalytics getInstance() {
        if (mSensorsAnalytics == null) {
            mSensorsAnalytics = new SensorsAnalytics();
            mContext = BaseApplication.getInstance();
        }
        return mSensorsAnalytics;
    }

    /**
     * 初始化SDK
     *
     * @param isGather
     */
    @Override
    public void initSDK(boolean isGather) {

        // 根据 BuildInfo 设置调试模式
        if (BuildInfo.SENSORS_ANALYTICS_CLOUD_DEBUG) {
            // SA_DEBUG_MODE stays null until initSDK runs, since nothing else assigns it; logging
            // is enabled further down whatever this flag is.
            SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
        } else {
            SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_OFF;
        }
        // initialize SDK
        SensorsDataAPI.sharedInstance(
                mContext, // 传入 Context
                SA_SERVER_URL, // 数据接收的 URL
                SA_CONFIGURE_URL,// 用于配置的 URL
                SA_DEBUG_MODE // DebugMode
        );

        //自动追踪
        AutoTrack(isGather);

        //打开日志
        SensorsDataAPI.sharedInstance().enableLog(true);
    }

    /**
     * 登录
     *
     * @param loginId
     */
    @Override
    public void login(String loginId) {
        // Only initSDK hands the SDK its URLs and debug mode; this call and the pass-through calls
        // below give it just the context.
        SensorsDataAPI.sharedInstance(mContext).login(loginId);
    }

    /**
     * 注销
     */
    @Override
    public void logout() {
        SensorsDataAPI.sharedInstance(mContext).logout();
    }

    /**
     * 发送数据
     */
    @Override
    public void flush() {
        SensorsDataAPI.sharedInstance(mContext).flush();
    }

    /**
     * 设置用户标识
     *
     * @param identifyID
     */
    @Override
    public void identify(String identifyID) {
        SensorsDataAPI.sharedInstance(mContext).identify(identifyID);
    }

    /**
     * 当有 H5，并需要 H5 与 Native 的事件关联分析时，可以使用该方法打通两者之间的数据。
     *
     * @param webView
     * @param isSupportJellyBean
     */
    @Override
    public void showUpWebView(WebView webView, boolean isSupportJellyBean) {
        SensorsDataAPI.sharedInstance(mContext).showUpWebView(webView, isSupportJellyBean);
    }

    /**
     * 数据发送（统一入口）
     *
     * @param map
     * @param eventName
     * @param methodName
     */
    @Override
    public void sendData(Map map, String eventName, String methodName) {

        // Only track declares JSONException, so this catch matters only for that branch; the other
        // helpers catch their own exceptions or throw none.
        try {
            // Dispatch is by exact, case-sensitive match against each enum's methodName, so
            // methodName must be non-null; a name matching none of the nine branches does nothing.
            // For example "profileSet" routes the map to profileSet and ignores eventName, while
            // "trackTimerBegin" uses only eventName.
            if (methodName.equals(SensorsAnalyticsEnum.TRACK.getMethodName())) {
                track(map, eventName);
            } else if (methodName.equals(SensorsAnalyticsEnum.REGISTERSUPERPROPERTIES.getMethodName())) {
                registerSuperProperties(map);
            } else if (methodName.equals(SensorsAnalyticsEnum.TRACKTIMERBEGIN.getMethodName())) {
                trackTimerBegin(eventName);
            } else if (methodName.equals(SensorsAnalyticsEnum.TRACKTIMEREND.getMethodName())) {
                trackTimerEnd(map, eventName);
            } else if (methodName.equals(SensorsAnalyticsEnum.PROFILESET.getMethodName())) {
                profileSet(map);
            } else if (methodName.equals(SensorsAnalyticsEnum.PROFILEUNSET.getMethodName())) {
                profileUnset(map);
            } else if (methodName.equals(SensorsAnalyticsEnum.PROFILESETONCE.getMethodName())) {
                profileSetOnce(map);
            } else if (methodName.equals(SensorsAnalyticsEnum.PROFILEINCREMENT.getMethodName())) {
                profileIncrement(map);
            } else if (methodName.equals(SensorsAnalyticsEnum.PROFILEAPPEND.getMethodName())) {
                // Here eventName serves as the profile property name, not as an event.
                profileAppend(map, eventName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件追踪
     */
    private void track(Map map, String eventName) throws JSONException {

        // The map entries become the event's properties; an empty map converts to "{}" and sends
        // the event with an empty property object.
        JSONObject properties = getJsonObject(map);
        // 用户自定义的一个事件
        SensorsDataAPI.sharedInstance(mContext).track(eventName, properties);
    }

    /**
     * 自动追踪
     *
     * @param isGather
     */
    private void AutoTrack(boolean isGather) {
        // With false, nothing is registered; with true, the four event types below go to the SDK
        // in one enableAutoTrack call.
        if (isGather == true) {
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            // App 启动或激活（从后台恢复）事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            // App 退出或被后台事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            // App 浏览页面事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            // App 内的控件点击事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            SensorsDataAPI.sharedInstance(mContext).enableAutoTrack(eventTypeList);
        }
    }

    /**
     * 设置一些会在每个事件中出现的属性,公共属性
     *
     * @param map
     */
    private void registerSuperProperties(Map<String, Object> map) {
        try {
            JSONObject properties = getJsonObject(map);
            SensorsDataAPI.sharedInstance(mContext).registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Begin and end are linked only through eventName, so both sendData calls must pass the same
     * name; any map passed on the begin call is ignored.
     */
    private void trackTimerBegin(String eventName) {
        // trackTimer 是一组逻辑上关联的 API，请不要和其他 track 交叉调用
        SensorsDataAPI.sharedInstance(mContext).trackTimerBegin(eventName);
    }

    private void trackTimerEnd(Map<String, Object> map, String eventName) {
        // trackTimer 是一组逻辑上关联的 API，请不要和其他 track 交叉调用
        try {
            JSONObject properties = getJsonObject(map);
            SensorsDataAPI.sharedInstance(mContext).trackTimerEnd(eventName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新/设置 用户的一个或多个 Profile
     *
     * @param map
     */
    private void profileSet(Map<String, Object> map) {

        try {
            JSONObject properties = getJsonObject(map);
            SensorsDataAPI.sharedInstance(mContext).profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除用户的 Profile（map 的每个键）
     */
    private void profileUnset(Map map) {

        // Only keys are used, and each is cast to String: a map {"cityId":1,"cityName":"x"} makes
        // two profileUnset calls, one per key, and its values are ignored.
        Iterator iter = map.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            SensorsDataAPI.sharedInstance(mContext).profileUnset(key);
        }
    }

    /**
     * 设置首次的 Profile，如果之前存在，则忽略，否则，新创建
     *
     * @param map
     */
    private void profileSetOnce(Map<String, Object> map) {

        try {

            JSONObject properties = getJsonObject(map);
            SensorsDataAPI.sharedInstance(mContext).profileSetOnce(properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Profile 自增功能
     *
     * @param map
     */
    private void profileIncrement(Map<String, Object> map) {

        try {
            // Values go through toString and Integer.parseInt, so 5 or "5" becomes 5, but 2.5,
            // "abc" or a null value throws. The broad catch then drops the whole increment,
            // because the SDK call comes only after the loop.
            Map<String, Number> properties = new HashMap<>();

            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();

                properties.put(key, Integer.parseInt(map.get(key).toString()));
            }
            SensorsDataAPI.sharedInstance(mContext).profileIncrement(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 给用户的一个 Profile 的值类型是集合的属性追加元素
     *
     * @param map
     */
    private void profileAppend(Map<String, Object> map, String eventName) {

        // The map's keys become the elements to append, and its values are ignored; with
        // {"a":1,"b":2} and eventName "tags", the elements a and b are appended to the tags
        // property.
        Set<String> movies = new HashSet<>();
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();

            movies.add(key);
        }

        SensorsDataAPI.sharedInstance(mContext).profileAppend(eventName, movies);
    }

    /**
     * 设置 Flush 时 网络发送策略
     */
    private void setFlushNetworkPolicy() {
        SensorsDataAPI.sharedInstance(mContext).setFlushNetworkPolicy(14);

    }

    /**
     * 设置缓存的最大值（16MB）
     */
    private void setMaxCacheSize() {
        // The limit is in bytes: 16 * 1024 * 1024 = 16,777,216.
        SensorsDataAPI.sharedInstance(mContext).setMaxCacheSize(16 * 1024 * 1024);

    }

    /**
     * 追踪应用安装事件
     */
    private void trackInstallation() {


        try {

            JSONObject properties = new JSONObject();
            // org.json's put with a null value removes the key, so the event carries no
            // $utm_source entry.
            String utmSource = null;
            final ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // A failed package lookup or a missing meta-data bundle throws, and the catch below
            // then skips the installation event entirely; a missing key gives null, which again
            // leaves $utm_campaign out.
            String utmCampaign = appInfo.metaData.getString("SENSORS_ANALYTICS_UTM_CAMPAIGN");
            properties.put("$utm_source", utmSource);
            properties.put("$utm_campaign", utmCampaign);
            //FirstUseTime表示首次使用应用的时间
            Date currentTime = new Date();
            // Timestamp.toString gives the local time as yyyy-mm-dd hh:mm:ss.fffffffff.
            properties.put("FirstUseTime", new Timestamp(currentTime.getTime()).toString());
            SensorsDataAPI.sharedInstance(mContext).trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @NonNull
    private JSONObject getJsonObject(Map<String, Object> map) throws JSONException {
        // The map is serialized by Gson to JSON text and reparsed with org.json, since the SDK
        // methods here take a JSONObject. Nested maps and lists become nested objects and arrays,
        // and a fresh Gson is built on each call.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        return new JSONObject(jsonStr);
    }
}
