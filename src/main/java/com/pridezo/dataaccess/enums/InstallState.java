/*
 * Gives each meter installation state an Integer code and a label, and finds a state by its code
 * with a linear scan over values().
 */
package com.pridezo.dataaccess.enums;

/**
 * 表具安装状态
 */
public enum InstallState {

    pocketwatch(1, "挂表"),
    install(2, "已通气"),
    not_install(3, "未挂表");

    private final Integer code;
    private final String description;

    InstallState(Integer code, String description) {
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
    public static InstallState parseMeterStatus(Integer code) {
        for (InstallState state : values()) {
            // equals runs on the constant's code, not the argument, so a null argument matches
            // nothing and ends in null instead of throwing; 2 yields install, 4 yields null.
            if (state.code.equals(code)) {
                return state;
            }
        }
        return null;
    }
}
