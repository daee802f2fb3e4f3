/*
 * Serializable holder for one task state's id, name and count. Every field, the count included, is
 * a String behind a plain getter and setter, so a caller must parse the count before doing
 * arithmetic, and any field never set reads back as null.
 */
package com.pridezo.emp.ui.pressure_monitoring.bean;

import java.io.Serializable;

//任务状态数量
public class TaskStatusBean implements Serializable {

    private String personalPlanStateNum;
    private String personalPlanStateId;
    private String personalPlanStateName;

    public String getPersonalPlanStateNum() {
        return personalPlanStateNum;
    }

    public void setPersonalPlanStateNum(String personalPlanStateNum) {
        this.personalPlanStateNum = personalPlanStateNum;
    }

    public String getPersonalPlanStateId() {
        return personalPlanStateId;
    }

    public void setPersonalPlanStateId(String personalPlanStateId) {
        this.personalPlanStateId = personalPlanStateId;
    }

    public String getPersonalPlanStateName() {
        return personalPlanStateName;
    }

    public void setPersonalPlanStateName(String personalPlanStateName) {
        this.personalPlanStateName = personalPlanStateName;
    }
}
