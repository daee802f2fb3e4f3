/*
 * Gas devices and accessory fittings, each with a string code from "1" to "15" and a Chinese
 * label.
 */
package com.pridezo.dataaccess.enums;

public enum DeviceFacilityType {
    SELF_CLOSING_VALVE("1", "自闭阀"),
    VALVE("2", "阀门"),
    SHUT_OFF_VALVE("3", "紧急切断阀"),
    METAL_HOSE("4", "金属软管"),
    RUBBER_HOSE("5", "胶管"),
    /**
     * Codes "6" and "7" are the same pipe type, told apart only by the service life in their
     * labels (5 versus 8 years).
     */
    BIG_TO_TUBE5("6", "大来管(5年)"),
    BIG_TO_TUBE8("7", "大来管(8年)"),
    ALUMINUM_PLASTIC_TABE("8", "铝塑管"),
    OTHER("9", "其他"),
    AI_SAFE_VALVE("10", "AI安全阀"),
    D_X_HOSE("11", "镀锌管"),
    DEFENSE_ALARM("12", "报警器"),

    /**
     * Numbering continues from "13", so these entries extend the same code sequence.
     */
    COOKER_CARDAN("13", "万向节"),
    MONITOR_IMAGE("14", "热像干烧监控器"),
    MONITOR_OFF_FIRE("15", "忘关火监控器");

    private String mCode;
    private String mDescription;

    DeviceFacilityType(String code, String description) {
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
