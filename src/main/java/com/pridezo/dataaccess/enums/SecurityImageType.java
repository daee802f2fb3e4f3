/*
 * Names each kind of inspection photo by a big-type string, a sub-code string, a group name and a
 * description, and turns a sub-code back into its description. Sub-codes repeat across groups, and
 * the lookup checks only the sub-code.
 */
package com.pridezo.dataaccess.enums;

public enum SecurityImageType {
    GAS_METER_FRONT_ALL("1","1", "燃气表", "正面全景"),
    GAS_METER_PROTECTION_CARD("1","2", "燃气表", "含防护卡"),
    SCENE_WHOLE_KITCHEN("2","1", "现场全景", "厨房全景"),
    SCENE_SITUATION_STOVE("6","1", "现场情况", "灶具全景"),
    SCENE_SITUATION_STOVE_HOSE_JOINT("6","2", "现场情况", "灶具软管接头"),
    SCENE_SITUATION_HEATER_FRONT("6","3", "现场情况", "热水器正面"),
    SCENE_SITUATION_HEATING_FURNACE_FRONT("6","4", "现场情况", "采暖炉正面"),
    SCENE_SITUATION_RUBBER_HOSE_JOINT("6","5", "现场情况", "胶管连接处"),
    SCENE_SITUATION_ALARM("6","7", "现场情况", "报警器"),
    OTHER("0","100", "其他", "其他");
    private final String code;
    private final String description;
    /**
     * Group name; constants with the same big type share it, and no getter reads it.
     */
    private final String bigName;
    private final String bigType;

    /**
     * The first argument is the big type, not the code, so GAS_METER_PROTECTION_CARD("1","2",...)
     * has big type "1" and code "2".
     */
    SecurityImageType(String type,String code,String bigName, String description) {
        this.bigName = bigName;
        this.code = code;
        this.description = description;
        this.bigType = type;
    }

    public String getDescription() {
        return this.description;
    }

    public String getCode() {
        return code;
    }

    public String getBigType() {
        return bigType;
    }

    /**
     * Tests the constants one by one in the written order and returns the first match, so a shared
     * code resolves to the earliest constant: "1" yields GAS_METER_FRONT_ALL's description, never
     * SCENE_WHOLE_KITCHEN's or SCENE_SITUATION_STOVE's.
     */
    public static String getDescriptionByCode(String code) {

        if (SecurityImageType.GAS_METER_FRONT_ALL.getCode().equals(code)) {
            return SecurityImageType.GAS_METER_FRONT_ALL.getDescription();
        }

        if (SecurityImageType.GAS_METER_PROTECTION_CARD.getCode().equals(code)) {
            return SecurityImageType.GAS_METER_PROTECTION_CARD.getDescription();
        }

        if (SecurityImageType.SCENE_WHOLE_KITCHEN.getCode().equals(code)) {
            return SecurityImageType.SCENE_WHOLE_KITCHEN.getDescription();
        }
        if (SecurityImageType.SCENE_SITUATION_STOVE.getCode().equals(code)) {
            return SecurityImageType.SCENE_SITUATION_STOVE.getDescription();
        }
        if (SecurityImageType.SCENE_SITUATION_STOVE_HOSE_JOINT.getCode().equals(code)) {
            return SecurityImageType.SCENE_SITUATION_STOVE_HOSE_JOINT.getDescription();
        }
        if (SecurityImageType.SCENE_SITUATION_HEATER_FRONT.getCode().equals(code)) {
            return SecurityImageType.SCENE_SITUATION_HEATER_FRONT.getDescription();
        }
        if (SecurityImageType.SCENE_SITUATION_HEATING_FURNACE_FRONT.getCode().equals(code)) {
            return SecurityImageType.SCENE_SITUATION_HEATING_FURNACE_FRONT.getDescription();
        }
        if (SecurityImageType.SCENE_SITUATION_RUBBER_HOSE_JOINT.getCode().equals(code)) {
            return SecurityImageType.SCENE_SITUATION_RUBBER_HOSE_JOINT.getDescription();
        }

        if (SecurityImageType.SCENE_SITUATION_ALARM.getCode().equals(code)) {
            return SecurityImageType.SCENE_SITUATION_ALARM.getDescription();
        }
        // Code "100" belongs to OTHER alone.
        if (SecurityImageType.OTHER.getCode().equals(code)) {
            return SecurityImageType.OTHER.getDescription();
        }

        // A null or unknown code ends up here and yields an empty string, because each check calls
        // equals on the constant's code and passes the argument in.
        return "";
    }

}
