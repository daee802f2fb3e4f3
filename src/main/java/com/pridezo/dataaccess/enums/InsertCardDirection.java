/*
 * Lists card insertion directions with string codes "1" to "5" and labels; codes are strings, so
 * compare them with equals, and FRONT has code "1" but ordinal 0.
 */
package com.pridezo.dataaccess.enums;

/**
 * 描述: 插卡方向
 */
public enum InsertCardDirection {

    FRONT("1", "前方"),
    LEFT("2", "左侧"),
    RIGHT("3", "右侧"),
    BELOW("4", "下方"),
    UPPER("5", "上方");

    // code
    private String code;
    // 描述
    private String description;

    InsertCardDirection(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }
}
