/*
 * Gives each displacement state an Integer code and a label, and finds a state by its code.
 */
package com.pridezo.dataaccess.enums;

/**
 * 置换状态（house_property.displace_status）
 */
public enum ReplacementState {

    replacement(1, "已置换"),
    not_replacement(2, "未置换"),
    riser_crossing(3, "立管交叉"),
    ventilation_ignition(4, "通风点火");

    private final Integer code;
    private final String description;

    ReplacementState(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The state with this code, or null for a null or unknown code.
     */
    public static ReplacementState getReplacementState(Integer code) {
        for (ReplacementState state : values()) {
            // equals runs on the constant's code, so a null code never throws; code 3 yields
            // riser_crossing, while 0 or 5 fall through to null.
            if (state.code.equals(code)) {
                return state;
            }
        }
        return null;
    }
}
