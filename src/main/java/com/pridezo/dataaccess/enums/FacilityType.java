/*
 * Maps facility kinds to string codes and Chinese labels, and converts a caller-supplied type
 * value to a label. It does this by looking up each constant's code in a map and comparing the
 * result with the type. OTHER keeps code "5" while AI_RISER uses "6", so codes do not follow
 * declaration order.
 */
package com.pridezo.dataaccess.enums;

import android.text.TextUtils;

import java.util.Map;

public enum FacilityType {

    GAS_MAIN_RISER("1", "燃气主立管"),
    VALVE("2", "表前阀"),
    SHUT_OFF_VALVE("3", "紧急切断阀"),
    REDUCE_PRESSURE_VALVE("4", "减压阀"),
    AI_RISER("6", "AI立管阀"),
    OTHER("5", "其他")
    ;

    private String mCode;
    private String mDescription;

    private FacilityType(String code, String description) {
        this.mCode = code;
        this.mDescription = description;
    }

    public String getmCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Returns the label of the first constant whose mapped value equals type, or "" for null,
     * empty or unmatched input. The map must not be null.
     */
    public static String getmDescription(Map<String, String> equipmentAndFacilityMap, String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        // Codes absent from the map give null, and equals(null) is false, so those branches are
        // skipped. For example, with {"2"→"V"} and type "V", VALVE's label is returned. Every
        // constant has a branch, so new constants need one here.
        if (type.equals(equipmentAndFacilityMap.get(GAS_MAIN_RISER.mCode))) {
            return GAS_MAIN_RISER.getDescription();
        } else if (type.equals(equipmentAndFacilityMap.get(VALVE.mCode))) {
            return VALVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(SHUT_OFF_VALVE.mCode))) {
            return SHUT_OFF_VALVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(REDUCE_PRESSURE_VALVE.mCode))) {
            return REDUCE_PRESSURE_VALVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(AI_RISER.mCode))) {
            return AI_RISER.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(OTHER.mCode))) {
            return OTHER.getDescription();
        } else {
            return "";
        }
    }
}
