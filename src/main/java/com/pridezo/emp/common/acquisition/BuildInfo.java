/*
 * Holds the static Sensors Analytics endpoints and debug flag that SensorsAnalytics reads: the
 * receive host takes events, the distribute host serves configuration, and the flag selects
 * DEBUG_AND_TRACK.
 */
package com.pridezo.emp.common.acquisition;

import java.io.Serializable;

/**
 * 神策埋点配置
 */
public class BuildInfo implements Serializable {

    // 神策 实时 埋点【服务地址】
    public static String SENSORS_ANALYTICS_CLOUD_DISTRIBUTE_HOST = "http://sa.analytics.example:8106/config/?project=mobileapp";
    public static String SENSORS_ANALYTICS_CLOUD_RECEIVE_HOST = "http://sa.analytics.example:8106/sa?project=mobileapp";
    public static boolean SENSORS_ANALYTICS_CLOUD_DEBUG = false;

}
