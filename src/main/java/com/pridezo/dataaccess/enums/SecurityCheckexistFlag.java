/*
 * Maps integer check results to named flags with Chinese descriptions, and uses NULL for any code
 * that matches none of them.
 */
package com.pridezo.dataaccess.enums;

public enum SecurityCheckexistFlag {
    NULL(-1,""),
    NO_HIDDEN(0, "无隐患"),
    HIDDEN(1,"有隐患"),
    NOT_INSTALLED(2, "未安装");

    private final int code;
    private final String description;

    SecurityCheckexistFlag(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }


    /**
     * Scans values() in declaration order, so 2 gives NOT_INSTALLED, while 5 gives NULL rather
     * than a null reference.
     */
    public static SecurityCheckexistFlag getSecurityCheckexistFlag(int code){
        for (SecurityCheckexistFlag s : SecurityCheckexistFlag.values()) {
            if(code==s.code){
                return s;
            }
        }
        return NULL;
    }
}
