package com.pridezo.emp.common.acquisition.scensorsanalytics;

/**
 * 神策数据采集方法（在IDataAcquisition接口实现）
 */
public enum SensorsAnalyticsEnum {

    /**
     * 设置一些会在每个事件中出现的属性,公共属性
     */
    REGISTERSUPERPROPERTIES("registerSuperProperties"),
    /**
     * trackTimer 是一组逻辑上关联的 API，请不要和其他 track 交叉调用
     */
    TRACKTIMERBEGIN("trackTimerBegin"),
    /**
     * trackTimerEnd 是以TrackTimerBegin为对应事件名称，添加结束的事件属性
     */
    TRACKTIMEREND("trackTimerEnd"),
    /**
     * 更新/设置 用户的一个或多个 Profile
     */
    PROFILESET("profileSet"),
    /**
     * 删除用户某一个 Profile
     */
    PROFILEUNSET("profileUnset"),
    /**
     * 设置首次的 Profile，如果之前存在，则忽略，否则，新创建
     */
    PROFILESETONCE("profileSetOnce"),
    /**
     * Profile 自增功能
     */
    PROFILEINCREMENT("profileIncrement"),
    /**
     *事件追踪
     */
    TRACK("track"),
    /**
     * profileAppend 会给用户的一个 Profile 的值类型是集合的属性追加元素
     */
    PROFILEAPPEND("profileAppend");


    /**
     * These strings are what sendData compares against. Changing one changes which helper gets
     * dispatched.
     */
    private String methodName;

    SensorsAnalyticsEnum(String methodName) {
        this.methodName = methodName;
    }

    /**
     * 根据方法名查找对应枚举，返回其方法名，找不到时返回 null
     *
     * @param methodName
     * @return methodName
     */
    public static String getMethodName(String methodName) {
        // Linear scan over the constants. It returns the matching string, or null when nothing
        // matches, including for a null argument.
        for (SensorsAnalyticsEnum c : SensorsAnalyticsEnum.values()) {
            if (c.getMethodName().equals(methodName)) {
                return c.methodName;
            }
        }
        return null;
    }

    /**
     * 得到枚举的方法名
     *
     * @return methodName
     */
    public String getMethodName() {
        return methodName;
    }
}
