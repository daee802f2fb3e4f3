// Stand-in for the Youku cloud player's error report.
package com.youku.cloud.module;

public class PlayerErrorInfo {
    private final int code;
    private final String desc;

    public PlayerErrorInfo(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
