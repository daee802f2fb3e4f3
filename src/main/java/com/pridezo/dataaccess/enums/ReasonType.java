package com.pridezo.dataaccess.enums;

/**
 * 描述: 原因类型
 */
public enum ReasonType {

    REASON_TYPE_CANCLE(1),//取消

    REASON_TYPE_CHANGE(2),//转单转派

    REASON_TYPE_UPDATE(3),//修改

    REASON_TYPE_PROLONG(4),//延长

    REASON_TYPE_TO_SEND(5),//未派工

    REASON_TYPE_NOT_GET_THE_TASK(6),//工人未接单

    REASON_TYPE_NOT_TEL(7),//联系不上工人

    ;

    // code
    private Integer code;

    ReasonType(Integer code) {
        this.code= code;
    }

    public Integer getCode() {
        return code;
    }

}
