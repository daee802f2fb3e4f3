/*
 * Maps each device kind to a numeric string code, a second code and a Chinese display label, and
 * turns caller-supplied type values back into those labels. Both static lookups take a map keyed
 * by these codes whose values are the type values used elsewhere: the code of each constant is
 * looked up in the map, and the result is compared with the given type. The second code is "0" for
 * top-level kinds and "1" for the cooker subtypes, which the instance isCookerType tests.
 */
package com.pridezo.dataaccess.enums;

import android.text.TextUtils;

import java.util.Map;

public enum DeviceType {

    /**
     * Top-level kinds carry second code "0"; their codes are not in declaration order (DEFENSE is
     * "29" and RANGE_HOOD is "30").
     */
    HEATING_FURNACE("1", "0", "采暖炉"),
    HEATER("2", "0", "热水器"),
    DEFENSE("29", "0", "主动防御装置"),
    COOKER("3", "0", "灶具"),
    ALARM("4", "0", "报警器"),
    RANGE_HOOD("30","0","油烟机"),
    /**
     * Each cooker subtype from here through COOKER_BAKING_FURNACE has second code "1", and their
     * codes run from "6" to "28" in order.
     */
    COOKER_SINGLE_EYE_FRY_STOVE("6", "1", "单眼炒灶"),
    COOKER_DOUBLE_EYE_FRY_STOVE("7", "1", "双眼炒灶"),
    COOKER_SINGLE_EYE_BIG_COOKER("8", "1", "单眼大锅灶"),
    COOKER_DOUBLE_EYE_BIG_COOKER("9", "1", "双眼大锅灶"),
    COOKER_SINGLE_EYE_AIRING_FRY_STOVE("10", "1", "单眼鼓风炒灶"),
    COOKER_DOUBLE_EYE_AIRING_FRY_STOVE("11", "1", "双眼鼓风炒灶"),
    COOKER_SINGLE_EYE_AIRING_FRY_BIG_STOVE("12", "1", "单眼鼓风大锅灶"),
    COOKER_DOUBLE_EYE_AIRING_FRY_BIG_STOVE("13", "1", "双眼鼓风大锅灶"),
    COOKER_SINGLE_LOW_SOUP_STOVE("14", "1", "单眼低汤灶"),
    COOKER_DOUBLE_LOW_SOUP_STOVE("15", "1", "双眼低汤灶"),
    COOKER_FIERCE_FIRE_STOVE("16", "1", "猛火灶"),
    COOKER_CLAY_POT_STOVE("17", "1", "（数眼）煲仔灶"),
    COOKER_SINGLE_EYE_STEAMER("18", "1", "单眼蒸炉（撑）"),
    COOKER_DOUBLE_EYE_STEAMER("19", "1", "双眼蒸炉（撑）"),
    COOKER_FLAT_GRATE_FURNACE("20", "1", "平扒炉"),
    COOKER_NOODLE_FURNACE("21", "1", "煮面炉"),
    COOKER_SINGLE_DOOR_STEAMER("22", "1", "单门蒸箱"),
    COOKER_DOUBLE_DOOR_STEAMER("23", "1", "双门蒸柜"),
    COOKER_BARBECUE_FURNACE("24", "1", "烧烤炉"),
    COOKER_STEAM_GENERATOR("25", "1", "蒸汽发生器"),
    COOKER_COMBINATION_FURNACE("26", "1", "组合炉"),
    COOKER_EXPLODE_FURNACE("27", "1", "炸炉"),
    COOKER_BAKING_FURNACE("28", "1", "烘焙炉"),
    OTHER("5", "0", "其他");

    /**
     * mCode is the key used against the caller's map, mSecondCode marks cooker subtypes, and
     * mDescription is the label returned by getDescription.
     */
    private String mCode;
    private String mSecondCode;
    private String mDescription;

    DeviceType(String code, String secondCode, String description) {
        this.mCode = code;
        this.mDescription = description;
        this.mSecondCode = secondCode;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmSecondCode() {
        return mSecondCode;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Returns the label of the first constant whose mapped value equals type, or "" when nothing
     * matches; the map must not be null.
     */
    public static String getmDescription(Map<String, String> equipmentAndFacilityMap, String type) {
        // This guard makes a null or zero-length type return "" before any map lookup, so
        // type.equals below never sees null.
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        // A code missing from the map yields null from get, and type.equals(null) is false, so
        // that branch is skipped. If two codes map to the same value, the branch tested first
        // wins. For example, with {"3"→"C3"} and type "C3", the chain passes HEATING_FURNACE and
        // HEATER and returns COOKER's label. All 30 constants have a branch, so adding a constant
        // needs a new branch here.
        if (type.equals(equipmentAndFacilityMap.get(HEATING_FURNACE.mCode))) {
            return HEATING_FURNACE.getDescription();
        } else if (type.equals(equipmentAndFacilityMap.get(HEATER.mCode))) {
            return HEATER.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER.mCode))) {
            return COOKER.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(ALARM.mCode))) {
            return ALARM.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(OTHER.mCode))) {
            return OTHER.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_EYE_FRY_STOVE.mCode))) {
            return COOKER_SINGLE_EYE_FRY_STOVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_EYE_FRY_STOVE.mCode))) {
            return COOKER_DOUBLE_EYE_FRY_STOVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_EYE_BIG_COOKER.mCode))) {
            return COOKER_SINGLE_EYE_BIG_COOKER.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_EYE_BIG_COOKER.mCode))) {
            return COOKER_DOUBLE_EYE_BIG_COOKER.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_EYE_AIRING_FRY_STOVE.mCode))) {
            return COOKER_SINGLE_EYE_AIRING_FRY_STOVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_EYE_AIRING_FRY_STOVE.mCode))) {
            return COOKER_DOUBLE_EYE_AIRING_FRY_STOVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_LOW_SOUP_STOVE.mCode))) {
            return COOKER_SINGLE_LOW_SOUP_STOVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_LOW_SOUP_STOVE.mCode))) {
            return COOKER_DOUBLE_LOW_SOUP_STOVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_FIERCE_FIRE_STOVE.mCode))) {
            return COOKER_FIERCE_FIRE_STOVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_CLAY_POT_STOVE.mCode))) {
            return COOKER_CLAY_POT_STOVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_EYE_STEAMER.mCode))) {
            return COOKER_SINGLE_EYE_STEAMER.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_EYE_STEAMER.mCode))) {
            return COOKER_DOUBLE_EYE_STEAMER.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_FLAT_GRATE_FURNACE.mCode))) {
            return COOKER_FLAT_GRATE_FURNACE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_NOODLE_FURNACE.mCode))) {
            return COOKER_NOODLE_FURNACE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_DOOR_STEAMER.mCode))) {
            return COOKER_SINGLE_DOOR_STEAMER.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_DOOR_STEAMER.mCode))) {
            return COOKER_DOUBLE_DOOR_STEAMER.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_BARBECUE_FURNACE.mCode))) {
            return COOKER_BARBECUE_FURNACE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_STEAM_GENERATOR.mCode))) {
            return COOKER_STEAM_GENERATOR.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_COMBINATION_FURNACE.mCode))) {
            return COOKER_COMBINATION_FURNACE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_EXPLODE_FURNACE.mCode))) {
            return COOKER_EXPLODE_FURNACE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_BAKING_FURNACE.mCode))) {
            return COOKER_BAKING_FURNACE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_EYE_AIRING_FRY_BIG_STOVE.mCode))) {
            return COOKER_SINGLE_EYE_AIRING_FRY_BIG_STOVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_EYE_AIRING_FRY_BIG_STOVE.mCode))) {
            return COOKER_DOUBLE_EYE_AIRING_FRY_BIG_STOVE.getDescription();
        }else if (type.equals(equipmentAndFacilityMap.get(DEFENSE.mCode))) {
            return DEFENSE.getDescription();
        }else if(type.equals(equipmentAndFacilityMap.get(RANGE_HOOD.mCode))) {
            return RANGE_HOOD.getDescription();
        }
        else {
            // Reached when type is non-empty but equals no mapped value, including when the map is
            // empty.
            return "";
        }
    }

    /**
     * True when type equals the mapped value of any of the 23 cooker subtypes (codes "6" to "28");
     * top-level COOKER ("3") is not included. Unlike getmDescription, there is no empty-check, so
     * type must be non-null, and so must the map.
     */
    public static boolean isCookerType(Map<String, String> equipmentAndFacilityMap, String type) {
        if (type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_EYE_FRY_STOVE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_EYE_FRY_STOVE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_EYE_BIG_COOKER.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_EYE_BIG_COOKER.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_EYE_AIRING_FRY_STOVE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_EYE_AIRING_FRY_STOVE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_LOW_SOUP_STOVE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_LOW_SOUP_STOVE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_FIERCE_FIRE_STOVE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_CLAY_POT_STOVE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_EYE_STEAMER.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_EYE_STEAMER.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_FLAT_GRATE_FURNACE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_NOODLE_FURNACE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_DOOR_STEAMER.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_DOOR_STEAMER.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_BARBECUE_FURNACE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_STEAM_GENERATOR.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_COMBINATION_FURNACE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_EXPLODE_FURNACE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_BAKING_FURNACE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_SINGLE_EYE_AIRING_FRY_BIG_STOVE.mCode)) ||
                type.equals(equipmentAndFacilityMap.get(COOKER_DOUBLE_EYE_AIRING_FRY_BIG_STOVE.mCode))) {
            return true;
        }
        return false;
    }

    /**
     * The result depends only on the argument, not on the constant it is called on, and it is true
     * only for exactly "1". The argument must be non-null.
     */
    public boolean isCookerType(String secondCode) {
        return secondCode.equals("1");
    }
}
