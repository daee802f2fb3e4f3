/*
 * Maps integer task codes to kinds of task with Chinese labels, and uses NULL for any code that
 * matches none of them.
 */
package com.pridezo.dataaccess.enums;

/**
 * 任务类型
 */
public enum TaskType {

    NULL(-1, ""),
    PLAN_SECURITY(1, "计划安检"),
    SPECIAL_SECURITY(2, "专项安检"),
    FOCUS_ON_THE_TABLE(3, "集中换表"),
    CENTRALIZED_REPLACEMENT(4, "集中置换"),
    CONNECTING_TASK(5, "安装任务"),
    CONNECTING_INSTALLATION(6, "整体安装"),
    OVERDUE_METER_REPLACE(7, "超期表更换"),
    METERING_CHECK(8, "计量异常核查"),
    METERING_REPLACE(9, "计量异常换表"),
    SPECIAL_HIDDEN(10, "专项隐患治理"),
    OTHER_TASKS(255, "其他任务"),
    OUTBOUND_TASKS(300, "外呼专项安检")
    ;


    private Integer code;
    private String desc;

    TaskType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Both setters change the constant itself, so a new code set here changes what getTaskType
     * matches for the rest of the run.
     */
    public void setCode(Integer code) {
        this.code = code;
    }


    /**
     * Compares the int argument with each unboxed code in declaration order, so 255 gives
     * OTHER_TASKS and 11 gives NULL.
     */
    public static TaskType getTaskType(int code) {
        for (TaskType t : TaskType.values()) {
            if (code == t.code) {
                return t;
            }
        }
        return NULL;
    }
}
