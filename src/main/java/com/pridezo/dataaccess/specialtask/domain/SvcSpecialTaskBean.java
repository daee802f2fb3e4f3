/*
 * Holds a special-task record plus three int counters and a task type label for display. It has no
 * logic, only get/set pairs, so the counters read 0 and the label null until something sets them.
 */
package com.pridezo.dataaccess.specialtask.domain;

import com.pridezo.dataaccess.basedata.domain.SvcSpecialTaskPo;

public class SvcSpecialTaskBean extends SvcSpecialTaskPo {
    private int allTotal;    //所有
    private int finishTotal; //完成
    private int planTotal; //新计划
    /**
     * The only text field added here; it stays null until set.
     */
    private String taskTypeName;

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public int getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(int allTotal) {
        this.allTotal = allTotal;
    }

    public int getFinishTotal() {
        return finishTotal;
    }

    public void setFinishTotal(int finishTotal) {
        this.finishTotal = finishTotal;
    }

    public int getPlanTotal() {
        return planTotal;
    }

    public void setPlanTotal(int planTotal) {
        this.planTotal = planTotal;
    }
}
