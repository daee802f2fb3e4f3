/*
 * Puts check outcomes (codes 0 to 3) and repair outcomes (codes 4 to 6) in one enum, each with a
 * label.
 */
package com.pridezo.dataaccess.enums;

/**
 * 安检/维修完成状态
 */
public enum MaintanceStatus {

    STATUS_UNCHECKED(0, "未安检"),
    STATUS_CHECKED_NO_DANGER(1, "已安检无隐患"),
    STATUS_CHECKED_HAS_HIDDEN_DANGER(2, "已安检有隐患"),
    STATUS_NO_CHECKED_HAS_HIDDEN_DANGER(3, "未安检有隐患"),
    NoMaintance(4, "未维修"),
    SomeMaintance(5, "部分维修"),
    AllMaintance(6, "全部维修");

    private final Integer code;
    private final String description;

    MaintanceStatus(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * 0 is unchecked; a checked order has a status above 0.
     */
    public int getStatus() {
        // Unboxes the Integer code, which cannot be null because every constant passes a literal.
        return code;
    }

    /**
     * Named getDesc, not getDescription as in the other enums here.
     */
    public String getDesc() {
        return description;
    }
}
