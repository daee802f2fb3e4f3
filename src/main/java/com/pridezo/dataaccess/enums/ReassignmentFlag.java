/*
 * Codes whether a reassignment reason has been edited and sent: 0 for not yet, 1 for done.
 */
package com.pridezo.dataaccess.enums;

/*
 * 描述: 转单状态
 */
public enum ReassignmentFlag {

    REASSIGNMENT(0),//未编辑转单至我的工单

    REASSIGNMENT_HAD(1),//已编辑原因并发送转单至我的工单

    ;

    // code
    private Integer code;

    ReassignmentFlag(Integer code) {
        this.code= code;
    }

    public Integer getCode() {
        return code;
    }

}
