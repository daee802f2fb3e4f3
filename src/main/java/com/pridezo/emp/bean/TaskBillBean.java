package com.pridezo.emp.bean;

import java.io.Serializable;

public class TaskBillBean implements Serializable {
    private int specialTaskId;
    private int taskNum;
    private String taskName;
    private String taskStartTime;
    private String taskEndTime;
    private int taskPlanNum;
    private int taskFinishNum;
    private String remark;
    private int taskType;
    private String taskLabel;
    private String taskAttribute;

    public int getSpecialTaskId() {
        return specialTaskId;
    }

    public String getTaskAttribute() {
        return taskAttribute;
    }

    public void setSpecialTaskId(int specialTaskId) {
        this.specialTaskId = specialTaskId;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setTaskPlanNum(int taskPlanNum) {
        this.taskPlanNum = taskPlanNum;
    }

    public void setTaskFinishNum(int taskFinishNum) {
        this.taskFinishNum = taskFinishNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTaskLabel(String taskLabel) {
        this.taskLabel = taskLabel;
    }

    public void setTaskAttribute(String taskAttribute) {
        this.taskAttribute = taskAttribute;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskLabel() {
        return taskLabel;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public int getTaskFinishNum() {
        return taskFinishNum;
    }

    public int getTaskPlanNum() {
        return taskPlanNum;
    }
}
