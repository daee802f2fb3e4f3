/*
 * Device types with int codes and labels.
 */
package com.pridezo.dataaccess.enums;

/**
 * 售后服务的设备类型（与 DeviceType 的主编码一致）
 */
public enum ServiceDeviceType {
    HEATING_FURNACE(1, "采暖炉"),
    HEATER(2, "热水器"),
    COOKER(3, "灶具"),
    RANGE_HOOD(30, "油烟机");

    private final int code;
    /**
     * getName returns this label, not the constant's identifier; HEATER.name() still gives
     * "HEATER".
     */
    private final String name;

    ServiceDeviceType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
