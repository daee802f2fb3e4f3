/*
 * Integer flag values: 1 for FLAG_USER, 2 for FLAG_EM.
 */
package com.pridezo.dataaccess.enums;

public enum UserEmFlag {
    FLAG_USER(1),
    FLAG_EM(2);

    private Integer code;

    UserEmFlag(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
