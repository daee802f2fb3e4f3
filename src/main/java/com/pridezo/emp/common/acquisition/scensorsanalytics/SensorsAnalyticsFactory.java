/*
 * Lazily created singleton factory whose creatDataAcquisition hands out the shared
 * SensorsAnalytics instance as an IDataAcquisition.
 */
package com.pridezo.emp.common.acquisition.scensorsanalytics;

import com.pridezo.emp.common.acquisition.DataAcquisitionFactory;
import com.pridezo.emp.common.acquisition.IDataAcquisition;

/**
 * 神策数据采集具体工厂
 */
public class SensorsAnalyticsFactory extends DataAcquisitionFactory {

    private static SensorsAnalyticsFactory sensorsAnalyticsFactory;

    private SensorsAnalyticsFactory() {
    }

    public static SensorsAnalyticsFactory getInstance() {
        if (sensorsAnalyticsFactory == null) {
            sensorsAnalyticsFactory = new SensorsAnalyticsFactory();
        }
        return sensorsAnalyticsFactory;
    }

    /**
     * 创建数据采集
     */
    @Override
    public IDataAcquisition creatDataAcquisition() {
        // Returns the same SensorsAnalytics singleton on every call, not a new object.
        return SensorsAnalytics.getInstance();
    }
}
