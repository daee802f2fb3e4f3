package com.pridezo.emp.common.acquisition;

import android.webkit.WebView;

import java.util.Map;

/**
 * 数据采集接口
 */
public interface IDataAcquisition {
    /**
     * 初始化SDK
     * @param isGather
     */
    void initSDK(boolean isGather);

    /**
     * 登录
     * @param loginId
     */
    void login(String loginId);

    /**
     * 注销
     */
    void logout();

    /**
     * 上传数据
     */
    void flush();

    /**
     * 设置用户标识
     * @param identifyID
     */
    void identify(String identifyID);

    /**
     * 当有 H5，并需要 H5 与 Native 的事件关联分析时，可以使用该方法打通两者之间的数据。
     * @param webView
     * @param isSupportJellyBean
     */
    void showUpWebView(WebView webView, boolean isSupportJellyBean);

    /**
     * 数据发送（统一入口）
     * @param map
     * @param eventName
     * @param methodName
     */
    void sendData(Map<String, Object> map, String eventName, String methodName);
}
