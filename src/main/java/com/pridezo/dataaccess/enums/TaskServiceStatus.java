/*
 * String codes for task service status: "0" for serviced, "1" for not serviced.
 */
package com.pridezo.dataaccess.enums;

/**
 * 任务的服务状态，目前包括已服务和未服务两种状态
 */
public enum TaskServiceStatus {

    HAD_SERVICED("0"),
    NOT_SERVICE("1");

    private final String code;

    TaskServiceStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
