/*
 * Three string-coded categories, "1" to "3", distinguishing a device from its accessory parts and
 * from a facility.
 */
package com.pridezo.dataaccess.enums;

public enum DeviceMapType {
    MAP_TYPE_DEVICE("1", "设备"),
    MAP_TYPE_PARTS("2", "附属设施"),
    MAP_TYPE_FACILITY("3", "设施");

    private String mCode;
    private String mDescription;

    DeviceMapType(String code, String description) {
        mCode = code;
        mDescription = description;
    }

    public String getmCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }
}
