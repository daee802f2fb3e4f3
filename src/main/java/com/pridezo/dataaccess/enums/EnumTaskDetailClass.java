/*
 * Detail levels with integer codes 1 to 4, which code() returns.
 */
package com.pridezo.dataaccess.enums;

public enum EnumTaskDetailClass {

    BUILD(1),

    UNIT(2),

    ROOM(3),

    ALL(4),

    /**
     * The lone semicolon ends the constant list after a trailing comma.
     */
    ;

    private int code;

    EnumTaskDetailClass(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
