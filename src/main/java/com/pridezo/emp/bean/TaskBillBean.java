/*
 * Holds a task bill: its id, name, start and end times, label, remark, type, attribute and three
 * counts, each with a getter and setter. The int fields read 0 and the String fields read null
 * until they are set.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class TaskBillBean implements Serializable {
    /**
     * Because this is a primitive int, an unset id reads as 0, not null.
     */
    private int specialTaskId;
    private String taskName;
    /**
     * Start and end times are kept as plain strings; nothing here parses them or checks that start
     * comes before end.
     */
    private String taskStartTime;
    private String taskEndTime;
    private String taskLabel;
    /**
     * The three counts are stored independently, and no setter checks one against another.
     */
    private int taskNum;
    private int taskPlanNum;
    private int taskFinishNum;
    private String remark;
    /**
     * taskType is an int while taskAttribute and taskLabel are free text; none is checked against
     * a fixed set here.
     */
    private int taskType;
    private String taskAttribute;

    public int getSpecialTaskId() {
        return specialTaskId;
    }

    public void setSpecialTaskId(int specialTaskId) {
        this.specialTaskId = specialTaskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public String getTaskLabel() {
        return taskLabel;
    }

    public void setTaskLabel(String taskLabel) {
        this.taskLabel = taskLabel;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getTaskPlanNum() {
        return taskPlanNum;
    }

    public void setTaskPlanNum(int taskPlanNum) {
        this.taskPlanNum = taskPlanNum;
    }

    public int getTaskFinishNum() {
        return taskFinishNum;
    }

    public void setTaskFinishNum(int taskFinishNum) {
        this.taskFinishNum = taskFinishNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskAttribute() {
        return taskAttribute;
    }

    public void setTaskAttribute(String taskAttribute) {
        this.taskAttribute = taskAttribute;
    }
}
