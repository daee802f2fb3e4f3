/*
 * Holds one entry of a user's service plan: the person's name, the service address, the plan
 * state, the task type and the plan detail id. The state, type and id are ints that start at 0,
 * and no allowed values for state or type are defined here.
 */
package com.pridezo.emp.bean;

public class MyPlanDetailsBean  {
    /* 用户服务计划状态 */
    private int personalPlanState;
    /* 名字 */
    private String name;

    /* 服务地址*/
    private String serveAddr;
    /*任务类型*/
    private int  taskType;

    /*计划明细ID*/
    private int userLevelTaskDetailId;

    /**
     * userLevelTaskDetailId is the only identifier this bean carries.
     */
    public int getUserLevelTaskDetailId() {
        return userLevelTaskDetailId;
    }

    public void setUserLevelTaskDetailId(int userLevelTaskDetailId) {
        this.userLevelTaskDetailId = userLevelTaskDetailId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getPersonalPlanState() {
        return personalPlanState;
    }
    public void setPersonalPlanState(int personalPlanState) {
        this.personalPlanState = personalPlanState;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getServeAddr() {
        return serveAddr;
    }
    public void setServeAddr(String serveAddr) {
        this.serveAddr = serveAddr;
    }


}
