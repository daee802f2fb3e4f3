/*
 * Codes the operations recorded in the hidden-danger log; declaration order is not code order,
 * since HIDDEN_DANGER_UPDATE has ordinal 2 but code 5, so store getCode() rather than ordinal().
 */
package com.pridezo.dataaccess.enums;

/*
 * 描述: 安全隐患日志操作枚举
 */
public enum MdHiddenDangerLogPoType {

    HIDDEN_DANGER_FIND(1,"隐患发现"),
    HIDDEN_DANGER_INFORM(3,"隐患告知"),
    HIDDEN_DANGER_UPDATE(5,"隐患更新"),
    HIDDEN_DANGER_MEASURES(4,"隐患采取措施"),
    HIDDEN_DANGER_RECTIFICATION(2,"隐患整改");

    // code
    private int code;
    // 描述
    private String description;

    /**
     * The Integer parameter is unboxed into the int field.
     */
    MdHiddenDangerLogPoType(Integer code, String description) {
        this.code= code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
