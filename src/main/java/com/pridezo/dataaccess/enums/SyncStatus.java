/*
 * Marks a record as not synchronized (0) or synchronized (1).
 */
package com.pridezo.dataaccess.enums;

/**
 * 同步状态
 */
public enum SyncStatus {

    /**
     * getCode returns a boxed Integer, so compare it with equals.
     */
    non_synchronized(0, "未同步"),
    already_synchronized(1, "已同步");

    private final Integer code;
    private final String description;

    SyncStatus(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
