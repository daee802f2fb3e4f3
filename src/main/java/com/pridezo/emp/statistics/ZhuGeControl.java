package com.pridezo.emp.statistics;

import android.util.Log;

/**
 * 用户行为埋点：启动、登录和页面点击事件。统计平台的 SDK 不在本项目里，事件只写日志，不上报。
 */
public class ZhuGeControl {

    private static final String TAG = "ZhuGeControl";

    private static volatile ZhuGeControl instance;

    private ZhuGeControl() {
    }

    public static ZhuGeControl getInstance() {
        if (instance == null) {
            synchronized (ZhuGeControl.class) {
                if (instance == null) {
                    instance = new ZhuGeControl();
                }
            }
        }
        return instance;
    }

    /**
     * 应用启动
     */
    public void startApp() {
        Log.i(TAG, "startApp");
    }

    /**
     * 登录成功
     */
    public void setEventLogin() {
        Log.i(TAG, "login");
    }

    /**
     * 页面事件
     *
     * @param pageName    页面
     * @param moduleName  页面中的模块
     * @param elementType 元素类型（按钮、功能页等）
     * @param elementName 元素名称
     * @param elementCode 元素编码
     * @param isJump      是否跳转
     * @param eventType   事件类型（页面点击、打开页面等）
     * @param orderType   工单类型
     * @param orderId     工单 id
     */
    public void eventData(String pageName, String moduleName, String elementType, String elementName,
                          String elementCode, String isJump, String eventType, String orderType, String orderId) {
        Log.i(TAG, eventType + " " + pageName + "/" + moduleName + " " + elementType + ":" + elementName
                + " [" + elementCode + "] jump=" + isJump + " " + orderType + " " + orderId);
    }
}
